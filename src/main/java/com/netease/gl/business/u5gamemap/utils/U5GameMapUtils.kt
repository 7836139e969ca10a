/*
 * Implements the game-map URL helpers: one call checks whether a URL contains a fixed marker, one
 * appends a keyword to a fixed prefix, and two pick a party page URL from the build config's test
 * flag. When reading that flag throws, the two party methods return an empty string.
 */
package com.netease.gl.business.u5gamemap.utils

import com.netease.gl.ImSdks
import com.netease.gl.serviceim.api.IU5GameMapUtils
import com.netease.xcrash.Util

object U5GameMapUtils : IU5GameMapUtils {
    override fun isU5GameMapUrl(url: String?): Boolean {
        // Null or empty input is false without calling contains.
        return url?.takeIf { it.isNotEmpty() }?.run { contains(Util.d("")) } ?: false
    }

    /**
     * A null kw is appended as the text "null" by Kotlin string concatenation.
     */
    override fun getU5GameMapPlayUrl(kw: String?): String {
        return Util.d("") + kw
    }

    override fun getU5MapPartyHomeUrl(): String {
        val isTest = try {
            ImSdks.serviceBaseSdk.buildConfigHelper().isTest()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return if (isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
    }

    override fun getU5MapPartyRankUrl(): String {
        val isTest = try {
            ImSdks.serviceBaseSdk.buildConfigHelper().isTest()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return if (isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
    }
}
