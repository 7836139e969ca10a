/*
 * Holds one won-prize entry with eighteen nullable fields, including role, server, contact and
 * redemption-code data. Its companion keeps a single Gson TypeToken so a JSON array can be read as
 * List<WinPrizeRecordEntity>. Most fields are var, so callers may fill or change them after the
 * entity is built. Equality, hashing and the string form all cover every field in declared order.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

/**
 * Because hashCode and equals read the var fields, changing one after the entity is placed in a
 * HashSet or used as a HashMap key changes its hash, and the entry can no longer be found.
 */
data class WinPrizeRecordEntity(
        val id: String?,
        val asId: String?,
        var prizeIcon: String?,
        var prizeName: String?,
        val prizeId: String?,
        var prizeType: Int?,
        var createTime: Long?,
        var nick: String?,
        var server: String?,
        var code: String?,
        var password: String?,
        var card: String?,
        val useUrl: String?,
        var contactInfo: ContactInfo?,
        var roleId:String?,
        var roleNick:String?,
        var serverName:String?,
        var prizeRemark:String?
) {


    companion object {

        /**
         * Built once in the companion's init block and returned by the LIST_TYPE_TOKEN getter, so
         * every caller shares one instance that keeps the erased List element type.
         */
        private val LIST_TYPE_TOKEN_VALUE: TypeToken<List<WinPrizeRecordEntity>>

        val LIST_TYPE_TOKEN: TypeToken<List<WinPrizeRecordEntity>>
            get() = LIST_TYPE_TOKEN_VALUE

        init {
            LIST_TYPE_TOKEN_VALUE = object : TypeToken<List<WinPrizeRecordEntity>>() {

            }
        }
    }

    /**
     * Puts a Util.d piece before each of the eighteen fields and closes with ")"; null fields
     * print as "null", and contactInfo prints through its own toString.
     */
    override fun toString(): String {
        return Util.d("") + id +
                Util.d("") + asId +
                Util.d("") + prizeIcon +
                Util.d("") + prizeName +
                Util.d("") + prizeId +
                Util.d("") + prizeType +
                Util.d("") + createTime +
                Util.d("") + nick +
                Util.d("") + server +
                Util.d("") + code +
                Util.d("") + password +
                Util.d("") + card +
                Util.d("") + useUrl +
                Util.d("") + contactInfo +
                Util.d("") + roleId+
                Util.d("") + roleNick+
                Util.d("") + serverName+
                Util.d("") + prizeRemark + ")"
    }

    override fun hashCode(): Int {
        // Each step computes 31 * result plus the next field's hash, with 0 for null. For example,
        // if only prizeName is non-null with hash h, later steps still multiply, so the result is
        // h times 31 to the fourteenth power, wrapped in Int.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (asId?.hashCode() ?: 0)
        result = 31 * result + (prizeIcon?.hashCode() ?: 0)
        result = 31 * result + (prizeName?.hashCode() ?: 0)
        result = 31 * result + (prizeId?.hashCode() ?: 0)
        result = 31 * result + (prizeType?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (nick?.hashCode() ?: 0)
        result = 31 * result + (server?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (card?.hashCode() ?: 0)
        result = 31 * result + (useUrl?.hashCode() ?: 0)
        // Relies on ContactInfo's own hashCode, so that hash must agree with ContactInfo's equals
        // for this one to stay consistent.
        result = 31 * result + (contactInfo?.hashCode() ?: 0)
        result = 31 * result + (roleId?.hashCode() ?: 0)
        result = 31 * result + (roleNick?.hashCode() ?: 0)
        result = 31 * result + (serverName?.hashCode() ?: 0)
        result = 31 * result + (prizeRemark?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WinPrizeRecordEntity) return false

        // Kotlin's == is null-safe here, so two entities whose matching fields are both null still
        // compare equal. Every field hashed above is also compared, which keeps equal entities
        // hashing alike.
        return (id == other.id
                && asId == other.asId
                && prizeIcon == other.prizeIcon
                && prizeName == other.prizeName
                && prizeId == other.prizeId
                && prizeType == other.prizeType
                && createTime == other.createTime
                && nick == other.nick
                && server == other.server
                && code == other.code
                && password == other.password
                && card == other.card
                && useUrl == other.useUrl
                && contactInfo == other.contactInfo
                && roleId== other.roleId
                && roleNick== other.roleNick
                && serverName== other.serverName
                && prizeRemark== other.prizeRemark)
    }

}
