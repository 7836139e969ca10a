/*
 * Holds a serializable copy of per-feed accumulated play time and the set of feeds whose timing
 * has ended, and compares two snapshots by the contents of both collections.
 */
package com.netease.gl.compfeed.immerseVideo.watchTimeTask

import com.netease.xcrash.Util

import java.io.Serializable

data class PlayTimeSnapshot(
    val feedPlayTimeMap: HashMap<String, Long> = HashMap(),
    val finishedFeeds: HashSet<String> = HashSet()
) : Serializable {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is PlayTimeSnapshot &&
                feedPlayTimeMap == other.feedPlayTimeMap &&
                finishedFeeds == other.finishedFeeds)
    }

    override fun hashCode(): Int {
        // Combines the two collection hashes with multiplier 31, using the same two fields as
        // equals so equal snapshots hash alike.
        return 31 * feedPlayTimeMap.hashCode() + finishedFeeds.hashCode()
    }

    override fun toString(): String {
        return Util.d("") + feedPlayTimeMap +
                Util.d("") + finishedFeeds + ")"
    }
}
