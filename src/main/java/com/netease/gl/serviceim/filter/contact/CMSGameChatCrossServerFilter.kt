/*
 * Filters out game-chat recent contacts whose own and peer roles, parsed from the contact id, sit
 * on different servers, using a per-app config list to decide. The config entity is fetched lazily
 * on the first cross-server check and cached in appConfig, so it is not fetched again unless
 * appConfig is set back to null.
 */
package com.netease.gl.serviceim.filter.contact

import android.text.TextUtils
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.filter.contact.IRecentContactQueryFilter
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

/**
 * @desc : 设置游戏跨大区隔离
 **/
object CMSGameChatCrossServerFilter: IRecentContactQueryFilter {

    var appConfig : AppConfigEntity? = null

    override fun filter(recentContact: RecentContact?): Boolean {
        // Only Game sessions are checked; null contacts and other session types return false.
        if(recentContact!=null && recentContact.sessionType == SessionTypeEnum.Game){
            val myRole= GlGameChatHelper.parseMineRole(recentContact.contactId)
            val peerRole= GlGameChatHelper.parsePeerRole(recentContact.contactId)
            // TextUtils.equals treats two null servers as equal, so a contact whose roles both
            // lack a server skips the filter.
            if(!TextUtils.equals(myRole?.server,peerRole?.server)){
                val appKey = GlGameChatHelper.getAppKey(recentContact.contactId)
                 if(appConfig==null){
                    appConfig = Sdks.serviceConfig.configManager().getConfigEntity(AppProfile .getContext(), 143)
                 }
                // Looks up a config item whose value equals this contact's appKey; a null
                // appConfig or itemList leaves item null.
                val item = appConfig?.itemList?.let { ListUtils.find( it) {
                    TextUtils.equals(appKey,it.value)
                } }

                 // With a matching item, its content is compared with Util.d(""). Without one, the
                 // contact is filtered unless appKey equals that same value.
                 return if(item!=null){
                         TextUtils.equals(item?.content, Util.d(""))
                    }else{
                    !TextUtils.equals(appKey, Util.d(""))
                 }

            }
        }
        return false
    }

}
