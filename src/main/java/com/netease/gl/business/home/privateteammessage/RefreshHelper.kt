/*
 * process passes each batch to processList, which turns a null batch into an empty list and drops
 * duplicate strings.
 */
package com.netease.gl.business.home.privateteammessage

import com.netease.gl.service.base.util.NotifyHelper

class RefreshHelper constructor(period: Long): NotifyHelper<String, List<String>>(period) {

    override fun process(input: MutableList<String>?): List<String> {
        return processList(input)
    }

    fun processList(list: List<String>?): List<String> {
        if (list == null) {
            return emptyList()
        }
        // First occurrences keep their order, so [a, b, a] gives [a, b].
        return list.distinctBy { it }
    }
}
