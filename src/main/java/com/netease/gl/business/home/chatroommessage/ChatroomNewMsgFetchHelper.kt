/*
 * Queues the newest message id reported for each chat room channel, then fetches newer messages in
 * one batch, in the background, and passes any non-empty result to notify. Fetches run only when
 * the caller's needFetch returns true and a minimum interval has passed since the last request.
 * There are two paths: V1 keeps one entry per serverId, and V2 keeps one entry per serverId plus
 * channelId. Only V2 re-checks its queue after a fetch completes. Both paths share the same
 * timestamp and disposable, so starting either one cancels a request still running on the other.
 */
package com.netease.gl.business.home.chatroommessage

import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.cms.model.IMCmsConfig
import com.netease.gl.serviceim.net.chatroom.SpecifyChannelMsg
import com.netease.xcrash.Util
import de.MainThreadPoster
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/**
 * 处理聊天室新消息
 */
class ChatroomNewMsgFetchHelper(val notify: (List<IMMessage>) -> Unit, private val needFetch: () -> Boolean) {

    /**
     * 新消息延迟拉取逻辑
     */
    private var fetchNewMsgDisposable: Disposable? = null
    private val disposableList = CompositeDisposable()
    private var lastFetchMsgTimeStamp = 0L //用户上次拉取新消息时间戳
    /**
     * Zero means the interval is not loaded yet, so fetchLatestMsgTimeValid reads it from the CMS
     * config on the next check. clear resets it to zero.
     */
    private var fetchNewMsgLeastDuration = 0f //两次请求最小间隔 单位秒

    private val toFetchList: ConcurrentHashMap<String, SpecifyChannelMsg> by lazy { ConcurrentHashMap() }
    private val toFetchListV2: ConcurrentHashMap<String, SpecifyChannelMsg> by lazy { ConcurrentHashMap() }

    private val TAG = Util.d("")
    /**
     * 检查是否需要开启新消息延迟拉取
     */
    private fun checkPendingFetchV2() {
        if (toFetchListV2.isNotEmpty() && needFetch() && fetchLatestMsgTimeValid()) {
            LogUtil.d(TAG, Util.d("") + toFetchListV2.size + Util.d(""))
            fetchNewMsgRemoteV2()
        }
    }

    /**
     * Loads the interval at most once while it is non-zero, and falls back to 3 seconds if the
     * config is missing or gives zero.
     */
    private fun fetchLatestMsgTimeValid(): Boolean {
        if (fetchNewMsgLeastDuration == 0f) {
            val configEntity = ImSdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 70)
            configEntity?.let {
                val config = JsonUtil.fromJson(it.extString, IMCmsConfig.TYPE_TOKEN)
                config?.let {
                    fetchNewMsgLeastDuration = it.channelReloadSecond
                }
            }
        }
        if (fetchNewMsgLeastDuration == 0f) {
            fetchNewMsgLeastDuration = 3f//默认间隔
        }
        // Example with 3s: the last fetch was at 10_000 ms. At 12_500 the gap is 2500 < 3000, so
        // this returns false; at 13_000 it returns true. The timestamp starts at 0, so the first
        // check passes.
        return (System.currentTimeMillis() - lastFetchMsgTimeStamp) >= fetchNewMsgLeastDuration * 1000
    }

    private fun fetchNewMsgRemoteV1() {
        if (toFetchList.isNotEmpty()) {
            // The timestamp is set when the request starts, so the interval is measured from the
            // start of one request to the next.
            lastFetchMsgTimeStamp = System.currentTimeMillis()
            //停止当前请求
            fetchNewMsgDisposable?.dispose()
            fetchNewMsgDisposable = Rx2Creator.createObservable(Callable {
                val tempChannelList = arrayListOf<String>()
                val tempMsgList = arrayListOf<SpecifyChannelMsg>()
                for (entry in toFetchList.entries) {
                    val channelId = entry.key
                    val entity = entry.value
                    val cid = entity.channelId
                    val record = ChatRoomManager.checkMsgRecord(channelId, cid)
                    val readMsg = record?.latestMsg
                    // The target id is the largest of the queued msgId, maxMsgId and readMsgId.
                    val maxRead = Math.max(record?.maxMsgId ?: 0L, record?.readMsgId ?: 0L)

                    val msgId = Math.max(entity.msgId, maxRead)
                    // A channel is fetched only if its record exists and the target id is positive
                    // and above the latest cached message id (0 if there is none). Example: queued
                    // 120, max 100, read 110, latest 115 gives 120, which is fetched. If latest is
                    // 120, the channel is skipped.
                    if (record != null && msgId > 0 && msgId > (readMsg?.msgId ?: 0)) {
                        tempChannelList.add(channelId)
                        tempMsgList.add(SpecifyChannelMsg(cid, msgId))
                    }
                }
                toFetchList.clear()
                val channelListString = tempChannelList.joinToString()
                LogUtil.d(TAG, Util.d("") + tempMsgList.size + Util.d("") +tempMsgList)
                BatchChannelMsgFetcher.fetchBatchMessages(channelListString, tempMsgList) {
                    updateLatestMsg(it)
                }
            }).subscribeOn(Schedulers.io()).subscribe({

            }, {
                LogUtil.e(TAG, Util.d(""), it)
            })
        }
    }

    private fun fetchNewMsgRemoteV2() {
        if (toFetchListV2.isNotEmpty()) {
            lastFetchMsgTimeStamp = System.currentTimeMillis()
            //停止当前请求
            fetchNewMsgDisposable?.dispose()
            fetchNewMsgDisposable = Rx2Creator.createObservable(Callable {
                // This is a set because V2 can hold several channels for one server, and each
                // server should appear once in the joined string.
                val tempChannelList = mutableSetOf<String>()
                val tempMsgList = arrayListOf<SpecifyChannelMsg>()
                for (entry in toFetchListV2.entries) {
                    val channelId = entry.key
                    val entity = entry.value
                    val channel =  channelId.substringBefore(Util.d(""))//截取 serverId

                    val cid = entity.channelId
                    val record = ChatRoomManager.checkMsgRecord(channel, cid)
                    val readMsg = record?.latestMsg
                    val maxRead = Math.max(record?.maxMsgId ?: 0L, record?.readMsgId ?: 0L)

                    val msgId = Math.max(entity.msgId, maxRead)
                    if (record != null && msgId > 0 && msgId > (readMsg?.msgId ?: 0)) {
                        tempChannelList.add(channel)
                        tempMsgList.add(SpecifyChannelMsg(cid, msgId))
                    }
                }
                toFetchListV2.clear()
                val channelListString = tempChannelList.joinToString()
                BatchChannelMsgFetcher.fetchBatchMessages(channelListString, tempMsgList) {
                    updateLatestMsg(it)
                }
            }).subscribeOn(Schedulers.io()).subscribe({
                // Entries queued while the fetch ran are picked up here. They are sent only if the
                // request took longer than the interval; otherwise they wait for the next
                // tryFetchNewMsgV2 call.
                checkPendingFetchV2()
            }, {
                LogUtil.e(TAG, Util.d(""), it)
            })
        }
    }

    private fun updateLatestMsg(messages: List<IMMessage>?) {
        // Null or empty results never reach notify.
        if (!messages.isNullOrEmpty()) {
            MainThreadPoster.a().b(Runnable { notify(messages) })
        }
    }

    fun clear() {
        fetchNewMsgLeastDuration = 0f
        fetchNewMsgDisposable?.dispose()
        fetchNewMsgDisposable = null
        disposableList.dispose()
    }


    @Synchronized
    fun tryFetchNewMsg(records: List<ChatRoomMsgRecord?>) {
        for (record in records) {
            // Null records, and records without a serverId or channelId, are skipped.
            val serverId = record?.serverId ?: continue
            val channelId = record.channelId ?: continue
            val msg = SpecifyChannelMsg(channelId, record.maxMsgId)
            // The key is serverId alone, so a later record for the same server replaces an earlier
            // one, even from another channel.
            toFetchList[serverId] = msg
        }
        // When the gate fails, the entries stay queued. V1 has no completion re-check, so they
        // wait for the next call.
        if (needFetch() && fetchLatestMsgTimeValid()) {
            fetchNewMsgRemoteV1()
        } else {
            LogUtil.d(TAG, Util.d("") + toFetchList.size+ Util.d(""))
        }
    }

    @Synchronized
    fun tryFetchNewMsgV2(records: List<ChatRoomMsgRecord?>) {
        for (record in records) {
            val serverId = record?.serverId ?: continue
            val channelId = record.channelId ?: continue
            val msg = SpecifyChannelMsg(channelId, record.maxMsgId)
            // Combining serverId and channelId in the key keeps one entry per channel rather than
            // one per server.
            toFetchListV2[serverId+""+channelId] = msg
        }
        if (needFetch() && fetchLatestMsgTimeValid()) {
            fetchNewMsgRemoteV2()
        } else {
            LogUtil.d(TAG, Util.d("") + toFetchListV2.size+Util.d(""))
        }
    }

}
