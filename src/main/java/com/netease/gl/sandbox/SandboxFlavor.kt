package com.netease.gl.sandbox

import com.netease.gl.service.base.util.FlavorUtils

/**
 * <p>
 *     沙盒渠道
 * </p>
 */
object SandboxFlavor {

    /**
     * <p> 当前渠道，默认为 FLAVOR_COMMON
     */
    @Volatile
    private var flavor: String = FlavorUtils.FLAVOR_COMMON

    /**
     * <p> 设置沙盒渠道，为空时忽略
     */
    fun setFlavor(flavor: String?) {
        // Null or empty input keeps the current value, so this call cannot reset the flavor.
        if (flavor.isNullOrEmpty()) return
        this.flavor = flavor
    }

    /**
     * <p> 是否是 FLAVOR_BYTES 渠道
     */
    fun isBytesFlavor(): Boolean {
        return FlavorUtils.FLAVOR_BYTES == flavor
    }
}
