/*
 * Implements the home-side debate contract by sending an add-onlookers proto request for the given
 * debate id through the proto executor.
 */
package com.netease.gl.servicefeed.feed.debate.repo

import android.content.Context

import com.netease.gl.service.base.db.HomeDatabase
import com.netease.gl.servicefeed.feed.debate.proto.PkAddOnlookersProto
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor

class DebateRepoForHomeImp(
    private val context: Context,
    private val database: HomeDatabase,
    private val protoExecutor: GLProtoExecutor,
    private val executor: GLExecutors
) : DebateRepoForHome {
    /**
     * Callers get nothing back; whatever the returned stream emits goes to the empty observer
     * below.
     */
    override fun addOnlookers(debateId: String) {
        // The response is observed but not handled
        protoExecutor.execute(PkAddOnlookersProto(debateId)).observeForever {
        }
    }
}
