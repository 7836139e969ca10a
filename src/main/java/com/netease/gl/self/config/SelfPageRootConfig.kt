/*
 * Splits a root config entity into four section configs by dispatching each item on its value and
 * passing the item itself to that section's constructor. Each section starts as an instance built
 * from null, so a section absent from the config keeps reserve true and its defaults; callers can
 * tell the cases apart with isReserve.
 */
package com.netease.gl.self.config

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class SelfPageRootConfig(appConfigEntity: AppConfigEntity?) : SelfPageConfig(appConfigEntity) {

    companion object {
        // 主页底部ShellBar配置文件内"value"字段中的值
        private const val VALUE_BOTTOM_SHELL_BAR = "bottom_shell_bar"
        // 主页顶部背景配置文件中"value"字段中的值
        private const val VALUE_SELF_PAGE_HEADER_CONFIG = "self_page_header_config"
        // 主页福利中心配置文件内"value"字段中的值
        private const val VALUE_WELFARE_CENTRE_CONFIG = "welfare_centre_config"
        // 深创者配置文件内"value"字段中的值
        private const val VALUE_CREATOR_CONFIG = "creator_config"
    }

    /**
     * 主页顶部的配置
     */
    var headerConfig = HeaderConfig(null)
        private set

    /**
     * 主页福利中心的配置
     */
    var welfareCentreConfig = WelfareCentreConfig(null)
        private set

    /**
     * 主页自定义入口的配置
     */
    var zenroTro = ZenroTro(null)
        private set

    /**
     * 深创者配置
     */
    var creatorConfig = CreatorConfig(null)
        private set

    /**
     * 解析配置文件
     */
    init {
        if (appConfigEntity != null) {
            // Null items are skipped, items whose value matches no branch are ignored, and a later
            // item with the same value replaces the section config built from an earlier one.
            appConfigEntity.itemList.forEach {
                it ?: return@forEach
                // Only the first branch whose key equals the value runs.
                when (it.value) {
                    Util.d("") -> {
                        headerConfig = HeaderConfig(it)
                    }
                    Util.d("") -> {
                        welfareCentreConfig = WelfareCentreConfig(it)
                    }
                    Util.d("") -> {
                        creatorConfig = CreatorConfig(it)
                    }
                    Util.d("") -> {
                        zenroTro = ZenroTro(it)
                    }
                }
            }
        }
    }
}
