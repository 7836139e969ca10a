/*
 * Bundles the responses for claiming a red-packet activity task, one for the common task and one
 * for the draw, and reduces them to a single status. Callers set either field, then read
 * getProtoResult for the code and isSuccess for the outcome. Both methods first defer to a patch
 * when one supports them.
 */
package com.netease.gl.compfeed.discovery.springRedPacket.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.serviceact.bean.act.immerse.ActCommonInfoResult
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

/**
 * 活动领取-数据业务模型
 *
 */
class RedPackActTaskResultWrap {

    var actCommonTask: GLResult<ActCommonInfoResult>? = null

    var actDraw: GLResult<ActDrawInfo>? = null

    fun getProtoResult(): GLProtoResult {
        var args = arrayOfNulls<Any>(0)
        val changeQuickRedirectType = 33023
        var patchExpCls = arrayOfNulls<Class<*>>(0)
        val clsResultType = GLProtoResult::class.java
        val hasPrevious = false
        var result = PatchProxy.proxy(args, this, changeQuickRedirect, hasPrevious, changeQuickRedirectType, patchExpCls, clsResultType)
        if (result.isSupported)
            return result.result as GLProtoResult

        // Prefers the common-task result and falls back to the draw result when actCommonTask or
        // its result is null. Gives UNKNOWN when neither yields one.
        return actCommonTask?.result
                ?: actDraw?.result
                ?: GLProtoResult.UNKNOWN
    }

    fun isSuccess(): Boolean {
        var args = arrayOfNulls<Any>(0)
        val changeQuickRedirectType = 33024
        var patchExpCls = arrayOfNulls<Class<*>>(0)
        val clsResultType = java.lang.Boolean.TYPE
        val hasPrevious = false
        var result = PatchProxy.proxy(args, this, changeQuickRedirect, hasPrevious, changeQuickRedirectType, patchExpCls, clsResultType)
        if (result.isSupported)
            return result.result as Boolean

        // Only actCommonTask decides success, so a null task, or a set actDraw alone, gives false.
        return actCommonTask?.isSuccess == true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
