/*
 * Stores and reads ad records through the AdDataDao obtained from UserDatabase, converting between
 * AdData and AdDataEntity at the boundary. Writes turn each AdData into an entity together with
 * the request square id. Reads map entities back and silently drop any that fail to convert. Null
 * or empty keys end the call with an empty list, null, or no action before the DAO is touched.
 * Every method first offers the call to PatchProxy; when a hot patch handles it, the patch's
 * result is returned, cast to the declared type.
 */
package com.netease.gl.servicefeed.feed.repo

import android.content.Context
import androidx.annotation.WorkerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.db.UserDatabase
import com.netease.gl.service.base.db.dao.AdDataDao
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdDataEntity
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.xcrash.Util

class AdDataRepoImpl(
    private val context: Context,
    private val database: UserDatabase,

    private val protoExecutor: GLProtoExecutor,
    private val executor: GLExecutors
) : AdDataRepo {

    /**
     * Resolved on every access rather than cached, so each DAO call asks the database again. A
     * patch can supply a different DAO through the proxy branch.
     */
    private val adDataDao: AdDataDao
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 106205,
                            arrayOf(), AdDataDao::class.java)
            if (proxyResult.isSupported){
                return proxyResult.result as AdDataDao
            }
            return database.adDataDao()
        }

    @WorkerThread
    override fun save(adData: AdData?, requestSquareId: String?) {
        if (PatchProxy.proxy(arrayOf(adData, requestSquareId), this, changeQuickRedirect, false, 106206,
                        arrayOf(AdData::class.java, String::class.java), Void.TYPE).isSupported){
            return
        }
        // fromAdData returns a nullable entity, and a null result writes nothing.
        val adDataEntity = AdDataEntity.fromAdData(adData, requestSquareId)
        adDataEntity?.let { adDataDao.insert(adDataEntity) }
    }

    @WorkerThread
    override fun saveAll(adDataList: List<AdData>?, requestSquareId: String?) {
        if (PatchProxy.proxy(arrayOf(adDataList, requestSquareId), this, changeQuickRedirect, false, 106207,
                        arrayOf(List::class.java, String::class.java), Void.TYPE).isSupported){
            return
        }
        // Null or empty input returns before any list is built, so the DAO is not called.
        if (adDataList.isNullOrEmpty()) {
            return
        }
        val adDataEntities = ArrayList<AdDataEntity>()
        for (adData in adDataList) {
            // Items that fail to convert are skipped. For example, three inputs with one null
            // conversion insert two entities in a single insertAll call.
            AdDataEntity.fromAdData(adData, requestSquareId)?.let {
                adDataEntities.add(it)
            }
        }
        // Skips the DAO entirely when every item failed conversion.
        if (adDataEntities.isNotEmpty()) {
            adDataDao.insertAll(adDataEntities)
        }
    }

    @WorkerThread
    override fun queryAll(): List<AdData> {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 106216,
                        arrayOf(), List::class.java)
        if (proxyResult.isSupported){
            return proxyResult.result as List<AdData>
        }
        // Loads every stored row. Unconvertible rows are dropped, so the result can be shorter
        // than the table.
        val adDataEntities = adDataDao.queryAll()
        val result = ArrayList<AdData>()
        for (adDataEntity in adDataEntities) {
            val adData = adDataEntity.toAdData()
            if (adData != null) {
                result.add(adData)
            }
        }
        return result
    }

    @WorkerThread
    override fun queryById(id: String?): List<AdData> {
        val proxyResult = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 106209,
                        arrayOf(String::class.java), List::class.java)
        if (proxyResult.isSupported){
            return proxyResult.result as List<AdData>
        }
        // A null or empty id yields an empty list without a query. The DAO returns a collection
        // for one id, so the result is a list.
        if (id.isNullOrEmpty()) {
            return emptyList()
        }
        val adDataEntities = adDataDao.queryById(id)
        val result = ArrayList<AdData>()
        for (adDataEntity in adDataEntities) {
            val adData = adDataEntity.toAdData()
            if (adData != null) {
                result.add(adData)
            }
        }
        return result
    }

    @WorkerThread
    override fun queryByIdAndSquareId(id: String?, requestSquareId: String?): AdData? {
        val proxyResult = PatchProxy.proxy(arrayOf(id, requestSquareId), this, changeQuickRedirect, false, 106208,
                        arrayOf(String::class.java, String::class.java), AdData::class.java)
        if (proxyResult.isSupported){
            return proxyResult.result as AdData?
        }
        // Only null is rejected for requestSquareId, so an empty square id is still passed to the
        // DAO, unlike the list queries. A null or empty id returns null.
        if (id.isNullOrEmpty() || requestSquareId == null) {
            return null
        }
        val adDataEntity = adDataDao.queryByIdAndSquareId(id, requestSquareId)
        // Null is returned both when no row matches and when the matching row fails to convert.
        adDataEntity?.let {
            return it.toAdData()
        }
        return null
    }

    @WorkerThread
    override fun queryByResourceType(adResourceType: String?): List<AdData> {
        val proxyResult = PatchProxy.proxy(arrayOf(adResourceType), this, changeQuickRedirect, false, 106212,
                        arrayOf(String::class.java), List::class.java)
        if (proxyResult.isSupported){
            return proxyResult.result as List<AdData>
        }
        // A null or empty resource type returns an empty list without a query.
        if (adResourceType.isNullOrEmpty()) {
            return emptyList()
        }
        val adDataEntities = adDataDao.queryByResourceType(adResourceType)
        val result = ArrayList<AdData>()
        for (adDataEntity in adDataEntities) {
            val adData = adDataEntity.toAdData()
            if (adData != null) {
                result.add(adData)
            }
        }
        return result
    }

    @WorkerThread
    override fun queryByResourceTypeOrderByScore(adResourceType: String?): List<AdData> {
        val proxyResult = PatchProxy.proxy(arrayOf(adResourceType), this, changeQuickRedirect, false, 106213,
                        arrayOf(String::class.java), List::class.java)
        if (proxyResult.isSupported){
            return proxyResult.result as List<AdData>
        }
        if (adResourceType.isNullOrEmpty()) {
            return emptyList()
        }
        // The result keeps the DAO's order exactly. The loop only filters and never re-sorts, so
        // any score ordering comes from the DAO query.
        val adDataEntities = adDataDao.queryByResourceTypeOrderByScore(adResourceType)
        val result = ArrayList<AdData>()
        for (adDataEntity in adDataEntities) {
            val adData = adDataEntity.toAdData()
            if (adData != null) {
                result.add(adData)
            }
        }
        return result
    }

    @WorkerThread
    override fun queryBySquareId(requestSquareId: String?): List<AdData> {
        val proxyResult = PatchProxy.proxy(arrayOf(requestSquareId), this, changeQuickRedirect, false, 106210,
                        arrayOf(String::class.java), List::class.java)
        if (proxyResult.isSupported){
            return proxyResult.result as List<AdData>
        }
        // A null or empty square id returns an empty list without a query.
        if (requestSquareId.isNullOrEmpty()) {
            return emptyList()
        }
        val adDataEntities = adDataDao.queryBySquareId(requestSquareId)
        val result = ArrayList<AdData>()
        for (adDataEntity in adDataEntities) {
            val adData = adDataEntity.toAdData()
            if (adData != null) {
                result.add(adData)
            }
        }
        return result
    }

    @WorkerThread
    override fun queryBySquareIdAndResourceType(requestSquareId: String?, adResourceType: String?): List<AdData> {
        val proxyResult = PatchProxy.proxy(arrayOf(requestSquareId, adResourceType), this, changeQuickRedirect, false, 106214,
                        arrayOf(String::class.java, String::class.java), List::class.java)
        if (proxyResult.isSupported){
            return proxyResult.result as List<AdData>
        }
        // Both keys must be non-empty. One blank key returns an empty list rather than filtering
        // on the other key alone.
        if (requestSquareId.isNullOrEmpty() || adResourceType.isNullOrEmpty()) {
            return emptyList()
        }
        val adDataEntities = adDataDao.queryBySquareIdAndResourceType(requestSquareId, adResourceType)
        val result = ArrayList<AdData>()
        for (adDataEntity in adDataEntities) {
            val adData = adDataEntity.toAdData()
            if (adData != null) {
                result.add(adData)
            }
        }
        return result
    }

    @WorkerThread
    override fun queryBySquareIdAndResourceTypeOrderByScore(requestSquareId: String?, adResourceType: String?): List<AdData> {
        val proxyResult = PatchProxy.proxy(arrayOf(requestSquareId, adResourceType), this, changeQuickRedirect, false, 106215,
                        arrayOf(String::class.java, String::class.java), List::class.java)
        if (proxyResult.isSupported){
            return proxyResult.result as List<AdData>
        }
        // Same guard as the unsorted variant. Ordering again comes solely from the DAO.
        if (requestSquareId.isNullOrEmpty() || adResourceType.isNullOrEmpty()) {
            return emptyList()
        }
        val adDataEntities = adDataDao.queryBySquareIdAndResourceTypeOrderByScore(requestSquareId, adResourceType)
        val result = ArrayList<AdData>()
        for (adDataEntity in adDataEntities) {
            val adData = adDataEntity.toAdData()
            if (adData != null) {
                result.add(adData)
            }
        }
        return result
    }

    @WorkerThread
    override fun queryBySquareIdOrderByScore(requestSquareId: String?): List<AdData> {
        val proxyResult = PatchProxy.proxy(arrayOf(requestSquareId), this, changeQuickRedirect, false, 106211,
                        arrayOf(String::class.java), List::class.java)
        if (proxyResult.isSupported){
            return proxyResult.result as List<AdData>
        }
        // A null or empty square id returns an empty list. Otherwise the DAO's ordering is
        // preserved while unconvertible rows are filtered out.
        if (requestSquareId.isNullOrEmpty()) {
            return emptyList()
        }
        val adDataEntities = adDataDao.queryBySquareIdOrderByScore(requestSquareId)
        val result = ArrayList<AdData>()
        for (adDataEntity in adDataEntities) {
            val adData = adDataEntity.toAdData()
            if (adData != null) {
                result.add(adData)
            }
        }
        return result
    }

    @WorkerThread
    override fun queryRecent(limit: Int): List<AdData> {
        val proxyResult = PatchProxy.proxy(arrayOf(limit), this, changeQuickRedirect, false, 106217,
                        arrayOf(Int::class.java), List::class.java)
        if (proxyResult.isSupported){
            return proxyResult.result as List<AdData>
        }
        // limit is passed straight to the DAO with no range check. After unconvertible rows are
        // dropped, the result may hold fewer than limit items.
        val adDataEntities = adDataDao.queryRecent(limit)
        val result = ArrayList<AdData>()
        for (adDataEntity in adDataEntities) {
            val adData = adDataEntity.toAdData()
            if (adData != null) {
                result.add(adData)
            }
        }
        return result
    }

    @WorkerThread
    override fun deleteByIdAndSquareId(id: String?, requestSquareId: String?) {
        if (PatchProxy.proxy(arrayOf(id, requestSquareId), this, changeQuickRedirect, false, 106218,
                        arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported){
            return
        }
        // Deletion needs a non-empty id and a non-null square id, the same acceptance rule that
        // queryByIdAndSquareId applies.
        if (!id.isNullOrEmpty() && requestSquareId != null) {
            adDataDao.deleteByIdAndSquareId(id, requestSquareId)
        }
    }

    @WorkerThread
    override fun deleteBySquareId(requestSquareId: String?) {
        if (PatchProxy.proxy(arrayOf(requestSquareId), this, changeQuickRedirect, false, 106219,
                        arrayOf(String::class.java), Void.TYPE).isSupported){
            return
        }
        // A null or empty square id does nothing, so a blank key never reaches the DAO as a
        // filter.
        if (!requestSquareId.isNullOrEmpty()) {
            adDataDao.deleteBySquareId(requestSquareId)
        }
    }

    @WorkerThread
    override fun deleteByResourceType(adResourceType: String?) {
        if (PatchProxy.proxy(arrayOf(adResourceType), this, changeQuickRedirect, false, 106220,
                        arrayOf(String::class.java), Void.TYPE).isSupported){
            return
        }
        // A null or empty resource type skips the delete.
        if (!adResourceType.isNullOrEmpty()) {
            adDataDao.deleteByResourceType(adResourceType)
        }
    }

    @WorkerThread
    override fun deleteAll() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 106221,
                        arrayOf(), Void.TYPE).isSupported){
            return
        }
        // Clears every row with no filter.
        adDataDao.deleteAll()
    }

    @WorkerThread
    override fun deleteExpired() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 106222,
                        arrayOf(), Void.TYPE).isSupported){
            return
        }
        // Passes the current wall-clock time in milliseconds. The DAO's query decides which rows
        // count as expired relative to that value.
        adDataDao.deleteExpired(System.currentTimeMillis())
    }

    /**
     * Holds the hot-patch redirect checked by every PatchProxy.proxy call in this class. While it
     * is null, the original method bodies run.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
