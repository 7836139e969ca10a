/*
 * Groups a rule, a list of bundle configs and default sizing values.
 */
package com.netease.gl.service.rn.lynx.config

class LynxBundleExt {
    var rule: LynxRules? = null
    var packages: List<LynxBundleConfig>? = null
        /**
         * Other code can read the list but cannot assign it.
         */
        private set
    var defaultScaleType = 0
    var defaultFixHeight = 0
    var defaultHeight = 0
    var defaultWidth = 0
}
