/*
 * Holds the home page configuration parsed by Gson from JSON: a map of page entries keyed by
 * string, a list of game products, and a string-to-string map under pidUrsToMkey. Every property
 * is nullable and defaults to null, so a field missing from the JSON stays null and callers must
 * check it before use.
 */
package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName

/**
 *  mkey首页配置[homepage]、游戏列表[gameProducts]和[pidUrsToMkey]映射
 */
data class MkeyHomePageConfig(
        @SerializedName("homepage") val homepage: Map<String, HomePageConfigEntity>? = null,
        @SerializedName("gameProducts") val gameProducts: List<GameProduct>? = null,
        @SerializedName("pidUrsToMkey") val pidUrsToMkey: Map<String, String>? = null
) {
    /**
     * Integer codes 0 and 1 tell native entries from h5 ones, and the ID strings name home page
     * features; being const val, each is inlined where it is used.
     */
    companion object {
        /**
         * 全局信息的key
         */
        const val KEY_GLOBAL: String = "mkey"

        /**
         * 原生
         */
        const val TYPE_NATIVE: Int = 0

        /**
         * h5
         */
        const val TYPE_H5: Int = 1

        /**
         * 游戏助手
         */
        const val ID_GAME_ASSISTANT: String = "GAME_ASSISTANT"

        /**
         * CBG
         */
        const val ID_CBG: String = "CBG"

        /**
         * As with the other IDs, the value is the constant's own suffix in upper snake case, so a
         * config string must be exactly REMAIN_CHECK to equal it.
         */
        const val ID_REMAIN_CHECK: String = "REMAIN_CHECK"

        /**
         * 支付保护
         */
        const val ID_PAY_PROTECT: String = "PAY_PROTECT"

        /**
         * 时间校准
         */
        const val ID_CALIBRATE_TIME: String = "CALIBRATE_TIME"

        /**
         * 序列号查询
         */
        const val ID_VIEW_SERIAL_NUM: String = "VIEW_SERIAL_NUM"

        /**
         * 一键换绑手机入口
         */
        const val ID_CHANGE_PHONE_NUM : String = "CHANGE_PHONE_NUM"

        /**
         * mkey账号管理
         */
        const val ID_ACCOUNT_MANAGER : String = "ACCOUNT_MANAGER"

        /**
         * 我的钱包
         */
        const val ID_MY_WALLET: String = "MY_WALLET"


        /**
         * 扫码登录记录
         */
        const val ID_QRCODE_LOGIN_RECORD: String = "QRCODE_LOGIN_RECORD"

        /**
         * 角色在线状态检测
         */
        const val ID_ROLE_ONLINE_STATE: String = "ROLE_ONLINE_STATE"


    }


}
