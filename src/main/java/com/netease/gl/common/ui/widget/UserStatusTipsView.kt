/*
 * Shows one of two friend tips inside this frame, chosen by the status type passed to show. A
 * post-feed status loads its feed entity on an IO thread, from the state-machine cache or the feed
 * repository, and adds the post tips view on the main thread. A behavior status binds friend info
 * and adds its tips view at once. Feed subscriptions are collected and disposed when the view
 * leaves the window.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import io.reactivex.Observable

import com.netease.componentview.base.ActivityWrapper
import com.netease.gl.api.model.status.IUserStatus
import com.netease.gl.api.model.status.UserBehaviorStatus
import com.netease.gl.api.model.status.UserPostFeedStatus
import com.netease.gl.business.statemachine.StateMachineDataHelper
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

import io.reactivex.disposables.Disposable

class UserStatusTipsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {

    /**
     * Each tips view is created once per frame and reused across show calls, which rebind it.
     */
    private val userPostFeedTipsView: FriendPostFeedTipsView by lazy {
        FriendPostFeedTipsView(context)
    }

    private val userBehaviorTipsView: FriendBehaviorTipsView by lazy {
        FriendBehaviorTipsView(context)
    }

    private val disposableList: MutableList<Disposable> by lazy {
        ArrayList<Disposable>()
    }

    /**
     * Emits an UNKNOWN result for a null or empty id or when no feed repository exists, and a
     * SUCCESS result wrapping the entity on a cache hit, so the caller handles one GLResult stream
     * either way.
     */
    private fun getFriendPostFeed(id: String?): Observable<GLResult<FeedEntity>> {
        return if (id.isNullOrEmpty()) {
            Observable.just(GLResult(GLProtoResult.UNKNOWN))
        } else {
            val cachedData = StateMachineDataHelper.feedCacheMap[id]
            if (cachedData != null) {
                Observable.just(GLResult(GLProtoResult.SUCCESS, cachedData))
            } else {
                val feedRepo = RepoHelper.getFeedRepo()
                if (feedRepo == null) {
                    Observable.just(GLResult(GLProtoResult.UNKNOWN))
                } else {
                    feedRepo.queryFeedAsyncV2Rx(id, "")
                }
            }
        }
    }

    private fun onUserBehaviorStatus(activityWrapper: ActivityWrapper, userBehaviorStatus: UserBehaviorStatus) {
        val friendInfoWrap = userBehaviorStatus.friendInfoWrap
        if (friendInfoWrap != null) {
            userBehaviorTipsView.bindData(activityWrapper, friendInfoWrap)
            addView(userBehaviorTipsView)
        }
    }

    private fun onUserPostFeedStatus(activityWrapper: ActivityWrapper, userPostFeedStatus: UserPostFeedStatus) {
        (getFriendPostFeed(userPostFeedStatus.userPostFeedInfo.feedId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // A missing entity leaves the frame without a post tips view, and the empty error
                // callback likewise ignores failures.
                val feedEntity = it.specific
                if (feedEntity != null) {
                    // 需要展示
                    userPostFeedTipsView.show(activityWrapper, feedEntity)
                    addView(userPostFeedTipsView)
                }
            }, {}).also {
                // Kept so onDetachedFromWindow can cancel the request before it adds a view to a
                // detached frame.
                disposableList.add(it)
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (disposableList.isNotEmpty()) {
            disposableList.forEach {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
        }
    }

    fun show(activityWrapper: ActivityWrapper, userStatus: IUserStatus) {
        // Clears the previous tips first, and statuses of any other type leave the frame empty.
        removeAllViews()
        if (userStatus is UserPostFeedStatus) {
            onUserPostFeedStatus(activityWrapper, userStatus)
        } else if (userStatus is UserBehaviorStatus) {
            onUserBehaviorStatus(activityWrapper, userStatus)
        }
    }

}
