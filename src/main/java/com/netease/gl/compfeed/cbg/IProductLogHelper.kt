package com.netease.gl.compfeed.cbg

/**
 * Logs the trading goods ad card: its clicks and exposures.
 */
interface IProductLogHelper {
    fun clkGoodsAdCard(pageId: String?, productId: String?, productTitle: String?)

    fun exposureGoodsAdCard(pageId: String?, productId: String?, productTitle: String?)
}
