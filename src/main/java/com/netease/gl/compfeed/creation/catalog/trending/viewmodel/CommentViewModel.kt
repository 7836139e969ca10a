package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.model.TrendingTag
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.xcrash.Util

private const val COMMENT_PAGE_SIZE = 20

/**
 * The paged comment list of one scored item: the first page with the highlighted comment, then
 * further pages from the last page bound, in recommended (like) order or newest first with the
 * user's silenced comments merged in; with a tag, only the comments under its label.
 */
open class CommentViewModel(app: Application) : ScoreCommentViewModel(app) {

    private val commentFeedLd = MutableLiveData<ScoreFeedCommentWrapper>()
    // (item id, whether the page was the last one, comments of the page)
    private val loadMoreLd = MutableLiveData<Triple<String, Boolean, MutableList<ScoreCommentDisplayWrapper>>>()
    private val commentsResultLd = MutableLiveData<Pair<Boolean, String?>>()

    // Page bound of the next page; Long.MAX_VALUE once the last page is loaded
    private var nextPageBound = 0L

    /** The tag the comments are filtered by; null for all comments. */
    val selectedTagLd = MutableLiveData<TrendingTag?>()

    /** The tags offered above the comments. */
    val commentTagsLd = MutableLiveData<List<TrendingTag>>()

    /** The AI summary of the comments; null or blank when there is none. */
    val aiSummaryLd = MutableLiveData<String?>()

    /** A failed load: (whether it was the first page, the message to show). */
    val commentsResult: LiveData<Pair<Boolean, String?>> = commentsResultLd

    fun updateCommentId(commentId: String?) = setHighLightCommentId(commentId)

    fun updateSubCommentId(subCommentId: String?) = setHighLightSubCommentId(subCommentId)

    fun commentFeedData(): LiveData<ScoreFeedCommentWrapper> = commentFeedLd

    fun loadMoreData(): LiveData<Triple<String, Boolean, MutableList<ScoreCommentDisplayWrapper>>> = loadMoreLd

    fun selectedTagData(): MutableLiveData<TrendingTag?> = selectedTagLd

    fun refreshComments(itemId: String, isLikeDesc: Boolean) {
        refresh(itemId, isLikeDesc, null)
    }

    fun refreshTagComments(itemId: String, isLikeDesc: Boolean, tag: TrendingTag?) {
        refresh(itemId, isLikeDesc, tag)
    }

    fun loadMoreComments(itemId: String, isRefresh: Boolean, isLikeDesc: Boolean) {
        loadMore(itemId, isRefresh, isLikeDesc, null)
    }

    fun loadMoreTagComments(itemId: String, isRefresh: Boolean, isLikeDesc: Boolean, tag: TrendingTag?) {
        loadMore(itemId, isRefresh, isLikeDesc, tag)
    }

    /** True when the label names a filter. */
    protected fun isLabelFilter(labelName: String?, labelType: String?): Boolean = !labelName.isNullOrBlank()

    /**
     * One page of comments after lastId: under the label when one is given (newest first unless
     * orderType is null), else in recommended order. (next page bound, Long.MAX_VALUE at the end;
     * comments)
     */
    fun getComments(
        itemId: String,
        count: Int,
        lastId: Long = 0L,
        labelName: String? = null,
        labelType: String? = null,
        orderType: String? = null
    ): Observable<Pair<Long, List<ScoreCommentDisplayWrapper>>> {
        if (!isLabelFilter(labelName, labelType)) {
            return getByAlgorithmObservable(itemId, count, lastId)
        }
        return gameCreationRepo.rxLabelCommentList(if (lastId > 0) lastId else -1L, count, "${ScoreCommentDisplayWrapper.OBJECT_TYPE}.$itemId", orderType, labelName!!, labelType)
            .map { data -> Pair(data.nextPageBound ?: Long.MAX_VALUE, toDisplayWrappers(data)) }
    }

    private fun pageObservable(itemId: String, lastId: Long, isLikeDesc: Boolean, tag: TrendingTag?): Observable<Pair<Long, List<ScoreCommentDisplayWrapper>>> {
        if (isLikeDesc || isLabelFilter(tag?.labelName, tag?.labelType)) {
            return getComments(itemId, COMMENT_PAGE_SIZE, lastId, tag?.labelName, tag?.labelType, "time".takeIf { !isLikeDesc })
        }
        return getNewCommentObservable(itemId, COMMENT_PAGE_SIZE, lastId, Util.d(""), lastId <= 0).map { page ->
            Pair(page.first, injectSilenceComments(page.second, getSilenceRemainderCache(false), false, page.first == Long.MAX_VALUE))
        }
    }

    private fun refresh(itemId: String, isLikeDesc: Boolean, tag: TrendingTag?) {
        // A label filter shows only labelled comments, without the highlighted one.
        val highLight = if (isLabelFilter(tag?.labelName, tag?.labelType)) Observable.just(emptyList())
        else highLightCommentObservable(itemId, getHighLightCommentId(), getHighLightSubCommentId())
        val disposable = Observable.zip(highLight, pageObservable(itemId, 0L, isLikeDesc, tag)) { highLightList, page ->
            val highLightComment = highLightList.firstOrNull()
            val list = page.second.filter { !TextUtils.equals(highLightComment?.comment?.id, it.comment?.id ?: "") }
            nextPageBound = page.first
            ScoreFeedCommentWrapper(
                list.isEmpty() && highLightComment == null,
                page.first == Long.MAX_VALUE,
                true,
                isLikeDesc,
                false,
                highLightComment,
                null,
                ArrayList(),
                list
            )
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ commentFeedLd.value = it }, { commentsResultLd.value = Pair(true, it.message) })
        addDispose(disposable)
    }

    private fun loadMore(itemId: String, isRefresh: Boolean, isLikeDesc: Boolean, tag: TrendingTag?) {
        if (nextPageBound == Long.MAX_VALUE) {
            loadMoreLd.value = Triple(itemId, true, ArrayList())
            return
        }
        val disposable = pageObservable(itemId, nextPageBound, isLikeDesc, tag)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ page ->
                nextPageBound = page.first
                loadMoreLd.value = Triple(itemId, isRefresh || page.first == Long.MAX_VALUE, page.second.toMutableList())
            }, { commentsResultLd.value = Pair(false, it.message) })
        addDispose(disposable)
    }
}
