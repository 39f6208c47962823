/*
 * Static checks and requests for storage, media and notification permissions, most of them
 * branching on the SDK level. Before Android 13 the legacy storage permissions are used and
 * notifications need no grant; from 13 the media-image and media-video permissions apply. The
 * request methods only start the system prompt, and the grant arrives later in the activity's
 * permission result under the supplied request code.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    /**
     * Distinct codes, 111 to 115, so the result of each request can be told apart when it comes
     * back to the activity.
     */
    public static int requestCodeManageStorage = 111;
    public static int requestCodeNotifications = 112;
    public static int requestCodeMediaAccess = 113;
    public static int requestCodeStorage = 114;
    public static int requestCodeLegacy = 115;

    public static boolean hasAllFilesAccess(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestNotificationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                requestCode
        );
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        // Below Android 13 the read and write external storage pair is requested. From 13 the
        // granular image and video permissions take their place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            }, requestCode);
        }
    }

    public static boolean hasStoragePermission(Context context) {
        // Below Android 11 the answer is true without any check. From 11, all-files access through
        // Environment.isExternalStorageManager is tried first, then the MANAGE_EXTERNAL_STORAGE
        // permission check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return true;
        } else {
            if (Environment.isExternalStorageManager())
                return true;
            else
                return hasAllFilesAccess(context);
        }
    }

    public static boolean hasNotificationPermission(Context context) {
        // Before Android 13 notifications need no runtime grant, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED)
                return true;
            else
                return false;
        }
    }

    public static boolean hasMediaPermission(Context context) {
        // Either permission of the pair is enough: on Android 12, holding only
        // READ_EXTERNAL_STORAGE returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO)
                    == PackageManager.PERMISSION_GRANTED;
        }

    }

}
