/*
 * Shows the chatroom role-tag guide when the data string equals a fixed key, and finishes the
 * component otherwise. The guide is inflated from a ViewStub in the activity, and a tap on it
 * removes it from its parent. Completion is tracked by show rather than by the lifecycle, and the
 * shared ChatTipsViewCache flag records that the guide ran.
 */
package com.netease.gl.business.componentview

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.ConditionComponentView
import com.netease.gl.im.R
import com.netease.xcrash.Util

/**
 * s聊天室进入引导组件
 */
class ChatroomRoleTagGuideView : ConditionComponentView<View, String>(Util.d("")) {

    var show: Boolean = false

    /**
     * 自定义的结束标识，如toast或者popupwindow所以不能用生命周期结束
     */
    override fun isComponentViewFinish(): Boolean {
        return show
    }

    override fun onExecute(activityWrapper: ActivityWrapper, androidLifeCycle: AndroidLifeCycle, targetView: View?, data: String?) {
        if (TextUtils.equals(data, Util.d(""))) {
            val viewStub: ViewStub? = activityWrapper.activity?.findViewById(R.id.vs_chatroom_role_tag_guide)
            // viewStub is null when the stub is absent from the layout or the activity is gone;
            // the flag and show are still set below in that case.
            viewStub?.run {
                val view = viewStub.inflate()
                // Removing the view from its parent dismisses the guide; a ViewStub can be
                // inflated only once, so the guide is not brought back by this stub.
                view.setOnClickListener {
                    (view.parent as ViewGroup).removeView(view)
                }
            }
            ChatTipsViewCache.chatroomGuideAlreadyShows = true
            show = true
        } else {
            finish(activityWrapper, false)
        }
    }

    override fun viewId(): Int {
        return R.id.message_activity_list_view_container
    }

    override fun priority(): Int {
        return ChatTipsViewCache.PRIORITY_ROLE_TAG_GUIDE
    }
}
