/*
 * Runs a one-to-one chat screen with a bot on top of the base message fragment, adding a bot list
 * panel, extra input actions and checks on outgoing messages. After the activity is created it
 * registers entry with BotP2PManager and loads the bot profile. That profile sets the background,
 * the active flag and the resource icon, then starts a role lookup whose result feeds the prompt
 * getters. Event-bus handlers run on the main thread and ignore any event whose session id differs
 * from the current one. Outgoing messages pass preSendBlockMsg, and sendMessage first waits on
 * BotP2PManager.cancelQuest before handing the message to the base class.
 */
package com.netease.gl.session.botp2p.fragment

import com.netease.gl.session.botp2p.widget.DefaultBotP2PSessionCustomizationTopicButton
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.ImSdks
import com.netease.gl.business.botp2p.BotP2PManager
import com.netease.gl.business.botp2p.BotP2PMsgAddSendingEvent
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig
import com.netease.gl.coreim.event.BotP2PClickMsgRelateIssues
import com.netease.gl.coreim.event.BotP2PLastSuggestionEvent
import com.netease.gl.coreim.event.BotP2PMsgDeleteSendingEvent
import com.netease.gl.coreim.event.BotP2PMsgScrollEvent
import com.netease.gl.coreim.event.BotP2PMsgUpdateEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.botp2p.helper.ActionType
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomChatBot
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceim.net.model.ChatResourceType
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.base.actions.AudioAction
import com.netease.gl.session.base.actions.EmojiAction
import com.netease.gl.session.base.actions.VideoAction
import com.netease.gl.session.base.fragment.GodLikeMessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.base.utils.SilentHelper
import com.netease.gl.session.base.viewmodel.MessageViewModel
import com.netease.gl.session.botp2p.utlis.AIBotChatHelper
import com.netease.gl.session.botp2p.widget.BotP2PMessageListPanelEx
import com.netease.gl.session.botp2p.widget.DefaultBotP2PSessionCustomization
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 聊天Bot聊天窗口
 */
open class BotP2PMessageFragment : GodLikeMessageFragment() {

    /**
     * Bot profile cached by updateChatBotInfo; it stays null until that load emits, so
     * getChatBotSquareId returns null before then.
     */
    private var chatBotInfo: ChatRoomChatBot? = null
    /**
     * Starts true so sending works before the profile arrives; afterwards it is set from
     * info.active == true, so a null active counts as inactive.
     */
    private var isActive = true
    /**
     * Game role built in queryRole; it stays null when no account id is stored or no role comes
     * back, and getPromptGameCode then returns an empty string.
     */
    private var chatRoleEntity: ChatRoleEntity? = null

    /**
     * Created on first access and scoped to this fragment; it supplies the repo for the bot
     * profile and holds that subscription.
     */
    private val messageViewModel: MessageViewModel by lazy {
        ViewModelProviders.of(this).get(MessageViewModel::class.java)
    }

    /**
     * Reads the config entry with id 272 and shows its value as an image in aiWaterMark, but only
     * when the layout has that view and the value is non-empty.
     */
    private fun addWaterMarkView(it: View) {
        val config = Sdks.serviceConfig.configManager()
            .getConfigEntity(
                ContextProvider.globalApplication,
                272
            )
        val waterMark = it.findViewById<ImageView>(R.id.aiWaterMark)
        if (waterMark != null && !config?.value.isNullOrEmpty()) {
            GLImageLoader.build(it.context)
                .displayImage(config?.value)
                .setRequestListener(object : RequestListener<BitmapDrawable> {
                    // Returning false leaves failure handling to Glide's normal flow.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<BitmapDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: BitmapDrawable?,
                        model: Any?,
                        target: Target<BitmapDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The width is scaled to keep the aspect ratio at a 16dp height, e.g. a
                        // 200x50 bitmap gives ratio 4, so the width becomes 4 times 16dp in
                        // pixels.
                        if (resource != null) {
                            val ratio: Float = resource.intrinsicWidth.toFloat() / resource.intrinsicHeight
                            val target = (ratio * DisplayUtil.dip2px(
                                AppProfile.getContext(),
                                16f
                            )).toInt()
                            waterMark.layoutParams.width = target
                            waterMark.setImageDrawable(resource)
                        }
                        // Returning true tells Glide the resource was consumed here, which is why
                        // the drawable is set by hand above.
                        return true
                    }
                })
                .into(waterMark)
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // Rebuilds the session from the fragment arguments when page info is requested before the
        // session field is filled.
        if (messageSession == null && arguments != null) {
            messageSession = MessageSession.fromBundle(arguments)
        }
        return super.buildPageInfo()
    }

    /**
     * Applies only a non-empty msgBg, and only when the panel is the bot variant; subclasses may
     * override this.
     */
    open fun configureChatBackground(info: ChatRoomChatBot) {
        if (!info.msgBg.isNullOrEmpty()) {
            (messageListPanel as? BotP2PMessageListPanelEx)?.setChatBotPanelBackground(info.msgBg!!)
        }
    }

    override fun createMessageListPanel(
        container: Container,
        rootView: View,
        anchor: IMMessage?,
        unreadCount: Int
    ): IMessageListPanelEx {
        // The later casts to BotP2PMessageListPanelEx depend on this factory returning that type.
        return BotP2PMessageListPanelEx(container, rootView, anchor, unreadCount)
    }

    /**
     * 将链接中的占位参数替换为实际值，其中之一替换为当前会话ID
     */
    override fun getActWidgetUrl(originUrl: String?): String? {
        // A null URL yields null; when there is no session, an empty string is inserted in place
        // of the session id.
        return originUrl?.replace(Util.d(""), Util.d(""))
            ?.replace(
                Util.d(""),
                messageSession?.sessionId ?: ""
            )
    }

    /**
     * Null until the bot profile has loaded; queryRole uses it both for the setting key and for
     * the app key lookup.
     */
    fun getChatBotSquareId(): String? {
        return chatBotInfo?.squareId
    }

    /**
     * Falls back to an empty string, not null, while no role is known.
     */
    override fun getPromptGameCode(): String? {
        return chatRoleEntity?.appKey ?: ""
    }

    override fun getPromptMsgType(): String? {
        return Util.d("")
    }

    /**
     * Reads messageSession directly, so the session must already be set when this is called.
     */
    override fun getPromptReceiverId(): String? {
        return messageSession.sessionId
    }

    override fun getPromptRole(): ChatRoleEntity? {
        return chatRoleEntity
    }

    override fun getResourceTools(): MutableList<ChatResourceType> {
        // checkMessageSession runs first; if the session is still null, the list comes back empty,
        // otherwise it holds two entries for the session id.
        checkMessageSession()
        val list = arrayListOf<ChatResourceType>()
        messageSession?.let { session ->
            val sessionId = session.sessionId ?: ""
            list.add(ChatResourceType(sessionId, Util.d("")))
            list.add(ChatResourceType(sessionId, Util.d("")))
        }
        return list
    }

    /**
     * The base actions come first. Video is then always added, audio only when the session
     * supports it, and emoji only when the emoticon config enables it.
     */
    override fun initActionList(container: Container?) {
        super.initActionList(container)
        actions.add(VideoAction(isV2()))
        if (messageSession.supportAudio()) {
            actions.add(AudioAction())
        }
        if (emoticonConfig.enable) {
            actions.add(EmojiAction())
        }
    }

    /**
     * A bot session whose id is blocked by the blacklist shows a toast and refuses the send; in
     * every other case the base rules decide.
     */
    override fun isAllowSendMessage(message: IMMessage): Boolean {
        if (messageSession != null && messageSession.isBotP2P && !messageSession.sessionId.isNullOrEmpty()
            && com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.friendService()
                .isInBlackListBlock(messageSession.sessionId)
        ) {
            ToastUtil.showToast(
                activity,
                AppProfile.getContext()
                    .getString(R.string.serviceuikit_message_fragment_you_have_blacklisted_ta__please_remove_blacklist_first_)
            )
            return false
        }
        return super.isAllowSendMessage(message)
    }

    /**
     * enterChatFragment here pairs with leaveChatFragment in onDestroy; the profile load needs the
     * session parsed by the base setup.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BotP2PManager.enterChatFragment()
        updateChatBotInfo()
    }

    // 供子类在机器人信息加载完成后扩展
    open fun onChatBotInfoLoaded(chatBotInfo: ChatRoomChatBot) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is told the screen is gone, and AIBotChatHelper.clear() pairs with the
        // setChatBotInfo call in updateChatBotInfo.
        BotP2PManager.leaveChatFragment()
        AIBotChatHelper.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BotP2PMsgAddSendingEvent) {
        // Shows a sending tip on the bot panel for a message added by the manager.
        if (event.message.sessionId == messageSession.sessionId) {
            messageListPanel?.let {
                (it as? BotP2PMessageListPanelEx)?.setBotSendingTips(
                    event.message
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BotP2PClickMsgRelateIssues) {
        if (event.sessionId == messageSession.sessionId) {
            // Sends the tapped related question as text through this class's sendMessage, so it
            // also goes through the cancelQuest step.
            sendMessage(
                CustomMessageBuilder.createTextMessage(
                    event.sessionId,
                    SessionTypeEnum.Bot_P2P,
                    event.text
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BotP2PLastSuggestionEvent?) {
        if (event != null && event.sessionId != null && event.sessionId == messageSession.sessionId) {
            // Replaces the quick reply list in the more panel with the latest suggestions; events
            // with a null session id are dropped.
            morePanel?.updateRobotQuickRespondList(event.suggestions)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BotP2PMsgDeleteSendingEvent?) {
        // Removes the pending sending item from the bot panel, the opposite of the add-sending
        // handler above.
        if (event != null && event.sessionId != null && event.sessionId == messageSession.sessionId) {
            (messageListPanel as? BotP2PMessageListPanelEx)?.deleteBotSendingItem()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BotP2PMsgScrollEvent?) {
        // Unlike the other handlers, this one calls messageListPanel without a null-safe call.
        if (event != null && event.sessionId != null && event.sessionId == messageSession.sessionId) {
            //执行scrollToBottom
            messageListPanel.scrollToBottom()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BotP2PMsgUpdateEvent) {
        if (event.viewBean?.message?.sessionId == messageSession.sessionId) {
            messageListPanel?.let {
                // Only update types 1 and 2 refresh the message attachment; any other type is
                // ignored.
                when (event.type) {
                    1, 2 -> {
                        (it as? BotP2PMessageListPanelEx)?.updateMsgAttachment(event.viewBean)
                    }
                }
            }
        }
    }

    override fun onInputPanelExpand() {}

    override fun onMessageFirstLoadFinish() {
        // Starts the ice-break flow in the input layout only when the panel is a
        // MessageListPanelEx flagged as an ice-break contact and the session is a bot session.
        messageListPanel?.let { messageListPanel ->
            if (messageListPanel is MessageListPanelEx) {
                if (messageListPanel.isIceBreakContact && messageSession.isBotP2P) {
                    replyInputLayout.initIceBreakEvent()
                }
            }
        }
    }

    override fun onMessageListTouch() {
        // A touch on the list is passed to the input layout as a back press.
        replyInputLayout.handleBackPressed()
    }

    override fun onReceiveNewMessage(messages: List<IMMessage>) {
        // Only the last message of each batch is reported to the manager; an empty batch reports
        // nothing.
        messages.lastOrNull()?.let { message ->
            BotP2PManager.onReceiveLastMessage(message)
        }
    }

    override fun onSendBlockMsg(message: IMMessage?) {
        super.onSendBlockMsg(message)
        // After the base handling, the input layout gets the same back-press handling used for
        // list touches.
        replyInputLayout.handleBackPressed()
    }

    override fun onSendMsgSuccess(imMessage: IMMessage?) {
        super.onSendMsgSuccess(imMessage)
        (messageListPanel as? BotP2PMessageListPanelEx)?.hideBotMsgRelateIssues()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base view setup, because it looks up aiWaterMark in the created view
        // tree.
        addWaterMarkView(view)
    }

    override fun parseIntent() {
        super.parseIntent()
        // Quick reply taps are throttled by isFastClick, and only bot sessions send them, as text
        // through sendMessage.
        morePanel.setRobotQuickRespondClickAction { quickRespond: String ->
            if (Utils.isFastClick()) return@setRobotQuickRespondClickAction
            if (messageSession.isBotP2P) {
                this.sendMessage(
                    CustomMessageBuilder.createTextMessage(
                        messageSession,
                        quickRespond
                    )
                )
            }
        }
    }

    override fun preSendBlockMsg(message: IMMessage): IMMessage? {
        // Returning null stops the send. A silenced bot session is dropped here with no toast.
        if (messageSession.isBotP2P && SilentHelper.getInstance().isSilentAction(context, message.sessionId)) {
            return null
        }
        // Example: getIsFollow returns false, so !false is true and push is disabled; if it
        // returns null, null == true is false and the config is left unchanged.
        if (messageSession.isBotP2P
            && ImSdks.serviceUserSdk.isFollowMeCache()
                .getIsFollow(messageSession.sessionId)?.let { !it } == true
        ) {
            val config = CustomMessageConfig()
            config.enablePush = false
            message.setConfig(config)
        }
        // Sending continues through the base class only while the bot is active; otherwise an
        // unavailable toast is shown and null is returned.
        if (isActive) {
            return super.preSendBlockMsg(message)
        } else {
            ToastUtil.showToast(
                activity,
                AppProfile.getContext()
                    .getString(R.string.gl_chatbot_unavailable)
            )
        }
        return null
    }

    fun queryRole() {
        // On the IO scheduler, this reads the account id stored under a setting key built from the
        // square id and looks up the app key for the square. A role query is made only when an
        // account id exists.
        addDisposable(Rx2Creator.createObservable<RoleEntity?> {
            val setting = String.format(Util.d(""), getChatBotSquareId())
            val accountId = RepoHelper.getUInfoRepo()!!.getSettingSync(setting)
            val appKey =
                com.netease.gl.service.base.componnet.Sdks.serviceConfigSdk.appInfoManager()
                    .getAppInfoBySquareId(getChatBotSquareId())
                    ?.appKey
            if (accountId != null) {
                RepoHelper.getUInfoRepo()!!.queryRoleSync(appKey, accountId)
            } else {
                null
            }
        }
            .compose(Rx2Schedulers.observableIoToMain<RoleEntity?>())
            .subscribe { role ->
                if (role != null) {
                    // Back on the main thread, only a non-null role replaces chatRoleEntity,
                    // copying its role id, server and app key.
                    chatRoleEntity = ChatRoleEntity().apply {
                        this.role = role.roleId
                        server = role.server
                        appKey = role.appKey
                    }
                }
            }
        )
    }

    override fun sendMessage(message: IMMessage?): Boolean {
        // The base send happens only after cancelQuest emits. True sends the message, false shows
        // a retry toast and drops it, and an error still sends it.
        addDisposable(
            BotP2PManager.cancelQuest(message)
                .compose(Rx2Schedulers.observableIoToMain<Boolean>())
                .subscribe(
                    { b ->
                        if (b) {
                            super.sendMessage(message)
                        } else {
                            ToastUtil.showToast(
                                activity,
                                R.string.system_error_retry
                            )
                        }
                    },
                    {
                        super.sendMessage(message)
                    })
        )
        // Returns true at once, because the real send happens later inside the subscription.
        return true
    }

    override fun shouldCollapseInputPanel() {}

    /**
     * Enables activity widgets, whose URLs are rewritten by getActWidgetUrl.
     */
    override fun supportActWidget(): Boolean {
        return true
    }

    open fun updateChatBotInfo() {
        // Each emitted profile is handled in order: cache it, pass it to the helper, trigger the
        // greeting, apply the background, set the active flag and show the resource icon.
        val disposable = messageViewModel.userRepos?.botP2PRepo
            ?.getChatroomChatBot(messageSession.sessionId)
            ?.compose(Rx2Schedulers.observableIoToMain<ChatRoomChatBot>())
            ?.subscribe { info ->
                // 缓存机器人信息
                chatBotInfo = info
                AIBotChatHelper.setChatBotInfo(info)
                // 触发机器人问候
                BotP2PManager.triggerChatBotGreeting(
                    ActionType.DIALOG,
                    info.id
                )
                configureChatBackground(info)
                // Read later by preSendBlockMsg to allow or refuse sending.
                isActive = info.active == true
                if (info.resource == true) {
                    // 显示资源入口图标
                    (customization as? DefaultBotP2PSessionCustomization)?.let {
                        // The icon appears only with the default bot customization and when the
                        // topic layout exists in the activity; the matching topic button then gets
                        // resourceLink as its jumpUrl.
                        activity?.findViewById<View>(R.id.chatbot_topic_info_layout)
                            ?.findViewById<ImageView>(R.id.action_bar_image_view)?.let { imageView ->
                                imageView.visibility = View.VISIBLE
                                GLImageLoader.build(imageView).displayImage(info.resourceIcon)
                                    .into(imageView)
                                customization?.buttons
                                    ?.find { R.id.chatbot_topic_info_layout == it.layoutId }
                                    ?.let {
                                        (it as? DefaultBotP2PSessionCustomizationTopicButton)?.jumpUrl = info.resourceLink
                                    }
                            }
                    }
                }
                // Must come after chatBotInfo is assigned, since queryRole reads the square id
                // from it.
                queryRole()
                onChatBotInfoLoaded(info)
            }
        // The subscription is handed to the view model so it can be disposed with it.
        messageViewModel.addDispose(disposable)
    }
}
