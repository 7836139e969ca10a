/*
 * Defines the log store and upload contract. sendLogList posts a batch of log bodies and returns
 * an Observable of GLLogProto. The @WorkerThread methods find, count, insert, update and delete
 * stored LogEntityV2 rows away from the main thread. The two setStatus overloads change a row's
 * status either by an id list or from one status value to another. The last four methods move work
 * onto the main thread or onto worker threads.
 */
package com.netease.gl.servicelog.http.repo

import androidx.annotation.WorkerThread

import io.reactivex.Observable

import com.netease.gl.servicelog.http.entity.LogEntityV2
import com.netease.gl.servicelog.http.net.GLLogProto

import callback.ActionCallback

interface ILogHttpRepo {

    /**
     * 发送日志
     */
    fun sendLogList(logs: List<String>): Observable<GLLogProto?>?

    /**
     * 查找
     */
    @WorkerThread
    fun findLogInfo(status: Int, limit: Int): List<LogEntityV2?>?

    /**
     * 日志总数
     */
    @WorkerThread
    fun queryCount(): Int?

    /**
     * 删除
     */
    @WorkerThread
    fun delete(day: Int): Int?

    /**
     * 根据日志id删除日志记录
     */
    @WorkerThread
    fun deleteLogInfo(ids: List<Long?>): Int?

    /**
     * 插入日志
     */
    @WorkerThread
    fun insertLogInfo(body: String, status: Int): Boolean?

    /**
     * 更新
     */
    @WorkerThread
    fun update(vararg logEntityV2s: LogEntityV2?)

    /**
     * 将日志状态修改为新的状态
     */
    @WorkerThread
    fun setStatus(status: Int, ids: List<Long>): Int?

    /**
     * 将日志状态从旧状态修改为新的状态
     */
    @WorkerThread
    fun setStatus(oldStatus: Int, newStatus: Int): Int?


    fun checkMainThreadIfNeed(runnable: Runnable?)

    fun io(callback: ActionCallback<Unit?>)

    fun consumeIo(callback: ActionCallback<Unit?>)

    fun productIo(callback: ActionCallback<Unit?>)
}
