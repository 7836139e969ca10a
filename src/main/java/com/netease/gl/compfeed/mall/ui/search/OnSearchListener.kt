/*
 * Single-method callback that hands the entered search text to its implementer.
 */
package com.netease.gl.compfeed.mall.ui.search

interface OnSearchListener {
    fun onSearch(input: String)
}
