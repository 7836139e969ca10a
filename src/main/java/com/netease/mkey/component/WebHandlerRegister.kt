/*
 * Registers the JavaScript bridge handlers that web pages call for key activation, scanning,
 * tokens and recharge-account work. Each handler receives the page's JSON data string and a
 * CallBackFunction, and answers with a Result serialized by X5WebUtils.result2String. Handlers
 * that open another screen and override stashCallback to return true pass a request code when they
 * start that screen, and give their answer later from onAsyncResult when that code comes back. The
 * private observer classes below deliver the answers for the handlers that wait on an RxJava
 * query. Two handler objects keep state between handle and onAsyncResult: isOnlySelect in
 * openChooseEcardAccountPage and dataWaitCall in openEcardRechargePage.
 */
package com.netease.mkey.component

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.core.EkeyApiException
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder
import com.netease.gl.mkey.recharge.AccountTypeNotSupportException
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAuthorizeByMkey
import com.netease.gl.serviceh5.jssdk.bean.request.RequestChooseEcardAccount
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenRechargePage
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetEcardAccount
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLoginedAccount
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOpenRechargePage
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetAccountEcard
import com.netease.gl.servicenet.constant.AppCode
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicewallet.entity.RechargePointData
import com.netease.jsbridge.CallBackFunction
import com.netease.mkey.MkeyManager
import com.netease.mkey.R
import com.netease.mkey.activity.StarterForGLActivity
import com.netease.mkey.auth.LoginAuthForWebActivity
import com.netease.mkey.core.EkeyApi
import com.netease.mkey.gl.MkeyMainPageHelper
import com.netease.mkey.gl.activity.MKeyRechargeActivity
import com.netease.mkey.recharge.helper.RechargeHelper
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import tracking.ViewClickTracker
import io.reactivex.observers.DisposableObserver
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * Singleton holding the registration functions and the shared error answers that the handlers and
 * the observers below reuse; nothing is registered until registerHandlers runs.
 */
object WebHandlerRegister {

    fun getEcardDisplayMainAccount(authEntity: AuthEntity): String? {
        // For non-URS accounts mainAccount is returned as it is, so the result can be null here.
        return if (authEntity.isNotUrsAccount) {
            authEntity.mainAccount
        } else {
            // A null URS main account becomes "", so the suffix test below never sees null and an
            // empty name is returned.
            val account = authEntity.mainAccount ?: ""
            if (account.contains("@mobile.163.com")) {
                // The contains check guarantees indexOf is not -1, so the substring cannot throw;
                // it cuts at the first occurrence of the suffix.
                account.substring(0, account.indexOf("@mobile.163.com"))
            } else account
        }
    }

    /**
     * authorizeByMkey: parses the request and opens LoginAuthForWebActivity with request code 73,
     * from the fragment when there is one so that the result returns to that fragment. If the
     * request or its data is missing, the page gets Result.ERROR() at once.
     */
    private fun registerAuthorizeByMkey() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object : GlBridgeHandlerWrapper("authorizeByMkey") {
            override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
                X5WebUtils.string2Request(data, RequestAuthorizeByMkey.REQUEST_TYPE_TOKEN)?.let { request ->
                    request.data?.let {
                        if (fragment != null) {
                            LoginAuthForWebActivity.startForResult(fragment, 73, it.urs, it.pid, it.uuid, it.sign, it.packageName, it.extra)
                        } else {
                            LoginAuthForWebActivity.startForResult(context, 73, it.urs, it.pid, it.uuid, it.sign, it.packageName, it.extra)
                        }
                        // Leaves without answering; the page's answer comes from onAsyncResult
                        // when request code 73 returns.
                        return
                    }
                }
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(), object : TypeToken<Result<String>>() {}))
            }

            override fun onAsyncResult(context: Context, fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?, function: CallBackFunction): Boolean {
                // Only request code 73 is consumed here; returning false leaves other codes to
                // other handling.
                if (requestCode == 73 && function != null) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // A missing "code" extra reads as 0, which is not 200, so it becomes an
                        // error with code 0 and the "info" extra, which may be null.
                        val code = data.getIntExtra("code", 0)
                        if (code == 200) {
                            val result = Result.SUCCESS("")
                            function.onCallBack(X5WebUtils.result2String(result, object : TypeToken<Result<String>>() {}))
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(code, data.getStringExtra("info")), object : TypeToken<Result<String>>() {}))
                        }
                    } else {
                        // A cancelled screen or a missing result Intent both answer error 40002.
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, "参数不能为空"), object : TypeToken<Result<String>>() {}))
                    }
                    return true
                }
                return false
            }

            override fun stashCallback(): Boolean {
                return true
            }
        })
    }

    /**
     * getAccountEcard: after the login check, handle queries the balance through
     * QueryBalanceObserver. An INVALID_TOKEN reply makes it call showLoginGlDialog, and a
     * URS_INVALID reply makes it call addAccount. Both dialogs start their screen with request
     * code 98, and onAsyncResult for 98 reads the recent account, assigns it and repeats
     * queryBalance.
     */
    private fun registerGetAccountEcard() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object : GlBridgeHandlerWrapper("getAccountEcard"), AccountEcardActions {

            // Looks up the current URS account off the main thread and shows the re-login dialog
            // for it on the main thread; a failed lookup answers Result.ERROR().
            override fun addAccount(context: Activity, fragment: Fragment?, function: CallBackFunction) {
                RechargeHelper.queryCurrentUrs().compose(Rx2Schedulers.observableNewThreadToMain<AuthEntity?>())
                        .subscribeWith(object : DisposableObserver<AuthEntity?>() {
                            override fun onNext(authEntity: AuthEntity) {
                                showAddAccountDialog(context, fragment, authEntity)
                            }

                            override fun onError(e: Throwable) {
                                dispose()
                                onCallError(function)
                            }

                            override fun onComplete() {
                                dispose()
                            }
                        })
            }

            // The button opens the add-account screen with request code 98, preferring the
            // fragment so the result reaches it, then closes the dialog.
            private fun showAddAccountDialog(context: Activity, fragment: Fragment?, authEntity: AuthEntity) {
                val dialog = CommonDialog(context)
                dialog.buildAsAlerter("账号信息已过期,请重新登录", "确定", false, View.OnClickListener { view ->
                    ViewClickTracker.trackViewOnClick(view)
                    if (fragment != null) {
                        Sdks.serviceAccountSdk.ui().startRoleAddAccountActivityForResult(fragment, 98, authEntity, false, null)
                    } else {
                        Sdks.serviceAccountSdk.ui().startRoleAddAccountActivityForResult(context, 98, authEntity, false, null)
                    }
                    dialog.dismiss()
                })
                dialog.show()
            }

            // A null balance Observable is answered as an error at once. Otherwise this handler is
            // passed to QueryBalanceObserver as its AccountEcardActions so that the observer can
            // open the dialogs.
            fun queryBalance(context: Activity, fragment: Fragment?, function: CallBackFunction) {
                val balanceObservable = RechargeHelper.queryBalance()
                if (balanceObservable == null) {
                    onCallError(function)
                    return
                }
                balanceObservable.compose(Rx2Schedulers.observableNewThreadToMain())
                        .subscribeWith(QueryBalanceObserver(function, this, context, fragment))
            }

            // Uses the same request code 98 as addAccount, so a finished login and an added
            // account both end in the same onAsyncResult branch.
            override fun showLoginGlDialog(context: Activity, fragment: Fragment?) {
                val dialog = CommonDialog(context)
                dialog.buildAsAlerter("账号信息已过期,请重新登录", "确定", false, View.OnClickListener { view ->
                    ViewClickTracker.trackViewOnClick(view)
                    if (fragment != null) {
                        Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(fragment), 98)
                    } else {
                        Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(context), 98)
                    }
                    dialog.dismiss()
                })
                dialog.show()
            }

            override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
                // A GL session is required before querying; without one the page gets 40022.
                if (!RepoHelper.isLogined()) {
                    onGlNotLogin(function)
                    return
                }
                queryBalance(context, fragment, function)
            }

            override fun onAsyncResult(context: Context, fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?, function: CallBackFunction): Boolean {
                if (function == null) {
                    return false
                }
                // Request code 98 comes from either dialog, after login or after adding the
                // account.
                if (requestCode == 98) {
                    val authRepo = RepoHelper.getAuthRepo()
                    if (resultCode == Activity.RESULT_OK && authRepo != null) {
                        val recentAccount = authRepo.recentAccount
                        // observeForever needs no lifecycle owner, and the observer removes itself
                        // on its first onChanged, so only one value of recentAccount is handled
                        // per result.
                        recentAccount.observeForever(object : Observer<AuthEntity> {
                            override fun onChanged(authEntity: AuthEntity?) {
                                recentAccount.removeObserver(this)
                                if (authEntity != null) {
                                    // Assigns the refreshed account, or "" when its main account
                                    // is null, before repeating queryBalance.
                                    RechargeHelper.setAssignUrs(authEntity.mainAccount.orEmpty())
                                    // The context must be an Activity here, because the cast
                                    // throws otherwise.
                                    queryBalance(context as Activity, fragment, function)
                                } else {
                                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40030, "fail to refresh token"), object : TypeToken<Result<String>>() {}))
                                }
                            }
                        })
                    } else {
                        // A screen result other than RESULT_OK, or a missing auth repo, answers
                        // 40030 without querying again.
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40030, "fail to refresh token"), object : TypeToken<Result<String>>() {}))
                    }
                    return true
                }
                return super.onAsyncResult(context, fragment, requestCode, resultCode, data, function)
            }

            override fun stashCallback(): Boolean {
                return true
            }
        })
    }

    /**
     * Answer sent when the user backs out of a flow: error 40002 with "interrupt operation".
     */
    fun onCallInterrupt(function: CallBackFunction) {
        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, "interrupt operation"), object : TypeToken<Result<String>>() {}))
    }

    /**
     * Generic failure answer, Result.ERROR() with its default code and message.
     */
    fun onCallError(function: CallBackFunction) {
        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), object : TypeToken<Result<String>>() {}))
    }

    /**
     * Answer sent when there is no GL login: error 40022.
     */
    fun onGlNotLogin(function: CallBackFunction) {
        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, "godlike not login"), object : TypeToken<Result<String>>() {}))
    }

    /**
     * Answer sent when the recharge query fails with AccountTypeNotSupportException: error 40031.
     */
    fun onRechargeAccountNotSupport(function: CallBackFunction) {
        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40031, "unsupported account type"), object : TypeToken<Result<String>>() {}))
    }

    /**
     * getEcardAccount: after the login check, it looks up the current URS account on a new thread
     * and answers on the main thread through EcardAccountObserver.
     */
    private fun registerGetEcardAccount() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object : GlBridgeHandlerWrapper("getEcardAccount") {
            override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
                if (!RepoHelper.isLogined()) {
                    onGlNotLogin(function)
                    return
                }

                RechargeHelper.queryCurrentUrs().compose(Rx2Schedulers.observableNewThreadToMain<AuthEntity?>())
                        .subscribeWith(EcardAccountObserver(function))
            }
        })
    }

    /**
     * getMkeyActivityToken: a device whose key is not activated gets 40013 with a localized
     * message. Otherwise it builds a token on an IO thread and answers through MkeyTokenObserver.
     */
    private fun registerGetMkeyActivityToken() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object : GlBridgeHandlerWrapper("getMkeyActivityToken") {
            override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
                if (!MkeyManager.instance().isKeyActivation) {
                    val result = Result.ERROR(40013, ContextProvider.getGlobalContext().getString(R.string.current_device_mkey_not_activation))
                    function.onCallBack(X5WebUtils.result2String(result, object : TypeToken<Result<String>>() {}))
                    return
                }

                // EkeyApi is given the stored server time offset, so the token is computed against
                // the server's clock rather than the device's raw clock.
                val api = EkeyApi(context, MkeyManager.instance().getEkeyDb().serverTimeOffset)
                Rx2Creator.createObservable(object : Callable<StInfo<String>> {
                    @Throws(EkeyApiException::class)
                    override fun call(): StInfo<String> {
                        // The token is generated for the stored appSn, inside the Callable so that
                        // the call runs on the IO scheduler set below.
                        return api.generateGLToken(MkeyManager.instance().getEkeyDb().appSn)
                    }
                })
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribeWith(MkeyTokenObserver(function))
            }
        })
    }

    /**
     * openChooseEcardAccountPage: after the login check, opens the account chooser with request
     * code 97. The chosen account is either returned as is, or assigned as the recharge account
     * and then returned through ChooseEcardAccountObserver.
     */
    private fun registerOpenChooseEcardAccountPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object : GlBridgeHandlerWrapper("openChooseEcardAccountPage") {

            // Set on every handle call and read in onAsyncResult. The flag belongs to the single
            // registered handler object, so the most recent request's value is the one used.
            var isOnlySelect: Boolean = false

            override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
                val request = X5WebUtils.string2Request(data, RequestChooseEcardAccount.REQUEST_TYPE_TOKEN)
                // Parsed before the login check, so the flag is updated even when the answer is
                // 40022; a missing data or selectOnly value counts as false.
                isOnlySelect = request.data?.selectOnly ?: false
                if (!RepoHelper.isLogined()) {
                    onGlNotLogin(function)
                    return
                }
                if (fragment != null) {
                    // The fragment is preferred so the chooser's result returns to it with request
                    // code 97.
                    RechargeHelper.openSelectAccountPage(fragment, 97)
                } else {
                    RechargeHelper.openSelectAccountPage(context, 97)
                }
            }

            override fun onAsyncResult(context: Context, fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?, function: CallBackFunction): Boolean {
                if (function == null) {
                    return false
                }
                if (requestCode == 97) {
                    // The chooser returns the account as a Parcelable extra named
                    // "selectedAccount"; it is null when data is missing.
                    val selectedAccount: AuthEntity? = data?.getParcelableExtra("selectedAccount")
                    if (selectedAccount != null && resultCode == Activity.RESULT_OK) {
                        // With selectOnly set, the page gets the chosen account without changing
                        // the assigned recharge account; otherwise the account is assigned first,
                        // and the page gets whatever queryCurrentUrs then reports.
                        if (isOnlySelect){
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(ResultGetEcardAccount(getEcardDisplayMainAccount(selectedAccount), selectedAccount.nickCompat, ResultGetLoginedAccount.getAccountType(selectedAccount))), ResultGetEcardAccount.RESULT_TYPE_TOKEN))
                        }else {
                            RechargeHelper.setAssignUrs(selectedAccount.mainAccount.orEmpty())
                            RechargeHelper.queryCurrentUrs().compose(Rx2Schedulers.observableNewThreadToMain<AuthEntity?>())
                                    .subscribeWith(ChooseEcardAccountObserver(function))
                        }
                    } else {
                        // Cancelling, or returning without an account, answers error 40002 with
                        // "interrupt operation".
                        onCallInterrupt(function)
                    }
                    return true
                }
                return super.onAsyncResult(context, fragment, requestCode, resultCode, data, function)
            }

            override fun stashCallback(): Boolean {
                return true
            }
        })
    }

    /**
     * openEcardPage: a page without a login starts the login screen with request code 40 and gets
     * 40022 at once. With a login and a parsed request it opens the recharge web page; with an
     * unparsable request it gets 40004.
     */
    private fun registerOpenEcardPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object : GlBridgeHandlerWrapper("openEcardPage") {
            override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
                val request = X5WebUtils.string2Request(data)
                // A null auth repo is treated as not logged in.
                val isLogined = RepoHelper.getAuthRepo()?.isLogined ?: false
                if (!isLogined) {
                    if (fragment != null) {
                        Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(fragment), 40)
                    } else {
                        Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(context), 40)
                    }
                    val canNotUse = Result.ERROR(40022, "未登录")
                    function.onCallBack(X5WebUtils.result2String(canNotUse, object : TypeToken<Result<String>>() {}))
                    return
                }
                if (request != null) {
                    // Opens the recharge web page with an empty string argument; request contents
                    // are not passed on.
                    RechargeHelper.openRechargeH5(context, "")
                } else {
                    val paramsEmpty = Result.ERROR(40004, "参数不能为空")
                    function.onCallBack(X5WebUtils.result2String(paramsEmpty, object : TypeToken<Result<String>>() {}))
                }
            }

            override fun onAsyncResult(context: Context, fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?, function: CallBackFunction): Boolean {
                if (requestCode == 40) {
                    // The recharge activity opens only if the login actually succeeded, but
                    // SUCCESS is sent to the same callback in both cases.
                    if (RepoHelper.isLogined()) {
                        MKeyRechargeActivity.launch(context)
                    }
                    if (function != null) {
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                    }
                    return true
                }
                return false
            }

            override fun stashCallback(): Boolean {
                return true
            }
        })
    }

    /**
     * Registers the recharge record handler, defined as a named class below.
     */
    private fun registerOpenEcardRechargeRecordPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(EcardRechargeRecordHandler())
    }

    /**
     * openEcardRechargePage: validates the request and opens the recharge page with request code
     * 99 through RechargeHelper. Setup failures are answered from the Observable. Every outcome of
     * the page is answered in onAsyncResult; an outcome that leads to the real-name or appeal page
     * stores its error answer in dataWaitCall and sends it when code 100 or 101 returns.
     */
    private fun registerOpenEcardRechargePage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object : GlBridgeHandlerWrapper("openEcardRechargePage") {

            // Serialized error answer held back while a real-name or appeal page is open. It is
            // sent and cleared when request code 100 or 101 returns, and stays null otherwise.
            private var dataWaitCall: String? = null

            // Fetches the appeal URL off the main thread and shows the dialog on the main thread;
            // a null Observable or a failed fetch answers Result.ERROR().
            private fun showAppealDialog(activity: Activity, function: CallBackFunction) {
                val appealUrl = RechargeHelper.getAppealUrl()
                if (appealUrl == null) {
                    onCallError(function)
                    return
                }
                appealUrl.compose(Rx2Schedulers.observableNewThreadToMain())
                        .subscribeWith(object : DisposableObserver<String>() {
                            override fun onNext(url: String) {
                                showAppealDialogInner(activity, url, function)
                            }

                            override fun onError(e: Throwable) {
                                dispose()
                                onCallError(function)
                            }

                            override fun onComplete() {
                                dispose()
                            }
                        })
            }

            // Builds the face-verification failure dialog. With an empty URL it has a single back
            // button. With a URL, the left button opens the appeal page with request code 101 and
            // the right button answers interrupt.
            private fun showAppealDialogInner(activity: Activity?, url: String?, function: CallBackFunction?) {
                if (activity == null || function == null) {
                    return
                }
                val dialog = CommonDialog(activity)
                dialog.setContent("人脸验证失败，请重新尝试或前往申诉")
                if (TextUtils.isEmpty(url)) {
                    dialog.setSingleAction("返回", R.color.color_4C97F0, View.OnClickListener { view ->
                        ViewClickTracker.trackViewOnClick(view)
                        dialog.dismiss()
                        onCallInterrupt(function)
                    })
                } else {
                    dialog.setLeftTextColor(R.color.color_adb0c0)
                    dialog.setLeftAction("前往申诉", View.OnClickListener { view ->
                        ViewClickTracker.trackViewOnClick(view)
                        // Opening the appeal page leaves the page unanswered here; the answer
                        // stored in dataWaitCall goes out when code 101 returns.
                        Sdks.serviceH5Sdk.webLaunchUtil().launchOAuth(activity, url, 101)
                        dialog.dismiss()
                    })
                    dialog.setRightTextColor(R.color.color_4C97F0)
                    dialog.setRightAction("返回", View.OnClickListener { view ->
                        ViewClickTracker.trackViewOnClick(view)
                        dialog.dismiss()
                        onCallInterrupt(function)
                    })
                }
                dialog.show()
            }

            override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
                if (!RepoHelper.isLogined()) {
                    onGlNotLogin(function)
                    return
                }
                val request = X5WebUtils.string2Request(data, RequestOpenRechargePage.REQUEST_TYPE_TOKEN)
                // A missing request body, or one whose isValid is false, answers Result.ERROR()
                // before anything opens.
                if (request.data == null || !request.data!!.isValid()) {
                    onCallError(function)
                    return
                }
                val rechargeObservable: Observable<Boolean>
                // Collects per-account recharge points and skips entries with a null urs or
                // amount. For example, three entries where one has a null amount give a list of
                // two.
                var multiAccountDatas = ArrayList<RechargePointData>()
                if (request.data !!.pointDatas != null && !request.data !!.pointDatas !!.isEmpty()) {
                    for (data in request.data !!.pointDatas !!) {
                        if (data != null && data.urs != null && data.amount != null) {
                            multiAccountDatas.add(RechargePointData(data.urs !!, data.amount !!, null, null))
                        }
                    }
                }
                // The recharge page returns its result to a fragment (IRechargeHelper takes a non-null one).
                if (fragment == null) {
                    onCallError(function)
                    return
                }
                // A non-empty list takes the multi-account path, where scene is passed as is and
                // may be null. Otherwise the single-value path runs with scene turned into "".
                // Both paths use request code 99.
                rechargeObservable = if (multiAccountDatas.isNotEmpty()) {
                    RechargeHelper.openRechargePageForMultiAccount(context, fragment, request.data !!.type, request.data !!.appKey.orEmpty(), multiAccountDatas, request.data !!.scene, 99)
                } else {
                    RechargeHelper.openRechargePage(context, fragment, request.data !!.value, request.data !!.type, request.data !!.appKey.orEmpty(), request.data !!.scene.orEmpty(), 99)
                }
                // onNext is ignored. This subscription only reports failures to open the page; the
                // result of a payment arrives through onAsyncResult with code 99.
                rechargeObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<Boolean>() {
                            override fun onNext(aBoolean: Boolean) {}

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                dispose()
                                // An unsupported account type answers 40031; any other error
                                // answers Result.ERROR().
                                if (e is AccountTypeNotSupportException) {
                                    onRechargeAccountNotSupport(function)
                                } else {
                                    onCallError(function)
                                }
                            }

                            override fun onComplete() {
                                dispose()
                            }
                        })
            }

            override fun onAsyncResult(context: Context, fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?, function: CallBackFunction): Boolean {
                if (function == null) {
                    return false
                }
                // Code 99 is the recharge page's result; 100 and 101 are the real-name and appeal
                // pages that release dataWaitCall.
                when (requestCode) {
                    99 -> {
                        // The result body is filled from the extras when there are any, so even an
                        // error answer carries the account, bill and price; priceFen defaults to
                        // 0.
                        val resultOpenRechargePage = ResultOpenRechargePage()
                        if (data != null) {
                            resultOpenRechargePage.account = data.getStringExtra("account")
                            resultOpenRechargePage.accountType = data.getStringExtra("accountType")
                            resultOpenRechargePage.billId = data.getStringExtra("billId")
                            resultOpenRechargePage.price = data.getStringExtra("price")
                            resultOpenRechargePage.priceFen = data.getLongExtra("priceFen", 0)
                        }

                        if (resultCode == 4096 || resultCode == 4099) { //支付成功
                            if (resultCode == 4099) {
                                // 4099 also counts as success; the toast only asks the user to
                                // wait for the credit to arrive.
                                ToastUtil.showToast(context, "如果您已经支付成功，请耐心等候充值到账")
                            }
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultOpenRechargePage), ResultOpenRechargePage.RESULT_TYPE_TOKEN))
                            return true
                        }
                        // Integer.MAX_VALUE marks a missing "code" extra, so the errorCode choice
                        // below can tell a missing code from a real one.
                        val msg: Int = data?.getIntExtra("code", Integer.MAX_VALUE) ?: Integer.MAX_VALUE
                        // With no result Intent, info is "", which the message choice below turns
                        // into the default failure text.
                        var info: String? = if (data != null) data.getStringExtra("msg") else ""
                        val subCode: Int = data?.getIntExtra("errorCode", Integer.MAX_VALUE) ?: Integer.MAX_VALUE
                        val subInfo: String? = if (data != null) data.getStringExtra("errorInfo") else ""
                        // Set only when the real-name page is opened, so that the error answer is
                        // deferred instead of sent now.
                        var showAppealDialog = false
                        when (resultCode) {
                            4097 -> {
                                val h5Url : String = data?.getStringExtra("url") ?:""
                                // Only the not-real-name code with a non-empty URL opens the
                                // verification page with request code 100. Any other 4097 result
                                // is answered immediately.
                                if (msg == AppCode.ACCOUNT_NOT_REAL_NAME_VERIFY.code) { // 未实名
                                    if (!TextUtils.isEmpty(h5Url)){
                                        showAppealDialog = true
                                        Sdks.serviceH5Sdk.webLaunchUtil().launchOAuth(context as Activity, h5Url, true, 100)
                                    }
                                }
                            }
                            4098 -> { // 支付取消
                                ToastUtil.showToast(context, "支付取消")
                                // info is replaced so the page receives "interrupt operation" as
                                // the message.
                                info = "interrupt operation"
                            }
                            4101 -> {
                                // 跳转到申诉页面
                                showAppealDialog(context as Activity, function) // 内含function回调。
                            }
                            4102 -> {
                                // An empty message from the page is replaced with a fixed text
                                // before the toast and the answer use it.
                                if (TextUtils.isEmpty(info)) {
                                    info = "人脸验证次数达到上限，请稍后再试"
                                }
                                ToastUtil.showToast(context, info)
                            }
                        }

                        // 跳转到实名认证或申诉页面时，结果在页面返回后再回调
                        val showError = !showAppealDialog &&resultCode != 4101

                        // An empty info falls back to the default failure text.
                        val messgeTemp = if (TextUtils.isEmpty(info)) "支付失败" else info
                        // errorCode prefers subCode, then msg, then 40002. For example, subCode 7
                        // gives 7; a missing subCode with msg 5 gives 5; both missing give 40002.
                        val errorCode = if (subCode == Integer.MAX_VALUE) {
                            if (msg == Integer.MAX_VALUE) {
                                40002
                            } else {
                                msg
                            }
                        } else {
                            subCode
                        }
                        // The page's errorInfo extra goes into the body, separate from the main
                        // message.
                        resultOpenRechargePage.errorInfo = subInfo
                        val codeStr = X5WebUtils.result2String(Result.ERROR(errorCode, messgeTemp, resultOpenRechargePage), ResultOpenRechargePage.RESULT_TYPE_TOKEN)
                        // Deferred answers overwrite any previous dataWaitCall value.
                        if (showError) {
                            function.onCallBack(codeStr)
                        } else {
                            dataWaitCall = codeStr
                        }
                        return true
                    }
                    100, 101 -> {
                        // An answer is sent only if one was stored, and the value is cleared so
                        // that a later 100 or 101 sends nothing.
                        if (dataWaitCall != null) {
                            function.onCallBack(dataWaitCall)
                            dataWaitCall = null
                        }
                        return true
                    }
                    else -> return super.onAsyncResult(context, fragment, requestCode, resultCode, data, function)
                }
            }

            override fun stashCallback(): Boolean {
                return true
            }
        })
    }

    /**
     * openMkeyPage: an activated key opens the key main page; with no key and no login it opens
     * login; with a login but no key it starts StarterForGLActivity with the activate action and
     * request code 4097. In all three cases the page gets SUCCESS right away.
     */
    private fun registerOpenMkeyPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object : GlBridgeHandlerWrapper("openMkeyPage") {
            override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
                if(MkeyManager.instance().isKeyActivation){
                    MkeyMainPageHelper.start(MkeyMainPageIntentBuilder.with(context))
                }else{
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    } else {
                        val intent = Intent(context, StarterForGLActivity::class.java)
                        intent.action = "StarterForGLActivity.ACTION_TO_ACTIVATE"
                        context.startActivityForResult(intent, 4097)
                    }
                }
                val success = Result.SUCCESS()
                function.onCallBack(X5WebUtils.result2String(success, object : TypeToken<Result<String>>() {}))
            }
        })
    }

    /**
     * openScan: an unparsable request gets 40004, and a context without an Activity gets -1. A
     * logged-in user is asked for the camera permission before the scanner starts, and a user who
     * is not logged in is sent to login. SUCCESS is sent right after, without waiting for the
     * permission or scan result.
     */
    private fun registerOpenScan() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object : GlBridgeHandlerWrapper("openScan") {
            override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
                if (X5WebUtils.string2Request(data) == null) {
                    val paramsEmpty = Result.ERROR(40004, "参数错误")
                    function.onCallBack(X5WebUtils.result2String(paramsEmpty, object : TypeToken<Result<String>>() {}))
                    return
                }
                // scanForActivity looks for an Activity behind the context; the login screen below
                // is started with it.
                val activity: Activity? = ActivityUtils.scanForActivity(context)
                if (activity == null) {
                    val paramsEmpty = Result.ERROR(-1, "activity为空")
                    function.onCallBack(X5WebUtils.result2String(paramsEmpty, object : TypeToken<Result<String>>() {}))
                    return
                }
                val isLogined = RepoHelper.getGlobalRepos()?.authRepo?.isLogined ?: false
                if (isLogined) {
                    // The scanner starts only once the camera permission is granted; a denial
                    // shows a toast and the page still gets the SUCCESS sent below.
                    GLPermissionManager.get().inject(context)?.request(object : SimpleResultCall() {
                        override fun granted() {
                            // The scanner is given the calling context and that context's own
                            // class along with the fixed argument "1".
                            Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(context, context::class.java, "1")
                        }

                        override fun denied(hasForeverDenied: Boolean) {
                            ToastUtil.makeToast(context, ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_please_authorize_camera_privileges))
                        }
                    }, PermissionConfig.Builder().addPermission(Manifest.permission.CAMERA).setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1)).build())
                } else {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity))
                }
                val result = Result.SUCCESS()
                function.onCallBack(X5WebUtils.result2String(result, object : TypeToken<Result<String>>() {}))
            }
        })
    }


    /**
     * Registers all ten bridge handlers with the H5 SDK; each handler is reached only after this
     * runs.
     */
    fun registerHandlers() {
        registerOpenMkeyPage()
        registerOpenScan()
        registerGetMkeyActivityToken()
        registerAuthorizeByMkey()
        registerOpenEcardPage()
        registerGetEcardAccount()
        registerGetAccountEcard()
        registerOpenEcardRechargeRecordPage()
        registerOpenChooseEcardAccountPage()
        registerOpenEcardRechargePage()
    }
}

/** Hands the page the recharge account (getEcardAccount), or the error it failed with. */
private open class EcardAccountObserver(private val function: CallBackFunction) : DisposableObserver<AuthEntity?>() {
    /**
     * Answers the account's display name, nickname and account type; the subscribers compose with
     * observableNewThreadToMain, so this runs on the main thread.
     */
    override fun onNext(authEntity: AuthEntity) {
        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(ResultGetEcardAccount(
            WebHandlerRegister.getEcardDisplayMainAccount(authEntity), authEntity.nickCompat,
            ResultGetLoginedAccount.getAccountType(authEntity))), ResultGetEcardAccount.RESULT_TYPE_TOKEN))
    }

    /**
     * An unsupported account type answers 40031; any other error answers Result.ERROR().
     */
    override fun onError(e: Throwable) {
        dispose()
        if (e is AccountTypeNotSupportException) {
            WebHandlerRegister.onRechargeAccountNotSupport(function)
        } else {
            WebHandlerRegister.onCallError(function)
        }
    }

    override fun onComplete() {
        dispose()
    }
}

/** The account chosen on the choose-account page, answered as getEcardAccount answers. */
private class ChooseEcardAccountObserver(function: CallBackFunction) : EcardAccountObserver(function)

/** Hands the page the key's activity token (getMkeyActivityToken), or the server's message. */
private class MkeyTokenObserver(private val function: CallBackFunction) : DisposableObserver<StInfo<String>>() {
    /**
     * A failed StInfo still arrives through onNext and is answered as error -1 with the server's
     * err_msg.
     */
    override fun onNext(si: StInfo<String>) {
        val result = if (si.success) Result.SUCCESS(si.data) else Result.ERROR(-1, si.err_msg)
        function.onCallBack(X5WebUtils.result2String(result, object : TypeToken<Result<String>>() {}))
    }

    /**
     * Errors raised while generating the token, including those from the Callable, end here as
     * Result.ERROR().
     */
    override fun onError(e: Throwable) {
        dispose()
        WebHandlerRegister.onCallError(function)
    }

    override fun onComplete() {
        dispose()
    }
}

/** The getAccountEcard handler's steps that a failed balance query leads to. */
private interface AccountEcardActions {
    /**
     * Shows the re-login dialog for the current URS account, leading to request code 98.
     */
    fun addAccount(context: Activity, fragment: Fragment?, function: CallBackFunction)

    /**
     * Shows the GL login dialog, leading to request code 98.
     */
    fun showLoginGlDialog(context: Activity, fragment: Fragment?)
}

/**
 * Hands the page the balance (getAccountEcard). An expired GL login asks to log in again, an
 * invalid URS asks to add the account again; other failures go to the page with their code.
 */
private class QueryBalanceObserver(
    private val function: CallBackFunction,
    private val actions: AccountEcardActions,
    private val context: Activity,
    private val fragment: Fragment?
) : DisposableObserver<GLResult<ResultGetAccountEcard>>() {
    override fun onNext(result: GLResult<ResultGetAccountEcard>) {
        // Success is checked before the codes, so the code branches are reached only for failed
        // results.
        when {
            result.isSuccess -> function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result.specific),
                object : TypeToken<Result<ResultGetAccountEcard>>() {}))
            // No answer is sent on this path or the next one; the page's answer comes from
            // onAsyncResult after the login or add-account screen returns code 98.
            result.result.code == AppCode.INVALID_TOKEN.code -> actions.showLoginGlDialog(context, fragment)
            result.result.code == AppCode.URS_INVALID.code -> actions.addAccount(context, fragment, function)
            else -> function.onCallBack(X5WebUtils.result2String(Result.ERROR(result.result.code, result.result.message),
                object : TypeToken<Result<String>>() {}))
        }
    }

    override fun onError(e: Throwable) {
        dispose()
        // An unsupported account type answers 40031; any other error answers Result.ERROR().
        if (e is AccountTypeNotSupportException) {
            WebHandlerRegister.onRechargeAccountNotSupport(function)
        } else {
            WebHandlerRegister.onCallError(function)
        }
    }

    override fun onComplete() {
        dispose()
    }
}

/** Opens the recharge record page of the recharge account (openEcardRechargeRecordPage). */
private class EcardRechargeRecordHandler : GlBridgeHandlerWrapper("openEcardRechargeRecordPage") {
    /**
     * Checks the GL login, opens the history page, and answers SUCCESS("") at once without waiting
     * for that page.
     */
    override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
        if (!RepoHelper.isLogined()) {
            WebHandlerRegister.onGlNotLogin(function)
            return
        }
        RechargeHelper.openRechargeHistoryPage(context)
        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(""), object : TypeToken<Result<String>>() {}))
    }
}
