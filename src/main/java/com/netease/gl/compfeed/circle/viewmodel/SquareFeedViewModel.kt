/*
 * Pages a square's top-video feed and records how many items each page holds. fetchFromRepoImpl
 * calls fetchPage with the id and tag from setSquareInfo, and postMediaFeeds keeps only media
 * feeds. hookAfterFetchData puts one TipItem at the front and records the count under the current
 * page. getMaxValue resets that page counter, getMinValue advances it, and getPageItems and
 * findPageOfPosition read the counts back.
 */
package com.netease.gl.compfeed.circle.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.circle.activity.TipItem
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import io.reactivex.disposables.CompositeDisposable

class SquareFeedViewModel(application: Application): FeedDataSourceViewModel<Long>(application) {
    /**
     * Keyed by page number; each value is the list size minus the header, recorded after each
     * fetch.
     */
    private val pageAndItemCountMap = HashMap<Long, Int>()
    private val headerCount = 1
    private var page = 0L
    private var disposables = CompositeDisposable()
    private var squareId:String? = null
    private var squareTag:String? = null

    /**
     * A null payload becomes an UNKNOWN result. Otherwise null and non-media feeds are dropped,
     * and each kept feed gets the same fixed view type while the original result code is kept.
     */
    private fun postMediaFeeds(exposed: MutableLiveData<GLResult<List<IFeed>>>, result: GLResult<List<FeedEntity>>) {
        val specific = result.specific
        if (specific == null) {
            exposed.postValue(GLResult(GLProtoResult.UNKNOWN))
        } else {
            val datas: List<IFeed> =
                specific.filterNotNull().filter {
                    it.isMediaFeed()
                }.map {
                    it.setViewType(19725)
                    it
                }
            // filter media feeds
            exposed.postValue(GLResult(result.result, datas))
        }
    }

    /**
     * Errors are logged here; fetchPage then posts UNKNOWN for that fetch.
     */
    private fun logFetchError(e: Throwable) {
        Log.e("TopVideoListViewModel", "fetchFromRepoImpl: ", e)
    }
    /**
     * Returns a fresh LiveData on each call, which receives UNKNOWN when there is no feed repo or
     * the request fails. If setSquareInfo has not run, a null id and tag are sent.
     */
    protected fun fetchPage(maxValue: Long): LiveData<GLResult<List<IFeed>>> {
        val exposed = MutableLiveData<GLResult<List<IFeed>>>()
        val repo = RepoHelper.getFeedRepo()
        if (repo == null) {
            exposed.postValue(GLResult(GLProtoResult.UNKNOWN))
        } else {
            // The square's top videos (TopVideoListProto: square id, tag, page).
            val dispose = repo.getTopVideoListRx(squareId, squareTag, maxValue)
                .subscribe(
                    { result -> postMediaFeeds(exposed, result) },
                    { e: Throwable ->
                        logFetchError(e)
                        exposed.postValue(GLResult(GLProtoResult.UNKNOWN))
                    }
                )
            disposables.add(dispose)
        }
        return exposed
    }


    override fun fetchFromRepoImpl(value: Long?): LiveData<GLResult<List<IFeed>>> {
        // A null page is read as the first page.
        return fetchPage(value ?: 0L)
    }

    override fun hookAfterFetchData(
        datas: List<IFeed>?,
        isRefresh: Boolean
    ): List<IFeed> {
        val source: MutableList<IFeed>? = super.hookAfterFetchData(datas, isRefresh)?.toMutableList()
        if (!source.isNullOrEmpty()){
            // Removes any tip already in the list before adding one at index 0, so a non-empty
            // result carries exactly one tip. An empty or null result gets none.
            val list = source.listIterator()
            while (list.hasNext()){
                val tipItem = list.next()
                if (tipItem is TipItem){
                    list.remove()
                }
            }
            source.add(0, TipItem())
        }
        // With 21 items, including the tip, this stores 20. A null or empty source stores 0.
        pageAndItemCountMap[page] = ((source?.size ?: headerCount) - headerCount).coerceAtLeast(0)
        return source?: arrayListOf()
    }

    /**
     * The start index is the count stored for the previous page, or 0 if there is none. Only
     * FeedEntity items are counted, so the tip is skipped. Example: page 2, count 10, a stored
     * count of 20 for page 1 and 25 entities gives subList(20, 25).
     */
    fun getPageItems(page: Int, count: Int): List<FeedEntity>{
        val page = page.toLong()
        val startIndex = pageAndItemCountMap[page-1] ?: 0
        val items = getList()?.filterIsInstance<FeedEntity>() ?: emptyList()
        val endIndex = (startIndex + count).coerceAtMost(items.size)
        return if (startIndex < endIndex) items.subList(startIndex, endIndex) else emptyList()
    }




    /**
     * Resets the page counter to 0, so counts recorded afterwards are stored under page 0.
     */
    override fun getMaxValue(): Long {
        page = 0L
        return page
    }

    override fun getMinValue(): Long {
        page += 1L
        return page
    }
    /**
     * Subtracts the header, then returns the first page whose stored count exceeds that index,
     * along with the offset past the previous page's count. Example: counts 20 and 40 for pages 0
     * and 1 and position 25 give index 24, which is page 1 at offset 4. If no page matches, the
     * result is 0 to 0.
     */
    fun findPageOfPosition(position: Int): Pair<Int, Int> {
        val action = position - headerCount
        if(page >= 0){
            for (i in 0..page){
                if (pageAndItemCountMap[i] ?: 0 > action){
                    return i.toInt() to (action - (pageAndItemCountMap[i-1] ?: 0))
                }
            }
        }
        return 0 to 0
    }

    fun setSquareInfo(squareId: String?, squareTag: String?){
        this.squareId = squareId
        this.squareTag = squareTag
    }


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

}
