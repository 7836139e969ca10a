/*
 * Contract for reporting whether a tab bar is currently visible.
 */
package com.netease.gl.serviceh5.webview

interface TabBarVisibilityProvider {
    fun isTabBarVisible(): Boolean
}
