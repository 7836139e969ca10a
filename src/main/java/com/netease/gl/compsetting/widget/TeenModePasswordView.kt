/*
 * A four-slot numeric code entry view. Typing goes into etCode, and a TextWatcher parses the text
 * into the digit list codes. showCode then mirrors those digits into four TextViews, moves the
 * indicator under the next empty slot and reports the raw text to onCodeChangedListener. The
 * indicator timer runs while the view is attached and is disposed on detach. switchKeyBoard moves
 * focus to etCode and shows or hides the soft keyboard for it.
 */
package com.netease.gl.compsetting.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView

import io.reactivex.Observable

import com.netease.gl.setting.databinding.MergeWidgetTeenModePasswordBinding
import com.netease.xcrash.Util

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class TeenModePasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    val CODE_SIZE = 4

    /**
     * First touched by the vCodes initializer during construction, so inflation into this layout
     * happens then.
     */
    private val binding by lazy {
        MergeWidgetTeenModePasswordBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val codes = ArrayList<Int>()

    var onCodeChangedListener: OnCodeChangedListener? = null

    private val vCodes = listOf<TextView>(
        binding.tv1,
        binding.tv2,
        binding.tv3,
        binding.tv4
    )

    private var indicatorDisposable: Disposable? = null

    init {
        binding.etCode.addTextChangedListener(object : TextWatcher{

            // Snapshot of the text before each edit, used to skip passes where the trimmed result
            // equals it. This also stops the recursion from setText("") below.
            var lastWord = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastWord = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(e: Editable?) {
                val input = e.toString().trim()
                if (lastWord != input){
                    if (!splitInput(input)){
                        // Invalid input clears the field and re-enters this watcher. For "12a",
                        // the inner pass sees "" differ from "12a" and calls setText("") again.
                        // The next pass sees "" equal "" and stops.
                        binding.etCode.setText("")
                    }
                    showCode()
                }
            }
        })
    }

    private fun showCode(){
        vCodes.forEachIndexed { index, textView ->
            val c = codes.getOrNull(index)
            textView.text = c?.toString() ?: ""
        }
        // For the input "123", slots 1 to 3 are filled, the indicator aligns to tv4, and the
        // listener gets ("123", false).
        if (codes.size < vCodes.size){
            binding.vIndicator.visibility = View.VISIBLE
            // Stopping first discards any held timer, so the start call below always creates a
            // fresh one.
            showIndicatorAnim(false)
            showIndicatorAnim(true)
            vCodes.getOrNull(codes.size)?.let { textView ->
                binding.vIndicator.layoutParams.let {
                    (it as? LayoutParams)?.let { lp ->
                        lp.removeRule(ALIGN_START)
                        lp.removeRule(ALIGN_END)
                        lp.addRule(ALIGN_START, textView.id)
                        lp.addRule(ALIGN_END, textView.id)
                        binding.vIndicator.layoutParams = lp
                    }
                }
            }
        } else {
            showIndicatorAnim(false)
            binding.vIndicator.visibility = View.INVISIBLE
        }
        val passwd = getPasswd()
        // Reports the EditText text rather than codes. It counts as finished only when that text
        // is exactly CODE_SIZE characters.
        onCodeChangedListener?.onCodeChanged(passwd, passwd.length == CODE_SIZE)
    }

    /**
     * Observable.timer emits once, so each start toggles the hovered state a single time after 600
     * ms. Any call that does not start a timer disposes and clears it, including show=true while
     * one is held.
     */
    private fun showIndicatorAnim(show: Boolean){
        if (show && indicatorDisposable == null){
            // Toggle the hovered state to make the indicator blink
            indicatorDisposable = Observable.timer(600L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.vIndicator.isHovered = !binding.vIndicator.isHovered
                }
        } else {
            indicatorDisposable?.dispose()
            indicatorDisposable = null
        }

    }

    /**
     * Rebuilds codes from scratch. Text longer than CODE_SIZE, or containing any non-digit, leaves
     * codes empty. Returns true only when at least one digit was kept, so "" and "12345" both
     * return false.
     */
    private fun splitInput(input: String?) : Boolean{
        val inputText = input ?: ""
        codes.clear()
        val tempList = ArrayList<Int>()
        if (inputText.length <= CODE_SIZE){
            for (char in inputText) {
                val code = char.toString().toIntOrNull()
                if (code == null){
                    tempList.clear()
                    break;
                } else {
                    tempList.add(code)
                }
            }
        }
        codes.addAll(tempList)
        return codes.size > 0
    }

    fun getPasswd() : String = binding.etCode.text.toString()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showIndicatorAnim(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        showIndicatorAnim(false)
    }

    fun switchKeyBoard(show:Boolean){
        // The soft keyboard is shown for the focused view, so focus is requested before
        // showSoftInput.
        val imm = context.getSystemService(Util.d("")) as InputMethodManager
        if (show){
            binding.etCode.requestFocus()
            imm.showSoftInput(binding.etCode, InputMethodManager.SHOW_IMPLICIT)
        } else {
            binding.etCode.clearFocus()
            imm.hideSoftInputFromWindow(binding.etCode.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    interface OnCodeChangedListener{

        fun onCodeChanged(code: String?, finished: Boolean)

    }
}
