package app.speedtest;

import ping.PingManager;

/**
 * Ping manager callback that keeps a reference to the estimator it reports for.
 */
public class PingTaskCallback implements PingManager.Callback {
   public final NetSpeedEstimator estimator;

   public PingTaskCallback(NetSpeedEstimator estimator) {
      this.estimator = estimator;
   }
}
