/*
 * An empty interface with no methods, so implementing it only tags a type.
 */
package app.mapstyle;

public interface Marker {
}
