package com.netease.cloudmusic.reactnative.bundle.api

import com.netease.cloudmusic.reactnative.bundle.model.Result
import java.util.concurrent.Callable

/**
 * One bundle update task: its config, the extra parameters it was submitted with, and its place in
 * the queue (compareTo). Run on an executor, it does its call.
 */
abstract class PriorityTask<V>(open val config: BundleUpdateConfig) : Callable<Result<V>>, Comparable<PriorityTask<V>>,
    Runnable {
    val params: MutableMap<String, Any?> = mutableMapOf()

    override fun run() {
        call()
    }
}
