// Stand-in for the LightPlay network estimator (netestimator.NetWorkEstimatorFactory), which no registry serves.
package netestimator;

import android.content.Context;

public final class NetWorkEstimatorFactory {
    private NetWorkEstimatorFactory() {
    }

    public static <T extends NetWorkEstimator> T create(Class<T> type, Context context) {
        return type.cast(new NetWorkEstimator(context));
    }
}
