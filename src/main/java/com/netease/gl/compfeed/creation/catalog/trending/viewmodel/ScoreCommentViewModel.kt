package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.viewmodel.CreationCommentViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.creation.CreationCommentDataWrapper
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

private const val SUB_COMMENT_PAGE_SIZE = 10

/**
 * Comment list of one scored item: the highlighted comment (opened from a message), the popped-up
 * excellent comment, the newest or algorithm-ordered comments, and the user's own silenced
 * comments, which are merged into the newest list by creation time.
 */
open class ScoreCommentViewModel(app: Application) : CreationCommentViewModel(app) {

    private var highLightCommentId: String? = null
    private var highLightSubCommentId: String? = null
    private var excellentCommentScene: Boolean? = null

    // The user's own rating posted last, shown on the comment posted with it
    private var myLatestRatingInfo: CreationRatingInfo? = null

    // Silenced comments not yet merged into a loaded page
    private val silenceRemainder = mutableListOf<ScoreCommentDisplayWrapper>()

    fun setHighLightCommentId(commentId: String?) {
        highLightCommentId = commentId
    }

    fun getHighLightCommentId(): String? = highLightCommentId

    fun setHighLightSubCommentId(subCommentId: String?) {
        highLightSubCommentId = subCommentId
    }

    fun getHighLightSubCommentId(): String? = highLightSubCommentId

    fun setExcellentCommentScene(scene: Boolean?) {
        excellentCommentScene = scene
    }

    fun isExcellentCommentScene(): Boolean? = excellentCommentScene

    /**
     * The highlighted comment with its highlighted reply first among its replies; empty when no
     * comment is highlighted or the load fails.
     */
    fun highLightCommentObservable(itemId: String, commentId: String?, subCommentId: String?): Observable<List<ScoreCommentDisplayWrapper>> {
        if (commentId.isNullOrEmpty()) return Observable.just(emptyList())
        val ids = if (subCommentId.isNullOrEmpty()) listOf(commentId) else listOf(commentId, subCommentId)
        return gameCreationRepo.rxGetCommentByIds(ids)
            .map { data -> toDisplayWrappers(data, commentId, subCommentId) }
            .onErrorReturn { emptyList() }
    }

    /**
     * Excellent comments not shown before (PopExcellentCommentCallable reads which were), marked
     * for the pop-up; empty on failure.
     */
    fun popExcellentCommentObservable(itemId: String, commentId: String?, subCommentId: String?): Observable<List<ScoreCommentDisplayWrapper>> {
        return Observable.fromCallable(PopExcellentCommentCallable(commentId, subCommentId, this, itemId))
            .flatMap<List<ScoreCommentDisplayWrapper>> { result ->
                @Suppress("UNCHECKED_CAST")
                val ids = result as? List<String>
                if (ids.isNullOrEmpty()) {
                    Observable.just(emptyList())
                } else {
                    gameCreationRepo.rxGetCommentByIds(ids).map { data ->
                        toDisplayWrappers(data, ids[0], ids.getOrNull(1)).onEach { it.isExcellentCommentPopUp = true }
                    }
                }
            }
            .onErrorReturn { emptyList() }
    }

    /** Comments in the server's recommended order, after lastId when given: (next page bound, Long.MAX_VALUE at the end; comments). */
    fun getByAlgorithmObservable(itemId: String, pageNum: Int, lastId: Long = 0L): Observable<Pair<Long, List<ScoreCommentDisplayWrapper>>> {
        return gameCreationRepo.rxGetByAlgorithmCommentList(itemId.toLongOrNull() ?: 0L, pageNum, if (lastId > 0) lastId.toString() else Util.d(""))
            .map { data -> Pair(data.nextPageBound ?: Long.MAX_VALUE, toDisplayWrappers(data)) }
    }

    /**
     * Newest comments in sortType's direction, followed by the user's silenced comments of the
     * stream when hasTop: (next page bound, Long.MAX_VALUE at the end; comments). The first page
     * also reloads the user's silenced comments.
     */
    fun getNewCommentObservable(itemId: String, pageNum: Int, lastId: Long, sortType: String, hasTop: Boolean): Observable<Pair<Long, List<ScoreCommentDisplayWrapper>>> {
        // (page bound, count, parent "RANKING_ITEM.<item id>", sort direction, with silenced comments)
        val newest = gameCreationRepo.rxNewCommentList(
            if (lastId > 0) lastId else -1L, pageNum, "${ScoreCommentDisplayWrapper.OBJECT_TYPE}.$itemId", sortType, hasTop
        ).map { pair ->
            val list = ArrayList<ScoreCommentDisplayWrapper>()
            pair.first?.let { list.addAll(toDisplayWrappers(it)) }
            pair.second?.let { second ->
                list.addAll(toDisplayWrappers(second).filter { w -> list.none { TextUtils.equals(it.comment?.id, w.comment?.id) } })
            }
            Pair(pair.first?.nextPageBound ?: Long.MAX_VALUE, list as List<ScoreCommentDisplayWrapper>)
        }
        if (lastId > 0) return newest
        val silence = gameCreationRepo.getSilenceComments(ScoreCommentDisplayWrapper.OBJECT_TYPE, itemId, Util.d(""))
            .map { toDisplayWrappers(it) }
            .onErrorReturn { emptyList() }
        return Observable.zip(newest, silence) { page: Pair<Long, List<ScoreCommentDisplayWrapper>>, silenced: List<ScoreCommentDisplayWrapper> ->
            synchronized(silenceRemainder) {
                silenceRemainder.clear()
                silenceRemainder.addAll(silenced)
            }
            page
        }
    }

    /** The silenced comments not yet merged; reset empties them. */
    fun getSilenceRemainderCache(reset: Boolean): MutableList<ScoreCommentDisplayWrapper> {
        synchronized(silenceRemainder) {
            if (reset) silenceRemainder.clear()
            return silenceRemainder
        }
    }

    /**
     * Merges silenced comments newer than the page's last comment into the page, newest first, and
     * removes them from silenceList; on the last page all of them. Comments already in the page
     * are not added twice.
     */
    fun injectSilenceComments(
        list: List<ScoreCommentDisplayWrapper>,
        silenceList: MutableList<ScoreCommentDisplayWrapper>,
        keepRemainder: Boolean,
        isNoMore: Boolean
    ): List<ScoreCommentDisplayWrapper> {
        val toInsert = synchronized(silenceList) {
            if (silenceList.isEmpty()) return list
            val lastTime = list.lastOrNull()?.comment?.createTime ?: 0L
            val picked = silenceList.filter { isNoMore || (list.isNotEmpty() && (it.comment?.createTime ?: 0L) > lastTime) }
            if (!keepRemainder) silenceList.removeAll(picked)
            picked
        }
        if (toInsert.isEmpty()) return list
        val result = list.toMutableList()
        toInsert.forEach { w -> if (result.none { TextUtils.equals(it.comment?.id, w.comment?.id) }) result.add(w) }
        result.sortByDescending { it.comment?.createTime ?: 0L }
        return result
    }

    fun getMyLastestRatingInfo(): CreationRatingInfo? = myLatestRatingInfo

    /**
     * Rates the item with score (the comment commentId, when given, carries the rating); true
     * when the server took it.
     */
    fun postRatingScore(itemId: String, commentId: String?, score: Int): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        val disposable = gameCreationRepo.rxSingleRate(ScoreCommentDisplayWrapper.OBJECT_TYPE, itemId, Util.d(""), score)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                val success = it.result.isSuccess()
                if (success) {
                    myLatestRatingInfo = CreationRatingInfo(commentId, Util.d(""), itemId, ScoreCommentDisplayWrapper.OBJECT_TYPE, null)
                        .also { info -> info.score = score }
                }
                liveData.postValue(success)
            }, {
                liveData.postValue(false)
            })
        addDispose(disposable)
        return liveData
    }

    /** The next page of a comment's replies after nextPageBound. */
    fun fetchSubComments(parentComment: Comment, nextPageBound: Long?): LiveData<SubCommentResult> {
        val liveData = MutableLiveData<SubCommentResult>()
        val commentId = parentComment.id?.toLongOrNull()
        if (commentId == null) {
            liveData.value = SubCommentResult(false, nextPageBound, null, null)
            return liveData
        }
        val disposable = gameCreationRepo.rxSubCommentList(commentId, SUB_COMMENT_PAGE_SIZE, Util.d(""), nextPageBound?.toString() ?: Util.d(""))
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ data ->
                val subList = data.commentInfoList?.map { CreationSubCommentInfo(it, findUser(data.userInfoList, it.uid)) }
                liveData.postValue(SubCommentResult(true, data.nextPageBound, subList, null))
            }, {
                liveData.postValue(SubCommentResult(false, nextPageBound, null, (it as? CommonProtoException)?.msg))
            })
        addDispose(disposable)
        return liveData
    }

    protected fun findUser(userInfoList: List<UserInfo>?, uid: String?) =
        if (uid.isNullOrBlank()) null else userInfoList?.find { TextUtils.equals(uid, it.uid) }?.uinfo

    /**
     * Main comments of data as display items, replies attached under their parent; the reply
     * firstSubId (when given) is put first under its parent firstId.
     */
    protected fun toDisplayWrappers(data: CreationCommentDataWrapper, firstId: String? = null, firstSubId: String? = null): List<ScoreCommentDisplayWrapper> {
        val comments = data.commentInfoList?.filterNotNull() ?: return emptyList()
        val subIds = comments.filter { !TextUtils.isEmpty(it.parent) && !TextUtils.equals(it.parent, it.id) }
        return comments.filter { it !in subIds }.map { comment ->
            ScoreCommentDisplayWrapper().also { wrapper ->
                wrapper.comment = comment
                wrapper.userInfo = findUser(data.userInfoList, comment.uid)
                wrapper.likeInfo = data.likeInfoList?.find { TextUtils.equals(it.objectId, ScoreCommentDisplayWrapper.concatObjectId(comment.objectId, comment.id)) }
                wrapper.ratingInfo = data.ratingInfoList?.find { TextUtils.equals(it.externalId, comment.id) }
                if (!firstSubId.isNullOrEmpty() && TextUtils.equals(comment.id, firstId)) {
                    subIds.find { TextUtils.equals(it.id, firstSubId) }?.let { sub ->
                        wrapper.addSubComment(sub, findUser(data.userInfoList, sub.uid))
                    }
                }
                comment.featuredReplies?.filterNotNull()?.forEach { reply ->
                    if (!TextUtils.equals(reply.id, firstSubId) || !TextUtils.equals(comment.id, firstId)) {
                        wrapper.addSubComment(reply, findUser(data.userInfoList, reply.uid))
                    }
                }
            }
        }
    }

    class SubCommentResult(
        private val success: Boolean,
        private val nextPageBound: Long?,
        private val subCommentList: List<CreationSubCommentInfo>?,
        private val errorTip: String?
    ) {
        fun isSuccess(): Boolean = success
        fun getNextPageBound(): Long? = nextPageBound
        fun getSubCommentList(): List<CreationSubCommentInfo>? = subCommentList
        fun getErrorTip(): String? = errorTip
    }
}
