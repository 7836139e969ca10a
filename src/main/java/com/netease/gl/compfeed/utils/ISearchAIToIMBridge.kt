package com.netease.gl.compfeed.utils

import androidx.lifecycle.LiveData
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.servicesearch.bean.SearchAIWrapper

/** Feeds an AI search answer into an IM message while it streams. */
interface ISearchAIToIMBridge {
    fun registerMessageToAIData(
        messageUuid: String,
        imMessage: IMMessage,
        aiWrapperLiveData: LiveData<SearchAIWrapper>,
        sessionId: String,
        mainTypingStatus: TypingStatus
    )

    fun unregisterMessage(messageUuid: String)

    fun cleanup()
}
