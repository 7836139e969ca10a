/*
 * Decides whether a one-to-one chat shows the unfollow tips banner. onExecute first hides the
 * banner. Then, for a P2P session that is not the assistant and has a non-empty session id, it
 * reads the cached follow state. A cached value goes straight to handle; otherwise the LiveData
 * from isFollow is observed with the activity as lifecycle owner, and each emission is passed to
 * handle. The remaining overrides supply the priority, an ALWAYS period, no extra condition and
 * the banner's view id.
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
import com.netease.gl.common.ui.widget.UnfollowTipsViewV2
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.session.base.utils.GLAssistantHelper
import com.netease.xcrash.Util

class P2PChatFollowTipsViewV2 : IComponentView<View, MessageSession>() {

    override fun onExecute(activityWrapper : ActivityWrapper, androidLifeCycle : AndroidLifeCycle, view : View? , data : MessageSession?){
        val activity = activityWrapper.activity
        val followTipsView: UnfollowTipsViewV2? = activity?.findViewById(R.id.unfollow_tips_view)
        // Because handle never sets GONE, this reset is what keeps the banner hidden for followed
        // peers and for any run that fails the checks below.
        followTipsView?.setVisibility(View.GONE)
        val thisRun = activityWrapper.activity
        // Group chats, assistant sessions, and a null activity or session skip every lookup, so
        // the banner stays hidden.
        if(null != thisRun && null != data && data.isP2P && !GLAssistantHelper.isAssistant(data.sessionId)) {
            if (!data.sessionId.isNullOrEmpty()) {
                //如果map里不为空则直接使用
                val followState = ImSdks.serviceUserSdk.followedDataCache().getIsFollow(data.sessionId)

                if(followState != null){
                    if(followTipsView != null) {
                        handle(followState, followTipsView, thisRun, data.sessionId)
                    }
                }
                //map里不存在则查询后台
                if(followState == null){
                    if(followTipsView != null){
                        val target = followTipsView
                        // The observer is bound to the activity's lifecycle, so it stops receiving
                        // values once the activity is destroyed, and every later value from the
                        // repo calls handle again.
                        isFollow(data.sessionId).observe(thisRun as FragmentActivity, object : Observer<Boolean> {
                            override fun onChanged(isFollowed: Boolean?) {
                                handle(isFollowed!!, target, thisRun, data.sessionId)
                            }
                        })
                    }
                }
            }
        }

    }

    // Shows the unfollow tips only when the peer is not followed yet
    fun handle(follow: Boolean, view : UnfollowTipsViewV2 , activity: Activity, uid: String?) {
        // Example: follow = true returns without touching the view, leaving the GONE state set by
        // onExecute.
        if (!follow) {
            if (uid != null) {
                view.setVisibility(View.VISIBLE)
                view.show(activity as FragmentActivity, uid)
            }
        }
    }

    /**
     * With no user repos the result is a LiveData that emits false, so the caller treats the peer
     * as not followed and shows the banner. Because postValue delivers on the main thread later,
     * the observer added right after this call still receives it.
     */
    fun isFollow(uid: String?): LiveData<Boolean> {
        val repos = RepoHelper.getUserRepos()
        return if (repos != null) {
            repos.followRepo.isFollowed(uid)
        } else {
            val ld = MutableLiveData<Boolean>()
            ld.postValue(false)
            ld
        }
    }

    override fun release(activityWrapper: ActivityWrapper) {
    }

    override fun priority(): Int {
        return ChatTipsViewCache.p2pPriority.getPriority(Util.d(""))
    }

    override fun period(): ExecutePeriod {
        return ExecutePeriod(ExecutePeriodType.ALWAYS)
    }

    override fun condition(): ExecuteCondition {
        return ExecuteCondition.ExecuteConditionNone()
    }

    override fun viewId(): Int {
        return R.id.unfollow_tips_view
    }
}
