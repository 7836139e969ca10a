/*
 * Member-selection screen for adding channel admins that reuses the base select activity with its
 * own fragment and view model class. Existing admins are left out of both the member list and
 * search results. A channel message observer is registered in onCreate and unregistered in
 * onDestroy, so the screen closes itself if its channel is deleted or deactivated. Opening and
 * closing use paired top slide animations.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.os.Bundle
import com.netease.gl.business.channel.fragment.ChannelAdminAddFragment
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelMsg

class ChannelAdminAddActivity: ChatroomMemberSelectBaseActivity() {
    /**
     * Lazy, so the register and unregister calls are both handed the same observer instance.
     */
    private val channelObserver: Observer<ChatRoomChannelMsg> by lazy {
        ChannelAdminAddActivityChannelObserver(this)
    }

    private fun registerObserver(register: Boolean) {
        Sdks.serviceIMSdk.chatRoomService().observeChatRoomChannelMsg(channelObserver, register)
    }

    override fun getSelectFragment(): ChannelAdminAddFragment {
        return ChannelAdminAddFragment.getInstance()
    }

    override fun getViewModelClass(): Class<ChatroomMemberBaseVM> {
        return ChatroomMemberBaseVM::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerObserver(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        registerObserver(false)
    }

    override fun initData() {
        // Set before super.initData() so the base setup already sees admins excluded.
        viewModel.includeAdmin = false
        viewModel.searchIncludeAdmin = false
        super.initData()
    }

    override fun finish() {
        super.finish()
        // Slide-out to the top, paired with the slide-in applied in startForResult.
        overridePendingTransition(R.anim.activity_no_anim, R.anim.switch_top_out)
    }

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity?, chatroomId: String?, channelId: String?) {
            // A null activity makes the call do nothing.
            if (activity != null) {
                ChatroomMemberSelectBaseActivity.startForResult(activity, chatroomId, channelId, ChannelAdminAddActivity::class.java)
                activity.overridePendingTransition(R.anim.switch_top_in, R.anim.activity_no_anim)
            }
        }
    }
}
