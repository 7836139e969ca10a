package com.netease.gl.compfeed.cbg.zone.tab

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.cc.svgaplayer.SVGACallback
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.libmediabase.imageloader.ImageLoader

/** One button of the cbg zone's bottom tab bar: its icon (picture, url or SVGA), title and new-count badge. */
class CbgTabViewHolder(val itemView: View) {
    private val icon: SVGAImageView = itemView.findViewById(R.id.cbg_tab_icon)
    private val title: TextView = itemView.findViewById(R.id.cbg_tab_title)
    private val count: TextView = itemView.findViewById(R.id.cbg_tab_count)
    private val redDot: View = itemView.findViewById(R.id.cbg_tab_red_dot)

    fun setText(text: String?) {
        title.text = text
    }

    fun setTextColor(colorRes: Int) {
        title.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
    }

    /** The url's picture when there is one, the resource until it comes and when it fails. */
    fun setIcon(iconRes: Int, iconUrl: String?) {
        if (TextUtils.isEmpty(iconUrl)) {
            icon.setImageResource(iconRes)
        } else {
            ImageLoader.with(itemView.context)
                .load(iconUrl)
                .placeholder(iconRes)
                .into(icon)
        }
    }

    fun setIconSvga(drawable: SVGADrawable, callback: SVGACallback) {
        icon.loops = 1
        icon.callback = callback
        icon.setImageDrawable(drawable)
        icon.startAnimation()
    }

    fun stopIconSvga() {
        if (icon.isAnimating) {
            icon.callback = null
            icon.stopAnimation()
        }
    }

    fun setIconAlpha(alpha: Float) {
        icon.alpha = alpha
    }

    /** A positive count shows the number ("99+" above 99); otherwise the red dot shows when asked. */
    fun updateNewCount(newCount: Int, showRedDot: Boolean) {
        if (newCount > 0) {
            count.visibility = View.VISIBLE
            count.text = if (newCount > 99) "99+" else newCount.toString()
            redDot.visibility = View.GONE
        } else {
            count.visibility = View.GONE
            redDot.visibility = if (showRedDot) View.VISIBLE else View.GONE
        }
    }
}
