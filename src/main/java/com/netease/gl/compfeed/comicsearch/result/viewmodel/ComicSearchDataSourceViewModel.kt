/*
 * Loads comic search results page by page and returns a LiveData at once, which is filled later.
 * Each search response becomes collection column items, placed first. On tabs other than
 * collection, the response's feed IDs are looked up in the feed repo and only the media feeds are
 * added after the columns. Each response also stores tokens and a total count, and any failure
 * still sets an UNKNOWN empty result.
 */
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
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchResultColumn
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchResultFeed
import com.netease.gl.servicefeed.feed.proto.comic.ComicSearchCollectionFeed
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicesearch.proto.ComicSearchProto

class ComicSearchDataSourceViewModel(application: Application): FeedDataSourceViewModel<Int>(application) {
    /**
     * Paging counter advanced by getMinValue and reset to 0 by getMaxValue.
     */
    private var page = 0
    var keyword = ""
    var totalElements = 0
        private set
    var tabType = ComicSearchProto.TabType.COMPOSITE
    var orderBy = ComicSearchProto.OrderBy.COMPREHENSIVE
    private var _tokens: List<String>? = listOf()
    val tokens
        get() = _tokens

    override fun fetchFromRepoImpl(p: Int): LiveData<GLResult<List<IFeed>>> {
        return fetchPage(p)
    }
    override fun getMinValue(): Int {
        // Prefix increment: with page at 0 this stores and returns 1, and the next call gives 2.
        return ++page
    }
    override fun getMaxValue(): Int {
        // Resets the counter, so the next getMinValue returns 1 again.
        page = 0
        return page
    }

    protected open fun fetchPage(cursor: Int): LiveData<GLResult<List<IFeed>>> {
        val data = MutableLiveData<GLResult<List<IFeed>>>()
        // The repo is asked for the page one past the cursor, so cursor 0 requests page 1.
        val nextPage = cursor + 1
        RepoHelper.getUserRepos()?.getSearchRepo()?.let {
            // Pages hold 20 items, and the subscription is handed to addDispose.
            addDispose(it.searchComedy(keyword, nextPage, 20, tabType, orderBy, ComicSearchProto.Source.COMIC)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap { onSearchResult(it) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                    setResultValue(data, it)
                }, {
                    onSearchError(data, it)
                }))
        }?:run {
            // With no search repo the failure value is set at once on the calling thread, so
            // observers still get a result.
            data.value = GLResult(GLProtoResult.UNKNOWN, arrayListOf())
        }
        return data
    }

    private fun onSearchResult(rspEntity: ComicSearchCollectionFeed): ObservableSource<GLResult<List<IFeed>>> {
        // Overwritten by every response before results switch to the main thread.
        this._tokens = rspEntity.tokens
        this.totalElements = rspEntity.totalElements
        val comicColumnDetail =
            rspEntity.collections.map { colEntity -> ComicSearchResultColumn(colEntity) }
        val feedList = rspEntity.feedIds
        // On the collection tab, or when there are no feed IDs, only the column items are returned
        // and no feed lookup is made.
        return if (tabType == ComicSearchProto.TabType.COLLECTION
            || feedList.isEmpty()) {
            val resultList = ArrayList<IFeed>()
            resultList.addAll(comicColumnDetail)
            Observable.just(GLResult(GLProtoResult.SUCCESS, resultList))
        } else {
            // Without a feed repo the result is UNKNOWN with an empty list, so the columns are
            // dropped too.
            RepoHelper.getFeedRepo()?.getFeedsByIdsRx(feedList)?.map { mediaFeedList ->
                mergeResults(comicColumnDetail, mediaFeedList)
            } ?: Observable.just(GLResult<List<IFeed>>(GLProtoResult.UNKNOWN, arrayListOf()))
        }
    }

    companion object {

        private const val TAG = "ComicSearchDSVM"

        /**
         * Columns come first, then only media feeds: 2 columns and 3 feeds, one of them non-media,
         * give 4 items.
         */
        private fun mergeResults(
            comicColumnDetail: List<ComicSearchResultColumn>,
            feedList: List<FeedEntity>
        ): GLResult<List<IFeed>> {
            val resultList = ArrayList<IFeed>()
            resultList.addAll(comicColumnDetail)
            resultList.addAll(feedList.filter { it.isMediaFeed() }.map {
                ComicSearchResultFeed.from(it)
            })
            return GLResult(GLProtoResult.SUCCESS, resultList)
        }

        private fun setResultValue(
            data: MutableLiveData<GLResult<List<IFeed>>>,
            rspList: GLResult<List<IFeed>>
        ) {
            data.value = rspList
        }

        private fun onSearchError(data: MutableLiveData<GLResult<List<IFeed>>>, t: Throwable) {
            // Errors are logged and turned into an UNKNOWN empty result, not rethrown.
            Logger.error(TAG, "search error", t)
            data.value = GLResult(GLProtoResult.UNKNOWN, arrayListOf())
        }
    }
}
