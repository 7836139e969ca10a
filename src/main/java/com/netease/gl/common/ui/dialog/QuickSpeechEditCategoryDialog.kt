/*
 * Presents a bottom sheet where the user enters a quick-speech category name, with a counter of
 * characters left against LIMIT_LENGTH, and hands the result to a callback. setHint and
 * setInputCallback may be called before the dialog is created. The hint is kept in defaultHint and
 * applied in onCreate, which also binds the views, wires the two buttons and installs the length
 * watcher. show() opens the sheet and then raises the keyboard, and dismiss() hides the keyboard
 * before closing. Confirming passes the trimmed text, or the trimmed hint when the text is blank,
 * to inputCallback; if both are empty, a toast appears instead.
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
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.glbase.util.textwatcher.LengthTextWatcher
import com.netease.gl.im.R
import com.netease.xcrash.Util
import inputmethod.InputMethodUtil
import kotlin.jvm.functions.Function1
import tracking.ViewClickTracker

/**
 * Desc: 添加/编辑快捷语分类名弹框
 */
class QuickSpeechEditCategoryDialog(activity: Activity) :
    SafeBottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme) {

    companion object {
        /**
         * This limit is handed to LengthTextWatcher, and the counter shows it minus the current
         * length, so typing "abc" leaves 5.
         */
        private const val LIMIT_LENGTH = 8

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var editInput: EditText? = null
    private var tvLimitCount: TextView? = null
    private var layoutLeft: ImageView? = null
    private var layoutRight: ImageView? = null
    private var tvTitle: TextView? = null
    private var rootLayout: ViewGroup? = null
    private var inputCallback: ((content: String) -> Unit)? = null
    /**
     * This value is kept so a hint set before onCreate survives until editInput exists, and it is
     * reused as the confirmed value when the input is blank.
     */
    private var defaultHint: String? = null

    /**
     * 限制输入
     */
    private fun limitInput() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13195,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // This is only the initial counter text; the watcher below replaces it once the text first
        // changes.
        tvLimitCount?.text = Util.d("")
        editInput?.let { input ->
            input.addTextChangedListener(object :
                LengthTextWatcher(LIMIT_LENGTH, input) {
                // The length is a plain character count, and null counts as 0, unless a patch
                // supplies the number.
                override fun defineLength(s: String?): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf(s),
                        this,
                        changeQuickRedirect,
                        false,
                        13199,
                        arrayOf(String::class.java),
                        Int::class.java
                    )
                    return if (result.isSupported) {
                        result.result as Int
                    } else s?.length ?: 0
                }

                override fun afterTextChanged(s: Editable?) {
                    if (PatchProxy.proxy(
                            arrayOf(s),
                            this,
                            changeQuickRedirect,
                            false,
                            13198,
                            arrayOf(Editable::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }

                    // super runs first and the text is then read back from mEditText, so the
                    // counter reflects whatever the base watcher left in the field. For example,
                    // with the limit of 8 and the content "abcde", the counter shows 3.
                    super.afterTextChanged(s)
                    val content = mEditText.text?.toString() ?: ""
                    val limitLength = mLitmitLength
                    val currentLength = defineLength(content)
                    tvLimitCount?.text = (limitLength - currentLength).toString()
                }
            })
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13194,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The keyboard is hidden before super.dismiss(), while the input is still attached to the
        // dialog's window.
        editInput?.let { InputMethodUtil.hideSoftInput(context, it) }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                13192,
                arrayOf(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The layout is set before super.onCreate, and the findViewById lookups below run after
        // both, so they find the inflated views.
        setContentView(R.layout.dialog_quick_speech_edit_category)
        super.onCreate(savedInstanceState)
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        behavior.isFitToContents = true

        editInput = findViewById<EditText?>(R.id.edit_input)
        tvLimitCount = findViewById(R.id.tv_limit_count)
        layoutLeft = findViewById(R.id.layout_left)
        layoutRight = findViewById(R.id.layout_right)
        tvTitle = findViewById(R.id.tv_title)
        rootLayout = findViewById(R.id.root_layout)
        rootLayout?.setPadding(0, 0, 0, InputMethodUtil.getNavigationBarHeight(context))
        // The title is always the add-category string, whatever the caller uses the dialog for.
        tvTitle?.text = context.getString(R.string.quick_speech_add_category)

        layoutLeft?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(
                        arrayOf(view),
                        this,
                        changeQuickRedirect,
                        false,
                        13200,
                        arrayOf(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }

                dismiss()
            }
        })
        layoutRight?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(
                        arrayOf(view),
                        this,
                        changeQuickRedirect,
                        false,
                        13201,
                        arrayOf(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }

                // Falls back to the hint when the input is left empty
                val content = editInput?.text?.toString()?.trim()
                    ?.takeUnless { StringUtil.isEmptyOrNull(it) } ?: defaultHint?.trim() ?: ""
                // Example: an input of "  " trims to empty, so the trimmed hint is used instead.
                // With no hint either, content becomes "" and the toast is shown. This button
                // never calls dismiss(), so the sheet stays open after the callback runs.
                if (StringUtil.isEmptyOrNull(content)) {
                    ToastUtil.showToast(
                        context,
                        context.getString(R.string.quick_speech_empty_input_tip)
                    )
                } else {
                    inputCallback?.invoke(content)
                }
            }
        })

        // This applies a hint that setHint stored while editInput was still null. limitInput must
        // come after the views are bound, because it attaches its watcher to editInput.
        defaultHint?.let { editInput?.hint = it }
        limitInput()
    }

    fun setHint(hint: String) {
        if (PatchProxy.proxy(
                arrayOf(hint),
                this,
                changeQuickRedirect,
                false,
                13197,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The hint is stored even before the views exist. Until onCreate runs, the ?. call leaves
        // the field untouched.
        defaultHint = hint
        editInput?.hint =  hint
    }

    fun setInputCallback(inputCallback: (content: String) -> Unit) {
        if (PatchProxy.proxy(
                arrayOf(inputCallback),
                this,
                changeQuickRedirect,
                false,
                13196,
                arrayOf(Function1::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        this.inputCallback = inputCallback
    }

    override fun show() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13193,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // super.show() comes first because on the first show it runs onCreate, which creates
        // editInput. Posting the keyboard request defers it until the input is attached and laid
        // out.
        super.show()
        editInput?.let { input ->
            input.post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(
                            arrayOf(),
                            this,
                            changeQuickRedirect,
                            false,
                            13202,
                            arrayOf(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }

                    InputMethodUtil.showSoftInput(context, input)
                }
            }
            )
        }
    }
}
