package permissionui;

import androidx.fragment.app.Fragment;
import com.velbevik.view.component.SwitchButton;
import util.Checks;

/** Shows on a settings switch whether a permission is granted. */
public final class PermissionUi {
    private PermissionUi() {
    }

    /** Nothing changes on a fragment that is gone. */
    public static void update(boolean granted, SwitchButton view, Fragment fragment) {
        if (view != null && !Checks.isInactive(fragment)) {
            view.setChecked(granted);
        }
    }
}
