/*
 * Maps five home tab ids ("square", "discovery", "game", "channel", "mine") to three things: their
 * bottom-tab text styles, the fragment that hosts each tab, and, in reverse, from a fragment back
 * to its id. getHomeTabId and createTabFragment cover the same five ids, so the two lookups have
 * to stay in step. buildTabStyle takes tab text from server config. getTabStyleConfig builds the
 * built-in style set. Both key their HomeTabStateParam entries by the states 0, 1 and 2.
 */
package com.netease.gl.ui.tab

import com.google.gson.JsonParser
import com.netease.gl.R
import com.netease.gl.app.AppServiceLocator
import com.netease.gl.compfeed.comic.fragment.ComicFragment
import com.netease.gl.compfeed.feed.FeedFragment
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity

object HomeTabHelper {

    @JvmStatic
    fun buildTabStyle(homeTabId: String, config: AppConfigEntity): Pair<String, HashMap<Int, HomeTabStateParam>> {
        val tabTextStyles = HashMap<Int, HomeTabStateParam>()
        if (!config.extString.isNullOrBlank()) {
            // 从配置 ext 中读取 text 字段作为 Tab 文案
            val ele = JsonParser.parseString(config.extString)
            // A JSON array or primitive at the top level yields no prop, so the map stays empty.
            val prop = if (ele.isJsonObject) ele.asJsonObject["text"] else null
            if (prop != null && prop.isJsonPrimitive && prop.asJsonPrimitive.isString) {
                if (prop.asString.isNotBlank()) {
                    // The same text goes into all three states, with the colors and size left at
                    // 0.
                    listOf(0, 1, 2).forEach {
                        tabTextStyles[it] = HomeTabStateParam(prop.asString, 0, 0, 0f)
                    }
                }
            }
        }
        return Pair(homeTabId, tabTextStyles)
    }

    @JvmStatic
    fun getTabStyleConfig(homeTabId: String): HomeNavTab? = when (homeTabId) {
        "square" -> {
            HomeNavTab("square").apply {
                setStateParam(0, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_feed), R.color.gl_color_text_283248_alpha_50, R.color.white_alpha_40, 16f))
                setStateParam(1, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_feed), R.color.gl_color_text_17171B, R.color.white, 18f))
                setStateParam(2, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_feed), R.color.gl_color_text_17171B, R.color.white_alpha_40, 16f))
            }
        }
        "discovery" -> {
            HomeNavTab("discovery").apply {
                setStateParam(0, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.home_tab_capsule_video_title), R.color.gl_color_text_283248_alpha_50, R.color.white_alpha_40, 16f))
                setStateParam(1, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.home_tab_capsule_video_title), R.color.gl_color_text_17171B, R.color.white, 18f))
                setStateParam(2, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.home_tab_capsule_video_title), R.color.gl_color_text_17171B, R.color.white_alpha_40, 16f))
            }
        }
        "game" -> {
            HomeNavTab("game").apply {
                setStateParam(0, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_game), R.color.gl_color_text_283248_alpha_50, R.color.white_alpha_40, 16f))
                setStateParam(1, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_game), R.color.gl_color_text_17171B, R.color.white, 18f))
                setStateParam(2, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_game), R.color.gl_color_text_17171B, R.color.white_alpha_40, 16f))
            }
        }
        "mine" -> {
            HomeNavTab("mine").apply {
                setStateParam(0, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_me), R.color.gl_color_text_283248_alpha_50, R.color.white_alpha_40, 16f))
                setStateParam(1, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_me), R.color.gl_color_text_17171B, R.color.white, 18f))
                setStateParam(2, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_me), R.color.gl_color_text_17171B, R.color.white_alpha_40, 16f))
            }
        }
        "channel" -> {
            HomeNavTab("channel").apply {
                // Minor mode
                if (MinorHelper.isMinorMode()) {
                    setStateParam(0, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_msg), R.color.gl_color_text_283248_alpha_50, R.color.white_alpha_40, 16f))
                    setStateParam(1, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_msg), R.color.gl_color_text_17171B, R.color.white, 18f))
                    setStateParam(2, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_msg), R.color.gl_color_text_17171B, R.color.white_alpha_40, 16f))
                } else {
                    // Normal mode
                    setStateParam(0, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_msg), R.color.gl_color_text_283248_alpha_50, R.color.white_alpha_40, 16f))
                    setStateParam(1, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_msg), R.color.gl_color_text_17171B, R.color.white, 18f))
                    setStateParam(2, HomeTabStateParam(AppContextHolder.getContext().getString(R.string.title_msg), R.color.gl_color_text_17171B, R.color.white_alpha_40, 16f))
                }
            }
        }
        else -> null
    }

    @JvmStatic
    fun getHomeTabId(fragment: GLFragment): String? = when (fragment) {
        is FeedFragment -> "square"
        is ComicFragment -> "discovery"
        else -> when {
            AppServiceLocator.channelService().isHomeFragment(fragment) -> "channel"
            AppServiceLocator.gameService().isGameFragment(fragment) -> "game"
            fragment is SelfFragment -> "mine"
            else -> null
        }
    }

    @JvmStatic
    fun createTabFragment(homeTabId: String?): GLFragment? = try {
        when (homeTabId) {
            "square" -> FeedFragment.newInstance2()
            "discovery" -> ComicFragment.newInstance()
            "game" -> AppServiceLocator.gameService().createGameFragment() as GLFragment
            "channel" -> AppServiceLocator.channelService().homeFragment()?.newInstance() as GLFragment?
            "mine" -> SelfFragment.newInstance()
            else -> null
        }
    } catch (e: InstantiationException) {
        e.printStackTrace()
        null
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
        null
    }
}
