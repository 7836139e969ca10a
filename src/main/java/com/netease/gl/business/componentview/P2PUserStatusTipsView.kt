/*
 * Shows user-status tips in a one-to-one chat by observing a StateMachineViewModel scoped to the
 * hosting FragmentActivity, so it shares the instance other code in that activity gets from
 * ViewModelProvider. onExecute observes the model's userStatusLd with the activity as lifecycle
 * owner and hands each status to onExecuteStatus. Post-feed and behaviour statuses are shown in
 * the view the framework passed in, and any other status finishes this component. An exception
 * raised while setting this up is caught and dropped, leaving the view untouched.
 */
package com.netease.gl.business.componentview

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.api.model.status.IUserStatus
import com.netease.gl.api.model.status.UserBehaviorStatus
import com.netease.gl.api.model.status.UserPostFeedStatus
import com.netease.gl.business.statemachine.StateMachineViewModel
import com.netease.gl.common.ui.widget.UserStatusTipsView
import com.netease.gl.im.R
import com.netease.xcrash.Util

class P2PUserStatusTipsView : IComponentView<UserStatusTipsView, Any>() {

    override fun onExecute(activityWrapper : ActivityWrapper, androidLifeCycle : AndroidLifeCycle, targetView : UserStatusTipsView? , data : Any?){
        try{
            val fragmentActivity: FragmentActivity? = activityWrapper.activity as FragmentActivity?
            if (fragmentActivity != null){
                fragmentActivity.let {
                    val viewModel = ViewModelProvider(it).get(StateMachineViewModel::class.java)
                    // userStatusLd is nullable; when it is null no observer is added and nothing
                    // is ever shown.
                    viewModel.userStatusLd?.observe(it, Observer { status : IUserStatus->
                        onExecuteStatus(targetView,activityWrapper, this, status)
                    })
                }
            }
        } catch( e: Exception){

        }
    }


    private fun onExecuteStatus(view : UserStatusTipsView? ,wrapper: ActivityWrapper, view1: P2PUserStatusTipsView, status: IUserStatus) {
        when (status) {
            is UserPostFeedStatus -> {
                // A null target view means the status is ignored rather than finishing the
                // component.
                view?.show(wrapper, status)
            }
            is UserBehaviorStatus -> {
                view?.show(wrapper, status)
            }
            else -> {
                // view1 is this component, passed in from the observer, so finish runs through the
                // base class instead of hiding the view directly.
                view1.finish(wrapper, false)
            }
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
        return R.id.user_status_tips_view
    }
}
