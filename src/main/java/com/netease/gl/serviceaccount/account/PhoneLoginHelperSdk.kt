package com.netease.gl.serviceaccount.account

import com.netease.gl.serviceaccount.model.AuthType

interface PhoneLoginHelperSdk {

    fun getPhoneLoginType(authType: AuthType?): Int

    fun isMobilePwdLogin(type: Int): Boolean
}
