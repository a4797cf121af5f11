// Stand-in for XXPermissions (not served): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted part of the request; allGranted when nothing was refused. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The refused part; doNotAskAgain when the system will no longer show its dialog for one of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
