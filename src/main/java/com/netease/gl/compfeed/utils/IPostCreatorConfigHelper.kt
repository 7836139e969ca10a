package com.netease.gl.compfeed.utils

/** Reads the post creator's extra configs. */
interface IPostCreatorConfigHelper {
    fun getExtConfig(type: String): PostCreatorExtConfig?

    fun getDouYinConfig(): PostCreatorExtConfig?
}
