/*
 * Adds a chat header to the one-to-one chat fragment and keeps sticker reactions on its messages
 * current. initV2Header inflates the header binding and must run before parseIntent, which fills
 * the header with the avatar, badge, nickname, mute icon, identity label, game relation tag and
 * state bubble. The two measured heights, curLayoutTipHeight and curStateInfoSummaryHeight, feed
 * calMessageListTopInset. Stickers flow from onResume, which starts StickerDataManager and
 * registers a one-time load callback on the message panel, into batch loads and EventBus change
 * events, and onPause releases them.
 */
package com.netease.gl.session.p2p.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.netease.componentview.annotion.ComponentView
import com.netease.componentview.annotion.ComponentViewData
import com.netease.gl.ImSdks
import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.business.componentview.P2PChatFollowTipsViewV2
import com.netease.gl.business.componentview.P2PUserStatusTipsViewV2
import com.netease.gl.business.gamerelation.FriendRelationManager
import com.netease.gl.business.home.privateteammessage.log.RecentContactLogHelper
import com.netease.gl.business.statemachine.StateMachineActionHelper
import com.netease.gl.business.statemachine.StateMachineConfigHelper
import com.netease.gl.business.statemachine.StateMachineDataHelper
import com.netease.gl.business.statemachine.StateMachineLogHelper
import com.netease.gl.business.statemachine.StateMachineViewModel
import com.netease.gl.common.ui.activity.UI
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.model.MuteListChangedNotify
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.LayoutP2pMessageHeaderBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.interfaces.ResultConsumer
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.serviceim.entity.sticker.MessageStickerData
import com.netease.gl.serviceim.event.StickerChangeEvent
import com.netease.gl.serviceuser.bean.statemachine.DisplayStatus
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.base.sticker.StickerDataManager
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The annotation names the two tip views for this fragment, and sessionInfo is marked as data for
 * the follow tips view.
 */
@ComponentView(viewClass = [P2PChatFollowTipsViewV2::class, P2PUserStatusTipsViewV2::class])
class P2PMessageFragmentV2 : P2PMessageFragment() {
    companion object {
        private const val TAG = "P2PMessageFragmentV2"
    }
    /**
     * Stays null until parseIntent copies p2pMessageSession into it.
     */
    @field:ComponentViewData(P2PChatFollowTipsViewV2::class)
    var sessionInfo: MessageSession? = null
    /**
     * Registered in onViewCreated and removed in onDestroyView; every notification reruns
     * updateMuteState, whatever the payload.
     */
    var muteListChangedObserver = Observer<MuteListChangedNotify> {
        updateMuteState()
    }

    /**
     * Assigned only in initV2Header; reading it earlier, for example from parseIntent, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutP2pMessageHeaderBinding
    /**
     * Loaded on the first LIVING render and reused after that; it is cancelled on every state
     * update and in onDestroyView.
     */
    private var outlineAnim: Animation?=null

    /**
     * Last measured pixel height of layoutTip, written only by the global layout listener when the
     * value changes.
     */
    private var curLayoutTipHeight = 0
    /**
     * 30dp in pixels while tvStateInfoSummary is visible after a non-null state update, otherwise
     * 0.
     */
    private var curStateInfoSummaryHeight = 0

    /**
     * Cleared in onDestroyView so that the panel of a recreated view gets the callback on the next
     * onResume.
     */
    private var stickerCallbackSet = false    // 防重复设置标志

    /**
     * True only between onResume and onPause; sticker change events arriving outside that window
     * are dropped.
     */
    private var isStickerActive = false

    /**
     * The floating window uses a fixed 56dp. Otherwise the base is 115dp, and the summary and tip
     * heights are added. For example, at density 2 with the summary visible (60px) and an 80px
     * tip, the result is 230 + 60 + 80 = 370px.
     */
    override fun calMessageListTopInset(): Int {
        if ((activity as? BaseMessageActivity)?.isShowAsFloatWindow() == true) {
            return DisplayUtil.dip2px(context,56f)
        }
        var insetHeight = DisplayUtil.dip2px(context, 115f)
        if (curStateInfoSummaryHeight > 0) {
            insetHeight += curStateInfoSummaryHeight
        }
        if (curLayoutTipHeight > 0) {
            insetHeight += curLayoutTipHeight
        }
        return insetHeight
    }

    /**
     * The header is inflated with attachToRoot true, so it is already a child of flHeader. A
     * layout listener then tracks the tip height, and the toolbar forwards taps to the state
     * bubble.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initV2Header(flHeader: FrameLayout?) {
        super.initV2Header(flHeader)
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_p2p_message_header,
                flHeader,
                true
            )
        // Global layout fires on every layout pass, so comparing with the cached height limits the
        // work to real size changes.
        binding.layoutTip.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                val height = binding.layoutTip.height
                if(height != curLayoutTipHeight) {
                    LogUtil.d(Util.d(""), Util.d("") + curLayoutTipHeight + Util.d("") + height)
                    curLayoutTipHeight = height
                    // The field is updated first, so any inset recomputation triggered here reads
                    // the new tip height.
                    checkResetInset()
                    // 当 layoutTip 高度为 0 时，显示 top_gradient_view，否则显示 ll_top_gradient_expand
                    updateTopGradientViewExpandState(height > 0)
                }
            }

        })
        (activity as? UI)?.getToolBar()?.setOnTouchListener(object : View.OnTouchListener{
            // Touches on the toolbar are hit-tested in screen coordinates against the bubble's
            // on-screen rectangle. Only an ACTION_UP inside it clicks the bubble and consumes the
            // event; every other event returns false and the toolbar handles it as usual.
            override fun onTouch( view: View, event: MotionEvent): Boolean {
                if (binding.llStateBubble.visibility == View.VISIBLE) {
                    val location = IntArray(2)
                    binding.llStateBubble.getLocationOnScreen(location)

                    val touchX = event.rawX
                    val touchY = event.rawY

                    val left = location[0]
                    val right = left + binding.llStateBubble.width
                    val top = location[1]
                    val bottom = top + binding.llStateBubble.height

                    // Every edge is inclusive. For example, a bubble at (100,40) sized 200x60
                    // accepts x from 100 to 300 and y from 40 to 100.
                    val isInBounds = touchX >= left && touchX <= right && touchY >= top && touchY <= bottom

                    if (isInBounds) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            binding.llStateBubble.performClick()
                            return true
                        }
                    }
                }
                return false
            }

        })

    }

    /**
     * The manager is initialized before the flag is set and the callback is registered, so loads
     * and events triggered from here find it ready.
     */
    override fun onResume() {
        super.onResume()
        StickerDataManager.init()
        isStickerActive = true
        // 设置贴纸数据加载回调
        setupStickerDataLoadCallback()
    }

    /**
     * Mirrors onResume in reverse: events are gated off before the manager is released, and the
     * base pause runs last.
     */
    override fun onPause() {
        isStickerActive = false
        StickerDataManager.release()
        super.onPause()
    }

    /**
     * The flag is reset because the callback was attached to the panel of the view being
     * destroyed.
     */
    override fun onDestroyView() {
        outlineAnim?.cancel()
        stickerCallbackSet = false
        super.onDestroyView()
        Sdks.serviceIMSdk.friendService().observeMuteListChangedNotify(muteListChangedObserver, false)
    }

    /**
     * The mute observer is registered here and paired with removal in onDestroyView; the sticker
     * picker listener only logs the message uuid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Sdks.serviceIMSdk.friendService().observeMuteListChangedNotify(muteListChangedObserver, true)

        // 设置贴纸选择器监听器，目前只记录日志
        (messageListPanel as? MessageListPanelEx)?.setStickerPickerListener(object : MessageListPanelEx.OnStickerPickerListener {
            override fun onStickerPickerNeeded(message: IMMessage) {
                LogUtil.d(Util.d(""), Util.d("") + message.uuid)
            }
        })
    }

    /**
     * 刷新指定消息的贴纸 UI
     */
    private fun refreshStickerForMessage(messageUuid: String) {
        val messageListPanelEx = messageListPanel as? MessageListPanelEx
        messageListPanelEx?.refreshStickerForMessage(messageUuid)
    }

    /**
     * Fills the header from p2pMessageSession and depends on binding from initV2Header.
     */
    override fun parseIntent() {
        super.parseIntent()
        sessionInfo = p2pMessageSession
        Sdks.serviceIMSdk.avatarUtils()
            .loadBuddyAvatar(binding.rivAvatar, p2pMessageSession.sessionId)

        //用户身份头像角标
        val identity =
            Sdks.serviceUserSdk.privilegeHelper().getIconFromUid(p2pMessageSession.sessionId)

        // The privilege badge is shown only when the lookup returns a non-empty icon; otherwise it
        // is removed from layout.
        if (!(TextUtils.isEmpty(identity))) {
            binding.rivPriAvatar.visibility = View.VISIBLE
            ImSdks.serviceMediaSdk.glImageLoaderForBusiness()
                .displayPrivilegeHeadNoNos(binding.rivPriAvatar, identity)
        } else {
            binding.rivPriAvatar.visibility = View.GONE
        }
        updateMuteState()
        binding.tvNickname.text =
            UserInfoHelper.getUserTitleName(p2pMessageSession.sessionId, SessionTypeEnum.P2P)

        // The result arrives through a callback, and onIdentityDataReady discards data for any
        // other uid.
        RecentContactIdentityAuthHelper.getIdentityData(
            p2pMessageSession.sessionId,
            object : ResultConsumer<RecentContactIdentityAuthHelper.IdentityData> {
                override fun accept(data: RecentContactIdentityAuthHelper.IdentityData?) {
                    onIdentityDataReady(data)
                }
            })

        // 状态机信息展示
        val stateMachineInfo = StateMachineDataHelper.getStateMachineInfo(p2pMessageSession.sessionId ?: "")
        updateStateMachineUI(stateMachineInfo)
        // Cache 未命中时，观察 LiveData 获取更新
        if (stateMachineInfo == null && StateMachineDataHelper.isStateMachineEnable()) {
            val stateMachineViewModel = ViewModelProvider(requireActivity()).get(StateMachineViewModel::class.java)
            stateMachineViewModel.recentMsgStateMachineLd.observe(viewLifecycleOwner) {
                val updatedInfo = StateMachineDataHelper.getStateMachineInfo(p2pMessageSession.sessionId ?: "")
                updateStateMachineUI(updatedInfo)
            }
        }

        // Tapping the nickname runs whatever listener the avatar currently has, so it follows
        // updateStateMachineUI switching between the home page and the live room.
        binding.tvNickname.setOnClickListener {
            binding.rivAvatar.callOnClick()
        }

        val gameRelation = getFriendGameRelation()
        if (!TextUtils.isEmpty(gameRelation)) {
            binding.tvGameRelation.text = gameRelation
            binding.tvGameRelation.visibility = View.VISIBLE
        } else {
            binding.tvGameRelation.visibility = View.GONE
        }
    }

    /**
     * Returns null when there is no current role or no cached relation for this peer under the
     * role's appKey, roleId and server key.
     */
    private fun getFriendGameRelation(): String? {
        val roleEntity = Sdks.serviceIMSdk.getCurrentRole() ?: return null
        val cacheKey = FriendRelationManager.getCacheKey(
            roleEntity.appKey,
            roleEntity.roleId,
            roleEntity.server
        )
        val entity =
            FriendRelationManager.getDmFriendRelation(cacheKey, p2pMessageSession.sessionId ?: "")
        return entity?.tag
    }

    /**
     * 更新状态机UI显示
     */
    private fun updateStateMachineUI(stateMachineInfo: StateMachineInfo?) {
        // Every call first resets the avatar tap to the home page, so a live-room listener from an
        // earlier LIVING render is replaced unless the new state sets it again. A null info hides
        // both the bubble and the summary.
        binding.rivAvatar.setOnClickListener {
            NimUIKitImpl.getSessionListener()
                .onHomePage(context, p2pMessageSession.sessionId, 0)
            StateMachineLogHelper.clkP2PTopUserAvatar(PageUtils.findPageId(this@P2PMessageFragmentV2), stateMachineInfo, p2pMessageSession.sessionId)
        }
        if (stateMachineInfo == null) {
            binding.llStateBubble.visibility = View.GONE
            binding.tvStateInfoSummary.visibility = View.GONE
        } else {
            // Both outline views are hidden and the animation is stopped up front, so only a
            // LIVING render turns them back on.
            binding.ivLivingOutlineAnimate.visibility = View.GONE
            binding.ivLivingOutlineStill.visibility = View.GONE
            outlineAnim?.cancel()
            when (stateMachineInfo.displayStatus) {
                DisplayStatus.LIVING ->{
                    // The first LIVING render loads the animation and attaches it to the animated
                    // outline; later renders restart the same instance.
                    if (null == outlineAnim) {
                        outlineAnim = AnimationUtils.loadAnimation(
                            context,
                            R.anim.user_head_border_anim_scale_alpha
                        )
                        binding.ivLivingOutlineAnimate.setAnimation(outlineAnim)
                        outlineAnim?.start()
                    } else {
                        outlineAnim?.start()
                    }
                    // While the user is living, the privilege badge is hidden and both outline
                    // layers are shown.
                    binding.rivPriAvatar.visibility = View.GONE
                    binding.ivLivingOutlineAnimate.visibility = View.VISIBLE
                    binding.ivLivingOutlineStill.visibility = View.VISIBLE

                    binding.llStateBubble.visibility = View.VISIBLE
                    binding.ivGameLogo.setImageResource(R.drawable.ic_msg_cc_live_v2)
                    // The room name is used when live info provides one; otherwise the status
                    // string is shown.
                    binding.tvStateBubble.text = stateMachineInfo.liveInfo?.roomName ?:stateMachineInfo.statusStr
                    binding.tvStateBubble.isSelected = true
                    binding.llStateBubble.setBackgroundResource(R.drawable.sh_state_machine_buble_living)
                    val str = StateMachineDataHelper.getStateInfoSummary(stateMachineInfo, true, true, true)
                    binding.tvStateInfoSummary.visibility = if (!TextUtils.isEmpty(str)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.tvStateInfoSummary.text = str
                    binding.ivArrow.visibility = View.VISIBLE
                    binding.llStateBubble.setOnClickListener {
                        StateMachineActionHelper.goToLiveRoom(
                            context,
                            stateMachineInfo,
                            Util.d("")
                        )
                        logClkEnterLiveRoom(stateMachineInfo)
                    }
                      // An exposure is logged each time a LIVING state is rendered, including
                      // repeats from LiveData updates.
                      logExpEnterLiveRoom(stateMachineInfo)
                    // In this state the avatar opens the live room instead of the home page, and
                    // the click is logged the same way as a bubble click.
                    binding.rivAvatar.setOnClickListener {
                        StateMachineActionHelper.goToLiveRoom(
                            context,
                            stateMachineInfo,
                            Util.d("")
                        )
                        logClkEnterLiveRoom(stateMachineInfo)
                    }
                }
                // Both watching states share the bubble with the watch icon, but the avatar keeps
                // the home page listener set above.
                DisplayStatus.WATCHING_MATCH, DisplayStatus.WATCHING_LIVE -> {
                    binding.llStateBubble.visibility = View.VISIBLE
                    binding.ivGameLogo.setImageResource(R.drawable.ic_state_machine_watch)
                    binding.tvStateBubble.text = stateMachineInfo.liveInfo?.roomName?:stateMachineInfo.statusStr
                    binding.tvStateBubble.isSelected = true
                    val str = StateMachineDataHelper.getStateInfoSummary(stateMachineInfo, true, true, true)
                    binding.tvStateInfoSummary.visibility = if (!TextUtils.isEmpty(str)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.tvStateInfoSummary.text = str
                    binding.ivArrow.visibility = View.VISIBLE
                    binding.llStateBubble.setOnClickListener {
                        StateMachineActionHelper.goToLiveRoom(
                            context,
                            stateMachineInfo,
                            Util.d("")
                        )
                        logClkEnterLiveRoom(stateMachineInfo)
                    }
                    logExpEnterLiveRoom(stateMachineInfo)
                }
                DisplayStatus.GAME_ONLINE -> {
                    binding.llStateBubble.visibility = View.VISIBLE
                    // The game logo is loaded only when the role has an appKey and a configured
                    // logo exists; otherwise ivGameLogo keeps its previous image.
                    stateMachineInfo.realRoleInfo?.appKey?.let { appKey ->
                        val logo = StateMachineConfigHelper.getConfigLogoWithAppKey(appKey)
                        logo?.let {
                            GLImageLoader.build(binding.ivGameLogo).displayAvatar(it)
                                .into(binding.ivGameLogo)
                        }
                    }
                    binding.tvStateBubble.text = stateMachineInfo.statusStr
                    binding.tvStateBubble.isSelected = true
                    // This state passes false for the first two summary flags, unlike the other
                    // states.
                    val str = StateMachineDataHelper.getStateInfoSummary(stateMachineInfo, false, false, true)
                    
                    binding.tvStateInfoSummary.visibility = if (!TextUtils.isEmpty(str)) View.VISIBLE else View.GONE
                    binding.tvStateInfoSummary.text = str
                    // The helper returns a link string. The arrow and the bubble click are set
                    // only when that string is non-empty.
                    val jumpLink = StateMachineConfigHelper.isConfigJumpLink(
                        stateMachineInfo.realRoleInfo?.appKey.orEmpty()
                    )
                    if (!TextUtils.isEmpty(jumpLink)) {
                        binding.ivArrow.visibility = View.VISIBLE
                        binding.llStateBubble .setOnClickListener {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpLink)
                            StateMachineLogHelper.clkP2PTopUserContent(PageUtils.findPageId(this), stateMachineInfo)
                        }
                    }
                }

                // The bubble is hidden, but a summary line can still appear on its own.
                DisplayStatus.NONE -> {
                    binding.llStateBubble.visibility = View.GONE
                    val str = StateMachineDataHelper.getStateInfoSummary(
                        stateMachineInfo,
                        true,
                        true,
                        true
                    )
                    binding.tvStateInfoSummary.visibility = if (!TextUtils.isEmpty(str)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.tvStateInfoSummary.text = str
                }
            }

            // A fixed 30dp is used instead of the measured height, so at density 3 a visible
            // summary adds 90px to calMessageListTopInset.
            curStateInfoSummaryHeight = if (binding.tvStateInfoSummary.visibility == View.VISIBLE) {
                DisplayUtil.dip2px(context, 30f)
            } else {
                0
            }
        }
    }

    /**
     * Logs bubble exposure with the anchor uid, room id and channel id from liveInfo, each of
     * which may be null; the author name is left null.
     */
    private fun logExpEnterLiveRoom(data: StateMachineInfo) {
        RecentContactLogHelper.expEnterLiveRoom(
            PageUtils.findPageId(this),
            authorId = data.liveInfo?.anchorCcUid,
            authorName = null,
            roomId = data.liveInfo?.roomId,
            channelId = data.liveInfo?.channelId,
            entrance = Util.d("")
        )
    }

    /**
     * Click counterpart of logExpEnterLiveRoom, shared by the bubble and avatar listeners, with
     * the same liveInfo fields.
     */
    fun logClkEnterLiveRoom(data: StateMachineInfo) {
        RecentContactLogHelper.clkEnterLiveRoom(
            PageUtils.findPageId(this),
            authorId = data.liveInfo?.anchorCcUid,
            authorName = Util.d(""),
            roomId = data.liveInfo?.roomId,
            channelId = data.liveInfo?.channelId,
            entrance = Util.d("")
        )
    }

    /**
     * Null data and data for a different uid are ignored. For this peer, only the official value
     * shows a label; any other value hides it.
     */
    fun onIdentityDataReady(identityData: RecentContactIdentityAuthHelper.IdentityData?) {
        identityData ?: return
        if (identityData.uid == p2pMessageSession.sessionId) {
            if (identityData.data == RecentContactIdentityAuthHelper.IdentityAuth.official) {
                applyIdentityLabel(RecentContactIdentityAuthHelper.IdentityImLabel.official)
            } else {
                binding.tvIdentity.visibility = View.GONE
            }
        }
    }

    /**
     * The text color and background tint come from the label's color resources, applied over a
     * rounded background drawable.
     */
    private fun applyIdentityLabel(identityImLabel: RecentContactIdentityAuthHelper.IdentityImLabel) {
        binding.tvIdentity.apply {
            text = Util.d("")
            setTextColor(ContextCompat.getColor(requireContext(), identityImLabel.identityTextColor))
            setBackgroundResource(R.drawable.bg_round_f1f1f1_corners_4)
            val stateList = ResourcesCompat.getColorStateList(
                requireContext().resources,
                identityImLabel.identityLabelColor,
                null)
            backgroundTintList = stateList
            visibility = View.VISIBLE
        }
    }

    /**
     * 设置贴纸数据加载回调
     */
    private fun setupStickerDataLoadCallback() {
        // Runs on every onResume but registers only once per view. If the panel is not a
        // MessageListPanelEx, the flag stays false and the next onResume tries again.
        if (stickerCallbackSet) return

        val messageListPanelEx = messageListPanel as? MessageListPanelEx
        if (messageListPanelEx != null) {
            messageListPanelEx.setStickerDataLoadCallback(object : MessageListPanelEx.OnStickerDataLoadCallback {
                override fun onStickerDataLoadNeeded(messageUuids: List<String>) {
                    loadStickerDataForMessages(messageUuids)
                }
            })

            stickerCallbackSet = true
        }
    }

    /**
     * 批量加载指定消息的贴纸数据
     *
     * @param messageUuids 需要加载贴纸数据的消息 ID 列表（UUID）
     */
    private fun loadStickerDataForMessages(messageUuids: List<String>) {
        // An empty list makes no request. If stickerService returns null, the call chain does
        // nothing. On success, the cache is updated before each uuid is refreshed, so the refresh
        // reads the new data. On failure, the error is only logged.
        if (messageUuids.isEmpty()) return

        // 批量获取贴纸数据
        Sdks.serviceIMSdk.stickerService()
            ?.getMessageStickers(messageUuids) { result ->
                result.onSuccess { responseMap ->
                    // 批量更新贴纸数据缓存，使用当前时间戳
                    val currentTimestamp = System.currentTimeMillis()
                    StickerDataManager.updateStickersFromBatch(responseMap, currentTimestamp)

                    // 刷新这些消息的贴纸 UI
                    messageUuids.forEach { messageUuid ->
                        refreshStickerForMessage(messageUuid)
                    }
                }.onFailure { error ->
                    // 错误处理：记录日志，不影响主流程
                    LogUtil.e(Util.d(""), Util.d(""), error)
                }
            }
    }

    /**
     * 处理贴纸更新事件
     * 当接收到贴纸变更通知时，更新 StickerDataManager 缓存并刷新 UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStickerChangeEvent(event: StickerChangeEvent) {
        // Events arriving while paused are dropped, because StickerDataManager has been released
        // then.
        if (!isStickerActive) {
            return
        }

        // 检查是否为当前 Fragment 关心的消息变更
        if (event.changeType != StickerChangeEvent.ChangeType.REVOKE && event.sessionId != p2pMessageSession.sessionId) {
            // Reached only for non-revoke events from another session; revoke events skip the
            // session check.
            return
        }

        // 使用 StickerDataManager 更新缓存
        // 当有更新内容时使用 updateStickersFromEvent，否则撤销时清除缓存
        val stickers = event.updatedStickers
        // Non-null stickers replace the cached entry, and a revoke with no stickers clears it. Any
        // other event with null stickers leaves the cache untouched but still refreshes the
        // message.
        if (stickers != null) {
            val messageData = MessageStickerData(
                event.messageId,
                stickers
            )
            StickerDataManager.updateStickersFromEvent(event.messageId, messageData)
        } else if (event.changeType == StickerChangeEvent.ChangeType.REVOKE) {
            // 撤销类型：清除缓存
            StickerDataManager.clearStickers(event.messageId)
        }

        // 刷新 UI
        refreshStickerForMessage(event.messageId)
    }

    /**
     * The icon is visible when local message notification is not needed, and gone when it is; the
     * LiveData is observed with this fragment as its owner.
     */
    fun updateMuteState(){
        Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(p2pMessageSession.sessionId).observe(this){
            binding.ivMute.visibility=if(it) View.GONE else View.VISIBLE
        }
    }


    /**
     * The two gradient views are mutually exclusive. Expanded shows llTopGradientExpand and hides
     * topGradientView; collapsed does the opposite.
     */
    fun updateTopGradientViewExpandState(expand:Boolean){
        LogUtil.d(Util.d(""), Util.d("") + expand)
        binding.llTopGradientExpand.visibility = if (expand) View.VISIBLE else View.GONE
        binding.topGradientView.visibility = if (expand) View.GONE else View.VISIBLE
    }
}
