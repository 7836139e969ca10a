/*
 * Replies success with an UninstallSuccessResult body once the uninstall event has been posted;
 * the returned ClientEventProto is not read.
 */
package com.netease.gl.servicegamecenter

import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.servicelog.client.proto.ClientEventProto
import com.netease.jsbridge.CallBackFunction
import io.reactivex.functions.Consumer

internal class UninstallSuccessConsumer(private val function: CallBackFunction) : Consumer<ClientEventProto> {
    override fun accept(proto: ClientEventProto) {
        function.onCallBack(
            X5WebUtils.result2String(Result.SUCCESS(), UninstallSuccessResult())
        )
    }
}
