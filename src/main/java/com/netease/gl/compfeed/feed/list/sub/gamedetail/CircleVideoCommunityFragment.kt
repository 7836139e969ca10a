/*
 * Hosts a CommunityFragment as a child inside its own layout and passes refresh requests and
 * visibility down to that child's current page. The square id and tab config are stored by
 * instance() into the arguments and read lazily on first use. onCreate registers with the event
 * bus and onDestroy unregisters. onCreateView inflates the binding and pads the root.
 * onViewCreated then places or reuses the child under a tag, and every later lookup finds the
 * child by that tag.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.fragment.CircleParam
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleCommunityBinding
import com.netease.gl.compfeed.feed.event.ShowCpsViewEvent
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleHomePageFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleVideoCommunityFragment : GLFragment(), IChildFragmentRefreshable {

    private lateinit var mBinding: FragmentCircleCommunityBinding
    /**
     * Each lazy is computed once on first access, so arguments read after that point are not seen
     * again.
     */
    private val mSquareIdLazy: Lazy<String?> = lazy { fragmentSquareId() }
    private val mTabConfigLazy: Lazy<AppConfigEntity?> = lazy { fragmentTabConfig() }
    /**
     * Cached after the first call, so later padding updates reuse the first computed pixel value.
     */
    private val dp48Lazy: Lazy<Int> = lazy { fragmentDp48() }

    private fun fragmentSquareId(): String? {
        return arguments?.getString(Util.d(""))
    }

    private fun fragmentTabConfig(): AppConfigEntity? {
        return arguments?.getParcelable(Util.d(""))
    }

    private fun fragmentDp48(): Int {
        return DisplayUtil.dip2px(context, 48F)
    }

    /**
     * The square lookup and fromPage are always evaluated, but they only matter when no tagged
     * child exists yet, since an existing child is returned as is.
     */
    private fun createCommunityFragment(): CommunityFragment {
        val appConfig = Sdks.serviceFeedSdk.squareCache().getSquare(getMSquareId())
        val fromPage = if (appConfig?.type == Util.d("")) Util.d("") else Util.d("")
        return getCommunityFragment() ?: CommunityFragment.newInstance(getMSquareId(), fromPage)
    }

    /**
     * Yields null when there is no child manager, when nothing carries the tag, when the tagged
     * fragment is another type, or when the lookup throws.
     */
    private fun getCommunityFragment(): CommunityFragment? {
        return try {
            tryGetChildFragmentManager()?.findFragmentByTag(Util.d("")) as? CommunityFragment
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getDp48(): Int {
        return dp48Lazy.value
    }

    private fun getMSquareId(): String? {
        return mSquareIdLazy.value
    }

    private fun getMTabConfig(): AppConfigEntity? {
        return mTabConfigLazy.value
    }

    private fun replaceFragment() {
        try {
            val fragment = createCommunityFragment()
            tryGetChildFragmentManager()?.let {
                // The tag used here is the one getCommunityFragment searches for, so later refresh
                // and CPS checks reach this child; commitAllowingStateLoss does not throw after
                // state has been saved.
                it.beginTransaction().replace(R.id.community_fragment, fragment, Util.d("")).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example: a 72px status bar plus 48dp at density 3 (144px) gives 216px of top padding.
     */
    private fun setLayoutPadding() {
        val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
        val dp48 = getDp48()
        mBinding.rlRoot.setPadding(0, statusBarHeight + dp48, 0, 0)
    }

    /***********************************
     * Override
     ***********************************/

    override fun buildPageInfo(): PageViewInfo {
        // With no cached square, the name is null and homeFeedMode falls back to an empty string.
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(getMSquareId())
        val param = CircleParam(Util.d(""), getMSquareId(), square?.name)
        param.pageType = Util.d("")
        param.tabName = getMTabConfig()?.name ?: ""
        param.homeFeedMode = square?.ext?.homeFeedMode?.toString() ?: ""
        param.recommendStreamStyle = FeedDualColumnHelper.getRecommendStyle(getMSquareId())
        return PageViewInfo(param)
    }

    /**
     * A home page lets CommunityFragment drive its own refresh; any other refreshable page starts
     * first, then the parent refresh starts; any other page gets nothing.
     */
    fun dispatchRefresh() {
        val communityFragment = getCommunityFragment()
        val currentFragment = communityFragment?.currentFragment
        if (currentFragment is GameCircleHomePageFragment) {
            communityFragment?.dispatchRefresh()
        } else if (currentFragment is IChildFragmentRefreshable) {
            currentFragment.onStartRefresh()
            communityFragment?.startRefresh()
        }
    }

    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        if (isVisibleToUser) {
            // Posted on each change to visible, so the CPS button tracks whichever child page is
            // current at that moment.
            EventbusUtil.post(ShowCpsViewEvent(needShowCpsButton()))
        }
    }

    /**
     * False when there is no child, no current page, or the page does not implement
     * IChildFragmentRefreshable.
     */
    override fun isRefreshableStatus(): Boolean {
        val currentFragment = getCommunityFragment()?.currentFragment
        val resumeRefreshFragment = currentFragment as? IChildFragmentRefreshable
        return resumeRefreshFragment != null && resumeRefreshFragment.isRefreshableStatus()
    }

    fun needShowCpsButton(): Boolean {
        val currentFragment = getCommunityFragment()?.currentFragment
        // True before any page is current, including when the child is absent.
        return currentFragment == null || currentFragment is GameCircleHomePageFragment
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Padding is recomputed later through the root's message queue rather than inside this
        // callback.
        mBinding.root.post {
            setLayoutPadding()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        // Must stay paired with the unregister in onDestroy.
        EventbusUtil.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding outlives view recreation, so the same root is returned and padding is set
        // here only on first inflation.
        if (::mBinding.isInitialized.not()) {
            mBinding = FragmentCircleCommunityBinding.inflate(inflater, container, false)
            setLayoutPadding()
        }
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Any ChildFragmentRefreshedEvent stops the child's refresh on the main thread; a null event
     * is accepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent?) {
        getCommunityFragment()?.stopRefresh()
    }

    override fun onStartRefresh() {
        // Incoming refresh requests are routed through dispatchRefresh; onStopRefresh does
        // nothing.
        dispatchRefresh()
    }

    override fun onStopRefresh() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child goes in only after the view exists, because its container is part of the
        // inflated layout.
        replaceFragment()
    }

    companion object {

        private const val EXTRA_SQUARE_ID = ""

        const val TAG_COMMUNITY_FRAGMENT = ""

        /**
         * Either value may be null; the lazy getters then yield null.
         */
        fun instance(tabConfig: AppConfigEntity?, squareId: String?): CircleVideoCommunityFragment {
            val fragment = CircleVideoCommunityFragment()
            val args = Bundle()
            args.putParcelable(Util.d(""), tabConfig)
            args.putString(Util.d(""), squareId)
            fragment.arguments = args
            return fragment
        }
    }

}
