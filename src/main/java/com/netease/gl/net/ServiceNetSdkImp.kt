/*
 * Answers network-setting queries using other service SDKs reached through this package's Sdks. If
 * the feed SDK's square cache holds no last square id, lastSquareId logs a tracked event and
 * returns null. Both IPv6 switches read config entity 253 in the same way.
 */
package com.netease.gl.net

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.servicenet.ServiceNetSdk
import com.netease.xcrash.Util
import org.json.JSONObject

class ServiceNetSdkImp: ServiceNetSdk {
    // When no square id is cached, report which part of the chain was missing
    override fun lastSquareId(): String? = com.netease.gl.net.Sdks.serviceFeedSdk
        ?.squareCache()
        ?.lastGameSquareIdForNet
        ?: com.netease.gl.net.Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), mapOf(Util.d("") to "${Util.d("")}false${Util.d("")}${Sdks.serviceFeedSdk == null}${Util.d("")}${Sdks.serviceFeedSdk?.squareCache() == null}${Util.d("")}true"))
            .let { null }
    /**
     * Returns true only when the entity's value equals the enabled marker and one field of its
     * extra JSON also equals it. A missing entity or a different value returns false before any
     * JSON is parsed.
     */
    override fun isEnableLocalDnsIpv6(): Boolean {
        val configEntity = com.netease.gl.net.Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(AppProfile.getContext(), 253)
        val value = configEntity?.value
        val enabled = Util.d("")
        if (value != enabled) return false
        // The extra JSON decides whether the switch applies here
        val extString = configEntity?.extString
        // An empty or null extString falls back to a fixed JSON text; JSONObject throws
        // JSONException if the text is not a JSON object.
        val ext = if (extString.isNullOrEmpty()) Util.d("") else extString
        // optString yields its second argument when the key is absent.
        val res = JSONObject(ext).optString(Util.d(""), Util.d("")) == enabled
        return res
    }

    /**
     * Follows isEnableLocalDnsIpv6 step for step on the same entity 253, with the same literal
     * arguments.
     */
    override fun isEnableHttpDnsIpv6(): Boolean {
        val configEntity = com.netease.gl.net.Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(AppProfile.getContext(), 253)
        val value = configEntity?.value
        val enabled = Util.d("")
        if (value != enabled) return false
        // The extra JSON decides whether the switch applies here
        val extString = configEntity?.extString
        val ext = if (extString.isNullOrEmpty()) Util.d("") else extString
        val res = JSONObject(ext).optString(Util.d(""), Util.d("")) == enabled
        return res
    }

}
