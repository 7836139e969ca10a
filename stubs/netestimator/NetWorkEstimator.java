// Stand-in for the LightPlay network estimator (netestimator.NetWorkEstimator), which no registry serves. The
// test runs against its maker's servers, which can't be had: each start ends in an error to the listener.
package netestimator;

import android.content.Context;

import estimatorcallback.EstimatorListener;

public class NetWorkEstimator {
    /** The code a test ends with: the test server can't be reached. */
    public static final int CODE_UNAVAILABLE = -1;

    private String bizId;
    private String userId;
    private String gameId;
    private EstimatorListener listener;
    private long timeout;
    private boolean running;

    NetWorkEstimator(Context context) {
    }

    public void setParams(String bizId, String userId, String gameId) {
        this.bizId = bizId;
        this.userId = userId;
        this.gameId = gameId;
    }

    public void setListener(EstimatorListener listener) {
        this.listener = listener;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void start() {
        running = true;
        if (listener != null) {
            listener.onError(CODE_UNAVAILABLE, "network estimator server unavailable");
        }
    }

    public void stop() {
        running = false;
    }
}
