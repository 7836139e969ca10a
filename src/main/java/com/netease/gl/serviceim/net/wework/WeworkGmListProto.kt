/*
 * Requests a list of contacts and, when the results arrive, parses the JSON array into
 * WeworkContactInfo objects exposed as a read-only list.
 */
package com.netease.gl.serviceim.net.wework

import com.google.gson.JsonArray
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class WeworkGmListProto : GLApiProto() {

    override fun api() = Util.d("")

    var weworkContactInfoList: List<WeworkContactInfo> = emptyList()
        private set

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        val contactList: List<WeworkContactInfo>? = JsonUtil.fromJson(results, WeworkContactInfo.getLIST_TYPE_TOKEN())
        // A null parse result becomes an empty list, so readers never see null.
        weworkContactInfoList = contactList.orEmpty()
    }
}
