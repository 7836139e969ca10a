/*
 * Input-bar action built from one ChatResource whose ext decides what a click does. A prompt
 * resource is handed to MessageFragment.promptAction; any other resource opens ext.jumpUrl through
 * the H5 launcher. Both clicks and the first exposure send tracking events whose payload comes
 * from buildAdInfo. dynamicTitle and dynamicIconUrl expose the button text and icon URL from ext.
 * Every member first gives a Robust patch the chance to replace it.
 */
package com.netease.gl.session.base.actions

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.net.model.ChatResource
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.xcrash.Util

/**
 * The title resource is 0, so the text and icon for this button come from ext via dynamicTitle and
 * dynamicIconUrl.
 */
class ChatResourceAction(val chatResource: ChatResource) :
    BottomWidgetAction(
        R.drawable.ic_im_input_more, 0,
        R.drawable.ic_im_input_more,
        collapse = true
    ) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set by the first trackExposure call, so each instance reports exposure at most once.
     */
    private var hasExposed = false

    override fun handleClick() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                126005,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The container's fragment is tried first, then its proxy. The result may be null, in
        // which case prompt handling is skipped and tracking gets a null fragment.
        val messageFragment = (container?.fragment as? MessageFragment)
            ?: (container?.proxy as? MessageFragment)
        // Tracking happens before the ext check, so a click is recorded even when the resource has
        // no ext.
        trackClick(messageFragment)
        val ext = chatResource.ext ?: return
        // Prompt resources go to the fragment with empty strings in place of null ids; other
        // resources fall through to the URL launch.
        if (ext.isPrompt()) {
            messageFragment?.promptAction(
                ext.promptid.orEmpty(),
                chatResource.id.orEmpty(),
                chatResource.type.orEmpty()
            )
        } else {
            val jumpUrl = ext.jumpUrl
            if (jumpUrl.isNullOrEmpty()) return
            // No activity means nothing to launch from, so the click ends here.
            val act = activity ?: return
            try {
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(act, jumpUrl)
            } catch (e: Exception) {
                // launch failures are ignored
            }
        }
    }

    private fun trackClick(fragment: MessageFragment?) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(fragment),
                this,
                changeQuickRedirect,
                false,
                126003,
                arrayOf<Class<*>>(MessageFragment::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The event carries the page id of the fragment, a fixed value and the JSON from
        // buildAdInfo; the event name and keys come from Util.d.
        val adInfoStr = buildAdInfo()
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), PageUtils.findPageId(fragment))
        builder.put(Util.d(""), Util.d(""))
        builder.put(Util.d(""), adInfoStr)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    fun trackExposure(fragment: MessageFragment?) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(fragment),
                this,
                changeQuickRedirect,
                false,
                126002,
                arrayOf<Class<*>>(MessageFragment::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Later calls return here even if they pass a different fragment.
        if (hasExposed) return
        hasExposed = true
        val adInfoStr = buildAdInfo()
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), PageUtils.findPageId(fragment))
        builder.put(Util.d(""), Util.d(""))
        builder.put(Util.d(""), adInfoStr)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Returns a one-property JSON string: promptid for prompt resources, otherwise jumpUrl. With a
     * null ext the jumpUrl branch runs and stores an empty string.
     */
    private fun buildAdInfo(): String {
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            126004,
            arrayOf<Class<*>>(),
            String::class.java
        )
        return if (result.isSupported) {
            result.result as String
        } else {
            val ext = chatResource.ext
            val json = JsonObject()
            if (ext != null && ext.isPrompt()) {
                json.addProperty(
                    Util.d(""),
                    ext.promptid.orEmpty()
                )
            } else {
                json.addProperty(
                    Util.d(""),
                    ext?.jumpUrl.orEmpty()
                )
            }
            json.toString()
        }
    }

    /**
     * Computed on each read from ext.btnText; null when ext or btnText is null.
     */
    val dynamicTitle: String?
        get() {
            val changeQuickRedirect = changeQuickRedirect
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                126001,
                arrayOf<Class<*>>(),
                String::class.java
            )
            return if (result.isSupported) {
                result.result as String?
            } else chatResource.ext?.btnText
        }

    /**
     * Computed on each read from ext.btnIcon; null when ext or btnIcon is null.
     */
    val dynamicIconUrl: String?
        get() {
            val changeQuickRedirect = changeQuickRedirect
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                126000,
                arrayOf<Class<*>>(),
                String::class.java
            )
            return if (result.isSupported) {
                result.result as String?
            } else chatResource.ext?.btnIcon
        }
}
