/*
 * Gson model of two sign-in flags, squareStatus and newIncentiveStatus. Both default to false.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultGetAppSignInStatus(
    @SerializedName("squareStatus")
    val squareStatus: Boolean = false,
    @SerializedName("newIncentiveStatus")
    val newIncentiveStatus: Boolean = false,
) {

    companion object {

        var RESULT_TYPE_TOKEN: TypeToken<Result<ResultGetAppSignInStatus>> =
            object : TypeToken<Result<ResultGetAppSignInStatus>>() {}
    }
}
