/*
 * Sets up the shared member-selection screen for adding users to a channel blacklist.
 * ChatroomMemberSelectBaseActivity drives the flow, and this subclass supplies three things:
 * ChatroomMemberBaseVM as the view model class, ChannelBlackUserAddFragment as the list fragment,
 * and includeAdmin turned off once the base initData has run. startForResult passes its own class
 * to the base launcher, so the base starts this subclass and not itself.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.channel.fragment.ChannelBlackUserAddFragment
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM

class ChannelBlackUserAddActivity : ChatroomMemberSelectBaseActivity() {
    override fun initData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1475, arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        // includeAdmin is cleared only after the base setup, so it holds false from then on.
        super.initData()
        viewModel.includeAdmin = false
    }

    override fun getSelectFragment(): ChannelBlackUserAddFragment {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1476, arrayOf<Class<*>>(),
                ChannelBlackUserAddFragment::class.java)
        // A patch may supply the fragment; otherwise a new one comes from getInstance.
        return if (result.isSupported) {
            result.result as ChannelBlackUserAddFragment
        } else {
            ChannelBlackUserAddFragment.getInstance()
        }
    }

    override fun getViewModelClass(): Class<ChatroomMemberBaseVM> {
        return ChatroomMemberBaseVM::class.java
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun startForResult(activity: Activity?, chatroomId: String?, channelId: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity, chatroomId, channelId), this, changeQuickRedirect, false,
                    1479, arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            // Without an activity there is nothing to launch from, so the call returns quietly.
            if (activity == null) {
                return
            }
            ChatroomMemberSelectBaseActivity.startForResult(activity, chatroomId, channelId,
                    ChannelBlackUserAddActivity::class.java)
        }
    }
}
