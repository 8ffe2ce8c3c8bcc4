package app.image;

/**
 * Fixed defaults: hardware, RGB565 and conversion are all allowed, and maxParallelism is 4.
 */
public final class ImageLoaderOptions {
    public final boolean allowConversion;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final int maxParallelism;
    public final l3.k_2 precision;

    public ImageLoaderOptions() {
        l3.k_2 precision = l3.k_2.RESPECT_PERFORMANCE;
        this.allowHardware = true;
        this.allowRgb565 = true;
        this.allowConversion = true;
        this.maxParallelism = 4;
        this.precision = precision;
    }
}
