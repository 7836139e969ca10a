/*
 * Contract for one-tap login by phone number. The number arrives as a pair of a success flag and a
 * possibly null number, either as LiveData or as an Rx Observable. doLogin yields an URSAuth
 * paired with a string, and the operator constants below label carrier types.
 */
package com.netease.gl.serviceaccount.account

import android.app.Activity
import android.util.Pair

import androidx.lifecycle.LiveData

import io.reactivex.Observable

import com.netease.gl.serviceaccount.model.URSAuth

interface OneKeyLoginHelperSdk {
    val phoneNumber: LiveData<Pair<Boolean, String?>>
    fun getPhoneNumberRx(): Observable<Pair<Boolean, String?>>
    fun doLogin(): LiveData<Pair<URSAuth, String>>
    fun getMobile(): String
    fun getOperatorType(context: Activity): Int
    fun getLink(type: Int): String

    companion object{
        const val CM = 0//中国移动
        const val CT = 1//中国电信
        const val CU = 2//中国联通
        const val UNKNOWN = 3//其他
        const val NO_PERMISSION = 4//没有权限
    }

}
