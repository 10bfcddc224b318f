package app.actions;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.velbevik.view.component.police.WaitingButton;

import java.util.Collections;

import actions.ActivityAction;
import app.menu.MenuHost;
import app.travel.support.TravelSupport;
import app.voyage.VoyageMenuItem;

import org.json.JSONObject;

/**
 * The tap on a voyage menu entry: the host runs the entry's action, which hands its link to
 * TravelSupport.handleAction; the button stops waiting.
 */
public final class OpenMenuItemTask implements WaitingButton.WaitingTask, ActivityAction {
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
        host.onAction(this);
        button.endLoading();
    }

    @Override
    public void run(boolean fromMenu, Activity activity) {
        TravelSupport.handleAction(activity.getIntent(), new JSONObject(Collections.singletonMap("action_item", item.action)),
                (FragmentActivity) activity);
    }
}
