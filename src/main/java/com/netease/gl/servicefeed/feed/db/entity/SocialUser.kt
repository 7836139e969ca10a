/*
 * Holds one social user's account details and game-role details as an immutable value. Gson binds
 * each property to the JSON key given in its SerializedName annotation.
 */
package com.netease.gl.servicefeed.feed.db.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a nullable String with no default, so callers must handle null for any key
 * missing from the JSON. Implementing Serializable lets instances go through Java serialization.
 */
data class SocialUser (
        @SerializedName("icon") val icon: String?,
        @SerializedName("level") val level: String?,
        @SerializedName("nick") val nick: String?,
        @SerializedName("roleId") val roleId: String?,
        @SerializedName("relationType") val relationType: String?,
        @SerializedName("roleServerName") val roleServerName: String?,
        @SerializedName("roleIcon") val roleIcon: String?,
        @SerializedName("roleLevelStr") val roleLevelStr: String?,
        @SerializedName("roleName") val roleName: String?,
        @SerializedName("roleOccup") val roleOccup: String?,
        @SerializedName("roleServer") val roleServer: String?,
        @SerializedName("uid") val uid: String?): Serializable {
}
