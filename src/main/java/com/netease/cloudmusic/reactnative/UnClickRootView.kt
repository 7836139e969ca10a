/*
 * Lets the gesture-handler root view process each touch but reports it as unconsumed, so the touch
 * stream is left to other views.
 */
package com.netease.cloudmusic.reactnative

import android.content.Context
import android.view.MotionEvent
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView

class UnClickRootView @JvmOverloads constructor(
    context: Context
) : RNGestureHandlerEnabledRootView(context) {

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        super.onTouchEvent(ev)
        return false
    }

}
