/*
 * Callback that receives the text of a selected item.
 */
package com.netease.gl.compfeed.mall.ui.widget

interface OnItemSelectListener {
    fun onItemSelectListener(text:String)
}
