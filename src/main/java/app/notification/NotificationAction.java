/*
 * Builds a notification action with a fixed done icon, a title passed through the length limiter,
 * the given PendingIntent and an empty extras Bundle. The enabled and allowed flags are both set
 * to true.
 */
package app.notification;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import app.renvovex.R;

public final class NotificationAction {
    public IconCompat icon;
    public int iconResId;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public boolean enabled;
    public final Bundle extras;
    public final boolean allowed;

    public NotificationAction(String title, PendingIntent actionIntent) {
        IconCompat iconCompat = IconCompat.a(R.drawable.abc_ic_cab_done_material);
        Bundle bundle = new Bundle();
        this.enabled = true;
        this.icon = iconCompat;
        // Type 2 is a resource icon; keep its resource id as well
        if (iconCompat.c() == 2) {
            this.iconResId = iconCompat.b();
        }
        // Only the title is shortened. The intent is stored as given.
        this.title = TextFormatter.limitCharSequenceLength(title);
        this.actionIntent = actionIntent;
        this.extras = bundle;
        this.allowed = true;
        this.enabled = true;
    }
}
