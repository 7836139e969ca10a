/*
 * Fetches the chatroom category list. It adds no parameters here, and it parses the reply array
 * into categorys using Category's list type token.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Category
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomCategoryProto : GLApiProto() {

    override fun api(): String = Util.d("")

    var categorys: List<Category>? = null

    override fun unpackResults(results: JsonArray?) {
        categorys = JsonUtil.fromJson(results, Category.LIST_TYPE_TOKEN)
    }

}
