// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

/** Why a style pack operation failed. */
public final class StylePackError {
    private final StylePackErrorType type;
    private final String message;

    public StylePackError(StylePackErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public StylePackErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "StylePackError(" + type + ", " + message + ")";
    }
}
