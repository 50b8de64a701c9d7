/*
 * Wraps one boolean flag in SharedPreferences. Writes use apply, so they are saved asynchronously,
 * and a key that was never written reads as enabled.
 */
package com.sollaren.mobskin.gcm

import android.content.SharedPreferences

class NotificationPrefs(private val sharedPreferences: SharedPreferences) {
    private val notificationsKey = "NOTIFICATIONS"
    fun enableNotifications() = sharedPreferences.edit().putBoolean(notificationsKey, true).apply()
    
    fun disableNotifications() = sharedPreferences.edit().putBoolean(notificationsKey, false).apply()

    fun isNotificationsEnabled(): Boolean = sharedPreferences.getBoolean(notificationsKey, true)
}
