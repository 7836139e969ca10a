package com.netease.gl.serviceact.bean.act.welfare

/**
 * The setting of a cumulative-login activity: whether progress counts per game role or per account.
 */
data class CumulativeLoginConfig(
    /** One of [UserDimensionType]'s types. */
    val userDimension: String? = null
) {
    enum class UserDimensionType(val type: String) {
        GAME_ROLE("GAME_ROLE"),
        GOD_URS("GOD_URS")
    }
}
