package com.netease.gl.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.netease.gl.service.base.helper.RepoHelper

/**
 * “我的” Tab 的专属图标. 由登录态, 用户资料, 会员状态和会员配置 (图标地址) 四路数据合成:
 * 已登录且会员有效时为配置里的图标, 否则为 null (Tab 用默认图标).
 */
class MineTabIconState private constructor(
    val icon: String?,
    private val sources: List<LiveData<*>>
) {

    constructor(
        authState: LiveData<*>,
        userInfo: LiveData<*>,
        vipState: LiveData<*>,
        vipConfig: LiveData<*>
    ) : this(null, listOf(authState, userInfo, vipState, vipConfig))

    private val state: MediatorLiveData<MineTabIconState?> by lazy {
        MediatorLiveData<MineTabIconState?>().apply {
            for (source in sources) {
                addSource(source) {
                    val next = compute()
                    if (next?.icon != value?.icon) {
                        value = next
                    }
                }
            }
        }
    }

    fun iconState(): LiveData<MineTabIconState?> = state

    private fun compute(): MineTabIconState? {
        if (!RepoHelper.isLogined() || sources[2].value != true) {
            return null
        }
        val icon = sources[3].value as? String
        return if (icon.isNullOrEmpty()) null else MineTabIconState(icon, emptyList())
    }
}
