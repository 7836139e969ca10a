/*
 * Declares the navigation and origin-check hooks that ServiceAccountSdk receives through
 * setCompLoginRouter and returns through compLoginRouter.
 */
package com.netease.gl.serviceaccount

import android.app.Activity
import android.content.Context
import android.net.Uri

interface ServiceAccountRouter {
    // 登录欢迎页路由
    fun startWelcomeActivity(pContext: Context)

    // 登录欢迎页路由 - 带场景
    fun startWelcomeActivityWithEvent(
        context: Context,
        objects: Any?,
        vararg extraPreEventIds: String
    )

    // 反馈页路由
    fun startFeedBackActivity(pContext: Context, urs: String?)

    // 游戏内角色路由
    fun startGameRoleInfoActivity(context: Context, roleEntity: Any?)

    /**
     * Takes a nullable origin tag and returns a Boolean, so callers can pass an absent value
     * directly.
     */
    fun isFromCustomerService(from: String?): Boolean

    // service-account 是否为路由启动页
    fun isWelcomeActivity(pContext: Context): Boolean

    // 显示游戏社区界面
    fun openGameCircle(context: Context?, id: String?)

    // 跳转 游戏社区界面
    fun openGameCircleAndRedirect(context: Context?, id: String?, url: String?)

    //兜底路由
    /**
     * @param uri 路由地址
     * @return 是否路由成功
     */
    fun glRouterHandle(context: Context?, uri: Uri?): Boolean

    // 判断是否来自 MySelfTabFragment
    fun isFromMySelfTab(from: String?): Boolean

    /**
     * activity and routeInfo may be null, while newUserNeedBindRole is a plain flag passed
     * straight to the implementation.
     */
    fun startGuidanceActivity(activity: Activity?, routeInfo: String?, newUserNeedBindRole: Boolean)

    fun gameCircleLogClkCommunity(location: String, id: String, type: String)

    /**
     * Returns an Int instead of a fragment object, so callers compare it against values the
     * implementation defines.
     */
    fun activityPathHelperGetCurrentFragment(): Int
}
