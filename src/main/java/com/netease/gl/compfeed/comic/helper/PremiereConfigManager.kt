package com.netease.gl.compfeed.comic.helper

/**
 * 漫剧首映（评价）入口配置：用户身份与对应的入口场景。
 *
 * 评价组件配置（ComicEvaluationConfigReader）只区分普通用户（general_user），身份即为该场景 key；
 * 配置缺失时入口关闭。
 */
object PremiereConfigManager {

    private const val IDENTITY_GENERAL_USER = "general_user"

    @Volatile
    private var identity: String? = null

    /** 取得当前用户身份后回调（同步）。 */
    fun requestIdentity(callback: (String?) -> Unit) {
        identity = IDENTITY_GENERAL_USER
        callback(identity)
    }

    /** 评价组件配置存在时入口可用。 */
    fun isEnabled(): Boolean = ComicEvaluationConfigReader.getRawConfigJson() != null

    /** 入口场景 key（当前身份）。 */
    fun getConfig(): String? = identity ?: IDENTITY_GENERAL_USER
}
