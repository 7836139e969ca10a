/*
 * Shows a bottom-sheet dialog with one text field for adding or editing a quick-speech word, plus
 * a live count of the characters left. Callers build it, call setText and setInputCallback in
 * either order, then show it. Text given before onCreate is kept in initialText and copied into
 * the field once the views exist. The right button passes the trimmed text to the callback and
 * leaves the dialog open. The left button and dismiss close the dialog and hide the keyboard. Each
 * method first asks PatchProxy whether a redirect handles the call, and returns early if it does.
 */
package com.netease.gl.common.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.glbase.util.textwatcher.LengthTextWatcher
import com.netease.gl.im.R
import com.netease.xcrash.Util
import inputmethod.InputMethodUtil
import tracking.ViewClickTracker
import kotlin.jvm.functions.Function1

/**
 * isEditMode only chooses the title string; both buttons behave the same in either mode.
 */
class QuickSpeechEditWordDialog(
    activity: Activity,
    private val isEditMode: Boolean = false,
) : SafeBottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Gets the trimmed, non-empty text on a right-button click; while it is null, that click does
     * nothing after the empty check.
     */
    private var inputCallback: ((text: String) -> Unit)? = null
    /**
     * These view fields stay null until onCreate binds them, so every use goes through a safe
     * call.
     */
    private var editInput: EditText? = null
    private var tvLimitCount: TextView? = null
    private var layoutLeft: ImageView? = null
    private var layoutRight: ImageView? = null
    private var tvTitle: TextView? = null
    private var rootLayout: ViewGroup? = null
    /**
     * Holds text passed to setText before the views exist, and is applied again whenever onCreate
     * runs.
     */
    private var initialText: String? = null

    companion object {
        /**
         * Passed to LengthTextWatcher as the length limit behind the remaining-character counter.
         */
        private const val LIMIT_LENGTH = 60

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the redirect reports isSupported, the whole setup is skipped and no views or
        // listeners are bound.
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                13209,
                arrayOf(Bundle::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        setContentView(R.layout.dialog_quick_speech_edit_word)
        super.onCreate(savedInstanceState)
        // ADJUST_NOTHING keeps the window from resizing for the keyboard, so the bottom padding
        // set below is the only room kept, and it is measured once, here.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        behavior.isFitToContents = true
        editInput = findViewById(R.id.edit_input)
        tvLimitCount = findViewById(R.id.tv_limit_count)
        layoutLeft = findViewById(R.id.layout_left)
        layoutRight = findViewById(R.id.layout_right)
        tvTitle = findViewById(R.id.tv_title)
        rootLayout = findViewById(R.id.root_layout)
        rootLayout?.setPadding(0, 0, 0, InputMethodUtil.getBottomInset(context))
        tvTitle?.text = when (isEditMode) {
            true -> context.getString(R.string.quick_speech_edit_word)
            false -> context.getString(R.string.quick_speech_add_word)
        }
        layoutLeft?.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    13217,
                    arrayOf(View::class.java), Void.TYPE).isSupported) return@setOnClickListener
            dismiss()
        }
        layoutRight?.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    13218,
                    arrayOf(View::class.java), Void.TYPE).isSupported) return@setOnClickListener
            // Whitespace is trimmed before the emptiness check, so input made only of spaces shows
            // the tip toast instead of reaching the callback.
            val text = editInput?.text?.toString()?.trim() ?: ""
            if (StringUtil.isEmptyOrNull(text)) {
                ToastUtil.showToast(context, context.getString(R.string.quick_speech_empty_input_tip))

            } else {
                // The dialog stays open after the callback; closing it is left to the caller.
                inputCallback?.invoke(text)
            }
        }
        // The watcher is attached before the initial text is set, so that setText fires
        // afterTextChanged and the counter shows the right remaining count at once.
        limitInput()
        initialText?.let { text ->
            editInput?.setText(text)
            // Puts the cursor at the end; for example, a 5-character initial text puts the
            // selection at index 5.
            editInput?.setSelection(text.length)
        }
    }

    fun setInputCallback(inputCallback: (text: String) -> Unit) {
        if (PatchProxy.proxy(arrayOf(inputCallback),
                this,
                changeQuickRedirect,
                false,
                13213,
                arrayOf(Function1::class.java), Void.TYPE).isSupported) return
        this.inputCallback = inputCallback
    }

    /**
     * Before onCreate, editInput is null and only initialText is stored. Afterwards the field is
     * also updated directly, which does not move the cursor.
     */
    fun setText(text: String) {
        if (PatchProxy.proxy(arrayOf(text),
                this,
                changeQuickRedirect,
                false,
                13214,
                arrayOf(String::class.java), Void.TYPE).isSupported) return
        this.initialText = text
        this.editInput?.setText(text)
    }

    private fun limitInput() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13212, arrayOf<Class<*>>(),
                Void.TYPE).isSupported) return
        // The starting label comes from Util.d and is replaced on the first text change.
        tvLimitCount?.text = Util.d("")
        editInput?.let { editText ->
            editText.addTextChangedListener(object : LengthTextWatcher(LIMIT_LENGTH, editText) {
                // Counts UTF-16 units through String.length, so null counts as 0 and a surrogate
                // pair counts as 2.
                override fun defineLength(input: String?): Int {
                    val monitor = PatchProxy.proxy(arrayOf(input), this, changeQuickRedirect, false,
                        13216,
                        arrayOf(String::class.java), Int::class.java)
                    if (monitor.isSupported) {
                        return monitor.result as Int
                    }
                    return input?.length ?: 0
                }

                override fun afterTextChanged(s: Editable) {
                    if (PatchProxy.proxy(arrayOf(s),
                            this,
                            changeQuickRedirect,
                            false,
                            13215,
                            arrayOf(Editable::class.java), Void.TYPE).isSupported) return
                    // The parent watcher runs first, so its own handling of the text is done
                    // before the remaining count is read back from the field.
                    super.afterTextChanged(s)
                    val input = mEditText.text?.toString() ?: ""
                    val currentLen = defineLength(input)
                    // Remaining is the watcher's limit minus the current length; with a limit of
                    // LIMIT_LENGTH (60) and 15 characters typed, the label shows 45.
                    val limitLength = mLitmitLength - currentLen
                    tvLimitCount?.text = limitLength.toString()
                }
            })
        }
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13210, arrayOf<Class<*>>(),
                Void.TYPE).isSupported) return
        super.show()
        editInput?.let { editText ->
            editText.post {
                if (PatchProxy.proxy(arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        13219,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) return@post
                InputMethodUtil.showSoftInput(context, editText)
            }
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13211,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Hides the keyboard before super.dismiss, while the field is still attached to the
        // window.
        editInput?.let { editText ->
            InputMethodUtil.hideSoftInput(context, editText)
        }
        super.dismiss()
    }
}
