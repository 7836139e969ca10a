/*
 * Loads favorite maps, favorite map sheets and the user's own map sheets for display, and adds
 * maps to sheets. Each load subscribes to a feed repository stream, and a private handler turns
 * the result into a posted LiveData value. Failures are posted as NetResult.UNKNOWN with empty
 * data, or are ignored for the add and create calls. Favorite maps page by the updateTime of the
 * last raw entry kept in dataFavMapSource. The sheet loads can instead repost a fold list without
 * a network call.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapSheet
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.gl.servicenet.proto.result.NetResult
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto
import api.ApiResult

class FavoriteMapViewModel(application: Application) : GLViewModel(application) {

    /**
     * This is true while the last page was non-empty. loadMoreFavMap stops requesting once a page
     * comes back empty.
     */
    private var hasMore = false
    /**
     * These raw entries accumulate across pages. The last one's updateTime is the cursor for the
     * next page.
     */
    private val dataFavMapSource = ArrayList<FavoEntity>()
    private val _exposedFavMap = MutableLiveData<ApiResult<List<U5MapEntity>>>()
    /**
     * The Boolean is the refresh flag of the request, or null when the fold list was reposted
     * without a request.
     */
    private val _exposedFavMapSheet = MutableLiveData<Pair<ApiResult<List<U5MapSheet>>, Boolean?>>()
    private val _exposedMyMapSheet = MutableLiveData<Pair<ApiResult<List<U5MapSheet>>, Boolean?>>()
    /**
     * The first element holds the user's sheets. The Int comes with them from the repository and
     * is 0 after a failure.
     */
    private val _exposedMyAllMapSheet = MutableLiveData<ApiResult<android.util.Pair<List<U5MapSheet>, Int>>>()
    val dataFavMapLd: LiveData<ApiResult<List<U5MapEntity>>> = _exposedFavMap
    val dataFavMapSheetLd: LiveData<Pair<ApiResult<List<U5MapSheet>>, Boolean?>> = _exposedFavMapSheet
    val dataMyMapSheetLd: LiveData<Pair<ApiResult<List<U5MapSheet>>, Boolean?>> = _exposedMyMapSheet
    val dataMyAllMapSheetLd: LiveData<ApiResult<android.util.Pair<List<U5MapSheet>, Int>>> = _exposedMyAllMapSheet

    val resultCreateDefaultMapSheet = MutableLiveData<ApiResult<U5MapSheet?>>()
    val resultAddMapToSheet = MutableLiveData<NetResult>()

    var foldFavMapSheetList = ArrayList<U5MapSheet>()
        private set
    var foldMyMapSheetList = ArrayList<U5MapSheet>()
        private set

    private fun loadFavMapPage(maxTime: Long, refresh: Boolean) {
        this.addDispose(userRepos.feedRepo.getFavMaps(maxTime)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                FavoriteFunctionConsumer { handleFavMapResult(refresh, it) },
                FavoriteFunctionConsumer { handleFavMapError(it) }
            )
        )
    }

    private fun handleFavMapResult(refresh: Boolean, glResult: ApiResult<List<FavoEntity>>) {
        if (glResult.isSuccess) {
            if (refresh) {
                dataFavMapSource.clear()
            }
            dataFavMapSource.addAll(glResult.specific)
            hasMore = glResult.specific.isNotEmpty()
            // postValue is used because the handler may run off the main thread. Each entry's
            // content is decoded as a U5MapEntity for the UI, while the raw entries stay in
            // dataFavMapSource.
            _exposedFavMap.postValue(ApiResult(glResult.result, glResult.specific.map { it.getContentObj(U5MapEntity::class.java) }))
        } else {
            _exposedFavMap.postValue(ApiResult(glResult.result, listOf()))
        }
    }

    private fun handleFavMapError(e: Throwable) {
        _exposedFavMap.postValue(ApiResult(NetResult.UNKNOWN, listOf()))
    }

    private fun handleFavMapSheetResult(refresh: Boolean, glResult: ApiResult<android.util.Pair<List<FavoEntity>, List<UserInfoPojoProto>>>) {
        if (glResult.isSuccess) {
            val favMapSheets =
                glResult.specific.first.map {
                    // updateTime is copied from the favorite record onto the decoded sheet.
                    it.getContentObj(U5MapSheet::class.java).apply {
                        updateTime = it.updateTime
                    }
                }
            // associateBy keeps the last user when a uid repeats. A sheet whose uid has no match
            // gets a null userInfoEntity.
            val userInfoList = glResult.specific.second.associateBy { it.uid }
            favMapSheets.forEach { it.userInfoEntity = userInfoList[it.uid]?.uinfo }
            _exposedFavMapSheet.postValue(Pair(ApiResult(glResult.result, favMapSheets), refresh))
        } else {
            _exposedFavMapSheet.postValue(Pair(ApiResult(glResult.result, listOf<U5MapSheet>()), refresh))
        }
    }

    private fun handleFavMapSheetError(refresh: Boolean, e: Throwable) {
        _exposedFavMapSheet.postValue(Pair(ApiResult(NetResult.UNKNOWN, listOf<U5MapSheet>()), refresh))
    }

    private fun handleMyAllMapSheetResult(a: ApiResult<android.util.Pair<List<U5MapSheet>, Int>>) {
        if (a.isSuccess) {
            _exposedMyAllMapSheet.postValue(ApiResult(a.result, a.specific))
        } else {
            _exposedMyAllMapSheet.postValue(ApiResult(a.result, android.util.Pair(listOf(), 0)))
        }
    }

    private fun handleMyAllMapSheetError(e: Throwable) {
        _exposedMyAllMapSheet.postValue(ApiResult(NetResult.UNKNOWN, android.util.Pair(listOf(), 0)))
    }

    private fun handleMyMapSheetResult(refresh: Boolean, a: ApiResult<android.util.Pair<List<U5MapSheet>, Int>>) {
        if (a.isSuccess) {
            // The Int from the repository is dropped here, and only the sheet list is posted.
            _exposedMyMapSheet.postValue(Pair(ApiResult(a.result, a.specific.first), refresh))
        } else {
            _exposedMyMapSheet.postValue(Pair(ApiResult(a.result, listOf<U5MapSheet>()), refresh))
        }
    }

    private fun handleMyMapSheetError(refresh: Boolean, e: Throwable) {
        _exposedMyMapSheet.postValue(Pair(ApiResult(NetResult.UNKNOWN, listOf<U5MapSheet>()), refresh))
    }

    /**
     *  加入 map 是否有结果，不需要返回 data
     */
    private fun handleAddMapToSheetResult(glResult: NetResult) {
        resultAddMapToSheet.postValue(glResult)
    }

    private fun ignoreAddMapError(e: Throwable) {}

    private fun handleCreateDefaultMapSheetResult(glResult: ApiResult<U5MapSheet?>) {
        // Nothing is posted on failure or on error, so observers of resultCreateDefaultMapSheet
        // hear only of success.
        if (glResult.isSuccess) resultCreateDefaultMapSheet.postValue(ApiResult(glResult.result, glResult.specific))
    }

    private fun ignoreCreateMapError(e: Throwable) {}

    private val lastUpdateTime: Long
        get() = if (dataFavMapSource.size > 0) {
            dataFavMapSource[dataFavMapSource.size - 1].updateTime
        } else Long.MAX_VALUE

    private val maxTime: Long
        get() = Long.MAX_VALUE

    fun loadFavMapSheets(maxTime: Long, count: Int, refresh: Boolean) {
        // A network request is made when refreshing or when the fold list is empty. Otherwise the
        // fold list is reposted with a null flag.
        if (refresh || foldFavMapSheetList.isEmpty()) {
            this.addDispose(userRepos.feedRepo.getFavMapSheets(maxTime, count)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                    FavoriteFunctionConsumer { handleFavMapSheetResult(refresh, it) },
                    FavoriteFunctionConsumer { handleFavMapSheetError(refresh, it) }
                )
            )
        } else {
            _exposedFavMapSheet.postValue(Pair(ApiResult(NetResult.SUCCESS, foldFavMapSheetList), null))
        }
    }

    fun loadMoreFavMap() {
        // This does nothing until a page has come back non-empty.
        if (hasMore) loadFavMapPage(lastUpdateTime, false)
    }

    fun loadMyMapSheets() {
        this.addDispose(userRepos.feedRepo.getMyAllMapSheets()
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                FavoriteFunctionConsumer { handleMyAllMapSheetResult(it) },
                FavoriteFunctionConsumer { handleMyAllMapSheetError(it) }
            )
        )
    }

    fun loadMyMapSheetsPage(maxTime: Long, count: Int, refresh: Boolean) {
        if (refresh || foldMyMapSheetList.isEmpty()) {
            this.addDispose(userRepos.feedRepo.getMyMapSheets(maxTime, count)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                    FavoriteFunctionConsumer { handleMyMapSheetResult(refresh, it) },
                    FavoriteFunctionConsumer { handleMyMapSheetError(refresh, it) }
                )
            )
        } else {
            _exposedMyMapSheet.postValue(Pair(ApiResult(NetResult.SUCCESS, foldMyMapSheetList), null))
        }
    }


    fun refreshFavMap() {
        // Long.MAX_VALUE with refresh true clears dataFavMapSource before the first page is added.
        loadFavMapPage(maxTime, true)
    }

    /**
     * 删除 local 的收藏记录，列表操作过程中不主动请求网络
     */
    fun removeFavMaps(list: HashSet<String>) {
        // Each id removes only the first matching entry. No new value is posted to dataFavMapLd.
        // If the last entry is removed, the next page's cursor moves to the new last entry.
        for (id in list) dataFavMapSource.firstOrNull { it.getContentObj(U5MapEntity::class.java).mapId == id }?.let { dataFavMapSource.remove(it) }
    }

    /**
     * 向指定 mapsheet 中添加地图
     */
    fun addMapToSheet(mapId: String, mapSheetId: String) {
        // The response is reduced to its code and message. Errors are ignored, so
        // resultAddMapToSheet gets no value on failure.
        this.addDispose(userRepos.feedRepo.addMapToSheet(mapId, mapSheetId).map { NetResult(it.code, it.message) }
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                FavoriteFunctionConsumer { handleAddMapToSheetResult(it) },
                FavoriteFunctionConsumer { ignoreAddMapError(it) }
            )
        )
    }

    /**
     * Returns a locally built sheet at once, before the request finishes, with an empty id, zero
     * favorites and the current user's nick and uid. The server's sheet arrives later on
     * resultCreateDefaultMapSheet, and only on success.
     */
    fun createDefaultMapSheet(): U5MapSheet {
        this.addDispose(userRepos.feedRepo.addDefaultMapSheet().map { FeedRepo.toApiResult(it) }
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                FavoriteFunctionConsumer { handleCreateDefaultMapSheetResult(it) },
                FavoriteFunctionConsumer { ignoreCreateMapError(it) }
            )
        )
        return U5MapSheet(
            active = null,
            delete = false,
            favNum = 0,
            icon = "",
            id = "",
            intro = "我发现了一批有趣的地图，快来看看吧",
            name = RepoHelper.getNick() + "的地图单",
            type = "U5_MAP",
            uid = RepoHelper.getUid(),
            createTime = 0L
        )
    }

}
