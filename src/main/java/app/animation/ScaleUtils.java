/*
 * Sets a view's horizontal or vertical scale, choosing on each call between the nineoldandroids
 * AnimatorProxy wrapper and the View's own setter according to AnimatorProxy.NEEDS_PROXY;
 * ScaleSetter holds the direct View calls used in the other branch.
 */
package app.animation;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

public final class ScaleUtils {

    public static void setScaleX(View view, float value) {
        // With AnimatorProxy.NEEDS_PROXY set, the scale goes through the proxy wrapper instead of the
        // View itself.
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setScaleX(value);
        } else {
            ScaleSetter.setScaleXDirect(view, value);
        }
    }

    /**
     * Makes the same proxy-or-direct choice as setScaleX, but for the vertical scale.
     */
    public static void setScaleY(View view, float value) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setScaleY(value);
        } else {
            ScaleSetter.setScaleYDirect(view, value);
        }
    }

    /**
     * Holds the plain View.setScaleX and View.setScaleY calls that the else branches above fall
     * through to.
     */
    public static final class ScaleSetter {
        static void setScaleXDirect(View view, float value) {
            view.setScaleX(value);
        }

        static void setScaleYDirect(View view, float value) {
            view.setScaleY(value);
        }
    }
}
