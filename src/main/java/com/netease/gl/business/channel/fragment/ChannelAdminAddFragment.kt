/*
 * Adds chatroom admins from a member-selection screen; the base fragment supplies the list,
 * binding and view model. Selection changes from the view model set the done button's state and
 * label. Tapping the button sends the add-admin request behind a loading dialog, then either
 * finishes the activity or shows the error.
 */
package com.netease.gl.business.channel.fragment

import android.os.Bundle

import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.xcrash.Util

class ChannelAdminAddFragment : ChatroomMemberSelectBaseFragment() {

    companion object{
        fun getInstance(): ChannelAdminAddFragment {
            return ChannelAdminAddFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getViewModelClass(): Class<out ChatroomMemberBaseVM> = ChatroomMemberBaseVM::class.java

    /**
     * The button is enabled only while at least one member is selected. For count 3 the label is
     * chatroom_add_admin_btn formatted with 3; zero or less uses a fixed label.
     */
    private fun setAddCount(count:Int) {
        binding.tvDone.run {
            isEnabled = count > 0
            text = if (count <= 0) {
                Util.d("")
            } else {
                getString(R.string.chatroom_add_admin_btn, count)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.setText(R.string.chatroom_add_admin)
        // Starts in the disabled, empty-selection state before any selection event arrives.
        setAddCount(0)
        binding.tvDone.setOnClickListener {
            DialogMaker.showLoadingDialog(context)
            viewModel.sendAddAdminReq { result ->
                DialogMaker.dismissProgressDialog()
                if (result.isSuccess) {
                    ToastUtil.showToast(context, Util.d(""))
                    finishActivity()
                } else {
                    ChatRoomManager.toastError(context, result, Util.d(""))
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Each selectChangedLd emission re-reads selectedList.size, so the label follows every
        // select and deselect.
        viewModel.selectChangedLd.observe(tryGetLifecycleOwner()) {
            setAddCount(viewModel.selectedList.size)
        }
    }
}
