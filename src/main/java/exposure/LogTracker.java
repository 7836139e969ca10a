package exposure;

import android.view.View;
import android.view.ViewParent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binds exposure parameters to a view: the views under it log their exposure with the parameters of
 * the nearest view above them that has some ({@link #paramsOf(View)}).
 */
public final class LogTracker {

    private static final Map<View, ExposureParams> BOUND = new WeakHashMap<>();

    private LogTracker() {
    }

    public static void bind(View view, ExposureParams params) {
        if (view != null && params != null) {
            BOUND.put(view, params);
        }
    }

    public static void bindExposure(View view, ExposureParams params) {
        bind(view, params);
    }

    public static void attach(View view, ExposureParams params) {
        bind(view, params);
    }

    public static void track(View view, ExposureParams params) {
        bind(view, params);
    }

    /** Binds a page's parameters to its root view. */
    public static void bindPage(View view, ExposureParams params) {
        bind(view, params);
    }

    /** The parameters bound to {@code view} or to the nearest view above it; null if none. */
    public static ExposureParams paramsOf(View view) {
        Object v = view;
        while (v instanceof View) {
            ExposureParams p = BOUND.get(v);
            if (p != null) {
                return p;
            }
            ViewParent parent = ((View) v).getParent();
            v = parent;
        }
        return null;
    }
}
