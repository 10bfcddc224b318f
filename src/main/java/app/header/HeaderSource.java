package app.header;

import android.content.Context;

/** A screen that shows the trip's header picture (a fragment: its context while it is added). */
public interface HeaderSource {
    Context getContext();

    boolean isAdded();
}
