/*
 * Callback for a patch outcome; both paths may carry nullable log data.
 */
package com.netease.gl.serviceupdate

interface OnPatchResult {

    fun onSuccess(logInfo: Map<String, String?>?)

    fun onError(errorCode: Int, reason: String, logInfo: Map<String, String?>?)

}
