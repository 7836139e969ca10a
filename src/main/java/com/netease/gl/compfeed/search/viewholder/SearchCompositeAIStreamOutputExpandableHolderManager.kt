/*
 * Hands out one shared holder and ties its lifetime to a fragment. getRealHolder builds the holder
 * on first use and registers a destroy observer on that fragment's lifecycle. Later calls return
 * the same instance, whatever parent or fragment they pass. On destroy, cleanup detaches the
 * holder's content view from its parent, clears the holder and resets both fields. The next
 * getRealHolder call then builds a fresh holder and registers a new observer.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.StringDecrept

// Keeps a single shared holder, released when the owning fragment is destroyed
object SearchCompositeAIStreamOutputExpandableHolderManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private val TAG: String = StringDecrept.de("")
    /**
     * Null until the first getRealHolder call, and again after cleanup.
     */
    private var realHolder: SearchCompositeAIStreamOutputExpandableViewHolder? = null
    /**
     * Non-null only while a holder exists; it prevents a second observer from being added for the
     * same holder.
     */
    private var lifecycleObserver: DefaultLifecycleObserver? = null
    fun getRealHolder(
        parent: ViewGroup, fragment: GLFragment
    ): SearchCompositeAIStreamOutputExpandableViewHolder? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, fragment), this, SearchCompositeAIStreamOutputExpandableHolderManager.changeQuickRedirect, false, 67258, arrayOf<Class<*>>(ViewGroup::class.java, GLFragment::class.java), SearchCompositeAIStreamOutputExpandableViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as SearchCompositeAIStreamOutputExpandableViewHolder
        }
        if (realHolder == null) {
            realHolder = SearchCompositeAIStreamOutputExpandableViewHolder.Companion.createItem(parent, fragment)
            if (lifecycleObserver == null) {
                lifecycleObserver = object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        if (PatchProxy.proxy(arrayOf<Any>(owner), this, SearchCompositeAIStreamOutputExpandableHolderManager.changeQuickRedirect, false, 67260, arrayOf<Class<*>>(
                                LifecycleOwner::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        SearchCompositeAIStreamOutputExpandableHolderManager.cleanup()
                    }
                }
                // The !! holds because the field was assigned just above.
                fragment.lifecycle.addObserver((lifecycleObserver)!!)
            }
        }
        return realHolder
    }

    fun cleanup() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, SearchCompositeAIStreamOutputExpandableHolderManager.changeQuickRedirect, false, 67259, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (realHolder != null) {
            // The shared content view is removed from the hierarchy it was added to; the ViewGroup
            // check skips views that are already detached.
            val holder = (realHolder)!!.contentView
            val parent = holder.parent
            if (parent is ViewGroup) {
                parent.removeView(holder)
            }
            (realHolder)!!.clear()
        }
        // Reset even when realHolder was already null, so repeated cleanup calls leave the same
        // empty state.
        realHolder = null
        lifecycleObserver = null
    }
}
