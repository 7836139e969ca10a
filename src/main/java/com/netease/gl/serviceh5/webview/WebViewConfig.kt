/*
 * Builds the user-agent suffix from the layout, page and ext providers, plus the beta flag and the
 * channel read through Sdks. Present parts are joined by "; " in a fixed order (beta, layout,
 * page, channel, ext) and wrapped as " (…)". The result is empty when no part is present.
 * Providers and SDK lookups are queried on every call, and nothing is cached.
 */
package com.netease.gl.serviceh5.webview

import com.netease.gl.glbase.app.AppContextHolder

import com.netease.gl.serviceh5.component.Sdks

/**
 * The user-agent providers under this version's name: an IWebViewUaProvider, whose layoutProvider, pageProvider
 * and extProvider it takes. extProvider is the only mutable field; setting it on a shared preset changes the
 * suffix for every holder.
 */
open class WebViewConfig constructor(
        layoutProvider: IWebViewLayoutProvider?,
        pageProvider: IWebViewPageProvider?,
        extProvider: IWebViewExtProvider? = null
) : IWebViewUaProvider(layoutProvider, pageProvider, extProvider) {
    fun isBeta(): Boolean {
        return Sdks.serviceConfigSdk.betaHelper().isBeta()
    }

    fun getChannel2(): String? {
        return Sdks.serviceBaseSdk.channelGetterHelper().getChannel(AppContextHolder.getContext())
    }

    fun buildUserAgentSuffix(): String {
        val layoutInfo: String? = layoutProvider?.layout()
        val pageInfo: String? = pageProvider?.page()
        val extInfo: String? = extProvider?.ext()

        val beta = isBeta()

        val sb = StringBuilder()
        if (beta) {
            sb.append("beta")
        }
        if (!layoutInfo.isNullOrEmpty()) {
            // The separator is added only after an earlier part, so the first part never gets a
            // leading "; ".
            if (sb.isNotBlank()) {
                sb.append(";").append(" ")
            }
            sb.append("layout/").append(layoutInfo)
        }
        if (!pageInfo.isNullOrEmpty()) {
            if (sb.isNotBlank()) {
                sb.append(";").append(" ")
            }
            sb.append("page/").append(pageInfo)
        }
        val channel = getChannel2()
        if (!channel.isNullOrEmpty()) {
            if (sb.isNotBlank()) {
                sb.append(";").append(" ")
            }
            sb.append("channel/").append(channel)
        }
        if (!extInfo.isNullOrEmpty()) {
            if (sb.isNotBlank()) {
                sb.append(";").append(" ")
            }
            // Ext text is appended raw, without a name/ prefix like the other parts.
            sb.append(extInfo)
        }

        val detectString = sb.toString()
        // For example, beta with layout "L" and channel "c" gives " (beta; layout/L; channel/c)".
        return if (detectString.isNotBlank()) {
            " ($detectString)"
        } else {
            ""
        }
    }
}
