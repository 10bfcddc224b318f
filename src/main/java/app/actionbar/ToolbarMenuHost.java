package app.actionbar;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/** An action bar drawn by a toolbar: the toolbar and the window's callback that its menu reports to. */
public class ToolbarMenuHost {
    /** The toolbar that the action bar wraps. */
    public static class ToolbarWrapper {
        public final Toolbar toolbar;

        public ToolbarWrapper(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    public final ToolbarWrapper toolbarWrapper;
    public final Window.Callback windowCallback;

    public ToolbarMenuHost(Toolbar toolbar, Window.Callback windowCallback) {
        this.toolbarWrapper = new ToolbarWrapper(toolbar);
        this.windowCallback = windowCallback;
    }
}
