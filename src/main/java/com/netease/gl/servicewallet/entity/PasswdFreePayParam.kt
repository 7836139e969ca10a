/*
 * Bundles the outer nickname, the pass-free payment string and the uid under matching JSON keys;
 * all three are declared non-nullable.
 */
package com.netease.gl.servicewallet.entity

import com.google.gson.annotations.SerializedName

data class PasswdFreePayParam constructor(
        @SerializedName("outerNickName") val outerNickName: String,
        //免密支付参数字符串
        @SerializedName("passwdFreePay") val passwdFreePay: String,
        @SerializedName("uid") val uid: String
)
