/*
 * Shows the feed of the circle (square) the user has selected, by swapping a child tab fragment
 * into the container whenever a CommonCircleChangedEvent arrives. onCircleSelected reloads the
 * ordered circle list. It either shows the empty-circle tips layout when that list is empty, or
 * goes through onReplaceCircle to replaceCircle, which refreshes per-square caches and then, on
 * lifecycleScope, picks a redbook, video or standard tab fragment and commits it tagged with the
 * square id. mSquareId is that shared tag: finding the current tab, its page id, the community
 * fragment and auto sign-in all rely on findFragmentByTag(mSquareId). EventBus subscribers,
 * registered in onCreateView and unregistered in onDestroy, drive the back buttons, the
 * playing-game float and a sandbox link that is opened once its circle becomes visible.
 */
package com.netease.gl.compfeed.circle.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity
import com.netease.gl.compfeed.circle.event.CircleBackBtnEvent
import com.netease.gl.compfeed.circle.event.DismissBackViewEvent
import com.netease.gl.compfeed.circle.event.OnBackViewUpdateEvent
import com.netease.gl.compfeed.circle.event.StatusBarTextColorEvent
import com.netease.gl.compfeed.circle.event.SwitchSquareLongClkEvent
import com.netease.gl.compfeed.circle.interfaces.ICircleCommunityHomeFragment
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.interfaces.TopRefreshHost
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity
import com.netease.gl.compfeed.circle2025.fragment.CircleTabFragmentV3
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleContainerLayoutBinding
import com.netease.gl.compfeed.event.tab.ChangeHomeTabSkin
import com.netease.gl.compfeed.feed.FeedFragment
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.VideoPreloadHelper
import com.netease.gl.compfeed.feed.viewmodel.FeedFragmentViewModel
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.search.helper.AIRecommendHelper
import com.netease.gl.compfeed.sidebar.event.GLDrawerStatusEvent
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.sandbox.OpenSandboxAfterEnterCircleEvent
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.helper.CommonCircleConfigHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.servicefeed.feed.event.feed.CircleTabEvent
import com.netease.gl.servicefeed.feed.event.feed.CommonCircleChangedEvent
import com.netease.gl.serviceim.business.d90.CheckFloatEvent
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Pattern

/**
 * As a PageItemProxy it reports the page id of the current circle tab fragment rather than its
 * own, so log events are attributed to the shown circle.
 */
class CircleContainerFragment : GLFragment(),
    PageItemProxy {

    companion object {
        const val TAG_CIRCLE_SELECT_FRAGMENT = ""
        const val TAG_CIRCLE_SELECT_FRAGMENT_B = ""

        /**
         * The values 1 and 2 are also the type passed to updateBackView; the DismissBackViewEvent
         * and OnBackViewUpdateEvent handlers map an event's backType onto them.
         */
        const val BACK_TYPE_RANK = 1
        const val BACK_TYPE_CIRCLE = 2
    }

    /**
     * Its squareListLd is observed in initViewModel, and square tabs are reloaded through it on
     * onAuth and onUnAuth.
     */
    private val feedFragmentViewModel by lazy { getSharedViewModel(FeedFragmentViewModel::class.java) }
    /**
     * Lazy, so the first access must come after onCreateView assigns binding; callers cache the
     * inflated view in emptyCircleLayout because a ViewStub can be inflated only once.
     */
    private val emptyCircleVs by lazy { binding.root.findViewById<ViewStub>(R.id.vs_first_select_circle) }

    private lateinit var binding: FragmentCircleContainerLayoutBinding
    /**
     * Id of the circle being shown and also the tag of its child tab fragment; it is set to null
     * when the circle list becomes empty.
     */
    private var mSquareId: String? = null
    private var emptyCircleLayout: View? = null
    /**
     * Latest back-button flags, kept so the sign-remind click can choose where to go.
     */
    private var circleBackBtnEvent: CircleBackBtnEvent? = null
    /**
     * Set from CommonCircleConfigHelper's change event. It is passed into a newly built tab
     * fragment, or, when the same circle is selected again, it triggers performAutoSign on the
     * existing tab and is reset.
     */
    private var autoSignIn = false
    // 用于第一次打开的区分
    private var firstOpen = true

    /**
     * Replaced by the ordered circle list on each selection; isHasSquare reads it to decide
     * whether the tips screen is still needed.
     */
    private var squareList = mutableListOf<String>()
    //router link opened once the circle with the matching square id is shown
    private var sandboxLink = ""
    //the square id for the sandbox link
    private var sandboxLinkSquareId = ""

    /**
     * Binding needs both a circle and an authorized user. It is called from replaceCircle and
     * onAuth, so it still happens whichever of the two comes last.
     */
    private fun bindActiveSquareTag() {
        if (mSquareId.isNullOrEmpty() || !isAuth) {
            return
        }

        RepoHelper.getUInfoRepo()?.bindActiveSquareTag(mSquareId)
    }

    /**
     * versionName is treated as a regular expression searched within appVersionName. A null or
     * empty versionName means supported. Otherwise the result is false unless the app version is
     * non-empty and the pattern finds a match; an invalid pattern throws, which is caught, leaving
     * false. Example: "^3\\." matches "3.2.1" but not "2.9".
     */
    fun isVersionSupport(appVersionName: String?, versionName: String?): Boolean {
        var b = true
        if (versionName != null && !versionName.isEmpty()) {
            b = false
            if (!appVersionName.isNullOrEmpty()) {
                try {
                    b = Pattern.compile(versionName).matcher(appVersionName).find()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return b
    }

    /**
     * An empty appVersionName counts as active, and a missing agreed version counts as inactive.
     * Otherwise the result is true when compareVersion of the agreed version against
     * appVersionName returns zero or more; any exception gives false.
     */
    fun isActiveVersion(appVersionName: String?): Boolean {
        if (appVersionName.isNullOrEmpty()) {
            return true
        }
        val agreeAppVersion = Sdks.servicePrivacySdk.agreeAppVersion
        if (agreeAppVersion.isNullOrEmpty()) {
            return false
        }
        try {
            return VersionCompareUtil.compareVersion(agreeAppVersion, appVersionName) >= 0
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * The float icon is hidden unless the cached app info for this square has the expected appKey
     * and the IM float check passes with an entity present. When shown, it logs an exposure and
     * sets a click listener that opens the entity's url and logs how long after the exposure the
     * click came. Every call replaces the listener and its captured enterTime.
     */
    private fun checkPlayingGameView(squareId: String) {
        val appConfigEntity = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)
        val gameInfoEntity =
            Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(appConfigEntity?.id)
        if (gameInfoEntity?.appKey != Util.d("")) {
            binding.ivPlayingGame.visibility = View.GONE
            return
        }
        if (Sdks.serviceIMSdk.getCircleFloatUtil().checkFloatNotify()) {
            val floatNotifyEntity = Sdks.serviceIMSdk.getCircleFloatUtil().getFloatNotifyEntity()
            if (floatNotifyEntity != null) {
                binding.ivPlayingGame.visibility = View.VISIBLE
                GLImageLoader.build(this)
                    .asGif()
                    .options()
                    .load(Util.d(""))
                    .into(binding.ivPlayingGame)

                // The tab is tagged with the square id. It may not be committed yet, because
                // replaceCircle commits from a coroutine, so the page id falls back to the
                // context.
                val fragment = childFragmentManager.findFragmentByTag(squareId)
                val pageId = if (fragment != null) {
                    PageUtils.findPageId(fragment)
                } else {
                    PageUtils.findPageId(context)
                }
                // Example: exposure logged at 1000 ms and click at 4500 ms gives a duration string
                // of "3500".
                val enterTime = System.currentTimeMillis()
                LogMap().putAttrs(Util.d(""),
                    pageId,
                    Util.d(""),
                    floatNotifyEntity.roomId)
                    .commit(Util.d(""))

                binding.ivPlayingGame.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, floatNotifyEntity.url)
                    val clickTime = System.currentTimeMillis()
                    LogMap().putAttrs(Util.d(""),
                        pageId,
                        Util.d(""),
                        floatNotifyEntity.roomId,
                        Util.d(""),
                        (clickTime - enterTime).toString())
                        .commit(Util.d(""))
                }
            }
        } else {
            binding.ivPlayingGame.visibility = View.GONE
        }
    }

    fun isHasSquare(): Boolean {
        return !squareList.isEmpty()
    }

    /**
     * Shows the choose-a-circle tips screen. It does nothing on a fast repeat call or once circles
     * exist. The tips fragment is added with commitNowAllowingStateLoss, so it is in place before
     * returning, and it is added only if no fragment already carries its tag.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initSelectFragment(enter: Boolean) {
        if (Utils.isFastClick()) return
        if (isHasSquare()) return

        if (emptyCircleLayout == null) {
            emptyCircleLayout = emptyCircleVs.inflate()
        }
        val manager = childFragmentManager
        emptyCircleLayout?.findViewById<View>(R.id.status_bar)?.visibility = View.GONE
        emptyCircleLayout?.findViewById<View>(R.id.view_mask)?.visibility = View.GONE

        val fragment = SelectCircleTipsFragment.newInstance()
        // Tapping the tips opens SelectSquareActivity with request type 54 and logs the click.
        fragment.setSquareClickListener{
            SelectSquareActivity.startWithType(this, 54, Util.d(""))
            GameCircleLogHelper.clkIntoCommunity()
        }
        if (!fragment.isAdded) {
            val selectTag = Util.d("")
            if (manager.findFragmentByTag(selectTag) == null) {
                manager.beginTransaction().replace(R.id.circle_empty_fragment_container, fragment, selectTag).commitNowAllowingStateLoss()
                LogUtil.d(Util.d(""), Util.d(""))
            }
        }
        // enter is firstOpen, so the selection screen opens on its own only for the first
        // selection result, and only while resumed, not already in SelectSquareActivity and not on
        // the feed tab.
        if (enter && isResumed && (BaseActivityManager.getInstance().currentActivity !is SelectSquareActivity)) {
            if (!HomePageCheckoutEvent.isFeedTab()) {
                SelectSquareActivity.startWithType(this, 54, Util.d(""))
            }
        }
        OrderEventHelper.getInstance().wakeUp(Util.d(""))
    }

    /**
     * onReplaceCircle runs before the empty check, but it ignores a null or empty id. The empty
     * branch then resets ads, the last square id, the drawer and the toolbars. Both branches end
     * by closing the drawer and clearing firstOpen.
     */
    private fun onCircleSelected(squareId: String?) {
        val squareList = CommonCircleConfigHelper.getOrderedCircleList()
        this.squareList = squareList

        onReplaceCircle(squareId)

        if (squareList.isNullOrEmpty()) {
            run {
                feedFragmentViewModel.loadGlobalAdList("")
                Sdks.serviceFeedSdk.squareCache().updateLastGameSquareId("")

                EventbusUtil.post(StatusBarTextColorEvent(true))
                initSelectFragment(firstOpen)

                // The previous tab is found through the old mSquareId, so this has to run before
                // mSquareId is cleared below.
                childFragmentManager.findFragmentByTag(mSquareId)?.also { last ->
                    childFragmentManager.beginTransaction()
                        .remove(last)
                        .commitAllowingStateLoss()
                }

                mSquareId = null

                emptyCircleLayout?.visibility = View.VISIBLE

                FeedHistoryManager.instance.clear()

                GLCircleDrawerHelper.setDrawerEnable(context, false)
                (parentFragment as? FeedFragment)?.also {
                    it.setToolbarVisibility(true)
                    it.setBottomToolVisibility(true)
                }
            }
        } else {
            // Inflated here as well so that a later empty list has a layout ready to show; it
            // stays hidden while circles exist.
            if (emptyCircleLayout == null) {
                emptyCircleLayout = emptyCircleVs.inflate()
            }
            emptyCircleLayout?.visibility = View.GONE

            run {
                // Removes the tips fragment by its tag once a circle exists.
                childFragmentManager.findFragmentByTag(Util.d(""))?.also { last ->
                    childFragmentManager.beginTransaction()
                        .remove(last)
                        .commitAllowingStateLoss()
                }
            }

            // The drawer is enabled only while visible; fragmentVisibleChange enables it later
            // otherwise.
            if (isFragmentVisible) {
                GLCircleDrawerHelper.setDrawerEnable(context, true)
            }
            EventbusUtil.post(StatusBarTextColorEvent(false))
        }

        GLCircleDrawerHelper.closeDrawer(context)

        if (isFragmentVisible) {
            EventbusUtil.post(ChangeHomeTabSkin(false))
        }
        firstOpen = false
    }

    private fun onReplaceCircle(squareId: String?) {
        // Null or empty ids are skipped, so nothing below runs for them.
        squareId?.takeIf { it.isNotEmpty() }?.let {
            replaceCircle(it)
            UISpecialHelper.checkEggPartyUi(squareId)
            VideoPreloadHelper.preloadFeed(false, squareId)
        }
    }

    /**
     * The stored link is opened only when its square id equals the current one. It is then cleared
     * so it opens once; it is called when the fragment becomes visible.
     */
    private fun checkOpenSandbox(squareId: String?) {
        if (!TextUtils.isEmpty(sandboxLink) && TextUtils.equals(sandboxLinkSquareId, squareId)) {
            FeedRouter.router.glRouterHandle(activity, Uri.parse(sandboxLink))
            sandboxLink = ""
            sandboxLinkSquareId = ""
        }
    }

    /**
     * Runs checkRedBookMode off the main thread; replaceCircle destructures its result into wall
     * flag, redbook flag and social version.
     */
    private suspend fun isSupportRedBookMode(squareId: String) = withContext(Dispatchers.IO) {
        checkRedBookMode(squareId)
    }

    /**
     * The video-mode check also runs on the IO dispatcher; replaceCircle skips it when a redbook
     * mode applies.
     */
    private suspend fun isSupportVideoMode(squareId: String) = withContext(Dispatchers.IO) {
        checkVideoMode(squareId)
    }


    /**
     * Returns early when detached or hostless. The tab is rebuilt when the square differs from
     * mSquareId or the jump helper has a cache for it; otherwise only a pending auto sign-in is
     * handled. checkPlayingGameView runs in every case that passes the early return.
     */
    private fun replaceCircle(squareId: String) {
        if (isDetached || host == null) {
            return
        }
        if (Sdks.serviceIMSdk.circleJumpChatGroupRankHelper().isCache(squareId) || Sdks.serviceIMSdk.circleJumpChatGroupRankHelper().isCache(
                squareId
            ) || mSquareId != squareId) {
            Sdks.serviceFeedSdk.squareCache().updateLastGameSquareId(squareId)

            // Set right away, before the coroutine commits the fragment, so a lookup by mSquareId
            // can find nothing until that commit runs.
            mSquareId = squareId
            Sdks.serviceUserSdk.neteaseVipCache().reqExperienceCardInfo(squareId)
            Sdks.serviceUserSdk.neteaseVipCache().reqNetEaseVipInBlack(squareId)
            IncentiveTaskSwitchHelper.checkIncentiveTask(squareId)
            IncentiveTaskCenter.clearCache(false)
            AIRecommendHelper.cacheSquareConfig(squareId)

            bindActiveSquareTag()

            // On lifecycleScope, so the work is cancelled if the fragment is destroyed before the
            // checks return.
            lifecycleScope.launch {
                val (redBookWall: Boolean, redBook: Boolean, socialVersion: String) = isSupportRedBookMode(squareId)
                val video = if (redBookWall || redBook) {
                    false
                } else {
                    isSupportVideoMode(squareId)
                }

                // Redbook wall or redbook gives CircleTabFragmentV3, video gives
                // CircleTabFragmentV2, and anything else gives CircleTabFragment. Each branch
                // records its layout type in the square cache first. Example: both redbook flags
                // false and video true gives V2, with the toolbar hidden and the bottom tools
                // shown.
                val fragment: Fragment = if (redBookWall || redBook) {
                    Sdks.serviceFeedSdk.squareCache().updateGameSquareStruct(squareId,
                        if (redBook) Util.d("") else Util.d(""))
                    CircleTabFragmentV3.instance(
                        squareId, autoSignIn,
                        redBook,
                        socialVersion
                    )
                    val variantSquareId = if (socialVersion == Util.d("")) {
                        Util.d("")
                    } else if (socialVersion == Util.d("")) {
                        Util.d("")
                    } else if (!redBook) {
                        Util.d("")
                    } else {
                        Util.d("")
                    }
                    Sdks.serviceFeedSdk.squareCache().updateGameSquareStruct(squareId,
                        variantSquareId)
                    CircleTabFragmentV3.instance(
                        squareId, autoSignIn,
                        redBook,
                        socialVersion
                    )
                } else if (video) {
                    Sdks.serviceFeedSdk.squareCache().updateGameSquareStruct(squareId, Util.d(""))
                    CircleTabFragmentV2.newInstance(squareId, autoSignIn)
                } else {
                    Sdks.serviceFeedSdk.squareCache().updateGameSquareStruct(squareId, Util.d(""))
                    CircleTabFragment.instance(squareId, autoSignIn)
                }
                (parentFragment as? FeedFragment)?.also {
                    // The toolbar stays only for the standard tab, and the bottom tools are hidden
                    // only in redbook modes.
                    it.setToolbarVisibility(!(video || redBookWall || redBook))
                    it.setBottomToolVisibility(!(redBookWall || redBook))
                }

                // The square id tag set here is the key every later lookup uses; replace drops the
                // previous circle's tab.
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, fragment, squareId)
                    .commitAllowingStateLoss()
            }

        } else if (autoSignIn) {
            // Same circle and no cache: the existing tab performs the sign-in, and the flag is
            // reset so a repeated event does not sign in again.
            val tabOwner = childFragmentManager.findFragmentByTag(squareId) as? ICircleTabOwner
            tabOwner?.performAutoSign()
            autoSignIn = false
        }

        checkPlayingGameView(squareId)
    }

    /**
     * Hiding also clears the click listener.
     */
    private fun dismissBackView(type: Int) {
        updateBackView(false, "", false, type)
    }

    /**
     * Uses type 2 and then cleans the helper data, unlike the rank variant, which keeps it.
     */
    private fun updateCircleBackView() {
        Sdks.serviceIMSdk.circleJumpChatGroupRankHelper().data?.also {
            updateBackView(it.isCouldBack, it.id, it.isGame, 2)
        }
        Sdks.serviceIMSdk.circleJumpChatGroupRankHelper().clean()
    }

    private fun updateGroupRankBackView() {
        Sdks.serviceIMSdk.circleJumpChatGroupRankHelper().data?.also {
            updateBackView(it.isCouldBack, it.id, it.isGame, 1)
        }
    }

    /**
     * The click listener carries type, this fragment, id and game flag; disabling removes both the
     * view and its listener.
     */
    private fun updateBackView(
        enable: Boolean,
        id: String,
        isGame: Boolean,
        type: Int,
    ) {
        if (enable) {
            binding.ivBackToChatGroup.visibility = View.VISIBLE
            binding.ivBackToChatGroup.setOnClickListener(BackToChatGroupClickListener(type, this, id, isGame))
        } else {
            binding.ivBackToChatGroup.visibility = View.GONE
            binding.ivBackToChatGroup.setOnClickListener(null)
        }
    }

    /**
     * Resolves through the current tab. The tab itself is returned if it implements the interface,
     * V2 and V3 tabs delegate to their own lookup, and anything else gives null.
     */
    fun findCircleCommunityFragment(): ICircleCommunityHomeFragment? {
        val fragment = childFragmentManager.findFragmentByTag(mSquareId)
        return when (fragment) {
            is ICircleCommunityHomeFragment -> {
                fragment
            }
            is CircleTabFragmentV2 -> {
                fragment.findCircleCommunityFragment()
            }

            is CircleTabFragmentV3 -> {
                fragment.findCircleCommunityFragment()
            }
            else -> {
                null
            }
        }
    }

    fun findCircleTabFragment(): ICircleTabOwner? {
        return childFragmentManager.findFragmentByTag(mSquareId) as? ICircleTabOwner
    }

    /**
     * The circle tab's page that shows the posting status bar: the resumed tab page of the circle
     * fragment that is a TopRefreshHost, or null.
     */
    fun getTopRefreshHost(): TopRefreshHost? {
        val tabFragment = childFragmentManager.findFragmentByTag(mSquareId) ?: return null
        return tabFragment.childFragmentManager.fragments
            .firstOrNull { it is TopRefreshHost && it.isResumed } as? TopRefreshHost
    }


    /**
     * On becoming visible, the float icon is refreshed, the drawer is enabled only when a circle
     * is shown, and any pending sandbox link for this circle is opened.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            checkPlayingGameView(mSquareId ?: "")
            GLCircleDrawerHelper.setDrawerEnable(context, !mSquareId.isNullOrEmpty())
            checkOpenSandbox(mSquareId)
        }
    }

    /**
     * Any exception while resolving the tab's page id yields an empty id.
     */
    override fun getProxyPageId(): String {
        return try {
            val cf = childFragmentManager.findFragmentByTag(mSquareId)
            PageUtils.findPageId(cf)
        } catch (_: Exception) {
            ""
        }
    }

    override fun initView() {
        super.initView()
        OrderEventHelper.getInstance().wakeUp(Util.d(""))
        // The back-to-follow bar only logs the click here.
        binding.llGoBackToFollowCircle.setOnClickListener {
            GameCircleLogHelper.bottom_bar_back_to_join()
        }
        // The first flag not hidden, checked in the order 4, 8, 16, picks the target: assistant
        // chat, medal page or topic detail. The button then hides itself. Without a stored event a
        // click does nothing.
        binding.ivBackSignRemind.setOnClickListener {
            val btnEvent = circleBackBtnEvent
            if (btnEvent != null) {
                if (!btnEvent.hidden(4)) {
                    Sdks.serviceIMSdk.getGlAssistantHelper()?.getId()?.let { assistantId ->
                        Sdks.serviceIMSdk.ui().startP2PSession(context,
                            assistantId,
                            null,
                            null)
                    }
                    CircleSignInLogHelper.clkBackReminding(mSquareId ?: "")
                } else if (!btnEvent.hidden(8)) {
                    CircleMedalActivity.start(context, mSquareId ?: "", true)
                } else if (!btnEvent.hidden(16)) {
                    TopicDetailActivity.start(context, btnEvent.getExtra())
                }
                binding.ivBackSignRemind.visibility = View.GONE
            }
        }
    }

    /**
     * Registering here rather than in onCreate means events are received from view creation until
     * onDestroy, past the view's own destruction.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCircleContainerLayoutBinding.inflate(inflater, container, false)
        EventbusUtil.register(this)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CircleBackBtnEvent) {
        // binding is lateinit, so an event cannot touch views before it is assigned.
        if (::binding.isInitialized) {
            circleBackBtnEvent = event
            // Flag 2 controls the back-to-follow bar, and the remind button is hidden only when
            // flags 4, 8 and 16 are all hidden. Example: only 8 shown means the remind button is
            // visible and a click opens the medal page.
            val hideBack = event.hidden(2)
            val hideRemind = (event.hidden(4))
                    && event.hidden(8)
                    && (event.hidden(16))
            binding.llGoBackToFollowCircle.visibility = if (hideBack) View.GONE else View.VISIBLE
            binding.ivBackSignRemind.visibility = if (hideRemind) View.GONE else View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DismissBackViewEvent) {
        // Back types other than rank and circle are ignored.
        when (event.backType) {
            BACK_TYPE_RANK -> dismissBackView(1)
            BACK_TYPE_CIRCLE -> dismissBackView(2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackViewUpdateEvent) {
        when (event.backType) {
            BACK_TYPE_RANK -> updateGroupRankBackView()
            BACK_TYPE_CIRCLE -> updateCircleBackView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchSquareLongClkEvent) {
        childFragmentManager.findFragmentByTag(mSquareId)?.also {
            GameCircleLogHelper.bottom_bar_long_press(PageUtils.findPageId(it))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GLDrawerStatusEvent) {
        // When the drawer closes, the next queued dialog is shown.
        if (!event.isOpened) {
            Sdks.serviceEnvironmentSdk
            Sdks.serviceDialogQueueSdk.showNext()
        }
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered. It is removed
     * after storing so it is consumed once. A null squareId stores an empty id, which matches no
     * circle.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenSandboxAfterEnterCircleEvent) {
        val tempLink = StringBuilder()
        tempLink.append(Util.d(""))
        tempLink.append(event.appKey)
        tempLink.append(Util.d(""))
        tempLink.append(event.showLocalGame ?: Util.d(""))
        sandboxLink = tempLink.toString()
        sandboxLinkSquareId = event.squareId ?: ""
        EventbusUtil.removeSticky(OpenSandboxAfterEnterCircleEvent::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CircleTabEvent?) {
        // Tapping the circle tab while no circles are configured opens circle selection.
        if (event != null && event.click) {
            if (CommonCircleConfigHelper.getOrderedCircleList().isNullOrEmpty()) {
                SelectSquareActivity.startWithType(this, 54, Util.d(""))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonCircleChangedEvent?) {
        if (event != null) {
            CommonCircleConfigHelper.log(Util.d("") + event.updateType + Util.d("") + event.circleId + Util.d("") + event.autoSign)
            // Set before onCircleSelected so replaceCircle sees the new sign-in request.
            autoSignIn = event.autoSign
            onCircleSelected(event.circleId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckFloatEvent) {
        checkPlayingGameView(mSquareId ?: "")
    }

    /**
     * initViewModel observes with viewLifecycleOwner, which needs the view from onCreateView;
     * onActivityCreated runs after it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        OrderEventHelper.getInstance().wakeUp(Util.d(""))
    }

    private fun initViewModel() {
        feedFragmentViewModel.squareListLd.apply {
            // Each emitted square list is handed to CommonCircleConfigHelper to update the stored
            // circles if needed.
            observe(viewLifecycleOwner) { squares ->
                CommonCircleConfigHelper.tryUpdateCircleIfNeed(squares)
            }
        }
    }

    /**
     * With no circle the home tab skin is reset; otherwise the selection is forwarded to the
     * current tab if it is a GLFragment.
     */
    override fun onTabSelected() {
        super.onTabSelected()
        if (mSquareId.isNullOrEmpty()) {
            EventbusUtil.post(ChangeHomeTabSkin(false))
        } else {
            val fragment = childFragmentManager.findFragmentByTag(mSquareId)
            if (fragment is GLFragment) {
                (fragment as GLFragment).onTabSelected()
            }
        }
    }

    override fun onAuth() {
        super.onAuth()
        // Reloads square tabs for the signed-in state and binds the active square tag, which was
        // skipped while unauthorized.
        feedFragmentViewModel.loadSquareTabList(true, true)
        bindActiveSquareTag()
    }

    override fun onUnAuth() {
        super.onUnAuth()
        feedFragmentViewModel.loadSquareTabList(false, true)
    }

    /**
     * Reads this app's own package info with no flags; any exception is printed and gives null.
     */
    internal fun getPackageInfo(): PackageInfo? {
        return try {
            val ctx:Context = ContextProvider.getGlobalContext()
            return ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            return null;
        }
    }


}
