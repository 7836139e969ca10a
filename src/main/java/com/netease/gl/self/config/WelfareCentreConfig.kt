/*
 * Reads the welfare centre's two tip texts from the ext JSON of the item whose name matches the
 * Util.d key, keeping the Util.d defaults for any key that is missing, null or empty. Each
 * matching item may overwrite earlier values, and parse errors are logged rather than thrown.
 */
package com.netease.gl.self.config

import com.google.gson.JsonElement
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class WelfareCentreConfig(appConfigEntity: AppConfigEntity?) : SelfPageConfig(appConfigEntity) {

    companion object {
        private const val TAG = "WelfareCentreConfig"
        //福利中心顶部提示的配置名称
        private const val NAME_GAME_GIF_TIP = "game_gift_tip"
        //福利中心无礼包提示的ext字段名
        private const val EXT_NO_GIFT_TIP = ""
        //福利中心绑定角色提示的ext字段名
        private const val EXT_BIND_ROLE_TIP = "bindRoleTip"

        //主页福利中心顶部提示的预设信息
        private const val RESERVE_BIND_ROLE_TIP = "数十款游戏礼包，绑定角色即可领取"
        //主页福利中心顶部提示的预设信息
        private const val RESERVE_NO_GIFT_TIP = "福利正在路上～"
    }

    /**
     * [bindRoleTip]福利中心顶部提示
     * [noGiftTip]福利中心顶部提示
     */

    var bindRoleTip: String = Util.d("")
        private set
    var noGiftTip: String = Util.d("")
        private set

    /**
     * 解析配置文件
     */
    init {
        if (appConfigEntity != null) {
            appConfigEntity.itemList.forEach {
                it ?: return@forEach
                if (it.name == Util.d("")) {
                    // The ext object only gates parsing; the JSON actually read is the item's
                    // extString.
                    it.ext?.let { _ ->
                        try {
                            // A top-level value that is not an object makes asJsonObject throw
                            // into the catch.
                            val ext = JsonUtil.fromJson(it.extString, JsonElement::class.java)?.asJsonObject
                            ext?.let {
                                with(ext) {
                                    // A value that is an object or array makes Gson's asString
                                    // throw, which lands in the catch and skips the noGiftTip
                                    // lookup below; a JSON null or empty string just leaves
                                    // bindRoleTip unchanged.
                                    this.get(Util.d(""))?.let { name ->
                                        if (!name.isJsonNull && !name.asString.isNullOrEmpty()) {
                                            bindRoleTip = name.asString
                                        }
                                    }
                                }
                                with(ext) {
                                    this.get(Util.d(""))?.let { name ->
                                        if (!name.isJsonNull && !name.asString.isNullOrEmpty()) {
                                            noGiftTip = name.asString
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Tips assigned before the failure are kept.
                            LogUtil.e(Util.d(""), Util.d(""), e)
                        }
                    }
                }
            }
        }
    }
}
