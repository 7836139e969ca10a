/*
 * Answers a Flutter method call with FlutterChannel.getEnvironmentInfo, and the request parameters
 * go unused.
 */
package com.netease.gl.serviceflutter.channel

import com.netease.gl.flutter.messenger.InvokeWithReturn
import com.netease.gl.flutter.messenger.MethodRequest

class RegisterGetEnvironmentInfo : InvokeWithReturn {
    override fun invoke(params: MethodRequest): Any? {
        return FlutterChannel.getEnvironmentInfo()
    }
}
