package com.netease.gl.compfeed.search.helper

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.entity.StreamOutputData
import com.netease.gl.compfeed.utils.ISearchAIToIMBridge
import com.netease.gl.coreim.chat.common.attach.BotP2PMarkdownMsgExt
import com.netease.gl.coreim.chat.common.attach.MarkdownTypingAttachment
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicenet.sse.CommonSseResult
import com.netease.gl.servicesearch.bean.SearchAIWrapper
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

/**
 * 搜索AI到IM的桥接器
 *
 * 将搜索页面的 AI 数据桥接到 IM 消息系统，AI 数据更新时同步到对应的 IM 消息。
 * 这是一个单例对象，负责管理多个AI消息与IM消息的关联关系。
 *
 * 核心功能：
 * - 注册AI数据观察者到IM消息
 * - 自动同步AI数据更新到IM消息
 * - 管理多个消息的观察者生命周期
 * - 提供统一的消息注册和注销接口
 *
 * 生命周期管理：
 * - registerMessageToAIData(): 注册新的AI数据观察者
 * - unregisterMessage(): 注销已注册的观察者
 * - cleanup(): 清理所有观察者
 *
 */
object SearchAIToIMBridge : ISearchAIToIMBridge{

    private const val TAG = "SearchAIToIMBridge"


    /**
     * 消息观察者信息
     *
     * 存储单个消息的完整观察信息，包括消息本身、观察者实例、会话信息等。
     * 用于管理 AI 数据变化时的回调处理。
     *
     * @property messageUuid 消息 UUID，用于唯一标识消息
     * @property imMessage IM 消息对象，包含消息内容和元数据
     * @property observer AIWrapper 类型的观察者实例，用于监听 LiveData 变化
     * @property sessionId 会话 ID，关联到特定的聊天会话
     * @property bizSn 业务序列号，用于关联特定的 AI 请求
     * @property aiWrapperLiveData AIWrapper 的 LiveData，提供 AI 数据流
     */
    data class MessageObserverInfo constructor(
        val messageUuid: String,
        val imMessage: IMMessage,
        val observer: Observer<SearchAIWrapper>,
        val sessionId: String,
        val bizSn: String,
        val aiWrapperLiveData: LiveData<SearchAIWrapper>
    )

    /**
     * 消息观察者映射
     *
     * 存储所有已注册的消息观察者信息，以 messageUuid 为键。
     * 使用线程安全的 ConcurrentHashMap，支持多线程并发访问。
     *
     * 映射关系：
     * - Key: messageUuid (String) - 消息的唯一标识符
     * - Value: MessageObserverInfo - 消息的完整观察信息
     *
     * 生命周期：
     * - registerMessageToAIData() 时添加条目
     * - unregisterMessage() 时移除条目
     * - cleanup() 时清空所有条目
     */
    private val messageObserverMap = ConcurrentHashMap<String, MessageObserverInfo>()

    /**
     * 注册消息与 AI 数据的绑定关系
     *
     * 将 IM 消息和 AI 数据进行绑定，当 AI 数据更新时，自动更新对应的 IM 消息内容和附加数据。
     *
     * 绑定流程：
     * 1. 先注销已存在的相同 messageUuid 的绑定
     * 2. 获取 AI 数据中的 bizSn（业务序列号）
     * 3. 验证 bizSn 是否有效（非空），无效时弹出提示并返回
     * 4. 创建新的 Observer 监听 AI 数据变化
     * 5. 保存观察者信息到映射表
     * 6. 开始监听 LiveData 的变化
     *
     * 注意事项：
     * - bizSn 必须有效，否则无法建立绑定
     * - 同一个 messageUuid 重复注册时会替换之前的绑定
     * - 观察者会持续监听，直到调用 unregisterMessage()
     *
     * @param messageUuid 消息 UUID，用于唯一标识消息
     * @param imMessage IM 消息对象，包含消息结构和初始内容
     * @param aiWrapperLiveData AI 数据的 LiveData，提供数据流
     * @param sessionId 会话 ID，关联到特定的聊天会话
     * @param mainTypingStatus 主消息的 TypingStatus，用于显示打字状态
     */
    @SuppressLint("LongLogTag")
    override fun registerMessageToAIData(
        messageUuid: String,
        imMessage: IMMessage,
        aiWrapperLiveData: LiveData<SearchAIWrapper>,
        sessionId: String,
        mainTypingStatus: TypingStatus
    ) {
        unregisterMessage(messageUuid)
        val bizSn = aiWrapperLiveData.value?.data?.bizSn
        if (bizSn.isNullOrEmpty()) {
            ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
            return
        }

        val observer = object : Observer<SearchAIWrapper> {
            override fun onChanged(wrapper: SearchAIWrapper?) {
                handleAIDataUpdate(messageUuid, wrapper, mainTypingStatus)
            }
        }

        val observerInfo = MessageObserverInfo(
            messageUuid = messageUuid,
            imMessage = imMessage,
            observer = observer,
            sessionId = sessionId,
            bizSn = bizSn,
            aiWrapperLiveData = aiWrapperLiveData
        )

        messageObserverMap[messageUuid] = observerInfo
        aiWrapperLiveData.observeForever(observer)
    }

    /**
     * 解除消息与 AI 数据的绑定关系
     *
     * 停止监听 AI 数据变化，释放相关资源。
     * 调用此方法后，AI数据的更新将不再影响该IM消息。
     *
     * 解绑流程：
     * 1. 从映射表中查找并移除观察者信息
     * 2. 如果找到观察者信息，从 LiveData 中移除观察者
     *
     * 注意事项：
     * - 如果消息未注册，调用此方法不会有任何效果
     * - 解绑后可以重新注册到其他 AI 数据
     *
     * @param messageUuid 消息 UUID，用于标识要解绑的消息
     */
    override fun unregisterMessage(messageUuid: String) {
        val observerInfo = messageObserverMap.remove(messageUuid)
        observerInfo?.let { info ->
            info.aiWrapperLiveData.removeObserver(info.observer)
        }
    }

    /**
     * 清理所有注册的消息观察者
     *
     * 清理流程：
     * 1. 遍历所有已注册的消息 UUID
     * 2. 逐个调用 unregisterMessage() 移除观察者
     * 3. 输出清理日志
     *
     * 注意事项：
     * - 清理后所有已注册的观察者都会被移除
     * - 如果只需要清理部分消息，请使用单个的 unregisterMessage() 方法
     */
    override fun cleanup() {
        messageObserverMap.keys.toList().forEach {
            unregisterMessage(it)
        }
        LogUtil.d(Util.d(""), Util.d(""))
    }


    /**
     * 处理 AI 数据更新
     *
     * 当 AI 数据发生变化时的核心处理逻辑，负责将 AI 数据转换为 IM 消息格式。
     *
     * 处理流程：
     * 1. 从映射表中获取消息观察者信息
     * 2. 验证数据的有效性（wrapper、data）
     * 3. 验证 bizSn 是否匹配（防止数据错配）
     * 4. 转换 AI 数据为 StreamOutputData 格式
     * 5. 更新 IM 消息的附件和扩展信息
     * 6. 将消息写入数据库并通知更新
     *
     * 数据转换：
     * - 通过 convertToStreamOutputData() 将 CommonSseResult 转换为 StreamOutputData
     * - StreamOutputData 包含文本、推理、引用、建议等完整信息
     *
     * 错误处理：
     * - 捕获转换过程中的异常，记录错误日志
     *
     * @param messageUuid 消息 UUID，用于标识要更新的消息
     * @param wrapper AI 数据包装器，包含所有 AI 相关信息
     * @param mainTypingStatus 主消息的 TypingStatus
     */
    @SuppressLint("LongLogTag")
    private fun handleAIDataUpdate(
        messageUuid: String,
        wrapper: SearchAIWrapper?,
        mainTypingStatus: TypingStatus?
    ) {
        val info = messageObserverMap[messageUuid]
        if (info == null) {
            LogUtil.w(Util.d(""), Util.d("") + messageUuid)
            return
        }

        val data = wrapper?.data
        if (data == null) {
            LogUtil.d(Util.d(""), Util.d("") + messageUuid)
            return
        }

        // 验证bizSn是否匹配
        if (info.bizSn != data.bizSn) {
            LogUtil.d(Util.d(""), Util.d("") + messageUuid + Util.d("") + info.bizSn + Util.d("") + data.bizSn + Util.d(""))
            return
        }

        try {
            // 转换 CommonSseResult 为 StreamOutputData
            val streamData = convertToStreamOutputData(data, wrapper.done)

            // 始终更新消息内容和attachment，确保链接信息等数据保持更新
            updateIMMessageAttachmentAndExt(info.imMessage, info.bizSn, streamData, data.restriction)

            // 写入数据库
            notifyMessageUpdated(info.imMessage, mainTypingStatus)

            LogUtil.d(Util.d(""), Util.d("") + messageUuid + Util.d("") + wrapper.done)

        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + messageUuid, e)
        }
    }

    /**
     * 通知IM消息更新
     *
     * 仅当消息校验通过并更新视图数据后才写入数据库：
     * - 数据库中不存在该消息时，保存到本地
     * - 已存在时，更新附件并主动通知消息变化
     *
     * 写入失败会记录错误日志，但不会抛出异常。
     *
     * @param imMessage 要更新的IM消息
     * @param mainTypingStatus 主消息的 TypingStatus
     */
    @SuppressLint("LongLogTag")
    private fun notifyMessageUpdated(imMessage: IMMessage, mainTypingStatus: TypingStatus?) {
        try {
          val msgWithBotViewUpdate = Sdks.serviceIMSdk.getBotP2PManager().checkMsgValidAndUpdateViewBean(imMessage, mainTypingStatus)
            //检查 是否已写入数据库
            val hasMessageInDb = Sdks.serviceIMSdk.msgService().queryAllMessagesByUuidBlock(listOf(imMessage.uuid))

            if (msgWithBotViewUpdate) {
                if (hasMessageInDb.isNullOrEmpty()) {
                    Sdks.serviceIMSdk.msgService().saveMessageToLocal(imMessage, false, System.currentTimeMillis())
                } else {
                    Sdks.serviceIMSdk.msgService().updateAttach(imMessage.uuid, imMessage.sessionId, imMessage.attachment.toJson(false) )
                    Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(0, listOf(imMessage))
                }
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    /**
     * 更新 IM 消息的附件和扩展信息
     *
     * 将转换后的 AI 数据写入到 IM 消息的 attachment 和 ext 字段中。
     *
     * 此方法只更新内存中的消息对象，不直接写入数据库。
     *
     * 更新内容：
     * - attachment: 由 StreamOutputData 转换后的数据解析为 MarkdownTypingAttachment，完全替换原有内容
     * - ext: 包含 bizSn 和 restriction 信息
     *
     * @param imMessage 要更新的 IMMessage 对象
     * @param bizSn 业务序列号，用于关联 AI 请求
     * @param streamOutputData AI 数据的 StreamOutputData 格式
     * @param restriction 限制标识，为空时视为 false
     */
    @SuppressLint("LongLogTag")
    private fun updateIMMessageAttachmentAndExt(
        imMessage: IMMessage,
        bizSn: String,
        streamOutputData: StreamOutputData,
        restriction: Boolean?
    ) {
        try {

            // 转换 StreamOutputData 为 JSON
            val markdownJson = streamOutputData.convert()

            // 创建新的 attachment
            val newAttachment = MarkdownTypingAttachment.parse(markdownJson)
            imMessage.attachment = newAttachment

            // 创建新的 ext
            val newMsgExt = BotP2PMarkdownMsgExt(bizSn, restriction ?: false)
            val extJson = JsonUtil.toJsonString(newMsgExt)
            imMessage.ext = extJson

        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }


    /**
     * 转换 AI 数据为 StreamOutputData 格式
     *
     * 将 CommonSseResult 对象转换为 IM 系统使用的 StreamOutputData 格式。
     * 优先使用完整文本（textAll / reasoningAll），为空时使用增量文本。
     *
     * @param data AI 数据
     * @param done 是否完成
     * @return StreamOutputData 对象
     */
    @SuppressLint("LongLogTag")
    private fun convertToStreamOutputData(data: CommonSseResult, done: Boolean): StreamOutputData {

        val textTmp = if (data.textAll.isNullOrEmpty() ) data.text else data.textAll
        val reasoningTmp = if (data.reasoningAll.isNullOrEmpty()) data.reasoning else data.reasoningAll
        val suggestions = arrayListOf<StreamOutputData.Suggestion>()
        data.suggestions?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    suggestions.add(StreamOutputData.Suggestion(it, false))
                }
            }
        }
        val reference = arrayListOf<StreamOutputData.ReferenceItem>()
        data.reference?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    reference.add(StreamOutputData.ReferenceItem(it.title, it.url))
                }
            }
        }
        return StreamOutputData(
            bizSn = data.bizSn,
            chuckId = data.id,
            reasoning = reasoningTmp ?: "",
            text = textTmp ?: "",
            done = done,
            reference = reference,
            suggestions = suggestions
        )
    }
}
