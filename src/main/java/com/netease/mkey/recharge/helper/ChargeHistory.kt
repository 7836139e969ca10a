/*
 * Holds an account's urs, first-login time and recharge flag; listTypeToken lets Gson read stored
 * lists.
 */
package com.netease.mkey.recharge.helper

import com.google.gson.reflect.TypeToken

data class ChargeHistory(val urs: String, val firstLoginTime: Long, var hasCharge: Boolean = false) {

    companion object {
        val listTypeToken = object : TypeToken<List<ChargeHistory>>() {}
    }
}
