/*
 * Carries a user's primary and secondary balance details with their take times, plus a Gson
 * TypeToken for parsing it.
 */
package com.netease.gl.serviceact.proto.act.flatbread

import com.google.gson.reflect.TypeToken

data class ActUserFlatBreadBalance(
    val priBalanceDetail: BalanceDetail?,
    val secBalanceDetail: BalanceDetail?,
    val priTakeTime: Int,
    val secTakeTime: Int,
    var postTime: Int = 0
) {
    companion object {
        /**
         * The anonymous subclass keeps the generic type available to Gson at runtime.
         */
        val TYPE_TOKEN: TypeToken<ActUserFlatBreadBalance> = (object : TypeToken<ActUserFlatBreadBalance>(){})
    }
}
