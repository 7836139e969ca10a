/*
 * Contract that classifies score fission URLs as half-modal or full-screen and builds either kind
 * from square and rank item ids.
 */
package com.netease.gl.serviceconfig.utils

import com.netease.xcrash.Util

interface IScoreFissionUrlConfig {

    fun getHalfModalUrlPrefixList(): List<String>

    fun isHalfModalUrl(url: String): Boolean

    fun isFullScreenUrl(url: String): Boolean

    fun isScoreFissionUrl(url: String): Boolean

    fun getHalfModalUrl(squareId: String, rankItemId: String, rankId: String): String

    /**
     * When biz is omitted, it defaults to a value produced by Util.d.
     */
    fun getFullScreenUrl(squareId: String, rankItemId: String, biz: String = Util.d("")): String
}
