/*
 * Shows a tip bubble whose arrow points at a horizontal anchor position and hides it again after
 * five seconds. show(View, String) turns an anchor view into the x of its centre and hands off to
 * show(Int, String). That method sets the text, then places the arrow and text once layout has
 * measured them, and makes the bubble visible. A shared Handler holds the pending hide, and it is
 * cleared when the view is detached.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil

class CircleBubbleView: FrameLayout {

    /**
     * These pixel sizes are computed lazily on first use, once context is available, and then
     * reused.
     */
    private val miniWidthLazy = lazy { DisplayUtil.dp2px(context, 48f) }
    private val marginStartLazy = lazy { DisplayUtil.dp2px(context, 24f) }
    private val miniWidth get() = miniWidthLazy.value
    private val marginStart get() = marginStartLazy.value

    /**
     * Holds the delayed hide runnables so that onDetachedFromWindow can cancel them together.
     */
    private val hideHandle = Handler()

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.widget_circle_bubble_layout, this, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending hide so it does not run on a detached view.
        hideHandle.removeCallbacksAndMessages(null)
    }

    fun show(anchorView: View, content: String) {
        val loc = IntArray(2)
        // The anchor's horizontal centre is its left edge in window coordinates plus half its
        // width.
        anchorView.getLocationInWindow(loc)
        show(loc[0] + anchorView.width / 2, content)
    }

    fun show(anchorX: Int, content: String) {
        val tvContent = findViewById<TextView>(R.id.tv_cbg_tag)
        val indicator = findViewById<ImageView>(R.id.cbg_tag_indicator)

        tvContent.text = content
        //按锚点位置摆放气泡：文字较窄时居中，否则左齐或右齐
        tvContent.post(object : Runnable {
            override fun run() {
                val parentWidth = width

                val indicatorLp = indicator.layoutParams as? ViewGroup.MarginLayoutParams
                indicatorLp?.apply {
                    // The arrow is centred on anchorX.
                    marginStart = anchorX - indicator.width / 2
                    indicator.layoutParams = this
                }

                val lp = tvContent.layoutParams as? ViewGroup.MarginLayoutParams
                lp?.apply {
                    // Example with miniWidth 144px, marginStart 72px, parent 1000px and anchorX
                    // 300: a 100px text is centred at margin 250; a 400px text starts at 228
                    // because 300 is under 500; at anchorX 800 it would start at 472, so its right
                    // edge sits 72px right of the anchor.
                    if (tvContent.width < miniWidth) {
                        marginStart = anchorX - tvContent.width / 2
                        tvContent.layoutParams = this
                    } else if (anchorX < parentWidth / 2) {
                        marginStart = anchorX - this@CircleBubbleView.marginStart
                        tvContent.layoutParams = this
                    } else {
                        marginStart = anchorX + this@CircleBubbleView.marginStart - tvContent.width
                        tvContent.layoutParams = this
                    }
                }
                this@CircleBubbleView.visibility = VISIBLE
            }
        })

        // Each call queues its own hide five seconds later.
        hideHandle.postDelayed(object : Runnable {
            override fun run() {
                this@CircleBubbleView.visibility = GONE
            }
        }, 5000L)
    }

}
