/*
 * Builds a user-agent fragment from optional layout, page and extension providers, plus the beta
 * flag and app channel read from the service SDKs. genUaString calls each provider and helper
 * once, then joins the non-empty values in a fixed order: beta marker, layout, page, channel,
 * extension.
 */
package com.netease.gl.serviceh5.webview

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.serviceh5.sdk.Sdks
import com.netease.xcrash.Util

open class IWebViewUaProvider(
    webViewLayoutProvider: IWebViewLayoutProvider? = null,
    webViewPageProvider: IWebViewPageProvider? = null,
    var extProvider: IWebViewExtProvider? = null
) {
    val layoutProvider: IWebViewLayoutProvider? = webViewLayoutProvider
    val pageProvider: IWebViewPageProvider? = webViewPageProvider

    fun beta(): Boolean {
        return Sdks.serviceConfigSdk.betaHelper()
            .isBeta()
    }

    fun channel(): String? {
        return Sdks.serviceBaseSdk.channelGetterHelper()
            .getChannel(AppProfile.getContext())
    }

    fun genUaString(): String {
        val layout = layoutProvider?.layout()
        val page = pageProvider?.page()
        val ext = extProvider?.ext()
        val beta = beta()
        val ua = buildString {
            if (beta) {
                append(Util.d(""))
            }
            val separatorEnd = Util.d("")
            val separatorStart = Util.d("")
            if (!layout.isNullOrEmpty()) {
                // isNotBlank checks the builder itself, so the separator pair goes only between
                // segments. For example, with only layout and channel set, the result is labelled
                // layout, separators, labelled channel.
                if (isNotBlank()) {
                    append(separatorStart)
                    append(separatorEnd)
                }
                append(Util.d(""))
                append(layout)
            }
            if (!page.isNullOrEmpty()) {
                if (isNotBlank()) {
                    append(separatorStart)
                    append(separatorEnd)
                }
                append(Util.d(""))
                append(page)
            }
            val channel = channel()
            if (!channel.isNullOrEmpty()) {
                if (isNotBlank()) {
                    append(separatorStart)
                    append(separatorEnd)
                }
                append(Util.d(""))
                append(channel)
            }
            if (!ext.isNullOrEmpty()) {
                if (isNotBlank()) {
                    append(separatorStart)
                    append(separatorEnd)
                }
                // The extension gets no label here; ServerTypeExtProvider supplies its own prefix.
                append(ext)
            }
        }
        // If no segment was written, the result is an empty string rather than an empty wrapper.
        // Otherwise the segments sit between the Util.d prefix and a closing parenthesis.
        return if (ua.isNotBlank()) Util.d("") + ua + ")" else ""
    }
}
