/*
 * A RecyclerView holder base that links each bound bean to the holder showing it. onBindViewHolder
 * clears the weak back-reference on the previously bound bean, stores the new bean and points its
 * viewHolderWk at this holder. requestData returns the stored bean.
 */
package com.netease.gl.compfeed.feed.detail.draft25

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circlehistory.BindViewBean
import com.netease.xcrash.Util
import java.lang.ref.WeakReference

 open class BindViewHolder<T : BindViewBean> constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @CallSuper
    open fun onBindViewHolder(d: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 38208,
                arrayOf<Class<*>>(BindViewBean::class.java), Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means a recycled holder can no longer be reached through a bean it no
        // longer shows.
        this.data?.viewHolderWk = null
        this.data = d
        d?.viewHolderWk = WeakReference(this as BindViewHolder<in BindViewBean>)
    }

    fun requestData(): T {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38207,
            arrayOf<Class<*>>(), BindViewBean::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as T
        }
        // Throws IllegalStateException if called before any bind, because data starts as null.
        return data ?: throw IllegalStateException(Util.d(""))
    }

    var data: T? = null

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
