/*
 * Connects tab ids to tab definitions and to fragments. acquireCbgTab builds a new tab with fixed
 * state params for two known ids on every call. It looks up any other id in a map that only
 * addCbgDynamicTab fills, so a dynamic tab must be added before it can be acquired.
 * findCbgTabIdFromFragment maps a fragment's class back to its tab id, and newCbgTabFragment
 * creates the fragment for an id.
 */
package com.netease.gl.compfeed.cbg.tab

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.fragment.CbgHomeFragment
import com.netease.gl.compfeed.cbg.fragment.CbgVideoStreamFragment
import com.netease.gl.compfeed.cbg.fragment.CbgWebServiceFragment
import com.netease.gl.compfeed.cbg.fragment.NewCbgMessageFragment
import com.netease.gl.compfeed.event.tab.CbgTabId
import com.netease.xcrash.Util

import java.util.concurrent.ConcurrentHashMap

object CbgTabDataFactory {
    /**
     * Tabs registered at run time, keyed by tab id; ConcurrentHashMap lets registration and lookup
     * run on different threads.
     */
    private val cbgDynamicTabMap = ConcurrentHashMap<String, CbgTab>()
    /**
     * A null or blank id returns null without consulting the map.
     */
    fun acquireCbgTab(@CbgTabId cbgTabId: String?): CbgTab? {
        return if (cbgTabId.isNullOrBlank()) {
            null
        } else {
            // The first fixed id gets a new tab with default, selected and selected-refresh
            // states; refresh keeps the selected color but uses a refresh icon.
            if (cbgTabId == Util.d("")) {
                CbgTab(Util.d("")).apply {
                    //默认状态
                    setStateParams(
                        CbgTabState.DEFAULT,
                        CbgTabStateParams(
                            title = Util.d(""),
                            titleColorRes = R.color.color_cccccc,
                            iconRes = R.drawable.ic_cbg_tab_home
                        )
                    )

                    //选中状态
                    setStateParams(
                        CbgTabState.SELECTED,
                        CbgTabStateParams(
                            title = Util.d(""),
                            titleColorRes = R.color.color_FA4A4A,
                            iconRes = R.drawable.ic_cbg_tab_home
                        )
                    )

                    //刷新状态
                    setStateParams(
                        CbgTabState.SELECTED_REFRESH,
                        CbgTabStateParams(
                            title = Util.d(""),
                            titleColorRes = R.color.color_FA4A4A,
                            iconRes = R.drawable.ic_cbg_tab_refresh
                        )
                    )

                }
            } else if (cbgTabId == Util.d("")) {
                // The second fixed id defines only default and selected states, and its selected
                // state has its own icon.
                CbgTab(Util.d("")).apply {
                    setStateParams(
                        CbgTabState.DEFAULT,
                        CbgTabStateParams(
                            title = Util.d(""),
                            titleColorRes = R.color.color_cccccc,
                            iconRes = R.drawable.ic_cbg_tab_msg
                        )
                    )

                    setStateParams(
                        CbgTabState.SELECTED,
                        CbgTabStateParams(
                            title = Util.d(""),
                            titleColorRes = R.color.color_FA4A4A,
                            iconRes = R.drawable.ic_cbg_tab_msg_selected
                        )
                    )
                }
            } else {
                // Any other id comes from the dynamic map and yields null when no tab was added
                // under it.
                cbgDynamicTabMap[cbgTabId]
            }
        }
    }

    /**
     * Null tabs are ignored; a tab whose id is already in the map replaces the earlier entry.
     */
    fun addCbgDynamicTab(tab: CbgTab?) {
        if (tab != null) {
            cbgDynamicTabMap[tab.id] = tab
        }
    }

    /**
     * Returns the tab id for the fragment's class, or an empty string for null or any unlisted
     * type; branches use is-checks in order, so subclasses match too.
     */
    fun findCbgTabIdFromFragment(fragment: Fragment?): String {
        return if (fragment != null) {
            when (fragment) {
                is CbgHomeFragment -> {
                    Util.d("")
                }

                is CbgWebServiceFragment -> {
                    Util.d("")
                }

                is NewCbgMessageFragment -> {
                    Util.d("")
                }

                is CbgVideoStreamFragment -> {
                    Util.d("")
                }

                else -> {
                    ""
                }
            }
        } else {
            ""
        }
    }

    /**
     * Creates the fragment for a tab id; only the home fragment receives subTab.
     */
    fun newCbgTabFragment(@CbgTabId cbgTabId: String, subTab: String? = null): Fragment {
        return when (cbgTabId) {
            Util.d("") -> {
                CbgHomeFragment(subTab)
            }

            Util.d("") -> {
                CbgWebServiceFragment()
            }

            Util.d("") -> {
                NewCbgMessageFragment()
            }

            Util.d("") -> {
                CbgVideoStreamFragment()
            }

            else -> {
                // An unknown id yields a plain empty Fragment rather than an exception.
                Fragment()
            }
        }
    }
}
