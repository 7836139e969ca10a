/*
 * Adapts the cloud-play SDK's HmcpVideoView and HmcpManager to the app's ZennoRioPlayer interface.
 * Building the object puts a new video view into the given parent and registers this object as the
 * view's player listener. init then hands keys to the SDK and reports back through callbacks, and
 * startPlay builds the play bundle and starts the stream. SDK status callbacks, scene changes,
 * messages and file-transfer events flow back through this class into PlayerListener,
 * ZennoRioManager and event-bus posts, with SDK enums mapped to the app's types by private
 * extensions. Lifecycle calls go straight to the view, and onDestroy releases it and clears the
 * shared instance.
 */
package com.netease.gl.service.cg.zennorio.hmcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.beans.CloudFile
import com.privilin.hmcp.beans.UserInfo
import com.privilin.hmcp.enums.CloudOperation
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus
import com.privilin.hmcp.enums.ErrorType
import com.privilin.hmcp.enums.MessageType
import com.privilin.hmcp.enums.NetWorkState
import com.privilin.hmcp.enums.ScreenOrientation
import com.privilin.hmcp.listeners.CloudOperationListener
import com.privilin.hmcp.listeners.HmcpPlayerListener
import com.privilin.hmcp.listeners.OnInitCallBackListener
import com.privilin.hmcp.listeners.OnSendMessageListener
import com.privilin.hmcp.listeners.OnSpeedTestCallBackListener
import com.privilin.hmcp.utils.StatusCallbackUtil
import com.privilin.hmcp.widgets.HmcpVideoView
import com.privilin.hmcp.widgets.beans.VirtualOperateType
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.cg.ZennoRioEvent
import com.netease.gl.service.cg.ZennoRioManager
import com.netease.gl.service.cg.ZennoRioSettingDialog
import com.netease.gl.service.cg.ZennoRioUpdateLogEvent
import com.netease.gl.service.cg.zennorio.GameUtils
import com.netease.gl.service.cg.zennorio.PlayerListener
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioImpl
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioPlayer
import com.netease.gl.service.cg.zennorio.cloud.CloudVideoDelayInfo
import com.netease.gl.service.cg.zennorio.cloud.GlCloudFile
import com.netease.gl.service.cg.zennorio.cloud.GlCloudMessageType
import com.netease.gl.service.cg.zennorio.cloud.GlCloudOperation
import com.netease.gl.service.cg.zennorio.cloud.GlVirtualDeviceType
import com.netease.xcrash.Util

import org.json.JSONException
import org.json.JSONObject

/**
 * startPlay reads the fields that init stores, so init has to run first or the play bundle carries
 * nulls.
 */
internal class HmcpPlayerManager(
    private val context: Context,
    private val playerListener: PlayerListener,
    parent: ViewGroup
) : ZennoRioPlayer, HmcpPlayerListener, CloudOperationListener {

    companion object {
        private const val TAG = "HmcpPlayerManager"

        /**
         * Shared player; null until getInstance is first called and again after onDestroy.
         */
        private var instance: HmcpPlayerManager? = null

        /**
         * Builds a player only when none exists. While one exists, later calls return it and
         * ignore their context, listener and parent, so the view stays in the first parent.
         */
        fun getInstance(context: Context, playerListener: PlayerListener, parent: ViewGroup): ZennoRioPlayer {
            if (instance == null) {
                instance = HmcpPlayerManager(context, playerListener, parent)
            }
            return instance as ZennoRioPlayer
        }
    }

    /**
     * Created in the init block and owned by this object until onDestroy releases it.
     */
    private val gameView: HmcpVideoView
    private var mAppChannel: String? = null
    private var mBId: String? = null
    private var mCToken: String? = null
    private var mChannelId: String? = null
    private var mAppKey: String? = null
    private var mGamePackageName: String? = null
    private var mUserToken: String? = null
    /**
     * Set by startPlay; it chooses PORTRAIT or LANDSCAPE in the play bundle.
     */
    private var mPortrait = false
    private var mSquareId: String? = null
    /**
     * True once a waiting scene has posted its event. It blocks repeat posts until a reset scene
     * clears it.
     */
    private var mIsWaiting = false

    init {
        gameView = HmcpVideoView(context)
        // Clears the parent first so the video view is its only child.
        parent.removeAllViews()
        parent.addView(gameView)

        gameView.setHmcpPlayerListener(this)

        // Selects the PriviLin implementation in ZennoRioManager each time a player is built.
        ZennoRioManager.getInstance().init(ZennoRioImpl.PriviLin)
    }

    /**
     * Parses the SDK's JSON status and dispatches on its integer code, then logs the raw callback.
     * Codes not listed only reach the log. A JSON without an int status or a data string throws
     * JSONException, which this method does not catch.
     */
    override fun HmcpPlayerStatusCallback(callback: String?) {
        if (callback == null) {
            return
        }

        var jsonObject = JSONObject(callback)
        val status = jsonObject.getInt(StatusCallbackUtil.STATUS)
        val data = jsonObject.getString(StatusCallbackUtil.DATA)

        var TAG = Util.d("")
        when (status) {
            1 -> {
                LogUtil.d(TAG, Util.d(""))
                playerListener.onPrepared()
                // Status 1 reports onPrepared before calling play(), so the listener hears of
                // readiness before playback is started.
                gameView.play()
            }
            14 -> playerListener.onStatusOperationStreamUrl()
            102 -> playerListener.onFistFrameArrival()
            11 -> playerListener.onNoOperationOffline()
            29 -> playerListener.onError(data)
            // Status 24 depends on the stored app key. Keys that GameUtils.isYongJieWuJian accepts
            // get onNoTime, as status 15 does; all others get onForceOffline.
            24 -> {
                if (GameUtils.isYongJieWuJian(mAppKey)) {
                    playerListener.onNoTime()
                } else {
                    playerListener.onForceOffline()
                }
            }
            15 -> playerListener.onNoTime()
            // Status 20 stores the data string in ZennoRioManager as the current resolution
            // status, then posts an update-log event.
            20 -> {
                ZennoRioManager.getInstance().setCurResolutionStatusCallback(data)
                EventbusUtil.post(ZennoRioUpdateLogEvent())
            }
            30 -> {
                LogUtil.d(TAG, Util.d("") + callback)
                playerListener.showRemainTime(data)
            }
        }

        LogUtil.d(TAG, Util.d("") + callback)
    }

    override fun downloadFile(file: GlCloudFile) {
        gameView.download(file.toCloudFile())
    }

    /**
     * Reads the cloud id from HmcpManager on each call instead of caching it.
     */
    override fun getCid(): String {
        return HmcpManager.getInstance().getCloudId()
    }

    /**
     * Copies the view's latency info into an app-side object. When the view returns null, netDelay
     * and videoFps become 0 and packetsLostRate becomes an empty string.
     */
    override fun getCloudDelayInfo(): CloudVideoDelayInfo {
        val info = CloudVideoDelayInfo()
        val delayInfo = gameView.getClockDiffVideoLatencyInfo()
        info.netDelay = delayInfo?.netDelay ?: 0
        info.videoFps = delayInfo?.videoFps ?: 0L
        info.packetsLostRate = delayInfo?.packetsLostRate ?: ""
        return info
    }

    override fun getGameView(): View = gameView

    /**
     * The m-prefixed parameters shadow the fields of the same name, so the assignments below need
     * this. to reach the fields. Only bId and mChannelId go into the SDK init bundle; the other
     * stored values wait for startPlay.
     */
    override fun init(
        bId: String,
        cid: String?,
        mChannelId: String?,
        mCid: String?,
        appKey: String?,
        userToken: String?,
        gamePackageName: String?,
        mAppKey: String?,
        mGamePackageName: String?,
        mAppChannel: String?,
        mCToken: String?,
        onSuccess: (() -> Unit),
        onFail: ((String) -> Unit)
    ) {
        // Set before SDK init starts, so the flag is already true even when init later reports
        // failure.
        ZennoRioManager.getInstance().markInZennoRio(true)

        this.mBId = bId
        this.mChannelId = mChannelId
        this.mUserToken = userToken
        this.mAppKey = mAppKey
        this.mGamePackageName = mGamePackageName
        this.mAppChannel = mAppChannel
        this.mCToken = mCToken
        val bundle = Bundle()
        bundle.putString(HmcpManager.ACCESS_KEY_ID, this.mBId)
        bundle.putString(HmcpManager.CHANNEL_ID, this.mChannelId)
        HmcpManager.getInstance().init(bundle, context, object : OnInitCallBackListener {
            override fun success() {
                onSuccess.invoke()
            }

            override fun fail(errorMsg : String) {
                onFail.invoke(errorMsg)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
    }

    /**
     * Each file-transfer callback forwards only DOWNLOAD and UPLOAD. toGlCloudOperation returns
     * null for any other operation, and the event is then dropped.
     */
    override fun onCancel(cloudOperation: CloudOperation?) {
        cloudOperation?.toGlCloudOperation()?.let {
            playerListener.onFileCancel(it)
        }
    }

    /**
     * Forwards device status only when the stored package name passes GameUtils.isGuangYu. The
     * same check in startPlay decides whether this object is registered for cloud operations at
     * all.
     */
    override fun onCloudDeviceStatus(status: String?) {
        if (!GameUtils.isGuangYu(mGamePackageName)) {
            return
        }

        playerListener.onCloudDeviceStatus(status)
    }

    override fun onCloudPlayerKeyboardStatusChanged(status: CloudPlayerKeyboardStatus?) {
    }

    /**
     * Destroys and releases the view, then clears the shared instance so the next getInstance
     * builds a fresh player and view.
     */
    override fun onDestroy() {
        gameView.onDestroy()
        gameView.release()

        instance = null
    }

    override fun onError(cloudOperation: CloudOperation?, message: String?) {
        cloudOperation?.toGlCloudOperation()?.let {
            playerListener.onFileError(it, message)
        }
    }

    /**
     * SDK errors of this kind are only logged; nothing reaches playerListener.
     */
    override fun onError(type: ErrorType?, errorInfo: String?) {
        var TAG = Util.d("")
        LogUtil.d(TAG, Util.d("") + errorInfo)
    }

    override fun onExitQueue() {
    }

    override fun onFinish(cloudOperation: CloudOperation?) {
        cloudOperation?.toGlCloudOperation()?.let {
            playerListener.onFileFinish(it)
        }
    }

    override fun onInputDevice(device: Int, operationType: Int) {
    }

    override fun onInputMessage(message: String?) {
    }

    override fun onInterceptIntent(intentData: String?) {
    }

    /**
     * Null or empty messages are ignored. Others are logged, and any message containing the pay
     * marker is passed whole to onReceivePay.
     */
    override fun onMessage(message: String?) {
        if (message == null || message.isEmpty()) {
            return
        }

        var TAG = Util.d("")
        LogUtil.d(TAG, Util.d("") + message)

        var TAG_PAY_MESSAGE = Util.d("")
        if (message.contains(TAG_PAY_MESSAGE)) {
            playerListener.onReceivePay(message)
        }
    }

    override fun onNetworkChanged(state: NetWorkState?) {
    }

    override fun onPause() {
        gameView.onPause()
    }

    override fun onPermissionNotGranted(permission: String?) {
    }

    override fun onPlayStatus(status: Int, value: Long, data: String?) {
    }

    /**
     * Player errors are only logged, with the code and message joined by a space.
     */
    override fun onPlayerError(errorCode: String?, errorMsg: String?) {
        var TAG = Util.d("")
        LogUtil.d(TAG, Util.d("") + errorCode + " " + errorMsg)
    }

    override fun onRestart(time: Int) {
        gameView.onRestart(time)
    }

    override fun onResume() {
        gameView.onResume()
    }

    /**
     * Reads the scene name from the JSON and acts on three kinds. A resolution scene stores its
     * value in ZennoRioManager; a reset scene reinitializes resolution and clears mIsWaiting;
     * either waiting scene posts ZennoRioEvent with code 3 once. Example: two waiting scenes in a
     * row post one event, and after a reset the next waiting scene posts again. Bad JSON or a
     * missing key is caught and printed.
     */
    override fun onSceneChanged(sceneMessage: String?) {
        var TAG = Util.d("")
        LogUtil.d(TAG, Util.d("") + sceneMessage)

        try {
            var jsonObject = JSONObject(sceneMessage)
            var scene = jsonObject.getString(Util.d(""))

            var TAG_RESOLUTION_SCENE = Util.d("")
            var TAG_RESET_SCENE = Util.d("")
            var TAG_WAITING_SCENE = Util.d("")
            var TAG_WAITING_SCENE_OTHER = Util.d("")
            if (TAG_RESOLUTION_SCENE == scene) {
                ZennoRioManager.getInstance().setCurResolutionScene(jsonObject.getString(Util.d("")))
            } else if (TAG_RESET_SCENE == scene) {
                ZennoRioManager.getInstance().initResolution()
                mIsWaiting = false
            } else if ((TAG_WAITING_SCENE == scene || TAG_WAITING_SCENE_OTHER == scene) && !mIsWaiting) {
                EventbusUtil.post(ZennoRioEvent(3, mSquareId))
                mIsWaiting = true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        gameView.onStart()
    }

    override fun onStop() {
        gameView.onStop()
    }

    override fun onStop(cloudOperation: CloudOperation?, message: String?) {
        cloudOperation?.toGlCloudOperation()?.let {
            playerListener.onFileStop(it, message)
        }
    }

    override fun onSuccess() {
    }

    /**
     * Requires both the operation and the file to be non-null, although only the operation is
     * forwarded.
     */
    override fun onSuccess(cloudOperation: CloudOperation?, file: CloudFile?) {
        if (cloudOperation == null || file == null) {
            return
        }

        cloudOperation.toGlCloudOperation()?.let {
            playerListener.onFileSuccess(it)
        }
    }

    /**
     * Sends only while HmcpManager reports a non-empty cloud id. Otherwise nothing is sent and
     * onResult is never called, so a caller waiting on it gets no answer.
     */
    override fun sendMessage(message: String?, type: GlCloudMessageType, onResult: ((Boolean, String?) -> Unit)) {
        if (!TextUtils.isEmpty(HmcpManager.getInstance().getCloudId())) {
            gameView.sendMessage(message, type.toMessageType(), object: OnSendMessageListener {
                override fun result(success: Boolean, data: String?) {
                    onResult.invoke(success, data)
                }
            })
        }
    }

    override fun setConfigInfo(config: String?) {
        gameView.setConfigInfo(config)
    }

    override fun setVirtualDeviceType(virtualDeviceType: GlVirtualDeviceType) {
        gameView.setVirtualDeviceType(virtualDeviceType.toVirtualOperateType())
    }

    /**
     * User info, the config JSON and the play bundle all use values stored by init. The view is
     * configured before play(bundle). If play throws, onError(null) is reported and the method
     * returns, so neither the cloud-operation listener nor the start time is set.
     */
    override fun startPlay(portrait: Boolean, playTime: Long) {
        mPortrait = portrait

        var userInfo = UserInfo()
        userInfo.userId = RepoHelper.getUid()
        userInfo.userToken = mUserToken
        gameView.setUserInfo(userInfo)

        // Nests one string map under a single key and serializes it with fastjson before passing
        // it to the view.
        var configMap = HashMap<String, String>()
        configMap.put(Util.d(""), Util.d(""))
        val completeConfigMap = HashMap<String, Any>()
        completeConfigMap.put(Util.d(""), configMap)
        val finalJsonConfig = JSON.toJSONString(completeConfigMap)

        gameView.setConfigInfo(finalJsonConfig)

        // The custom data carries the user id and app key and enters the bundle as a JSON string.
        // A JSONException here is printed and play still proceeds.
        var customDataJson = JSONObject()
        try {
            customDataJson.put(Util.d(""), RepoHelper.getUid())
            customDataJson.put(Util.d(""), mAppKey)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        var bundle = Bundle()
        bundle.putInt(Util.d(""), 0)
        bundle.putInt(Util.d(""), 100)
        bundle.putInt(Util.d(""), 1)
        bundle.putBoolean(Util.d(""), true)
        bundle.putSerializable(Util.d(""), if (mPortrait) ScreenOrientation.PORTRAIT else ScreenOrientation.LANDSCAPE)
        // playTime is multiplied by 1000, so 60 becomes 60000. The same Long is later stored
        // through toInt, which wraps for products above Int.MAX_VALUE.
        var defaultPlayTime = playTime * 1000
        bundle.putLong(Util.d(""), defaultPlayTime)
        bundle.putString(Util.d(""), mGamePackageName)
        bundle.putString(Util.d(""), mAppChannel)
        bundle.putString(Util.d(""), mCToken)
        bundle.putString(Util.d(""), customDataJson.toString())
        try {
            gameView.play(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            playerListener.onError(null)
            return
        }
        // Registering for cloud operations only after play succeeds means the file callbacks are
        // only wired for packages that pass isGuangYu.
        if (GameUtils.isGuangYu(mGamePackageName)) {
            gameView.setCloudOperationListener(this)
        }

        // Records the scaled play time and the wall-clock start only after play has been started.
        ZennoRioManager.getInstance().setStartPlayTime(defaultPlayTime.toInt())
        ZennoRioManager.getInstance().setStartPlayTimeStamp(System.currentTimeMillis())
    }

    /**
     * Sets the switching flag before searching, so it stays set even when the list is null or no
     * name matches. The first resolution whose name equals name goes to the view with index
     * arguments 0, a toast shows its display string, and the loop stops.
     */
    override fun switchResolution(name: String) {
        ZennoRioManager.getInstance().setIsSwitchingResolution(true)

        var resolutions = HmcpManager.getInstance().getResolutionDatas()
        resolutions?.let {
            for (resolution in it) {
                if (name == resolution.name) {
                    gameView.onSwitchResolution(0, resolution, 0)
                    ToastUtil.showToast(AppProfile.getContext(), Util.d("") + ZennoRioSettingDialog.getResolutionStringFromName(resolution.name))
                    break
                }
            }
        }
    }

    /**
     * Toggles sound: the current isSound value is passed as the mute flag and its inverse is
     * stored. Example: with isSound true the view is muted and false is stored; the next call
     * unmutes and stores true.
     */
    override fun switchSound() {
        val sound = ZennoRioManager.getInstance().isSound()
        gameView.setAudioMute(sound)
        ZennoRioManager.getInstance().setIsSound(!sound)
    }

    /**
     * Runs the SDK speed test with 3 as the first argument and null for the rest. It logs the
     * connect and delay times and passes only whether the test started to onResult.
     */
    override fun testSpeed(onResult: ((Boolean) -> Unit)) {
        HmcpManager.getInstance().testSpeed(3, null, null, null, object: OnSpeedTestCallBackListener {
            override fun onComplete(startTestSuccess: Boolean, tcpConnectTime: Int, delayTime: Int) {
                var TAG = Util.d("")
                LogUtil.d(TAG, Util.d("") + startTestSuccess + Util.d("") + tcpConnectTime + Util.d("") + delayTime + Util.d(""))
                onResult.invoke(startTestSuccess)
            }
        })
    }

    override fun uploadFile(file: GlCloudFile) {
        gameView.upload(file.toCloudFile())
    }

    /**
     * Copies only imageType, name and path into the SDK file bean.
     */
    private fun GlCloudFile.toCloudFile(): CloudFile {
        val cloudFile = CloudFile()
        cloudFile.imageType = imageType
        cloudFile.name = name
        cloudFile.path = path
        return cloudFile
    }

    private fun CloudOperation.toGlCloudOperation(): GlCloudOperation? {
        return when (this) {
            CloudOperation.DOWNLOAD -> GlCloudOperation.DOWNLOAD
            CloudOperation.UPLOAD -> GlCloudOperation.UPLOAD
            else -> null
        }
    }

    /**
     * Message types other than PAY_TYPE and SYSTEM_TYPE map to OTHER_TYPE.
     */
    private fun GlCloudMessageType.toMessageType(): MessageType {
        return when (this) {
            GlCloudMessageType.PAY_TYPE -> MessageType.PAY_TYPE
            GlCloudMessageType.SYSTEM_TYPE -> MessageType.SYSTEM_TYPE
            else -> MessageType.OTHER_TYPE
        }
    }

    /**
     * Device types other than the two listed map to NONE.
     */
    private fun GlVirtualDeviceType.toVirtualOperateType(): VirtualOperateType {
        return when (this) {
            GlVirtualDeviceType.VIRTUAL_STICK_XBOX -> VirtualOperateType.VIRTUAL_STICK_XBOX
            GlVirtualDeviceType.VIRTUAL_KEYBOARD -> VirtualOperateType.VIRTUAL_KEYBOARD
            else -> VirtualOperateType.NONE
        }
    }
}
