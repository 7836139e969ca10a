package com.netease.gl.input

import android.content.Context
import android.util.AttributeSet

/**
 * The quick-phrase panel of the new chat input: the same panel as [QuickSpeechWidget], told of
 * its events through its own [Callback].
 */
class QuickSpeechWidgetV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : QuickSpeechWidget(context, attrs, defStyleAttr) {

    interface Callback {
        fun back()

        fun commit(action: String, index: Int, text: String)

        fun onEditDialogDismiss() {}
    }

    var callback: Callback? = null
        set(value) {
            field = value
            setCallback(value?.let { v ->
                object : QuickSpeechWidget.Callback {
                    override fun back() = v.back()

                    override fun commit(category: String?, wordIndex: Int, word: String?) =
                        v.commit(category.orEmpty(), wordIndex, word.orEmpty())

                    override fun onEditDialogDismiss() = v.onEditDialogDismiss()
                }
            })
        }
}
