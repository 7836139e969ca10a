/*
 * Handles a tap on the header's share action. With a non-empty id, it shows a loading dialog and
 * queries the user's own info for that id on the IO thread. The result and id go to the holder's
 * onShare on the main thread, while a failure closes the dialog and shows a toast. A null or empty
 * id only shows a toast, and the detail-button click is logged in every case.
 */
package com.netease.gl.business.home.adapter

import android.view.View
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.xcrash.Util

class HeaderClickListener(
    private val data: String?,
    private val holder: ChatroomMessageAdapter.HeaderHolder,
    private val adapter: ChatroomMessageAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (data != null && data.isNotEmpty()) {
            DialogMaker.showLoadingDialog(holder.context)
            RepoHelper.getUserRepos()
                ?.getChatroomRepo()
                ?.queryMyInfo(data)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(
                    {
                        holder.onShare(it, data)
                    }, {
                        DialogMaker.dismissProgressDialog()
                        ToastUtil.showToast(holder.context, Util.d(""))
                        it.printStackTrace()
                    }
                )
        } else {
            ToastUtil.showToast(holder.context, Util.d(""))
        }

        // The log uses the parent fragment's page when the adapter's fragment is nested in one.
        val parentPageId = adapter.fragment.parentFragment ?: adapter.fragment
        ChatRoomLogHelper.clk_chat_room_detail_button(PageUtils.findPageId(parentPageId), Util.d(""))
    }
}
