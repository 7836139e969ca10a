/*
 * Backs the draft list with one mutable list of FeedDraftViewBean items. updateData replaces the
 * list wholesale and then calls notifyDataSetChanged. Item type 1 inflates a title holder and
 * every other type a draft holder. Binding hands the item at that position to the holder's
 * onBindViewHolder. getObj and getObjParent give bounds-checked lookups; getObjParent walks back
 * from a content item to its title item.
 */
package com.netease.gl.compfeed.feed.detail.draft25

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.detail.adapter.FeedDraftViewBean

class FeedDraftAdapter25 constructor(feedDraftActivity: FeedDraftActivity25): RecyclerView.Adapter<BindViewHolder<FeedDraftViewBean>>() {
    /**
     * Owned by the adapter. getData returns this same list typed as a read-only List, so callers
     * see later updates but cannot change it.
     */
    private val data = mutableListOf<FeedDraftViewBean>()

    fun getData(): List<FeedDraftViewBean> = data

    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38271,
            arrayOf<Class<*>>(), Int::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        return data.size
    }

    /**
     * Ids come from each bean's getItemId. Like getItemViewType, an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    override fun getItemId(position: Int): Long {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 38272,
            arrayOf<Class<*>>(Int::class.java), Long::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        return data[position].getItemId()
    }

    override fun getItemViewType(position: Int): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 38270,
            arrayOf<Class<*>>(Int::class.java), Int::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // The bean's itemType selects the holder in onCreateViewHolder: 1 gives a title holder,
        // any other value a draft holder.
        return data[position].itemType
    }

    fun getObj(position: Int):Any?{
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 38273,
            arrayOf<Class<*>>(Int::class.java), Any::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result
        }
        // Out-of-range positions, such as RecyclerView.NO_POSITION (-1), return null instead of
        // throwing.
        return if (position in (0 until itemCount)) {
            data[position]
        } else null
    }

    // Position of the title item that a content item belongs to, 0 if there is none
    fun getObjParent(position: Int):Int{
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 38274,
            arrayOf<Class<*>>(Int::class.java), Int::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Title items and out-of-range positions also fall through to 0.
        if (position in (0 until itemCount)) {
            if(data[position] is FeedDraftContentViewBean){
                // The scan starts at the content item itself and moves toward 0. For example, with
                // items [title, content, content] and position 2, it checks 2, then 1, then 0, and
                // returns 0.
                var i = position
                while (i > -1){
                    if(data[i] is FeedDraftTitleViewBean){
                        return i
                    }
                    i--
                }
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: BindViewHolder<FeedDraftViewBean>, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, Integer.valueOf(position)), this, changeQuickRedirect, false, 38269,
                arrayOf<Class<*>>(BindViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
            return;
        }
        val any = data[position]
        holder.onBindViewHolder(any)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder<FeedDraftViewBean> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 38268,
            arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), BindViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as BindViewHolder<FeedDraftViewBean>
        }
        // Only viewType 1 gets a title holder. The unchecked cast treats both holder types as
        // holders of FeedDraftViewBean, and !! throws if inflation returns no binding.
        return when (viewType) {
            1 -> FeedDraftTitleHolder25(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                    R.layout.holder_feed_draft_title_layout_25,
                    parent,
                    false
                )!!
            )
            else -> FeedDraftHolder25(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.holder_feed_draft_layout_25,
                    parent,
                    false
                )!!
            )
        } as BindViewHolder<FeedDraftViewBean>

    }

    fun updateData(newData:List<FeedDraftViewBean>){
        if (PatchProxy.proxy(arrayOf<Any?>(newData), this, changeQuickRedirect, false, 38267,
                arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return;
        }
        // newData is copied rather than kept, so later changes to the caller's list do not reach
        // the adapter until updateData is called again.
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
