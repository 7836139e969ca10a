package com.netease.gl.serviceuser.query.fetch

import com.netease.gl.serviceuser.query.strategy.QueryPeriod

/**
 * 查询的远程拉取层
 */
interface IFetcher {

    /** 向服务器拉取这些 id 的信息 */
    fun get(uidSet: Set<Any?>?, strategy: QueryPeriod): List<Any?>?

    /** 一条信息的 id */
    fun getId(o: Any?): String?
}
