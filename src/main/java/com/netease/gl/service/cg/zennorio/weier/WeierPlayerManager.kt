/*
 * Runs a cloud-game session through the light play SDK and exposes it as a ZennoRioPlayer. The
 * expected order is init, then startPlay, then onPrepared. init stores the credentials,
 * initializes the SDK and, on success, registers this object as its listeners. startPlay
 * configures the SDK and calls prepare. The SDK then calls onPrepared, which starts playback into
 * the view. SDK status, error and message callbacks are translated into PlayerListener calls.
 * Network stats are kept in a CloudVideoDelayInfo for getCloudDelayInfo. One process-wide instance
 * lives in the companion until onDestroy clears it.
 */
package com.netease.gl.service.cg.zennorio.weier

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.light.play.sdk.LightPlayView
import com.light.play.sdk.PlayBitRate
import com.light.play.sdk.PlayOrientation
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.cg.ZennoRioManager
import com.netease.gl.service.cg.ZennoRioUpdateLogEvent
import com.netease.gl.service.cg.zennorio.GameUtils
import com.netease.gl.service.cg.zennorio.PlayerListener
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioImpl
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioPlayer
import com.netease.gl.service.cg.zennorio.cloud.CloudVideoDelayInfo
import com.netease.gl.service.cg.zennorio.cloud.GlCloudFile
import com.netease.gl.service.cg.zennorio.cloud.GlCloudMessageType
import com.netease.gl.service.cg.zennorio.cloud.GlVirtualDeviceType
import com.netease.gl.service.cg.component.Sdks
import com.netease.xcrash.Util
import lpmessage.LpMessage
import lpmessage.LpMessageListener
import lpmessage.LpMessageSdk
import lightplay.ErrorListener2
import lightplay.ErrorReporter
import lightplay.InputListener
import lightplay.Listener2
import lightplay.NetStatus
import lightplay.NetStatusListener
import lightplay.PlaySdkApi
import lightplay.PlaySdkFactory
import lightplay.StatusListener
import netestimator.NetWorkEstimator
import netestimator.NetWorkEstimatorFactory
import org.json.JSONObject

/**
 * The constructor replaces every child of parent with the play view, so the container shows only
 * this player from then on.
 */
class WeierPlayerManager(val context: Context, private val playerListener: PlayerListener, parent: ViewGroup)
    : ZennoRioPlayer, ErrorReporter, ErrorListener2, StatusListener, NetStatusListener, InputListener, Listener2, LpMessageListener {
    private val lightPlay: PlaySdkApi = PlaySdkFactory.getInstance()
    private val cloudVideoDelayInfo = CloudVideoDelayInfo()
    private val lightPlayView: LightPlayView = LightPlayView(context)
    /**
     * Set to true once onPrepared has started playback; onResume reads it to decide whether to
     * defer the SDK resume.
     */
    private var isPrepare = false
    /**
     * Public so SpeedTestCallback can stop it; testSpeed creates it and onDestroy stops and clears
     * it.
     */
    var mNetWorkEstimator: NetWorkEstimator? = null
    private var lpMessageSDK: LpMessageSdk? = null

    init {
        parent.removeAllViews()
        parent.addView(lightPlayView)
        // Tells ZennoRioManager which implementation is active before any other call on this
        // player.
        ZennoRioManager.getInstance().init(ZennoRioImpl.Weier)
    }

    companion object {
        private const val TAG = ""
        private var instance: WeierPlayerManager? = null

        /**
         * If an instance already exists it is returned and the new arguments are ignored, so a
         * later caller gets the first caller's context, listener and view until onDestroy clears
         * it.
         */
        fun getInstance(context: Context, playerListener: PlayerListener, parent: ViewGroup): ZennoRioPlayer {
            if (instance == null) {
                instance = WeierPlayerManager(context, playerListener, parent)
            }
            return instance!!
        }
    }

    override fun getCid(): String {
        // Returns an empty string until init has supplied a game id.
        return mGameId ?: ""
    }

    override fun getGameView(): View {
        return lightPlayView
    }

    override fun getCloudDelayInfo(): CloudVideoDelayInfo {
        return cloudVideoDelayInfo
    }

    /**
     * init fills these fields; the SDK bundle, prepare, the game-type choice in startPlay and
     * testSpeed later read from them.
     */
    private var mBid: String? = null
    private var mGameId: String? = null
    private var mToken: String? = null
    private var mUid: String? = null
    private var mAccessKey: String? = null
    private var mAccessKeySecret: String? = null
    private var mAppChannel: String? = null
    private var mGamePackageName: String? = null
    private var mAppId: String? = null
    private var mAppKey: String? = null

    /*初始化sdk*/
    override fun init(bid: String, appId: String?, gameId: String?, accessKey: String?, accessKeySecret: String?,
                      token: String?, uid: String?, appKey: String?, gamePackageName: String?,
                      appChannel: String?, extra: String?, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        mBid = bid
        mGameId = gameId
        mToken = token
        mUid = uid
        mAppId = appId
        mAccessKey = accessKey
        mAccessKeySecret = accessKeySecret
        mAppKey = appKey
        mGamePackageName = gamePackageName
        mAppChannel = appChannel
        // The values are the credentials just stored, including any that are null; the keys come
        // from Util.d.
        val wInitBundle = Bundle().apply {
            putString(Util.d(""), mAppId)
            putString(Util.d(""), mAccessKey)
            putString(Util.d(""), mBid)
            putString(Util.d(""), mAccessKeySecret)
            putString(Util.d(""), mUid)
            putString(Util.d(""), mToken)
        }
        lightPlay.init(context, wInitBundle, object : PlaySdkApi.InitCallback {
            override fun onResult(code: Int, msg: String?) {
                // The listeners and the message SDK are attached only when init returns code 0, so
                // on failure no SDK callbacks reach this object.
                if (code == 0) {
                    lightPlay.setPrepareListener(this@WeierPlayerManager)
                    lightPlay.setErrorListener(this@WeierPlayerManager)
                    lightPlay.setStatusListener(this@WeierPlayerManager)
                    lightPlay.setNetStatusListener(this@WeierPlayerManager)
                    lightPlay.setPermissionCallback(InitPermissionCallback(this@WeierPlayerManager))
                    lightPlay.setVibrateEnabled(true)
                    lightPlay.setKeepScreenOn(true)
                    lightPlay.setAutoReconnect(true)
                    // The message SDK is built on the application context rather than the
                    // constructor's context; after a failed init it stays null and sendMessage
                    // does nothing.
                    lpMessageSDK = LpMessageSdk.getInstance(AppProfile.getContext(), AppProfile.getContext().packageName)
                    lpMessageSDK?.setMessageListener(this@WeierPlayerManager)
                    onSuccess.invoke()
                } else {
                    val errorMsg = "${Util.d("")}$code"
                    // The toast with code and message appears only in test builds; every build
                    // logs the error and calls onFail with msg, or with an empty string if msg is
                    // null.
                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                        ToastUtil.showToast(context, errorMsg + Util.d("") + msg)
                    }
                    Log.e(Util.d(""), errorMsg)
                    onFail.invoke(msg ?: "")
                }
            }

        })
    }

    /**
     * The listener is told before playback starts; context must be an Activity or the cast throws.
     */
    override fun onPrepared() {
        playerListener.onPrepared()
        lightPlay.play(lightPlayView, context as Activity)
        isPrepare = true
        LogUtil.d(Util.d(""), Util.d(""))
    }

    /**
     * ecode goes into the log only, and the JSON given to the listener holds just code and msg.
     */
    override fun onError(code: Int, ecode: Int, msg: String?) {
        val errorMsg = Util.d("") + code + Util.d("") + ecode + Util.d("") + msg
        LogUtil.d(Util.d(""), errorMsg)
        val jsonObject = JSONObject()
        jsonObject.put(Util.d(""), code)
        jsonObject.put(Util.d(""), msg)
        playerListener.onError(jsonObject.toString())
    }


    override fun onRestart(count: Int) {
    }


    /**
     * Maps status action codes to listener calls: 2001 is the first frame, and 2010 is remaining
     * time, sent with key as the value. 2011 is no time left, and 2007 and 2012 are both offline
     * for inactivity. 2610 stores the raw resolution status and posts a log update event. Every
     * action, handled or not, is logged afterward.
     */
    override fun onStatus(action: Int, key: Int, value: Int, info: Int, rawMessage: String?) {
        when (action) {
            2001 -> {
                playerListener.onFistFrameArrival()
            }
            2010 -> {
                val jsonObject = JSONObject()
                jsonObject.put(Util.d(""), key)
                playerListener.showRemainTime(jsonObject.toString())
            } // 剩余时间播放提示词
            2011 -> playerListener.onNoTime()  //没时间
            2012 -> playerListener.onNoOperationOffline() //没操作下线
            2007 -> playerListener.onNoOperationOffline()
            2610 -> {
                ZennoRioManager.getInstance().setCurResolutionStatusCallback(rawMessage)
                EventbusUtil.post(ZennoRioUpdateLogEvent())
            }
            else -> {
            }
        }
        val errorMsg = Util.d("") + action + Util.d("") + key + Util.d("") + value + Util.d("") + info + Util.d("") + rawMessage
        LogUtil.d(Util.d(""), errorMsg)
    }


    override fun onNetStatus(status: NetStatus?) {
        // A null status gives a delay of 0 but a loss rate of the string "null", because toString
        // is called on the nullable value.
        cloudVideoDelayInfo.netDelay = status?.delay?.toInt() ?: 0
        cloudVideoDelayInfo.packetsLostRate = status?.packetLossRate.toString()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1801 is forwarded to the SDK; every other result is dropped.
        if (requestCode == 1801) {
            lightPlay.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        // After playback has started, the SDK resume is posted to the view's message queue, so it
        // runs on a later main-thread pass instead of inside this call.
        if (this.isPrepare) {
            lightPlayView.run {
                post { lightPlay.onResume() }
            }
        } else {
            lightPlay.onResume()
        }
    }

    override fun onPause() {}

    override fun onStop() {
        lightPlay.onStop()
    }

    override fun onDestroy() {
        lightPlay.release()
        // release is called before destroy; clearing instance lets the next getInstance build a
        // new manager with fresh arguments.
        lightPlay.destroy()
        mNetWorkEstimator?.stop()
        mNetWorkEstimator = null
        instance = null
    }

    fun onParamsUpdate(json: String?) {}

    fun onStatsReport(json: String?) {}

    override fun onStart() {}

    /**
     * Configures the SDK and then calls prepare, and the SDK answers with onPrepared. playTime is
     * multiplied by 1000 and cast to Int, so 90 becomes 90000, and the current wall-clock time is
     * recorded with it.
     */
    override fun startPlay(isPortrait: Boolean, playTime: Long) {
        ZennoRioManager.getInstance().initResolution()
        // Type 1 is chosen when GameUtils.isYongJieWuJian accepts mAppKey, and type 2 otherwise.
        val ty = if (GameUtils.isYongJieWuJian(mAppKey)) 1 else 2
        lightPlay.setGameType(ty) //1表示PC云游 2表示安卓云游
        lightPlay.setOrientation(if (isPortrait) PlayOrientation.PORTRAIT else PlayOrientation.LANDSCAPE)
        lightPlay.setBitRate(PlayBitRate.HIGH)
        lightPlay.prepare(mGameId)
        ZennoRioManager.getInstance().setStartPlayTime((playTime * 1000).toInt())
        ZennoRioManager.getInstance().setStartPlayTimeStamp(System.currentTimeMillis())
    }

    override fun setVirtualDeviceType(deviceType: GlVirtualDeviceType) {
    }

    override fun switchResolution(resolutionId: String) {
        // Each of four ids maps to a bit rate; an unmatched id leaves the bit rate unchanged but
        // is still stored as the current id.
        when (resolutionId) {
            Util.d("") -> lightPlay.setBitRate(PlayBitRate.LOW)
            Util.d("") -> lightPlay.setBitRate(PlayBitRate.MIDDLE)
            Util.d("") -> lightPlay.setBitRate(PlayBitRate.HIGH)
            Util.d("") -> lightPlay.setBitRate(PlayBitRate.UltraHigh)
        }
        ZennoRioManager.getInstance().setCurResolutionId(resolutionId)
    }

    override fun switchSound() {
        // The stored isSound value is passed as the mute flag and then negated, so successive
        // calls alternate both the SDK mute state and the stored flag.
        val mute = ZennoRioManager.getInstance().isSound
        lightPlay.setAudioMute(mute)
        ZennoRioManager.getInstance().setIsSound(!mute)
    }

    override fun sendMessage(msg: String?, type: GlCloudMessageType, callback: (Boolean, String?) -> Unit) {
        // When lpMessageSDK is null, nothing is sent and callback is never invoked.
        lpMessageSDK?.sendMessage(msg, SendMessageCallback(callback))
    }

    override fun onReceiveMessage(lpMessage: LpMessage?) {
        // Only non-empty messages whose content contains the Util.d marker are passed on, as raw
        // text, to onReceivePay; all others are ignored.
        if (lpMessage != null && !TextUtils.isEmpty(lpMessage.content)) {
            if (lpMessage.content.contains(Util.d(""))) {
                val result = lpMessage.content
                playerListener.onReceivePay(result)
            }
        }
    }

    override fun testSpeed(callback: (Boolean) -> Unit) {
        // Each call creates a new estimator and overwrites the field. The timeout is 3 * 1000 =
        // 3000. When a result or error arrives, SpeedTestCallback stops whichever estimator the
        // field holds at that moment.
        mNetWorkEstimator = NetWorkEstimatorFactory.create(NetWorkEstimator::class.java, context)
        mNetWorkEstimator?.setParams(Util.d(""), mUid, mGameId)
        mNetWorkEstimator?.setListener(SpeedTestCallback(callback, this))
        mNetWorkEstimator?.setTimeout((3 * 1000).toLong())
        mNetWorkEstimator?.start()
    }

    override fun setConfigInfo(info: String?) {

    }

    override fun downloadFile(file: GlCloudFile) {
    }

    override fun uploadFile(file: GlCloudFile) {
    }
}
