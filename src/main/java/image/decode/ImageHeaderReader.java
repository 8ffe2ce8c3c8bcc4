/*
 * Reading operations used to inspect the header of an image source.
 */
package image.decode;

import java.io.IOException;

public interface ImageHeaderReader {
    int getType() throws IOException;

    short readShort() throws IOException;

    long skip(long count) throws IOException;
}
