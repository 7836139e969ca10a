/*
 * Shows a web page for one tab by nesting a web view fragment inside this fragment's container.
 * newInstance stores the tab's url, id and name in arguments, and lazy properties read them back
 * on first use. onViewCreated gets a new web fragment from Sdks.serviceH5Sdk, attaches
 * bridgeHandler and swaps it into the container. Through the handler, the page sends its tab-bar
 * colours, which go to the parent GameFragment keyed by this tab's id, and it queries the bar
 * height, which is a constant 44dp.
 */
package com.netease.gl.compfeed.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.GameTabEntity
import com.netease.gl.serviceh5.webview.FixedTabNavigatorScreenLayout
import com.netease.gl.serviceh5.webview.GameDiscoveryPage
import com.netease.gl.serviceh5.webview.IBridgeHandler
import com.netease.xcrash.Util

class GameH5ContainerFragment : GLFragment() {
    /**
     * Lazy, so context is read on first use and not at construction, and the dp value is scaled to
     * pixels for the screen density.
     */
    private val dp44: Int by lazy {
        DisplayUtil.dip2px(context, 44f)
    }

    /**
     * Read from the arguments bundle built by newInstance; null if there are no arguments or the
     * key is absent.
     */
    private val tabId: String? by lazy {
        arguments?.getString(Util.d(""))
    }

    private val tabName: String? by lazy {
        arguments?.getString(Util.d(""))
    }

    private val url: String? by lazy {
        arguments?.getString(Util.d(""))
    }

    private val bridgeHandler = object : IBridgeHandler {
        override fun setTopTabBarStyle(theme: String, iconcolor: String, tabcolor: String, activecolor: String) {
            // tabcolor becomes textColor and activecolor becomes highlightTextColor;
            // statusBarLight is true only when theme equals one specific value.
            val style = GameTabConfigExt().apply {
                this.iconColor = iconcolor
                this.textColor = tabcolor
                this.highlightTextColor = activecolor
                this.statusBarLight = (theme == Util.d(""))
            }
            (parentFragment as? GameFragment)?.saveTabConfigExt(tabId, style)
        }

        override fun getTabBarHeight(): Int {
            return dp44
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        val param = GameFragmentPageParam(Util.d("")).apply {
            pageType = Util.d("")
            // The qualified this is needed because the param object has its own tabName inside
            // apply.
            tabName = this@GameH5ContainerFragment.tabName
        }
        return PageViewInfo(param)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_game_h5_tab_layout, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new web fragment is built each time the view is created, and url may be null.
        val glWebViewFragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(
            url,
            true,
            FixedTabNavigatorScreenLayout(),
            GameDiscoveryPage()
        )
        Sdks.serviceH5Sdk.setBridgeHandler(glWebViewFragment, bridgeHandler)
        val transaction = childFragmentManager.beginTransaction()
        // replace removes any fragment already in the container, so a recreated view ends up
        // holding only one web fragment.
        transaction.replace(R.id.fl_h5_container, glWebViewFragment, Util.d(""))
        // This commit still runs after state has been saved, but the change can then be lost if
        // the state is restored.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        /**
         * A null tabConfig stores null for all three values, so the page then loads with a null
         * url.
         */
        fun newInstance(tabConfig: GameTabEntity?): GameH5ContainerFragment {
            return GameH5ContainerFragment().apply {
                val b = Bundle()
                b.putString(Util.d(""), tabConfig?.url)
                b.putString(Util.d(""), tabConfig?.id)
                b.putString(Util.d(""), tabConfig?.name)
                arguments = b
            }
        }
    }
}
