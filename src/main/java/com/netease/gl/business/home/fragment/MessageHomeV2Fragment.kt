/*
 * Runs the message home screen: a ViewPager that can't be swiped, whose tabs are built the first
 * time the fragment becomes visible, plus reactions to login, role-binding, chatroom and AI pet
 * events that arrive over EventBus. Work that needs the tabs is queued through checkInitAndRun and
 * run when fragmentVisibleChange first sees the fragment visible. Work that needs the chat socket
 * waits in pendingSocketTasks until ChatSocketOnOpenEvent arrives. The shared MessageHomeViewModel
 * loads the data, and the fragment observes its LiveData from initViewModel. The nested
 * PageAdapter keeps one child fragment per tab type and caches the live pages by position.
 */
package com.netease.gl.business.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.UpdateIMTabEvent
import com.netease.gl.business.aiPet.AIPetHelper
import com.netease.gl.business.aiPet.AiPetFirstTimeEnterMessageActEvent
import com.netease.gl.business.botp2p.BotP2PManager
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.GameRoleCardHelper
import com.netease.gl.business.home.MessageHomeViewModel
import com.netease.gl.business.home.popup.StateMachineGuideDialog
import com.netease.gl.business.home.privateteammessage.PrivateTeamMessageFragment
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.coreim.event.AiPetMsgTriggerEmojiEvent
import com.netease.gl.coreim.socket.GodLikeChatHelper
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentMessageHomeV2Binding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.chatroom.SpecificChatroomEvent
import com.netease.gl.service.base.helper.CommonCircleConfigHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.serviceaccount.ui.IAuthLoginDialogViewModel
import com.netease.gl.serviceim.business.botp2p.helper.ActionType
import com.netease.gl.serviceim.event.BindRoleSilentEvent
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.gl.serviceim.event.ChatSocketOnOpenEvent
import com.netease.gl.serviceim.event.GameCardUserActiveEvent
import com.netease.gl.serviceim.event.MessageHomeTabEvent
import com.netease.gl.serviceim.event.MultiMessageHomeSelectTabEvent
import com.netease.gl.serviceim.preference.UserPreferences
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements PageItemProxy so that page tracking gets the page id of the child fragment currently
 * shown, not this container's own id.
 */
class MessageHomeV2Fragment : MessageHomeBaseFragment(), PageItemProxy {
    /**
     * Inflated lazily with the fragment's own layoutInflater, so every onCreateView call returns
     * the same root view.
     */
    private val mBinding by lazy { FragmentMessageHomeV2Binding.inflate(layoutInflater) }
    /**
     * The adapter holds the mTabList reference itself, so tabs change by mutating that list and
     * then calling notifyDataSetChanged. It uses childFragmentManager, so this fragment owns the
     * pages.
     */
    private val mPageAdapter by lazy { PageAdapter(childFragmentManager, mTabList) }
    private val mTabList by lazy { mutableListOf<Tab>() }
    private var mAuthLoginDialogViewModel: IAuthLoginDialogViewModel? = null
    /**
     * Stays false until initTabList has run once; while false, checkInitAndRun queues tasks
     * instead of running them.
     */
    private var mInitialized = false
    /**
     * Null until the logged-out view stub is inflated the first time; after that the same view is
     * only shown or hidden.
     */
    private var unAuthLayout: View? = null
    /**
     * Makes checkInitTask call MessageHomeDataCenter.checkInitState at most once per fragment
     * instance.
     */
    private var hasCheckInit = false

    @SuppressLint("FragmentLiveDataObserve")
    private fun initLoginGuideState(showLoginGuide: Boolean?) {
        // Acts only when the view model asks for the guide and the user is logged out; a null or
        // false request does nothing.
        if (showLoginGuide != true || RepoHelper.isLogined()) return
        mAuthLoginDialogViewModel?.let {
            val liveDate = it.initState()
            // One-shot observer: it removes itself on the first emission, so each initState call
            // leads to at most one showLoginGuide.
            liveDate.observe(this, object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    liveDate.removeObserver(this)
                    showLoginGuide()
                }
            })
        }
        // Clears the request even when there is no auth view model, so the same request is not
        // handled again.
        mHomeViewModel.clearLoginGuide()
    }

    /**
     * Set when the guide is requested while the fragment is hidden; checkShowGuideDialog reads it
     * and resets it after the fragment becomes visible.
     */
    var showLoginGuideIfVisible = false

    private fun showLoginGuide() {
        if (!isFragmentVisible) {
            showLoginGuideIfVisible = true
        } else {
            // Re-checks login because the user may have logged in while the guide was deferred.
            if (activity == null || RepoHelper.isLogined()) return
            val pageId = PageUtils.findPageId(this)
            NimUIKitImpl.getMessageHomeEventListener().jumpLoginGuide(this, pageId!!)
        }
    }

    private val mHomeViewModel by lazy {
        getSharedViewModel(MessageHomeViewModel::class.java)
    }
    /**
     * Because this is a HashSet, queued tasks run in no fixed order, and adding the same Runnable
     * instance twice keeps only one.
     */
    private val pendingInitTasks = HashSet<Runnable>()

    private fun checkInitAndRun(task: Runnable) {
        if (mInitialized) {
            task.run()
        } else {
            pendingInitTasks.add(task)
        }
    }

    private fun checkInitTask() {
        // Each task is removed right after it runs, so every queued task runs once.
        pendingInitTasks.iterator().let {
            while (it.hasNext()) {
                it.next().run()
                it.remove()
            }
        }
    }

    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        // On the first visible call the order matters: the tabs must exist before the queued tasks
        // (such as switching to the chatroom page) look up tab positions.
        if (isVisibleToUser && !mInitialized) {
            initTabList()
            checkInitTask()
            mInitialized = true
        }
        // Runs on every visibility change, whether the fragment is becoming visible or hidden.
        mHomeViewModel.checkLoginGuide()

        checkShowGuideDialog()

        // The state machine guide is checked only for logged-in users who are not in minor mode,
        // and only when the fragment becomes visible.
        if (isVisibleToUser && RepoHelper.isLogined() && !MinorHelper.isMinorMode()) {
            mHomeViewModel.checkNeedShowStateMachineGuide()
        }
    }

    private fun checkShowGuideDialog() {
        // Waits 500 ms, then consumes the deferred flag; showLoginGuide checks visibility again,
        // so if the fragment is hidden by then the flag is set again.
        mBinding.root.postDelayed({
            if (showLoginGuideIfVisible) {
                showLoginGuideIfVisible = false
                showLoginGuide()
            }
        }, 500)
    }

    override fun getProxyPageId(): String {
        // Takes the child fragment at the current ViewPager position from the adapter's cache and
        // resolves the page id from it.
        return PageUtils.findPageId(getCurrentFragment())
    }

    override fun initView() {
        super.initView()
        initTabLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are attached before EventBus registration, so a sticky AuthEvent replayed
        // during register finds the view model already set up.
        initViewModel()
        EventbusUtil.register(this)

        OrderEventHelper.getInstance().wakeUp(Util.d(""))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
        // Drops both task queues and cancels the delayed init check, so nothing queued runs after
        // the view is gone.
        pendingInitTasks.clear()
        pendingSocketTasks.clear()
        mainHandler.removeCallbacks(checkInitTask)
    }

    private val pendingSocketTasks = HashSet<Runnable>()

    /**
     * Sticky, so the last auth state is replayed at registration and picks the logged-in or
     * logged-out layout at start-up; an event with neither flag set is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(authEvent: AuthEvent) {
        if (authEvent.isLoggedIn) {
            loadOnAuth()
        } else if (authEvent.isLoggedOut) {
            loadOnUnAuth()
        }
    }

    private fun loadOnAuth() {
        unAuthLayout?.isGone = true
        MessageHomeDataCenter.onLogin()
        mHomeViewModel.initTabList()
        mHomeViewModel.fetchFriendBehaviorData()
        mHomeViewModel.getAllServices()
        mHomeViewModel.checkAiPetSwitch()
        // After login the pager jumps back to the first page.
        mBinding.viewpager.currentItem = 0
    }

    private fun loadOnUnAuth() {
        initUnAuthLayout()
        MessageHomeDataCenter.onLogout()
        mHomeViewModel.initUnAuthTabList()
        // Marks chat sync as not finished and drops socket tasks queued for the previous session.
        mHomeViewModel.chatSyncFinish(false)
        pendingSocketTasks.clear()
    }

    private fun initUnAuthLayout() {
        // An existing layout is just shown again; the stub is inflated only the first time.
        unAuthLayout?.isVisible = true
        if (unAuthLayout != null) {
            return
        }
        unAuthLayout = mBinding.viewstubUnAuth.viewStub?.inflate()
        unAuthLayout?.findViewById<View>(R.id.btn_auth)?.setOnClickListener {
            // isFastClick ignores repeated taps, so login is not started twice.
            if (!Utils.isFastClick()) {
                ImSdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent) {
        mHomeViewModel.onRoleChanged()
        // Only type 0 with a bound role joins that role's game server chatroom; every event of
        // this type refreshes the roles and re-inits GameRoleCardHelper.
        if (event.type == 0 && event.bindingRole != null) {
            mHomeViewModel.joinRoleGameServerChatRoom(event.bindingRole!!)
        }
        GameRoleCardHelper.init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindRoleSilentEvent) {
        // A silent bind joins the chatroom only when a role is attached, and re-inits the card
        // helper every time.
        event.bindingRole?.let {
            mHomeViewModel.joinRoleGameServerChatRoom(it)
        }
        GameRoleCardHelper.init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPetFirstTimeEnterMessageActEvent) {
        mHomeViewModel.try2TriggerAiPetNormalGreeting(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPetMsgTriggerEmojiEvent) {
        // 如果不支持ai搭子，直接返回
        if (mHomeViewModel.aiPetSwitchLd.value != true) {
            return
        }

        // 更新ui
        mHomeViewModel.triggerPetEmoji(event.sessionId)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SpecificChatroomEvent) {
        val chatroom = event.chatroom
        val autoJoin = event.autoJoin

        //判断当前用户是否需要加入频道
        val isLogined = RepoHelper.isLogined()
        val isJoined = ChatRoomManager.isChatRoomJoined(chatroom.serverId)
        LogUtil.d(
            Util.d(""),
            Util.d("") + chatroom.serverId + Util.d("") + isJoined
        )
        // A join is needed only when the event asks for it, the user is logged in and not already
        // in the room. For example, with autoJoin true, logged in and already joined, the event is
        // handled at once without a join.
        var needJoinChannel = autoJoin && isLogined && !isJoined
        LogUtil.d(
            Util.d(""),
            Util.d("") + needJoinChannel
        )

        if (needJoinChannel) {
            // The event is handled inside the join callback, so the page opens only after the join
            // completes.
            mHomeViewModel.joinChatRoom(chatroom.serverId) {
                handleChatRoomEvent(event)
            }
        } else {
            handleChatRoomEvent(event)
        }
    }

    private fun handleChatRoomEvent(event: SpecificChatroomEvent) {
        // Switches to the chatroom tab first (this may be deferred until the tabs exist), then
        // selects the room in the data center.
        checkoutChatroomPage()
        MessageHomeDataCenter.selectChatRoom(context, event.chatroom)
        if (event.targetChatRoom) {
            if (!event.squareId.isNullOrBlank()) {
                CommonCircleConfigHelper.switchNewCircleIfNeed(event.squareId, false)
            }
            // With no channel id or no login, the code falls back to the web URL, and only if the
            // URL is non-empty; otherwise it opens the chatroom session for that channel.
            if (TextUtils.isEmpty(event.channelId) || !RepoHelper.isLogined()) {
                if (!TextUtils.isEmpty(event.url)) {
                    WebComponentLaunchUtil.launch(context, event.url)
                }
            } else {
                NimUIKit.startChatRoomSessionWithUrl(
                    context,
                    event.chatroom.serverId,
                    event.channelId,
                    event.url
                )
            }
        } else {
            // When the event does not target a chatroom, the game circle opens instead; a null
            // squareId is passed as an empty string.
            ImSdks.compFeedSdk.openGameCircle(context!!, event.squareId ?: "", event.url)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageHomeTabEvent) {
        // Tabs 1, 2 and 4 switch to the chat page and tab 3 to the chatroom page; any other value
        // is ignored.
        when (event.tab) {
            1, 2 -> {
                checkoutChatPage()
            }

            3 -> {
                checkoutChatroomPage()
            }

            4 -> {
                checkoutChatPage()
            }
        }
    }

    private fun checkoutChatPage() {
        // getPosition returns -1 when no tab of that type exists. This switch is not deferred, so
        // before the tabs are built it does nothing.
        val index = mPageAdapter.getPosition(Util.d(""))
        if (index >= 0) {
            mBinding.viewpager.currentItem = index
        }
    }

    private fun checkoutChatroomPage() {
        // Deferred through checkInitAndRun, so a chatroom request that arrives before the first
        // visible moment is replayed once the tabs exist.
        checkInitAndRun {
            val roomIndex = mPageAdapter.getPosition(Util.d(""))
            if (roomIndex >= 0) {
                mBinding.viewpager.currentItem = roomIndex
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The chat bot greeting is triggered on every resume; the AI pet helpers count entries and
        // fire their callbacks only at the thresholds their names give.
        BotP2PManager.triggerChatBotGreeting(ActionType.MSG_TAB)

        // 触发ai搭子的默认开场白
        AIPetHelper.increaseEnterTimesAndTriggerWhen3times {
            mHomeViewModel.try2TriggerAiPetNormalGreeting(this)
        }

        // 触发ai搭子的后续请求
        AIPetHelper.increaseEnterTimesOnlyAfterGreetingAndTriggerWhen2times {
            mHomeViewModel.try2TriggerFollowUpReq(this)
        }
    }

    override fun shouldInterceptBackPress(): Boolean {
        // On page 1, back is consumed and page 0 is requested through
        // MultiMessageHomeSelectTabEvent, which this fragment's own subscriber applies. On other
        // pages it returns false so back goes on.
        val isSessionTab = mBinding.viewpager.currentItem == 1
        if (isSessionTab) {
            EventbusUtil.post(MultiMessageHomeSelectTabEvent(0))
        }
        return isSessionTab
    }

    private fun getCurrentFragment(): Fragment? {
        val position = mBinding.viewpager.currentItem
        // Returns null for positions that are not currently instantiated, since the cache only
        // tracks live pages.
        return mPageAdapter.getFragment(position)
    }

    private fun initTabLayout() {
        mBinding.viewpager.adapter = mPageAdapter
        // Keeps two pages on each side alive, so their fragments stay in the adapter cache.
        mBinding.viewpager.offscreenPageLimit = 2
        // Swiping is off; pages change only through tab clicks or code.
        mBinding.viewpager.setSlideAble(false)
        // Bound here while the tab list is still empty; initTabList binds again after adding tabs
        // so the tab titles appear.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)

        mBinding.tabLayout.setOnTabClickedListener(object : CustomTabLayout.OnTabClickListener {
            override fun onTabClicked(tab: CustomTabLayout.Tab) {
                val tabData = mPageAdapter.getTab(tab.position)
                // Clicking a tab of a certain type sends a tracking event with this fragment's
                // page id.
                if (tabData?.type == Util.d("")) {
                    val pageId = PageUtils.findPageId(this@MessageHomeV2Fragment)
                    Sdks.serviceLogSdk.eventTracker()
                        .trackEventWithAttributes(Util.d(""), Util.d(""), pageId)
                }
            }
        })

        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                val tabData = mPageAdapter.getTab(position)
                // Selecting a certain tab type asks the channel fragment to check its chatroom
                // pick; the divider line is shown only for one tab type.
                if (tabData?.type == Util.d("")) {
                    mPageAdapter.channelFragment?.checkChatroomPick()
                }

                if (tabData?.type == Util.d("")) {
                    mBinding.vLine.visibility = View.VISIBLE
                } else {
                    mBinding.vLine.visibility = View.GONE
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float, positionOffsetPixels: Int
            ) {
                val tabData = mPageAdapter.getTab(position)
                // The chat fragment's top layout stays shown only while the scroll offset is at
                // most 0.1; for example, 0.05 shows it and 0.5 hides it.
                if (tabData?.type == Util.d("")) {
                    mPageAdapter.chatFragment?.showTopLayout(positionOffset <= 0.1f)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun initTabList() {
        // Rebuilds exactly two tabs; the second one carries a circle URL, which is swapped for
        // another value outside test builds.
        mTabList.clear()
        mTabList.add(Tab(Util.d(""), Util.d("")))
        var circleUrl: String = Util.d("")
        if (!com.netease.gl.serviceim.sdk.Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            circleUrl = Util.d("")
        }

        mTabList.add(Tab(Util.d(""), Util.d(""), circleUrl))
        // Together with getItemPosition returning POSITION_NONE, this makes the pager rebuild
        // every page for the new list.
        mPageAdapter.notifyDataSetChanged()
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)
    }

    private fun initViewModel() {
        // Null when there is no activity; initLoginGuideState then skips the guide but still
        // clears the request.
        mAuthLoginDialogViewModel = activity?.let {
            com.netease.gl.serviceim.sdk.Sdks.serviceAccountSdk.ui().getShareAuthLoginDialogViewModel(it)
        }

        mHomeViewModel.init(Util.d(""))
        mHomeViewModel.loginGuideLd().observe(tryGetLifecycleOwner()) {
            initLoginGuideState(it)
        }
        mHomeViewModel.systemInitLd().observe(tryGetLifecycleOwner()) {
            // Roles are loaded on system init only when the user is logged in.
            if (RepoHelper.isLogined()) {
                loadRoleInfo()
            }
        }
        mHomeViewModel.showStateMachineLd().observe(tryGetLifecycleOwner()) {
            //显示状态机引导弹窗并记录时间
            StateMachineGuideDialog.showDialog(childFragmentManager)
            // Saves the time the dialog was shown under a preference key.
            UserPreferences.saveLong(
                Util.d(""),
                System.currentTimeMillis()
            )
        }
        mHomeViewModel.aiPetSwitchLd.observe(tryGetLifecycleOwner()) {
            // Both AI pet calls run at once if the socket is connected; otherwise they are queued
            // until ChatSocketOnOpenEvent, and dropped on logout or view destroy.
            if (it) {
                // 如果socket已经连接，直接执行
                if (GodLikeChatHelper.getInstance().isConnected) {
                    mHomeViewModel.triggerAiPetBreakGreeting()
                    mHomeViewModel.requestUpdateAiPetData()
                } else {
                    //如果还没有连接，先缓存起来，等待连接成功再执行
                    pendingSocketTasks.add(Runnable {
                        mHomeViewModel.triggerAiPetBreakGreeting()
                        mHomeViewModel.requestUpdateAiPetData()
                    })
                }
            }
        }
        mHomeViewModel.aiPetGuideLd.observe(tryGetLifecycleOwner()) {
            // Acts only when the guide has an icon; extString is parsed as JSON, and any parse or
            // key failure skips posting UpdateIMTabEvent.
            if (!TextUtils.isEmpty(it.icon)) {
                try {
                    val json = it.extString ?: ""
                    val extra = JSONObject(json).getString(Util.d(""))
                    EventbusUtil.post(UpdateIMTabEvent(it.icon, extra))
                } catch (e: Exception) {
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MultiMessageHomeSelectTabEvent) {
        // Sticky, so the last requested index is replayed at registration; the index is applied as
        // given.
        mBinding.viewpager.currentItem = event.index
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameCardUserActiveEvent) {
        mHomeViewModel.updateUserGameCardActiveState(event.isActive)
    }

    private fun loadRoleInfo() {
        mHomeViewModel.initLoadRoles(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatSocketOnOpenEvent) {
        // Runs each queued socket task once and removes it, so a later reconnect does not repeat
        // it.
        if (pendingSocketTasks.isNotEmpty()) {
            var iterator = pendingSocketTasks.iterator()
            while (iterator.hasNext()) {
                iterator.next().run()
                iterator.remove()
            }
        }
    }

    /**
     * Uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen reaches the resumed
     * state.
     */
    class PageAdapter(fm: FragmentManager, val tabList: MutableList<Tab>?) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * These fields keep the instance created for each tab type, so repeated getItem calls
         * reuse one fragment per type for this adapter.
         */
        var chatFragment: PrivateTeamMessageFragment? = null
        var channelFragment: ChatroomTabHomeFragment? = null
        var discoveryFragment: ChatH5ContainerFragment? = null

        /**
         * Maps position to live fragment; it is filled in instantiateItem and cleared in
         * destroyItem.
         */
        private val fragmentCache = hashMapOf<Int, Fragment>()

        /**
         * A null list or an unknown tab type yields a plain Fragment.
         */
        override fun getItem(position: Int): Fragment {
            val tab = tabList?.get(position)
            tab?.let {
                when (it.type) {
                    Util.d("") -> {
                        return channelFragment ?: ChatroomTabHomeFragment().also {
                            channelFragment = it
                        }
                    }

                    Util.d("") -> {
                        return discoveryFragment
                            ?: ChatH5ContainerFragment.newInstance(it.url, it.title).also {
                                discoveryFragment = it
                            }
                    }

                    Util.d("") -> {
                        return chatFragment ?: PrivateTeamMessageFragment().also {
                            chatFragment = it
                        }
                    }
                }
            }

            // 未匹配的类型返回空Fragment
            return Fragment()
        }

        fun getTab(position: Int): Tab? {
            return tabList?.get(position)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super may restore a fragment from the manager instead of calling getItem; the cache
            // records whichever instance is returned.
            val fragment = super.instantiateItem(container, position)
            if (fragment is Fragment) {
                fragmentCache[position] = fragment
            }
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            fragmentCache.remove(position)
        }

        fun getFragment(position: Int): Fragment? {
            return fragmentCache[position]
        }

        override fun getItemPosition(`object`: Any): Int {
            // Reports every page as changed, so notifyDataSetChanged destroys and re-instantiates
            // all pages; getItem still hands back the kept instances.
            return POSITION_NONE
        }

        override fun getCount(): Int {
            return tabList?.size ?: 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Uses the tab title only for positions in range; other positions go to the
            // superclass.
            return if (position in 0 until count) {
                tabList?.get(position)?.title
            } else super.getPageTitle(position)
        }

        fun getPosition(type: String): Int {
            // indexOfLast makes the last tab of a type win when types repeat; the result is -1
            // when there is no match or no list.
            return tabList?.indexOfLast { TextUtils.equals(it.type, type) } ?: -1
        }
    }

    /**
     * One pager page: the title is shown in the tab layout, the type picks the fragment, and the
     * url is used only by the H5 container page.
     */
    data class Tab(
        val title: String,
        val type: String,
        val url: String? = null
    )

    /**
     * Handler on the main looper that runs the delayed init-state check.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun startCheckInitTask() {
        // Checks the init state 3.5 s after start unless stopCheckInitTask or onDestroyView
        // cancels it first.
        mainHandler.postDelayed(checkInitTask, 3500L)
    }

    override fun stopCheckInitTask() {
        mainHandler.removeCallbacks(checkInitTask)
    }

    // 已登录且尚未检查过时，检查一次初始化状态
    private val checkInitTask = object : Runnable {
        override fun run() {
            if (RepoHelper.isLogined() && !hasCheckInit) {
                // The flag is set before the call, so re-posting the task never repeats the check.
                hasCheckInit = true
                MessageHomeDataCenter.checkInitState(true)
            }
        }
    }
}
