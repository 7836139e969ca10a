package com.netease.gl.compfeed.cbg.sdk

interface ICbgTabPage {
    /**
     * @param isUserClick 主要用来判断是否是滚动的
     */
    fun onPageSelected(cbgTab: CbgTab, isUserClick: Boolean) {}

    /**
     * @param isUserClick 主要用来判断是否是滚动的
     */
    fun onPageUnselected(isUserClick: Boolean) {}

    /**
     * @param isUserClick 主要用来判断是否是滚动的
     */
    fun onPageReselected(cbgTab: CbgTab, isUserClick: Boolean) {}
}
