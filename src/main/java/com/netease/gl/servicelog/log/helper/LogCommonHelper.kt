/*
 * Implements ILogCommonHelper purely by forwarding. Content and log-source calls go to
 * LogBaseCommonHelper, and public info and user property updates go to the LogUserCommonHelper
 * instance.
 */
package com.netease.gl.servicelog.log.helper

import com.netease.gl.servicelog.interfaces.ILogCommonHelper
import org.json.JSONObject

/**
 * 日志库，公共帮助类
 *
 */
internal object LogCommonHelper : ILogCommonHelper {

    /**
     * A Map<String, String> is accepted where Map<String, Any>? is expected because Kotlin's Map
     * is covariant in its value type.
     */
    override fun getUserInfoContent(map: Map<String, String>?): JSONObject {
        return LogBaseCommonHelper.getUserInfoContent(map)
    }


    override fun resetLogSource(logSource: String, logSourceInfo: String, listener: ILogCommonHelper.UpdateListener?) {
        LogBaseCommonHelper.resetLogSource(logSource, logSourceInfo, listener)
    }

    override fun resetLogSourceLazy(listener: ILogCommonHelper.UpdateListener?) {
        LogBaseCommonHelper.resetLogSourceLazy(listener)
    }

    override fun updatePublicLogInfo() {
        LogUserCommonHelper.getInstance().updatePublicLogInfo()
    }

    override fun updateUserPropertiesOnAnonym() {
        LogUserCommonHelper.getInstance().updateUserPropertiesOnAnonym()
    }

    override fun updateUserPropertiesOnAuth() {
        LogUserCommonHelper.getInstance().updateUserPropertiesOnAuth()
    }

}
