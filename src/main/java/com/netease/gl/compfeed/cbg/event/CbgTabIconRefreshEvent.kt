/*
 * Immutable event value pairing a tab id with a refresh flag.
 */
package com.netease.gl.compfeed.cbg.event

import com.netease.gl.compfeed.event.tab.CbgTabId

class CbgTabIconRefreshEvent(
    @CbgTabId val cbgTabId: String,
    val isRefresh: Boolean
)
