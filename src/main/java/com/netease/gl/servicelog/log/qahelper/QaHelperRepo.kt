/*
 * Creates a QaHelperProto from a log string and passes it to the executor; when there is no
 * executor, the result is null and nothing is sent.
 */
package com.netease.gl.servicelog.log.qahelper

import android.content.Context
import io.reactivex.Observable

class QaHelperRepo(val context: Context?, val protoExecutor: QaHelperProtoExecutor?) {

    private fun <T> net(proto: T): Observable<T>? where T : QaHelperProto? {
        return protoExecutor?.rxExecute(proto)
    }

    fun sendLog(log: String?): Observable<QaHelperProto>? {
        return net(QaHelperProto(log))
    }

}
