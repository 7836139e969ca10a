/*
 * Serves one batch of pending id requests at a time. Cached items are used first, and the
 * remaining ids plus all force-fetch ids go to the fetcher. Each request's subject then gets the
 * items found for its ids and completes. An empty batch acts as an idle check that stops the query
 * loop after more than 5000 ms without requests, and any throwable errors every subject in the
 * batch.
 */
package com.netease.gl.servicefeed.user.query.query

import android.os.SystemClock
import com.netease.xcrash.Util
import kotlin.Pair
import vb.b_2
import vb.l_2
import io.reactivex.functions.Consumer

class QuerySubscriber<T>(private val query: BaseQuery<T>) :
    Consumer<MutableCollection<Pair<BaseQuery.QueryParam, l_2<List<T>>>>> {
  override fun accept(t: MutableCollection<Pair<BaseQuery.QueryParam, l_2<List<T>>>>?) {
    try {
      val nowTime = SystemClock.elapsedRealtime()
      if (t.isNullOrEmpty()) {
        synchronized(query) {
          val diff = nowTime - query.lastQueryTime.get()
          // A negative diff resets the mark; e.g. last request at 10000 and now 15001 gives 5001,
          // which stops the loop.
          if (diff < 0) {
            query.lastQueryTime.set(nowTime)
          } else if (diff > 5000L) {
            query.log(Util.d("") + diff + Util.d(""))//退出轮询
            query.stopQueryLoop()
          }
        }
        return
      }
      query.lastQueryTime.set(nowTime)
      // Force-fetch requests are kept apart so their ids are fetched even when cached.
      val forceFetchIds = HashSet<String>()
      val splitOutSubjects =
          ArrayList<Pair<MutableSet<String>, b_2<List<T>>>>()
      val ids = HashSet<String>()
      val callBackSubjects =
          ArrayList<Pair<MutableSet<String>, b_2<List<T>>>>()
      t.forEach {
        val queryParam = it.first
        val callBackSubject = it.second
        if (queryParam.forceFetch) {
          forceFetchIds.addAll(queryParam.idSet)
          splitOutSubjects.add(queryParam.idSet to callBackSubject)
        } else {
          callBackSubjects.add(queryParam.idSet to callBackSubject)
        }
        ids.addAll(queryParam.idSet)
      }

      val callBackMap = HashMap<String, T>()

      query.log(Util.d("") + t.size + Util.d("") + ids.size)
      // Cached hits leave the fetch set, e.g. ids {1,2,3} with 1 and 2 cached fetch only {3}.
      query.cache?.get(ids)?.let { cache ->
        ids.removeAll(cache.keys)
        callBackMap.putAll(cache)
      }

      if (!callBackMap.isNullOrEmpty()) {
        query.callResult(callBackMap, callBackSubjects)
      }

      // Added after the cache step so forced ids are refetched regardless of the cache.
      ids.apply { addAll(forceFetchIds) }

      if (ids.isNotEmpty()) {
        val fetchTime = SystemClock.elapsedRealtime()
        // Fetched items overwrite cached entries in callBackMap and are written back to the cache.
        query.fetcher.get(ids, query.strategy)?.let { result ->
          query.cache?.put(result)
          result.forEach { info ->
            query.getId(info)?.let {
              callBackMap[it] = info
            }
          }
        }
        query.log(Util.d("") + ids + Util.d("") + ids.size + Util.d("") + (SystemClock.elapsedRealtime() - fetchTime) + Util.d(""))
      }

      // Every request, forced or not, now gets its items and is completed.
      callBackSubjects.addAll(splitOutSubjects)
      callBackSubjects.forEach { subjectPair ->
        val idSet = subjectPair.first
        val subject = subjectPair.second
        query.log(Util.d("") + idSet.hashCode() + Util.d("") + idSet.size + ")")
        //过滤掉未获取到的人
        val results = ArrayList<T>()

        idSet.forEach { id ->
          callBackMap.get(id)?.let { result ->
            results.add(result)
          }
        }
        subject.onNext(results)
        subject.onComplete()
      }
    } catch (e: Throwable) {
      e.printStackTrace()
      query.log(Util.d("") + e)
      // The error goes to every request in the batch.
      t!!.forEach {
        val queryParam = it.first
        val callBackSubject = it.second
        query.log(Util.d("") + queryParam.idSet.hashCode() + Util.d("") + queryParam.size + ")")
        callBackSubject.onError(e)
      }
    }
  }
}
