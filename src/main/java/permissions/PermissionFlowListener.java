package permissions;

import app.badge.PermissionViewCallback;

/** The outcomes of a permission prompt flow, as the dialog flow reports them. */
public interface PermissionFlowListener extends PermissionViewCallback {
}
