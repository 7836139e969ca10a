// Stand-in for the manager of the `anchors` start-up library (com.effective.android:anchors), which Maven
// Central does not serve. graphics gives the task names in order; "a".sons("b", "c") makes b and c wait
// for a (a task named among its own sons does not wait for itself). A task starts once the tasks it waits
// for are done: sync tasks on the starting thread, async ones on the executor. startUp returns once every
// sync task and every anchor task is done.
package com.effective.android.anchors

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StartupManager private constructor(private val executor: ExecutorService) {
    internal var debuggable = false
    internal var anchors: Array<String> = emptyArray()
    internal var factory: TaskGraph.Factory? = null
    internal var roots: Array<String> = emptyArray()

    internal fun start() {
        val factory = factory ?: throw IllegalStateException("taskFactory is not set")
        val parents = LinkedHashMap<String, MutableSet<String>>()
        fun add(name: String) {
            parents.getOrPut(name) { LinkedHashSet() }
            SONS[name]?.filter { it != name }?.forEach { son -> add(son); parents.getValue(son).add(name) }
        }
        roots.forEach { add(it) }
        val done = HashSet<String>()
        val started = HashSet<String>()
        val anchorLatch = CountDownLatch(anchors.count { it in parents })
        val lock = Object()
        fun finished(name: String) {
            synchronized(lock) {
                done.add(name)
                lock.notifyAll()
            }
            if (name in anchors) anchorLatch.countDown()
        }
        // Sync tasks run here; a sync task whose parent is async waits for it.
        val order = ArrayList<String>()
        val seen = HashSet<String>()
        fun visit(name: String) {
            if (!seen.add(name)) return
            parents.getValue(name).forEach { visit(it) }
            order.add(name)
        }
        parents.keys.forEach { visit(it) }
        fun startReady() {
            synchronized(lock) {
                for (name in order) {
                    if (name in started || !done.containsAll(parents.getValue(name))) continue
                    val task = factory.getTask(name)
                    if (!task.isAsyncTask) continue
                    started.add(name)
                    executor.execute {
                        try {
                            task.run(name)
                        } finally {
                            finished(name)
                            startReady()
                        }
                    }
                }
            }
        }
        startReady()
        for (name in order) {
            val task = factory.getTask(name)
            if (task.isAsyncTask) continue
            synchronized(lock) {
                while (!done.containsAll(parents.getValue(name))) lock.wait()
                started.add(name)
            }
            try {
                task.run(name)
            } finally {
                finished(name)
            }
            startReady()
        }
        anchorLatch.await()
    }

    companion object {
        internal val SONS = HashMap<String, List<String>>()
        private val defaultExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

        @JvmStatic
        @JvmOverloads
        fun getInstance(executor: ExecutorService? = null): StartupManager =
            StartupManager(executor ?: defaultExecutor)
    }
}

fun StartupManager.debuggable(block: () -> Boolean): StartupManager = apply { debuggable = block() }

fun StartupManager.anchors(block: () -> Array<String>): StartupManager = apply { anchors = block() }

fun StartupManager.taskFactory(block: () -> TaskGraph.Factory): StartupManager = apply { factory = block() }

fun StartupManager.graphics(block: () -> Array<String>): StartupManager = apply { roots = block() }

fun StartupManager.startUp() = start()

fun String.sons(vararg sons: String): String {
    synchronized(StartupManager.SONS) { StartupManager.SONS[this] = sons.toList() }
    return this
}
