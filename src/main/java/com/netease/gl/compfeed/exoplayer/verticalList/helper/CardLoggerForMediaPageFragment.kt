/*
 * Logs a card exposure for a media pager fragment once the fragment is resumed. The exposure is
 * attributed to the parent's page id when the parent is a LogFragment.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.log.page.view.LogFragment
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo

object CardLoggerForMediaPageFragment {

    fun logCardExpose(fragment: MediaPagerFragment, feedLogInfo: FeedLogInfo?) {
        // launchWhenResumed holds the block until the lifecycle reaches RESUMED, so a call made
        // earlier logs only once the page is showing.
        fragment.lifecycleScope.launchWhenResumed {
            val pageId = if (fragment.parentFragment is LogFragment) {
                PageLogUtil.getPageId(fragment.parentFragment)
            } else {
                PageLogUtil.getPageId(fragment)
            }
            CardLogger.card_exposure(feedLogInfo, pageId)
        }
    }
}
