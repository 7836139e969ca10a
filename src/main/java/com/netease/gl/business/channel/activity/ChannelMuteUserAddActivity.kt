/*
 * Opens a screen for picking chatroom members to mute in a channel. It reuses the shared
 * member-selection activity and supplies its own list fragment and the base member view model.
 * Before the list loads, it sets the view model's admin filters from whether the current user is a
 * server manager.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import com.netease.gl.business.channel.fragment.ChannelMuteUserAddFragment
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM

class ChannelMuteUserAddActivity: ChatroomMemberSelectBaseActivity() {
    companion object {
        @JvmStatic
        fun startForResult(activity: Activity?, chatroomId: String?, channelId: String?, squareId: String?) {
            // A null caller is ignored silently rather than failing.
            if (activity == null) return
            startForResult(activity, chatroomId, channelId,  ChannelMuteUserAddActivity::class.java, squareId)
        }
    }

    override fun initData() {
        super.initData()

        // Only server managers see admins in the list. For them the admin type is also narrowed to
        // channel admins; for everyone else adminType keeps whatever value the base setup left.
        viewModel.includeAdmin = meIsServerManager()
        if (meIsServerManager()) {
            viewModel.adminType = ChatroomMemberBaseVM.ADMIN_TYPE_CHANNEL
        }
    }

    override fun getSelectFragment(): ChannelMuteUserAddFragment {
        return ChannelMuteUserAddFragment.getInstance()
    }

    override fun getViewModelClass(): Class<ChatroomMemberBaseVM> {
        return ChatroomMemberBaseVM::class.java
    }
}
