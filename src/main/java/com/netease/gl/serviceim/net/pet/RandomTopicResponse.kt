/*
 * Hot-topic reply parsed by AIPetTopicProto: a question, its answers and a sequence number;
 * toString labels each field.
 */
package com.netease.gl.serviceim.net.pet

import com.netease.xcrash.Util
import java.io.Serializable

data class RandomTopicResponse(val question:String?,val answer:List<String>?,val seq:Int):Serializable {
    override fun toString():String {
        return Util.d("") + question + Util.d("") + answer + Util.d("") + seq + ")"
    }
}
