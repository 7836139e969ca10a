/*
 * Decides whether a link should open the video welfare stream, and turns a matching link into
 * router params. hit takes a square id from the url through getSquareIdByUrl and lets
 * VideoWelfareEntranceHelper decide. getSquareIdByUrl matches the url against a host pattern,
 * which is picked once per process by build type. It then looks up the captured app key in the
 * game center cache. Each method first asks PatchProxy whether a patch set in changeQuickRedirect
 * handles it, and runs its own body only when none does.
 */
package com.netease.gl.router.adapter.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util
import java.util.regex.Pattern

class LinkVideoWelfareAdapter : AbsLinkAdapter() {

    override fun hit(t: LinkParams?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 81641, arrayOf<Class<*>>(LinkParams::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // A null LinkParams or null url is treated as an empty url instead of failing.
            val url = t?.url ?: ""
            val square = getSquareIdByUrl(url)
            // The square id is null when no host matches or the app key is not cached, so the
            // helper decides for those urls too.
            return VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(square)
        }
    }

    override fun parse(t: LinkParams?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 81642, arrayOf<Class<*>>(LinkParams::class.java), GlRouterParams::class.java)
        return if (result.isSupported) {
            result.result as GlRouterParams
        } else {
            // The url is passed on unchanged with 111, whatever hit decided.
            GlRouterParams(111, t?.url)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Test builds and release builds match different hosts
        private val regexHost by lazy {
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                Util.d("")
            } else {
                Util.d("")
            }
        }

        private val REGEX_HOST: String
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81646, arrayOf<Class<*>>(), String::class.java)
                return if (result.isSupported) {
                    result.result as String
                } else {
                    regexHost
                }
            }

        fun getSquareIdByUrl(url: String): String? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 81647, arrayOf<Class<*>>(String::class.java), String::class.java)
            return if (result.isSupported) {
                result.result as String?
            } else {
                // The pattern is compiled again on every call. find searches the whole url, so the
                // host does not have to start the string.
                val pattern = Pattern.compile(REGEX_HOST)
                val matcher = pattern.matcher(url)
                if (matcher.find()) {//找到了这个 Host
                    // This relies on the host pattern's second capture group holding the app key.
                    val appKey = matcher.group(2)
                    Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey)?.squareId
                } else {
                    null
                }
            }
        }
    }

}
