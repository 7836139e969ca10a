/*
 * Gives access to the function service DAO of ChatDatabase through direct insert, query and delete
 * calls that run on the calling thread. Each call catches and prints any exception instead of
 * passing it on. The query methods return null on failure, so a null result can mean either that
 * no row exists or that an error occurred.
 */
package com.netease.gl.service.base.repo.imp

import android.content.Context
import com.netease.gl.service.base.db.ChatDatabase
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.servicenet.executor.GLExecutorsService
import com.netease.gl.servicenet.proto.GLProtoExecutor

internal class FunctionServiceExtRepo(
    private val context: Context, private val executors: GLExecutorsService,
    private val protoExecutors: GLProtoExecutor, private val uid: String,
    private val database: ChatDatabase
) {

    /**
     * 插入新的功能服务
     */
    fun insertFunctionService(entity: FunctionServiceInfoEntity) {
        try {
            database.functionServiceDao().insert(entity)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * 查询一个功能服务
     */
    fun queryFunctionService(serviceId: String): FunctionServiceInfoEntity? {
        return try {
            database.functionServiceDao().query(serviceId)
        }catch (e : Exception){
            e.printStackTrace()
            // Null here means the query failed, and a caller sees the same value when the service
            // is simply absent.
            null
        }
    }

    /**
     * 插入n个功能服务
     */
    fun insertFunctionServices(entities: List<FunctionServiceInfoEntity>?) {
        try {
            // A null or empty list returns early, so the batch insert is never called with nothing
            // to write.
            if (entities.isNullOrEmpty()){
                return
            }
            // After the isNullOrEmpty check, entities is known to be non-null.
            database.functionServiceDao().insert(entities)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    fun deleteFunctionService(serviceId : String){
        try {
            database.functionServiceDao().delete(serviceId)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    fun queryAll() : List<FunctionServiceInfoEntity>? {
        return try {
            database.functionServiceDao().queryAll()
        }catch (e : Exception){
            e.printStackTrace()
            // Null signals a failed query, not an empty table.
            null
        }
    }

}
