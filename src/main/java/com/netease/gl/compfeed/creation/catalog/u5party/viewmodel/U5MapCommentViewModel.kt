/*
 * Loads and assembles the paged comment list for one map, along with the map's rating statistics,
 * comment likes and rating submission. getCommentList zips up to six requests: recommended
 * comments, the current page, hot ids, a highlighted comment, silenced comments and rating
 * statistics. It merges them in a fixed order with cross-page de-duplication, then zips a second
 * round of rating, like and play-info lookups keyed by the collected ids before posting to
 * mCommentListLd. Paging state lives in mPage, mAllCommentIds and mHotComment, and a refresh
 * resets all three. Every request uses mMapId, so setMapId is expected before the first load;
 * rating statistics are cached in mRatingInfo and reused by later loads and score updates.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5MapCommentHighLightHelper
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapCommentDisplayWrapper
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.U5MapPlayInfo
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CreationCommentDataWrapper
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

import java.util.ArrayList
import java.util.HashMap

class U5MapCommentViewModel(application: Application) : GLViewModel(application) {

    companion object {
        const val SORT_TYPE_RECOMMEND = 1 // 推荐
        const val SORT_TYPE_NEWEST = 2 // 最新
        /**
         * Upper bound on featured replies that createDisplayInfo attaches to each display wrapper.
         */
        const val MAX_SUB_COMMENT_COUNT = 2
        /**
         * Page size passed to every main comment list request.
         */
        const val PAGE_COUNT = 40

        /**
         * Used as the object-type argument for rating and silence requests, and as the prefix of
         * the "<type>.<mapId>" key for the main list.
         */
        val OBJECT_TYPE: String = StringDecrept.de("")
    }

    /**
     * Set when a load finds no page cursor left; hasMore reads it.
     */
    private var mCurrentNoMore = false
    /**
     * Cached rating statistics; once a load has run this is non-null, so ratingInfoObservable
     * stops refetching.
     */
    private var mRatingInfo: U5MapRatingStatisticInfoNew? = null
    private var mMapId: String = ""
    /**
     * Cursor for the next page: 0 for the first page, then the previous response's nextPageBound;
     * null means the last page has been reached.
     */
    private var mPage: Long? = 0L
    /**
     * Ids of every comment shown since the last refresh, so a comment appears at most once across
     * the highlighted, recommended and paged sections.
     */
    private var mAllCommentIds = mutableSetOf<String>()
    /**
     * Hot comment ids fetched on refresh; used to flag wrappers as hot on every later page too.
     */
    private var mHotComment = mutableSetOf<String>()
    private var mSortType = SORT_TYPE_RECOMMEND

    /**
     * Posts (isRefresh, noMore, wrappers for this load) after each successful load.
     */
    private val mCommentListLd =
        MutableLiveData<Triple<Boolean, Boolean, List<U5MapCommentDisplayWrapper>>>()

    /**
     * Posts (isRefresh, message) when a load fails.
     */
    private val mErrorLd = MutableLiveData<Pair<Boolean, String>>()

    private val mMyRatingChangedLd = MutableLiveData<U5MapRatingStatisticInfoNew>()

    /**
     * Pairs the submitted comment id with the rating result so observers can match each response
     * to its comment.
     */
    private val _ratingResultLd =
        MutableLiveData<Pair<String?, GLResult<U5MapRatingStatisticInfoNew.ScoreDetail>>>()
    val ratingResultLd: LiveData<Pair<String?, GLResult<U5MapRatingStatisticInfoNew.ScoreDetail>>>
        get() = _ratingResultLd

    private var highLightCommentId: String? = null
    /**
     * Comments keyed by id, stored when a score is submitted so they can be read back through
     * popCommentCache.
     */
    private var ratingCommentCache = HashMap<String, Comment>()

    private var highLightHelper = U5MapCommentHighLightHelper()

    /**
     * Silenced comments not yet merged into a page; replaced on each refresh and drained page by
     * page by injectSlienceComments.
     */
    private var slienceCommentData = CreationCommentDataWrapper(null, null)

    /**
     * Merges pending silenced comments into a main-list page in place on newestCommentWrapper; it
     * is called from inside the zip on the io thread. On the last page everything still pending is
     * added. On earlier pages only silenced comments newer than the page's last comment are
     * inserted and removed from the pending list, so the rest wait for a later page. Authors
     * missing from the page's userInfoList are copied over from the silenced data.
     */
    @WorkerThread
    private fun injectSlienceComments(
        newestCommentWrapper: CreationCommentDataWrapper?,
        hasNoMore: Boolean
    ) {
        // Copied so the removals below do not touch the stored list until it is written back.
        val slienceCommentList = slienceCommentData.commentInfoList?.toMutableList() ?: return

        if (slienceCommentList.isEmpty()) {
            // 没有静音评论，直接return
            return
        }
        val commentList = newestCommentWrapper?.commentInfoList?.toMutableList() ?: mutableListOf()
        if (hasNoMore) {
            // With an empty page, the silenced comments and their users replace the page outright,
            // in their stored order without sorting.
            if (commentList.isEmpty()) {
                // 评论列表本身为空
                newestCommentWrapper?.commentInfoList = slienceCommentList
                newestCommentWrapper?.userInfoList = slienceCommentData.userInfoList
            } else {
                // 评论列表不为空
                commentList.addAll(slienceCommentList)
                if (commentList.size > 1) {
                    commentList.sortByDescending { it.createTime }
                }
                newestCommentWrapper?.commentInfoList = commentList

                // Only users not already present are added, so an author appears once even with
                // several comments.
                val userInfoList = newestCommentWrapper?.userInfoList?.toMutableList() ?: mutableListOf()

                // 追加对应用户的user info
                slienceCommentList.forEach { comment ->
                    if (userInfoList.find { TextUtils.equals(comment.uid, it.uid) } == null) {
                        // 评论用户在user info中不存在
                        val userInfo = slienceCommentData.userInfoList?.find { TextUtils.equals(comment.uid, it.uid) }
                        if (userInfo != null) {
                            userInfoList.add(userInfo)
                        }
                    }
                }
                newestCommentWrapper?.userInfoList = userInfoList
            }
        } else {
            // 非最后一页，尝试插入
            if (commentList.isNotEmpty()) {
                // Example: the page's last comment has createTime 100 and pending silenced ones
                // have 150 and 50; 150 is inserted here, and 50 stays pending for a later page or
                // the final page.
                val lastCommentTime = commentList.lastOrNull()?.createTime ?: 0L
                try {
                    // 最后检查是否要插入
                    val needToInsert = mutableListOf<Comment>()
                    val iter = slienceCommentList.iterator()
                    while (iter.hasNext()) {
                        val item = iter.next()
                        if (item.createTime > lastCommentTime) {
                            needToInsert.add(item)
                            // 把要插入当前页的评论从原始列表中移除
                            iter.remove()
                        }
                    }

                    if (needToInsert.isNotEmpty()) {
                        // 剩余的静音评论写回原始数据
                        slienceCommentData.commentInfoList = slienceCommentList
                        commentList.addAll(needToInsert)
                        // Re-sorting newest first places the inserted comments at their time
                        // positions within the page.
                        if (commentList.size > 1) {
                            commentList.sortByDescending { it.createTime }
                        }
                        newestCommentWrapper?.commentInfoList = commentList

                        val userInfoList = newestCommentWrapper?.userInfoList?.toMutableList() ?: mutableListOf()

                        // 追加对应用户的user info
                        needToInsert.forEach { comment ->
                            if (userInfoList.find { TextUtils.equals(comment.uid, it.uid) } == null) {
                                // 评论用户在user info中不存在
                                val userInfo = slienceCommentData.userInfoList?.find { TextUtils.equals(comment.uid, it.uid) }
                                if (userInfo != null) {
                                    userInfoList.add(userInfo)
                                }
                            }
                        }

                        newestCommentWrapper?.userInfoList = userInfoList
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    fun getHighLightHelper() = highLightHelper

    fun setHighLightHelper(highLightHelper: U5MapCommentHighLightHelper) {
        this.highLightHelper = highLightHelper
    }

    /**
     * True until a load finds mPage already null.
     */
    fun hasMore() = !mCurrentNoMore

    fun setMapId(mapId: String) {
        mMapId = mapId
    }

    fun setHighLightCommentId(highLightCommentId: String?) {
        this.highLightCommentId = highLightCommentId
    }

    fun setRatingCommentCache(ratingCommentCache: HashMap<String, Comment>) {
        this.ratingCommentCache = ratingCommentCache
    }

    fun setSortType(sortType: Int) {
        this.mSortType = sortType
    }

    fun getCommentListLd(): LiveData<Triple<Boolean, Boolean, List<U5MapCommentDisplayWrapper>>> =
        mCommentListLd

    fun getMyRatingChangedLd(): LiveData<U5MapRatingStatisticInfoNew> =
        mMyRatingChangedLd
    fun getErrorLd(): LiveData<Pair<Boolean, String>> =
        mErrorLd

    fun getHighLightCommentId(): String? = highLightCommentId

    fun getRatingCommentCache(): HashMap<String, Comment> =
        ratingCommentCache

    fun getCommentList(isRefresh: Boolean) {
        // A refresh restarts paging and forgets which comments were shown and which were hot, so
        // the same comments can be displayed again.
        if (isRefresh) {
            mPage = 0L
            mAllCommentIds.clear()
            mHotComment.clear()
        }
        // mPage becomes null after a response without nextPageBound; loading then posts an empty
        // final page without making any request.
        if (mPage == null) {
            // 采用null做为通知是否有更多的flag
            mCurrentNoMore = true
            mCommentListLd.postValue(Triple(isRefresh, true, mutableListOf()))
            return
        }
        val listParam = Util.d("")
        // Recommended comments are requested only on a refresh in recommend sort; otherwise an
        // empty wrapper is emitted so the zip below still gets one item from each source.
        val highLightComment =
            if (mSortType == SORT_TYPE_RECOMMEND && isRefresh) userRepos.gameCreationRepo.rxRecommendCommentList(
                mMapId,
                listParam
            ) else Observable.just(
                CreationCommentDataWrapper(null, null)
            )
        val commentList = userRepos.gameCreationRepo.rxCommentList(
            mPage ?: -1,
            PAGE_COUNT,
            "$OBJECT_TYPE.$mMapId",
            Util.d(""),
        )
        // Hot ids are fetched only on refresh; later pages reuse what mHotComment already holds.
        val fixCommentList = if (isRefresh) {
            userRepos.gameCreationRepo.rxHotCommentList(mMapId, listParam)
        } else {
            Observable.just(emptyList())
        }
        val highLightObservable =
            if (isRefresh && !highLightHelper.isRequested) {
                highLightHelper.highLightCommentObserver(mMapId, highLightCommentId)
            } else {
                Observable.just(U5MapCommentDisplayWrapper())
            }
        // On refresh the stored silence data is cleared first, so a logged-out user gets an empty
        // wrapper and nothing is injected; later pages re-emit whatever earlier pages left
        // pending.
        val slienceCommentObservable = if (isRefresh) {
            slienceCommentData.userInfoList = null
            slienceCommentData.commentInfoList = null
            if (RepoHelper.isLogined()) {
                userRepos.gameCreationRepo.getSilenceComments(OBJECT_TYPE, mMapId, Util.d(""))
            } else {
                Observable.just(slienceCommentData)
            }
        } else {
            Observable.just(slienceCommentData)
        }
        // Emits the cached statistics when present, so only a load without a cache hits the
        // network.
        val ratingInfoObservable = ratingInfoObservable(mMapId)

        // 聚合所有的接口
        Observable.zip(
            highLightComment,
            commentList,
            fixCommentList,
            ratingInfoObservable,
            highLightObservable,
            slienceCommentObservable
        ) { highLightCommentWrapper,
            mainCommentWrapper,
            fixCommentList,
            ratingStateInfo,
            highLightDisplayInfo,
            slienceCommentWrapper ->
            val highLightCommentId = mutableSetOf<String>()
            // Merge order is highlighted comment, then recommended, then the main page; the local
            // highLightCommentId set collects the ids of every comment added here for the
            // follow-up lookups.
            val commentDisplayList = mutableListOf<U5MapCommentDisplayWrapper>()
            // Cursor for the next request; null marks this response as the last page and is passed
            // on as noMore.
            val noMore = mainCommentWrapper.nextPageBound
            if (fixCommentList.isNotEmpty()) {
                mHotComment.addAll(fixCommentList)
            }
            // 首先处理高亮评论
            val highLightCommentInfo = highLightDisplayInfo.comment?.id ?: ""
            // Skipped when no highlighted comment was emitted or it was already shown earlier.
            if (highLightCommentInfo.isNotBlank() && !mAllCommentIds.contains(
                    highLightCommentInfo
                )
            ) {
                // 添加到重复判断集合
                mAllCommentIds.add(highLightCommentInfo)
                highLightCommentId.add(highLightCommentInfo)
                val highLightWrapper = highLightDisplayInfo.apply {
                    this.isHot = mHotComment.contains(highLightCommentInfo)
                }
                commentDisplayList.add(highLightWrapper)
            }

            // 推荐评论
            highLightCommentWrapper.commentInfoList?.forEach { comment ->
                comment.id?.let {
                    // Recommended comments are not checked against mAllCommentIds, but recording
                    // their ids here makes the main page below skip them.
                    highLightCommentId.add(it)
                    mAllCommentIds.add(it)
                }
                val wrapper = createDisplayInfo(highLightCommentWrapper.userInfoList, comment)
                commentDisplayList.add(wrapper)
            }

            // 处理静音评论
            slienceCommentData = slienceCommentWrapper
            // Runs before the main loop so that injected silenced comments go through the same
            // de-duplication and wrapping.
            injectSlienceComments(mainCommentWrapper, noMore == null)

            // 常规评论
            mainCommentWrapper.commentInfoList?.forEach { comment ->
                if (!mAllCommentIds.contains(comment.id)) {
                    comment.id?.let {
                        highLightCommentId.add(it)
                        mAllCommentIds.add(it)
                    }
                    val wrapper = createDisplayInfo(mainCommentWrapper.userInfoList, comment)
                    commentDisplayList.add(wrapper)
                }
            }

            // Runs on the io thread; a failed or missing statistics result stores an empty object.
            setRatingInfo(ratingStateInfo.specific)
            Triple(noMore, highLightCommentId.toList(), commentDisplayList)
        }.flatMap {
            val noMore = it.first
            val commentId = it.second
            val commentList = it.third
            // Ratings, likes and play info for all comments added in this load are fetched
            // together and attached by id match; fields without a match stay null.
            val ratingList = ratingListObservable(commentId)
            val likeInfoObservable = likeInfoObservable(commentId)
            val playInfoObservable =
                playInfoObservable(commentList)
            Observable.zip(ratingList, likeInfoObservable, playInfoObservable) { ratingList, likeInfoList, playInfoList ->
                commentList.forEach { info ->
                    info.ratingInfo = ratingList.find { it.externalId == info.comment?.id }
                    // Like objects are keyed in the concatLikeInfoObjectId form that
                    // likeInfoObservable also sends, so the two keys line up.
                    info.likeInfo = likeInfoList.find { like ->
                        like.objectId == U5MapCommentDisplayWrapper.concatLikeInfoObjectId(
                            mMapId,
                            info.comment?.id
                        )
                    }
                    // Play info is matched by role id, not by comment id.
                    info.playInfo = playInfoList.find { playInfo ->
                        playInfo.roleId == info.roleInfo?.roleId
                    }
                }
                Pair(noMore, commentList)
            }
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // The cursor is stored only on success, so a failed page can be requested again
                // with the same cursor.
                mPage = it.first
                mCommentListLd.postValue(Triple(isRefresh, mPage == null, it.second))
            }, {
                // Server errors carry their own message; any other failure uses a fixed fallback
                // message.
                if (it is CommonProtoException) {
                    mErrorLd.postValue(Pair(isRefresh, it.msg))
                } else {
                    mErrorLd.postValue(Pair(isRefresh, Util.d("")))
                }
            }).let { addDispose(it) }

    }

    /**
     * Wraps one comment with its author, hot flag and role, plus at most MAX_SUB_COMMENT_COUNT
     * featured replies; authors are looked up by uid in userInfoList.
     */
    private fun createDisplayInfo(userInfoList: List<UserInfo>?, comment: Comment): U5MapCommentDisplayWrapper {
        val wrapper = U5MapCommentDisplayWrapper()
        val user =
            userInfoList?.find { info ->
                TextUtils.equals(
                    comment.uid,
                    info.uid
                )
            }?.uinfo
        wrapper.userInfo = user
        wrapper.comment = comment
        wrapper.isHot = mHotComment.contains(comment.id)
        wrapper.roleInfo = comment.roleEntity
        // 只保留2个子评论
        var subCommentCount = 0
        comment.featuredReplies?.filterNotNull()?.run {
            this.forEach { subComment ->
                val subUserInfo =
                    if (subComment.uid.isNullOrBlank()) null else userInfoList?.find { info ->
                        TextUtils.equals(
                            subComment.uid,
                            info.uid
                        )
                    }?.uinfo
                // Only a non-null result from addSubComment counts toward the limit.
                wrapper.addSubComment(subComment, subUserInfo)?.let { subCommentCount++ }
                // Because forEach is inline, this return leaves createDisplayInfo itself; with
                // five replies that are all accepted, only the first two are attached.
                if (subCommentCount >= MAX_SUB_COMMENT_COUNT) return wrapper
            }
        }
        return wrapper
    }

    fun ratingListObservable(ids: List<String>?): Observable<List<CreationRatingInfo>> {
        // No ids means no request; an empty list is emitted instead.
        if (ids.isNullOrEmpty()) return Observable.just(emptyList())
        return userRepos.feedRepo.u5MapRelativeRatingList(mMapId, OBJECT_TYPE, Util.d(""), ids)
    }

    fun likeInfoObservable(ids: List<String>?): Observable<List<UniversalLike>> {

        // Likes are looked up only for a logged-in user, and ids are turned into the same like
        // keys used when matching.
        if (RepoHelper.isLogined() && !ids.isNullOrEmpty()) {
            val tempIds = ArrayList<String>()
            ids.forEach { id ->
                tempIds.add(U5MapCommentDisplayWrapper.concatLikeInfoObjectId(mMapId, id))
            }
            return userRepos.gameCreationRepo.rxCommentLikeList(tempIds, Util.d(""))
        }
        return Observable.just(emptyList())
    }

    fun playInfoObservable(wrappers: List<U5MapCommentDisplayWrapper>?): Observable<List<U5MapPlayInfo>> {
        // Wrappers without a role are skipped; if none remain or the feed repo is absent, no
        // request is made.
        val roleIdList: List<String>? = wrappers?.mapNotNull { w ->
            w.roleInfo?.roleId
        }?.toList()

        val feedRepo = RepoHelper.getFeedRepo()
        if (feedRepo != null && !roleIdList.isNullOrEmpty()) {
            return feedRepo.getU5MapPlayInfoByRoleId(mMapId, roleIdList)
                .map {
                    // A missing payload becomes an empty list, and null entries are dropped.
                    it.specific?.filterNotNull() ?: emptyList()
                }
        }
        return Observable.just(emptyList())
    }

    /**
     * Returns a fresh LiveData per call; it gets (true, "") on success, (false, message) on a
     * server error, and nothing for other errors or a null id.
     */
    fun addCommentLike(commentId: String?): MutableLiveData<Pair<Boolean, String>> {
        val result = MutableLiveData<Pair<Boolean, String>>()
        commentId?.let {
            userRepos.gameCreationRepo.addCommentLike(
                U5MapCommentDisplayWrapper.concatLikeInfoObjectId(
                    mMapId,
                    it
                ), Util.d("")
            )
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    result.postValue(Pair(true, ""))
                }, {
                    if (it is CommonProtoException) {
                        result.postValue(Pair(false, it.msg))
                    }
                }).let { addDispose(it) }
        }
        return result
    }

    /**
     * Same contract as addCommentLike, for removing the like.
     */
    fun deleteCommentLike(commentId: String?): MutableLiveData<Pair<Boolean, String>> {
        val result = MutableLiveData<Pair<Boolean, String>>()
        commentId?.let {
            userRepos.gameCreationRepo.delCommentLike(
                U5MapCommentDisplayWrapper.concatLikeInfoObjectId(
                    mMapId,
                    it
                ), Util.d("")
            )
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    result.postValue(Pair(true, ""))
                }, {
                    if (it is CommonProtoException) {
                        result.postValue(Pair(false, it.msg))
                    }
                }).let { addDispose(it) }
        }
        return result
    }

    /**
     * Reads the cache without removing the entry; a blank or null id gives null.
     */
    fun popCommentCache(commentId: String?): Comment? {
        return if (commentId.isNullOrBlank()) null else {
            ratingCommentCache[commentId]
        }
    }

    fun postRatingScore(
        mapId: String?,
        commentId: String?,
        scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail?,
        comment: Comment?
    ) {
        val gameCreationRepo = RepoHelper.getGameCreationRepo()
        // The comment must carry the same id as commentId; any failed check posts an UNKNOWN
        // result paired with commentId, without a request.
        if (mapId.isNullOrBlank() || commentId.isNullOrBlank() || comment?.id != commentId || gameCreationRepo == null || scoreDetail == null) {
            _ratingResultLd.postValue(Pair(commentId, GLResult(GLProtoResult.UNKNOWN)))
            return
        }
        // Cached before the request, so the comment can be read back once the result arrives.
        ratingCommentCache[commentId] = comment
        gameCreationRepo.rxVariedRate(mapId, OBJECT_TYPE, commentId, scoreDetail)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                _ratingResultLd.postValue(Pair(commentId, it))
            }, {
                // Errors are reported as UNKNOWN, so observers always get a result for the id.
                _ratingResultLd.postValue(Pair(commentId, GLResult(GLProtoResult.UNKNOWN)))
            }).let { addDispose(it) }
    }

    fun updateMyRatingScore(scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail?) {
        // 更新缓存的详细评分数值
        if (scoreDetail == null) return
        // An empty object is created so that a score given before the statistics loaded is still
        // applied; observers are notified only when onMyScoreUpdated returns non-null.
        if (mRatingInfo == null) {
            this.mRatingInfo = U5MapRatingStatisticInfoNew()
        }
        val newRatingInfo =
            mRatingInfo?.onMyScoreUpdated(scoreDetail)
        if (newRatingInfo != null) {
            mMyRatingChangedLd.postValue(newRatingInfo)
        }
    }

    /**
     * Synchronized with setRatingInfo, which is called from the io thread inside the comment load.
     */
    @Synchronized
    fun getRatingInfo(): U5MapRatingStatisticInfoNew? = mRatingInfo

    @Synchronized
    fun setRatingInfo(ratingStatisticInfo: U5MapRatingStatisticInfoNew?) {
        // Null is replaced by an empty object, so after any load the cache is non-null and
        // ratingInfoObservable reuses it.
        mRatingInfo = ratingStatisticInfo ?: U5MapRatingStatisticInfoNew()
    }

    // 异步拉取最新的评分数据，并更新缓存的评分信息
    fun updateRatingInfo(
        mapId: String?,
        scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail?
    ) {
        // scoreDetail is only checked for null here and is not sent.
        if (mapId == null || scoreDetail == null) return
        RepoHelper.getFeedRepo()?.getU5MapRatingStatisticInfoNew(mapId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe { res ->
                val ratingInfo = res.specific
                // Only the two varied-rating fields are copied into the cached object, and the
                // other fields keep their values; if nothing is cached, nothing is posted.
                mRatingInfo?.apply {
                    this.variedRating = ratingInfo?.variedRating
                    this.userVariedRating = ratingInfo?.userVariedRating
                }
                mRatingInfo?. apply {
                    mMyRatingChangedLd.postValue(this)
                }
            }?.let {
                addDispose(it)
            }
    }

    fun ratingInfoObservable(mapId: String?): Observable<GLResult<U5MapRatingStatisticInfoNew>> {
        val feedRepo = RepoHelper.getFeedRepo()
        // Returns UNKNOWN without a request when the map id is blank or the repo is absent;
        // setRatingInfo then stores an empty object.
        return if (mapId.isNullOrBlank() || feedRepo == null) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN))
        } else {
            return mRatingInfo?.let {
                Observable.just(GLResult(GLProtoResult.SUCCESS, it))
            } ?: feedRepo.getU5MapRatingStatisticInfoNew(mapId)
        }
    }
}
