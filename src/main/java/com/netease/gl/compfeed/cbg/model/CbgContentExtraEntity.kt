/*
 * Holds extra display data for a content entry: two image strings, a portrait id, an optional icon
 * and a flag for being selected by default.
 */
package com.netease.gl.compfeed.cbg.model

import com.google.gson.annotations.SerializedName
import com.netease.gl.servicecbg.model.CbgSubTabIcon

class CbgContentExtraEntity {
    var img: String = ""
        set(value) {
            field = value
        }

    var activeImg: String = ""
        set(value) {
            field = value
        }

    var portraitId: String = ""
        set(value) {
            field = value
        }

    /**
     * Gson fills this from the JSON key "icon" rather than the property name; it stays null when
     * that key is absent.
     */
    @SerializedName("icon")
    var subTabIcon: CbgSubTabIcon? = null

    var defaultSelected: Boolean = false
}
