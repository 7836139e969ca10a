/*
 * Holds one process-wide ScanConfig in a lazily created, synchronized singleton; set must run
 * before get, because reading the unset lateinit field throws.
 */
package com.netease.qrcode.scan.config

import android.util.Log

internal class ConfigManager private constructor() {
    private lateinit var config: ScanConfig

    fun get(): ScanConfig {
        return config
    }

    fun set(config: ScanConfig) {
        Log.d("QR_CODE", "ConfigManager set $config")
        this.config = config
    }

    companion object {
        val sInstance: ConfigManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ConfigManager()
        }
    }
}
