/*
 * Handles a successful experience-card response for one square id: it caches the whole result,
 * posts its payload (possibly null) to that id's LiveData, then clears the id from the in-flight
 * request set.
 */
package com.netease.gl.servicefeed.user.cache

import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Consumer

class ExperienceCardInfoConsumer(val squareId: String) : Consumer<GLResult<ExperienceCardInfo>> {

    override fun accept(result: GLResult<ExperienceCardInfo>) {
        val experienceCardInfo: ExperienceCardInfo? = result.specific
        NeteaseVipCache.experienceCardMap.put(squareId, result)
        NeteaseVipCache.getAndCreateExperienceLiveData(squareId).postValue(experienceCardInfo)
        NeteaseVipCache.reqExperienceList.remove(squareId)
    }

}
