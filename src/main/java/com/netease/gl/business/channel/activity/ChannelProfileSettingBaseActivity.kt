/*
 * Base screen for editing one line of channel text, which subclasses tailor through open hooks for
 * the title, hint, button label, length limit, content check and save action. onCreate inflates
 * the binding, reads the channel id, server id and starting text from the intent extras, and then
 * wires up the views. Each edit passes through a TextWatcher that rolls back edits over maxLimit,
 * refreshes the counter and enables or disables the save button. Tapping save is debounced and
 * checked for emptiness, length and checkContent. The trimmed text then goes to the environment
 * review service, whose callback either calls onSaveClickListener or shows envCheckFailToastText.
 */
package com.netease.gl.business.channel.activity

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.netease.gl.ImSdks
import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ChineseCharUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChannelSetNameBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.sdk.environment.bean.ReviewResult
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack
import com.netease.xcrash.Util
import kotlin.math.abs

/**
 * 频道设置通用 页面
 */
open class ChannelProfileSettingBaseActivity : GLActivity() {

    val binding: ActivityChannelSetNameBinding by lazy {
        ActivityChannelSetNameBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
    }

    val viewModel: ChannelOperateViewModel by lazy {
        getViewModel(ChannelOperateViewModel::class.java)
    }

    /**
     * The JVM names of the generated accessors are changed so they do not clash with the explicit
     * getChannelId/setChannelId and getServerId/setServerId methods below, which have the same JVM
     * signatures.
     */
    @get:JvmName("channelIdValue") @set:JvmName("channelIdValue")
    protected var channelId: String? = null
    @get:JvmName("serverIdValue") @set:JvmName("serverIdValue")
    protected var serverId: String? = null

    /**
     * The starting text; the save button stays disabled while the trimmed input equals it.
     */
    private var text: String? = null
    /**
     * This is set when the activity is constructed, so a save tap within 500 ms of creation is
     * also swallowed by the debounce.
     */
    private var lastClickTime: Long = SystemClock.elapsedRealtime()

    /**
     * Subclasses override this limit; it is compared with calcTextLength both while typing and on
     * save.
     */
    open fun maxLimit() = 30

    companion object {
        //文本
        const val EXTRA_TEXT = ""
        //返回值requestCode
        const val REQUEST_CODE = 10012
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_no_anim,R.anim.activity_exit_left_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_in_right_to_left,R.anim.activity_no_anim)
        setContentView(binding.root)
        // parseIntent must run before initViews, because initViews reads text to prefill the
        // field.
        parseIntent()
        initViews()
    }

    /**
     * 解析intent
     */
    open fun parseIntent() {
        // The fields are assigned only when extras exist; with no extras at all, text stays null
        // and nothing is prefilled, while a missing text entry becomes an empty string.
        intent.extras?.let {
            channelId = it.getString(Util.d(""))
            serverId = it.getString(Util.d(""))
            text = it.getString(Util.d("")) ?: ""
        }
    }

    /**
     * 设置界面
     */
    open fun initViews() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // The watcher is registered further down, so this append does not trigger it, and the
        // counter is updated by hand.
        text?.let {
            binding.etName.text.append(it)
            updateTextCount(it)
        }
        binding.tvSave.text = getUpdateText()
        binding.etName.hint = getHint()
        binding.tvTitle.text = getPageTitle()
        binding.tvTextCount.visibility = if (isShowTextCount()) View.VISIBLE else View.GONE
        binding.ivClear.setOnClickListener {
            binding.etName.setText("")
        }
        binding.tvSave.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val last = lastClickTime
            // The timestamp advances even on ignored taps: with taps at 1000, 1300 and 1700 ms,
            // the last two are both dropped, although the third is 700 ms after the accepted one.
            lastClickTime = SystemClock.elapsedRealtime()
            if (now - last < 500) {
                return@setOnClickListener
            }
            val value = binding.etName.text.toString()
            showKeyboard(false)

            // Trimming every char up to ' ' strips spaces and control characters, so
            // whitespace-only input shows the empty-content toast, formatted with the button
            // label.
            if (TextUtils.isEmpty(value.trim { it <= ' ' })) {
                ToastUtil.showToast(this, String.format(
                    AppProfile.getContext().getString(R.string.can_not_public_empty_content),
                    getUpdateText()
                ))
                return@setOnClickListener
            }

            // The untrimmed value is measured here, so leading and trailing spaces count toward
            // the limit.
            if (calcTextLength(value) > maxLimit()) {
                val showMsg = String.format(Util.d(""),maxLimit())
                ToastUtil.showToast(this, showMsg)
                return@setOnClickListener
            }
            //检测
            if (checkContent(value)) {
                // The influence entity's level, as a string, is used when present; otherwise a
                // fallback from Util.d is used.
                val coreStr = ImSdks.serviceFeedSdk.squareCache().influenceEntity?.let {
                    "" + it.level
                } ?: Util.d("")

                // Results 100, 200, 206 and 207 go on to onSaveClickListener; 201 and 202 show the
                // failure toast instead.
                addDispose(ImSdks.serviceEnvironmentSdk.reviewWordsAsync(value.trim { it <= ' ' }, coreStr, Util.d(""), 0,
                    PageUtils.findPageId(this), object : EnvCheckCallBack {
                        override fun is100() {
                            onSaveClickListener()
                        }

                        override fun is200() {
                            onSaveClickListener()
                        }

                        override fun is201(reviewResult: ReviewResult?) {
                            ToastUtil.showToast(this@ChannelProfileSettingBaseActivity,
                                envCheckFailToastText()
                            )
                        }

                        override fun is202(reviewResult: ReviewResult?) {
                            ToastUtil.showToast(this@ChannelProfileSettingBaseActivity,
                                envCheckFailToastText()
                            )
                        }

                        override fun is206(reviewResult: ReviewResult?) {
                            onSaveClickListener()
                        }

                        override fun is207(reviewResult: ReviewResult?) {
                            onSaveClickListener()
                        }

                    }))

            }
        }
        binding.etName.addTextChangedListener(object : TextWatcher {
            var oldText: String? = null
            var lastPointerPosition = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                oldText = s.toString()
                lastPointerPosition = Math.max(0, binding.etName.selectionStart)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An edit is rolled back only when the text really changed and its new length
                // exceeds maxLimit; setText(oldText) re-enters this watcher.
                if (!oldText!!.contentEquals(s) && calcTextLength(s) > maxLimit()) {
                    val tempLength = s.length - oldText!!.length
                    val insertLength = abs(tempLength)
                    binding.etName.setText(oldText)
                    // The cursor is placed at the position saved before the edit, minus the change
                    // in length, clamped between 0 and the current text length.
                    val selection = Math.max(
                        0, Math.min(
                            lastPointerPosition - insertLength,
                            binding.etName.text.length
                        )
                    )
                    binding.etName.setSelection(selection)
                }
                //字符统计
                val content = binding.etName.text.toString().trim()
                updateTextCount(content)

                binding.tvSave.isEnabled = !TextUtils.equals(content, text) && !content.isBlank()
                binding.ivClear.visibility =
                    if (binding.etName.text.toString().isBlank()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        showKeyboard(true)
        // The focus request waits 500 ms after the keyboard request.
        binding.etName.postDelayed({
            binding.etName.requestFocus()
        }, 500)
    }

    /**
     * 更新字符计数
     */
    open fun updateTextCount(content: String?) {
        // The counter reads as the computed length, a separator string and then maxLimit.
        val contentLength = calcTextLength(content)
        val sb = StringBuilder()
        sb.append(contentLength)
        sb.append("")
        sb.append(maxLimit())
        binding.tvTextCount.text = sb.toString()
    }

    /**
     * 计算 content 文字长度
     */
    open fun calcTextLength(text: CharSequence?): Int {
        // Blank or null input counts as 0; anything else is measured by ChineseCharUtil.getLength
        // on the full text.
        return if (text.isNullOrBlank()) 0 else ChineseCharUtil.getLength(text)
    }

    /**
     * 默认显示 字符计数
     */
    open fun isShowTextCount(): Boolean {
        return true
    }

    /**
     * 默认
     */
    open fun getPageTitle(): String {
        return Util.d("")
    }

    /**
     * 更新按钮文案
     */
    open fun getUpdateText(): String {
        return Util.d("")
    }

    /**
     * 输入框
     */
    open fun getHint(): String {
        return Util.d("")
    }

    fun getText(): String? {
        return text
    }

    fun getChannelId(): String? {
        return channelId
    }

    fun getServerId(): String? {
        return serverId
    }

    fun setServerId(serverId: String?) {
        this.serverId = serverId
    }


    fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }

    fun setText(text: String?) {
        this.text = text
    }

    /**
     * Runs only after the review callback passes; it is empty here, so a subclass must override it
     * to save.
     */
    open fun onSaveClickListener() {
    }

    /**
     * Returning false ends the save tap before review, with no toast from this class.
     */
    open fun checkContent(text: CharSequence?): Boolean {
        return true
    }

    open fun envCheckFailToastText(): String {
        return Util.d("")
    }
    open fun showKeyboard(isShow: Boolean) {
        // The service name comes from Util.d and is cast to InputMethodManager.
        val imm = getSystemService(Util.d("")) as InputMethodManager
        if (isShow) {
            // With no focused view, the keyboard is toggled with SHOW_FORCED; otherwise it is
            // shown for the focused view.
            if (currentFocus == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            } else {
                imm.showSoftInput(currentFocus, 0)
            }
        } else {
            // Hiding needs a focused view's window token, so nothing happens when no view has
            // focus.
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
