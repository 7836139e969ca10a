/*
 * Gson-mapped wallet info: a lock flag, the free balance as text and in fen, and a tips message.
 */
package com.netease.gl.servicewallet.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field except isLocked is nullable.
 */
data class CbgWalletInfoResult constructor(
        @SerializedName("isLocked")
        val isLocked: Boolean = false,

        @SerializedName("freeBalance")
        val freeBalance: String?,

        @SerializedName("freeBalanceFen")
        val freeBalanceFen: Long?,

        @SerializedName("tips")
        val tips: String?
)
