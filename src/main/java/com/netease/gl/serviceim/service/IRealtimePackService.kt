package com.netease.gl.serviceim.service

import org.json.JSONObject

/**
 * 用于处理即时数据包
 */
interface IRealtimePackService {
    /**
     * @param body 收到的数据包 body
     */
    fun onReceiveRealtimePack(body: JSONObject)
}
