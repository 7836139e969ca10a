/*
 * Lets the user pick chatroom members and remove them, building on the base fragment's view model,
 * which tracks the selection. Each selection change updates the done button's enabled state and
 * label with the selected count. Tapping done shows a loading dialog and asks the view model to
 * remove the selected members. When the request returns, the dialog is dismissed, and the fragment
 * either toasts and closes the activity or reports the error.
 */
package com.netease.gl.business.chatroom.fragment

import android.os.Bundle
import com.netease.gl.business.channel.fragment.ChatroomMemberSelectBaseFragment
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.xcrash.Util

class ChatroomMemberRemoveFragment : ChatroomMemberSelectBaseFragment() {

    companion object {
        /**
         * Each access builds a new fragment with an empty arguments bundle rather than returning a
         * shared one.
         */
        val instance: ChatroomMemberRemoveFragment
            get() {
                val fragment = ChatroomMemberRemoveFragment()
                fragment.arguments = Bundle()
                return fragment
            }
    }

    private fun setDelCount(count: Int) {
        val tvDone = binding.tvDone
        // A count of zero or less disables the button, so removal cannot start with nothing
        // selected.
        tvDone.isEnabled = (count > 0)
        tvDone.text = if (count <= 0) Util.d("")
        else getString(R.string.chatroom_remove_member_finish, count)
    }

    override fun initData() {
        super.initData()
        viewModel.selectChangedLd.observe(tryGetLifecycleOwner()) {
            setDelCount(viewModel.selectedList.size)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.setText(R.string.chatroom_remove_member)
        setDelCount(0)
        binding.tvDone.setOnClickListener {
            DialogMaker.showLoadingDialog(context)
            viewModel.removeMemberReq {
                DialogMaker.dismissProgressDialog()
                if (it.isSuccess) {
                    ToastUtil.showToast(context, Util.d(""))
                    finishActivity()
                } else {
                    ChatRoomManager.toastError(context, it, Util.d(""))
                }
            }
        }
    }

}
