/*
 * Adds users to a chatroom block list from a member-selection screen that shows a bottom list of
 * chosen users and allows at most 20 selections. Selection events from the view model drive the
 * done button. Tapping it shows a confirm dialog, and the user's choice there decides whether the
 * block covers all channels. If no dialog is returned, it blocks in this channel only. On success
 * the activity finishes with RESULT_OK set; on failure the server's message is toasted.
 */
package com.netease.gl.business.channel.fragment

import android.app.Activity
import android.os.Bundle

import com.netease.gl.business.channel.helper.ChannelBlockUserConfirmDialogUtils
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.xcrash.Util

class ChannelBlackUserAddFragment : ChatroomMemberSelectBaseFragment() {

    companion object {
        fun getInstance(): ChannelBlackUserAddFragment {
            return ChannelBlackUserAddFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getViewModelClass(): Class<out ChatroomMemberBaseVM> = ChatroomMemberBaseVM::class.java

    override fun hasBottomSelectList(): Boolean {
        return true
    }

    private fun setAddCount(count: Int) {
        binding.tvDone.run {
            isEnabled = count > 0
            text = if (count <= 0) {
                Util.d("")
            } else {
                getString(R.string.chatroom_add_admin_btn, count)
            }
        }
    }

    /**
     * Shows a loading dialog and sends the request through the view model, dismissing the dialog
     * in the callback before branching on the result; allChannel true extends the block beyond
     * this chatroom.
     */
    fun addBlack(allChannel: Boolean) {
        DialogMaker.showLoadingDialog(context)
        viewModel.sendAddBlackUserReq(allChannel) { result ->
            DialogMaker.dismissProgressDialog()
            if (result.isSuccess) {
                ToastUtil.showToast(context, Util.d(""))
                activity?.setResult(Activity.RESULT_OK)
                finishActivity()
            } else {
                ToastUtil.showToast(AppProfile.getContext(), result.message)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.text = Util.d("")
        setAddCount(0)
        binding.tvDone.setOnClickListener {
            // If getConfirmAddBlackDialog returns null, the elvis operator falls through to
            // addBlack(false), so the request still goes out for this channel; otherwise nothing
            // is sent until the user picks in the dialog.
            ChannelBlockUserConfirmDialogUtils.getConfirmAddBlackDialog(
                requireActivity(),
                viewModel.chatroomId
            ) { dialog, type ->
                // type 2 blocks the user in all channels
                addBlack(type == 2)
                dialog.dismiss()
            }?.show() ?: addBlack(false)
        }
    }

    override fun initData() {
        super.initData()
        // Recomputes the button from selectedList.size on every selection change.
        viewModel.selectChangedLd.observe(tryGetLifecycleOwner()) {
            setAddCount(viewModel.selectedList.size)
        }
    }

    /**
     * Sets the selection limit to 20 members.
     */
    override fun limitSelectCount() = 20
}
