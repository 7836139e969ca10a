/*
 * Keeps one reusable IntBuffer, starting at 10240 ints, that callers fill through its backing
 * array.
 */
package app.animation2;

import com.github.penfeizhou.animation.io.e;

import java.nio.Buffer;
import java.nio.IntBuffer;

public class IntBufferHolder implements e {

   protected IntBuffer buffer;

   public IntBufferHolder() {
      reserve(10 * 1024);
   }

   public IntBuffer getBuffer() {
      return buffer;
   }

   public int[] getArray() {
      return buffer.array();
   }

   public void reserve(int size) {
      // The buffer is reallocated only to grow, so reserve(100) after construction keeps capacity
      // 10240 but limits the buffer to 100.
      if (buffer == null || size > buffer.capacity()) {
         buffer = IntBuffer.allocate(size);
      }
      ((Buffer) buffer).clear();
      ((Buffer) buffer).limit(size);
      ((Buffer) buffer).position(0);
   }

   @Override
   public void close() {

   }
}
