/*
 * Holds share-panel target lists in two groups, inSite and outSite, and answers membership queries
 * on them. Each query is true only if its list is non-null and contains the value returned by
 * Util.d; a null list gives false.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util
import java.io.Serializable

class RequestSharePanelConfig : Serializable {
    @SerializedName("inSite")
    var inSite: List<String>? = null

    @SerializedName("outSite")
    var outSite: List<String>? = null

    /**
     * The == true comparison turns a null from the safe call into false.
     */
    fun isInSiteAll(): Boolean {
        return inSite?.contains(Util.d("")) == true
    }

    fun isOutSiteAll(): Boolean {
        return outSite?.contains(Util.d("")) == true
    }

    fun hasUser(): Boolean {
        return inSite?.contains(Util.d("")) == true
    }

    fun hasFeed(): Boolean {
        return inSite?.contains(Util.d("")) == true
    }

    fun hasWeChat(): Boolean {
        return outSite?.contains(Util.d("")) == true
    }

    fun hasMoments(): Boolean {
        return outSite?.contains(Util.d("")) == true
    }

    fun hasQQ(): Boolean {
        return outSite?.contains(Util.d("")) == true
    }

    fun hasQZone(): Boolean {
        return outSite?.contains(Util.d("")) == true
    }

    fun hasWeibo(): Boolean {
        return outSite?.contains(Util.d("")) == true
    }
}
