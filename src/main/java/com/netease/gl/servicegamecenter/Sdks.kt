/*
 * Resolves the app's service and component SDKs from SdkManager on first use and exposes them to
 * Kotlin and Java callers as static getters. Once init has run, it registers the game-center
 * bridge handlers with the H5 SDK. The handlers answer web pages through a CallBackFunction, and
 * the success and error helpers here turn a Result into the string that is sent back.
 * parseSizeToBytes and isGameLatestVersion are shared helpers for converting a display size to
 * bytes and for checking a game against its update info.
 */
package com.netease.gl.servicegamecenter

import android.app.Application

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgSdk
import com.netease.gl.compfeed.game.sdk.CompfeedGameSdk
import com.netease.gl.compsetting.CompSettingSdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.servicecbg.ServiceCbgSdk
import com.netease.gl.servicecg.ServiceZennoRioSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicepush.ServicePushSdk
import com.netease.gl.serviceupdate.ServiceUpdateSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {
    companion object {
        /**
         * Each lookup runs once, on the first read, under Kotlin's default synchronized lazy. The
         * !! throws NullPointerException at that first read if SdkManager returns null for the
         * class, and an initializer that threw is tried again on the next read.
         */
        private val servicePush by lazy { SdkManager.getSdk(ServicePushSdk::class.java)!! }
        private val serviceLog by lazy { SdkManager.getSdk(ServiceLogSdk::class.java)!! }
        private val serviceUser by lazy { SdkManager.getSdk(ServiceUserSdk::class.java)!! }
        private val serviceFeed by lazy { SdkManager.getSdk(ServiceFeedSdk::class.java)!! }
        private val serviceConfig by lazy { SdkManager.getSdk(ServiceConfigSdk::class.java)!! }
        private val serviceH5 by lazy { SdkManager.getSdk(ServiceH5Sdk::class.java)!! }
        private val serviceAccount by lazy { SdkManager.getSdk(ServiceAccountSdk::class.java)!! }
        private val serviceCbg by lazy { SdkManager.getSdk(ServiceCbgSdk::class.java)!! }
        private val compFeed by lazy { SdkManager.getSdk(CompFeedSdk::class.java)!! }
        private val compFeedCbg by lazy { SdkManager.getSdk(CompfeedCbgSdk::class.java)!! }
        private val compfeedGame by lazy { SdkManager.getSdk(CompfeedGameSdk::class.java)!! }
        private val serviceBase by lazy { SdkManager.getSdk(ServiceBaseSdk::class.java)!! }
        private val serviceCache by lazy { SdkManager.getSdk(ServiceCacheSdk::class.java)!! }
        private val serviceZennoRio by lazy { SdkManager.getSdk(ServiceZennoRioSdk::class.java)!! }
        private val serviceUpdate by lazy { SdkManager.getSdk(ServiceUpdateSdk::class.java)!! }
        private val compSetting by lazy { SdkManager.getSdk(CompSettingSdk::class.java)!! }
        private val sandbox by lazy { SdkManager.getSdk(ServiceSandboxSdk::class.java)!! }
        private val servicePrivacy by lazy { SdkManager.getSdk(ServicePrivacySdk::class.java)!! }

        /**
         * Shared Gson TypeToken for replies whose payload is a String or null. The anonymous
         * subclass keeps the generic argument that type erasure would otherwise drop.
         */
        private val STRING_RESULT_TYPE_TOKEN = object : TypeToken<Result<String>>() {}

        @JvmStatic val servicePushSdk get() = servicePush
        @JvmStatic val serviceLogSdk get() = serviceLog
        @JvmStatic val serviceUserSdk get() = serviceUser
        @JvmStatic val serviceFeedSdk get() = serviceFeed
        @JvmStatic val serviceConfigSdk get() = serviceConfig
        @JvmStatic val serviceH5Sdk get() = serviceH5
        @JvmStatic val serviceAccountSdk get() = serviceAccount
        @JvmStatic val serviceCbgSdk get() = serviceCbg

        @JvmStatic val compFeedSdk get() = compFeed
        @JvmStatic val compFeedCbgSdk get() = compFeedCbg
        @JvmStatic val compfeedGameSdk get() = compfeedGame

        @JvmStatic val serviceBaseSdk get() = serviceBase
        @JvmStatic val serviceCacheSdk get() = serviceCache
        @JvmStatic val serviceZennoRioSdk get() = serviceZennoRio

        @JvmStatic val serviceUpdateSdk get() = serviceUpdate

        @JvmStatic val compSettingSdk get() = compSetting

        @JvmStatic val serviceSandbox get() = sandbox

        @JvmStatic val servicePrivacySdk get() = servicePrivacy

        /**
         * registerH5Handlers reads serviceH5Sdk, so that lazy lookup happens only after
         * ComponentManager.init has returned.
         */
        fun init(application: Application) {
            ComponentManager.init(application)
            registerH5Handlers()
        }

        /**
         * Handlers are registered in this listed order, and each helper builds a fresh handler
         * instance per call.
         */
        private fun registerH5Handlers() {
            registerGetWelfareRewardBag()
            registerGetGameChannel()
            registerUninstallApp()
            registerGetGameDownloadInfo()
            registerGetGameInstalledPackageInfo()
            registerGetGameDownloadStatus()
            registerGameDownloadListener()
            unregisterGameDownloadListener()
            registerExecuteGamePackageAction()
            registerShowNewGameAppointSuccessPopup()
        }

        private fun registerGetGameDownloadInfo() {
            serviceH5Sdk.registerGlBridgeHandler(GetGameDownloadInfoHandler())
        }

        private fun registerGetGameInstalledPackageInfo() {
            serviceH5Sdk.registerGlBridgeHandler(GameInstalledPackageInfoHandler())
        }

        private fun registerGetGameDownloadStatus() {
            serviceH5Sdk.registerGlBridgeHandler(GetGameDownloadStatusHandler())
        }

        private fun registerGameDownloadListener() {
            serviceH5Sdk.registerGlBridgeHandler(GameDownloadListenerHandler())
        }

        /**
         * Despite its name, this registers UnregisterGameDownloadListenerHandler as one more
         * bridge handler. It removes nothing here.
         */
        private fun unregisterGameDownloadListener() {
            serviceH5Sdk.registerGlBridgeHandler(UnregisterGameDownloadListenerHandler())
        }

        /**
         * Unlike its siblings this is public, so code outside init can register the channel
         * handler again.
         */
        fun registerGetGameChannel() {
            serviceH5Sdk.registerGlBridgeHandler(GetGameChannelHandler())
        }

        private fun registerUninstallApp() {
            serviceH5Sdk.registerGlBridgeHandler(UninstallAppHandler())
        }

        private fun registerGetWelfareRewardBag() {
            serviceH5Sdk.registerGlBridgeHandler(WelfareRewardBagHandler())
        }

        private fun registerExecuteGamePackageAction() {
            serviceH5Sdk.registerGlBridgeHandler(ExecuteGamePackageActionHandler())
        }

        private fun registerShowNewGameAppointSuccessPopup() {
            serviceH5Sdk.registerGlBridgeHandler(ShowNewGameAppointSuccessPopupHandler())
        }

        /**
         * Replies with a success Result carrying null data, serialised with the String token
         * because there is no payload type to describe.
         */
        internal fun success(function: CallBackFunction) {
            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(null), STRING_RESULT_TYPE_TOKEN))
        }

        /**
         * The caller supplies the TypeToken that matches T, so Gson sees the full Result<T> type
         * that erasure hides at runtime.
         */
        internal fun <T> success(function: CallBackFunction, data: T, typeToken: TypeToken<Result<T>>) {
            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(data), typeToken))
        }

        /**
         * code and msg are passed through unchanged, msg may be null, and the String token
         * describes the empty payload.
         */
        internal fun error(function: CallBackFunction, code: Int, msg: String?) {
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(code,msg), STRING_RESULT_TYPE_TOKEN))
        }

        /**
         * True when GameUpdateHelper reports no newer version for this entity. The false argument
         * is passed through as is.
         */
        internal fun isGameLatestVersion(gameInfoEntity: GameInfoEntity): Boolean =
            !GameUpdateHelper.getInstance().isNewVersion(gameInfoEntity, false)

        internal fun parseSizeToBytes(sizeStr: String?): Long {
            // Unit suffixes; the number before each is scaled by 1024 to the given power
            val unitSuffixPow0 = Util.d("")
            val unitSuffixPow1 = Util.d("")
            val unitSuffixPow2 = Util.d("")
            val unitSuffixPow3 = Util.d("")
            val unitSuffixPow4 = Util.d("")
            // Null, empty or whitespace-only input gives 0 before any decoding or parsing.
            if (sizeStr.isNullOrBlank()) return 0L
            try {
                // Every match of the decoded pattern is removed and the rest is uppercased, so the
                // suffix checks below compare against this uppercased form.
                val normalized = sizeStr.replace(Regex(Util.d("")), "").uppercase()

                // Suffixes are tried from power 4 down and the first match wins, so if a shorter
                // suffix is the tail of a longer one, the longer one is taken first. For example,
                // 1.5 followed by the power-2 suffix gives 1.5 * 1048576 = 1572864 bytes, and
                // toLong truncates any fraction toward zero.
                return when {
                    normalized.endsWith(unitSuffixPow4) -> {
                        // 1024L * 1024 * 1024 * 1024 is 1099511627776, which fits in a Long.
                        // Double.toLong clamps a product beyond Long.MAX_VALUE instead of
                        // wrapping, and a remainder that is not a number yields 0 through the
                        // elvis.
                        normalized.removeSuffix(unitSuffixPow4).toDoubleOrNull()?.times(1024L * 1024 * 1024 * 1024)
                            ?.toLong() ?: 0
                    }

                    normalized.endsWith(unitSuffixPow3) -> {
                        normalized.removeSuffix(unitSuffixPow3).toDoubleOrNull()?.times(1024L * 1024 * 1024)
                            ?.toLong() ?: 0
                    }

                    normalized.endsWith(unitSuffixPow2) -> {
                        normalized.removeSuffix(unitSuffixPow2).toDoubleOrNull()?.times(1024L * 1024)?.toLong()
                            ?: 0
                    }

                    normalized.endsWith(unitSuffixPow1) -> {
                        normalized.removeSuffix(unitSuffixPow1).toDoubleOrNull()?.times(1024L)?.toLong() ?: 0
                    }

                    normalized.endsWith(unitSuffixPow0) -> {
                        // No scaling is applied here: the number left after removing the suffix is
                        // taken as bytes already.
                        normalized.removeSuffix(unitSuffixPow0).toDoubleOrNull()?.toLong() ?: 0
                    }

                    else -> normalized.toDoubleOrNull()?.toLong() ?: 0
                }
            } catch (e: Exception) {
                // Any exception from the decoding or regex steps falls back to 0, the same result
                // as unparseable input.
                return 0L
            }
        }
    }
}
