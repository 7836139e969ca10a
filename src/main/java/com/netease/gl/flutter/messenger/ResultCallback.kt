package com.netease.gl.flutter.messenger

/**
 * Takes the response of a dispatched method back to Flutter.
 */
interface ResultCallback {
    fun onSuccess(response: MethodResponse)

    fun onFail(response: MethodResponse)
}
