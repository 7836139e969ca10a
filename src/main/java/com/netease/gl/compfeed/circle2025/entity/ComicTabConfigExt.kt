/*
 * Reads a settings object from the JSON in an AppConfigEntity's extString. fromConfig is the entry
 * point, and PatchProxy may substitute its result. The object's one field gives the default tab
 * for the comic page.
 */
package com.netease.gl.compfeed.circle2025.entity

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity

class ComicTabConfigExt {

    /**
     * 红书漫画页面默认Tab值
     */
    @SerializedName("redbookComicDefaultTab")
    var redbookComicDefaultTab: Int = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun fromConfig(config: AppConfigEntity?): ComicTabConfigExt? {
            val result = PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 22522, arrayOf<Class<*>>(AppConfigEntity::class.java), ComicTabConfigExt::class.java)
            if (result.isSupported) {
                return result.result as ComicTabConfigExt?
            } else {
                // A null config or a null extString returns null without parsing anything.
                val ext = config?.extString ?: return null
                // The whole extString is parsed as this class, and the field is read from the JSON
                // key given in @SerializedName.
                return JsonUtil.fromJson(ext, ComicTabConfigExt::class.java)
            }
        }
    }
}
