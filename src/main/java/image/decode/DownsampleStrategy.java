/*
 * Base for choosing how far a decoded image is scaled toward a requested size. It holds the shared
 * strategy instances and a memory-only Glide option whose default is INSIDE.
 */
package image.decode;

import com.bumptech.glide.load.Option;

public abstract class DownsampleStrategy {
    public static final boolean SCALE_ALLOWED = true;
    public static final SampleSizeStrategy OUTSIDE = new SampleSizeStrategy(5);
    public static final SampleSizeStrategy INSIDE = new SampleSizeStrategy(3);
    public static final Option OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", INSIDE);

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    public abstract int getSampleSize();
}
