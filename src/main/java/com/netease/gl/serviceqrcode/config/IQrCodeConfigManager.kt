/*
 * Declares the QR code config contract: whether the new interface is supported, reloading config
 * data, and a debug override that can be forced, queried and cleared.
 */
package com.netease.gl.serviceqrcode.config

interface IQrCodeConfigManager {
    /**
     * 是否支持新接口
     */
    public fun isSupportNew(): Boolean

    /**
     * 重新初始配置数据
     */
    public fun setReInitialize()

    /**
     * 是否有调试开关开启
     */
    public fun hasDebugOverride(): Boolean

    /**
     * 强制开启调试开关
     */
    public fun setDebugOverride(forceV2: Boolean): Boolean

    /**
     * 清理掉调试开关
     */
    public fun clearDebugOverride()
}
