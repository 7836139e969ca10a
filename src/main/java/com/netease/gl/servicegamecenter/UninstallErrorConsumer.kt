package com.netease.gl.servicegamecenter

import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import io.reactivex.functions.Consumer

internal class UninstallErrorConsumer(private val function: CallBackFunction) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // the app is already uninstalled, so a failed event report still counts as success
        function.onCallBack(
            X5WebUtils.result2String(Result.SUCCESS(), UninstallEventErrorResult())
        )
    }
}
