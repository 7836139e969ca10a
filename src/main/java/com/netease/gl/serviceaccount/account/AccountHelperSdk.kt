package com.netease.gl.serviceaccount.account

import android.content.Context
import com.netease.gl.serviceaccount.db.entity.AuthEntity

interface AccountHelperSdk {

    fun getNotSupportAbroadMobile(context: Context, url: String?): String

    fun isAbroadMobile(account: AuthEntity?): Boolean

    fun desensitizationAccount(account: String?): String

    fun getSourceAppType(scheme: String?): String
}
