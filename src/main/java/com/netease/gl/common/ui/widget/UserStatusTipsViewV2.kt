/*
 * Shows one tip for a user status inside this container, picking the post-feed tip or the behavior
 * tip by the status's runtime type in show. A behavior status is bound straight away. A post-feed
 * status first loads its feed on an IO thread and adds the tip on the main thread. Both child tip
 * views are created lazily once and reused on every call. The feed-loading subscriptions are kept
 * in a list and disposed when the widget detaches.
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

class UserStatusTipsViewV2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) :
    FrameLayout(context, attributeSet, defAttr) {

    private val userPostFeedTipsViewDelegate by lazy { FriendPostFeedTipsViewV2(context) }
    private val userBehaviorTipsViewDelegate by lazy { FriendBehaviorTipsViewV2(context) }
    private val disposableListDelegate by lazy { ArrayList<Disposable>() }

    private val disposableList get() = disposableListDelegate

    private val userBehaviorTipsView
        get() = userBehaviorTipsViewDelegate

    private val userPostFeedTipsView
        get() = userPostFeedTipsViewDelegate

    private fun onUserBehaviorStatus(
        activityWrapper: ActivityWrapper,
        userBehaviorStatus: UserBehaviorStatus
    ) {
        // With no friend info, nothing is added and the container stays empty.
        userBehaviorStatus.friendInfoWrap?.let {
            userBehaviorTipsView.bindData(activityWrapper, it)
            addView(userBehaviorTipsView)
        }
    }

    /**
     * Never emits an error itself. A null or empty id gives UNKNOWN, a cache hit gives SUCCESS
     * with the cached entity, and a miss queries the feed repository, falling back to UNKNOWN when
     * no repository is available.
     */
    private fun getFriendPostFeed(feedId: String?): Observable<GLResult<FeedEntity>> {
        if (feedId.isNullOrEmpty()) {
            return Observable.just(GLResult<FeedEntity>(GLProtoResult.UNKNOWN))
        }
        val weakRefFeed = StateMachineDataHelper.feedCacheMap[feedId]
        return if (weakRefFeed != null) {
            return Observable.just(GLResult(GLProtoResult.SUCCESS, weakRefFeed))
        } else {
            RepoHelper.getFeedRepo()?.queryFeedAsyncV2Rx(feedId, "")
                ?: Observable.just(GLResult<FeedEntity>(GLProtoResult.UNKNOWN))
        }
    }

    private fun onUserPostFeedStatus(
        activityWrapper: ActivityWrapper,
        userPostFeedStatus: UserPostFeedStatus
    ) {
        // The empty error handler drops failures, so a failed lookup just leaves the container
        // empty.
        disposableList.add(
            getFriendPostFeed(userPostFeedStatus.userPostFeedInfo.feedId)
                .compose(Rx2Schedulers.observableIoToMain()).subscribe({
                    // Only a result carrying a feed entity shows the tip. Other results add
                    // nothing.
                    it.specific?.let {
                        userPostFeedTipsView.show(activityWrapper, it)
                        addView(userPostFeedTipsView)
                    }
                }, {})
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing keeps a lookup that is still pending from adding its view after the widget has
        // left the window.
        if (disposableList.isNotEmpty()) {
            disposableList.forEach {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
        }
    }

    fun show(
        activityWrapper: ActivityWrapper,
        userStatus: IUserStatus
    ) {
        // The lazily created child views are reused, and adding a view that already has a parent
        // throws IllegalStateException, so the old children must be removed first.
        removeAllViews()
        // Any other IUserStatus type leaves the container empty.
        when (userStatus) {
            is UserPostFeedStatus -> {
                onUserPostFeedStatus(activityWrapper, userStatus)
            }
            is UserBehaviorStatus -> {
                onUserBehaviorStatus(activityWrapper, userStatus)
            }
        }
    }
}
