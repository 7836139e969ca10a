/*
 * Acts as a pull-to-refresh header through IRefreshView. onOffsetChange turns the pull offset into
 * a progress value from 0 to 1, which drives the header alpha, the text offset, the icon rotation
 * and progressListener. setStatus acts only when the status changes: 3 starts a spin that repeats
 * while refreshing, and 5 resets to the text state.
 */
package com.netease.gl.compfeed.theater.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import mathutil.FloatMath
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.game.game.view.timefilter.dp
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.widget.refresh.IRefreshView

class TheaterRefreshHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IRefreshView {

    private val refreshText: TextView
    private val refreshIcon: ImageView
    /**
     * Holds the last status, so a repeated status is ignored and the spin loop can tell whether
     * refreshing is still going on.
     */
    private var mStatus: Int = 0

    var progressListener: ((progress: Float) -> Unit)? = null
    /**
     * This is the pull distance, 70dp in pixels, at which progress reaches 1.
     */
    private val refreshHeight = DisplayUtil.dip2px(context, 70f)

    init {
        val head: View =
            LayoutInflater.from(context).inflate(R.layout.view_theater_refresh_head, this, true)
        refreshIcon = head.findViewById<View>(R.id.refresh_icon) as ImageView
        refreshText = head.findViewById<View>(R.id.refresh_text) as TextView
    }

    override fun onPull() {
    }

    override fun onRefreshing() {
        refreshIcon.animate().alpha(1f).setDuration(100).start()
        // Keep spinning while still in the refreshing status
        refreshIcon.animate().rotationBy( 360f).setDuration(1000).withEndAction(object : Runnable{
            override fun run() {
                if (mStatus == 3){
                    onRefreshing()
                }
            }
        }).start()
        refreshText.translationY = 0f
        refreshIcon.isVisible = true
        refreshText.isVisible = false
    }

    override fun onReset() {
        // Cancelling stops the pending spin, and with mStatus no longer 3 the end action will not
        // start another.
        refreshIcon.animate().cancel()
        refreshIcon.rotation = 0f
        refreshText.isVisible = true
        refreshIcon.isVisible = false
        refreshText.translationY = 0f
    }

    override fun setStatus(status: Int) {
        // Delegates with headClosed set to false, which the two-argument overload does not read.
        setStatus(status,false)
    }


    override fun setStatus(
        status: Int,
        headClosed: Boolean
    ) {
        // Statuses other than 3 and 5 are only stored.
        if(status != mStatus){
            mStatus = status
            when (status) {
                3 -> onRefreshing()
                5 -> onReset()
            }
        }
    }

    override fun setColor(textColor: Int) {

    }

    override fun onPreRefresh(headClosed: Boolean) {

    }

    override fun onOffsetChange(offsetY: Int) {
        // At 3x density refreshHeight is 210 px, so an offset of 105 gives 0.5: alpha 0.5, text
        // moved down 5dp and the icon turned 180 degrees. Larger offsets clamp to 1.
        val alpha = FloatMath.clamp(offsetY.toFloat() / refreshHeight,0f,1f)
        this.alpha = alpha
        refreshText.translationY = alpha * 10.dp.toFloat()
        refreshIcon.rotation = alpha * 360f
        progressListener?.invoke(alpha)
    }


}
