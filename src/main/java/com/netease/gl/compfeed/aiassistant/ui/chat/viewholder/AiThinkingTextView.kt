package com.netease.gl.compfeed.aiassistant.ui.chat.viewholder

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The hint line of a thinking row ("thinking…" or the tool step the answer is at).
 */
class AiThinkingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
