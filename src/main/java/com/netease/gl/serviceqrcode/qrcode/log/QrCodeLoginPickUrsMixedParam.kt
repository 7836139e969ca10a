/*
 * Carries logging fields for a page event. Gson writes the nullable page status, game code and
 * current tab under the keys given in their SerializedName annotations.
 */
package com.netease.gl.serviceqrcode.qrcode.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

internal class QrCodeLoginPickUrsMixedParam: Param(Util.d(""))
{
    @SerializedName("page_status")
    var pageStatus: String? = null

    @SerializedName("game_code")
    var gameCode: String? = null

    @SerializedName("current_tab")
    var currentTab: String? = null
}
