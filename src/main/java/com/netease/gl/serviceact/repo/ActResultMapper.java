/*
 * RxJava Function that turns an ImmerseResponse into the AutoplayDismissRecord from its getRecord,
 * so a response stream can be mapped down to that record.
 */
package com.netease.gl.serviceact.repo;

import com.netease.gl.serviceact.proto.act.immerse.ImmerseResponse;

import com.netease.gl.serviceact.bean.act.immerse.AutoplayDismissRecord;

import io.reactivex.functions.Function;

class ActResultMapper implements Function<ImmerseResponse, AutoplayDismissRecord> {
    final ActRepoImp this$0;

    ActResultMapper(ActRepoImp repo) {
        this.this$0 = repo;
    }

    @Override
    public AutoplayDismissRecord apply(ImmerseResponse response) {
        return response.getRecord();
    }
}
