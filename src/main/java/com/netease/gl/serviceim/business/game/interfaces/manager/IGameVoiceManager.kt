package com.netease.gl.serviceim.business.game.interfaces.manager

import android.content.Context
import android.util.Pair
import com.netease.gl.coreim.media.audio.RecordType
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.RecordBean
import java.io.File

/**
 * 游戏内部处理音频相关的接口
 */
interface IGameVoiceManager {
    /**
     * 把字符串转换成语音Bean
     */
    fun parseGame(gameCode: String, content: String): RecordBean?

    /**
     * 是否为游戏语音消息
     */
    fun ifGameVoice(gameCode: String, content: String): Boolean

    //游戏内部消息
    fun ifGameNativeVoice(gameCode: String, content: String): Boolean

    /**
     * 语音文件是否存在本地
     */
    fun getRecordFile(gameCode: String, context: Context, recordBean: RecordBean): File?

    /**
     * 获取语音文件的本地地址
     */
    fun getRecordPath(gameCode: String, context: Context, recordBean: RecordBean): String?

    /**
     * 上传游戏Native语音文件
     */
    fun uploadVoice(gameCode: String, context: Context, attachment: GameAttachment, host: String, usernum: String, callback: UploadVoiceCallback)

    /**
     * 下载语音文件
     */
    fun downloadVoice(gameCode: String, context: Context, recordBean: RecordBean, host: String, usernum: String, callback: DownloadVoiceCallback)

    /**
     * 把音频的bean对象转成Service中能够处理的字符串
     */
    fun toGameContent(gameCode: String, bean: RecordBean, channel: Boolean): Pair<String, Boolean>

    /**
     * 游戏内部构造音频消息
     */
    fun makeGameNativeContent(gameCode: String, bean: RecordBean): Pair<String, Boolean>

    /**
     * 获取游戏支持的音频格式
     */
    fun getAudioRecordType(gameCode: String): RecordType

    /**
     * 获取游戏支持的音频文件时间长度
     */
    fun getAudioRecordMaxTime(gameCode: String): Int

    /**
     * 游戏内部是否支持录音
     */
    fun isAudioEnable(gameCode: String): Boolean

    /**
     * 是否达到录制音频上限
     */
    fun isAudioLimit(gameCode: String, pContext: Context, pChatRoleEntity: ChatRoleEntity): Boolean
}
