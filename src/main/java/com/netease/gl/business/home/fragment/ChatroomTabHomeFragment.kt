/*
 * Shows the message home screen as a draggable RecyclerView of message tabs plus a container that
 * displays one child fragment for the selected tab. Tab data flows from MessageHomeViewModel
 * LiveData into MessageTabAdapter, and the adapter's selection callback drives onMsgTabSelected,
 * which creates or reuses the content fragment and swaps it in with hide/show transactions. Chat
 * fragments live in a three-entry LRU of weak references, and evicting an entry removes its
 * fragment from the child FragmentManager. EventBus events are registered in onActivityCreated and
 * unregistered in onDestroy. Several of these events write ChatRoomManager's lastChatroom and
 * specificChatroom, which autoSelectTab later reads.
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
import itemdrag.DragCallback
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.ChatroomGuideHelper
import com.netease.gl.business.chatroomlist.ChatroomPickActivity
import com.netease.gl.business.home.MessageHomeViewModel
import com.netease.gl.business.home.adapter.MessageTabAdapter
import com.netease.gl.business.home.adapter.MessageTabDecoration
import com.netease.gl.business.home.adapter.MsgTabDragHandler
import com.netease.gl.business.home.adapter.MsgTabLayoutManager
import com.netease.gl.business.home.log.ImMessageLogHelper
import com.netease.gl.business.home.source.ChatRoomTab
import com.netease.gl.business.home.source.FolderTab
import com.netease.gl.business.home.source.IDragSource
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.business.home.source.TabType
import com.netease.gl.business.home.systemmessage.ChatRoomSystemMessageFragment
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentChatroomTabHomeBinding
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class ChatroomTabHomeFragment : GLFragment(), PageItemProxy {

    private val homeViewModel: MessageHomeViewModel by lazy {
        getSharedViewModel(MessageHomeViewModel::class.java)
    }

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentChatroomTabHomeBinding
    val viewBinding: FragmentChatroomTabHomeBinding
        get() = binding
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Lazy and built from binding.messageTab, so its first use must come after onCreateView.
     * initView and initViewModel both satisfy this.
     */
    private val tabAdapter: MessageTabAdapter by lazy {
        MessageTabAdapter(
            binding.messageTab,
            this@ChatroomTabHomeFragment,
            homeViewModel
        )
    }

    private var tabLogListener: TabLogScrollListener? = null

    private var chatRoomSystemMessageFragment: ChatRoomSystemMessageFragment? = null

    private var currentFragment: Fragment? = null

    /**
     * True while a tab is being dragged. The data-set-changed listener skips full refreshes during
     * that time, and the drag-end callback saves a tab backup.
     */
    private var isDragState = false

    var channelOperateViewModel: ChannelOperateViewModel? = null

    /**
     * Pending chatroom selection set by guide events. It runs once on the next showGuideLd
     * emission while the fragment is visible, then is cleared.
     */
    private var afterNewGuideTask: AfterNewGuideTask? = null

    var showLoginGuideIfVisible = false

    /**
     * Holds up to 3 chat fragments keyed by tab id. Putting a fourth distinct key evicts the least
     * recently used entry. evictAll evicts every entry, and each eviction goes through
     * entryRemoved.
     */
    private val chatroomFragments = object :
        LruCache<String, WeakReference<ChatRoomMessageTabFragment>>(3) {
        override fun entryRemoved(
            evicted: Boolean,
            key: String?,
            oldValue: WeakReference<ChatRoomMessageTabFragment>?,
            newValue: WeakReference<ChatRoomMessageTabFragment>?
        ) {
            // If the weak reference is already cleared, get() is null and nothing is removed. The
            // same applies when put replaces a key whose reference was cleared.
            oldValue?.get()?.let { removeFragment(it) }
        }
    }

    override fun initView() {
        super.initView()
        // context!! throws if the fragment is not attached when initView runs.
        binding.messageTab.layoutManager = MsgTabLayoutManager(context!!)
        binding.messageTab.adapter = tabAdapter
        tabLogListener = TabLogScrollListener(binding.messageTab, tabAdapter)
        // Every adapter selection is routed through onMsgTabSelected, which swaps the content
        // fragment.
        tabAdapter.onSelectListener = {
            onMsgTabSelected(it)
        }
        val callback = DragCallback(tabAdapter, true, false)
        val dragHandler = MsgTabDragHandler(tabAdapter, binding.messageTab)
        callback.setDragHandler(dragHandler)
        // After a drop, the new sort order is persisted on the disk IO executor. A folder is
        // re-sorted tab by tab through each sub-tab's own data source. Data sources that are not
        // IDragSource are skipped by the safe cast.
        dragHandler.onLastDragListener = { source, position, itemCount ->
            LogUtil.d(Util.d(""), Util.d("") + position + Util.d("") + itemCount)
            if (source is FolderTab) {
                for (sub in source.list) {
                    val dataSource = homeViewModel.getDataSourceByTab(sub.type)
                    // Each sub-tab is submitted as a separate background task.
                    homeViewModel.executors.diskIO().execute {
                        (dataSource as? IDragSource)?.onUpdateSort(sub)
                    }

                }
            } else {
                val dataSource = homeViewModel.getDataSourceByTab(source.type)
                homeViewModel.executors.diskIO().execute {
                    (dataSource as? IDragSource)?.onUpdateSort(source)
                }

            }

        }
        // Dropping a tab onto a folder updates only the moved tab's folder membership, through the
        // data source for that tab's type.
        dragHandler.onAddIntoFolder = { source, folder ->
            LogUtil.d(Util.d(""), Util.d("") + source + Util.d("") + folder)
            val dataSource = homeViewModel.getDataSourceByTab(source.type)
            homeViewModel.executors.diskIO().execute {
                (dataSource as? IDragSource)?.onUpdateFolder(source)
            }

        }
        // Taking a tab out of a folder persists its folder change the same way as adding one.
        dragHandler.onRemoveFromFolder = {
            LogUtil.d(Util.d(""), Util.d("") + it)
            val dataSource = homeViewModel.getDataSourceByTab(it.type)
            homeViewModel.executors.diskIO().execute {
                (dataSource as? IDragSource)?.onUpdateFolder(it)
            }

        }
        // On drag end (false), the current tab list is saved as a backup through the view model.
        dragHandler.onDragStateListener = {
            isDragState = it
            if (!it) {
                homeViewModel.saveTabListBackup()
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.messageTab)
        binding.messageTab.addItemDecoration(MessageTabDecoration(tabAdapter))
        // Shortens move, remove, add and change animations to 80 ms each.
        binding.messageTab.itemAnimator?.let {
            it.moveDuration = 80
            it.removeDuration = 80
            it.addDuration = 80
            it.changeDuration = 80
        }
        // In minor mode the tab list wraps its content and drops the ABOVE rule, so it is no
        // longer laid out above the view that rule referenced.
        if (MinorHelper.isMinorMode()) {
            val layoutParams = binding.messageTab.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.removeRule(RelativeLayout.ABOVE)
            binding.messageTab.layoutParams = layoutParams
        }
    }

    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        // The new-guide check runs only when the fragment becomes visible, the user is logged in
        // and minor mode is off.
        if (isVisible && RepoHelper.isLogined() && !MinorHelper.isMinorMode()) {
            homeViewModel.checkNeedShowNewGuide()
        }
        // Visibility is passed on so the scroll listener can log exposure when the page is
        // switched to or away from.
        tabLogListener?.logWhenPagerCheckoutVisible(isVisible)
    }

    /**
     * The page id comes from the current content fragment. It falls back to an empty id when there
     * is none or no id is found.
     */
    override fun getProxyPageId(): String = PageUtils.findPageId(currentFragment) ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_chatroom_tab_home,
                container,
                false
            )
        return binding.root
    }

    /**
     * Observers are set up before EventBus registration. AuthEvent is sticky, so registering
     * immediately delivers the last AuthEvent, and its handler then runs against a configured view
     * model.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        EventbusUtil.register(this)
        OrderEventHelper.getInstance().wakeUp(Util.d(""))
    }

    /**
     * Acts only when no tab is selected yet. Minor mode picks the system tab. While
     * specificChatroom is set, selection is left alone. Otherwise the last chatroom is reopened,
     * or the last saved tab is restored.
     */
    private fun autoSelectTab() {
        //最后才跳转到上次的tab
        if (!tabAdapter.hasSelectedTab()) {
            if(MinorHelper.isMinorMode()){
                tabAdapter.selectTabByType(TabType.SYSTEM)
            }else if (ChatRoomManager.specificChatroom == null) {
                ChatRoomManager.lastChatroom?.let {
                    selectChatRoom(it, null)
                } ?: let {
                    selectLastTab()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        homeViewModel.handleTab = object : MessageHomeViewModel.HandleTabListener {
            // If any removed tab is the current one, selection falls back to the system tab so no
            // deleted tab stays selected.
            override fun removeTab(tab: List<IMsgTab>) {
                val ids = tab.map { it.tabId() }
                if (ids.contains(tabAdapter.mCurrentTab?.tabId() ?: "")) {
                    tabAdapter.selectTabByType(TabType.SYSTEM)
                }
            }
        }
        homeViewModel.setDataSetChangedListener {
            // Refreshes only when no drag is in progress and the fragment is visible. post defers
            // notifyDataChanged to the RecyclerView's message queue.
            if (!isDragState && this.isFragmentVisible) {
                binding.messageTab.post {
                    notifyDataChanged()
                }
            }
        }
        // Each emission gives the adapter its own ArrayList copy. Auto-selection waits until the
        // chat cache is finished and the user is logged in. Minor mode forces the system tab on
        // every emission.
        homeViewModel.tabListLd().observe(viewLifecycleOwner) { tabList ->
            tabAdapter.setNewData(ArrayList(tabList))
            if(homeViewModel.chatCacheFinish()&& RepoHelper.isLogined()){
                autoSelectTab()
            }
            if(MinorHelper.isMinorMode()&& RepoHelper.isLogined()){
                tabAdapter.selectTabByType(TabType.SYSTEM)
            }
            LogUtil.d(Util.d(""), Util.d(""))
        }
        // A completed remote chat sync is another chance to auto-select when nothing is selected
        // yet.
        homeViewModel.chatSyncLd().observe(viewLifecycleOwner) { isRemoteSync ->
            if (isRemoteSync) {
                autoSelectTab()
            }
        }
        // first is the tab id and second asks for a full adapter refresh beforehand. An unknown id
        // falls back to the system tab. The specific chatroom and channel are then cleared, so the
        // one-shot target is consumed.
        homeViewModel.tabSelectedLd().observe(viewLifecycleOwner) { d ->
            if (d.second) {
                tabAdapter.notifyDataSetChanged()
            }
            val selected = tabAdapter.selectTabById(d.first)
            if (!selected) {
                tabAdapter.selectTabByType(TabType.SYSTEM)
            }
            ChatRoomManager.specificChatroom = null
            ChatRoomManager.specificChannel = null
        }
        homeViewModel.showGuideLd().observe(viewLifecycleOwner) {
            if (this.isFragmentVisible && afterNewGuideTask != null) {
                afterNewGuideTask?.run()
                afterNewGuideTask = null
            }
        }
        homeViewModel.chatGameServerBatchJoinPrePareLd().observe(viewLifecycleOwner) {
            // Joins only when the server list is non-empty and the flag in second is true.
            if (!it.first.isNullOrEmpty() && it.second) {
                homeViewModel.joinBatchGameServerChatroom(it.first)
            }
        }
        homeViewModel.setRoleGameServerLd().observe(viewLifecycleOwner) {
            // ChannelOperateViewModel is created on the first emission and reused. Each pair then
            // sets one chatroom role.
            if (channelOperateViewModel == null) {
                channelOperateViewModel = getViewModel(ChannelOperateViewModel::class.java)
            }
            for (pair in it) {
                channelOperateViewModel?.setChatRoomRole(pair.first, null, pair.second)
            }
        }
    }

    /**
     * On login, selection and all cached chat fragments are dropped first, and each eviction
     * removes its fragment. Minor mode then shows the system tab. Otherwise game groups are loaded
     * for the current role, if one exists.
     */
    private fun loadOnAuth() {
        tabAdapter.clearSelected()
        chatroomFragments.evictAll()
        if (MinorHelper.isMinorMode()) {
            tabAdapter.selectTabByType(TabType.SYSTEM)
        } else {
            Sdks.serviceIMSdk.getCurrentRole()?.apply {
                GangDataCache.getInstance().initGameGroupList(
                    appKey,
                    server,
                    roleId
                )
            }
        }

    }

    private fun loadOnUnAuth() {
        chatroomFragments.evictAll()
        tabAdapter.clearSelected()
        // Dropping currentFragment keeps the next showContentFragment from hiding a fragment left
        // over from the old session.
        currentFragment = null
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataChanged() {
        try {
            // Exceptions thrown by the full refresh are printed and swallowed, so a failed notify
            // does not propagate.
            tabAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example: selecting a CHAT tab sets lastChatroom, requests its blacklist, reuses the cached
     * fragment or creates and caches one, then shows it. Selecting SYSTEM reuses a single system
     * fragment and clears lastChatroom, so autoSelectTab will not reopen a chatroom. Other tab
     * types change only the page params and guide state.
     */
    private fun onMsgTabSelected(tab: IMsgTab) {
        updatePageParam(tab)
        ChatroomGuideHelper.onMsgTabChanged(this, tab)
        when (tab.type) {
            TabType.SYSTEM -> {
                if (chatRoomSystemMessageFragment == null)
                    chatRoomSystemMessageFragment = ChatRoomSystemMessageFragment()

                chatRoomSystemMessageFragment?.run {
                    showContentFragment(this)
                }

                ChatRoomManager.lastChatroom = null
                homeViewModel.saveLastTab(tab.tabId())
            }
            TabType.CHAT -> {
                val key = tab.tabId()
                val chatroom = (tab as? ChatRoomTab)?.chatroom
                ChatRoomManager.lastChatroom = chatroom
                ChatRoomManager.requestChatroomBlackListMember(
                    chatroom?.serverId,
                    Util.d("")
                )
                UISpecialHelper.checkEggPartyUi(chatroom?.squareId)
                // This is a hit only when the key is cached and its reference is not cleared.
                // LruCache.get also marks the entry as most recently used.
                var fragment = chatroomFragments[key]?.get()

                if (fragment == null) {
                    fragment = ChatRoomMessageTabFragment(
                        tab, homeViewModel
                    )
                    // This put can evict the least recently used of the three entries and remove
                    // that entry's fragment.
                    chatroomFragments.put(key, WeakReference(fragment))
                }
                showContentFragment(fragment)

                // The tab is persisted only for a joined chatroom, so selectLastTab never restores
                // a chatroom that was not joined.
                if (ChatRoomManager.isChatRoomJoined(chatroom?.serverId)) {
                    homeViewModel.saveLastTab(tab.tabId())
                }
                fragment.checkChatroomRole(chatroom)

                homeViewModel.loadChannelAdList(chatroom?.squareId)
            }
            else -> {}
        }
    }

    private fun removeFragment(fragment: Fragment) {
        // Only added fragments are removed. commitNowAllowingStateLoss runs synchronously and does
        // not throw after state has been saved.
        if (fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
        }

    }

    private fun selectChatRoom(chatroom: Chatroom, channelId: String?) {
        MessageHomeDataCenter.selectChatRoom(context, chatroom)
        // A session is opened only when channelId is non-empty and the user is logged in.
        // autoSelectTab passes null, so from there it only selects.
        if (!TextUtils.isEmpty(channelId) && RepoHelper.isLogined()) {
            NimUIKit.startChatRoomSession(context, chatroom.serverId, channelId)
        }
    }

    private fun selectLastTab() {
        // 如果有历史记录，定位到最后一次的tab
        Rx2Creator
            .createObservable(Callable {
                UserPreferences.getString(Util.d(""))
            })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe { tabId ->
                if (tabId.isEmpty() || !tabAdapter.selectTabById(tabId)) {
                    tabAdapter.selectTabByType(TabType.SYSTEM)
                }
            }.run {
                addDispose(this)
            }
    }

    private fun showContentFragment(fragment: Fragment) {
        // Hides the previous fragment, adds the new one to fragment_container if needed, then
        // shows it. Each step is its own synchronous commit. Reselecting the same fragment hides
        // it and shows it again.
        currentFragment?.run {
            childFragmentManager.beginTransaction().hide(this).commitNowAllowingStateLoss()
        }
        currentFragment = fragment
        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    fragment
                )
                .commitNowAllowingStateLoss()
        }
        childFragmentManager.beginTransaction().show(fragment).commitNowAllowingStateLoss()
    }


    private fun updatePageParam(tab: IMsgTab) {
        (singlePageInfo.param as? MessageHomeParam)?.let {
            when (tab.type) {
                TabType.SYSTEM, TabType.CHAT, TabType.FIND_MORE -> {
                    it.type = Util.d("")
                    it.info = tab.logInfo
                }
                else -> { /*do nothing*/
                }
            }
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d(""))).apply { majorPage = true }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onActivityCreated.
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClickMessageHomeRoleListEvent) {
        ImMessageLogHelper.clkChangeRole(getProxyPageId(), event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageHomeTabEvent) {
        // Only the value 3 switches to the system tab. Other values are ignored.
        if (event.tab == 3) {
            tabAdapter.selectTabByType(TabType.SYSTEM)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveTabEvent) {
        // An event with a null server is ignored.
        event.server?.run {
            MessageHomeDataCenter.removeChatRoom(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SelectChatroomEvent) {
        MessageHomeDataCenter.selectChatRoom(context, event.chatroom)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SelectSystemChatroomEvent) {
        // The system tab is selected 100 ms after the event, not immediately.
        binding.root.postDelayed({
            tabAdapter.selectTabByType(TabType.SYSTEM)
        }, 100)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatroomSwitchWithHighlightEvent) {
        // A blank channelId is ignored. Only the chatroom is stored for later selection, not the
        // channel.
        if (!event.channelId.isNullOrBlank()) {
            ChatRoomManager.getChatRoomById(event.serverId)?.apply {
                afterNewGuideTask = AfterNewGuideTask(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GuideChatroomEvent?) {
        // A null event or an unknown server id does nothing. Otherwise the chatroom is queued for
        // selection after the guide, marked as specificChatroom so autoSelectTab steps aside, and
        // flagged for a forced dialog.
        ChatRoomManager.getChatRoomById(event?.serverId)?.apply {
            afterNewGuideTask = AfterNewGuideTask(this)
            ChatRoomManager.specificChatroom = this
            ChatroomGuideHelper.setForceShowDialogChatroomId(event?.serverId ?: "")
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(authEvent: AuthEvent) {
        // An AuthEvent that is neither logged in nor logged out changes nothing.
        if (authEvent.isLoggedIn) {
            loadOnAuth()
        } else if (authEvent.isLoggedOut) {
            loadOnUnAuth()
        }
    }

    /**
     * An inner class so run() can use the fragment's context. A null chatroom makes run() a no-op.
     */
    inner class AfterNewGuideTask(private val chatroom: Chatroom?) : Runnable {
        override fun run() {
            chatroom?.run {
                MessageHomeDataCenter.selectChatRoom(context, this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guide state is saved whenever the view is destroyed.
        ChatroomGuideHelper.tryToSaveCurrentState()
    }

    fun checkChatroomPick(){
        // A null data source counts as having no chatroom. When no chatroom exists and minor mode
        // is off, the picker opens. Logged-in users see it automatically only once, guarded by the
        // shared autoShown flag, while logged-out users see it on every call.
        val hasChatroom = MessageHomeDataCenter.chatRoomDataSource?.hasChatRoom()
        if (hasChatroom != true && MinorHelper.isMinorMode().not()) {
            if (RepoHelper.isLogined()) {
                if (!(ChatroomPickActivity.autoShown)) {
                    ChatroomPickActivity.autoShown = true
                    ChatroomPickActivity.start(context)
                }
            } else {
                ChatroomPickActivity.start(context)
            }
        }
    }
}
