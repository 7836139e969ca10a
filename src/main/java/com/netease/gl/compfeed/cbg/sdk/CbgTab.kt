/*
 * Holds one cbg tab's current state, up to three per-state parameter sets, and bit flags. Setting
 * state falls back to DEFAULT when the requested slot is empty.
 */
package com.netease.gl.compfeed.cbg.sdk

import com.netease.gl.compfeed.event.tab.CbgTabId

/**
 * 对应的 cbg tabId
 */
class CbgTab(@CbgTabId val id: String) {
    private val cbgTabStateList: Array<CbgTabStateParams?> = Array(3) { null }

    /**
     * 可以手动设置 flags。都有默认值
     */
    @CbgTabFlags
    var flags: Int = 0

    @CbgTabState
    var state: Int = 0
        set(@CbgTabState value) {
            // If state 2 is requested and slot 2 is empty, DEFAULT is used when it was asked for
            // or its slot is filled. Otherwise the assignment is ignored and RESET keeps its
            // value. Any accepted change clears RESET.
            field = if (hasState(value)) {
                value
            } else if (value == CbgTabState.DEFAULT || hasState(CbgTabState.DEFAULT)) {
                CbgTabState.DEFAULT
            } else {
                return
            }
            flags = flags and CBG_TAB_FLAG_RESET.inv()
        }

    private fun hasState(@CbgTabState state: Int): Boolean {
        return !(state < 0 || state >= cbgTabStateList.size || cbgTabStateList[state] == null)
    }

    val stateParam: CbgTabStateParams?
        get() = cbgTabStateList[state]

    fun setStateParams(@CbgTabState state: Int, param: CbgTabStateParams) {
        cbgTabStateList[state] = param
    }

    companion object {
        const val CBG_TAB_FLAG_RESET = 1 shl 0
        const val CBG_TAB_FLAG_REFRESH = 1 shl 1
    }
}
