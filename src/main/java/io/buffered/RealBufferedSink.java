/*
 * Buffers writes in memory and forwards them to an underlying sink. Each write method checks the
 * closed flag, appends to the Buffer and then calls emitCompleteSegments, which pushes only the
 * bytes in completely filled segments to the sink and keeps a partial tail buffered. flush pushes
 * everything that is buffered and then flushes the sink. close writes any remainder, closes the
 * sink and then marks this object closed. After close, each method that checks the flag throws
 * IllegalStateException.
 */
package io.buffered;

import utils.CommonUtils;
import streams.SinkOutputStream;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
   public final Buffer buffer;
   public final Sink sink;
   /**
    * Set only by close and never cleared afterwards, so later calls to close do nothing.
    */
   public boolean closed;

   public RealBufferedSink(Sink sink) {
      CommonUtils.checkParameterNotNull(sink, "sink");
      this.sink = sink;
      this.buffer = new Buffer();
   }

   @Override
   public Buffer buffer() {
      return this.buffer;
   }

   @Override
   public BufferedSink writeByteString(ByteString byteString) {
      CommonUtils.checkParameterNotNull(byteString, "byteString");
      if (!closed) {
         this.buffer.write(byteString);
         this.emitCompleteSegments();
         return this;
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeUtf8(String string) {
      CommonUtils.checkParameterNotNull(string, "string");
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      this.buffer.writeUtf8(string);
      this.emitCompleteSegments();
      return this;
   }

   @Override
   public BufferedSink writeRange(int offset, int byteCount, byte[] source) {
      CommonUtils.checkParameterNotNull(source, "source");
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      // Parameters come in the order offset, count, array; for offset 2 and count 3 on a 10-byte
      // array, bytes 2 through 4 are appended.
      this.buffer.write(offset, byteCount, source);
      this.emitCompleteSegments();
      return this;
   }

   /**
    * Pulls from the source in reads of up to 8192 bytes until it reports -1, emitting complete
    * segments after each read, and returns the byte total. For reads of 8192, 8192 and 100 bytes,
    * the total is 16484. The closed check comes from emitCompleteSegments after the first read
    * that returns data.
    */
   @Override
   public long writeAllFrom(Source source) {
      long total = 0L;

      while(true) {
         for(long read = source.read(this.buffer, 8192L); read != -1L; read = source.read(this.buffer, 8192L)) {
            total += read;
            this.emitCompleteSegments();
         }

         return total;
      }
   }

   @Override
   public BufferedSink writeUtf8Range(int startIndex, int endIndex, String string) {
      CommonUtils.checkParameterNotNull(string, "string");
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      } else {
         this.buffer.writeUtf8(startIndex, endIndex, string);
         // Returns this through emitCompleteSegments, the same object the other writers return.
         return this.emitCompleteSegments();
      }
   }

   @Override
   public void close() {
      try {
         Sink sink = this.sink;
         if (!this.closed) {
            // Pending bytes are written and the sink is closed; the first failure is rethrown afterwards.
            Throwable error;
            try {
               Buffer buffer = this.buffer;
               long size = buffer.size;
               // An empty buffer skips the write call, but the sink is still closed below.
               if (size > 0L) {
                  sink.write(buffer, size);
               }
               error = null;
            } catch (Throwable writeError) {
               error = writeError;
            }

            try {
               sink.close();
            } catch (Throwable closeError) {
               // A close failure is kept only when the write succeeded, so the write error is the
               // one rethrown when both fail.
               if (error == null) {
                  error = closeError;
               }
            }

            // The object is marked closed even when writing or closing failed, so a second close
            // never retries.
            this.closed = true;
            if (error != null) {
               throw error;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Writes nothing while only a partly filled segment is buffered; that tail stays in memory
    * until a later write completes it, or until flush or close.
    */
   public BufferedSink emitCompleteSegments() {
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      Buffer buffer = this.buffer;
      long byteCount = buffer.completeSegmentByteCount();
      if (byteCount > 0L) {
         this.sink.write(buffer, byteCount);
      }
      return this;
   }

   @Override
   public Buffer getBuffer() {
      return this.buffer;
   }

   @Override
   public void write(Buffer source, long byteCount) {
      CommonUtils.checkParameterNotNull(source, "source");
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      // Moves byteCount bytes out of source into this buffer before emitting.
      this.buffer.write(source, byteCount);
      this.emitCompleteSegments();
   }

   @Override
   public BufferedSink write(byte[] source) {
      CommonUtils.checkParameterNotNull(source, "source");
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      Buffer buffer = this.buffer;
      // Writes the whole array, the same as writeRange with offset 0 and the full length.
      buffer.write(0, source.length, source);
      this.emitCompleteSegments();
      return this;
   }

   @Override
   public BufferedSink writeShort(int value) {
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      this.buffer.writeShort(value);
      this.emitCompleteSegments();
      return this;
   }

   @Override
   public BufferedSink writeHexadecimalUnsignedLong(long value) {
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      this.buffer.writeHexadecimalUnsignedLong(value);
      this.emitCompleteSegments();
      return this;
   }

   public SinkOutputStream asOutputStream() {
      // Returns a new stream wrapping this sink on each call.
      return new SinkOutputStream(this, 2);
   }

   @Override
   public void flush() {
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      // Unlike emitCompleteSegments, flush also sends the partial tail, and it flushes the sink
      // even when nothing was buffered.
      long size = this.buffer.size;
      Sink sink = this.sink;
      if (size > 0L) {
         sink.write(this.buffer, size);
      }

      sink.flush();
   }

   @Override
   public boolean isOpen() {
      return !this.closed;
   }

   @Override
   public Timeout timeout() {
      // The timeout is the wrapped sink's own; this object keeps no timeout of its own.
      return this.sink.timeout();
   }

   @Override
   public BufferedSink writeDecimalLong(long value) {
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      this.buffer.writeDecimalLong(value);
      this.emitCompleteSegments();
      return this;
   }

   @Override
   public BufferedSink writeByte(int value) {
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      this.buffer.writeByte(value);
      this.emitCompleteSegments();
      return this;
   }

   @Override
   public BufferedSink writeInt(int value) {
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      this.buffer.writeInt(value);
      this.emitCompleteSegments();
      return this;
   }

   @Override
   public int write(ByteBuffer source) {
      CommonUtils.checkParameterNotNull(source, "source");
      if (this.closed) {
         throw new IllegalStateException("closed".toString());
      }
      // Returns the count that the buffer reports, taken before any segments are emitted.
      int written = this.buffer.write(source);
      this.emitCompleteSegments();
      return written;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      StringBuilder prefix = sb.append("buffer(");
      Object target = this.sink;
      // Renders as "buffer(" followed by the sink's string form and ")".
      return prefix.append(target).append(')').toString();
   }

   /**
    * Rethrows the caught throwable unchanged, so close can surface write or close failures without
    * wrapping them.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
