/*
 * Suspends a coroutine until a ListenableFuture finishes. On the main executor it resumes with the
 * value, or with the exception's cause (or the exception itself when there is no cause). If the
 * coroutine is cancelled, it cancels the future without interrupting it.
 */
package main.java.com.netease.qrcode.camera.focus

import android.content.Context

import androidx.core.content.ContextCompat

import com.google.common.util.concurrent.ListenableFuture

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> ListenableFuture<T>.awaitFuture(
    context: Context
): T = suspendCancellableCoroutine { continuation ->
    addListener({
        try {
            if (!continuation.isCancelled) continuation.resume(get())
        } catch (e: Exception) {
            if (!continuation.isCancelled) continuation.resumeWithException(e.cause ?: e)
        }
    }, ContextCompat.getMainExecutor(context))

    continuation.invokeOnCancellation {
        cancel(false)

    }
}
