/*
 * Decides from remote config entry 72 whether a team id may use a team tool, and reports clicks on
 * that tool to the event tracker. isInWhiteList reads the config entity on every call and keeps no
 * state of its own. logClickGroupTool works separately and passes the team id as an event
 * attribute.
 */
package com.netease.gl.business.teammanage.utils

import android.text.TextUtils
import com.netease.gl.ImSdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util

object MengHelper {
    /**
     * Returns false for an empty id or a missing config entity. Otherwise the entity's value picks
     * a branch: the first branch returns true for any team. The second splits content by a pattern
     * and returns true only when a piece equals teamId exactly.
     */
    fun isInWhiteList(teamId: String): Boolean {
        if (!TextUtils.isEmpty(teamId)) {
            val configEntity =
                ImSdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 72)
            configEntity?.run {
                if (Util.d("") == this.value) {
                    return true
                } else if (Util.d("") == this.value) {
                    if (!TextUtils.isEmpty(this.content)) {
                        val strs = this.content.split(Util.d("").toRegex()).toTypedArray()
                        strs?.run{
                            // The return inside forEach is a non-local return from isInWhiteList,
                            // so the first matching piece ends the search with true.
                            this.forEach {
                                if(teamId==it) return true
                            }
                        }
                    }
                }
            }
        }

        return false
    }

    fun logClickGroupTool(teamId: String) {
        // Sends one tracked event whose name and other attributes come from Util.d, with teamId as
        // the only attribute the caller supplies.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            teamId,
            Util.d(""),
            Util.d("")
        )
    }
}
