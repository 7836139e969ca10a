package app.speedtest;

import callback.EstimateListener;

/**
 * Runnable that passes a progress value and a second int, total, to the estimator's listener when
 * run. The download callback posts it with total 2.
 */
public class ProgressNotifier implements Runnable {
   public final NetSpeedEstimator estimator;
   public final int percent;
   public final int total;

   public ProgressNotifier(NetSpeedEstimator estimator, int percent, int total) {
      this.estimator = estimator;
      this.percent = percent;
      this.total = total;
   }

   @Override
   public void run() {
      EstimateListener listener = estimator.listener;
      if (listener != null) {
         listener.onProgress(percent, total);
      }

   }
}
