/*
 * Gson model of one booking entry for a square, carrying its unique id, display text, kind and a
 * jump URL.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.annotations.SerializedName

data class GameNewVersionBookInfo(
        @SerializedName("bookUniqueId")
        val bookUniqueId: String?,
        @SerializedName("bookText")
        val bookText: String?,
        @SerializedName("bookType")
        val bookType: String?,
        @SerializedName("squareId")
        val squareId: String?,
        @SerializedName("bookJumpUrl")
        val bookJumpUrl: String?
) {
    /**
     * These are the values for bookType, with the same strings as BOOK_TYPE_VERSION and
     * BOOK_TYPE_SERVER in GameBookCommonLogInfo.
     */
    companion object {
        const val BOOK_GAME_VERSION = "BOOK_GAME_VERSION"
        const val BOOK_GAME_SERVER = "BOOK_GAME_SERVER"
    }
}
