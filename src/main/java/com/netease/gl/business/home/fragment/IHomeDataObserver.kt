/*
 * Callback contract that receives new IM messages and recent contact lists in batches.
 */
package com.netease.gl.business.home.fragment

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact

interface IHomeDataObserver {

    fun onReceiveMessage(list: List<IMMessage>)

    fun onReceiveContact(list: List<RecentContact>)
}
