package com.netease.gl.serviceim.api


/**
 * Implemented by U5GameMapUtils.
 */
interface IU5GameMapUtils {
    fun isU5GameMapUrl(url: String?): Boolean

    fun getU5GameMapPlayUrl(kw: String?): String

    fun getU5MapPartyHomeUrl(): String

    fun getU5MapPartyRankUrl(): String
}
