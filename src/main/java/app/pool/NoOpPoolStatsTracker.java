/*
 * Gives a lazily created single instance of a PoolStatsTracker whose callbacks all do nothing, for
 * use where a tracker is required but no statistics are wanted.
 */
package app.pool;

import com.facebook.imagepipeline.memory.BasePool;

public class NoOpPoolStatsTracker implements PoolStatsTracker {

   private static NoOpPoolStatsTracker sInstance = null;

   private NoOpPoolStatsTracker() {
   }

   public static NoOpPoolStatsTracker getInstance() {
      // Locking on the class object stops two concurrent first calls from each creating an
      // instance, and every later call also takes the lock.
      synchronized (NoOpPoolStatsTracker.class) {
         if (sInstance == null) {
            sInstance = new NoOpPoolStatsTracker();
         }
         return sInstance;
      }
   }

   @Override
   public void onAllocated(int bytes) {
   }

   @Override
   public void onFreed(int bytes) {
   }

   @Override
   public void onCleared() {
   }

   @Override
   public void onReset() {
   }

   @Override
   public void onGrow(int size) {
   }

   @Override
   public void onTrim(int size) {
   }

   @Override
   public void onPoolCreated(BasePool pool) {
   }
}
