/*
 * Gson-serialized log parameters for circle pages, adding string fields under fixed JSON keys to
 * CommunityParam's key, id and name. isNewInstall is filled at construction from
 * SquareNewInstallLogHelper; callers set the other fields after creation.
 */
package com.netease.gl.compfeed.circle.fragment

import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.circle.helper.SquareNewInstallLogHelper
import com.netease.gl.service.base.log.CommunityParam
import com.netease.xcrash.Util

open class CircleParam(
    key: String?,
    id: String?,
    name: String?,
) : CommunityParam(key, id, name) {
    @SerializedName("is_no_community") var isNoCommunity: String = Util.d("")

    @SerializedName("tab_name") var tabName = ""

    @SerializedName("page_type") var pageType: String = Util.d("")

    @SerializedName("recommend_stream_style")
    var recommendStreamStyle = ""

    @SerializedName("homefeed_mode")
    var homeFeedMode = ""

    @SerializedName("sub_tab_name") var subTabName = ""

    @SerializedName("page_struc") var pageStruc = ""

    @SerializedName("is_new_install")
    var isNewInstall = ""

    /**
     * Runs after the property initializers above, so it replaces isNewInstall's initial value.
     */
    init {
        isNewInstall = SquareNewInstallLogHelper.isNewInstall()
    }
}
