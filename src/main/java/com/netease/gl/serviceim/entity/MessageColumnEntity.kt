/*
 * Holds one row of the Room table message_column, keyed by msgId, with each Gson name matching its
 * column name so one object serves both storage and JSON. Every constructor parameter has a
 * default, so an empty instance can be built. The three string setters consult the Robust hook in
 * the companion before storing.
 */
package com.netease.gl.serviceim.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

@Entity(tableName = "message_column", primaryKeys = ["msgId"])
class MessageColumnEntity(msgId: String = "",
                          originMsgId: String = "",
                          @SerializedName(value = "sessionType") @ColumnInfo(name = "sessionType") var sessionType: Int = SessionTypeEnum.None.value,
                          sessionId: String = "") {

    @SerializedName(value = "msgId") @ColumnInfo(name = "msgId") var msgId = msgId
    set(value) {
        // If a Robust patch loaded into changeQuickRedirect reports it handled this call, the
        // setter returns without writing the field; otherwise the value is stored below.
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114251, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        field = value
    }
    @SerializedName(value = "originMsgId") @ColumnInfo(name = "originMsgId") var originMsgId = originMsgId
    set(value) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114252, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        field = value
    }
    @SerializedName(value = "sessionId") @ColumnInfo(name = "sessionId") var sessionId = sessionId
    set(value) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114253, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        field = value
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
