package unnamed;

import android.app.Activity;

/** Asks for storage access, under the given request code, while the app lacks it. */
public final class PermissionNavigator {
    public static void request(Activity activity, int requestCode) {
        if (!PermissionHelper.hasMediaPermission(activity)) PermissionHelper.requestStoragePermission(activity, requestCode);
    }
}
