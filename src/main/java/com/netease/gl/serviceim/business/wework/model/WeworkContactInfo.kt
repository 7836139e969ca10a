/*
 * Models a contact parsed from JSON with "external" and "gm" sections, exposes display fields
 * through the contact interface, and converts to and from a session entity. toEntity stores the
 * whole object as JSON in rawContent, and toContact parses that JSON back.
 */
package com.netease.gl.serviceim.business.wework.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.api.IServiceContactInfo
import java.io.Serializable

class WeworkContactInfo : Serializable, IServiceContactInfo {

    @SerializedName("external")
    var external: WeworkExternal? = null

    @SerializedName("gm")
    var gm: WeworkGameMaster? = null

    fun getAvatar(): String {
        return gm?.avatar ?: ""
    }

    override val displayAvatar: String
        get() = getAvatar()

    override val displayName: String
        get() = gm?.alias.let { if (it.isNullOrEmpty()) gm?.userName else it } ?: ""

    override val serviceId: String
        get() = getGodUid()

    override val serviceType: Int
        get() = 1

    fun getGodUid(): String {
        return gm?.gmGodUid ?: ""
    }

    fun isOnline(): Boolean {
        // Counts as online only when onlineDesc is present and non-empty, so a missing gm is
        // offline.
        return !gm?.onlineDesc.isNullOrEmpty()
    }

    fun isUserInvalid(): Boolean {
        // A missing section or an isDeleted of 0 means not deleted; any other value means deleted.
        return (external?.isDeleted ?: 0) != 0
    }

    fun isGMInvalid(): Boolean {
        return (gm?.isDeleted ?: 0) != 0
    }

    fun isInValid(): Boolean {
        return gm == null || external == null
    }

    companion object {
        private val listTypeToken = object : TypeToken<List<WeworkContactInfo>>() {}

        fun getLIST_TYPE_TOKEN(): TypeToken<List<WeworkContactInfo>> {
            return listTypeToken
        }


        @JvmStatic
        fun toContact(sessionEntity: WeworkSessionEntity?): WeworkContactInfo? {
            // Blank or absent rawContent gives null without calling the parser.
            return if (sessionEntity?.rawContent.isNullOrBlank()) {
                null
            } else JsonUtil.fromJson(sessionEntity?.rawContent, WeworkContactInfo::class.java)
        }
    }

    fun toEntity(): WeworkSessionEntity {
        return WeworkSessionEntity().also {
            it.godUid = getGodUid()
            it.avatar = displayAvatar
            it.alias = gm?.alias ?: ""
            it.userName = gm?.userName ?: ""
            it.externalId = external?.externalCombineCode ?: ""
            it.isChatType = gm?.isChatType ?: false
            // Serializes this whole object, so toContact can rebuild it from rawContent.
            it.rawContent = JsonUtil.toJsonString(this)
        }
    }
}
