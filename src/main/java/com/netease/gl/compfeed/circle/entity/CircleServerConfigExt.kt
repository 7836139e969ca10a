/*
 * Holds server-provided circle settings that Gson reads from the JSON keys in the SerializedName
 * annotations, and adds game-start entry and colour fields to the inherited video config.
 */
package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/**
 * 圈子服务端定制化的配置信息
 */
class CircleServerConfigExt : CircleVideoCustomConfigExt() {

    // 是否隐藏游戏入口
    @SerializedName("game_start_hidden")
    var gameStartHidden: Boolean? = false

    /**
     * The setters below are private, so outside code can only read these values, while Gson fills
     * the fields directly.
     */
    @SerializedName("beiDouID")
    var beiDouID: String? = null
        private set

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null
        private set

    @SerializedName("levelColor")
    var levelColor: String? = null
        private set

    @SerializedName("gameStartIcon")
    var gameStartIcon: String? = null
        private set

    @SerializedName("gameStartLink")
    var gameStartLink: String? = null
        private set

    @SerializedName("gameStartType")
    var gameStartType: String? = null
        private set
}
