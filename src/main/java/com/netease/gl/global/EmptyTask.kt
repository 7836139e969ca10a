package com.netease.gl.global

import com.effective.android.anchors.task.b_2
import com.netease.xcrash.Util

internal class EmptyTask : b_2(Util.d(""), true) {
    override fun run(name: String) {

    }
}
