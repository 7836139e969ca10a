package com.netease.gl.compfeed.feed.event

/**
 * <pre>
 *  Description :  显示cps入口
 * </pre>
 */
class ShowCpsViewEvent(val showCpsBtn: Boolean = false) {

}
