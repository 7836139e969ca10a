/*
 * Declares the adapter between business code and CC playback. It covers URL parsing helpers,
 * plugin initialization, player start, stop, attach, detach, mute, resize and cache calls, and
 * query-parameter appending on config entries or URL strings.
 */
package com.netease.gl.servicecc

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.widget.FrameLayout

import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * CC播放业务层的适配接口
 */
interface ICCBusinessTransfer {

    /**
     * CBG拉取CC列表接口用的ppkey
     */
    fun getAppKeyForCbgAttract(url: String?): String?

    fun parseAppKeyFromUrl(url: String?): String?

    fun getRoomAndChannelId(url: String?): String?

    fun parseCCIdFromUrl(url: String?): String?
    fun parseMotiveFromUrl(url: String?): String?
    fun parsePinCodeFromUrl(url: String?): String?

    fun getUrlParams(url: String?): Map<String, String>?

    fun isValidCCLiveData(ccLiveEntity: CCLiveEntity?):Boolean

    fun setPlayerViewLayoutParam(width: Int,height: Int)

    /**
     * CC播放SDK相关初始化操作
     */
    fun initCCLivePluginSilence(context: Context?)

    /**
     * This overload omits the silence flag; which value it implies is left to the implementation.
     * taskAfterInit is nullable, so a caller may pass no follow-up work.
     */
    fun initCCLivePlugin(context: Context?, taskAfterInit: Runnable?)

    fun initCCLivePlugin(context: Context?, taskAfterInit: Runnable?, silence: Boolean)

    /**
     * This overload takes a non-null URL string, while the one further down takes a nullable
     * config entry.
     */
    fun isJumpCCLiveUrl(url: String): Boolean

    fun logoutCC()

    fun muteVideoView(isMute: Boolean)

    fun recoverVideoView(backToForeground: Boolean)

    fun playerStop(context: Context?)

    fun playerMute(context: Context?, isMute: Boolean)

    /**
     * widthFit defaults to false, so callers may omit it. Overriding functions inherit that
     * default and cannot declare their own.
     */
    fun playerResize(context: Context?, videoWidth: Int, videoHeight: Int, widthFit: Boolean = false)

    /**
     * playScene, motive and gameType default to null but come before the required surfaceTexture
     * and callbackProxy. A caller who skips them must pass those last two by name.
     */
    fun playerStart(
        context: Context?,
        ccId: String?,
        ccUid: String?,
        roomId: String?,
        channelId: String?,
        playScene: String? = null,
        motive: String? = null,
        gameType: String? = null,
        surfaceTexture: SurfaceTexture?,
        callbackProxy: ICCPlayerCallback?
    )

    fun playerDetach(context: Context?)

    fun playerAttach(context: Context?, frameLayout: FrameLayout?, surfaceTextureListener: TextureView.SurfaceTextureListener?)

    fun onAppStateChanged(isForeground: Boolean)

    /**
     * This overload adds an explicit detach flag; the one-argument playerStop leaves that choice
     * to the implementation.
     */
    fun playerStop(context: Context?, detach: Boolean)

    fun playerCache(context: Context?, ccId: String?, cacheDir: String?, slideType: Int)

    fun isJumpCCLiveUrl(config: AppConfigEntity?): Boolean

    /**
     * Returns nothing, so any change can only be made to the passed config entity itself.
     */
    fun tryAppendQueryParameter(config: AppConfigEntity?, param: String?, value: String?)

    /**
     * Returns the resulting URL string, which may be null.
     */
    fun tryAppendQueryParameter(url: String?, param: String?, value: String?): String?

    fun setCircleConfigForCCList(appConfigEntity: AppConfigEntity?)

    fun initCCServiceTask()

    fun releaseFloatWindowPlayer()

}
