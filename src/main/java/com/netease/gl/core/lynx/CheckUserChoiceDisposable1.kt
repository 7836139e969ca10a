/*
 * Reads three string fields from the JSON parameter, fills a RoleEntity with them and returns what
 * UserChoiceExtConfig.checkUserChoice reports for that parameter and role. It is a Callable so
 * NativeUserModule.checkUserChoice can run it on an IO thread.
 */
package com.netease.gl.core.lynx

import com.google.gson.JsonParser
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.UserChoiceExtConfig
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import java.util.concurrent.Callable

class CheckUserChoiceDisposable1(private val param: String?) : Callable<Boolean?> {
    private fun checkChoice(): Boolean? {
        // A field missing from the JSON falls back to an empty string, not null.
        val appKey = JsonParser.parseString(param)?.asJsonObject?.get(Util.d(""))?.asString ?: ""
        val gid = JsonParser.parseString(param)?.asJsonObject?.get(Util.d(""))?.asString ?: ""
        val roleId = JsonParser.parseString(param)?.asJsonObject?.get(Util.d(""))?.asString ?: ""
        val role: RoleEntity = RoleEntity().also {
            it.appKey = appKey
            it.roleId = gid
            it.server = roleId
        }
        return UserChoiceExtConfig.checkUserChoice(param, role)
    }
    override fun call(): Boolean? {
      return checkChoice()
    }
}
