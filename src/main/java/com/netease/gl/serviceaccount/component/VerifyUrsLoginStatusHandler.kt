/*
 * Answers a web-page bridge call about which account is logged in, replying with an MD5 hash of an
 * account name or with an error. handle parses the request and attaches a one-shot
 * VerifyUrsHandleObserver to the stored account list. That observer either replies at once from a
 * matching or fallback account, or calls login4VerifyUrsToken to open RoleAddAccountActivity for a
 * result. The result comes back through onAsyncResult, which reads the most recent account once
 * and replies. The customData set in handle is carried into the tracking events that onAsyncResult
 * logs on failure.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken

import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.activity.RoleAddAccountActivity
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestVerifyUrsLoginStatus
import com.netease.gl.serviceh5.jssdk.bean.result.ResultVerifyUrsLoginStatus
import com.netease.gl.serviceutils.MD5Util
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class VerifyUrsLoginStatusHandler : GlBridgeHandlerWrapper(Util.d("")) {

    companion object {
        /**
         * Ties the activity started in login4VerifyUrsToken to the check at the top of
         * onAsyncResult.
         */
        private const val REQUEST_CODE = 88
    }

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction,
    ) {
        val request = X5WebUtils.string2Request(data, RequestVerifyUrsLoginStatus.REQUEST_TYPE_TOKEN)

        // A null request, or one without data, ends the call and sends no reply to the page.
        if (request?.data == null) return

        // Kept on the handler so that onAsyncResult, which runs later, can put it in its tracking
        // events.
        customData = request.data.account

        val tokenEmail = request.data.mainAccount
        // If the auth repository is missing, nothing is observed and the page gets no reply.
        // observeForever needs no lifecycle owner, and the observer removes itself on its first
        // value, so it runs only once.
        RepoHelper.getAuthRepo()?.accountList?.apply {
            observeForever(
                VerifyUrsHandleObserver(
                    accountList = this,
                    tokenEmail = tokenEmail,
                    request = request,
                    context = context,
                    function = function,
                    handler = this@VerifyUrsLoginStatusHandler,
                    fragment = fragment
                )
            )
        }
    }

    override fun stashCallback(): Boolean = true

    /**
     * Opens RoleAddAccountActivity for a result under REQUEST_CODE. It is hosted by the fragment
     * when one is given, so the result reaches the fragment, and by the activity otherwise.
     */
    internal fun login4VerifyUrsToken(
        context: Activity,
        fragment: Fragment?,
        data: RequestVerifyUrsLoginStatus?,
    ) {
        // True only when no one is logged in and isAutoLogin is true or unknown. For example, a
        // logged-out state with null data gives true, while any logged-in state gives false.
        val isRequestSkipReload = !RepoHelper.isLogined() && (data?.isAutoLogin ?: true)

        if (isRequestSkipReload) {
            Sdks.serviceH5Sdk.requestSkipReload(fragment, context)
        }

        val source = Util.d("")

        when {
            // The mail and mobile branches pass the request's account and differ only in the
            // swapped pair of booleans. Mail wins if both flags are set, and any other case,
            // including null data, uses the short overload.
            data?.isMail == true -> {
                RoleAddAccountActivity.startForResult(
                    fragment ?: context, REQUEST_CODE,
                    Util.d(""), false, true, isRequestSkipReload, data.account, source
                )
            }

            data?.isMobile == true -> {
                RoleAddAccountActivity.startForResult(
                    fragment ?: context, REQUEST_CODE,
                    Util.d(""), true, false, isRequestSkipReload, data.account, source
                )
            }

            else -> {
                RoleAddAccountActivity.startForResult(
                    fragment ?: context,
                    REQUEST_CODE,
                    source,
                    isRequestSkipReload,
                )
            }
        }
    }

    /**
     * Returns false for other request codes so the result is left to other handlers; every result
     * under REQUEST_CODE is consumed and answered.
     */
    override fun onAsyncResult(
        context: Context,
        fragment: Fragment?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        function: CallBackFunction): Boolean {
        if (requestCode != REQUEST_CODE) return false
        if (function == null) return false
        val eventId = Util.d("")
        val pageIdKey = Util.d("")
        val customDataKey = Util.d("")
        val secondValue = Util.d("")
        val secondKey = Util.d("")
        val firstValue = Util.d("")
        val firstKey = Util.d("")
        val errorMessage = Util.d("")
        // Only RESULT_OK reads the new account; a cancel or any other code goes to the else
        // branch.
        if (resultCode == Activity.RESULT_OK) {
            try {
                RepoHelper.getAuthRepo()?.run {
                    val recentAccount = recentAccount
                    // Observes once: the observer removes itself on its first value, which
                    // LiveData delivers right away if a value is already set.
                    recentAccount.observeForever(object : Observer<AuthEntity> {
                        override fun onChanged(authEntity: AuthEntity) {
                            recentAccount.removeObserver(this)

                            // An account with isNotUrsAccount set is refused with code 40031
                            // instead of getting a hash.
                            if (authEntity.isNotUrsAccount) {
                                function.onCallBack(
                                    X5WebUtils.result2String(
                                        Result.ERROR(40031, Util.d("")),
                                        LoginResultCallbackOnChanged()
                                    )
                                )
                            } else {
                                // A null account is hashed as an empty string rather than failing.
                                val resultVerifyUrsLoginStatus =
                                    ResultVerifyUrsLoginStatus(MD5Util.getMD5Str(authEntity.account ?: ""))
                                function.onCallBack(
                                    X5WebUtils.result2String(
                                        Result.SUCCESS(resultVerifyUrsLoginStatus),
                                        LoginResultCallbackOnChanged2()
                                    )
                                )

                                // The first two keys share one value, and the event also records
                                // the account and the page id found from context.
                                val params = hashMapOf<String, String?>()
                                val eventValue = Util.d("")
                                params[Util.d("")] = eventValue
                                params[Util.d("")] = eventValue
                                params[Util.d("")] = authEntity.account ?: ""
                                params[Util.d("")] = PageUtils.findPageId(context)
                                Sdks.serviceLogSdk.eventTracker().trackEvent(
                                    Util.d(""),
                                    params
                                )
                            }
                        }
                    })
                }
            } catch (e: Exception) {
                // Only exceptions thrown while the run block executes land here. It replies with
                // 40002 and logs the same event as the cancel path.
                e.printStackTrace()
                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.ERROR(40002, errorMessage),
                        AsyncResultErrorCallback()
                    )
                )
                val params2 = hashMapOf<String, String?>()
                params2[firstKey] = firstValue
                params2[secondKey] = secondValue
                params2[customDataKey] = customData?.toString() ?: ""
                params2[pageIdKey] = PageUtils.findPageId(context)
                Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, params2)
            }
        } else {
            // On a cancel, reload skipping is requested before replying with 40002. The customData
            // from handle is then logged, as an empty string if it is null.
            Sdks.serviceH5Sdk.requestSkipReload(fragment,context )
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(40002, errorMessage),
                    AsyncResultSkipCallback()
                )
            )
            val params2 = hashMapOf<String, String?>()
            params2[firstKey] = firstValue
            params2[secondKey] = secondValue
            params2[customDataKey] = customData?.toString() ?: ""
            params2[pageIdKey] = PageUtils.findPageId(context)
            Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, params2)
        }

        return true
    }

    /**
     * These type tokens let result2String see the full generic Result type; each reply site passes
     * its own subclass.
     */
    private class AsyncResultErrorCallback : TypeToken<Result<String>>()
    private class AsyncResultSkipCallback : TypeToken<Result<String>>()
    private class LoginResultCallbackOnChanged : TypeToken<Result<String>>()
    private class LoginResultCallbackOnChanged2 : TypeToken<Result<ResultVerifyUrsLoginStatus>>()

    /**
     * One-shot observer of the stored account list that chooses the reply for handle, or falls
     * back to the add-account screen.
     */
    private class VerifyUrsHandleObserver(
        private val accountList: LiveData<List<AuthEntity>>,
        private val tokenEmail: String,
        private val request: Request<RequestVerifyUrsLoginStatus>,
        private val context: Activity,
        private val function: CallBackFunction?,
        private val handler: VerifyUrsLoginStatusHandler,
        private val fragment: Fragment?
    ) : Observer<List<AuthEntity>> {

        override fun onChanged(authEntries: List<AuthEntity>?) {
            accountList.removeObserver(this)

            val entriesIsNull = authEntries.isNullOrEmpty()

            // isForce, or a null or empty list, skips the lookup and goes straight to the
            // add-account screen.
            if (request.data?.isForce == true || entriesIsNull) {
                handler.login4VerifyUrsToken(context, fragment, request.data)
                return
            }

            // An exact match on the token's email replies with that email's hash and stops. A null
            // function drops the reply.
            authEntries?.forEach {
                //找到token中对应的邮箱
                if ((tokenEmail) == it.account) {
                    val response = ResultVerifyUrsLoginStatus(
                        MD5Util.getMD5Str(tokenEmail).toString()
                    )
                    val success = Result.SUCCESS(response)

                    function?.onCallBack(X5WebUtils.result2String(success))
                    return
                }
            }

            // Otherwise the last entry that is not anonymous and has isNotUrsAccount set is
            // picked. For example, given anonymous A, then B with isNotUrsAccount set, then C
            // without it, and no email match, B is chosen.
            val accountToLogin = authEntries?.findLast {
                !it.isAnonymous && it.isNotUrsAccount
            }?.account

            //无可用账号或者全部为海外账号或游客，弹窗添加账号
            if (accountToLogin.isNullOrEmpty()) {
                handler.login4VerifyUrsToken(context, fragment, request.data)
            } else {
                //否则返回海外账号token的用户signCode
                val response = ResultVerifyUrsLoginStatus(
                    MD5Util.getMD5Str(accountToLogin).toString()
                )
                val success = Result.SUCCESS(response)

                function?.onCallBack(X5WebUtils.result2String(success))
            }
        }
    }

}
