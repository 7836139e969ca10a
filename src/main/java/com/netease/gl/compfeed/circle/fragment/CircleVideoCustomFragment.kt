/*
 * Hosts one child fragment picked by a tab type that is parsed from the tab config's extension
 * JSON, and wraps it in a padded scroll layout with a pull-to-refresh header. newInstance stores
 * the tab config, app config and square id in the arguments, and lazy properties read them back.
 * onCreateView must inflate mBinding before onViewCreated runs initViews, because initViews places
 * the child and sets padding and container visibility. The child is found again by tag through the
 * child fragment manager, and refresh calls go to it. startRefresh animates the header open, and a
 * ChildFragmentRefreshedEvent from the event bus makes stopRefresh animate it closed and clear
 * isRefreshing.
 */
package com.netease.gl.compfeed.circle.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CircleVideoCustomConfigExt
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentCircleVideoCustomBinding
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleComponentFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.FeedCommissionFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IChildFragmentRefreshable so a parent can drive refresh; each override looks up the
 * current child and forwards to it.
 */
internal class CircleVideoCustomFragment : GLFragment(), IChildFragmentRefreshable {

    /**
     * These lazy argument reads must use the same keys that newInstance writes, and each is null
     * when no arguments were set.
     */
    private val mSquareId: String? by lazy {
        arguments?.getString(Util.d(""))
    }

    private val mTabConfig: AppConfigEntity? by lazy {
        arguments?.getParcelable(Util.d(""))
    }

    private val mAppConfig: AppConfigEntity? by lazy {
        arguments?.getParcelable(Util.d(""))
    }

    /**
     * Null whenever the tab config, its extString or the parsed object is null; a null type
     * matches no branch in createFragment, so no child is added.
     */
    private val mTabType: String? by lazy {
        JsonUtil.fromJson(
            mTabConfig?.extString,
            CircleVideoCustomConfigExt::class.java
        )?.tabType
    }

    private val circleOwner by lazy {
        ICircleTabOwner.findOrNull(this)
    }

    /**
     * Prefers the view model shared by the enclosing circle owner, and falls back to this
     * fragment's own GameDetailViewModel when no owner is found.
     */
    private val viewModel by lazy {
        circleOwner?.gameDetailViewModel() ?: this.getViewModel(
            GameDetailViewModel::class.java
        )
    }

    /**
     * Set by startRefresh and cleared only when the stopRefresh animation ends, so a start that
     * arrives during a running refresh is ignored.
     */
    private var isRefreshing = false

    /**
     * Pixel sizes come from the context on first access, so they must not be read before the
     * fragment is attached.
     */
    private val mRefreshHeight by lazy { DisplayUtil.dip2px(context, 70f) }

    private val mTopPadding by lazy { DisplayUtil.dip2px(context, 48f) }

    /**
     * Inflated once in onCreateView and reused; any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentCircleVideoCustomBinding

    companion object {
        internal const val TAG_CUSTOM_FRAGMENT = ""

        internal const val TAB_TYPE_H5 = ""

        internal const val TAB_TYPE_BLOCK = ""

        internal const val TAB_TYPE_WIKI = ""

        internal const val TAB_TYPE_CUSTOM = ""

        /**
         * Values go into the arguments Bundle rather than fields, so the framework keeps them when
         * it recreates the fragment.
         */
        fun newInstance(
            tabConfig: AppConfigEntity?,
            appConfig: AppConfigEntity?,
            squareId: String?
        ): CircleVideoCustomFragment {
            return CircleVideoCustomFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(Util.d(""), tabConfig)
                    it.putParcelable(Util.d(""), appConfig)
                    it.putString(Util.d(""), squareId)
                }
            }
        }
    }

    /**
     * Uses the same tag expression as replaceFragment; returns null when there is no manager, no
     * child with that tag, or the lookup throws.
     */
    private fun getCacheFragment(tabConfig: AppConfigEntity?): Fragment? {
        return try {
            tryGetChildFragmentManager()?.findFragmentByTag(tabConfig?.id ?: Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Picks the container that setRoundClip makes visible for the same tab types, so the child
     * always lands in the shown container.
     */
    private fun getContainerViewId(): Int {
        if (mTabType == Util.d("") || mTabType == Util.d("")) {
            return R.id.fl_round_custom_container
        }
        return R.id.fl_custom_container
    }

    /**
     * Reuses a child that the child manager has already restored, for example after recreation, so
     * that no second copy is built; otherwise it builds one for the tab type.
     */
    private fun createFragment(tabConfig: AppConfigEntity?): Fragment? {
        var fragment = getCacheFragment(tabConfig)
        if (fragment == null) {
            fragment = when (mTabType) {
                Util.d("") -> {
                    // The full-screen flag passed here matches the padding choice made in
                    // setLayoutPadding, so the child and its container agree.
                    CircleVideoH5Fragment.newInstance(
                        mTabConfig,
                        mAppConfig,
                        mSquareId,
                        isH5FullScreen(mTabConfig)
                    )
                }
                Util.d("") -> {
                    FeedCommissionFragment.newInstanceWithLocation(
                        tabConfig?.value,
                        1,
                        mAppConfig,
                        tabConfig,
                        1
                    )
                }
                Util.d("") -> {
                    GameCircleWikiFragment.buildForCircleVideo(
                        mSquareId,
                        tabConfig
                    )
                }
                Util.d("") -> {
                    CircleComponentFragment.newInstance(
                        mSquareId,
                        tabConfig
                    )
                }
                else -> null
            }
        }
        return fragment
    }

    private fun initViews() {
        replaceFragment(mTabConfig)
        setLayoutPadding(mTabConfig)
        setRoundClip()
    }

    /**
     * True only when the extension parses and h5ShowFullScreen is exactly true; a null field
     * counts as false.
     */
    private fun isH5FullScreen(tabConfig: AppConfigEntity?): Boolean {
        val ext = JsonUtil.fromJson(tabConfig?.extString, CircleVideoCustomConfigExt::class.java)
        return ext != null && ext.h5ShowFullScreen == true
    }

    /**
     * commitAllowingStateLoss lets the transaction run even after state is saved; any exception is
     * printed and swallowed, which leaves the container empty instead of crashing.
     */
    private fun replaceFragment(config: AppConfigEntity?) {
        try {
            val fragment = createFragment(config) ?: return
            val tag = config?.id ?: Util.d("")
            childFragmentManager.beginTransaction()
                .replace(getContainerViewId(), fragment, tag)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The square name comes from the cache by id and may be null; pageStruc is set only when the
     * view model's squareType equals 2, and is empty otherwise.
     */
    override fun buildPageInfo(): PageViewInfo {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(mSquareId)
        var squareName = square?.name
        val param = CircleParam(Util.d(""), mSquareId, squareName)
        param.pageType = Util.d("")
        param.tabName = mTabConfig?.name ?: ""
        val isHeavyModel = viewModel.squareType == 2
        param.pageStruc = if (isHeavyModel) Util.d("") else ""
        val pageViewInfo = PageViewInfo(param)
        return pageViewInfo
    }

    /**
     * Top padding is the status bar height plus 48dp; for example, a 72px status bar at density 3
     * gives 72 + 144 = 216px.
     */
    private fun setLayoutPadding(tabConfig: AppConfigEntity?) {
        // 顶部留出状态栏和标题栏的高度
        val paddingAction = {
            val safeTop = DisplayUtil.getStatusBarHeight(context)
            val topPadding = safeTop + mTopPadding
            mBinding.scrollLayout.setPadding(0, topPadding, 0, 0)
        }
        // Only one tab type can drop the padding, and only when its extension asks for full
        // screen.
        if (mTabType != Util.d("")) {
            paddingAction()
        } else {
            if (isH5FullScreen(tabConfig)) {
                // 去掉top的padding
                mBinding.scrollLayout.setPadding(0, 0, 0, 0)
            } else {
                paddingAction()
            }

        }
    }

    /**
     * Exactly one of the two containers is visible after this call.
     */
    private fun setRoundClip() {
        val isH5 = mTabType == Util.d("")
        // 设置圆角背景
        if (isH5 || mTabType == Util.d("")) {
            mBinding.roundClipLayout.visibility = View.VISIBLE
            mBinding.flCustomContainer.visibility = View.GONE
        } else {
            mBinding.roundClipLayout.visibility = View.GONE
            mBinding.flCustomContainer.visibility = View.VISIBLE
        }
    }

    /**
     * H5 and component children refresh themselves without this header; other refreshable children
     * also get the header animation first, and non-refreshable children get nothing.
     */
    fun dispatchRefresh() {
        val fragment = getCacheFragment(mTabConfig)
        if (fragment is CircleVideoH5Fragment) {
            fragment.onStartRefresh()
        } else if (fragment is CircleComponentFragment) {
            fragment.onStartRefresh()
        } else if (fragment is IChildFragmentRefreshable) {
            startRefresh()
            fragment.onStartRefresh()
        }
    }

    /**
     * Animates the scroll layout to -mRefreshHeight (for example -210px at density 3) to show the
     * header, and sets the header status to 3.
     */
    fun startRefresh() {
        if (isRefreshing) return
        isRefreshing = true
        var anim =
            ObjectAnimator.ofInt(mBinding.scrollLayout, Util.d(""), *intArrayOf(-mRefreshHeight))
        mBinding.refreshHead.setStatus(3)
        anim.start()
    }

    /**
     * Has no guard, so it runs even when no refresh is active; the flag and the header status 0
     * are applied only after the animation returns the layout to 0.
     */
    fun stopRefresh() {
        val stopAnim = ObjectAnimator.ofInt(mBinding.scrollLayout, Util.d(""), *intArrayOf(0))
        stopAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mBinding.refreshHead.setStatus(0)
                isRefreshing = false
            }
        })
        stopAnim.start()
    }

    /**
     * Unlike dispatchRefresh, this only forwards to the child and never shows the header.
     */
    override fun onStartRefresh() {
        val fragment = getCacheFragment(mTabConfig)
        if (fragment is IChildFragmentRefreshable) fragment.onStartRefresh()
    }

    override fun onStopRefresh() {
        val fragment = getCacheFragment(mTabConfig)
        if (fragment is IChildFragmentRefreshable) fragment.onStopRefresh()

    }

    /**
     * False when there is no child or the child is not refreshable.
     */
    override fun isRefreshableStatus(): Boolean {
        val fragment = getCacheFragment(mTabConfig)
        return fragment is IChildFragmentRefreshable && fragment.isRefreshableStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the same binding when the view is recreated, so the same root view is returned.
        if (!::mBinding.isInitialized) {
            mBinding =
                FragmentCircleVideoCustomBinding.inflate(inflater, container, false)
        }
        return mBinding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so the padding is measured after the new configuration is applied; any exception
        // is ignored.
        mBinding.root.post {
            // onConfigurationChanged时需要重新设置padding
            try {
                setLayoutPadding(mTabConfig)
            } catch (e: Exception) {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration follows the view lifecycle and is undone in onDestroyView, so events are
        // handled only while mBinding has a live view.
        EventbusUtil.register(this)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    /**
     * Runs on the main thread because stopRefresh starts animators and changes views; a null event
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent?) {
        event ?: return
        stopRefresh()
    }
}
