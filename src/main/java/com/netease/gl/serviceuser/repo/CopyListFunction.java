/*
 * Returns a new ArrayList holding the same elements as the given list. Only the list is new and
 * the element objects are shared, so adding to or removing from one list leaves the other
 * unchanged.
 */
package com.netease.gl.serviceuser.repo;

import java.util.ArrayList;
import java.util.List;

import lambda.ValueCallback2;

class CopyListFunction implements ValueCallback2 {
    final UInfoRepoImp repo;

    CopyListFunction(UInfoRepoImp repo) {
        this.repo=repo;
    }

    public List copyList(List list) {
        List result = new ArrayList();
        // A null list throws NullPointerException here.
        result.addAll(list);
        return result;
    }

    @Override
    public Object invoke(Object o) {
        return copyList((List) o);
    }
}
