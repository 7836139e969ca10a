/*
 * Reports search-related tracking events. Each method fills an insertion-ordered map with its
 * arguments under keys produced by Util.d. It then hands that map, with an event name also
 * produced by Util.d, to the event tracker of the compfeed Sdks.serviceLogSdk. The methods keep no
 * state and can be called in any order.
 */
package com.netease.gl.compfeed.feed.log

import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

import java.util.LinkedHashMap

internal object DualSearchLogger {

    fun exp_search_filter(page_id: String, tab_name: String) {
        // LinkedHashMap keeps entries in insertion order, so the arguments appear in the map in
        // the order they are put.
        val data = LinkedHashMap<String, String>()
        data[Util.d("")] = page_id
        data[Util.d("")] = tab_name
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)
    }

    /**
     * The entries are put with rank_type before operator, not in parameter order, and
     * LinkedHashMap keeps that order.
     */
    fun result_search_filter(page_id: String, tab_name: String, operator: String, rank_type: String, range: String, perio: String, moment_type: String) {
        val data = LinkedHashMap<String, String>()
        data[Util.d("")] = page_id
        data[Util.d("")] = tab_name
        data[Util.d("")] = rank_type
        data[Util.d("")] = operator
        data[Util.d("")] = range
        data[Util.d("")] = perio
        data[Util.d("")] = moment_type
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)
    }

    fun clk_empty_search(page_id: String) {
        val data = LinkedHashMap<String, String>()
        data[Util.d("")] = page_id
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)
    }

    fun exp_search_range_tips(page_id: String) {
        val data = LinkedHashMap<String, String>()
        data[Util.d("")] = page_id
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)
    }

    fun clk_search_range_tips(page_id: String, content: String) {
        val data = LinkedHashMap<String, String>()
        data[Util.d("")] = page_id
        data[Util.d("")] = content
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)
    }

    /**
     * source defaults to an empty string but is always put into the map, so callers that omit it
     * still send the entry.
     */
    fun clk_search_imagword_result(page_id: String, content: String, source: String = "", type: String = "") {
        val data = LinkedHashMap<String, String>()
        data[Util.d("")] = page_id
        data[Util.d("")] = content
        data[Util.d("")] = source
        // the type entry is only reported when one is given
        if (type.isNotEmpty()) {
            data[Util.d("")] = type
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)
    }

    fun exp_search_group(page_id: String, group_id: String) {
        val data = LinkedHashMap<String, String>()
        data[Util.d("")] = page_id
        data[Util.d("")] = group_id
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)
    }

}
