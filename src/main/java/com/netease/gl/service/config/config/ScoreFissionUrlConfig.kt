/*
 * Builds and recognizes score fission page URLs whose base path depends on whether this is a test
 * build. The builders join the base path with Util.d segments and the given ids. The half-modal
 * builder leaves out any empty id, while the full-screen builder always appends all three. The is*
 * checks first require a recognized base prefix and then a further marker substring.
 */
package com.netease.gl.service.config.config

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.utils.IScoreFissionUrlConfig
import com.netease.xcrash.Util

object ScoreFissionUrlConfig :IScoreFissionUrlConfig{

    override fun getHalfModalUrl(squareId: String, rankItemId: String, rankId: String): String =
        getBasePath() + Util.d("") + StringBuilder().apply {
            // Each non-empty id gets its own Util.d label, so with an empty squareId and both
            // other ids set, only the rank item and rank segments follow the base path.
            if (squareId.isNotEmpty()) {
                append(Util.d("") + squareId)
            }
            if (rankItemId.isNotEmpty()) {
                append(Util.d("") + rankItemId)
            }
            if (rankId.isNotEmpty()) {
                append(Util.d("") + rankId)
            }
        }.toString()

    override fun isHalfModalUrl(url: String): Boolean = isScoreFissionUrl(url) && url.contains(Util.d(""))

    /**
     * No id is checked for emptiness here, so an empty id still leaves its label in the URL.
     */
    override fun getFullScreenUrl(squareId: String, rankItemId: String, biz: String): String =
        getBasePath() + Util.d("") + squareId + Util.d("") + rankItemId + Util.d("") + biz

    override fun isFullScreenUrl(url: String): Boolean = isScoreFissionUrl(url) && url.contains(Util.d(""))

    override fun isScoreFissionUrl(url: String): Boolean {
        if (url.startsWith(Util.d(""))) {
            return true
        }

        // The dev base path is only accepted in test builds.
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest && url.startsWith(Util.d(""))) {
            return true
        }
        return  false
    }

    override fun getHalfModalUrlPrefixList(): List<String> {
        return listOf(Util.d(""), Util.d(""))
    }

    private fun getBasePath(): String {
        // The same test-build flag decides the extra prefix accepted in isScoreFissionUrl.
        return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
    }

    private const val BASE_PATH_PROD = ""
    private const val BASE_PATH_DEV = ""
}
