package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class GameDetailViewModel : DefaultViewModel(){

    private var appliedDefaultTabType: Any? = null
    private var isRegisterDefaultTabV2Obs = false
    private var isAlreadySetDefaultTab = false

    var params: CirclePageExtras.Params? = CirclePageExtras.Params.onlyLocation(Util.d(""))

    private val bdListForUserLData: MutableLiveData<List<String>>

    private fun isGameTab(): Boolean {
        return TextUtils.equals(
                params?.location,
                Util.d("")
        )
    }

    /** 注册配置、tab 列表和用户 bd 列表的观察，按 redbookDefaultTabMode 计算默认 tab，只生效一次
     */
    private fun initDefaultTabV2() {
        if (isRegisterDefaultTabV2Obs) return
        LogUtil.i(tag, Util.d(""))
        isRegisterDefaultTabV2Obs = true
        fun updateV2(any: Any?) {
            //避免多次回调，仅需要回调一次
            if(isAlreadySetDefaultTab){
                LogUtil.i(tag, Util.d(""))
                return
            }

            val v = configBlockLd.value ?: return
            val config = v.first?.ext ?: return
            val tabParams = redBookCircleTabParamsLd.value ?: return
            val tabList = tabParams.tabList ?: return
            val defaultTabConfigType: Any? = when (config.redbookDefaultTabMode) {
                //固定选中类型为 132 的 tab
                1 -> {
                    LogUtil.i(tag, Util.d(""))
                    132
                }
                //开启保存模式，优先选中保存的 tab id
                3 -> {
                    setSupportSaveMode(true)
                    if (selectedTabIdKeyValue.isNotEmpty()) {
                        LogUtil.i(tag, "${Util.d("")}$selectedTabIdKeyValue")
                        selectedTabIdKeyValue
                    } else {
                        LogUtil.i(tag, Util.d(""))
                        131
                    }

                }
                //跳转到指定的tab
                4 -> {
                    val tabId = config.redbookDefaultTabId
                    if (!tabId.isNullOrEmpty()) {
                        val bean = tabList.firstOrNull { it.id == tabId }
                        LogUtil.i(tag, "${Util.d("")}$tabId${Util.d("")}${bean?.name}")
                        if (bean == null) 131 else tabId
                    } else {
                        LogUtil.i(tag, Util.d(""))
                        131
                    }
                }
                //按 bd 配置选中对应的 tab
                2 -> {

                    val bdidsForUser = bdListForUserLData.value
                    val bdIdKey = Util.d("")
                    //用户 bd 列表还没有值时，只取 bdIds 与 bdIdKey 相同的配置
                    if (bdidsForUser == null) {
                        LogUtil.i(tag, Util.d(""))
                        val bdDefaultTabList =
                            config.redbookDefaultTabConfig?.toList()
                        val defaultTabConfig: AppConfigEntity.DefaultTabBd? =
                            bdDefaultTabList?.firstOrNull { it.bdIds == bdIdKey }
                        if (defaultTabConfig != null) {
                            val bean = tabList.firstOrNull { it.id == defaultTabConfig.tabId }
                            if (bean != null) {
                                LogUtil.i(tag, Util.d("") + bean.id)
                                bean.id
                            } else {
                                LogUtil.i(tag, Util.d(""))
                                131
                            }
                        } else {
                            LogUtil.i(tag, Util.d(""))
                            131
                        }

                    } else {
                        //用户 bd 命中的 tab 按位置记录，取最左侧的
                        val defaultTabConfigList =
                            config.redbookDefaultTabConfig?.toList()
                        //key 为index ,value 为 tabid
                        val matchedBdIdMap = mutableMapOf<Int,String>()
                        //bdIds 与 bdIdKey 相同的 tab，没有命中时兜底
                        var defaultTabPair: Pair<Int, String?>? = null
                        if (defaultTabConfigList != null) {
                            for (defaultTabConfig: AppConfigEntity.DefaultTabBd in defaultTabConfigList) {

                                val tabState =
                                    tabList.firstOrNull { it.id == defaultTabConfig.tabId }
                                //所有配置的bdids
                                val allBdIds = defaultTabConfig.bdIds?.split(Util.d(""))?.filter { it.isNotBlank() }
                                        ?: emptyList()
                                //bdIds 与 bdIdKey 相同的作为兜底，与用户 bd 有交集的记入 map
                                if (bdIdKey == defaultTabConfig.bdIds && tabState != null) {
                                    val tabType =
                                        Sdks.serviceConfigSdk.configManager().configType(tabState)
                                    val fKey =
                                        when (tabType) {
                                            131 -> 0
                                            132 -> 1
                                            else -> tabList.indexOf(tabState)
                                        }
                                    defaultTabPair = Pair(fKey, tabState.id)
                                }else if (allBdIds.any { bdidsForUser.contains(it) } && tabState != null) {
                                    val tabType = Sdks.serviceConfigSdk.configManager()
                                        .configType(tabState)
                                    val indexSelected = when (tabType) {
                                        131 -> 0
                                        132 -> 1
                                        else -> tabList.indexOf(tabState)
                                    }
                                    matchedBdIdMap[indexSelected] = tabState.id
                                }
                            }
                        }
                        if(matchedBdIdMap.isNotEmpty()){
                            //取位置最小即最左侧的 tab
                            val nearToLeftTab = matchedBdIdMap.minByOrNull { it.key }
                            val defaultTabId = nearToLeftTab?.value
                            if (!defaultTabId.isNullOrEmpty()) {
                                LogUtil.i(tag, Util.d("") + defaultTabId)
                                defaultTabId
                            } else {
                                LogUtil.i(tag, Util.d(""))
                                defaultTabPair?.second ?: 131
                            }

                        }else if (defaultTabPair != null) {
                            LogUtil.i(tag, Util.d("") + defaultTabPair.second)
                            defaultTabPair.second
                        } else {
                            LogUtil.i(tag, Util.d(""))
                            131
                        }
                    }
                }
                else -> {
                    LogUtil.i(tag, Util.d(""))
                    131
                }
            }

            mDefaultTabTypeV3Ld.value = defaultTabConfigType
            appliedDefaultTabType = defaultTabConfigType
            isAlreadySetDefaultTab = true
        }

        configBlockLd.observeForever(::updateV2)
        redBookCircleTabParamsLd.observeForever(::updateV2)
        bdListForUserLData.observeForever(::updateV2)
    }
}
