/*
 * Supplies the server-sent-event endpoint by overriding api with the value returned from Util.d.
 */
package com.netease.gl.compfeed.net.proto

import com.netease.gl.servicenet.proto.GLSseProto
import com.netease.xcrash.Util

class SearchAiStreamProto : GLSseProto() {

    override fun api(): String {
        return Util.d("")
    }
}
