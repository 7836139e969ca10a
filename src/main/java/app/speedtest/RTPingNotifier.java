package app.speedtest;

import callback.EstimateListener;

/**
 * Runnable that hands a real-time ping time and a count to the estimator's listener. It reads the
 * listener when run and skips delivery when the listener is null.
 */
public class RTPingNotifier implements Runnable {
   public final NetSpeedEstimator estimator;
   public final int pingMs;
   public final int count;

   public RTPingNotifier(NetSpeedEstimator estimator, int pingMs, int count) {
      this.estimator = estimator;
      this.pingMs = pingMs;
      this.count = count;
   }

   @Override
   public void run() {
      EstimateListener listener = estimator.listener;
      if (listener != null) {
         listener.onRTPing(pingMs, count);
      }

   }
}
