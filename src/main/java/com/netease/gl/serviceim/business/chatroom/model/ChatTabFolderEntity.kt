/*
 * Room entity holding one row per folderId with an unFold flag, which starts as false.
 */
package com.netease.gl.serviceim.business.chatroom.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Entity(tableName = "chat_tab_folder")
class ChatTabFolderEntity {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @PrimaryKey
    var folderId: String = ""
        set(value) {
            // When a patch handles this call, the setter returns early and folderId keeps its
            // previous value.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 113264,
                            arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * The plain setter here runs no proxy check.
     */
    var unFold: Boolean = false
}
