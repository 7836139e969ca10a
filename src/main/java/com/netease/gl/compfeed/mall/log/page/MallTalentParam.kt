/*
 * Page log parameter like MallMainParam but without a tab name: Param gets the page key, and
 * community id and name serialize as community_id and community_name.
 */
package com.netease.gl.compfeed.mall.log.page

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param

class MallTalentParam(pageKey: String, communityId: String, communityName: String) :
    Param(pageKey) {

    // 社区id
    @SerializedName(value = "community_id")
    var communityId: String = communityId
        set(value) {
            field = value
        }

    // 社区名称
    @SerializedName(value = "community_name")
    var communityName: String = communityName
        set(value) {
            field = value
        }


}
