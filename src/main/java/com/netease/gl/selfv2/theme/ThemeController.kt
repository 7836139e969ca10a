/*
 * Combines the VIP config table, the user's VIP info and the fragment's auth state into one
 * selected VIP config. It then turns that config into a ThemeConfig, which is published through
 * themeConfigLd and MySelfThemeManager. Repeated equal values are dropped at both stages, so a
 * theme change is only announced when it differs from the current one. onViewCreated must run
 * after the fragment's view exists, because it observes with viewLifecycleOwner, and onDestroyView
 * undoes every registration it made.
 */
package com.netease.gl.selfv2.theme

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.selfv2.SelfFragmentV2
import com.netease.gl.selfv2.config.V2VipConfigJModel
import com.netease.gl.selfv2.config.V2VipConfigManager
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.xcrash.Util

/**
 * SelfFragment主题控制
 */
class ThemeController(
    private val fragment: SelfFragmentV2,
    private val acquireSelfViewModel: MyselfViewModel
) {
    private val tag = Util.d("")
    /**
     * A single observer is shared by all three sources; it ignores the emitted value and rereads
     * the current state, so any source change triggers the same full recompute.
     */
    private var vipConfigObserver: Observer<Any>? = null
    private val vipConfigLd = MediatorLiveData<V2VipConfigJModel?>()

    val themeConfigLd = MediatorLiveData<ThemeConfig>()

    /**
     * Calling this twice without onDestroyView in between makes addSource throw, since each source
     * would be added again with a different observer instance.
     */
    fun onViewCreated() {
        vipConfigObserver = Observer {
            val all = V2VipConfigManager
            // Nothing happens until the config table has loaded.
            val allJson = all.configDataLD.value ?: return@Observer
            if (allJson.isOpen != true) { //获取配置表成功后，isOpen为true才继续操作
                LogUtil.i(tag, Util.d(""))
                return@Observer
            }

            val vipInfo = acquireSelfViewModel.getmNeteaseVipInfoLD().value
            // Members are matched by level, for example currentLv "V3" gives getConfigByLevel(3).
            val currentVipConfig = if (vipInfo == null) { //非会员
                all.getDefaultConfig(1)
            } else {//会员
                val lvInt = vipInfo.getCurrentLvInt()
                all.getConfigByLevel(lvInt)
            }
            updateVip(currentVipConfig)
        }
        vipConfigLd.addSource(V2VipConfigManager.configDataLD, vipConfigObserver!!)
        vipConfigLd.addSource(acquireSelfViewModel.getmNeteaseVipInfoLD(), vipConfigObserver!!)
        // isAuthLiveData only triggers a recompute; its value is never read.
        vipConfigLd.addSource(fragment.isAuthLiveData, vipConfigObserver!!)
        // A null selection is logged but not applied, so the previous theme stays in effect.
        vipConfigLd.observe(fragment.viewLifecycleOwner, Observer {
            LogUtil.i(tag, Util.d("") + it)
            if (it != null) {
                updateThemeConfig(it)
            }
        })
    }

    private fun updateVip(vipConfig: V2VipConfigJModel?) {
        // Skips equal configs, so a recompute that picks the same entry does not rebuild the
        // theme.
        if (vipConfigLd.value != vipConfig) {
            vipConfigLd.value = vipConfig
        }
    }

    private fun updateThemeConfig(vipConfig: V2VipConfigJModel) {
        val config = ThemeConfig.create(vipConfig)
        // The new theme is dropped when it equals the current one, so MySelfThemeManager is not
        // notified twice for the same theme.
        if (themeConfigLd.value == config) {
            LogUtil.i(tag, Util.d(""))
            return
        }
        themeConfigLd.value = config
        // The LiveData is updated before the manager is notified, so currentThemeConfig already
        // returns the new value during the notification.
        MySelfThemeManager.notifyThemeChange(config)
        LogUtil.i(tag, Util.d(""))
    }

    val currentThemeConfig: ThemeConfig?
        get() {
            return themeConfigLd.value
        }

    val currentVipConfig: V2VipConfigJModel?
        get() {
            return vipConfigLd.value
        }

    fun onDestroyView() {
        vipConfigLd.removeSource(V2VipConfigManager.configDataLD)
        vipConfigLd.removeSource(acquireSelfViewModel.getmNeteaseVipInfoLD())
        vipConfigLd.removeSource(fragment.isAuthLiveData)
        vipConfigLd.removeObservers(fragment.viewLifecycleOwner)
        themeConfigLd.removeObservers(fragment.viewLifecycleOwner)
        // The observer is rebuilt by the next onViewCreated.
        this.vipConfigObserver = null
        LogUtil.i(tag, Util.d(""))
    }
}

/** The level number of currentLv ("V3" -> 3); a member without a readable level counts as V1. */
private fun NeteaseVipInfo.getCurrentLvInt(): Int = currentLv?.filter { it.isDigit() }?.toIntOrNull() ?: 1
