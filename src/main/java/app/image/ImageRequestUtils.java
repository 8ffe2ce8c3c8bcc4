/*
 * Static helpers over a u3.j_2 request. canLoadDirectly gives a yes or no answer from an
 * enum-valued field, the request's target and its size. resolveDrawable picks a Drawable from an
 * explicit instance, a resource id or a fallback.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.w_2;

import coil.target.GenericViewTarget;

public abstract class ImageRequestUtils {
    public static final u3.b_2 defaultListener = new u3.b_2();

    /**
     * The answer depends on the ordinal of request.i. Ordinal 0 gives false and 1 gives true.
     * Ordinal 2 gives true unless the target and size checks below reject it. Any other ordinal
     * throws w_2(12).
     */
    public static final boolean canLoadDirectly(u3.j_2 request) {
        int ordinal = request.i.ordinal();
        boolean result = false;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new w_2(12);
                }
                v3.i_2 definedSize = request.L.b;
                v3.i_2 size = request.B;
                // Without a matching display size, the target view has to be the sized view itself.
                if (definedSize != null || !(size instanceof v3.c_2)) {
                    w3.a_2 target = request.c;
                    if (!(target instanceof GenericViewTarget) || !(size instanceof v3.k_2)) {
                        return result;
                    }
                    GenericViewTarget viewTarget = (GenericViewTarget) target;
                    if (!(viewTarget.i() instanceof ImageView) || viewTarget.i() != ((v3.f_2) (v3.k_2) size).a) {
                        return result;
                    }
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Precedence is drawable, then resId, then fallback. A resId of 0 returns null without
     * consulting fallback. A non-zero id that resolves to null through the request's context
     * throws IllegalStateException. Example: (null, 0, f) gives null, while (null, null, f) gives
     * f.
     */
    public static final Drawable resolveDrawable(u3.j_2 imageRequest, Drawable drawable, Integer resId, Drawable fallback) {
        Drawable result;
        Drawable errorDrawable = drawable;
        if (errorDrawable != null) {
            return errorDrawable;
        }
        if (resId != null) {
            int intValue = resId.intValue();
            if (intValue != 0) {
                int id = intValue;
                Context context = imageRequest.a;
                Drawable resolved = n9.l_2.m(context, id);
                if (resolved != null) {
                    return resolved;
                }
                throw new IllegalStateException(S3.c_2.h("Invalid resource ID: ", id).toString());
            }
            result = null;
        } else {
            result = fallback;
        }
        return result;
    }
}
