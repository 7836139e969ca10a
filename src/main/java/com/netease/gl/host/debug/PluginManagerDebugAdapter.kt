/*
 * Shows PluginManagerConfig entries, building every row as an EggPartyMapHolder from
 * item_plugin_manager_debug that keeps the owning fragment.
 */
package com.netease.gl.host.debug

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.host.entity.PluginManagerConfig
import com.netease.gl.pluginhost.R
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate

@SuppressLint("NotifyDataSetChanged")
class PluginManagerDebugAdapter(val fragment: GLFragment) : AdvancedAdapter() {
    init {
        setDelegate(object : GLAdvancedDelegate(this) {
            // The same holder is returned for every view type, and the value from the super call
            // is not used.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                super.onCreateViewHolder(parent, viewType)
                return EggPartyMapHolder(fragment, parent, R.layout.item_plugin_manager_debug)
            }
        })
    }

    @JvmName("setConfigData")
    fun setData(data: List<PluginManagerConfig>?) {
        clear()
        data?.forEach {
            add(TYPE_NORMAL, it)
        }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * This is the only view type, and every row uses it.
         */
        val TYPE_NORMAL = 1
    }
}
