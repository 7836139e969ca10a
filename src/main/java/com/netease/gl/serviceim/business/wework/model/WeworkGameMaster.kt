/*
 * Holds one game-master contact record: fourteen mutable, mostly nullable fields, with value
 * equality, hashing and two text forms over them. equals and hashCode both cover all fourteen
 * fields, so two records are interchangeable as map keys or set members only when every field
 * matches. toJson writes the fields into a Gson object and toString joins them into one line, both
 * using keys or labels returned by Util.d.
 */
package com.netease.gl.serviceim.business.wework.model

import com.google.gson.JsonObject
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * Every property has a default, so the no-argument constructor builds an all-null record with
 * isChatType false and isDeleted 0.
 */
data class WeworkGameMaster(
    var corpId: String? = null,
    var gmGodUid: String? = null,
    var avatar: String? = null,
    var userId: String? = null,
    var alias: String? = null,
    var userName: String? = null,
    var gmCombineCode: String? = null,
    var productCode: String? = null,
    /**
     *   // 员工 主账户 企业主账户
     */
    var type: String? = null,
    var isChatType: Boolean = false, //前端自定义是否是已经聊过天的人
    var isDeleted: Int = 0,    //是否离职
    var onlineDesc: String? = null,
    var gmcsOnlineStatus: String? = null,
    var appKey: String? = null,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact type check: two records are equal only when all fields below match, and nulls
        // match only each other.
        if (other is WeworkGameMaster) {
            return corpId == other.corpId
                    && gmGodUid == other.gmGodUid
                    && avatar == other.avatar
                    && userId == other.userId
                    && alias == other.alias
                    && userName == other.userName
                    && gmCombineCode == other.gmCombineCode
                    && productCode == other.productCode
                    && type == other.type
                    && isChatType == other.isChatType
                    && isDeleted == other.isDeleted
                    && onlineDesc == other.onlineDesc
                    && gmcsOnlineStatus == other.gmcsOnlineStatus
                    && appKey == other.appKey
        }
        return false
    }

    override fun hashCode(): Int {
        // On a nullable receiver, Kotlin's hashCode returns 0 for null, so a record with every
        // String field null still hashes without error.
        var result = corpId.hashCode()
        // Each step folds in one more field. For example, corpId null gives 0, then the next step
        // is 31 * 0 + gmGodUid's hash.
        result = 31 * result + gmGodUid.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + alias.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + gmCombineCode.hashCode()
        result = 31 * result + productCode.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isChatType.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + onlineDesc.hashCode()
        result = 31 * result + gmcsOnlineStatus.hashCode()
        result = 31 * result + appKey.hashCode()
        return result
    }

    /**
     * 返回一个原始json  序列化的值 （key是json字段，value是实体类的值）
     */
    fun toJson(outJsonObject: JsonObject?): String {
        // With a null argument, a fresh object is filled. Otherwise the caller's object is changed
        // in place, and any existing key it shares with these properties is overwritten.
        val json = outJsonObject ?: JsonObject()
        // The nullable fields written with ?: "" appear as empty strings, not JSON null.
        json.addProperty(Util.d(""), corpId ?: "")
        json.addProperty(Util.d(""), gmGodUid ?: "")
        json.addProperty(Util.d(""), avatar ?: "")
        json.addProperty(Util.d(""), userId ?: "")
        json.addProperty(Util.d(""), alias ?: "")
        json.addProperty(Util.d(""), userName ?: "")
        json.addProperty(Util.d(""), gmCombineCode ?: "")
        json.addProperty(Util.d(""), productCode ?: "")
        json.addProperty(Util.d(""), type ?: "")
        json.addProperty(Util.d(""), isChatType)
        json.addProperty(Util.d(""), isDeleted)
        json.addProperty(Util.d(""), onlineDesc)
        json.addProperty(Util.d(""), gmcsOnlineStatus)
        json.addProperty(Util.d(""), appKey ?: "")
        // The result is the serialized text of the whole object, including any properties the
        // caller had already put in it.
        return json.toString()
    }

    override fun toString(): String {
        // Each field follows its own Util.d label in declaration order, and the string is closed
        // with ")".
        return Util.d("") + this.corpId +
                Util.d("") + this.gmGodUid +
                Util.d("") + this.avatar +
                Util.d("") + this.userId +
                Util.d("") + this.alias +
                Util.d("") + this.userName +
                Util.d("") + this.gmCombineCode +
                Util.d("") + this.productCode +
                Util.d("") + this.type +
                Util.d("") + this.isChatType +
                Util.d("") + this.isDeleted +
                Util.d("") + this.onlineDesc +
                Util.d("") + this.gmcsOnlineStatus +
                Util.d("") + this.appKey + ")"
    }
}
