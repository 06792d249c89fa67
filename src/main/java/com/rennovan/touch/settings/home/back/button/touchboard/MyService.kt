/*
 * Runs as a started, unbound service whose shown work is to hold a persistent foreground
 * notification. On Android O and later, onStartCommand creates a notification channel, builds a
 * minimum-priority notification on it and promotes the service to the foreground; from Android Q
 * it also declares the media projection service type. Older versions use a bare Notification
 * instead. Returning START_STICKY asks the system to recreate the service after it is killed.
 */
package com.rennovan.touch.settings.home.back.button.touchboard

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.rennovan.touch.settings.home.back.button.R

class MyService : Service() {
    private val CHANNEL_ID = "ForegroundServiceChannel"

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        Log.e("MyService", "onDestroy: ")

        super.onDestroy()
    }


    /**
     * Creating a channel with an ID that already exists does not add a second channel, so this can
     * run on every start command.
     */
    private fun createNotificationChannel() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            "My Background Service", NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(serviceChannel)
    } else {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
            // The channel must exist before a notification is posted to it, which is why
            // createNotificationChannel runs first.
            val builder =
                NotificationCompat.Builder(this, CHANNEL_ID).setContentTitle(getString(R.string.app_name)).setContentText("service")
                    .setSmallIcon(R.drawable.appicon)
            builder.setColor(ContextCompat.getColor(this@MyService, R.color.colorPrimary)).setPriority(NotificationCompat.PRIORITY_MIN).setContent(null)
                .build()
                .apply {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Every branch uses notification ID 1001, so repeated start commands keep
                        // a single foreground notification rather than adding more.
                        startForeground(
                            1001,
                            this,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION

                        )
                    } else {
                        startForeground(1001, this)
                    }

                }

        } else {
            startForeground(1001, Notification())

        }
        return START_STICKY
    }
}
