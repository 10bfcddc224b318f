package app.actions;

import android.content.Context;

import com.velbevik.view.component.police.WaitingButton;

import app.menu.MenuHost;
import app.voyage.VoyageMenuItem;

/** The tap on a voyage menu entry: the host opens the entry, and the button stops waiting. */
public final class OpenMenuItemTask implements WaitingButton.WaitingTask {
    public final VoyageMenuItem item;
    public final Context context;
    public final MenuHost host;

    public OpenMenuItemTask(VoyageMenuItem item, Context context, MenuHost host) {
        this.item = item;
        this.context = context;
        this.host = host;
    }

    @Override
    public void run(WaitingButton button) {
        host.openMenuItem(item);
        button.endLoading();
    }
}
