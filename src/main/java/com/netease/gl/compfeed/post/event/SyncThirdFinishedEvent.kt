/*
 * Serialises a contribution-set result into a JSON string: the specific payload, converted by
 * JsonUtil and reparsed, goes in as a nested object beside the result's code and message. traceId
 * is held but not written. Any exception leaves the returned string empty.
 */
package com.netease.gl.compfeed.post.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.post.PostContributionSet
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import org.json.JSONObject

class SyncThirdFinishedEvent(val traceId:String?, val result: GLResult<PostContributionSet>?) {

    fun toWebResultSting(): String {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, SyncThirdFinishedEvent.changeQuickRedirect, false, 65733, arrayOfNulls<Class<*>>(0), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            var response = ""
            try {
                val jsonResult = JSONObject()
                val jsonObject = JsonUtil.toJsonObject(result?.specific)
                // Whatever JsonUtil returns is reparsed from its text into an org.json JSONObject
                // so it nests as an object; a null return nests an empty object instead.
                val jsonData = if (jsonObject != null) JSONObject(jsonObject.toString()) else JSONObject()
                jsonResult.put(Util.d(""), jsonData)
                // A null result gives a null code and message, and org.json's put with a null
                // value removes the key, so those fields are then absent.
                jsonResult.put(Util.d(""), result?.result?.code)
                jsonResult.put(Util.d(""), result?.result?.message)
                response = jsonResult.toString()
            } catch (ignore: Exception) {
            }
            // Stays empty if anything above threw, e.g. unparseable text from JsonUtil.
            return response
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
