/*
 * Serializable exclusive-activity record: game details, link and key, plus non-null tier configs
 * and prize list.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.reflect.TypeToken
import java.io.Serializable

class ExclusiveActInfo(
    /**
     * 游戏礼包码
     */
    val giftPackNum: String?,
    val actLink: String?,
    val appKey: String?,
    /**
     * 游戏图标，可为空
     */
    val gameIcon: String?,
    /**
     * 游戏名称
     */
    val gameName: String?,
    val actGlVipGiftConfigs: List<ActGlVipGifConfig>,
    val prizeList: List<PrizeGifInfo>
) : Serializable {

    companion object {
        /**
         * Lets Gson parse a JSON array into a typed list.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<ExclusiveActInfo>> =
            object : TypeToken<List<ExclusiveActInfo>>() {}
    }

}
