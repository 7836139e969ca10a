/*
 * Processes one batch of pending queries for a BaseQuery. It merges every request's ids, serves
 * what the query's cache holds, and fetches the misses plus any force-fetched ids through the
 * query's fetcher. It then emits each requester's items and completes its emitter. An empty batch
 * instead checks an idle timer in query.lastQueryTime and stops the query loop after more than 5 s
 * with no work, and a thrown error goes to every emitter in the batch.
 */
package com.netease.gl.serviceuser.query.query

import android.os.SystemClock
import io.reactivex.ObservableEmitter
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class QuerySubscriberConsumer<T : Any>(
    private val query: BaseQuery<T>
): Consumer<Collection<Pair<BaseQuery.QueryParam, ObservableEmitter<List<T>>>>> {

    override fun accept(paramList: Collection<Pair<BaseQuery.QueryParam, ObservableEmitter<List<T>>>>?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            // For a null or empty batch, measure idle time since the last batch with work; e.g.
            // last 1000 ms and now 7000 ms gives 6000 > 5000, so the loop stops.
            if (paramList.isNullOrEmpty()) {
                synchronized(query) {
                    val lastQueryTime = currentTime - query.lastQueryTime.get()
                    if (lastQueryTime < 0) {
                        // 时钟回拨、处理
                        query.lastQueryTime.set(currentTime)
                    } else if (lastQueryTime > 5000L) {
                        query.log(Util.d("") + lastQueryTime + Util.d(""))
                        // 5s 无任务
                        query.stopQueryLoop()
                    }
                }
                return
            }

            // Reset the idle timer, so the 5 s shutdown counts from the latest batch with work.
            query.lastQueryTime.set(currentTime)

            val forceFetchSet = HashSet<String>()
            val matchResult = ArrayList<Pair<Set<String>, ObservableEmitter<List<T>>>>()
            val forceFetchResult = ArrayList<Pair<Set<String>, ObservableEmitter<List<T>>>>()

            val idSet = HashSet<String>()

            // 这里把强制查询和非强制查询的 id 整合起来一起查询
            paramList.forEach { pair ->
                val params = pair.first
                val emitter = pair.second

                // Forced ids still join idSet for the cache lookup, but forceFetchSet is added
                // back after cache hits are removed, so they are always fetched.
                if (params.forceFetch) {
                    // 如果是强制查询，直接拿出来，后面强制拉取
                    forceFetchSet.addAll(params.idSet)
                    forceFetchResult.add(params.idSet to emitter)
                } else {
                    matchResult.add(params.idSet to emitter)
                }
                idSet.addAll(params.idSet)
            }

            // 1. 检测本地缓存，如果没有再走远程
            val resultMap = HashMap<String, T>()
            query.log(Util.d("") + paramList.size + Util.d("") + idSet.size)

            // Ids found in the cache are removed so only misses reach the fetcher; with a null
            // cache every id is fetched.
            val cachedResult = query.cache?.get(idSet)
            if (cachedResult != null) {
                resultMap.putAll(cachedResult)
                idSet.removeAll(cachedResult.keys)
            }

            if (resultMap.isNotEmpty()) {
                query.callResult(resultMap, matchResult)
            }

            // 2. 请求服务器远程查询
            idSet.addAll(forceFetchSet)
            if (idSet.isNotEmpty()) {
                val fetchStartTime = SystemClock.elapsedRealtime()
                @Suppress("UNCHECKED_CAST")
                val fetchResult = query.fetcher.get(idSet, query.strategy) as List<T>?
                if (fetchResult != null) {
                    // Fetched items go into the cache and replace cached entries in resultMap by
                    // id; an item whose getId is null is cached but never returned.
                    query.cache?.put(fetchResult)
                    fetchResult.forEach { item ->
                        query.getId(item)?.let { id ->
                            resultMap[id] = item
                        }
                    }
                }
                query.log(
                    Util.d("") + idSet + Util.d("") + idSet.size + Util.d("") +
                        (SystemClock.elapsedRealtime() - fetchStartTime) + Util.d("")
                )
            }

            matchResult.addAll(forceFetchResult)
            matchResult.forEach { pair ->
                val ids = pair.first
                val emitter = pair.second
                query.log(Util.d("") + ids.hashCode() + Util.d("") + ids.size + ")")

                // A requester gets only ids found in the cache or the fetch, in its set's
                // iteration order; missing ids are dropped without error.
                val callbackResult = ArrayList<T>()
                ids.forEach {
                    resultMap[it]?.let { result ->
                        callbackResult.add(result)
                    }
                }

                emitter.onNext(callbackResult)
                emitter.onComplete()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            query.log(Util.d("") + throwable)

            // Every emitter in the batch receives the same throwable.
            paramList!!.forEach { pair ->
                val params = pair.first
                val emitter = pair.second
                query.log(Util.d("") + params.idSet.hashCode() + Util.d("") + params.size + ")")

                emitter.onError(throwable)
            }
        }
    }
}
