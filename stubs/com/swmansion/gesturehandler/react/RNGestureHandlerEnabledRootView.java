/*
 * Stand-in for RNGestureHandlerEnabledRootView of the npm package react-native-gesture-handler, whose
 * Android part an app builds from node_modules (no Maven registry serves it): a plain ReactRootView,
 * touches go to React Native's own responder system with no native gesture handlers.
 */
package com.swmansion.gesturehandler.react;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {
    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }

    public RNGestureHandlerEnabledRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
