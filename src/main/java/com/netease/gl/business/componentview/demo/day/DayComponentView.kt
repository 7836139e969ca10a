/*
 * A generic once-run component view, bound to a view type and a data type, whose default run
 * period is one day.
 */
package com.netease.gl.business.componentview.demo.day

import android.view.View

import com.meituan.robust.PatchProxy
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.componentview.template.OnceComponentView

abstract class DayComponentView<view: View, data: Any?>: OnceComponentView<view, data>() {

    override fun period(): ExecutePeriod {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4469, arrayOf(), ExecutePeriod::class.java)
        // A patch through changeQuickRedirect can supply the period; otherwise each call returns a
        // new DAY period.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ExecutePeriod
        } else ExecutePeriod(ExecutePeriodType.DAY)
    }


    companion object{
        @kotlin.jvm.JvmField
        var changeQuickRedirect:com.meituan.robust.ChangeQuickRedirect?=null
    }
}
