/*
 * Lets fragments report which home tab id they represent.
 */
package com.netease.gl.compfeed.home.helper

/**
 * 定义tabId接口
 */
interface TabIdProvider {

    fun getTabId(): String?
}
