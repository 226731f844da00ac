// Stand-in for the React Native notifications library's ProxyService (the library is not served by Maven Central).
package com.alrolio.reactnativenotifications.core

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Takes a notification click and opens the app's launch activity with the click's extras. */
class ProxyService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        packageManager.getLaunchIntentForPackage(packageName)?.let { launch ->
            intent?.extras?.let { launch.putExtras(it) }
            startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
