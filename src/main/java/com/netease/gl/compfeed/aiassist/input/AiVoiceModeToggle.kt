package com.netease.gl.compfeed.aiassist.input

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.netease.gl.compfeed.R

/** Switches the input bar between typing and holding to talk; shows the mode it switches to. */
class AiVoiceModeToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setVoiceMode(false)
    }

    fun setVoiceMode(isVoiceMode: Boolean) {
        setImageResource(if (isVoiceMode) R.drawable.ic_input_keyboard else R.drawable.ic_floating_mic_open)
    }

    fun setOnModeToggleClick(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
