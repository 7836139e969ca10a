/*
 * Maps tab ids to tab definitions and to fragments. Two ids get tab definitions built fresh on
 * each call, with per-state titles, colors and icons. Any other id is looked up in a thread-safe
 * map filled by addCbgDynamicTab, so a dynamic tab must be added before it can be acquired.
 * newCbgTabFragment creates the fragment for an id, and findCbgTabIdFromFragment maps a fragment
 * back to its id by type.
 */
package com.netease.gl.compfeed.cbg.zone.tab

import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.sdk.CbgRouter
import com.netease.gl.compfeed.cbg.sdk.CbgTab
import com.netease.gl.compfeed.cbg.sdk.CbgTabState
import com.netease.gl.compfeed.cbg.sdk.CbgTabStateParams
import com.netease.gl.compfeed.cbg.zone.fragment.CbgHomeFragment
import com.netease.gl.compfeed.cbg.zone.fragment.CbgVideoStreamFragment
import com.netease.gl.compfeed.cbg.zone.fragment.CbgWebServiceFragment
import com.netease.gl.compfeed.event.tab.CbgTabId
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

object CbgTabDataFactory {

    /**
     * Dynamic tabs keyed by id; adding a tab with an existing id replaces the earlier one.
     */
    private val cbgDynamicTabMap = ConcurrentHashMap<String, CbgTab>()

    /**
     * Null or blank ids give null. Branches are checked in order, so a built-in id never reaches
     * the dynamic map, even if a tab with that id was added there.
     */
    fun acquireCbgTab(@CbgTabId cbgTabId: String?): CbgTab? {
        return when {
            cbgTabId.isNullOrBlank() -> null
            cbgTabId == Util.d("") -> {
                // A new instance on each call; this tab also has a SELECTED_REFRESH state that
                // shows the refresh icon in the selected color.
                CbgTab(Util.d("")).apply {
                    setStateParams(CbgTabState.DEFAULT, CbgTabStateParams(Util.d(""), R.color.color_cccccc, R.drawable.ic_cbg_tab_home))
                    setStateParams(CbgTabState.SELECTED, CbgTabStateParams(Util.d(""), R.color.gl_color_text_FA4A4A, R.drawable.ic_cbg_tab_home))
                    setStateParams(CbgTabState.SELECTED_REFRESH, CbgTabStateParams(Util.d(""), R.color.gl_color_text_FA4A4A, R.drawable.ic_cbg_tab_refresh))
                }
            }

            // This tab defines only DEFAULT and SELECTED states and uses a separate icon when
            // selected.
            cbgTabId == Util.d("") -> {
                CbgTab(Util.d("")).apply {
                    setStateParams(CbgTabState.DEFAULT, CbgTabStateParams(Util.d(""), R.color.color_cccccc, R.drawable.ic_cbg_tab_msg))
                    setStateParams(CbgTabState.SELECTED, CbgTabStateParams(Util.d(""), R.color.gl_color_text_FA4A4A, R.drawable.ic_cbg_tab_msg_selected))
                }
            }

            else -> {
                cbgDynamicTabMap[cbgTabId]
            }
        }
    }

    /**
     * Null tabs are ignored.
     */
    fun addCbgDynamicTab(cbgTab: CbgTab?) {
        if (cbgTab != null) {
            cbgDynamicTabMap[cbgTab.id] = cbgTab
        }
    }

    /**
     * 从cbgTabClass对应的fragment取到对应的cbgTabId
     * @param fragment newCbgTabFragment中返回的fragment
     * @return cbgTabId 根据fragment的类型找到对应的CbgTabId
     */
    fun findCbgTabIdFromFragment(fragment: Fragment?): String {
        // Type checks run in order. The message fragment is recognized through the router rather
        // than by class, and null or unknown fragments give an empty string.
        return when {
            fragment == null -> ""
            fragment is CbgHomeFragment -> Util.d("")
            fragment is CbgWebServiceFragment -> Util.d("")
            CbgRouter.router.isNewCbgMessageFragment(fragment) -> Util.d("")
            fragment is CbgVideoStreamFragment -> Util.d("")
            else -> {
                ""
            }
        }
    }


    /**
     * Unknown ids give a plain Fragment instead of failing, and subTab is passed only to the home
     * fragment.
     */
    fun newCbgTabFragment(@CbgTabId cbgTabId: String, subTab: String? = null): Fragment {
        return when (cbgTabId) {
            Util.d("") -> CbgHomeFragment(subTab)
            Util.d("") -> CbgRouter.router.createNewCbgMessageFragment()
            Util.d("") -> CbgVideoStreamFragment()
            Util.d("") -> CbgWebServiceFragment()
            else -> Fragment()
        }
    }
}
