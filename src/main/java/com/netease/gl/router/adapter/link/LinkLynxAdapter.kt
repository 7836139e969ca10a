/*
 * Recognizes links that name a Lynx configuration in a query parameter and turns them into router
 * params. hit requires a non-null url and hands off to matchRegex, which looks up the config
 * through Sdks.serviceRnSdk and checks the url against the config's rule, either by substring
 * (also requiring a bundle) or by regex search. parse reads three reserved query parameters into
 * the ext strings and forwards the remaining parameters as JSON. Every method first lets an
 * installed ChangeQuickRedirect answer through PatchProxy before running its own body.
 */
package com.netease.gl.router.adapter.link

import android.net.Uri
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util
import java.util.regex.Pattern

class LinkLynxAdapter : AbsLinkAdapter() {

    companion object {
        /**
         * Shared by all instances; while it is null, PatchProxy reports no support, so each method
         * runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hit(params: LinkParams?): Boolean {
        var hitResult: Boolean
        val patch = changeQuickRedirect
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = LinkParams::class.java
        val targetNull = arrayOfNulls<Any>(1)
        targetNull[0] = params
        // When the installed redirect supports this call, its Boolean result is returned and the
        // body below is skipped.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(targetNull, this, patch, false, 81575, classes, Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            hitResult = proxyResult.result as Boolean
            return hitResult
        }
        // The && short-circuits, so matchRegex only runs with a non-null url, and a null params or
        // url yields false.
        hitResult = (params != null && params.url != null) && matchRegex(params)
        return hitResult
    }

    private fun matchRegex(params: LinkParams): Boolean {
        var hitStatus: Boolean
        val patch = changeQuickRedirect
        val classes = arrayOf<Class<*>>(LinkParams::class.java)
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params), this, patch, false, 81577, classes, Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            hitStatus = proxyResult.result as Boolean
            return hitStatus
        }
        hitStatus = false
        val url = params.url
        // The config key comes from one query parameter; a missing or empty value returns false
        // before any SDK lookup.
        val lynxKey = Uri.parse(url).getQueryParameter(Util.d(""))
        if (lynxKey.isNullOrEmpty()) {
            return hitStatus
        }
        // serviceRnSdk may be null; a null config or a config without rule leaves hitStatus false.
        val lynxConfig = Sdks.serviceRnSdk?.getLynxConfig(AppProfile.getContext(), lynxKey)
        if (lynxConfig != null) {
            val rules = lynxConfig.rule
            if (rules != null) {
                // Only the matchType equal to the Util.d value uses substring matching, which also
                // needs getLynxBundle to return non-null; every other matchType compiles rule as a
                // regex.
                if (rules.matchType == Util.d("")) {
                    hitStatus = url.contains(rules.rule ?: "") && Sdks.serviceRnSdk?.getLynxBundle(AppProfile.getContext(), lynxKey) != null
                } else {
                    val compiledRegex = Pattern.compile(rules.rule ?: "")
                    // find() accepts a match anywhere in the url, e.g. rule page=\d+ hits a url
                    // ending in ?page=3&x=1; no bundle check is made on this branch.
                    val matcher = compiledRegex.matcher(url)
                    hitStatus = matcher.find()
                }
            }
        }
        return hitStatus
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        var result: GlRouterParams
        val patch = changeQuickRedirect
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = LinkParams::class.java
        val targetNull = arrayOfNulls<Any>(1)
        targetNull[0] = params
        val proxyResult: PatchProxyResult = PatchProxy.proxy(targetNull, this, patch, false, 81576, classes, GlRouterParams::class.java)
        if (proxyResult.isSupported) {
            result = proxyResult.result as GlRouterParams
            return result
        }
        val uri = Uri.parse(params?.url ?: "")
        // The three reserved keys are kept in locals so the loop below can skip them.
        val extKey = Util.d("")
        val extStr = uri.getQueryParameter(extKey)
        val extKey1 = Util.d("")
        val extStr1 = uri.getQueryParameter(extKey1)
        val extKey2 = Util.d("")
        val extStr2 = uri.getQueryParameter(extKey2)
        // all other query parameters are forwarded as a JSON object
        val jsonObject = JsonObject()
        uri.queryParameterNames?.let {
            // Each remaining key is added once with getQueryParameter, which returns the first
            // value, so ?a=1&a=2 contributes "a":"1".
            for (key in it) {
                if (key == extKey || key == extKey2 || key == extKey1) {
                    continue
                }
                jsonObject.addProperty(key, uri.getQueryParameter(key))
            }
        }
        // The JSON replaces the url only if a non-reserved parameter exists and extStr differs
        // from the Util.d value; an absent extStr is null and also qualifies. With no extra
        // parameters, the original url is kept.
        val url = if (jsonObject.size() > 0 && extStr != Util.d("")) jsonObject.toString() else params?.url ?: ""
        // The route is tagged with 132, and all three reserved values are attached even when they
        // are null.
        result = GlRouterParams(132, url)
        result.setExtStr(extStr)
        result.setExtStr1(extStr1)
        result.setExtStr2(extStr2)
        return result
    }
}
