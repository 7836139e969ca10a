package com.netease.gl.session.team.model

import com.google.gson.reflect.TypeToken

/**
 * 运营配置的群工具入口：target 为空时对所有群显示，否则只对其中的群显示
 */
class CmsGroupToolEntity {
    var title: String? = null
    var icon: String? = null
    var url: String? = null
    var target: List<String>? = null

    companion object {
        @JvmField
        val LIST_TYPE_TOKEN: TypeToken<List<CmsGroupToolEntity>> = object : TypeToken<List<CmsGroupToolEntity>>() {}
    }
}
