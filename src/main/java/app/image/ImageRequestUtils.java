package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import coil.size.DisplaySizeResolver;
import coil.size.RealViewSizeResolver;
import coil.size.SizeResolver;
import coil.size.ViewSizeResolver;
import coil.request.ImageRequest;
import coil.target.GenericViewTarget;
import coil.target.Target;

import kotlin.NoWhenBranchMatchedException;

public abstract class ImageRequestUtils {
    public static final u3.b_2 defaultListener = new u3.b_2();

    /**
     * Ordinal 0 of request.i always gives false and ordinal 1 always true; ordinal 2 depends on
     * the size and target checks below, and any other ordinal throws.
     */
    public static final boolean canLoadDirectly(ImageRequest request) {
        int ordinal = request.getPrecision().ordinal();
        boolean result = false;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                SizeResolver definedSize = request.getDefined().getSizeResolver();
                SizeResolver size = request.getSizeResolver();
                // Without a matching display size, the target view has to be the sized view itself.
                if (definedSize != null || !(size instanceof DisplaySizeResolver)) {
                    Target target = request.getTarget();
                    if (!(target instanceof GenericViewTarget) || !(size instanceof ViewSizeResolver)) {
                        return result;
                    }
                    GenericViewTarget viewTarget = (GenericViewTarget) target;
                    // The target's view must be an ImageView and the very same instance as the
                    // size's view; identity is compared, not equality.
                    if (!(viewTarget.getView() instanceof ImageView) || viewTarget.getView() != ((RealViewSizeResolver) (ViewSizeResolver) size).getView()) {
                        return result;
                    }
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Precedence: a non-null drawable wins; otherwise a non-zero resId must resolve or this
     * throws, a resId of 0 gives null, and a null resId gives fallback.
     */
    public static final Drawable resolveDrawable(ImageRequest imageRequest, Drawable drawable, Integer resId, Drawable fallback) {
        Drawable result;
        Drawable errorDrawable = drawable;
        if (errorDrawable != null) {
            return errorDrawable;
        }
        if (resId != null) {
            int intValue = resId.intValue();
            if (intValue != 0) {
                int id = intValue;
                Context context = imageRequest.getContext();
                Drawable resolved = AppCompatResources.getDrawable(context, id);
                if (resolved != null) {
                    return resolved;
                }
                throw new IllegalStateException(("Invalid resource ID: " + id).toString());
            }
            result = null;
        } else {
            result = fallback;
        }
        return result;
    }
}
