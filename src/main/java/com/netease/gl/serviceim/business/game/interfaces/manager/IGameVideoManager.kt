/*
 * Declares game video sending: uploadVideo reports through a callback, and toGameContent turns a
 * VideoBean into a content string plus flag.
 */
package com.netease.gl.serviceim.business.game.interfaces.manager

import android.util.Pair
import com.netease.gl.serviceim.business.game.interfaces.UploadVideoCallback
import com.netease.gl.serviceim.business.game.model.VideoBean

/**
 * 游戏关于视频业务的相关发送方法处理
 */
interface IGameVideoManager {
    fun uploadVideo(appKey: String, bean: VideoBean, pCallback: UploadVideoCallback)

    /**
     * 把视频的bean对象转成Service中能够处理的字符串
     */
    fun toGameContent(gameCode: String, bean: VideoBean): Pair<String, Boolean>
}
