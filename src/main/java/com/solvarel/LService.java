/*
 * A started service that posts a foreground notification with shortcut buttons, tries to remove it
 * straight away, and starts background work once per service object. onStartCommand runs the setup
 * only when no instance is registered or when the "f_u_n" extra is true. buildNotification sets a
 * pending intent on each button and registers actionReceiver for "a_click_notification"
 * broadcasts. On a matching button id, the receiver sets AdConfig.fromNotification, logs the click
 * and opens the matching screen. Once stopForeground has thrown, a preference records it, and
 * later starts keep the notification in the foreground.
 */
package com.solvarel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.apcleaner.ClipboardCleanerActivity;
import com.apcleaner.ImageCleanerActivity;
import com.apcleaner.PowerSaverActivity;
import com.apcleaner.SafeScanActivity;
import com.security.x.antivirus.speed.lite.R;

import java.util.Random;

import unnamed.NotificationCleanLauncher;
import unnamed.AppPrefs;
import unnamed.AdConfig;
import unnamed.Analytics;
import unnamed.FeatureFlags;
import unnamed.DeviceUtils;
import unnamed.TaskRunner;
import unnamed.NotificationHelper;

/**
 * Main service
 */
public class LService extends Service {

    /**
     * Set in onStartCommand and cleared in onDestroy through the synchronized accessors; whether
     * it is null decides if onStartCommand runs the setup.
     */
    public static LService instance = null;
    public boolean firstStart = true;
    /**
     * Makes startBackgroundWork run once per service object; a new service object starts with it
     * false.
     */
    public boolean initialized = false;

    public static synchronized LService getInstance() {
        return instance;
    }

    public static synchronized void setInstance(LService service) {
        instance = service;
    }

    /**
     * The channel id "2000" must match the one passed to the builder in buildNotification, because
     * on Android O and later a notification on an unregistered channel is not shown.
     */
    public final void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            String name = context.getString(cn.thinkingdata.android.R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel("2000", name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Returns false only when stopForeground throws. Before Android O it only cancels notification
     * 2000. Any other exception, including one from a null instance, is swallowed and true is
     * returned.
     */
    public boolean stopForegroundNotification() {
        boolean result = true;
        try {
            NotificationManager manager = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    stopForeground(true);
                } catch (Exception e) {
                    result = false;
                }
            }
            // Cancels the same id that startForeground used, so the notification also goes away on
            // devices where stopForeground is not called.
            manager.cancel(2000);
        } catch (Exception e) {
            // Ignore
        }
        return result;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public final void startBackgroundWork() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Both prefs are overwritten only when they are already non-zero; zero is kept. The
        // reminder interval becomes 5 to 34 minutes because nextInt(30) yields 0 to 29; for
        // example, 7 gives 300000 + 420000 = 720000 ms. The check delay becomes 15000 ms.
        if (AppPrefs.getReminderInterval() != 0) {
            AppPrefs.setReminderInterval(5 * 60 * 1000 + new Random().nextInt(30) * 60 * 1000);
        }
        if (AppPrefs.getCheckDelay() != 0) {
            AppPrefs.setCheckDelay(15 * 1000);
        }
        TaskRunner.INSTANCE.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The receiver is registered only by buildNotification, so unregistering can throw
            // IllegalArgumentException, which is ignored.
            unregisterReceiver(actionReceiver);
        } catch (Exception e) {
        }
        stopForegroundNotification();
        // With the instance cleared, the next onStartCommand on a new service object runs the full
        // setup again.
        setInstance(null);
    }

    public void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered when the system restarts a sticky service, counts as false;
        // a true "f_u_n" extra forces the setup even while an instance exists.
        boolean kill = intent != null && intent.getBooleanExtra("f_u_n", false);
        // 判断是否为第一次启动 启动时需要进取前台通知
        if (getInstance() == null || kill) {
            firstStart = false;
            setInstance(this);

            createNotificationChannel(this);
            startForegroundNotification();
            startBackgroundWork();
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * The button id comes from the "e_click_button" extra. The default -1, or any unlisted id,
     * starts nothing, yet older systems still get the close-dialogs broadcast below.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int id = intent.getIntExtra("e_click_button", -1);
            switch (id) {
                case R.id.ll_cleanup:
                    AdConfig.fromNotification = true;
                    Analytics.logNotificationClick(context, "image");
                    ImageCleanerActivity.Companion.start(context);
                    break;
                case R.id.ll_security:
                    AdConfig.fromNotification = true;
                    Analytics.logNotificationClick(context, "security");
                    SafeScanActivity.Companion.start(context);
                    break;
                case R.id.tv_clean_spam:
                    AdConfig.fromNotification = true;
                    Analytics.logNotificationClick(context, "spamClean");
                    NotificationCleanLauncher.launch(context);
                    break;
                case R.id.ll_battery:
                    AdConfig.fromNotification = true;
                    Analytics.logNotificationClick(context, "battery");
                    PowerSaverActivity.Companion.start(context);
                    break;
                case R.id.ll_clipboard:
                    AdConfig.fromNotification = true;
                    Analytics.logNotificationClick(context, "clipboard");
                    ClipboardCleanerActivity.Companion.start(context);
                    break;
            }
            if (!DeviceUtils.isModernSystem()) {
                // Request others to close dialogs
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            }
        }
    };

    public Notification buildNotification(Context context) {
        RemoteViews remoteViews;
        if (DeviceUtils.isModernSystem()) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.layout_l_notification_manager2);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.layout_l_notification_manager);
        }
        // Each button gets a pending intent from NotificationHelper built from its view id, its
        // target activity and its own distinct int.
        remoteViews.setOnClickPendingIntent(R.id.ll_cleanup, NotificationHelper.getInstance().createClickIntent(context,
                R.id.ll_cleanup, ImageCleanerActivity.class, 19));
        remoteViews.setOnClickPendingIntent(R.id.ll_security, NotificationHelper.getInstance().createClickIntent(context,
                R.id.ll_security, SafeScanActivity.class, 8));
        remoteViews.setOnClickPendingIntent(R.id.ll_battery, NotificationHelper.getInstance().createClickIntent(context,
                R.id.ll_battery, PowerSaverActivity.class, 16));
        remoteViews.setOnClickPendingIntent(R.id.ll_clipboard, NotificationHelper.getInstance().createClickIntent(context,
                R.id.ll_clipboard, ClipboardCleanerActivity.class, 26));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("a_click_notification");
        try {
            // Unregistering first means a rebuild leaves one registration instead of two; the
            // first call throws because nothing is registered yet, and that is ignored.
            context.unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            // Ignore
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(context, actionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The junk-file icon and the expanded view are used only when the system is modern and the
        // flag is set; otherwise the launcher icon and only the collapsed view are used.
        int smallIcon = DeviceUtils.isModernSystem()
                && FeatureFlags.useJunkIcon ? R.drawable.ic_notifi_small_junk_file : R.drawable.ic_launcher;
        // Silent and ongoing, so the IMPORTANCE_HIGH channel makes no sound and the user cannot
        // swipe the notification away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "2000")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(smallIcon)
                .setCustomContentView(remoteViews)
                .setSilent(true)
                .setOngoing(true);
        if (DeviceUtils.isModernSystem()
                && FeatureFlags.useJunkIcon) {
            builder.setCustomBigContentView(remoteViews);
        }
        return builder.build();
    }

    public final void startForegroundNotification() {
        // If a stopForeground failure has been recorded, the notification stays up; otherwise it
        // is removed right away, and a failure now is saved so that later starts skip the removal.
        startForeground(2000, buildNotification(this));
        if (!AppPrefs.isForegroundRemovalFailed()) {
            boolean result = stopForegroundNotification();
            if (!result) {
                AppPrefs.setForegroundRemovalFailed(true);
            }
        }
    }
}
