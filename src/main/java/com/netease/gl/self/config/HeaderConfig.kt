/*
 * Takes the header cover URL from the icon of the item whose name matches the Util.d key; with no
 * entity or no match, coverUrl stays null.
 */
package com.netease.gl.self.config

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class HeaderConfig(appConfigEntity: AppConfigEntity?) : SelfPageConfig(appConfigEntity) {

    companion object {
        //主页的顶部背景配置名称
        private const val NAME_SELF_PAGE_HEADER_COVER = "self_page_header_cover"
    }

    //[coverUrl]主页的顶部背景的网络地址
    var coverUrl: String? = null
        private set

    init {
        if (appConfigEntity != null) {
            appConfigEntity.itemList.forEach {
                if (it == null) {
                    return@forEach
                }
                // Every match overwrites coverUrl, so the last matching item wins; null items were
                // skipped above.
                if (it.name == Util.d("")) {
                    coverUrl = it.icon
                }
            }
        }
    }
}
