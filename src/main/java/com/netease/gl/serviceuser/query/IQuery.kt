package com.netease.gl.serviceuser.query

import com.netease.gl.service.sdk.base.model.Single
import io.reactivex.Observable

/**
 * 按 id 查询信息：先查本地缓存，缓存里没有（或 [forceFetch] 时）再向服务器拉取；
 * 同一查询周期内的请求合并成一次拉取
 */
interface IQuery<T : Any> {

    fun query(id: String): Observable<Single<T>>

    fun query(id: String, forceFetch: Boolean): Observable<Single<T>>

    fun query(ids: List<String>): Observable<List<T>>

    fun query(ids: List<String>, forceFetch: Boolean): Observable<List<T>>

    fun queryAsMap(ids: List<String>?): Observable<Map<String, T>>

    fun queryAsMap(ids: List<String>?, forceFetch: Boolean): Observable<Map<String, T>>
}
