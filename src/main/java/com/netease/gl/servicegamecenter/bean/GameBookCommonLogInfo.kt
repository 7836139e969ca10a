/*
 * Gson model of one booking log record: the user, the square, the booking kind, its creation time,
 * and the download channel read from a snake_case key.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.annotations.SerializedName

data class GameBookCommonLogInfo(
        @SerializedName("uid")
        val uid: String?,
        @SerializedName("bookType")
        val bookType: String?,
        @SerializedName("squareId")
        val squareId: String?,
        @SerializedName("bookUniqueId")
        val bookUniqueId: String?,
        @SerializedName("createTime")
        val createTime: Long?,
        @SerializedName("game_download_channel")
        val gameDownloadChannel : String?,
) {
    /**
     * These are the values for bookType, with the same strings as the constants in
     * GameNewVersionBookInfo.
     */
    companion object {
        const val BOOK_TYPE_VERSION = "BOOK_GAME_VERSION"
        const val BOOK_TYPE_SERVER = "BOOK_GAME_SERVER"
    }
}
