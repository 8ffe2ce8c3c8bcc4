package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Applies the big-picture layout; picture and large icon are optional, and a null picture leaves
 * the style without one.
 */
public final class BigPictureStyleBuilder extends NotificationCompat.Style {
    public IconCompat bigPicture;
    public IconCompat bigLargeIcon;
    public boolean showLargeIcon;

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor notificationBuilder) {
        int i = Build.VERSION.SDK_INT;
        Notification.Builder platformBuilder = notificationBuilder.getBuilder();
        Notification.BigPictureStyle contentTitle = new Notification.BigPictureStyle(platformBuilder).setBigContentTitle(null);
        IconCompat iconCompat = this.bigPicture;
        Context context = this.mBuilder.mContext;
        if (iconCompat != null) {
            // From API 31 the IconCompat is converted and passed whole; below 31 a bitmap is set
            // only when the icon type is 1 (a bitmap), otherwise no picture is set.
            if (i >= 31) {
                contentTitle.bigPicture(iconCompat.toIcon(context));
            } else if (iconCompat.getType() == 1) {
                IconCompat picture = this.bigPicture;
                // The icon's bitmap: a bitmap icon's own (an unknown type holding a non-Bitmap
                // yields null, which is still passed to setBigPicture), an adaptive bitmap drawn as
                // a round icon with a drop shadow; any other type throws IllegalStateException.
                // (The copy had inlined getBitmap(), which reads the icon's package-private data.)
                Bitmap bitmapAsBitmap = picture.getBitmap();
                contentTitle = contentTitle.bigPicture(bitmapAsBitmap);
            }
        }
        if (this.showLargeIcon) {
            IconCompat iconCompat2 = this.bigLargeIcon;
            // A null bigLargeIcon clears the large icon in the expanded view rather than leaving
            // it unset.
            if (iconCompat2 == null) {
                contentTitle.bigLargeIcon((Bitmap) null);
            } else {
                contentTitle.bigLargeIcon(iconCompat2.toIcon(context));
            }
        }
        // On API 31 and up the picture is never shown collapsed and no content description is set.
        if (i >= 31) {
            contentTitle.showBigPictureWhenCollapsed(false);
            contentTitle.setContentDescription(null);
        }
    }

    @Override
    protected final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
