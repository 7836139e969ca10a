/*
 * Keeps an in-memory cache of aggregated sticker lists keyed by message ID, along with the time
 * each message's list was last written. Single and event updates stamp the current time. Batch
 * updates carry one receive time and skip any message whose stored stamp is later, so an older
 * batch cannot overwrite newer event data. After init registers a revoke observer, a revoked
 * message's entries are cleared and a REVOKE change event is posted. Release unregisters the
 * observer and empties both maps.
 */
package com.netease.gl.session.base.sticker

import android.os.Handler
import android.os.Looper
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.model.RevokeMsgNotification
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.entity.sticker.MessageStickerData
import com.netease.gl.serviceim.entity.sticker.StickerAggregationItem
import com.netease.gl.serviceim.event.StickerChangeEvent
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

/**
 * 表情数据缓存管理器
 * 缓存消息ID与表情数据的映射关系
 */
object StickerDataManager {
    private const val TAG = "StickerDataManager"

    /**
     * This flag is set only after registration succeeds, so a failed init can be retried.
     */
    private var isInitialized = false

    // 消息ID -> 表情列表的缓存
    private val stickerCache = ConcurrentHashMap<String, List<StickerAggregationItem>>()

    // 消息ID -> 最后更新时间戳（用于判断事件顺序）
    private val updateTimestamps = ConcurrentHashMap<String, Long>()

    // 主线程Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // 撤回消息观察者：消息被撤回时清除其表情数据
    private val revokeObserver = Observer<RevokeMsgNotification> { notification ->
        val message = notification?.message
        if (message != null) {
            // The uuid is used as the cache key, the same key that getStickers expects.
            val messageId = message.uuid
            clearStickersAndNotify(messageId)
        }
    }

    /**
     * 获取消息的表情数据（同步方法）
     *
     * @param messageId 消息ID（使用 message.getUuid()）
     * @return 表情列表，可能为null（未加载或无表情）
     */
    fun getStickers(messageId: String): List<StickerAggregationItem>? {
        // This returns null both when nothing was ever cached and after the entry was cleared.
        return stickerCache[messageId]
    }

    /**
     * 更新消息的表情数据
     *
     * @param messageId 消息ID
     * @param stickers 表情列表
     */
    fun updateStickers(messageId: String, stickers: List<StickerAggregationItem>) {
        // This overload leaves updateTimestamps untouched, so a later batch still overwrites this
        // list unless an older stamp for this message is newer than the batch.
        stickerCache[messageId] = stickers
    }

    /**
     * 更新消息的表情数据（直接传入MessageStickerData）
     *
     * @param messageId 消息ID
     * @param data 消息表情数据
     */
    fun updateStickers(messageId: String, data: MessageStickerData) {
        stickerCache[messageId] = data.stickers
        updateTimestamps[messageId] = System.currentTimeMillis()
    }

    /**
     * 从事件更新表情数据
     *
     * @param messageId 消息ID
     * @param data 消息表情数据
     */
    fun updateStickersFromEvent(messageId: String, data: MessageStickerData) {
        stickerCache[messageId] = data.stickers
        updateTimestamps[messageId] = System.currentTimeMillis()
    }

    /**
     * 从批量表情数据更新缓存
     *
     * 如果某消息已有的更新时间戳晚于批量数据的时间戳，则跳过该消息
     *
     * @param batchData 批量表情数据，key=messageId, value=MessageStickerData
     * @param receiveTimestamp 批量事件的接收时间戳
     */
    fun updateStickersFromBatch(batchData: Map<String, MessageStickerData>, receiveTimestamp: Long = System.currentTimeMillis()) {
        for ((messageId, data) in batchData) {
            // 检查是否已有更晚的数据
            val lastUpdateTimestamp = updateTimestamps[messageId] ?: 0L
            // Only strictly earlier batches are skipped. If an event was stored at 1000, a batch
            // received at 900 is skipped, while one at 1000 is applied. A message with no stamp
            // defaults to 0.
            if (receiveTimestamp < lastUpdateTimestamp) {
                // 批量事件时间戳 < 已有缓存时间戳，跳过批量更新
                LogUtil.d(Util.d(""), Util.d("") + messageId)
                continue
            }

            stickerCache[messageId] = data.stickers
            // The batch time is stored rather than the current time.
            updateTimestamps[messageId] = receiveTimestamp
        }
    }

    /**
     * 初始化管理器，注册撤回消息观察者
     */
    fun init() {
        if (isInitialized) return
        try {
            // Passing true registers the observer; release passes false with the same instance.
            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeRevokeMessage(revokeObserver, true)
            isInitialized = true
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    /**
     * 释放资源，清理缓存
     */
    fun release() {
        try {
            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeRevokeMessage(revokeObserver, false)
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
        // Both maps are cleared even if unregistering throws.
        clearAll()
        isInitialized = false
    }

    /**
     * 清除指定消息的表情数据
     */
    fun clearStickers(messageId: String) {
        stickerCache.remove(messageId)
        updateTimestamps.remove(messageId)
    }

    /**
     * 清除指定消息的表情数据，并通知UI更新
     */
    private fun clearStickersAndNotify(messageId: String) {
        // The entry is removed before the event is posted, so listeners that re-read with
        // getStickers get null.
        clearStickers(messageId)
        // 通过EventBus通知UI刷新
        EventbusUtil.post(
            StickerChangeEvent(
                "",
                messageId,
                StickerChangeEvent.ChangeType.REVOKE
            )
        )
    }

    /**
     * 清除所有缓存
     */
    fun clearAll() {
        stickerCache.clear()
        updateTimestamps.clear()
    }
}
