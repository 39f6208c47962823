package unnamed;

import android.content.Context;

public final class GuideHelper {
    /** The deep-scan guide is done once the app may read every file. */
    public static boolean isGuideShown(Context context) {
        return PermissionHelper.hasStoragePermission(context);
    }
}
