/*
 * Runnable that hands an area type string to the estimator's listener, read when it runs and
 * skipped if none is set.
 */
package app.speedtest;

import callback.EstimateListener;

public class AreaTypeNotifier implements Runnable {
   public final NetSpeedEstimator estimator;
   public final String areaType;

   public AreaTypeNotifier(NetSpeedEstimator estimator, String areaType) {
      this.estimator = estimator;
      this.areaType = areaType;
   }

   @Override
   public void run() {
      EstimateListener listener = estimator.listener;
      if (listener != null) {
         listener.onAreaType(areaType);
      }

   }
}
