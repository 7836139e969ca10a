/*
 * Lists plugin configurations for debugging. Once the activity exists, it shows the app version,
 * sets up a vertical list and fills it from a config entity fetched through ServiceConfigSdk. Each
 * group's items are parsed with PluginConfig.fromJson and paired with the group name. Becoming
 * visible in the pager calls refresh, which rewrites the version text and redraws the rows the
 * adapter already holds.
 */
package com.netease.gl.host.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.plugin.base.PluginConfig
import com.netease.gl.pluginhost.R
import com.netease.gl.pluginhost.databinding.FragmentPluginDubugBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.xcrash.Util
import com.plugin.component.SdkManager

class PluginDebugFragment : GLFragment() {

    companion object {
        fun newInstance(): PluginDebugFragment {
            val fragment =
                PluginDebugFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_plugin_dubug, container,
            false
        )

        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // refreshContent relies on mBinding, which onCreateView has already set.
        refreshContent()
        mBinding.recycleView.layoutManager = LinearLayoutManager(context)
        mAdapter = PluginDebugAdapter(this)
        mBinding.recycleView.adapter = mAdapter
        mAdapter.setData(getAllPluginConfig())
    }

    /**
     * Returns an empty list if the SDK, config manager, entity or any item list is missing. Items
     * whose extString parses to null are skipped, so a group with three items where one fails adds
     * two wrappers carrying that group's name.
     */
    private fun getAllPluginConfig(): List<PluginDataWrapper> {
        val serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)
        val entity =
            serviceConfigSdk?.configManager()?.getConfigEntity(context, 173)
        val list: MutableList<PluginDataWrapper> = java.util.ArrayList<PluginDataWrapper>()
        entity?.itemList?.forEach { group ->
            group.itemList?.forEach { item ->
                PluginConfig.fromJson(context, item.extString)?.let {
                    list.add(PluginDataWrapper(group.name, it))
                }
            }
        }

        return list
    }

    private fun refreshContent() {
        val versionName = AppUtils.getAppVersionName(context)
        // The version name is appended after the prefix text.
        mBinding.tvGod.text = Util.d("") + versionName
    }

    fun refresh() {
        refreshContent()
        // This redraws only the rows already held; the config list is not fetched again.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * refresh touches both mBinding and mAdapter, which are set in onCreateView and
     * onActivityCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            refresh()
        }
    }

    private lateinit var mAdapter: PluginDebugAdapter
    private lateinit var mBinding: FragmentPluginDubugBinding
}
