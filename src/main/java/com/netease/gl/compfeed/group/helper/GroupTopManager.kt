/*
 * Holds the pinned feeds of the current group and builds the entrance text that summarizes the
 * first one. initTopData clears all derived state, copies the source list and takes the first
 * FeedEntity as the lead feed. It shows that feed only if its topTimeInGroup is after
 * groupTopExpEntity.topTime, so that entity should be set before initTopData runs. getTopDataList
 * and getLatestTopContent read the results, and clear empties only the list.
 */
package com.netease.gl.compfeed.group.helper

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.FeedContent
import com.netease.xcrash.Util
import java.util.concurrent.CopyOnWriteArrayList

object GroupTopManager {

    /**
     * getTopDataList returns this list itself, so callers see later rewrites; copy-on-write lets
     * them iterate while initTopData refills it.
     */
    private val groupOriginalTopFeeds = CopyOnWriteArrayList<IFeed>()

    var groupTopExpEntity = GroupTopExpEntity()
        set(value) {
            field = value
        }

    var firstTopFeed: FeedEntity? = null

    var firstTopFeedId = ""
        private set

    var shouldShowTopFeed = false
            private set

    const val TOP_EXP_THRESHOLD = 1

    private var entranceTopFeedText = ""

    fun clear() {
        groupOriginalTopFeeds.clear()
    }

    fun initTopData(sourceFeeds: List<IFeed>?) {
        firstTopFeed = null
        firstTopFeedId = ""
        entranceTopFeedText = ""
        shouldShowTopFeed = false

        groupOriginalTopFeeds.clear()
        if (sourceFeeds != null) {
            for (feed in sourceFeeds) {
                if (feed is FeedEntity) {
                    // Only the first FeedEntity becomes the lead feed; other IFeed kinds are still
                    // listed but never chosen.
                    if (firstTopFeedId.isBlank()) {
                        firstTopFeed = feed
                        firstTopFeedId = feed.id
                        // The comparison is strict, so equal times give false.
                        shouldShowTopFeed = firstTopFeedId.isNotBlank() && feed.topTimeInGroup > groupTopExpEntity.topTime
                    }
                }
                groupOriginalTopFeeds.add(feed)
            }
        }
        // Text is built for one feed not flagged to show, or for more than TOP_EXP_THRESHOLD
        // feeds. One newer feed gives shouldShowTopFeed true and empty text; two feeds always
        // build it.
        if ((sourceFeeds?.size == 1 && !shouldShowTopFeed) || (sourceFeeds?.size ?: 0) > TOP_EXP_THRESHOLD) {
            firstTopFeed?.apply {
                val feedContent = feedContent
                entranceTopFeedText = formatTopText(feedContent.body.text) + getTopExtraText(feedContent)
            }
        }
    }

    fun getTopDataList(): List<IFeed> {
        return groupOriginalTopFeeds
    }

    fun getLatestTopContent(): String {
        // The result is empty when there is no lead feed or no text was built.
        return if (firstTopFeedId.isNotBlank() && entranceTopFeedText.isNotBlank()) {
            entranceTopFeedText
        } else {
            ""
        }
    }

    // Rebuilds the text around its first marked segment
    private fun formatTopText(text: String?): String {
        return if (text != null) {
            val start = text.indexOf(Util.d(""))
            // End is moved 4 characters past where the second marker starts. With start 2 and that
            // marker at 10, text from 2 up to 14 is cut out.
            var end = text.indexOf(Util.d(""))
            if (end != -1) {
                end += 4
            }

            // If either marker is missing or end is not after start, the text is returned
            // unchanged; null input gives an empty string.
            if (start != -1 && end != -1 && start < end) {
                val currentProcessString = text.substring(start, end)
                val sb = StringBuilder()
                if (start > 0) {
                    sb.append(text.substring(0, start))
                }
                // The replacement is added only when the cut segment contains this third marker.
                if (currentProcessString.contains(Util.d(""))) {
                    sb.append(Util.d(""))
                }
                sb.append(text.substring(end))

                sb.toString()
            } else {
               text
            }
        } else {
            ""
        }
    }

    private fun getTopExtraText(feedContent: FeedContent): String {
        return when (feedContent.type) {
            2 -> {
                // Type 2 adds one Util.d piece per media item; a null body or media list adds
                // nothing.
                val mediaCount = if (feedContent.body != null && feedContent.body.medias != null) feedContent.body.medias.size else 0
                var extraText = ""
                for (i in 0 until mediaCount) {
                    extraText += Util.d("")
                }
                extraText
            }
            3 -> Util.d("")
            4 -> Util.d("")
            5 -> Util.d("")
            // Types 21 and 22 share one suffix, and unlisted types add nothing.
            21, 22 -> Util.d("")
            7 -> Util.d("")
            8 -> Util.d("")
            9 -> Util.d("")
            10 -> Util.d("")
            else -> ""
        }
    }
}
