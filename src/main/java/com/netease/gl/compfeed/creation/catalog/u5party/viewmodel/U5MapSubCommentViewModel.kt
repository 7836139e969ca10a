/*
 * Loads one main comment on a map, an optional highlighted reply and a paged list of replies, and
 * exposes them through LiveData. initParams must run first to fill the ids from the launching
 * Intent. initData then fetches the main and highlighted comments by id, and for a logged-in user
 * falls back to the silence comments when the main one is absent. It also attaches like state to
 * both comments. fetchSubCommentList pages the replies using the bound the server returns, putting
 * the highlighted reply first on page zero and dropping its duplicate elsewhere.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CreationCommentDataWrapper
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class U5MapSubCommentViewModel(app: Application) : GLViewModel(app) {

    private companion object {
        /**
         * Page size passed to rxCommentList for each reply request.
         */
        const val PAGE_COUNT = 20
    }

    private val _errorLd = MutableLiveData<Boolean>()
    private val _mainCommentWrapperLd = MutableLiveData<CreationSubCommentInfo>()
    private val _subCommentListLd = MutableLiveData<Triple<Boolean, Boolean, List<CreationSubCommentInfo>>>()

    var mapId: String = ""
    var mainCommentId: String = ""

    private var subCommentId: String = ""
    /**
     * Built in initData from the comment matching subCommentId; filterSubCommentList prepends it
     * on page zero and skips it on every page.
     */
    private var subCommentWrapper: CreationSubCommentInfo? = null

    var circleId: String = ""
    /**
     * The same instance lives as long as the view model; initData and updateCommentCount change
     * its fields in place and post it again rather than replacing it.
     */
    val mainCommentWrapper: CreationSubCommentInfo = CreationSubCommentInfo(null, null)

    val errorLd: LiveData<Boolean> = _errorLd
    val mainCommentWrapperLd: LiveData<CreationSubCommentInfo> = _mainCommentWrapperLd

    /**
     * first: is Refresh Action (if is refresh, should clear old data), second: is no more, third: the sub comment list
     */
    val subCommentListLd: LiveData<Triple<Boolean, Boolean, List<CreationSubCommentInfo>>> = _subCommentListLd
    /**
     * Bound for the next reply request: 0 means the first page, and null means the last response
     * had no next bound, so later non-refresh fetches only post an empty "no more" result.
     */
    private var mPage: Long? = 0
    private var mCurrentNoMore = false

    /**
     * Returns false when there is no Intent, or when there is no Comment extra and any of mapId,
     * mainCommentId or circleId is blank. String extras win; the serialized Comment only fills ids
     * that are still blank.
     */
    fun initParams(activityIntent: android.content.Intent?): Boolean {
        activityIntent?.let { intent ->
            mapId = intent.getStringExtra(Util.d("")) ?: ""
            circleId = intent.getStringExtra(Util.d("")) ?: ""
            mainCommentId = intent.getStringExtra(Util.d("")) ?: ""
            subCommentId = intent.getStringExtra(Util.d("")) ?: ""

            val comment = intent.getSerializableExtra(Util.d("")) as? Comment
            comment?.let {
                if (mapId.isBlank()) mapId = it.objectId ?: ""
                if (mainCommentId.isBlank()) mainCommentId = it.id ?: ""
                if (circleId.isBlank()) circleId = it.squareId ?: ""
            }

            // With a Comment extra present, true is returned even if its ids were null and stayed
            // blank.
            if (comment == null && (mapId.isBlank() || mainCommentId.isBlank() || circleId.isBlank())) {
                return false
            }

            // Set to null when only string ids were given, so initData falls back to
            // mainCommentId.
            mainCommentWrapper.comment = comment
            return true
        }

        return false
    }

    fun initData() {
        val mainId = mainCommentWrapper.comment?.id ?: mainCommentId
        val objectIds =
            if (!TextUtils.isEmpty(subCommentId)) listOf(mainId, subCommentId) else listOf(mainId)
        addDispose(getUserRepos().gameCreationRepo.rxGetCommentByIds(
            objectIds).flatMap {
            // if the main comment is missing from the result, look it up among the silence comments
            if (it.commentInfoList?.firstOrNull { comment -> comment.id == mainId } != null) Observable.just(it)
            else {
                // Silence comments are only queried when logged in; otherwise the wrapper passes
                // on unchanged and the main comment stays missing.
                if (RepoHelper.isLogined()) {
                    val model = getUserRepos().gameCreationRepo.getSilenceCommentsSync(Util.d(""), mapId, Util.d(""))
                    val list = it.commentInfoList?.toMutableList() ?: ArrayList()
                    model?.commentInfoList?.firstOrNull { comment -> comment.id == mainId }?.let { silenceComment ->
                        list.add(silenceComment)
                        it.commentInfoList = list

                        val userInfoList = it.userInfoList?.toMutableList() ?: ArrayList()
                        // The author's user info is added only if the result lacks it, so a shared
                        // author is not listed twice.
                        if (userInfoList.firstOrNull { info -> TextUtils.equals(silenceComment.uid, info.uid) } == null) {
                            model?.userInfoList?.firstOrNull { info -> TextUtils.equals(silenceComment.uid, info.uid) }?.let { info ->
                                userInfoList.add(info)
                                it.userInfoList = userInfoList
                            }
                        }
                    }
                }
                Observable.just(it)
            }
        }.flatMap { wrapper ->
            if (!subCommentId.isBlank()) {
                val comment = wrapper.commentInfoList?.find { it.id == subCommentId }
                comment?.let {
                    subCommentWrapper = CreationSubCommentInfo(
                        it, wrapper.userInfoList?.find { TextUtils.equals(comment.uid, it.uid) }?.uinfo
                    )
                }

            }
            val mainComment = wrapper.commentInfoList?.find { it.id == mainId }
            mainComment?.let {
                // Replaces the id from the Intent with the one the server returned.
                mainCommentId = it.id
                    mainCommentWrapper.comment = it
            }
            // Assigned even when no main comment was found, in which case the search compares
            // against a null uid.
            mainCommentWrapper.userInfo = wrapper.userInfoList?.find{ TextUtils.equals(mainComment?.uid, it.uid) }?.uinfo
            // Likes are requested for every id in objectIds, but only once a main comment exists.
            if (mainCommentWrapper.comment != null) likeInfoObservable(objectIds) else Observable.just(emptyList<UniversalLike>())
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe(Consumer<List<UniversalLike>> { like ->
            like.forEach { comment ->
                if (comment.objectId == getObjectId(mainId)) {
                    mainCommentWrapper.likeInfo = comment
                }
                if (comment.objectId == getObjectId(subCommentId)) {
                    subCommentWrapper?.likeInfo = comment
                }
            }
            // Posted even if no main comment was resolved; errorLd reports false in that case too.
            _mainCommentWrapperLd.postValue(mainCommentWrapper)
            _errorLd.postValue(false)
        }, Consumer<Throwable> {
            it.printStackTrace()
            _errorLd.postValue(true)
        }))
    }

    /**
     * After this, page-zero fetches no longer prepend or skip a highlighted reply.
     */
    fun resetSubCommentParams() {
        subCommentId = ""
        subCommentWrapper = null
    }

    /**
     * query sub comments
     */
    fun fetchSubCommentList(isRefresh: Boolean) {
        if (isRefresh) {
            // Resetting to 0 lets a refresh load again after the last page set mPage to null.
            mPage = 0
        }

        if (mPage == null) {
            mCurrentNoMore = true
            _subCommentListLd.postValue(Triple(isRefresh, true, ArrayList<CreationSubCommentInfo>()))
            return
        }


        // Nothing is fetched or posted while the main comment is null, for example before initData
        // has succeeded.
        mainCommentWrapper.comment?.let { firstComment ->
            var pageBound: Long? = mPage
            val subs = ArrayList<CreationSubCommentInfo>()
            // Local key that shadows the property without changing it. Example: objectType 2,
            // objectId "m", id "c" gives "2.m.c".
            val mainCommentId = "${firstComment.objectType}.${firstComment.objectId}.${firstComment.id}"
            addDispose(getUserRepos().gameCreationRepo.rxCommentList(pageBound ?: -1, PAGE_COUNT, mainCommentId, Util.d("")).flatMap {
                // Kept in a captured variable so the later map step can pair it with the replies.
                pageBound = it.nextPageBound
                subs.addAll(filterSubCommentList(it))
                likeInfoObservable(subs.mapNotNull { it.comment?.id })
            }.map {
                subs.forEach { comment ->
                    comment.likeInfo = it.firstOrNull { it.objectId == getObjectId(comment.comment?.id)}
                }
                pageBound to subs
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe(Consumer<Pair<Long?, ArrayList<CreationSubCommentInfo>>> { (bound, subs) ->
                mPage = bound
                _subCommentListLd.postValue(Triple(isRefresh, mPage == null, subs))
            }, Consumer<Throwable> {
                it.printStackTrace()
            }))
        }
    }

    private fun filterSubCommentList(sourceWrapper: CreationCommentDataWrapper) : List<CreationSubCommentInfo> {
        val res = ArrayList<CreationSubCommentInfo>()
        // Runs inside the stream before the subscriber updates mPage, so mPage is still the bound
        // of the page being loaded.
        if (mPage == 0L) {
            subCommentWrapper?.let { res.add(it)  }
        }

        sourceWrapper.commentInfoList?.forEach { comment ->
            if (TextUtils.equals(comment.id, subCommentWrapper?.comment?.id)) return@forEach

            res.add(CreationSubCommentInfo(comment, sourceWrapper.userInfoList?.firstOrNull { TextUtils.equals(comment.uid, it.uid) }?.uinfo))
        }
        return res
    }

    fun getSubCommentId() = subCommentId

    fun getSubCommentWrapper() = subCommentWrapper


    /**
     * 添加图鉴回复/回复的回复的喜欢
     */
    fun addMapSubCommentLike(commentId: String?): MutableLiveData<Pair<Boolean, String>> {
        val result = MutableLiveData<Pair<Boolean, String>>()
        // A null id gives back a LiveData that never emits.
        commentId ?: return result
        addDispose(getUserRepos().getGameCreationRepo().addCommentLike(getObjectId(commentId), Util.d("")).compose(Rx2Schedulers.observableIoToMain()).subscribe(
            Consumer<Boolean> { result.postValue(Pair(true, "")) },
            Consumer<Throwable> {
                // Failures of other types post nothing, so observers see no result.
                if (it is CommonProtoException) {
                    result.postValue(Pair(false, it.msg))
                }
            }
        ))
        return result
    }

    /**
     * 删除图鉴回复/回复的回复的喜欢
     */
    fun deleteMapSubCommentLike(commentId: String?): MutableLiveData<Pair<Boolean, String>> {
        val result = MutableLiveData<Pair<Boolean, String>>()
        commentId ?: return result
        addDispose(getUserRepos().getGameCreationRepo().delCommentLike(getObjectId(commentId), Util.d("")).compose(Rx2Schedulers.observableIoToMain()).subscribe(
            Consumer<Boolean> { result.postValue(Pair(true, "")) },
            Consumer<Throwable> {
                if (it is CommonProtoException) {
                    result.postValue(Pair(false, it.msg))
                }
            }
        ))
        return result
    }

    fun updateCommentCount(isSelfIncrement: Boolean) {
        mainCommentWrapper.comment?.record?.let {
            var commentCount = it.commentCount
            // A decrement stops at zero, so the count never goes negative.
            if (isSelfIncrement) it.commentCount = commentCount + 1
            else if (commentCount > 0) it.commentCount = commentCount - 1
        }
    }

    /**
     * Example: mapId "m7" and commentId "c3" give the Util.d prefix followed by "m7.c3"; a null
     * commentId becomes the text "null".
     */
    private fun getObjectId(commentId: String?) = Util.d("") + mapId + "." + commentId

    private fun likeInfoObservable(objectCommentIds: List<String>): Observable<List<UniversalLike>> {
        // When logged out or given no ids, it emits an empty list without a network call, so the
        // calling streams still complete.
        return if (RepoHelper.isLogined() && !objectCommentIds.isNullOrEmpty())
            getUserRepos().gameCreationRepo.rxCommentLikeList(objectCommentIds.map { getObjectId(it) }, Util.d(""))
        else  Observable.just(emptyList())
    }
}
