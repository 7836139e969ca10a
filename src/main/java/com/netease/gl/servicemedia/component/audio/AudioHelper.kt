/*
 * Central audio entry point: it hands out recorder, PCM player, encode-transformer and uploader
 * objects, and tracks whether a headset is connected. registerActivity keeps the activity and
 * registers a HeadsetDetectReceiver whose filter holds a single action, and clean unregisters it
 * and drops both references, so the two calls go in pairs. When the receiver sees a matching
 * broadcast, it maps an integer extra to connected or disconnected and calls
 * notifyHeadsetDetectChange. That method fans the state out to registered callbacks and the event
 * bus. isEarPhoneExist asks the stored activity's audio manager about attached output devices.
 */
package com.netease.gl.servicemedia.component.audio

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.event.HeadsetDetectEvent
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver
import com.netease.gl.servicemedia.audio.AudioRecordConfig
import com.netease.gl.servicemedia.audio.HeadsetDetectCallback
import com.netease.gl.servicemedia.audio.IAudio
import com.netease.gl.servicemedia.audio.IAudioRecorder
import com.netease.gl.servicemedia.audio.IPcmPlayer
import com.netease.gl.servicemedia.audio.transform.IEncodeTransformer
import com.netease.gl.servicemedia.audio.upload.IAiLabUploader
import com.netease.gl.servicemedia.media.audio.AudioRecorder
import com.netease.gl.servicemedia.media.audio.PcmPlayer
import com.netease.gl.servicemedia.media.audio.transform.EncodeTransformer
import com.netease.gl.servicemedia.media.audio.upload.AiLabUploader
import com.netease.xcrash.Util

/**
 * The object keeps an Activity in a static field, and that reference stays alive until clean() is
 * called.
 */
@SuppressLint("StaticFieldLeak")
object AudioHelper : IAudio {

    /**
     * Listeners are changed only through ListUtils.addOrRemove and are notified in list order.
     */
    private var callbacks = mutableListOf<HeadsetDetectCallback>()

    /**
     * Direct callbacks run first, in list order, and the event bus post comes after them, so bus
     * subscribers hear of a change after the callbacks do.
     */
    private fun notifyHeadsetDetectChange(detect: Boolean) {
        for (i in 0 until callbacks.size) {
            callbacks[i]?.onChange(detect)
        }
        EventbusUtil.post(HeadsetDetectEvent(detect))
        LogUtil.d(Util.d(""), Util.d("") + detect)
    }

    /**
     * Set together with activity in registerActivity and cleared together in clean.
     */
    private var receiver: HeadsetDetectReceiver? = null
    private var activity: Activity? = null

    override fun addHeadsetDetectCallback(callback: HeadsetDetectCallback) {
        ListUtils.addOrRemove(callbacks, callback, true)
    }

    override fun aiLabUploader(): IAiLabUploader {
        return AiLabUploader.getInstance()
    }

    /**
     * Unregistering happens only when both fields are set, so calling clean without a prior
     * registerActivity just nulls the fields.
     */
    override fun clean() {
        if (receiver != null && activity != null) {
            activity?.unregisterReceiver(receiver)
        }
        receiver = null
        activity = null
    }

    override fun encodeTransFormer(): IEncodeTransformer {
        return EncodeTransformer.getInstance()
    }

    /**
     * Returns false when no activity is registered. Otherwise it returns true at the first output
     * device whose type is one of the four listed. Example: with a speaker and an A2DP device
     * attached, the speaker fails the check and the A2DP device returns true.
     */
    override fun isEarPhoneExist(): Boolean {
        var exist = false
        if (activity != null) {
            val stateMgr = activity?.getSystemService(Util.d("")) as AudioManager
            // AudioManager.getDevices needs API level 23 or higher.
            val stateDevices = stateMgr.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            stateDevices.iterator().forEach {
                val type = it.type
                // wired headsets and Bluetooth SCO/A2DP outputs
                arrayOf(AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                        AudioDeviceInfo.TYPE_WIRED_HEADSET,
                        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).forEach {
                    if (it == type) {
                        // forEach is inline, so this return leaves isEarPhoneExist itself and not
                        // just the lambda.
                        return true
                    }
                }
            }
        }
        return exist
    }

    /**
     * Each call builds a new recorder, unlike the shared getInstance accessors.
     */
    override fun newAudioRecorder(config: AudioRecordConfig, bitPerSecond: Int, maxRecortTimeInS: Int): IAudioRecorder {
        return AudioRecorder(config, bitPerSecond, maxRecortTimeInS)
    }

    override fun newPcmPlayer(config: AudioRecordConfig, bitPerSecond: Int): IPcmPlayer {
        return PcmPlayer(config, bitPerSecond)
    }

    /**
     * Must be followed by clean() later. The stored activity is also what isEarPhoneExist reads.
     */
    override fun registerActivity(source: Activity) {
        activity = source
        var action = IntentFilter()
        action.addAction(Util.d(""))
        receiver = HeadsetDetectReceiver()
        source.registerReceiver(receiver, action)
    }

    override fun removeHeadsetDetectCallback(callback: HeadsetDetectCallback) {
        ListUtils.addOrRemove(callbacks, callback, false)
    }

    class HeadsetDetectReceiver : BaseBroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The base receiver's handling runs before the action is checked.
            super.onReceive(context, intent)
            val action = intent.action
            if (Util.d("") == action) {
                action.let {
                    val audioKey = Util.d("")
                    if (intent.hasExtra(audioKey)) {
                        // The hasExtra guard means the default of 0 is never used here. Values
                        // other than 0 and 1 are ignored.
                        val audio = intent.getIntExtra(audioKey, 0)
                        when (audio) {
                            0 -> AudioHelper.notifyHeadsetDetectChange(false)
                            1 -> AudioHelper.notifyHeadsetDetectChange(true)
                            else -> {
                            }
                        }
                    }
                }
            } else if (Util.d("") == action) {
                // There is no hasExtra check here, so a missing extra defaults to 0 and is
                // reported as disconnected.
                val bt = intent.getIntExtra(Util.d(""), 0)
                // 0 = disconnected, 2 = connected
                when (bt) {
                    0 -> AudioHelper.notifyHeadsetDetectChange(false)
                    2 -> AudioHelper.notifyHeadsetDetectChange(true)
                    else -> {
                    }
                }
            }
        }

    }
}
