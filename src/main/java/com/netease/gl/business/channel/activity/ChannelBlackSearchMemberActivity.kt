/*
 * Lets the user search blacklisted members of a channel and remove one from the blacklist. It
 * reuses ChannelSearchMemberActivity and swaps in ChannelSearchBlackMemberVM as the search view
 * model. A remove tap goes to onRemoveClick, which asks for confirmation when a dialog is
 * available and then calls remove. remove asks the view model to drop the member and, on success,
 * deletes the entry from the adapter list and sets hasRemove. start opens the screen for a result,
 * passing the chat room and channel ids as extras.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.content.Intent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.channel.helper.ChannelBlockUserConfirmDialogUtils
import com.netease.gl.business.channel.viewmodel.ChannelSearchBlackMemberVM
import com.netease.gl.business.channel.viewmodel.ChannelSearchMemberVM
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.xcrash.Util

class ChannelBlackSearchMemberActivity : ChannelSearchMemberActivity() {
    override fun getSearchViewModelClass(): Class<out ChannelSearchMemberVM> {
        return ChannelSearchBlackMemberVM::class.java
    }

    override fun onRemoveClick(member: ChatroomMember) {
        // If a Robust patch reports that it handled the call, the original body is skipped; the
        // same guard opens the other methods here.
        if (PatchProxy.proxy(arrayOf<Any?>(member), this, changeQuickRedirect, false, 1470,
                arrayOf<Class<*>>(ChatroomMember::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only BlackMember entries can be removed; a tap on any other ChatroomMember is ignored.
        if (member !is BlackMember) {
            return
        }

        // If the dialog helper returns null, the member is removed at once without asking.
        // Otherwise removal waits for the confirm callback, which also dismisses the dialog.
        ChannelBlockUserConfirmDialogUtils.getConfirmRemoveBlackDialog(this, viewModel.chatroomId) {
            remove(member)
            it.dismiss()
        }?.let {
            it.show()
        } ?: remove(member)
    }

    fun remove(member: BlackMember) {
        if (PatchProxy.proxy(arrayOf<Any?>(member), this, changeQuickRedirect, false, 1469,
                arrayOf<Class<*>>(BlackMember::class.java), Void.TYPE).isSupported) {
            return
        }
        viewModel.removeMember(member) {
            if (it.isSuccess) {
                hasRemove = true
                adapter.dataList.remove(member)
                adapter.notifyDataSetChanged()
                // Once the last entry is gone, the status view switches to another state instead
                // of showing an empty list.
                if (adapter.dataList.isEmpty()) {
                    binding.vStatus.onStateChanged(4)
                }
                ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
            } else {
                ToastUtil.showToast(AppProfile.getContext(), it.message)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(activity: Activity?, chatroomId: String?, channelId: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity, chatroomId, channelId), this, changeQuickRedirect, false,
                    1474, arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            // A null activity starts nothing.
            if (activity == null) {
                return
            }
            val intent = Intent(activity, ChannelBlackSearchMemberActivity::class.java)
            intent.putExtra(Util.d(""), chatroomId)
            intent.putExtra(Util.d(""), channelId)
            activity.startActivityForResult(intent, 10012)
        }
    }
}
