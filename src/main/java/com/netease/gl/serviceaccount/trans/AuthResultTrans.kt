/*
 * Builds AuthResult values for the AuthResultSdk interface, as one lazily created instance. Each
 * factory passes its arguments unchanged to the matching AuthResultImp function and returns that
 * result. Only glAuth adds logic of its own: it takes an untyped value and hands it on only when
 * it is a GLProtoResult.
 */
package com.netease.gl.serviceaccount.trans

import android.util.Log
import com.netease.gl.serviceaccount.account.AuthResultSdk
import com.netease.gl.serviceaccount.bean.AuthUnlockSmsBean
import com.netease.gl.serviceaccount.model.AuthResult
import com.netease.gl.serviceaccount.model.AuthResultImp
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceaccount.model.URSAuth
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util

class AuthResultTrans private constructor() : AuthResultSdk{
    companion object {
        val sInstance: AuthResultTrans by lazy { AuthResultTrans() }
    }

    override fun glAuth(result: Any?): AuthResult? {
        // Null also fails this check, so null or any other type logs a warning and yields null.
        // After the check, the compiler smart-casts result to GLProtoResult for the call below.
        if (result !is GLProtoResult) {
            Log.w(Util.d(""), Util.d(""))
            return null
        }
        return AuthResultImp.glAuth(result)
    }

    /**
     * auth and errorMsg may be null; they are passed on as they are, so AuthResultImp decides how
     * null is handled.
     */
    override fun ursAuth(auth: URSAuth.Auth?, code: Int, subCode: Int, errorMsg: String?): AuthResult {
        return AuthResultImp.ursAuth(auth, code, subCode, errorMsg)
    }

    override fun ticketAuth(code: Int, msg: String?): AuthResult {
        return AuthResultImp.ticketAuth(code, msg)
    }

    override fun ursApi(authType: AuthType?, code: Int, subCode: Int, errorMsg: String?): AuthResult {
        return AuthResultImp.ursApi(authType, code, subCode, errorMsg)
    }

    override fun oneKeyAuth(code: Int, msg: String?): AuthResult {
        return AuthResultImp.oneKeyAuth(code, msg)
    }

    override fun smsCodeResult(code: Int, pAuthUnlockSmsBean: AuthUnlockSmsBean?, internationalMobile: Boolean): AuthResult {
        return AuthResultImp.smsCodeResult(code, pAuthUnlockSmsBean, internationalMobile)
    }

    override fun getCommonCodeString(code: Int): String? {
        return AuthResultImp.getCommonCodeString(code)
    }

    override fun start(): AuthResult {
        return AuthResultImp.start()
    }
}
