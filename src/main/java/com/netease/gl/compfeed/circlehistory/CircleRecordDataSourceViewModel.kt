/*
 * Pages through an in-memory list of feed history records, newest first, and turns each page into
 * selectable history items for a list screen. initHistory loads and sorts the records,
 * fetchFromRepoImpl cuts the next page of up to 30 at currentPageOffset, and it loads the matching
 * feeds from the feed repository. Delete and add-or-update calls edit the same list and shift the
 * offset, so pages already shown and pages still to come stay lined up. Edit mode, select-all
 * intent and single selection are stored here and copied onto items as they are built.
 */
package com.netease.gl.compfeed.circlehistory

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class CircleRecordDataSourceViewModel(application: Application) :
    FeedDataSourceViewModel<Int>(application) {

    /**
     * Read when building items: only an exact true puts new items into selection mode.
     */
    val isEditModelLD: MutableLiveData<Boolean> = MutableLiveData(false)

    var allHistoryEntities: List<FeedHistoryEntity> = emptyList()
        private set
    /**
     * Index of the first history record not yet paged out, and also the value returned by
     * getMinValue.
     */
    var currentPageOffset = 0
        private set
    /**
     * Kept across initHistory calls, so records deleted in this view model stay hidden when the
     * list is reloaded.
     */
    private val deletedFeedIds = mutableSetOf<String>()
    private var fetchDisposable: Disposable? = null

    /**
     * Copied into isSelected of every item built afterwards, so pages loaded after a select-all
     * arrive already selected; initHistory resets it.
     */
    var isSelectAllIntent: Boolean = false

    var currentSelectedFeedId: String? = null
        private set


    companion object {
        private const val TAG = "CircleRecordDSVM"
        private const val PAGE_SIZE = 30
    }

    override fun getMaxValue(): Int = 0
    override fun getMinValue(): Int = currentPageOffset

    override fun filterSame(): Boolean = false


    // Entries whose feed is missing, or whose fetch failed, are left out of the page.
    private fun buildPageItems(
        pageEntities: List<FeedHistoryEntity>,
        feedMap: Map<String, FeedEntity>,
        isApiFailed: Boolean
    ): List<IFeed> {
        val pageItems = ArrayList<IFeed>()
        // Wall-clock milliseconds, compared with updateTime as milliseconds.
        val currentTimeNano = System.currentTimeMillis()

        pageEntities.forEach { history ->
            val feedEntity = feedMap[history.feedId]


            if (!isApiFailed && feedEntity != null) {
                val diff = currentTimeNano - history.updateTime
                // Age buckets: under 1 day is 0, under 2 days is 1, under 7 days is 2, otherwise
                // 3. For example, a record updated 30 hours ago gets 1.
                val dayGroup = when {
                    diff < TimeUnit.DAYS.toMillis(1) -> 0
                    diff < TimeUnit.DAYS.toMillis(2) -> 1
                    diff < TimeUnit.DAYS.toMillis(7) -> 2
                    else -> 3
                }
                val entity = HistoryFeedEntity.create(
                    feedEntity,
                    history.updateTime,
                    dayGroup,
                    history.feedId
                ).apply {
                    this.isShowSelectedModel = isEditModelLD.value == true
                    this.isSelected = isSelectAllIntent
                }
                pageItems.add(entity)
            }
        }

        return pageItems
    }

    override fun fetchFromRepoImpl(value: Int?): LiveData<GLResult<List<IFeed>>> {
        val ldFromRepo = MutableLiveData<GLResult<List<IFeed>>>()
        // A null or 0 value means the first page, which restarts paging from offset 0.
        val isFirstPage = (value ?: 0) == 0

        if (isFirstPage) {
            currentPageOffset = 0
        }

        // Past the end, or with nothing loaded, it posts an empty success instead of querying.
        if (allHistoryEntities.isEmpty() || currentPageOffset >= allHistoryEntities.size) {
            ldFromRepo.postValue(GLResult(GLProtoResult.SUCCESS, emptyList()))
            return ldFromRepo
        }

        // Example: with 75 records, offsets 0, 30 and 60 give pages of 30, 30 and 15 records.
        val endOffset = (currentPageOffset + PAGE_SIZE).coerceAtMost(allHistoryEntities.size)
        val pageEntities = allHistoryEntities.subList(currentPageOffset, endOffset)
        val pageFeedIds = pageEntities.map { it.feedId }

        LogUtil.i(
            Util.d(""),
            Util.d("") + isFirstPage + Util.d("") + currentPageOffset + Util.d("") + pageEntities.size + Util.d("") + pageFeedIds.size
        )


        // Cancels any earlier page request, so a superseded fetch cannot post into its own
        // LiveData or advance the offset.
        fetchDisposable?.dispose()

        fetchDisposable = RepoHelper.getFeedRepo()?.getFeedsByIdsRx(pageFeedIds)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe( { feedEntities ->

                val feedMap = feedEntities.associateBy { it.id }

                val logTag = Util.d("")
                LogUtil.i(
                    logTag,
                    Util.d("") + pageFeedIds.size + Util.d("") + feedEntities.size + Util.d("") + feedMap.size
                )


                val pageItems = buildPageItems(pageEntities, feedMap, isApiFailed = false)

                LogUtil.i(logTag, Util.d("") + pageItems.size)

                // Advances by the number of records in the page, not by the items built, so
                // records without a feed are skipped rather than retried.
                currentPageOffset += pageEntities.size

                ldFromRepo.postValue(GLResult(GLProtoResult.SUCCESS, pageItems))

            }, { throwable ->
                LogUtil.w(
                    Util.d(""),
                    Util.d("") + pageFeedIds.size + Util.d("") + throwable
                )

                // On error, the page comes back empty but still counts as a success, and the
                // offset still moves past it.
                val pageItems =
                    buildPageItems(pageEntities, feedMap = emptyMap(), isApiFailed = true)

                currentPageOffset += pageEntities.size
                ldFromRepo.postValue(GLResult(GLProtoResult.SUCCESS, pageItems))
            })


        // A null disposable here means no feed repository was available, and it is handled the
        // same as a failed fetch.
        if (fetchDisposable == null) {
            val pageItems = buildPageItems(pageEntities, feedMap = emptyMap(), isApiFailed = true)
            currentPageOffset += pageEntities.size
            ldFromRepo.postValue(GLResult(GLProtoResult.SUCCESS, pageItems))
        }

        return ldFromRepo
    }

    /**
     * Filters out earlier deletions and sorts newest first; it does not rebuild or post items.
     */
    fun initHistory(entities: List<FeedHistoryEntity>) {
        isSelectAllIntent = false
        this.allHistoryEntities =
            if (deletedFeedIds.isEmpty()) {
                entities.sortedByDescending { it.updateTime }
            } else {
                entities.filter { !deletedFeedIds.contains(it.feedId) }
                    .sortedByDescending { it.updateTime }
            }
        currentPageOffset = 0
        LogUtil.i(
            Util.d(""),
            Util.d("") + allHistoryEntities.size + Util.d("") + deletedFeedIds.size
        )
    }

    /**
     * Updates the in-memory list and offset before asking FeedHistoryManager to delete the stored
     * records.
     */
    fun deleteSelected(selectedFeedIds: Set<String>) {
        if (selectedFeedIds.isNotEmpty()) {

            updateAfterDelete(selectedFeedIds)

            FeedHistoryManager.instance
                .deleteHistory(selectedFeedIds.toList())


        }
    }

    override fun onCleared() {
        super.onCleared()
        fetchDisposable?.dispose()
        fetchDisposable = null
    }

    /**
     * Single selection over the currently loaded items: the match is selected and every other
     * history item is deselected. A null id clears all and returns null.
     */
    fun selectSourceFeed(feedId: String?): HistoryFeedEntity? {
        currentSelectedFeedId = feedId
        var selectedFeed: HistoryFeedEntity? = null
        getList()?.forEach { feed ->
            if (feed is HistoryFeedEntity) {
                val isMatch = (feed.getId() == feedId && feedId != null)
                feed.isSelected = isMatch

                if (isMatch) {
                    selectedFeed = feed
                }
            }
        }
        return selectedFeed
    }

    fun updateAfterDelete(deletedIds: Set<String>) {


        deletedFeedIds.addAll(deletedIds)


        // Only deleted records before the cursor have already been paged out, so only they pull
        // the offset back. For example, at offset 30 with 2 of those 30 deleted, the offset
        // becomes 28.
        val toRemoveCountBeforeCursor =
            allHistoryEntities.take(currentPageOffset).count { deletedIds.contains(it.feedId) }


        allHistoryEntities = allHistoryEntities.filter { !deletedIds.contains(it.feedId) }


        this.currentPageOffset = (this.currentPageOffset - toRemoveCountBeforeCursor).coerceAtLeast(0)
    }

    fun updateAfterAddOrUpdate(entity: FeedHistoryEntity) {

        val mutable = allHistoryEntities.toMutableList()
        // 先移除相同ID的老记录
        mutable.removeAll { it.feedId == entity.feedId }

        // 插到首位
        mutable.add(0, entity)
        allHistoryEntities = mutable


        // Putting the record at index 0 moves every paged record down by one, so the offset goes
        // up by one, capped at the list size.
        this.currentPageOffset = (this.currentPageOffset + 1)
            .coerceAtMost(allHistoryEntities.size)

    }


}
