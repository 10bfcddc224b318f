package actions;

import androidx.fragment.app.Fragment;

import app.task.SharedPrefs;
import subjects.GuideCategoryDialog;
import util.ViewUtils;

/**
 * A job for a screen (target), by kind: 1 and 2 turn "display all subjects" back on for the
 * all-subjects dialog (which then closes) and the selected-subjects dialog (which shows its
 * list again).
 */
public final class FragmentAction extends SharedPrefs {
    public final Object target;
    public final int kind;

    public FragmentAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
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
