/*
 * Orders tip events by the time of their target message, earliest first.
 */
package com.netease.gl.business.preventcheat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.preventcheat.event.ShowPreventCheatTipEvent
import java.util.Comparator

class PreventTipEventComparator : Comparator<ShowPreventCheatTipEvent> {
    override fun compare(o1: ShowPreventCheatTipEvent?, o2: ShowPreventCheatTipEvent?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, com.netease.gl.business.preventcheat.PreventTipEventComparator.changeQuickRedirect, false, 8406, arrayOf<Class<*>>(ShowPreventCheatTipEvent::class.java, ShowPreventCheatTipEvent::class.java), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        // Returns -1 when either event or either target is null, so the first argument sorts
        // first; otherwise it compares target times, so times 100 and 200 give a negative result.
        return if (o1 != null && o2 != null && null != o1.target && null != o2.target) o1.target.time.compareTo(o2.target.time) else -1
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
