// Stand-in for the task of the `anchors` start-up task-graph library (com.effective.android:anchors),
// which Maven Central does not serve: a named piece of start-up work, run on the caller's thread or,
// when async, on the manager's executor.
package com.effective.android.anchors.task

abstract class Task @JvmOverloads constructor(val id: String, val isAsyncTask: Boolean = false) {
    abstract fun run(name: String)
}
