package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.base.application.BaseApp;

public final class DownloadNotification {
    public NotificationManager notificationManager;
    public Notification notification;
    public RemoteViews remoteViews;
    /**
     * Must match the channel id registered in createChannel; on API 26 and above, posting to a
     * channel that was never created shows nothing.
     */
    private static final String id = "txw_download";

    public DownloadNotification(int layoutId, Intent intent) {
        remoteViews = new RemoteViews(BaseApp.instance().getPackageName(), layoutId);
        notificationManager = (NotificationManager)BaseApp.instance().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(BaseApp.instance(), id);
        // PRIORITY_MIN only affects versions before channels; there the channel's IMPORTANCE_LOW
        // applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_MIN);
        }
        notification = mBuilder.build();
        // The custom layout is set on the Notification after building, so changes to remoteViews
        // appear only on the next show or updateIntent.
        notification.contentView = remoteViews;
        // Request code 0 together with FLAG_UPDATE_CURRENT means every instance shares one
        // PendingIntent, and the newest intent's extras replace the older ones.
        notification.contentIntent = PendingIntent.getActivity(BaseApp.instance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Must run before any show on API 26 and above; calling it again with the same id is harmless.
     */
    public static void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)BaseApp.instance().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(id,
                    "下载进度", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
    public DownloadNotification cancel(int notifyId) {
        notificationManager.cancel(notifyId);
        return this;
    }

    public DownloadNotification show(int notifyId) {
        notificationManager.notify(notifyId, notification);
        return this;
    }

    public DownloadNotification updateIntent(int notifyId, Intent intent) {
        this.notification.contentIntent = PendingIntent.getActivity(BaseApp.instance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager.notify(notifyId, notification);
        return this;
    }

    public DownloadNotification setIcon(int resId) {
        notification.icon = resId;
        return this;
    }

    /**
     * The setters only change remoteViews; call show to post the changes.
     */
    public DownloadNotification setImageResource(int viewId, int resId) {
        remoteViews.setImageViewResource(viewId, resId);
        return this;
    }

    public DownloadNotification setProgress(int viewId, int max, int progress, boolean
            indeterminate) {
        remoteViews.setProgressBar(viewId, max, progress, indeterminate);
        return this;
    }

    public DownloadNotification setText(int viewId, String text) {
        remoteViews.setTextViewText(viewId, text);
        return this;
    }
}
