/*
 * Receives auto-tracking callbacks and writes tab selections and view clicks as info lines through
 * AbsNimLog. A click line holds the click text, the page parameters of the view when it is a
 * PageItem, and an action id. ActionIdManager derives that id from a value that getTrackValue
 * picks out of the text. Each callback first offers the call to PatchProxy and returns at once
 * when the proxy reports it as supported.
 */
package com.netease.gl.global.task

import android.text.TextUtils
import android.view.View
import autotrack.AutoTrackService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.core.ActionIdManager
import com.netease.gl.glbase.log.page.core.PageItem
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog
import com.netease.xcrash.Util

class AutoTrackCallback : AutoTrackService.Callback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun trackTabLayoutSelected(tab: Any?, text: String?) {
        if (PatchProxy.proxy(arrayOf(tab, text), this, changeQuickRedirect, false, 77087, arrayOf<Class<*>>(Any::class.java, String::class.java), Void.TYPE).isSupported) return
        AbsNimLog.i(Util.d(""), Util.d("") + text)
    }

    override fun trackViewOnClick(view: View?, text: String?) {
        if (PatchProxy.proxy(arrayOf(view, text), this, changeQuickRedirect, false, 77088, arrayOf<Class<*>>(View::class.java, String::class.java), Void.TYPE).isSupported) return
        val pageItem = view as? PageItem
        // This is empty when the view is not a PageItem or has no page info or param, and the log
        // line then leaves that part out.
        val singleParam = pageItem?.getSinglePageInfo()?.param?.toJsonString() ?: ""
        val trackValue = getTrackValue(text)
        // trackValue may be null here, when the text does not have the shape that getTrackValue
        // requires.
        val actionId = ActionIdManager.onClick(trackValue)
        val msgSb = StringBuilder()
            .append(Util.d(""))
            .append(text).append(' ')
            .append(if(!TextUtils.isEmpty(singleParam)) Util.d("") + singleParam else "")
            .append(Util.d(""))
            .append(actionId)

        AbsNimLog.i(Util.d(""), "${msgSb}")
    }

    override fun uploadCodeCoverageInfo(clz: String?) {
    }

    private fun getTrackValue(trackParam: String?): String? {
        val elements = trackParam?.split(Util.d(""))
        // Only text that splits into exactly three pieces with a non-blank middle piece qualifies.
        // The result is the second piece of that middle piece when it is split again, or null if
        // it has fewer than two. For example, a middle piece that splits into [a, b, c] gives b.
        return if (elements != null && elements.size == 3
            && !elements.getOrNull(1).isNullOrBlank()
        ) {
            elements.getOrNull(1)?.split(Util.d(""))?.getOrNull(1)
        } else {
            null
        }
    }
}
