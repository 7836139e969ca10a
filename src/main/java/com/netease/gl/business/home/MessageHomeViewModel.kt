/*
 * Runs the message home screen. It merges recent contacts from several data sources into one
 * sorted list and builds the left tab column from system, chat-room, folder and find-more tabs. It
 * also tracks the AI assistant entry and pet greetings, joins game-server chat rooms, and stores
 * ads. Data sources call back through DataSourceListener: onInitTab, onAddTabs, updateTabs and
 * removeTabs edit the shared tabList, and notifyDataSetChanged or a data-center sync pushes the
 * result out. The constructor registers the private/team source, loads the cached contact list and
 * registers on EventBus. init(version) then registers the sources for version 1 or 2, and
 * initTabList starts their initData calls and tracks which have reported back.
 */
package com.netease.gl.business.home

import com.netease.gl.serviceuser.cache.CurrentRoleDataCache
import com.bumptech.glide.Glide
import aisession.AiSessionChangeEvent
import ai.assistant.model.MessageSyncEvent
import com.netease.gl.business.aiPet.AIPetHelper
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import channel.ChannelChangeEvent
import com.netease.gl.business.ad.cache.ChatADCache
import com.netease.gl.GL
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.common.utils.ChatAdHelper
import com.netease.gl.business.common.utils.RecentContactsDataHelper
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.friendbehavior.FriendBehaviorRepo
import com.netease.gl.business.gamerelation.FriendRelationManager
import com.netease.gl.business.gamerelation.GameFriendRelationRepo
import com.netease.gl.business.home.aggregatemessage.AggregateMessageDataSource
import com.netease.gl.business.home.aggregatemessage.AggregateMessageRecentContact
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact
import com.netease.gl.business.home.chatroommessage.ChatRoomDataSource
import com.netease.gl.business.home.chatroommessage.ChatRoomDataSourceV2
import com.netease.gl.business.home.chatroommessage.ChatroomRecentContact
import com.netease.gl.business.home.chatroommessage.ChatroomNewMsgFetchHelper
import com.netease.gl.business.home.interactionnotify.InteractionNotifyMessageDataSource
import com.netease.gl.business.home.interactionnotify.InteractionNotifyRecentContact
import com.netease.gl.business.home.popup.StateMachineGuideDialog
import com.netease.gl.business.home.privateteammessage.PrivateTeamMessageDataSource
import com.netease.gl.business.home.privateteammessage.aiassistant.AiAssistantImEntryRepository
import com.netease.gl.business.home.privateteammessage.aiassistant.AiAssistantRecentContact
import com.netease.gl.business.home.privateteammessage.aiassistant.AiAssistantState
import com.netease.gl.business.home.privateteammessage.cache.MessageTabCacheManager
import com.netease.gl.business.home.source.ChatRoomTab
import com.netease.gl.business.home.source.DataSource
import com.netease.gl.business.home.source.DataSourceListener
import com.netease.gl.business.home.source.FindMoreTab
import com.netease.gl.business.home.source.FolderMarkerTab
import com.netease.gl.business.home.source.FolderTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.business.home.source.OrderSavableDataSource
import com.netease.gl.business.home.source.ResettableDataSource
import com.netease.gl.business.home.source.SourceType
import com.netease.gl.business.home.source.SystemTab
import com.netease.gl.business.home.source.TabType
import com.netease.gl.business.home.systemmessage.ChatRoomSystemMessageDataSource
import com.netease.gl.business.home.systemmessage.ChatRoomSystemRecentContact
import com.netease.gl.business.service.MsgService
import com.netease.gl.business.statemachine.StateMachineDataHelper
import com.netease.gl.business.teammanage.cache.GroupArchiveCache
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.AiPetMessageRecentHistory
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ListUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.markdown.summary.MarkdownSummaryFormatter
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomChatBot
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.MsgTabBackupItem
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.session.functionservice.FunctionServiceDataCache
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import report.ErrorReporter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * 消息首页 ViewModel，负责管理消息Tab的数据加载和组织
 */
class MessageHomeViewModel(application: Application) :
    GLViewModel(application),
    DataSourceListener {
    /* 聊天会话缓存是否加载完毕 */
    @Volatile
    private var _chatCacheFinish: Boolean = false

    /* AI宠物配置信息 */
    var aiPetConfigEntity: AppConfigEntity? = null

    /**
     * Counter for refreshAiAssistantImEntryState. Each call takes the next value, and a response
     * whose value no longer matches is dropped as stale.
     */
    private var aiSummaryRequestId = 0L

    /* 通知数据源数据变更的 Listener，用于与 UI 层通信 */
    private var dataSetChangedListener: (() -> Unit)? = null

    /**
     * Set by the UI. removeTabs calls it on the main thread after the tabs have left tabList.
     */
    var handleTab: HandleTabListener? = null

    /**
     * Set the first time checkLoginGuide runs while logged out, so the login guide is checked at
     * most once per ViewModel.
     */
    private var hasCheckLoginGuide = false

    /**
     * Role id last sent from requestGameRelation for the current IM role. It stops the same role
     * being requested again and is cleared in resetSystemTab.
     */
    private var lastReqGameRelationIMRoleId: String? = null

    /**
     * Newest MessageSyncEvent accepted by onEvent. refreshAiAssistantImEntryState compares it by
     * identity to tell whether a newer event arrived while a load was running.
     */
    private var latestAiSummaryEvent: MessageSyncEvent? = null

    /** 是否已经批量进入过聊天室 */
    private var mBatchJoinChatGameServerAlready: Boolean = false

    /**
     * Non-null only while a debounced refresh is pending. refresh() calls made during that window
     * are ignored, so they do not extend the wait.
     */
    private var refreshPublish: PublishSubject<String>? = null

    /** 左侧栏备份数据是否同步成功 */
    private var tabBackupSyncResult: Boolean = false

    /* 是否正在更新聊天室 */
    private var updatingChatroomNewMsg = false

    /* 左侧栏的tab列表 */
    private val tabList: CopyOnWriteArrayList<IMsgTab> = CopyOnWriteArrayList()

    /**
     * Registered data sources keyed by their type, in registration order. Registering a second
     * source of the same type replaces the first. initTabList and initUnAuthTabList iterate these
     * keys and values.
     */
    private val dataSourceMap: LinkedHashMap<SourceType, DataSource<*>> = linkedMapOf()

    /* 尚未初始化完毕的数据源 */
    private val initTodoDataSource: CopyOnWriteArraySet<SourceType> = CopyOnWriteArraySet()

    /* 左侧栏的tab数据 */
    private val _tabListLd: MutableLiveData<List<IMsgTab>> = MutableLiveData()

    /**
     * Only the CHAT tabs of tabList, posted after a CHAT onInitTab when tabList is not empty.
     */
    private val _chatTabListLd: MutableLiveData<List<IMsgTab>> = MutableLiveData()

    /* 系统会话数据是否初始化完毕 */
    private val _systemInitLd: MutableLiveData<Boolean> = MutableLiveData()

    /* 聊天会话消息是否同步完毕 */
    private val _chatSyncLd: MutableLiveData<Boolean> = MutableLiveData()

    /* tab切换的通知 */
    private val _tabSelectedLd: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()

    /**
     * Used in version 1 only. Its show LiveData feeds the version 1 merged contact list.
     */
    private val systemDataSource: ChatRoomSystemMessageDataSource by lazy { ChatRoomSystemMessageDataSource() }

    /**
     * Registered in the constructor for both versions. Its tab list LiveData feeds both merged
     * contact lists.
     */
    private val privateTeamDataSource: PrivateTeamMessageDataSource by lazy { PrivateTeamMessageDataSource() }

    /* 兴趣通知数据源 */
    private val interactionNotifyMessageDataSource: InteractionNotifyMessageDataSource by lazy {
        InteractionNotifyMessageDataSource()
    }

    /* 聚合通知数据源 */
    private val aggregateMessageDataSource: AggregateMessageDataSource by lazy {
        AggregateMessageDataSource()
    }

    /* 聊天数据源 */
    private val chatRoomDataSource: ChatRoomDataSource by lazy {
        ChatRoomDataSource()
    }
    /**
     * Registered by init for version 2 outside minor mode, in place of chatRoomDataSource.
     */
    private val chatRoomDataSourceV2 by lazy {
        ChatRoomDataSourceV2()
    }

    /**
     * Loads the AI assistant entry state. A summary event can be passed in to seed the load.
     */
    private val aiAssistantImEntryRepository by lazy {
        AiAssistantImEntryRepository()
    }

    /**
     * Latest chat-room contacts, used only by the version 1 merge. loadChatroomLatestMsg and
     * updateSticky write it.
     */
    private val _chatroomLatestMsgLd = MutableLiveData<List<ChatroomRecentContact>>()

    /* 频道list */
    private val _channelLatestMsgLd = MutableLiveData<List<ChannelRecentContact>>()

    /**
     * Starts idle. It is set directly on the main thread by the AI assistant refresh and by
     * MessageSyncEvent handling.
     */
    private val _aiAssistantImEntryStateLd: MutableLiveData<AiAssistantState> = MutableLiveData(AiAssistantState.idle())

    /**
     * These lazy LiveData fields come from the data sources' getShowLd. Reading one creates the
     * data source if it has not been created yet.
     */
    private val showSystemLd by lazy { systemDataSource.getShowLd() }

    private val showInteractionLd by lazy { interactionNotifyMessageDataSource.getShowLd() }

    private val showAggregateLd by lazy { aggregateMessageDataSource.getShowLd() }

    /**
     * Private and team contacts. This field is a source of both mediators and is read directly by
     * buildRecentContactList and getRecentTeams.
     */
    private val privateTeamLd: MutableLiveData<List<RecentContact>> by lazy {
        privateTeamDataSource.getTabListLd()
    }

    /**
     * Copy of the last list that mergeAllRecentContacts produced. clearAllUnread reads it to find
     * channels with unread messages.
     */
    private val allRecentContactList by lazy { CopyOnWriteArrayList<RecentContact>() }

    /** The teams of the message list, as last loaded; empty before the first load. */
    fun getRecentTeams(): List<RecentContact> = privateTeamLd.value ?: emptyList()

    /**
     * Version 1 merged list. Any change in the system, private/team or chat-room sources triggers
     * a full rebuild through mergeAllRecentContacts. Mediator sources only fire while the mediator
     * itself has an active observer.
     */
    private val _allRecentContactListLd: MediatorLiveData<List<RecentContact>> by lazy {
        MediatorLiveData<List<RecentContact>>().apply {
            addSource(showSystemLd) { mergeAllRecentContacts() }
            addSource(privateTeamLd) { mergeAllRecentContacts() }
            addSource(_chatroomLatestMsgLd) { mergeAllRecentContacts() }
        }
    }

    /**
     * Version 2 merged list. Its sources are the interaction-notify, aggregate, private/team and
     * channel LiveData, and each one rebuilds the whole list.
     */
    private val _allRecentContactListLdV2: MediatorLiveData<List<RecentContact>> by lazy {
        MediatorLiveData<List<RecentContact>>().apply {
            addSource(showInteractionLd) { mergeAllRecentContacts() }
            addSource(showAggregateLd) { mergeAllRecentContacts() }
            addSource(privateTeamLd) { mergeAllRecentContacts() }
            addSource(_channelLatestMsgLd) { mergeAllRecentContacts() }
        }
    }

    /* aiPet开关Ld */
    private val _aiPetSwitchLd: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * True when the user owns one of the pet uids listed in the pet config. checkAiPetSwitch sets
     * it, and the pet greeting methods read it.
     */
    val aiPetSwitchLd: LiveData<Boolean> = _aiPetSwitchLd

    /* aiPet引导Ld: the pet config whose icon and ext text go onto the IM tab */
    private val _aiPetGuideLd: MutableLiveData<AppConfigEntity> by lazy { MutableLiveData() }

    val aiPetGuideLd: LiveData<AppConfigEntity> get() = _aiPetGuideLd

    /** Reads the pet config (265) again and hands it to aiPetGuideLd; nothing is posted without one. */
    fun requestUpdateAiPetData() {
        getExecutors().networkIO().execute {
            val config = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppContextHolder.getContext(), 265)
                ?: return@execute
            // Kept so that later pet actions can read the pet uid from this config's item list.
            aiPetConfigEntity = config
            _aiPetGuideLd.postValue(config)
        }
    }

    /** The bound role changed: the game relations are fetched again for the current role. */
    fun onRoleChanged() {
        // The selected-role relation is fetched as well as the DM friend tags of the current IM
        // role.
        requestGameRelation()
        fetchFriendGameRelation()
    }

    /** Joins the chatroom serverId and runs onJoined on the main thread once the join succeeded. */
    fun joinChatRoom(serverId: String?, onJoined: () -> Unit) {
        // Null or empty server ids are ignored. Nothing is requested and onJoined is not run.
        if (serverId.isNullOrEmpty()) {
            return
        }
        // The join runs on the IO scheduler. The result is observed on the main thread, so
        // onJoined runs there only when the result reports success. Errors are printed only in
        // test builds.
        val disposable = getUserRepos().getChatroomRepo()
            .joinChatroom(serverId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> if (result?.isSuccess == true) onJoined() },
                { e ->
                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                        e.printStackTrace()
                    }
                },
            )
        addDispose(disposable)
    }

    /**
     * Messages that newMsgFetchHelper fetched for chat rooms. Empty batches are never posted.
     */
    private val _updateMessageList = MutableLiveData<List<IMMessage>>()

    val updateMessageList: LiveData<List<IMMessage>> = _updateMessageList

    /**
     * Shared FindMoreTab instance, used only by addFindMoreTab. addTabs and initTabs create new
     * instances instead.
     */
    private val findMoreTab by lazy { FindMoreTab(TabType.FIND_MORE) }

    /* 排序接口 */
    private val comp by lazy {
        // Chosen once, on first use. Minor mode keeps the helper's base ordering. Otherwise ties
        // are broken by sortOrder, so user-behaviour contacts come before other ties, chat-room
        // contacts with a lower sort_order extension come earlier, and any other contact goes
        // last.
        if (MinorHelper.isMinorMode()) {
            RecentContactsDataHelper.comp
        } else {
            // Example: two chat rooms that tie on the base comparator, with sort_order 2 and 5,
            // come out in the order 2 then 5, and a tied private contact comes after both.
            RecentContactsDataHelper.comp.thenBy { it.sortOrder() }
        }
    }

    /* 批量勾选进入聊天 */
    private val _chatGameServerBatchJoinPrepareLd = MutableLiveData<Pair<List<RoleEntity>, Boolean>>()

    /* 本地避免重复进入记录 */
    var mJoinBatchBindGameServerRecord = ""

    /* 需要进入的聊天室列表 */
    private val _setRoleGameServerLd = MutableLiveData<List<Pair<String, RoleEntity>>>()

    /**
     * True when the stored new-guide setting is not "yes".
     */
    private val _showGuideLd = MutableLiveData<Boolean>()

    /* 登录引导 */
    private val _loginGuideLd = MutableLiveData<Boolean>()

    /* 状态机引导 */
    private val _stateMachineGuideLd = MutableLiveData<Boolean>()

    /**
     * Holds the disposables this class adds itself and is disposed in onCleared. Other
     * subscriptions go through addDispose from the base class instead.
     */
    private val compositeDisposable = CompositeDisposable()

    /* 缓存请求流 */
    private val cacheRequestFlow = MutableSharedFlow<List<RecentContact>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /* 游戏好友角色关系 */
    private var gameFriendRelationRepo = GameFriendRelationRepo()

    /**
     * Records exposure and clicks of friend-behaviour items. It is cleared in onCleared.
     */
    private var friendBehaviorRepo = FriendBehaviorRepo()

    /* 版本1 or 版本2 */
    private var version = VERSION_1

    /* 聊天室消息拉取 */
    private val newMsgFetchHelper by lazy {
        // Non-empty fetched lists go to _updateMessageList. The second lambda returns true
        // unconditionally.
        ChatroomNewMsgFetchHelper({ list -> if (!list.isNullOrEmpty()) postUpdateMessages(list) }, { true })
    }

    /**
     * Runs before init(version). At this point only the private/team source is registered and
     * version is still VERSION_1.
     */
    init {
        // Makes this ViewModel the data center's listener. onCleared resets it to null.
        MessageHomeDataCenter.setListener(this)

        registerDataSource(privateTeamDataSource)

        EventBusHelper.register(this)

        // Starts an IO coroutine that posts the cached contacts once they load. Logged-out users
        // get nothing.
        loadCachedRecentContacts()

        // Starts the coroutine that saves the merged contact list one second after the last
        // emission.
        setupDebouncedCacheSaver()
    }

    /**
     * Call once after construction. Version 1 adds the system source and, outside minor mode, the
     * chat-room source. Any other value adds the interaction-notify and aggregate sources and,
     * outside minor mode, the V2 chat-room source.
     */
    fun init(version: String) {
        this.version = version

        if (isVersionOne()) {
            registerDataSource(systemDataSource)
            if (!MinorHelper.isMinorMode()) {
                registerDataSource(chatRoomDataSource)
            }
        } else {
            registerDataSource(interactionNotifyMessageDataSource)
            registerDataSource(aggregateMessageDataSource)
            if (!MinorHelper.isMinorMode()) {
                registerDataSource(chatRoomDataSourceV2)
            }
        }
    }

    /**
     * Only the exact string VERSION_1 counts as version one. isVersion2 likewise requires
     * VERSION_2, so any other string answers false to both.
     */
    fun isVersionOne() = version == VERSION_1

    override fun isVersion2(): Boolean = version == VERSION_2

    /**
     * The listener is called from notifyDataSetChanged, which fires when the debounced refresh
     * completes.
     */
    fun setDataSetChangedListener(listener: (() -> Unit)?) {
        dataSetChangedListener = listener
    }

    /**
     * Chosen on each read, so callers that read it before and after init(version) with VERSION_2
     * can get different mediators.
     */
    val allRecentContactLd: LiveData<List<RecentContact>>
        get() = if (isVersion2()) _allRecentContactListLdV2 else _allRecentContactListLd

    fun setRoleGameServerLd(): LiveData<List<Pair<String, RoleEntity>>> = _setRoleGameServerLd

    fun showGuideLd(): LiveData<Boolean> = _showGuideLd

    fun showStateMachineLd(): LiveData<Boolean> = _stateMachineGuideLd

    fun systemInitLd(): LiveData<Boolean> = _systemInitLd

    fun tabListLd(): LiveData<List<IMsgTab>> = _tabListLd
    fun chatTabListLd(): LiveData<List<IMsgTab>> = _chatTabListLd

    fun tabSelectedLd(): LiveData<Pair<String, Boolean>> = _tabSelectedLd

    fun loginGuideLd(): LiveData<Boolean> = _loginGuideLd

    /**
     * Backed by the repo, which fetchFriendGameRelation and requestGameRelation fill.
     */
    val friendGameRelationLd get() = gameFriendRelationRepo.friendGameRelationLd

    fun getAiAssistantImEntryStateLd(): LiveData<AiAssistantState> = _aiAssistantImEntryStateLd

    fun chatSyncLd(): LiveData<Boolean> = _chatSyncLd

    /**
     * Only posts the flag. Unlike onChatSync, it does not reload chat-room data.
     */
    fun chatSyncFinish(syncFinish: Boolean) {
        _chatSyncLd.postValue(syncFinish)
    }

    fun chatGameServerBatchJoinPrePareLd(): LiveData<Pair<List<RoleEntity>, Boolean>> = _chatGameServerBatchJoinPrepareLd

    /**
     * Set by onChatCacheFinish. The field is volatile so reads on other threads see the latest
     * value.
     */
    fun chatCacheFinish(): Boolean = _chatCacheFinish

    /**
     * Nothing is fetched when either key is null. The greet flag is passed through to the repo
     * unchanged.
     */
    private fun addGameFriendRelation(appKey: String?, roleId: String?, needInsertGameFriendGreetMsg: Boolean = false) {
        if (appKey == null || roleId == null) return
        gameFriendRelationRepo.fetchGameFriendRelationData(appKey, roleId, needInsertGameFriendGreetMsg)
    }

    /**
     * Logged-out users are not cached. AI assistant entries are removed before caching, and
     * loadCachedRecentContacts filters them again on load.
     */
    private fun saveRecentContactsCache(recentContactList: List<RecentContact>) {
        if (!RepoHelper.isLogined()) {
            Logger.i(TAG, "saveRecentContactsCache: not logined")
            return
        }
        // The list is emitted to the shared flow, and setupDebouncedCacheSaver does the actual
        // saving.
        val cacheList = recentContactList.filter { it !is AiAssistantRecentContact }
        viewModelScope.launch {
            cacheRequestFlow.emit(cacheList)
        }
    }

    /**
     * The ad list is stored as JSON right away. Image preloading and video downloads start three
     * seconds later on the IO scheduler.
     */
    private fun saveStartPageAd(adList: List<AdData>) {
        GlSharePreferencesUtil.putString(getApplication<Application>(), "gl_welcome_page_ad_config", JsonUtil.toJson(adList))
        // The disposable goes into compositeDisposable, so clearing the ViewModel within those
        // three seconds cancels the preload.
        val disposable =
            Observable
                .timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe({
                    for (advert in adList) {
                        Glide.with(AppContextHolder.getContext()).load(advert.image).preload()
                        Sdks.serviceAssetsSdk.adVideo().download(advert)
                    }
                }) { it.printStackTrace() }
        compositeDisposable.add(disposable)
    }

    /**
     * Scans the whole list, so if markers repeat for one folder, the last start and the last end
     * win. Example: start at 2 and end at 5 gives (2, 5).
     */
    private fun findFolderPair(
        tabList: List<IMsgTab>,
        folderId: String,
    ): Pair<Int, Int>? {
        var startFolder = -1
        var endFolder = -1
        tabList.forEachIndexed { index, tab ->
            if (tab is FolderMarkerTab && tab.type == TabType.FOLDER_START && tab.folderId == folderId) {
                startFolder = index
            }
            if (tab is FolderMarkerTab && tab.type == TabType.FOLDER_END && tab.folderId == folderId) {
                endFolder = index
            }
        }

        // A missing marker, or an end that does not come after its start, gives null. initTabs
        // then creates a new marker pair.
        if (startFolder >= 0 && endFolder >= 0 && endFolder > startFolder) {
            return startFolder to endFolder
        }
        return null
    }

    /**
     * Reads the current LiveData values directly, and a missing value counts as empty. Private and
     * team contacts come first, then the special entries, then chat rooms or channels. The caller
     * sorts the result.
     */
    private fun buildRecentContactList(): MutableList<RecentContact> {
        val privateTeamList = privateTeamLd.value ?: emptyList()
        val chatroomList = _chatroomLatestMsgLd.value ?: emptyList()
        val channelList = _channelLatestMsgLd.value ?: emptyList()
        val list = ArrayList<RecentContact>()
        list.addAll(privateTeamList)

        // Version 2 adds an aggregate entry and an interaction-notify entry, each wrapping its
        // show value, in place of the single system entry.
        if (isVersion2()) {
            val interactionNotifyMessage = InteractionNotifyRecentContact(showInteractionLd.value)
            interactionNotifyMessage.updateUnreadCount()

            val aggregate = AggregateMessageRecentContact(showAggregateLd.value)
            aggregate.getCacheStick()
            list.add(aggregate)
            list.add(interactionNotifyMessage)
        } else {
            // Version 1 wraps the system source's show value in one contact and refreshes its
            // stick state and unread count before adding it.
            val systemRecentContact = ChatRoomSystemRecentContact(showSystemLd.value)
            systemRecentContact.getCacheStick()
            systemRecentContact.updateUnreadCount()
            list.add(systemRecentContact)
        }

        // Minor mode leaves out both channels and chat rooms.
        if (!MinorHelper.isMinorMode()) {
            if (isVersion2()) {
                // Folded channels are dropped here, so they never reach the merged list. Each kept
                // item's stick state and unread count are refreshed in place.
                val filteredChannelList = channelList.filter { !GroupArchiveCache.isChannelFolded(it.channel.channelId) }
                filteredChannelList.forEach {
                    it.getCacheStick()
                    it.updateUnreadCount()
                }
                list.addAll(filteredChannelList)
            } else {
                chatroomList.forEach {
                    it.getCacheStick()
                    it.updateUnreadCount()
                }
                list.addAll(chatroomList)
            }
        }
        return list
    }

    /**
     * The flow has one extra buffer slot and drops the oldest value when full, so emit does not
     * suspend. Debounce keeps only the last list in any one-second quiet gap. Example: lists
     * emitted at 0 ms and 400 ms save only the second, at 1400 ms.
     */
    private fun setupDebouncedCacheSaver() {
        viewModelScope.launch {
            cacheRequestFlow
                .debounce(1000L)
                .collect { MessageTabCacheManager.saveRecentContactCache(it) }
        }
    }

    /**
     * Runs on Dispatchers.IO and posts with postValue. An empty or missing cache leaves the merged
     * LiveData untouched.
     */
    private fun loadCachedRecentContacts() {
        if (!RepoHelper.isLogined()) {
            Logger.i(TAG, "loadCachedRecentContacts: not logined")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val filteredCachedContacts =
                MessageTabCacheManager.loadRecentContactCache()?.filter { it !is AiAssistantRecentContact }
            // The list is posted into whichever mediator allRecentContactLd names when this line
            // runs, before any merge has produced real data.
            if (!filteredCachedContacts.isNullOrEmpty()) {
                Logger.i(TAG, "loadCachedRecentContacts: loaded ${filteredCachedContacts.size} items from cache")
                (allRecentContactLd as MediatorLiveData<List<RecentContact>>).postValue(filteredCachedContacts)
            } else {
                Logger.i(TAG, "loadCachedRecentContacts: no cache data found")
            }
        }
    }

    /**
     * Ads whose place is "CHAT_AD" go to the chat ad cache and refresh the chat ad. All other ads
     * are treated as start-page ads.
     */
    private fun saveAdList(adList: List<AdData>) {
        val startPageAdList = ArrayList<AdData>()
        val chatAdList = ArrayList<AdData>()
        ListUtil.forEach(adList) { ad ->
            if (TextUtils.equals(ad.adPlace, "CHAT_AD")) {
                chatAdList.add(ad)
            } else {
                startPageAdList.add(ad)
            }
        }
        ChatADCache.setAdList(chatAdList)
        ChatAdHelper.updateChatAd()
        saveStartPageAd(startPageAdList)
    }

    /**
     * Fetches a single channel contact through RxSchedulers.ioToMain and then inserts or replaces
     * it by contactId.
     */
    private fun addChannelToList(
        serverId: String,
        channelId: String,
    ) {
        val disposable =
            RxObservables
                .fromCallable { ChatRoomManager.getChannelRecentContact(serverId, channelId) }
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                    { channelContact -> upsertChannelContact(channelContact) },
                    { t -> Logger.e(TAG, "addChannelToList error: ${t.message}") },
                )
        addDispose(disposable)
    }

    /**
     * A null contact changes nothing. An existing contactId is replaced in place, and a new one is
     * appended at the end.
     */
    private fun upsertChannelContact(channelContact: ChannelRecentContact?) {
        if (channelContact != null) {
            val currentContacts = _channelLatestMsgLd.value?.toMutableList() ?: mutableListOf()
            val index = currentContacts.indexOfFirst { it.contactId == channelContact.contactId }
            if (index != -1) {
                currentContacts[index] = channelContact
            } else {
                currentContacts.add(channelContact)
            }
            _channelLatestMsgLd.postValue(currentContacts.toList())
        }
    }

    /**
     * Returns the existing PACKAGE item for the folder, or adds a new unfolded one with an empty
     * ArrayList. The ArrayList lets the caller cast items to MutableList and add to it.
     */
    private fun findOrCreateFolderBackupItem(
        backupMsg: MutableList<MsgTabBackupItem>,
        folderId: String,
    ): MsgTabBackupItem {
        val existing = backupMsg.firstOrNull { it.type == "PACKAGE" && it.itemId == folderId }
        if (existing != null) {
            return existing
        }
        val item = MsgTabBackupItem()
        item.type = "PACKAGE"
        item.itemId = folderId
        item.items = ArrayList()
        item.folded = false
        backupMsg.add(item)
        return item
    }

    /**
     * Returns the state unchanged unless the event is for the current uid and the entry is
     * showing. Plain text is used as is, and other content is reduced by the markdown formatter.
     */
    private fun applyAiAssistantEvent(
        current: AiAssistantState,
        event: MessageSyncEvent?,
    ): AiAssistantState {
        if (event != null && event.uid == RepoHelper.getUid() && current.isShow) {
            val summary =
                if (event.isPlainText) {
                    event.content
                } else {
                    MarkdownSummaryFormatter.toSummary(event.content)
                }
            // A blank summary leaves the state unchanged. A time of 0 or less keeps the old
            // summaryTime, so an event with time 0 updates the text but not the time.
            return if (summary.isBlank()) {
                current
            } else {
                current.copy(
                    hasSummary = true,
                    sessionId = event.sessionId,
                    summaryTime = event.time.takeIf { it > 0L } ?: current.summaryTime,
                    summary = summary,
                )
            }
        }
        return current
    }

    /**
     * Each call builds and sorts a fresh list and then replaces allRecentContactList. The list is
     * posted to the current mediator and queued for the debounced cache save. Failures are logged
     * and reported, and the previous list stays.
     */
    private fun mergeAllRecentContacts() {
        val disposable =
            RxObservables
                .fromCallable {
                    val list = buildRecentContactList()
                    list.sortWith(comp)
                    list
                }.compose(RxSchedulers.ioToMain())
                .subscribe(
                    { list ->
                        allRecentContactList.clear()
                        // Cleared and refilled in place. This is a CopyOnWriteArrayList, so
                        // readers that already took an iterator keep the old contents.
                        allRecentContactList.addAll(list)
                        (allRecentContactLd as MediatorLiveData<List<RecentContact>>).postValue(list)
                        Logger.i(TAG, "合并所有会话成功，总共${list.size}条数据")
                        saveRecentContactsCache(list)
                    },
                    { e ->
                        Logger.i(TAG, "合并数据失败：" + e.message)
                        ErrorReporter.report(e)
                    },
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Gives the added tabs orders above the current top-order tab, saves those orders, and moves
     * the tabs out of any folder. They are reinserted right after the system tab, and find-more is
     * moved back to the end.
     */
    private fun addTabs(list: List<IMsgTab>) {
        val topTab = tabList.firstOrNull { tab -> tab.isTopOrder() }

        Logger.i("chat-order", "MessageHomeViewModel addTab：topOrderTab tabid=${topTab?.tabId()} oder=${topTab?.order} ")

        // With no top-order tab, or one with no order, the base is 0.
        val orderAfter: Float = topTab?.order?.toFloat() ?: 0f

        list.forEachIndexed { index, tab ->
            if (tabList.contains(tab)) {
                tabList.remove(tab)
            }
            // The first tab gets the largest value. Example: three tabs with a base of 100 get
            // 292, 228 and 164.
            val value = (list.size - index) * 64 + orderAfter

            tab.updateOrder(value)
            // Clearing folderId takes an added tab out of its folder, even if it was inside one
            // before.
            tab.folderId = null

            val dataSource = getDataSourceByTab(tab.type)

            // Each order is saved on the database executor through the tab type's data source.
            // Sources that are not OrderSavable skip it.
            getExecutors().databaseIO().execute {
                (dataSource as? OrderSavableDataSource)?.saveOrder(tab)
            }

            Logger.i("chat-order", "MessageHomeViewModel addTab：" + " tabid=${tab.tabId()} oder=$value ")
        }

        // 插在系统tab之后
        val systemTabIndex = tabList.indexOfFirst { tab -> tab.type == TabType.SYSTEM }
        // If there is no system tab, the index is -1, so the tabs go in at position 0.
        tabList.addAll(systemTabIndex + 1, list)
        tabList.removeAll { TabType.FIND_MORE == it.type }
        tabList.add(FindMoreTab(TabType.FIND_MORE))
    }

    /**
     * Used only as the tie-breaker in comp. Any exception while reading the chat-room extension
     * gives 0.
     */
    private fun RecentContact?.sortOrder(): Float {
        try {
            if (this?.msgType == MsgTypeEnum.userBehavior) {
                return -Float.MAX_VALUE
            }
            if (this !is ChatroomRecentContact) {
                return Float.MAX_VALUE
            }
            // A missing sort_order, or one that is not a Number, counts as 0.
            return (chatroom.localExtensionMap?.get("sort_order") as? Number)?.toFloat() ?: 0f
        } catch (e: Exception) {
        }
        return 0f
    }

    /**
     * Updates the matching tab inside each folder. A tab that no folder holds is left out
     * silently.
     */
    private fun updateTabInFolder(
        folderList: List<IMsgTab>,
        msgTab: IMsgTab,
    ) {
        val tabId = msgTab.tabId()
        for (folder in folderList) {
            (folder as? FolderTab)?.list?.firstOrNull { it.tabId() == tabId }?.update(msgTab)
        }
    }

    /**
     * A null tab gives a ROOM item with a null itemId.
     */
    private fun createRoomBackupItem(msgTab: ChatRoomTab?): MsgTabBackupItem {
        val item = MsgTabBackupItem()
        item.type = "ROOM"
        item.itemId = msgTab?.chatroom?.serverId
        return item
    }

    /**
     * Applies updates by contactId. Folded channels are removed rather than updated, matches are
     * replaced in place, and new ones are appended.
     */
    private fun mergeChannelUpdates(
        allList: MutableList<ChannelRecentContact>,
        updateList: List<ChannelRecentContact>?,
    ) {
        if (!updateList.isNullOrEmpty()) {
            for (item in updateList) {
                // 隐藏的频道直接移除
                if (GroupArchiveCache.isChannelFolded(item.channel.channelId)) {
                    allList.removeAll { it.contactId == item.contactId }
                    continue
                }
                val index = allList.indexOfFirst { it.contactId == item.contactId }
                if (index != -1) {
                    allList[index] = item
                } else {
                    allList.add(item)
                }
            }
        }
    }

    /**
     * In minor mode, nothing is added and any existing find-more tab is left where it is.
     */
    private fun addFindMoreTab() {
        if (!MinorHelper.isMinorMode()) {
            tabList.removeAll { TabType.FIND_MORE == it.type }
            tabList.add(findMoreTab)
        }
    }

    /**
     * Asks the IM service for up to 2 messages in the QUERY_OLD direction, anchored on an empty
     * pet-session message. The callback adapter passes them back.
     */
    private fun queryPetMessages(
        sessionId: String,
        callback: (List<AiPetMessageRecentHistory>) -> Unit,
    ) {
        Sdks.serviceIMSdk.msgService().queryMessageList(
            SessionTypeEnum.BOT_PET_P2P.value,
            createPetAnchorMessage(sessionId),
            QueryDirectionEnum.QUERY_OLD,
            2,
            false,
            MessageHomeViewModelQueryRecent2msg(callback),
        )
    }

    /**
     * The id has the form serverId:channelId, and any extra parts are ignored. Type 1 removes the
     * channel, type 2 adds it, and other types only trigger a merge.
     */
    private fun handleChannelEvent(event: ChannelChangeEvent) {
        val id = event.id ?: return
        val parts = id.split(":")
        val serverId = parts.getOrNull(0) ?: return
        val channelId = parts.getOrNull(1) ?: return
        when (event.type) {
            1 -> removeChannelFromList(serverId, channelId)
            2 -> addChannelToList(serverId, channelId)
        }
        // An add is asynchronous, so this merge can run before the new channel is in the list. The
        // later post to the channel LiveData feeds the V2 mediator again while it is observed.
        mergeAllRecentContacts()
    }

    /**
     * Skips null and empty results, so observers never get an empty batch.
     */
    private fun postUpdateMessages(result: List<IMMessage>?) {
        if (!result.isNullOrEmpty()) {
            _updateMessageList.postValue(result)
        }
    }

    /**
     * Rebuilds tabList from a CHAT source's tabs. It fills missing orders, sorts, groups tabs by
     * folder, and keeps any existing system tab first and find-more last.
     */
    private fun initTabs(list: List<IMsgTab>) {
        // 为空值设置order 递增
        val noOrderList = list.filter { tab -> tab.order == null }

        if (noOrderList.isNotEmpty()) {
            // A null order counts as 0 here. Example: orders 10, null, 30, null give a maximum of
            // 30, so the two null tabs get 94 and 158, and those are saved.
            val maxOrder = list.maxOf { it.order?.toFloat() ?: 0f }

            noOrderList.forEachIndexed { index, tab ->
                val value = (index + 1) * 64 + maxOrder

                tab.updateOrder(value)

                Logger.i(
                    "chat-order",
                    " MessageHomeViewModel initData01：" +
                        "order= $value ",
                )

                (getDataSourceByTab(tab.type) as? OrderSavableDataSource)?.saveOrder(tab)
            }
        }

        // Sorts by IMsgTab.orderComparator. Folder grouping below keeps the sorted order.
        val sortOrderList = list.sortedWith(IMsgTab.orderComparator())

        val currentList: MutableList<IMsgTab> = mutableListOf()

        sortOrderList.forEach {
            Logger.i("chat-order", "MessageHomeViewModel initTab：order= ${it.order} tabId=${it.tabId()} ")
            val folderId = it.folderId
            if (folderId != null) {
                // When the stored folder state is not true, the folder's tabs go into a single
                // FolderTab, created at the first tab's position.
                if (MsgService.getInstance().queryTabFolderState(folderId) != true) {
                    val folderTab = findFolderTab(currentList, folderId)
                    if (folderTab != null) {
                        folderTab.list.add(it)
                        return@forEach
                    }
                    val newFolder = FolderTab(TabType.FOLDER)
                    newFolder.folderId = folderId
                    newFolder.list.add(it)
                    currentList.add(newFolder)
                    return@forEach
                }
                // When the state is true, the tab is laid out inline. It goes just before the
                // folder's end marker, or a new start/end pair is created around it.
                val folderPair = findFolderPair(currentList, folderId)
                Logger.i("chat-order", "MessageHomeViewModel findFolderUnFoldInTabList：pair= $folderPair ")

                if (folderPair != null) {
                    currentList.add(folderPair.second, it)
                } else {
                    val startFolder = FolderMarkerTab(TabType.FOLDER_START)
                    val endFolder = FolderMarkerTab(TabType.FOLDER_END)

                    startFolder.folderId = folderId
                    endFolder.folderId = folderId

                    currentList.add(startFolder)
                    Logger.i("chat-order", "MessageHomeViewModel createFolderUnFoldTab：order= ${it.order} ")
                    currentList.add(it)
                    currentList.add(endFolder)
                }
            } else {
                currentList.add(it)
            }
        }

        // The system tab is taken from the old list before clearing, because a CHAT init does not
        // include it.
        val systemTab = tabList.firstOrNull { it.type == TabType.SYSTEM }

        tabList.clear()

        systemTab?.let {
            tabList.add(it)
        }

        tabList.addAll(currentList.filterNotNull())

        // Any find-more tab is dropped, and a new one is appended, whatever the minor mode.
        tabList.removeAll { TabType.FIND_MORE == it.type }
        // 默认末尾加入更多
        tabList.add(FindMoreTab(TabType.FIND_MORE))
    }

    /**
     * Logged-out users get no data-center sync.
     */
    private fun notifyDataCenterSync() {
        if (!RepoHelper.isLogined()) {
            return
        }
        MessageHomeDataCenter.sync()
    }

    /**
     * The UI listener is told first, then the data center is synced.
     */
    private fun notifyDataSetChanged() {
        dataSetChangedListener?.invoke()
        notifyDataCenterSync()
    }

    /**
     * The source reports back to this class. It is keyed by its type in dataSourceMap and also
     * registered with the data center.
     */
    private fun registerDataSource(datasource: DataSource<*>) {
        datasource.setListener(this)
        dataSourceMap[datasource.type()] = datasource

        MessageHomeDataCenter.register(datasource)
    }

    /* 删除空的文件夹 */
    private fun removeEmptyFolders() {
        // Only start markers and folder tabs are checked. A start marker directly followed by its
        // end marker is removed together with it. A FolderTab with an empty list is removed, while
        // non-FolderTab folder entries give -1 and stay.
        val folderTabs = tabList.filter { it.type == TabType.FOLDER_START || it.type == TabType.FOLDER }
        for (tab in folderTabs) {
            when (tab.type) {
                TabType.FOLDER_START -> {
                    val index = tabList.indexOf(tab)
                    val next = tabList.getOrNull(index + 1)
                    if (next?.type == TabType.FOLDER_END) {
                        tabList.remove(tab)
                        tabList.remove(next)
                    }
                }

                TabType.FOLDER -> {
                    if (((tab as? FolderTab)?.list?.size ?: -1) == 0) {
                        tabList.remove(tab)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The empty message has time 0 and serves only as the query anchor for queryPetMessages.
     */
    private fun createPetAnchorMessage(sessionId: String): IMMessage {
        val message = CustomMessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.BOT_PET_P2P, 0L)
        return message!!
    }

    /**
     * Only FOLDER tabs are matched, not the inline start and end markers.
     */
    fun findFolderTab(
        tabList: List<IMsgTab>,
        folderId: String,
    ): FolderTab? {
        return tabList.firstOrNull { it.type == TabType.FOLDER && it.folderId == folderId } as? FolderTab
    }

    /* 批量进入游戏服务器聊天室 */
    fun joinBatchGameServerChatroom(roleList: List<RoleEntity>) {
        // This runs at most once until initTabList clears the flag. It is set before the async
        // work, so a repeat call during a slow request is also ignored.
        if (mBatchJoinChatGameServerAlready) {
            return
        }
        mBatchJoinChatGameServerAlready = true
        val disposable =
            RxObservables
                .fromCallable {
                    // The setting holds game-server keys already joined in a batch, separated by
                    // commas. A missing setting is read as "".
                    val record = getUserRepos().getUInfoRepo().getSettingSync(SETTING_KEY_JOIN_BATCH_GAME_CHAT_ROOM)
                    mJoinBatchBindGameServerRecord = record ?: ""
                    mJoinBatchBindGameServerRecord
                }.map { record ->
                    val joinedKeys = record.split(",").toList()
                    // Roles whose key is already recorded, or that already have a chat room, are
                    // dropped. If no roles are left, the join request is skipped and an empty list
                    // flows on.
                    roleList.filter {
                        !joinedKeys.contains(it.gameServerKey) &&
                            ChatRoomManager.getChatroomByGameServerKey(it.gameServerKey) == null
                    }
                }.flatMap { list ->
                    if (list.isNotEmpty()) {
                        getUserRepos().getChatroomRepo().joinBatchGameServerChatroom(list)
                    } else {
                        Observable.just(ArrayList<Chatroom>())
                    }
                }.subscribeOn(Schedulers.io())
                .subscribe(
                    { chatrooms -> onBatchChatroomsJoined(roleList, chatrooms) },
                    { e ->
                        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                            e.printStackTrace()
                        }
                    },
                )
        addDispose(disposable)
    }

    /**
     * Runs on the IO scheduler. An empty result does not touch the record and posts nothing.
     */
    private fun onBatchChatroomsJoined(
        roleList: List<RoleEntity>,
        chatrooms: List<Chatroom>,
    ) {
        if (chatrooms.isEmpty()) {
            return
        }
        // Newly joined keys are appended to the record. Example: record "a,b" and joined keys c
        // and d give "a,b,c,d".
        val joinedKeys = chatrooms.mapNotNull { it.gameServerKey }.joinToString(",")
        val record =
            if (mJoinBatchBindGameServerRecord.isNotEmpty() && joinedKeys.isNotEmpty()) {
                "$mJoinBatchBindGameServerRecord,$joinedKeys"
            } else {
                joinedKeys
            }
        getUserRepos().getUInfoRepo().updateSetting(SETTING_KEY_JOIN_BATCH_GAME_CHAT_ROOM, record)

        // Each joined room is reported to the repo and gets a default red-dot flag. It is then
        // paired with the first role in roleList that shares its game-server key. Rooms with no
        // server id or no matching role are left out of the posted list.
        val chatroomMap = LinkedHashMap<String, Pair<Chatroom, MutableList<RoleEntity>>>()
        for (chatroom in chatrooms) {
            RepoHelper.getChatroomRepo()?.onJoinChatRoom(chatroom, true)
            GlSharePreferencesUtil.putBoolean(
                ContextProvider.getGlobalContext(),
                chatroom.serverId + "_default_room_red_dot",
                true,
            )
            chatroom.gameServerKey?.let { chatroomMap[it] = Pair(chatroom, ArrayList()) }
        }
        for (role in roleList) {
            chatroomMap[role.gameServerKey]?.second?.add(role)
        }
        val result = ArrayList<Pair<String, RoleEntity>>()
        for ((_, pair) in chatroomMap) {
            if (!TextUtils.isEmpty(pair.first.serverId) && pair.second.size > 0) {
                result.add(Pair(pair.first.serverId, pair.second[0]))
            }
        }
        _setRoleGameServerLd.postValue(result)
    }

    /**
     * The callback runs after the detail request on both success and error. Errors are only
     * printed.
     */
    fun refreshChatroomInfo(
        serviceId: String,
        callback: () -> Unit,
    ) {
        val disposable =
            getUserRepos()
                .getChatroomRepo()
                .getChatroomDetail(serviceId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                    { callback.invoke() },
                    { e ->
                        e.printStackTrace()
                        callback.invoke()
                    },
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Keeps the role list already in the batch-join pair and updates only its sync flag. It then
     * reloads channel or chat-room contacts for the current version and fetches new messages.
     */
    override fun onChatSync(syncFinish: Boolean) {
        _chatSyncLd.postValue(syncFinish)
        val first = _chatGameServerBatchJoinPrepareLd.value?.first ?: emptyList()
        _chatGameServerBatchJoinPrepareLd.postValue(Pair(first, syncFinish))
        if (isVersion2()) {
            syncChannelLatestMsg()
        } else {
            loadChatroomLatestMsg()
        }
        fetchChatRoomNewMsg()
    }

    /* 加入聊天 */
    fun joinRoleGameServerChatRoom(role: RoleEntity) {
        // A role whose game-server key already has a chat room is not joined again.
        if (ChatRoomManager.getChatroomByGameServerKey(role.gameServerKey) != null) {
            return
        }

        val disposable =
            getUserRepos()
                .getChatroomRepo()
                .joinGameServerChatroom(role)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { chatroom -> onRoleChatroomJoined(role, chatroom) },
                    { e ->
                        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                            e.printStackTrace()
                        }
                    },
                )
        addDispose(disposable)
    }

    /**
     * A null room is ignored. Otherwise the room is reported to the repo, its red-dot flag is set,
     * and one server id/role pair is posted.
     */
    private fun onRoleChatroomJoined(
        role: RoleEntity,
        chatroom: Chatroom?,
    ) {
        chatroom ?: return

        RepoHelper.getChatroomRepo()?.onJoinChatRoom(chatroom, true)

        GlSharePreferencesUtil.putBoolean(ContextProvider.getGlobalContext(), chatroom.serverId + "_default_room_red_dot", true)

        val list = mutableListOf<Pair<String, RoleEntity>>()
        list.add(Pair(chatroom.serverId, role))
        _setRoleGameServerLd.postValue(list)
    }

    /**
     * Does nothing when there is no function-service repo. The service list is inserted into the
     * message service before RxSchedulers.ioToMain and before the cache update. Errors are
     * ignored.
     */
    fun getAllServices() {
        val functionServiceRepo = RepoHelper.getUserRepos()?.getFunctionServiceRepo()

        if (functionServiceRepo != null) {
            val disposable =
                functionServiceRepo
                    .getAllFunctionServices()
                    .map { it.specific.orEmpty() }
                    .doOnNext { list -> Sdks.serviceIMSdk.msgService().insertFunctionServiceList(list) }
                    .compose(RxSchedulers.ioToMain())
                    .subscribe({ list ->
                        FunctionServiceDataCache.tryDeleteServiceInfo(list)
                        FunctionServiceDataCache.addOrUpdate(list)
                    }, { })
            addDispose(disposable)
        }
    }

    /**
     * Needs a non-empty square id that is in the square cache. Only CHAT_AD placements are
     * requested, and saveAdList stores the results.
     */
    fun loadChannelAdList(squareId: String?) {
        if (!squareId.isNullOrEmpty()) {
            val entity = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId) ?: return
            // Any square type other than "GAME", including null, is requested as "INTEREST".
            val type = if (!TextUtils.equals(entity.type, "GAME")) "INTEREST" else "GAME"
            val disposable =
                getUserRepos()
                    .getAdRepo()
                    .loadAdDataRx(listOf("CHAT_AD"), type, squareId)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ list -> saveAdList(list) }, { it.printStackTrace() })
            addDispose(disposable)
        }
    }

    /**
     * Version 2 path, skipped in minor mode. An error posts an empty list, so the merged list
     * drops all channels.
     */
    fun syncChannelLatestMsg() {
        if (MinorHelper.isMinorMode()) {
            return
        }
        val disposable =
            RxObservables
                .fromCallable { ChatRoomManager.getChannelRecentContacts() }
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                    { list -> _channelLatestMsgLd.postValue(list) },
                    { _channelLatestMsgLd.postValue(emptyList()) },
                )
        addDispose(disposable)
    }

    /**
     * Fetches new messages only for records that have no latest message yet. Version 2 uses
     * channel records and version 1 uses chat-room records.
     */
    fun fetchChatRoomNewMsg() {
        if (MinorHelper.isMinorMode()) {
            return
        }
        if (isVersion2()) {
            val chatRoomList = ChatRoomManager.getChannelMsgRecords().filter { it != null && it.latestMsg == null }
            newMsgFetchHelper.tryFetchNewMsgV2(chatRoomList)
        } else {
            val chatRoomList = ChatRoomManager.getChatroomMsgRecords().filter { it != null && it.latestMsg == null }
            newMsgFetchHelper.tryFetchNewMsg(chatRoomList)
        }
    }

    /**
     * Version 1 path, skipped in minor mode. An error posts an empty list.
     */
    fun loadChatroomLatestMsg() {
        if (MinorHelper.isMinorMode()) {
            return
        }
        val disposable =
            RxObservables
                .fromCallable { ChatRoomManager.getChatroomRecentContacts() }
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                    { list ->
                        _chatroomLatestMsgLd.postValue(list)
                        // Only the first room in the list is marked active. An empty list clears
                        // the active server ids.
                        val serverId = list.firstOrNull()?.chatroom?.serverId
                        if (!serverId.isNullOrEmpty()) {
                            ChatRoomManager.updateActiveServerIds(mutableListOf(serverId))
                        } else {
                            ChatRoomManager.updateActiveServerIds(emptyList())
                        }
                    },
                    { _chatroomLatestMsgLd.postValue(emptyList()) },
                )
        addDispose(disposable)
    }

    fun getDataSource(sourceType: SourceType): DataSource<*>? {
        return dataSourceMap[sourceType]
    }

    /**
     * Gates saveTabListBackup until the backup sync has succeeded. initTabList resets it to false.
     */
    override fun onTabBackupSync(success: Boolean) {
        tabBackupSyncResult = success
        Logger.i("TabListBackup", "tabBackupSyncResult: 左侧栏备份数据同步结果 = $success")
    }

    /**
     * Only the private/team, system and chat tab types map to a source. Folders, markers and
     * find-more give null.
     */
    fun getDataSourceByTab(tabType: TabType): DataSource<*>? {
        return when (tabType) {
            TabType.PRIVATE_AND_TEAM -> getDataSource(SourceType.PRIVATE_AND_TEAM)
            TabType.SYSTEM -> getDataSource(SourceType.SYSTEM)
            TabType.CHAT -> getDataSource(SourceType.CHAT)
            else -> null
        }
    }

    /**
     * Returns a copy, so callers cannot change tabList through it.
     */
    override fun getTabs(): List<IMsgTab> = tabList.toList()

    /**
     * Requires the pet switch to be true and a pet uid in the config. The break greeting is sent
     * only while the first-day key is still 0, and a successful send stores the current time under
     * both keys.
     */
    fun triggerAiPetBreakGreeting() {
        if (_aiPetSwitchLd.value != true) {
            return
        }
        val keyLastTime = "KEY_LAST_TIME_GREETING_" + RepoHelper.getUid()
        // The pet uid is the name of the first sub-item under the config item with this fixed
        // name. The same lookup appears in the other pet methods.
        val petUid =
            aiPetConfigEntity?.itemList?.firstOrNull { it.name == "宠物素材配置" }
                ?.itemList?.firstOrNull()?.name ?: return
        val keyFirstDay = "KEY_FIRST_DAY_GREETING_" + RepoHelper.getUid()
        val disposable =
            RxObservables
                .fromCallable { (ImSdks.serviceCacheSdk.IMConfig.getLongBlock(keyFirstDay, 0L) ?: 0L) == 0L }
                .flatMap { firstDayTrigger ->
                    if (firstDayTrigger) {
                        // The bot for the pet uid is fetched, and its agentId is used for the
                        // command.
                        RepoHelper.getBotP2PRepo()?.getChatroomChatBot(petUid)
                    } else {
                        Observable.just<ChatRoomChatBot>(null)
                    }
                }.flatMap { chatBot ->
                    if (chatBot.agentId != null) {
                        RepoHelper.getBotP2PRepo()?.aiPetAgentCmd(petUid, chatBot.agentId!!, "AI_PET_BREAK_GREETING", null)
                    } else {
                        Observable.just<GLProtoResult>(null)
                    }
                }.subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        if (result != null && result.isSuccess) {
                            ImSdks.serviceCacheSdk.IMConfig.put(keyFirstDay, System.currentTimeMillis())
                            ImSdks.serviceCacheSdk.IMConfig.put(keyLastTime, System.currentTimeMillis())
                        }
                    },
                    { e -> Logger.e(TAG, "triggerAiPetBreakGreeting " + e.message) },
                )
        addDispose(disposable)
    }

    /**
     * Only records the flag. It does not notify anything.
     */
    override fun onChatCacheFinish(syncFinish: Boolean) {
        _chatCacheFinish = syncFinish
    }

    /**
     * Synchronized, so initialisations from different sources do not edit tabList at the same
     * time. A SYSTEM init replaces the system tabs at the front. A CHAT init rebuilds the rest
     * through initTabs.
     */
    @Synchronized
    override fun onInitTab(
        type: SourceType,
        list: List<IMsgTab>,
    ) {
        when (type) {
            SourceType.SYSTEM -> {
                tabList.removeAll { it.type == TabType.SYSTEM }
                tabList.addAll(0, list)
                // Posts the tabList instance itself, not a copy, so observers also see later edits
                // to tabList, such as the find-more tab added next.
                _tabListLd.postValue(tabList)
                addFindMoreTab()
                _systemInitLd.postValue(true)
            }

            SourceType.CHAT -> {
                initTabs(list)
                addFindMoreTab()
                _tabListLd.postValue(tabList)
                if (tabList.isNotEmpty()) {
                    _chatTabListLd.postValue(tabList.filter { it.type == TabType.CHAT })
                }
            }

            // For version 2, the aggregate source stands in for the system source when reporting
            // that system data is ready.
            SourceType.AGGREGATE_MESSAGE -> _systemInitLd.postValue(true)

            SourceType.PRIVATE_AND_TEAM, SourceType.PRIVATE, SourceType.TEAM, SourceType.INTERACTION_NOTIFY -> {}
        }
        Logger.i("chat-initTab", type.name)
        // Each source reports once. When every type registered at initTabList has reported,
        // the data center is synced.
        initTodoDataSource.remove(type)
        // When the set is already empty before a report, as with resetSystemTab after a completed
        // round, each further report syncs the data center again.
        if (initTodoDataSource.isEmpty()) {
            Logger.i("chat-initTab", "finish")
            notifyDataCenterSync()
        }
    }

    /**
     * Tabs are matched by tabId, both at the top level and inside folder tabs. Folders left empty
     * are then removed, and the UI listener is told on the main thread.
     */
    override fun removeTabs(list: List<IMsgTab>) {
        if (list.isEmpty()) {
            return
        }
        val tabIdSet = LinkedHashSet<String?>()
        for (tab in list) {
            tabIdSet.add(tab.tabId())
        }
        tabList.removeAll { tabIdSet.contains(it.tabId()) }
        tabList.filter { it.type == TabType.FOLDER }.forEach { folder ->
            (folder as? FolderTab)?.list?.removeAll { tabIdSet.contains(it.tabId()) }
        }
        removeEmptyFolders()
        // tabList is changed at once on the calling thread. Only the listener call waits for the
        // main thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            handleTab?.removeTab(list)
        }
    }

    /**
     * Fetches up to two recent pet messages and sends them with an emoticon command for the
     * configured pet. Nothing is sent when there are no messages or no pet uid. Errors become a -1
     * result and are not acted on.
     */
    fun triggerPetEmoji(sessionId: String) {
        queryPetMessages(sessionId) { recentMsg ->
            if (recentMsg.isEmpty()) {
                return@queryPetMessages
            }
            Logger.i(TAG, "triggerPetEmoji")
            val petUid =
                aiPetConfigEntity?.itemList?.firstOrNull { it.name == "宠物素材配置" }
                    ?.itemList?.firstOrNull()?.name ?: return@queryPetMessages
            val disposable =
                RepoHelper
                    .getBotP2PRepo()
                    ?.getChatroomChatBot(petUid)
                    ?.flatMap { chatBot ->
                        RepoHelper.getBotP2PRepo()?.aiPetAgentCmd(petUid, chatBot.agentId!!, "AI_PET_EMOTICON", recentMsg)
                    }?.onErrorReturn { throwable -> GLProtoResult(-1, throwable.message) }
                    ?.subscribeOn(Schedulers.io())
                    ?.subscribe { }
            addDispose(disposable)
        }
    }

    /**
     * Forwards the selection as a (tabId, add) pair to tabSelectedLd observers.
     */
    override fun selectTab(
        tabId: String,
        add: Boolean,
    ) {
        _tabSelectedLd.postValue(Pair(tabId, add))
    }

    /** Drops the channels of a chat room the user is no longer in. */
    fun notifyChatroomRemoved(serverId: String?) {
        if (serverId.isNullOrEmpty()) return
        // With no channel list loaded yet, nothing is posted.
        val currentList = _channelLatestMsgLd.value ?: return
        _channelLatestMsgLd.postValue(currentList.filterNot { TextUtils.equals(serverId, it.chatroom.serverId) })
    }

    /**
     * Removes by the channel contact id built from both ids. Nothing happens if either id is null
     * or empty.
     */
    fun removeChannelFromList(
        serverId: String?,
        channelId: String?,
    ) {
        if (!serverId.isNullOrEmpty() && !channelId.isNullOrEmpty()) {
            val contactId = ChatRoomManager.getChannelContactId(serverId, channelId)
            val currentList = _channelLatestMsgLd.value?.toMutableList() ?: mutableListOf()
            currentList.removeAll { TextUtils.equals(contactId, it.contactId) }
            _channelLatestMsgLd.postValue(currentList.toList())
        }
    }

    /**
     * Runs only after a successful backup sync. It walks tabList in order, and only chat-room and
     * folder tabs become items. The list is then uploaded on the IO scheduler.
     */
    override fun saveTabListBackup() {
        if (!tabBackupSyncResult) {
            Logger.i("TabListBackup", "saveTabListBackup:左侧栏数据未同步成功，跳过这个步骤")
            return
        }
        val list = ArrayList<MsgTabBackupItem>()
        for (tab in tabList) {
            // A room inside an unfolded folder goes into that folder's PACKAGE item, which is
            // created unfolded on first need. A room outside any folder becomes a top-level ROOM
            // item.
            if (tab is ChatRoomTab) {
                val folderId = tab.folderId
                if (folderId != null) {
                    val item = createRoomBackupItem(tab)
                    (findOrCreateFolderBackupItem(list, folderId).items as? MutableList<MsgTabBackupItem>)?.add(item)
                    continue
                }
                list.add(createRoomBackupItem(tab))
                continue
            }
            // A collapsed folder becomes a PACKAGE item marked folded, holding its rooms as ROOM
            // items.
            if (tab is FolderTab) {
                val items = tab.list?.map { createRoomBackupItem(it as? ChatRoomTab) }
                val item = MsgTabBackupItem()
                item.type = "PACKAGE"
                item.itemId = tab.folderId
                item.items = items?.toMutableList()
                item.folded = true
                list.add(item)
            }
        }
        getUserRepos()
            .getChatroomRepo()
            .saveTabListBackup(list)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Logger.i("TabListBackup", "saveTabListBackup:左侧栏数据同步成功") },
                { e -> e.printStackTrace() },
            )
    }

    /**
     * Copies the source's list and sorts it newest first by time. With no source, the result is
     * empty.
     */
    fun getPrivateTeamList(): List<RecentContact> {
        val list = ArrayList<RecentContact>()
        val source = getDataSource(SourceType.PRIVATE_AND_TEAM) as? PrivateTeamMessageDataSource
        source?.getPrivateTeamList()?.let {
            list.addAll(it)
            if (list.size > 1) {
                list.sortWith(compareByDescending<RecentContact> { contact -> contact.time })
            }
        }
        return list
    }

    /**
     * Skipped when logged out, on the first chat day with the pet, or when a greeting was already
     * sent today. It then waits for one pet-switch value and sends the greeting only if that value
     * is true.
     */
    fun try2TriggerAiPetNormalGreeting(owner: LifecycleOwner) {
        if (!Sdks.serviceIMSdk.configManager().isLogined()) {
            return
        }
        if (AIPetHelper.firstDay2ChatWithPet()) {
            return
        }
        if (AIPetHelper.hasTriggeredGreetingToday()) {
            return
        }
        // The observer removes itself on the first value, so it acts once. If a value is already
        // set, it can arrive as soon as the owner is active.
        _aiPetSwitchLd.observe(
            owner,
            object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    _aiPetSwitchLd.removeObserver(this)
                    if (!value) {
                        return
                    }
                    Logger.i(TAG, "try2TriggerAiPetNormalGreeting")
                    val petUid =
                        aiPetConfigEntity?.itemList?.firstOrNull { it.name == "宠物素材配置" }
                            ?.itemList?.firstOrNull()?.name ?: return
                    val disposable =
                        RepoHelper
                            .getBotP2PRepo()
                            ?.getChatroomChatBot(petUid)
                            ?.flatMap { chatBot ->
                                RepoHelper.getBotP2PRepo()?.aiPetAgentCmd(petUid, chatBot.agentId!!, "AI_PET_GREETING", null)
                            }?.onErrorReturn { throwable -> GLProtoResult(-1, throwable.message) }
                            ?.subscribeOn(Schedulers.io())
                            ?.subscribe { result ->
                                if (result.code == 200) {
                                    // Only code 200 records the greeting time. An error is mapped
                                    // to -1 by onErrorReturn and leaves the time unset.
                                    val key = "KEY_LAST_TIME_GREETING_" + RepoHelper.getUid()
                                    ImSdks.serviceCacheSdk.IMConfig.put(key, System.currentTimeMillis())
                                }
                            }
                    addDispose(disposable)
                }
            },
        )
    }

    /**
     * Skipped if a follow-up or a greeting already happened today. It then uses the same one-shot
     * switch wait as the greeting, but with the follow-up command and key.
     */
    fun try2TriggerFollowUpReq(owner: LifecycleOwner) {
        if (AIPetHelper.hasTriggeredFollowUpReqToday()) {
            return
        }
        if (AIPetHelper.hasTriggeredGreetingToday()) {
            return
        }
        _aiPetSwitchLd.observe(
            owner,
            object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    _aiPetSwitchLd.removeObserver(this)
                    if (!value) {
                        return
                    }
                    Logger.i(TAG, "try2TriggerFollowUpReq")
                    val petUid =
                        aiPetConfigEntity?.itemList?.firstOrNull { it.name == "宠物素材配置" }
                            ?.itemList?.firstOrNull()?.name ?: return
                    val disposable =
                        RepoHelper
                            .getBotP2PRepo()
                            ?.getChatroomChatBot(petUid)
                            ?.flatMap { chatBot ->
                                RepoHelper.getBotP2PRepo()?.aiPetAgentCmd(petUid, chatBot.agentId!!, "AI_PET_FOLLOW_UP_REQ", null)
                            }?.onErrorReturn { throwable -> GLProtoResult(-1, throwable.message) }
                            ?.subscribeOn(Schedulers.io())
                            ?.subscribe { result ->
                                if (result.code == 200) {
                                    val key = "KEY_TIMES_TRIGGER_FOLLOW_UP_REQ_" + RepoHelper.getUid()
                                    ImSdks.serviceCacheSdk.IMConfig.put(key, System.currentTimeMillis())
                                }
                            }
                    addDispose(disposable)
                }
            },
        )
    }

    /**
     * Resets each resettable source, then schedules a debounced refresh.
     */
    fun initUnAuthTabList() {
        for ((_, value) in dataSourceMap) {
            (value as? ResettableDataSource)?.reset()
        }
        refresh()
    }

    /**
     * Version 2 only, outside minor mode, and both ids must be non-blank. A listed channel gets
     * its draft updated. An unlisted channel is fetched and added only when the contact has a
     * non-empty draft.
     */
    fun updateChannelDraft(
        serverId: String?,
        channelId: String?,
        recentContact: RecentContact?,
    ) {
        if (!isVersion2() || MinorHelper.isMinorMode()) {
            return
        }
        if (serverId == null || serverId.isBlank() || channelId == null || channelId.isBlank()) {
            return
        }
        val contactId = ChatRoomManager.getChannelContactId(serverId, channelId)
        val currentList = _channelLatestMsgLd.value?.toMutableList() ?: mutableListOf()

        val index = currentList.indexOfFirst { TextUtils.equals(contactId, it.contactId) }

        if (index >= 0) {
            // The draft goes on a copy, so the object in the current LiveData value is not changed
            // before the new list is posted.
            val item = currentList[index].copy()
            item.updateDraft(recentContact)
            currentList[index] = item
            _channelLatestMsgLd.postValue(currentList.toList())
            return
        }

        val draftText = RecentContactHelper.getExtension(recentContact, "draft") as? CharSequence

        if (!draftText.isNullOrEmpty()) {
            addChannelToList(serverId, channelId)
        }
    }

    /**
     * Reloads the pet config on the network executor. Its value is a list of pet uids separated by
     * commas, and the switch turns on if the user owns any of them. Example: "p1,p2" with owned
     * ["p2"] gives true. A null config or value gives false.
     */
    fun checkAiPetSwitch() {
        getExecutors().networkIO().execute {
            aiPetConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppContextHolder.getContext(), 265)
            val petUidList = aiPetConfigEntity?.value?.split(",")
            if (!petUidList.isNullOrEmpty()) {
                val ownedPetUids = RepoHelper.getUInfoRepo()?.getPetUids() ?: emptyList()
                val petUid = petUidList.firstOrNull { ownedPetUids.contains(it) }
                _aiPetSwitchLd.postValue(!petUid.isNullOrEmpty())
                return@execute
            }
            _aiPetSwitchLd.postValue(false)
        }
    }

    /* 更新聊天信息 */
    fun updateChatroomNewMsg(channelIdList: List<String>?) {
        // Skipped for null or empty ids, and while an update is already running. Calls made during
        // an update are dropped, not queued. The flag is cleared on success and on error.
        if (!channelIdList.isNullOrEmpty() && !updatingChatroomNewMsg) {
            updatingChatroomNewMsg = true
            val disposable =
                RxObservables
                    .fromCallable { ChatRoomManager.getChannelRecentContacts(channelIdList) }
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(
                        { result ->
                            val currentList = _channelLatestMsgLd.value?.toMutableList() ?: mutableListOf()
                            mergeChannelUpdates(currentList, result)
                            _channelLatestMsgLd.postValue(currentList.toList())
                            updatingChatroomNewMsg = false
                        },
                        {
                            val currentList = _channelLatestMsgLd.value?.toMutableList() ?: mutableListOf()
                            _channelLatestMsgLd.postValue(currentList.toList())
                            updatingChatroomNewMsg = false
                        },
                    )
            addDispose(disposable)
        }
    }

    /**
     * Loads the entry state, seeded with the latest summary event if it belongs to the current
     * uid. On the main thread, it then applies the newest event to the result and tells the
     * assistant entry whether it is showing.
     */
    fun refreshAiAssistantImEntryState(preferredEvent: MessageSyncEvent? = null) {
        val uid = RepoHelper.getUid()

        // Increments before the load, so only the latest call's response is applied. A response is
        // also dropped if the uid changed in between.
        val requestId = ++aiSummaryRequestId

        val baseEvent = latestAiSummaryEvent

        val disposable =
            aiAssistantImEntryRepository
                .loadState(if (baseEvent != null && baseEvent.uid == uid) baseEvent else null)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                    { nextState ->
                        if (uid != RepoHelper.getUid() || requestId != aiSummaryRequestId) return@subscribe
                        // The caller's event is used unless a different event arrived during the
                        // load. In that case the newer event wins.
                        var event = preferredEvent
                        val latest = latestAiSummaryEvent
                        if (latest != null && latest !== baseEvent) {
                            event = latest
                        }
                        val stateToPost = applyAiAssistantEvent(nextState, event)
                        _aiAssistantImEntryStateLd.value = stateToPost
                        GL.aiAssistant().imEntry().setShowing(stateToPost.isShow)
                    },
                    { throwable ->
                        Logger.e(TAG, "refreshAiAssistantImEntryState error", throwable)
                        // On failure, the state falls back to idle and hidden only if this is
                        // still the latest request for the same uid and no newer event arrived.
                        if (uid != RepoHelper.getUid() || requestId != aiSummaryRequestId) return@subscribe
                        if (latestAiSummaryEvent !== baseEvent) return@subscribe
                        _aiAssistantImEntryStateLd.value = AiAssistantState.idle()
                        GL.aiAssistant().imEntry().setShowing(false)
                    },
                )
        addDispose(disposable)
    }

    /**
     * When the user is logged out on the first call, login is checked again on the disk IO
     * scheduler and the result is posted.
     */
    fun checkLoginGuide() {
        // 只检查一次
        if (!hasCheckLoginGuide && !RepoHelper.isLogined()) {
            hasCheckLoginGuide = true

            val disposable =
                RxObservables
                    .fromCallable { !RepoHelper.isLogined() }
                    .subscribeOn(getExecutors().diskIOScheduler())
                    .subscribe(
                        { show -> _loginGuideLd.postValue(show) },
                        { e -> e.printStackTrace() },
                    )
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Clears the data center and unsets its listener, disposes this class's own subscriptions,
     * clears both repos and leaves EventBus.
     */
    override fun onCleared() {
        super.onCleared()

        MessageHomeDataCenter.clear()
        MessageHomeDataCenter.setListener(null)
        compositeDisposable.dispose()

        gameFriendRelationRepo.clear()
        friendBehaviorRepo.clear()
        EventBusHelper.unregister(this)
    }

    /**
     * Events for another uid, or with a blank session or content, are ignored. When the entry is
     * hidden, a full refresh is started with this event. Otherwise the event is applied directly,
     * and the LiveData is set only when the state really changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageSyncEvent) {
        if (event.uid != RepoHelper.getUid() || event.sessionId.isBlank() || event.content.isBlank()) {
            return
        }
        latestAiSummaryEvent = event
        val current = _aiAssistantImEntryStateLd.value ?: return
        if (!current.isShow) {
            refreshAiAssistantImEntryState(event)
            return
        }
        val updated = applyAiAssistantEvent(current, event)
        if (updated != current) {
            _aiAssistantImEntryStateLd.value = updated
        }
    }

    /**
     * Same replace-or-append merge as for channels, without the folded check. If the target list
     * repeats a contactId, the last copy is the one replaced.
     */
    fun mergeChatroomUpdates(
        allList: MutableList<ChatroomRecentContact>,
        updateList: List<ChatroomRecentContact>?,
    ) {
        if (!updateList.isNullOrEmpty()) {
            updateList.forEach { item ->
                val index = allList.indexOfLast { it.contactId == item.contactId }

                if (index >= 0) {
                    allList[index] = item
                } else {
                    allList.add(item)
                }
            }
        }
    }

    /**
     * Skipped while the state machine guide dialog is showing, or when there is no home repo.
     * Otherwise the guide shows unless the stored setting is "yes".
     */
    fun checkNeedShowNewGuide() {
        getExecutors().networkIO().execute {
            if (StateMachineGuideDialog.isShow()) {
                return@execute
            }
            val homeRepo = RepoHelper.getHomeRepo() ?: return@execute
            val setting = homeRepo.querySettingBlock("key_new_guide_change")
            _showGuideLd.postValue(!TextUtils.equals(setting, "yes"))
        }
    }

    /**
     * Rebuilds the merged list right away, without the debounce that refresh() uses.
     */
    fun refreshChatList() {
        mergeAllRecentContacts()
    }

    /* 状态机引导 */
    fun checkNeedShowStateMachineGuide() {
        // Shows the guide only if both state-machine flags are on and at least seven days
        // (604,800,000 ms) have passed since the stored time. The active-status secrecy option
        // must also exist and be closed.
        getExecutors().diskIO().execute {
            val lastGuideTime = GlSharePreferencesUtil.getLong(STATE_MACHINE_GUIDE, 0L)
            if (StateMachineDataHelper.isStateMachineEnable() &&
                StateMachineDataHelper.isStateMachineGuideEnable() &&
                System.currentTimeMillis() - lastGuideTime >= STATE_MACHINE_GUIDE_TIME_INTERVAL
            ) {
                val activeStatus = RepoHelper.getUInfoRepo()?.getSecrecyOptionListSync("SHOW_MINE_ACTIVE_STATUS")
                if (activeStatus != null && !activeStatus.isOptionOpen) {
                    _stateMachineGuideLd.postValue(true)
                }
            }
        }
    }

    /**
     * Calls the source's initData on the IO scheduler. Errors are printed and reported as init
     * errors.
     */
    fun initDataSource(datasource: DataSource<*>) {
        RxObservables
            .fromCallable { datasource.initData() }
            .subscribeOn(Schedulers.io())
            .subscribe({
                Logger.i(TAG, "dataSource初始化完成: ${datasource.type()}")
            }) { e ->
                e.printStackTrace()
                ErrorReporter.reportInit(e)
            }
    }

    /**
     * Only chatroom-type sessions are handled. Channels merge into the V2 list, which drops folded
     * channels. Other chat rooms merge into the V1 list by contactId.
     */
    fun updateSticky(recent: RecentContact?) {
        if (recent == null) {
            return
        }
        if (recent.sessionType == SessionTypeEnum.Chatroom) {
            if (recent is ChannelRecentContact) {
                val currentList = _channelLatestMsgLd.value?.toMutableList() ?: mutableListOf()
                mergeChannelUpdates(currentList, mutableListOf(recent))
                _channelLatestMsgLd.postValue(currentList.toList())
            } else if (recent is ChatroomRecentContact) {
                val currentList = _chatroomLatestMsgLd.value?.toMutableList() ?: mutableListOf()
                mergeChatroomUpdates(currentList, mutableListOf(recent))
                _chatroomLatestMsgLd.postValue(currentList)
            }
        }
    }

    /* 清除所有未读 */
    fun clearAllUnread() {
        // Clears the three sources' unread counts directly. Channel unread counts are cleared
        // through the chat-room service, using the last merged list.
        privateTeamDataSource.clearUnread()
        interactionNotifyMessageDataSource.clearUnread()
        aggregateMessageDataSource.clearUnread()
        allRecentContactList
            .filter { it is ChannelRecentContact && it.unreadCount > 0 }
            .forEach {
                val channelContact = it as ChannelRecentContact
                Sdks.serviceIMSdk.chatRoomService()?.clearChannelUnreadMsg(
                    channelContact.channel.serverId,
                    channelContact.channel.channelId,
                    null,
                )
            }
    }

    /**
     * The synchronous repo call runs on the IO scheduler. Nothing happens when there is no
     * chat-room repo.
     */
    fun updateUserGameCardActiveState(isActive: Boolean) {
        val chatroomRepo = RepoHelper.getChatroomRepo() ?: return
        val disposable =
            Observable
                .just(true)
                .observeOn(Schedulers.io())
                .subscribe({ chatroomRepo.setUserGameCardActivateSync(isActive) }, { it.printStackTrace() })
        compositeDisposable.add(disposable)
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun clearLoginGuide() {
        _loginGuideLd.value = false
    }

    /* 防抖刷新 */
    override fun refresh() {
        // The first call creates a subject, sends one value and waits 1500 ms.
        // notifyDataSetChanged then runs and the subject is released. Calls in between do nothing,
        // so one refresh fires 1500 ms after the first call.
        if (refreshPublish == null) {
            val subject = PublishSubject.create<String>()
            refreshPublish = subject
            val disposable =
                subject
                    .debounce(1500L, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(
                        {
                            notifyDataSetChanged()
                            refreshPublish = null
                        },
                        { refreshPublish = null },
                    )
            refreshPublish?.onNext("")
            compositeDisposable.add(disposable)
        }
    }

    /**
     * On each role-list change, posts the roles with the existing sync flag and caches the current
     * IM role if there is one. It then fetches friend game relations again.
     */
    fun initLoadRoles(owner: LifecycleOwner) {
        (getUserRepos()?.getUInfoRepo()?.roleList as LiveData<List<RoleEntity>>?)?.observe(
            owner,
            Observer { list ->
                val syncFinish = _chatGameServerBatchJoinPrepareLd.value?.second ?: false
                _chatGameServerBatchJoinPrepareLd.postValue(Pair(list, syncFinish))
                val currentRole = Sdks.serviceIMSdk.getCurrentRole()
                if (currentRole != null) {
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(currentRole)
                }
                fetchFriendGameRelation()
            },
        )
    }

    /**
     * Empty lists and types other than CHAT are ignored.
     */
    override fun onAddTabs(
        type: SourceType,
        list: List<IMsgTab>,
    ) {
        if (list.isEmpty()) {
            return
        }
        if (type == SourceType.CHAT) {
            addTabs(list)
        }
    }

    /**
     * A tab found at the top level is updated in place. Otherwise the copy inside a folder is
     * updated. Tabs that are in neither place are ignored.
     */
    override fun updateTabs(list: List<IMsgTab>) {
        if (list.isEmpty()) {
            return
        }
        val tabIdSet = LinkedHashSet<String?>()
        val folderList = tabList.filter { it.type == TabType.FOLDER }
        for (tab in list) {
            val tabId = tab.tabId()
            Logger.i("chat-order", "MessageHomeViewModel updateTab： tabid=$tabId  order=${tab.order} ")
            val existing = tabList.firstOrNull { it.tabId() == tabId }
            if (existing != null) {
                existing.update(tab)
            } else {
                updateTabInFolder(folderList, tab)
            }
            tabIdSet.add(tabId)
        }
    }

    /**
     * Needs a current role with appKey, roleId and server all non-null. Otherwise nothing is
     * fetched.
     */
    fun fetchFriendGameRelation() {
        val currentRole = Sdks.serviceIMSdk.getCurrentRole() ?: return
        val appKey = currentRole.appKey ?: return
        val roleId = currentRole.roleId ?: return
        val server = currentRole.server ?: return
        gameFriendRelationRepo.fetchDmFriendTagData(appKey, roleId, server)
    }

    /**
     * Only top-level CHAT tabs are removed. Folders, folder markers and the tabs inside folder
     * tabs stay.
     */
    override fun clearTabs(type: SourceType) {
        if (type == SourceType.CHAT) {
            tabList.removeAll { it.type == TabType.CHAT }
        }
    }

    fun fetchFriendBehaviorData() {
        friendBehaviorRepo.fetchFriendBehaviorData()
    }

    fun friendBehaviorExpose(eventId: String?) {
        friendBehaviorRepo.recordExposure(eventId)
    }

    fun friendBehaviorClick(eventId: String?) {
        friendBehaviorRepo.recordClick(eventId)
    }

    /** A deleted friend-behaviour session (contactId = its eventId) counts as seen, so it is not inserted again. */
    fun friendBehaviorOnRecentDelete(eventId: String?) {
        friendBehaviorRepo.recordClick(eventId)
    }

    /**
     * Starts a new init round. tabList is emptied, every registered type is marked as pending, and
     * each source's initData runs. The batch-join flag and backup sync result are reset as well.
     */
    fun initTabList() {
        tabList.clear()
        initTodoDataSource.clear()
        initTodoDataSource.addAll(dataSourceMap.keys)
        for ((_, value) in dataSourceMap) {
            initDataSource(value)
        }
        mBatchJoinChatGameServerAlready = false
        tabBackupSyncResult = false
    }

    /**
     * Nothing opens without a pet uid in the loaded config.
     */
    fun openAiPetChat() {
        val petUid =
            aiPetConfigEntity?.itemList?.firstOrNull { it.name == "宠物素材配置" }
                ?.itemList?.firstOrNull()?.name ?: return
        Sdks.serviceIMSdk.ui().startAiPetSession(getApplication<Application>(), petUid)
    }

    /**
     * Runs on the network executor. If game-relation contacts are configured and an app is
     * selected, the stored selected role is requested with the greet flag. The current IM role is
     * then requested only if it differs from that role and from the last one requested.
     */
    fun requestGameRelation() {
        getExecutors().networkIO().execute {
            var selectedRoleId: String? = null
            if (FriendRelationManager.hasGameRelationContactConfig()) {
                val appId = GL.game().gameManager().getSelectedAppId()
                if (!appId.isNullOrEmpty()) {
                    val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(appId)
                    val roleId = RepoHelper.getUInfoRepo()?.getSettingSync(String.format("key_selected_role_id_%s", appId))
                    if (roleId != null) {
                        addGameFriendRelation(appInfo?.appKey, roleId, true)
                    }
                    selectedRoleId = roleId
                }
            }
            val currentRole = Sdks.serviceIMSdk.getCurrentRole()
            if (currentRole != null &&
                currentRole.roleId != selectedRoleId &&
                currentRole.roleId != lastReqGameRelationIMRoleId
            ) {
                lastReqGameRelationIMRoleId = currentRole.roleId
                addGameFriendRelation(currentRole.appKey, currentRole.roleId)
            }
        }
    }

    /* 重置Tab */
    fun resetSystemTab() {
        // Clears the last requested role so that requestGameRelation asks for it again. tabList is
        // then rebuilt with just a new system tab through onInitTab.
        lastReqGameRelationIMRoleId = null

        tabList.clear()

        val systemEntity = ArrayList<IMsgTab>()
        systemEntity.clear()
        systemEntity.add(SystemTab(TabType.SYSTEM))
        onInitTab(SourceType.SYSTEM, systemEntity)
    }

    /**
     * Stores the id on the database executor, under LAST_SELECT_TAB_ID.
     */
    fun saveLastTab(tabId: String) {
        getExecutors().databaseIO().execute {
            GlSharePreferencesUtil.putString(ContextProvider.getGlobalContext(), LAST_SELECT_TAB_ID, tabId)
        }
    }

    /**
     * A blank session id is treated as null. The state is reloaded only when the id differs from
     * the one already in the entry state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiSessionChangeEvent?) {
        if (event == null) {
            return
        }
        val eventSessionId = event.sessionId
        val sessionId = if (eventSessionId.isNullOrBlank()) null else eventSessionId
        if (_aiAssistantImEntryStateLd.value?.sessionId == sessionId) {
            return
        }
        refreshAiAssistantImEntryState()
    }

    /**
     * Ids without a colon are ignored, because the handler needs both a server id and a channel
     * id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelChangeEvent) {
        val id = event.id ?: return
        if (id.contains(":")) {
            handleChannelEvent(event)
        }
    }

    /**
     * Implemented by the UI to drop removed tabs from its view.
     */
    interface HandleTabListener {
        fun removeTab(tab: List<IMsgTab>)
    }

    /**
     * VERSION_1 and VERSION_2 are the values accepted by init. The state-machine keys control how
     * often that guide can show. The batch setting key stores the comma-separated list of joined
     * game-server keys.
     */
    companion object {
        const val LAST_SELECT_TAB_ID = "last_select_tab_id"
        private const val TAG = "MessageHomeViewModel"

        /* 版本1 */
        const val VERSION_1 = "1"

        /* 版本2 */
        const val VERSION_2 = "2"

        const val PRIVATE_TAB = "private_tab"

        const val TEAM_TAB = "team_tab"

        const val SELECT_PRIVATE_TEAM_TAB = "select_private_team_tab"

        const val PRIVATE_TEAM_TAB = "private_team_tab"

        // 状态机引导相关
        const val STATE_MACHINE_GUIDE_TIME_INTERVAL = 7 * 24 * 60 * 60 * 1000L
        /**
         * Preference key for the last state-machine guide time. A missing value reads as 0, so the
         * interval is treated as elapsed.
         */
        const val STATE_MACHINE_GUIDE = "state_machine_guide"

        /**
         * Per-user setting read and appended by the batch game-server chat-room join.
         */
        const val SETTING_KEY_JOIN_BATCH_GAME_CHAT_ROOM = "join_batch_game_server_chat_room"
    }
}
