/*
 * Lets the user pick up to 20 chatroom members and mute them through a mute-time dialog. Each
 * selection change in the view model recounts the selection and updates the done button's label
 * and enabled state through setAddCount. Tapping done opens ChatroomMuteTimeDialog with the
 * chatroom, channel and square ids and a copy of the current selection. On success the activity is
 * finished with RESULT_OK.
 */
package com.netease.gl.business.channel.fragment

import android.app.Activity
import android.os.Bundle
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.dialog.ChatroomMuteTimeDialog
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util

class ChannelMuteUserAddFragment : ChatroomMemberSelectBaseFragment() {


    companion object {
        fun getInstance(): ChannelMuteUserAddFragment {
            val fragment = ChannelMuteUserAddFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun getViewModelClass(): Class<ChatroomMemberBaseVM> {
        return ChatroomMemberBaseVM::class.java
    }

    /**
     * Upper bound on how many members can be selected at once, handed to the base fragment.
     */
    override fun limitSelectCount(): Int {
        return 20
    }

    override fun hasBottomSelectList(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // The emitted value is ignored; each change recounts selectedList, so both additions and
        // removals update the button.
        viewModel.selectChangedLd.observe(tryGetLifecycleOwner()) {
            setAddCount(viewModel.selectedList.size)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.text = Util.d("")
        // Starts from zero so the button is disabled before any member is picked.
        setAddCount(0)
        binding.tvDone.setOnClickListener {
            context?.let {
                // The dialog gets a list copy, so later edits to selectedList don't change the
                // members being muted.
                ChatroomMuteTimeDialog(it).setResultCallback(object : ChatroomMuteTimeDialog.Callback {
                    override fun onCommit() {
                        // Each outcome callback below dismisses this loading dialog.
                        DialogMaker.showLoadingDialog(it)
                    }

                    override fun onCommitSuccess(isServer: Boolean, timeMinutes: Int) {
                        DialogMaker.dismissProgressDialog()
                        ToastUtil.showToast(it, Util.d(""))
                        // Reports success to the caller before the screen closes.
                        activity?.setResult(Activity.RESULT_OK)
                        finishActivity()
                    }

                    override fun onFailed(result: GLProtoResult?) {
                        DialogMaker.dismissProgressDialog()
                        GlToastUtil.toastGLResult(it, result)
                    }

                }).show(
                    ChatRoomManager.isServerManager(viewModel.chatroomId, RepoHelper.getUid()),
                    viewModel.chatroomId,
                    viewModel.channelId,
                    viewModel.squareId,
                    viewModel.selectedList.toList()
                )
            }
        }
    }

    /**
     * Enabled only for a positive count. For example, 3 formats chatroom_add_admin_btn with 3,
     * while 0 or less disables the button and uses the fixed label instead.
     */
    private fun setAddCount(count: Int) {
        binding.tvDone.run {
            isEnabled = count > 0
            text = if (count <= 0) Util.d("") else getString(R.string.chatroom_add_admin_btn, count)
        }
    }
}
