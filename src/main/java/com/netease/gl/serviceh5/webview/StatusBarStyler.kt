/*
 * Contract for applying status bar colors and reading the current color.
 */
package com.netease.gl.serviceh5.webview

interface StatusBarStyler {
    fun setStatusBarStyle(statusColor: String?, iconColor: String?, textColor: String?, highlightTextColor: String?)
    fun getStatusBarColor(): Int

}
