/*
 * Supplies a second visual variant of the chat input widget by overriding the base widget's
 * resource and behaviour methods: icons, record-button texts and backgrounds, a cancel distance,
 * and a V2 audio UI helper. initView inflates the layout and then looks up the shadow background,
 * the input area and the audio animation frame. A layout listener on the input area changes the
 * background's corner radius when the area's height changes. The background getters also show or
 * hide the animation frame. Ending and cancelling a recording work through the inherited flags
 * recordOverTime, recordStarted and recordCancelled together with the audio helper.
 */
package com.netease.gl.input

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import com.lihang.ShadowLayout
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.media.audio.AudioState
import com.netease.gl.media.audio.BaseAudioUiHelper
import com.netease.gl.media.audio.ChatInputPanelAudioUiHelperV2
import com.netease.xcrash.Util

class ChatInputWidgetV2 : ChatInputWidget {
    private var backgroudView: ShadowLayout? = null
    private var flAudioAnimation: FrameLayout? = null
    private var inputView: View? = null
    /**
     * Height threshold in pixels, 54dp converted once per instance through the application context
     * and compared against the input area's height.
     */
    private val BACKGROUND_VIEW_HEIGHT_DEFAULT =
        DisplayUtil.dip2px(AppProfile.getContext(), 54f)

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * The four-argument View constructor exists only from API 21.
     */
    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }

    @DrawableRes
    override fun emojiImgResource(): Int {
        return R.drawable.ic_im_input_emoji
    }

    @DrawableRes
    override fun keyboardImgResource(): Int {
        return R.drawable.ic_im_input_keyboard
    }

    @StringRes
    override fun audioTextResource(): Int {
        return R.string.record_audio_v2
    }

    @StringRes
    override fun audioEndTextResource(): Int {
        return R.string.record_audio_end_v2
    }

    @DrawableRes
    override fun audioImgResource(): Int {
        return R.drawable.ic_im_input_audio
    }

    /**
     * Cancel distance is 40dp, converted to pixels with the given view's context.
     */
    override fun getCancelDistance(view:View):Int {
        return DisplayUtil.dip2px(view.context,40f);
    }
    @DrawableRes
    override fun audioBackgroundResourceDefault(): Int {
        // Asking for the normal background also hides the animation frame; a missing frame is
        // skipped.
        flAudioAnimation?.let {
            it.visibility = GONE
        }
       return R.drawable.nim_bg_message_input_edittext_audio_n_v2
    }

    @DrawableRes
    override fun audioBackgroundResourcePress(): Int {
        // Asking for the pressed background also shows the animation frame.
        flAudioAnimation?.let {
            it.visibility = VISIBLE
        }
        return R.drawable.nim_bg_message_input_edittext_audio_p_v2
    }

    override fun createAudioUiHelper(
        activity: FragmentActivity,
        audioRecordMaxTime: Int
    ): BaseAudioUiHelper {
        // onRecordReachedMaxTime and cancelAudioRecord check for this concrete type to reach its
        // extra methods.
        return ChatInputPanelAudioUiHelperV2(activity, audioRecordMaxTime)
    }

    override fun initView(context: Context) {
        // Inflated into this widget, which must happen before initBackGroundView because
        // findViewById searches this view's children.
        root = LayoutInflater.from(context)
            .inflate(R.layout.nim_message_activity_text_layout_simple_v2, this, true)
        initBackGroundView()
    }

    private fun initBackGroundView() {
        backgroudView = findViewById(R.id.input_widget_bg_view);
        inputView = findViewById(R.id.layout_input_area)
        flAudioAnimation = findViewById(R.id.fl_audio_animation_view)
        // The listener is added only when both the background and the input area were found; the
        // animation frame may still be null.
        if (backgroudView != null && inputView != null && inputView != null) {
            inputView!!.addOnLayoutChangeListener { view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
                if (oldBottom - oldTop != bottom - top) {
                    LogUtil.d(
                        Util.d(""),
                        Util.d("") + (oldBottom - oldTop) + Util.d("") + (bottom - top) + Util.d("") + BACKGROUND_VIEW_HEIGHT_DEFAULT
                    )
                    // Input area taller than the default height gets a smaller corner radius
                    if (bottom - top > BACKGROUND_VIEW_HEIGHT_DEFAULT) {
                        backgroudView?.cornerRadius = ScreenUtil.dip2px(20f)
                    } else {
                        backgroudView?.cornerRadius = ScreenUtil.dip2px(27f)
                    }
                }
            }
        }
    }

    override fun onRecordReachedMaxTime(maxTime: Int) {
        // True only when the helper is the V2 type and reports that it should not send after the
        // countdown. With any other helper, finishRecording receives true.
        val shouldCancel = inputPanel2AudioHelper is ChatInputPanelAudioUiHelperV2 && !(inputPanel2AudioHelper as ChatInputPanelAudioUiHelperV2).shouldSendMessageAfterCountdown()
        // Game sessions finish on the calling thread and pass maxTime to the game helper. Other
        // sessions post the work to the UI thread and end the audio helper first.
        if (container.messageSession.isGameSession) {
            finishRecording(!shouldCancel)
            // Once this is set, cancelAudioRecord returns at once, so later cancel gestures no
            // longer change the button.
            recordOverTime = true
            inputPanel2AudioHelper.checkLengthEnough()
            inputPanel2AudioHelper.stopAudioRecordAnim()
            gameAudioMessageHelper.handleEndRecord(true,maxTime)
        } else {
            container.activity.runOnUiThread {
                audioMessageHelper.handleEndRecord(true);
                finishRecording(!shouldCancel)
                recordOverTime = true
                inputPanel2AudioHelper.checkLengthEnough()
                inputPanel2AudioHelper.stopAudioRecordAnim()
            }
        }
    }
    override fun cancelAudioRecord(cancel: Boolean) {
        if (recordOverTime) {
            return
        }
        // Before recording starts, cancel gestures are ignored.
        if (recordStarted) {
            if (inputPanel2AudioHelper is ChatInputPanelAudioUiHelperV2) {
                (inputPanel2AudioHelper as ChatInputPanelAudioUiHelperV2)?.setInCancelArea(cancel)
            }

            // Repeated calls with an unchanged value only update the helper's cancel-area flag.
            if (recordCancelled != cancel) {
                Log.d(Util.d(""), Util.d("") + cancel + Util.d("") + recordCancelled)
                recordCancelled = cancel
                if (cancel) {
                    // Both branches set the pressed background, which also keeps the animation
                    // frame visible.
                    audioRecordBtn.setBackgroundResource(audioBackgroundResourcePress())
                    audioRecordBtn.setText(R.string.recording_cancel_tip)
                } else {
                    audioRecordBtn.setBackgroundResource(audioBackgroundResourcePress())
                    audioRecordBtn.setText(audioEndTextResource())
                }
                // Inside the cancel area the tips show DELETE; otherwise they show RECORD.
                inputPanel2AudioHelper.updateTipsByState(if (cancel) AudioState.DELETE else AudioState.RECORD)
            }
        }

    }

    override fun isV2(): Boolean {
        return true;
    }
}
