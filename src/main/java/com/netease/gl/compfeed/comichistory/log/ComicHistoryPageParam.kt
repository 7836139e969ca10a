/*
 * Holds logging parameters for the comic history page. The tab and sub-tab names are serialized by
 * Gson as tab_name and sub_tab_name.
 */
package com.netease.gl.compfeed.comichistory.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class ComicHistoryPageParam : Param(Util.d("")) {
    companion object {

        /**
         * Values for tabName.
         */
        const val TAB_WATCHED = ""
        const val TAB_FAVORITE = ""
        const val TAB_LIKE = ""
        const val TAB_FOLLOW = ""

        /**
         * Values for subTabName.
         */
        const val SUB_TAB_ALL = ""
        const val SUB_TAB_IN_PROGRESS = ""
        const val SUB_TAB_COMPLETED = ""
    }

    @SerializedName("tab_name")
    var tabName: String? = null

    @SerializedName("sub_tab_name")
    var subTabName: String? = null
}
