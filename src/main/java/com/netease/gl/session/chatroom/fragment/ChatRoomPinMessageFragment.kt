package com.netease.gl.session.chatroom.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.business.bot.dialog.BotDetailDialog
import com.netease.gl.business.chatroom.utils.ChatRoomBotLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.service.ChatRoomService
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.helper.RobotHelper
import com.netease.gl.session.base.actions.CBGProductAction
import com.netease.gl.session.base.actions.EmojiAction
import com.netease.gl.session.base.actions.GameRoleCardAction
import com.netease.gl.session.base.actions.VideoAction
import com.netease.gl.session.base.fragment.GodLikeMessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.session.chatroom.viewmodel.ChatRoomMessageViewModel
import com.netease.gl.session.chatroom.widget.ChatRoomPinMessageListPanelEx
import com.netease.gl.session.team.utils.QuickEntryHelper
import com.netease.xcrash.Util

class ChatRoomPinMessageFragment : GodLikeMessageFragment() {
    private var mServerId: String? = null
    private var mChannelId: String? = null
    private var mChannel: Channel? = null
    private var mSquareId: String? = null

    companion object {
        const val TAG = ""

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val chatRoomMessageViewModel by lazy {
        ViewModelProvider((context as? ViewModelStoreOwner) ?: this)
            .get(ChatRoomMessageViewModel::class.java)
    }

    private var mSelectMode = false

    private fun checkUpdateBuildParam() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 128369, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val param = getPageParam()
        mChannel?.let {
            param?.run {
                channelId = it.channelId ?: ""
                name = it.name ?: ""
                serverId = it.serverId ?: ""
                val serverName = ChatRoomManager.getChatRoomCache(it.serverId)?.name ?: Util.d("")
                serverName.let { param.serverName = it }
                groupId = it.groupId ?: ""
                squareId = mSquareId ?: ""
                allSilence =
                    if (it.allSilence == true && ChatRoomManager.isJoinedV1V2(
                            mServerId,
                            mChannelId
                        ) && !mSelectMode
                    ) Util.d(
                        ""
                    ) else Util.d("")
                pageType = Util.d("")
            }
        }
        val cm = ChatRoomManager.getChannelManager(mServerId, mChannelId, RepoHelper.getUid())
        if (ChatRoomManager.isJoinedV1V2(mServerId, mChannelId)) {
            param?.join = Util.d("")
            param?.memberType = cm?.roleType ?: Util.d("")
        } else {
            param?.join = Util.d("")
            param?.memberType = Util.d("")
        }
        ChatRoomBotLogHelper.pageId = PageUtils.findPageId(this) ?: ""
    }

    override fun buildPageInfo(): PageViewInfo {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 128368, arrayOf(), PageViewInfo::class.java)
        if (result.isSupported) {
            return result.result as PageViewInfo
        }
        val param = ChatRoomMessagePageParam()
        return PageViewInfo(param)
    }

    private fun handleSelectMode() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 128362, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        hideAllSilenceView()
        replyInputLayout?.visibility = View.GONE

    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 128359, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        if (!mSelectMode) {
            initViewModel()
        }
    }


    private fun initViewModel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 128365, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        chatRoomMessageViewModel.channelInfoLd.observe(viewLifecycleOwner, Observer {
            mChannel = it
            checkUpdateBuildParam()
        })
    }

    fun getPageParam(): ChatRoomMessagePageParam? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 128370, arrayOf(), ChatRoomMessagePageParam::class.java)
        if (result.isSupported) {
            return result.result as ChatRoomMessagePageParam?
        }
        return this.singlePageInfo.param as? ChatRoomMessagePageParam
    }

    override fun getUnreadCountAndInit(recentContact: RecentContact?,
        container: Container,
        anchor: IMMessage?) {
        if (PatchProxy.proxy(arrayOf(recentContact, container, anchor), this, changeQuickRedirect, false, 128360, arrayOf(RecentContact::class.java, Container::class.java, IMMessage::class.java), Void.TYPE).isSupported) {
            return
        }
        Sdks.serviceIMSdk
            .chatRoomService()
            .getChatRoomUnreadMsgRecord(mServerId,
                mChannelId,
                object : RequestCallbackWrapper<ChatRoomMsgRecord?>() {
                    override fun onResult(code: Int, result: ChatRoomMsgRecord?, error: Throwable?) {
                        if (PatchProxy.proxy(arrayOf(code, result, error), this, changeQuickRedirect, false, 128374, arrayOf(Int::class.java, ChatRoomMsgRecord::class.java, Throwable::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        if (!isDestroyed) {
                            initMessageListPanel(container, anchor, result)
                        }
                    }
                })
    }

    override fun initActionList(container: Container) {
        if (PatchProxy.proxy(arrayOf(container), this, changeQuickRedirect, false, 128366, arrayOf(Container::class.java), Void.TYPE).isSupported) {
            return
        }
        super.initActionList(container)
        actions.add(VideoAction(this.isV2))
        messageSession.serverId?.let {
            val configEntityList =
                ImSdks.serviceConfigSdk.configManager()
                    .getConfigEntityList(context,
                        108)
            val squareId = ChatRoomManager.getSquareIdByServerId(it)
            val matchConfigEntity: AppConfigEntity? =
                QuickEntryHelper.getMatchConfigEntity(configEntityList, squareId)
            if (QuickEntryHelper.isConfigExtContainsId(matchConfigEntity,
                    Util.d("" ), it)) {
                actions.add(CBGProductAction(this.isV2))
            }
            if (com.netease.gl.serviceim.sdk.Sdks.serviceBaseSdk
                    .gameCardBackGroundHelper()
                    .isRoleCardActiveBySquareId(squareId)
            ) {
                actions.add(GameRoleCardAction(true, this.isV2))
            }
        }
        if (emoticonConfig.enable) {
            actions.add(EmojiAction())
        }
    }

    fun createMessageListPanel(container: Container,
        rootView: View,
        msgRecord: ChatRoomMsgRecord?): IMessageListPanelEx {
        val result = PatchProxy.proxy(arrayOf(container, rootView, msgRecord), this, changeQuickRedirect, false, 128364, arrayOf(Container::class.java, View::class.java, ChatRoomMsgRecord::class.java), IMessageListPanelEx::class.java)
        if (result.isSupported) {
            return result.result as IMessageListPanelEx
        }
        return ChatRoomPinMessageListPanelEx(mServerId,
            mChannelId,
            mChannel,
            container,
            rootView,
            mSelectMode,
            msgRecord,
            this)
    }

    fun initMessageListPanel(container: Container?,
        anchor: IMMessage?,
        msgRecord: ChatRoomMsgRecord?) {
        if (PatchProxy.proxy(arrayOf(container, anchor, msgRecord), this, changeQuickRedirect, false, 128363, arrayOf(Container::class.java, IMMessage::class.java, ChatRoomMsgRecord::class.java), Void.TYPE).isSupported) {
            return
        }
        if (messageListPanel == null) {
            messageListPanel = createMessageListPanel(container!!,
                rootView,
                msgRecord)
        } else {
            messageListPanel!!.reload(container, anchor, 0)
        }
    }

    override fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 128358, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.initView()
        chatRoomJoinVS = rootView.findViewById(R.id.vs_join_chatroom)
        rootView.findViewById<ImageView>(R.id.iv_background_special)
            ?.setImageResource(R.drawable.nim_chatroom_msg_pick_bg)
        replyInputLayout.visibility = View.GONE
    }

    override fun isCustomHandleGetMessage(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (ChatRoomManager.isJoinedV1V2(mServerId, mChannelId)) {
            initData()
        }
        EventbusUtil.register(this)
    }

    override fun onAitUserClick(message: IMMessage?, aitValue: Any?) {
        if (PatchProxy.proxy(arrayOf(message, aitValue), this, changeQuickRedirect, false, 128361, arrayOf(IMMessage::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onAitUserClick(message, aitValue)
        val aitMember = aitValue as? ChatRoomAitMember
        if (message == null || aitMember == null) {
            return
        }
        when (aitMember.clickAction) {
            Util.d("") -> {
                //不弹窗
                return
            }
            Util.d(""), Util.d("") -> {
                if (RobotHelper.isChatRoomRobot(aitMember.uid)) {
                    message.chatRoomInfo?.let {
                        BotDetailDialog.show(context!!,
                            it.serverId,
                            it.channelId,
                            aitMember.uid)
                    }
                } else {
                    if (!TextUtils.isEmpty(aitMember.uid)) {
                        NimUIKitImpl.getSessionListener()
                            .showChatRoomUserInfoDialog(context, message, aitMember.uid, false)
                    }
                }
            }
            else -> {
                ToastUtil.makeToast(context!!.applicationContext, Util.d(""))
            }
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 128357, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }


    override fun onDraftStore(recentContact: RecentContact?) {
        if (PatchProxy.proxy(arrayOf(recentContact), this, changeQuickRedirect, false, 128367, arrayOf(RecentContact::class.java), Void.TYPE).isSupported) {
            return
        }
        recentContact?.let {
            ChatRoomManager.updateChatRoomDraft(mChannelId, it)
            ChatRoomService.getInstance()
                .notifyChatRoomDraftChange(Triple(mServerId, mChannelId, it))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf(hidden), this, changeQuickRedirect, false, 128356, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        if (!hidden) {
            messageListPanel?.let { mlp -> panelActionContainer?.let { mlp.reload(it, null, 0) } }
        }
    }

    override fun parseIntent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 128355, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.parseIntent()
        arguments?.let {
            mServerId = it.getString(Util.d(""))
            mChannelId = it.getString(Util.d(""))
            mSquareId = it.getString(Util.d(""))
            mSelectMode = it.getBoolean(Util.d(
                ""))
        }
        if (TextUtils.isEmpty(mSquareId)) {
            val chatRoom = ChatRoomManager.findJoinedChatRoom(mServerId)
            mSquareId = chatRoom?.squareId
        }
        if (!TextUtils.isEmpty(mServerId) && !TextUtils.isEmpty(mChannelId)) {
            if (mSelectMode) {
                handleSelectMode()
            }
        }
    }
}
