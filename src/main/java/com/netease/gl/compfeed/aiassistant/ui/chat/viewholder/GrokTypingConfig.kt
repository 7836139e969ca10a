/*
 * Builds the typing-animation parameters by laying the remote typing config over the defaults, one
 * field at a time. getConfig reads the remote config on every call and passes it through
 * buildConfig. It logs only when the merged result differs from the last one logged. If any step
 * throws, it returns the full defaults.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat.viewholder

import com.netease.gl.glbase.util.log.Logger
import remoteconfig.RemoteConfigManager
import remoteconfig.AiAssistantConfig

/**
 * Grok 吐字参数配置：远程下发的合法参数覆盖默认值，非法或缺失项使用默认值兜底。
 */
internal object GrokTypingConfig {
    private const val TAG = "GrokTypingConfig"

    /**
     * The last config written to the log, compared with != so that equal results are not logged
     * again.
     */
    @Volatile
    private var lastLoggedConfig: GrokTypingConfigs.TypingConfig? = null

    /**
     * 仅当参数解析结果变化时打印 currentConfig。
     */
    private fun logConfigIfChanged(config: GrokTypingConfigs.TypingConfig) {
        if (config != lastLoggedConfig) {
            lastLoggedConfig = config
            Logger.info(TAG, "currentConfig=$config")
        }
    }

    private fun buildConfig(remote: AiAssistantConfig.RemoteTypingConfig?): GrokTypingConfigs.TypingConfig {
        // With no remote typing block at all, the defaults are used unchanged.
        if (remote == null) {
            return GrokTypingConfigs.TypingConfig()
        }
        val fallback = GrokTypingConfigs.TypingConfig()
        // Limits and sizes must be positive, while durations and delays may be zero. For example,
        // a remote charSize of 0 falls back to the default, but a charDuration of 0 is kept.
        return GrokTypingConfigs.TypingConfig(
            adaptiveAnimationEnabled = remote.adaptiveAnimationEnabled ?: fallback.adaptiveAnimationEnabled,
            hmoAdaptiveVisibleCharLimit = remote.hmoAdaptiveVisibleCharLimit
                ?.takeIf { it > 0 }
                ?: fallback.hmoAdaptiveVisibleCharLimit,
            charDuration = remote.charDuration
                ?.takeIf { it >= 0 }
                ?: fallback.charDuration,
            charSize = remote.charSize
                ?.takeIf { it > 0 }
                ?: fallback.charSize,
            baseDelay = remote.baseDelay
                ?.takeIf { it >= 0 }
                ?: fallback.baseDelay,
            viewportDelay = remote.viewportDelay
                ?.takeIf { it >= 0 }
                ?: fallback.viewportDelay,
            staggerThreshold = remote.staggerThreshold
                ?.takeIf { it > 0 }
                ?: fallback.staggerThreshold,
            maxGap = remote.maxGap
                ?.takeIf { it >= 0 }
                ?: fallback.maxGap
        )
    }

    fun getConfig(): GrokTypingConfigs.TypingConfig {
        return try {
            val merged = buildConfig(RemoteConfigManager.getConfig().typingConfig)
            logConfigIfChanged(merged)
            merged
        } catch (e: Throwable) {
            Logger.warn(TAG, "Grok 吐字远程配置合并异常，使用默认值兜底: ${e.message}")
            GrokTypingConfigs.TypingConfig()
        }
    }
}
