/*
 * Runs the message home screen: a tab list bound to MessageTabAdapter, and one container that
 * shows a single child content fragment at a time. Selecting a tab goes through onMsgTabSelected,
 * which creates or reuses the fragment for that tab's type and swaps it in with
 * showContentFragment. Chatroom tabs each get their own fragment, held in a three-entry cache.
 * Dragging tabs saves the new order and folder membership through the view model's data sources on
 * its disk executor. LiveData observers and EventBus handlers feed tab lists, selection requests
 * and login changes into the adapter; binding must exist before initView or the lazy tabAdapter
 * read it.
 */
package com.netease.gl.business.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.business.chatroom.utils.ChatRoomHelper
import com.netease.gl.business.chatroom.utils.ChatroomGuideHelper
import com.netease.gl.business.chatroomlist.ChatroomPickActivity
import com.netease.gl.business.common.utils.ChatAdHelper
import com.netease.gl.business.home.MessageHomeViewModel
import com.netease.gl.business.home.adapter.MessageTabAdapter
import com.netease.gl.business.home.adapter.MessageTabDecoration
import com.netease.gl.business.home.adapter.MsgTabDragHandler
import com.netease.gl.business.home.adapter.MsgTabLayoutManager
import com.netease.gl.business.home.log.ImMessageLogHelper
import com.netease.gl.business.home.privatemessage.PrivateMessageFragment
import com.netease.gl.business.home.privateteammessage.PrivateTeamMessageFragment
import com.netease.gl.business.home.source.ChatRoomTab
import com.netease.gl.business.home.source.FolderTab
import com.netease.gl.business.home.source.IDragSource
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.business.home.source.TabType
import com.netease.gl.business.home.systemmessage.ChatRoomSystemMessageFragment
import com.netease.gl.business.home.teammessage.RecentTeamMessageFragment
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentMessageHomeBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.chatroom.ChatroomSwitchWithHighlightEvent
import com.netease.gl.service.base.event.chatroom.GuideChatroomEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.gl.serviceim.event.ClickMessageHomeRoleListEvent
import com.netease.gl.serviceim.event.MessageHomeTabEvent
import com.netease.gl.serviceim.event.RemoveTabEvent
import com.netease.gl.serviceim.event.SelectChatroomEvent
import com.netease.gl.serviceim.event.SelectSystemChatroomEvent
import com.netease.gl.serviceim.preference.UserPreferences
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import drag.DragCallback
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageHomeFragment : GLFragment(), PageItemProxy {

    private lateinit var binding: FragmentMessageHomeBinding
    /**
     * The one child fragment shown in the container; showContentFragment hides it before showing
     * another, and logout drops the reference.
     */
    private var currentFragment: Fragment? = null
    /**
     * These content fragments are each created on the first selection of their tab type and then
     * reused for later selections.
     */
    private var privateMessageFragment: PrivateMessageFragment? = null
    private var privateTeamMessageFragment: PrivateTeamMessageFragment? = null
    private var recentTeamMessageFragment: RecentTeamMessageFragment? = null
    private var chatRoomSystemMessageFragment: ChatRoomSystemMessageFragment? = null
    /**
     * Set to true by showLoginGuide when the fragment is hidden, instead of showing the guide;
     * nothing in this class clears it.
     */
    var showLoginGuideIfVisible: Boolean = false
    private var tabLogListener: TabLogScrollListener? = null
    /**
     * Created the first time setRoleGameServerLd emits, then reused.
     */
    var channelOperateViewModel: ChannelOperateViewModel? = null
    /**
     * A chatroom selection waiting for the next showGuideLd emission while visible; it runs once
     * and is then cleared, and a later guide event overwrites an unrun one.
     */
    private var afterNewGuideTask: AfterNewGuideTask? = null

    private val homeViewModel: MessageHomeViewModel by lazy {
        getSharedViewModel(MessageHomeViewModel::class.java)
    }

    /**
     * Lazy because it needs binding.messageTab, which exists only after onCreateView has inflated
     * the layout.
     */
    private val tabAdapter: MessageTabAdapter by lazy {
        MessageTabAdapter(binding.messageTab, this, homeViewModel)
    }

    // Keeps at most three chatroom fragments; an evicted one is removed from the fragment manager
    private val chatroomFragments = object : LruCache<String, WeakReference<ChatRoomMessageTabFragment>>(3) {
        // LruCache calls this for evictions, explicit removals, evictAll and replacement on put,
        // so every dropped chatroom fragment also leaves the child fragment manager; if the weak
        // reference was already cleared, nothing is removed.
        override fun entryRemoved(
            evicted: Boolean,
            key: String?,
            oldValue: WeakReference<ChatRoomMessageTabFragment>?,
            newValue: WeakReference<ChatRoomMessageTabFragment>?
        ) {
            oldValue?.get()?.let { removeFragment(it) }
        }
    }
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * True while a tab drag is in progress; dataset-change notifications are skipped then, so a
     * full rebind cannot disturb the item being dragged.
     */
    private var isDragState = false


    /**
     * Wires the tab list: layout manager, adapter, drag and drop through ItemTouchHelper, folder
     * callbacks, decoration and short animations. Every drag result is persisted off the main
     * thread.
     */
    override fun initView() {
        super.initView()
        binding.messageTab.layoutManager = MsgTabLayoutManager(context)
        binding.messageTab.adapter = tabAdapter
        tabLogListener = TabLogScrollListener(binding.messageTab, tabAdapter)
        tabAdapter.setOnSelectListener { tab -> onMsgTabSelected(tab) }

        val callback = DragCallback(tabAdapter, true, false)
        val handler = MsgTabDragHandler(tabAdapter, binding.messageTab)
        callback.setDragHandler(handler)

        // Saves positions once a drag ends. A folder tab is saved through each child's data
        // source, found by that child's type; any other tab uses the source for its own type. A
        // source that is not an IDragSource is skipped by the safe cast.
        handler.setOnLastDragListener { tab, fromPosition, toPosition ->
            LogUtil.d(Util.d(""), Util.d("") + fromPosition + Util.d("") + toPosition)
            if (tab is FolderTab) {
                tab.list.forEach { child ->
                    val d = homeViewModel.getDataSourceByTab(child.getType())
                    homeViewModel.executors.diskIO().execute {
                        (d as? IDragSource)?.onUpdateSort(child)
                    }

                }
            } else {
                val ds = homeViewModel.getDataSourceByTab(tab.getType())
                homeViewModel.executors.diskIO().execute {
                    (ds as? IDragSource)?.onUpdateSort(tab)
                }
            }

        }

        // Moving a tab into a folder saves its new folder membership through the data source for
        // its type, on the disk executor.
        handler.setOnAddIntoFolder { tab, folderId ->
            LogUtil.d(Util.d(""), Util.d("") + tab + Util.d("") + folderId)
            val ds = homeViewModel.getDataSourceByTab(tab.getType())
            homeViewModel.executors.diskIO().execute {
                (ds as? IDragSource)?.onUpdateFolder(tab)
            }
        }

        // Removal from a folder is saved the same way as adding into one, through onUpdateFolder.
        handler.setOnRemoveFromFolder { tab ->
            LogUtil.d(Util.d(""), Util.d("") + tab)
            val ds = homeViewModel.getDataSourceByTab(tab.getType())
            homeViewModel.executors.diskIO().execute {
                (ds as? IDragSource)?.onUpdateFolder(tab)
            }

        }

        // Taking a backup of the tab list only when dragging stops means the backup holds the
        // final order rather than intermediate positions.
        handler.setOnDragStateListener { isDragging ->
            isDragState = isDragging
            if (!isDragging) {
                homeViewModel.saveTabListBackup()
            }
        }

        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.messageTab)
        binding.messageTab.addItemDecoration(MessageTabDecoration(tabAdapter))
        // All four item animations run for 80 ms, so tabs settle quickly while being rearranged.
        binding.messageTab.itemAnimator?.apply {
            moveDuration = 80
            removeDuration = 80
            changeDuration = 80
            addDuration = 80
        }

        // In minor mode the tab list wraps its content and drops its ABOVE rule; the cast assumes
        // the list's parent is a RelativeLayout.
        if (MinorHelper.isMinorMode()) {
            val lp = binding.messageTab.layoutParams as RelativeLayout.LayoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.removeRule(RelativeLayout.ABOVE)
            binding.messageTab.layoutParams = lp
        }
    }

    /**
     * Observers in initViewModel use viewLifecycleOwner, so they are set up here, after the view
     * exists. AuthEvent is subscribed as sticky, so registering delivers the last auth state at
     * once.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        EventbusUtil.register(this)

        OrderEventHelper.getInstance().wakeUp(Util.d(""))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_message_home,
            container,
            false
        )
        return binding.root
    }

    /**
     * Unregisters in onDestroy, paired with the registration in onActivityCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ChatroomGuideHelper.tryToSaveCurrentState()
    }

    fun getViewBinding(): FragmentMessageHomeBinding {
        return binding
    }

    /**
     * Does nothing if a tab is already selected. Minor mode selects SYSTEM. Otherwise selection is
     * deferred while a specific chatroom is pending; without one, the last chatroom is reopened,
     * or else the last saved tab.
     */
    private fun autoSelectTab() {
        if (tabAdapter.hasSelectedTab()) {
            return
        }
        if (MinorHelper.isMinorMode()) {
            tabAdapter.selectTabByType(TabType.SYSTEM)
        } else if (ChatRoomHelper.getSpecificChatroom() == null) {
            ChatRoomHelper.getLastChatroom()?.let {
                selectChatRoom(it, null)
            } ?: run {
                selectLastTab()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        // If any removed tab is the one currently selected, selection falls back to SYSTEM; for
        // example, removing ids [a, b] while a is current selects SYSTEM.
        homeViewModel.setHandleTab(object : MessageHomeViewModel.HandleTabListener {
            override fun removeTab(tabs: List<IMsgTab>) {
                val tabIds = tabs.map { it.tabId() }
                if (tabIds.contains(tabAdapter.mCurrentTab?.tabId() ?: "")) {
                    tabAdapter.selectTabByType(TabType.SYSTEM)
                }
            }

        })
        // The refresh is posted to the tab view's queue and is dropped while dragging or while the
        // fragment is hidden.
        homeViewModel.setDataSetChangedListener {
            if (!isDragState && isFragmentVisible) {
                binding.messageTab.post {
                    notifyDataChanged()
                }
            }
        }

        // Each new list replaces the adapter data. Auto-selection waits for both the chat cache
        // and login, and minor mode forces SYSTEM on every emission.
        homeViewModel.tabListLd().observe(viewLifecycleOwner) {
            tabAdapter.setData(it)
            if (homeViewModel.chatCacheFinish() && RepoHelper.isLogined()) {
                autoSelectTab()
            }
            if (MinorHelper.isMinorMode() && RepoHelper.isLogined()) {
                tabAdapter.selectTabByType(TabType.SYSTEM)
            }
            LogUtil.d(Util.d(""), Util.d(""))
        }
        // Retries auto-selection when chat sync reports true, which covers a tab list that arrived
        // before the cache was ready.
        homeViewModel.chatSyncLd().observe(viewLifecycleOwner) {
            if (it) {
                autoSelectTab()
            }
        }
        // The pair holds a tab id and a full-refresh flag; an id the adapter cannot find falls
        // back to SYSTEM. The specific chatroom and channel are then cleared, so autoSelectTab no
        // longer defers.
        homeViewModel.tabSelectedLd().observe(viewLifecycleOwner) {
            val select = it.first
            if (it.second) {
                tabAdapter.notifyDataSetChanged()
            }
            if (!tabAdapter.selectTabById(select)) {
                tabAdapter.selectTabByType(TabType.SYSTEM)
            }
            ChatRoomHelper.setSpecificChatroom(null)
            ChatRoomHelper.setSpecificChannel(null)
        }

        // While visible, a pending guide task takes priority over the channel welcome dialog; when
        // hidden the emission is ignored and the task stays pending.
        homeViewModel.showGuideLd().observe(viewLifecycleOwner) {
            if (isFragmentVisible) {
                afterNewGuideTask?.let { t ->
                    t.run()
                    afterNewGuideTask = null
                } ?: run {
                    ChatroomGuideHelper.tryToShowChannelWelcomeDialog()
                }
            }
        }

        // Batch join happens only when the list is non-empty and the flag in the pair is true.
        homeViewModel.chatGameServerBatchJoinPrePareLd().observe(viewLifecycleOwner) {
            if (!it.first.isNullOrEmpty() && it.second) {
                homeViewModel.joinBatchGameServerChatroom(it.first)
            }
        }

        // Each pair gives a chatroom and role value passed to setChatRoomRole, with null as the
        // middle argument.
        homeViewModel.setRoleGameServerLd().observe(viewLifecycleOwner) {
            if (channelOperateViewModel == null) {
                channelOperateViewModel = getViewModel(ChannelOperateViewModel::class.java)
            }
            it.forEach {
                channelOperateViewModel?.setChatRoomRole(it.first, null, it.second)
            }
        }
    }

    /**
     * Clears the selection and evicts all cached chatroom fragments, which removes them from the
     * fragment manager through entryRemoved. Outside minor mode, the game group list is loaded for
     * the current role, if one exists.
     */
    private fun loadOnAuth() {
        tabAdapter.clearSelected()
        chatroomFragments.evictAll()
        if (MinorHelper.isMinorMode()) {
            tabAdapter.selectTabByType(TabType.SYSTEM)
        } else {
            Sdks.serviceIMSdk.getCurrentRole()?.run {
                GangDataCache.getInstance().initGameGroupList(appKey, server, roleId)
            }
        }
    }

    /**
     * The reference to currentFragment is dropped without hiding it; the non-chat content
     * fragments stay cached.
     */
    private fun loadOnUnAuth() {
        chatroomFragments.evictAll()
        tabAdapter.clearSelected()
        currentFragment = null
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataChanged() {
        try {
            tabAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Each branch reuses or creates the content fragment for the tab type, shows it, and updates
     * the remembered last chatroom and last tab. Types without a branch leave the content
     * unchanged.
     */
    private fun onMsgTabSelected(msgTab: IMsgTab) {
        updatePageParam(msgTab)
        ChatroomGuideHelper.onMsgTabChanged(this, msgTab)
        when (msgTab.getType()) {
            TabType.SYSTEM -> {
                if (chatRoomSystemMessageFragment == null) {
                    chatRoomSystemMessageFragment = ChatRoomSystemMessageFragment()
                }
                showContentFragment(chatRoomSystemMessageFragment)
                ChatRoomHelper.setLastChatroom(null)
                homeViewModel.saveLastTab(msgTab.tabId())
            }

            TabType.TEAM -> {
                if (recentTeamMessageFragment == null) {
                    recentTeamMessageFragment = RecentTeamMessageFragment()
                }
                showContentFragment(recentTeamMessageFragment)
                ChatAdHelper.updateChatAd()
                ChatRoomHelper.setLastChatroom(null)
                homeViewModel.saveLastTab(Util.d(""))
            }

            TabType.PRIVATE_AND_TEAM -> {
                if (privateTeamMessageFragment == null) {
                    privateTeamMessageFragment = PrivateTeamMessageFragment()
                }
                showContentFragment(privateTeamMessageFragment)
                ChatAdHelper.updateChatAd()
                ChatRoomHelper.setLastChatroom(null)
                homeViewModel.saveLastTab(Util.d(""))
            }

            TabType.PRIVATE -> {
                if (privateMessageFragment == null) {
                    privateMessageFragment = PrivateMessageFragment()
                }
                showContentFragment(privateMessageFragment)
                ChatAdHelper.updateChatAd()
                ChatRoomHelper.setLastChatroom(null)
                homeViewModel.saveLastTab(Util.d(""))
            }

            TabType.CHAT -> {
                val tabId = msgTab.tabId()
                // A CHAT tab that is not a ChatRoomTab yields a null chatroom, and the calls below
                // receive null ids.
                val chatroom = if (msgTab is ChatRoomTab) {
                    msgTab.getChatroom()
                } else {
                    null
                }
                ChatRoomHelper.setLastChatroom(chatroom)
                ChatRoomHelper.requestChatroomBlackListMember(chatroom?.serverId, Util.d(""))
                UISpecialHelper.checkEggPartyUi(chatroom?.squareId)
                // The cache holds weak references, so a fragment that has been collected reads as
                // null and is created again under the same tab id.
                var fragment = chatroomFragments[tabId]?.get()
                if (fragment == null) {
                    fragment = ChatRoomMessageTabFragment(msgTab, homeViewModel)
                    chatroomFragments.put(tabId, WeakReference(fragment))
                }
                showContentFragment(fragment)
                // The tab is remembered as the last tab only when its chatroom is already joined.
                if (ChatRoomHelper.isChatRoomJoined(chatroom?.serverId)) {
                    homeViewModel.saveLastTab(msgTab.tabId())
                }
                fragment.checkChatroomRole(chatroom)
                homeViewModel.loadChannelAdList(chatroom?.squareId)
            }

            else -> {
            }
        }

    }

    /**
     * Marks this screen as a major page, with no extra parameters.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d(""))).apply { majorPage = true }
    }

    /**
     * Opens the chatroom picker only when there is no chatroom and minor mode is off. A logged-out
     * user gets it every time; a logged-in user gets it once, guarded by the shared autoShown
     * flag.
     */
    fun checkChatroomPick() {
        val hasChatRoom = MessageHomeDataCenter.chatRoomDataSource?.hasChatRoom() == true
        if (!hasChatRoom && !MinorHelper.isMinorMode()) {
            if (!RepoHelper.isLogined()) {
                ChatroomPickActivity.start(context)
            } else if (!ChatroomPickActivity.autoShown) {
                ChatroomPickActivity.autoShown = true
                ChatroomPickActivity.start(context)
            }
        }
    }

    /**
     * Does nothing unless the page param is a MessageHomeParam. PRIVATE_AND_TEAM and unlisted
     * types keep whatever type and info were set before.
     */
    private fun updatePageParam(msgTab: IMsgTab) {
        val param = singlePageInfo.param as? MessageHomeParam
        param?.apply {
            when (msgTab.getType()) {
                TabType.SYSTEM, TabType.CHAT, TabType.FIND_MORE -> {
                    type = Util.d("")
                    info = msgTab.logInfo
                }

                TabType.TEAM -> {
                    type = Util.d("")
                    info = msgTab.logInfo
                }

                TabType.PRIVATE_AND_TEAM -> {

                }

                TabType.PRIVATE -> {
                    type = Util.d("")
                    info = msgTab.logInfo
                }

                else -> {
                }
            }
        }
    }

    /**
     * Only added fragments are removed; the commit runs at once and is allowed after the state has
     * been saved.
     */
    private fun removeFragment(fragment: Fragment) {
        if (fragment.isAdded) {
            childFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
    }

    /**
     * Always selects the chatroom. A chat session with the content is opened only when content is
     * non-empty and the user is logged in; autoSelectTab passes null, so it only selects.
     */
    private fun selectChatRoom(chatroom: Chatroom, content: String?) {
        MessageHomeDataCenter.selectChatRoom(context, chatroom)
        if (!TextUtils.isEmpty(content) && RepoHelper.isLogined()) {
            NimUIKit.startChatRoomSession(context, chatroom.serverId, content)
        }
    }

    /**
     * Reads the saved tab id on the IO scheduler and selects on the main thread. A null or empty
     * id, or one the adapter cannot select, falls back to SYSTEM. The subscription is tracked
     * through addDispose.
     */
    private fun selectLastTab() {
        addDispose(Rx2Creator.createObservable(Callable {
            UserPreferences.getString(Util.d(""))
        }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe { tabId: String? ->
                if (tabId?.isNotEmpty() != true || !tabAdapter.selectTabById(tabId)) {
                    tabAdapter.selectTabByType(TabType.SYSTEM)
                }
            })
    }

    /**
     * A null fragment changes nothing. Hide, add and show are each committed at once, so they run
     * in order; choosing the current fragment again hides it and shows it again.
     */
    private fun showContentFragment(fragment: Fragment?) {
        fragment ?: return
        currentFragment?.let {
            childFragmentManager.beginTransaction().hide(it).commitNowAllowingStateLoss()
        }
        currentFragment = fragment
        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction().add(R.id.fragment_container, fragment)
                .commitNowAllowingStateLoss()
        }
        childFragmentManager.beginTransaction().show(fragment).commitNowAllowingStateLoss()
    }

    private fun showLoginGuide() {
        if (!isFragmentVisible) {
            showLoginGuideIfVisible = true
            return
        }
        if (!RepoHelper.isLogined() && activity != null) {
            NimUIKitImpl.getMessageHomeEventListener()
                .jumpLoginGuide(this@MessageHomeFragment, proxyPageId)
        }
    }

    /**
     * The new-user guide check runs only when the fragment becomes visible while logged in and
     * outside minor mode. Tab logging is told about every visibility change.
     */
    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        if (isVisible && RepoHelper.isLogined() && !MinorHelper.isMinorMode()) {
            homeViewModel.checkNeedShowNewGuide()
        }

        tabLogListener?.logWhenPagerCheckoutVisible(isVisible)
    }

    /**
     * Returns the page id of the shown child fragment, or "" when none is found.
     */
    override fun getProxyPageId(): String {
        return PageUtils.findPageId(currentFragment) ?: ""
    }

    /**
     * Only events with a non-blank channel id queue a selection. A server id that maps to no known
     * chatroom is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatroomSwitchWithHighlightEvent) {
        if (event.channelId.isNullOrBlank().not()) {
            ChatRoomHelper.getChatRoomById(event.serverId)?.let {
                afterNewGuideTask = AfterNewGuideTask(it)
            }
        }
    }

    /**
     * Besides queuing the selection, this sets the specific chatroom, which makes autoSelectTab
     * defer, and forces the guide dialog for this server id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GuideChatroomEvent?) {
        ChatRoomHelper.getChatRoomById(event?.serverId)?.let {
            afterNewGuideTask = AfterNewGuideTask(it)
            ChatRoomHelper.setSpecificChatroom(it)
            ChatroomGuideHelper.forceShowDialogChatroomId = event?.serverId ?: ""
        }
    }

    /**
     * Login and logout reset tab selection and cached chatroom fragments; events that are neither
     * leave the state untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: AuthEvent) {
        if (event.isLoggedIn) {
            loadOnAuth()
        } else if (event.isLoggedOut) {
            loadOnUnAuth()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClickMessageHomeRoleListEvent) {
        ImMessageLogHelper.clkChangeRole(proxyPageId, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageHomeTabEvent) {
        // Only tab value 3 is handled, by selecting SYSTEM; other values are ignored.
        if (event.tab == 3) {
            tabAdapter.selectTabByType(TabType.SYSTEM)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveTabEvent) {
        event.server?.let { MessageHomeDataCenter.removeChatRoom(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SelectChatroomEvent) {
        MessageHomeDataCenter.selectChatRoom(context, event.chatroom)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SelectSystemChatroomEvent) {
        // The SYSTEM selection runs 100 ms later on the root view rather than inside the event
        // call.
        binding.root.postDelayed({
            tabAdapter.selectTabByType(TabType.SYSTEM)
        }, 100)
    }

    /**
     * Selects its chatroom through MessageHomeDataCenter when run; it is created by guide events
     * and run from the showGuideLd observer.
     */
    inner class AfterNewGuideTask(private val chatroom: Chatroom) : Runnable {

        override fun run() {
            MessageHomeDataCenter.selectChatRoom(this@MessageHomeFragment.context, chatroom)
        }
    }
}
