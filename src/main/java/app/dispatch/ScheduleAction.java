package app.dispatch;

/** What a hovered menu item does once its delay is over, in the menu that it belongs to. */
public interface ScheduleAction {
    void perform(Token menu);
}
