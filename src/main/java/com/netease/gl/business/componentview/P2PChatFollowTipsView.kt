/*
 * Shows the unfollow tips bar in a one-to-one chat when the current user does not follow the other
 * party. onExecute hides the target first and skips group sessions, assistant sessions and empty
 * ids. It then reads the follow state from the followed-data cache. A cached answer goes straight
 * to handle; a missing one is fetched as LiveData through isFollow and observed with the activity
 * as lifecycle owner. handle can only make the bar visible, so the bar stays hidden when the user
 * already follows.
 */
package com.netease.gl.business.componentview

import android.app.Activity
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.ImSdks
import com.netease.gl.common.ui.widget.UnfollowTipsView
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.session.base.utils.GLAssistantHelper
import com.netease.xcrash.Util

class P2PChatFollowTipsView : IComponentView<UnfollowTipsView, MessageSession>()  {

    /**
     * Runs on every trigger with no extra condition, so the bar's visibility is worked out again
     * each time.
     */
    override fun period(): ExecutePeriod {
        return ExecutePeriod(ExecutePeriodType.ALWAYS)
    }

    override fun condition(): ExecuteCondition {
        return ExecuteCondition.ExecuteConditionNone()
    }

    override fun priority(): Int {
        return ChatTipsViewCache.p2pPriority.getPriority(Util.d(""))
    }

    override fun onExecute(activityWrapper: ActivityWrapper, androidLifeCycle: AndroidLifeCycle, target: UnfollowTipsView?, data: MessageSession?) {
        // Hiding first means that any early return below leaves the bar hidden.
        target?.visibility = View.GONE
        val activity: Activity = activityWrapper.activity ?: return
        if (data == null || !data.isP2P || GLAssistantHelper.isAssistant(data.sessionId) || data.sessionId.isNullOrEmpty()) return
        var isFollowed: Boolean? =  ImSdks.serviceUserSdk.followedDataCache().getIsFollow(data.sessionId)
        if (isFollowed != null) {
            target?.also {
                handle(isFollowed, it, activity, data.sessionId)
            }
        }
        if (isFollowed == null && target != null) {
            // The observer runs again for each later value, so a later false value can show the
            // bar again, but a later true value does not hide it.
            isFollow(data.sessionId).observe(activity as FragmentActivity, Observer<Boolean> { isFollowed ->
                handle(isFollowed!!, target, activity, data.sessionId)
            })
        }
    }

    fun handle (isFollowed: Boolean, target: UnfollowTipsView, activity: Activity, uid: String?){
        if (!isFollowed && uid != null) {
            target.also {
                target.visibility = View.VISIBLE
                target.show(activity as FragmentActivity, uid)
            }
        }
    }

    override fun release(activityWrapper: ActivityWrapper) {
    }

    override fun viewId(): Int {
        return R.id.unfollow_tips_view
    }

    fun isFollow(uid: String?): LiveData<Boolean> {
        val userRepos: UserRepos? = RepoHelper.getUserRepos()
        // With no user repository the result is a LiveData posting false, which makes handle show
        // the bar.
        var isFollow: LiveData<Boolean> = if (userRepos != null) {
            userRepos.followRepo.isFollowed(uid)
        } else {
            MutableLiveData<Boolean>().apply {
                postValue(false)
            }
        }
        return isFollow
    }
}
