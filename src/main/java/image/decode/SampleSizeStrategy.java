/*
 * Downsample strategy whose mode picks the scale rule: 3 covers the requested box, 4 fits inside
 * it, and any other mode keeps the original size.
 */
package image.decode;

public final class SampleSizeStrategy extends DownsampleStrategy {
    public final int mode;

    public SampleSizeStrategy(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        int mode = this.mode;
        float defaultFactor = 1.0f;
        switch (mode) {
            case 3:
                // Takes the larger ratio, so both sides cover the request. For example, 400x200
                // scaled to 100x100 gives max(0.25, 0.5) = 0.5.
                return Math.max((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
            case 4:
                float factor;
                if (SCALE_ALLOWED) {
                    // Takes the smaller ratio, so the image fits. The same example gives 0.25.
                    factor = Math.min((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
                } else {
                    // Whole-number ratios 4 and 2 give max 4, whose highest power of two is 4, so
                    // the factor is 1/4 = 0.25.
                    int max = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
                    factor = max != 0 ? 1.0f / Integer.highestOneBit(max) : defaultFactor;
                }
                return factor;
            default:
                return 1.0f;
        }
    }

    @Override
    public final int getSampleSize() {
        return (this.mode == 4 && !SCALE_ALLOWED) ? 1 : 2;
    }
}
