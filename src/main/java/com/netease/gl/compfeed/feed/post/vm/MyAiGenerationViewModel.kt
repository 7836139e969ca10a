/*
 * A ViewModel for a user's AI-generated images. It pages through the images using the id of the
 * last loaded item as a cursor, deletes batches through the coordinator, and loads recent task
 * history. All results are published through LiveData. isLoading and hasNoMore gate paging, and
 * loadNextPage does nothing until loadFirstPage has delivered a non-empty page.
 */
package com.netease.gl.compfeed.feed.post.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.gl.compfeed.feed.post.manager.BatchManagerCoordinator
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory
import com.netease.gl.servicefeed.feed.model.ai.UserAiImage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyAiGenerationViewModel(application: Application) : DefaultViewModel(application) {

    val userAiImagePageLd = MutableLiveData<List<UserAiImage>>()

    val aiTaskHistoryListLd = MutableLiveData<List<GenerateAiImageHistory>>()

    val deleteResultLd = MutableLiveData<Result<Unit>>()

    private val batchManager = BatchManagerCoordinator()

    /**
     * Cursor holding the id of the last item of the latest non-empty page; it stays null until
     * such a page arrives.
     */
    private var lastImageId: String? = null
    var hasNoMore = false
        private set
    var isLoading = false
        private set

    /**
     * 批量删除
     */
    fun batchDelete(items: List<UserAiImage>) {
        batchManager.batchDelete(
            items,
            {
                deleteResultLd.postValue(Result.success(Unit))
            },
            { error ->
                deleteResultLd.postValue(Result.failure(error))
            }
        )
    }

    /**
     * 加载首页用户AI图列表
     * @param imageId 图片ID
     * @param pageSize 每页数量，默认20
     */
    fun loadFirstPage(
        imageId: String?,
        pageSize: Int = 20
    ) {
        // An in-flight request blocks the reset as well, so the cursor and hasNoMore are cleared
        // only when a new request actually starts.
        if (isLoading) return
        isLoading = true
        hasNoMore = false
        lastImageId = null
        val disposable = getFeedRepo().getUserAiImagePage(
            imageId,
            pageSize
        )
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                isLoading = false
                // A null or empty page marks the end, and that value, possibly null, is still
                // posted.
                val items = result.specific as List<UserAiImage>?
                if (items.isNullOrEmpty()) {
                    hasNoMore = true
                } else {
                    lastImageId = items.lastOrNull()?.id
                }
                userAiImagePageLd.postValue(items)
            }, { error ->
                isLoading = false
            })
        // Registering the subscription lets the ViewModel dispose it when it is cleared.
        addDispose(disposable)
    }

    /**
     * 加载下一页用户AI图列表
     * @param pageSize 每页数量，默认20
     */
    fun loadNextPage(pageSize: Int = 20) {
        // This requires a cursor, so it only runs after a first page has returned items.
        if (isLoading || hasNoMore || lastImageId == null) return
        isLoading = true
        val disposable = getFeedRepo().getUserAiImagePage(
            lastImageId!!,
            pageSize
        )
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                isLoading = false
                val items = result.specific as List<UserAiImage>?
                if (items.isNullOrEmpty()) {
                    hasNoMore = true
                    // At the end of paging an empty list is posted rather than null.
                    userAiImagePageLd.postValue(emptyList<UserAiImage>())
                } else {
                    lastImageId = items.lastOrNull()?.id
                    userAiImagePageLd.postValue(items)
                }
            }, { error ->
                isLoading = false
            })
        addDispose(disposable)
    }

    fun loadRecentAiTaskList() {
        val exceptionHandler = CoroutineExceptionHandler { _, error ->
            error.printStackTrace()
            // Any failure in the coroutine is reported to observers as null.
            aiTaskHistoryListLd.postValue(null)
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Minimized task ids come first and failed ones after them, and this order decides the
            // display order.
            val serverIds = (MultiAiImageTaskManager.getMinimizedTaskServerIds()
                + MultiAiImageTaskManager.getFailMinimizedTasks()).toMutableList()
            val taskList =
                getFeedRepo().queryGenerateAiImageHistoryList(serverIds)
            // For example, ids [a, b, c] map to a→0, b→1, c→2; if an id repeats, its last index
            // wins.
            val indexMap = serverIds.withIndex().associate { it.value to it.index }
            val sortedList = taskList?.sortedBy {
                // Histories whose taskId is not in the list sort last, keeping their relative
                // order because sortedBy is stable.
                indexMap[it.taskId] ?: Int.MAX_VALUE
            }
            aiTaskHistoryListLd.postValue(sortedList)
        }
    }

}
