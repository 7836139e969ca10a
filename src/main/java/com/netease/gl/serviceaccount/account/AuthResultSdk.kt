package com.netease.gl.serviceaccount.account

import com.netease.gl.serviceaccount.bean.AuthUnlockSmsBean
import com.netease.gl.serviceaccount.model.AuthResult
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceaccount.model.URSAuth

interface AuthResultSdk {

    fun glAuth(result: Any?): AuthResult?

    fun ursAuth(auth: URSAuth.Auth?, code: Int, subCode: Int, errorMsg: String?): AuthResult

    fun ticketAuth(code: Int, msg: String?): AuthResult

    fun ursApi(authType: AuthType?, code: Int, subCode: Int, errorMsg: String?): AuthResult

    fun oneKeyAuth(code: Int, msg: String?): AuthResult

    fun smsCodeResult(code: Int, pAuthUnlockSmsBean: AuthUnlockSmsBean?, internationalMobile: Boolean): AuthResult

    fun getCommonCodeString(code: Int): String?

    fun start(): AuthResult
}
