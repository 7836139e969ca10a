/*
 * Reads recent contacts for a set of session types from ChatDatabase. It offers an RxJava version
 * that reports through a callback and a blocking version that returns the result. Both versions
 * query sessions by type and then drop game sessions whose uid is empty or contains the marker
 * from Util.d. They then convert the remaining SessionEntity rows into RecentContact objects.
 */
package com.netease.gl.service.base.repo.imp

import android.content.Context
import io.reactivex.Observable
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.db.ChatDatabase
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.servicenet.executor.GLExecutorsService
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.Callable

internal class SessionExtRepo(private val context: Context, private val executors: GLExecutorsService,
                              private val protoExecutors: GLProtoExecutor, private val uid: String,
                              private val database: ChatDatabase) {
    fun queryRecentContactBySessionType(sessionType: List<Int>, callback: RequestCallback<List<RecentContact>>?) {
        // Returns null when the DAO or the filter gives no list, so convertMsgEntity2Msg only ever
        // receives a non-null list here.
        val observable: Observable<List<RecentContact>?> = Rx2Creator.createObservable(object : Callable<List<RecentContact>?> {
            override fun call(): List<RecentContact>? {
                val sessionDao = database.sessionDao()
                val entities = sessionDao.querySessionsByTypes(sessionType)
                return if (entities != null) {
                    val filterEntities = filterException(entities)
                    if (filterEntities != null) {
                        SessionEntity.convertMsgEntity2Msg(filterEntities)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        })
        // The query runs on the database IO scheduler and both outcomes arrive on the Android main
        // thread. A null callback still runs the query but drops its result.
        observable.subscribeOn(executors.databaseIOScheduler()
        ).observeOn(AndroidSchedulers.mainThread()
        ).subscribe({ result: List<RecentContact>? ->
            callback?.onSuccess(result)
        }
        ) {ex : Throwable ->
            callback?.onException(ex)
        }
    }

    /**
     * Blocking variant on the calling thread: any exception is printed and turned into a null
     * result.
     */
    fun queryRecentContactBySessionTypes(sessionTypes: List<Int>): List<RecentContact>? {
        return try {
            val sessionDao = database.sessionDao()
            val entities = sessionDao.querySessionsByTypes(sessionTypes)
            val filterEntities = filterException(entities)
            SessionEntity.convertMsgEntity2Msg(filterEntities)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * 过滤掉 uid 为空或包含特定标记的游戏会话
     */
    private fun filterException(entities: List<SessionEntity>?): List<SessionEntity>? {
        // Sessions of every type other than Game always pass. For example, a Game session with an
        // empty uid is dropped, while a session of any other type with an empty uid is kept. A
        // null input list yields null.
        return entities?.filter {
            it.sessionType != SessionTypeEnum.Game.value ||
                (it.uid.isNotEmpty() && !it.uid.contains(Util.d("")))
        }
    }
}
