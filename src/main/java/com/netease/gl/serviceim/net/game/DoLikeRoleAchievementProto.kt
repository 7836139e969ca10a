/*
 * Sends a like for one role achievement. packParams adds the base fields and then the achievement
 * id under a key from Util.d.
 */
package com.netease.gl.serviceim.net.game

import android.text.TextUtils
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class DoLikeRoleAchievementProto(val achievementId: String?) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ), this, changeQuickRedirect, false, 114859, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.packParams(params)
        // A null or empty achievementId is left out rather than sent, so the request then carries
        // only the base fields.
        if (!TextUtils.isEmpty(achievementId))
            params?.addProperty(Util.d(""), achievementId)
    }
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
