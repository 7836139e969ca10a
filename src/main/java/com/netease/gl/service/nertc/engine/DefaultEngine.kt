/*
 * Wraps a single RTC proxy, taken from NeRtcProxyProvider, as a process-wide voice engine. It
 * loads the RTC plugin on demand, initializes the proxy once, and forwards join, leave, role,
 * volume and mute calls to it. initEngine goes through initPlugin, which starts the plugin through
 * Sdks.serviceHostSdk and queues work until the plugin reports it has loaded; only then is the
 * proxy initialized with innerEngineCallback. joinRoom and leaveRoom store their BehaviorResult,
 * and the callback completes it later, while also passing member, audio and volume events to the
 * registered listeners. Every proxy call is skipped when the provider has no proxy, so getters
 * fall back to false and room calls return -1.
 */
package com.netease.gl.service.nertc.engine

import android.content.Context
import android.graphics.Rect
import android.media.AudioManager
import android.os.Looper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.host.libs.nertc.NERtcAudioVolumeInfoProxy
import com.netease.gl.host.libs.nertc.NERtcCallbackExProxy
import com.netease.gl.host.libs.nertc.NeRtcProxy
import com.netease.gl.host.libs.nertc.NeRtcProxyProvider
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.helper.BuildConfigHelper
import com.netease.gl.service.nertc.R
import com.netease.gl.service.nertc.anno.Role
import com.netease.gl.service.nertc.anno.Volume
import com.netease.gl.service.nertc.component.Sdks
import com.netease.gl.service.nertc.entity.SpeakingVolume
import com.netease.gl.service.nertc.exception.EngineInnerException
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.listener.OnRoomAudioChangeListener
import com.netease.gl.service.nertc.interfaces.listener.OnRoomInfoChangeListener
import com.netease.gl.service.nertc.interfaces.listener.OnRoomMemberChangeListener
import com.netease.gl.service.nertc.interfaces.listener.OnRoomSpeakingChangeListener
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.service.pluginhost.PluginCallBack
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import de.MainThreadPoster
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

object DefaultEngine : VoiceEngine {
    /**
     * Read again on each access, choosing between two decoded values by
     * BuildConfigHelper.isTest(); it is read only once, when the proxy is initialized.
     */
    private val appKey: String
        get() = if (BuildConfigHelper.getInstance().isTest()) Util.d("") else Util.d("")

    private const val APP_KEY = ""
    private const val APP_KEY_TEST = ""

    const val tag = ""

    const val requestCode = 4096

    @JvmStatic
    private val config = DefaultConfig()

    /**
     * Duplicates are allowed, so a listener added twice is notified twice, and removal through
     * ArrayList.remove drops only the first occurrence; entries are nullable because the list is
     * public, so callbacks call listeners with ?.
     */
    @JvmStatic
    var onRoomSpeakingChangeListener = ArrayList<OnRoomSpeakingChangeListener?>()


    @JvmStatic
    private var onRoomMemberChangeListener: OnRoomMemberChangeListener? = null

    @JvmStatic
    private var onRoomInfoChangeListener: OnRoomInfoChangeListener? = null

    /**
     * Receives audioMute, audioStart and audioStop from the engine callback; while it is null
     * those events are dropped.
     */
    @JvmStatic
    private var onRoomAudioChangeListener: OnRoomAudioChangeListener? = null

    /**
     * Kept after joinRoom so both onJoinChannel and onReJoinChannel report to it; it is never
     * cleared, so every rejoin notifies the same result again.
     */
    @JvmStatic
    private var joinRoomResult: BehaviorResult? = null

    @JvmStatic
    private var leaveRoomResult: BehaviorResult? = null

    /**
     * Set true only by the init task inside initEngine and false only by closeEngine; it stops a
     * second initEngine from reinitializing the proxy.
     */
    @JvmField
    internal var isEngineInited = false

    /**
     * The inverse of the last enableRecord argument; while true, local volume reports are forced
     * to 0.
     */
    @JvmStatic
    internal val isStopCapture = AtomicBoolean(false)

    /**
     * -1 while outside a room; joinRoom sets it and leaveRoom resets it, and it is the uid
     * reported for the local speaker.
     */
    @JvmStatic
    private var userKey = -1L

    override fun addOnRoomSpeakingChangeListener(listener: OnRoomSpeakingChangeListener?) {
        if (null == listener) {
            return
        }
        onRoomSpeakingChangeListener.add(listener)
    }

    /**
     * The volume is passed through unclamped; the range callers are told to use comes from
     * getPlaybackVolumeMin and getPlaybackVolumeMax, which is 0 to 400.
     */
    override fun adjustPlaybackVolume(@Volume volume: Int) {
        getRtcProxy()?.adjustPlaybackSignalVolume(volume)
    }

    override fun adjustRecordVolume(@Volume volume: Int) {
        getRtcProxy()?.adjustRecordingSignalVolume(volume)
    }

    /**
     * Only the engine flag is cleared, not mPluginInited, so a later initEngine reinitializes the
     * proxy without loading the plugin again.
     */
    override fun closeEngine() {
        logDebug(Util.d(""))
        getRtcProxy()?.release()
        isEngineInited = false
    }

    override fun enablePlaybackMute(mute: Boolean) {
        logDebug(Util.d("") + mute)
        getRtcProxy()?.setPlayoutDeviceMute(mute)
    }

    /**
     * The capture flag is updated even when no proxy exists, so volume reports stay consistent
     * with the caller's request.
     */
    override fun enableRecord(enable: Boolean) {
        logDebug(Util.d("") + enable)
        getRtcProxy()?.enableLocalAudio(enable)
        isStopCapture.set(!enable)
    }

    /**
     * Returns true only when a proxy exists and muteLocalAudioStream returns 0; a missing proxy or
     * any nonzero code gives false.
     */
    override fun enableRecordMute(mute: Boolean): Boolean {
        logDebug(Util.d("") + mute)
        var result = false
        if (getRtcProxy()?.muteLocalAudioStream(mute) == 0) {
            result = true
        }
        return result
    }

    /**
     * Sends the voice command and restores AudioManager.MODE_NORMAL only for codes 0 and 30101;
     * any other code, including -1 when there is no proxy, leaves the audio mode unchanged.
     */
    fun engineLeaveRoom(result: BehaviorResult) {
        val code = leaveRoom(result)
        if (code == 0 || code == 30101) {
            Sdks.serviceImSdk.voiceService().notifyCommand(VoiceCommandEntity(Util.d("")))
            val audioManager = AppProfile.getContext()
                .getSystemService(Util.d("")) as AudioManager
            audioManager.mode = AudioManager.MODE_NORMAL
        }
    }

    /**
     * Returns the object itself so Java callers can use an instance-style accessor.
     */
    fun getInstance(): DefaultEngine {
        return this
    }

    /**
     * The bounds are constants of this class and are not queried from the proxy.
     */
    override fun getPlaybackVolumeMax(): Int {
        return 400
    }

    override fun getPlaybackVolumeMin(): Int {
        return 0
    }

    override fun getRecordVolumeMax(): Int {
        return 400
    }

    override fun getRecordVolumeMin(): Int {
        return 0
    }

    override fun getRequestEnginePermission(): Array<String?> {
        return PERMISSIONS
    }

    /**
     * A missing proxy is logged as an error on every call but still returned as null, which is why
     * every caller uses a null-safe call.
     */
    fun getRtcProxy(): NeRtcProxy? {
        if (NeRtcProxyProvider.neRtcProxy == null) {
            LogUtil.e(Util.d(""), Util.d(""))
        }
        return NeRtcProxyProvider.neRtcProxy
    }

    /**
     * Fails at once if already initialized. Otherwise the init task runs either right away, when
     * the plugin is already loaded, or later, from the plugin callback. The catch covers only
     * exceptions thrown while initPlugin itself runs, including a task run synchronously. If
     * initPlugin drops the task, callback receives neither onSuccess nor onFail.
     */
    override fun initEngine(context: Context, callback: BehaviorResult?, showLoading: Boolean) {
        if (isEngineInited) {
            callback?.onFail(EngineInnerException(Util.d("")))
            return
        }
        try {
            initPlugin(
                context,
                showLoading,
                Runnable {// 插件初始化成功
                    val rtcProxy = getRtcProxy()
                    if (rtcProxy == null) {
                        callback?.onFail(EngineInnerException(Util.d("")))
                        return@Runnable
                    }
                    // Checked again because several initEngine calls made while the plugin loads
                    // are all queued; the first to run initializes, and each later one reports
                    // success without reinitializing.
                    if (isEngineInited) {
                        callback?.onSuccess()
                        return@Runnable
                    }
                    // init must come before the profile and volume-indication calls;
                    // innerEngineCallback becomes the receiver of every engine event.
                    rtcProxy.init(context, appKey, innerEngineCallback, null)
                    rtcProxy.setAudioProfile(config.audioProfile, config.audioScenario)
                    // Turning volume indication on is what makes onLocalAudioVolumeIndication and
                    // onRemoteAudioVolumeIndication fire for the speaking listeners.
                    rtcProxy.enableAudioVolumeIndication(true, 200)
                    isEngineInited = true
                    callback?.onSuccess()
                })
        } catch (e: Exception) {
            callback?.onFail(EngineInnerException(Util.d("")))
            return
        }
    }

    override fun isEngineOk(): Boolean {
        return isEngineInited
    }

    /**
     * With no proxy this reports not muted rather than failing.
     */
    override fun isPlaybackMute(): Boolean {
        var result = false
        val rtcProxy = getRtcProxy()
        if (rtcProxy != null) {
            result = rtcProxy.isPlayoutDeviceMute()
        }
        return result
    }

    override fun isRecordMute(): Boolean {
        var result = false
        val rtcProxy = getRtcProxy()
        if (rtcProxy != null) {
            result = rtcProxy.isRecordDeviceMute()
        }
        return result
    }

    /**
     * The result and userKey are stored before joinChannel so the callback can use them even if it
     * fires early. A null roomName becomes an empty string. The return value is the proxy's
     * immediate code, or -1 without a proxy; the final outcome arrives through onJoinChannel.
     */
    override fun joinRoom(nimToken: String, userKey: Long, roomName: String?, result: BehaviorResult?): Int {
        joinRoomResult = result
        DefaultEngine.userKey = userKey
        val rtcProxy = getRtcProxy()
        var code = -1
        if (rtcProxy != null) {
            code = rtcProxy.joinChannel(nimToken, roomName.orEmpty(), userKey)
        }
        return code
    }

    /**
     * userKey is reset and capture disabled before leaving, and this happens even when there is no
     * proxy, so the local state always reads as out of the room.
     */
    override fun leaveRoom(result: BehaviorResult?): Int {
        leaveRoomResult = result
        userKey = -1
        enableRecord(false)
        val rtcProxy = getRtcProxy()
        var code = -1
        if (rtcProxy != null) {
            code = rtcProxy.leaveChannel()
        }
        return code
    }

    /**
     * Callers still build their message strings even though nothing is written.
     */
    fun logDebug(text: String) {
        // Debug output is disabled.
    }

    override fun removeOnRoomSpeakingChangeListener(listener: OnRoomSpeakingChangeListener?) {
        if (null == listener) {
            return
        }
        onRoomSpeakingChangeListener.remove(listener)
    }

    /**
     * Role 0 unmutes the local audio stream and any other role mutes it; the boolean returned by
     * enableRecordMute is ignored.
     */
    override fun setClientRole(@Role role: Int) {
        logDebug(Util.d("") + role)
        getRtcProxy()?.setClientRole(role)
        enableRecordMute(role != 0)
    }

    override fun setOnRoomInfoChangeListener(onRoomInfoChangeListener: OnRoomInfoChangeListener) {
        this.onRoomInfoChangeListener = onRoomInfoChangeListener
    }

    override fun setOnRoomMemberChangeListener(onRoomMemberChangeListener: OnRoomMemberChangeListener) {
        this.onRoomMemberChangeListener = onRoomMemberChangeListener
    }

    /**
     * Eight decoded entries, returned as this same array instance by getRequestEnginePermission.
     */
    val PERMISSIONS = arrayOf<String?>(
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de(""),
        StringDecrept.de("")
    )

    /**
     * Read outside the lock, so they are volatile; mPluginIniting is true only between
     * startRtcPlugin and its onError or onPluginLoaded callback.
     */
    @Volatile
    @JvmStatic
    private var mPluginInited = false
    @Volatile
    @JvmStatic
    private var mPluginIniting = false

    /**
     * Holds tasks from calls that arrive while the plugin is loading; they run in insertion order
     * on load and are discarded on error.
     */
    @JvmStatic
    private var tasksAfterPluginInit: MutableList<Runnable> = mutableListOf()

    /**
     * Example: call 1 starts loading with task A, call 2 arrives during loading and queues task B,
     * and onPluginLoaded then runs A followed by B. If the plugin is loaded but the provider has
     * no proxy, a toast is shown and the task is dropped. On error the flags reset, so the next
     * call tries to load again.
     */
    private fun initPlugin(context: Context, showLoading: Boolean, task: Runnable?) {
        synchronized(this@DefaultEngine) {
            if (mPluginInited || mPluginIniting) {
                if (mPluginInited && NeRtcProxyProvider.neRtcProxy == null) {
                    ToastUtil.showToast(context, R.string.voice_room_not_valid_tips)
                    return@synchronized
                } else if (task != null) {
                    if (mPluginInited) {
                        task.run()
                        return@synchronized
                    }
                    if (mPluginIniting) {
                        tasksAfterPluginInit.add(task)
                    }
                }
                return@synchronized
            }

            // The dialog is always shown on the main thread: it runs directly if already there and
            // is posted otherwise.
            if (showLoading) {
                val loadingTask = Runnable {
                    DialogMaker.showLoadingDialog(BaseActivityManager.getInstance().currentActivity)
                }
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    loadingTask.run()
                } else {
                    MainThreadPoster.getInstance().post(loadingTask)
                }
            }
            // Set before startRtcPlugin so any call arriving meanwhile is queued instead of
            // starting a second load.
            mPluginIniting = true
            // These callbacks change the flags and the queue on whatever thread the plugin service
            // uses, without taking this lock.
            Sdks.serviceHostSdk.startRtcPlugin(object : PluginCallBack {
                override fun onError(error: String) {
                    LogUtil.d(Util.d(""), error)
                    mPluginIniting = false
                    if (showLoading) {
                        DialogMaker.dismissProgressDialog()
                    }
                    ToastUtil.showToast(context, R.string.voice_room_not_valid_tips)
                    // The caller's own task is never run on error, so its initEngine callback gets
                    // no answer.
                    tasksAfterPluginInit.clear()
                }

                override fun onPluginLoaded() {
                    // The flags are updated before any task runs, so an initPlugin call made from
                    // inside a task runs immediately instead of queuing.
                    mPluginInited = true
                    mPluginIniting = false
                    if (showLoading) {
                        DialogMaker.dismissProgressDialog()
                    }
                    task?.run()
                    tasksAfterPluginInit.forEach { it.run() }
                    tasksAfterPluginInit.clear()
                }
            })
        }
    }

    @JvmStatic
    private var grant: Runnable? = null

    /**
     * Passed to the proxy in initEngine. Most methods only call the silent logDebug; the ones that
     * matter forward role, member, audio, volume and join or leave results.
     */
    private val innerEngineCallback = object : NERtcCallbackExProxy {
        override fun onAudioDeviceChanged(deviceType: Int) {
            logDebug(Util.d("") + deviceType)
        }

        override fun onAudioDeviceStateChange(deviceType: Int, deviceState: Int) {
            logDebug(Util.d("") + deviceType)
        }

        override fun onAudioEffectFinished(effectId: Int) {
            logDebug(Util.d("") + effectId)
        }

        override fun onAudioMixingStateChanged(reason: Int) {
            logDebug(Util.d("") + reason)
        }

        override fun onAudioMixingTimestampUpdate(timestampMs: Long) {
            logDebug(Util.d("") + timestampMs)
        }

        override fun onCameraExposureChanged(exposureRect: Rect) {
            logDebug(Util.d(""))
        }

        override fun onCameraFocusChanged(focusRect: Rect) {
            logDebug(Util.d(""))
        }

        // Only the new role is passed on, and only if a member listener has been set.
        override fun onClientRoleChange(oldRole: Int, newRole: Int) {
            logDebug(Util.d("") + oldRole + Util.d("") + newRole)
            onRoomMemberChangeListener?.onRoleChange(newRole)
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            logDebug(Util.d("") + state)
            // Only this state and reason pair is recorded through LogHelper; every other
            // connection change is only passed to logDebug.
            if (state == 1 && reason == 4) {
                LogHelper.logExitNewHouseResult(
                    Util.d(""),
                    Util.d("")
                )
            }
        }

        override fun onConnectionTypeChanged(newConnectionType: Int) {
            logDebug(Util.d("") + newConnectionType)
        }

        override fun onDisconnect(reason: Int) {
            logDebug(Util.d("") + reason)
        }

        override fun onError(errorCode: Int) {
            logDebug(Util.d("") + errorCode)
        }

        override fun onFirstAudioDataReceived(uid: Long) {
            logDebug(Util.d("") + uid)
        }

        override fun onFirstAudioFrameDecoded(uid: Long) {
            logDebug(Util.d("") + uid)
        }

        override fun onFirstVideoDataReceived(uid: Long) {
            logDebug(Util.d("") + uid)
        }

        override fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {
            logDebug(Util.d("") + uid)
        }

        // Result 0 means success; any other value fails with the code appended to the exception
        // message.
        override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long) {
            logDebug(Util.d("") + result)
            joinRoomResult?.apply {
                if (result == 0) {
                    onSuccess()
                } else {
                    onFail(EngineInnerException(Util.d("") + result))
                }
            }
        }

        override fun onLeaveChannel(result: Int) {
            logDebug(Util.d("") + result)
            leaveRoomResult?.apply {
                if (result == 0) {
                    onSuccess()
                } else {
                    onFail(EngineInnerException(Util.d("") + result))
                }
            }
        }

        override fun onLiveStreamState(taskId: String, url: String, state: Int) {
            logDebug(Util.d("") + url)
        }

        // Every listener gets the current userKey, which is -1 outside a room. Example: volume 57
        // with capture stopped is reported as 0.
        override fun onLocalAudioVolumeIndication(volume: Int) {
            onRoomSpeakingChangeListener.forEach {
                var final = volume
                if (isStopCapture.get()) { //关闭mic后 此处为音量固定为0
                    final = 0
                }
                it?.mineSpeaking(SpeakingVolume(userKey, final))
            }
        }

        // A rejoin completes the same stored join result again, with the same success or failure
        // rule as the first join.
        override fun onReJoinChannel(result: Int, channelId: Long) {
            logDebug(Util.d("") + result)
            joinRoomResult?.apply {
                if (result == 0) {
                    onSuccess()
                } else {
                    onFail(EngineInnerException(Util.d("") + result))
                }
            }
        }

        override fun onReconnectingStart() {
            logDebug(Util.d(""))
        }

        override fun onRecvSEIMsg(userId: Long, seiData: String) {}
        // A new list is built for each listener. A null entry becomes uid -1 with volume 0, so
        // [uid 5 at 30, null] becomes [(5,30), (-1,0)]. Null or empty speakers still deliver an
        // empty list.
        override fun onRemoteAudioVolumeIndication(
            speakers: Array<NERtcAudioVolumeInfoProxy?>?,
            totalVolume: Int
        ) {
            onRoomSpeakingChangeListener.forEach {
                val speakingVolumeList = mutableListOf<SpeakingVolume>()
                if (speakers != null && speakers.isNotEmpty()) {
                    for (speaker in speakers) {
                        speakingVolumeList.add(
                            SpeakingVolume(
                                speaker?.uid ?: -1,
                                speaker?.volume ?: 0
                            )
                        )
                    }
                }
                it?.othersSpeaking(speakingVolumeList)
            }
        }

        override fun onUserAudioMute(uid: Long, mute: Boolean) {
            logDebug(Util.d("") + uid + Util.d("") + mute)
            onRoomAudioChangeListener?.audioMute(uid, mute)
        }

        // The remote sub-stream video is subscribed when a user's audio starts and unsubscribed
        // when it stops, so it follows their audio.
        override fun onUserAudioStart(uid: Long) {
            logDebug(Util.d("") + uid)
            getRtcProxy()?.subscribeRemoteSubStreamVideo(uid, true)
            onRoomAudioChangeListener?.audioStart(uid)
        }

        override fun onUserAudioStop(uid: Long) {
            logDebug(Util.d("") + uid)
            getRtcProxy()?.subscribeRemoteSubStreamVideo(uid, false)
            onRoomAudioChangeListener?.audioStop(uid)
        }

        // Join and leave events reach only the single member listener set through
        // setOnRoomMemberChangeListener; the leave reason is dropped.
        override fun onUserJoined(uid: Long) {
            logDebug(Util.d("") + uid)
            onRoomMemberChangeListener?.userJoined(uid)
        }

        override fun onUserLeave(uid: Long, reason: Int) {
            logDebug(Util.d("") + uid)
            onRoomMemberChangeListener?.userLeave(uid)
        }

        override fun onUserSubStreamVideoStart(uid: Long, maxProfile: Int) {
            logDebug(Util.d("") + uid + " " + maxProfile)
        }

        override fun onUserSubStreamVideoStop(uid: Long) {
            logDebug(Util.d("") + uid)
        }

        override fun onUserVideoMute(uid: Long, mute: Boolean) {
            logDebug(Util.d("") + uid)
        }

        override fun onUserVideoProfileUpdate(uid: Long, maxProfile: Int) {
            logDebug(Util.d("") + uid + Util.d("") + maxProfile)
        }

        override fun onUserVideoStart(uid: Long, maxProfile: Int) {
            logDebug(Util.d("") + uid)
        }

        override fun onUserVideoStop(uid: Long) {
            logDebug(Util.d("") + uid)
        }

        override fun onVideoDeviceStageChange(deviceStage: Int) {
            logDebug(Util.d("") + deviceStage)
        }

        override fun onWarning(code: Int) {
            logDebug(Util.d("") + code)
        }
    }
}
