/*
 * Declares the contract for an authentication helper. It sorts numeric result codes into
 * SMS-needed, network-error or empty cases, shows a ticket-login dialog, and holds route info and
 * login-mode flags as mutable state.
 */
package com.netease.gl.serviceaccount.account

interface AuthHelperSdk {
    fun requestTicketLoginDialog(ticketAccount: String, accountBeforeTicket: String)
    fun isNeedSendSms(code: Int): Boolean
    fun isNetworkError(code: Int): Boolean
    fun isEmpty(code: Int): Boolean
    var sRouteInfo: String
    fun getsNewUserBindRoleFlag(): Boolean
    fun setsNewUserBindRoleFlag(flag: Boolean)
    fun isShareTokenLogin(): Boolean
    fun setIsShareTokenLogin(isShareTokenLogin: Boolean)
    fun isTicketLogin(): Boolean
    fun setIsTicketLogin(isTicketLogin: Boolean)
    var isMkeyAuthRegisterLogin: Boolean
}
