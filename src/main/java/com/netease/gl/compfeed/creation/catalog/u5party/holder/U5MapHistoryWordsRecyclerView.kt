/*
 * Sets up its own grid layout from XML attributes and adds double-tap detection. Construction
 * reads the orientation and span count, installs a GridLayoutManager, turns off change animations
 * and builds a gesture detector. Each touch event goes to that detector first, and a double tap is
 * forwarded to onGestureListener. setSpanSizeLookup later reaches the same layout manager.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R

class U5MapHistoryWordsRecyclerView : RecyclerView {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private var mSpanCount = 0
    private var mGridLayoutManager: GridLayoutManager? = null
    private var mGestureDetector: GestureDetector? = null

    fun init(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) {
        // When attrs is null, as from the one-argument constructor, the defaults apply: vertical
        // orientation and one span.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RecyclerView, defStyleAttr, 0)

        val orientation: Int
        val spanCount: Int
        try {
            orientation =
                typedArray.getInteger(R.styleable.RecyclerView_android_orientation, RecyclerView.VERTICAL)
            spanCount = typedArray.getInteger(R.styleable.RecyclerView_spanCount, 1)
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle()
        }
        mSpanCount = spanCount
        // For example, a spanCount of 3 with VERTICAL orientation gives three columns, not
        // reversed.
        mGridLayoutManager = GridLayoutManager(this.context, spanCount, orientation, false)
        setHasFixedSize(true)
        layoutManager = mGridLayoutManager
        val itemAnimator = itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        mGestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // With no listener set, this falls back to the default result, so the tap is
                    // not consumed.
                    return onGestureListener?.onDoubleClick(this@U5MapHistoryWordsRecyclerView)
                        ?: super.onDoubleTap(e)
                }
            })
    }

    var onGestureListener: OnGestureListener? = null

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // A consumed double tap skips RecyclerView's own handling of that event, and other events
        // still scroll normally.
        return if (mGestureDetector?.onTouchEvent(e) == true) {
            true
        } else super.onTouchEvent(e)
    }

    fun setSpanSizeLookup(spanSizeLookup: GridLayoutManager.SpanSizeLookup?) {
        mGridLayoutManager?.setSpanSizeLookup(spanSizeLookup)
    }

    interface OnGestureListener {
        fun onDoubleClick(view: View): Boolean
    }
}
