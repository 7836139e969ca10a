package app.pool;

import java.util.LinkedList;

import references.ValueReference;

/**
 * Keeps freed objects in ValueReference wrappers on the inherited free list. Emptied wrappers are
 * recycled through a second list, so repeated free and get cycles stop allocating wrappers once
 * enough exist.
 */
public class SizedObjectPool<V> extends ObjectPool<V> {

   private LinkedList<ValueReference<V>> freeWrappers = new LinkedList<ValueReference<V>>();

   public SizedObjectPool(int poolSize, int decodeWidth, int decodeHeight) {
      super(poolSize, decodeWidth, decodeHeight, false);
   }

   @Override
   void free(V obj) {
      // A new wrapper is created only when no spare wrapper is left.
      ValueReference<V> wrapper = freeWrappers.poll();
      if (wrapper == null) {
         wrapper = new ValueReference<V>();
      }
      wrapper.set(obj);
      freeList.add(wrapper);
   }

   @Override
   public V get() {
      ValueReference<V> wrapper = (ValueReference<V>) freeList.poll();
      V result = wrapper.get();
      // the emptied wrapper is kept for reuse by free()
      wrapper.clear();
      freeWrappers.add(wrapper);
      return result;
   }
}
