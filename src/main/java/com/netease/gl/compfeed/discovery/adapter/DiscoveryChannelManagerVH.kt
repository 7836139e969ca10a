/*
 * Header row of the channel editor, used to switch the adapter between edit and normal mode and to
 * ask it to hide the editor. findViews wires two listeners. The status text calls startEdit or
 * finishEdit, chosen from adapter.isEditStatus at tap time. The arrow view calls performHideEdit.
 * onBindViewHolder sets the status and tip labels, so they change only when the adapter binds this
 * row again after a mode change.
 */
package com.netease.gl.compfeed.discovery.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.xcrash.Util

/**
 * desc   : 精选页，分类编辑 VH
 */
class DiscoveryChannelManagerVH(
    val adapter: DiscoveryChannelAdapter,
    parent: ViewGroup
) : BaseViewHolder<DiscoveryChannelWrapData>(parent, R.layout.item_discovery_channel_manager) {

    /**
     * Static redirect passed to every PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Looked up from itemView on first use and cached for this holder.
     */
    private val tvEditTip by lazy {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 32067, arrayOf(DiscoveryChannelManagerVH::class.java), android.widget.TextView::class.java)
        if (patch.isSupported) {
            patch.result as android.widget.TextView
        } else {
            itemView.findViewById<TextView>(R.id.tv_edit_tip)
        }
    }
    private val tvEditStatus by lazy {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 32068, arrayOf(DiscoveryChannelManagerVH::class.java), android.widget.TextView::class.java)
        if (patch.isSupported) {
            patch.result as android.widget.TextView
        } else {
            itemView.findViewById<TextView>(R.id.tv_edit_statue)
        }
    }
    /**
     * Backed by the R.id.iv_arrow view; clicking it only forwards to the adapter.
     */
    private val ivHide by lazy {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 32069, arrayOf(DiscoveryChannelManagerVH::class.java), android.view.View::class.java)
        if (patch.isSupported) {
            patch.result as android.view.View
        } else {
            itemView.findViewById<View>(R.id.iv_arrow)
        }
    }

    override fun findViews() {
        val patch = com.meituan.robust.PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 32065, emptyArray<Class<*>>(), Void.TYPE)
        if (patch.isSupported) {
        } else {
            // The flag is read on each tap, so repeated taps alternate between starting and
            // finishing edit, as long as the adapter updates isEditStatus.
            tvEditStatus.setOnClickListener {
                ViewClickTracker.trackClick(it)
                if (com.meituan.robust.PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 32071, arrayOf(android.view.View::class.java), Void.TYPE).isSupported) {
                    return@setOnClickListener
                }
                if(adapter.isEditStatus){
                    adapter.finishEdit()
                }else {
                    adapter.startEdit()
                }
            }
            ivHide.setOnClickListener {
                ViewClickTracker.trackClick(it)
                if (com.meituan.robust.PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 32072, arrayOf(android.view.View::class.java), Void.TYPE).isSupported) {
                    return@setOnClickListener
                }
                adapter.performHideEdit()
            }
        }
    }

    override fun onBindViewHolder(data: DiscoveryChannelWrapData, payloads:List<Any>?) {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(data, payloads), this, changeQuickRedirect, false, 32066, arrayOf(DiscoveryChannelWrapData::class.java, List::class.java), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        if(adapter.isEditStatus){
            tvEditStatus.text=Util.d("")
            tvEditTip.text= Util.d("")
        }else{
            tvEditStatus.text=Util.d("")
            tvEditTip.text= Util.d("")
        }
    }
}
