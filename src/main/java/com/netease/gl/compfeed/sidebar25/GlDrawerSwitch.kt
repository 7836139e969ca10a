/*
 * Decides whether the sidebar uses the newer drawer fragment and builds the matching one. The
 * decision comes from an A/B test keyed by the last game square id. The new draft UI also needs
 * enableNewDraft, which the config 247 observer rewrites on each config update.
 */
package com.netease.gl.compfeed.sidebar25

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.sidebar.fragment.GlDrawerFragment
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

object GlDrawerSwitch {
    const val TAG = "GlDrawerSwitch"
    const val FRAGMENT_TAG = "GlDrawerFragment_TAG"

    /**
     * Lazy, so the A/B test runs on the first query and its result is kept for the life of the
     * process, even if the last game square id changes later.
     */
    private val useNewDrawerLazy = lazy {
        val lastGameId = Sdks.serviceFeedSdk.squareCache().lastGameSquareIdStrict
        Sdks.serviceConfigSdk.abtestHelper().isNewRedBookSquareSidebar(lastGameId)
    }

    @JvmStatic
    fun createDrawerFragment(): GLFragment {
        LogUtil.i(Util.d(""), Util.d("") + isUseNewDrawer())
        return if (isUseNewDrawer()) {
            GlDrawerFragment25()
        } else {
            GlDrawerFragment()
        }
    }

    fun isUseNewDrawer(): Boolean = useNewDrawerLazy.value

    init {
        // config 247 can switch the new draft UI off
        Sdks.serviceConfigSdk.configManager().getConfigLd(247).observeForever {
            enableNewDraft = it?.value != Util.d("")
            LogUtil.i(Util.d(""), Util.d("") + it?.value)
        }
    }

    var enableNewDraft = true

    fun isNewDraftUI(): Boolean {
        // True only when the new drawer is in use and config 247 has not turned the draft UI off.
        return if (isUseNewDrawer() && enableNewDraft) true else false
    }
}
