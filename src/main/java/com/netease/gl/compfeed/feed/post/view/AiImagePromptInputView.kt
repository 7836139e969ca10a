/*
 * Hosts the prompt editor for AI image generation, wiring the close, reset and generate buttons to
 * caller-supplied callbacks. Before any length checking happens, the owner must call
 * initPromptEditLimit, which loads the limit on the IO dispatcher and then installs the text
 * watcher on the main thread. The watcher reads the shared promptLengthLimit field on every edit
 * to refresh the counter label and to show a toast when the limit is passed.
 */
package com.netease.gl.compfeed.feed.post.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.netease.gl.compfeed.databinding.LayoutPromptInputViewBinding
import com.netease.gl.compfeed.input.InputUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ConvertUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.textwatcher.LengthTextWatcher
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiImagePromptInputView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {

    /**
     * Holds 120 until initPromptEditLimit replaces it, and the length watcher is never installed
     * before that happens.
     */
    private var promptLengthLimit: Int = 120

    /**
     * Called only with non-empty text, because the generate button shows a toast instead when the
     * editor is empty.
     */
    var onGenerate: ((prompt: String) -> Unit)? = null
    var onHidePromptEdit: (() -> Unit)? = null

    /**
     * Read on each access, so it always reflects the editor's current text, and a hint never
     * counts as text.
     */
    private val promptText: String
        get() {
            return dataBinding.etPrompt.text.toString()
        }

    private val dataBinding: LayoutPromptInputViewBinding

    init {
        dataBinding = LayoutPromptInputViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        dataBinding.ivClose.setOnClickListener {
            onHidePromptEdit?.invoke()
        }
        dataBinding.tvReset.setOnClickListener {
            resetPrompt()
        }
        dataBinding.btnAiGenerate.setOnClickListener {
            val prompt = promptText
            if (TextUtils.isEmpty(prompt)) {
                ToastUtil.showToast(context, Util.d(""))
            } else {
                onGenerate?.invoke(prompt)
            }
        }
    }

    private fun resetPrompt() {
        dataBinding.etPrompt.setText("")
    }

    /**
     * Adds one new watcher on every call and never removes one.
     */
    @SuppressLint("")
    private fun setPromptEditLimit() {
        dataBinding.etPrompt.addTextChangedListener(object :
            LengthTextWatcher(promptLengthLimit, dataBinding.etPrompt) {
            override fun afterTextChanged(str: Editable) {
                super.afterTextChanged(str)
                // Checks the text handed to this callback and shows a toast only when the length
                // is strictly greater than the limit.
                if (defineLength(str.toString()) > promptLengthLimit) {
                    ToastUtil.showToast(context, Util.d(""))
                }
                // Measures again from the editor itself, after the base watcher has run, so the
                // counter shows what the editor holds now.
                val strLen = defineLength(mEditText.getText().toString())
                // Builds the counter from the format pattern with the limit appended, then fills
                // in the current length.
                val value = String.format(Util.d("") + promptLengthLimit, strLen.toString())
                val sb = SpannableString(value)
                try {
                    // The colour span is applied only at or above the limit: with a limit of 120,
                    // a length of 119 stays plain and 120 is coloured.
                    if (strLen >= promptLengthLimit) {
                        val len0 = value.indexOf(Util.d(""), 0)
                        sb.setSpan(
                            ForegroundColorSpan(Color.parseColor(Util.d(""))), 0, len0,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                dataBinding.tvPromptCount.text = sb
            }

            // Counts UTF-16 chars, so "ab" is 2.
            override fun defineLength(str: String): Int {
                return str.length
            }
        })
    }

    fun hideKeyboard() {
        InputUtils.showKeyboard(dataBinding.etPrompt, false)
    }

    /**
     * Runs on the owner's lifecycle scope, so a load still pending when that lifecycle is
     * destroyed is cancelled.
     */
    fun initPromptEditLimit(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            // The limit comes from the remote app config (id 270), falling back to 120
            promptLengthLimit = withContext(Dispatchers.IO) {
                ConvertUtils.parseInt(
                    JsonUtil.fromJson(
                        Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 270)?.extString,
                        Map::class.java
                    )?.get(
                        Util.d("")
                    )?.toString() ?: Util.d(""), 120
                )
            }
            // Installed only after the limit is loaded, so the watcher and counter use the loaded
            // value.
            setPromptEditLimit()
        }
    }

    fun setDefaultPrompt(text: String?) {
        // Changes only the hint, so an untouched editor still counts as empty when generate is
        // pressed.
        dataBinding.etPrompt.hint = text
    }

    fun showKeyboardAndFocus(){
        dataBinding.etPrompt.requestFocus()
        // Moves the caret to the end of any existing text before the keyboard opens.
        dataBinding.etPrompt.setSelection(dataBinding.etPrompt.text.length)
        InputUtils.showKeyboard(dataBinding.etPrompt, true)
    }
}
