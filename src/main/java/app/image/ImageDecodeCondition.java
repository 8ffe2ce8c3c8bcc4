package app.image;

/**
 * Implementations report whether they accept a given source and whether they are ready.
 */
public interface ImageDecodeCondition {
    boolean canHandle(v3.h_2 imageSource);

    boolean isReady();
}
