package com.netease.gl.host.plugins

/**
 * 插件类型，[type] 为插件配置与回调中使用的编号
 */
enum class PluginType(private val type: Int) {
    CC_PLUGIN(1),
    NERTC_PLUGIN(2);

    fun type(): Int = type

    companion object {
        /** 未知插件 */
        const val UNKNOWN = 0
    }
}
