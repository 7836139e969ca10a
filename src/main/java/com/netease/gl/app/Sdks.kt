/*
 * Collects component SDK instances from SdkManager in one static registry and connects router
 * implementations to them so that components can call back into app-level screens and helpers.
 * Most SDKs are looked up lazily through private delegates behind JvmStatic getters. A smaller
 * group is fetched eagerly in init and stored in lateinit or nullable fields. init must run before
 * any lateinit field is read: it sets up ComponentManager and ImSdks, fetches the eager group,
 * installs routers through initRouter, and initializes the cache SDK last. The shared h5Router
 * object gives the H5 and RN SDKs a single path to activities, helpers and GlRouter.
 */
package com.netease.gl.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import com.netease.gl.ImSdks
import com.netease.gl.ServiceCrashSdk
import com.netease.gl.business.contact.activity.ChatSelectActivity
import com.netease.gl.business.contact.activity.ChatroomSelectActivity
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compfeed.cbg.sdk.CbgRouter
import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgSdk
import com.netease.gl.compfeed.circle.medal.view.CircleMedalUserFragment
import com.netease.gl.compfeed.feed.comment.CommentUtils
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.game.sdk.CompfeedGameSdk
import com.netease.gl.compsetting.CompSettingSdk
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.log.MobileGamePayLogHelper
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.mkey.QrCodeCommandHelper
import com.netease.gl.router.GlRouter
import com.netease.gl.router.adapter.link.LinkParams
import com.netease.gl.router.adapter.url.UrlParams
import com.netease.gl.service.base.componnet.ServiceBaseRouter
import com.netease.gl.service.rn.ServiceRnSdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.runtime.ServiceRuntimeSdk
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.service.sdk.assets.ServiceAssetsSdk
import com.netease.gl.service.sdk.base.ComponentSdkType
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.dialogqueue.ServiceDialogQueueSdk
import com.netease.gl.service.sdk.environment.ServiceEnvironmentSdk
import com.netease.gl.service.sdk.greymode.ServiceGreymodeSdk
import com.netease.gl.service.sdk.performance.ServicePerformanceSdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceact.sdk.ServiceActivitySdk
import com.netease.gl.serviceadmin.admin.sdk.ServiceAdminSdk
import com.netease.gl.serviceappwidget.ServiceAppWidgetSdk
import com.netease.gl.servicecbg.ServiceCbgSdk
import com.netease.gl.servicecc.EmptyServiceCCSdk
import com.netease.gl.servicecc.ServiceCCSdk
import com.netease.gl.servicecg.ServiceZennoRioSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceh5.IServiceH5Router
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.servicehotfix.ServiceHotfixSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.serviceipc.ServiceIpcSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicemedia.ServiceMediaSdk
import com.netease.gl.servicemusic.ServiceMusicSdk
import com.netease.gl.servicenet.ServiceNetSdk
import com.netease.gl.servicenertc.EmptyServiceNertcSdk
import com.netease.gl.servicenertc.ServiceNertcSdk
import com.netease.gl.serviceoauth.ServiceOAuthSdk
import com.netease.gl.servicepush.ServicePushSdk
import com.netease.gl.serviceqrcode.ServiceQrcodeSdk
import com.netease.gl.servicesearch.sdk.ServiceSearchSdk
import com.netease.gl.serviceshare.ServiceShareSdk
import com.netease.gl.serviceshortvideo.ServiceShortVideoSdk
import com.netease.gl.serviceskin.ServiceSkinSdk
import com.netease.gl.serviceupdate.ServiceUpdateSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import com.netease.gl.servicewallet.ServiceWalletSdk
import com.netease.gl.ui.activity.GuidanceActivity
import com.netease.gl.ui.activity.QrCodePageActivity
import com.netease.gl.ui.helper.CCLiveCbgAttractHelper
import com.netease.gl.ui.helper.MobileGameRechargeHelper
import com.netease.xcrash.Util

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

@Suppress("unused")
class Sdks {

    /**
     * All state lives in the companion, so there is one registry per process, and Java callers
     * reach it through the generated static accessors and fields.
     */
    companion object {

        /**
         * Each delegate calls SdkManager on first access and caches the result, and Kotlin's
         * default lazy mode is synchronized, so concurrent first reads resolve once. The `!!`
         * throws NullPointerException at that first access if no instance is registered, so a
         * missing component fails where it is first used rather than at startup.
         */
        private val serviceGreymodeSdkDelegate by lazy { SdkManager.getSdk(ServiceGreymodeSdk::class.java)!! }
        private val serviceDialogQueueSdkDelegate by lazy { SdkManager.getSdk(ServiceDialogQueueSdk::class.java)!! }
        private val serviceEnvironmentSdkDelegate by lazy { SdkManager.getSdk(ServiceEnvironmentSdk::class.java)!! }
        private val servicePerformanceSdkDelegate by lazy { SdkManager.getSdk(ServicePerformanceSdk::class.java)!! }
        private val serviceAssetsSdkDelegate by lazy { SdkManager.getSdk(ServiceAssetsSdk::class.java)!! }
        private val serviceAccountDelegate by lazy { SdkManager.getSdk(ServiceAccountSdk::class.java)!! }
        private val servicePrivacySdkDelegate by lazy { SdkManager.getSdk(ServicePrivacySdk::class.java)!! }
        // Falls back to an empty implementation when the CC service is not available
        private val serviceCCDelegate by lazy { SdkManager.getSdk(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk() }
        // Falls back to an empty implementation when the voice room service is not available
        private val serviceNertcDelegate by lazy { SdkManager.getSdk(ServiceNertcSdk::class.java) ?: EmptyServiceNertcSdk() }
        /**
         * Unlike the CC and voice room delegates above, this one and all the ones below have no
         * fallback, so they rely on their component being registered.
         */
        private val serviceRuntimeDelegate by lazy { SdkManager.getSdk(ServiceRuntimeSdk::class.java)!! }
        private val serviceHotfixDelegate by lazy { SdkManager.getSdk(ServiceHotfixSdk::class.java)!! }
        private val serviceGameCenterSdkDelegate by lazy { SdkManager.getSdk(ServiceGameCenterSdk::class.java)!! }
        private val serviceZennoRioSdkDelegate by lazy { SdkManager.getSdk(ServiceZennoRioSdk::class.java)!! }
        private val serviceUserSdkDelegate by lazy { SdkManager.getSdk(ServiceUserSdk::class.java)!! }
        private val serviceFeedSdkDelegate by lazy { SdkManager.getSdk(ServiceFeedSdk::class.java)!! }
        private val serviceSearchSdkDelegate by lazy { SdkManager.getSdk(ServiceSearchSdk::class.java)!! }
        private val serviceActSdkDelegate by lazy { SdkManager.getSdk(ServiceActivitySdk::class.java)!! }
        private val serviceIpcSdkDelegate by lazy { SdkManager.getSdk(ServiceIpcSdk::class.java)!! }
        private val serviceLogSdkDelegate by lazy { SdkManager.getSdk(ServiceLogSdk::class.java)!! }
        private val serviceMediaSdkDelegate by lazy { SdkManager.getSdk(ServiceMediaSdk::class.java)!! }
        private val serviceShareSdkDelegate by lazy { SdkManager.getSdk(ServiceShareSdk::class.java)!! }
        private val serviceAdminSdkDelegate by lazy { SdkManager.getSdk(ServiceAdminSdk::class.java)!! }
        private val serviceConfigSdkDelegate by lazy { SdkManager.getSdk(ServiceConfigSdk::class.java)!! }
        private val serviceCbgSdkDelegate by lazy { SdkManager.getSdk(ServiceCbgSdk::class.java)!! }
        private val serviceWalletSdkDelegate by lazy { SdkManager.getSdk(ServiceWalletSdk::class.java)!! }
        private val servicePushSdkDelegate by lazy { SdkManager.getSdk(ServicePushSdk::class.java)!! }
        private val serviceOAuthSdkDelegate by lazy { SdkManager.getSdk(ServiceOAuthSdk::class.java)!! }
        private val serviceCrashSdkDelegate by lazy { SdkManager.getSdk(ServiceCrashSdk::class.java)!! }
        private val serviceImSdkDelegate by lazy { SdkManager.getSdk(ServiceIMSdk::class.java)!! }
        private val serviceQrcodeSdkDelegate by lazy { SdkManager.getSdk(ServiceQrcodeSdk::class.java)!! }
        private val compSettingSdkDelegate by lazy { SdkManager.getSdk(CompSettingSdk::class.java)!! }
        private val serviceSkinSdkDelegate by lazy { SdkManager.getSdk(ServiceSkinSdk::class.java)!! }
        private val serviceSandboxSdkDelegate by lazy { SdkManager.getSdk(ServiceSandboxSdk::class.java)!! }
        private val serviceAppWidgetSdkDelegate by lazy { SdkManager.getSdk(ServiceAppWidgetSdk::class.java)!! }

        /**
         * Assigned only inside init, so reading it earlier throws
         * UninitializedPropertyAccessException. JvmStatic gives Java callers a static getter and
         * setter.
         */
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk
        @JvmStatic lateinit var serviceNetSdk: ServiceNetSdk
        @JvmStatic lateinit var serviceH5Sdk: ServiceH5Sdk
        @JvmStatic lateinit var serviceShortVideoSdk: ServiceShortVideoSdk
        @JvmStatic lateinit var compFeedSdk: CompFeedSdk
        @JvmStatic lateinit var compFeedCbgSdk: CompfeedCbgSdk
        @JvmStatic lateinit var compfeedGameSdk: CompfeedGameSdk
        @JvmStatic lateinit var compMKeySdk: CompMKeySdk
        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk
        /**
         * init stores whatever SdkManager returns here without `!!`, so this stays null when the
         * component is absent. Every caller must null-check it, as initRouter does with `?.`.
         */
        @JvmField
        var serviceRnSdk: ServiceRnSdk? = null
        @JvmStatic lateinit var serviceDebugSdk: ServiceDebugSdk
        /**
         * Optional like serviceRnSdk: it is null when its component is absent, and initRouter
         * installs nothing into it.
         */
        @JvmField
        var serviceMusicSdk: ServiceMusicSdk? = null
        /**
         * Optional like serviceMusicSdk and never touched by initRouter. JvmField exposes it to
         * Java as a plain static field with no getter.
         */
        @JvmField
        var serviceUpdateSdk: ServiceUpdateSdk? = null

        /**
         * One instance is handed to both serviceH5Sdk and serviceRnSdk, so both SDKs reach the app
         * through exactly the same code. Most overrides forward their arguments unchanged, and a
         * few drop the call or return false on null input first.
         */
        private val h5Router = object : IServiceH5Router {
            override fun startQrCodePageActivityForPerson(context: Context?, uid: String?) {
                QrCodePageActivity.startForPerson(context, uid)
            }

            override fun startPostFeedActivity(postParams: PostParams?) {
                PostFeedActivity.start(postParams)
            }

            override fun recordFeedPostLocation(location: String?) {
                FeedLogger.recordFeedPostLocation(location)
            }

            override fun checkAndRepostCommentToFeed(
                feedEntity: FeedEntity?,
                comment: Comment?,
                squareId: String?
            ) {
                CommentUtils.checkAndRepostCommentToFeed(feedEntity, comment, squareId)
            }

            override fun startChatSelectActivity(fragment: Fragment?, sharePicturePath: String, requestCode: Int) {
                ChatSelectActivity.start(fragment, sharePicturePath, requestCode)
            }

            override fun startChatSelectActivity(fragment: Fragment?, attachment: MsgAttachment?, requestCode: Int) {
                ChatSelectActivity.start(fragment, attachment, requestCode)
            }

            override fun startChatSelectActivity(activity: Activity?, attachment: MsgAttachment?, requestCode: Int) {
                ChatSelectActivity.start(activity, attachment, requestCode)
            }

            override fun startChatroomSelectActivity(activityOrFragment: Any?, attachment: MsgAttachment?, requestCode: Int) {
                ChatroomSelectActivity.start(activityOrFragment, attachment, requestCode)
            }

            override fun startGuidanceActivity(activity: Activity?) {
                GuidanceActivity.start(activity)
            }

            // Reads the helper's current clickGameConfig on each call rather than caching it, so
            // the caller sees later changes.
            override fun mobileGamePayLogHelperGetClickGameConfig(): AppConfigEntity? {
                return MobileGamePayLogHelper.clickGameConfig
            }

            override fun mobileGamePayLogHelperClkRechargeChangeGame(ctx: Context?) {
                // The elvis-return means a null context skips the helper entirely, so only a
                // non-null context reaches it.
                MobileGamePayLogHelper.clkRechargeChangeGame(ctx ?: return)
            }

            override fun mobileGameRechargeHelperLaunchGameSelectFromH5(ctx: Context?) {
                MobileGameRechargeHelper.launchGameSelectFromH5(ctx)
            }

            override fun qrCodeCommandHelperSetMyActivityCode(code: String?) {
                QrCodeCommandHelper.setMyActivityCode(code)
            }

            override fun launchCbgGameSelectActivityFromH5(context: Context?, url: String?, title: String?, titleAction: String?) {
                // A null context ends the call silently.
                context ?: return
                // A null url, title or titleAction is replaced by an empty string before
                // forwarding. compFeedCbgSdk is lateinit, so this path needs init to have
                // completed.
                compFeedCbgSdk.launchCbgGameSelectActivityFromH5(context, url ?: "", title ?: "", titleAction ?: "")
            }

            // Returns false at once when context or url is null. Without a fragment it delegates
            // to the two-argument overload. With a fragment it first tries a LinkParams that
            // carries the fragment and only then the plain Uri, which is the reverse of the order
            // in that overload.
            override fun glRouterHandle(fragment: Fragment?, context: Context?, url: String?): Boolean {
                if (context == null || url == null) return false
                return if (fragment == null) {
                    glRouterHandle(context, url)
                } else {
                    val linkParams = LinkParams(url)
                    linkParams.fragment = fragment
                    // `||` short-circuits: if the LinkParams handle returns true, the Uri handle
                    // is never tried. For example, a url matched by a link route gives one router
                    // call and returns true, while an unmatched url gives two calls and returns
                    // the Uri result.
                    GlRouter.getInstance().handle(context, linkParams) || GlRouter.getInstance().handle(context, Uri.parse(url))
                }
            }

            // Tries the url as a Uri first and as LinkParams second, stopping at the first true.
            // Null context or url returns false without touching the router.
            override fun glRouterHandle(context: Context?, url: String?): Boolean {
                if (context == null || url == null) return false
                return GlRouter.getInstance().handle(context, Uri.parse(url)) ||
                        GlRouter.getInstance().handle(context, LinkParams(url))
            }

            // Mirrors the handle order with canHandle, Uri first and then LinkParams. A null url
            // returns false without calling the router.
            override fun glRouterCanHandle(url: String?): Boolean {
                return if (url != null) {
                    GlRouter.getInstance().canHandle(Uri.parse(url)) ||
                            GlRouter.getInstance().canHandle(LinkParams(url))
                } else false
            }

            // Without a context nothing is routed and the result is false.
            override fun glRouterHandleOverrideUrl(context: Context?, url: String?, originUrl: String?): Boolean {
                context ?: return false
                // The safe call with `== true` treats a null url as not matching. A url that
                // contains the string from Util.d goes to the router as a bare Uri, and any other
                // url goes as UrlParams paired with originUrl.
                return if (url?.contains(Util.d("")) == true) {
                    GlRouter.getInstance().handle(context, Uri.parse(url))
                } else {
                    GlRouter.getInstance().handle(context, UrlParams(url, originUrl))
                }
            }

            // A null fragment fails the `is` check, so this returns false.
            override fun isCircleMedalUserFragment(fragment: Fragment?): Boolean {
                return fragment is CircleMedalUserFragment
            }

            override fun launchCCLiveListActivity(context: Context?, url: String?) {
                // A null context, or a url that is null, empty or only whitespace such as "  ",
                // ends the call before anything runs.
                if (context == null || url.isNullOrBlank()) return
                // The CC page opens only when serviceBaseSdk reports ComponentSdkType.CC as
                // enabled. serviceBaseSdk is lateinit, so this requires init.
                if (serviceBaseSdk.isEnable(ComponentSdkType.CC)) {
                    serviceCC.ccRouter().launchCCLiveListPage(context, url)
                }
            }

            override fun gotoCCLiveCbgAttractFromH5(context: Context?, appKey: String?, webUrl: String?) {
                // A null appKey returns before the helper is called. The context and webUrl are
                // passed through even when null.
                CCLiveCbgAttractHelper.gotoLive(context, appKey ?: return, webUrl)
            }
        }

        /**
         * Each getter below returns its lazy delegate, so the first read of any of them triggers
         * the SdkManager lookup and any `!!` failure. Later reads return the cached instance.
         */
        @JvmStatic val compSettingSdk: CompSettingSdk
            get() =  compSettingSdkDelegate

        @JvmStatic val serviceAccount: ServiceAccountSdk
            get() = serviceAccountDelegate
        @JvmStatic val serviceActSdk: ServiceActivitySdk
            get() = serviceActSdkDelegate
        @JvmStatic val serviceAdminSdk: ServiceAdminSdk
            get() = serviceAdminSdkDelegate
        @JvmStatic val serviceAppWidgetSdk: ServiceAppWidgetSdk
            get() = serviceAppWidgetSdkDelegate
        @JvmStatic val serviceAssetsSdk: ServiceAssetsSdk
            get() = serviceAssetsSdkDelegate
        /**
         * Never fails on lookup: when ServiceCCSdk is not registered it returns the
         * EmptyServiceCCSdk fallback, so callers cannot tell from this getter whether CC is really
         * present.
         */
        @JvmStatic val serviceCC: ServiceCCSdk
            get() = serviceCCDelegate
        /**
         * Like serviceCC, this returns EmptyServiceNertcSdk when no ServiceNertcSdk is registered.
         */
        @JvmStatic val serviceNertcSdk: ServiceNertcSdk
            get() = serviceNertcDelegate
        @JvmStatic val serviceCbgSdk: ServiceCbgSdk
            get() = serviceCbgSdkDelegate
        @JvmStatic val serviceZennoRioSdk: ServiceZennoRioSdk
            get() = serviceZennoRioSdkDelegate
        @JvmStatic val serviceConfigSdk: ServiceConfigSdk
            get() = serviceConfigSdkDelegate
        @JvmStatic val serviceCrashSdk: ServiceCrashSdk
            get() = serviceCrashSdkDelegate
        @JvmStatic val serviceDialogQueueSdk: ServiceDialogQueueSdk
            get() = serviceDialogQueueSdkDelegate
        @JvmStatic val serviceEnvironmentSdk: ServiceEnvironmentSdk
            get() = serviceEnvironmentSdkDelegate
        @JvmStatic val serviceFeedSdk: ServiceFeedSdk
            get() = serviceFeedSdkDelegate
        @JvmStatic val serviceGameCenterSdk: ServiceGameCenterSdk
            get() = serviceGameCenterSdkDelegate
        @JvmStatic val serviceGreymodeSdk: ServiceGreymodeSdk
            get() = serviceGreymodeSdkDelegate
        @JvmStatic val serviceHotfix: ServiceHotfixSdk
            get() = serviceHotfixDelegate
        @JvmStatic val serviceImSdk: ServiceIMSdk
            get() = serviceImSdkDelegate
        @JvmStatic val serviceIpcSdk: ServiceIpcSdk
            get() = serviceIpcSdkDelegate
        @JvmStatic val serviceLogSdk: ServiceLogSdk
            get() = serviceLogSdkDelegate
        @JvmStatic val serviceMediaSdk: ServiceMediaSdk
            get() = serviceMediaSdkDelegate
        @JvmStatic val serviceOAuthSdk: ServiceOAuthSdk
            get() = serviceOAuthSdkDelegate
        @JvmStatic val servicePerformanceSdk: ServicePerformanceSdk
            get() = servicePerformanceSdkDelegate
        @JvmStatic val servicePrivacySdk: ServicePrivacySdk
            get() = servicePrivacySdkDelegate
        @JvmStatic val servicePushSdk: ServicePushSdk
            get() = servicePushSdkDelegate
        @JvmStatic val serviceQrcodeSdk: ServiceQrcodeSdk
            get() = serviceQrcodeSdkDelegate
        @JvmStatic val serviceRuntime: ServiceRuntimeSdk
            get() = serviceRuntimeDelegate
        @JvmStatic val serviceSandboxSdk: ServiceSandboxSdk
            get() = serviceSandboxSdkDelegate
        @JvmStatic val serviceSearchSdk: ServiceSearchSdk
            get() = serviceSearchSdkDelegate
        @JvmStatic val serviceShareSdk: ServiceShareSdk
            get() = serviceShareSdkDelegate
        @JvmStatic val serviceSkinSdk: ServiceSkinSdk
            get() = serviceSkinSdkDelegate
        @JvmStatic val serviceUserSdk: ServiceUserSdk
            get() = serviceUserSdkDelegate
        @JvmStatic val serviceWalletSdk: ServiceWalletSdk
            get() = serviceWalletSdkDelegate

        /**
         * Must be called before any lateinit field in this registry is read. The eager lookups
         * below use `!!`, so a missing required component fails here at startup. The music, update
         * and RN lookups tolerate null.
         */
        @JvmStatic
        fun init(application: Application) {
            // ComponentManager and ImSdks are set up before any SdkManager lookup in this method
            // runs.
            ComponentManager.init(application)
            ImSdks.init(application)
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
            serviceNetSdk = SdkManager.getSdk(ServiceNetSdk::class.java)!!
            serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk::class.java)!!
            serviceShortVideoSdk = SdkManager.getSdk(ServiceShortVideoSdk::class.java)!!
            compFeedSdk = SdkManager.getSdk(CompFeedSdk::class.java)!!
            compFeedCbgSdk = SdkManager.getSdk(CompfeedCbgSdk::class.java)!!
            compfeedGameSdk = SdkManager.getSdk(CompfeedGameSdk::class.java)!!
            compMKeySdk = SdkManager.getSdk(CompMKeySdk::class.java)!!
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!
            serviceMusicSdk = SdkManager.getSdk(ServiceMusicSdk::class.java)
            serviceDebugSdk = SdkManager.getSdk(ServiceDebugSdk::class.java)!!
            serviceUpdateSdk = SdkManager.getSdk(ServiceUpdateSdk::class.java)
            serviceRnSdk = SdkManager.getSdk(ServiceRnSdk::class.java)

            // Runs only after all fields above are assigned, because initRouter reads
            // serviceH5Sdk, serviceRnSdk, compMKeySdk and compFeedSdk. Moving it earlier would
            // throw UninitializedPropertyAccessException on the lateinit ones.
            initRouter()

            // The cache SDK is initialized last, after every router is in place.
            serviceCacheSdk.initSdk(application)
        }

        /**
         * Each call installs one router. Reading the lazy getters here (IM, game center, push,
         * account and so on) forces their lookups, so a missing required component throws during
         * init instead of later. Some routers come from a shared instance property, and the others
         * are newly constructed on each call.
         */
        private fun initRouter() {
            serviceImSdk.setImTalmeLinRouter(ImTalmeLinRouterImpl.instance)
            serviceGameCenterSdk.setRouter(GameCenterTalmeLinRouterImpl())
            serviceZennoRioSdk.setRouter(ServiceZennoRioRouterImpl())
            servicePushSdk.setServicePushRouter(ServicePushRouterImpl())
            serviceAccount.setCompLoginRouter(ServiceAccountRouterImpl())
            serviceH5Sdk.setServiceH5Router(h5Router)
            // When serviceRnSdk is null, RN gets no router. Otherwise it receives the same
            // h5Router object as serviceH5Sdk.
            serviceRnSdk?.setServiceH5Router(h5Router)
            serviceOAuthSdk.setServiceOauthRouter(ServiceOAuthRouterImpl())
            compMKeySdk.setMkeyRouter(CompMKeyRouterImpl())
            compSettingSdk.setCompSettingRouter(CompSettingRouterImpl())
            compFeedSdk.setCompFeedRouter(CompFeedRouterImpl())
            // When the voice room component is absent, serviceNertcSdk is the empty fallback, and
            // the proxy is handed to that fallback instead.
            serviceNertcSdk.setBusinessProxy(NertcBusinessProxyImpl())
            // These two lines assign static router fields directly instead of calling a setter on
            // an SDK instance.
            CbgRouter.router = CompfeedCbgRouterImpl.instance
            ServiceBaseRouter.router = IServiceBaseRouterImpl.instance
            serviceSandboxSdk.setSandboxTalmeLinRouter(SandboxTalmeLinRouterImpl.instance)
            serviceQrcodeSdk.setCompQrCodeRouter(ServiceQrcodeRouterImpl.instance)
            // This is the last router installed, and init continues with the cache SDK only after
            // this call returns.
            serviceAppWidgetSdk.setServiceAppWidgetRouter(ServiceAppWidgetRouterImpl())
        }
    }
}
