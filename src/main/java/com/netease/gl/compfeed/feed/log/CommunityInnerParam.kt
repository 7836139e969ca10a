/*
 * Extends CommunityParam with a page name and a tab name, which Gson writes under the page_name
 * and page_tab_name keys.
 */
package com.netease.gl.compfeed.feed.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.service.base.log.CommunityParam

internal class CommunityInnerParam(pageKey: String, id: String?, name: String?, pageName: String?, tabName: String?)
    : CommunityParam(pageKey, id, name){

    @SerializedName("page_name")
    var pageName: String? = pageName
    @SerializedName("page_tab_name")
    var tabName :String?= tabName
}
