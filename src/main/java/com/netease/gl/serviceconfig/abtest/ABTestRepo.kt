package com.netease.gl.serviceconfig.abtest

import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.servicenet.proto.result.GLResult

interface ABTestRepo : UserRepo {
    fun getABTestResult(
        json: JsonObject,
        appKey: String,
        sceneSns: List<String>,
        token: String
    ): Observable<GLResult<List<ABTestResult>>>

    fun getRunningABTestList(appId: String?): Observable<List<ABTestSnInfo>>
}
