/*
 * Stores one session row per godUid in the Room table chat_wework_session, since godUid is the
 * only primary key. parse builds a row from the ext JSON of a MessageEntity, read as
 * WeworkExtData. The raw JSON is kept in rawContent. parse leaves the ext column at "".
 */
package com.netease.gl.serviceim.business.wework.model

import androidx.annotation.WorkerThread
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.entity.MessageEntity

@Entity(tableName = "chat_wework_session",
    primaryKeys = ["godUid"])
class WeworkSessionEntity {

    @SerializedName("godUid")
    @ColumnInfo(name = "godUid")
    var godUid: String = ""

    /**
     * 外部联系人的组合编码
     */
    @SerializedName("externalId")
    @ColumnInfo(name = "externalId")
    var externalId: String = ""

    @SerializedName("userName")
    @ColumnInfo(name = "userName")
    var userName: String = ""

    /**
     * 备注名
     */
    @SerializedName("alias")
    @ColumnInfo(name = "alias")
    var alias: String = ""

    @SerializedName("avatar")
    @ColumnInfo(name = "avatar")
    var avatar: String = ""

    @SerializedName("rawContent")
    @ColumnInfo(name = "rawContent")
    var rawContent: String = ""

    @SerializedName("ext")
    @ColumnInfo(name = "ext")
    var ext: String = ""


    @SerializedName("isChatType")
    @ColumnInfo(name = "isChatType")
    var isChatType: Boolean = false

    /**
     * Falls back to userName only when alias is empty, e.g. alias "" and userName "Li" gives "Li".
     */
    fun getDisplayName() = if (alias.isEmpty()) userName else alias

    companion object {

        @JvmStatic
        @WorkerThread
        fun parse(message: MessageEntity?): WeworkSessionEntity? {
            // Returns null when either the message or its ext is null.
            val rawContent = message?.ext ?: return null
            // Blank text such as "  " is rejected before any JSON parsing.
            if (rawContent.isNullOrBlank()) {
                return null
            }
            val weworkInfo = JsonUtil.fromJson(rawContent, WeworkExtData::class.java)
                ?: return null
            // Data that WeworkExtData reports as invalid yields no row.
            if (weworkInfo.isInValid()) {
                return null
            }

            // A missing gm object or a blank gmGodUid also returns null, because godUid is the
            // primary key.
            if (weworkInfo.gm?.gmGodUid.isNullOrBlank()) {
                return null
            }

            // Any missing nested field becomes "" or false rather than null, so every column is
            // non-null.
            return WeworkSessionEntity().apply {
                godUid = weworkInfo.gm?.gmGodUid ?: ""
                externalId = weworkInfo.external?.externalCombineCode ?: ""
                userName = weworkInfo.gm?.userName ?: ""
                alias = weworkInfo.gm?.alias ?: ""
                avatar = weworkInfo.gm?.avatar ?: ""
                isChatType = weworkInfo.gm?.isChatType ?: false
                // The this qualifier is needed because the local rawContent shadows the property.
                this.rawContent = rawContent
            }
        }
    }
}
