package com.netease.gl.service.sdk.base.model

/**
 * 包装单个数据的通用实体类
 */
data class Single<T>(val data: T)
