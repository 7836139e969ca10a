/*
 * Holds the current chat bot for a session in LiveData and refreshes it from the user's bot
 * repository on an I/O thread.
 */
package com.netease.gl.session.aipet

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomChatBot

object AiPetData {

    val chatBotLD = MutableLiveData<ChatRoomChatBot?>()

    fun getChatBotModel() = chatBotLD.value

    @SuppressLint("CheckResult")
    fun requestUpDateAiPetData(sessionId: String, userRepos: UserRepos?){
        // Nothing happens when userRepos or its bot repo is null. Results arrive on the main
        // thread, as the LiveData value setter requires.
        userRepos?.getBotP2PRepo()?.getChatroomChatBot(sessionId)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe {
                    chatBotLD.value = it
                }
    }
}
