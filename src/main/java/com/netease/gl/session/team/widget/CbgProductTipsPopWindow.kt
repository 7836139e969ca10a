/*
 * Shows a transparent, focusable bubble anchored to the bottom-end of the window above a given
 * view, and closes it automatically after MAX_SHOW_TIME. Before showing, it checks for a
 * navigation bar by comparing the visible display frame with the real display height minus
 * statusBarHeight, and lifts the bubble by the nav bar height when one is found. A delayed
 * runnable posted on the content root notifies cbgBubbleCallback and then dismisses. The dismiss
 * override removes that runnable, so a pending timeout cannot fire after an earlier close.
 */
package com.netease.gl.session.team.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.componentview.BubbleCallback
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.PopupWindowCbgProductBinding
import com.netease.xcrash.Util

class CbgProductTipsPopWindow(
    val activity: Activity,
    var cbgBubbleCallback: BubbleCallback? = null,
) : SafePopupWindow(activity) {
    companion object {
        /**
         * Auto-dismiss delay in milliseconds: the bubble closes 5000 ms after show unless it is
         * dismissed sooner.
         */
        const val MAX_SHOW_TIME = 5000L
    }

    /**
     * Filled by realHeight on first use and reused after that, so the system service is fetched
     * only once.
     */
    private var wm: WindowManager? = null
    /**
     * Inflated on first access, which happens when init assigns contentView.
     */
    private val binding: PopupWindowCbgProductBinding by lazy { DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_window_cbg_product, null, false) }

    init {
        contentView = binding.root
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.animationStyle = R.style.PopupWindowAnimStyle
        initView()
    }

    private val dismissRunnable = object : Runnable {
        override fun run() {
            cbgBubbleCallback?.onDismissBubble()
            dismiss()
        }
    }

    private fun initView() {
        // Tapping the bubble closes it without calling cbgBubbleCallback, because only the timeout
        // runnable calls onDismissBubble.
        binding.rlChatGroupChat.setOnClickListener {
            dismiss()
        }

        // Turns the arrow image 180 degrees from the direction its drawable is drawn in.
        binding.ivArrow.rotation = 180f
    }

    /**
     * Reports a bar when the visible frame height differs from realHeight minus statusBarHeight.
     * For example, real 2400, status 80 and visible 2200 gives 2200 != 2320, so the result is
     * true. A null activity or a ClassCastException during the frame lookup returns false.
     */
    private fun isShowNavBar(activity: Activity?): Boolean {
        if (activity != null) {
            val rect = Rect()
            try {
                activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            } catch (e: ClassCastException) {
                e.printStackTrace()
                return false
            }
            val delta = realHeight - statusBarHeight
            return rect.height() != delta
        }
        return false
    }

    override fun dismiss() {
        super.dismiss()
        // Removing the runnable on every dismiss keeps a queued timeout from running against a
        // window that is already closed.
        binding.root.removeCallbacks(dismissRunnable)
    }

    val statusBarHeight: Int
        get() {
            var height = 0
            // Resolves a dimension id from the three Util.d results. getIdentifier returns 0 when
            // nothing matches, and the height then stays 0.
            val resourceId = activity.resources.getIdentifier(Util.d(""), Util.d(""), Util.d(""))
            if (resourceId > 0) {
                height = activity.resources.getDimensionPixelSize(resourceId)
            }
            return height
        }

    private val realHeight: Int
        get() {
            if (wm == null) {
                // The service is cast to WindowManager. getRealSize then gives the full display
                // size, and only y is used.
                wm = activity.getSystemService(Util.d("")) as WindowManager
            }
            val point = Point()
            wm!!.defaultDisplay.getRealSize(point)
            return point.y
        }

    fun show(context: Context?, view: View) {
        if (!this.isShowing) {
            try {
                var navBarHeight = 0
                if (isShowNavBar(activity)) navBarHeight = KeyboardUtils.getNavBarHeight(context)
                // The y offset is measured up from the bottom edge: nav bar height plus anchor
                // height plus 5 dp. For example, 0 + 120 + 15 px at 3x density gives 135, and x is
                // 0 from the end edge. Exceptions from showing are printed and swallowed.
                showAtLocation(view, Gravity.BOTTOM or Gravity.END, 0, (navBarHeight + view.height + DisplayUtil.dip2px(context, 5f)).toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posted after the try block whatever its outcome, on each show call made while the
            // bubble is not already showing.
            binding.root.postDelayed(dismissRunnable, MAX_SHOW_TIME)
        }
    }

}
