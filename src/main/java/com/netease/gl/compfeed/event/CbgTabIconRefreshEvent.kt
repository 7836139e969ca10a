/*
 * Immutable event that pairs a CbgTabId-annotated tab id string with a refresh flag.
 */
package com.netease.gl.compfeed.event

import com.netease.gl.compfeed.event.tab.CbgTabId

class CbgTabIconRefreshEvent(@CbgTabId val cbgTabId: String, val isRefresh: Boolean) {
}
