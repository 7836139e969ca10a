/*
 * Fetches a list of PlatformPrivilegeEntity items and appends them to privilegeList, which callers
 * read after the response is unpacked.
 */
package com.netease.gl.servicefeed.user.proto.neteasevip

import com.google.gson.JsonArray
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class MyPlatformPrivilegeProto : GLExpProto() {

    val privilegeList = mutableListOf<PlatformPrivilegeEntity>()

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(array: JsonArray?) {
        // Parse errors are not caught here. A null or empty result adds nothing, and because the
        // list is only appended to, unpacking twice on one instance keeps both results.
        val list = JsonUtil.fromJson<List<PlatformPrivilegeEntity>>(array, PlatformPrivilegeEntity.LIST_TYPE_TOKEN)
        if (list != null && list.isNotEmpty()) {
            this.privilegeList.addAll(list)
        }
    }
}
