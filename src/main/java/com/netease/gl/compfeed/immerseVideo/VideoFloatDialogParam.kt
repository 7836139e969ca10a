/*
 * Param subclass that carries a moment id, the id and name of a community, and the id and name of
 * a task's community; every field starts null and is set only by callers.
 */
package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class VideoFloatDialogParam : Param(Util.d("")) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    var moment_id: String? = null
    var community_id: String? = null
    var community_name: String? = null
    var task_community_id: String? = null
    var task_community_name: String? = null
}
