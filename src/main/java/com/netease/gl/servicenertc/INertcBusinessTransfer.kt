package com.netease.gl.servicenertc

import android.app.Activity
import android.app.Dialog
import android.content.Context

import androidx.lifecycle.LiveData

import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember

import io.reactivex.disposables.Disposable

import kotlin.Pair

/**
 * 向外提供的业务接口服务
 */
interface INertcBusinessTransfer {

    /**
     * 初始化Notify 系统通知
     */
    fun initVoiceRoomNotify()

    /**
     * 释放Notify 系统通知
     */
    fun releaseVoiceRoomNotify()

    /**
     * 通过 uid 获取（VoiceRoomInfo 的liveData 和 disposable),用于监听房间信息
     * @param uid
     */
    fun getVoiceRoomInfoLd(uid: String?): Pair<LiveData<VoiceRoomInfo>, Disposable?>?

    /**
     * 获取我自己的房间信息
     */
    fun getMyVoiceRoomMemberInfo(): VoiceRoomMember?

    /**
     * 是否在房间中
     */
    fun isInVoiceRoom(): Boolean

    /**
     * 是否在房间中 包括
     */
    fun isInVoiceRoomActivityOrFloatingShow(): Boolean


    /**
     * 当通知中的channelId不存在时候，弹出房间不存在
     * @param activity
     * @param callback
     */
    fun checkVoiceRoomIfAbort(activity: Activity, callback: (dialog : Dialog) -> Unit)

    /**
     * 开启/关闭回放声音
     * @param enabled
     */
    fun enablePlaybackMute(enabled: Boolean)

    /**
     * 把人设置到麦上
     * @param channelId
     * @param uid 发言人
     */
    fun moveToSpeakerZone(channelId: String?, uid: String?)


    /**
     * 用于从欢迎页中获取房间详情
     * @param welcomeActivity
     * @param channelId
     * @return disposable
     */
    fun loadRoomDetailForWelcome(welcomeActivity: Activity, channelId: String?): Disposable?

    /**
     * 用于从扫码中获取房间详情
     * @param activity
     * @param channelId
     * @return disposable
     */
    fun loadRoomDetailForQrCode(activity: Activity, channelId: String): Disposable?

    /**
     * 用于系统通知中获取房间详情
     * @param context
     * @param channelId
     * @return disposable
     */
    fun loadRoomDetailForHandler(context: Context, channelId: String): Disposable?

    /**
     * 从系统通知中加入麦上
     * @param context
     * @param channelId
     * @param uid
     */
    fun inviteToSpeakerZoneForHandler(context: Context, channelId: String?, uid: String?)

}
