/*
 * Describes a guild role with six nullable text fields and tests its job name against values from
 * Util.d.
 */
package com.netease.gl.serviceim.business.chatroom.model

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util
import java.io.Serializable

open class ChatroomGuildRole(
    var orgJobName: String?,
    var roleIcon: String?,
    var roleId: String?,
    var roleName: String?,
    var roleOccupation: String?,
    var roleGender: String?
) : Serializable {

    /**
     * Compares orgJobName null-safely with TextUtils.equals, so a null orgJobName causes no
     * exception.
     */
    fun isDaDangJia(): Boolean {
        return TextUtils.equals(orgJobName, Util.d(""))
    }

    /**
     * Uses the same null-safe comparison as isDaDangJia, against its own Util.d result.
     */
    fun isErDangJia(): Boolean {
        return TextUtils.equals(orgJobName, Util.d(""))
    }

    companion object {

        /**
         * Lets Gson parse a JSON array into a List of ChatroomGuildRole.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<ChatroomGuildRole>>() {}

        const val JOB_DA_DANG_JIA = ""

        const val JOB_ER_DANG_JIA = ""
    }
}
