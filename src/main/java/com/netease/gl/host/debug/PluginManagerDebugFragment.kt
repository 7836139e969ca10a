/*
 * Shows the app version and the current plugin-manager config in two text views, and lists every
 * stored plugin-manager config in a RecyclerView through PluginManagerDebugAdapter. onCreateView
 * inflates the binding first, and onActivityCreated then fills the text and wires the adapter.
 * Calling refresh before that order has run would find mBinding and mAdapter still unset. The
 * adapter is handed this fragment, and refresh re-reads the current config and redraws the list.
 */
package com.netease.gl.host.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.host.manager.PluginManagerHelper
import com.netease.gl.pluginhost.R
import com.netease.gl.pluginhost.databinding.FragmentPluginManagerDubugBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class PluginManagerDebugFragment: GLFragment() {

    private lateinit var mBinding: FragmentPluginManagerDubugBinding

    private lateinit var mAdapter: PluginManagerDebugAdapter

    companion object {
        fun newInstance(): PluginManagerDebugFragment {
            val fragment =
                PluginManagerDebugFragment()
            return fragment
        }
    }

    /**
     * Reads the version name and the current config again on each call, so the text reflects any
     * change since the last refresh. When there is no current config, the plugin-manager line
     * falls back to a single label.
     */
    private fun refreshContent(){
        val versionName = AppUtils.getAppVersionName(context)
        val pluginManagerConfig = PluginManagerHelper.getCurrentPluginManageConfig(context!!)
        mBinding.tvGod.text = Util.d("") + versionName

        pluginManagerConfig?.run {
            mBinding.tvPluginManager.text = (
                    Util.d("") + versionCode +
                    Util.d("") + md5 +
                    Util.d("") + url +
                    Util.d("") + PluginManagerHelper.getCurrentPluginManagerFile(context!!).absolutePath
            )
        } ?: kotlin.run {
            mBinding.tvPluginManager.text = (Util.d(""))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_plugin_manager_dubug,
            container,
            false
        )
        return mBinding.root
    }

    /**
     * Runs after onCreateView, so mBinding is ready. The list data is set only here, because
     * refresh calls notifyDataSetChanged but not setData.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshContent()
        mBinding.recycleView.layoutManager = LinearLayoutManager(context)
        mAdapter = PluginManagerDebugAdapter(this)
        mBinding.recycleView.adapter = mAdapter
        mAdapter.setData(PluginManagerHelper.getAllPluginManagerConfig(context!!))
    }

    fun refresh(){
        refreshContent()
        mAdapter.notifyDataSetChanged()
    }

}
