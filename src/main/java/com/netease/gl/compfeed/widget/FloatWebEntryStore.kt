/*
 * Keeps each account's floating card state (entries, positions, anchor side, flags) as an
 * in-memory snapshot and stores it as JSON in a key-value store under a per-account key. Disk work
 * goes through one unbounded channel drained by a single IO coroutine, so reads and writes run one
 * at a time in the order they were sent. load must finish successfully for the current account
 * before any write is accepted. After that, writeState replaces the snapshot at once and queues
 * the disk write, so the getters never wait on the disk.
 */
package com.netease.gl.compfeed.widget

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.log.FloatLog
import com.netease.gl.compfeed.utils.FloatCardEntry
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

/**
 * H5 悬浮卡片的持久化与内存快照管理。
 */
object FloatWebEntryStore {

    // region 内部类型与常量

    private sealed class Operation {
        data class Delete(val key: String) : Operation()
        /**
         * The consumer always completes result, with success false when the store throws, so a
         * suspended load never hangs.
         */
        data class Read(val key: String, val result: CompletableDeferred<ReadResult>) : Operation()
        data class Write(val key: String, val state: FloatWebPersistedState, val logPersist: Boolean) : Operation()
    }

    /**
     * success is false only when the store itself threw; a missing, empty or unparsable record
     * still gives success true with a default state.
     */
    private data class ReadResult(val state: FloatWebPersistedState, val success: Boolean)

    // endregion

    // region 常量与配置

    private const val TAG = "FloatWebEntryStore"
    /**
     * The key is this prefix plus the uid, so uid "123" is stored under web_float_state_123.
     */
    private const val KEY_PREFIX = "web_float_state_"

    @Volatile
    private var isLoaded = false

    @Volatile
    private var loadedUid: String? = null

    private val gson = Gson()

    /**
     * 统一事务处理通道，三类操作: Write(写入), Read(读取), Delete(删除)
     * 将键值存储任务变为单线程串行队列，防止并发竞争
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Because the channel is unlimited, trySend does not fail for lack of space; it fails only
     * once the channel is closed.
     */
    private val operations = Channel<Operation>(Channel.UNLIMITED)

    @Volatile
    private var cachedState = FloatWebPersistedState()

    @Volatile
    private var isDiskReadOk = true

    init {
        // The loop catches RuntimeException for each operation, so one failing operation does not
        // stop later ones.
        ioScope.launch {
            for (op in operations) {
                try {
                    // The store is fetched again for every operation instead of once at startup.
                    val kv = ComponentRegistry.getInstance().getDataStore()
                    when (op) {
                        is Operation.Write -> {
                            kv.putString(op.key, gson.toJson(op.state))
                            if (op.logPersist) {
                                op.state.entries.forEach { FloatLog.logPersisted(it.id) }
                            }
                        }
                        is Operation.Delete -> {
                            kv.remove(op.key)
                        }
                        is Operation.Read -> {
                            val json = kv.getString(op.key, null)
                            // No record, for example a new account, gives a default empty state.
                            val state = if (json.isNullOrEmpty()) FloatWebPersistedState() else {
                                try {
                                    // fromJson can return null for some inputs, so null also falls
                                    // back to the default state.
                                    gson.fromJson(json, FloatWebPersistedState::class.java) ?: FloatWebPersistedState()
                                } catch (e: JsonSyntaxException) {
                                    // A corrupt record counts as a successful read, which lets
                                    // later writes overwrite it.
                                    Logger.error(TAG, "load: JSON 无法解析，丢弃损坏记录", e)
                                    FloatWebPersistedState()
                                }
                            }
                            op.result.complete(ReadResult(state, true))
                        }
                    }
                } catch (e: RuntimeException) {
                    Logger.error(TAG, "存储操作失败: ${op.javaClass.simpleName}", e)
                    if (op is Operation.Read) {
                        op.result.complete(ReadResult(FloatWebPersistedState(), false))
                    }
                }
            }
        }
    }

    // endregion

    // region 对外 API

    /** 读取吸附侧是否靠右 */
    fun getSideIsRight(): Boolean? = cachedState.anchorSideIsRight

    /** 读取吸附位置的中心 Y */
    fun getCenterY(): Int? = cachedState.anchorCenterY

    /** 读取各条目位置的副本 */
    fun getPositions(): Map<String, IntArray> = cachedState.positions.mapValues { entry -> entry.value.copyOf() }

    /**
     * 读取指定账号的持久化状态并恢复到内存，返回恢复的条目；
     * 账号已切换或读盘失败时返回空列表。
     * @param uid 要读取的账号
     */
    suspend fun load(uid: String): List<FloatCardEntry> {
        val result = CompletableDeferred<ReadResult>()
        operations.send(Operation.Read(KEY_PREFIX + uid, result))
        val read = result.await()
        // The result is applied on Main. If the account changed during the read, the result is
        // dropped and the snapshot is left untouched.
        return withContext(Dispatchers.Main) {
            if (currentUid() != uid) return@withContext emptyList()
            isDiskReadOk = read.success
            // A failed read clears isLoaded, so writeState refuses to overwrite the disk with the
            // empty snapshot.
            if (!read.success) {
                isLoaded = false
                return@withContext emptyList()
            }
            // Entries and position arrays are copied, so the snapshot does not share arrays with
            // the parsed result.
            val safeEntries = read.state.entries.map { it.copy() }
            val safePositions = read.state.positions.mapValues { it.value.copyOf() }
            val safeState = read.state.copy(entries = safeEntries, positions = safePositions)
            loadedUid = uid
            cachedState = safeState
            isLoaded = true
            safeState.entries
        }
    }

    /** 获取当前账号标识，账号SDK未就绪或无账号时返回 null */
    fun currentUid(): String? {
        return try {
            // An empty uid maps to "anonym", the same key that load() uses.
            RepoHelper.getAuthRepo()?.getUid()?.let { if (it.isEmpty()) "anonym" else it }
        } catch (e: RuntimeException) {
            Logger.warn(TAG, "currentUid: 账号SDK尚未就绪")
            null
        }
    }

    /** 检查指定账号的数据是否已完成加载、读盘成功且仍为当前账号 */
    fun isLoadedFor(uid: String): Boolean = isLoaded && isDiskReadOk && loadedUid == uid && currentUid() == uid

    suspend fun load(): List<FloatCardEntry> {
        // The uid is resolved on IO, and null or empty becomes "anonym".
        val uid = withContext(Dispatchers.IO) {
            val uid = RepoHelper.getUid() ?: ""
            if (uid.isEmpty()) "anonym" else uid
        }
        return load(uid)
    }

    /** 超额文案是否已提示，防止重复弹窗干扰用户 */
    fun isStateSynced(): Boolean = cachedState.overLimitTipShown

    fun markStateSynced() {
        if (!cachedState.overLimitTipShown) {
            // Once the flag is true this is a no-op. If writeState rejects the write because
            // loading has not succeeded, the flag stays false.
            writeState(cachedState.copy(overLimitTipShown = true))
        }
    }

    /** 持久化条目与位置，持久化通道串行保序 */
    fun saveEntries(entries: List<FloatCardEntry>, positions: Map<String, IntArray>) {
        // logPersist makes the consumer log each entry id after the put.
        writeState(cachedState.copy(entries = entries, positions = positions), true)
    }

    fun saveSide(sideIsRight: Boolean, centerY: Int) {
        writeState(cachedState.copy(anchorSideIsRight = sideIsRight, anchorCenterY = centerY))
    }

    fun setEnabled(enabled: Boolean) {
        // Skipping an unchanged value avoids a needless disk write.
        if (cachedState.userEnabled == enabled) return
        writeState(cachedState.copy(userEnabled = enabled))
    }

    /**
     * 将状态变更操作转入单线程持久化通道的公共出口
     */
    private fun writeState(state: FloatWebPersistedState, logPersist: Boolean = false) {
        val uid = currentUid()
        // This blocks writes until a successful load for this same uid, and drops them after an
        // account switch.
        if (uid == null || !isLoadedFor(uid)) {
            Logger.warn(TAG, "write: 当前账号尚未成功读盘，不以空状态覆盖磁盘")
            return
        }
        
        // 深拷贝数据，避免与异步协程共享可变集合
        val copiedState = state.copy(
            entries = state.entries.map { it.copy() },
            positions = state.positions.mapValues { it.value.copyOf() }
        )
        
        // The snapshot is updated before the write is queued, so the getters show the new values
        // even if the disk write later fails.
        cachedState = copiedState
        
        if (operations.trySend(Operation.Write(KEY_PREFIX + uid, copiedState, logPersist)).isFailure) {
             Logger.warn(TAG, "write: 持久化队列不可用")
        }
    }

    // endregion

}
