/*
 * Opens the notification cleaner, or its guide screen when notification access is not granted.
 * reportAndLaunch reports stat 22 and then calls launch, which picks the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pnotification.NotificationCleanActivity;
import com.pnotification.NotificationCleanGuideActivity;

public class NotificationCleanLauncher {
    public static void launch(Context context) {
        if(!PermissionUtils.isNotificationAccessGranted(context)){
            Analytics.logEvent(context, "clean_guide");
            AppUtils.startActivitySafely(context, new Intent(context, NotificationCleanGuideActivity.class));
            // The request needs an Activity, so a plain Context only gets the guide screen.
            if(context instanceof Activity)
            ActivityRequester.request((Activity) context, 54);
        }
        else{
            AppUtils.startActivitySafely(context, new Intent(context, NotificationCleanActivity.class));
        }


    }

    public static void reportAndLaunch(Context context) {
        StatsReporter.report(22);
        launch(context);
    }
}
