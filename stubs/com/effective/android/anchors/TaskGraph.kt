// Stand-in for the task factory of the `anchors` start-up library (com.effective.android:anchors), which
// Maven Central does not serve: makes the task for each name of the graph.
package com.effective.android.anchors

import com.effective.android.anchors.task.Task

class TaskGraph {
    class Creator {
        internal var create: (String) -> Task = { throw IllegalStateException("no task creator for $it") }

        fun a(create: (String) -> Task) {
            this.create = create
        }
    }

    open class Factory(init: (Creator) -> Unit) {
        private val creator = Creator().also(init)
        private val tasks = HashMap<String, Task>()

        @Synchronized
        fun getTask(name: String): Task = tasks.getOrPut(name) { creator.create(name) }
    }
}
