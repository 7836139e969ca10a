package com.netease.gl.compfeed.utils

/** Logs the share poster's exposures and clicks. */
interface ISharePostLogger {
    fun exposure_share_poster_button(itemId: String, itemName: String, activityId: String?)

    fun clk_share_poster_button(itemId: String, itemName: String, activityId: String?)

    fun exposure_generate_poster_page(triggerSource: String, itemId: String, itemName: String, activityId: String?)

    fun clk_generate_poster_button(triggerSource: String, clkChoice: String, itemId: String, itemName: String, activityId: String?)
}
