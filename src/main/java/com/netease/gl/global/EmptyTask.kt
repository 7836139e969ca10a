/*
 * Asynchronous startup task whose run does nothing; ProcessStarter's factory fallback.
 */
package com.netease.gl.global

import com.effective.android.anchors.task.Task
import com.netease.xcrash.Util

internal class EmptyTask : Task(Util.d(""), true) {
    override fun run(name: String) {

    }
}
