/*
 * A role as a nullable value and tag pair, implementing Serializable.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * 角色数据定义
 */
data class RoleData(val value: String?, val tag: String?) : Serializable {
    companion object {
        /**
         * A Gson type token that lets JSON arrays parse into List<RoleData>.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<RoleData>> = object : TypeToken<List<RoleData>>() {}
    }
}
