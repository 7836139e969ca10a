/*
 * Shows a channel's blocked members, built on the general channel member list by swapping in
 * blacklist view model classes, title and empty-state text. Removal enters through
 * onRemoveInternal, which only acts on BlackMember entries, may confirm through a dialog, and then
 * asks the search view model to remove the member. On success the member leaves the adapter, the
 * status view appears once the list is empty, and updateWhenRemove runs; on failure the error
 * message is toasted. Search opens a separate blacklist search activity instead of searching in
 * place.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.netease.gl.business.channel.helper.ChannelBlockUserConfirmDialogUtils
import com.netease.gl.business.channel.viewmodel.ChannelBlackMemberListVM
import com.netease.gl.business.channel.viewmodel.ChannelMemberListVM
import com.netease.gl.business.channel.viewmodel.ChannelSearchBlackMemberVM
import com.netease.gl.business.channel.viewmodel.ChannelSearchMemberVM
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.xcrash.Util

class ChannelBlackMemberListActivity : ChannelMemberListActivity() {

    override val viewModelClass: Class<out ChannelMemberListVM>
        get() = ChannelBlackMemberListVM::class.java

    override val searchViewModelClass: Class<out ChannelSearchMemberVM>
        get() = ChannelSearchBlackMemberVM::class.java

    override val pageTitle: String
        get() = Util.d("")

    /**
     * Only types 1 and 2 have a title; any other type yields an empty string.
     */
    override fun getChannelListTitle(type: Int): String {
        when (type) {
            1 -> {
                return Util.d("")
            }
            2 -> {
                return Util.d("")
            }
        }
        return ""
    }

    override fun emptyTips(): String {
        return Util.d("")
    }

    override fun onRemoveInternal(member: ChatroomMember?) {
        if(member != null && member is BlackMember) {
            // Ask for confirmation when a dialog is provided, otherwise remove directly
            ChannelBlockUserConfirmDialogUtils.getConfirmRemoveBlackDialog(this, searchMemberVM.chatroomId) {
                remove(member)
                it.dismiss()
            }?.show() ?: remove(member)
        }

    }

    fun remove(member: ChatroomMember) {
        searchMemberVM.removeMember(member) {
            if (it.isSuccess) {
                // Removed by equality from the adapter's own list, then the whole list is redrawn.
                adapter.dataList.remove(member)
                adapter.notifyDataSetChanged()

                // The status view is made visible only here, when the last member has been
                // removed.
                if (adapter.dataList.isEmpty()) {
                    binding.vStatus.visibility = View.VISIBLE
                }
                ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
                updateWhenRemove(member)
            } else {
                // Nothing is removed locally on failure; only the returned message is shown.
                ToastUtil.showToast(AppProfile.getContext(), it.message)
            }
        }
    }

    override fun onSearch() {
        ChannelBlackSearchMemberActivity.start(this, viewModel.chatroomId, viewModel.channelId)
    }

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity?, chatroomId: String?,channelId: String?) {
            if (activity != null) {
                val intent = Intent(activity, ChannelBlackMemberListActivity::class.java)
                intent.putExtra(Util.d(""), chatroomId)
                intent.putExtra(Util.d(""), channelId)
                // Request code 10012 identifies this screen's result to the calling activity.
                activity.startActivityForResult(intent, 10012)
            }
        }
    }
}
