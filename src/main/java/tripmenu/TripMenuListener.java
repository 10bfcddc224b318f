package tripmenu;

import app.menu.MenuHost;

/** What the trip menu asks of its screen: show a list of items of a type, or run an action (the voyage menu's host). */
public interface TripMenuListener extends MenuHost {
}
