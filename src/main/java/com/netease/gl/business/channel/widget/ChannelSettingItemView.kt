/*
 * A settings row that merges a title, a description and an arrow into this ConstraintLayout, set
 * up from the csiv_title, csiv_desc and csiv_show_arrow XML attributes. Child views are found
 * lazily on first access, which happens in init after inflation. The setters hide blank text and
 * show or remove the arrow.
 */
package com.netease.gl.business.channel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.gl.im.R

import com.netease.gl.glbase.ui.util.DisplayUtil

class ChannelSettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs once on first access and is then cached, so it relies on the merge layout
     * already being inflated.
     */
    private val tvTitleDelegate = lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvDescDelegate = lazy { findViewById<TextView>(R.id.tv_desc) }
    private val vArrowDelegate = lazy { findViewById<View>(R.id.v_arrow) }

    init {
        LayoutInflater.from(context).inflate(R.layout.merge_channel_setting_item, this, true)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ChannelSettingItemView)
        setTitle(typeArray.getString(R.styleable.ChannelSettingItemView_csiv_title))
        setDesc(typeArray.getString(R.styleable.ChannelSettingItemView_csiv_desc))
        // The arrow is shown unless the attribute is explicitly false.
        showArrow(typeArray.getBoolean(R.styleable.ChannelSettingItemView_csiv_show_arrow, true))
        typeArray.recycle()

        // This overrides any padding from XML: 16dp on the left and right, and zero on the top and
        // bottom.
        DisplayUtil.dp2px(context, 16f).let { padding -> setPadding(padding, 0, padding, 0) }
    }

    val tvTitle: TextView
        get() {
            return tvTitleDelegate.value
        }

    val tvDesc: TextView
        get() {
            return tvDescDelegate.value
        }

    val vArrow: View
        get() {
            return vArrowDelegate.value
        }

    fun setTitle(title: String?) {
        setText(tvTitle, title)
    }

    fun setDesc(desc: String?) {
        setText(tvDesc, desc)
    }

    fun setText(view: TextView, text: String?) {
        // Blank text such as "  " makes the view INVISIBLE, so it keeps its space and the row does
        // not shift. The old text stays set.
        if (text == null || text.isBlank()) {
            view.visibility = INVISIBLE
        } else {
            view.visibility = VISIBLE
            view.text = text
        }
    }

    fun showArrow(show: Boolean) {
        vArrow.visibility = if (show) VISIBLE else GONE
    }
}
