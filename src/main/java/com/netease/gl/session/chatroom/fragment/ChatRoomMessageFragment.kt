package com.netease.gl.session.chatroom.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.business.ait.ChatRoomAitManager
import com.netease.gl.business.bot.ui.QuickInstructionContainer
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.bot.BotCmd
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.chatroom.viewmodel.ChatRoomMessageViewModel

/**
 * 聊天室频道会话页：会话内容由 MessageFragment 承载，这里管聊天室的加入、全员禁言、频道信息与机器人快捷指令。
 * sessionId 为 serverId 与 channelId 拼成（ChatRoomManager.getSessionId）。
 */
open class ChatRoomMessageFragment : MessageFragment() {

    var mServerId: String? = null
    var mChannelId: String? = null
    var mChatRoomInfo: Chatroom? = null
    var mChannel: Channel? = null
    var mJoinChatRoomLayout: View? = null

    private var chatRoomMessageViewModel: ChatRoomMessageViewModel? = null
    private var quickInstructionContainer: QuickInstructionContainer? = null

    /** 快捷指令面板随输入框高度摆放 */
    val onChatInputWidgetGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val input = replyInputLayout ?: return@OnGlobalLayoutListener
        quickInstructionContainer?.setContentHeight(input.top, false)
    }

    fun getChatRoomMessageViewModel(): ChatRoomMessageViewModel {
        return chatRoomMessageViewModel
            ?: ViewModelProvider(this).get(ChatRoomMessageViewModel::class.java).also { chatRoomMessageViewModel = it }
    }

    override fun initView() {
        super.initView()
        chatRoomJoinVS = rootView.findViewById(R.id.vs_join_chatroom)
    }

    override fun parseIntent() {
        super.parseIntent()
        val sessionId: String? = messageSession?.sessionId
        mServerId = ChatRoomManager.getServerId(sessionId)
        mChannelId = ChatRoomManager.getChannelId(sessionId)
    }

    override fun initAitManager() {
        val manager = ChatRoomAitManager(requireContext(), mServerId, mChannelId)
        replyInputLayout?.editText?.addTextChangedListener(manager)
        replyInputLayout?.let { manager.setTextChangeListener(it) }
        aitManager = manager
    }

    override fun loadDataOnActivityCreated() {
        super.loadDataOnActivityCreated()
        val vm = getChatRoomMessageViewModel()
        vm.getChatRoomInfoLd().observe(viewLifecycleOwner) {
            mChatRoomInfo = it
        }
        vm.getChannelInfoLd().observe(viewLifecycleOwner) {
            mChannel = it
            if (!TextUtils.isEmpty(it?.name)) {
                activity?.title = it?.name
            }
            checkAllSilence()
        }
        checkJoinedChatRoom()
        if (isJoined()) {
            initData()
        }
    }

    /** 未加入时显示加入条，点击后加入聊天室 */
    open fun checkJoinedChatRoom() {
        if (isJoined()) {
            setJoinLayoutStatus(true)
            return
        }
        if (mJoinChatRoomLayout == null) {
            mJoinChatRoomLayout = chatRoomJoinVS?.inflate()
        }
        setJoinLayoutStatus(false)
        mJoinChatRoomLayout?.findViewById<TextView>(R.id.tv_join_chatroom)?.setOnClickListener {
            mServerId?.let { sId -> getChatRoomMessageViewModel().joinChatRoom(sId) }
            ChatRoomLogHelper.clkChatRoomEnter(PageUtils.findPageId(this@ChatRoomMessageFragment))
        }
        getChatRoomMessageViewModel().getJoinChatRoomLd().observe(viewLifecycleOwner) { r ->
            if (r == null) return@observe
            if (r.isSuccess()) {
                ToastUtil.showToast(context, getString(R.string.chat_room_join_success))
                setJoinLayoutStatus(true)
                checkAllSilence()
                initData()
                firstIntoChannelSinceJoinChatRoom()
            } else if (!TextUtils.isEmpty(r.message)) {
                ToastUtil.showToast(context, r.message)
            }
        }
    }

    open fun isJoined(): Boolean = ChatRoomManager.isChatRoomJoined(mServerId)

    fun setJoinLayoutStatus(joined: Boolean) {
        mJoinChatRoomLayout?.visibility = if (joined) View.GONE else View.VISIBLE
        replyInputLayout?.visibility = if (joined) View.VISIBLE else View.GONE
    }

    /** 频道全员禁言且自己不是频道管理员时收起输入框 */
    fun checkAllSilence() {
        val silence = mChannel?.allSilence == true
        if (silence && !ChatRoomManager.isChannelManager(mServerId, mChannelId, RepoHelper.getUid())) {
            showAllSilenceView()
        } else {
            hideAllSilenceView()
        }
    }

    /** 聊天室、频道、公告、黑名单与机器人资料 */
    fun initData() {
        val vm = getChatRoomMessageViewModel()
        vm.getChatRoomInfo(mServerId)
        vm.requestChannelInfo(mChannelId)
        vm.getChannelAnnouncement(mChannelId, mServerId)
        vm.requestBlackListMember(mServerId, mChannelId)
        vm.checkNewPinMsg(mServerId, mChannelId)
        vm.requestBotProfileList(mServerId)
    }

    /** 刚加入频道：重新拉取消息列表 */
    fun firstIntoChannelSinceJoinChatRoom() {
        refreshMessageList()
    }

    /** 成员身份有变（禁言、管理员等）：重新拉取聊天室与频道信息 */
    fun checkUpdateBuildParam() {
        val vm = getChatRoomMessageViewModel()
        vm.getChatRoomInfo(mServerId)
        vm.requestChannelInfo(mChannelId)
    }

    /** 在输入框里 @ 机器人 */
    fun insertAitBotNameNew(botId: String?, name: String?) {
        (aitManager as? ChatRoomAitManager)?.insertAitBot(botId, name)
    }

    /** @ 机器人并填入快捷指令 */
    fun insertQuickInstruction(botId: String?, instruction: BotCmd) {
        val manager = aitManager as? ChatRoomAitManager ?: return
        if (manager.insertAitBot(botId, quickInstructionBotName)) {
            manager.insertAitBotQuickInstruction(botId, instruction, replyInputLayout?.editText?.selectionEnd ?: 0)
        }
        closeBotQuickInstructionContainer(false)
    }

    private var quickInstructionBotName: String? = null

    /** 打开机器人的快捷指令面板 */
    fun openQuickInstruction(botId: String) {
        val serverId = mServerId ?: return
        addDisposable(
            getChatRoomMessageViewModel().requestBotProfile(serverId, mChannelId, botId)
                .map { it[0] ?: throw NoSuchElementException(botId) }
                .flatMap(ChatRoomMessageFragmentOpenQuickInstructionMapper)
                .subscribe({ profile ->
                    val container = quickInstructionContainer ?: QuickInstructionContainer(requireContext(), null, 0, 0).also {
                        it.hostFragment = this
                        it.chatRoomMessageViewModel = getChatRoomMessageViewModel()
                        (rootView as? ViewGroup)?.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        quickInstructionContainer = it
                    }
                    quickInstructionBotName = profile.meta?.name
                    container.onDismissListener = ChatRoomMessageFragmentOpenQuickInstructionDismissListener(this)
                    replyInputLayout?.onChatInputActionListener = ChatRoomMessageFragmentOpenQuickInstructionActionListener(this)
                    replyInputLayout?.viewTreeObserver?.addOnGlobalLayoutListener(onChatInputWidgetGlobalLayoutListener)
                    container.setBot(profile)
                    container.show(true)
                }, { e ->
                    // A missing bot carries only its id as the message, which is not shown.
                    if (e !is NoSuchElementException && !TextUtils.isEmpty(e.message)) {
                        ToastUtil.showToast(context, e.message)
                    }
                })
        )
    }

    fun closeBotQuickInstructionContainer(isAnim: Boolean) {
        replyInputLayout?.onChatInputActionListener = null
        quickInstructionContainer?.hide(isAnim)
    }

    override fun onDestroyView() {
        replyInputLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(onChatInputWidgetGlobalLayoutListener)
        super.onDestroyView()
    }
}
