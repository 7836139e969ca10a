/*
 * Log parameter that adds a page name and a tab name to CommunityParam. Gson serializes them under
 * the page_name and page_tab_name keys.
 */
package com.netease.gl.servicecc.ui.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.service.base.log.CommunityParam

class CCCommunityInnerParam(pageKey: String, id: String?, name: String?, pageName: String?, tabName: String?) : CommunityParam(pageKey, id, name) {

    @SerializedName("page_name")
    var pageName: String? = null

    @SerializedName("page_tab_name")
    var tabName: String? = null

    init {
        this.pageName = pageName
        this.tabName = tabName
    }
}
