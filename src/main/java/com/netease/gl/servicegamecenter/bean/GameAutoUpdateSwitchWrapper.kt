package com.netease.gl.servicegamecenter.bean

/**
 *   desc   : 自动更新
 */
data class GameAutoUpdateSwitchWrapper(
        val squareId: String,
        var open: Boolean,
        val gameName: String,
        val gameIcon: String
) {

}
