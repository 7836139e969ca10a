// Stand-in for the LightPlay network estimator (estimatorcallback): a finished test's figures.
package estimatorcallback;

public class EstimatorResult {
    public float downloadSpeed;
    public float lossRate;
    public int rtt;
    public int jitter;
}
