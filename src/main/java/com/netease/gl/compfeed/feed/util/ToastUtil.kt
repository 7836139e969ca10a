/*
 * Shows toasts through CustomToast in bottom, resource-based and top styles. Every style posts its
 * work to a Handler on the main looper, so callers are not tied to the main thread. The Handler is
 * created from the first context passed in and cached for the object's lifetime. Exceptions thrown
 * while building or showing a toast are caught inside the posted runnable and printed or logged,
 * not propagated.
 */
package com.netease.gl.compfeed.feed.util

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.Gravity
import com.netease.gl.glbase.util.log.Logger

object ToastUtil {

    private const val TAG = "ToastUtil"

    private var handler: Handler? = null

    /**
     * Created on first use and reused afterwards; the main looper is the same for every context in
     * the process.
     */
    private fun Context.getMainHandler() = handler ?: Handler(mainLooper).also { handler = it }

    @JvmStatic
    fun showShortToast(context: Context, resId: Int) {
        // The resource text is resolved on the caller's thread. An invalid id throws here, before
        // any try block.
        showToastWithDuration(context, context.getText(resId), android.widget.Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToastWithDuration(context: Context, text: CharSequence?, duration: Int) {
        try {
            context.getMainHandler().post {
                try {
                    val toast = CustomToast.makeBottomToast(context, text, duration)
                    // Gravity is set to center with zero offsets before showing.
                    toast.setToastGravity(Gravity.CENTER,0,0)
                    toast.showToast()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private var time = 0L

    @JvmStatic
    fun showLongToast(context: Context, text: String?) {
        // Long-duration bottom toast with plain text.
        showTextToast(
            context,
            text,
            android.widget.Toast.LENGTH_LONG
        )
    }

    @JvmStatic
    fun showShortResToast(context: Context, resId: Int) {
        showResToast(context, resId, android.widget.Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showResToast(context: Context, resId: Int, duration: Int) {
        try {
            context.getMainHandler().post {
                try {
                    // The resource id is passed through and resolved inside CustomToast on the
                    // main thread.
                    CustomToast.makeToast(context, resId, duration).showToast()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // Unlike the other methods, failures to post are logged through Log.e here, not
            // printed.
            Log.e(TAG, "showToast: ", e)
        }
    }

    @JvmStatic
    fun showShortText(context: Context, text: String?) {
        showTextToast(
            context,
            text,
            android.widget.Toast.LENGTH_SHORT
        )
    }

    @JvmStatic
    fun showTextToast(
        context: Context,
        text: String?,
        duration: Int
    ) {
        try {
            context.getMainHandler().post {
                try {
                    CustomToast.makeBottomToast(context, text, duration).showToast()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showTopToastRes(context: Context?, resId: Int) {
        if (context == null) {
            return
        }
        // A null context returns early; otherwise the text is resolved from the resource and
        // validated in showTopToast.
        showTopToast(context, context.getText(resId))
    }

    @JvmStatic
    fun showTopToast(context: Context?, text: CharSequence?) {
        // Null, empty or whitespace-only text, such as "  ", shows nothing.
        if (context == null || text == null || text.isBlank()) {
            return
        }
        context.getMainHandler().post {
            try {
                CustomToast.makeTopToast(
                    context, text
                ).showToast()
            } catch (ex: RuntimeException) {
                // Failures in the posted runnable are logged through Logger with the exception
                // attached.
                Logger.g(TAG, "Unable to show video top toast", ex)
            }
        }
    }
}
