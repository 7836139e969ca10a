/*
 * Shows a list of theme skins and moves the in-use mark between rows. setData (seen from Java as
 * setThemeSkinList) fills rows of type TYPE_MAP_NORMAL, and the delegate builds a ThemeSkinHolder
 * for that type. When listenClick gets a ThemeSkinHolder, taps on its button go to the adapter's
 * listener along with the row's data. selectSkin clears the flag on the row held in currentSkin
 * and sets it on the new row, refreshing each with a Boolean payload so only its button is
 * redrawn. Every method first offers the call to PatchProxy and returns early when a redirect
 * handles it.
 */
package com.netease.gl.business.chatroom.adapter

import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.service.base.list.GLAdvancedDelegate

/**
 * 皮肤切换列表
 */
internal class ThemeSkinAdapter : AdvancedAdapter() {

    /**
     * Position of the row last marked in use. It starts at 0 and is updated by setData and
     * selectSkin, so selectSkin knows which row to clear.
     */
    private var currentSkin = 0

    init {
        delegate = object : GLAdvancedDelegate(this) {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                val result =
                    PatchProxy.proxy(
                        arrayOf<Any>(parent, Integer.valueOf(viewType)),
                        this,
                        changeQuickRedirect,
                        false,
                        2894,
                        arrayOf<Class<*>>(
                            ViewGroup::class.java,
                            Integer.TYPE
                        ),
                        BaseViewHolder::class.java
                    )
                // A redirect installed in changeQuickRedirect handles the call and supplies the
                // holder; otherwise the normal body runs.
                if (result.isSupported) {
                    return result.result as BaseViewHolder<*>
                }

                // Only TYPE_MAP_NORMAL rows get a ThemeSkinHolder inflated from
                // item_theme_skin_select; other view types fall back to the base delegate.
                return when (viewType) {
                    TYPE_MAP_NORMAL -> {
                        ThemeSkinHolder(
                            parent,
                            R.layout.item_theme_skin_select
                        )
                    }
                    else -> {
                        super.onCreateViewHolder(parent, viewType)
                    }
                }
            }
        }
    }

    override fun listenClick(holder: BaseViewHolder<*>?) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(holder), this,
                ThemeSkinAdapter.changeQuickRedirect,
                false,
                2889,
                arrayOf<Class<*>>(BaseViewHolder::class.java),
                Void.TYPE
            )
        if (patchProxyResult.isSupported) {
            return
        }
        if (holder is ThemeSkinHolder) {
            holder.setOnClick { v, pos ->
                val patchProxyResult2 =
                    PatchProxy.proxy(
                        arrayOf<Any>(this, v, Integer.valueOf(pos)),
                        null,
                        ThemeSkinAdapter.changeQuickRedirect,
                        true,
                        2893,
                        arrayOf<Class<*>>(
                            ThemeSkinAdapter::class.java,
                            View::class.java,
                            Integer.TYPE
                        ),
                        Unit::class.java
                    )
                if (patchProxyResult2.isSupported) {
                    return@setOnClick
                }
                if (listener != null) {
                    // The holder reports adapterPosition, which can lie outside the list (for
                    // example -1 once the row is detached), so out-of-range taps are dropped.
                    if (pos >= 0 && pos <= itemCount - 1) {
                        listener.onClick(v, pos, getData(pos))
                    }
                }
            }
        }
    }

    private fun notify(pos: Int, isInUse: Boolean) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(
                    Integer.valueOf(pos),
                    (if (isInUse) 1 else 0).toByte()
                ), this,
                ThemeSkinAdapter.changeQuickRedirect,
                false,
                2892,
                arrayOf<Class<*>>(
                    Integer.TYPE,
                    java.lang.Boolean.TYPE
                ),
                Void.TYPE
            )
        if (patchProxyResult.isSupported) {
            return
        }
        // Out-of-range positions are ignored, and rows whose data is not a ThemeSkinEntity are
        // left untouched.
        if (pos >= 0 && pos < dataList.size) {
            val data = dataList[pos].data
            if (data is ThemeSkinEntity) {
                data.isInUse = isInUse
                // The Boolean payload makes ThemeSkinHolder.onBindViewHolder restyle only the
                // button instead of rebinding the title, text and cover.
                notifyItemChanged(pos, isInUse)
            }
        }
    }

    fun selectSkin(selectedIndex: Int) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(Integer.valueOf(selectedIndex)), this,
                ThemeSkinAdapter.changeQuickRedirect,
                false,
                2891,
                arrayOf<Class<*>>(Integer.TYPE),
                Void.TYPE
            )
        if (patchProxyResult.isSupported) {
            return
        }
        if (selectedIndex >= 0 && selectedIndex < dataList.size) {
            // Example: with currentSkin 2, selectSkin(5) clears row 2 and then marks row 5.
            // Calling it with the current index clears and then re-marks the same row.
            notify(currentSkin, false)
            currentSkin = selectedIndex
            notify(currentSkin, true)
        }
    }

    @JvmName("setThemeSkinList")
    fun setData(list: List<ThemeSkinEntity?>?) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(list), this,
                ThemeSkinAdapter.changeQuickRedirect,
                false,
                2890,
                arrayOf<Class<*>>(MutableList::class.java),
                Void.TYPE
            )
        if (patchProxyResult.isSupported) {
            return
        }
        // Old rows are dropped before refilling, so a null list leaves the adapter empty but still
        // refreshed; null entries are skipped.
        clear()
        list?.let {
            list.forEachIndexed { index, entity ->
                entity ?: return@forEachIndexed
                // If several entries are in use, the last one's index wins; if none is,
                // currentSkin keeps its earlier value.
                if (entity.isInUse) {
                    currentSkin = index
                }
                add(TYPE_MAP_NORMAL, entity)
            }
        }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Redirect handed to every PatchProxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 皮肤列表模板
         */
        const val TYPE_MAP_NORMAL = 1
    }
}
