/*
 * Sets the default run period of a once-run simple component view to one day; what is shown is
 * left to subclasses.
 */
package com.netease.gl.business.componentview.demo

import com.meituan.robust.PatchProxy
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.componentview.template.OnceSimpleComponentView

abstract class DaySimpleComponentView : OnceSimpleComponentView() {

    override fun period(): ExecutePeriod {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4464, arrayOf(), ExecutePeriod::class.java)
        // If a patch registered in changeQuickRedirect claims this call, its result is used;
        // otherwise a new DAY period is returned on each call.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ExecutePeriod
        } else ExecutePeriod(ExecutePeriodType.DAY)
    }


    companion object{
        @kotlin.jvm.JvmField
        var changeQuickRedirect:com.meituan.robust.ChangeQuickRedirect?=null
    }
}
