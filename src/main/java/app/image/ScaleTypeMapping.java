/*
 * At class load, builds a lookup table indexed by ImageView.ScaleType ordinal. FIT_START maps to
 * 1, FIT_CENTER to 2, FIT_END to 3 and CENTER_INSIDE to 4, and every other scale type stays 0.
 */
package app.image;

import android.widget.ImageView;

public abstract class ScaleTypeMapping {
    public static final int[] scaleTypeMapping;

    static {
        int[] dataSourceMapping = new int[coil.decode.DataSource.values().length];
        try {
            dataSourceMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            coil.decode.DataSource dataSource = coil.decode.DataSource.MEMORY_CACHE;
            dataSourceMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            coil.decode.DataSource dataSource = coil.decode.DataSource.MEMORY_CACHE;
            dataSourceMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            coil.decode.DataSource dataSource = coil.decode.DataSource.MEMORY_CACHE;
            dataSourceMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        // The array is sized from values().length, so every ordinal is a valid index. Code that
        // switches on the result must treat 0 as unmapped.
        int[] scaleTypes = new int[ImageView.ScaleType.values().length];
        // Each assignment has its own NoSuchFieldError guard, so an enum constant absent at
        // runtime leaves its slot at 0 instead of failing class initialization.
        try {
            scaleTypes[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        scaleTypeMapping = scaleTypes;
        int[] scaleMapping = new int[coil.size.Scale.values().length];
        try {
            scaleMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            coil.size.Scale scale = coil.size.Scale.FILL;
            scaleMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
