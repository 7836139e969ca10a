package com.netease.gl.compfeed.feed.event

/**
 * <pre>
 *  Description :  刷新福利区
 * </pre>
 */
class RefreshWelfareAreaEvent(val squareId: String?, val notifyAppliedForGuide: Boolean = false) {

}
