/*
 * Callback that receives a view's new and previous horizontal and vertical scroll offsets.
 */
package com.netease.gl.self.ui.view

import android.view.View

interface OnScrollChange {
    fun onScrollChange(v: View?, l: Int, t: Int, oldl: Int, oldt: Int)
}
