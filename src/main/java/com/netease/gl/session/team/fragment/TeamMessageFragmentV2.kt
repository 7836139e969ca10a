/*
 * Runs the team chat screen on top of the shared message fragment, building the header (avatar,
 * name, member count, mute icon) and a notification container of live tips, recruit info and
 * announcement views whose visible count sets the message list's top inset. The "more" panel
 * actions are built in initActionList, and several asynchronous checks (role card, recruit
 * support, seller status) append actions later and refresh the panel. parseIntent copies
 * messageSession into teamMessageSession and then runs the recruit check, which writes the
 * square's app key into that copy and loads chatRoleEntity; prompt, URL and tool builders read
 * both values. Sticker data is live only between onResume and onPause: onResume initialises
 * StickerDataManager, enables event handling and installs the panel's load callback once per view.
 * EventBus handlers append input text, insert @ mentions, trigger the live marquee and funnel
 * identity-icon updates through a periodic RefreshHelper that refreshes the whole list.
 */
package com.netease.gl.session.team.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.netease.componentview.manager.ComponentViewManager
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.api.UIKitOptions
import com.netease.gl.badgetree.BadgeHelper
import com.netease.gl.business.ait.AitManagerV2
import com.netease.gl.business.common.event.AppendTextEvent
import com.netease.gl.business.common.event.OnAitMemberEvent
import com.netease.gl.business.common.utils.ChatQuickEntryLogHelper
import com.netease.gl.business.common.utils.EnterEffectNotifyHelper
import com.netease.gl.business.common.utils.KolSellerHelper
import com.netease.gl.business.componentview.TeamChatCCLiveMarqueeView
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper
import com.netease.gl.business.teamannouncement.utils.GroupAnnounceMessageHelper
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.business.fenlaren.recruit.FenlaRenRecruitInfoVController
import com.netease.gl.business.fenlaren.recruit.FenlaRenRecruitInfoViewV2
import com.netease.gl.business.fenlaren.recruit.FenlaRenRecruitViewModel
import com.netease.gl.business.teamvote.TeamVoteEditActivity
import com.netease.gl.common.ui.widget.CCLivingTipsViewV2
import com.netease.gl.common.ui.widget.GroupAnnouncementViewV2
import com.netease.gl.common.ui.widget.sortCcLiveStatuesEntityList
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.coreim.chat.team.model.MemberPushOption
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.LayoutTeamMessageHeaderBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.input.ChatInputWidget
import com.netease.gl.input.QuickSpeechWidget
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.cc.UpdateLiveEvent
import com.netease.gl.service.base.event.im.UpdateIdentityIconEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.cc.NIMCCLiveManager
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment
import com.netease.gl.serviceim.business.system.model.GroupEnterEffectEntity
import com.netease.gl.serviceim.business.team.event.TeamAnnouncementUpdateEvent
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.serviceim.entity.sticker.MessageStickerData
import com.netease.gl.serviceim.event.StickerChangeEvent
import com.netease.gl.serviceim.helper.ChatMainBridge
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceim.net.model.ChatResourceType
import com.netease.gl.session.base.actions.AnnouncementAction
import com.netease.gl.session.base.actions.AudioAction
import com.netease.gl.session.base.actions.CBGProductAction
import com.netease.gl.session.base.actions.EmojiAction
import com.netease.gl.session.base.actions.GameRoleCardAction
import com.netease.gl.session.base.actions.GameFenlaRenAction
import com.netease.gl.session.base.actions.KolSellerAction
import com.netease.gl.session.base.actions.QuickSpeechAction
import com.netease.gl.session.base.actions.RedPacketAction
import com.netease.gl.session.base.actions.SignInAction
import com.netease.gl.session.base.actions.VideoAction
import com.netease.gl.session.base.actions.VoteAction
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.base.sticker.StickerDataManager
import com.netease.gl.session.base.utils.ChatLogHelper
import com.netease.gl.session.base.utils.MessageHelper
import com.netease.gl.session.base.widget.NeteaseVipEnterEffectView
import com.netease.gl.session.team.activity.TeamMessageActivity
import com.netease.gl.session.team.utils.QuickEntryHelper
import com.netease.gl.session.team.utils.TeamDiscussClusterHelper
import com.netease.gl.session.team.widget.TeamMessageListPanelEx
import com.netease.gl.session.team.widget.quickentry.TeamQuickEntryType
import com.netease.gl.session.fenlaren.operate.AppKeyProvider
import com.netease.gl.session.fenlaren.operate.FenlaRenOperateController
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Also acts as the AppKeyProvider handed to FenlaRenOperateController in onViewCreated, exposing
 * the square's app key as LiveData.
 */
class TeamMessageFragmentV2 : AbsTeamFragment(), AppKeyProvider {

    /**
     * Written only by checkFenlaRenRecruit. It can hold null when the team has no square or the
     * square has no app info, and observers receive that null too.
     */
    private val _appKeyLd = MutableLiveData<String?>()
    override fun getAppKeyLd(): LiveData<String?> {
        return _appKeyLd
    }

    /**
     * Guards setTeam so that loadResources runs on the first call only; later calls fall through
     * to the quick-entry reload.
     */
    private var isLoadResources = false
    /**
     * Last value passed to onResourcesLoaded. Later setTeam calls reload quick entries only while
     * this is true.
     */
    private var isResourcesEmpty = false
    /**
     * Set by setTeam, or resolved lazily from the session's team id in checkCCLivingTips. Most
     * handlers treat null as "team not known yet" and do nothing.
     */
    private var team: Team? = null
    /**
     * Computed in initActionList: true when the square id is empty or the square is missing from
     * the square cache. It suppresses the sign-in action.
     */
    private var noSquare: Boolean = false
    /**
     * Copy of messageSession taken in parseIntent. checkFenlaRenRecruit stores the square's app
     * key on it, and getPromptGameCode and getPromptReceiverId read from it.
     */
    private var teamMessageSession: MessageSession? = null

    companion object {
        private const val MAX_SHOW_TIME = 5000L

        /**
         * Used as a log tag and as the key whose badge data is cleared in onDestroy.
         */
        var TAG = TeamMessageFragmentV2::class.java.simpleName
    }

    /**
     * The three notification views are created in initNotificationContainer and stay null before
     * that, so every use goes through a safe call.
     */
    private var ccLivingTipsView: CCLivingTipsViewV2? = null
    private var fenlaRenRecruitInfoView: FenlaRenRecruitInfoViewV2? = null
    private var groupAnnouncementView: GroupAnnouncementViewV2? = null

    /**
     * Created only when the recruit view exists and the square has a non-empty id and an app key.
     * Otherwise onGameFenlaRenClick does nothing.
     */
    private var fenlaRenRecruitInfoVController: FenlaRenRecruitInfoVController? = null
    private var fenlaRenRecruitViewModel: FenlaRenRecruitViewModel? = null

    private var enterEffectView: NeteaseVipEnterEffectView? = null

    private var headerBinding: LayoutTeamMessageHeaderBinding? = null

    /**
     * Extra top inset in px for the notification container: 0 with no visible views, 50dp with
     * one, 68dp with two or more. It is added in calMessageListTopInset.
     */
    private var curNotificationContainerHeight = 0


    /**
     * Built with a 1000 ms period. onEvent(UpdateIdentityIconEvent) caches a value into it and the
     * callback set in onCreateView refreshes the whole message list. It is released and nulled in
     * onDestroyView, after which safe calls turn those events into no-ops.
     */
    private var _refreshHelper: RefreshHelper? = RefreshHelper(1000L)

    /**
     * Collects the sender uids of the living items recorded for this team, queries their user info
     * on io and handles the result on the main thread. Users who carry a live entity become status
     * entries, which are shown sorted in the live tips view. Users without one have their living
     * item removed from the manager and their live flag deleted from the repo. Example: items from
     * A and B, with only A live, shows A and drops B's item. Query errors are only printed.
     */
    private fun checkCCLivingTips() {
        if (team == null) {
            team = NimUIKit.getTeamProvider().getTeamById(messageSession.getTeamId())
        }
        NIMCCLiveManager.getInstance().getLivingItem(team?.id)?.let {
            if (!CollectionUtil.isEmpty(it)) {
                val uidList = ArrayList<String>()
                it.forEach {
                    it?.from?.let { uid -> uidList.add(uid) }
                }
                if (CollectionUtil.isNoEmpty(uidList)) {
                    // The query runs only when a user-info repo exists; without one no tips are
                    // shown and nothing is cleaned up.
                    if (RepoHelper.getUInfoRepo() != null) {
                        Sdks.serviceUserSdk.queryUserInfoList(uidList).compose(Rx2Schedulers.observableIoToMain())
                            .subscribe({ users ->
                                if (users != null && CollectionUtil.isNoEmpty(users)) {
                                    val notifyList = ArrayList<CCLiveStatuesEntity>()
                                    users.forEach { userInfo ->
                                        if (userInfo.getCCLiveEntity() != null) {
                                            val ccLiveStatuesEntity =
                                                userInfo.getCCLiveEntity().toCCLiveStatuesEntity(userInfo.uid)
                                            notifyList.add(ccLiveStatuesEntity)
                                        } else {
                                            // `it` here is the living item list from
                                            // getLivingItem, because the inner lambdas name their
                                            // parameters. The item whose sender matches this user
                                            // is the one removed.
                                            ListUtils.find(it) { it.from == userInfo.uid }?.let { it1 ->
                                                NIMCCLiveManager.getInstance().removeLivingItem(team?.id, it1)
                                                RepoHelper.getUInfoRepo()?.deleteCcLiveIsOn(it1)
                                            }
                                        }
                                    }

                                    // When every queried user has gone offline, the tips view is
                                    // left unchanged rather than shown empty.
                                    if (CollectionUtil.isNoEmpty(notifyList)) {
                                        ccLivingTipsView?.show(sortCcLiveStatuesEntityList(team, notifyList))
                                    }
                                }
                            }, { throwable ->
                                throwable.printStackTrace()
                            })
                    }
                }
            }
        }
    }

    /**
     * Reads the team again from the provider (the local name shadows the field) and derives its
     * square id and app key. All recruit setup and the role query run only when both are present
     * and the square id is non-empty.
     */
    private fun checkFenlaRenRecruit() {
        val team = NimUIKit.getTeamProvider().getTeamById(messageSession?.getTeamId())
        val squareId = TeamExtraHelper.getTeamSquareId(team)
        val appKey = ImSdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey

        // Posted before the null checks, so AppKeyProvider observers see a null key for teams
        // without a square app.
        this._appKeyLd.value = appKey

        squareId?.let {
            if (appKey != null) {
                if (!TextUtils.isEmpty(it)) {
                    teamMessageSession?.appKey = appKey
                    // Safe calls skip initialisation while the view model is still null; it is
                    // created in initView.
                    fenlaRenRecruitViewModel?.init(
                        appKey, squareId, messageSession.getTeamId(),
                        Util.d("")
                    )
                    if (fenlaRenRecruitInfoView != null) {
                        fenlaRenRecruitInfoView?.bindView(this, fenlaRenRecruitViewModel)
                        // The controller needs both the recruit view and the view model, and the
                        // view model is asserted non-null here. startObs is called immediately on
                        // the new controller.
                        fenlaRenRecruitInfoVController =
                            FenlaRenRecruitInfoVController(fenlaRenRecruitInfoView!!, this, fenlaRenRecruitViewModel!!).also {
                                it.startObs()
                            }
                    }
                    fenlaRenRecruitViewModel?.checkSupportFenlaRenAndCount()
                    // Observed with the fragment as owner. Each true emission appends
                    // GameFenlaRenAction at the end of the action list and refreshes the more
                    // panel.
                    fenlaRenRecruitViewModel?.isSupportFenlaRenLd?.observe(this) { isSupport ->
                        if (isSupport == true) {
                            actions.add(GameFenlaRenAction())
                            refreshMorePanelActionList()
                        }
                    }

                    // 查询当前用户在该广场下的角色
                    val querySquareRole = object : ObservableOnSubscribe<RoleEntity> {
                        // Runs on an io thread because of observableIoToMain. It re-reads the
                        // square's app key, keeps the user's bound roles with that app key, and
                        // reads the selected role id from a setting whose key is formatted with
                        // the square id. It picks the matching role, else the first. Example:
                        // roles [r1, r2] with r2 selected emits r2, and with no setting emits r1.
                        // With no roles nothing is emitted, and the stream always completes.
                        override fun subscribe(emitter: ObservableEmitter<RoleEntity>) {
                            // The square's game roles bound by the user: the one selected for the square, else the first.
                            val uInfoRepo = RepoHelper.getUInfoRepo()
                            val appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
                            val roles = if (appKey != null) {
                                uInfoRepo?.getBindRolesSync(RepoHelper.getUid())?.filter { it?.appKey == appKey }
                            } else null
                            val selectedRoleId = uInfoRepo?.getSettingSync(String.format(Util.d(""), squareId))
                            val role = roles?.firstOrNull { it?.roleId == selectedRoleId } ?: roles?.firstOrNull()
                            if (role != null) {
                                emitter.onNext(role)
                            }
                            emitter.onComplete()
                        }
                    }

                    // Registered through addDisposable. On the main thread it turns the role into
                    // chatRoleEntity (role id, server, app key), which getPromptRole and the URL
                    // builders read. Until then they see null or an empty server.
                    addDisposable(
                        Observable.create(querySquareRole).compose(Rx2Schedulers.observableIoToMain<RoleEntity>())
                            .subscribe { role ->
                                if (role != null) {
                                    chatRoleEntity = ChatRoleEntity()
                                    chatRoleEntity?.role = role.roleId
                                    chatRoleEntity?.server = role.server
                                    chatRoleEntity?.appKey = role.appKey
                                }
                            }
                    )
                }
            }
        }
    }

    /**
     * Creates the live, recruit and announcement views in that fixed order. Each view asks the
     * container to refresh when its own show status changes. The views are only attached when
     * headerBinding already exists; otherwise they are created but stay outside the layout.
     */
    private fun initNotificationContainer() {

        // 直播
        ccLivingTipsView = CCLivingTipsViewV2(requireContext())
        ccLivingTipsView?.onChangeShowStatusListener = {
            headerBinding?.notificationContainer?.refresh()
        }
        headerBinding?.notificationContainer?.addNotificationView(ccLivingTipsView as View)

        // 组队
        fenlaRenRecruitInfoView = FenlaRenRecruitInfoViewV2(requireContext())
        fenlaRenRecruitInfoView?.onChangeShowStatusListener = {
            headerBinding?.notificationContainer?.refresh()
        }
        headerBinding?.notificationContainer?.addNotificationView(fenlaRenRecruitInfoView as View)

        //公告
        groupAnnouncementView = GroupAnnouncementViewV2(requireContext())
        groupAnnouncementView?.onChangeShowStatusListener = {
            headerBinding?.notificationContainer?.refresh()
        }
        headerBinding?.notificationContainer?.addNotificationView(groupAnnouncementView as View)

    }

    private var isStickerActive = false

    private var stickerCallbackSet = false
    private var chatRoleEntity: ChatRoleEntity? = null

    private val teamQuickEntryType = TeamQuickEntryType()

    /**
     * team may still be null here; the quick-entry type decides from it whether data needs
     * loading.
     */
    private fun loadQuickEntry() {
        teamQuickEntryType.loadQuickEntryDataIfNeed(team)
    }

    /**
     * Fetches stickers for a batch of message ids in one call. On success it stores them in
     * StickerDataManager stamped with the current time, then refreshes every requested id,
     * including ids absent from the result map. Failures are only logged.
     */
    private fun loadStickerDataForMessages(messageIds: List<String>) {
        if (messageIds.isEmpty()) return
        messageIds.let {
            Sdks.serviceIMSdk.stickerService()?.getMessageStickers(it) { result ->
                result.onSuccess { stickerMap ->
                    val timestamp = System.currentTimeMillis()
                    StickerDataManager.updateStickersFromBatch(stickerMap, timestamp)
                    it.forEach { messageId -> refreshStickerForMessage(messageId) }
                }.onFailure { t ->
                    LogUtil.e(TAG, Util.d(""), t)
                }
            }
        }
    }

    private fun refreshStickerForMessage(messageId: String) {
        (messageListPanel as? MessageListPanelEx)?.refreshStickerForMessage(messageId)
    }

    /**
     * Installs the load callback once per view. The flag is cleared in onDestroyView so a new
     * panel gets its own callback. If the panel is not a MessageListPanelEx, the flag stays false
     * and the install is retried on the next onResume.
     */
    private fun setupStickerDataLoadCallback() {
        if (stickerCallbackSet) return
        (messageListPanel as? com.netease.gl.session.base.module.list.MessageListPanelEx)?.apply {
            setStickerDataLoadCallback(object : MessageListPanelEx.OnStickerDataLoadCallback {
                override fun onStickerDataLoadNeeded(messageIds: List<String>) {
                    loadStickerDataForMessages(messageIds)
                }
            })
            stickerCallbackSet = true
        }
    }


    /**
     * Uses the same push preparation as preSendBlockMsg: the member push option is set first, and
     * its result tells appendPushConfig whether this is an @ message.
     */
    override fun appendPushContent(message: IMMessage) {
        // 修改普通消息推送内容为昵称:
        val isAitMessage = appendTeamMemberPush(message)
        MessageHelper.getInstance().appendPushConfig(message, isAitMessage)
    }

    /**
     *
     * 此方法的返回值为消息列表距离顶部的距离
     *
     * @return the result
     */
    override fun calMessageListTopInset(): Int {
        // Example: as a float window the inset is 56dp. Otherwise it is 115dp, plus 50dp with one
        // notification (165dp) or 68dp with two or more (183dp), converted to px.
        val act = activity as? BaseMessageActivity
        return if (act?.isShowAsFloatWindow() == true) {
            DisplayUtil.dip2px(context, (56).toFloat())
        } else {
            val normal = DisplayUtil.dip2px(context, (115).toFloat())
            if (curNotificationContainerHeight > 0) {
                normal + curNotificationContainerHeight
            } else {
                normal
            }
        }
    }

    override fun createMessageListPanel(
        container: Container,
        rootView: View,
        anchor: IMMessage?,
        unreadCount: Int
    ): IMessageListPanelEx {
        // The fixed false, false and null arguments are passed through unchanged for every team
        // session.
        return TeamMessageListPanelEx(container, rootView, anchor, false, false, unreadCount, null)
    }

    /**
     * Returns null when the URL is empty or no session exists. Otherwise it applies four
     * sequential replacements of tokens from Util.d, so each one works on the previous result. The
     * session id, the prompt game code and the role server are substituted, and the last two
     * become empty strings when the recruit check or role query has not produced them.
     */
    override fun getActWidgetUrl(originUrl: String?): String? {
        checkMessageSession()
        if (TextUtils.isEmpty(originUrl) || messageSession == null) {
            return null
        }
        var url = originUrl?.replace(Util.d(""), Util.d(""))
        url = url?.replace(Util.d(""), messageSession?.sessionId ?: "")
        url = url?.replace(Util.d(""), getPromptGameCode())
        url = url?.replace(Util.d(""), chatRoleEntity?.server ?: "")
        return url
    }

    /**
     * A null URL is returned as null. Each replacement runs only when its token is present, and
     * the game code or server may be substituted as an empty string.
     */
    override fun getChatToolUrl(url: String?): String? {
        var targetUrl = url
        targetUrl?.let {
            if (it.contains(Util.d(""))) {
                targetUrl = it.replace(Util.d(""), getPromptGameCode())
            }
            if (targetUrl!!.contains(Util.d(""))) {
                targetUrl = targetUrl!!.replace(Util.d(""), chatRoleEntity?.server ?: "")
            }
        }
        return targetUrl
    }

    /**
     * Empty until checkFenlaRenRecruit has stored an app key on teamMessageSession.
     */
    override fun getPromptGameCode(): String {
        if (teamMessageSession != null) {
            val code: String? = teamMessageSession?.appKey
            if (code != null) {
                return code
            }
        }
        return ""
    }

    override fun getPromptMsgType(): String {
        return Util.d("")
    }

    /**
     * Empty before parseIntent has captured the session.
     */
    override fun getPromptReceiverId(): String {
        if (teamMessageSession != null) {
            return teamMessageSession?.sessionId.orEmpty()
        }
        return ""
    }

    override fun getPromptRole(): ChatRoleEntity? {
        return chatRoleEntity
    }

    /**
     * Produces two resource entries keyed by the same prefixed session id, or an empty list when
     * there is no session.
     */
    override fun getResourceTools(): List<ChatResourceType> {
        checkMessageSession()
        val result = ArrayList<ChatResourceType>()
        messageSession?.let {
            val id = it.sessionId.orEmpty()
            val prefix = Util.d("")
            result.add(ChatResourceType(prefix + id, Util.d("")))
            result.add(ChatResourceType(prefix + id, Util.d("")))
        }
        return result
    }

    fun getTeam(): Team? {
        return team
    }

    /**
     * Only announcement attachments that need confirmation count. State 1 is reported as status;
     * any other state reports the confirm flag as feedbackStatus. Example: a text message, an
     * announcement without confirmation and one with state 0 that is confirmed yield a single
     * entry carrying feedbackStatus. One event carries the whole batch, and no event is posted
     * when nothing qualifies.
     */
    fun handAnnouncement(messages: List<out IMMessage>) {
        // As TeamMessageFragment: each announcement needing confirmation reports its state.
        val list = ArrayList<TeamAnnouncementUpdateEvent.Data>()
        for (message in messages) {
            val attachment = message.attachment as? GroupAnnouncementAttachment ?: continue
            if (!attachment.isNeedConfirm) continue
            val data = TeamAnnouncementUpdateEvent.Data(attachment.ancId)
            if (attachment.ancState == 1) {
                data.status = attachment.ancState
            } else {
                data.feedbackStatus = attachment.isConfirmState
            }
            list.add(data)
        }
        if (CollectionUtil.isNoEmpty(list)) {
            EventbusUtil.post(TeamAnnouncementUpdateEvent(list))
        }
    }

    /**
     * Appends after the base actions in this order: video, audio, emoji, announcement, vote,
     * sign-in, role card, red packet, CBG, quick speech, each behind its own condition. The role
     * card is added synchronously when a square id exists. Without one, an observer may insert it
     * later, and the seller action is appended asynchronously; both refresh the panel.
     */
    override fun initActionList(container: Container) {
        super.initActionList(container)

        // Local lookup from the provider, independent of the team field set by setTeam.
        val team = NimUIKit.getTeamProvider().getTeamById(messageSession.getTeamId())
        val squareId = TeamExtraHelper.getTeamSquareId(team)

        // video
        actions.add(VideoAction(true))

        // audio  
        if (messageSession.supportAudio()) {
            actions.add(AudioAction())
        }

        // emoji  
        if (emoticonConfig.enable) {
            actions.add(EmojiAction())
        }

        // group announcement
        actions.add(AnnouncementAction(true))

        //vote
        if (isTeamManager()) {
            actions.add(VoteAction(true))
        }

        //signin
        noSquare = TextUtils.isEmpty(squareId) ||
                ImSdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId) == null
        if (!noSquare) {
            actions.add(SignInAction(true))
        }

        // game card
        if (!TextUtils.isEmpty(squareId)) {
            if (Sdks.serviceBaseSdk.gameCardBackGroundHelper().isRoleCardActiveBySquareId(squareId)) {
                actions.add(GameRoleCardAction(true, true))
            }
        } else {
            Sdks.serviceBaseSdk.gameCardBackGroundHelper().isBindRoleListSupportRoleCard(this)
                .observe(this) {
                    if (it == true) {
                        // 添加角色卡片按钮
                        try {
                            // Inserts after the last sign-in, announcement or vote action.
                            // Example: [..., Announcement, Vote, RedPacket, QuickSpeech] puts the
                            // card between Vote and RedPacket. If none of those actions exist, the
                            // card goes first.
                            val targetAction = actions.findLast { action ->
                                action is SignInAction || action is AnnouncementAction || action is VoteAction
                            }
                            if (targetAction != null) {
                                val targetIndex = actions.indexOf(targetAction)
                                if (targetIndex == actions.size - 1) {
                                    actions.add(GameRoleCardAction(true, true))
                                } else if (targetIndex >= 0 && targetIndex < actions.size - 1) {
                                    actions.add(targetIndex + 1, GameRoleCardAction(true, true))
                                } else {
                                    actions.add(GameRoleCardAction(true, true))
                                }
                            } else {
                                actions.add(0, GameRoleCardAction(true, true))
                            }
                            refreshMorePanelActionList()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
        }

        //red packet
        if (messageSession != null && messageSession?.isTeam()!! && Sdks.serviceConfigSdk
                .abtestHelper().isRedPacketSendEntrance()
        ) {
            val senderInfo = ImSdks.serviceUserSdk.userInfoCache()
                .getUserInfoEntity(ImSdks.serviceUserSdk.userInfoCache().myUid)

            if (context != null && team != null && senderInfo != null) {
                actions.add(
                    RedPacketAction(
                        requireContext(),
                        senderInfo,
                        true
                    )
                )
            }
        }


        //CBG
        if (team != null && TextUtils.isEmpty(squareId).not()) {
            // Loads the config list for type 108 and takes the entry matching the square. The CBG
            // action is added only when that entry's extString text contains the team id.
            val configs = ImSdks.serviceConfigSdk.configManager().getConfigEntityList(
                context,
                108
            )
            val entity = QuickEntryHelper.getMatchConfigEntity(configs, squareId)
            entity?.apply {
                // check ext
                if (extString?.contains(team.id) == true) {
                    actions.add(CBGProductAction(true))
                }
            }
        }

        // kol seller
        KolSellerHelper.isKolSeller { result ->
            if (result.isSuccess && result.specific == true) {
                actions.add(KolSellerAction(true))
                refreshMorePanelActionList()
            }
        }

        // quick speech
        if (messageSession?.isTeam() == true) {
            actions.add(QuickSpeechAction(true))
        }
    }


    override fun initAitManager() {
        val options: UIKitOptions = NimUIKitImpl.getOptions()
        // Created only when @ is enabled in the kit options and the session is a team. The manager
        // watches the reply input's text and reports its changes back to that input.
        if (options.aitEnable && messageSession.isTeam()) {
            aitManager = AitManagerV2(requireContext(), messageSession.getTeamId());
            replyInputLayout?.addAitTextWatcher(aitManager as AitManagerV2)
            aitManager?.setTextChangeListener(replyInputLayout)
        }
    }


    override fun initV2Header(flHeader: FrameLayout?) {
        super.initV2Header(flHeader)
        // Inflated straight into flHeader (attachToParent = true), so the header binding exists
        // from here on.
        headerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_team_message_header,
            flHeader,
            true
        )
        // A positive count shows the expand mask instead of the top gradient. The stored height
        // follows the 0/50dp/68dp rule, and checkResetInset is then called.
        headerBinding?.notificationContainer?.onVisibleCountChangedListener = { visibleCount ->
            updateTopGradientViewExpandState(visibleCount > 0)
            if (visibleCount == 1) {
                curNotificationContainerHeight = DisplayUtil.dip2px(context, 50F);
            } else if (visibleCount == 0) {
                curNotificationContainerHeight = 0;
            } else {
                curNotificationContainerHeight = DisplayUtil.dip2px(context, 68F);
            }
            checkResetInset()
        }
    }

    override fun initView() {
        super.initView()
        initNotificationContainer()

        enterEffectView = rootView?.findViewById(R.id.view_enter_effect)
        enterEffectView?.visibility = View.VISIBLE
        // showNext pulls the next queued effect for this team and starts it, so effects play one
        // after another until the queue is empty.
        enterEffectView?.setListener(object : NeteaseVipEnterEffectView.EnterEffectShowListener {
            override fun showNext() {
                val entity = EnterEffectNotifyHelper.pollEffect(team?.id)
                if (entity != null) {
                    startEnterEffect(entity)
                }
            }
        })
        enterEffectView?.setOnEnterEffectClick { entity ->
            if (!TextUtils.isEmpty(entity.uid)) {
                // Opens the home page of the effect's user, and only when the entity has a uid.
                ImSdks.compFeedSdk.startHomePageActivity(activity!!, entity.uid.orEmpty())
            }
        }
        // Scoped to this fragment, so checkFenlaRenRecruit and its controller share one instance.
        fenlaRenRecruitViewModel = ViewModelProvider(this).get(FenlaRenRecruitViewModel::class.java)
        teamQuickEntryType.hostFragment = this
        quickEntryContainer?.setQuickEntryType(this, teamQuickEntryType)
    }

    override fun insertAitBotName(uid: String?, text: String?) {
        // Returns early without an @ manager or root view, for null or empty text, for text not
        // starting with the Util.d token, or for text of length 1 or less.
        if (text == null || aitManager == null || rootView == null || TextUtils.isEmpty(text) || !text.startsWith(Util.d("")) || text.length <= 1) return
        val inputText = rootView?.findViewById<ChatInputWidget>(R.id.chat_reply)?.text
        // 输入框内容已以该名称开头时不再插入
        if (inputText != null && inputText.startsWith(text)) {
            return
        }
        // The token is removed from the name, and 0 is passed as the third argument to
        // insertAitMember.
        val textName = text.replace(Util.d(""), "")
        aitManager?.insertAitMember(uid, textName, 0)
    }

    override fun isAllowSendMessage(message: IMMessage): Boolean {
        // Sending requires a known team that isMyTeam reports as the user's own. Otherwise a toast
        // is shown and the message is refused.
        val allow = team != null && team!!.isMyTeam()
        if (!allow) {
            ToastUtil.showToast(activity, R.string.team_send_message_not_allow)
        }
        return allow
    }

    override fun isEnterEffectAnimating(): Boolean {
        // Any state other than WAITING counts as animating, and so does a missing view, since a
        // null state also differs from WAITING.
        return enterEffectView?.getState() != NeteaseVipEnterEffectView.State.WAITING
    }

    /**
     * True only when the session has a team id and the current user's member record is owner or
     * manager.
     */
    fun isTeamManager(): Boolean {
        val teamId = messageSession.getTeamId()
        if (!TextUtils.isEmpty(teamId)) {
            val myTeamMember = TeamHelper.getTeamMember(teamId, RepoHelper.getUid())
            return TeamHelper.isTeamOwner(myTeamMember) || TeamHelper.isTeamManager(myTeamMember)
        }
        return false
    }

    override fun loadDataOnActivityCreated() {
        //不做操作
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-null result from the @ manager counts as handled, and the keyboard is reopened
        // 500 ms later. With no @ manager nothing happens.
        if (aitManager?.onActivityResult(this, requestCode, resultCode, data) != null) {
            view?.postDelayed({ replyInputLayout?.showInputKeyboard() }, 500)
        }
    }

    override fun onAnnouncementClick() {
        // Does nothing until the team is known. It opens the announcement list, then logs the list
        // exposure with the user's admin status and a quick-entry click.
        if (team != null) {
            ChatMainBridge.goGroupAnnouncementList(context, team!!.id)
            team?.let {
                val isGroupAdmin = TeamHelper.isTeamCharger(it.id, RepoHelper.getUid())
                val source = Util.d("")
                TeamAnnouncementLogHelper.expGroupChatOpenGroupNoticeList(context, source, source, isGroupAdmin)
                ChatQuickEntryLogHelper.clkQuickEntryPub(it.id, Util.d(""))
            }
        }
    }

    override fun onAvatarLongClick(item: IMMessage) {
        // In a fully silenced team, only chargers may insert an @ by long-pressing an avatar;
        // everyone else is blocked.
        var isMuteAll = false
        team?.let {
            if (team?.isAllSilence() == true) {
                isMuteAll = !TeamHelper.isTeamCharger(team?.id, RepoHelper.getUid())
            }
        }
        if (messageSession.isTeam() && !isMuteAll) {
            //主动插入@成员
            aitManager?.insertAitMember(
                item.fromAccount,
                TeamHelper.getDisplayNameWithoutUserAlias(
                    item.sessionId,
                    item.fromAccount
                )
            )
            replyInputLayout?.showInputKeyboard()
        }
    }

    override fun onCommentMessage(message: IMMessage) {
        super.onCommentMessage(message)
        //对方消息点评论时，自动@该人
        if (!TextUtils.equals(message.fromAccount, RepoHelper.getUid())) {
            //主动插入@成员
            aitManager?.insertAitMember(
                message.fromAccount,
                TeamHelper.getDisplayNameWithoutUserAlias(
                    message.sessionId,
                    message.fromAccount
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView. Every periodic notification refreshes the whole message
        // list, whatever integer is passed.
        _refreshHelper?.setCallback(object : NotifyHelper.NotifyCallback<Int> {
            override fun onNotify(integer: Int): Boolean {
                messageListPanel?.refreshMessageList()
                return true
            }
        })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears badge data stored under TAG and the announcement helper, then releases the enter
        // effect view.
        BadgeHelper.clearData(TAG)
        GroupAnnounceMessageHelper.clear()
        enterEffectView?.release()
    }

    override fun onDestroyView() {
        // Reset before super so that the next view's panel gets a fresh sticker callback.
        stickerCallbackSet = false
        super.onDestroyView()
        _refreshHelper?.release()
        _refreshHelper = null
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: AppendTextEvent) {
        // Ignores empty text and events that arrive after the view is gone. Otherwise the text is
        // appended and the input switches to text mode.
        if (TextUtils.isEmpty(event.text) || view == null) return
        val replyInputWidget = view?.findViewById<View>(R.id.chat_reply)
        if (replyInputWidget is ChatInputWidget) {
            replyInputWidget.appendTextandSwitchToText(event.text)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnAitMemberEvent) {
        //主动插入@成员
        if (!TextUtils.equals(event.uid, RepoHelper.getUid())) {
            aitManager?.insertAitMember(
                event.uid,
                TeamHelper.getDisplayNameWithoutUserAlias(
                    teamMessageSession?.sessionId,
                    event.uid
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateLiveEvent) {
        // Triggers the live marquee component only when the live service is enabled.
        if (ImSdks.serviceCC.isEnable()) {
            ComponentViewManager.callComponentView(this@TeamMessageFragmentV2, TeamChatCCLiveMarqueeView::class.java)
        }
    }

    override fun onEvent(event: UpdateIdentityIconEvent) {
        // Only the trigger matters: process always returns 0, and the callback refreshes the list
        // whatever value arrives.
        _refreshHelper?.cache(0)
    }

    override fun onGameFenlaRenClick() {
        // Collapses the input panel before opening the popup. Without a controller only the
        // collapse happens.
        shouldCollapseInputPanel()
        fenlaRenRecruitInfoVController?.externalInvokePopupWindow()
    }

    override fun onPause() {
        // The flag is cleared before the release, so sticker events that arrive afterwards are
        // ignored.
        isStickerActive = false
        StickerDataManager.release()
        super.onPause()
    }

    override fun onReceiveNewMessage(news: List<out IMMessage>) {
        super.onReceiveNewMessage(news)
        // Runs after the base handling, so new announcement messages also post their confirmation
        // state.
        handAnnouncement(news)
    }

    override fun onReplyMessage(message: IMMessage) {
        val team = team
        val replyInputWidget = replyInputLayout
        // The reply revoke tip depends on whether the team is a discussion cluster group, and it
        // is set before super.onReplyMessage runs.
        if (TeamDiscussClusterHelper.isDiscussClusterGroup(team?.id)) {
            replyInputWidget?.setReplyRevokeTip(Util.d(""))
        } else {
            replyInputWidget?.setReplyRevokeTip(Util.d(""))
        }
        super.onReplyMessage(message)
        //回复对方消息时，自动@该人
        if (!TextUtils.equals(message.fromAccount, RepoHelper.getUid())) {
            aitManager?.insertAitMember(
                message.fromAccount,
                TeamHelper.getDisplayNameWithoutUserAlias(
                    message.sessionId,
                    message.fromAccount
                )
            )
        }
    }

    override fun onResourcesLoaded(isEmpty: Boolean) {
        super.onResourcesLoaded(isEmpty)
        isResourcesEmpty = isEmpty
        // When the loaded resources are empty, the quick entries are loaded instead.
        if (isEmpty) {
            loadQuickEntry()
        }
    }

    override fun onResume() {
        // Order matters: the data manager is initialised before events are accepted and before the
        // load callback can fire.
        super.onResume()
        StickerDataManager.init()
        isStickerActive = true
        setupStickerDataLoadCallback()
    }

    override fun onSignClick() {
        // Sign-in happens only when the host activity is a TeamMessageActivity; otherwise the
        // click is ignored.
        if (activity is TeamMessageActivity) {
            (activity as TeamMessageActivity).doCircleSign()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStickerChangeEvent(event: StickerChangeEvent) {
        // Revoke events pass regardless of their session id, while other change types must match
        // this session. Non-null updated stickers replace the stored data, and a revoke without
        // updated stickers clears it. In every case that passes the filters, the message's sticker
        // row is refreshed.
        if (!isStickerActive) return

        // 只更新当前session的贴纸
        if (event.changeType != StickerChangeEvent.ChangeType.REVOKE &&
            event.sessionId != messageSession?.sessionId
        ) {
            return
        }
        val updatedStickers = event.updatedStickers
        if (updatedStickers != null) {
            val updatedData = MessageStickerData(event.messageId, updatedStickers)
            StickerDataManager.updateStickersFromEvent(event.messageId, updatedData)
        } else if (event.changeType == StickerChangeEvent.ChangeType.REVOKE) {
            StickerDataManager.clearStickers(event.messageId)
        }
        refreshStickerForMessage(event.messageId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be a BaseMessageActivity, since the cast throws otherwise. This
        // fragment is passed as the AppKeyProvider.
        FenlaRenOperateController(this, requireActivity() as BaseMessageActivity)

        // 设置贴纸选择监听
        (messageListPanel as? MessageListPanelEx)?.setStickerPickerListener { messageId, origin ->
            // No sticker picker in this version: the request is only logged, as on the P2P page.
            LogUtil.d(Util.d(""), Util.d("") + messageId)
        }
    }

    override fun onVoteClick() {
        if (team != null) {
            // Opens the vote editor only once the team is known.
            TeamVoteEditActivity.start(context, team?.id)
        }
    }

    override fun parseIntent() {
        super.parseIntent()
        // Must come before checkFenlaRenRecruit, which writes the app key into this copy.
        teamMessageSession = messageSession

        morePanel?.setQuickSpeechCallback(object : QuickSpeechWidget.Callback {
            override fun back() {
                morePanel?.switchToMorePanel()
            }

            // Sends the chosen phrase as a plain text message, then reports a tracking event. The
            // position is reported 1-based, so position 0 becomes "1". The team field comes from a
            // key in the team's extServer JSON, and is empty when the team, the JSON or the key is
            // missing or the JSON does not parse.
            override fun commit(category: String, position: Int, word: String) {
                val extKey = Util.d("")
                val message =
                    CustomMessageBuilder.createTextMessage(this@TeamMessageFragmentV2.messageSession, word)
                this@TeamMessageFragmentV2.sendMessage(message)

                val eventParams = HashMap<String, String>()
                eventParams[Util.d("")] = Util.d("")
                eventParams[Util.d("")] = this@TeamMessageFragmentV2.messageSession.sessionId
                eventParams[Util.d("")] = try {
                    team?.extServer?.let { json ->
                        val jsonObject = JSONObject(json)
                        if (jsonObject.has(extKey)) jsonObject.getString(extKey) else ""
                    } ?: ""
                } catch (e: JSONException) {
                    ""
                }
                eventParams[Util.d("")] = ""
                eventParams[Util.d("")] = word
                eventParams[Util.d("")] = category
                eventParams[Util.d("")] = (position + 1).toString()

                ImSdks.serviceLogSdk.eventTracker().trackEvent(
                    Util.d(""), eventParams
                )
            }

            override fun onEditDialogDismiss() {
                // Returns the panel switcher to the more panel state.
                panelSwitchHelper.toPanelState(R.id.iv_more)
            }
        })

        // 检查开黑更新
        checkFenlaRenRecruit()
        checkCCLivingTips()
        initActWidget()

        // One listener is shared by the avatar, the stacked avatars and the badges, and each opens
        // the team info page.
        val mListener = View.OnClickListener {
            NimUIKit.startTeamInfo(
                context,
                messageSession?.sessionId
            )
        }
        headerBinding?.ivAvatar?.setOnClickListener(mListener)
        headerBinding?.llStackAvatar?.setOnClickListener(mListener)
        headerBinding?.llBadges?.setOnClickListener(mListener)
    }

    override fun preSendBlockMsg(message: IMMessage): IMMessage {
        // AIT 消息推送,只给本次@成员推送
        val isAitMessage = appendTeamMemberPush(message)
        MessageHelper.getInstance().appendPushConfig(message, isAitMessage)
        super.preSendBlockMsg(message)
        return message
    }

    override fun setTeam(team: Team?) {
        // Example: the first call runs loadResources. If those resources come back empty, each
        // later call reloads quick entries; otherwise later calls do nothing beyond storing the
        // team.
        this.team = team
        if (!isLoadResources) {
            isLoadResources = true
            loadResources()
        } else {
            if (isResourcesEmpty) {
                loadQuickEntry()
            }
        }
    }

    fun setTeamAvatar() {
        // A team icon shows a single avatar. Without one, up to three member avatars fill the
        // stack, and the default image is used when no member avatars come back.
        if (!TextUtils.isEmpty(team?.icon)) {
            headerBinding?.ivAvatar?.visibility = View.VISIBLE
            GLImageLoader.build(headerBinding?.ivAvatar)
                .displayAvatar(team?.icon)
                .setErrorPlaceHolder(R.drawable.ic_im_team_avatar)
                .into(headerBinding?.ivAvatar)
            headerBinding?.llStackAvatar?.visibility = View.GONE
        } else {
            val teamMemberCount = 3
            val displayAvatar: ArrayList<String?>? =
                TeamHelper.getTeamAvatarOfMembers(team?.id, false, teamMemberCount)
            if (displayAvatar == null || displayAvatar.isEmpty()) {
                headerBinding?.ivAvatar?.visibility = View.VISIBLE
                headerBinding?.ivAvatar?.setImageResource(R.drawable.ic_im_team_avatar)
                headerBinding?.llStackAvatar?.visibility = View.GONE
            } else {
                headerBinding?.ivAvatar?.visibility = View.GONE
                headerBinding?.llStackAvatar?.visibility = View.VISIBLE
                if (displayAvatar.size > 0) {
                    headerBinding?.ivStackHead1?.loadBuddyAvatar(displayAvatar[0])
                    headerBinding?.ivStackHead1?.visibility = View.VISIBLE
                }
                if (displayAvatar.size > 1) {
                    headerBinding?.ivStackHead2?.loadBuddyAvatar(displayAvatar[1])
                    headerBinding?.ivStackHead2?.visibility = View.VISIBLE
                }
                if (displayAvatar.size > 2) {
                    headerBinding?.ivStackHead3?.loadBuddyAvatar(displayAvatar[2])
                    headerBinding?.ivStackHead3?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun showGroupAnnouncement(announcement: AnnouncementEntity?, clickListener: View.OnClickListener?) {
        // Does nothing before the notification views exist. A null listener keeps the previously
        // set one.
        val view = groupAnnouncementView ?: return
        view.initData(announcement)
        if (clickListener != null) {
            view.setClkListener(clickListener)
        }
    }

    override fun startEnterEffect(enterEffect: GroupEnterEffectEntity?) {
        // The head of this team's queued effects is removed, with its value unused, before the
        // given effect is shown. The page id is refreshed on every call.
        EnterEffectNotifyHelper.pollEffect(team?.id)
        enterEffectView?.setPageId(PageUtils.findPageId(context))

        enterEffect?.let {
            enterEffectView?.showEnterEffect(it)
        }
    }

    override fun supportActWidget(): Boolean {
        return true
    }

    @SuppressLint("")
    fun updateMemberCount(count: Int?) {
        // A positive count wins; otherwise the team's own member count is used. Example: count 0
        // with memberCount 12 shows "(12)". Without a team, a fixed Util.d text is shown.
        if (count != null && count > 0) {
            headerBinding?.tvMemberCount?.text = "(" + count + ")"
        } else if (team != null) {
            headerBinding?.tvMemberCount?.text = "(" + team!!.memberCount + ")"
        } else {
            headerBinding?.tvMemberCount?.text = Util.d("")
        }
    }

    fun updateMuteState() {
        // The mute icon is shown only for the Mute notify type, so a null team hides it.
        if (team?.messageNotifyType == TeamMessageNotifyTypeEnum.Mute) {
            headerBinding?.ivMute?.visibility = View.VISIBLE
        } else {
            headerBinding?.ivMute?.visibility = View.GONE
        }
    }

    fun updateTitle() {
        // Does nothing until the team is known. An empty team name falls back to the generic group
        // chat string.
        if (team != null) {
            setTeamAvatar()
            val teamName =
                if (TextUtils.isEmpty(team?.name)) AppProfile.getContext()
                    .getString(R.string.serviceuikit_team_message_activity_group_chat) else team?.name
            headerBinding?.tvTeamName?.text = teamName
        }
    }

    fun updateTopGradientViewExpandState(expand: Boolean) {
        val logMessage = Util.d("")
        Log.d(Util.d(""), logMessage + expand)
        // The mask and the gradient are always toggled opposite to each other.
        headerBinding?.llExpandMask?.visibility = if (expand) View.VISIBLE else View.GONE
        headerBinding?.topGradientView?.visibility = if (expand) View.GONE else View.VISIBLE
    }

    private fun appendTeamMemberPush(message: IMMessage): Boolean {
        if (aitManager != null) {
            //设置群消息推送过滤
            val aitTeamMember = aitManager?.aitTeamMember
            if (messageSession.isTeam() && aitTeamMember != null && !aitTeamMember.isEmpty()) {
                //计算需要推送的群成员
                val optionV2 = MemberPushOption()
                optionV2.isForcePush = true
                optionV2.forcePushContent =
                    AppProfile.getContext().getString(R.string.serviceuikit_message_fragment_in_group__you)
                if (aitManager?.aitAll() == true) {
                    //@全体成员不推送
                    ChatLogHelper.logClickSendAitAllMember(
                        messageSession.getTeamId(),
                        aitManager?.aitUserType
                    )
                    // Existing remote extension entries are kept, and only one key is added or
                    // overwritten.
                    val remoteExtension = message.remoteExtension ?: HashMap()
                    remoteExtension[Util.d("")] = ""
                    message.remoteExtension = remoteExtension
                    // An existing config is reused, so its other settings survive.
                    val config = message.config ?: CustomMessageConfig()
                    config.enablePushNick = false
                    message.config = config
                    //forcePushList 为空时表示强推全部
                    optionV2.forcePushList = null as List<String>?
                } else {
                    optionV2.forcePushList = aitTeamMember
                }
                message.memberPushOption = optionV2
                return true
            }
        }
        return false
    }

    class RefreshHelper(period: Long) : NotifyHelper<Int, Int>(period) {
        /**
         * Discards the cached values; only the periodic notification is used.
         */
        override fun process(source: MutableList<Int>): Int {
            return 0
        }
    }
}
