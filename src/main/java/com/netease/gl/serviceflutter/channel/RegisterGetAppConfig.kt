/*
 * Handles a suspending Flutter method call by passing its whole request to
 * FlutterChannel.getAppConfig and returning that value.
 */
package com.netease.gl.serviceflutter.channel

import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.gl.flutter.messenger.SuspendInvokeWithReturn

class RegisterGetAppConfig : SuspendInvokeWithReturn {
    override suspend fun invoke(params: MethodRequest): Any? {
        return FlutterChannel.getAppConfig(params)
    }
}
