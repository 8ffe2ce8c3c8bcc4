/*
 * Immutable option holder whose only constructor turns on all three allow flags, sets
 * maxParallelism to 4 and sets precision to ExifOrientationPolicy.RESPECT_PERFORMANCE, so every
 * instance holds these same values.
 */
package app.image;

import coil.decode.ExifOrientationPolicy;

public final class ImageLoaderOptions {
    public final boolean allowConversion;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final int maxParallelism;
    public final ExifOrientationPolicy precision;

    public ImageLoaderOptions() {
        ExifOrientationPolicy precision = ExifOrientationPolicy.RESPECT_PERFORMANCE;
        this.allowHardware = true;
        this.allowRgb565 = true;
        this.allowConversion = true;
        this.maxParallelism = 4;
        this.precision = precision;
    }
}
