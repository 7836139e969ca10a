/*
 * Serves string key/value storage by reading and saving JsStorageEntity records through HomeRepo
 * and reporting each outcome to a callback as a JsStorageResult. get and put obtain the repo from
 * the provider, fail at once if it is null, and otherwise watch the returned LiveData through
 * observeOnMain. That helper registers a forever-observer on the main thread, delivers only the
 * first value or error and then detaches. Entity values become Value or Empty, save flags become
 * Success or Failure, and errors become Failure.
 */
package com.netease.gl.service.rn.lynx.module

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.db.entity.JsStorageEntity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.HomeRepo
import java.util.concurrent.atomic.AtomicBoolean

class JsStorageModule @JvmOverloads constructor(
    private val homeRepoProvider: () -> HomeRepo? = { defaultHomeRepo() },
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
) : StorageDataSource {

    override fun get(key: String, callback: (JsStorageResult) -> Unit) {
        val homeRepo = homeRepoProvider.invoke()
        if (homeRepo == null) {
            callback.invoke(JsStorageResult.Failure)
            return
        }
        val data = homeRepo.queryJsStorage(key)
        data.observeOnMain(
            onError = { onGetError(callback, it) },
            onValue = { onGetEntity(callback, it) }
        )
    }

    override fun put(key: String, value: String, callback: (JsStorageResult) -> Unit) {
        val homeRepo = homeRepoProvider.invoke()
        if (homeRepo == null) {
            callback.invoke(JsStorageResult.Failure)
            return
        }
        val data = homeRepo.saveJsStorage(JsStorageEntity(key, value))
        data.observeOnMain(
            onError = { onSetError(callback, it) },
            onValue = { onSetResult(callback, it) }
        )
    }

    // Registers the observer on the main thread and delivers only the first value or error.
    private fun <T> LiveData<T>.observeOnMain(onError: (RuntimeException) -> Unit, onValue: (T) -> Unit) {
        // This flag is shared by the observer, the runnable and the rejected-post branch, so
        // whichever of them fires first wins and the callback runs at most once.
        val delivered = AtomicBoolean(false)
        // lateinit lets the observer's own lambda refer to the observer so it can remove itself
        // after the first value.
        lateinit var observer: Observer<T>
        observer = Observer<T> { result ->
            if (delivered.compareAndSet(false, true)) {
                removeObserverQuietly(observer)
                onValue.invoke(result)
            }
        }

        val observeRunnable = Runnable {
            // A posted runnable may run after delivery has already happened, and it then skips
            // registering.
            if (delivered.get()) return@Runnable
            try {
                observeForever(observer)
            } catch (t: RuntimeException) {
                if (delivered.compareAndSet(false, true)) {
                    removeObserverQuietly(observer)
                    Logger.error(TAG, "observe storage result failed", t)
                    onError.invoke(t)
                }
            }
        }

        // observeForever is called on the main thread, either directly when already there or by
        // posting to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observeRunnable.run()
        } else if (!mainHandler.post(observeRunnable) && delivered.compareAndSet(false, true)) {
            val t = IllegalStateException("main thread storage observer dispatch rejected")
            Logger.error(TAG, "observe storage result failed", t)
            onError.invoke(t)
        }
    }

    private fun <T> LiveData<T>.removeObserverQuietly(observer: Observer<T>) {
        try {
            removeObserver(observer)
        } catch (t: RuntimeException) {
            Logger.error(TAG, "remove storage observer failed", t)
        }
    }

    companion object {
        private const val TAG = "GodLikeStorage"

        private fun defaultHomeRepo(): HomeRepo? {
            return RepoHelper.getHomeRepo()
        }

        private fun onGetEntity(callback: (JsStorageResult) -> Unit, entity: JsStorageEntity?) {
            // An entity with value "x" gives Value("x"), while a null entity or a null value gives
            // Empty.
            callback.invoke(entity?.value?.let { JsStorageResult.Value(it) } ?: JsStorageResult.Empty)
        }

        private fun onGetError(callback: (JsStorageResult) -> Unit, it: RuntimeException) {
            callback.invoke(JsStorageResult.Failure)
        }

        private fun onSetResult(callback: (JsStorageResult) -> Unit, it: Boolean?) {
            // Both false and null count as Failure.
            callback.invoke(if (it == true) JsStorageResult.Success else JsStorageResult.Failure)
        }

        private fun onSetError(callback: (JsStorageResult) -> Unit, it: RuntimeException) {
            callback.invoke(JsStorageResult.Failure)
        }
    }
}
