/*
 * Turns a CommonResultProto into a Boolean success flag for RxJava map steps. A missing proto or a
 * missing result counts as failure.
 */
package com.netease.gl.serviceuser.repo;

import com.netease.gl.serviceuser.proto.CommonResultProto;

import io.reactivex.functions.Function;

class BooleanResultMapper implements Function {
    final UInfoRepoImp repo;

    BooleanResultMapper(UInfoRepoImp repo) {
        this.repo=repo;
    }

    public Boolean toBoolean(CommonResultProto proto) {
        if(proto == null || proto.getResult() == null) {
            return false;
        }
        return proto.getResult().isSuccess() ? true : false;
    }

    @Override
    public Object apply(Object o) {
        // This is a raw Function, so an input that is not a CommonResultProto fails here with
        // ClassCastException.
        return toBoolean((CommonResultProto) o);
    }
}
