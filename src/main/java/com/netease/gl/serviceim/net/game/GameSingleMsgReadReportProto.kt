/*
 * Reports a one-to-one game message as read. packParams adds the game code and then two nested
 * objects, one for each GameSingleRole. Each object holds that role's roleId and server.
 */
package com.netease.gl.serviceim.net.game

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameSingleMsgReadReportProto(
    private val gameCode: String, private val selfRole: GameSingleRole, private val oppositeRole: GameSingleRole
) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ), this, changeQuickRedirect, false, 114861, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), gameCode)

        // This local selfRole shadows the property, so this.selfRole is needed to reach the
        // constructor value. The same holds for oppositeRole below.
        val selfRole = JsonObject()
        selfRole.addProperty(Util.d(""), this.selfRole.roleId)
        selfRole.addProperty(Util.d(""), this.selfRole.server)
        // The nested objects are attached only when params is non-null; otherwise they are built
        // and dropped.
        params?.add(Util.d(""), selfRole)

        val oppositeRole = JsonObject()
        oppositeRole.addProperty(Util.d(""), this.oppositeRole.roleId)
        oppositeRole.addProperty(Util.d(""), this.oppositeRole.server)
        params?.add(Util.d(""), oppositeRole)
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
