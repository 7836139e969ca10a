/*
 * Serializable Gson model for one static config entry, holding module name, id and item, with type
 * tokens for parsing one entry or a list.
 */
package com.netease.gl.serviceconfig.proto

import com.google.gson.reflect.TypeToken
import java.io.Serializable

class StaticConfig : Serializable {

    companion object {
        val TYPE_TOKEN = object : TypeToken<StaticConfig>() {}
        val LIST_TYPE_TOKEN = object : TypeToken<List<StaticConfig>>() {}
    }

    var moduleName: String? = null
    var id: String? = null
    var item: String? = null
}
