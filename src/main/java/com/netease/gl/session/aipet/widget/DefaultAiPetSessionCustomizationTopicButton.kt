/*
 * Options button for an AI pet chat session whose click opens the topic page held in jumpUrl
 * through the H5 SDK's web launcher. Until jumpUrl gets a non-empty value, clicks do nothing.
 */
package com.netease.gl.session.aipet.widget

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.service.base.componnet.Sdks

class DefaultAiPetSessionCustomizationTopicButton : SessionCustomization.OptionsButton() {

    /** The topic page the button opens (set when the pet's topic info arrives). */
    var jumpUrl: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(context: Context, view: View, sessionId: String?) {
        val changeQuickRedirect = changeQuickRedirect
        // A Robust patch for this method, when present, replaces the body and returns early.
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, view, sessionId),
                this,
                changeQuickRedirect,
                false,
                125990,
                arrayOf<Class<*>>(Context::class.java, View::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // jumpUrl is a mutable property, so Kotlin cannot smart-cast it; the local copy lets the
        // null check below carry over to the launch call.
        val url = jumpUrl
        // Null or empty URL means no page is known yet, so the click is dropped.
        if (url.isNullOrEmpty()) return
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
    }
}
