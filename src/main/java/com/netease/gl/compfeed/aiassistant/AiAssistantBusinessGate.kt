/*
 * Decides whether the AI assistant is shown. isEnabled delegates to resolveEnabled: non-lite
 * builds pass at once, while lite builds read a server list of channel entries, and each entry's
 * version rule is parsed by parseDisabledVersions and checked by matchesVersionRule. Every outcome
 * goes through logDecision, which shares lastLoggedSignature so that a line is logged only when
 * the result or reason changes. Any exception falls back to a package-name check.
 */
package com.netease.gl.compfeed.aiassistant

import com.google.gson.JsonParser
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.Logger

/**
 * AI 助手业务准入门禁。
 *
 * 非 LITE 包恒展示；LITE 包中，服务端配置为空时全部屏蔽，当前渠道命中配置且版本号匹配时屏蔽，否则展示。
 */
object AiAssistantBusinessGate {

    private const val TAG = "AiAssistantBusinessGate"
    /**
     * Used only in the exception fallback; the normal path asks productHelper instead.
     */
    private const val LITE_PACKAGE_NAME = "com.netease.godlikelite"

    /**
     * Accepts dot-separated digit groups: "1.3.20" and "2" match, while "1.3.20-beta", "1..3" and
     * "v1.3" do not.
     */
    private val VERSION_NAME_PATTERN = Regex("""^\d+(\.\d+)*$""")

    /**
     * Shared by every caller, so repeated identical decisions are logged once; volatile makes the
     * latest value visible across threads.
     */
    @Volatile
    private var lastLoggedSignature: String? = null

    /**
     * 返回当前客户端是否启用 AI 助手。
     *
     * 判定过程抛出异常时按包名兜底：包名取不到或为 LITE 包时屏蔽。
     */
    fun isEnabled(): Boolean {
        return try {
            resolveEnabled()
        } catch (throwable: Throwable) {
            // Unrecoverable JVM errors and thread death are rethrown rather than turned into a
            // decision.
            if (throwable is VirtualMachineError || throwable is ThreadDeath) {
                throw throwable
            }
            Logger.warn(TAG, "isEnabled fallback by package, error=${throwable.message}")
            // A failure to read the package gives null, which counts as lite, so the fallback
            // hides the assistant.
            val packageName = runCatching { AppContextHolder.getContext().packageName }.getOrNull()
            val isLite = packageName == null || packageName == LITE_PACKAGE_NAME
            // logDecision returns its first argument, so this is the result of isEnabled.
            logDecision(!isLite, if (isLite) "exception_lite" else "exception_non_lite")
        }
    }

    /**
     * 读取服务端渠道屏蔽清单，当前渠道命中且版本号匹配时屏蔽。
     *
     * 配置项不存在或为空、渠道或版本号为空时屏蔽。
     */
    private fun resolveEnabled(): Boolean {
        if (!ComponentRegistry.infra().productHelper().isGodLikeLite()) {
            return logDecision(true, "non_lite")
        }
        // 339：渠道屏蔽配置
        val entity = ComponentRegistry.configService().configStore().getConfig(AppContextHolder.getContext(), 339)
        val disabledChannels = entity?.itemList
        // A missing entity, a null list and an empty list all block every lite channel.
        if (disabledChannels.isNullOrEmpty()) {
            return logDecision(false, "block_all")
        }
        val channel = ComponentRegistry.infra().channelGetterHelper().getChannel(AppContextHolder.getContext())
            ?.takeIf { it.isNotBlank() }
            ?: return logDecision(false, "blank_channel")
        val currentVersion = InstallUtil.getVersionName(AppContextHolder.getContext())
            ?.takeIf { it.isNotBlank() }
            ?: return logDecision(false, "blank_version")
        // Both sides are trimmed and an entry with a null value never matches. Example: channel
        // "ch1 ", entry value "ch1", rule ["1.3"] and version "1.3.20" give a hit, so the result
        // is false.
        val channelHit = disabledChannels.any { channel.trim() == it.value?.trim() && matchesVersionRule(it.extString, currentVersion) }
        return logDecision(!channelHit, if (channelHit) "channel_blocked" else "channel_not_blocked")
    }

    /**
     * 匹配版本号规则。
     *
     * 版本号为空或规则不可解析时按“屏蔽全部版本”处理。
     * 按“当前版本及其后续小版本号”匹配。
     */
    private fun matchesVersionRule(versionText: String?, currentVersion: String): Boolean {
        val text = versionText?.trim().orEmpty()
        // A null or whitespace rule blocks every version of that channel.
        if (text.isEmpty()) {
            return true
        }
        val disabledVersions = parseDisabledVersions(text) ?: return true
        // "[]" or "{}" parse to an empty set and also block all versions.
        if (disabledVersions.isEmpty()) {
            return true
        }
        // Matches on segment boundaries: rule "1.3" matches "1.3" and "1.3.20", but not "1.30".
        return disabledVersions.any { disabledVersion ->
            currentVersion == disabledVersion || currentVersion.startsWith("$disabledVersion.")
        }
    }

    /**
     * 记录判定结果，与上次输出相同时不重复输出。
     */
    private fun logDecision(enabled: Boolean, source: String): Boolean {
        val signature = "isEnabled=$enabled, source=$source"
        if (lastLoggedSignature != signature) {
            lastLoggedSignature = signature
            Logger.info(TAG, signature)
        }
        // Returns its input, so callers can return logDecision(...) directly.
        return enabled
    }

    /**
     * 解析版本规则。
     *
     * 支持数组 `["1.3.20"]`、对象 `{"DisableVersions":["1.3.20"]}`、`{"versions":["1.3.20"]}`、
     * `{"version":"1.3.20"}` 与逗号分隔文本。
     * 任意版本号不符合数字点分格式或解析失败时返回 null，由上层按屏蔽处理。
     */
    private fun parseDisabledVersions(raw: String): Set<String>? {
        // Malformed JSON or a wrong node type throws here and becomes null.
        return runCatching {
            // The form is chosen by the first character of the already-trimmed text. Any other
            // text is split on commas, so 1.3, "1.4" gives {"1.3","1.4"}.
            val versions = when {
                raw.startsWith("[") -> JsonParser.parseString(raw).asJsonArray.mapNotNull { element ->
                    if (element.isJsonPrimitive) element.asString?.trim() else null
                }.toSet()
                raw.startsWith("{") -> {
                    val root = JsonParser.parseString(raw).asJsonObject
                    // "DisableVersions" takes priority over "versions".
                    val arrayNode = root.getAsJsonArray("DisableVersions") ?: root.getAsJsonArray("versions")
                    if (arrayNode != null) {
                        arrayNode.mapNotNull { element ->
                            if (element.isJsonPrimitive) element.asString?.trim() else null
                        }.toSet()
                    } else {
                        root.get("version")?.asString?.trim()?.let { setOf(it) } ?: emptySet()
                    }
                }
                else -> raw.split(',').map { it.trim().trim('"') }.filter { it.isNotEmpty() }.toSet()
            }
            // One invalid entry rejects the whole rule: ["1.3","beta"] gives null, which blocks
            // all versions.
            if (versions.any { !VERSION_NAME_PATTERN.matches(it) }) null else versions
        }.getOrNull()
    }
}
