package com.netease.gl.service.base.db.dao

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdDataEntity

/** The queries of AdDataDao on the ad_data_cache table, as its Room implementation (AdDataDao_Impl) serves them. */
interface AdDataDao {
    fun insert(entity: AdDataEntity)
    fun insertAll(entities: List<AdDataEntity>)
    fun queryAll(): List<AdDataEntity>
    fun queryById(id: String?): List<AdDataEntity>
    fun queryByIdAndSquareId(id: String, requestSquareId: String): AdDataEntity?
    fun queryByResourceType(adResourceType: String?): List<AdDataEntity>
    fun queryByResourceTypeOrderByScore(adResourceType: String?): List<AdDataEntity>
    fun queryBySquareId(requestSquareId: String?): List<AdDataEntity>
    fun queryBySquareIdAndResourceType(requestSquareId: String?, adResourceType: String?): List<AdDataEntity>
    fun queryBySquareIdAndResourceTypeOrderByScore(requestSquareId: String?, adResourceType: String?): List<AdDataEntity>
    fun queryBySquareIdOrderByScore(requestSquareId: String?): List<AdDataEntity>
    fun queryRecent(limit: Int): List<AdDataEntity>
    fun deleteByIdAndSquareId(id: String, requestSquareId: String)
    fun deleteBySquareId(requestSquareId: String)
    fun deleteByResourceType(adResourceType: String)
    fun deleteAll()
    fun deleteExpired(now: Long)
}
