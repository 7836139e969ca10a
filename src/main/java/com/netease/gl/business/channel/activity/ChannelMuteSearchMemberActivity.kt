/*
 * Mute variant of the channel member search. It swaps in the mute search view-model and turns a
 * remove action on a result into an unmute dialog. The member is dropped from the results only
 * after the dialog reports success. start opens the screen for a result with the chatroom and
 * channel ids. start and onRemoveClick first offer the call to PatchProxy.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.channel.viewmodel.ChannelSearchMemberVM
import com.netease.gl.business.channel.viewmodel.ChannelSearchMuteMemberVM
import com.netease.gl.business.chatroom.dialog.ChatroomMuteTimeDialog
import com.netease.gl.business.chatroom.utils.ChatroomMuteUserHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.xcrash.Util

class ChannelMuteSearchMemberActivity : ChannelSearchMemberActivity() {

    /**
     * The base search activity builds its view-model from this class, so results come from the
     * mute search view-model.
     */
    override fun getSearchViewModelClass(): Class<out ChannelSearchMemberVM> {
        return ChannelSearchMuteMemberVM::class.java
    }

    /**
     * A member that is not a MuteMember fails the as? cast, and nothing happens.
     */
    override fun onRemoveClick(member: ChatroomMember) {
        PatchProxy.proxy(arrayOf<Any?>(member), this, changeQuickRedirect, false, 1657, arrayOf<Class<*>>(ChatroomMember::class.java), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        (member as? MuteMember)?.let {
            // The dialog receives the member's scope flag and a one-element uid list. A null uid
            // is replaced, so the list keeps one entry.
            ChatroomMuteUserHelper.showUnMuteDialog(this@ChannelMuteSearchMemberActivity, viewModel.chatroomId, viewModel.channelId, it.isServerScope(), mutableListOf<String>(it.uid ?: ""), object : ChatroomMuteTimeDialog.Callback {
                private var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onCommitSuccess(isServer: Boolean, timeMinutes: Int) {
                    val serverFlag: Byte = if (isServer) 1 else 0
                    PatchProxy.proxy(arrayOf<Any?>(serverFlag, timeMinutes), this, changeQuickRedirect, false, 1660, arrayOf<Class<*>>(Boolean::class.java, Int::class.java), Void.TYPE).let { result ->
                        if (result.isSupported) {
                            return
                        }
                    }
                    // Runs only after a successful unmute. The captured member is removed by
                    // equality and the results are redrawn.
                    adapter.dataList.remove(member)
                    adapter.notifyDataSetChanged()
                    if (adapter.dataList.isEmpty()) {
                        // When the last result is removed, the status view is switched with
                        // onStateChanged(4).
                        binding.vStatus.onStateChanged(4)
                    }
                }
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(activity: Activity?, chatroomId: String?, channelId: String?) {
            PatchProxy.proxy(arrayOf<Any?>(activity, chatroomId, channelId), this, changeQuickRedirect, false, 1659, arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java), Void.TYPE).let {
                if (it.isSupported) {
                    return
                }
            }
            // A null activity makes this a no-op. Otherwise both ids go into the intent and the
            // screen starts for a result with request code 10012.
            if (null != activity) {
                val intent = Intent(activity, ChannelMuteSearchMemberActivity::class.java)
                intent.putExtra(Util.d(""), chatroomId)
                intent.putExtra(Util.d(""), channelId)
                activity.startActivityForResult(intent, 10012)
            }
        }
    }
}
