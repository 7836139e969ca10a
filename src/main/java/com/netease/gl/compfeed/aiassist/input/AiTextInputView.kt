package com.netease.gl.compfeed.aiassist.input

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * The input bar's text field. [onTouched] runs on a touch down and may refuse the touch (true: the
 * touch is consumed, no focus); [onTextChanged] and [onFocusChange] report edits and focus.
 */
class AiTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var onTouched: (() -> Boolean)? = null
    var onTextChanged: ((String) -> Unit)? = null
    var onFocusChange: ((Boolean) -> Unit)? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                this@AiTextInputView.onTextChanged?.invoke(s?.toString().orEmpty())
            }
        })
        setOnFocusChangeListener { _, hasFocus -> onFocusChange?.invoke(hasFocus) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN && onTouched?.invoke() == true) {
            return true
        }
        return super.onTouchEvent(event)
    }
}
