package com.netease.gl.serviceact.bean.act.welfare

import com.google.gson.reflect.TypeToken

/**
 * A user's (or role's) progress in a cumulative-login activity: one prize per login day count.
 */
data class CumulativeLoginInfo(
    val allGrant: Boolean = false,
    /** Days left before the activity ends for this user; null when it has no limit. */
    val leftValidity: Int? = null,
    val cumulativeLoginPrizeList: List<CumulativeLoginPrize>? = null
) {
    data class CumulativeLoginPrize(
        val cumulativeDay: Int = 0,
        /** One of [PrizeState]'s states. */
        val state: String? = null,
        val explicitIcon: String? = null,
        val explicitPrizeName: String? = null,
        val prizeList: List<PrizeInfo>? = null
    ) {
        data class PrizeInfo(
            val prizeId: String? = null,
            val prizeName: String? = null,
            val icon: String? = null
        ) {
            companion object {
                @JvmField
                val LIST_TYPE_TOKEN: TypeToken<List<PrizeInfo>> = object : TypeToken<List<PrizeInfo>>() {}
            }
        }
    }

    enum class PrizeState(val state: String) {
        UN_COMPLETE("UN_COMPLETE"),
        TO_RECEIVE("TO_RECEIVE"),
        RECEIVE("RECEIVE")
    }
}
