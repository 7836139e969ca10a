package com.netease.gl.serviceaccount.account

/** Extra facts about an account that the login response carries, kept per uid. */
interface AccountExtraInfoHelper {

    /** When the account was created; the current time where it is not known. */
    fun getCreateTime(uid: String): Long
}
