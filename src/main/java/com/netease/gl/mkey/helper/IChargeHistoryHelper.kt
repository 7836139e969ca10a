package com.netease.gl.mkey.helper

/**
 * Records the logins after which the recharge history is shown.
 */
interface IChargeHistoryHelper {
    fun addLoginHistory()

    fun firstLogin()
}
