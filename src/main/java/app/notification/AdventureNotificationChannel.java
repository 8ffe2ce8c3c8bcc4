/*
 * Holds the fixed settings of the adventure tracking notification channel: its id, default
 * importance, the system default notification sound and the default audio attributes. Name and
 * description are not final and stay null until a caller sets them.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

public final class AdventureNotificationChannel {
    public final String channelId;
    public CharSequence name;
    public String description;

    public final int importance;

    public final AudioAttributes audioAttributes;

    public final Uri sound;

    public AdventureNotificationChannel() {
        this.channelId = "notification_channel_adventure_tracking";
        this.importance = NotificationManager.IMPORTANCE_DEFAULT;
        this.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
        this.audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
    }
}
