/*
 * Single callback taking a RangeInputStream and an int length; may throw IOException.
 */
package app.report;

import java.io.IOException;

public interface RangeWriter {
    void consume(RangeInputStream in, int length) throws IOException;
}
