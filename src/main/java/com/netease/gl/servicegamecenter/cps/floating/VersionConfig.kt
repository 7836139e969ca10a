package com.netease.gl.servicegamecenter.cps.floating

/**
 * The floating download picture configured for devices from an Android version ("10", "11" ...)
 * upward.
 */
class VersionConfig {
    var androidVersion: String? = null
    var imgUrl: String? = null
}
