/*
 * Holds the settings for one Lynx bundle: its location, checksum, version, sizing values and
 * update flags.
 */
package com.netease.gl.service.rn.lynx.config

class LynxBundleConfig {
    var url: String? = null
    /**
     * Read from url on each access, so it always matches url.
     */
    val templateUrl: String? get() = url
    var configName: String? = null
    var defaultScaleType = 0
    var defaultFixHeight = 0
    var defaultHeight = 0
    var defaultWidth = 0
    var md5: String? = null
    var scaleType = 0
    var fixHeight = 0
    var templateHeight = 0
    var templateWidth = 0
    var version: String? = null
    var forceUpdate = false
    var isAssetBundle = false
}
