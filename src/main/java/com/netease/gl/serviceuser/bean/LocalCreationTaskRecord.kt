/*
 * Describes one locally stored creation task as a Gson-mapped record whose fields are all
 * nullable, so absent JSON keys become null.
 */
package com.netease.gl.serviceuser.bean

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 本地创作任务记录，以 trace_id、task_id 与时间持久化，
 * [LIST_TYPE_TOKEN] 用于 Gson 解析记录列表
 */
data class LocalCreationTaskRecord(
    @SerializedName("trace_id") val traceId: String?,
    @SerializedName("task_id") val taskId: String?,
    @SerializedName("time") val time: Long?,
) {
    companion object {
        /**
         * The anonymous subclass keeps the List element type, which erasure would drop from a
         * plain class literal.
         */
        @JvmField
        val LIST_TYPE_TOKEN: TypeToken<List<LocalCreationTaskRecord>> =
            object : TypeToken<List<LocalCreationTaskRecord>>() {}
    }
}
