package app.pool;

import androidx.annotation.VisibleForTesting;

import com.facebook.imagepipeline.memory.MemoryChunkPool;
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream;

import java.io.IOException;
import java.io.InputStream;

import memory.PooledByteBufferFactory;
import memory.PooledByteStreams;
import util.Throwables;

/**
 * Builds pooled byte buffers and output streams backed by one shared memory chunk pool.
 */
public class PooledStreamFactory implements PooledByteBufferFactory {

   private final MemoryChunkPool memoryPool;
   private final PooledByteStreams stream;

   public PooledStreamFactory(MemoryChunkPool pool, PooledByteStreams stream) {
      this.memoryPool = pool;
      this.stream = stream;
   }

   @VisibleForTesting
   MemoryPooledByteBuffer writeStream(
         InputStream is, MemoryPooledByteBufferOutputStream os) throws IOException {
      // Copies the whole input into os. The callers then close os on every path.
      stream.copy(is, os);
      return os.a();
   }

   /**
    * Returns a pooled byte buffer constructed from the data stream. The data stream closing should
    * be handled by a caller.
    *
    * @param inputStream the data stream
    */
   @Override
   public MemoryPooledByteBuffer newByteBuffer(InputStream inputStream)
         throws IOException {
      // The output stream is closed in the finally block whether or not the copy throws. Closing
      // the input stream stays with the caller.
      final MemoryPooledByteBufferOutputStream outputStream =
            new MemoryPooledByteBufferOutputStream(memoryPool);
      try {
         return writeStream(inputStream, outputStream);
      } finally {
         outputStream.close();
      }
   }

   /**
    * Returns a pooled byte buffer constructed from the data stream. The data stream closing should
    * be handled by a caller.
    *
    * @param inputStream the data stream
    * @param length the initial capacity of the output stream
    */
   @Override
   public MemoryPooledByteBuffer newByteBuffer(InputStream inputStream, int length) throws IOException {
      // length only sets the starting capacity. Reading still runs to the end of the stream.
      final MemoryPooledByteBufferOutputStream outputStream =
            new MemoryPooledByteBufferOutputStream(memoryPool, length);
      try {
         return writeStream(inputStream, outputStream);
      } finally {
         outputStream.close();
      }
   }

   /**
    * Sized exactly to the array. A null array throws NullPointerException before any pool memory
    * is taken.
    */
   @Override
   public MemoryPooledByteBuffer newByteBuffer(byte[] bytes) {
      final MemoryPooledByteBufferOutputStream outputStream =
            new MemoryPooledByteBufferOutputStream(memoryPool, bytes.length);
      try {
         outputStream.write(bytes, 0, bytes.length);
         return outputStream.a();
      } catch (IOException ioe) {
         // Rethrown unchecked, so this overload declares no IOException.
         throw Throwables.propagate(ioe);
      } finally {
         outputStream.close();
      }
   }

   /**
    * Creates a new output stream backed by the memory pool.
    */
   @Override
   public MemoryPooledByteBufferOutputStream newOutputStream() {
      // The caller owns the returned stream and must close it.
      return new MemoryPooledByteBufferOutputStream(this.memoryPool);
   }

   /**
    * Creates a new output stream backed by the memory pool.
    *
    * @param initialCapacity the initial capacity of the output stream
    */
   @Override
   public MemoryPooledByteBufferOutputStream newOutputStream(int initialCapacity) {
      return new MemoryPooledByteBufferOutputStream(this.memoryPool, initialCapacity);
   }
}
