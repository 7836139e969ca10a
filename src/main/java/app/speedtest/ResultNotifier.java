package app.speedtest;

import callback.EstimateListener;

/**
 * Runnable that hands the estimator's shared result object to the listener, which then sees
 * whatever values the result holds when it runs.
 */
public class ResultNotifier implements Runnable {
   public final NetSpeedEstimator estimator;

   public ResultNotifier(NetSpeedEstimator estimator) {
      this.estimator = estimator;
   }

   @Override
   public void run() {
      EstimateListener listener = estimator.listener;
      if (listener != null) {
         listener.onResult(estimator.result);
      }

   }
}
