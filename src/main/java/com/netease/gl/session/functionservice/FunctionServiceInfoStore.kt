package com.netease.gl.session.functionservice

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity

/**
 * 服务号资料的查找入口，资料存在 FunctionServiceDataCache；消息列表刷新时为其中的服务号补拉资料
 */
object FunctionServiceInfoStore {

    /** 为消息所属的服务号补拉缓存里还没有的资料 */
    fun updateServiceInfo(messages: List<IMMessage>?) {
        messages?.asSequence()
            ?.filter { it.sessionType == SessionTypeEnum.FunctionService }
            ?.map { it.sessionId }
            ?.distinct()
            ?.forEach { FunctionServiceDataCache.getServiceInfo(it) }
    }

    /** 缓存里的服务号资料，没有时为 null */
    fun getServiceInfo(serviceId: String?): FunctionServiceInfoEntity? =
        FunctionServiceDataCache.getServiceInfoCache(serviceId)

    fun findServiceInfo(serviceId: String?): FunctionServiceInfoEntity? = getServiceInfo(serviceId)
}
