/*
 * Contract pairing a size check, canHandle, with a readiness query, isReady.
 */
package app.image;

import coil.size.Size;

public interface ImageDecodeCondition {
    boolean canHandle(Size imageSource);

    boolean isReady();
}
