/*
 * Immutable holder for four short-link settings, with data-class equality and copy.
 */
package com.netease.gl.serviceshare.wechat

data class ShortLinkInfo(
        val userName: String, val miniprogramType: Int, val shortLinkPrefix: String, val shortLinkProcessingPath: String
)
