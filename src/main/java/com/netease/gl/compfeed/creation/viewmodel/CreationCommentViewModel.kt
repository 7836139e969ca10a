/*
 * Abstract view model with comment operations for creation content: loading the current user's
 * like states for a batch of comments, deleting a comment, and toggling a like. Each call wraps a
 * repository Observable, delivers results on the main thread, registers the disposable through
 * addDispose, and reports through a new LiveData or Observable. Toggling a like changes the passed
 * comment's record and like info in place.
 */
package com.netease.gl.compfeed.creation.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.event.CreationLikeSyncEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CreationCommentDisplayInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util

abstract class CreationCommentViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * When false, a successful toggle still updates state and LiveData but posts no
     * CreationLikeSyncEvent; it is read when the request completes.
     */
    var postLikeEvent = true

    fun commentLikesObservable(objectId: String?, commentIds: List<String>?): Observable<List<UniversalLike>> {
        // A blank object id, a logged-out user or no comment ids returns one empty list without
        // calling the repository.
        if (objectId.isNullOrBlank() || !RepoHelper.isLogined() || commentIds.isNullOrEmpty()) {
            return Observable.just(emptyList())
        }

        // Yields one composite id per comment id, in the same order.
        val compositeIds = commentIds.map {
            ScoreCommentDisplayWrapper.concatObjectId(objectId, it)
        }

        val source = Util.d("")
        return userRepos.gameCreationRepo.rxCommentLikeList(compositeIds, source)
    }

    fun delComment(commentId: String?): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()

        val disposable = gameCreationRepo.delComment(commentId.orEmpty())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // A null result counts as false, and errors also post false, so observers see
                    // true only when deletion is confirmed.
                    liveData.postValue(it ?: false)
                }, {
                    liveData.postValue(false)
                })

        addDispose(disposable)
        return liveData
    }

    fun likeComment(commentInfo: CreationCommentDisplayInfo?): LiveData<Pair<Boolean, String>> {
        // Creates like info on demand so likeCommentImpl gets an object it can update; it stays
        // attached to commentInfo.
        if (commentInfo != null && commentInfo.likeInfo == null) {
            commentInfo.likeInfo = UniversalLike()
        }
        return likeCommentImpl(commentInfo?.comment, commentInfo?.likeInfo)
    }

    fun likeComment(subCommentInfo: CreationSubCommentInfo?): LiveData<Pair<Boolean, String>> {
        if (subCommentInfo != null && subCommentInfo.likeInfo == null) {
            subCommentInfo.likeInfo = UniversalLike()
        }
        return likeCommentImpl(subCommentInfo?.comment, subCommentInfo?.likeInfo)
    }

    private fun likeCommentImpl(comment: Comment?, likeInfo: UniversalLike?): LiveData<Pair<Boolean, String>> {
        val liveData = MutableLiveData<Pair<Boolean, String>>()

        if (comment == null || likeInfo == null) {
            // With no comment or like info, the returned LiveData never gets a value.
            return liveData
        }

        val uid = RepoHelper.getUid()
        // Like target id has the form "objectType.objectId.commentId"
        val id = "${comment.objectType}.${comment.objectId ?: ""}.${comment.id ?: ""}"
        // Liked by the current user, so this call toggles it off
        val isLiked = likeInfo.flag == 1 && TextUtils.equals(likeInfo.uid, uid)

        val source = Util.d("")

        // The branch uses isLiked captured before the request. A flag of 1 with another user's uid
        // counts as not liked, so an add is sent.
        val disposable = (if (isLiked) {
            gameCreationRepo.delCommentLike(id, source)
        } else {
            gameCreationRepo.addCommentLike(id, source)
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // Creates the record if it is missing and stores it back, so the count change
                    // persists on the comment.
                    val record = comment.record ?: Comment.Record()
                    comment.record = record

                    // Unliking turns a count of 3 into 2 and keeps 0 at 0; liking turns 3 into 4.
                    val likeCount = if (isLiked) {
                        Math.max(0, record.likeCount - 1).also {
                            likeInfo.setLike(false)
                        }
                    } else {
                        ++record.likeCount
                        likeInfo.setLike(true)
                        record.likeCount
                    }

                    likeInfo.uid = uid
                    record.likeCount = likeCount

                    liveData.postValue(true to "")

                    if (postLikeEvent) {
                        // !isLiked is the like state after the toggle.
                        EventbusUtil.post(CreationLikeSyncEvent(comment.objectId, comment.id, !isLiked, likeCount))
                    }

                }, {
                    // Only CommonProtoException posts a failure with its message; other errors
                    // leave the LiveData without a value.
                    if (it is CommonProtoException) {
                        liveData.postValue(false to (it.msg ?: ""))
                    }
                })

        addDispose(disposable)
        return liveData
    }

}
