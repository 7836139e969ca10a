/*
 * Builds the home navigation bar's per-tab display settings and the fragment for each tab, keyed
 * by tab id strings that the code compares against values returned by Util.d. generateHomeTab
 * gives a HomeNavTab three HomeTabStateParam entries at indices 0, 1 and 2, each holding a title
 * string, two color resources and a text size. createParamMapFromConfig builds a two-entry map of
 * the same shape from a config's JSON extension string. getFragmentHomeTabId maps a fragment to a
 * tab id, and newHomeTabFragmentInstance maps a tab id to a new fragment.
 */
package com.netease.gl.ui.tab

import androidx.annotation.WorkerThread

import com.google.gson.JsonParser
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.comic.fragment.ComicFragment
import com.netease.gl.compfeed.feed.FeedFragment
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.sdk.base.event.tab.HomeTabId
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

object HomeTabDataFactory {
    /**
     * Builds state params for one tab from server config; marked for a worker thread because it
     * parses JSON synchronously.
     */
    @JvmStatic
    @WorkerThread
    fun createParamMapFromConfig(@HomeTabId homeTabId: String, config: AppConfigEntity): Pair<String, HashMap<Int, HomeTabStateParam>> {
        val paramMap = HashMap<Int, HomeTabStateParam>()

        // A non-null extString that is not a JSON object makes asJsonObject throw, and malformed
        // JSON makes the Gson parse throw; neither is caught here, so the caller must handle them.
        val ext = JsonParser.parseString(config.extString)?.asJsonObject
        ext?.get(Util.d(""))?.asString
        // A missing key gives null, and that null is passed on unchanged as the first
        // HomeTabStateParam argument, the slot where generateHomeTab puts the tab title.
        val defaultColor = ext?.get(Util.d(""))?.asString
        ext?.get(Util.d(""))?.asString
        ext?.get(Util.d(""))?.asString

        // Index 0 uses the 50%-alpha text color, the 40%-alpha white and a 16f size, the same
        // values as index 0 in generateHomeTab.
        paramMap[0] = HomeTabStateParam(
            defaultColor,
            R.color.gl_color_text_283248_alpha_50,
            R.color.white_alpha_40,
            16f
        )

        // Index 1 uses the full text color, plain white and the larger 18f size; unlike
        // generateHomeTab, this map has no index 2 entry.
        paramMap[1] = HomeTabStateParam(
            defaultColor,
            R.color.gl_color_text_17171B,
            R.color.white,
            18f
        )

        // The tab id is returned with the map so the caller can match the params to its tab, for
        // example when results come back from several background calls.
        return Pair(homeTabId, paramMap)
    }

    /**
     * Returns a fully configured HomeNavTab for a known tab id, or null for any id that matches no
     * branch.
     */
    @JvmStatic
    fun generateHomeTab(@HomeTabId homeTabId: String): HomeNavTab? {
        // Kotlin checks the branches top to bottom and runs only the first one whose Util.d value
        // equals homeTabId, so branch order decides the result if two keys are equal.
        return when (homeTabId) {
            Util.d("") -> {
                val tab = HomeNavTab(homeTabId)
                // Each tab gets three states that share a title; for the feed tab, state 0 is 16f
                // with the 50%-alpha text color, state 1 is 18f with full color and white, and
                // state 2 is 16f with full color.
                tab.setStateParam(
                    0, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_feed),
                        R.color.gl_color_text_283248_alpha_50,
                        R.color.white_alpha_40,
                        16f
                    )
                )
                tab.setStateParam(
                    1, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_feed),
                        R.color.gl_color_text_17171B,
                        R.color.white,
                        18f
                    )
                )
                // State 2 mixes state 1's text color with state 0's 40%-alpha white and 16f size.
                tab.setStateParam(
                    2, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_feed),
                        R.color.gl_color_text_17171B,
                        R.color.white_alpha_40,
                        16f
                    )
                )
                tab
            }

            Util.d("") -> {
                val tab = HomeNavTab(homeTabId)
                // Minor mode is read once, when the tab is created, so a later change in mode only
                // takes effect if the tab is generated again.
                if (MinorHelper.isMinorMode()) {
                    tab.setStateParam(
                        0, HomeTabStateParam(
                            AppProfile.getContext().getString(R.string.title_msg),
                            R.color.gl_color_text_283248_alpha_50,
                            R.color.white_alpha_40,
                            16f
                        )
                    )
                    tab.setStateParam(
                        1, HomeTabStateParam(
                            AppProfile.getContext().getString(R.string.title_msg),
                            R.color.gl_color_text_17171B,
                            R.color.white,
                            18f
                        )
                    )
                    tab.setStateParam(
                        2, HomeTabStateParam(
                            AppProfile.getContext().getString(R.string.title_msg),
                            R.color.gl_color_text_17171B,
                            R.color.white_alpha_40,
                            16f
                        )
                    )
                } else {
                    tab.setStateParam(
                        0, HomeTabStateParam(
                            AppProfile.getContext().getString(R.string.title_msg),
                            R.color.gl_color_text_283248_alpha_50,
                            R.color.white_alpha_40,
                            16f
                        )
                    )
                    tab.setStateParam(
                        1, HomeTabStateParam(
                            AppProfile.getContext().getString(R.string.title_msg),
                            R.color.gl_color_text_17171B,
                            R.color.white,
                            18f
                        )
                    )
                    tab.setStateParam(
                        2, HomeTabStateParam(
                            AppProfile.getContext().getString(R.string.title_msg),
                            R.color.gl_color_text_17171B,
                            R.color.white_alpha_40,
                            16f
                        )
                    )
                }

                tab
            }

            // Same three-state pattern as the feed tab, titled with R.string.title_me.
            Util.d("") -> {
                val tab = HomeNavTab(homeTabId)
                tab.setStateParam(
                    0, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_me),
                        R.color.gl_color_text_283248_alpha_50,
                        R.color.white_alpha_40,
                        16f
                    )
                )
                tab.setStateParam(
                    1, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_me),
                        R.color.gl_color_text_17171B,
                        R.color.white,
                        18f
                    )
                )
                tab.setStateParam(
                    2, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_me),
                        R.color.gl_color_text_17171B,
                        R.color.white_alpha_40,
                        16f
                    )
                )
                tab
            }

            // Same three-state pattern, titled with R.string.title_discovery.
            Util.d("") -> {
                val tab = HomeNavTab(homeTabId)
                tab.setStateParam(
                    0, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_discovery),
                        R.color.gl_color_text_283248_alpha_50,
                        R.color.white_alpha_40,
                        16f
                    )
                )
                tab.setStateParam(
                    1, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_discovery),
                        R.color.gl_color_text_17171B,
                        R.color.white,
                        18f
                    )
                )
                tab.setStateParam(
                    2, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_discovery),
                        R.color.gl_color_text_17171B,
                        R.color.white_alpha_40,
                        16f
                    )
                )
                tab
            }

            // Same three-state pattern, titled with R.string.title_game.
            Util.d("") -> {
                val tab = HomeNavTab(homeTabId)
                tab.setStateParam(
                    0, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_game),
                        R.color.gl_color_text_283248_alpha_50,
                        R.color.white_alpha_40,
                        16f
                    )
                )
                tab.setStateParam(
                    1, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_game),
                        R.color.gl_color_text_17171B,
                        R.color.white,
                        18f
                    )
                )
                tab.setStateParam(
                    2, HomeTabStateParam(
                        AppProfile.getContext().getString(R.string.title_game),
                        R.color.gl_color_text_17171B,
                        R.color.white_alpha_40,
                        16f
                    )
                )
                tab
            }

            else -> null
        }
    }

    /**
     * Finds the tab id for a fragment that is already shown, or returns null when the fragment
     * belongs to no home tab.
     */
    @JvmStatic
    @HomeTabId
    fun getFragmentHomeTabId(fragment: GLFragment): String? {
        // FeedFragment and ComicFragment are matched by type before any SDK is asked, so a
        // fragment of those types never reaches the SDK checks.
        return when (fragment) {
            is FeedFragment -> Util.d("")
            is ComicFragment -> Util.d("")
            else -> {
                // The IM SDK is asked before the game SDK, so if both claimed the same fragment it
                // would get the IM tab's id.
                if (Sdks.serviceImSdk.isHomeFragment(fragment)) {
                    return Util.d("")
                }
                if (Sdks.compfeedGameSdk.isGameFragment(fragment)) {
                    return Util.d("")
                }
                if (fragment is SelfFragment) {
                    return Util.d("")
                }
                // Any other fragment, including a subclass the SDKs do not recognize, yields null.
                return null
            }
        }
    }

    /**
     * Creates a new fragment for a tab id; a null or unknown id falls through to else and returns
     * null.
     */
    @JvmStatic
    fun newHomeTabFragmentInstance(@HomeTabId homeTabId: String?): GLFragment? {
        try {
            return when (homeTabId) {
                Util.d("") -> FeedFragment.newInstance2()
                Util.d("") -> ComicFragment.newInstance()
                // The game SDK's result is cast to GLFragment with a non-null cast, so this branch
                // never returns null.
                Util.d("") -> Sdks.compfeedGameSdk.createGameFragment() as GLFragment
                Util.d("") -> SelfFragment.newInstance()
                // If homeFragment() returns null, the safe call gives null and the nullable cast
                // passes it through as null.
                Util.d("") -> Sdks.serviceImSdk.homeFragment()?.newInstance() as GLFragment?
                else -> null
            }
        } catch (e: InstantiationException) {
            // Instantiation failures are printed rather than thrown, so callers see only a null
            // return.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Reached only after one of the two caught exceptions, since every branch of the when
        // returns directly.
        return null
    }
}
