package com.netease.gl.serviceaccount.account

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

interface IGameAuthLoginHelper {

    fun isTrigger(): Boolean

    fun markTrigger()

    fun resetTrigger()

    fun isLoggedNotUrsAccount(): Boolean

    fun isFromLoginGuide(): Boolean

    fun intercept(fragment: Fragment?, visitLocation: String): Boolean

    fun intercept(fragment: Fragment?, tip: String?, visitLocation: String): Boolean

    fun intercept(activity: Activity?, visitLocation: String): Boolean

    fun intercept(activity: Activity?, tip: String?, visitLocation: String): Boolean

    fun intercept(context: Context?, visitLocation: String): Boolean

    fun intercept(context: Context?, tip: String?, visitLocation: String): Boolean
}
