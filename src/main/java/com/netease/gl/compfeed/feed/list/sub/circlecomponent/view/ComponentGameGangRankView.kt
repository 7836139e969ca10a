/*
 * Shows a key text and a value text. The value is inserted into a string resource and marked with
 * color and size spans. Both colors are parsed once, when the view is constructed. setData can be
 * called repeatedly, because it builds a new spanned string on every call.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.R.id as Id
import com.netease.xcrash.Util

class ComponentGameGangRankView @JvmOverloads constructor(context : Context, attrs: AttributeSet? = null, def : Int = 0) : FrameLayout(context, attrs, def){

    private val highlightColor = Color.parseColor(Util.d(""))
    private val defaultColor = Color.parseColor(Util.d(""))
    private val tvConfigValue : TextView?
    private val tvConfigKey : TextView?
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_game_gang_rank, this, true)
        tvConfigValue = view.findViewById(Id.tvConfigValue)
        tvConfigKey = view.findViewById(Id.tvConfigKey)
    }

    fun setData(configKey : String, configValue : String){
        val spannableString = SpannableString(context.getString(R.string.gl_game_gang_config, configValue))
        // A value equal to the compared string is drawn in defaultColor, and any other value in
        // highlightColor.
        val colorSpan = if(configValue == Util.d("")) ForegroundColorSpan(defaultColor) else ForegroundColorSpan(highlightColor)
        // The spans cover index 2 up to 2 plus the value length, which assumes the formatted
        // resource places configValue at offset 2. For "15" the range is 2 to 4.
        spannableString.setSpan(colorSpan, 2, 2 + configValue.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Scales the value characters to about 4/3 of the TextView's text size, so with 12sp text
        // the value shows at 16sp.
        spannableString.setSpan(RelativeSizeSpan(1.3333333333f), 2, 2 + configValue.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvConfigKey?.text = configKey
        tvConfigValue?.text = spannableString
    }
}
