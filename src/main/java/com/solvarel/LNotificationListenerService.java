/*
 * Takes clearable notifications posted by other apps, clears them from the status bar and keeps
 * them in an in-memory list of NotificationItem, each with its app label and icon, then refreshes
 * one summary notification through NotificationHelper. onListenerConnected fills the list through
 * FetchNotificationsTask. That task clears the list in onPreExecute, fetches the active
 * notifications on a background thread, filters them on the main thread and passes them to
 * addNotifications. onNotificationPosted adds single notifications, or reloads everything when the
 * list is empty. Filtering uses an AppPrefs whitelist, which is built on first creation from the
 * loaded app list minus IgnoredPackages. A Timer thread separately keeps currentPackage up to
 * date.
 */
package com.solvarel;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppInfo;
import unnamed.AppListLoadTask;
import unnamed.AppPrefs;
import unnamed.IgnoredPackages;
import unnamed.NotificationHelper;
import unnamed.NotificationItem;
import unnamed.ServiceUtils;

/**
 * @Description: Fetches notifications list
 */

public class LNotificationListenerService extends NotificationListenerService {

    /**
     * Set in onListenerConnected rather than onCreate, so getInstance returns null until the
     * system connects the listener; nothing in this class sets it back to null.
     */
    public static LNotificationListenerService instance;
    public static final String TAG = LNotificationListenerService.class.getSimpleName();

    /**
     * Scheduled in onCreate and cancelled in onDestroy; its task runs on the Timer's own thread,
     * not the main thread.
     */
    public Timer timer;
    public PackageManager packageManager;
    public ActivityManager activityManager;
    /**
     * Written from the timer thread and readable through getCurrentPackage; it starts empty and is
     * only replaced by a non-null, non-empty package name.
     */
    public String currentPackage = "";
    /**
     * Live list in display order, with the most recent single addition at index 0;
     * getNotificationList and getNotifications hand out this same object, not a copy.
     */
    public List<NotificationItem> notifications = new ArrayList<>();
    /**
     * Guards dismissNotification so cancelNotification is only called between onListenerConnected
     * and onListenerDisconnected.
     */
    public boolean connected = false;

    @Override
    public void onCreate() {
        super.onCreate();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        timer = new Timer();
        // Polls the foreground package every two seconds
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                String tempPackage = ServiceUtils.getForegroundPackage(LNotificationListenerService.this, activityManager);
                // A null or empty result keeps the last known package instead of clearing it.
                if (tempPackage != null && !tempPackage.equals("")) {
                    if (!currentPackage.equals(tempPackage)) {
                        currentPackage = tempPackage;
                    }
                }
            }
        }, 0, 2000);
        // Builds the whitelist once; handleLoadedApps marks it initialized so later
        // creations skip this.
        if (AppPrefs.isWhitelistInitRequired()) {
            // The app list loads on the thread pool, and handleLoadedApps runs only when the task
            // delivers its result, so onCreate returns before the whitelist exists.
            new AppListLoadTask(LNotificationListenerService.this, apps -> handleLoadedApps(apps)).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public final void dismissNotification(StatusBarNotification sbn) {
        if (!connected) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(sbn.getKey());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        connected = true;
        // packageManager is first assigned here, so addNotifications can only resolve labels and
        // icons after the listener has connected.
        packageManager = getPackageManager();
        setInstance(this);
        // Every reconnection does a full reload, so notifications posted while disconnected reach
        // the cache from the active set.
        loadActiveNotifications();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        connected = false;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!sbn.isClearable()) {
            return;
        }
        // Ignore notifications from the antivirus lite package
        if ("com.security.x.antivirus.speed.lite".equals(sbn.getPackageName())) {
            return;
        }
        // Notifications posted by this app itself never enter the cache.
        if (!LNotificationListenerService.this.getPackageName().equalsIgnoreCase(sbn.getPackageName())) {
            if (AppPrefs.isNotificationCleanEnabled()) {
                // With an empty cache, the posted notification is not handled on its own; the
                // reload picks it up if it is still active and passes the task's filter.
                if (notifications.isEmpty()) {
                    loadActiveNotifications(); // clear cache, load via API
                } else {
                    List<StatusBarNotification> statusBarNotifications = new ArrayList<>();
                    statusBarNotifications.add(sbn);
                    // Notifications from packages outside the whitelist are neither dismissed nor
                    // cached, so they stay in the status bar.
                    if (isWhitelisted(sbn.getPackageName())) {
                        addNotifications(statusBarNotifications);
                    }
                }
            } else if (AppPrefs.isNotificationMonitorEnabled()) {
                sbn.getPackageName();
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * An exception from getActiveNotifications makes doInBackground return null; the cache then
     * stays empty, but onLoaded still runs.
     */
    public class FetchNotificationsTask extends AsyncTask<Void, Void, StatusBarNotification[]> {
        private final Runnable onLoaded;

        public FetchNotificationsTask(Runnable onLoaded) {
            this.onLoaded = onLoaded;
        }

        @Override
        public StatusBarNotification[] doInBackground(Void... voids) {
            try {
                return getActiveNotifications();
            } catch (Exception e) {
                // Ignore
            }
            return null;
        }

        @Override
        public void onPostExecute(StatusBarNotification[] statusBarNotifications) {
            super.onPostExecute(statusBarNotifications);
            // When clean is disabled or nothing is active, the cache stays empty because
            // onPreExecute has already cleared it.
            if (statusBarNotifications != null && statusBarNotifications.length != 0) {
                List<StatusBarNotification> statusBarNotificationList = new ArrayList<>();
                if (AppPrefs.isNotificationCleanEnabled()) {
                    for (StatusBarNotification statusBarNotification : statusBarNotifications) {
                        // Ongoing notifications cannot be cleared, as in onNotificationPosted.
                        if (statusBarNotification.isClearable() && isWhitelisted(statusBarNotification.getPackageName())
                                && !LNotificationListenerService.this.getPackageName().equalsIgnoreCase(statusBarNotification.getPackageName())) {
                            statusBarNotificationList.add(statusBarNotification);
                        }
                    }
                    // What happens depends on how many notifications pass the filter: two or more
                    // replace the cache, exactly one is merged into the already-cleared cache, and
                    // zero leave it untouched with no summary update.
                    addNotifications(statusBarNotificationList);
                }
            }
            if (onLoaded != null) {
                onLoaded.run();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // AsyncTask runs this on the main thread before the background fetch, so readers see
            // an empty list until onPostExecute refills it.
            notifications.clear();
        }
    }

    public List<NotificationItem> getNotificationList() {
        return notifications;
    }

    public static LNotificationListenerService getInstance() {
        return instance;
    }

    /**
     * Case-insensitive linear scan; a null packageName matches nothing because
     * equalsIgnoreCase(null) is false.
     */
    public final boolean isIgnoredPackage(String packageName) {
        for (String ignored : IgnoredPackages.PACKAGES) {
            if (ignored.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The whitelist is every loaded app except the ignored packages. An empty app list still
     * stores an empty whitelist and marks it initialized, so the load is not retried, and
     * isWhitelisted then rejects every package.
     */
    private void handleLoadedApps(List<AppInfo> apps) {
        List<String> whitelistedPackages = new ArrayList<>();
        if (!apps.isEmpty()) {
            for (AppInfo app : apps) {
                if (!isIgnoredPackage(app.getPackageName())) {
                    whitelistedPackages.add(app.getPackageName());
                }
            }
        }
        AppPrefs.setWhitelistedPackages(whitelistedPackages);
        AppPrefs.markWhitelistInitialized();
    }

    /**
     * Reads the whitelist from AppPrefs on every call and compares package names
     * case-insensitively.
     */
    public boolean isWhitelisted(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        List<String> items = AppPrefs.getWhitelistedPackages();
        if (items.isEmpty()) {
            return false;
        }
        for (String item : items) {
            if (item.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void setInstance(LNotificationListenerService instance) {
        LNotificationListenerService.instance = instance;
    }

    public void loadActiveNotifications() {
        loadActiveNotifications(null);
    }

    /** Reloads the cache; onLoaded, when given, runs on the main thread once the notifications are in. */
    public void loadActiveNotifications(Runnable onLoaded) {
        new FetchNotificationsTask(onLoaded).execute();
    }

    public void clearNotifications() {
        notifications.clear();
        NotificationHelper.getInstance().cancelNotification(20002);
    }

    /**
     * An out-of-range position removes nothing but still refreshes the summary; for example, with
     * 3 items and position 5 the summary is shown again with count 3. A negative position throws
     * from remove.
     */
    public void removeNotificationAt(int position) {
        if (notifications.size() > position) {
            notifications.remove(position);
        }
        if (notifications.size() == 0 || !ServiceUtils.canShowSummaryNotification()) {
            // The summary is cancelled when the cache empties or summaries are not allowed;
            // otherwise it is redrawn from the item now at index 0.
            NotificationHelper.getInstance().cancelNotification(20002);
        } else {
            NotificationHelper.getInstance().showCleanNotificationSafely(notifications.get(0).notification, notifications.size());
        }
    }

    /**
     * Each notification is dismissed before its label and icon are looked up. If its package no
     * longer resolves, NameNotFoundException is swallowed and the notification ends up dismissed
     * but not cached.
     */
    public void addNotifications(List<StatusBarNotification> statusBarNotifications) {
        if (statusBarNotifications != null && statusBarNotifications.size() > 0) {
            List<NotificationItem> myNotifications = new ArrayList<>();
            for (StatusBarNotification statusBarNotification : statusBarNotifications) {
                dismissNotification(statusBarNotification);
                try {
                    String appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(statusBarNotification.getPackageName(),
                            PackageManager.GET_META_DATA));
                    Drawable appIcon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(statusBarNotification.getPackageName(),
                            PackageManager.GET_META_DATA));
                    myNotifications.add(new NotificationItem(appName, appIcon, statusBarNotification));
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            // A single new item replaces the cached item with the same key (package, tag and id)
            // and goes to the front; a batch replaces the whole cache.
            if (myNotifications.size() == 1) {
                NotificationItem notification = myNotifications.get(0);
                // The loop runs backwards so that removing an index does not skip the next
                // element.
                for (int i = notifications.size() - 1; i >= 0; i--) {
                    if (notifications.get(i).notification.getKey().equals(notification.notification.getKey())) {
                        notifications.remove(i);
                    }
                }
                notifications.add(0, notification);
            } else if (statusBarNotifications.size() > 1) {
                notifications.clear();
                notifications.addAll(myNotifications);
            }
            if (ServiceUtils.canShowSummaryNotification()) {
                // The summary content comes from the first input notification, which need not be
                // the cached item at index 0, and the count comes from the cache size.
                NotificationHelper.getInstance().showCleanNotificationSafely(statusBarNotifications.get(0), notifications.size());
            }
        }
    }

    /**
     * Static accessors that take the service explicitly; this one returns the live list as a raw
     * List.
     */
    public static List getNotifications(LNotificationListenerService service) {
        return service.notifications;
    }

    public static String getCurrentPackage(LNotificationListenerService service) {
        return service.currentPackage;
    }

    public static ActivityManager getActivityManager(LNotificationListenerService service) {
        return service.activityManager;
    }

    public static String setCurrentPackage(LNotificationListenerService service, String pkg) {
        service.currentPackage = pkg;
        return pkg;
    }
}
