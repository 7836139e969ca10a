/*
 * Declares a user-scoped source of experiment data, with every parameter nullable. One call
 * fetches match results for a list of scene identifiers. The other lists running experiments for a
 * scene prefix.
 */
package com.netease.gl.serviceconfig.abtest

import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.servicenet.proto.result.GLResult

interface ABTestRepo : UserRepo {
    /**
     * Match results come wrapped in GLResult, while the running list arrives as plain ABTestSnInfo
     * items.
     */
    fun getABTestResult(
        contextData: JsonObject?,
        deviceId: String?,
        sceneSnList: List<String>?,
        userId: String?
    ): Observable<GLResult<List<ABTestResult>>>

    fun getRunningABTestList(sceneSnPrefix: String?): Observable<List<ABTestSnInfo>>
}
