/*
 * Gives the SDK two message-home LiveData streams through IMessageHomeDataCenter by reading them
 * from MessageHomeDataCenter's data sources. Each getter returns null when its source is null, so
 * callers must handle a missing stream. A Robust patch held in changeQuickRedirect can replace
 * either result.
 */
package com.netease.gl.component

import androidx.lifecycle.LiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceim.api.IMessageHomeDataCenter
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMessageWrapDataBase

object MessageHomeDataCenterForSdk : IMessageHomeDataCenter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Passes the system source's LiveData through without wrapping it; observing it, and tying
     * that to a lifecycle, is left to the caller.
     */
    override fun getSystemDataMessageWrapData(): LiveData<MutableList<ChatroomMessageWrapDataBase>>? {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70117, arrayOf<Class<*>>(), LiveData::class.java)
        if (patch0.isSupported) {
            return patch0.result as LiveData<MutableList<ChatroomMessageWrapDataBase>>?
        }
        /**** RobustModify Generate End ****/
        return MessageHomeDataCenter.systemDataSource?.systemMessageWrapData
    }

    /**
     * The private and team contact list is read in the same way and is null whenever
     * privateTeamDataSource is null.
     */
    override fun getPrivateTeamAllDataListLiveData(): LiveData<MutableList<RecentContact>>? {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70116, arrayOf<Class<*>>(), LiveData::class.java)
        if (patch0.isSupported) {
            return patch0.result as LiveData<MutableList<RecentContact>>?
        }
        /**** RobustModify Generate End ****/
        return MessageHomeDataCenter.privateTeamDataSource?.allDataListLiveData
    }
}
