/*
 * Persists the image-session draft (text, trace id and up to four images) as one JSON setting per
 * account. save tags each snapshot with the current uid and queues it on an unlimited channel. One
 * IO coroutine drains the channel in order, rewrites the whole setting, and drops requests whose
 * uid is no longer current. load reads and parses the setting off the main thread, skips
 * malformed, duplicate or file-less images, and returns Idle if the account changed meanwhile.
 */
package com.netease.gl.compfeed.aiassistant.image

import com.netease.gl.compfeed.aiassistant.model.AiImageSource
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 图片会话态草稿持久化（KEY_DRAFT），按 uid 隔离
 *
 * - 每次变更全量重写（[save] → [PersistRequest] → Channel 串行 → repo.saveString）
 * - 冷启动：[load] 恢复，文件缺失的图片项自动丢弃；按 assetKey 去重
 */
internal object AiDraftStore {

    private const val TAG = "AiDraftStore"

    private const val KEY_DRAFT = "ai_assistant_image_draft_v1"

    /**
     * Written into every snapshot; parseSnapshot accepts only this exact value, so raising it
     * makes existing drafts load as empty.
     */
    private const val SCHEMA_VERSION = 1

    /** 写草稿请求：写入时的 uid 与整包快照 */
    private data class PersistRequest(
        val uid: String,
        val snapshot: AiDraftSnapshot
    )

    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 写草稿单消费者，避免并发写入竞态（保证写入顺序 = 生产顺序） */
    private val writeChannel = Channel<PersistRequest>(Channel.UNLIMITED)

    /**
     * Runs once when the object is first used; this loop is the only writer, so writes land in the
     * order save was called.
     */
    init {
        // 单消费者：串行写盘，保证追加/移除/发布不会因并发写入出现时序乱序
        ioScope.launch {
            for (request in writeChannel) {
                // The uid captured in save must still be current, otherwise the snapshot belongs
                // to another account and is skipped.
                val currentUid = RepoHelper.getUid().orEmpty()
                if (currentUid != request.uid) {
                    Logger.i(TAG, "persist draft dropped: account switched before write")
                    continue
                }
                val repo = RepoHelper.getUInfoRepo()
                if (repo == null) {
                    Logger.w(TAG, "persist draft skipped: uInfoRepo unavailable")
                    continue
                }
                try {
                    // Each request replaces the whole stored JSON, so the last queued snapshot
                    // wins.
                    repo.updateSettingSync(KEY_DRAFT, toJson(request.snapshot))
                    Logger.d(
                        TAG,
                        "persist draft: items=${request.snapshot.items.size}, textLen=${request.snapshot.text.length}"
                    )
                } catch (throwable: Throwable) {
                    // Catching keeps the loop alive; a failed write is not retried, and the next
                    // save rewrites everything anyway.
                    Logger.e(
                        TAG,
                        "persist draft failed, items=${request.snapshot.items.size}",
                        throwable
                    )
                }
            }
        }
    }

    /** 冷启动加载；解析失败降级为空快照 + Logger 记录 */
    suspend fun load(): AiImageState = withContext(Dispatchers.IO) {
        // Captured before the read so the later comparison can detect an account switch during it.
        val uid = RepoHelper.getUid().orEmpty()
        val repo = RepoHelper.getUInfoRepo()
        if (repo == null) {
            Logger.d(TAG, "load draft skipped: uInfoRepo unavailable")
            // A read that throws also ends in Loaded(null), through a null raw value, so callers
            // see no draft either way.
            return@withContext AiImageState.Loaded(null)
        }

        val raw = try {
            repo.getSettingSync(KEY_DRAFT)
        } catch (throwable: Throwable) {
            Logger.e(TAG, "read draft failed", throwable)
            null
        }

        val snapshot = parseSnapshot(raw)

        // 读取期间切号 → 草稿丢弃，不跨账号回灌
        val currentUid = RepoHelper.getUid().orEmpty()
        if (currentUid != uid) {
            Logger.d(TAG, "draft restore dropped: account switched during restore")
            // Idle rather than Loaded tells the caller nothing was restored for the current
            // account.
            return@withContext AiImageState.Idle
        }

        AiImageState.Loaded(snapshot)
    }

    /** 同步返回，写入异步落盘 */
    fun save(snapshot: AiDraftSnapshot) {
        // The uid is taken now, not at write time, so the consumer can drop the request if the
        // account changes first.
        val uid = RepoHelper.getUid().orEmpty()
        // With an unlimited buffer trySend never waits for space, so save returns at once.
        writeChannel.trySend(PersistRequest(uid, snapshot))
    }

    private fun parseSnapshot(raw: String?): AiDraftSnapshot? {
        // Null means no stored draft; a wrong schema or bad JSON instead yields an empty
        // AiDraftSnapshot, so the two cases stay distinct.
        if (raw.isNullOrBlank()) return null
        return try {
            val json = JSONObject(raw)
            val schema = json.optInt("schemaVersion", 0)
            if (schema != SCHEMA_VERSION) {
                // 仅支持当前 schema；其它版本丢弃
                Logger.w(TAG, "draft schemaVersion=$schema unsupported, drop snapshot")
                return AiDraftSnapshot()
            }
            val items = parseItems(json.optJSONArray("items"))
            val text = json.optString("text", "")
            val traceId = json.optString("traceId").takeIf { it.isNotBlank() }
            AiDraftSnapshot(items = items, text = text, traceId = traceId)
        } catch (throwable: JSONException) {
            // 解析失败降级空草稿
            Logger.e(TAG, "parse draft failed, degrade to empty", throwable)
            AiDraftSnapshot()
        }
    }

    /**
     * 解析 items；文件不存在的图片项丢弃（避免悬挂路径），按 assetKey 去重，最多 4 项。
     */
    private fun parseItems(array: JSONArray?): List<AiImageDraftItem> {
        if (array == null) return emptyList()
        val seenKey = HashSet<String>()
        val result = ArrayList<AiImageDraftItem>()
        for (i in 0 until array.length()) {
            // Stops after four accepted items; rejected entries do not count toward the limit.
            if (result.size >= 4) {
                break
            }
            // Entries that are not objects or lack localId, assetKey or cachePath are skipped
            // without logging.
            val obj = array.optJSONObject(i) ?: continue
            val localId = obj.optString("localId").takeIf { it.isNotBlank() } ?: continue
            val assetKey = obj.optString("assetKey").takeIf { it.isNotBlank() } ?: continue
            val cachePath = obj.optString("cachePath").takeIf { it.isNotBlank() } ?: continue
            // 去重：同一 assetKey 只看首条
            if (!seenKey.add(assetKey)) continue

            // The assetKey is claimed before these checks, so an entry rejected for size or a
            // missing file still blocks later entries with the same key.
            val width = obj.optInt("width", 0)
            val height = obj.optInt("height", 0)
            if (width <= 0 || height <= 0) continue
            if (!java.io.File(cachePath).exists()) {
                // 文件缺失：图片项不再保活
                Logger.d(TAG, "drop draft image: file missing, path=$cachePath")
                continue
            }

            val uploadUrl = obj.optString("uploadUrl").takeIf { it.isNotBlank() }
            val rawUploadStatus = obj.optString("uploadStatus")
            val rawAuditStatus = obj.optString("auditStatus")
            // Example: no uploadUrl with UPLOADING gives FAILED, no uploadUrl otherwise IDLE; with
            // a URL only FAILED stays FAILED, and anything else, UPLOADING included, gives
            // UPLOADED.
            val uploadStatus = when {
                uploadUrl == null && rawUploadStatus == "UPLOADING" -> AiDraftUploadStatus.FAILED
                uploadUrl == null -> AiDraftUploadStatus.IDLE
                rawUploadStatus == "FAILED" -> AiDraftUploadStatus.FAILED
                else -> AiDraftUploadStatus.UPLOADED
            }
            // Without a URL audit resets to IDLE; a stored AUDITING is restored as FAILED, and
            // unknown values become IDLE.
            val auditStatus = when {
                uploadUrl == null -> AiDraftAuditStatus.IDLE
                rawAuditStatus == "ACCEPTED" -> AiDraftAuditStatus.ACCEPTED
                rawAuditStatus == "AUDITING" -> AiDraftAuditStatus.FAILED
                rawAuditStatus == "FAILED" -> AiDraftAuditStatus.FAILED
                else -> AiDraftAuditStatus.IDLE
            }

            // Restored items are always READY; a missing order defaults to position plus one, an
            // unknown source to ALBUM, a blank mimeType to image/jpeg. After the loop items are
            // sorted by order and renumbered, e.g. orders 3, 1, 7 become 1, 2, 3.
            result.add(
                AiImageDraftItem(
                    localId = localId,
                    assetKey = assetKey,
                    cachePath = cachePath,
                    mimeType = obj.optString("mimeType").ifBlank { "image/jpeg" },
                    width = width,
                    height = height,
                    order = obj.optInt("order", result.size + 1),
                    source = runCatching { AiImageSource.valueOf(obj.optString("source")) }
                        .getOrDefault(AiImageSource.ALBUM),
                    status = AiImageDraftStatus.READY,
                    uploadUrl = uploadUrl,
                    uploadStatus = uploadStatus,
                    auditStatus = auditStatus,
                    remoteError = obj.optString("remoteError").takeIf { it.isNotBlank() }
                )
            )
        }
        // 按 order 排序输出，order 重排为 1..N 连续
        return result.sortedWith(compareBy { it.order }).take(4).mapIndexed { i, item ->
            item.copy(order = i + 1)
        }
    }

    /**
     * Writes every field parseItems reads; updatedAt is written but never read back.
     */
    private fun toJson(snapshot: AiDraftSnapshot): String {
        return JSONObject().apply {
            put("schemaVersion", SCHEMA_VERSION)
            put("text", snapshot.text)
            put("updatedAt", System.currentTimeMillis())
            if (!snapshot.traceId.isNullOrBlank()) {
                put("traceId", snapshot.traceId)
            }
            val itemsArray = JSONArray()
            snapshot.items.forEach { item ->
                itemsArray.put(JSONObject().apply {
                    put("localId", item.localId)
                    put("assetKey", item.assetKey)
                    // A null cachePath is stored as empty, and parseItems drops blank paths, so
                    // such items do not survive a reload.
                    put("cachePath", item.cachePath.orEmpty())
                    put("mimeType", item.mimeType)
                    put("width", item.width)
                    put("height", item.height)
                    put("order", item.order)
                    put("source", item.source.name)
                    // Omitting a blank URL makes load treat the item as never uploaded and reset
                    // both statuses.
                    if (!item.uploadUrl.isNullOrBlank()) put("uploadUrl", item.uploadUrl)
                    put("uploadStatus", item.uploadStatus.name)
                    put("auditStatus", item.auditStatus.name)
                    if (!item.remoteError.isNullOrBlank()) {
                        put("remoteError", item.remoteError)
                    }
                })
            }
            put("items", itemsArray)
        }.toString()
    }
}
