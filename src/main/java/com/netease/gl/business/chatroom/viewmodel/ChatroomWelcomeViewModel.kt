/*
 * Loads the welcome screen of a chatroom. It fetches the chatroom detail, takes its introduction
 * from a cache or the repository, fills in the introduction's recommended channels with cached
 * channel data and latest messages, and posts the pair through LiveData.
 * fetchChatroomWelcomeDetail resets all held state and then chains the requests. handleChannelList
 * runs inside that chain and fills welcomeContentData and recommendChannelCache before the
 * subscriber posts the result. An error in the chain posts a pair of nulls, so the list and cache
 * should be read only after an emission.
 */
package com.netease.gl.business.chatroom.viewmodel

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.business.chatroom.adapter.WelcomeContentData
import com.netease.gl.business.chatroom.utils.ChatRoomHelper
import com.netease.gl.business.chatroom.utils.ChatroomGuideHelper
import com.netease.gl.business.home.adapter.MessageData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomIntroduction
import com.netease.gl.serviceim.business.chatroom.model.RecommendChannel
import com.netease.xcrash.Util
import io.reactivex.Observable

class ChatroomWelcomeViewModel(app:Application):GLViewModel(app) {

    var chatroom: Chatroom? = null
        private set
    private var introduction: ChatroomIntroduction? = null
    /**
     * Maps a channel id to its locally cached Channel, only for recommended channels that had a
     * cache entry. It is emptied and rebuilt on each fetch.
     */
    var recommendChannelCache = HashMap<String, Channel>()
        private set
    private val welcomeContentData = arrayListOf<WelcomeContentData>()
    fun getWelcomeContentDataList(): List<WelcomeContentData> = welcomeContentData

    /**
     * Returns an empty string when no chatroom has loaded yet or the chatroom has no squareId.
     */
    fun getChatroomSquareId(): String = chatroom?.squareId ?: ""

    private val _chatroomWelcomeLd = MutableLiveData<Pair<Chatroom?, ChatroomIntroduction?>>()
    fun chatroomWelcomeLd(): LiveData<Pair<Chatroom?,ChatroomIntroduction? >> = _chatroomWelcomeLd


    fun fetchChatroomWelcomeDetail(serverId: String) {
        // The lock covers only the reset and the subscription setup. The later writes to chatroom,
        // introduction and the lists happen in the stream, outside it.
        synchronized(this) {
            chatroom = null
            introduction = null
            welcomeContentData.clear()
            recommendChannelCache.clear()
            addDispose(userRepos.chatroomRepo.getChatroomDetailWithCache(serverId).flatMap { liveResult ->
                if (!liveResult.isSuccess) {
                    // An unsuccessful detail result is turned into an error, so the subscriber
                    // posts (null, null) instead of a half-filled pair.
                    throw IllegalStateException(Util.d(""))
                }
                chatroom = liveResult.specific
                // Reuse the cached introduction when it belongs to this chatroom
                if(chatroom?.serverId == ChatroomGuideHelper.chatroomIntroductionCache().first
                    && ChatroomGuideHelper.chatroomIntroductionCache().second != null){
                    Observable.just(ChatroomGuideHelper.chatroomIntroductionCache().second!!)
                }else{
                    userRepos.chatroomRepo.queryChatroomIntroduction(serverId)
                }
            }.map {
                // This sits before the scheduler switch, so the blocking repository lookups in
                // handleChannelList run on the worker side rather than the main thread.
                handleChannelList(serverId,it)
                it
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
                introduction = it
                _chatroomWelcomeLd.postValue(Pair(chatroom,introduction))
             },{
                _chatroomWelcomeLd.postValue(Pair(null, null))
                it.printStackTrace()
            }))
        }
    }

    @WorkerThread
    private fun handleChannelList(serverId: String, introduction: ChatroomIntroduction?){
        // With no introduction, the content list stays empty.
        introduction ?: return
        val queryChannel = arrayListOf<String>()
        val latestMap = LinkedHashMap<String,ChatRoomMsgEntity?>()
        // The list is a new list, but its elements are the introduction's own objects. Filling
        // name, desc and icon below therefore changes the posted introduction, and the cached one
        // when it was reused.
        val recommendChannels = introduction.recommendChannels?.toMutableList() ?: mutableListOf<RecommendChannel>()
        recommendChannels.forEach{ recommendChannel ->
            val channel = ChatRoomHelper.getChannelCache(recommendChannel.channelId)
            if (channel != null) {
                // Only blank fields are taken from the cached channel, so values already in the
                // recommendation are kept.
                if (recommendChannel.name.isNullOrBlank()) {
                    recommendChannel.name = channel.name
                }
                if (recommendChannel.desc.isNullOrBlank()) {
                    recommendChannel.desc = channel.desc
                }
                if (recommendChannel.icon.isNullOrBlank()) {
                    recommendChannel.icon = channel.icon
                }
                if (!recommendChannel.channelId.isNullOrBlank()) {
                    recommendChannelCache[recommendChannel.channelId!!] = channel
                }
            }

            // Only text channels with an id get a latest message. A locally stored record is used
            // first; otherwise the id is queued for one batched server request.
            if (recommendChannel.isTextType() && !recommendChannel.channelId.isNullOrBlank()) {
                val record = globalRepos.chatExtRepo.queryChatRoomMsgRecord(serverId, recommendChannel.channelId!!)
                if (record?.latestMsg != null) {
                    latestMap[recommendChannel.channelId!!] = record.latestMsg
                } else {
                    queryChannel.add(recommendChannel.channelId!!)
                }
            }
        }

        // Channels without a locally stored latest message are fetched from the server
        if (RepoHelper.isLogined() && queryChannel.isNotEmpty()) {
            // Server entries overwrite any local entry with the same id. A null response leaves
            // the queued channels without content.
            globalRepos.chatExtRepo.fetchChatRoomLastMsgSync(serverId, queryChannel)?.let { top ->
                top.forEach{ map ->
                    latestMap[map.key] = map.value
                }
            }
        }

        recommendChannels.forEach { recommendChannel ->
            val latestMsg = if (recommendChannel.isTextType()) latestMap[recommendChannel.channelId] else null
            val content = latestMsg?.let { ChatRoomHelper.getSimpleMsgContent(it) } ?: ""
            val messageData = MessageData.Builder()
                .setData(recommendChannel)
                .setIcon(recommendChannel.icon)
                .setTitle(recommendChannel.name)
                .setContent(content).build()
            // The introduction's colour wins, then the chatroom's, else an empty string. The value
            // is the same for every item, though it is looked up per item.
            val bgColor = introduction.bgColor ?: this.chatroom?.bgColor ?: ""
            welcomeContentData.add(WelcomeContentData(messageData, bgColor))
        }
    }
}
