package actions;

import androidx.fragment.app.Fragment;

import app.task.SharedPrefs;
import subjects.GuideCategoryDialog;
import util.ViewUtils;

/**
 * A job for a screen (target), by kind: 1 and 2 turn "display all subjects" back on for the
 * all-subjects dialog (which then closes) and the selected-subjects dialog (which shows its
 * list again); 15 deletes the flight of the flight form on the server and closes the form.
 */
public final class FragmentAction extends SharedPrefs implements com.velbevik.view.component.police.WaitingButton.WaitingTask {
    public final Object target;
    public final int kind;
    /** Kind 15: the flight form's delete button, and the flight (its JSON) to delete. */
    public final android.view.View view;
    public final Object data;

    public FragmentAction(Object target, int kind) {
        this(target, null, null, kind);
    }

    public FragmentAction(Object target, android.view.View view, Object data, int kind) {
        this.target = target;
        this.view = view;
        this.data = data;
        this.kind = kind;
    }

    /** Kind 15: the waiting delete button of the flight form runs the delete in the background. */
    @Override
    public void run(com.velbevik.view.component.police.WaitingButton button) {
        if (kind == 15) {
            app.concurrent.BackgroundExecutor.execute(this);
        }
    }

    @Override
    public Object call() {
        switch (kind) {
            case 15: {
                // The flight is deleted from its trip on the server (TravelApi.deleteTransport).
                org.json.JSONObject flight = (org.json.JSONObject) data;
                return app.api.TravelApi.deleteTransport(flight.optInt("voyage_id"), ((Fragment) target).requireContext(),
                        flight.optInt("id"));
            }
            case 1:
            case 2:
                settings.LocaleUtils.get(((Fragment) target).requireContext()).putBoolean("DISPLAY_ALL_PARAM", true);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 15: {
                // Deleted: the form closes and the trip hears it; else the form stays.
                flight.FlightFragment fragment = (flight.FlightFragment) target;
                if (ui.ViewUtils.isFragmentGone(fragment)) {
                    return;
                }
                if (net.ApiResponse.isSuccessful((net.ApiResponse) result)) {
                    android.os.Bundle deleted = new android.os.Bundle();
                    deleted.putString("mess", String.valueOf(data));
                    deleted.putInt("kind", 15);
                    fragment.getParentFragmentManager().setFragmentResult(flight.FlightFragment.RESULT, deleted);
                    fragment.getParentFragmentManager().popBackStack();
                }
                return;
            }
            case 1:
            case 2: {
                GuideCategoryDialog dialog = (GuideCategoryDialog) target;
                if (ViewUtils.isFragmentDetached(dialog)) {
                    return;
                }
                dialog.displayAllSubjects = true;
                if (kind == 1) {
                    dialog.dismissSafely();
                } else {
                    dialog.reload();
                }
                return;
            }
            default:
        }
    }
}
