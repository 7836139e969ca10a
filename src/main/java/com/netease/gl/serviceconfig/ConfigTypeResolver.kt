package com.netease.gl.serviceconfig

import com.netease.gl.serviceconfig.config.AppConfigEntity

/** Tells the component type of an app config (the type the config manager reads from it). */
fun interface ConfigTypeResolver {
    fun resolveType(config: AppConfigEntity?): Int
}
