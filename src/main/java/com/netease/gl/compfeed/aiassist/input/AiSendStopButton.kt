package com.netease.gl.compfeed.aiassist.input

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.aiassist.entity.CardTheme

/**
 * The input bar's right button: send (NORMAL, dimmed when there is nothing to send), stop
 * (GENERATING), dimmed send (RATE_LIMITED); hidden in VOICE_MODE. A valid card theme tints it.
 */
class AiSendStopButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var state: AiInputState = AiInputState.NORMAL
        private set

    fun setState(state: AiInputState, enabled: Boolean = true) {
        this.state = state
        visibility = if (state == AiInputState.VOICE_MODE) GONE else VISIBLE
        setImageResource(if (state == AiInputState.GENERATING) R.drawable.ic_comment_audio_stop else R.drawable.ic_dialog_role_card_send)
        val active = when (state) {
            AiInputState.GENERATING -> true
            AiInputState.RATE_LIMITED -> false
            else -> enabled
        }
        isEnabled = active
        alpha = if (active) 1f else DISABLED_ALPHA
    }

    /** Nothing to send. */
    fun setDisabled() {
        setState(AiInputState.NORMAL, false)
    }

    /** Empty input but a suggested question in the hint: the button sends that question. */
    fun setHasHintQuestion(hasHintQuestion: Boolean) {
        setState(AiInputState.NORMAL, hasHintQuestion)
    }

    fun setCardTheme(theme: CardTheme) {
        val color = theme.takeIf { it.isValid() }?.lightThemeColor()?.trim()
        imageTintList = color?.let { ColorStateList.valueOf(Color.parseColor(it)) }
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}
