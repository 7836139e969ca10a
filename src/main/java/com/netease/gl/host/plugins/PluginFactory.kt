/*
 * Registry that maps plugin type codes to one shared plugin instance each, filled when the object
 * is first initialised.
 */
package com.netease.gl.host.plugins

object PluginFactory {
    private val allPluginMap = mutableMapOf<Int, IPlugin>()

    init {
        allPluginMap[PluginType.CC_PLUGIN.type()] = CCPlugin()
        allPluginMap[PluginType.NERTC_PLUGIN.type()] = NeRtcPlugin()
    }

    fun getAllPluginMap(): Map<Int, IPlugin> {
        return allPluginMap
    }

    /**
     * Types that were never registered return null.
     */
    fun getPlugin(type: Int?): IPlugin? {
        return allPluginMap[type ?: PluginType.UNKNOWN]
    }

}
