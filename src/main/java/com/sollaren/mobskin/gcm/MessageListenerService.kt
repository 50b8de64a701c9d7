/*
 * Turns incoming push messages into system notifications. onCreate injects the shared preferences,
 * and onMessageReceived reads them through NotificationPrefs to drop a message when notifications
 * are turned off or the message has no data. The message's "type" picks what a tap opens: by
 * default the app's launch activity, a Facebook page for the Facebook type, or the message's "url"
 * for the url type. Each notification takes the next id from a counter in the companion object, so
 * a new notification does not replace an earlier one while the process lives.
 */
package com.sollaren.mobskin.gcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.MobSkinApplication
import com.sollaren.skinlion.android.R

import javax.inject.Inject

class MessageListenerService: FirebaseMessagingService() {
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate() {
        super.onCreate()
        // Injection has to happen here, before any message arrives, because onMessageReceived
        // reads the lateinit sharedPreferences.
        injectComponent((application as MobSkinApplication).appComponent)
    }

    fun injectComponent(component: AppComponent) = component.injectMessageListenerService(this)

    override fun onMessageReceived(message: RemoteMessage) {
        val notificationPrefs = NotificationPrefs(sharedPreferences)
        if (!notificationPrefs.isNotificationsEnabled() || message.data.isEmpty()) return

        // A map lookup gives null for a missing key, so the cast to String throws if "type" or
        // "message" is absent.
        val type = message.data["type"] as String
        val text = message.data["message"] as String
        val notificationBuilder = NotificationCompat.Builder(this, "skinlion")

        // Clearing the package leaves the intent to be resolved by its component alone; the !!
        // throws if the package has no launch activity.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)!!.setPackage(null)
        var intent = launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

        if (type == facebookType) {
            // Prefer the Facebook app when it is installed, otherwise open the page in a browser
            try {
                // This call throws when the Facebook app is not installed, and the catch then
                // falls back to the browser link.
                packageManager.getPackageInfo("com.facebook.katana", 0)
                intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=https://web.facebook.com/samplepage"))
            } catch (exception: Exception) {
                intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://web.facebook.com/samplepage"))
            }
        }

        // Any other type, such as "internal", keeps the launch intent set above.
        if (type == urlType) {
            intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(message.data["url"] as String))
        }


        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26 (O); creating a channel whose id already
        // exists does not duplicate it, so this can run on every message.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("skinlion", "Skinbeast notifications", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val largeIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_logo)

        notificationBuilder.setSmallIcon(R.drawable.notification_icon)
                .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccentBackground))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setLargeIcon(largeIcon)
                .setContentTitle("Skinbeast")
                .setContentText(text)
                .setAutoCancel(true).setContentIntent(PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE))

        // With post-increment the ids run 1, 2, 3 and so on; the counter starts over at 1 in a new
        // process, so ids can repeat then.
        notificationManager.notify(notificationCounter++, notificationBuilder.build())
    }

    companion object {
        private var notificationCounter = 1
        private const val internalType = "internal"
        private var facebookType = "facebook"
        private var urlType = "url"
    }
}
