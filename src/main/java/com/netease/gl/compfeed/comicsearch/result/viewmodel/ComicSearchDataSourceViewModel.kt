package com.netease.gl.compfeed.comicsearch.result.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ComicColumnDetail
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchResultFeed
import com.netease.gl.servicefeed.feed.proto.comic.ComicSearchResponse
import com.netease.gl.servicenet.proto.result.NetResult
import com.netease.gl.servicesearch.proto.ComicSearchProto
import api.ApiResult

class ComicSearchDataSourceViewModel(application: Application): FeedDataSourceViewModel(application) {
    private var page = 0
    var keyword = ""
    var totalElements = 0
        private set
    var tabType = ComicSearchProto.TabType.COMPOSITE
    var orderBy = ComicSearchProto.OrderBy.COMPREHENSIVE
    private var _tokens: List<String>? = listOf()
    val tokens
        get() = _tokens

    override fun fetchFromRepoImpl(p: Any?): LiveData<*> {
        // p must be a Number; any other type throws ClassCastException.
        return fetchPage((p as Number).toInt())
    }
    override fun getMinValue(): Int? {
        // Increments before returning, so after getMaxValue resets the counter, successive calls
        // return 1, 2, 3.
        return ++page
    }
    override fun getMaxValue(): Int? {
        // Resets paging so the next getMinValue call returns 1.
        page = 0
        return page
    }

    protected open fun fetchPage(cursor: Int): LiveData<ApiResult<List<Any>>> {
        val data = MutableLiveData<ApiResult<List<Any>>>()
        // The cursor is offset by one, so cursor 0 requests page 1 and cursor 2 requests page 3.
        val nextPage = cursor + 1
        RepoHelper.getUserRepos()?.getSearchRepo()?.let {
            addDispose(it.searchComic(keyword, nextPage, 20, tabType, orderBy, ComicSearchProto.Source.COMIC)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap { onSearchResult(it) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                    setResultValue(data, it)
                }, {
                    onSearchError(data, it)
                }))
        }?:run {
            // With no search repo, observers get UNKNOWN and an empty list, set before the
            // LiveData is returned.
            data.value = ApiResult(NetResult.UNKNOWN, arrayListOf())
        }
        return data
    }

    private fun onSearchResult(rspEntity: ComicSearchResponse): ObservableSource<ApiResult<List<Any>>> {
        // Each response overwrites tokens and totalElements, so they reflect the most recently
        // fetched page.
        this._tokens = rspEntity.tokens
        this.totalElements = rspEntity.totalElements
        val comicColumnDetail =
            rspEntity.columns.map { colEntity -> ComicColumnDetail(colEntity) }
        val feedList = rspEntity.feeds
        // The COLLECTION tab, or a response with no feeds, yields columns only and skips loading
        // feeds.
        return if (tabType == ComicSearchProto.TabType.COLLECTION
            || feedList.isEmpty()) {
            val resultList = ArrayList<Any>()
            resultList.addAll(comicColumnDetail)
            Observable.just(ApiResult(NetResult.SUCCESS, resultList))
        } else {
            // If the feed repo is missing, the whole page reports UNKNOWN and the columns are
            // dropped too.
            RepoHelper.getFeedRepo()?.loadFeeds(feedList)?.map { mediaFeedList ->
                mergeResults(comicColumnDetail, mediaFeedList)
            } ?: Observable.just((ApiResult(NetResult.UNKNOWN, arrayListOf())))
        }
    }

    companion object {

        private const val TAG = "ComicSearchDSVM"

        private fun mergeResults(
            comicColumnDetail: List<ComicColumnDetail>,
            feedList: List<FeedEntity>
        ): ApiResult<List<Any>> {
            val resultList = ArrayList<Any>()
            resultList.addAll(comicColumnDetail)
            // Columns come first, then only media feeds; other feed entities are discarded.
            resultList.addAll(feedList.filter { it.isMediaFeed() }.map {
                ComicSearchResultFeed.from(it)
            })
            return ApiResult(NetResult.SUCCESS, resultList)
        }

        private fun setResultValue(
            data: MutableLiveData<ApiResult<List<Any>>>,
            rspList: ApiResult<List<Any>>
        ) {
            data.value = rspList
        }

        private fun onSearchError(data: MutableLiveData<ApiResult<List<Any>>>, t: Throwable) {
            Logger.error(TAG, "search error", t)
            // Failures are logged and surface as UNKNOWN with an empty list, never as a thrown
            // error.
            data.value = ApiResult(NetResult.UNKNOWN, arrayListOf())
        }
    }
}
