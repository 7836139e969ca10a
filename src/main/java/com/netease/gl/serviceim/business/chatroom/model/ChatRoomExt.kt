/*
 * Carries four extra chat room attributes, an avatar, an avatar frame, an identity type and a list
 * of partner squares, mapped from JSON keys by Gson and Serializable. No property has a default,
 * so the constructor needs all four values, though each may be null.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChatRoomExt(
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("avatarFrame")
    var avatarFrame: String?,
    @SerializedName("identityType")
    var identityType: String?,
    @SerializedName("cooperatePartnerSquares")
    var cooperatePartnerSquares: List<String>?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            // List equality compares elements in order, so the same entries in a different order
            // do not match.
            other is ChatRoomExt
                    && this.avatar == other.avatar
                    && this.avatarFrame == other.avatarFrame
                    && this.identityType == other.identityType
                    && this.cooperatePartnerSquares == other.cooperatePartnerSquares

        }
    }

    override fun hashCode(): Int {
        // Null properties hash to 0, and the list hash is built from its elements, which keeps it
        // consistent with equals.
        var result = avatar.hashCode()
        result = 31 * result + avatarFrame.hashCode()
        result = 31 * result + identityType.hashCode()
        result = 31 * result + cooperatePartnerSquares.hashCode()

        return result
    }
}
