/*
 * A RelativeLayout title bar that hands itself to the grey manager when constructed and can refuse
 * every touch event for itself and its children through allowDispatchTouch.
 */
package com.netease.gl.compfeed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.grey.IGreyItem

class FeedFragmentTitlebar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RelativeLayout(context, attrs), IGreyItem {

    var allowDispatchTouch = false

    init {
        ComponentRegistry.greyManager().makeGrey(this)
        allowDispatchTouch = true
    }

    /**
     * When allowDispatchTouch is false, the event is dropped by returning false, so no child sees
     * it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (allowDispatchTouch) super.dispatchTouchEvent(ev) else false
    }

    override fun getGreyView(): View {
        return this
    }

}
