/*
 * Defines string constants for label keys, the active status value, a global mutex group name and
 * internal/external content source types.
 */
package com.netease.gl.servicefeed.feed.statementlabel

/**
 * 声明标签相关常量 key 定义。
 */
object StatementLabelKeys {
    const val AI_GENERATED = "AI_GENERATE"
    const val NO_LABEL = "NO_LABEL"
    const val PUBLISH_TIPS = "PUBLISH_TIPS"
    const val SOURCE_FROM_NETWORK = "SOURCE_FROM_NETWORK"

    /**
     * An alias with the same value as AI_GENERATED.
     */
    const val LEGACY_AI_GENERATE = AI_GENERATED

    const val STATUS_ACTIVE = "active"

    /**
     * 全局互斥组。
     */
    const val MUTEX_GROUP_GLOBAL_EXCLUSIVE = "global_exclusive"

    object ContentSourceType {
        const val INTERNAL = "internal"
        const val EXTERNAL = "external"
    }
}
