/*
 * A data class that pairs a required GLProtoResult with a SearchCompositeOperationsEntity that may
 * be null, plus the static Robust patch hook.
 */
package com.netease.gl.servicesearch.bean

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.servicenet.proto.result.GLProtoResult

data class SearchOperationsProtoWrapper(val glProtoResult: GLProtoResult, val operationsEntity: SearchCompositeOperationsEntity?){

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
