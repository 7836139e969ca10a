/*
 * Keeps one shared stream-output view holder for the whole process, created lazily against the
 * first parent and fragment passed in. getRealHolder hands that same instance to every caller
 * until cleanup detaches its root view, clears it and drops both references. An observer on the
 * creating fragment's lifecycle runs cleanup when that fragment is destroyed.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.StringDecrept

object SearchCompositeAIStreamOutputHolderManager {

    private var realHolder: SearchCompositeAIStreamOutputViewHolder? = null

    private val TAG = StringDecrept.de("")

    private var lifecycleObserver: DefaultLifecycleObserver? = null

    /**
     * The root is removed from its current ViewGroup so it can be attached elsewhere later.
     * Nulling the observer lets the next getRealHolder register a fresh one.
     */
    fun cleanup() {
        realHolder?.getRoot()?.parent?.let { parent ->
            (parent as? ViewGroup)?.removeView(realHolder!!.getRoot())
        }
        realHolder?.clear()
        realHolder = null
        lifecycleObserver = null
    }

    /**
     * Parent and fragment only matter on the first call after a cleanup. While a holder exists,
     * they are ignored and the existing instance is returned.
     */
    fun getRealHolder(parent: ViewGroup, fragment: GLFragment): SearchCompositeAIStreamOutputViewHolder? {
        if (realHolder == null) {
            realHolder = SearchCompositeAIStreamOutputViewHolder.createItem(parent, fragment)
            if(lifecycleObserver == null){
                // Drop the shared holder once the owning fragment is destroyed
                lifecycleObserver = object : DefaultLifecycleObserver {

                    override fun onDestroy(owner: LifecycleOwner) {
                        cleanup()
                    }
                }
                fragment.lifecycle.addObserver(lifecycleObserver!!)
            }
        }
        return realHolder
    }
}
