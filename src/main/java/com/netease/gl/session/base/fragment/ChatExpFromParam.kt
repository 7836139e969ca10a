/*
 * Wraps a JSON object as a log parameter whose serialized form is the object's own JSON text.
 */
package com.netease.gl.session.base.fragment

import com.google.gson.JsonObject
import com.netease.gl.glbase.log.page.param.Param

class ChatExpFromParam(
    key: String,
    var value: JsonObject
) : Param(key) {

    override fun toJsonString(): String {
        return value.toString()
    }

}
