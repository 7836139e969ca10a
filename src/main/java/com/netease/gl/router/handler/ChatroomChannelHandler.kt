/*
 * Handles router action type 89 by entering a chat room channel after a chain of checks. It stops
 * with a toast when there is no network, and sends a user who is not logged in to the login
 * screen. Otherwise it shows a loading dialog and asks ChannelAvailabilityHelper whether the
 * channel id from the params is available. An available channel leads to a share-info request,
 * which map pairs with a synchronous channel-info lookup, and onChannelInfo then shows a blacklist
 * toast, posts a SpecificChatroomEvent or shows an unsupported toast. The single disposable field
 * holds whichever request is pending, and the finishing callbacks dispose it and set it to null.
 */
package com.netease.gl.router.handler

import android.content.Context

import com.netease.gl.app.Sdks
import com.netease.gl.business.chatroom.utils.ChannelAvailabilityHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.event.chatroom.SpecificChatroomEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

/**
 * 检查频道可用性，查询房间与频道信息后进入聊天室频道的路由
 */
class ChatroomChannelHandler:AbsRouterHandler() {

    /**
     * Holds the pending subscription, first the availability check and then the share-info
     * request; it is set back to null when a callback finishes the chain.
     */
    var disposable: Disposable? = null

    override fun actionType(): Int = 89

    override fun handle(context: Context?, params: GlRouterParams) {
        // A repeated route call cancels the chain that is still running, so callbacks from an
        // earlier channel cannot fire after the new one starts.
        disposable?.run { if (!this.isDisposed) this.dispose() }
        if (!NetworkUtil.isNetAvailable(context)) {
            ToastUtil.showToast(context, Util.d(""))
            return
        }
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
            return
        }
        val channelId = params.value

        // This throws instead of showing a toast when no chatroom repository exists, and it runs
        // only after the network and login checks have passed.
        val chatroomRepo = RepoHelper.getChatroomRepo()
            ?: throw IllegalStateException(Util.d(""))

        DialogMaker.showLoadingDialog(context)
        disposable = ChannelAvailabilityHelper.checkChannelAvailability(channelId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                { available -> onAvailabilityChecked(context, this, chatroomRepo, channelId, available) },
                { throwable ->
                    onAvailabilityError(this, throwable)
                })
    }

    private fun onAvailabilityChecked(
        context: Context?,
        handler: ChatroomChannelHandler,
        chatroomRepo: ChatroomRepo,
        channelId: String?,
        channelAvailable: Boolean
    ) {
        if (!channelAvailable) {
            // 房间不可用，提示
            DialogMaker.dismissProgressDialog()
            ToastUtil.showToast(context, Util.d(""))
            // Releases the finished availability subscription so that a later handle call finds
            // nothing to dispose.
            handler.disposable?.dispose()
            handler.disposable = null
            return
        }

        // 查询房间信息
        DialogMaker.showLoadingDialog(context)
        // Replaces the availability subscription, which has already delivered its value, with the
        // share-info request.
        handler.disposable =
            chatroomRepo.getChatroomShareInfo(null, channelId)
                .map { buildChatroomPair(chatroomRepo, channelId, it) }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                    { onChannelInfo(context, handler, it) },
                    { onChannelInfoError(handler, it) })
    }

    private fun buildChatroomPair(
        chatroomRepo: ChatroomRepo,
        channelId: String?,
        glResult: GLResult<Pair<Chatroom, Channel?>>
    ): Pair<Chatroom?, GLResult<Pair<Channel, List<ChatroomMember>>>> {
        // The chatroom is null when the share-info result has no specific payload, and
        // onChannelInfo then takes the version-not-supported branch.
        val chatroom = glResult.specific?.first

        // The channel id must be non-null here; a null id throws inside map, and the error reaches
        // onChannelInfoError.
        val channelInfo = chatroomRepo.getChannelInfoSync(channelId!!)
        return Pair(chatroom, channelInfo)
    }

    private fun onChannelInfo(
        context: Context?,
        handler: ChatroomChannelHandler,
        chatroomPair: Pair<Chatroom?, GLResult<Pair<Channel, List<ChatroomMember>>>>
    ) {
        DialogMaker.dismissProgressDialog()
        val chatroom = chatroomPair.first
        val result = chatroomPair.second
        // The chatroom is added to the preview cache before any of the checks below, so it is
        // cached even when entry is then refused.
        chatroom?.let { ChatRoomManager.getPreviewChatRoom().addCache(it) }
        if (chatroom != null && chatroom.serverTypeSupport()
        ) {
            chatroomPair.second.specific?.first?.run {
                // Only a successful channel result leads to an action; a failed result ends the
                // flow with the dialog dismissed and no toast.
                if (result.isSuccess() && this != null) {
                    // A blacklisted member gets a toast. Otherwise the channel type decides
                    // between posting SpecificChatroomEvent with this channel's id and showing a
                    // toast.
                    if (this.meIsBlackMember == true) {
                        ToastUtil.showToast(context, Util.d(""))
                    } else if (this.isSupportType()) {
                        SpecificChatroomEvent(chatroom, this.channelId).apply {
                            OrderEventHelper.getInstance().toDo(this, Util.d(""), Util.d(""))
                        }

                    } else {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                }
            }
            handler.disposable?.dispose()
            handler.disposable = null
            return
        } else {
            // This branch covers both a null chatroom and a server type that is not supported.
            ChatRoomManager.toastVersionNotSupport(context)

        }

    }

    private fun onChannelInfoError(handler: ChatroomChannelHandler, throwable: Throwable) {
        DialogMaker.dismissProgressDialog()
        throwable.printStackTrace()
        handler.disposable?.dispose()
        handler.disposable = null
    }

    /**
     * Same cleanup as onChannelInfoError, used when the availability check itself fails: dismiss
     * the dialog, print the stack trace and release the subscription.
     */
    private fun onAvailabilityError(handler: ChatroomChannelHandler, throwable: Throwable) {
        DialogMaker.dismissProgressDialog()
        throwable.printStackTrace()
        handler.disposable?.dispose()
        handler.disposable = null
    }
}
