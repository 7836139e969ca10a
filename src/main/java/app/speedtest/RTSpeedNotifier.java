package app.speedtest;

import callback.EstimateListener;

/**
 * Runnable that passes one real-time speed sample to the estimator's listener. The download
 * callback's onRTSpeed posts it on the callback executor.
 */
public class RTSpeedNotifier implements Runnable {
   public final NetSpeedEstimator estimator;
   public final int speed;

   public RTSpeedNotifier(NetSpeedEstimator estimator, int speed) {
      this.estimator = estimator;
      this.speed = speed;
   }

   @Override
   public void run() {
      EstimateListener listener = estimator.listener;
      if (listener != null) {
         listener.onRTSpeed(speed);
      }

   }
}
