package com.netease.gl.compfeed.creation.catalog.trending.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.model.TrendingTag
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * The row of comment tags over a score page's comment list (layout_score_detail_comment_ai_header): one chip
 * per tag, the chip of [selectedTag] highlighted in the theme colors; a tap goes to the tag-click listener,
 * and the page decides the selection.
 */
class ScoreTagScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var tags: List<TrendingTag> = emptyList()
    private var onTagClickListener: ((TrendingTag) -> Unit)? = null
    private var startColor = ContextCompat.getColor(context, R.color.gl_color_text_17171B)
    private var endColor = startColor
    private val normalTextColor = ContextCompat.getColor(context, R.color.color_3C3C43_alpha_60)

    /** The page the bar sits on, kept for the tag logs of its callers. */
    private var logPageId: String? = null

    /** The id of the highlighted tag, null for none. */
    var selectedTag: String? = null
        set(value) {
            field = value
            render()
        }

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setLogPageId(pageId: String?) {
        logPageId = pageId
    }

    /** Colors ("#RRGGBB" strings) of the selected chip's gradient; a missing or bad value keeps the current one. */
    fun setThemeColors(start: String?, end: String?) {
        startColor = parseColor(start) ?: startColor
        endColor = parseColor(end) ?: endColor
        render()
    }

    fun setOnTagClickListener(listener: ((TrendingTag) -> Unit)?) {
        onTagClickListener = listener
    }

    fun setTags(tags: List<TrendingTag>) {
        this.tags = tags
        render()
    }

    private fun render() {
        row.removeAllViews()
        val padH = DisplayUtil.dip2px(context, 12f)
        val padV = DisplayUtil.dip2px(context, 5f)
        val gap = DisplayUtil.dip2px(context, 8f)
        tags.forEach { tag ->
            val selected = tag.id != null && tag.id == selectedTag
            val chip = TextView(context).apply {
                text = tag.labelName.orEmpty()
                gravity = Gravity.CENTER
                setPadding(padH, padV, padH, padV)
                setTextColor(if (selected) Color.WHITE else normalTextColor)
                typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    if (selected) intArrayOf(startColor, endColor) else intArrayOf(0x0F000000, 0x0F000000)
                ).apply { cornerRadius = DisplayUtil.dip2px(context, 14f).toFloat() }
                setOnClickListener { onTagClickListener?.invoke(tag) }
            }
            val lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.marginEnd = gap
            row.addView(chip, lp)
        }
    }

    private fun parseColor(value: String?): Int? =
        value?.takeIf { it.isNotBlank() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
