package com.netease.gl.service.rn.lynx.config

/**
 * Which links a Lynx page takes over: rule is a text the link contains, or a regular expression, as
 * matchType tells.
 */
class LynxRules {
    var matchType: String? = null
    var rule: String? = null
}
