/*
 * Gson-mapped payment response carrying a param string, its sign and an order id, each of which
 * may be null.
 */
package com.netease.gl.servicewallet.entity

import com.google.gson.annotations.SerializedName

data class EpayCbgResult constructor(
        @SerializedName("param")
        val param: String?,

        @SerializedName("sign")
        val sign: String?,

        @SerializedName("orderId")
        val orderId: String?
)
