/*
 * Places the guide's tip bubble once the popup has been laid out, drawing it below or above the
 * highlighted view depending on where the action button ended up.
 * PopupBindRoleGuide.setHighlightView registers it on actionIv's ViewTreeObserver and passes the
 * highlight's window position. It writes margins and backgrounds straight into the guide's
 * internal views.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil

class TipPositionListener(
        private val actionView: ImageView,
        private val guide: PopupBindRoleGuide,
        private val location: IntArray
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44746, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // Removing itself first makes this run once, so layouts triggered by the margin
            // changes below don't move the tip again.
            actionView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            (guide.tipLayout?.layoutParams as RelativeLayout.LayoutParams?)?.let { params ->
                val topMargin = location[1] + guide.highlightView.height + DisplayUtil.dip2px(guide.context, 8f)
                // Worked example, assuming dip2px multiplies by a density of 3: a highlight top of
                // 600px and height of 100px give a below-position of 724px. The bubble is 363px
                // tall, so the clash limit is 724+363+30=1117px. A button at 1000px flips the
                // bubble above to 600-387=213px; a button at 1200px leaves it at 724px.
                val tipHeight = DisplayUtil.dip2px(guide.context, 121f)
                val actionLocation = intArrayOf(0, 0)
                // A button not yet placed, or placed at the very top, reports 0, which the check
                // excludes, so the bubble then stays below.
                guide.actionIv?.getLocationInWindow(actionLocation)
                // 按钮落在下方气泡范围内时，将气泡绘制在高亮区域上方
                if (actionLocation[1] > 0 && actionLocation[1] < topMargin + tipHeight + DisplayUtil.dip2px(guide.context, 10f)) {
                    (guide.tipTv?.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = DisplayUtil.dip2px(guide.context, 47f)
                    params.topMargin = location[1] - DisplayUtil.dip2px(guide.context, 129f)
                    guide.tipLayout?.background = ContextCompat.getDrawable(guide.context, R.drawable.bg_bind_role_guide_tip_top)
                } else {
                    (guide.tipTv?.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = DisplayUtil.dip2px(guide.context, 82f)
                    params.topMargin = topMargin
                    guide.tipLayout?.background = ContextCompat.getDrawable(guide.context, R.drawable.bg_bind_role_guide_tip)
                }
                // The bubble is made visible only after its final margin and background are set,
                // so it never appears at the layout's default position.
                guide.tipLayout?.layoutParams = params
                guide.tipLayout?.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
