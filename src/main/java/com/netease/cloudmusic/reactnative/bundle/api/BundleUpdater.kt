/*
 * Suspending contract: submit a PriorityTask and await a Result of the same type T.
 */
package com.netease.cloudmusic.reactnative.bundle.api

import com.netease.cloudmusic.reactnative.bundle.model.Result

internal interface BundleUpdater<T> {
    suspend fun submitTask(task: PriorityTask<T>): Result<T>
}
