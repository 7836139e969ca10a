package com.netease.gl.service.config.abtest

import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceconfig.abtest.ABTestRepo
import com.netease.gl.serviceconfig.abtest.ABTestResult
import com.netease.gl.serviceconfig.abtest.ABTestSnInfo
import com.netease.gl.serviceconfig.proto.GetRunningAbtestListProto
import com.netease.gl.serviceconfig.proto.GetUserMatchResultProto
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Function

class ABTestRepoImp(repo: UserRepoImp?, repos: UserRepos?) : UserRepoImp(repo, repos),
    ABTestRepo {

    override fun getRunningABTestList(userId: String): Observable<List<ABTestSnInfo>> {
        return this.protoExecutor
            .rxExecute(GetRunningAbtestListProto(userId))
            .x0<List<ABTestSnInfo>>(
                Function<GetRunningAbtestListProto, List<ABTestSnInfo>> { req ->
                    req.runningABTestList
                })
    }

    override fun getABTestResult(
        context: JsonObject?,
        userId: String?,
        layers: List<String>?,
        requestId: String?
    ): Observable<GLResult<List<ABTestResult>>> {
        return this.protoExecutor
            .rxExecute(GetUserMatchResultProto(context, userId, layers, requestId))
            .x0<GLResult<List<ABTestResult>>>(
                Function<GetUserMatchResultProto, GLResult<List<ABTestResult>>> { req ->
                    GLResult(req.result, req.abtestResults)
                })
    }
}
