/*
 * The listener service singleton is read anew each time; while it is absent every action does
 * nothing and the list stays empty. items is the snapshot the adapter shows, replaced by refresh,
 * which runs on resume, after each tap or clear, and after the reload that follows enabling
 * cleaning.
 */
package com.pnotification

import android.app.Notification
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.security.x.antivirus.speed.lite.R
import com.solvarel.LNotificationListenerService
import unnamed.AppPrefs
import unnamed.NotificationItem
import unnamed.PermissionUtils

/** Lists the notifications the listener cleaned: a tap removes one, the button clears all. Turns cleaning on once access is granted. */
class NotificationCleanActivity : AppCompatActivity() {
    /**
     * A getter, so a service that connects after onCreate is still found.
     */
    private val service get() = LNotificationListenerService.getInstance()
    private var items = listOf<NotificationItem>()
    private val adapter = object : BaseAdapter() {
        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled row when one is given; the platform's activity_list_item
            // supplies the icon and text1 views.
            val view = convertView ?: layoutInflater.inflate(android.R.layout.activity_list_item, parent, false)
            val item = items[position]
            view.findViewById<ImageView>(android.R.id.icon).setImageDrawable(item.icon)
            // Shows the app name and notification text, e.g. "Mail: New message"; with no
            // EXTRA_TEXT only "Mail: " shows.
            view.findViewById<TextView>(android.R.id.text1).text =
                "${item.appName}: ${item.notification.notification.extras.getCharSequence(Notification.EXTRA_TEXT) ?: ""}"
            return view
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once the pref is true, later creations skip this block and its reload.
        if (PermissionUtils.isNotificationAccessGranted(this) && !AppPrefs.isNotificationCleanEnabled) {
            AppPrefs.isNotificationCleanEnabled = true
            // The connected listener collected nothing while cleaning was off: it looks again, then the list shows.
            service?.loadActiveNotifications { refresh() }
        }
        setContentView(R.layout.activity_l_notification_clean)
        val list = findViewById<ListView>(R.id.lv_notifications)
        list.adapter = adapter
        // Rows follow notificationList order as of the last refresh, so the row position serves as
        // the service's index.
        list.setOnItemClickListener { _, _, position, _ -> service?.removeNotificationAt(position); refresh() }
        findViewById<View>(R.id.btn_clear).setOnClickListener { service?.clearNotifications(); refresh() }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /** The list shows a copy, so the listener's changes appear only here. */
    private fun refresh() {
        items = service?.notificationList?.toList() ?: emptyList()
        adapter.notifyDataSetChanged()
    }
}
