/*
 * Handles the two buttons of the journal share sheet, with the kind choosing the action. Kind 0
 * logs a share, queues an ActionTask for the host activity and closes the sheet. Any other kind
 * needs a live activity and a network connection before it queues a TaskDispatcher, whose result
 * goes to a DispatchAdapter bound to the sheet.
 */
package app.journal;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;

import app.util.NotificationHelper;

import app.itinerary.DispatchAdapter;

import app.actions.ActionTask;

import app.browse.map.TaskDispatcher;

import app.views.ViewUtils;

import app.helpers2.AppUtils;

import app.concurrent.BackgroundExecutor;

final public class JournalShareClickListener implements View.OnClickListener {
    public final int kind;
    public final JournalShareDialog owner;

    public JournalShareClickListener(JournalShareDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                JournalShareDialog self = owner;
                Context ctx = self.getContext();
                NotificationHelper.logShare(ctx, -1, "journal");
                FragmentActivity activity = self.getActivity();
                // The task is skipped for a finishing or missing activity, but the sheet is still
                // closed below.
                if (ViewUtils.isActivityInvalid(activity)) {
                } else {
                    BackgroundExecutor.enqueue(new ActionTask(10, activity));
                }
                self.dismiss();
                return;
            default:
                Fragment fragment = owner;
                DispatchAdapter listener = new DispatchAdapter(fragment, 26);
                FragmentActivity activity2 = fragment.getActivity();
                // With no connection, checkNetworkLater reports a false result and the tap does
                // nothing more. The sheet stays open in that case.
                if (ViewUtils.isActivityInvalid(activity2) || !AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, activity2))
                    return;
                BackgroundExecutor.enqueue(new TaskDispatcher(activity2, listener, false, 28));
        }
    }
}
