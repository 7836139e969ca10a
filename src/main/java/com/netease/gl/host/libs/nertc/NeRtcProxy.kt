package com.netease.gl.host.libs.nertc

import android.content.Context

/**
 * NERtc 引擎的代理接口
 */
interface NeRtcProxy {

    /**
     * 初始化 SDK 引擎
     *
     * @param context 应用上下文对象
     * @param appKey 开发者用户凭证
     * @param callbackProxy 回调代理，详见 [NERtcCallbackExProxy]。
     * @param optionProxy 初始化选项代理，详见 [NERtcOptionProxy]。
     */
    fun init(context: Context, appKey: String, callbackProxy: NERtcCallbackExProxy?, optionProxy: NERtcOptionProxy?)

    /**
     * 销毁SDK
     */
    fun release()

    /**
     * 开启音量回调
     *
     * @param enable 是否开启音量回调
     * @param interval 音量提示间隔，单位为 ms（毫秒）
     */
    fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int

    /**
     * 调整播音音量大小
     *
     * @param volume 音量
     */
    fun adjustPlaybackSignalVolume(volume: Int): Int

    /**
     * 调整录音音量大小
     *
     * @param volume 音量
     */
    fun adjustRecordingSignalVolume(volume: Int): Int

    /**
     * 开启/关闭本地音频采集
     *
     * @param enable 是否开启
     */
    fun enableLocalAudio(enable: Boolean): Int

    /**
     * 加入频道
     *
     * @param channelName  频道名
     * @param optionalInfo 附加信息
     * @param optionalUid  用户id
     */
    fun joinChannel(channelName: String, optionalInfo: String, optionalUid: Long): Int

    /**
     * 离开频道
     */
    fun leaveChannel(): Int

    /**
     * 设置音质和场景
     *
     * @param profile  音质 [NERtcConstantsProxy.AudioProfile]
     * @param scenario 场景 [NERtcConstantsProxy.AudioScenario]
     */
    fun setAudioProfile(profile: Int, scenario: Int): Int

    /**
     * 返回扬声器是否被静音
     *
     * @return 是否 mute
     */
    fun isPlayoutDeviceMute(): Boolean

    /**
     * 设置扬声器静音状态
     *
     * @param mute 是否 mute
     */
    fun setPlayoutDeviceMute(mute: Boolean): Int

    /**
     * 返回麦克风是否被静音
     *
     * @return 是否 mute
     */
    fun isRecordDeviceMute(): Boolean

    /**
     * 设置用户角色
     *
     * @param clientRole 用户角色 [NERtcConstantsProxy.UserRole]
     */
    fun setClientRole(clientRole: Int): Int

    /**
     * 订阅/取消订阅远端用户辅流视频
     *
     * @param uid 远端用户id
     * @param enable true：订阅，false：取消订阅
     */
    fun subscribeRemoteSubStreamVideo(uid: Long, enable: Boolean): Int

    /**
     * 开关本地音频发送
     *
     * @param mute 是否mute
     */
    fun muteLocalAudioStream(mute: Boolean): Int
}
