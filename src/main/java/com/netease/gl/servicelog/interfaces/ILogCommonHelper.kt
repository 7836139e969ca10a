/*
 * Declares how the shared fields of log reports are kept current. The log source can be reset at
 * once or lazily, with an UpdateListener called for the public info before the update. User
 * properties change after a normal or an anonymous login.
 */
package com.netease.gl.servicelog.interfaces

import org.json.JSONObject

interface ILogCommonHelper {

    /**
     * 重置日志来源
     */
    fun resetLogSource(logSource: String, logSourceInfo: String, listener: UpdateListener?)

    /**
     * 延迟重置日志来源
     */
    fun resetLogSourceLazy(listener: UpdateListener?)

    /**
     * 更新公共日志需要的数据
     */
    fun updatePublicLogInfo()

    /**
     * 登录成功后修改用户属性
     */
    fun updateUserPropertiesOnAuth()

    /**
     * 匿名登录成功后修改用户属性
     */
    fun updateUserPropertiesOnAnonym()

    /**
     * 获取userInfo中的内容
     */
    fun getUserInfoContent(headerMap: Map<String, String>?): JSONObject

    /**
     * 更新前获取日志上报内容的公共信息。
     */
    interface UpdateListener {
        fun updatePublicInfo()
    }
}
