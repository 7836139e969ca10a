package com.netease.gl.serviceuser.query.query

import android.os.SystemClock
import android.util.Log
import com.netease.gl.service.sdk.base.model.Single
import com.netease.gl.serviceuser.query.IQuery
import com.netease.gl.serviceuser.query.cache.ICache
import com.netease.gl.serviceuser.query.fetch.IFetcher
import com.netease.gl.serviceuser.query.strategy.QueryPeriod
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * 合并查询：请求先排队，每个查询周期（[strategy]）取出排队的请求交给 [QuerySubscriberConsumer]，
 * 一次查缓存、一次拉取，再分别回调；周期为 0 时请求立即执行。空闲 5 秒后停止轮询，有新请求时再开始。
 */
abstract class BaseQuery<T : Any>(
    val cache: ICache<T>?,
    val fetcher: IFetcher,
    val strategy: QueryPeriod
) : IQuery<T> {

    /** 一次查询的参数：要查的 id，是否跳过缓存 */
    class QueryParam(val idSet: Set<String>, val forceFetch: Boolean) {
        val size: Int
            get() = idSet.size
    }

    val lastQueryTime = AtomicLong(SystemClock.elapsedRealtime())

    private val pending = ArrayList<Pair<QueryParam, ObservableEmitter<List<T>>>>()
    private val consumer = QuerySubscriberConsumer(this)
    private var loop: Disposable? = null

    abstract fun getId(t: T): String?

    abstract fun isMatch(type: String, strategy: QueryPeriod): Boolean

    override fun query(id: String): Observable<Single<T>> = query(id, false)

    override fun query(id: String, forceFetch: Boolean): Observable<Single<T>> =
        request(setOf(id), forceFetch).map { list ->
            val info = list.firstOrNull() ?: throw NoSuchElementException(id)
            Single(info)
        }

    override fun query(ids: List<String>): Observable<List<T>> = query(ids, false)

    override fun query(ids: List<String>, forceFetch: Boolean): Observable<List<T>> =
        request(LinkedHashSet(ids), forceFetch)

    override fun queryAsMap(ids: List<String>?): Observable<Map<String, T>> = queryAsMap(ids, false)

    override fun queryAsMap(ids: List<String>?, forceFetch: Boolean): Observable<Map<String, T>> =
        request(LinkedHashSet(ids.orEmpty()), forceFetch).map { list ->
            val map = LinkedHashMap<String, T>()
            list.forEach { item -> getId(item)?.let { map[it] = item } }
            map
        }

    private fun request(idSet: Set<String>, forceFetch: Boolean): Observable<List<T>> {
        if (idSet.isEmpty()) {
            return Observable.just(emptyList())
        }
        return Observable.create<List<T>> { emitter ->
            val pair = QueryParam(idSet, forceFetch) to emitter
            if (strategy.timeMs <= 0) {
                consumer.accept(listOf(pair))
            } else {
                synchronized(this) {
                    pending.add(pair)
                    startQueryLoop()
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    /** 每个周期取出排队的请求，交给 [consumer] 处理（没有请求时也调用，由它判断是否空闲过久） */
    private fun startQueryLoop() {
        if (loop?.isDisposed == false) {
            return
        }
        lastQueryTime.set(SystemClock.elapsedRealtime())
        loop = Observable.interval(strategy.timeMs, strategy.timeMs, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribe {
                val batch = synchronized(this) {
                    val list = ArrayList(pending)
                    pending.clear()
                    list
                }
                consumer.accept(batch)
            }
    }

    fun stopQueryLoop() {
        synchronized(this) {
            if (pending.isEmpty()) {
                loop?.dispose()
                loop = null
            }
        }
    }

    /**
     * 缓存已经能满足的请求直接回调，并从 [matchResult] 中移除
     */
    fun callResult(resultMap: Map<String, T>, matchResult: MutableList<Pair<Set<String>, ObservableEmitter<List<T>>>>) {
        val iterator = matchResult.iterator()
        while (iterator.hasNext()) {
            val (ids, emitter) = iterator.next()
            if (resultMap.keys.containsAll(ids)) {
                emitter.onNext(ids.mapNotNull { resultMap[it] })
                emitter.onComplete()
                iterator.remove()
            }
        }
    }

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    companion object {
        private const val TAG = "BaseQuery"
    }
}
