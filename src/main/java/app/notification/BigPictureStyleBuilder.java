/*
 * Applies a big-picture style to a platform Notification.Builder. On API 31 and later the picture
 * is passed as an Icon. Earlier versions get a picture only when c() returns 1, and then it is
 * passed as a Bitmap, either taken from the icon or drawn from it. The large icon is set or
 * cleared only when showLargeIcon is true. On API 31+ the code also stops the picture showing when
 * collapsed and clears the content description.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import icon.IconCompatHelper;

public final class BigPictureStyleBuilder extends NotificationStyle {
    public IconCompat bigPicture;
    public IconCompat bigLargeIcon;
    public boolean showLargeIcon;

    @Override
    public final void apply(NotificationBuilder notificationBuilder) {
        int i = Build.VERSION.SDK_INT;
        Notification.Builder platformBuilder = notificationBuilder.builder;
        // The big content title is set to null before any picture or icon is attached.
        Notification.BigPictureStyle contentTitle = BigPictureStyleHelper.setBigContentTitle(BigPictureStyleHelper.createBigPictureStyle(platformBuilder), null);
        IconCompat iconCompat = this.bigPicture;
        Context context = notificationBuilder.context;
        if (iconCompat != null) {
            // On API 31+ the icon is converted with the context and set directly, so no Bitmap is
            // extracted on that path.
            if (i >= 31) {
                NotificationApi31Helper.setBigPicture(contentTitle, IconCompatHelper.toIcon(iconCompat, context));
            } else if (iconCompat.c() == 1) {
                IconCompat picture = this.bigPicture;
                Bitmap bitmapAsBitmap = null;
                int type = picture.a;
                // Branches on a. A value of -1 uses b only when it is a Bitmap and otherwise
                // passes null on. A value of 1 casts b. A value of 5 draws from b. Any other value
                // throws IllegalStateException.
                if (type == -1) {
                    Object obj = picture.b;
                    if (obj instanceof Bitmap) {
                        bitmapAsBitmap = (Bitmap) obj;
                    }
                } else if (type == 1) {
                    bitmapAsBitmap = (Bitmap) picture.b;
                } else {
                    if (type != 5) {
                        throw new IllegalStateException("called getBitmap() on " + picture);
                    }
                    // Draws the adaptive bitmap as a round icon with a drop shadow
                    Bitmap bitmap = (Bitmap) picture.b;
                    // The output square is two thirds of the shorter side. For example, a 300x240
                    // bitmap gives (int)(240 * 0.6666667) = 160.
                    int sideLength = (int) (Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.6666667f);
                    bitmapAsBitmap = Bitmap.createBitmap(sideLength, sideLength, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmapAsBitmap);
                    Paint paint = new Paint(3);
                    float size = sideLength;
                    // The circle's geometry scales with the side. For a side of 160: center 80,
                    // radius about 73.3, shadow blur about 1.67, and a first shadow offset of
                    // about 3.33 downward.
                    float center = 0.5f * size;
                    float radius = 0.9166667f * center;
                    float blurRadius = 0.010416667f * size;
                    // Two shadow passes draw the circle with color 0, first offset downward and
                    // then centered. The shadow layer is then cleared so the image pass casts no
                    // shadow.
                    paint.setColor(0);
                    paint.setShadowLayer(blurRadius, 0.0f, size * 0.020833334f, 1023410176);
                    canvas.drawCircle(center, center, radius, paint);
                    paint.setShadowLayer(blurRadius, 0.0f, 0.0f, 503316480);
                    canvas.drawCircle(center, center, radius, paint);
                    paint.clearShadowLayer();
                    paint.setColor(-16777216);
                    BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    // Shifting by half the excess centers the source under the circle. For 300x240
                    // and a side of 160, the shift is (-70, -40).
                    matrix.setTranslate((-(bitmap.getWidth() - sideLength)) / 2.0f, (-(bitmap.getHeight() - sideLength)) / 2.0f);
                    bitmapShader.setLocalMatrix(matrix);
                    paint.setShader(bitmapShader);
                    canvas.drawCircle(center, center, radius, paint);
                    // Detaches the canvas from the output bitmap once drawing is finished.
                    canvas.setBitmap(null);
                }
                contentTitle = BigPictureStyleHelper.setBigPicture(contentTitle, bitmapAsBitmap);
            }
        }
        // When showLargeIcon is false, the large icon is left as it was. When it is true and no
        // icon is set, passing null clears the large icon.
        if (this.showLargeIcon) {
            IconCompat iconCompat2 = this.bigLargeIcon;
            if (iconCompat2 == null) {
                BigPictureStyleHelper.setBigLargeIcon(contentTitle, null);
            } else {
                BigLargeIconHelper.setBigLargeIcon(contentTitle, IconCompatHelper.toIcon(iconCompat2, context));
            }
        }
        // These two settings are applied only on API 31+. Older versions skip them.
        if (i >= 31) {
            NotificationApi31Helper.showBigPictureWhenCollapsed(contentTitle, false);
            NotificationApi31Helper.setContentDescription(contentTitle, null);
        }
    }

    @Override
    public final String getCompatClassName() {
        // The returned name identifies this style as the compat library's BigPictureStyle class.
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
