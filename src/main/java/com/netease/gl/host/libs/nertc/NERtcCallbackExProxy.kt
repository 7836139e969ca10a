package com.netease.gl.host.libs.nertc

import android.graphics.Rect

interface NERtcCallbackExProxy {

    /**
     * 错误回调
     *
     * @param code    错误代码
     */
    fun onError(code: Int)

    /**
     * 警告回调
     * @param code 警告代码
     */
    fun onWarning(code: Int)

    /**
     * 首帧视频解码成功回调
     * @param userId   用户账号
     * @param width    视频分辨率宽
     * @param height   视频分辨率高
     */
    fun onFirstVideoFrameDecoded(userId: Long, width: Int, height: Int)

    /**
     * 首帧视频包回调
     * @param userId 用户账号.
     */
    fun onFirstVideoDataReceived(userId: Long)

    /**
     * 首帧音频包回调
     * @param userId 用户账号.
     */
    fun onFirstAudioDataReceived(userId: Long)

    /**
     * 首帧音频解码回调
     * @param userId 用户账号.
     */
    fun onFirstAudioFrameDecoded(userId: Long)

    /**
     * 远端用户加入频道回调
     * @param userId   用户账号
     */
    fun onUserJoined(userId: Long)

    /**
     * 用户视频流停止回调
     * @param userId 用户账号
     */
    fun onUserVideoStop(userId: Long)

    /**
     * 用户视频辅流停止回调
     * @param userId 用户账号
     */
    fun onUserSubStreamVideoStop(userId: Long)

    /**
     * 远端用户离开频道回调
     * @param userId   用户账号
     * @param reason   离开原因
     */
    fun onUserLeave(userId: Long, reason: Int)

    /**
     * 音频设备通断回调
     * @param deviceType 设备类型
     * @param deviceState 通断状态
     */
    fun onAudioDeviceStateChange(deviceType: Int, deviceState: Int)

    /**
     * 当前设备切换回调
     * @param deviceType 设备类型
     */
    fun onAudioDeviceChanged(deviceType: Int)

    /**
     * 视频设备状态变更回调
     */
    fun onVideoDeviceStageChange(deviceStageType: Int)

    /**
     * 建立连接时的连接类型
     * @param type 连接类型
     */
    fun onConnectionTypeChanged(type: Int)

    /**
     * 断开连接通知
     *
     * @param result   断开原因
     */
    fun onDisconnect(result: Int)

    /**
     * 用户角色变换回调
     */
    fun onClientRoleChange(oldRole: Int, newRole: Int)

    /**
     * 音效播放结束回调
     */

    fun onAudioEffectFinished(error: Int)

    /**
     * 开始重连回调
     */
    fun onReconnectingStart()

    /**
     * 加入频道回调
     * @param result 加入频道结果。成功返回为0，小于0为错误码
     * @param cid 频道cid
     * @param elapsed 加入时间间隔
     */
    fun onJoinChannel(result: Int, cid: Long, elapsed: Long)

    /**
     * 离开频道回调
     * @param result 离开频道结果。成功返回为0，小于0为错误码
     */
    fun onLeaveChannel(result: Int)

    /**
     * 本地音量回调
     * @param totalVolume 当前房间内本地音量大小
     */
    fun onLocalAudioVolumeIndication(totalVolume: Int)

    /**
     * 房间内用户音量回调
     * @param volumeArray 当前房间内用户音量信息的数组
     * @param totalVolume 当前房间内音量大小
     */
    fun onRemoteAudioVolumeIndication(volumeArray: Array<NERtcAudioVolumeInfoProxy?>?, totalVolume: Int)

    /**
     * 房间连接状态变更回调
     * @param state     连接状态. 定义参考 [NERtcConstantsProxy.ConnectionState]
     * @param reason    房间连接状态变更原因. 定义参考 [NERtcConstantsProxy.ConnectionStateChangeReason]
     */
    fun onConnectionStateChanged(state: Int, reason: Int)

    /**
     * 重新加入频道回调
     * @param result 重新加入频道结果。成功返回为0，小于0为错误码
     * @param cid 频道cid
     */
    fun onReJoinChannel(result: Int, cid: Long)

    /**
     * 房间推流状态变更回调
     *
     * @param taskId 推流任务id
     * @param url    旁路直播推流地址
     * @param state  房间推流状态
     */
    fun onLiveStreamState(taskId: String, url: String, state: Int)

    /**
     * 伴音状态变更回调
     */
    fun onAudioMixingStateChanged(reason: Int)

    /**
     * 伴音播放进度回调
     * @param timestamp 伴音文件的播放时间戳
     */
    fun onAudioMixingTimestampUpdate(timestamp: Long)

    /**
     * 远端用户音频静音状态回调
     * @param userId 用户id
     * @param muted true:静音状态
     */
    fun onUserAudioMute(userId: Long, muted: Boolean)

    /**
     * 远端用户停止音频回调
     * @param userId 用户id
     */
    fun onUserAudioStop(userId: Long)

    /**
     * 远端用户开启音频回调
     * @param userId 用户id
     */
    fun onUserAudioStart(userId: Long)

    /**
     * 对端禁视频状态回调
     * @param userId 用户id
     * @param muted true:禁视频状态
     *
     */
    fun onUserVideoMute(userId: Long, muted: Boolean)

    /**
     * 远端用户开启视频回调
     * @param userId 用户id
     */
    fun onUserVideoStart(userId: Long, maxProfile: Int)

    /**
     * 远端用户开启辅流视频回调
     * @param maxProfile 最大的视频流分辨率描述
     */
    fun onUserSubStreamVideoStart(userId: Long, maxProfile: Int)

    /**
     * 收到SEI消息回调
     *
     * @param userId 数据发送者 user ID
     * @param data   收到的数据
     */
    fun onRecvSEIMsg(userId: Long, data: String)

    /**
     * 相机对焦区域变化回调
     *
     * @param rect 对焦区域
     */
    fun onCameraFocusChanged(rect: Rect)

    /**
     * 相机曝光区域变化回调
     * @param rect 曝光区域
     */
    fun onCameraExposureChanged(rect: Rect)

    /**
     * 远端用户视频分辨率更新回调
     * @param userId 用户账号
     */
    fun onUserVideoProfileUpdate(userId: Long, maxProfile: Int)

}
