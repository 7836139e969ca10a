package com.netease.gl.serviceuser.query.cache

/**
 * 查询的本地缓存层
 */
interface ICache<T> {

    /** 内存和数据库里已有的信息，按 id */
    fun get(idSet: Set<String>): Map<String, T>

    /** 只查内存 */
    fun getFromMemory(idSet: Set<String>): Map<String, T>?

    /** 把拉取到的信息存入缓存 */
    fun put(infoCollection: Collection<T>): Boolean
}
