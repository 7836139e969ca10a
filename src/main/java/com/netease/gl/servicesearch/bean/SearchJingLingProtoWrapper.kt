/*
 * Holds an optional SearchJingLingProto and SearchJingLingResult side by side. getProtoResult
 * reads the request status from the proto, after first letting a registered Robust patch answer in
 * its place.
 */
package com.netease.gl.servicesearch.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicesearch.proto.SearchJingLingProto
import com.netease.gl.servicesearch.proto.model.SearchJingLingResult

class SearchJingLingProtoWrapper(var jingLingProto: SearchJingLingProto? = null, var searchJingLingResult: SearchJingLingResult? = null){

    fun getProtoResult(): GLProtoResult? {
        // If changeQuickRedirect holds a patch that supports this method, the patch's result is
        // returned and the body below is skipped.
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 119482, arrayOfNulls(0), GLProtoResult::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as GLProtoResult?
        }
        return jingLingProto?.result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
