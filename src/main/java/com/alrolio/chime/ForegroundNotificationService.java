/*
 * Keeps an Android started service in the foreground by posting an ongoing notification whose text
 * comes from the "message" extra of each start intent, or a default screen-sharing line. onCreate
 * fetches the NotificationManager that showNotification and onDestroy later use. Each
 * onStartCommand rebuilds and reposts the notification under one fixed id, so a repeat start
 * replaces the text instead of adding a second notification. On Android O and above a
 * low-importance channel is created the first time it is missing, and onDestroy cancels the
 * notification.
 */
package com.alrolio.chime;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel;

public class ForegroundNotificationService extends Service {

  /**
   * The app_name resource value doubles as the notification id; startForeground, notify and cancel
   * all use it, so they act on the same notification.
   */
  private static final int NOTIFICATION_ID = R$string.app_name;

  private final ConsoleLogger logger = new ConsoleLogger(LogLevel.VERBOSE);
  private String notificationChannelId = "screen-capture";
  private NotificationManager mNotificationManager;

  public ForegroundNotificationService() {
  }

  @Override
  public void onCreate() {
    super.onCreate();
    mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A sticky restart delivers a null intent
    String message = intent != null ? intent.getStringExtra("message") : null;
    // Null here covers both a start intent without the extra and the null intent of a sticky
    // restart.
    if (message == null) {
      message = "You are sharing your screen";
    }

    showNotification(message);

    // START_STICKY: restart the service if the system kills it.
    return Service.START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind; the service only works when started.
    return null;
  }

  /**
   * Show a notification while this service is running.
   */
  private void showNotification(String message) {
    Notification.Builder builder = new Notification.Builder(this)
            .setSmallIcon(getApplicationInfo().icon)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(getText(R$string.app_name))
            .setTicker(message)
            .setContentText(message)
            .setAutoCancel(false)
            .setOngoing(true);

    try {
      // Apps targeting Android 12 or later must state mutability on a PendingIntent, hence
      // FLAG_IMMUTABLE; FLAG_UPDATE_CURRENT refreshes an existing one for the same request code 0.
      builder.setContentIntent(PendingIntent.getActivity(this, 0,
              new Intent(this, Class.forName("com.alrolio.MainActivity")),
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    } catch (ClassNotFoundException e) {
      // MainActivity not available; the notification has no content intent
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The existence check keeps every start from re-creating the channel; a null manager skips
      // creation but the channel id is still set.
      if (mNotificationManager != null && mNotificationManager.getNotificationChannel(notificationChannelId) == null) {
        NotificationChannel channel = new NotificationChannel(
                this.notificationChannelId,
                "ScreenCapture",
                NotificationManager.IMPORTANCE_LOW
        );
        this.mNotificationManager.createNotificationChannel(channel);
      }
      // Channel ids exist only from Android O, so older versions build the notification without
      // one.
      builder.setChannelId(notificationChannelId);
    }

    Notification notification = builder.build();
    startForeground(NOTIFICATION_ID, notification);
    this.mNotificationManager.notify(NOTIFICATION_ID, notification);
  }

  @Override
  public void onDestroy() {
    mNotificationManager.cancel(NOTIFICATION_ID);
    super.onDestroy();
  }
}
