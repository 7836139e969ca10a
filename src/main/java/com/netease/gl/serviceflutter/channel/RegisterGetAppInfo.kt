/*
 * Answers a Flutter method call with FlutterChannel.getAppInfo and does not read the request
 * parameters.
 */
package com.netease.gl.serviceflutter.channel

import com.netease.gl.flutter.messenger.InvokeWithReturn
import com.netease.gl.flutter.messenger.MethodRequest

class RegisterGetAppInfo : InvokeWithReturn {
    override fun invoke(params: MethodRequest): Any? {
        return FlutterChannel.getAppInfo()
    }
}
