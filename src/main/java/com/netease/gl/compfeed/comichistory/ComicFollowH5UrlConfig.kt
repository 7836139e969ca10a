/*
 * Supplies the follow-list H5 page URL by returning one of two strings produced by Util.d,
 * choosing the branch by whether the service base SDK's build config reports a test build.
 */
package com.netease.gl.compfeed.comichistory

import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

object ComicFollowH5UrlConfig {

    /**
     * 线上环境 H5 页面 URL
     */
    private const val FOLLOW_LIST_URL_PROD = "https://portal.example/ffb069c7048550dd/follow-list?wvFullScreen=true&wvStatusBarStyle=white"

    /**
     * 测试环境 H5 页面 URL
     */
    private const val FOLLOW_LIST_URL_DEV = "https://dev.portal.example/ffb069c7048550dd/follow-list?wvFullScreen=true&wvStatusBarStyle=white"

    /**
     * 获取关注列表 H5 URL（根据环境自动选择）
     */
    fun getFollowListUrl(): String {
        // The test flag is read on every call, so the choice is not cached in this object.
        return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
    }
}
