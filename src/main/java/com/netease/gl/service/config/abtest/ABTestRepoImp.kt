/*
 * Fetches A/B test data by running request protos through the inherited protoExecutor and mapping
 * each finished proto into the value the ABTestRepo interface returns. One query lists the running
 * tests for a scene prefix. The other asks which test results match a given user, device, scene
 * list and context data.
 */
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

    override fun getRunningABTestList(sceneSnPrefix: String?): Observable<List<ABTestSnInfo>> {
        return this.protoExecutor
            .rxExecute(GetRunningAbtestListProto(sceneSnPrefix))
            .map<List<ABTestSnInfo>>(
                Function<GetRunningAbtestListProto, List<ABTestSnInfo>> { req ->
                    req.runningABTestList ?: emptyList()
                })
    }

    override fun getABTestResult(
        contextData: JsonObject?,
        deviceId: String?,
        sceneSnList: List<String>?,
        userId: String?
    ): Observable<GLResult<List<ABTestResult>>> {
        return this.protoExecutor
            .rxExecute(GetUserMatchResultProto(contextData, deviceId, sceneSnList, userId))
            .map<GLResult<List<ABTestResult>>>(
                Function<GetUserMatchResultProto, GLResult<List<ABTestResult>>> { req ->
                    GLResult(req.result, req.abtestResults)
                })
    }
}
