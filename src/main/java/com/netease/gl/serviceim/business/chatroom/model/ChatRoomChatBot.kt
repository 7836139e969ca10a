/*
 * Holds a chat bot record for a chat room as read from JSON by Gson, with each property bound to a
 * JSON key by @SerializedName, and is Serializable so the whole object can be passed along. Every
 * property is nullable and defaults to null, so a missing key leaves null and the no-argument form
 * builds an empty record. Equality and hashing are written out over all seventeen properties, so
 * two records match only when every field matches.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The property topic is read from the JSON key shareTopic, so renaming it in Kotlin leaves the
 * wire name unchanged; every other property uses its own name as its key.
 */
data class ChatRoomChatBot(
    @SerializedName("account")
    var account: String? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("agentId")
    var agentId: String? = null,
    @SerializedName("createTime")
    var createTime: Long? = null,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("msgBg")
    var msgBg: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("resource")
    var resource: Boolean? = null,
    @SerializedName("resourceIcon")
    var resourceIcon: String? = null,
    @SerializedName("resourceLink")
    var resourceLink: String? = null,
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("updateTime")
    var updateTime: Long? = null,
    @SerializedName("squareId")
    var squareId: String? = null,
    @SerializedName("shareTopic")
    var topic: String? = null,
    @SerializedName("userIcon")
    var userIcon: String? = null,
    @SerializedName("userNick")
    var userNick: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        // The identity check returns true at once without comparing any fields.
        return if (this === other) true
        else {
            // The is check smart-casts other so its fields can be read, and any other type,
            // including null, yields false; each field compares with ==, which is null-safe, so
            // two nulls count as equal.
            other is ChatRoomChatBot
                    && this.account == other.account
                    && this.active == other.active
                    && this.agentId == other.agentId
                    && this.createTime == other.createTime
                    && this.desc == other.desc
                    && this.id == other.id
                    && this.msgBg == other.msgBg
                    && this.name == other.name
                    && this.resource == other.resource
                    && this.resourceIcon == other.resourceIcon
                    && this.resourceLink == other.resourceLink
                    && this.uid == other.uid
                    && this.updateTime == other.updateTime
                    && this.squareId == other.squareId
                    && this.topic == other.topic
                    && this.userIcon == other.userIcon
                    && this.userNick == other.userNick
        }
    }

    override fun hashCode(): Int {
        // Any?.hashCode() returns 0 for null, so no field throws here and an all-null record
        // hashes to 0.
        var result = account.hashCode()
        // Each step multiplies by 31 and adds the next hash, wrapping on Int overflow; for
        // example, with only active = true (hash 1231) the result is 1231 times 31 raised to 15,
        // wrapped.
        result = 31 * result + active.hashCode()
        result = 31 * result + agentId.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + msgBg.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + resource.hashCode()
        result = 31 * result + resourceIcon.hashCode()
        result = 31 * result + resourceLink.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + squareId.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + userIcon.hashCode()
        result = 31 * result + userNick.hashCode()
        // Records that are equal under equals get the same hash, since both methods use the same
        // seventeen properties.
        return result
    }
}
