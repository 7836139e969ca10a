/*
 * Hosts a web page as one tab of a game screen and wires its bridge back to the parent game
 * fragment. newInstance stores the tab's url, id, name and version flag in the arguments, and lazy
 * properties read them back on first use. onCreateView picks a layout by the version flag, then
 * onViewCreated gets a web view fragment from the H5 SDK, attaches bridgeHandler and places it in
 * fl_h5_container. Through the bridge, the page asks for the tab bar height and sends top tab bar
 * colors, which are saved on the parent under this tab's id.
 */
package com.netease.gl.compfeed.game.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.GameTabEntity
import com.netease.gl.serviceh5.webview.FixedTabNavigatorScreenLayout
import com.netease.gl.serviceh5.webview.GameDiscoveryPage
import com.netease.gl.serviceh5.webview.IBridgeHandler
import com.netease.xcrash.Util

class GameH5ContainerFragment : GLFragment() {
    companion object {
        private const val ARG_IS_GAME_TAB_V2 = ""

        fun newInstance(
            tabConfig: GameTabEntity?,
            isGameTabV2: Boolean = false
        ): GameH5ContainerFragment {
            return GameH5ContainerFragment().apply {
                arguments = Bundle().apply {
                    // A null tabConfig stores null url, id and name, so the lazy properties later
                    // yield null.
                    putString(Util.d(""), tabConfig?.url)
                    putString(Util.d(""), tabConfig?.id)
                    putString(Util.d(""), tabConfig?.name)
                    putBoolean(Util.d(""), isGameTabV2)
                }
            }
        }

    }

    /**
     * Reads tabName and isGameTabV2, which come from the arguments, so it must run after
     * newInstance has set them.
     */
    override fun buildPageInfo(): PageViewInfo {
        val pageParam = GameFragmentPageParam(Util.d("")).apply {
            pageType = Util.d("")
            setTabName(tabName)
            if (isGameTabV2) {
                setVersionInfo(Util.d(""))
            }
        }
        return PageViewInfo(pageParam)
    }

    private val tabName by lazy {
        arguments?.getString(Util.d(""))
    }

    private val tabId by lazy {
        arguments?.getString(Util.d(""))
    }

    private val url by lazy {
        arguments?.getString(Util.d(""))
    }

    private val isGameTabV2 by lazy {
        // With no arguments the flag falls back to false through the elvis.
        arguments?.getBoolean(Util.d(""), false) ?: false
    }

    /**
     * Converted once, on first access, using the context at that moment.
     */
    private val dp44 by lazy {
        DisplayUtil.dip2px(context, 44f)
    }

    private val bridgeHandler = object : IBridgeHandler {
        override fun getTabBarHeight(): Int {
            // The V2 layout reports no tab bar height; the other layout reports 44dp in pixels.
            return if (!isGameTabV2) {
                dp44
            } else {
                0
            }
        }

        override fun setTopTabBarStyle(statusColor: String, iconColor: String, textColor: String, highlightTextColor: String) {
            val config = GameTabConfigExt().apply {
                setIconColor(iconColor)
                setTextColor(textColor)
                setHighlightTextColor(highlightTextColor)
                // The status bar is marked light only when statusColor equals this literal.
                setStatusBarLight(statusColor == Util.d(""))
            }
            val parentFragment = parentFragment
            // Under any other parent type the style is dropped without effect.
            if (parentFragment is GameFragment) {
                parentFragment.saveTabConfigExt(tabId, config)
            } else if (parentFragment is GameFragmentV2) {
                parentFragment.saveTabConfigExt(tabId, config)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = if (!isGameTabV2) R.layout.fragment_game_h5_tab_layout else R.layout.fragment_game_h5_tab_layout_v2
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(
            url,
            true,
            FixedTabNavigatorScreenLayout(),
            GameDiscoveryPage(),
        )
        // The handler is attached before the fragment is committed into the container.
        Sdks.serviceH5Sdk.setBridgeHandler(fragment, bridgeHandler)
        // replace swaps out any earlier page in the container; commitAllowingStateLoss lets the
        // commit go through even after state is saved, at the cost of the transaction possibly not
        // being restored.
        childFragmentManager.beginTransaction().let {
            it.replace(R.id.fl_h5_container, fragment, Util.d(""))
            it.commitAllowingStateLoss()
        }
    }
}
