/*
 * Backs a RecyclerView list with an in-memory list of BindViewBean items: updateData replaces the
 * whole list and triggers a full rebind, while the item count, ids and view types are all read
 * from the beans, and each holder binds the bean at its position. Each overridden method first
 * asks PatchProxy whether a Robust patch registered in changeQuickRedirect handles the call, and
 * runs its own body only when none does. Stable ids are on, so each bean's getItemId should stay
 * the same across updates for RecyclerView to match items.
 */
package com.netease.gl.compfeed.mycomment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circlehistory.BindViewBean
import com.netease.gl.compfeed.databinding.HolderMyCommentBinding
import com.netease.gl.compfeed.feed.detail.draft25.BindViewHolder
import com.netease.xcrash.Util

class MyCommentsAdapter : RecyclerView.Adapter<BindViewHolder<BindViewBean>>() {

    /**
     * Owned by the adapter; getData hands out this live mutable list, so edits made through it
     * reach RecyclerView only after a notify call.
     */
    private val data = mutableListOf<BindViewBean>()

    init {
        // Set in init because RecyclerView throws if stable ids change after observers are
        // registered; it lets items be matched by getItemId across notifyDataSetChanged.
        setHasStableIds(true)
    }

    fun getData() = data

    override fun getItemCount(): Int {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 56298, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)) {
            return (PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 56298, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType) as Int)
        }
        return data.size
    }

    override fun getItemId(position: Int): Long {
        if (PatchProxy.isSupport(arrayOf<Any>(position), this, changeQuickRedirect, false, 56299, arrayOf<Class<*>>(Int::class.java), Long::class.javaPrimitiveType)) {
            return (PatchProxy.accessDispatch(arrayOf<Any>(position), this, changeQuickRedirect, false, 56299, arrayOf<Class<*>>(Int::class.java), Long::class.javaPrimitiveType) as Long)
        }
        // Position must lie in 0 until data.size; the id comes from the bean itself, not from the
        // position.
        return data[position].getItemId()
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(arrayOf<Any>(position), this, changeQuickRedirect, false, 56297, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Int::class.javaPrimitiveType)) {
            return (PatchProxy.accessDispatch(arrayOf<Any>(position), this, changeQuickRedirect, false, 56297, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Int::class.javaPrimitiveType) as Int)
        }
        // The bean chooses its type; onCreateViewHolder accepts only 1, so any other value
        // returned here makes it throw.
        return data[position].getViewType()
    }

    override fun onBindViewHolder(holder: BindViewHolder<BindViewBean>, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(i)), this, changeQuickRedirect, false, 56296, arrayOf<Class<*>>(BindViewHolder::class.java, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        // The holder does all view binding; the adapter only passes the bean at index i.
        holder.onBindViewHolder(data[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder<BindViewBean> {
        if (PatchProxy.isSupport(arrayOf<Any>(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 56295, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.javaPrimitiveType!!), BindViewHolder::class.java)) {
            return (PatchProxy.accessDispatch(arrayOf<Any>(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 56295, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.javaPrimitiveType!!), BindViewHolder::class.java) as BindViewHolder<BindViewBean>)
        }
        // Only the comment item view type (1) is supported
        return when (viewType) {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            1 -> MyCommentViewHolder(HolderMyCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }

    fun updateData(list: List<BindViewBean>) {
        if (PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 56294, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // The adapter keeps its own copy of the items, so later changes to the caller's list are
        // not reflected.
        data.clear()
        data.addAll(list)
        // A full refresh with no per-item animations; with stable ids, RecyclerView can keep
        // holders for beans whose ids persist.
        notifyDataSetChanged()
    }

    companion object {

        /**
         * Exposed as a plain static field for PatchProxy; while it is null, every method runs its
         * own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
