/*
 * Renders one channel cell in the channel grid and sends taps back to DiscoveryChannelAdapter.
 * findViews puts one click listener on the whole item and sets the cell's minimum width.
 * onBindViewHolder then shows or hides the add and delete icons from the item's type, its picked
 * flag and the adapter's edit state. The click handler picks its action by reading those icon
 * visibilities, so the last bind decides what a tap does. Each view and dimension is looked up
 * lazily, and every member first offers the call to PatchProxy, whose result replaces the normal
 * path when it reports the call as supported.
 */
package com.netease.gl.compfeed.discovery.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

/**
 * desc   : 精选页，分类 item VH
 */
class DiscoveryChannelItemVH(
    val adapter: DiscoveryChannelAdapter,
    parent: ViewGroup
) : BaseViewHolder<DiscoveryChannelWrapData>(parent, R.layout.item_discovery_channel_item) {

    /**
     * Static redirect passed to every PatchProxy.proxy call in this class, shared by all
     * instances.
     */
    companion object {
        @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Views are fetched from itemView on first access and cached for the life of this holder.
     */
    private val channelLayout by lazy {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 32051, arrayOf(DiscoveryChannelItemVH::class.java), ViewGroup::class.java)
        if (patch.isSupported) {
            patch.result as ViewGroup
        } else {
            itemView.findViewById<ViewGroup>(R.id.channel_layout)
        }
    }
    private val tvChannelName by lazy {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 32052, arrayOf(DiscoveryChannelItemVH::class.java), android.widget.TextView::class.java)
        if (patch.isSupported) {
            patch.result as android.widget.TextView
        } else {
            itemView.findViewById<TextView>(R.id.tv_channel_name)
        }
    }
    private val ivDelete by lazy {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 32053, arrayOf(DiscoveryChannelItemVH::class.java), View::class.java)
        if (patch.isSupported) {
            patch.result as View
        } else {
            itemView.findViewById<View>(R.id.iv_delete)
        }
    }
    private val ivAdd by lazy {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 32054, arrayOf(DiscoveryChannelItemVH::class.java), View::class.java)
        if (patch.isSupported) {
            patch.result as View
        } else {
            itemView.findViewById<View>(R.id.iv_add)
        }
    }
    /**
     * Gap in pixels from 10dp; the width formula in findViews counts it three times.
     */
    private val divider by lazy {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 32055, arrayOf(DiscoveryChannelItemVH::class.java), Int::class.javaPrimitiveType)
        if (patch.isSupported) {
            patch.result as Int
        } else {
            DisplayUtil.dip2px(context, 10f)
        }
    }
    /**
     * Side padding in pixels from 16dp; the width formula counts it twice.
     */
    private val padding by lazy {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 32056, arrayOf(DiscoveryChannelItemVH::class.java), Int::class.javaPrimitiveType)
        if (patch.isSupported) {
            patch.result as Int
        } else {
            DisplayUtil.dip2px(context, 16f)
        }
    }
    /**
     * Window width is read once per holder, so a later width change is not seen by a holder that
     * already computed it.
     */
    private val screenWith by lazy {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 32057, arrayOf(DiscoveryChannelItemVH::class.java), Int::class.javaPrimitiveType)
        if (patch.isSupported) {
            patch.result as Int
        } else {
            DisplayUtil.getWindowWidth(context)
        }
    }

    override fun findViews() {
        val patch = com.meituan.robust.PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 32049, emptyArray<Class<*>>(), Void.TYPE)
        if (patch.isSupported) {
        } else {
            itemView.setOnClickListener {
                ViewClickTracker.trackClick(it)
                if (com.meituan.robust.PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 32061, arrayOf(android.view.View::class.java), Void.TYPE).isSupported) {
                    return@setOnClickListener
                }
                when {
                    ivDelete.visibility == View.VISIBLE -> adapter.onChannelDelete(adapterPosition)
                    ivAdd.visibility == View.VISIBLE -> adapter.onChannelAdd(adapterPosition)
                    adapter.isEditStatus -> {}
                    else -> adapter.onChannelSelected(adapterPosition)
                }
            }
            // Fits four cells across with three gaps and two side paddings, using integer
            // division. Example with a 1080px window and density 3: (1080 - 30*3 - 48*2) / 4 = 894
            // / 4 = 223px.
            val width = (screenWith - divider * 3 - padding * 2) / 4
            channelLayout.minimumWidth = width
        }
    }

    override fun onBindViewHolder(data:DiscoveryChannelWrapData, payloads:List<Any>?){
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(data, payloads), this, changeQuickRedirect, false, 32050, arrayOf(DiscoveryChannelWrapData::class.java, List::class.java), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        val type = data.type
        val channelData= data.channelData
        // The recommend cell uses the default background and hides both icons, so a tap on it
        // selects, or is ignored in edit mode.
        if(type==ChannelWrapType.RECOMMEND){//推荐分类
            tvChannelName.text = Util.d("")
            channelLayout.setBackgroundResource(R.drawable.sh_discovery_channel_item_def_bg)
            ivAdd.visibility=View.GONE
            ivDelete.visibility=View.GONE
        }else{//频道
            // channelData is nullable, and a null name leaves the TextView empty.
            tvChannelName.text= channelData?.feedChannelName
            channelLayout.setBackgroundResource(R.drawable.sh_discovery_channel_item_bg)
            // Delete shows only for picked channels in edit mode, while add shows for every
            // unpicked channel in either mode, so tapping an unpicked cell always adds it.
            ivDelete.visibility=if(adapter.isEditStatus && data.isPicked) View.VISIBLE else View.GONE
            ivAdd.visibility= if(data.isPicked) View.GONE else View.VISIBLE
        }
    }
}
