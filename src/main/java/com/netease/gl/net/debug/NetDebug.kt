/*
 * Implements INetDebug by handing each debug hook to an SDK reached through Sdks: hook lookups and
 * client-entity recording go to the debug client helper, event tracking to the log SDK, the
 * tracking switch to the config SDK, and IP lookup to the account SDK. addDebugInterceptor adds
 * tracing and Stetho network interceptors to a caller's OkHttp builder.
 */
package com.netease.gl.net.debug

import android.text.TextUtils
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.net.BuildConfig
import com.netease.gl.net.Sdks
import com.netease.gl.servicenet.INetDebug
import com.netease.gl.servicenet.http.TraceInterceptor
import com.netease.xcrash.Util
import okhttp3.OkHttpClient

internal class NetDebug : INetDebug {

    /**
     * Returns false unconditionally, whatever the build type.
     */
    override fun isDebug(): Boolean {
        return false
    }

    override fun enableLog(): Boolean = BuildConfig.ENABLE_LOG

    override fun addClientEntity(url: String?, params: JsonElement?, proto: JsonObject?) {
        Sdks.serviceDebugSdk.debugClientHelper().addClientEntity(url, params, proto)
    }

    override fun getRequestBodyIfHook(url: String?): JsonElement? {
        return Sdks.serviceDebugSdk.debugClientHelper().getRequestBodyIfHook(url)
    }

    override fun getResponseBodyIfHook(url: String?): JsonObject? {
        return Sdks.serviceDebugSdk.debugClientHelper().getResponseBodyIfHook(url)
    }

    /**
     * OkHttp runs interceptors in the order they are added, so TraceInterceptor wraps
     * StethoInterceptor; the same builder is returned for chaining.
     */
    override fun addDebugInterceptor(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.addNetworkInterceptor(TraceInterceptor())
        builder.addNetworkInterceptor(StethoInterceptor())
        return builder
    }

    override fun trackEvent(eventId: String, attributes: Map<String, String>) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, attributes)
    }

    override fun isNetTrackSwitchOn(): Boolean {
        val network = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 140)
        val value = network?.value
        // The switch is on only when config entry 140's value equals the string returned by
        // Util.d.
        return TextUtils.equals(Util.d(""), value)
    }

    override fun getIpAddress(): String? {
        return Sdks.serviceAccountSdk.devices().getIpAddress(AppProfile.getContext())
    }
}
