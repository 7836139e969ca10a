/*
 * Holds a query delay in milliseconds, with presets running from NONE (0 ms) up to LONG (200 ms).
 */
package com.netease.gl.servicefeed.user.query.strategy

data class QueryPeriod(val timeMs: Long) {
    companion object {
        val NONE = QueryPeriod(0)
        val SHORT = QueryPeriod(80)
        val MIDDLE = QueryPeriod(100)
        val LONG = QueryPeriod(200)
    }
}
