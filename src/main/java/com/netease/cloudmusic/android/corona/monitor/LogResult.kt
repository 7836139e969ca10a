package com.netease.cloudmusic.android.corona.monitor

/**
 * The result of one monitor log sent through the statistic stub; it may arrive on a background thread.
 */
interface LogResult {
    fun onSuccess(action: String?, logBody: String?)

    fun onFailure(action: String?, logBody: String?, errorMsg: String?)
}
