/*
 * Records the current time in the IM config cache only while the stored long is absent or zero.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveFirstAbIMTime(){
        val firstAbImTime = Sdks.serviceCacheSdk.IMConfig.getLongBlock(Util.d(""),0)
        if ((firstAbImTime ?: 0L) == 0L){
            Sdks.serviceCacheSdk.IMConfig.putBlock(Util.d(""), System.currentTimeMillis())
        }
    }
