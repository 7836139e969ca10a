package com.netease.gl.servicefeed.feed.repo

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

/**
 * 广告数据的本地仓库
 */
interface AdDataRepo {
    fun save(adData: AdData?, requestSquareId: String?)

    fun saveAll(adDataList: List<AdData>?, requestSquareId: String?)

    fun queryAll(): List<AdData>

    fun queryById(id: String?): List<AdData>

    fun queryByIdAndSquareId(id: String?, requestSquareId: String?): AdData?

    fun queryByResourceType(adResourceType: String?): List<AdData>

    fun queryByResourceTypeOrderByScore(adResourceType: String?): List<AdData>

    fun queryBySquareId(requestSquareId: String?): List<AdData>

    fun queryBySquareIdAndResourceType(requestSquareId: String?, adResourceType: String?): List<AdData>

    fun queryBySquareIdAndResourceTypeOrderByScore(requestSquareId: String?, adResourceType: String?): List<AdData>

    fun queryBySquareIdOrderByScore(requestSquareId: String?): List<AdData>

    fun queryRecent(limit: Int): List<AdData>

    fun deleteByIdAndSquareId(id: String?, requestSquareId: String?)

    fun deleteBySquareId(requestSquareId: String?)

    fun deleteByResourceType(adResourceType: String?)

    fun deleteAll()

    fun deleteExpired()
}
