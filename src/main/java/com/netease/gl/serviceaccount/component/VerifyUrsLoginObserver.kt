/*
 * Answers a web page's question about URS login status by finding the stored account the request
 * refers to. After the first list delivery it picks the first entity whose main-account MD5 equals
 * the supplied hash, or whose account equals the requested one. It then reports a non-URS error,
 * hands a token check to VerifyUrsTokenObserver, or falls back to the handler's login flow. A
 * tracking map built here is shared with the token observer, which adds its own outcome before
 * logging.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceaccount.model.URSAuth
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestVerifyUrsLoginStatus
import com.netease.gl.serviceutils.MD5Util
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class VerifyUrsLoginObserver(private val authEntitiesLd: LiveData<MutableList<AuthEntity>>,
                             private val mainAccountMd5: String,
                             private val jsParams: Request<RequestVerifyUrsLoginStatus>,
                             private val context: Activity,
                             private val function: CallBackFunction,
                             private val handler: VerifyUrsLoginStatusHandler,
                             private val fragment: Fragment?) : Observer<List<AuthEntity>> {

    override fun onChanged(authEntities: List<AuthEntity>?) {
        // Removing itself first keeps later list changes from rerunning the check.
        authEntitiesLd.removeObserver(this)
        var entity: AuthEntity? = null
        if (null != authEntities) {
            for (bean in authEntities) {
                if (null != bean) {
                    var verifyOk = false
                    // The hash match is tried only when a hash was supplied; a null mainAccount is
                    // hashed as an empty string.
                    if (!TextUtils.isEmpty(mainAccountMd5)) {
                        val mainAccMd5 = MD5Util.getMD5Str(bean.mainAccount ?: "")
                        if (TextUtils.equals(mainAccMd5, mainAccountMd5)) {
                            verifyOk = true
                        }
                    }
                    if (!verifyOk) {
                        // Fallback match on the plain account, with a null account compared as an
                        // empty string.
                        if (TextUtils.equals(if (null != bean.account) bean.account else "", jsParams.data.account)) {
                            verifyOk = true
                        }
                    }
                    // The first matching entity wins, and the loop stops there.
                    if (verifyOk) {
                        entity = bean
                        break
                    }
                }
            }
        }
        val map: MutableMap<String, String> = HashMap()
        map[Util.d("")] = Util.d("")
        // toString turns a null account into the text "null" instead of failing.
        map[Util.d("")] = jsParams.data.account.toString()
        map[Util.d("")] = PageUtils.findPageId(context)
        if (null != entity) {
            // Error 40031 is sent and the method returns, so no tracking event is logged on this
            // path.
            if (entity!!.isNotUrsAccount) {
                // invoke callback
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40031, Util.d("")
                ), VerifyUrsAccountCallback()))
                return
            }
            val urs = URSAuth.Auth.build(entity.account, "", AuthType.getAuthType(entity.authType))
            val ursAuthed = URSAuth.Authed.build(entity.ursAuhtedId, entity.ursAuthedToken)
            val ursAuth = URSAuth.build(urs, ursAuthed)

            // if token is fail, call sdk
            // if token is good, just return back
            Sdks.serviceAccountSdk.URS().checkToken(ursAuth).observeForever(VerifyUrsTokenObserver(urs, function, handler, context, fragment, jsParams, map))
        } else {
            // With no matching account, the handler's login flow replaces the token check.
            handler.login4VerifyUrsToken(context, fragment, jsParams.data)
        }
        map[Util.d("")] = Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }
}
