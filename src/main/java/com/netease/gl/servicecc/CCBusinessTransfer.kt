/*
 * Implements ICCBusinessTransfer as one object that passes live-stream link parsing to
 * CCLiveLinkHelper, and plugin, playback-state and view calls to CCLiveMananger, adding null and
 * emptiness guards on the way in. Each player method fetches the room SDK proxy from
 * CCLiveMananger. When that proxy is present, the method hands it a fresh CCPlayerInitProxy that
 * answers with the caller's context, the device id and the test-build flag, so a missing proxy
 * turns the call into a no-op. initCCServiceTask installs a redirect-auth handler that decides
 * whether a matched URL is launched directly, sent to login, or launched after a ticket is fetched
 * for the logged-in account. The only state written here is CCLiveLogHelper.sCircleConfigInCCList
 * and the value of a passed AppConfigEntity.
 */
package com.netease.gl.servicecc

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.text.TextUtils
import android.view.TextureView
import android.widget.FrameLayout

import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.host.libs.cc.CCPlayerCallbackProxy
import com.netease.gl.host.libs.cc.CCPlayerInitProxy
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.repo.AuthRepo
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.log.CCLiveLogHelper
import com.netease.gl.host.libs.cc.RedirectAuthProxyProxy
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

/**
 * A Kotlin object, so there is one shared instance. It declares no fields of its own, and most
 * methods read other singletons at call time.
 */
object CCBusinessTransfer : ICCBusinessTransfer {

    /**
     * The link-parsing methods here and further down only forward to the CCLiveLinkHelper
     * singleton, leaving null and malformed URLs to that helper.
     */
    override fun getAppKeyForCbgAttract(url: String?): String? {
        return CCLiveLinkHelper.getInstance().getAppKeyForCbgAttract(url)
    }

    override fun getRoomAndChannelId(url: String?): String? {
        return CCLiveLinkHelper.getInstance().getRoomAndChannelId(url)
    }

    override fun getUrlParams(url: String?): Map<String, String> {
        return CCLiveLinkHelper.getInstance().getUrlParams(url)
    }

    /**
     * A null context makes this method and the two overloads below do nothing, so taskAfterInit is
     * never handed to the manager in that case.
     */
    override fun initCCLivePlugin(context: Context?, taskAfterInit: Runnable?) {
        context?.let {
            CCLiveMananger.getInstance().initCCLivePlugin(context, taskAfterInit)
        }

    }

    override fun initCCLivePlugin(context: Context?, taskAfterInit: Runnable?, silence: Boolean) {
        context?.let {
            CCLiveMananger.getInstance().initCCLivePlugin(context, taskAfterInit, silence)
        }
    }

    /**
     * Equivalent to the three-argument overload with no follow-up task and silence set to true.
     */
    override fun initCCLivePluginSilence(context: Context?) {
        context?.let {
            CCLiveMananger.getInstance().initCCLivePlugin(context, null, true)
        }
    }

    /**
     * Registers the handler that CCLiveMananger keeps for opening links. It returns false only
     * when the H5 SDK's web scheme manager does not match the URL, leaving that URL to the caller.
     * Every matched URL yields true, even when nothing is launched yet.
     */
    override fun initCCServiceTask() {
        CCLiveMananger.getInstance().setRedirectAuthProxy(object : RedirectAuthProxyProxy {
            override fun openAppWithAuth(url: String?): Boolean {
                if (Sdks.serviceH5Sdk.glWebSchemeManager().matchScheme(url)) {
                    // The current activity is captured here and reused inside the asynchronous
                    // ticket callback, so the later launch goes through whichever activity was
                    // current when the link was handled.
                    val activity: Context = BaseActivityManager.getInstance().currentActivity
                    val matchAuthScheme = Sdks.serviceH5Sdk.glWebSchemeManager().matchAuthScheme(url)
                    val action = Util.d("")
                    // A URL that matches the scheme but not the auth scheme skips the login and
                    // ticket logic entirely and is launched as it is with the action chosen above.
                    if (matchAuthScheme) {
                        val uri = Uri.parse(url)
                        // Only the expected value of this query parameter sends an auth URL
                        // through the login and ticket path. Any other value, or a missing
                        // parameter, falls through to the direct launch further down.
                        if (TextUtils.equals(uri.getQueryParameter(Util.d("")), Util.d(""))) {
                            // When no user is logged in, the login screen opens with game auth
                            // ignored. Nothing in this handler reopens the URL after the login
                            // finishes.
                            if (RepoHelper.isLogined()) {
                                val loggedInEntity = RepoHelper.getAuthRepo()?.loggedInEntity
                                // A missing entity or an account flagged isNotUrsAccount gets no
                                // ticket request and no launch, yet the handler still returns
                                // true.
                                if (loggedInEntity != null && !loggedInEntity.isNotUrsAccount) {
                                    val authUrl = url!!
                                    // Use the first key if the url already carries it, otherwise the fallback one
                                    var requestKey = Util.d("")
                                    if (!authUrl.contains(requestKey)) {
                                        requestKey = Util.d("")
                                    }
                                    // The ticket is requested with the account's URS token and the
                                    // chosen key. The launch happens only in onSuccess, after
                                    // openAppWithAuth has already returned true.
                                    RepoHelper.getAuthRepo()?.reqTokenForTicket(
                                        loggedInEntity.ursAuthedToken,
                                        requestKey,
                                        object : AuthRepo.RequestCallback<String> {
                                            // An exception or a failure code ends the flow here
                                            // with no launch and nothing shown to the user.
                                            override fun onException(throwable: Throwable?) {
                                            }

                                            override fun onSuccess(ticket: String?) {
                                                try {
                                                    // The target link is built by filling a format
                                                    // pattern with, in order, the original URL, the
                                                    // ticket, a desensitized account name and a source
                                                    // app type derived from the URL's scheme.
                                                    val url2 = String.format(
                                                        Util.d(""),
                                                        authUrl,
                                                        ticket,
                                                        Sdks.serviceAccountSdk.accountHelper()
                                                            .desensitizationAccount(loggedInEntity.account),
                                                        Sdks.serviceAccountSdk.accountHelper()
                                                            .getSourceAppType(uri.scheme)
                                                    )
                                                    val schemeUrl = Uri.parse(url2)
                                                    val scheme =
                                                        Intent(Util.d(""), schemeUrl)
                                                    // Android requires FLAG_ACTIVITY_NEW_TASK to start
                                                    // an activity from a non-activity context, so the
                                                    // start works whatever kind of context was captured.
                                                    scheme.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                    activity.startActivity(scheme)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }

                                            override fun onFailed(code: Int) {
                                            }
                                        })
                                }
                            } else {
                                Sdks.serviceAccountSdk.ui().startLogin(
                                    LoginIntentBuilder.with(activity)
                                        .setIgnoreGameAuth(true)
                                )
                            }
                        } else {
                            val scheme =
                                Intent(
                                    action,
                                    Uri.parse(url)
                                )
                            scheme.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activity.startActivity(scheme)
                        }
                    } else {
                        val scheme =
                            Intent(
                                action,
                                Uri.parse(url)
                            )
                        scheme.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(scheme)
                    }
                    // True tells the caller the URL was consumed. That includes the login and
                    // ticket paths, whose launch is still pending or never happens.
                    return true
                }
                return false
            }
        })
    }

    /**
     * The two overloads both ask CCLiveLinkHelper.isJumpCCLive, one with a config entity and one
     * with a raw URL.
     */
    override fun isJumpCCLiveUrl(config: AppConfigEntity?): Boolean {
        return CCLiveLinkHelper.getInstance().isJumpCCLive(config)
    }

    override fun isJumpCCLiveUrl(url: String): Boolean {
        return CCLiveLinkHelper.getInstance().isJumpCCLive(url)
    }

    /**
     * Data is valid only when both ids are non-blank and contain digits only. For example, roomId
     * "123" with channelId "45" passes, while channelId "4a5" or " " fails, and a null entity
     * gives false.
     */
    override fun isValidCCLiveData(ccLiveEntity: CCLiveEntity?): Boolean {
        return ccLiveEntity?.run {
            if (roomId.isNullOrBlank() || channelId.isNullOrBlank()) {
                return@run false
            }
            return@run TextUtils.isDigitsOnly(roomId) && TextUtils.isDigitsOnly(channelId)
        } ?: false
    }

    /**
     * These state calls go straight to the CCLiveMananger singleton without any checks.
     */
    override fun logoutCC() {
        CCLiveMananger.getInstance().logoutCC()
    }

    override fun muteVideoView(isMute: Boolean) {
        CCLiveMananger.getInstance().muteVideoView(isMute)
    }

    override fun onAppStateChanged(isForeground: Boolean) {
        CCLiveMananger.getInstance().onAppStateChanged(isForeground)
    }

    override fun parseAppKeyFromUrl(url: String?): String? {
        return CCLiveLinkHelper.getInstance().getAppKey(url)
    }

    override fun parseCCIdFromUrl(url: String?): String? {
        return CCLiveLinkHelper.getInstance().getCcId(url)
    }

    override fun parseMotiveFromUrl(url: String?): String? {
        return CCLiveLinkHelper.getInstance().getMotive(url)
    }

    override fun parsePinCodeFromUrl(url: String?): String? {
        return CCLiveLinkHelper.getInstance().getPincode(url)
    }

    /**
     * All three arguments must be non-null. If any is null, or the room SDK proxy is unavailable,
     * nothing is attached and no error is raised.
     */
    override fun playerAttach(
        context: Context?,
        frameLayout: FrameLayout?,
        surfaceTextureListener: TextureView.SurfaceTextureListener?
    ) {
        if (context != null && frameLayout != null && surfaceTextureListener != null) {
            LogUtil.d(Util.d(""), Util.d(""))
            CCLiveMananger.getInstance().getCCRoomSdkProxy()?.let {
                it.playerAttach(object : CCPlayerInitProxy {
                    override fun getContext(): Context {
                        return context
                    }

                    override fun getDeviceId(): String {
                        val tmpDeviceId: String? = YXFDeviceInfo.getDeviceId()
                        LogUtil.d(Util.d(""), Util.d("") + tmpDeviceId)
                        // Throws NullPointerException when YXFDeviceInfo returns no device id,
                        // instead of passing null on to the SDK.
                        return tmpDeviceId!!
                    }

                    override fun isDevMode(): Boolean {
                        val isDev: Boolean = Sdks.serviceBaseSdk.buildConfigHelper().isTest
                        LogUtil.d(Util.d(""), Util.d("") + isDev)
                        return isDev
                    }
                }, frameLayout, surfaceTextureListener)
            }
        }
    }

    /**
     * A null context, or an empty or null ccId or cacheDir, skips the cache call. slideType is
     * forwarded without any check.
     */
    override fun playerCache(
        context: Context?,
        ccId: String?,
        cacheDir: String?,
        slideType: Int
    ) {
        if (context != null && !TextUtils.isEmpty(ccId) && !TextUtils.isEmpty(cacheDir)) {
            LogUtil.d(
                Util.d(""),
                Util.d("") + ccId + Util.d("") + cacheDir + Util.d("") + slideType
            )
            CCLiveMananger.getInstance().getCCRoomSdkProxy()?.let {
                it.playerCache(object : CCPlayerInitProxy {
                    override fun getContext(): Context {
                        return context
                    }

                    override fun getDeviceId(): String {
                        return YXFDeviceInfo.getDeviceId()
                    }

                    override fun isDevMode(): Boolean {
                        val isDev: Boolean = Sdks.serviceBaseSdk.buildConfigHelper().isTest
                        LogUtil.d(Util.d(""), Util.d("") + isDev)
                        return isDev
                    }
                }, ccId, cacheDir, slideType)
            }
        }
    }

    /**
     * Detach, mute, resize and both stop methods need only a non-null context, and they do nothing
     * when the room SDK proxy is absent.
     */
    override fun playerDetach(context: Context?) {
        if (context != null) {
            LogUtil.d(Util.d(""), Util.d(""))
            CCLiveMananger.getInstance().getCCRoomSdkProxy()?.let {
                it.playerDetach(object : CCPlayerInitProxy {
                    override fun getContext(): Context {
                        return context
                    }

                    override fun getDeviceId(): String {
                        return YXFDeviceInfo.getDeviceId()
                    }

                    override fun isDevMode(): Boolean {
                        val isDev: Boolean = Sdks.serviceBaseSdk.buildConfigHelper().isTest
                        LogUtil.d(Util.d(""), Util.d("") + isDev)
                        return isDev
                    }
                })
            }
        }

    }

    override fun playerMute(context: Context?, isMute: Boolean) {
        if (context != null) {
            LogUtil.d(Util.d(""), Util.d("") + isMute)
            CCLiveMananger.getInstance().getCCRoomSdkProxy()?.let {
                it.mute(object : CCPlayerInitProxy {
                    override fun getContext(): Context {
                        return context
                    }

                    override fun getDeviceId(): String {
                        return YXFDeviceInfo.getDeviceId()
                    }

                    override fun isDevMode(): Boolean {
                        val isDev: Boolean = Sdks.serviceBaseSdk.buildConfigHelper().isTest
                        LogUtil.d(Util.d(""), Util.d("") + isDev)
                        return isDev
                    }
                }, isMute)
            }
        }
    }

    /**
     * Width, height and widthFit are passed on without range checks, so zero or negative sizes
     * reach the SDK as given.
     */
    override fun playerResize(context: Context?, videoWidth: Int, videoHeight: Int, widthFit: Boolean) {
        if (context != null) {
            LogUtil.d(Util.d(""), Util.d("") + videoWidth + Util.d("") + videoHeight + Util.d("") + widthFit)
            CCLiveMananger.getInstance().getCCRoomSdkProxy()?.let {
                it.playerResize(object : CCPlayerInitProxy {
                    override fun getContext(): Context {
                        return context
                    }

                    override fun getDeviceId(): String {
                        return YXFDeviceInfo.getDeviceId()
                    }

                    override fun isDevMode(): Boolean {
                        val isDev: Boolean = Sdks.serviceBaseSdk.buildConfigHelper().isTest
                        LogUtil.d(Util.d(""), Util.d("") + isDev)
                        return isDev
                    }
                }, videoWidth, videoHeight, widthFit)
            }
        }
    }

    /**
     * Requires context, ccId and surfaceTexture. ccUid, roomId, channelId and the other strings
     * may be null and are forwarded as they are.
     */
    override fun playerStart(
        context: Context?,
        ccId: String?,
        ccUid: String?,
        roomId: String?,
        channelId: String?,
        playScene: String?,
        motive: String?,
        gameType: String?,
        surfaceTexture: SurfaceTexture?,
        callbackProxy: ICCPlayerCallback?
    ) {
        if (context != null && ccId != null && surfaceTexture != null) {
            LogUtil.d(Util.d(""), Util.d(""))
            // The main account is read once, when the start is requested, and that value is what
            // the SDK receives.
            val account = RepoHelper.getMainAccount()
            // The SDK receives ccId, ccUid, roomId, channelId, playScene, motive, account,
            // gameType, surfaceTexture and the callback in that order, followed by the test-build
            // flag again and a fixed false.
            CCLiveMananger.getInstance().getCCRoomSdkProxy()?.let {
                it.playerStart(object : CCPlayerInitProxy {
                    override fun getContext(): Context {
                        return context
                    }

                    override fun getDeviceId(): String {
                        return YXFDeviceInfo.getDeviceId()
                    }

                    override fun isDevMode(): Boolean {
                        val isDev: Boolean = Sdks.serviceBaseSdk.buildConfigHelper().isTest
                        LogUtil.d(Util.d(""), Util.d("") + isDev)
                        return isDev
                    }
                },
                    ccId, ccUid, roomId, channelId,
                    playScene, motive, account, gameType, surfaceTexture, object :
                        CCPlayerCallbackProxy {
                        // Each player event is logged and then relayed to callbackProxy with the
                        // same four values. A null callbackProxy simply drops it.
                        override fun onEvent(event: Int, arg1: Int, arg2: Int, extra: Any?) {
                            LogUtil.d(Util.d(""), Util.d("") + event + " " + arg1 + " " + arg2)
                            callbackProxy?.onEvent(event, arg1, arg2, extra)
                        }
                    },
                    Sdks.serviceBaseSdk.buildConfigHelper().isTest,
                    false
                )
            }
        }
    }

    override fun playerStop(context: Context?) {
        if (context != null) {
            LogUtil.d(Util.d(""), Util.d(""))
            CCLiveMananger.getInstance().getCCRoomSdkProxy()?.let {
                it.playerStop(object : CCPlayerInitProxy {
                    override fun getContext(): Context {
                        return context
                    }

                    override fun getDeviceId(): String {
                        return YXFDeviceInfo.getDeviceId()
                    }

                    override fun isDevMode(): Boolean {
                        val isDev: Boolean = Sdks.serviceBaseSdk.buildConfigHelper().isTest
                        LogUtil.d(Util.d(""), Util.d("") + isDev)
                        return isDev
                    }
                })
            }
        }
    }

    /**
     * Works like the one-argument playerStop but also passes detach through to the SDK's
     * two-argument stop.
     */
    override fun playerStop(context: Context?, detach: Boolean) {
        if (context != null) {
            LogUtil.d(Util.d(""), Util.d(""))
            CCLiveMananger.getInstance().getCCRoomSdkProxy()?.let {
                it.playerStop(object : CCPlayerInitProxy {
                    override fun getContext(): Context {
                        return context
                    }

                    override fun getDeviceId(): String {
                        return YXFDeviceInfo.getDeviceId()
                    }

                    override fun isDevMode(): Boolean {
                        val isDev: Boolean = Sdks.serviceBaseSdk.buildConfigHelper().isTest
                        LogUtil.d(Util.d(""), Util.d("") + isDev)
                        return isDev
                    }
                }, detach)
            }
        }
    }

    override fun recoverVideoView(backToForeground: Boolean) {
        CCLiveMananger.getInstance().recoverVideoView(backToForeground)
    }

    override fun releaseFloatWindowPlayer() {
        CCLiveMananger.getInstance().releaseFloatWindowPlayer()
    }

    /**
     * The config is stored in a static field on CCLiveLogHelper, so each call overwrites the
     * previous value and null clears it.
     */
    override fun setCircleConfigForCCList(appConfigEntity: AppConfigEntity?) {
        CCLiveLogHelper.sCircleConfigInCCList = appConfigEntity
    }

    override fun setPlayerViewLayoutParam(width: Int, height: Int) {
        CCLiveMananger.getInstance().setPlayerViewLayoutParam(width, height)
    }

    /**
     * A null param or value returns url untouched without asking CCLiveLinkHelper. Otherwise the
     * helper builds the result, and url itself may still be null.
     */
    override fun tryAppendQueryParameter(url: String?, param: String?, value: String?): String? {
        return if (param == null || value == null) {
            url
        } else CCLiveLinkHelper.getInstance().tryAppendQueryParameter(url, param, value)
    }

    /**
     * Rewrites config.value in place, and only when the config manager reports type 8. Any other
     * type, or a null param or value, leaves the config unchanged.
     */
    override fun tryAppendQueryParameter(config: AppConfigEntity?, param: String?, value: String?) {
        if (param != null && value != null && Sdks.serviceConfigSdk.configManager()
                .configType(config) == 8
        ) {
            val url = CCLiveLinkHelper.getInstance()
                .tryAppendQueryParameter(config?.value, param, value)
            config?.value = url
        }
    }
}
