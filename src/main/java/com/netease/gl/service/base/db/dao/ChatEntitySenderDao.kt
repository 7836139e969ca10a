package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.coreim.socket.model.ChatEntity.Sender

/** The queries of ChatEntitySenderDao, as its Room implementation (ChatEntitySenderDao_Impl) serves them. */
interface ChatEntitySenderDao {
    fun insert(sender: Sender)
    fun query(uid: String?): LiveData<Sender?>
    fun queryBlock(uid: String?): Sender?
}
