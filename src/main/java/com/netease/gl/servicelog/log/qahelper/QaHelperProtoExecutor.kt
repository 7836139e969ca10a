/*
 * Turns one QaHelperProto send into an Observable by handing a Callable to Rx2Creator; it runs the
 * proto on the shared client and then yields that same proto.
 */
package com.netease.gl.servicelog.log.qahelper

import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.servicelog.http.net.GLLogClient
import io.reactivex.Observable
import java.util.concurrent.Callable

class QaHelperProtoExecutor(private val client: GLLogClient) {
    fun <T : QaHelperProto?> rxExecute(proto: T): Observable<T> {
        return Rx2Creator.createObservable(Callable {
            // A null proto is not executed.
            proto?.execute(client)
            proto
        })
    }

}
