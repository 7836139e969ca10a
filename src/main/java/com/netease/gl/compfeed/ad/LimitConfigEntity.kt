/*
 * Mutable holder of four daily ad limit counts, each defaulting to 1.
 */
package com.netease.gl.compfeed.ad

data class LimitConfigEntity(
    var discoveryDailyLimit : Int = 1,

    var squareDailyLimit: Int = 1,

    var squareDailyTotalLimit: Int = 1,

    var totalDailyLimit: Int = 1
)
