/*
 * Collects the component SDK instances as static late-initialized fields, fills them from
 * SdkManager once ComponentManager is set up, and then registers the web-page bridge handlers with
 * the H5 SDK. AuthorizeBridgeHandlerWrapper serves authorization requests from web pages. handle
 * runs the flow in a FragmentActivity, and the private OAuthorize checks the request, login state,
 * account type and mobile region. It then either authorizes at once or fetches app info and shows
 * a consent dialog. The public OAuthorize either returns a token to the page or, through
 * ticketLogin, loads a ticketed URL in the web view. init must run before any field is read, since
 * a lateinit read throws until it is assigned.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compsetting.CompSettingSdk
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.bridge.BridgeTask
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.runtime.ServiceIntentSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.dialogqueue.ServiceDialogQueueSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.dialog.RequestOAuthDialog
import com.netease.gl.serviceaccount.entity.OAuthEntity
import com.netease.gl.serviceaccount.helper.AccountHelper
import com.netease.gl.serviceaccount.ui.AccountUiSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetAccessToken
import com.netease.gl.serviceh5.jssdk.bean.result.ResultAccessToken
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.serviceipc.ServiceIpcSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.serviceoauth.ServiceOAuthSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

/**
 * Holds the SDK fields and bridge helpers in its companion object, so callers reach them as
 * statics.
 */
class Sdks {
    companion object {
        @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk
        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk
        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk
        @JvmStatic lateinit var serviceIpcSdk: ServiceIpcSdk
        @JvmStatic lateinit var serviceH5Sdk: ServiceH5Sdk
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk
        @JvmStatic lateinit var serviceOAuthSdk: ServiceOAuthSdk
        @JvmStatic lateinit var serviceFeedSdk: ServiceFeedSdk
        @JvmStatic lateinit var serviceUserSdk: ServiceUserSdk
        @JvmStatic lateinit var serviceImSdk: ServiceIMSdk
        @JvmStatic lateinit var serviceGameCenterSdk: ServiceGameCenterSdk
        @JvmStatic lateinit var compMKeySdk: CompMKeySdk
        @JvmStatic lateinit var compSettingSdk: CompSettingSdk
        @JvmStatic lateinit var compFeedSdk: CompFeedSdk
        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk
        @JvmStatic lateinit var serviceDialogSdks: ServiceDialogQueueSdk
        @JvmStatic lateinit var serviceIntentSdk: ServiceIntentSdk

        /**
         * ComponentManager.init has to come first, because every getSdk call below looks up an SDK
         * it registers. Each !! throws if an SDK is not found, which stops init before the
         * remaining fields and the bridge handlers are set up.
         */
        fun init(application: Application) {
            ComponentManager.init(application)
            serviceDialogSdks = SdkManager.getSdk(ServiceDialogQueueSdk::class.java)!!
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
            serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk::class.java)!!
            serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
            serviceIpcSdk = SdkManager.getSdk(ServiceIpcSdk::class.java)!!
            serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk::class.java)!!
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
            serviceOAuthSdk = SdkManager.getSdk(ServiceOAuthSdk::class.java)!!
            serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk::class.java)!!
            serviceUserSdk = SdkManager.getSdk(ServiceUserSdk::class.java)!!
            serviceImSdk = SdkManager.getSdk(ServiceIMSdk::class.java)!!
            serviceGameCenterSdk = SdkManager.getSdk(ServiceGameCenterSdk::class.java)!!
            compMKeySdk = SdkManager.getSdk(CompMKeySdk::class.java)!!
            compSettingSdk = SdkManager.getSdk(CompSettingSdk::class.java)!!
            compFeedSdk = SdkManager.getSdk(CompFeedSdk::class.java)!!
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!
            serviceIntentSdk = SdkManager.getSdk(ServiceIntentSdk::class.java)!!

            // Runs last because every register method calls serviceH5Sdk, which must already be
            // assigned at this point.
            registerWebHandler()
        }

        /**
         * Returns true only when the URL is non-empty, parses to a non-empty host, and that host
         * contains one of two strings produced by Util.d. Any exception during parsing is printed
         * and treated as false. For example, null gives false, and a string with no scheme such as
         * "abc" has a null host and gives false.
         */
        fun isCbgHost(url: String?): Boolean {
            try {
                if (!TextUtils.isEmpty(url)) {
                    val uri = Uri.parse(url)
                    if (uri?.host.isNullOrEmpty()) {
                        return false
                    }
                    // The host was checked as non-empty just above, so these !! operators do not
                    // throw here.
                    if (uri?.host!!.contains(Util.d("")) ||
                        uri.host!!.contains(Util.d(""))
                    ) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Answers the page with error code 40002, serialized by result2String with
         * InterruptCallBack as the result type.
         */
        fun onCallBackInterrupt(function: CallBackFunction) {
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(
                        40002,
                        Util.d("")
                    ), InterruptCallBack()
                )
            )
        }

        /**
         * Same shape as onCallBackInterrupt, but uses error code 40004 and NotFoundCallBack as the
         * result type.
         */
        fun onCallBackNotFound(function: CallBackFunction) {
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(
                        40004,
                        Util.d("")
                    ), NotFoundCallBack()
                )
            )
        }

        /**
         * Each register method creates one handler instance and adds it to the H5 SDK. Only some
         * of them are private; the public ones can also be called from outside init.
         */
        private fun registerAuthorize() {
            serviceH5Sdk.registerGlBridgeHandler(AuthorizeBridgeHandlerWrapper(Util.d("")))
        }

        private fun registerGetGlTicketByAccountId() {
            serviceH5Sdk.registerGlBridgeHandler(GetGlTicketByAccountIdHandler())
        }

        private fun registerOpenAccountControlPage() {
            serviceH5Sdk.registerGlBridgeHandler(OpenAccountControlPageHandler())
        }

        private fun registerGetUrsTicket() {
            serviceH5Sdk.registerGlBridgeHandler(UrsTicketHandler())
        }

        fun registerGetTeenagerModeStatus() {
            serviceH5Sdk.registerGlBridgeHandler(GetTeenagerModeStatusHandler())
        }


        fun registerVerifyUrsLoginStatus() {
            serviceH5Sdk.registerGlBridgeHandler(VerifyUrsLoginStatusHandler())
        }

        private fun registerOpenLoginPage() {
            serviceH5Sdk.registerGlBridgeHandler(OpenLoginBridgeHandler())
        }


        fun registerGetMyFullAccountInfo() {
            serviceH5Sdk.registerGlBridgeHandler(GetMyFullAccountInfoHandler())
        }


        private fun registerOpenBoundGameRoleManagePage() {
            serviceH5Sdk.registerGlBridgeHandler(OpenBoundGameRoleManagePageHandler())
        }

        private fun registerOpenChooseAccountPage() {
            serviceH5Sdk.registerGlBridgeHandler(OpenChooseAccountPageHandler())
        }


        private fun registerAuthorizeByThirdPartyApp() {
            serviceH5Sdk.registerGlBridgeHandler(RegisterAuthorizeByThirdPartyAppHandler())

        }

        private fun registerBindMultiAccountGameRole() {
            serviceH5Sdk.registerGlBridgeHandler(RegisterBindMultiAccountGameRoleHandler())
        }

        /**
         * Called once from init. It registers the access-token handler first and the remaining
         * handlers in a fixed order.
         */
        private fun registerWebHandler() {
            registerGetAccessToken()
            // 用户授权
            registerAuthorize()
            // 访问账号管理页面
            registerOpenAccountControlPage()
            registerGetUrsTicket()
            // 打开登录页
            registerOpenLoginPage()
            // 获取青少年模式状态
            registerGetTeenagerModeStatus()
            registerVerifyUrsLoginStatus()
            registerGetMyFullAccountInfo()
            // 打开绑定角色管理页面
            registerOpenBoundGameRoleManagePage()
            // 打开账号选择页面
            registerOpenChooseAccountPage()
            registerAuthorizeByThirdPartyApp()
            registerBindMultiAccountGameRole()
            registerGetGlTicketByAccountId()
        }

        /**
         * Registers the same AuthorizeBridgeHandlerWrapper class as registerAuthorize, under a
         * separate name produced by Util.d. Both bridge entries therefore run the same
         * authorization flow.
         */
        private fun registerGetAccessToken() {
            serviceH5Sdk.registerGlBridgeHandler(AuthorizeBridgeHandlerWrapper(Util.d("")))
        }

        /**
         * Bridge handler for page authorization requests. It keeps one subscription per
         * asynchronous step and feeds each result back to the page through the CallBackFunction.
         */
        class AuthorizeBridgeHandlerWrapper(name: String) : GlBridgeHandlerWrapper(name) {
            /**
             * Latest app-info request. A new request disposes an unfinished earlier one so only
             * the newest result reaches the page; the same holds for the two fields below.
             */
            private var mGetOpenAuthAppInfoDisposable: Disposable? = null
            private var mOpenAuthorize: Disposable? = null
            private var mTicketLoginDisposable: Disposable? = null

            /**
             * Returns without answering the page if appId is empty, no callback is given, or no
             * OAuth repository exists. Otherwise it calls openAuthorize on the io scheduler and
             * handles the result on the main thread. A successful result whose authCodeType equals
             * the Util.d value goes to ticketLogin; any other successful result returns a
             * ResultAccessToken with the token, type, code and expiry. A missing result gives
             * 40002, and a server failure passes on the server's own code and message.
             */
            fun OAuthorize(
                targetCompatWebView: X5JsWebView,
                context: FragmentActivity,
                function: CallBackFunction?,
                token: String,
                appId: String,
                redirectUrl: String?
            ) {
                if (TextUtils.isEmpty(appId) || function == null || RepoHelper.getOAuthRepo() == null) {
                    return
                }
                // The loading dialog is dismissed as the first step of the result handler below.
                DialogMaker.showLoadingDialog(context)
                if (mOpenAuthorize != null && !mOpenAuthorize!!.isDisposed) {
                    mOpenAuthorize!!.dispose()
                }
                mOpenAuthorize = RepoHelper.getOAuthRepo()?.openAuthorize(appId, redirectUrl)
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.subscribe { proto ->
                        DialogMaker.dismissProgressDialog()
                        if (proto.result.isSuccess) {
                            if (proto.oAuthResult != null) {
                                if (TextUtils.equals(proto.oAuthResult.authCodeType, Util.d(""))) {
                                    ticketLogin(
                                        targetCompatWebView,
                                        function,
                                        token,
                                        proto.oAuthResult.redirectUrl,
                                        proto.oAuthResult.loginErrorUrl
                                    )
                                } else {
                                    function.onCallBack(
                                        X5WebUtils.result2String(
                                            Result.SUCCESS(
                                                ResultAccessToken(
                                                    proto.oAuthResult.accessToken,
                                                    proto.oAuthResult.authCodeType,
                                                    proto.oAuthResult.code,
                                                    proto.oAuthResult.expiresAt
                                                )
                                            ), ResultAccessToken.RESULT_TYPE_TOKEN
                                        )
                                    )
                                }
                            } else {
                                function.onCallBack(
                                    X5WebUtils.result2String(
                                        Result.ERROR(40002, Util.d(""), ""),
                                        OAuthResultMissingCallBack()
                                    )
                                )
                            }
                        } else {
                            function.onCallBack(
                                X5WebUtils.result2String(
                                    Result.ERROR(proto.result.code, proto.result.message, ""),
                                    AuthorizeErrorCallBack()
                                )
                            )
                        }
                    }
                // The subscription is kept both in the field and in the base class's
                // compositeDisposable.
                compositeDisposable.add(mOpenAuthorize!!)
            }

            /**
             * Main request flow. The page data is parsed into a RequestGetAccessToken, and the
             * request passes checks in this order: valid appId, logged in, repositories present,
             * URS account, region filter. It then either authorizes directly for apps already
             * recorded as silent, or fetches app info to decide between silent authorization and a
             * consent dialog.
             */
            private fun OAuthorize(
                targetCompatWebView: X5JsWebView,
                data: String,
                function: CallBackFunction,
                context: FragmentActivity,
                fragment: Fragment?
            ) {
                // REQUEST_TYPE_TOKEN tells string2Request which request type to decode the JSON
                // into.
                val request: Request<RequestGetAccessToken> =
                    X5WebUtils.string2Request(data, RequestGetAccessToken.REQUEST_TYPE_TOKEN)
                // A null payload or an empty appId skips everything and ends at the generic
                // InvalidRequestCallBack error at the bottom.
                if (request.data != null && !TextUtils.isEmpty(request.data!!.appId)) {
                    val appId = request.data!!.appId
                    val redirectUrl = request.data!!.redirectUrl
                    // A user who is not logged in is sent to login with request code 50, and the
                    // page callback is not called on this path. The login result arrives later in
                    // onAsyncResult, which claims code 50.
                    if (!RepoHelper.isLogined()) {
                        // A fragment is preferred as the launch source when one exists. Otherwise
                        // the activity is used, with the normal web activity class recorded as the
                        // origin page.
                        if (fragment != null) {
                            val sdk: AccountUiSdk = Sdks.serviceAccountSdk.ui()
                            val builder: LoginIntentBuilder = LoginIntentBuilder.with(fragment)
                                .setIgnoreGameAuth(true)
                            sdk.startLoginForResult(builder, 50)
                            return
                        }
                        val sdk: AccountUiSdk = Sdks.serviceAccountSdk.ui()
                        val builder: LoginIntentBuilder = LoginIntentBuilder.with(context)
                            .setOriginPageClass(Sdks.serviceH5Sdk.normalWebActivityClass())
                            .setIgnoreGameAuth(true)
                        sdk.startLoginForResult(builder, 50)
                        return
                    }
                    // Both repositories are needed. If either is missing, the flow falls through
                    // to the 40002 AuthorizeUnavailableCallBack error.
                    if (RepoHelper.getAuthRepo() != null && RepoHelper.getOAuthRepo() != null) {
                        val loggedInEntity = RepoHelper.getAuthRepo()?.loggedInEntity ?: return
                        // Accounts flagged as not URS are rejected with error 40031 before any
                        // network call.
                        if (loggedInEntity.isNotUrsAccount) {
                            function.onCallBack(
                                X5WebUtils.result2String(
                                    Result.ERROR(40031, Util.d("")),
                                    NotUrsAccountCallBack()
                                )
                            )
                            return
                        }
                        // Rejected with 40028 and a message that accountHelper builds from the
                        // current page URL.
                        if (isFilterAbroadMobile(request.data, loggedInEntity, targetCompatWebView.url)) {
                            function.onCallBack(
                                X5WebUtils.result2String(
                                    Result.ERROR(
                                        40028,
                                        Sdks.serviceAccountSdk.accountHelper()
                                            .getNotSupportAbroadMobile(context, targetCompatWebView.url),
                                        ""
                                    ),
                                    AbroadMobileCallBack()
                                )
                            )
                            return
                        }
                        // The preference key comes from a format string with appId followed
                        // directly by the user's uid. The silent-authorization flag is therefore
                        // kept per app and per user.
                        val spKey = String.format(Util.d(""), appId + loggedInEntity.uid)
                        // 已记录为静默授权的应用直接发起授权
                        if (GlSharePreferencesUtil.getBoolean(ContextProvider.globalContext, spKey, false)) {
                            // A missing ursAuthedToken is sent as an empty string rather than
                            // null.
                            OAuthorize(
                                targetCompatWebView,
                                context,
                                function,
                                loggedInEntity.ursAuthedToken ?: "",
                                appId!!,
                                redirectUrl
                            )
                            return
                        }
                        DialogMaker.showLoadingDialog(context)
                        // Cancels an unfinished app-info lookup so that only the newest one
                        // answers the page.
                        if (mGetOpenAuthAppInfoDisposable != null && !mGetOpenAuthAppInfoDisposable!!.isDisposed) {
                            mGetOpenAuthAppInfoDisposable!!.dispose()
                        }
                        // Runs on io and is handled on the main thread. A transport error goes to
                        // the second lambda, which answers 40002 with AppInfoFailureCallBack; that
                        // lambda does not dismiss the loading dialog.
                        mGetOpenAuthAppInfoDisposable = RepoHelper.getOAuthRepo()?.getOpenAuthAppInfo(appId)
                            ?.compose(Rx2Schedulers.observableIoToMain())
                            ?.subscribe({ proto ->
                                DialogMaker.dismissProgressDialog()
                                if (proto.result.isSuccess) {
                                    if (proto.appInfo != null) {
                                        val appInfo = proto.appInfo
                                        // For a silent app, the flag is stored first so that later
                                        // requests take the shortcut above. Authorization then
                                        // starts without a dialog.
                                        if (appInfo.isSilentLogin) {
                                            GlSharePreferencesUtil.putBoolean(
                                                ContextProvider.globalContext,
                                                spKey,
                                                true
                                            )
                                            OAuthorize(
                                                targetCompatWebView,
                                                context,
                                                function,
                                                loggedInEntity.ursAuthedToken ?: "",
                                                appId!!,
                                                redirectUrl
                                            )
                                            return@subscribe
                                        }
                                        // The consent dialog shows the app's icon, name and
                                        // requested authority next to the signed-in user's icon,
                                        // nickname and account.
                                        val dialog: RequestOAuthDialog = RequestOAuthDialog.instance(
                                            OAuthEntity(
                                                appInfo.icon,
                                                appInfo.appName,
                                                appInfo.authorityInfo,
                                                loggedInEntity.icon,
                                                loggedInEntity.nick,
                                                loggedInEntity.account
                                            )
                                        )
                                        // The click callback receives this wrapper, the preference
                                        // key, and every argument the public OAuthorize takes, so
                                        // the user's choice can carry on the flow.
                                        dialog.setClickCallback(
                                            AuthorizeOAuthDialogCallback(
                                                function,
                                                dialog,
                                                spKey,
                                                this,
                                                targetCompatWebView,
                                                context,
                                                loggedInEntity,
                                                appId,
                                                redirectUrl
                                            )
                                        )
                                        // Shown on the activity's support FragmentManager, with a
                                        // tag produced by Util.d.
                                        dialog.show(context.supportFragmentManager, Util.d(""))
                                    } else {
                                        // A successful response without appInfo is reported as
                                        // 40002 with AppInfoMissingCallBack.
                                        function.onCallBack(
                                            X5WebUtils.result2String(
                                                Result.ERROR(40002, Util.d(""), ""),
                                                AppInfoMissingCallBack()
                                            )
                                        )
                                    }
                                } else {
                                    // A failed response passes the server's code and message on to
                                    // the page unchanged.
                                    function.onCallBack(
                                        X5WebUtils.result2String(
                                            Result.ERROR(proto.result.code, proto.result.message, ""),
                                            AppInfoErrorCallBack()
                                        )
                                    )
                                }
                            }, { _ ->
                                function.onCallBack(
                                    X5WebUtils.result2String(
                                        Result.ERROR(40002, Util.d(""), ""),
                                        AppInfoFailureCallBack()
                                    )
                                )
                            })
                        // Kept both in the field, for cancelling a later repeat, and in the shared
                        // composite.
                        compositeDisposable.add(mGetOpenAuthAppInfoDisposable!!)
                        return
                    }
                    // Reached only when the user is logged in but the auth or OAuth repository is
                    // null.
                    function.onCallBack(
                        X5WebUtils.result2String(
                            Result.ERROR(40002, Util.d(""), ""),
                            AuthorizeUnavailableCallBack()
                        )
                    )
                    return
                }
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(), InvalidRequestCallBack()))
            }

            /**
             * Returns true only when a request exists, its isAccountFilter check passes for
             * whether the page URL is a cbg host, and the account is an abroad mobile. The &&
             * operator skips AccountHelper.isAbroadMobile once an earlier part is false.
             */
            private fun isFilterAbroadMobile(data: RequestGetAccessToken?, authEntity: AuthEntity, url: String?): Boolean {
                return data != null && data.isAccountFilter(Sdks.isCbgHost(url)) &&
                        AccountHelper.isAbroadMobile(authEntity)
            }

            /**
             * Exchanges the URS token for a web ticket URL on the io scheduler. On success the web
             * view loads that URL and the page callback is not called. An empty result gives 40002
             * with TicketUrlMissingCallBack, and an error gives 40002 with
             * TicketLoginFailureCallBack.
             */
            private fun ticketLogin(
                targetCompatWebView: X5JsWebView,
                function: CallBackFunction,
                token: String,
                redirectUrl: String?,
                loginErrorUrl: String?
            ) {
                if (mTicketLoginDisposable != null && !mTicketLoginDisposable!!.isDisposed) {
                    mTicketLoginDisposable!!.dispose()
                }
                // Null or empty redirect and error URLs are both passed on as empty strings.
                val url = if (TextUtils.isEmpty(redirectUrl)) "" else redirectUrl
                val errorUrl = if (!TextUtils.isEmpty(loginErrorUrl)) loginErrorUrl else ""
                mTicketLoginDisposable = Sdks.serviceAccountSdk.URS()
                    .aquireWebTicketObservable(url, errorUrl, Sdks.serviceAccountSdk.URS().get163Domain(), token)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ pair ->
                        if (pair != null && !TextUtils.isEmpty(pair.second)) {
                            // pair.second holds the URL to open; it was checked above as
                            // non-empty.
                            targetCompatWebView.loadUrl(pair.second)
                        } else {
                            function.onCallBack(
                                X5WebUtils.result2String(
                                    Result.ERROR(40002, Util.d(""), ""),
                                    TicketUrlMissingCallBack()
                                )
                            )
                        }
                    }, { _ ->
                        function.onCallBack(
                            X5WebUtils.result2String(
                                Result.ERROR(40002, Util.d(""), ""),
                                TicketLoginFailureCallBack()
                            )
                        )
                    })
                compositeDisposable.add(mTicketLoginDisposable!!)
            }

            /**
             * tryRunUseGLActivity supplies the FragmentActivity that the dialogs and login launch
             * need, and the private OAuthorize runs inside that task.
             */
            override fun handle(
                targetCompatWebView: X5JsWebView,
                context: Activity,
                fragment: Fragment?,
                data: String,
                function: CallBackFunction
            ) {
                GLActivityBridgeHelper.tryRunUseGLActivity(context, function, targetCompatWebView, object : BridgeTask {
                    override fun run(activity: FragmentActivity) {
                        OAuthorize(targetCompatWebView, data, function, activity, fragment)
                    }
                })
            }

            /**
             * Claims only request code 50, the login launched by OAuthorize, and returns true for
             * it whatever the result code is. The authorization itself is not retried here.
             */
            override fun onAsyncResult(
                context: Context,
                fragment: Fragment?,
                requestCode: Int,
                resultCode: Int,
                data: Intent?,
                function: CallBackFunction
            ): Boolean {
                if (requestCode != 50) {
                    return false
                }
                val uInfoRepo = RepoHelper.getUInfoRepo()
                // 新用户登录后进入引导页
                if (uInfoRepo != null && uInfoRepo.isNewUser) {
                    uInfoRepo.isNewUser = false
                    LoginRouter.router.startGuidanceActivity(context as? Activity, null, false)
                }
                return true
            }

            /**
             * Always returns true for this handler.
             */
            override fun stashCallback(): Boolean {
                return true
            }
        }
    }
}
