/*
 * Map marker helpers that render a numbered pin bitmap, run a callback on the selected map
 * annotation and its marker, and test a location against checkpoint and place radii. Every
 * distance comes from FlowUtils.distanceBetween and is compared with the item's own radius. The
 * functions keep no state, so they can be called in any order.
 */
package app.renvovex.marker;

import marker.MapMarker;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function2;

import utils.CommonUtils;

import flow.FlowUtils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;

import app.renvovex.R;
import app.renvovex.core.data.model.Checkpoint;
import app.renvovex.core.data.model.Place;

import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class MapMarkersKt {
    /**
     * Uses the highlighted pin when selected and draws it at its intrinsic size into a new ARGB
     * bitmap. The number is written on top in opaque white (color -1), and a missing drawable
     * throws IllegalArgumentException.
     */
    public static final Bitmap createNumberedBitmap(Resources resources, int number, boolean isSelected) {
        int iconResId = isSelected ? R.drawable.ic_location_primary_24dp : R.drawable.ic_location_24dp;
        Drawable drawable = ResourcesCompat.getDrawable(resources, iconResId, null);
        if (drawable == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        CommonUtils.checkNotNullWithMessage(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        String text = String.valueOf(number);
        Paint paint = new Paint();
        paint.setColor(-1);
        paint.setTextSize(resources.getDimension(R.dimen.h3));
        // Draw the number centered on the icon
        canvas.drawText(text, (width - paint.measureText(text, 0, text.length())) / 2.0f, (((paint.descent() - paint.ascent()) / 2.0f) + height) / 2.0f, paint);
        return bitmap;
    }

    /**
     * Finds the first selected annotation and the first marker whose id equals that annotation's
     * id; the callback runs only when both exist, and otherwise nothing happens.
     */
    public static final void invokeForSelectedAnnotation(PointAnnotationManager pointAnnotationManager, List list, Function2 function2) {
        CommonUtils.checkParameterNotNull(list, "annotations");
        PointAnnotation pointAnnotation = null;
        Iterator it = pointAnnotationManager.getAnnotations().iterator();
        while (it.hasNext()) {
            PointAnnotation candidate = (PointAnnotation) it.next();
            if (candidate.isSelected()) {
                pointAnnotation = candidate;
                break;
            }
        }
        if (pointAnnotation != null) {
            MapMarker match = null;
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                MapMarker item = (MapMarker) it2.next();
                if (item.id == pointAnnotation.getId()) {
                    match = item;
                    break;
                }
            }
            if (match != null) {
                function2.invoke(pointAnnotation, match);
            }
        }
    }

    /**
     * The comparison is strict, so a location exactly on the radius counts as outside.
     */
    public static final boolean isWithinCheckpoint(Location location, Checkpoint checkpoint) {
        CommonUtils.checkParameterNotNull(location, "<this>");
        CommonUtils.checkParameterNotNull(checkpoint, "checkpoint");
        return FlowUtils.distanceBetween(checkpoint.getLocation(), location) < checkpoint.getRadius();
    }

    /**
     * Returns false for an empty list and stops at the first checkpoint that contains the
     * location.
     */
    public static final boolean isWithinAnyCheckpoint(Location location, List list) {
        Iterable iterable = list;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            if (isWithinCheckpoint(location, (Checkpoint) it.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the places whose radius contains the location, boundary included, then returns the
     * closest of them. Ties keep the earlier place, and no match gives null. A place 30 away with
     * radius 50 wins over one 10 away with radius 5, because the second is filtered out.
     */
    public static final Place findNearestPlace(Location location, List list) {
        Object next;
        CommonUtils.checkParameterNotNull(list, "<this>");
        CommonUtils.checkParameterNotNull(location, "location");
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            Place place = (Place) obj;
            CommonUtils.checkParameterNotNull(place, "place");
            if (FlowUtils.distanceBetween(place.getLocation(), location) <= place.getRadius()) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        if (!it.hasNext()) {
            next = null;
        } else {
            next = it.next();
            if (it.hasNext()) {
                float distance = FlowUtils.distanceBetween(((Place) next).getLocation(), location);
                do {
                    Object candidate = it.next();
                    float candidateDistance = FlowUtils.distanceBetween(((Place) candidate).getLocation(), location);
                    if (Float.compare(distance, candidateDistance) > 0) {
                        next = candidate;
                        distance = candidateDistance;
                    }
                } while (it.hasNext());
            }
        }
        return (Place) next;
    }
}
