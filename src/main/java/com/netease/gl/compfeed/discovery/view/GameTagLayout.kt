/*
 * Fills a horizontal row with at most tagCount game tag text views, each inflated from a layout
 * the caller can choose. addGameTags clears the row, stores that layout for the two helpers, trims
 * the list and then picks a path by the current width. Once the view has a width, only tags that
 * fit are added; before that, every trimmed tag is added without clipping. Tag widths are
 * estimated from the text with a private Paint set to 10dp, not measured from the inflated views.
 */
package com.netease.gl.compfeed.discovery.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil

class GameTagLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : LinearLayout(context, attrs, defAttr) {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val paint = Paint()
    @LayoutRes
    private var tagsLayoutRes: Int = R.layout.item_game_recommend_tag

    init {
        orientation = HORIZONTAL
        paint.textSize = DisplayUtil.dip2px(context, 10f).toFloat()
    }

    /**
     * Values of zero or less are ignored, so the limit keeps its previous value (3 by default).
     */
    var tagCount: Int = 3 /*展示game标签的限制*/
        set(value) {
            if (value > 0) {
                field = value
            }
        }

    fun addGameTags(tags: ArrayList<String>, @LayoutRes tagsLayoutRes: Int = R.layout.item_game_recommend_tag) {
        if (!PatchProxy.proxy(arrayOf<Any?>(tags, tagsLayoutRes), this, changeQuickRedirect, false, 28232, arrayOf<Class<*>>(ArrayList::class.java, Int::class.java), Void.TYPE).isSupported) {
            removeAllViews()
            // Stored before either helper runs, because both inflate from this field rather than
            // from the parameter.
            this.tagsLayoutRes = tagsLayoutRes

            // For example, five tags with tagCount 3 keep the first three; a list at or under the
            // limit is used as is.
            val targetTag: List<String> = if (tags.size > tagCount) tags.subList(0, tagCount) else tags
            // width is still 0 before the first layout pass, so a row filled that early gets every
            // trimmed tag without any width check.
            if (width > 0) {
                addTagsClip(targetTag)
            } else {
                addTagsInner(targetTag)
            }
        }
    }

    /*
    因到此次之前未知容器宽度，根据容器宽度裁剪标签内容
    */
    private fun addTagsClip(targetTag: List<String>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(targetTag), this, changeQuickRedirect, false, 28235, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            // measuredWidth is the budget; each added tag and its trailing gap are taken out of it
            // in list order.
            var remainingWidth = measuredWidth.toFloat()
            targetTag.forEach {
                // Estimated width is the text width at the 10dp text size plus a fixed 10dp.
                val viewWidth = paint.measureText(it) + DisplayUtil.dip2px(context, 10f)
                // Width is only consumed when the tag actually fits
                val widthAfterTag = remainingWidth - viewWidth
                // A tag that does not fit is skipped, but later, shorter tags can still be added.
                // Example, with 5dp = 10px: 200 remaining and an 80 tag leave 120, then 110 after
                // the gap; a following 130 tag is skipped.
                if (widthAfterTag > 0) {
                    val tagItemView = LayoutInflater.from(context).inflate(tagsLayoutRes, null) as TextView
                    tagItemView.text = it
                    addView(tagItemView)
                    remainingWidth = widthAfterTag - DisplayUtil.dip2px(context, 5f)
                }
            }
        }
    }

    private fun addTagsInner(targetTag: List<String>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(targetTag), this, changeQuickRedirect, false, 28234, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            targetTag.forEach {
                val tagItemView = LayoutInflater.from(context).inflate(tagsLayoutRes, null) as TextView
                tagItemView.text = it
                addView(tagItemView)
            }
        }
    }
}
