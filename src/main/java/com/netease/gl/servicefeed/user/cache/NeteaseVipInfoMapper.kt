/*
 * Stateless singleton that reshapes a GetNeteaseVipInfoProto reply into the generic GLResult form.
 * It keeps the proto's result status and its neteaseVipInfo payload, so consumers such as
 * NeteaseVipInfoSuccessConsumer receive a GLResult<NeteaseVipInfo>.
 */
package com.netease.gl.servicefeed.user.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.user.proto.neteasevip.GetNeteaseVipInfoProto
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipInfo
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Function

internal object NeteaseVipInfoMapper : Function<GetNeteaseVipInfoProto, GLResult<NeteaseVipInfo>> {
    // Hot-patch redirect, set by Robust
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(t: GetNeteaseVipInfoProto): GLResult<NeteaseVipInfo> {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 94272, arrayOf<Class<*>>(GetNeteaseVipInfoProto::class.java), GLResult::class.java)
        if (redirect.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return redirect.result as GLResult<NeteaseVipInfo>
        }
        // The status is not checked here, so a failed reply is wrapped the same way as a
        // successful one.
        return GLResult(t.result, t.neteaseVipInfo)
    }
}
