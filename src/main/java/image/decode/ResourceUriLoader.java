/*
 * Decoder with three behaviours, chosen by kind. Kind 0 runs an inner decoder and wraps the result
 * as a drawable-backed BitmapResource. Kind 1 loads android.resource Uris as drawables and
 * converts them to a bitmap resource at the requested size. Any other kind decodes an InputStream
 * with a BitmapDecoder. On that stream path a reusable PooledInputStream is borrowed from a shared
 * queue. It is always returned on both success and failure, and a buffered wrapper created here is
 * released.
 */
package image.decode;

import engine.DecodedResource;
import decoding.DecodeOptions;
import decoding.Decoder;
import drawable.DrawableResource;
import drawable.ResourceDrawableLoader;
import pools.BitmapPool;
import pools.ByteArrayPool;
import app.data.DataHolder;
import shared.ImageSource;
import util.MarkLimitedStream;
import util.PooledInputStream;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.List;

public final class ResourceUriLoader implements Decoder {
    // 0: wraps a decoder's result for Resources, 1: resource Uri drawables, otherwise stream decoding
    public final int kind;
    /**
     * Kind 0 holds Resources, kind 1 a BitmapPool, and the stream kind a ByteArrayPool used for
     * buffering.
     */
    public final Object extra;
    /**
     * Kind 0 holds the inner Decoder, kind 1 a ResourceDrawableLoader, and the stream kind a
     * BitmapDecoder.
     */
    public final Object loader;

    public ResourceUriLoader(int kind, Object loader, Object extra) {
        this.kind = kind;
        this.loader = loader;
        this.extra = extra;
    }

    /**
     * Shortcut constructor for kind 0, the form that wraps results for Resources.
     */
    public ResourceUriLoader(Resources resources, Decoder decoder) {
        this.kind = 0;
        this.extra = resources;
        this.loader = decoder;
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                DecodedResource resource = ((Decoder) this.loader).decode(obj, width, height, options);
                // A null inner result is passed on as null rather than wrapped.
                if (resource == null) {
                    return null;
                }
                return new BitmapResource((Resources) this.extra, resource);
            case 1:
                DecodedResource drawableResource = ((ResourceDrawableLoader) this.loader).load((Uri) obj);
                if (drawableResource == null) {
                    return null;
                }
                return DrawableConverter.toBitmapResource((BitmapPool) this.extra, (Drawable) ((DrawableResource) drawableResource).get(), width, height);
            default:
                InputStream inputStream = (InputStream) obj;
                BufferedStream bufferedStream;
                boolean ownsStream;
                // An input that is already a BufferedStream is used as it is and left to its
                // owner. Only a wrapper created here is released afterwards.
                if (inputStream instanceof BufferedStream) {
                    bufferedStream = (BufferedStream) inputStream;
                    ownsStream = false;
                } else {
                    ByteArrayPool streamArrayPool = (ByteArrayPool) this.extra;
                    bufferedStream = new BufferedStream(inputStream, streamArrayPool);
                    ownsStream = true;
                }
                ArrayDeque objectPool = PooledInputStream.POOL;
                PooledInputStream polled;
                // The pool is a plain ArrayDeque shared by all callers, so every poll and offer is
                // synchronized on it. An empty pool yields a new instance.
                synchronized (objectPool) {
                    polled = (PooledInputStream) objectPool.poll();
                }
                PooledInputStream pooledStream = polled == null ? new PooledInputStream() : polled;
                pooledStream.source = bufferedStream;
                MarkLimitedStream markLimitedStream = new MarkLimitedStream(pooledStream);
                // The callbacks handed to the decoder carry both the buffered stream and the
                // pooled stream.
                DataHolder callbacks = new DataHolder(17, bufferedStream, pooledStream);
                BitmapResource decoded;
                try {
                    BitmapDecoder bitmapDecoder = (BitmapDecoder) this.loader;
                    List parsers = bitmapDecoder.parsers;
                    ByteArrayPool arrayPool = bitmapDecoder.arrayPool;
                    decoded = bitmapDecoder.decode(new ImageSource(arrayPool, markLimitedStream, parsers), width, height, options, callbacks);
                } catch (Throwable th) {
                    // error and source are cleared before the offer, so the next borrower never
                    // sees this call's stream or error. The exception is rethrown after cleanup.
                    pooledStream.error = null;
                    pooledStream.source = null;
                    ArrayDeque releasePool = PooledInputStream.POOL;
                    synchronized (releasePool) {
                        releasePool.offer(pooledStream);
                    }
                    if (ownsStream) {
                        bufferedStream.release();
                    }
                    throw th;
                }
                // Same cleanup as the failure path; then the decoded result is returned.
                pooledStream.error = null;
                pooledStream.source = null;
                synchronized (objectPool) {
                    objectPool.offer(pooledStream);
                }
                if (ownsStream) {
                    bufferedStream.release();
                }
                return decoded;
        }
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        int kind = this.kind;
        Object loader = this.loader;
        switch (kind) {
            case 0:
                return ((Decoder) loader).handles(obj, options);
            case 1:
                Uri uri = (Uri) obj;
                // Only Uris whose scheme is exactly android.resource are accepted. A null scheme
                // does not match.
                return "android.resource".equals(uri.getScheme());
            default:
                InputStream inputStream = (InputStream) obj;
                ((BitmapDecoder) loader).getClass();
                return true;
        }
    }
}
