package com.netease.gl.servicegamecenter.helper

/**
 * Reads the channel written into an installed package's signing block.
 */
interface IGameChannelUtil {
    fun getV2Channel(packageName: String?): String?

    fun isDsCps(packageName: String?): Boolean
}
