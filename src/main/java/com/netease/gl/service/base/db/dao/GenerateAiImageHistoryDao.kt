package com.netease.gl.service.base.db.dao

import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory

/** The queries of GenerateAiImageHistoryDao, as its Room implementation (GenerateAiImageHistoryDao_Impl) serves them. */
interface GenerateAiImageHistoryDao {
    fun insert(entity: GenerateAiImageHistory): Unit
    fun insertAll(entities: List<GenerateAiImageHistory>): Unit
    fun update(taskId: String, result: String?): Unit
    fun query(taskId: String): GenerateAiImageHistory?
    fun query(taskIdList: List<String>): List<GenerateAiImageHistory>
    fun delete(taskId: String): Unit
}
