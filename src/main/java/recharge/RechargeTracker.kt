/*
 * Sends recharge page click events and keeps page-level state in a singleton. Each tracking method
 * builds a string map and passes it, with an event name, to the event tracker from
 * Sdks.serviceLogSdk. Change-game and select-game clicks take page_id from the Context, while the
 * entrance click uses the stored selfPageId.
 */
package recharge

import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceuser.repo.UInfoRepo

/**
 * 充值页面埋点
 */
object RechargeTracker {

    const val KEY_LAST_SELECT_GAME_APP_KEY = "key_recharge_select_game"

    //充值页面Id
    @JvmStatic
    var selfPageId =  ""

    /**
     * Empty until loadLastSelectGameAppKey finds a repository. It becomes empty again when the
     * setting is missing.
     */
    var lastSelectGameAppKey: String = ""

    //点击过的游戏配置
    @JvmStatic
    var clickGameConfig: AppConfigEntity? = null

    //选择过的游戏配置
    var selectGameConfig: AppConfigEntity? = null

    /**
     * Returns a new mutable map so callers can add keys. "-9999" is used when getPageId returns
     * null.
     */
    private fun getPageParams(context: Context): MutableMap<String, String> {
        val map: MutableMap<String, String> = HashMap()
        map["page_id"] = PageLogUtil.getPageId(context) ?: "-9999"
        return map
    }

    @JvmStatic
    fun trackChangeGameClick(context: Context) {
        val params = getPageParams(context)
        val analytics = Sdks.serviceLogSdk.eventTracker()
        analytics.trackEvent("clk_recharge_change_game", params)
    }

    /**
     * page_id comes from selfPageId, which is an empty string until assigned. Null config values
     * become empty strings.
     */
    @JvmStatic
    fun trackEntranceClick(config: AppConfigEntity) {
        val params: MutableMap<String, String> = HashMap()
        params["page_id"] = selfPageId
        params["game"] = config.value ?: ""
        params["url"] = config.content ?: ""
        val analytics = Sdks.serviceLogSdk.eventTracker()
        analytics.trackEvent("clk_recharge_entrance", params)
    }

    @JvmStatic
    fun trackSelectGameClick(context: Context, gameInfoConfig: AppConfigEntity) {
        val params = getPageParams(context)
        params["game_id"] = gameInfoConfig.value ?: ""
        params["game_name"] = gameInfoConfig.name ?: ""
        val analytics = Sdks.serviceLogSdk.eventTracker()
        analytics.trackEvent("clk_recharge_select_game", params)
    }

    /**
     * Reads synchronously under KEY_LAST_SELECT_GAME_APP_KEY. With no UInfoRepo, the previous
     * value is kept.
     */
    fun loadLastSelectGameAppKey(){
        val uInfoRepo: UInfoRepo? = RepoHelper.getUInfoRepo()
        if (uInfoRepo != null) {
            lastSelectGameAppKey = uInfoRepo.getSettingSync(RechargeTracker.KEY_LAST_SELECT_GAME_APP_KEY) ?: ""
        }
    }
}
