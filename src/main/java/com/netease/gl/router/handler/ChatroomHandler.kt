/*
 * Opens a chatroom for a router action. It first checks the repository, the network and the target
 * id, and reads optional JSON extras. The Chatroom comes from a local lookup, or else from an
 * asynchronous detail request shown behind a loading dialog. handleChatRoom checks that the server
 * type is supported and that the server id is not blank; when a channel id is given, it waits for
 * a channel availability check. proceedToChatRoom then either opens an H5 container page or caches
 * the room and posts a page checkout event. The single disposable field holds whichever request is
 * pending, each handle call disposes it first, and every callback clears it.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.GLActivityManager
import com.netease.gl.business.chatroom.utils.ChannelAvailabilityHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.activity.ChatH5ContainerActivity
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class ChatroomHandler : AbsRouterHandler() {
    /**
     * Holds at most one pending subscription; handleChatRoom overwrites it with the channel check
     * while the detail request's callback is still running.
     */
    var disposable: Disposable? = null
    override fun actionType(): Int {
        return 88
    }

    override fun handle(context: Context?, parseResult: GlRouterParams) {
        // Cancels a request left from an earlier route so its callbacks cannot open a room after
        // this one.
        if (disposable != null) {
            if (!disposable!!.isDisposed()) {
                disposable!!.dispose()
            }
        }

        val chatroomRepo = RepoHelper.getChatroomRepo()

        if(null == chatroomRepo) {
            // A missing repository is thrown as an error, unlike the offline and missing-id cases,
            // which only toast or return silently.
            throw IllegalStateException(Util.d(""))
        }

        if (!NetworkUtil.isNetAvailable(context)) {
            ToastUtil.showToast(context, Util.d(""))
            return
        }

        val serverId = parseResult.getValue()
        if (null == serverId) {
            return
        }

        // Each extra is read with a safe cast, so a value of the wrong type becomes null, or false
        // for autoJoin, instead of throwing.
        val params = JsonUtil.fromJson(parseResult.getExtStr(), Map::class.java)
        val channelId = if (null == params) null else params.get(Util.d("")) as? String
        var squareId = if (null == params) null else params.get(Util.d("")) as? String
        val url = if (null == params) null else params.get(Util.d("")) as? String
        val autoJoin = if (null == params) false else params.get(Util.d("")) as? Boolean ?: false
        val isshowSquare = if (null == params) null else params.get(Util.d("")) as? Boolean
        //确保该属性生效
        if (isshowSquare == true) {
            // An empty squareId fails the isNullOrBlank test in proceedToChatRoom, so a shown
            // square never sends the event toSquare.
            squareId = ""
        }
        val type = if (null == params) null else params.get(Util.d("")) as? String
        // A locally known room skips the network request and the loading dialog.
        val chatRoom = ChatRoomManager.getChatRoomById(serverId)
        if (null == chatRoom) {
            DialogMaker.showLoadingDialog(context)

            disposable = chatroomRepo.getChatroomDetail(serverId)
                    .compose(Rx2Schedulers.observableIoToMain<GLResult<Chatroom>>())
                    .subscribe(
                            { result ->
                                DialogMaker.dismissProgressDialog()
                                // result.specific may be null, and handleChatRoom then returns
                                // without any feedback.
                                handleChatRoom(result.specific, channelId, squareId, url, autoJoin, type)
                                disposable?.dispose()
                                disposable = null
                            },
                            { throwable ->
                                throwable.printStackTrace()
                                DialogMaker.dismissProgressDialog()
                                // Every failure is reported with the unknown-code "not exist"
                                // toast.
                                ChatRoomManager.toastChatroomNotExist(GLProtoResult.UNKNOWN)
                                disposable?.dispose()
                                disposable = null
                            }
                    )

        }else{
            handleChatRoom(chatRoom, channelId, squareId, url, autoJoin, type)
        }
    }


    private fun handleChatRoom(chatRoom: Chatroom?, channelId: String?, squareId: String?, url: String?, autoJoin: Boolean, type: String?) {
        if(null == chatRoom) {
            return
        }


        // Without an app context, an unsupported room stops silently.
        if (!chatRoom.serverTypeSupport()) {
            val context = AppProfile.getContext()
            if (null == context) {
                return
            }
            ChatRoomManager.toastVersionNotSupport(context)
            return
        }

        val serverId = chatRoom.serverId
        if (serverId.isBlank()) {
            ChatRoomManager.toastChatroomNotExist(GLProtoResult.UNKNOWN)
            return
        }

        if (channelId.isNullOrEmpty()) {
            proceedToChatRoom(chatRoom, channelId, squareId, url, autoJoin, type)
        } else {
            // Only non-empty channel ids are checked; otherwise the flow goes straight on.
            disposable = ChannelAvailabilityHelper.checkChannelAvailability(channelId)
                    .compose(Rx2Schedulers.observableIoToMain<Boolean>())
                    .subscribe(
                            { b ->
                                val available = b as Boolean
                                if (!available) {
                                    // Returning here leaves disposable set until the next handle
                                    // call disposes it.
                                    val context = AppProfile.getContext() ?: return@subscribe
                                    ToastUtil.showToast(context, Util.d(""))
                                    disposable?.dispose()
                                    disposable = null
                                } else {
                                    proceedToChatRoom(chatRoom, channelId, squareId, url, autoJoin, type)
                                    disposable?.dispose()
                                    disposable = null
                                }
                            },
                            { throwable ->
                                throwable.printStackTrace()
                                // A failed check does not block entry; the room opens as if the
                                // channel were available.
                                proceedToChatRoom(chatRoom, channelId, squareId, url, autoJoin, type)
                                disposable?.dispose()
                                disposable = null
                            }
                    )
        }
    }

    private fun proceedToChatRoom(chatRoom: Chatroom, channelId: String?, squareId: String?, url: String?, autoJoin: Boolean, type: String?) {

        //IM2.0特化处理
        if (Sdks.serviceConfig.abtestHelper().isIMV2() && channelId.isNullOrEmpty()) {
            // With IM v2 and no channel, a web page opens instead of the native room, and
            // squareId, url, autoJoin and type are unused.
            val sId =chatRoom.squareId
            val square = com.netease.gl.compfeed.component.Sdks.serviceFeedSdk.squareCache().getSquare(sId)
            val squareName = square?.name

            // The base URL depends on whether the build is a test build.
            val bubbleUrl = if(Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
            // The square name is appended only when the square cache holds a name; on a cache miss
            // the bare base URL is used.
            val newUrl = if(squareName.isNullOrEmpty()) bubbleUrl else bubbleUrl + Util.d("") + squareName
            val curActivity = GLActivityManager.getInstance().currentActivity
            var title = Util.d("")
            ChatH5ContainerActivity.start(curActivity, newUrl, title)
            return
        }

        // The room is cached for preview before the checkout event is posted.
        ChatRoomManager.getPreviewChatRoom().addCache(chatRoom)

        val event = ChatroomPageCheckoutEvent(chatRoom, channelId, squareId, url, autoJoin)
        // The event targets the square when type is empty or equal to the one fixed value and
        // squareId holds non-blank text; for example, type null with squareId "12" calls toSquare,
        // while a shown square ("" squareId) skips it.
        if ((type.isNullOrEmpty() || type == Util.d("")) && !squareId.isNullOrBlank()) {
            event.toSquare()
        }
        // The event is handed to OrderEventHelper with two fixed string arguments.
        OrderEventHelper.getInstance().toDo(event, Util.d(""), Util.d(""))
    }

}
