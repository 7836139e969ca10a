// Stand-in for the LightPlay network estimator (estimatorcallback): told of a test's progress and end.
package estimatorcallback;

public interface EstimatorListener {
    void onResult(EstimatorResult result);

    void onError(int code, String msg);

    void onRTPing(int ping, int index);

    void onRTSpeed(int speed);

    void onProgress(int current, int total);

    void onAreaType(String areaType);
}
