/*
 * Hosts an H5 web page inside a circle tab as a child fragment, and reloads it on demand or when
 * the tab becomes visible more than five minutes after the page was created. onViewCreated reads
 * the newInstance arguments. replaceFragment then builds the page URL with a height query
 * parameter and either reuses the child fragment found by tag or creates one from the H5 SDK. The
 * bridge handler lets the page read the tab bar height and send tab bar colors, which are written
 * back into the tab config's extra JSON before the view model refreshes the top tab.
 */
package com.netease.gl.compfeed.circle.fragment

import android.net.Uri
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
import com.netease.gl.compfeed.databinding.FragmentCircleVideoH5Binding
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceh5.webview.FixedTabNavigatorScreenLayout
import com.netease.gl.serviceh5.webview.IBridgeHandler
import com.netease.gl.serviceh5.webview.OverlayFixedTabNavigatorLayout
import com.netease.gl.serviceh5.webview.SquarePage
import com.netease.xcrash.Util

class CircleVideoH5Fragment : GLFragment(), IChildFragmentRefreshable {
    companion object {
        const val TAG_H5 = ""
        const val PARAMETER_HEIGHT = ""
        /**
         * Five minutes in milliseconds (5 * 60 * 1000 = 300000), compared with the time elapsed
         * since a new H5 child fragment was created.
         */
        const val REFRESH_INTERVAL = 5 * 60 * 1000
        const val IS_H5_FULL_SCREEN = ""

        fun newInstance(
            tabConfig: AppConfigEntity?,
            appConfig: AppConfigEntity?,
            squareId: String?,
            isH5FullScreen: Boolean
        ): CircleVideoH5Fragment {
            val fragment = CircleVideoH5Fragment()
            val bundle = Bundle()
            // The keys written here must match the ones read back in initExtra and
            // replaceFragment.
            bundle.putParcelable(Util.d(""), tabConfig)
            bundle.putParcelable(Util.d(""), appConfig)
            bundle.putString(Util.d(""), squareId)
            bundle.putBoolean(Util.d(""), isH5FullScreen)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mTabConfig: AppConfigEntity? = null
    private var mAppConfig: AppConfigEntity? = null
    private var mSquareId: String? = null
    /**
     * Uses the view model of the enclosing circle tab owner when one is found, so top tab
     * refreshes reach the owner's state, and otherwise falls back to a view model from
     * getViewModel; it is resolved lazily on first use.
     */
    private val mViewModel: GameDetailViewModel by lazy {
        ICircleTabOwner.findOrNull(this)?.gameDetailViewModel() ?: getViewModel(
            GameDetailViewModel::class.java
        )
    }
    private lateinit var mBinding: FragmentCircleVideoH5Binding
    /**
     * These lazy pixel sizes read context, so they must first be used while the fragment is
     * attached.
     */
    private val dp48: Int by lazy { DisplayUtil.dip2px(context, 48f) }
    private val dp44: Int by lazy { DisplayUtil.dip2px(context, 44f) }
    /**
     * -1 means no page has been created yet, so any visibility check finds the interval exceeded.
     */
    private var mLastRefreshTime: Long = -1

    /**
     * Callbacks from the web page: a height request is answered with 44 dp in pixels, and color
     * updates are passed to updateTabBar.
     */
    private val bridgeHandler = object : IBridgeHandler{
        override fun getTabBarHeight(): Int {
            return dp44
        }

        override fun setTopTabBarStyle(
            statusColor: String,
            iconColor: String,
            textColor: String,
            highlightTextColor: String
        ) {
            updateTabBar(statusColor, iconColor, textColor, highlightTextColor)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentCircleVideoH5Binding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be loaded before initViews, because the URL comes from mTabConfig.
        initExtra()
        initViews()
    }

    private fun initExtra() {
        arguments?.run {
            mTabConfig = getParcelable(Util.d(""))
            mAppConfig = getParcelable(Util.d(""))
            mSquareId = getString(Util.d(""))
        }
    }

    private fun initViews() {
        replaceFragment()
    }

    private fun replaceFragment() {
        try {
            val url = getUrl(mTabConfig?.value)
            // Full screen selects the overlay navigator layout, and otherwise the fixed screen
            // layout is used.
            val isFullScreen = arguments?.getBoolean(Util.d("")) ?: false
            // An existing tagged child is reused as is, so the timestamp is only set when a new
            // web fragment is made.
            val f: Fragment = getCacheFragment() ?: Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(
                url,
                true,
                if (isFullScreen) {
                    OverlayFixedTabNavigatorLayout()
                } else {
                    FixedTabNavigatorScreenLayout()
                },
                SquarePage()
            ).also {
                mLastRefreshTime = System.currentTimeMillis()
            }
            // The handler is attached before the transaction commits, so it is in place when the
            // page is added.
            Sdks.serviceH5Sdk.setBridgeHandler(f, bridgeHandler)
            // commitAllowingStateLoss lets the replace go through even after state is saved; any
            // exception is only printed.
            childFragmentManager.beginTransaction().replace(R.id.fl_h5_container, f, Util.d("")).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getCacheFragment(): Fragment? {
        var hybridFragment: Fragment? = null
        try {
            hybridFragment = tryGetChildFragmentManager()?.findFragmentByTag(Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hybridFragment
    }

    /**
     * Returns the input unchanged if building the URI fails. Example: a 72 px status bar plus 48
     * dp at 3x density (144 px) appends 216.
     */
    private fun getUrl(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        var h5Url = url
        try {
            val h = DisplayUtil.getStatusBarHeight(context) + dp48
            val uri = Uri.parse(url).buildUpon()
            uri.appendQueryParameter(Util.d(""), h.toString())
            h5Url = uri.toString()
        } catch (e: Exception) {
        }
        return h5Url
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes only when the tab becomes visible, and only once the interval has passed.
        if (isVisibleToUser) {
            checkAndRefresh()
        }
    }

    private fun checkAndRefresh() {
        if (System.currentTimeMillis() - mLastRefreshTime > REFRESH_INTERVAL) {
            refresh()
        }
    }

    private fun updateTabBar(
        statusColor: String?,
        iconColor: String?,
        textColor: String?,
        highlightTextColor: String?
    ){
        // Parses the tab's extra JSON, overwrites the title bar colors sent by the page, and
        // serializes the result back into mTabConfig so the top tab refresh by id can pick up the
        // new style.
        val config = JsonUtil.fromJson(
            mTabConfig?.extString,
            CircleVideoCustomConfigExt::class.java
        )
        config?.run {
            this.titleBarIconColor = iconColor
            this.titleBarTextChooseColor = highlightTextColor
            this.titleBarTextNotChooseColor = textColor
            // True only when the reported status color equals the string returned by Util.d.
            this.isStatusBarLight = statusColor == Util.d("")
        }
        mTabConfig?.run {
            extString = JsonUtil.toJsonString(config)
        }
        mViewModel.refreshTopTab(mTabConfig?.id)
    }

    override fun onStartRefresh() {
        refresh()
    }

    override fun onStopRefresh() {
        EventbusUtil.post(ChildFragmentRefreshedEvent())
    }

    /**
     * Reloads the cached child's web view when there is one, then reports completion after 300 ms
     * without waiting for the page to finish loading.
     */
    private fun refresh() {
        getCacheFragment()?.run {
            val webView = Sdks.serviceH5Sdk.getWebView(this)
            webView?.reload()
        }
        mBinding.root.postDelayed({
            onStopRefresh()
        }, 300)
    }
}
