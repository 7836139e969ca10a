/*
 * Backs a score feed's comment panel: the notify methods relay scroll offset, newly posted
 * comments, like events, filter type and dialog visibility to observers through LiveData.
 * loadFeedCommentsV2 fetches three comment sources in parallel, merges them in
 * feedCommentObservableV2 and publishes the result to feedCommentsLd. The itemId and isLoadingFeed
 * fields, together with the cached feedCommentsLd value, decide whether a call starts a new
 * request or keeps what is already shown.
 */
package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.creation.event.CreationLikeSyncEvent
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

/**
 * Used both as the request size for the newest or algorithm list and as the cap on the merged
 * total, which counts the highlight and popular entries.
 */
private const val MAX_COMMENT_NUM = 50

class ScoreFeedCommentViewModel(app: Application) : ScoreCommentViewModel(app) {
    private val _outScrollOffsetLd = MutableLiveData<Int>()
    private val _emptyRecommendLd = MutableLiveData<Boolean>()
    private val _feedPostDataLd = MutableLiveData<Pair<Comment, UserInfoEntity>>()
    private val _feedLikeEventLd = MutableLiveData<CreationLikeSyncEvent>()
    private val _feedFilterTypeLd = MutableLiveData<ScoreCommentFilterType>()
    private val _feedCommentsLd = MutableLiveData<ScoreFeedCommentWrapper>()
    private val _commentDialogVisibleLd = MutableLiveData<Boolean>(false)

    val outScrollOffsetLd: LiveData<Int> = _outScrollOffsetLd
    val feedPostDataLd: LiveData<Pair<Comment, UserInfoEntity>> = _feedPostDataLd
    val feedLikeEventLd: LiveData<CreationLikeSyncEvent> = _feedLikeEventLd
    val feedFilterTypeLd: LiveData<ScoreCommentFilterType> = _feedFilterTypeLd
    val feedCommentsLd: LiveData<ScoreFeedCommentWrapper> = _feedCommentsLd
    val commentListDialogVisibleLd: LiveData<Boolean> = _commentDialogVisibleLd

    private var itemId = ""
    private var isLoadingFeed = false


    init {
        postLikeEvent = false
    }

    fun notifyOutScrollOffset(offset: Int) {
            _outScrollOffsetLd.postValue(offset)
    }

    fun notifyFeedCommentPost(comment: Comment, userInfoEntity: UserInfoEntity) {
            _feedPostDataLd.postValue(Pair(comment, userInfoEntity))
    }

    fun notifyFeedCommentLike(event: CreationLikeSyncEvent?) {
        if (event == null) return
            _feedLikeEventLd.postValue(event)
    }

    fun notifyFeedFilterType(filterType: ScoreCommentFilterType?) {
        if (filterType == null) return
            _feedFilterTypeLd.postValue(filterType)
    }

    fun notifyDialogVisibility(visible: Boolean) {
            // Uses setValue rather than postValue like its siblings, so observers see the change
            // at once and the call must come from the main thread.
            _commentDialogVisibleLd.value = visible
    }

    fun hasRecommend(): Boolean {
        // A null value counts as empty, so this returns false until _emptyRecommendLd holds false.
        return !(_emptyRecommendLd.value ?: true)
    }

    /**
     * Publishes the wrapper held by ScoreCaptureCache instead of requesting comments, and clears
     * the loading flag so a later real load is not blocked.
     */
    fun fakeLoad() {
        _feedCommentsLd.postValue(ScoreCaptureCache.getCommentWrapper())
        isLoadingFeed = false
    }

    /**
     * Returns true if a new load was started.
     * Returns false if a load is already running or the cached result still fits.
     */
    fun loadFeedCommentsV2(itemId: String, isLikeDesc: Boolean): Boolean {
        // Switching items clears the flag, so a request still running for the previous item cannot
        // block loading the new one.
        if (this.itemId != itemId) {
            this.itemId = itemId
            isLoadingFeed = false
        }
        if (isLoadingFeed) {
            return false
        }
        isLoadingFeed = true
        val feedComments = _feedCommentsLd.value
        // Reloads when nothing is cached, the cached result was an error, or the sort order
        // changed; for example, a cached isLikeDesc=true followed by a call with false triggers a
        // fetch.
        if (feedComments == null || feedComments.isProtoError || feedComments.isLikeDesc != isLikeDesc) {
            val disposable = feedCommentObservableV2(itemId, isLikeDesc)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    isLoadingFeed = false
                    _feedCommentsLd.postValue(it)
                }, {
                    isLoadingFeed = false
                    // The first flag marks a proto error, so the next call with the same item
                    // reloads instead of keeping this result.
                    _feedCommentsLd.postValue(ScoreFeedCommentWrapper(true, true, true, true, true))
                })
            addDispose(disposable)
            return true
        }
        // The cached result already matches this order, so it stays as it is.
        isLoadingFeed = false
        return false
    }

    private fun feedCommentObservableV2(itemId: String, isLikeDesc: Boolean): Observable<ScoreFeedCommentWrapper> {
        val highLightCommentObs = highLightCommentObservable(itemId, getHighLightCommentId(), getHighLightSubCommentId())
        // Only the excellent-comment scene passes the highlight ids on to the popular request;
        // otherwise both are null.
        val popExcellentCommentObs = popExcellentCommentObservable(itemId,
            if (isExcellentCommentScene() == true) getHighLightCommentId() else null,
            if (isExcellentCommentScene() == true) getHighLightSubCommentId() else null)

        val simpleNewestCommentsObs = if (isLikeDesc) {
            getByAlgorithmObservable(itemId, MAX_COMMENT_NUM)
        } else {
            getNewCommentObservable(itemId, MAX_COMMENT_NUM, 0, Util.d(""), true)
        }

        // zip emits only after all three sources emit; an error from any of them reaches the error
        // branch in loadFeedCommentsV2.
        return Observable.zip(popExcellentCommentObs, highLightCommentObs, simpleNewestCommentsObs) {
                popExcellentList,
                highLightList,
                simpleNewestComments ->
            val newCount = simpleNewestComments.first.toLong()
            // A count equal to Long.MAX_VALUE is passed on as a flag, both to
            // injectSilenceComments and to the wrapper.
            val simpleNewestCommentsList = simpleNewestComments.second


            //1、去重热评
            val newestHighLight = if (highLightList.isNotEmpty()) highLightList[0] else null
            //去重神评
            val newestPopularComment = if (popExcellentList.isNotEmpty()) popExcellentList[0] else null

            // Drops list entries whose id matches the first highlight or first popular comment. A
            // missing id on either side becomes null or "", and TextUtils.equals(null, "") is
            // false, so an absent highlight removes nothing.
            val simpleNewestList = simpleNewestCommentsList.filter {
                !TextUtils.equals(newestHighLight?.comment?.id, it.comment?.id ?: "") && !TextUtils.equals(
                    newestPopularComment?.comment?.id,
                    it.comment?.id ?: "")
            }.toList()
            //2、注入隐藏评论
            val finalList = if (isLikeDesc) {
                simpleNewestList
            } else {
                // Injected comments are checked again against the highlight, but not against the
                // popular comment.
                injectSilenceComments(simpleNewestList, getSilenceRemainderCache(false), false, newCount == Long.MAX_VALUE)
                    .filter { !TextUtils.equals(newestHighLight?.comment?.id, it.comment?.id ?: "") }
                    .toList()
            }
            //3、按数量上限截取评论
            val feedRecommendSubListNum = MAX_COMMENT_NUM.minus(if (newestHighLight == null) 0 else 1)
                .minus(
                    if (newestPopularComment == null) 0 else 1
                )
            // With both a highlight and a popular comment present, the cap is 50 - 1 - 1 = 48, so
            // the panel never shows more than 50.
            val finalSubList = if (finalList.size > feedRecommendSubListNum) finalList.subList(0, feedRecommendSubListNum)
                .toList() else finalList
            // Only an empty result overall counts as an error, which makes the next load retry.
            val isProtoError = (finalSubList.isEmpty() && (newestHighLight == null) && (newestPopularComment == null))
            ScoreFeedCommentWrapper(
                isProtoError,
                newCount == Long.MAX_VALUE,
                true,
                isLikeDesc,
                false,
                newestHighLight,
                newestPopularComment,
                ArrayList(),
                finalSubList
            )
        }
    }
}
