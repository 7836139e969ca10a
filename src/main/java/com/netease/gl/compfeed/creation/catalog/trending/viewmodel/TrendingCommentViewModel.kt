/*
 * Drives a trending comment feed for one item. loadComments and loadCommentsByTag each refuse
 * concurrent or redundant loads, record the active filter, then subscribe to buildFeedSource,
 * which zips the highlighted, excellent and main-comment streams into one ScoreFeedCommentWrapper
 * posted to feedCommentsLd. A failed load posts the same all-true wrapper that resetFeed posts.
 * Header state (selected tag and AI summary visibility) goes through dispatchAction, which builds
 * current and next CommentHeaderState values and lets applyHeaderState write only the fields that
 * changed. The remaining LiveData fields are relays that UI callers set and observe.
 */
package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.creation.catalog.trending.model.TrendingTag
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

import id.LikeEvent

// 最大评论加载数量
private const val MAX_COMMENT_NUM = 50

class TrendingCommentViewModel(app: Application) : CommentViewModel(app) {
    /**
     * Snapshot of the two header values that dispatchAction compares; as a data class it lets copy
     * replace one field and keep the other.
     */
    private data class CommentHeaderState(
        val selectedTag: TrendingTag?,
        val aiSummaryVisible: Boolean
    )

    private val _outScrollOffsetLd = MutableLiveData<Int>()
    private val _emptyRecommendLd = MutableLiveData<Boolean>()
    private val _feedPostDataLd = MutableLiveData<Pair<Comment, UserInfoEntity>>()
    private val _feedLikeEventLd = MutableLiveData<LikeEvent>()
    private val _feedFilterTypeLd = MutableLiveData<ScoreCommentFilterType>()
    private val _feedCommentsLd = MutableLiveData<ScoreFeedCommentWrapper>()
    private val _commentDialogVisibleLd = MutableLiveData<Boolean>(false)
    private val _aiSummaryVisibleLd = MutableLiveData<Boolean>(false)
    private val _aiExpandBarVisibleLd = MutableLiveData<Boolean>(true)

    /**
     * Starts empty, so the first load for any non-empty id counts as an item change.
     */
    private var itemId: String = ""
    /**
     * True while a feed request is in flight, and both load methods return false while it is set.
     * It is cleared by either subscriber callback, by an item change or by resetFeed.
     */
    private var isLoadingFeed = false
    /**
     * Latest feed subscription; it is disposed only when the item id changes, so an old item's
     * result is not delivered for the new one.
     */
    private var feedDisposable: Disposable? = null

    // 追踪当前已加载的过滤类型和标签，避免重复加载
    private var currentFilterType: ScoreCommentFilterType = ScoreCommentFilterType.DEFAULT
    /**
     * Together with currentFilterType, records which query produced the current feed; DEFAULT goes
     * with a null name and a null type.
     */
    private var currentLabelName: String? = null
    private var currentLabelType: String? = null

    val outScrollOffsetLd: LiveData<Int> = _outScrollOffsetLd
    val feedPostDataLd: LiveData<Pair<Comment, UserInfoEntity>> = _feedPostDataLd
    val feedLikeEventLd: LiveData<LikeEvent> = _feedLikeEventLd
    val feedFilterTypeLd: LiveData<ScoreCommentFilterType> = _feedFilterTypeLd
    val feedCommentsLd: LiveData<ScoreFeedCommentWrapper> = _feedCommentsLd
    val commentListDialogVisibleLd: LiveData<Boolean> = _commentDialogVisibleLd

    val aiSummaryVisibleLd: LiveData<Boolean> = _aiSummaryVisibleLd
    val aiExpandBarVisibleLd: LiveData<Boolean> = _aiExpandBarVisibleLd

    init {
        setExcellentCommentScene(false)
    }

    /**
     * Returns true only when _emptyRecommendLd holds false; an unset value counts as no
     * recommendations.
     */
    fun hasRecommendComments(): Boolean = _emptyRecommendLd.value?.not() ?: false

    /**
     * Loads the unfiltered feed. Returns true when a request was started, and false when one is
     * already running or the shown feed already matches the request.
     */
    fun loadComments(itemId: String, isLikeDesc: Boolean): Boolean {
        val isItemChanged = itemId != this.itemId
        if (isItemChanged) {
            this.itemId = itemId
            // Cancelling the old item's request and clearing the flag lets the new item start
            // loading at once instead of being refused.
            feedDisposable?.dispose()
            isLoadingFeed = false
        }

        if (isLoadingFeed) return false
        isLoadingFeed = true
        val oldState = _feedCommentsLd.value
        // Skips only when the same item already shows an error-free unfiltered feed in the same
        // order. For example, coming back from a tag filter, or flipping isLikeDesc, forces a
        // reload.
        if (!isItemChanged && oldState != null &&
            !oldState.isProtoError &&
            oldState.isLikeDesc == isLikeDesc &&
            currentFilterType == ScoreCommentFilterType.DEFAULT && currentLabelName == null &&
            currentLabelType == null
        ) {
            isLoadingFeed = false
            return false
        }

        // 更新当前状态
        currentFilterType = ScoreCommentFilterType.DEFAULT
        currentLabelName = null
        currentLabelType = null

        val source = buildFeedSource(itemId, isLikeDesc, null, null)
        addDispose(
            source.compose(RxSchedulers.applySchedulers())
                .subscribe(
                    { entity ->
                        isLoadingFeed = false
                        // postValue delivers on the main thread, so feedCommentsLd.value can lag
                        // until then. On failure a wrapper with every flag true is posted instead,
                        // the same state resetFeed posts.
                        _feedCommentsLd.postValue(entity)
                    },
                    { _ ->
                        isLoadingFeed = false
                        // 加载失败，设置空状态
                        _feedCommentsLd.postValue(ScoreFeedCommentWrapper(true, true, true, true, true))
                    }
                ).also { feedDisposable = it }
        )
        // True means a request was started, not that it succeeded.
        return true
    }


    /**
     * Header changes routed through dispatchAction; each subclass replaces exactly one
     * CommentHeaderState field.
     */
    sealed class CommentAction {
        data class SetSelectedTag(
            val tagData: TrendingTag?
        ) : CommentAction()

        data class SetAiSummaryVisible(
            val visible: Boolean
        ) : CommentAction()
    }

    fun setAiExpandBarVisible(visible: Boolean) {
        // Skips an unchanged value so observers are not notified again; setValue must run on the
        // main thread.
        if (_aiExpandBarVisibleLd.value == visible) return
        _aiExpandBarVisibleLd.value = visible
    }

    fun setAiSummaryVisible(visible: Boolean) {
        dispatchAction(CommentAction.SetAiSummaryVisible(visible))
    }

    fun setCommentDialogVisible(visible: Boolean) {
        // Unlike the guarded setters, this writes on every call, so observers also see repeated
        // values.
        _commentDialogVisibleLd.value = visible
    }

    fun postLikeEvent(likeEvent: LikeEvent?) {
        // Null events are dropped. postValue keeps only the last of several posts made before the
        // main thread runs.
        if (likeEvent == null) return
        _feedLikeEventLd.postValue(likeEvent)
    }

    fun postFeedPost(comment: Comment, userInfoEntity: UserInfoEntity) {
        _feedPostDataLd.postValue(comment to userInfoEntity)
    }

    // 按标签过滤评论
    fun loadCommentsByTag(itemId: String, isLikeDesc: Boolean, selectedTag: TrendingTag?): Boolean {
        // A null tag gives a null name and type. buildFeedSource then uses isLabelFilter to decide
        // whether this is a label query, while the recorded filter type is still AI_LABEL.
        val lName = selectedTag?.labelName
        val lType = selectedTag?.labelType
        val isItemChanged = itemId != this.itemId
        if (isItemChanged) {
            this.itemId = itemId
            feedDisposable?.dispose()
            isLoadingFeed = false
        }

        if (isLoadingFeed) return false
        isLoadingFeed = true
        val oldState = _feedCommentsLd.value
        // Skips only when the same item already shows this exact label name and type in the same
        // order without error; changing the tag, the item or the order reloads.
        val shouldSkip = !isItemChanged && oldState != null &&
                !oldState.isProtoError &&
                oldState.isLikeDesc == isLikeDesc &&
                currentFilterType == ScoreCommentFilterType.AI_LABEL &&
                currentLabelName == lName &&
                currentLabelType == lType
        if (shouldSkip) {
            isLoadingFeed = false
            return false
        }

        currentFilterType = ScoreCommentFilterType.AI_LABEL
        currentLabelName = lName
        currentLabelType = lType


        val source = buildFeedSource(itemId, isLikeDesc, lName, lType)
        addDispose(
            source.compose(RxSchedulers.applySchedulers())
                .subscribe(
                    { entity ->
                        isLoadingFeed = false
                        _feedCommentsLd.postValue(entity)
                    },
                    { _ ->
                        isLoadingFeed = false
                        // 加载失败，设置空状态
                        _feedCommentsLd.postValue(ScoreFeedCommentWrapper(true, true, true, true, true))
                    }
                ).also { feedDisposable = it }
        )
        return true
    }

    fun setFilterType(filterType: ScoreCommentFilterType?) {
        if (filterType == null) return
        _feedFilterTypeLd.postValue(filterType)
    }

    fun setOutScrollOffset(offset: Int) {
        _outScrollOffsetLd.postValue(offset)
    }


    /**
     * Builds one combined load: highlighted, featured and main comments, merged into a single
     * ScoreFeedCommentWrapper of at most MAX_COMMENT_NUM items.
     */
    private fun buildFeedSource(
        itemId: String,
        isLikeDesc: Boolean,
        labelName: String?,
        labelType: String?
    ): Observable<ScoreFeedCommentWrapper> {

        // With a label filter, the highlighted and excellent slots become empty lists, so only the
        // labelled comments are shown.
        val hasLabel = isLabelFilter(labelName, labelType)

        val highLightObservable = if (hasLabel) Observable.just(emptyList<ScoreCommentDisplayWrapper>()) else {
            highLightCommentObservable(
                itemId,
                getHighLightCommentId(),
                getHighLightSubCommentId()
            )
        }
        // In the excellent-comment scene the highlight ids serve as the filter name and type for
        // the excellent query; otherwise both are null.
        val filterName = if (isExcellentCommentScene() == true) getHighLightCommentId() else null
        val filterType = if (isExcellentCommentScene() == true) getHighLightSubCommentId() else null
        val popExcellentCommentObservable = if (hasLabel) Observable.just(emptyList<ScoreCommentDisplayWrapper>()) else {
            popExcellentCommentObservable(
                itemId,
                filterName,
                filterType
            )
        }

        // Like-sorted or labelled loads use getComments and pass orderType "time" only when the
        // order is not by likes. The plain latest-first load uses getNewCommentObservable. Both
        // request 50.
        val hotCommentObservable = if (isLikeDesc || hasLabel) {
            getComments(
                itemId,
                50,
                labelName = labelName,
                labelType = labelType,
                orderType = "time".takeIf { isLikeDesc.not() })
        } else {
            getNewCommentObservable(itemId, 50, 0L, "DESC", true)
        }

        // zip emits only after all three sources emit, and an error in any of them reaches the
        // subscriber's error callback. The lambda's parameters follow the argument order, with the
        // excellent list first.
        return Observable.zip(
            popExcellentCommentObservable,
            highLightObservable,
            hotCommentObservable
        ) { popExcellentCommentData,
            highLightCommentData,
            normalPair ->
            /*
                因这些高亮和精选评论有可能被普通评论数组包含需要去除掉
                主评论连同高亮和精选评论最多50条
            */
            val maxCount = MAX_COMMENT_NUM
            // The main source's element is cast to a pair of paging key and comment list.
            @Suppress("UNCHECKED_CAST")
            val hotPair = normalPair as Pair<Number, List<ScoreCommentDisplayWrapper>>
            // Long.MAX_VALUE as the paging key marks the last page; it feeds both injectSilenceComments
            // and isNoMore.
            val lastKey = hotPair.first.toLong()
            val normalList = hotPair.second

            @Suppress("UNCHECKED_CAST")
            val highLightComment = (highLightCommentData as List<ScoreCommentDisplayWrapper>).getOrNull(0)
            @Suppress("UNCHECKED_CAST")
            val popExcellentComment = (popExcellentCommentData as List<ScoreCommentDisplayWrapper>).getOrNull(0)

            // 首先从普通列表中去除特殊评论（高亮、精选）
            val filteredNormalList = normalList.filter {
                // Removes normal comments whose id matches the highlighted or the excellent
                // comment's id, so neither appears twice.
                !TextUtils.equals(
                    highLightComment?.comment?.id,
                    it.comment?.id.orEmpty()
                ) && !TextUtils.equals(popExcellentComment?.comment?.id, it.comment?.id.orEmpty())
            }.toList()

            // 根据不同情况处理列表
            val mainList = if (!isLikeDesc && !hasLabel) {
                // Only the unfiltered latest-first feed gets silence comments merged in, from
                // getSilenceRemainderCache(false), and the call is told whether this is the last
                // page.
                injectSilenceComments(
                    filteredNormalList,
                    getSilenceRemainderCache(false),
                    false,
                    lastKey == Long.MAX_VALUE
                ).filterNot {
                    // Extras from injectSilenceComments can bring the highlighted comment back, so it is
                    // removed again after merging.
                    TextUtils.equals(
                        highLightComment?.comment?.id,
                        it.comment?.id.orEmpty()
                    )
                }.toList()
            } else {
                filteredNormalList
            }.let { list ->
                val specialCount = (highLightComment?.let { 1 } ?: 0) +
                        (popExcellentComment?.let { 1 } ?: 0)
                // Special comments count against the cap. For example, with both present 50 - 2 =
                // 48 normal comments are kept; with neither, up to 50.
                val maxNormalCount = maxCount - specialCount

                if (list.size > maxNormalCount) list.subList(
                    0,
                    maxNormalCount
                ).toList() else list
            }
            // Empty only when there is no main comment and neither special comment.
            val isEmpty = mainList.isEmpty() && highLightComment == null && popExcellentComment == null
            // Passes isLikeDesc so the skip checks in the load methods can compare order on the
            // next call, and passes lastKey == Long.MAX_VALUE as the end-of-list flag.
            ScoreFeedCommentWrapper(
                isEmpty,
                lastKey == Long.MAX_VALUE,
                true,
                isLikeDesc,
                false,
                highLightComment,
                popExcellentComment,
                arrayListOf(),
                mainList
            )
        }
    }

    /**
     * Posts the same all-true wrapper used on load failure and clears the loading flag, so the
     * next load call is not refused.
     */
    fun resetFeed() {
        _feedCommentsLd.postValue(ScoreFeedCommentWrapper(true, true, true, true, true))
        isLoadingFeed = false
    }


    private fun applyHeaderState(
        current: CommentHeaderState,
        next: CommentHeaderState
    ) {
        // 标签：按 id 比较，变化时才更新
        val currentTagId = current.selectedTag?.id
        val nextTagId = next.selectedTag?.id
        // Tags are compared by id, so a different TrendingTag object with the same id does not
        // trigger a write.
        if (currentTagId != nextTagId) {
            selectedTagLd.value = next.selectedTag
        }

        // AI摘要显示状态变更
        if (current.aiSummaryVisible != next.aiSummaryVisible) {
            _aiSummaryVisibleLd.value = next.aiSummaryVisible
        }
    }

    /**
     * Must run on the main thread because applyHeaderState uses setValue. A missing AI summary
     * value is read as false. For example, SetAiSummaryVisible(true) while it is already true
     * writes nothing.
     */
    fun dispatchAction(action: CommentAction) {
        val current = CommentHeaderState(
            selectedTag = selectedTagLd.value,
            aiSummaryVisible = _aiSummaryVisibleLd.value ?: false
        )
        val next = when (action) {
            is CommentAction.SetSelectedTag -> current.copy(
                selectedTag = action.tagData
            )

            is CommentAction.SetAiSummaryVisible -> current.copy(
                aiSummaryVisible = action.visible
            )
        }
        applyHeaderState(current, next)
    }
}
