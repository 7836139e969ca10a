package com.netease.gl.service.base.db.dao

import com.netease.gl.servicefeed.feed.db.entity.CartoonDraftEntity

/** The queries of CartoonDao, as its Room implementation (CartoonDao_Impl) serves them. */
interface CartoonDao {
    fun insertDraft(draftEntity: CartoonDraftEntity): Long
    fun deleteDraft(draftEntity: CartoonDraftEntity)
    fun queryAllDrafts(): List<CartoonDraftEntity>
    fun queryDraftById(id: Long): CartoonDraftEntity?
    fun countDraft(): Int
}
