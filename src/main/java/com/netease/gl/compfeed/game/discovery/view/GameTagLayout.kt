/*
 * Shows up to tagCount text tags in one horizontal row, each inflated from a layout resource.
 * addGameTags clears the row and trims the list to tagCount. If the view already has a width, it
 * drops any tag whose estimated width would not fit; before layout it adds them all. Widths are
 * estimated with a Paint set to 10dp text, not by measuring the inflated views.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.ui.util.DisplayUtil

class GameTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    @LayoutRes
    private var tagsLayoutRes : Int = R.layout.item_game_recommend_tag
    /**
     * Used only to measure tag text for the fit check; init sets its text size.
     */
    private val paint = Paint()
    var tagCount = 3
        set(value) {
            // Zero or negative values are ignored, so the previous count stays.
            if (value > 0) {
                field = value
            }
        }
    init {
        orientation = HORIZONTAL
        val textPixelSize = DisplayUtil.dip2px(context, 10f).toFloat()
        paint.apply { textSize = textPixelSize }
    }

    private fun addTagsInner(list: List<String>) {
        for (str in list) {
            // Inflated without a parent, so the root layout params in the resource are dropped and
            // addView applies default LinearLayout params.
            val tv: TextView =
                LayoutInflater.from(context).inflate(tagsLayoutRes, null) as TextView
            tv.text = str
            addView(tv)
        }
    }


    private fun addTagsClip(list: List<String>) {
        // Example with 10dp = 20px and 5dp = 10px: measuredWidth is 300px and an 80px text takes
        // 100px, leaving 200, so the tag is added and 190 remains. A 200px text then needs 220,
        // which leaves -30, so it is skipped.
        var remainWidth = measuredWidth.toFloat()
        for (str in list) {
            val textWidth : Float = paint.measureText(str)
            val tagViewWidth = textWidth + DisplayUtil.dip2px(context, 10f)
            // Tags that do not fit are skipped; the remaining width is kept for the next ones
            val leftWidth = remainWidth - tagViewWidth
            if (leftWidth > 0) {
                val tv: TextView =
                    LayoutInflater.from(context).inflate(tagsLayoutRes, null) as TextView
                tv.text = str
                addView(tv)
                // The 5dp is reserved as spacing before the next tag.
                remainWidth = leftWidth - DisplayUtil.dip2px(context, 5f)
            }
        }
    }

    fun addGameTags(list : ArrayList<String>, @LayoutRes tagsLayoutRes: Int = R.layout.item_game_recommend_tag) {
        // 再次调用时需要清一遍
        removeAllViews()
        this.tagsLayoutRes = tagsLayoutRes
        var realList: List<String> = list
        if (list.size > tagCount) {
            realList = list.subList(0, tagCount)
        }
        // Width is 0 before the first layout pass, so there is nothing to clip against yet.
        if (width > 0) {
            addTagsClip(realList)
        } else {
            addTagsInner(realList)
        }
    }
}
