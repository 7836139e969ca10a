/*
 * Tells JsonPolymorphicUtil how to handle RecentContact values: the base type, that subtypes are
 * to be recognised, the concrete classes allowed and the type field name. MessageTabCacheManager
 * passes this same object when it saves and when it loads, so both sides share one subtype list
 * and one field name. Because of that, any change here also affects how contacts that were already
 * cached are read back.
 */
package com.netease.gl.business.home.privateteammessage.cache

import com.netease.gl.business.ad.model.ADRecentContact
import com.netease.gl.business.home.aggregatemessage.AggregateMessageRecentContact
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact
import com.netease.gl.business.home.chatroommessage.ChatroomRecentContact
import com.netease.gl.business.home.interactionnotify.InteractionNotifyRecentContact
import com.netease.gl.business.home.systemmessage.ChatRoomSystemRecentContact
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.JsonPolymorphicStructure
import com.netease.gl.serviceim.entity.FunctionServiceRecentContact
import com.netease.gl.serviceim.entity.GroupArchiveRecentContact
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.RoleRecentContact
import com.netease.gl.serviceim.entity.StrangerRecentContact
import com.netease.gl.serviceim.entity.SystemRecentContact
import com.netease.gl.serviceim.entity.TeamSystemRecentContact
import com.netease.gl.serviceim.entity.UserRecentContact
import com.netease.xcrash.Util

object RecentContactStructure : JsonPolymorphicStructure<RecentContact> {

    override fun baseType(): Class<RecentContact> {
        return RecentContact::class.java
    }

    override fun recognizeSubtypes(): Boolean {
        return true
    }

    /**
     * Fourteen concrete classes. Adding or removing one changes which contacts the cache handles
     * on both the write and the read side.
     */
    override fun subTypes(): List<Class<out RecentContact>> {
        return listOf(
            RecentContactImpl::class.java,
            UserRecentContact::class.java,
            RoleRecentContact::class.java,
            FunctionServiceRecentContact::class.java,
            SystemRecentContact::class.java,
            ChatroomRecentContact::class.java,
            ChannelRecentContact::class.java,
            InteractionNotifyRecentContact::class.java,
            AggregateMessageRecentContact::class.java,
            ChatRoomSystemRecentContact::class.java,
            GroupArchiveRecentContact::class.java,
            TeamSystemRecentContact::class.java,
            StrangerRecentContact::class.java,
            ADRecentContact::class.java,
        )
    }

    /**
     * The name is computed through Util.d on each call rather than kept in a field.
     */
    override fun typeFieldName(): String {
        return Util.d("")
    }
}
