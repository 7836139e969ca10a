/*
 * Receives one upload's result; logBody can be null only on failure.
 */
package com.netease.cloudmusic.android.corona.statistic

interface UploadCallback {

    fun success(action: String, logBody: String)

    fun onFailure(action: String, logBody: String?, errorMsg: String)

}
