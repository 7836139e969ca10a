/*
 * Sends tracking events for the Mine tab. Each method first reads the current page's key and its
 * JSON-serialised parameters through getPageData, then adds its own fields to a HashMap and sends
 * the map under an event name through Sdks.serviceLogSdk's event tracker. logLaunchGame instead
 * hands the page data to GameActionLogger. All keys, event names and default values come from
 * Util.d calls. The object keeps no state, so the page data always reflects the activity that
 * BaseActivityManager reports at call time.
 */
package com.netease.gl.servicegamecenter.log

import android.app.Activity
import android.text.TextUtils
import android.util.Pair

import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp
import com.netease.gl.servicegamecenter.cps.helper.IMineTabLogHelper
import com.netease.xcrash.Util

/**
 * 我的模块埋点逻辑
 */
object MineTabLogHelper: IMineTabLogHelper {
    /**
     * 读取当前页面属性
     */
    private fun getPageData(): Pair<String, String> {
        // Both values start at a Util.d default. They are returned unchanged when there is no
        // current activity or when PageManager has no info for that page's id.
        var topActKey = Util.d("")
        var topActParam = Util.d("")
        BaseActivityManager.getInstance().currentActivity?.let {
            // For the welcome activity the key is reset to the default, and the param keeps its
            // default.
            if (ServiceGameCenterSdkImp.router.isWelcomeActivity(it as Activity)) {
                //启动页
                topActKey = Util.d("")
            } else {
                // The key and param come from the page info registered for this activity's page
                // id.
                PageManager.getInfo(PageUtils.findPageId(it))?.let { info ->
                    val param = info.param
                    topActKey = param.key
                    topActParam = param.toJsonString()
                }
            }
        }
        return Pair(topActKey, topActParam)
    }
    /**
     * 点击游戏服务礼包卡
     */
    override fun logClkGameServicePackageGet(appKey: String, rewardBagCount: Int) {
        val param = HashMap<String, String>()
        val pageData = MineTabLogHelper.getPageData()
        param[Util.d("")] = pageData.first
        param[Util.d("")] = pageData.second
        // TextUtils.isEmpty treats null and "" alike, so the default replaces both cases, and the
        // non-null assertion is reached only for a non-empty appKey.
        param[Util.d("")] = if (TextUtils.isEmpty(appKey)) Util.d("") else appKey!!
        param[Util.d("")] = rewardBagCount.toString()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
    }

    /**
     * 点击服务礼包卡更多福利
     */
    override fun logClkGameServiceMoreWelfare(appKey: String) {
        val param = HashMap<String, String>()
        val pageData = MineTabLogHelper.getPageData()
        param[Util.d("")] = pageData.first
        param[Util.d("")] = pageData.second
        param[Util.d("")] = if (TextUtils.isEmpty(appKey)) Util.d("") else appKey!!
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
    }

    /**
     * 获取礼包结果
     * [successCount] 成功领取的数
     * [failedCount] 领取失败的数量
     * [totalCount] 可领取的总数
     */
    override fun logResultGameServicePackageGet(appKey: String, successCount: Int, failedCount: Int, totalCount: Int) {
        val param = HashMap<String, String>()
        val pageData = MineTabLogHelper.getPageData()
        param[Util.d("")] = pageData.first
        param[Util.d("")] = pageData.second
        param[Util.d("")] = if (TextUtils.isEmpty(appKey)) Util.d("") else appKey!!
        param[Util.d("")] = successCount.toString()
        param[Util.d("")] = totalCount.toString()
        // Three-way status: zero successes gives the first value; otherwise zero failures gives
        // the second; otherwise the third. For example, 2 successes and 1 failure give the third.
        // failedCount is used only here and is not put into the map.
        val status = if (successCount == 0) Util.d("") else
            if (failedCount == 0) Util.d("") else
            Util.d("")
        param[Util.d("")] = status
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
    }

    /**
     * 点击启动游戏
     */
    override fun logLaunchGame(gameInfo: GameInfoEntity) {
        val pageInfo = MineTabLogHelper.getPageData()
        // Passes the page key and param, the game's squareId, two fixed Util.d values, and the
        // game name.
        GameActionLogger.logClickLaunchGame(
            pageInfo.first,
            pageInfo.second,
            gameInfo.squareId,
            Util.d(""),
            Util.d(""),
            gameInfo.name
        )
    }
}
