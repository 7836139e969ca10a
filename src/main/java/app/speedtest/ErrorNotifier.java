package app.speedtest;

import callback.EstimateListener;

/**
 * Runnable that delivers an error code and message to the estimator's current listener when run,
 * doing nothing without a listener. notifyError queues it on the callback executor.
 */
public class ErrorNotifier implements Runnable {
   public final NetSpeedEstimator estimator;
   public final int code;
   public final String message;

   public ErrorNotifier(NetSpeedEstimator estimator, int code, String message) {
      this.estimator = estimator;
      this.code = code;
      this.message = message;
   }

   @Override
   public void run() {
      EstimateListener listener = estimator.listener;
      if (listener != null) {
         listener.onError(code, message);
      }

   }
}
