/*
 * Turns a list of IM messages into AI-pet recent-history entries and passes them to the callback.
 * A message sent by the current user contributes its text; any other message contributes its
 * attachment's copyContent. Each entry is tagged with one of two fixed strings.
 */
package com.netease.gl.business.home

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.AiPetMessageRecentHistory
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

class MessageHomeViewModelQueryRecent2msg(private val callback: ((List<AiPetMessageRecentHistory>) -> Unit)) :
    RequestCallbackWrapper<List<IMMessage>>() {
    override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
        val history = mutableListOf<AiPetMessageRecentHistory>()
        // A null result gives an empty list; the code and the exception are not checked.
        result?.forEach {
            if (it.fromAccount == RepoHelper.getUid()) {
                history.add(AiPetMessageRecentHistory(Util.d(""), it.content))
            } else {
                history.add(AiPetMessageRecentHistory(Util.d(""), it.attachment?.copyContent))
            }
        }
        // Reversing the list flips the order in which the query returned the messages.
        history.reverse()
        callback.invoke(history)
    }
}
