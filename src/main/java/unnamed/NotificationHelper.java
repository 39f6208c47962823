/*
 * Builds and posts the app's notifications from RemoteViews layouts: a per-package clean
 * notification under id 20002, and battery, app-change and day-tip alerts that all share id 20003,
 * so each of these cancels and replaces the one before. Click targets come from createClickIntent
 * and the two alarm-intent builders, which wrap intents through DeviceUtils. Every method takes
 * resources and the notification manager from the context passed in, except the clean path, which
 * uses App.context.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.core.app.NotificationCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.thinkingdata.android.R;

import com.mbo.AppOpenActivity;
import com.mbo.AppOpenActivity1;
import com.mbo.AppOpenActivity2;
import com.mbo.AppOpenActivity3;
import com.mbo.AppOpenActivity4;
import com.mbo.AppOpenActivity5;
import com.pnotification.NotificationCleanActivity;

public class NotificationHelper {
    /**
     * Read by getInstance but never assigned in this class; the helper has no instance fields, so
     * any instance behaves the same.
     */
    public static NotificationHelper instance;

    /**
     * Returns instance when it is set; otherwise it returns a new helper on each call, because the
     * result is not stored here.
     */
    public synchronized static NotificationHelper getInstance(){
        if(instance == null)
            return new NotificationHelper();
        else
            return instance;
    }
    /**
     * App.context must be set before this runs. size is shown as plain text, e.g. 3 becomes "3";
     * sbn supplies only the package whose icon AppIconLoader loads.
     */
    public void showCleanNotification(StatusBarNotification sbn, int size){
        Context mContext = App.context;
        NotificationManager mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;

        // On API 26+ a channel whose id is the app_name string is created on every call; creating
        // an existing channel again keeps its importance and vibration, and the builder must pass
        // the same id to post into it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationChannelId = mContext.getString(R.string.app_name);
            String channelName = "message";
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);

            mBuilder = new NotificationCompat.Builder(mContext, mContext.getString(R.string.app_name));
        } else {
            mBuilder = new NotificationCompat.Builder(mContext);
        }
        // The layout choice and createClickIntent both branch on DeviceUtils.useActivityClicks, so
        // while that flag holds steady the second layout pairs with an activity intent and the
        // first with a broadcast.
        int bottomLayoutId = com.security.x.antivirus.speed.lite.R.layout.layout_l_notification_clean;
        if(DeviceUtils.useActivityClicks()){
            bottomLayoutId = com.security.x.antivirus.speed.lite.R.layout.layout_l_notification_clean2;
        }

        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), bottomLayoutId);
        remoteViews.setImageViewBitmap(com.security.x.antivirus.speed.lite.R.id.icon_iv, AppIconLoader.loadIcon(mContext, sbn.getPackageName()));
        remoteViews.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_content, ""+size);
        // Request code 22 matters only when the click opens NotificationCleanActivity; the
        // broadcast path keys on the view id instead.
        remoteViews.setOnClickPendingIntent(com.security.x.antivirus.speed.lite.R.id.tv_clean_spam, createClickIntent(mContext, com.security.x.antivirus.speed.lite.R.id.tv_clean_spam, NotificationCleanActivity.class, 22));

        mBuilder.setContent(remoteViews);
        mBuilder.setSmallIcon(com.security.x.antivirus.speed.lite.R.drawable.ic_notifi_small_hide);
        mBuilder.setAutoCancel(true);

        // Id 20002 differs from the 20003 used below, so the other alerts never cancel or replace
        // a clean notification, but each clean call replaces the previous clean one.
        mNotificationManager.notify(20002,mBuilder.build());
    }

    /**
     * Any exception, including one from a null App.context, is swallowed, so a failed cancel
     * leaves no trace.
     */
    public void cancelNotification(int nId){
        try{
            NotificationManager nmn = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
            nmn.cancel(nId);
        }catch (Exception e){}
    }

    /**
     * Both alarm intents open AppOpenActivity with request code 1234 and differ only in the extra
     * (778 here, 777 below). PendingIntent matching ignores extras, so both map to one
     * PendingIntent, and which value a click delivers depends on the flags DeviceUtils applies.
     */
    public PendingIntent createAlarmIntent778(Context context, @IdRes int id){
        Intent intent = new Intent(context,AppOpenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("alarm open funtion", 778);
        return DeviceUtils.createActivityPendingIntent(context, 1234, intent);
    }

    public PendingIntent createAlarmIntent777(Context context, @IdRes int id){
        Intent intent = new Intent(context,AppOpenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("alarm open funtion", 777);
        return DeviceUtils.createActivityPendingIntent(context, 1234, intent);
    }

    /**
     * Sets AdConfig.clickIntentCreated on every call, whichever branch runs. In activity mode the
     * intent targets clazz and uses requestCode both as the k1_1 extra and as the PendingIntent
     * request code; e.g. 22 opens NotificationCleanActivity with k1_1 = 22. Otherwise a broadcast
     * with action a_click_notification carries the clicked view id as e_click_button, and that id
     * is also the request code, so each button gets its own PendingIntent.
     */
    public PendingIntent createClickIntent(Context context, @IdRes int id, Class<?> clazz, int requestCode){
        AdConfig.clickIntentCreated = true;
        if(DeviceUtils.useActivityClicks()){
            Intent intent = new Intent(context, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("k1_1", requestCode);
            return DeviceUtils.createActivityPendingIntent(context, requestCode, intent);
        }else{
            Intent intent = new Intent("a_click_notification");
            intent.putExtra("e_click_button", id);
            return PendingIntent.getBroadcast(context, id, intent, 0);
        }
    }

    /** Builds the clean notifications in order, off the main thread, where the icon (through Glide) may load. */
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Returns at once; the work runs later on worker, and any exception from building or posting
     * is logged under the ServiceProxy tag instead of reaching the caller.
     */
    public void showCleanNotificationSafely(StatusBarNotification sbn, int size){
        worker.execute(() -> {
        try{
            showCleanNotification(sbn, size);
        }catch (Exception e){
            Log.e("ServiceProxy","pNS: ", e);
        }
        });
    }

    /**
     * Posts nothing while FeatureFlags.notificationsEnabled is false; otherwise the current 20003
     * notification is cancelled before the new one is built.
     */
    public void showBatteryNotification(Context mContext, int alarmType){
        if(!FeatureFlags.notificationsEnabled)
            return;
        getInstance().cancelNotification(20003);

        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews notificationBig=new RemoteViews(mContext.getPackageName(),DeviceUtils.getBigLayout());
        //设置显示的布局文字
        notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_content,mContext.getString(com.security.x.antivirus.speed.lite.R.string.battery_detail_tips));
        notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_action, mContext.getString(com.security.x.antivirus.speed.lite.R.string.view_now));
        notificationBig.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.img_details,com.security.x.antivirus.speed.lite.R.drawable.img_batterydetails);
        // 设置点击事件
        PendingIntent pa_cancel_big =getInstance().createAlarmIntent777(mContext,com.security.x.antivirus.speed.lite.R.id.tv_cancel);
        notificationBig.setOnClickPendingIntent(com.security.x.antivirus.speed.lite.R.id.tv_cancel, pa_cancel_big);

        RemoteViews notification=new RemoteViews(mContext.getPackageName(), DeviceUtils.getSmallLayout());
        //设置显示的布局文字
        notification.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_title,mContext.getString(com.security.x.antivirus.speed.lite.R.string.battery_detail_tips));
        notification.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_action, mContext.getString(com.security.x.antivirus.speed.lite.R.string.view_now));
        notification.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.im_icon,com.security.x.antivirus.speed.lite.R.drawable.icon_battery_details2);

        // alarmType picks the big title and the target: 3007 and 3008 open AppOpenActivity4, 3009
        // opens AppOpenActivity5, and each passes the type as the alarm open funtion extra. Any
        // other value leaves intent null and the big title as the layout provides it, and that
        // null is passed on to createActivityPendingIntent.
        Intent intent = null;
        if (alarmType == 3007) {
            notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_title ,mContext.getString(com.security.x.antivirus.speed.lite.R.string.power_full));
            intent = new Intent(mContext , AppOpenActivity4.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("alarm open funtion", alarmType);
        } else if (alarmType == 3008) {
            notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_title ,mContext.getString(com.security.x.antivirus.speed.lite.R.string.battery_charging));
            intent = new Intent(mContext , AppOpenActivity4.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("alarm open funtion", alarmType);
        } else if (alarmType == 3009) {
            notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_title ,mContext.getString(com.security.x.antivirus.speed.lite.R.string.battery_disconnect));
            intent = new Intent(mContext , AppOpenActivity5.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("alarm open funtion", alarmType);
        }
        // Tracking runs for every alarmType, recognized or not, before the notification is posted.
        Analytics.trackNotification(mContext, alarmType);
        // All three 20003 alerts use request code 20003 for the body tap; 3007 and 3008 target the
        // same activity, so they resolve to one PendingIntent, with extras handled per the
        // DeviceUtils flags.
        PendingIntent pi = DeviceUtils.createActivityPendingIntent(mContext, 20003 ,intent);

        // The channel id is the string "20003" with high importance; the builder below passes the
        // same string to post into it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            CharSequence channelName = mContext.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(Integer.toString(20003), channelName, importance);
            nm.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, Integer.toString(20003))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC )
                .setAutoCancel(true)
                .setSmallIcon(com.security.x.antivirus.speed.lite.R.drawable.icon_battery_details2);
        // isCustomViewDisabled always returns false, so the custom views, priority and content
        // intent are always applied.
        if(!isCustomViewDisabled()){
            builder.setCustomContentView(notification).setCustomBigContentView(notificationBig)
                    .setPriority(Integer.MAX_VALUE).setContentIntent(pi);
        }
        // Replaces whatever notification holds id 20003, including one posted by the other two
        // methods.
        nm.notify(20003, builder.build());
    }

    public static boolean isCustomViewDisabled(){
        return false;
    }

    /**
     * Unlike the battery and day-tip methods, this one makes no FeatureFlags check, so it posts
     * whenever it is called.
     */
    public void showAppChangeNotification(Context mContext, String packageName, int type){
        getInstance().cancelNotification(20003);
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        RemoteViews notification=new RemoteViews(mContext.getPackageName(), DeviceUtils.getSmallLayout());
        RemoteViews notificationBig=new RemoteViews(mContext.getPackageName(), DeviceUtils.getBigLayout());
        // 设置点击事件
        PendingIntent pa_cancel_big =getInstance().createAlarmIntent778(mContext,com.security.x.antivirus.speed.lite.R.id.tv_cancel);
        notificationBig.setOnClickPendingIntent(com.security.x.antivirus.speed.lite.R.id.tv_cancel, pa_cancel_big);

        // type 3006 sets the uninstall strings and opens AppOpenActivity3; 3005 sets the install
        // strings and opens AppOpenActivity2. Both pass packageName and the type as extras and
        // start with NEW_TASK and CLEAR_TASK, where the other alerts use CLEAR_TOP. Any other type
        // leaves both views with their layout defaults and intent null.
        Intent intent = null;
        if (type == 3006) {
            intent = new Intent(mContext , AppOpenActivity3.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("package recerver data", packageName);
            intent.putExtra("alarm open funtion", 3006);

            //设置显示的布局文字
            notification.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_title,mContext.getString(com.security.x.antivirus.speed.lite.R.string.detect_apk_uninstall_full));
            notification.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.im_icon,com.security.x.antivirus.speed.lite.R.drawable.icon_app);
            notification.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_action, mContext.getString(com.security.x.antivirus.speed.lite.R.string.clean_now));

            //大视图
            notificationBig.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.img_details,com.security.x.antivirus.speed.lite.R.drawable.img_bigfile);
            notificationBig.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.im_icon,com.security.x.antivirus.speed.lite.R.drawable.icon_app);
            notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_title ,mContext.getString(com.security.x.antivirus.speed.lite.R.string.app_manager));
            notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_content, mContext.getString(com.security.x.antivirus.speed.lite.R.string.detect_apk_uninstall_full));
            notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_action, mContext.getString(com.security.x.antivirus.speed.lite.R.string.clean_now));

        } else if (type == 3005) {
            intent = new Intent(mContext , AppOpenActivity2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("package recerver data", packageName);
            intent.putExtra("alarm open funtion", 3005);

            //设置显示的布局文字
            notification.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_title,mContext.getString(com.security.x.antivirus.speed.lite.R.string.detect_apk_install_full));
            notification.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.im_icon,com.security.x.antivirus.speed.lite.R.drawable.icon_app);
            notification.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_action, mContext.getString(com.security.x.antivirus.speed.lite.R.string.process_now));

            //大视图
            notificationBig.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.img_details,com.security.x.antivirus.speed.lite.R.drawable.img_securityapps);
            notificationBig.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.im_icon,com.security.x.antivirus.speed.lite.R.drawable.icon_app);
            notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_title ,mContext.getString(com.security.x.antivirus.speed.lite.R.string.app_manager));
            notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_content, mContext.getString(com.security.x.antivirus.speed.lite.R.string.detect_apk_install_full));
            notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_action, mContext.getString(com.security.x.antivirus.speed.lite.R.string.process_now));
        }
        Analytics.trackNotification(mContext, type);
        PendingIntent pi = DeviceUtils.createActivityPendingIntent(mContext, 20003 ,intent);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            CharSequence channelName = mContext.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(Integer.toString(20003), channelName, importance);
            nm.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, Integer.toString(20003))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC )
                .setAutoCancel(true)
                .setSmallIcon(com.security.x.antivirus.speed.lite.R.drawable.icon_app);
        if(!isCustomViewDisabled()){
            builder.setCustomContentView(notification).setCustomBigContentView(notificationBig)
                    .setPriority(Integer.MAX_VALUE).setContentIntent(pi);
        }

        nm.notify(20003, builder.build());
    }

    /**
     * Uses the same flag gate and 20003 cancel as the battery path; both views get fixed day-tip
     * text and icons whatever the type.
     */
    public void showDayTipsNotification(Context mContext, int type){
        if(!FeatureFlags.notificationsEnabled)
            return;
        getInstance().cancelNotification(20003);
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        RemoteViews notificationBig=new RemoteViews(mContext.getPackageName(), DeviceUtils.getBigLayout());
        //设置显示的布局文字
        notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_content, mContext.getString(com.security.x.antivirus.speed.lite.R.string.day_tips));
        notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_title, mContext.getString(com.security.x.antivirus.speed.lite.R.string.antivirus));
        notificationBig.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_action, mContext.getString(com.security.x.antivirus.speed.lite.R.string.process_now));// 设置点击事件
        PendingIntent pa_cancel_big =getInstance().createAlarmIntent777(mContext,com.security.x.antivirus.speed.lite.R.id.tv_cancel);
        notificationBig.setOnClickPendingIntent(com.security.x.antivirus.speed.lite.R.id.tv_cancel, pa_cancel_big);
        notificationBig.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.im_icon,com.security.x.antivirus.speed.lite.R.drawable.icon_safesearch1);
        notificationBig.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.img_details,com.security.x.antivirus.speed.lite.R.drawable.img_securityapps);

        RemoteViews notification=new RemoteViews(mContext.getPackageName(), DeviceUtils.getSmallLayout());
        //设置显示的布局文字
        notification.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_title,mContext.getString(com.security.x.antivirus.speed.lite.R.string.day_tips));
        notification.setTextViewText(com.security.x.antivirus.speed.lite.R.id.tv_action, mContext.getString(com.security.x.antivirus.speed.lite.R.string.process_now));
        notification.setImageViewResource(com.security.x.antivirus.speed.lite.R.id.im_icon,com.security.x.antivirus.speed.lite.R.drawable.icon_safesearch1);

        // 3010 opens AppOpenActivity and 3011 opens AppOpenActivity1; the two checks are separate
        // ifs, but at most one can match. Other values leave intent null.
        Intent intent = null;

        if (type == 3010) {
            intent = new Intent(mContext , AppOpenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("alarm open funtion", type);
        }

        if (type == 3011) {
            intent = new Intent(mContext , AppOpenActivity1.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("alarm open funtion", type);
        }
        Analytics.trackNotification(mContext, type);
        PendingIntent pi = DeviceUtils.createActivityPendingIntent(mContext, 20003 ,intent);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            CharSequence channelName = mContext.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(Integer.toString(20003), channelName, importance);
            nm.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, Integer.toString(20003))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC )
                .setAutoCancel(true)
                .setSmallIcon(com.security.x.antivirus.speed.lite.R.drawable.icon_safesearch1);
        if(!isCustomViewDisabled()){
            builder.setCustomContentView(notification).setCustomBigContentView(notificationBig)
                    .setPriority(Integer.MAX_VALUE).setContentIntent(pi);
        }

        nm.notify(20003, builder.build());
    }
}
