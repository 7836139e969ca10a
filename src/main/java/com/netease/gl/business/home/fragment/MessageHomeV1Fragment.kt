/*
 * Hosts the message home screen as a ViewPager of child fragments and reacts to login, chat room,
 * role, socket and AI pet events received through EventBus. The tab list is built only the first
 * time the fragment becomes visible. Work that needs the tabs before then goes through
 * checkInitAndRun into pendingInitTasks and runs at that moment. Work that needs the chat socket
 * waits in pendingSocketTasks until ChatSocketOnOpenEvent arrives. MessageHomeViewModel supplies
 * LiveData that drive the login guide, role loading and AI pet greetings, while PageAdapter maps
 * tab types to child fragments and pager positions.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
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
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentMessageHomeV1Binding
import com.netease.gl.impl.NimUIKitImpl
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
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MessageHomeV1Fragment : MessageHomeBaseFragment(),
    PageItemProxy {

    /**
     * Inflated once and kept for the fragment's lifetime, so onCreateView returns the same root
     * view every time it is called.
     */
    private val mBinding: FragmentMessageHomeV1Binding by lazy {
        FragmentMessageHomeV1Binding.inflate(layoutInflater)
    }
    /**
     * The adapter holds the same mTabList instance, so initTabList can change the list in place
     * and then notify the adapter to rebuild the pages.
     */
    private val mPageAdapter: PageAdapter by lazy {
        PageAdapter(childFragmentManager, mTabList)
    }

    private val mTabList: MutableList<Tab> by lazy { ArrayList() }
    private val mHomeViewModel: MessageHomeViewModel by lazy { getSharedViewModel(MessageHomeViewModel::class.java) }
    private var mAuthLoginDialogViewModel: IAuthLoginDialogViewModel? = null
    /**
     * Set to true only after the first visible callback has built the tabs; until then
     * checkInitAndRun queues tasks instead of running them.
     */
    private var mInitialized = false
    private val pendingInitTasks = HashSet<Runnable>() //延迟执行的task组
    /**
     * Makes the fallback check in checkInitTask run at most once per fragment instance, because
     * nothing resets it.
     */
    private var hasCheckInit = false

    /**
     * Runs tab-dependent work at once if the tabs exist, or stores it until fragmentVisibleChange
     * first reports the fragment as visible.
     */
    private fun checkInitAndRun(task: Runnable) {
        if (mInitialized) {
            task.run()
        } else {
            pendingInitTasks.add(task)
        }
    }

    /**
     * Runs each queued task and removes it, leaving the set empty. Being a HashSet, the tasks run
     * in no defined order.
     */
    private fun checkInitTask() {
        val iterator = pendingInitTasks.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            it.run()
            iterator.remove()
        }
    }

    /**
     * Retries a login guide that showLoginGuide deferred while the fragment was hidden. The 500 ms
     * delay lets the visibility change settle first, and clearing the flag before the call keeps
     * the guide from opening twice.
     */
    private fun checkShowGuideDialog() {
        mBinding.root.postDelayed({
            if (showLoginGuideIfVisible) {
                showLoginGuideIfVisible = false
                showLoginGuide()
            }
        }, 500);
    }

    /**
     * Switches the pager to the last tab whose type matches the key. A result of -1, when no tab
     * matches, such as before the tab list is built, leaves the current page unchanged.
     */
    private fun checkoutChatPage() {
        val position = mPageAdapter.getPosition(Util.d(""))
        if (position >= 0) {
            mBinding.viewpager.currentItem = position
        }
    }

    /**
     * Same lookup as checkoutChatPage, but deferred through checkInitAndRun so that a request that
     * arrives before the tabs exist is still applied once they are built.
     */
    private fun checkoutChatroomPage() {
        checkInitAndRun {
            val position = mPageAdapter.getPosition(Util.d(""))
            if (position >= 0) {
                mBinding.viewpager.currentItem = position
            }
        }
    }

    /**
     * Returns null when the current page's fragment is not in the adapter's cache.
     */
    private fun getCurrentFragment(): Fragment? {
        val position = mBinding.viewpager.currentItem
        return mPageAdapter.getFragment(position)
    }

    /**
     * Selects the chat room tab and the chat room first, then opens the target. If the event does
     * not target a chat room, it opens the game circle, with an empty square id when none is
     * given. Otherwise it may switch circles, then opens the chat room session when a channel id
     * exists and the user is logged in, and falls back to the URL in a web component.
     */
    private fun handleChatRoomEvent(event: SpecificChatroomEvent) {
        checkoutChatroomPage()
        MessageHomeDataCenter.selectChatRoom(context, event.chatroom)
        if (!event.targetChatRoom) {
            ImSdks.compFeedSdk.openGameCircle(context!!, event.squareId ?: "", event.url)
        } else {
            if (!event.squareId.isNullOrBlank()) {
                CommonCircleConfigHelper.switchNewCircleIfNeed(event.squareId, false)
            }
            if (!TextUtils.isEmpty(event.channelId) && RepoHelper.isLogined()) {
                NimUIKit.startChatRoomSessionWithUrl(context, event.chatroom.serverId, event.channelId, event.url)
            } else if (!TextUtils.isEmpty(event.url)) {
                WebComponentLaunchUtil.launch(context, event.url)
            }
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun initLoginGuideState(show: Boolean?) {
        // Acts only on an explicit true while logged out. The observer removes itself on its first
        // change, so each guide request shows the login guide at most once. The guide flag is then
        // cleared in the view model.
        if (show != null && show && !RepoHelper.isLogined()) {
            val data = mAuthLoginDialogViewModel?.initState()
            data?.observe(this, object : Observer<Boolean> {
                override fun onChanged(it: Boolean?) {
                    data.removeObserver(this)
                    showLoginGuide()
                }
            })
            mHomeViewModel.clearLoginGuide()
        }
    }

    /**
     * Set when showLoginGuide is called while the fragment is hidden, and consumed by
     * checkShowGuideDialog after the next visibility change.
     */
    var showLoginGuideIfVisible: Boolean = false
    private fun initTabLayout() {
        mBinding.viewpager.adapter = mPageAdapter
        // Swiping between pages is turned off; pages change only through the tab layout or code
        // that sets currentItem.
        mBinding.viewpager.setSlideAble(false)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // While the page at position is of the key type, the top layout of the private
                // chat fragment stays shown only near the page's resting point. For example, an
                // offset of 0.05 shows it and an offset of 0.5 hides it.
                val tab = mPageAdapter.getTab(position)
                if (tab?.type == Util.d("")) {
                    val chatFragment = mPageAdapter.chatFragment
                    chatFragment?.showTopLayout(positionOffset <= 0.1f)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                val tab = mPageAdapter.getTab(position)
                // Selecting the page of the key type asks the channel fragment to check its chat
                // room pick, if that fragment has been created.
                if (tab?.type == Util.d("")) {
                    val channelFragment = mPageAdapter.channelFragment
                    channelFragment?.checkChatroomPick()
                }
            }
        })
    }

    /**
     * Replaces the tabs with exactly two entries. The tab layout is set up again after notifying
     * the adapter so that its tabs pick up the new titles.
     */
    private fun initTabList() {
        mTabList.clear()
        mTabList.add(Tab(Util.d(""), Util.d("")))
        mTabList.add(Tab(Util.d(""), Util.d("")))
        mPageAdapter.notifyDataSetChanged()
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)
    }

    private var unAuthLayout: View? = null

    /**
     * The view stub inflates only once. Later calls just make the stored layout visible again, and
     * loadOnAuth hides it.
     */
    private fun initUnAuthLayout() {
        if (unAuthLayout != null) {
            unAuthLayout?.visibility = View.VISIBLE
        } else {
            unAuthLayout = mBinding.viewstubUnAuth.viewStub?.inflate()
            unAuthLayout?.findViewById<View>(R.id.btn_auth)?.setOnClickListener {
                // The fast-click check keeps quick repeated taps from starting login more than
                // once.
                if (!Utils.isFastClick()) {
                    ImSdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
                }
            }
        }
    }

    private fun initViewModel() {
        // Null when the fragment has no activity yet. The login guide observer then does nothing,
        // because the login dialog view model is read through a safe call.
        mAuthLoginDialogViewModel = activity?.run { Sdks.serviceAccountSdk.ui().getShareAuthLoginDialogViewModel(this) }
        mHomeViewModel.init(Util.d(""))

        mHomeViewModel.loginGuideLd().observe(tryGetLifecycleOwner()) {
            initLoginGuideState(it)
        }

        mHomeViewModel.systemInitLd().observe(tryGetLifecycleOwner()) {
            // Loads role info only when logged in.
            if (RepoHelper.isLogined()) {
                loadRoleInfo()
            }
        }

        mHomeViewModel.showStateMachineLd().observe(tryGetLifecycleOwner()) {
            StateMachineGuideDialog.showDialog(childFragmentManager)
            // Stores the time the state machine guide was shown, under a preference key.
            UserPreferences.saveLong(Util.d(""), System.currentTimeMillis())
        }

        mHomeViewModel.aiPetSwitchLd.observe(tryGetLifecycleOwner()) {
            if (it) {
                // The greeting and the data request need an open chat socket. When the socket is
                // closed they are queued and run by onEvent(ChatSocketOnOpenEvent).
                if (GodLikeChatHelper.getInstance().isConnected()) {
                    mHomeViewModel.triggerAiPetBreakGreeting()
                    mHomeViewModel.requestUpdateAiPetData()
                } else {
                    pendingSocketTasks.add(Runnable {
                        mHomeViewModel.triggerAiPetBreakGreeting()
                        mHomeViewModel.requestUpdateAiPetData()
                    })
                }
            }
        }

        mHomeViewModel.aiPetGuideLd.observe(tryGetLifecycleOwner()) { config ->
            if (!TextUtils.isEmpty(config.icon)) {
                try {
                    // A null extString becomes "", which the JSONObject constructor rejects. That
                    // error, a missing field or any other exception skips the tab update without
                    // notice.
                    val extObject = JSONObject(config.extString ?: "")
                    val text = extObject.getString(Util.d(""))
                    EventbusUtil.post(UpdateIMTabEvent(config.icon, text))
                }catch (_: Exception) {}
            }
        }
    }

    /**
     * Hides the unauthorised layout and starts the logged-in data loads through the data center
     * and the view model.
     */
    private fun loadOnAuth() {
        unAuthLayout?.visibility = View.GONE
        MessageHomeDataCenter.onLogin()
        mHomeViewModel.initTabList()
        //最近聊天
        mHomeViewModel.loadChatroomLatestMsg()
        //好友
        mHomeViewModel.fetchFriendBehaviorData()
        mHomeViewModel.getAllServices()
        //ai宠物
        mHomeViewModel.checkAiPetSwitch()
    }

    /**
     * Shows the unauthorised layout, switches to the logged-out tab list and drops queued socket
     * tasks, so an AI pet greeting queued before logout does not run after it.
     */
    private fun loadOnUnAuth() {
        initUnAuthLayout()
        MessageHomeDataCenter.onLogout()
        mHomeViewModel.initUnAuthTabList()
        mHomeViewModel.chatSyncFinish(false)
        pendingSocketTasks.clear()
    }

    private fun loadRoleInfo() {
        mHomeViewModel.initLoadRoles(this)
    }

    private fun showLoginGuide() {
        // When the fragment is hidden, only the flag is set. When visible and still logged out, it
        // jumps to the login guide, and returns early if the fragment is detached from its
        // activity.
        if (!isFragmentVisible) {
            showLoginGuideIfVisible = true
        } else if (!RepoHelper.isLogined()) {
            if (activity == null) {
                return
            }
            NimUIKitImpl.getMessageHomeEventListener().jumpLoginGuide(this, PageUtils.findPageId(this)!!)
        }
    }

    /**
     * The first visible callback builds the tabs, then flushes the tasks queued before
     * mInitialized became true. Every later visibility change, shown or hidden, still rechecks the
     * login guide and a deferred guide. The state machine guide check runs only when visible,
     * logged in and outside minor mode.
     */
    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        if (isVisible) {
            if (!mInitialized) {
                initTabList()
                checkInitTask()
                mInitialized = true
            }
        }
        mHomeViewModel.checkLoginGuide()
        checkShowGuideDialog()
        if (isVisible && RepoHelper.isLogined() && !MinorHelper.isMinorMode()) {
            mHomeViewModel.checkNeedShowStateMachineGuide()
        }
    }

    /**
     * Page tracking uses the page id of the child fragment now displayed, not this fragment's own.
     */
    override fun getProxyPageId(): String {
        return PageUtils.findPageId(getCurrentFragment())
    }

    override fun initView() {
        super.initView()
        initTabLayout()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        // Registered here and unregistered in onDestroyView. Sticky subscribers such as the
        // AuthEvent handler receive the latest sticky event as soon as registration happens.
        EventbusUtil.register(this)
        OrderEventHelper.getInstance().wakeUp(Util.d(""))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
        // Clears queued work so that nothing touches this view after it is destroyed, and cancels
        // the delayed fallback check.
        pendingInitTasks.clear()
        pendingSocketTasks.clear()
        mainHandler.removeCallbacks(checkInitTask)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPetMsgTriggerEmojiEvent) {
        // Triggers a pet emoji only while the AI pet switch LiveData holds true. A null value
        // counts as off.
        if (mHomeViewModel.aiPetSwitchLd.value == true) {
            mHomeViewModel.triggerPetEmoji(event.sessionId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SpecificChatroomEvent) {
        val chatroom = event.chatroom
        val autoJoin = event.autoJoin
        val isLogin = RepoHelper.isLogined()
        val isChatRoomJoined = ChatRoomManager.isChatRoomJoined(chatroom.serverId)
        LogUtil.d(Util.d(""), Util.d("") + chatroom.serverId + Util.d("") + isChatRoomJoined)
        // Joins only when auto-join is requested, the user is logged in and the room is not
        // already joined. The event is then handled in the join callback. In every other case it
        // is handled at once.
        val needJoin = autoJoin && isLogin && !isChatRoomJoined
        LogUtil.d(Util.d(""), Util.d("") + needJoin)
        if (needJoin) {
            mHomeViewModel.joinChatRoom(chatroom.serverId) {
                handleChatRoomEvent(event)
            }
        } else {
            handleChatRoomEvent(event)
        }
    }

    /**
     * Being sticky, this also applies a login state posted before the fragment registered. Events
     * that report neither logged in nor logged out are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(authEvent: AuthEvent) {
        when {
            authEvent.isLoggedIn -> {
                loadOnAuth()
            }
            authEvent.isLoggedOut -> {
                loadOnUnAuth()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPetFirstTimeEnterMessageActEvent) {
        mHomeViewModel.try2TriggerAiPetNormalGreeting(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindRoleSilentEvent) {
        event.bindingRole?.let {
            mHomeViewModel.joinRoleGameServerChatRoom(it)
        }
        GameRoleCardHelper.init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent) {
        mHomeViewModel.onRoleChanged()
        // Joins the role's game server chat room only for change type 0 with a non-null role. The
        // role card helper is reinitialised in all cases.
        if (event.type == 0 && event.bindingRole != null) {
            mHomeViewModel.joinRoleGameServerChatRoom(event.bindingRole)
        }
        GameRoleCardHelper.init()
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val pendingSocketTasks = HashSet<Runnable>() //延迟执行的task组
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatSocketOnOpenEvent) {
        // Runs and removes each task queued while the socket was closed. The set is empty
        // afterwards.
        if(pendingSocketTasks.isNotEmpty()){
            val iterator = pendingSocketTasks.iterator()
            while (iterator.hasNext()) {
                val it = iterator.next()
                it.run()
                iterator.remove()
            }
        }
    }

    /**
     * Fallback that startCheckInitTask posts 3.5 s later and stopCheckInitTask cancels. It asks
     * the data center to check its init state at most once, and only while logged in.
     */
    private val checkInitTask = Runnable {
        //兜底：已登录且尚未检查过初始化状态时检查一次
        if (RepoHelper.isLogined()) {
            if (!hasCheckInit) {
                hasCheckInit = true
                MessageHomeDataCenter.checkInitState(false)
            }
        }
    }

    override fun startCheckInitTask() {
        mainHandler.postDelayed(checkInitTask, 3500)
    }

    override fun stopCheckInitTask() {
        mainHandler.removeCallbacks(checkInitTask)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameCardUserActiveEvent) {
        mHomeViewModel.updateUserGameCardActiveState(event.isActive)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageHomeTabEvent) {
        // Tab codes 1, 2 and 4 switch to the page found by checkoutChatPage, and code 3 switches
        // to the chat room page, deferred until the tabs exist. Any other code does nothing.
        when (event.tab) {
            1,
            2,
            4 -> {
                checkoutChatPage()
            }
            3 -> {
                checkoutChatroomPage()
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MultiMessageHomeSelectTabEvent) {
        // Being sticky, this also applies a selection posted before registration. The index is not
        // checked against the tab count.
        mBinding.viewpager.currentItem = event.index
    }

    override fun onResume() {
        super.onResume()
        BotP2PManager.triggerChatBotGreeting(ActionType.MSG_TAB)
        // Passes callbacks that AIPetHelper may invoke to trigger the normal greeting or the
        // follow-up request.
        AIPetHelper.increaseEnterTimesAndTriggerWhen3times {
            mHomeViewModel.try2TriggerAiPetNormalGreeting(this)
        }

        AIPetHelper.increaseEnterTimesOnlyAfterGreetingAndTriggerWhen2times {
            mHomeViewModel.try2TriggerFollowUpReq(this)
        }
    }

    override fun shouldInterceptBackPress(): Boolean {
        // Back on page 1 is consumed: the posted event returns the pager to index 0 through this
        // fragment's own handler, which needs the fragment to be registered on EventBus. On any
        // other page, back is not intercepted.
        val isInterceptBackPress = mBinding.viewpager.currentItem == 1
        if (isInterceptBackPress) {
            EventbusUtil.post(MultiMessageHomeSelectTabEvent(0))
        }
        return isInterceptBackPress
    }

    data class Tab(val title: String, val type: String)

    class PageAdapter(fragmentManager: FragmentManager, val tabList: List<Tab>?) :
        FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Maps each position to the fragment now attached there. instantiateItem fills it and
         * destroyItem clears it, so getFragment returns null for pages that are not alive.
         */
        private val fragmentCache = HashMap<Int, Fragment>()

        var channelFragment: ChatroomTabHomeFragment? = null
        var chatFragment: PrivateTeamMessageFragment? = null

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
            fragmentCache.remove(position)
        }

        override fun getCount(): Int {
            return tabList?.size ?: 0
        }

        fun getFragment(position: Int): Fragment? {
            return fragmentCache.get(position)
        }

        /**
         * The two known tab types each reuse one lazily created fragment instance. Any other type
         * gets a new blank Fragment.
         */
        override fun getItem(position: Int): Fragment {
            val type = tabList?.get(position)?.type
            if (type == Util.d("")) {
                if (chatFragment == null) {
                    chatFragment = PrivateTeamMessageFragment()
                }
                return chatFragment!!
            } else if (type == Util.d("")) {
                if (channelFragment == null) {
                    channelFragment = ChatroomTabHomeFragment()
                }
                return channelFragment!!
            }
            return Fragment()
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so a rebuilt
         * tab list is always shown.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Positions outside 0 until count fall back to the default title.
            if (position in 0 until count) {
                return tabList?.get(position)?.title
            }
            return super.getPageTitle(position)
        }

        /**
         * Searches from the end, so when types repeat, the last matching tab wins. After
         * previous(), nextIndex() equals that element's index. For example, a match on the second
         * of two tabs returns 1. It returns -1 when there is no match or the list is null.
         */
        fun getPosition(type: String?): Int {
            val tabList = tabList ?: return -1
            val iterator = tabList.listIterator(tabList.size)
            while (iterator.hasPrevious()) {
                val index = iterator.previous()
                if (TextUtils.equals(index.type, type)) {
                    return iterator.nextIndex()
                }
            }
            return -1
        }

        fun getTab(position: Int): Tab? {
            return tabList?.get(position)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            if (fragment is Fragment) {
                fragmentCache.put(position, fragment)
            }
            return fragment
        }
    }
}
