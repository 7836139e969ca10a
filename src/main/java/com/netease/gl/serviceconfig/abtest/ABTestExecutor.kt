/*
 * Adds scene-result requests to a RequestExecutor: one scene by sceneSn, or several at once by a
 * sceneSn list sent with JSON context data, a device id and a user id.
 */
package com.netease.gl.serviceconfig.abtest

import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.servicenet.executor.RequestExecutor

interface ABTestExecutor : RequestExecutor {
        fun getSceneResult(sceneSn: String): Observable<SceneResultResponse>
        fun getMultiSceneResult(
            contextData: JsonObject,
            deviceId: String,
            sceneSnList: List<String>,
            userId: String
        ): Observable<MultiSceneResultResponse>
    }
