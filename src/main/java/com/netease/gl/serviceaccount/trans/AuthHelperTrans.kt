/*
 * Exposes AuthHelper's login-state flags and AuthUtils' result-code checks through the
 * AuthHelperSdk interface, as one lazily created instance. Every property and get/set pair reads
 * or writes the matching AuthHelper field directly, with no copy kept here, so a value set through
 * this object is what AuthHelper code reads, and the reverse. The code checks go to AuthUtils and
 * the ticket dialog request goes to TicketLoginSuccessDialog, with arguments unchanged.
 */
package com.netease.gl.serviceaccount.trans

import com.netease.gl.serviceaccount.account.AuthHelperSdk
import com.netease.gl.serviceaccount.dialog.TicketLoginSuccessDialog
import com.netease.gl.serviceaccount.helper.AuthHelper
import com.netease.gl.serviceaccount.helper.AuthUtils

class AuthHelperTrans private constructor(): AuthHelperSdk{
    companion object {
        val sInstance: AuthHelperTrans by lazy { AuthHelperTrans() }
    }

    /**
     * There is no backing field, so each access reads or writes AuthHelper.sRouteInfo at that
     * moment.
     */
    override var sRouteInfo: String
        get() = AuthHelper.sRouteInfo
        set(routeInfo) {
            AuthHelper.sRouteInfo = routeInfo
        }

    override var isMkeyAuthRegisterLogin: Boolean
        get() = AuthHelper.isMkeyAuthRegisterLogin
        set(isMkeyAuthRegisterLogin) {
            AuthHelper.isMkeyAuthRegisterLogin = isMkeyAuthRegisterLogin
        }

    /**
     * This flag is exposed as explicit methods rather than a property, but each call is still a
     * direct read or write of AuthHelper.sNewUserBindRoleFlag.
     */
    override fun getsNewUserBindRoleFlag(): Boolean {
        return AuthHelper.sNewUserBindRoleFlag
    }

    override fun setsNewUserBindRoleFlag(flag: Boolean) {
        AuthHelper.sNewUserBindRoleFlag = flag
    }

    override fun isShareTokenLogin(): Boolean {
        return AuthHelper.isShareTokenLogin
    }

    override fun setIsShareTokenLogin(isShareTokenLogin: Boolean) {
        AuthHelper.isShareTokenLogin = isShareTokenLogin
    }

    override fun isTicketLogin(): Boolean {
        return AuthHelper.isTicketLogin
    }

    override fun setIsTicketLogin(isTicketLogin: Boolean) {
        AuthHelper.isTicketLogin = isTicketLogin
    }

    override fun isEmpty(code: Int): Boolean {
        return AuthUtils.isEmpty(code)
    }

    override fun isNetworkError(code: Int): Boolean {
        return AuthUtils.isNetworkError(code)
    }

    override fun isNeedSendSms(code: Int): Boolean {
        return AuthUtils.isNeedSendSms(code)
    }

    /**
     * The arguments go to delayShow in the same order, with the ticket account first.
     */
    override fun requestTicketLoginDialog(ticketAccount: String, accountBeforeTicket: String) {
        TicketLoginSuccessDialog.delayShow(ticketAccount, accountBeforeTicket)
    }

}
