/*
 * Lets the user edit a channel announcement, capped at MAX_COUNT characters, and publish it.
 * start() puts the ids and the current text into the intent, and lazy fields read them back. The
 * text watcher keeps the count up to date, rejects edits that would go past the cap, and enables
 * Publish only for changed, non-empty text. Publish goes through a confirm dialog, then an async
 * word review, and only if the review passes does it call the view model. The view model's result
 * is observed in onCreate, which closes the loading dialog and either finishes or stays open for a
 * retry.
 */
package com.netease.gl.business.channel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.netease.gl.ImSdks
import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityPublishChannelAnnouncementBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.sdk.environment.bean.ReviewResult
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack
import com.netease.xcrash.Util
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ChannelAnnouncementEditActivity : GLActivity() {
    private val channelId: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }
    private val serverId: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }
    /**
     * The incoming text is cut to MAX_COUNT, so a 1500-character extra becomes its first 1000
     * characters. This cut value is the baseline that both the Publish state and the
     * unsaved-changes check compare against.
     */
    private val content: String by lazy {
        (intent.getStringExtra(Util.d("")) ?: "").substring(
            0,
            min((intent.getStringExtra(Util.d("")) ?: "").length, MAX_COUNT)
        )
    }
    private val viewModel: ChannelOperateViewModel by lazy {
        getViewModel(ChannelOperateViewModel::class.java)
    }

    private val binding by lazy {
        ActivityPublishChannelAnnouncementBinding.inflate(LayoutInflater.from(this))
    }

    private fun initView() {
        setContentView(binding.root)
        // The watcher is not registered yet, so this setText does not trigger it, which is why the
        // count is set by hand on the next line.
        binding.etAnnouncement.setText(content)
        binding.tvCount.text = content.length.toString()
        binding.tvBack.setOnClickListener {
            onBackPressed()
        }
        // The time starts at creation, so a tap within 1000 ms of the view being set up is also
        // ignored.
        val timeRef = Ref.LongRef()
        timeRef.element = SystemClock.elapsedRealtime()
        binding.tvPublish.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val lastTime = timeRef.element
            // Every tap resets the time, ignored taps included, so tapping steadily at intervals
            // under a second never gets through.
            timeRef.element = SystemClock.elapsedRealtime()

            // isClickable is the real enabled flag here; alpha only changes the look.
            if (!it.isClickable || now - lastTime < 1000) {
                return@setOnClickListener
            }
            ChatRoomLogHelper.clkChatRoomPubPublish()
            val dia = CommonDialog(this).apply {
                setLeftTextColor(R.color.color_A3A0AC)
                setLeftAction(Util.d("")) {
                    ChatRoomLogHelper.clkChatRoomPubPublishPop(Util.d(""), Util.d(""), Util.d(""))
                    dismiss()
                }
                setContent(Util.d(""))
                setRightTextColor(R.color.color_4C97F0)
                // The review starts before the dialog closes, and its result arrives later through
                // the EnvCheckCallBack.
                setRightAction(Util.d("")) {
                    reviewAndPublish()
                    dismiss()
                }
            }
            ChatRoomLogHelper.expChatRoomPubPublishPop(Util.d(""))
            dia.show()
        }
        // Android's setOnClickListener makes the view clickable, so Publish has to be disabled
        // after the listener is attached, not before.
        binding.tvPublish.isClickable = false
        binding.etAnnouncement.addTextChangedListener(object : TextWatcher {
            private var oldText = ""
            private var lastPointerPosition = 0
            // Keeps the text and cursor from before the edit so that an edit going over the cap
            // can be undone.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                oldText = s.toString().substring(0, min(s.length, MAX_COUNT))
                lastPointerPosition = max(0, binding.etAnnouncement.selectionStart)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    val length = it.toString().length
                    if (length > MAX_COUNT) {
                        // 超出长度，以修改前的文本为指导
                        val diffLen = abs(it.length - oldText.length)
                        // setText runs this watcher again. The restored text is within the cap, so
                        // that nested pass takes the else branch and refreshes the count and the
                        // Publish state. For example, pasting 5 characters into 998 gives 1003, so
                        // diffLen is 5 and the cursor moves back 5, clamped to the range from 0 to
                        // the text length.
                        binding.etAnnouncement.setText(oldText)
                        binding.etAnnouncement.setSelection(
                            max(0, min(lastPointerPosition - diffLen, binding.etAnnouncement.text!!.length))
                        )
                    } else {
                        binding.tvCount.text = length.toString()
                        with(binding.tvPublish) {
                            // Publish stays disabled when the text is empty or equal to the cut
                            // initial content, so restoring the original text disables it again.
                            if (s.toString() != this@ChannelAnnouncementEditActivity.content && s.toString()
                                    .isNotEmpty()
                            ) {
                                alpha = 1f
                                isClickable = true
                            } else {
                                alpha = 0.5f
                                isClickable = false
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * The raw, untrimmed text is sent, with a flag picked by whether it is empty. The loading
     * dialog shown here is closed by the publishAnnouncementResult observer.
     */
    private fun publish() {
        val content = binding.etAnnouncement.text.toString()
        viewModel.publishAnnouncement(
            channelId,
            serverId,
            if (content.isEmpty()) Util.d("") else Util.d(""),
            content
        )
        DialogMaker.showLoadingDialog(this, Util.d(""))
    }

    /**
     * Only the copy sent for review is trimmed of leading and trailing characters at or below a
     * space. The level argument uses a fallback when there is no influenceEntity.
     */
    private fun reviewAndPublish() {
        val content = binding.etAnnouncement.text.toString()
        addDispose(
            ImSdks.serviceEnvironmentSdk.reviewWordsAsync(
                content.trim { it <= ' ' },
                if (ImSdks.serviceFeedSdk.squareCache().influenceEntity == null) Util.d("")
                else "${ImSdks.serviceFeedSdk.squareCache().influenceEntity.level}",
                Util.d(""),
                0,
                PageUtils.findPageId(this@ChannelAnnouncementEditActivity),
                object : EnvCheckCallBack {
                    // Codes 100, 200 and 207 go on to publish. Codes 201, 202 and 206 only show a
                    // toast, and the text stays in the editor.
                    override fun is100() {
                        publish()
                    }

                    override fun is200() {
                        publish()
                    }

                    override fun is201(reviewResult: ReviewResult?) {
                        ToastUtil.showToast(this@ChannelAnnouncementEditActivity, Util.d(""))
                    }

                    override fun is202(reviewResult: ReviewResult?) {
                        ToastUtil.showToast(this@ChannelAnnouncementEditActivity, Util.d(""))
                    }

                    override fun is206(reviewResult: ReviewResult?) {
                        ToastUtil.showToast(this@ChannelAnnouncementEditActivity, Util.d(""))
                    }

                    override fun is207(reviewResult: ReviewResult?) {
                        publish()
                    }
                }
            )
        )


    }

    /**
     * The transition is set after super.finish(), and any exception it throws is printed, not
     * passed on.
     */
    override fun finish() {
        super.finish()
        try {
            overridePendingTransition(R.anim.switch_left_in, R.anim.switch_right_out)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.color_F6F6F8
    }

    override fun onBackPressed() {
        // The comparison is with the cut content, so leaving an over-long original untouched
        // counts as unchanged.
        if (binding.etAnnouncement.text.toString() != content) {
            val dia = CommonDialog(this).apply {
                setContent(Util.d(""))
                setRightTextColor(R.color.color_4C97F0)
                // This action only closes the dialog and keeps the editor open. The left action
                // closes the dialog and then finishes.
                setRightAction(Util.d("")) {
                    ChatRoomLogHelper.clkChatRoomPubPublishPop(Util.d(""), Util.d(""))
                    dismiss()
                }
                setLeftTextColor(R.color.color_A3A0AC)
                setLeftAction(Util.d("")) {
                    ChatRoomLogHelper.clkChatRoomPubPublishPop(Util.d(""), Util.d(""))
                    dismiss()
                    finish()
                }
            }
            dia.show()
            ChatRoomLogHelper.expChatRoomPubPublishPop(Util.d(""))
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        // The loading dialog is dismissed before the result is checked, so it closes whether the
        // publish succeeds or fails. On failure the activity stays open and the user can publish
        // again.
        viewModel.publishAnnouncementResult.observe(this) {
            DialogMaker.dismissProgressDialog()
            val k = Util.d("")
            val op = Util.d("")
            if (it.isSuccess) {
                ToastUtil.showToast(this, Util.d(""))
                ChatRoomLogHelper.clkChatRoomPubPublishPop(op, k, op)
                finish()
            } else {
                ToastUtil.showToast(this, Util.d(""))
                ChatRoomLogHelper.clkChatRoomPubPublishPop(op, k, Util.d(""))
            }

        }
    }

    /**
     * This runs every time the window gets focus, not only the first time, and each time it moves
     * the cursor back to the start.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            binding.etAnnouncement.apply {
                // hack: 获取焦点，然后重置使光标定位到首位
                requestFocus()
                setSelection(0)
            }
        }
    }

    companion object {
        const val MAX_COUNT = 1000
        const val EXTRA_CONTENT = ""

        @JvmStatic
        fun start(context: Context?, channelId: String, serverId: String, content: String?) {
            val intent = Intent(context, ChannelAnnouncementEditActivity::class.java).apply {
                putExtra(Util.d(""), channelId)
                putExtra(Util.d(""), serverId)
                putExtra(Util.d(""), content)
            }
            context?.startActivity(intent)
        }
    }
}
