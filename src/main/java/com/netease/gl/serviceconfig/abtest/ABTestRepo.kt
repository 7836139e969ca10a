package com.netease.gl.serviceconfig.abtest

import reactive.Observable
import com.google.gson.JsonObject
import com.netease.gl.servicenet.executor.UserExecuteRepo
import com.netease.gl.servicenet.proto.result.GLResult

interface ABTestRepo : UserExecuteRepo {
    fun getABTestResult(
        json: JsonObject,
        appKey: String,
        sceneSns: List<String>,
        token: String
    ): Observable<GLResult<List<ABTestResult>>>

    fun getRunningABTestList(appId: String?): Observable<List<ABTestSnInfo>>
}
