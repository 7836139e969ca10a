/*
 * Implements ICCBusinessTransfer with neutral results: each query returns null, false, the input
 * url or an empty map, and each action does nothing, so callers get no parsing, playback or plugin
 * setup through it. Only the two tryAppendQueryParameter overloads and getUrlParams consult
 * Robust's PatchProxy, through the companion's changeQuickRedirect, so only those three can be
 * changed by a hot patch.
 */
package com.netease.gl.servicecc

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import java.util.LinkedHashMap

class EmptyCCBusinessTransfer : ICCBusinessTransfer {
    override fun getAppKeyForCbgAttract(url: String?): String? = null

    override fun getRoomAndChannelId(url: String?): String? {
        return null
    }

    override fun muteVideoView(isMute: Boolean) {
    }

    override fun parseCCIdFromUrl(url: String?): String? {
        return null
    }

    override fun parseMotiveFromUrl(url: String?): String? {
        return null
    }

    override fun parsePinCodeFromUrl(url: String?): String? {
        return null
    }

    override fun recoverVideoView(backToForeground: Boolean) {
    }

    /**
     * Returning false means callers see every entity, including a non-null one, as invalid.
     */
    override fun isValidCCLiveData(ccLiveEntity: CCLiveEntity?): Boolean {
        return false
    }

    /**
     * Both isJumpCCLiveUrl overloads report false for any config or url.
     */
    override fun isJumpCCLiveUrl(config: AppConfigEntity?): Boolean {
        return false
    }

    override fun isJumpCCLiveUrl(url: String): Boolean {
        return false
    }

    override fun tryAppendQueryParameter(url: String?, param: String?, value: String?): String? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(url, param, value),
            this,
            changeQuickRedirect,
            false,
            101988,
            arrayOf<Class<*>>(
                String::class.java,
                String::class.java,
                String::class.java
            ),
            String::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        // The url comes back unchanged, with param and value ignored; a null url gives null.
        return url
    }

    /**
     * Leaves the config untouched unless a patch handles the call.
     */
    override fun tryAppendQueryParameter(config: AppConfigEntity?, param: String?, value: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(config, param, value),
                this,
                changeQuickRedirect,
                false,
                101989,
                arrayOf<Class<*>>(AppConfigEntity::class.java, String::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    override fun parseAppKeyFromUrl(url: String?): String? {
        return null
    }

    override fun initCCLivePluginSilence(context: Context?) {
    }

    override fun initCCLivePlugin(context: Context?, taskAfterInit: Runnable?) {
    }

    override fun initCCLivePlugin(context: Context?, taskAfterInit: Runnable?, silence: Boolean) {
    }

    override fun playerAttach(context: Context?, frameLayout: FrameLayout?, surfaceTextureListener: TextureView.SurfaceTextureListener?) {
    }

    override fun playerCache(context: Context?, ccId: String?, cacheDir: String?, slideType: Int) {
    }

    override fun playerDetach(context: Context?) {
    }

    override fun playerMute(context: Context?, isMute: Boolean) {
    }

    override fun playerResize(context: Context?, videoWidth: Int, videoHeight: Int, widthFit: Boolean) {
    }

    /**
     * Nothing starts and callbackProxy is never called, so no player callbacks arrive through this
     * class.
     */
    override fun playerStart(context: Context?, ccId: String?, ccUid: String?, roomId: String?, channelId: String?, playScene: String?, motive: String?, gameType: String?, surfaceTexture: SurfaceTexture?, callbackProxy: ICCPlayerCallback?) {
    }

    override fun playerStop(context: Context?, detach: Boolean) {
    }

    override fun playerStop(context: Context?) {
    }

    override fun releaseFloatWindowPlayer() {
    }

    override fun onAppStateChanged(isForeground: Boolean) {
    }

    override fun setPlayerViewLayoutParam(width: Int, height: Int) {
    }

    override fun logoutCC() {
    }

    override fun initCCServiceTask() {
    }

    override fun setCircleConfigForCCList(appConfigEntity: AppConfigEntity?) {
    }

    override fun getUrlParams(url: String?): MutableMap<String, String> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(url),
            this,
            changeQuickRedirect,
            false,
            101990,
            arrayOf<Class<*>>(String::class.java),
            MutableMap::class.java
        )
        if (proxy.isSupported) {
            // The patch result is cast unchecked; a patch must return string keys and values to
            // match the declared type.
            @Suppress("UNCHECKED_CAST")
            return proxy.result as MutableMap<String, String>
        }
        // A new, empty LinkedHashMap on each call, so entries a caller adds do not show up in
        // later results.
        return LinkedHashMap<String, String>()
    }

    /**
     * Kept in the companion, so one redirect is shared by every instance.
     */
    companion object {
        // Robust hot-patch redirect, set when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
