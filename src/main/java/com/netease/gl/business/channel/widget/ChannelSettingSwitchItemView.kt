/*
 * A settings row with a title and a selectable check view, merged into this LinearLayout. It reads
 * only the title from the ChannelSettingItemView attribute set. The checked state lives in the
 * check view's selected flag, and setRadioStyle narrows that view and swaps its background.
 */
package com.netease.gl.business.channel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R

class ChannelSettingSwitchItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvTitleDelegate = lazy { findViewById<TextView>(R.id.tv_title) }
    private val vCheckDelegate = lazy { findViewById<View>(R.id.v_checkbox) }

    init {
        LayoutInflater.from(context).inflate(R.layout.merge_channel_setting_switch_item, this, true)
        // This reuses the ChannelSettingItemView styleable, so csiv_title sets the title here and
        // the other csiv attributes are ignored.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ChannelSettingItemView)
        setTitle(typeArray.getString(R.styleable.ChannelSettingItemView_csiv_title))
        typeArray.recycle()
    }

    val tvTitle: TextView
        get() {
            return tvTitleDelegate.value
        }

    val vCheck: View
        get() {
            return vCheckDelegate.value
        }

    fun setTitle(title: String?) {
        setText(tvTitle, title)
    }

    /**
     * There is no backing field: the state is vCheck.isSelected, and nothing in this class toggles
     * it on click.
     */
    var isChecked: Boolean
        get() {
            return vCheck.isSelected
        }
        set(checked) {
            vCheck.isSelected = checked
        }

    fun setText(view: TextView, text: String?) {
        if (text == null || text.isBlank()) {
            view.visibility = INVISIBLE
        } else {
            view.visibility = VISIBLE
            view.text = text
        }
    }

    fun setRadioStyle() {
        vCheck.layoutParams?.let {
            // Only the width changes, to 20dp. Without layout params nothing is resized, but the
            // background still changes.
            it.width = DisplayUtil.dip2px(context, 20f)
        }
        vCheck.setBackgroundResource(R.drawable.bg_channel_toggle_small)
    }

}
