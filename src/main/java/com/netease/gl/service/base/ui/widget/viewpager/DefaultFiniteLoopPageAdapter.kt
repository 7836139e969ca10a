/*
 * Turns a list of items into ViewPager pages whose views subclasses build in buildViewHolder.
 * submitData replaces the list and rebuilds every page. For a non-empty list it also sends the
 * linked FiniteLoopViewPager back to page 0 and restarts its timer. Each override first offers the
 * call to Robust's PatchProxy; when a patch reports it supported, the patch's result is returned
 * and the body is skipped.
 */
package com.netease.gl.service.base.ui.widget.viewpager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.SoftReference

abstract class DefaultFiniteLoopPageAdapter<DATA>(viewPage: FiniteLoopViewPager?) : PagerAdapter() {
    /**
     * Held softly, so the adapter does not keep the pager strongly reachable; if it is null or
     * cleared, submitData just skips the reset.
     */
    private val viewPageRef: SoftReference<FiniteLoopViewPager>? =
        viewPage?.let { SoftReference(it) }

    private val dataList: MutableList<DATA> = mutableListOf()

    abstract fun buildViewHolder(context: Context, position: Int, data: DATA): View

    /**
     * Pages are the views themselves (see instantiateItem), so the object is removed from the
     * container only when it is a View.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (PatchProxy.proxy(arrayOf(container, position, obj), this, changeQuickRedirect, false, 91686, arrayOf(ViewGroup::class.java, Int::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        (obj as? View)?.let { container.removeView(it) }
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 91682, arrayOf(), Integer.TYPE)
        return if (result.isSupported) result.result as Int else dataList.size
    }

    fun getItemData(position: Int): DATA? {
        val result = PatchProxy.proxy(arrayOf(Integer.valueOf(position)), this, changeQuickRedirect, false, 91687, arrayOf(Int::class.java), Any::class.java)
        @Suppress("UNCHECKED_CAST")
        return if (result.isSupported) result.result as DATA? else dataList.elementAtOrNull(position)
    }

    /**
     * Always POSITION_NONE, so each notifyDataSetChanged drops and re-creates every page instead
     * of reusing existing views.
     */
    override fun getItemPosition(`object`: Any): Int {
        val result = PatchProxy.proxy(arrayOf(`object`), this, changeQuickRedirect, false, 91684, arrayOf(Any::class.java), Integer.TYPE)
        return if (result.isSupported) result.result as Int else POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val result = PatchProxy.proxy(arrayOf(container, Integer.valueOf(position)), this, changeQuickRedirect, false, 91685, arrayOf(ViewGroup::class.java, Int::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result
        }

        // Indexing throws when position is not below the current count. The returned view itself
        // is the page key that isViewFromObject compares against.
        val view = buildViewHolder(container.context, position, dataList[position])
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        val result = PatchProxy.proxy(arrayOf(view, `object`), this, changeQuickRedirect, false, 91683, arrayOf(View::class.java, Any::class.java), Boolean::class.java)
        return if (result.isSupported) result.result as Boolean else view == `object`
    }

    fun submitData(dataList: List<DATA>?) {
        if (PatchProxy.proxy(arrayOf(dataList), this, changeQuickRedirect, false, 91688, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // Items are copied in, so later edits to the caller's list show only after resubmitting;
        // null leaves the list empty.
        this.dataList.clear()
        dataList?.let {
            this.dataList.addAll(it)
        }
        notifyDataSetChanged()

        // Example: submitting three items resets to page 0 and restarts the timer; submitting null
        // or an empty list leaves position and timer alone.
        if (dataList.isNullOrEmpty().not()) {
            viewPageRef?.get()?.resetToHead()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
