package com.netease.gl.service.rn.lynx.config

/**
 * The ext of a lynx setting in the app config: whether the page is shown by an A/B test, and that test's name.
 */
class LynxSettingExt {
    var abt_enable: Boolean? = null
    var abt_name: String? = null
}
