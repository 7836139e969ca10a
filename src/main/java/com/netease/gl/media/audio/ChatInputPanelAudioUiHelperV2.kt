/*
 * Runs the recording overlay of a chat input panel: it shows and hides the waveform layout, turns
 * the remaining seconds into a recording state, and turns each state into a tip text, an activated
 * background and a waveform bar. The base helper holds state, countDown and audioMessageHelper.
 * switchStateByCountDown sets state from countDown and then calls updateTipsByStateInternal, which
 * reads both values. setInCancelArea takes the finger position, vibrates when the finger enters
 * the cancel area and keeps two flags: isInCancelArea is read when the countdown ends, and the
 * other flag drives a one-off cancel tip. stopAudioRecordAnim clears both flags. Every method
 * except shouldSendMessageAfterCountdown first calls PatchProxy.proxy and runs its own body only
 * when the result is not supported.
 */
package com.netease.gl.media.audio

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.common.ui.widget.AudioAnimView
import com.netease.gl.im.R
import com.netease.gl.session.base.viewmodel.BaseMessageViewModel

/**
 * 聊天输入面板语音UI控制类（增强版 V2）
 * 1.录音波形动画效果
 * 2.支持取消发送
 * 3.录制超时，自动发送
 * 4.倒计时进度看板
 */
class ChatInputPanelAudioUiHelperV2(activity: FragmentActivity, audioRecordMaxTime: Int) : BaseAudioUiHelper(activity, audioRecordMaxTime) {
    /**
     * Number of bar heights: a volume sample becomes a height of 1/9 up to 9/9, or 0 when the
     * sample is too quiet.
     */
    private val audioMaxLevel = 9
    /**
     * Vibration length in milliseconds, used on both API branches of performVibrate.
     */
    private val VIBRATE_DURATION = 100L
    /**
     * The view model is scoped to the activity, so other users of the same activity see the flag
     * set by setAudioRecordAnimShowing.
     */
    private var baseMessageViewModel: BaseMessageViewModel? = ViewModelProviders.of(activity).get(BaseMessageViewModel::class.java)

    /**
     * The views are looked up once, at construction; any of them can be null if the layout lacks
     * that id, which is why every use goes through ?.
     */
    private var audioAnimLayout = activity.findViewById<View>(R.id.layoutPlayAudio)
    private var timerTip = activity.findViewById<TextView>(R.id.timer_tip)
    private var flAudioAnimation = activity.findViewById<FrameLayout>(R.id.fl_audio_animation_view)
    private var audioAnimView = activity.findViewById<AudioAnimView>(R.id.audio_anim_view)

    /**
     * Read by shouldSendMessageAfterCountdown when countDown reaches zero.
     */
    private var isInCancelArea = false          // 用户是否在取消录制区域
    /**
     * Set only in COUNT state, and cleared again by the runnable posted from
     * updateTipsByStateInternal.
     */
    private var hasEnteredCancelAreaDuringCountdown = false  // 用户在倒计时期间是否曾经进入过取消区域
    /**
     * Null when the cast fails; performVibrate checks this before every use.
     */
    private var vibrator: Vibrator? = activity.getSystemService(com.netease.xcrash.Util.d("")) as? Vibrator
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val tag = com.netease.xcrash.Util.d("")
    }

    private fun performVibrate() {
        // The same guard, each time with a different numeric id, opens every method below except
        // shouldSendMessageAfterCountdown.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79954, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            try {
                Log.d(tag,com.netease.xcrash.Util.d(""))
                // Returns quietly when there is no vibrator service or hardware. Any exception is
                // caught and logged, so a vibration failure never breaks setInCancelArea.
                if (vibrator == null) {
                    Log.w(tag,com.netease.xcrash.Util.d(""))
                    return
                }
                if (!vibrator!!.hasVibrator()) {
                    Log.w(tag,com.netease.xcrash.Util.d(""))
                    return
                }

                // VibrationEffect exists from API 26 on; older devices use the plain duration
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator!!.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE))
                    Log.d(tag, com.netease.xcrash.Util.d("")+ VIBRATE_DURATION +com.netease.xcrash.Util.d(""))
                } else {
                    vibrator!!.vibrate(VIBRATE_DURATION)
                    Log.d(tag, com.netease.xcrash.Util.d("") + VIBRATE_DURATION + com.netease.xcrash.Util.d(""))
                }
            } catch (e: Exception) {
                Log.e(tag, com.netease.xcrash.Util.d("") + e.message, e)
            }
        }
    }

    /**
     * 波形动画UI处理是否正在显示中
     */
    override fun isShowing(): Boolean {
        // When the proxy reports support, its result is returned in place of the visibility check.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79960, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // A missing layout counts as not showing.
            audioAnimLayout?.visibility == View.VISIBLE
        }
    }

    override fun playAudioRecordAnim() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79958, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            super.playAudioRecordAnim()
            // The view model flag set here is set back to false in stopAudioRecordAnim, so the two
            // calls must stay paired.
            audioAnimLayout?.visibility = View.VISIBLE
            audioAnimView?.visibility = View.VISIBLE
            audioAnimView?.start()
            baseMessageViewModel?.setAudioRecordAnimShowing(true)
        }
    }

    /**
     * 设置是否在取消区域
     *
     * 逻辑说明：
     * - 如果用户从正常区域滑到了取消区域，提供震动反馈
     */
    fun setInCancelArea(inCancelArea: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any>((if (inCancelArea) 1 else 0).toByte()), this, changeQuickRedirect, false, 79955, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            // The old value is kept so that vibration happens only on a false-to-true change;
            // repeated true calls while the finger stays in the area do not vibrate again.
            val wasInCancelArea = isInCancelArea
            isInCancelArea = inCancelArea

            Log.d(tag,com.netease.xcrash.Util.d("")+wasInCancelArea+com.netease.xcrash.Util.d("")+inCancelArea+com.netease.xcrash.Util.d("")+state)

            // 如果进入取消区域，提供震动反馈
            if (!wasInCancelArea && inCancelArea) {
                Log.d(tag,com.netease.xcrash.Util.d(""))
                performVibrate()
            }

            // 如果在倒计时状态下上滑到取消区域，记录下来，用于后续显示提示
            if (inCancelArea && state == AudioState.COUNT) {
                // Leaving the area later does not clear this; only the delayed tip runnable or
                // stopAudioRecordAnim resets it.
                hasEnteredCancelAreaDuringCountdown = true
                Log.d(tag,com.netease.xcrash.Util.d(""))
            }
        }
    }

    /**
     * 判断倒计时结束后是否应该发送消息
     * @return true为发送，false为取消
     *
     * 逻辑说明：
     * - 如果当前手指在取消区域（不管之前是否曾经进入过）→ 不发送消息
     * - 如果当前手指在正常区域，无论之前是否曾经进入过取消区域 → 发送消息
     *
     */
    fun shouldSendMessageAfterCountdown(): Boolean {
        // 只要当前在取消区域就不发送，否则都发送
        return !isInCancelArea
    }

    /**
     * 停止录音动画
     */
    override fun stopAudioRecordAnim() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79959, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            super.stopAudioRecordAnim()
            audioAnimView?.stop()
            audioAnimLayout?.visibility = View.GONE
            baseMessageViewModel?.setAudioRecordAnimShowing(false)

            // 重置状态标志
            isInCancelArea = false
            // With both flags cleared, the next recording starts outside the cancel area and has
            // no pending cancel tip.
            hasEnteredCancelAreaDuringCountdown = false
        }
    }

    /**
     * 根据剩余时间相关状态 处理状态机转换
     */
    override fun switchStateByCountDown() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79956, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // For example, countDown 0 gives COUNT_OVER, 7 gives COUNT and 15 gives RECORD.
            if (countDown <= 0) {
                // 录制完成状态处理
                if (state != AudioState.COUNT_OVER) {
                    // Because of the state check, later ticks at or below zero neither refresh the
                    // tips nor call completeRecord again.
                    state = AudioState.COUNT_OVER
                    updateTipsByStateInternal()

                    // 倒计时结束，检查用户是否在取消区域
                    if (!shouldSendMessageAfterCountdown()) {
                        // Only the cancel case acts here; with the finger outside the area, the
                        // method just leaves the auto-send tip showing.
                        Log.d(
                            com.netease.xcrash.Util.d(""),
                            com.netease.xcrash.Util.d("")
                        )
                        // 用户在取消区域，结束录制
                        audioMessageHelper?.completeRecord(true)
                    }
                }
            } else if (countDown <= 10) {
                // 倒数计时过程处理
                if (state != AudioState.COUNT && state != AudioState.DELETE) {
                    // DELETE is kept so a user already in the delete state stays there through the
                    // countdown; the tips are refreshed on every tick so the digits change.
                    state = AudioState.COUNT
                }
                updateTipsByStateInternal()
            } else {
                // 正常录制流程处理
                if (state == AudioState.COUNT || state == AudioState.COUNT_OVER || state == AudioState.WARN) {
                    // Above ten seconds, DELETE and MUTE are left as they are; only the countdown
                    // and warning states fall back to RECORD.
                    state = AudioState.RECORD
                }
                updateTipsByStateInternal()
            }
        }
    }

    /**
     * 根据状态机状态更新波形动画、 提示信息
     */
    override fun updateTipsByStateInternal() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79957, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            Log.d(com.netease.xcrash.Util.d(""), state.toString())
            // COUNT, COUNT_OVER and DELETE activate the frame, and the tip copies that flag; if
            // the frame is null, the tip is set to false.
            if (state == AudioState.COUNT || state == AudioState.COUNT_OVER || state == AudioState.DELETE) {
                flAudioAnimation?.isActivated = true
            } else {
                flAudioAnimation?.isActivated = false
            }
            timerTip?.isActivated = flAudioAnimation?.isActivated ?: false
            when (state) {
                AudioState.WARN -> {
                    // 录制时长过短
                    audioAnimView?.visibility = View.INVISIBLE
                    timerTip?.setText(R.string.recording_length_short)
                }
                AudioState.COUNT -> {
                    audioAnimView?.visibility = View.VISIBLE
                    // 检查是否在倒计时期间曾经进入过取消区域
                    if (hasEnteredCancelAreaDuringCountdown) {
                        // 显示取消提示
                        timerTip?.setText(R.string.recording_cancel_tip)
                        // 延迟一小段时间后（给用户看到提示）恢复倒计时显示
                        timerTip?.postDelayed({
                            // State is checked again because it may have changed during the 300 ms
                            // delay; the flag is reset in either case.
                            if (state == AudioState.COUNT) {
                                timerTip?.setText(countDown.toString() + com.netease.xcrash.Util.d(""))
                            }
                            // 重置标志，避免重复显示
                            hasEnteredCancelAreaDuringCountdown = false
                        }, 300)
                    } else {
                        // 正常显示倒计时
                        timerTip?.setText(countDown.toString() + com.netease.xcrash.Util.d(""))
                    }
                }
                AudioState.COUNT_OVER -> {
                    audioAnimView?.visibility = View.VISIBLE
                    timerTip?.setText(R.string.recording_auto_send)
                }
                AudioState.DELETE -> {
                    audioAnimView?.visibility = View.VISIBLE
                    // Above ten seconds DELETE shows only the cancel tip; at ten or below it shows
                    // the remaining seconds, or the cancel tip first if one is pending.
                    if (countDown <= 10) {
                        // 检查是否在倒计时期间曾经进入过取消区域
                        if (hasEnteredCancelAreaDuringCountdown) {
                            // 显示取消提示
                            timerTip?.setText(R.string.recording_cancel_tip)
                            // 延迟一小段时间后（给用户看到提示）恢复倒计时显示
                            timerTip?.postDelayed({
                                // Digits come back only if the user is still deleting inside the
                                // countdown window.
                                if (state == AudioState.DELETE && countDown <= 10) {
                                    timerTip?.setText(countDown.toString() + com.netease.xcrash.Util.d(""))
                                }
                                // 重置标志，避免重复显示
                                hasEnteredCancelAreaDuringCountdown = false
                            }, 300)
                        } else {
                            // 正常显示倒计时
                            timerTip?.setText(countDown.toString() + com.netease.xcrash.Util.d(""))
                        }
                    } else {
                        // 未到倒计时阶段，显示取消提示
                        timerTip?.setText(R.string.recording_cancel_tip)
                    }
                }
                AudioState.MUTE -> {
                    audioAnimView?.visibility = View.INVISIBLE
                    timerTip?.setText(R.string.recording_mute_low)
                }
                AudioState.RECORD -> {
                    audioAnimView?.visibility = View.VISIBLE
                    timerTip?.setText(com.netease.xcrash.Util.d(""))
                    // Worked example: a volume of 6000 gives value 10, log10 gives 1, level 20 and
                    // index 5, so the bar height is 6/9. A value of 1 or less gives a flat bar.
                    val value = audioMessageHelper!!.currentVolume / 600
                    if (value > 1) {
                        // This is decibels above the 600 baseline, with 4 dB per level; the index
                        // is capped at 8, so a value of about 40 or more already gives a full bar.
                        val level = (20 * Math.log10(value.toDouble())).toInt()
                        val index = Math.min(audioMaxLevel - 1, level / 4)
                        audioAnimView?.addItem((index + 1) * 1.0f / audioMaxLevel)
                    } else {
                        audioAnimView?.addItem(0.0f)
                    }
                }
                else -> {
                    audioAnimView?.visibility = View.VISIBLE
                    timerTip?.setText(com.netease.xcrash.Util.d(""))
                }
            }
        }
    }
}
