package com.netease.gl.compfeed.circle.helper

import android.app.Activity
import com.netease.gl.compfeed.component.FeedRouter

/**
 * 首装追踪没有要跳转的页面时，把首页切到社区 tab。
 */
object CircleNavigator {

    @JvmStatic
    fun navigate(activity: Activity) {
        FeedRouter.router.startWelcomeActivityAndIndexToForHomePage(activity, "square")
    }
}
