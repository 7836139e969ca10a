/*
 * Inflates a layout resource on an IO thread within the owner's lifecycle coroutine scope, stores
 * the result in realView and passes it to an optional callback. inflate does not add the view as a
 * child, so callers take it from the callback or realView.
 */
package com.netease.gl.service.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class AsyncViewStub(context: Context, val lifecycleOwner: LifecycleOwner) :
    FrameLayout(context) {

    companion object {
        const val TAG = ""
    }

    private val mInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * With attachToRoot false, the parent only supplies layout params and the view comes back
     * unattached, so inflation can run off the main thread.
     */
    private fun inflateViewNoAdd(parent: ViewGroup?, layoutRes: Int): View {
        return mInflater.inflate(layoutRes, parent, false)
    }

    private fun replaceWithView(newView: View) {
        addView(newView)
    }

    fun inflate(group: ViewGroup?, i: Int, inflateListener: ((View?) -> Unit)?) {
        // Any exception in the launched coroutine, including inflation errors, is printed and the
        // listener receives null instead of a view.
        CoroutineExceptionHandler { _, ex ->
            ex.printStackTrace()
            inflateListener?.invoke(null)
        }.let { ceh ->
            lifecycleOwner.lifecycleScope.launch(ceh) {
                // The layout is inflated off the main thread and delivered back on the lifecycle scope
                val mRealView =
                    withContext(Dispatchers.IO) {
                        inflateViewNoAdd(group, i)
                    }

                // realView is assigned before the listener runs, so isViewReady already returns
                // true inside the callback.
                realView = mRealView

                if (mRealView != null) {
                    inflateListener?.invoke(mRealView)
                } else {
                    throw IllegalStateException(Util.d(""))
                }
                Log.d(Util.d(""), Util.d(""))
            }
        }

    }

    /**
     * Only this class assigns it, and it stays null until an inflate call succeeds.
     */
    var realView: View? = null
        private set

    fun isViewReady() : Boolean = realView != null

}
