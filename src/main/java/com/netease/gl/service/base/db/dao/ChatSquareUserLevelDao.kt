package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity

/** The queries of ChatSquareUserLevelDao, as its Room implementation (ChatSquareUserLevelDao_Impl) serves them. */
interface ChatSquareUserLevelDao {
    fun insert(entity: ChatSquareUserLevelEntity)
    fun query(uid: String?, squareId: String?): LiveData<ChatSquareUserLevelEntity>
    fun queryBlock(uid: String?, squareId: String?): ChatSquareUserLevelEntity?
}
