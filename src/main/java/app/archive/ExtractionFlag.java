/*
 * Mutable holder for one boolean switch, false until set.
 */
package app.archive;

public final class ExtractionFlag {

    public boolean enabled;

    public ExtractionFlag() {}
}
