/*
 * Single shared idle state of the map preview; ShowLoadedMessageLambda leaves the location text
 * unchanged when it receives it.
 */
package f2;

public final class MapPreviewIdle extends MapPreviewEvent {
    public static final MapPreviewIdle INSTANCE = new MapPreviewIdle();
}
