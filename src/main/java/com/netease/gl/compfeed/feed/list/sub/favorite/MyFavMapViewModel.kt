/*
 * Loads a user's favorite maps, favorite map sheets and own map sheets through feed repository
 * streams, and publishes each outcome to a LiveData for the UI to observe. Each request runs on an
 * IO scheduler, is delivered on the main thread, and is tracked with addDispose. Failures and
 * stream errors are still posted, carrying the result code and an empty payload. Favorite maps
 * page by update-time cursor over the shared dataFavMapSource list. The two sheet lists can
 * instead replay a folded list without any request.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapSheet
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import java.util.ArrayList
import java.util.HashSet

class MyFavMapViewModel(application: Application) : GLViewModel(application) {

    /**
     * Starts false, so loadMoreFavMap does nothing until a refresh succeeds. It is set true only
     * when the last successful page was non-empty.
     */
    private var hasMore: Boolean = false

    private val _exposedFavMap = MutableLiveData<GLResult<List<U5MapEntity>>>()

    val dataFavMapLd: LiveData<GLResult<List<U5MapEntity>>> = _exposedFavMap

    // The second value is null when the folded list is served without a request
    private val _exposedFavMapSheet = MutableLiveData<Pair<GLResult<List<U5MapSheet>>, Boolean?>>()

    val dataFavMapSheetLd: LiveData<Pair<GLResult<List<U5MapSheet>>, Boolean?>> = _exposedFavMapSheet

    private val _exposedMyMapSheet = MutableLiveData<Pair<GLResult<List<U5MapSheet>>, Boolean?>>()

    val dataMyMapSheetLd: LiveData<Pair<GLResult<List<U5MapSheet>>, Boolean?>> = _exposedMyMapSheet

    private val _exposedMyAllMapSheet = MutableLiveData<GLResult<android.util.Pair<List<U5MapSheet>, Int>>>()

    val dataMyAllMapSheetLd: LiveData<GLResult<android.util.Pair<List<U5MapSheet>, Int>>> = _exposedMyAllMapSheet

    /**
     * Raw favorite records gathered across all pages, in the order received. Its last element
     * supplies the minValue paging cursor.
     */
    private val dataFavMapSource = ArrayList<FavoEntity>()

    val resultCreateDefaultMapSheet = MutableLiveData<GLResult<U5MapSheet>>()

    val resultAddMapToSheet = MutableLiveData<GLProtoResult>()


    /**
     * Passed as the cursor on refresh, so no upper bound is put on update time.
     */
    private val maxValue: Long
        get() = Long.MAX_VALUE

    // Update time of the oldest loaded entry, used as the cursor for the next page
    private val minValue: Long
        get() = if (dataFavMapSource.size > 0) dataFavMapSource.last().updateTime else Long.MAX_VALUE

    private fun loadFavMapData(maxTime: Long, refresh: Boolean) {
        addDispose(userRepos.feedRepo.getFavoritesMapStream(maxTime)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        // The list is cleared only after a successful response, so a failed
                        // refresh keeps the previously loaded records and cursor.
                        if (refresh) {
                            dataFavMapSource.clear()
                        }
                        dataFavMapSource.addAll(result.specific)
                        hasMore = result.specific.isNotEmpty()
                        // Only this page's entities are posted, not the accumulated list, so an
                        // observer must append them itself on load-more.
                        _exposedFavMap.postValue(GLResult(result.result, result.specific.map { it.getContentObj(U5MapEntity::class.java) }))
                    } else {
                        // On failure the source list and hasMore are left untouched, so a later
                        // loadMoreFavMap retries from the same cursor.
                        _exposedFavMap.postValue(GLResult(result.result, emptyList()))
                    }
                }, {
                    _exposedFavMap.postValue(GLResult(GLProtoResult.UNKNOWN, emptyList()))
                }))
    }

    /**
     * Nothing in this class fills these fold lists. Once a caller makes one non-empty, non-refresh
     * calls replay it instead of requesting.
     */
    var foldFavMapSheetList = ArrayList<U5MapSheet>()

    var foldMyMapSheetList = ArrayList<U5MapSheet>()

    fun loadFavMapSheetData(maxTime: Long, count: Int, isRefresh: Boolean) {
        // A refresh always requests. A page load requests only while the fold list is empty, so
        // maxTime and count are ignored when the folded list is replayed.
        if (isRefresh || foldFavMapSheetList.isEmpty()) {
            addDispose(userRepos.feedRepo
                    .getFavoritesMapSheetStream(maxTime, count)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ result ->
                        if (result.isSuccess) {
                            val data = result.specific.first
                                    .map {
                                        val u5MapSheet = it.getContentObj(U5MapSheet::class.java)
                                        // The sheet takes its update time from the wrapping
                                        // record, not from the parsed content.
                                        u5MapSheet.updateTime = it.updateTime
                                        u5MapSheet
                                    }
                            // With duplicate uids, toMap keeps the last entry. A sheet whose uid
                            // has no match gets a null userInfoEntity.
                            val userInfoProtoMap = result.specific.second.map { it.uid to it }.toMap()
                            data.forEach {
                                val userInfoPojoProto = userInfoProtoMap[it.uid]
                                it.userInfoEntity = userInfoPojoProto?.uinfo
                            }
                            _exposedFavMapSheet.postValue(Pair(GLResult(result.result, data), isRefresh))
                        } else {
                            _exposedFavMapSheet.postValue(Pair(GLResult(result.result, emptyList()), isRefresh))
                        }
                    }, {
                        _exposedFavMapSheet.postValue(Pair(GLResult(GLProtoResult.UNKNOWN, emptyList()), isRefresh))
                    }))

        } else {
            _exposedFavMapSheet.postValue(Pair(GLResult(GLProtoResult.SUCCESS, foldFavMapSheetList), null))
        }
    }

    fun loadMyMapSheetData(maxTime: Long, count: Int, isRefresh: Boolean) {
        if (isRefresh || foldMyMapSheetList.isEmpty()) {
            addDispose(userRepos.feedRepo
                    .getMyMapSheetStream(maxTime, count)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ result ->
                        if (result.isSuccess) {
                            // Only the first element of the response pair is used. Unlike the
                            // favorite sheets, no user info is attached.
                            _exposedMyMapSheet.postValue(Pair(GLResult(result.result, result.specific.first), isRefresh))
                        } else {
                            _exposedMyMapSheet.postValue(Pair(GLResult(result.result, emptyList()), isRefresh))
                        }
                    }, {
                        _exposedMyMapSheet.postValue(Pair(GLResult(GLProtoResult.UNKNOWN, emptyList()), isRefresh))
                    }))
        } else {
            _exposedMyMapSheet.postValue(Pair(GLResult(GLProtoResult.SUCCESS, foldMyMapSheetList), null))
        }
    }

    /**
     * This request has no fold cache and no paging, so every call hits the repository.
     */
    fun loadMyAllMapSheetData() {
        addDispose(userRepos.feedRepo
                .getMyAllMapSheetStream()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        _exposedMyAllMapSheet.postValue(GLResult(result.result, result.specific))
                    } else {
                        // Failure and error both post an empty list with a count of 0, so
                        // observers need not handle a null pair.
                        _exposedMyAllMapSheet.postValue(GLResult(result.result, android.util.Pair(emptyList<U5MapSheet>(), 0)))
                    }
                }, {
                    _exposedMyAllMapSheet.postValue(GLResult(GLProtoResult.UNKNOWN, android.util.Pair(emptyList<U5MapSheet>(), 0)))
                }))
    }

    fun refreshFavMap() {
        loadFavMapData(maxValue, true)
    }

    /**
     * For example, if the last loaded record has updateTime 1700, the next page is requested with
     * maxTime 1700.
     */
    fun loadMoreFavMap() {
        if (hasMore) {
            loadFavMapData(minValue, false)
        }
    }

    fun removeDataSource(list: HashSet<String>) {
        // Only the first record whose parsed mapId matches each id is removed, and ids with no
        // match are ignored. Removing the tail record moves the minValue cursor for the next page.
        list.forEach { s -> dataFavMapSource.firstOrNull { it.getContentObj(U5MapEntity::class.java).mapId == s }?.let { dataFavMapSource.remove(it) } }
    }

    /**
     * Returns a local placeholder sheet at once. The server-created sheet arrives later through
     * resultCreateDefaultMapSheet, but only on success, because failures and errors are dropped
     * without notice.
     */
    fun createDefaultMapSheet(): U5MapSheet {
        addDispose(userRepos.feedRepo.addDefaultMapSheet()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        resultCreateDefaultMapSheet.postValue(GLResult(result.result, result.specific))
                    }
                }, {
                }))
        // The placeholder is built from the current user's nick and uid, with zero numeric fields.
        return U5MapSheet(true, false, 0, "", "", Util.d(""), RepoHelper.getNick() + Util.d(""), Util.d(""), RepoHelper.getUid(), 0L)
    }

    /**
     * Every response is posted, successful or not, for the observer to inspect. Stream errors post
     * nothing.
     */
    fun addMapToSheet(mapId: String, mapSheetId: String) {
        addDispose(userRepos.feedRepo.addMapToSheet(mapId, mapSheetId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    resultAddMapToSheet.postValue(result)
                }, {
                }))
    }
}
