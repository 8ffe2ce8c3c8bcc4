/*
 * Decoder that feeds either a ByteBuffer or a ParcelFileDescriptor into a shared BitmapDecoder,
 * chosen by kind. It wraps the input in an ImageSource along with the decoder's array pool and
 * parsers.
 */
package image.decode;

import engine.DecodedResource;
import decoding.DecodeOptions;
import decoding.Decoder;
import buffers.ByteBufferStream;
import shared.ImageSource;
import util.BufferUtil;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferBitmapLoader implements Decoder {
    // 0: ByteBuffer source, otherwise ParcelFileDescriptor source
    public final int kind;
    public final BitmapDecoder decoder;

    public ByteBufferBitmapLoader(BitmapDecoder decoder, int kind) {
        this.kind = kind;
        this.decoder = decoder;
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, DecodeOptions options) throws IOException {
        BitmapDecoder bitmapDecoder = this.decoder;
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                int bufferMarker = BufferUtil.MARKER;
                // Both paths pass EMPTY_CALLBACKS, unlike the stream path in ResourceUriLoader,
                // which passes callbacks that carry its streams.
                return bitmapDecoder.decode(new ImageSource(bitmapDecoder.arrayPool, new ByteBufferStream(byteBuffer), bitmapDecoder.parsers), width, height, options, BitmapDecoder.EMPTY_CALLBACKS);
            default:
                return bitmapDecoder.decode(new ImageSource((ParcelFileDescriptor) obj, bitmapDecoder.parsers, bitmapDecoder.arrayPool), width, height, options, BitmapDecoder.EMPTY_CALLBACKS);
        }
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        switch (this.kind) {
            case 0:
                // Accepts every input of its kind. getClass only throws if the decoder is null.
                this.decoder.getClass();
                return true;
            default:
                this.decoder.getClass();
                return true;
        }
    }
}
