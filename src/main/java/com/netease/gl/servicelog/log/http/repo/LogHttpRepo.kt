/*
 * Implements ILogHttpRepo as a thin layer over the logInfoHttpDao of a LogDatabase holding HTTP
 * log entries. It also offers helpers that run work on background executors or the main thread,
 * and a call that sends a batch of log strings over the network. When the database or its DAO is
 * absent, the DAO methods return null, false or nothing, and several of them catch exceptions and
 * print them instead of throwing. Entries carry a status that callers move with setStatus, select
 * by with findLogInfo, and remove by id or by age. Every method first asks PatchProxy whether a
 * patch handles the call, and if so returns that result instead of running its own body.
 */
package com.netease.gl.servicelog.log.http.repo

import android.content.Context
import android.os.Handler
import android.os.Looper
import callback.ActionCallback
import androidx.annotation.WorkerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicelog.http.entity.LogEntityV2
import com.netease.gl.servicelog.http.net.GLLogProto
import com.netease.gl.servicelog.http.net.GLLogProtoExecutor
import com.netease.gl.servicelog.http.repo.ILogHttpRepo
import com.netease.gl.servicelog.log.db.LogDatabase
import com.netease.gl.servicenet.executor.MinorExecutors
import io.reactivex.Observable
import java.util.concurrent.ExecutorService

class LogHttpRepo(val context: Context?, val database: LogDatabase?, val protoExecutor: GLLogProtoExecutor?) : ILogHttpRepo {
    /**
     * Bound to the main looper so checkMainThreadIfNeed can hand work to the UI thread from any
     * thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val diskIO: ExecutorService = MinorExecutors.getIo()

    private val producerIo: ExecutorService = MinorExecutors.getIo()
    private val consumerIo: ExecutorService = MinorExecutors.getIo()

    /**
     * Deletes entries older than day days, with the cutoff computed in Long. For day = 30 the
     * offset is 2,592,000,000 ms, which would overflow an Int multiplication. Returns the DAO's
     * count, or null without a database or DAO.
     */
    @WorkerThread
    override fun delete(day: Int): Int? {
        val result = PatchProxy.proxy(arrayOf<Any>(day), this, changeQuickRedirect, false, 115420, arrayOf<Class<*>>(java.lang.Integer.TYPE), Int::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Int?
        }
        database?.logInfoHttpDao()?.run {
            // Entries older than the given number of days
            val pastTime = System.currentTimeMillis() - day.toLong() * 24 * 60 * 60 * 1000
            return deletePast(pastTime)
        }
        return null
    }

    /**
     * Returns the DAO's count of deleted rows, or null when there is no database or DAO.
     */
    @WorkerThread
    override fun deleteLogInfo(ids: List<Long?>): Int? {
        val result = PatchProxy.proxy(arrayOf<Any?>(ids), this, changeQuickRedirect, false, 115419, arrayOf<Class<*>>(MutableList::class.java), Int::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Int?
        }
        database?.logInfoHttpDao()?.run {
            return deleteByIds(ids)
        }
        return null
    }

    /**
     * A negative limit means no limit, so loadAll(status) is used instead of the limited query. An
     * exception is printed and yields null, the same as a missing DAO.
     */
    @WorkerThread
    override fun findLogInfo(status: Int, limit: Int): MutableList<LogEntityV2>? {
        val result = PatchProxy.proxy(arrayOf<Any>(status, limit), this, changeQuickRedirect, false, 115417, arrayOf<Class<*>>(java.lang.Integer.TYPE, java.lang.Integer.TYPE), MutableList::class.java)
        if (result.isSupported) {
            return result.result as MutableList<LogEntityV2>?
        }
        try {
            if (limit >= 0) {
                database?.logInfoHttpDao()?.run {
                    return loadAll(status, limit)
                }
            } else {
                database?.logInfoHttpDao()?.run {
                    return loadAll(status)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns true only when the DAO's insert gives a non-zero id. A missing DAO maps to 0L and so
     * to false, and any exception also ends in false.
     */
    @WorkerThread
    override fun insertLogInfo(body: String, status: Int): Boolean? {
        val result = PatchProxy.proxy(arrayOf<Any?>(body, status), this, changeQuickRedirect, false, 115418, arrayOf<Class<*>>(String::class.java, java.lang.Integer.TYPE), java.lang.Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        try {
            return LogEntityV2(body, status).let {
                return@let (database?.logInfoHttpDao()?.insert(it) ?: 0L) != 0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Passes the DAO's count through, or returns null when no database or DAO is available.
     */
    @WorkerThread
    override fun queryCount(): Int? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115424, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Int?
        }
        database?.logInfoHttpDao()?.queryCount()?.apply {
            return this
        }
        return null
    }

    /**
     * Bulk transition: every row currently in oldStatus is moved to newStatus. Returns the DAO's
     * result, or null without a DAO.
     */
    @WorkerThread
    override fun setStatus(oldStatus: Int, newStatus: Int): Int? {
        val result = PatchProxy.proxy(arrayOf<Any>(oldStatus, newStatus), this, changeQuickRedirect, false, 115422, arrayOf<Class<*>>(java.lang.Integer.TYPE, java.lang.Integer.TYPE), Int::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Int?
        }
        database?.logInfoHttpDao()?.setStatus(oldStatus, newStatus)?.apply {
            return this
        }
        return null
    }

    /**
     * Unlike the other overload, this changes status only on the rows whose ids are listed.
     */
    @WorkerThread
    override fun setStatus(status: Int, ids: List<Long>): Int? {
        val result = PatchProxy.proxy(arrayOf<Any?>(status, ids), this, changeQuickRedirect, false, 115421, arrayOf<Class<*>>(java.lang.Integer.TYPE, MutableList::class.java), Int::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Int?
        }
        database?.logInfoHttpDao()?.setStatus(status, ids)?.apply {
            return this
        }
        return null
    }

    /**
     * Forwards all given entities in one DAO call. Failures are printed and swallowed, so callers
     * get no signal that the update did not happen.
     */
    @WorkerThread
    override fun update(vararg logEntityV2s: LogEntityV2?) {
        if (PatchProxy.proxy(arrayOf<Any>(logEntityV2s), this, changeQuickRedirect, false, 115423, arrayOf<Class<*>>(Array<LogEntityV2>::class.java), Void.TYPE).isSupported) {
            return
        }
        try {
            database?.run {
                this.logInfoHttpDao()?.run {
                    this.update(*logEntityV2s)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queues action on consumerIo and returns at once. Exceptions from action are printed inside
     * the task rather than propagating to the executor thread.
     */
    override fun consumeIo(action: ActionCallback<Unit?>) {
        if (PatchProxy.proxy(arrayOf<Any>(action), this, changeQuickRedirect, false, 115413, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        consumerIo.execute(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 115425, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                try {
                    action.invoke()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        })
    }

    /**
     * Same wrapper as consumeIo, but submitted to diskIO.
     */
    override fun io(action: ActionCallback<Unit?>) {
        if (PatchProxy.proxy(arrayOf<Any>(action), this, changeQuickRedirect, false, 115411, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        diskIO.execute(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 115426, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                try {
                    action.invoke()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        })
    }

    /**
     * Same wrapper as consumeIo, but submitted to producerIo.
     */
    override fun productIo(action: ActionCallback<Unit?>) {
        if (PatchProxy.proxy(arrayOf<Any>(action), this, changeQuickRedirect, false, 115412, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        producerIo.execute(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 115427, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                try {
                    action.invoke()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        })
    }

    /**
     * A null runnable is ignored. On the main thread the runnable runs synchronously before this
     * returns. Otherwise it is posted to mainHandler and runs later, so callers cannot assume it
     * has finished.
     */
    override fun checkMainThreadIfNeed(runnable: Runnable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(runnable), this, changeQuickRedirect, false, 115415, arrayOf<Class<*>>(Runnable::class.java), Void.TYPE).isSupported) {
            return
        }
        if (runnable == null) return
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * Returns null when no protoExecutor was supplied. Otherwise it returns the Observable from
     * rxExecute for this proto.
     */
    private fun <T : GLLogProto> net(proto: T): Observable<T>? {
        val result = PatchProxy.proxy(arrayOf<Any>(proto), this, changeQuickRedirect, false, 115414, arrayOf<Class<*>>(GLLogProto::class.java), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<T>?
        }
        return protoExecutor?.rxExecute(proto)
    }

    /**
     * Wraps the whole list in one GLLogProto and executes it through net. The cast only widens the
     * element type to the interface's nullable form.
     */
    override fun sendLogList(list: List<String>): Observable<GLLogProto?>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 115416, arrayOf<Class<*>>(MutableList::class.java), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<GLLogProto?>?
        }
        return net(GLLogProto(list)) as Observable<GLLogProto?>?
    }

    companion object {
        // Hot-fix redirect consulted by PatchProxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
