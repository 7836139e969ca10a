/*
 * Runs the chat screen for talking to an AI pet bot, on top of the shared message fragment. Text
 * messages and random-topic messages go to AIPetChatManager.requestConversation, and every other
 * message goes through the parent's send path. Main-thread EventBus handlers ignore events for
 * other sessions and pass the rest to the list panel, cast to AiPetMessageListPanelEx where its
 * extra methods are needed. Random topics are fetched from the bot repository with the last
 * sequence number, which is cached per bot and user in the IM config store. The fragment reports
 * entering in onActivityCreated and leaving in onDestroy to AIPetChatManager.
 */
package com.netease.gl.session.aipet.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.netease.gl.business.pet.AIPetChatManager
import com.netease.gl.business.pet.AiPetMsgAddSendingEvent
import com.netease.gl.coreim.chat.common.attach.AiPetRandomTopicAttachment
import com.netease.gl.coreim.chat.common.attach.AiPetTextAndSuggestionAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.event.AiPetMsgDeleteSendingEvent
import com.netease.gl.coreim.event.AiPetMsgScrollEvent
import com.netease.gl.coreim.event.AiPetMsgUpdateEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.aipet.AiPetData
import com.netease.gl.session.aipet.AiPetDmLog
import com.netease.gl.session.aipet.AiPetMockMessageHelper
import com.netease.gl.session.aipet.widget.AiPetMessageListPanelEx
import com.netease.gl.session.base.actions.AudioAction
import com.netease.gl.session.base.actions.EmojiAction
import com.netease.gl.session.base.actions.VideoAction
import com.netease.gl.session.base.fragment.ChatExpFromParam
import com.netease.gl.session.base.fragment.GodLikeMessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.session.base.viewmodel.MessageViewModel
import com.netease.gl.session.team.widget.quickentry.AiPetQuickEntryType
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class AiPetMessageFragment : GodLikeMessageFragment() {
    /**
     * Fragment-scoped view model, created lazily on first access, which happens in
     * onActivityCreated.
     */
    private val messageViewModelDelegate by lazy<MessageViewModel> {
        ViewModelProviders.of(this).get(MessageViewModel::class.java)
    }

    private fun getMessageViewModel(): MessageViewModel = messageViewModelDelegate

    /**
     * Gets initData in onActivityCreated; initView sets its hostFragment and hands it to the
     * quick-entry container.
     */
    private val aiPetQuickEntryType = AiPetQuickEntryType()

    /**
     * Blocked sends go to sendAiPetMessage, which calls super.onSendBlockMsg only for messages
     * that are not AI-pet ones.
     */
    override fun onSendBlockMsg(message: IMMessage?) {
        sendAiPetMessage(message)
    }

    override fun parseIntent() {
        super.parseIntent()
    }

    override fun buildPageInfo(): PageViewInfo {
        // messageSession can still be null here, so it is rebuilt from the arguments bundle to let
        // the page info carry the session id.
        if (messageSession == null && arguments != null) {
            messageSession = MessageSession.fromBundle(arguments)
        }

        // Without a session, the parent's page info is used and the AI-pet fields are left out.
        if (messageSession == null) {
            return super.buildPageInfo()
        } else {
            val jsonObject = JsonObject().apply {
                addProperty(Util.d(""), messageSession.sessionId)
                addProperty(Util.d(""), AiPetDmLog.getSquareId())
                addProperty(Util.d(""), AIPetChatManager.dmLogSessionId)
                // Picks one of two flag values, depending on whether the session id is in the set
                // of followed uids.
                addProperty(Util.d(""), if (com.netease.gl.service.base.componnet.Sdks.serviceUserSdk.followUidsNotifyHelper().followedUid.contains(messageSession.sessionId)) Util.d("") else Util.d(""))
                addProperty(Util.d(""), Util.d(""))
                addProperty(Util.d(""), logValueExpFrom)
            }

            return PageViewInfo(ChatExpFromParam(Util.d(""), jsonObject))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Asks for fresh AI pet data for this session through the view model's user repository.
        AiPetData.requestUpDateAiPetData(messageSession.sessionId, getMessageViewModel().userRepos)
        AIPetChatManager.enterChatFragment()
        aiPetQuickEntryType.initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with enterChatFragment in onActivityCreated.
        AIPetChatManager.leaveChatFragment()
    }

    override fun isAllowSendMessage(message: IMMessage): Boolean {
        return super.isAllowSendMessage(message)
    }

    override fun initActionList(container: Container?) {
        super.initActionList(container)
        // The video action is always added, while audio and emoji depend on the session and the
        // emoticon config.
        actions.add(VideoAction(isV2))

        if (messageSession.supportAudio()) {
            actions.add(AudioAction())
        }
        if (emoticonConfig.enable) {
            actions.add(EmojiAction())
        }
    }

    override fun initView() {
        super.initView()
        aiPetQuickEntryType.hostFragment = this
        // If quickEntryContainer is null, no quick entry is attached.
        quickEntryContainer?.setQuickEntryType(this, aiPetQuickEntryType)
    }

    override fun createMessageListPanel(container: Container?, rootView: View?, anchor: IMMessage?, unreadCount: Int): IMessageListPanelEx {
        return AiPetMessageListPanelEx(container, rootView, anchor, unreadCount, this)
    }

    /**
     * The empty body means the parent's collapse step does not run for this screen.
     */
    override fun shouldCollapseInputPanel() {
    }

    override fun onMessageListTouch() {
        // A touch on the list is handled the same way as a back press on the reply input.
        replyInputLayout.handleBackPressed()
    }

    override fun onInputPanelExpand() {
    }

    private fun sendAiPetMessage(message: IMMessage?) {
        when {
            // Both tests are false for a null message, so the !! below only runs on a non-null
            // message, and a null one falls through to the parent.
            message?.msgType == MsgTypeEnum.text || message?.attachment is AiPetRandomTopicAttachment -> {
                AiPetDmLog.expChattingPetMsg(
                    PageUtils.findPageId(this),
                    message!!.content,
                    Util.d(""),
                    Util.d(""),
                    getSessionType(message)
                )
                // The conversation request replaces the normal IM send for these messages.
                AIPetChatManager.requestConversation(message)
            }
            else -> {
                super.onSendBlockMsg(message)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added after super so the view tree, including the watermark ImageView, already exists.
        addWaterMarkView(view)
    }

    /**
     * Chooses the log label from the attachment class; a plain message with no attachment has its
     * own label, and any other attachment gives an empty string.
     */
    private fun getSessionType(message: IMMessage) =
        when (message.attachment) {
            is AiPetRandomTopicAttachment -> Util.d("")
            is AiPetTextAndSuggestionAttachment -> Util.d("")
            null -> Util.d("")
            else -> ""
        }

    private fun addWaterMarkView(view: View) {
        // A missing config entry, or one with an empty value, means no watermark is loaded.
        val contextConfigEntity = Sdks.serviceConfig.configManager().getConfigEntity(ContextProvider.getGlobalApplication(), 272)
        val aiWaterMark = view.findViewById<ImageView>(R.id.aiWaterMark)
        // Layouts without the aiWaterMark view skip the watermark.
        aiWaterMark ?: return
        val showWaterMark = !contextConfigEntity?.value.isNullOrEmpty()
        if (showWaterMark) {
            GLImageLoader.build(view.context).displayImage(contextConfigEntity!!.value).setRequestListener(
                object : RequestListener<BitmapDrawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<BitmapDrawable>?, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide run its usual failure handling on the target.
                        return false
                    }

                    // 按图片宽高比和 16dp 高度计算水印宽度
                    override fun onResourceReady(resource: BitmapDrawable?, model: Any?, target: Target<BitmapDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Returning true tells Glide the result is handled, so the target does not
                        // set the image and the drawable is applied by hand below.
                        resource ?: return true
                        // Keeps the image's aspect ratio at a fixed height: for a 300x100 image,
                        // with dip2px giving 48 px for 16dp, the width is 3 × 48 = 144 px.
                        aiWaterMark.layoutParams.width = (resource.intrinsicWidth.toFloat() / resource.intrinsicHeight.toFloat() * DisplayUtil.dip2px(AppProfile.getContext(), 16f)).toInt()
                        aiWaterMark.setImageDrawable(resource)
                        return true
                    }

                }).into(aiWaterMark)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPetMsgAddSendingEvent) {
        // Only messages for the open session show the bot's sending tip.
        if (event.message.sessionId == messageSession.sessionId) {
            messageListPanel?.let {
                (it as? AiPetMessageListPanelEx)?.setBotSendingTips(event.message)
            }
        }
    }

    //删除机器人发送中提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPetMsgDeleteSendingEvent?) {
        // Removes the bot's sending item only for this session; a null event is ignored.
        if (event != null && event.sessionId == messageSession.sessionId) {
            messageListPanel?.let {
                (it as? AiPetMessageListPanelEx)?.deleteBotSendingItem()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPetMsgScrollEvent?) {
        if (event != null && event.sessionId == messageSession.sessionId) {
            // Scrolls the list to its newest message for this session.
            messageListPanel.scrollToBottom()
        }
    }

    //更新消息附件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPetMsgUpdateEvent) {
        if (event.viewBean.message.sessionId == messageSession.sessionId && messageListPanel != null) {
            when (event.type) {
                // Only event types 1 and 2 update the attachment, and any other type is ignored.
                1, 2 -> {
                    (messageListPanel as? AiPetMessageListPanelEx)?.updateMsgAttachment(event.viewBean)
                }
            }
        }
    }

    /**
     * The cache key is this prefix plus the bot uid plus the current user uid, so each bot and
     * user pair keeps its own topic sequence.
     */
    private val KEY_RANDOM_TOPIC = Util.d("")
    fun sendRandomTopic() {
        // Nothing is requested when no bot model or bot uid exists.
        AiPetData.getChatBotModel()?.uid?.also { botUid ->
            addDisposable(
                RepoHelper.getBotP2PRepo()?.aiPetTopicQuery(botUid, getRandomTopicSeq())
                    ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({
                        // A response is used only if both question and answer are non-empty, and
                        // is otherwise dropped.
                        if (!TextUtils.isEmpty(it?.question) && (!it.answer.isNullOrEmpty())) {
                            val message = CustomMessageBuilder.createAiPetTopicMessage(botUid, it)
                            (messageListPanel as? AiPetMessageListPanelEx)?.setBotSendingTips(message)
                            // Cancels the previous pending question for the session before the new
                            // topic message is checked and sent.
                            AIPetChatManager.cancelLastQuesting(message.sessionId)
                            AIPetChatManager.checkBeforeMsgSent(message)
                            // Stores the returned seq, so the next query passes it through
                            // getRandomTopicSeq.
                            com.netease.gl.service.base.componnet.Sdks.serviceCacheSdk.IMConfig.putBlock("$KEY_RANDOM_TOPIC$botUid${RepoHelper.getUid()}", it.seq)
                        }
                    }, {
                        // A failed query is only printed, and no message is shown.
                        it.printStackTrace()
                    })
            )
        }
    }

    /**
     * Returns -1 when there is no bot uid or nothing is cached under the key.
     */
    private fun getRandomTopicSeq(): Int = AiPetData.getChatBotModel()?.uid?.let { botUid ->
        com.netease.gl.service.base.componnet.Sdks.serviceCacheSdk.IMConfig.getIntBlock(
            "$KEY_RANDOM_TOPIC$botUid${RepoHelper.getUid()}",
            -1
        )
    } ?: -1

    /**
     * Puts a row of buttons at the top of the bottom layout, and each button pushes a mock message
     * named by its label.
     */
    private fun addDebugView(view: View) {
        view.findViewById<RelativeLayout>(R.id.rcc_bottom_layout)?.also {
            val linearLayout = LinearLayout(it.context).apply {
                orientation = LinearLayout.HORIZONTAL
            }
            it.addView(linearLayout, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            })
            val list = listOf(
                Util.d(""),
                Util.d(""),
                Util.d(""),
            )
            // Creates one button per label, and each click passes that label to
            // AiPetMockMessageHelper.pushMessage.
            list.forEach { buttonName ->
                val button = Button(linearLayout.context)
                button.text = buttonName
                button.setOnClickListener {
                    AiPetMockMessageHelper.pushMessage(buttonName)
                }
                linearLayout.addView(button)
            }
        }
    }


}
