/*
 * Provides one lazily created instance that implements AccountHelperSdk by passing each call, with
 * its arguments unchanged, to the matching member of AccountHelper and returning that result; it
 * keeps no state of its own.
 */
package com.netease.gl.serviceaccount.trans

import android.content.Context
import com.netease.gl.serviceaccount.account.AccountHelperSdk
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.helper.AccountHelper

class AccountHelperTrans private constructor() : AccountHelperSdk{
    companion object {
        /**
         * Kotlin's default lazy mode synchronizes creation, so the private constructor runs only
         * once and all callers share this instance.
         */
        val sInstance: AccountHelperTrans by lazy { AccountHelperTrans() }
    }

    override fun getNotSupportAbroadMobile(context: Context, url: String?): String {
        return AccountHelper.getNotSupportAbroadMobile(context, url)
    }

    override fun isAbroadMobile(account: AuthEntity?): Boolean {
        return AccountHelper.isAbroadMobile(account)
    }

    override fun desensitizationAccount(account: String?): String {
        return AccountHelper.desensitizationAccount(account)
    }

    override fun getSourceAppType(scheme: String?): String {
        return AccountHelper.getSourceAppType(scheme)
    }

}
