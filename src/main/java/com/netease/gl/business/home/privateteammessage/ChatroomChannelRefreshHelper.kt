/*
 * Collects distinct string pairs into the inherited source list, and returns a copy of a given
 * list when processing.
 */
package com.netease.gl.business.home.privateteammessage

import com.netease.gl.service.base.util.NotifyHelper

class ChatroomChannelRefreshHelper(period : Long) : NotifyHelper<Pair<String, String>, List<Pair<String, String>>>(period) {
    override fun cache(source: Pair<String, String>?) {
        if (source == null) {
            return
        }
        synchronized(this) {
            // Equal pairs already queued are skipped, so repeats collapse into one entry.
            if (!this.source.contains(source)) {
                this.source.add(source)
            }
        }
    }

    override fun process(source: List<Pair<String, String>>?): List<Pair<String, String>> {
        // A null list yields an empty list.
        return source?.toList() ?: emptyList()
    }
}
