/*
 * Shows the home screen's private and team chat list in a RecyclerView and keeps it up to date
 * from several sources: LiveData on the shared MessageHomeViewModel and StateMachineViewModel,
 * chatroom observers from the IM chatroom service, and EventBus events. The main data path runs
 * from allRecentContactLd through updateAdapterList, where ads are merged in, to updateList, which
 * refreshes the adapter. updateList then asks for state-machine states and latest feeds for
 * contacts that have none cached, and those answers come back through LiveData and re-render the
 * rows via notifyPrivateItemChanged. Chatroom server IDs from messages, records and member changes
 * are handed to notifyHelper. The order of setup matters: binding is created in onCreateView,
 * dataSource is fetched at the top of initView before any observer that reads it, and the full
 * state-machine refresh is throttled by lastRefreshStateMachineTime.
 */
package com.netease.gl.business.home.privateteammessage

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.ad.cache.ChatADCache
import com.netease.gl.business.ad.model.ADRecentContact
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.common.utils.ChatAdHelper
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.friendbehavior.FriendBehaviorHelper
import com.netease.gl.business.gamerelation.FriendRelationManager
import com.netease.gl.business.home.MessageHomeViewModel
import com.netease.gl.business.home.aggregatemessage.AggregateMessageRecentContact
import com.netease.gl.business.home.chatroommessage.ChatroomNewMsgFetchHelper
import com.netease.gl.business.home.chatroommessage.ChatroomRecentContact
import com.netease.gl.business.home.event.ClearAllUnreadMessageEvent
import com.netease.gl.business.home.event.UpdateRedDotEvent
import com.netease.gl.business.home.fragment.AbsMsgTabFragment
import com.netease.gl.business.home.fragment.MessageHomeParam
import com.netease.gl.business.home.log.ImMessageLogHelper
import com.netease.gl.business.home.log.MsgTabLogHelper
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageGodP2PViewHolder
import com.netease.gl.business.home.privateteammessage.log.RecentContactLogHelper
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.business.home.source.SourceType
import com.netease.gl.business.home.source.TabType
import com.netease.gl.business.home.systemmessage.ChatRoomSystemRecentContact
import com.netease.gl.business.home.teammessage.widget.FriendMorePopupWindow
import com.netease.gl.business.service.MsgService
import com.netease.gl.business.statemachine.StateMachineConfigHelper
import com.netease.gl.business.statemachine.StateMachineDataHelper
import com.netease.gl.business.statemachine.StateMachineViewModel
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.rv.RecyclerViewUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentHomeMessagePrivateTeamBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.listener.ItemExposeCollector
import com.netease.gl.service.base.ui.dialog.OptionSheetDialog
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicefeed.feed.event.feed.SquareUpdateEvent
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMemberChangeMsg
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntity
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.gl.serviceim.event.ChatAdEvent
import com.netease.gl.serviceim.event.MultiMessageHomeSelectTabEvent
import com.netease.gl.serviceim.event.RemoveTabEvent
import com.netease.gl.serviceim.event.SelectChatroomEvent
import com.netease.gl.serviceim.event.SelectSystemChatroomEvent
import com.netease.gl.serviceim.helper.ChatMainBridge
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.servicefeed.user.event.SecrecyOptionChangeEvent
import com.netease.gl.session.functionservice.FunctionServiceLogHelper
import com.netease.gl.session.team.utils.SocialContactLogHelper
import com.netease.gl.session.fenlaren.FenlaRenDmLog
import com.netease.gl.session.wework.viewmodel.WeworkMessageViewModel
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import java.util.UUID
import kotlin.random.Random
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A message-home tab whose type() is PRIVATE_AND_TEAM; row taps, long presses, exposure logging
 * and the header buttons are all wired here.
 */
class PrivateTeamMessageFragment : AbsMsgTabFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException, so every view method depends on onCreateView having
     * run.
     */
    internal lateinit var binding: FragmentHomeMessagePrivateTeamBinding
    /**
     * Set at the start of initView by casting the PRIVATE_AND_TEAM source from homeViewModel;
     * hasUnreadMessage, updateList and the state-machine fetches all read it, so they must not run
     * before initView.
     */
    lateinit var dataSource: PrivateTeamMessageDataSource
    /**
     * Resolved on first access through getSharedViewModel, and the lazy delegate keeps returning
     * that same instance for the rest of this fragment's life.
     */
    val homeViewModel: MessageHomeViewModel by lazy {
        getSharedViewModel(MessageHomeViewModel::class.java)
    }
    private val stateMachineViewModel: StateMachineViewModel by lazy {
        getSharedViewModel(StateMachineViewModel::class.java)
    }
    private var adapter: PrivateTeamMessageAdapter? = null
    /**
     * Time in milliseconds of the last full state-machine refresh. 0 means none since the last
     * onAuth, which both forces the next visible refresh and stops getNewMsgStateMachine from
     * doing incremental fetches.
     */
    private var lastRefreshStateMachineTime = 0L
    /**
     * Non-null only while the "create" popup is showing; the click handler checks it to avoid
     * opening a second popup, and the popup's dismiss listener sets it back to null.
     */
    internal var currentPopup: FriendMorePopupWindow? = null
    /**
     * Holds the last RecyclerView scroll state reported to the scroll listener in initView (0 is
     * idle); it is public so other code can read it.
     */
    var currentScrollState: Int = 0
    /**
     * Created in initView and attached to the list as a child-attach listener; it is null before
     * initView, hence the safe calls.
     */
    private var mItemExposeCollector: ItemExposeCollector? = null

    companion object {
        /**
         * Upper bound on how many recent contacts are taken from the data source when
         * state-machine states or latest feeds are requested.
         */
        private const val RECENT_CONTACT_STATE_MACHINE_COUNT = 20
        /**
         * 10 * 60 * 1000 = 600000 ms, so the full state-machine refresh on becoming visible runs
         * at most once every ten minutes.
         */
        private const val REFRESH_STATE_MACHINE_INTERVAL = 10 * 60 * 1000L
        /**
         * Action id for the pin/unpin entry in the long-press sheet; logLongClick also maps it to
         * a log value.
         */
        private const val ACTION_STICKY = 0
        private const val ACTION_DELETE = 1
    }

    /**
     * Reads the enable flag when the runnable runs, not when it is queued, so a notice update
     * queued while hidden reflects the setting at the moment it actually executes.
     */
    private val updateStateMachineActNotice by lazy {
        Runnable {
            if (StateMachineDataHelper.isStateMachineEnable()) {
                notifyStateMachineActNoticeChanged()
            } else {
                notifyStateMachineActNoticeRemoved()
            }
        }
    }
    /**
     * Wraps checkRefreshGameFriendRelation so it can be queued through enqueueVisibleTask after a
     * role change.
     */
    private val fetchFriendGameRelationRunnable by lazy {
        Runnable {
            checkRefreshGameFriendRelation()
        }
    }

    private fun generateUUID(): String {
        return UUID.randomUUID().toString().replace(Util.d(""), "")
    }

    /**
     * Picks each of length characters independently from 16 symbols ('a'..'f' then '0'..'9'); with
     * the default of 24 the result is 24 lowercase hex digits.
     */
    private fun generateRandomString(length: Int = 24): String {
        val chars = ('a'..'f') + ('0'..'9')
        return (1..length)
            .map { Random.nextInt(0, chars.size) }
            .map { chars[it] }
            .joinToString("")
    }

    /**
     * Full-list variant of the per-contact state fetch. It does nothing when the feature is off.
     * Otherwise it checks permission on a new thread and handles the answer on the main thread. If
     * permission is on, it re-requests states for up to 20 contacts. If permission is off or the
     * request errors, it clears the cached state map and re-renders the rows so stale state labels
     * go away.
     */
    private fun checkRecentMsgStateMachine() {
        val isStateMachineEnable = StateMachineDataHelper.isStateMachineEnable()
        if (isStateMachineEnable) {
            addDispose(
                StateMachineDataHelper.isOpenPermission()
                    .compose(Rx2Schedulers.observableNewThreadToMain())
                    .subscribe(Consumer {
                        // The && short-circuits, so specific is only read as a Boolean when the
                        // request reported success.
                        if (it.isSuccess && it.specific as Boolean) {
                            // 状态机权限开启，拉消息
                            refreshRecentMsgStateMachine()
                        } else {
                            // 状态机权限关闭
                            StateMachineDataHelper.clearRecentMsgStateMachineMap()
                            notifyPrivateItemChanged()
                        }
                    }, Consumer {
                        // 获取状态机开关状态失败
                        StateMachineDataHelper.clearRecentMsgStateMachineMap()
                        notifyPrivateItemChanged()
                    })
            )
        }
    }

    /**
     * 刷新游戏好友关系
     */
    internal fun checkRefreshGameFriendRelation() {
        // Skips the fetch when the user is not logged in or the fragment is no longer attached;
        // results arrive through friendGameRelationLd.
        if (isAuth && isAdded) {
            homeViewModel.fetchFriendGameRelation()
        }
    }

    /**
     * Has four outcomes. If the feature is off for games, the module view is hidden at once
     * without a network call. A failed result or an error also hides it. Success with permission
     * on loads module data, which returns through stateMachineModuleDataLd to
     * onStateMachineModuleDataChanged. Success with permission off keeps the module and calls
     * updateState on it.
     */
    internal fun checkRefreshStateMachineModule() {
        val isStateMachineEnable = StateMachineDataHelper.isStateMachineEnableWithGame()
        if (!isStateMachineEnable) {
            // 快速移除入口
            notifyStateMachineModuleRemoved()
            return
        } else {
            addDispose(
                StateMachineDataHelper.isOpenPermission()
                    .compose(Rx2Schedulers.observableNewThreadToMain())
                    .subscribe(Consumer {
                        if (!it.isSuccess) {
                            notifyStateMachineModuleRemoved()
                        } else {
                            if (it.specific as Boolean) {
                                // 状态机权限开启
                                refreshStateMachineModule()
                            } else {
                                // 状态机权限关闭
                                notifyStateMachineModuleChanged()
                            }
                        }
                    }, Consumer {
                        // 获取状态机开关状态失败
                        notifyStateMachineModuleRemoved()
                    })
            )
        }
    }

    /**
     * Clears unread counts in the view model and then posts ClearAllUnreadMessageEvent so other
     * listeners can react as well.
     */
    override fun clearUnreadMessage() {
        homeViewModel.clearAllUnread()
        EventbusUtil.post(ClearAllUnreadMessageEvent())
    }

    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        // The collector's collect flag is the inverse of visibility, so it is on while the tab is
        // hidden and off while it is shown.
        mItemExposeCollector?.setCollect(!isVisible)
        if (isVisible) {
            val currentTimeMillis = System.currentTimeMillis()
            // Throttle check. With a last refresh at time T, becoming visible at T+5 min skips the
            // refresh and at T+11 min runs it. After onAuth resets the value to 0, the difference
            // is always large enough, so the first visible moment refreshes.
            if (currentTimeMillis - lastRefreshStateMachineTime > REFRESH_STATE_MACHINE_INTERVAL) {
                refreshStateMachine()
            }
            binding.stateMachineNoticeView.resumeFlipper()

            checkRefreshGameFriendRelation()
        } else {
            // The notice flipper only animates while the tab is visible; it is resumed in the
            // branch above.
            binding.stateMachineNoticeView.pauseFlipper()
        }
    }

    override fun getClearUnreadContent(): String? {
        return Util.d("")
    }

    /**
     * Reports unread if the red-dot flag is set or the data source has unread items. When the
     * red-dot LiveData has no value yet, only the data source is consulted.
     */
    override fun hasUnreadMessage(): Boolean {
        val triple =
            MessageHomeDataCenter.redDotLd().value as Triple<Boolean, Int, Int>? ?: return dataSource.hasUnreadMessage()
        return triple.first || dataSource.hasUnreadMessage()
    }

    /**
     * Incremental fetch used after each list update. It only runs once a full refresh has stamped
     * lastRefreshStateMachineTime, because before that the full refresh covers every contact
     * anyway. It then asks only for contacts missing from the cache. For example, if 17 of the 20
     * newest contacts are already cached, 3 ids are requested.
     */
    private fun getNewMsgStateMachine() {
        if (StateMachineDataHelper.isStateMachineEnable()) {
            // Local copy shadows the field so the value is read once for the check below.
            val lastRefreshStateMachineTime = lastRefreshStateMachineTime
            if (lastRefreshStateMachineTime > 0) {
                val appKeyConfigs = StateMachineConfigHelper.getAppKeyConfigList()
                val dataList =
                    dataSource.getGlPrivateMessageCopy(RECENT_CONTACT_STATE_MACHINE_COUNT)
                val userIds = dataList.map {
                    it.contactId
                }
                // 处理没用过状态机的用户，拉取状态机
                // 过滤出没有状态机数据的用户ID
                val userIdsWithoutStateMachine = userIds.filterNot { userId ->
                    StateMachineDataHelper.currentRecentMsgStateMachineMap.containsKey(userId)
                }
                if (appKeyConfigs.isNotEmpty() && userIdsWithoutStateMachine.isNotEmpty()) {
                    stateMachineViewModel.getStatesByUser(
                        appKeyConfigs,
                        userIdsWithoutStateMachine,
                        true
                    )
                }
            }
        }
    }

    /**
     * Same incremental pattern for latest posted feeds. It draws from contacts the user follows,
     * up to 20, and requests only ids absent from currentUserLatestFeedMap. Unlike the state
     * fetch, it has no enable or refresh-time check.
     */
    private fun getNewMsgFriendFeed() {
        val dataList =
            dataSource.getGlPrivateMessageOfMyFollow(RECENT_CONTACT_STATE_MACHINE_COUNT)
        val userIds = dataList.map { it.contactId }
        val userIdsWithoutFeed = userIds.filterNot { userId ->
            StateMachineDataHelper.currentUserLatestFeedMap.containsKey(userId)
        }
        if (userIdsWithoutFeed.isNotEmpty()) {
            stateMachineViewModel.getUserLastPostFeed(userIdsWithoutFeed)
        }
    }

    override fun initView() {
        super.initView()
        // Must come first: the observers below and updateList read dataSource, and the cast fails
        // if the view model returns another source type.
        dataSource = homeViewModel.getDataSource(SourceType.PRIVATE_AND_TEAM) as PrivateTeamMessageDataSource
        // Paired with the unregister call in onDestroy; both go through the same minor-mode check.
        registerChatroomObserver(register = true)
        binding.rvTeamMessage.layoutManager = LinearLayoutManager(context)
        adapter = PrivateTeamMessageAdapter(binding.rvTeamMessage, ArrayList())
        adapter!!.fragment = this
        binding.rvTeamMessage.adapter = adapter
        RecyclerViewUtil.closeAnimator(binding.rvTeamMessage)
        mItemExposeCollector = ItemExposeCollector(binding.rvTeamMessage)
        binding.rvTeamMessage.itemAnimator = null
        // The collector learns which rows enter and leave the window through these attach and
        // detach callbacks.
        binding.rvTeamMessage.addOnChildAttachStateChangeListener(mItemExposeCollector!!)
        mItemExposeCollector?.setOnExpose(object : ItemExposeCollector.onExpose {
            override fun consume(view: View?, consumeTime: Long) {
            }

            // Rows exposed while visible take the same logging path as collected rows.
            override fun exposeWhenVisible(view: View?) {
                super.exposeWhenVisible(view)
                normalHandler(view)
            }

            // Maps the row view to its adapter position and logs exposure by contact type: ads,
            // P2P with optional state and feed data, friend behavior, function service and game
            // team. Any exception is swallowed, for example a null view hitting !! or a position
            // with no matching data item, so a bad row never breaks scrolling.
            override fun normalHandler(item: View?) {
                try {
                    val position = binding.rvTeamMessage.getChildAdapterPosition(item!!)
                    val recentContact = adapter?.dataList?.get(position)
                    // Ad rows also set the shared ChatADCache.exposed flag before being logged.
                    if (recentContact is ADRecentContact) {
                        ChatADCache.exposed = true
                        MsgTabLogHelper.exposure_ad_place(
                            PageUtils.findPageId(this@PrivateTeamMessageFragment),
                            recentContact.glAd
                        )
                    } else if (recentContact != null) {
                        if (recentContact.sessionType == SessionTypeEnum.P2P) {
                            // 状态机曝光
                            val userStateMap = StateMachineDataHelper.currentRecentMsgStateMachineMap
                            // A null contactId is looked up as "", so the log receives whatever is
                            // stored under that key, usually nothing.
                            val userId = userStateMap[recentContact.contactId ?: ""]
                            RecentContactLogHelper.logP2pContactExp(
                                PageUtils.findPageId(this@PrivateTeamMessageFragment),
                                recentContact,
                                userId
                            )
                            // 状态机曝光-feed
                            val hasFeedText = item.findViewById<TextView>(R.id.tv_content)?.text?.toString()?.contains(
                                ContextProvider.getGlobalContext().getString(
                                    R.string.recent_view_holder__post_feed
                                )
                            ) ?: false
                            if (hasFeedText) {
                                val userFeedMap = StateMachineDataHelper.currentUserLatestFeedMap
                                val userId = userFeedMap[recentContact.contactId ?: ""]
                                RecentContactLogHelper.logP2pContactExpWithUserPostFeed(
                                    PageUtils.findPageId(this@PrivateTeamMessageFragment),
                                    recentContact,
                                    userId?.feedId
                                )
                            }
                        } else if (recentContact.sessionType == SessionTypeEnum.FriendBehavior) {
                            // The friend-behavior data is kept as a JSON string in the contact's
                            // extension; when fromJson gives null, nothing is logged or reported.
                            val data = JsonUtil.fromJson(
                                RecentContactHelper.getExtension(recentContact, Util.d("")) as String?,
                                FriendBehaviorEntity::class.java
                            )
                            data?.let {
                                FriendBehaviorHelper.logExposure(this@PrivateTeamMessageFragment, it)
                                homeViewModel.friendBehaviorExpose(it.eventId)
                            }
                        } else if (recentContact.sessionType == SessionTypeEnum.FunctionService) {
                            FunctionServiceLogHelper.logExpChatServiceAccRecord(
                                PageUtils.findPageId(this@PrivateTeamMessageFragment),
                                recentContact
                            )
                        } else if (recentContact.sessionType == SessionTypeEnum.GAME_TEAM) {
                            val data = JsonUtil.fromJson(
                                RecentContactHelper.getExtension(recentContact, Util.d("")) as String?,
                                CreateGameTeamResponseJModel::class.java
                            )
                            data?.let {
                                FenlaRenDmLog.expFenlaRenContact(
                                    PageUtils.findPageId(this@PrivateTeamMessageFragment),
                                    it.appKey,
                                    it.teamId,
                                    it.teamName,
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // 曝光统计异常时忽略
                }
            }

            // Handles a batch of rows gathered while collecting; a null or empty batch is ignored.
            override fun handleCollectedItem(collectedItem: MutableList<View>?) {
                if (collectedItem == null || collectedItem.size <= 0) {
                    return
                }
                collectedItem.forEach { item ->
                    normalHandler(item)
                }
            }
        })

        binding.rvTeamMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                currentScrollState = newState // 更新滚动状态变量
            }
        })

        // Uses the app bar's existing AppBarLayout.Behavior if it has one, otherwise creates a new
        // one, so the drag callback can be installed.
        val coordinatorParams = binding.appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        var behavior = coordinatorParams?.behavior as? AppBarLayout.Behavior
        if (behavior == null) {
            behavior = AppBarLayout.Behavior()
        }

        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // When the list is already at its top, the app bar may only be dragged if the list can
            // still scroll down. For example, a short list that fits on screen returns false both
            // ways, so the bar cannot be dragged; in mid-scroll, the first check passes and true
            // is returned.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                // 在这里根据条件返回 true 或 false 控制 CoordinatorLayout 是否可以拖拽
                if (!binding.rvTeamMessage.canScrollVertically(-1)) {
                    return binding.rvTeamMessage.canScrollVertically(1)
                }
                return true
            }
        })
        coordinatorParams?.behavior = behavior
        coordinatorParams?.let {
            // Writing the params back makes the view pick up the behavior holding the new
            // callback.
            binding.appBarLayout.layoutParams = it
        }

        // A tap opens the screen that matches the contact's session type and logs the tap; types
        // not listed are ignored.
        adapter!!.setOnItemClickListener(object : OnItemClickListener<RecentContact> {
            override fun onClick(v: View?, position: Int, data: RecentContact?) {
                if (data == null) {
                    return
                }
                val tag = Util.d("")
                val value = Util.d("")
                when (data.sessionType) {
                    SessionTypeEnum.P2P -> {
                        val map = HashMap<String, Any>()
                        map[tag] = value
                        // The extras map carries one fixed tag/value pair and is wrapped with
                        // SerializableMap so it can travel in the launch arguments.
                        NimUIKit.startP2PSession(activity, data.contactId, null, SerializableMap.toSerializable(map))
                        ImMessageLogHelper.onClkChat(1, PageUtils.findPageId(this@PrivateTeamMessageFragment))

                        // 状态机点击
                        val userStateMap = StateMachineDataHelper.currentRecentMsgStateMachineMap
                        val userId = userStateMap[data.contactId ?: ""]
                        RecentContactLogHelper.logClkChattingFriendInfo(
                            PageUtils.findPageId(this@PrivateTeamMessageFragment),
                            data,
                            userId
                        )

                        // Returns null when the row is not laid out; then the post-feed branch
                        // below is skipped and no feed click is recorded.
                        val viewHolder = binding.rvTeamMessage.findViewHolderForAdapterPosition(position)
                        val hasPostFeedTag = (viewHolder as? PrivateMessageGodP2PViewHolder)?.withPostFeedTag() ?: false
                        if (viewHolder != null && hasPostFeedTag) {
                            // Stores the click time in the contact's extension, recording that the
                            // feed tag was seen.
                            RecentContactHelper.saveExtension(
                                data,
                                Util.d(""),
                                System.currentTimeMillis()
                            )
                            // 状态机点击-feed
                            val userFeedMap = StateMachineDataHelper.currentUserLatestFeedMap
                            val userFeedInfo = userFeedMap[data.contactId ?: ""]
                            RecentContactLogHelper.logClkChattingFeedUserRecord(
                                    PageUtils.findPageId(this@PrivateTeamMessageFragment),
                                    data,
                                    userFeedInfo?.feedId
                            )
                        }
                    }

                    // Team, game gang and game group sessions get "" when contactId is null, since
                    // these launchers need a non-null id.
                    SessionTypeEnum.Team -> NimUIKit.startTeamSession(activity, data.contactId ?: "")
                    SessionTypeEnum.GameGang -> NimUIKit.startGameGangSession(activity, data.contactId ?: "")
                    SessionTypeEnum.GameGroup -> NimUIKit.startGameGroupSession(activity, data.contactId ?: "")
                    SessionTypeEnum.Game -> {
                        ChatMainBridge.goGameP2PMessageActivity(activity, data.contactId)
                        val gameAttachment = data.attachment
                        // The game appKey is logged only when the attachment is a GameAttachment;
                        // the chat opens either way.
                        if (gameAttachment is GameAttachment) {
                            val appKey = gameAttachment.appKey
                            ImMessageLogHelper.onClkGameChat(1, appKey, PageUtils.findPageId(this@PrivateTeamMessageFragment))
                        }
                    }
                    SessionTypeEnum.Chatroom -> {
                        // The tab switch event (index 1) is posted before the chatroom selection,
                        // so the chatroom tab is active when it receives SelectChatroomEvent.
                        EventbusUtil.post(MultiMessageHomeSelectTabEvent(1))
                        val chatroomRecentContact = data as? ChatroomRecentContact
                        if (chatroomRecentContact != null) {
                            EventbusUtil.post(SelectChatroomEvent(chatroomRecentContact.chatroom))
                        }
                        ChatRoomLogHelper.clkChatroomNoticeRecord(ActivityUtils.getCurrentPageItemFragmentPageId(this@PrivateTeamMessageFragment.context), value)
                    }
                    SessionTypeEnum.ChatroomSystem -> {
                        EventbusUtil.post(MultiMessageHomeSelectTabEvent(1))
                        EventbusUtil.post(SelectSystemChatroomEvent())
                    }
                    SessionTypeEnum.GroupArchive -> NimUIKit.startGroupArchiveActivity(activity, false)
                    SessionTypeEnum.AD -> {
                        // ChatAdHelper.onClick always runs; routing to the ad target happens only
                        // for an ADRecentContact with a non-null glAd and when the router is
                        // available.
                        ChatAdHelper.onClick()
                        if (data is ADRecentContact) {
                            data.glAd?.let { ad ->
                                val pageId = PageUtils.findPageId(this@PrivateTeamMessageFragment)
                                ServiceIMSdkImpl.getImTalmeLinRouter()?.clkAd(context!!, ad, pageId)
                            }
                        }
                    }
                    SessionTypeEnum.WXScrmP2P -> {
                        NimUIKit.startWeworkSession(activity, data.contactId)
                        ImMessageLogHelper.onClkWechatChat(1, PageUtils.findPageId(this@PrivateTeamMessageFragment))
                    }
                    SessionTypeEnum.FriendBehavior -> {
                        // Nothing happens for a friend-behavior row whose extension does not
                        // parse; otherwise its URL opens in the H5 web launcher, the click is
                        // logged and reported, and the row's unread count is cleared.
                        val entity = JsonUtil.fromJson(
                            RecentContactHelper.getExtension(data, Util.d("")) as String?,
                            FriendBehaviorEntity::class.java
                        )
                        entity?.let {
                            com.netease.gl.service.base.componnet.Sdks.serviceH5Sdk.webLaunchUtil()
                                .launch(context, it.url)
                            // True when the row had no unread items at the time of the click, e.g.
                            // unreadCount 0 gives true and 2 gives false.
                            val order = data.unreadCount == 0
                            FriendBehaviorHelper.logClick(this@PrivateTeamMessageFragment, it, order, value)
                            homeViewModel.friendBehaviorClick(it.eventId)
                            MsgService.getInstance().clearUnread(listOf(data))
                        }
                    }
                    SessionTypeEnum.FunctionService -> {
                        val map = HashMap<String, Any>()
                        map[tag] = value
                        NimUIKit.startFunctionServiceSession(activity, data.contactId, SerializableMap.toSerializable(map))
                        FunctionServiceLogHelper.logClkChatServiceAccRecord(PageUtils.findPageId(this@PrivateTeamMessageFragment), data)
                    }
                    SessionTypeEnum.Bot_P2P -> {
                        val map = HashMap<String, Any>()
                        map[tag] = value
                        NimUIKit.startBotP2PSession(activity, data.contactId, SerializableMap.toSerializable(map))
                        ImMessageLogHelper.onClkChat(1, PageUtils.findPageId(this@PrivateTeamMessageFragment))
                    }
                    SessionTypeEnum.BOT_PET_P2P -> {
                        val map = HashMap<String, Any>()
                        map[tag] = value
                        NimUIKit.startAiPetSession(activity, data.contactId, SerializableMap.toSerializable(map))
                        ImMessageLogHelper.onClkChat(1, PageUtils.findPageId(this@PrivateTeamMessageFragment))
                    }
                    SessionTypeEnum.GAME_TEAM -> {
                        NimUIKit.startFenlaRenSession(activity, data.contactId ?: "")
                        // The team chat opens first; the log call needs the team data parsed from
                        // the extension and is skipped if it cannot be parsed.
                        val createGameTeamResponse = JsonUtil.fromJson(
                            RecentContactHelper.getExtension(data, Util.d("")) as String?,
                            CreateGameTeamResponseJModel::class.java
                        )
                        createGameTeamResponse?.let {
                            FenlaRenDmLog.clkFenlaRenContact(
                                PageUtils.findPageId(this@PrivateTeamMessageFragment),
                                it.appKey,
                                it.teamId,
                                it.teamName
                            )
                        }
                    }

                    else -> {
                    }
                }
            }

            override fun onLongClick(v: View?, position: Int, data: RecentContact?): Boolean {
                // Long press only opens the action sheet; the false return is passed back to the
                // listener's caller.
                showActionDialog(v, data, position)
                return false
            }
        })

        binding.ivContact.setOnClickListener { view ->
            ServiceIMSdkImpl.getImTalmeLinRouter()?.startAddressBookActivity(activity!!, 0)
            val pageId = PageUtils.findPageId(this@PrivateTeamMessageFragment)
            MsgTabLogHelper.clkMsgTab(pageId, Util.d(""), null)
        }
        initRoleView()
        binding.llSwitchRole.setOnClickListener {
            clkSelectRole()
        }
        binding.ivClean.setOnClickListener { showClearUnreadDialog() }

        binding.ivCreate.setOnClickListener {
            // Opens the popup only if none is showing. Its dismiss listener restores the top
            // layout through showTopLayout(true) and clears the reference so the next tap can open
            // it again.
            if (currentPopup == null) {
                currentPopup = FriendMorePopupWindow(requireContext(), this@PrivateTeamMessageFragment, binding.ivCreate)
                currentPopup?.show(binding.root)
                currentPopup?.setOnDismissListener {
                    showTopLayout(true)
                    currentPopup = null
                }
                val pageId = PageUtils.findPageId(this@PrivateTeamMessageFragment)
                MsgTabLogHelper.clkImAddEntrance(pageId)
                SocialContactLogHelper.getInstance().logEnterExpose(Util.d(""), pageId, "", "")
            }
        }

        val recentContactLiveData = homeViewModel.allRecentContactLd
        // Every new recent-contact list goes through updateAdapterList, so ads are merged in and
        // state and feed fetches follow.
        recentContactLiveData.observe(this) {
            onAllRecentContactChanged(it)
        }

        initAdapterOnRefresh()

        val redDotLiveData = MessageHomeDataCenter.redDotLd()
        // Red-dot changes toggle the clean icon and update the page's channel-unread parameter.
        redDotLiveData.observe(this) {
            onRedDotChanged(it)
        }
        val updateMessageListLd = homeViewModel.updateMessageList
        updateMessageListLd.observe(this) {
            onUpdateMessageList(it)
        }

        // Reports contacts whose display info changed; only their rows are updated, not the whole
        // list.
        val infoChangeLd = dataSource.getInfoChangeLiveData()
        infoChangeLd.observe(this) {
            onInfoChanged(it)
        }
        val recentMsgStateMachineLd = stateMachineViewModel.recentMsgStateMachineLd
        recentMsgStateMachineLd.observe(this) {
            onRecentMsgStateMachineChanged(it)
        }
        val userLatestPostFeedLd = stateMachineViewModel.userLatestPostFeedLd
        userLatestPostFeedLd.observe(this) {
            onUserLatestPostFeedChanged(it)
        }
        val stateMachineModuleLd = stateMachineViewModel.stateMachineModuleDataLd
        stateMachineModuleLd.observe(this) {
            onStateMachineModuleDataChanged(it)
        }
        val stateMachineNoticeUpdateLd = stateMachineViewModel.stateMachineNoticeUpdateLd
        stateMachineNoticeUpdateLd.observe(this) {
            onStateMachineNoticeUpdate(it)
        }

        // The repository may be absent, in which case follow updates are not observed.
        val followedLd = RepoHelper.getUserRepos()?.followRepo?.updatedFollowed
        followedLd?.observe(this) {
            onFollowedUpdated(it)
        }
        val weworkStateUpdateLd = WeworkMessageViewModel.INSTANCE.weworkStateUpdateLd
        weworkStateUpdateLd.observe(this) {
            onWeworkStateUpdated(it)
        }
        val friendGameRelationLd = homeViewModel.friendGameRelationLd
        // Unlike the observers above, which use the fragment as owner, this one is bound to the
        // view's lifecycle.
        friendGameRelationLd.observe(viewLifecycleOwner) {
            onFriendGameRelationChanged(it)
        }
    }

    /**
     * After each adapter refresh, updates the empty-state widget. If the list is at its very top,
     * it also re-arms exposure logging for the shown rows. The work is posted so it runs after the
     * pending layout, when the children already show the new data.
     */
    private fun initAdapterOnRefresh() {
        adapter?.onRefresh = {
            updateLoadingWidget()
            val isFirstItemFullyVisible = isFirstItemFullyVisible()
            if (isFirstItemFullyVisible) {
                binding.rvTeamMessage.post{
                    // the shown items are exposed again: each ends its exposure and starts a new one
                    mItemExposeCollector?.let { collector ->
                        for (i in 0 until binding.rvTeamMessage.childCount) {
                            val child = binding.rvTeamMessage.getChildAt(i)
                            collector.onChildViewDetachedFromWindow(child)
                            collector.onChildViewAttachedToWindow(child)
                        }
                    }
                }
            }
        }
    }
    
    private fun onAllRecentContactChanged(list: List<RecentContact>?) {
        // Forwards each non-null LiveData value into the shared list update path.
        updateAdapterList(list!!)
    }

    /**
     * The parameter value is chosen by the third count: 3 selects the first string and 0 the
     * second.
     */
    private fun onRedDotChanged(triple: Triple<Boolean, Int, Int>?) {
        binding.ivClean.visibility = if (hasUnreadMessage()) View.VISIBLE else View.GONE
        val pageViewInfo = getSinglePageInfo()
        val param = pageViewInfo?.param as? MessageHomeParam
        param?.set_channel_unread(if (triple!!.third > 0) Util.d("") else Util.d(""))
    }

    /**
     * Collects the chatroom server ids of updated messages, skipping messages without one, and
     * caches each in notifyHelper; an empty or null list does nothing.
     */
    private fun onUpdateMessageList(list: List<IMMessage>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        // 根据消息来源刷新列表
        val serverIds = list.mapNotNull {
            it?.chatRoomInfo?.serverId
        }
        serverIds.forEach {
            notifyHelper.cache(it)
        }
    }

    private fun onInfoChanged(list: MutableList<RecentContact>?) {
        // Only contactIds are passed on, and a null list reaches the adapter as null.
        adapter?.updateWhenItemInfoChanged(list?.map { it.contactId })
    }

    /**
     * New state-machine data only re-renders the current rows; the list content does not change.
     */
    private fun onRecentMsgStateMachineChanged(list: List<*>?) {
        notifyPrivateItemChanged()
    }

    private fun onUserLatestPostFeedChanged(list: List<*>?) {
        notifyPrivateItemChanged()
    }

    /**
     * The module is hidden only when the user has confirmed and there is at most one item. So size
     * 1 with hasConfirm hides it, size 1 without hasConfirm updates it, and size 2 always updates
     * it.
     */
    private fun onStateMachineModuleDataChanged(list: List<*>?) {
        if ((list.isNullOrEmpty() || list.size <= 1) && StateMachineDataHelper.hasConfirm) {
            notifyStateMachineModuleRemoved()
        } else {
            notifyStateMachineModuleChanged()
        }
    }

    private fun onStateMachineNoticeUpdate(it: Boolean?) {
        // Queued through enqueueVisibleTask instead of run at once, so the notice is rebuilt under
        // that method's visibility rules.
        enqueueVisibleTask(updateStateMachineActNotice)
    }
    /**
     * A change in follows reloads the module only when the feature is on for games and the stored
     * permission equals one fixed value.
     */
    private fun onFollowedUpdated(list: List<*>?) {
        // 更新状态机好友Module
        if (StateMachineDataHelper.isStateMachineEnableWithGame()) {
            val openPermission = StateMachineDataHelper.openPermission
            if (TextUtils.equals(openPermission, Util.d(""))) {
                refreshStateMachineModule()
            }
        }
    }

    /**
     * A non-null unread count is logged and the current contact list is pushed through
     * updateAdapterList again, so the list reflects the new state; null is ignored, as is a
     * missing list.
     */
    private fun onWeworkStateUpdated(unread: Long?) {
        if (unread != null) {
            LogUtil.i(Util.d(""), Util.d("").plus(unread.toString()))
            val list = homeViewModel.allRecentContactLd?.value
            if (list != null) {
                updateAdapterList(list)
            }
        }
    }

    /**
     * An empty list turns the game-relation flag off and sets both page parameters to fixed
     * values. A non-empty list re-renders the rows, calls notifyItemChanged for each row with a
     * game relation, turns the flag on and picks the auto-show value from
     * needInsertGameFriendGreetMsg.
     */
    private fun onFriendGameRelationChanged(list: List<*>?) {
        if (list!!.isEmpty()) {
            FriendRelationManager.updateHasGameRelationContactConfig(false)
            (getSinglePageInfo()?.param as? MessageHomeParam)?.set_first_auto_show(Util.d(""))
            (getSinglePageInfo()?.param as? MessageHomeParam)?.set_good_friend(Util.d(""))
        } else {
            notifyPrivateItemChanged()
            adapter?.apply {
                for ((index, recentContact) in dataList.withIndex()) {
                    // Each data item is cast to RecentContact before the relation lookup.
                    recentContact as RecentContact
                    val friendRelation =
                        FriendRelationManager.getGameFriendRelationFromContact(recentContact)
                    if (friendRelation != null) {
                        this.notifyItemChanged(index)
                    }
                }
            }

            FriendRelationManager.updateHasGameRelationContactConfig(true)
            (getSinglePageInfo()?.param as? MessageHomeParam)?.set_first_auto_show(
                if (!FriendRelationManager.needInsertGameFriendGreetMsg()) Util.d("") else Util.d("")
            )
            (getSinglePageInfo()?.param as? MessageHomeParam)?.set_good_friend(Util.d(""))
        }
    }

    /**
     * True only when position 0 is the first visible item and lies fully inside the padded
     * viewport. For example, with paddingTop 16, height 1000 and paddingBottom 0, a row from 16 to
     * 120 counts; one starting at 10 is partly under the padding and does not.
     */
    private fun isFirstItemFullyVisible(): Boolean {
        val layoutManager = binding.rvTeamMessage.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        return if (firstVisibleItemPosition == 0) {
            // The position can be reported while its view is not yet laid out; that case counts as
            // not fully visible.
            val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition) ?: return false
            val top = layoutManager.getDecoratedTop(firstVisibleView)
            val bottom = layoutManager.getDecoratedBottom(firstVisibleView)

            val recyclerViewTopPadding = binding.rvTeamMessage.paddingTop
            val bottomPositionWithPadding = binding.rvTeamMessage.height - binding.rvTeamMessage.paddingBottom

            top >= recyclerViewTopPadding && bottom <= bottomPositionWithPadding
        } else {
            false
        }
    }

    internal fun refreshStateMachine() {
        // The time is stamped before the async checks start, so a check that fails still counts
        // against the ten-minute throttle.
        lastRefreshStateMachineTime = System.currentTimeMillis()
        checkRecentMsgStateMachine()
        checkRefreshStateMachineModule()
    }

    /**
     * Runnable form for enqueueVisibleTask; Kotlin keeps properties and functions apart, so it can
     * share the method's name.
     */
    private val refreshStateMachine: Runnable by lazy {
        Runnable { refreshStateMachine() }
    }

    private val refreshStateMachineModule: Runnable by lazy {
        Runnable { checkRefreshStateMachineModule() }
    }

    /**
     * Requests the activity notice only when the feature and the ad slot config are both on and at
     * least one app key is configured; the result arrives through stateMachineNoticeUpdateLd.
     */
    private fun refreshActNoticeStateMachine() {
        val isStateMachineEnable = StateMachineDataHelper.isStateMachineEnable()
        if (isStateMachineEnable && StateMachineConfigHelper.openAdSlotConfig()) {
            val appKeyConfigs = StateMachineConfigHelper.getAppKeyConfigList()
            if (appKeyConfigs.isNotEmpty()) {
                stateMachineViewModel.getStatesActNotice(appKeyConfigs)
            }
        }
    }

    private fun refreshStateMachineModule() {
        stateMachineViewModel.loadStateMachineModuleData()
    }

    private fun notifyStateMachineModuleChanged(){
        binding.stateMachineModuleView.updateState()
    }

    private fun notifyStateMachineModuleRemoved() {
        binding.stateMachineModuleView.hide()
    }

    fun notifyStateMachineActNoticeChanged() {
        binding.stateMachineNoticeView.refresh()
    }

    fun notifyStateMachineActNoticeRemoved() {
        binding.stateMachineNoticeView.hide()
    }

    private fun notifyPrivateItemChanged(){
        // Re-renders with the adapter's pending toRefreshNewData; when there is nothing pending,
        // no refresh is made.
        if (adapter != null && adapter!!.toRefreshNewData.isNotEmpty()) {
            adapter!!.refreshItem(adapter!!.toRefreshNewData)
        }
    }

    /**
     * Full refresh used when permission is on: it asks for all of the up to 20 newest contacts,
     * whether or not their states are already cached.
     */
    private fun refreshRecentMsgStateMachine() {
        val appKeyConfigs = StateMachineConfigHelper.getAppKeyConfigList()
        // 获取会话进行拉取，不区分会话是否有消息更新
        val dataList =
            dataSource.getGlPrivateMessageCopy(RECENT_CONTACT_STATE_MACHINE_COUNT)
        val userIds = dataList.map {
            it.contactId
        }
        if (appKeyConfigs.isNotEmpty() && userIds.isNotEmpty()) {
            stateMachineViewModel.getStatesByUser(appKeyConfigs, userIds)
        }
    }

    override fun onResume() {
        super.onResume()

        // Asks the wework view model for a new list on each resume; answers come back through
        // weworkStateUpdateLd.
        WeworkMessageViewModel.INSTANCE.triggerRequestList()
    }

    private val newMsgFetchHelper by lazy {
        // Fetched messages go to onNewMsgFetched; the lambda lets the helper check whether the
        // fragment is currently visible.
        ChatroomNewMsgFetchHelper(::onNewMsgFetched) { isFragmentVisible() }
    }

    private val notifyHelper by lazy {
        // Server ids from every chatroom path are cached here; the helper is built with 1500L and
        // a callback bound to this fragment.
        val helper = RefreshHelper(1500L)
        helper.setCallback(TeamMessageNotifyCallback<List<String>>(this@PrivateTeamMessageFragment))
        helper
    }

    /**
     * Caches the server id of each changed chatroom record, skipping nulls.
     */
    private val msgRecordObserver =
        Observer<List<ChatRoomMsgRecord>> { result ->
            result.map {
                it.serverId
            }.filterNotNull().forEach {
                notifyHelper.cache(it)
            }
        }

    /**
     * Each new chatroom message is passed on as a one-item list to try a fetch of new messages.
     */
    private val newMsgObserver = Observer<ChatRoomMsgRecord> {
        newMsgFetchHelper.tryFetchNewMsg(listOf(it))
    }

    private val memberChangeObserver =
        Observer<ChatRoomMemberChangeMsg> {
            // Only member changes whose targets include the current user matter; all others return
            // early.
            if (it.target.firstOrNull { target -> target == RepoHelper.getUid() } == null) {
                return@Observer
            }

            // Two content types remove the chatroom row, two others queue it for refresh, and any
            // other type is ignored.
            when (it.contentType) {
                Util.d(""),
                Util.d("") -> {
                    notifyChatroomItemRemoved(it.serverId)
                }

                Util.d(""),
                Util.d("") -> {
                    notifyHelper.cache(it.serverId)
                }

                else -> {

                }
            }
        }

    private val newChatroomObserver = Observer<Chatroom?>{
        // A newly added chatroom reloads the latest chatroom messages and syncs the latest channel
        // messages; a null value does nothing.
        if (it != null) {
            homeViewModel.loadChatroomLatestMsg()
            homeViewModel.syncChannelLatestMsg()
        }
    }

    private fun registerChatroomObserver(register: Boolean){
        // In minor mode no chatroom observers are registered or unregistered.
        if (!MinorHelper.isMinorMode()) {
            val chatRoomService = Sdks.serviceIMSdk.chatRoomService()
            chatRoomService.observeChatRoomMsgRecordChange(msgRecordObserver, register)
            chatRoomService.observeChatRoomNewMsg(newMsgObserver, register)
            chatRoomService.observeChatRoomMemberChange(memberChangeObserver, register)
            chatRoomService.observeChatRoomAdd(newChatroomObserver, register)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
        // Releases the chatroom observers, the notify helper, the adapter and the fetch helper
        // when the fragment is destroyed.
        registerChatroomObserver(register = false)
        notifyHelper.release()
        adapter?.clear()
        newMsgFetchHelper.clear()
    }

    /**
     * 长按显示操作列表弹窗
     *
     * @param view
     * @param recent
     */
    private fun showActionDialog(view: View?, recent: RecentContact?, itemPosition: Int) {
        // Builds the long-press sheet. Pin/unpin is offered for any contact except strangers,
        // system, ObsaTor, GM customer service and ads. Delete is offered for everything except
        // chatroom, system-chatroom and aggregate rows. The chosen action goes to
        // ActionDialogItemClickListener along with the current pin state.
        val dialog = OptionSheetDialog(requireView().context)
        // 是否已置顶
        val isTop = RecentContactHelper.getExtension(recent, Util.d("")) as Boolean?
        val stickTip = if (isTop == true) Util.d("") else Util.d("")
        // 陌生人 半好友 管家 智能客服不支持置顶
        val isP2PStranger = RecentContactHelper.isP2PStranger(recent)
        val isSystem = recent?.sessionType == SessionTypeEnum.System
        val isObsaTor = recent?.sessionType == SessionTypeEnum.ObsaTor
        val isGMCustomerService = RecentContactHelper.isGMCustomerService(recent)
        val isAd = RecentContactHelper.isADRecentContactType(recent)
        // A null contact gets no pin entry, yet still gets delete, since null is not an instance
        // of any of the three excluded types.
        if (recent != null && !isP2PStranger && !isSystem && !isGMCustomerService && !isObsaTor && !isAd) {
            dialog.addAction(
                ACTION_STICKY,
                stickTip,
                R.color.textColorPrimary
            )
        }
        //设置群聊 系统消息 游戏频道不支持删除操作
        if (recent !is ChatroomRecentContact && recent !is ChatRoomSystemRecentContact &&
            recent !is AggregateMessageRecentContact){
            dialog.addAction(
                ACTION_DELETE,
                getString(R.string.delete),
                R.color.textColorPrimary
            )
        }
        dialog.setOnItemClickListener(ActionDialogItemClickListener(isTop, recent, this, dialog, itemPosition))
        dialog.show()
    }

    /**
     * 删除会话确认
     *
     * @param recent
     */
    fun showConfirmDeleteDialog(view: View, recent: RecentContact, position: Int) {
        // The prompt wording differs for ad rows. On confirm, the kind of delete depends on the
        // row. Friend-behavior rows delete their stored record and tell the view model. Chatroom
        // rows are logged and then deleted with their data. All others are deleted by id and
        // session type. Ad rows also clear ChatAdHelper.
        val dialog = CommonDialog(view.context)
        if (RecentContactHelper.isADRecentContactType(recent)) {
            dialog.setContent(R.string.ad_session_delete_tip)
        } else {
            dialog.setContent(R.string.session_delete_tip)
        }
        dialog.setLeftAction(
            R.string.session_cancel
        ) {
            dialog.dismiss()
        }
        dialog.setRightAction(
            R.string.session_delete,
            R.color.textColorEmphasize
        ) {
            dialog.dismiss()
            val contactId = recent.contactId ?: ""
            if (recent.sessionType == SessionTypeEnum.FriendBehavior) {
                // Friend-behavior rows delete both the contact and its data, then the stored
                // behavior record for the id.
                MessageHomeDataCenter.deleteRecentAndDatas(recent)
                FriendBehaviorHelper.deleteFriendBehaviorRecord(contactId)
                homeViewModel.friendBehaviorOnRecentDelete(contactId)
            } else if (recent.sessionType == SessionTypeEnum.Chatroom) {
                // Chatroom rows log the id and type before the contact and its data are deleted.
                MessageHomeDataCenter.logNotDeleteRecentContact(contactId, recent.sessionType)
                MessageHomeDataCenter.deleteRecentAndDatas(recent)
            } else {
                MessageHomeDataCenter.delete(contactId, recent.sessionType)
            }
            if (RecentContactHelper.isADRecentContactType(recent)) {
                ChatAdHelper.clear()
            }
        }
        dialog.show()
    }

    private fun updateAdapterList(list: List<RecentContact>) {
        // A mutable copy lets checkAdRecentContact insert or remove the ad row without changing
        // the list held by the LiveData.
        val newList = list.toMutableList()
        ChatAdHelper.checkAdRecentContact(newList)
        updateList(newList)
    }

    /**
     * Sums unread counts of contacts for roles other than the current one, keyed by appKey, server
     * and role joined together. For example, two contacts of the same role with 2 and 3 unread
     * give 5; contacts with no unread are left out.
     */
    private fun clkSelectRole() {
        val contacts = dataSource.getNotCurrentRoleContact()
        // 统计每一个角色未读数
        val map = mutableMapOf<String?, Int?>()
        contacts.forEach {
            if (it.unreadCount > 0) {
                val roleExt = GlGameChatHelper.parseMineRole(it.contactId)
                val key = roleExt.appKey + roleExt.server + roleExt.role
                val count = map[key] ?: 0
                map[key] = count + it.unreadCount
            }
        }
        ImSdks.serviceAccount.ui().startMessageHomeRoleSelectActivity(activity!!, map)
        ImMessageLogHelper.clkRoomRole(PageUtils.findPageId(this))
    }

    private fun initRoleView() {
        // Hidden until the request confirms that bound roles support chat and a current role
        // exists; a failure or exception leaves it hidden.
        binding.llSwitchRole.visibility = View.GONE
        if (!MinorHelper.isMinorMode()) {
            RepoHelper.getUInfoRepo()?.isBindRoleListSupportChat(object : RequestCallback<Boolean> {
                override fun onSuccess(o: Boolean?) {
                    if (true == o) {
                        val curBindChatRole = Sdks.serviceIMSdk.getCurrentRole()
                        binding.llSwitchRole.visibility = if (curBindChatRole == null) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        // Loads the current role's icon as a circle; a null role passes a null
                        // icon.
                        GLImageLoader.build(binding.ivRoleHeader)
                            .displayCircleImage(curBindChatRole?.icon)
                            .into(binding.ivRoleHeader)
                    }
                }

                override fun onFailed(p0: Int) {
                }

                override fun onException(p0: Throwable?) {
                }
            })
        }
    }

    fun showTopLayout(show: Boolean) {
        if (show) {
            binding.llTopLayout.visibility = View.VISIBLE
        } else {
            // INVISIBLE instead of GONE keeps the top layout's space, so the list does not jump
            // while the popup is shown.
            binding.llTopLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * The page parameters are filled only when the game-relation config is on; otherwise just the
     * type is set.
     */
    override fun buildPageInfo(): PageViewInfo {
        val param = MessageHomeParam()
        param.type = Util.d("")
        val friendRelationConfig = FriendRelationManager.hasGameRelationContactConfig()
        if (friendRelationConfig) {
            param.set_good_friend(Util.d(""))
            val needInsertGreet = FriendRelationManager.needInsertGameFriendGreetMsg()
            if (!needInsertGreet) {
                param.set_first_auto_show(Util.d(""))
            } else {
                param.set_first_auto_show(Util.d(""))
            }
        }
        return PageViewInfo(param)
    }

    override fun type(): TabType {
        return TabType.PRIVATE_AND_TEAM
    }

    /**
     * After login the cached state-machine data and logs are reset, the throttle timestamp is
     * cleared, the old notice is hidden and a new notice request is made.
     */
    override fun onAuth() {
        super.onAuth()
        StateMachineDataHelper.onAuth()
        RecentContactLogHelper.onAuth()
        lastRefreshStateMachineTime = 0L
        notifyStateMachineActNoticeRemoved()
        refreshActNoticeStateMachine()
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // Closes an open popup on logout; its dismiss listener then restores the top layout.
        currentPopup?.dismiss()
    }

    /**
     * Refreshes the rows, updates the empty-state widget, then starts incremental state and feed
     * fetches for contacts that have no cached data.
     */
    fun updateList(data: List<RecentContact>) {
        adapter?.refreshItem(data)
        updateLoadingWidget()
        getNewMsgStateMachine()
        getNewMsgFriendFeed()
    }

    private fun updateLoadingWidget() {
        // The loading widget shows only when the adapter exists and holds an empty list; a null
        // adapter keeps it gone.
        val visible = if (adapter == null || adapter!!.dataList == null || adapter!!.dataList.size != 0) View.GONE else View.VISIBLE
        binding.loadWidget.visibility = visible
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // EventBus registration happens here; unregistration happens in both onDestroyView and
        // onDestroy.
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_home_message_private_team, container, false
        )
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateRedDotEvent) {
        // Only red-dot events of one fixed type matter; the whole current list is then
        // re-rendered.
        if (event.type != Util.d("")) return
        val currentAdapter = adapter ?: return
        if (currentAdapter.dataList.isNotEmpty()) {
            currentAdapter.refreshItem(currentAdapter.dataList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SquareUpdateEvent) {
        // A square update reloads the state-machine module, queued through enqueueVisibleTask.
        enqueueVisibleTask(refreshStateMachineModule)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent) {
        // After a role change, the role header is rebuilt at once, while the module reload and the
        // game-relation fetch are queued.
        initRoleView()
        enqueueVisibleTask(refreshStateMachineModule)
        enqueueVisibleTask(fetchFriendGameRelationRunnable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatAdEvent) {
        adapter?.run {
            // Works on a copy of the pending data so the ad check cannot change the adapter's own
            // list while it is being refreshed.
            val list = ArrayList(toRefreshNewData)
            ChatAdHelper.checkAdRecentContact(list)
            refreshItem(list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveTabEvent) {
        if (event.server != null) {
            // Removes the chatroom row for the closed tab; events with no server are ignored.
            notifyChatroomItemRemoved(event.server!!.serverId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SecrecyOptionChangeEvent) {
        // Only state-machine privacy changes matter: the new permission is stored, then a full
        // refresh is queued.
        if (event.isStateMachineOption()) {
            StateMachineDataHelper.setOpenPermission(event.option)
            enqueueVisibleTask(refreshStateMachine)
        }
    }

    private fun notifyChatroomItemRemoved(serverId: String?) {
        homeViewModel.notifyChatroomRemoved(serverId)
    }

    private fun onNewMsgFetched(list: List<IMMessage>?) {
        val serverIds = list?.mapNotNull { it?.chatRoomInfo?.serverId }
        // The check is true when serverIds is null or empty, so both cases return before caching.
        if (serverIds?.isEmpty() != false) {
            return
        }
        serverIds.forEach {
            notifyHelper.cache(it)
        }
    }

    /**
     * 记录好友动态会话的长按操作日志
     *
     * @param recentContact
     */
    fun logLongClick(recentContact: RecentContact?, action: Int) {
        if (recentContact != null && recentContact.sessionType == SessionTypeEnum.FriendBehavior) {
            val extension = RecentContactHelper.getExtension(recentContact, Util.d("")) as String?
            val data = JsonUtil.fromJson(extension, FriendBehaviorEntity::class.java)
            if (data != null) {
                val order = recentContact.unreadCount == 0
                FriendBehaviorHelper.logClick(
                    this,
                    data,
                    order,
                    when (action) {
                        ACTION_STICKY -> Util.d("")
                        ACTION_DELETE -> Util.d("")
                        else -> Util.d("")
                    }
                )
                homeViewModel.friendBehaviorClick(data.eventId)
            }
        }
    }
}
