/*
 * Keeps two observable lists, quick entries and bot profiles, that callers update from any thread
 * and UI code observes through read-only views. It also opens a team's entrance page. That works
 * by finding the config entity, from config list 108, whose value equals the team's square id,
 * then logging the click and launching the entity's content as a URL. Companion helpers do the
 * entity lookup and check whether an id is listed in an entity's JSON ext.
 */
package com.netease.gl.session.team.utils

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.ImSdks
import com.netease.gl.business.cbg.log.CbgLogHelper
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SerializableList
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.session.team.model.QuickEntry

class QuickEntryHelper {
    /**
     * Mutable backing fields stay private so only the update methods can change them; the public
     * properties below expose them read-only.
     */
    private val _quickEntryListLd = MutableLiveData<List<QuickEntry>>()
    private val _botListLd = MutableLiveData<List<BotProfile>>()
    val quickEntryListLd: LiveData<List<QuickEntry>> = _quickEntryListLd
    val botListLd: LiveData<List<BotProfile>> = _botListLd

    fun updateQuickEntryList(list: List<QuickEntry>?) {
        // postValue hands the value to the main thread, so several quick posts may reach observers
        // only as the last one; a null list is passed through as-is.
        _quickEntryListLd.postValue(list)
    }

    fun updateBotList(list: List<BotProfile>?) {
        _botListLd.postValue(list)
    }

    fun goCbgPage(context: Context, team: Team) {
        // A null list makes getMatchConfigEntity return null, so nothing is logged or launched.
        val configEntityList: SerializableList<AppConfigEntity>? = ImSdks.serviceConfigSdk.configManager().getConfigEntityList(
            context, 108)

        val cbgGame: String = TeamExtraHelper.getTeamSquareId(team)
        getMatchConfigEntity(configEntityList, cbgGame)?.let {
            val cbgUrl = it.content
            val cbgEntrance = it.name
            // Null or empty content skips both logging and launch, and the non-null assertion on
            // the next line relies on this check.
            if (!TextUtils.isEmpty(cbgUrl)) {
                CbgLogHelper.logClkCbgEntrance(context, cbgUrl!!, cbgGame)
                WebComponentLaunchUtil.launch(context, cbgUrl, cbgEntrance,
                    TextUtils.isEmpty(cbgEntrance), true, true, true)
            }
        }
    }

    companion object{
        @JvmStatic
        fun getMatchConfigEntity(configList: List<AppConfigEntity>?, squareId: String): AppConfigEntity?{
            // A null list or an empty squareId returns null without scanning.
            if(configList != null && !TextUtils.isEmpty(squareId)){
                configList.forEach {
                    // With duplicate values, the first matching entity in list order wins.
                    if(StringUtil.safeEquals(it.value, squareId)){
                        return it
                    }
                }
            }
            return null
        }

        // Checks whether the JSON array stored under memberName in the entity's ext contains id
        @JvmStatic
        fun isConfigExtContainsId(appConfigEntity: AppConfigEntity?, memberName: String, id: String): Boolean{
            if(appConfigEntity != null && !TextUtils.isEmpty(memberName) && !TextUtils.isEmpty(id)){
                val jsonParser = JsonParser()
                try{
                    // Bad JSON, a non-object root, a non-array member or a non-string element
                    // throws and is caught, yielding false. With ext {"ids":["a","b"]}, member
                    // "ids" and id "b", this returns true.
                    val jsonObject: JsonObject? = jsonParser.parse(appConfigEntity.extString).asJsonObject
                    if(jsonObject != null && jsonObject.has(memberName)){
                        val jsonArray = jsonObject.getAsJsonArray(memberName)
                        jsonArray.forEach {
                            if(TextUtils.equals(it.asString, id))
                                return true
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            return false
        }
    }
}
