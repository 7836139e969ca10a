/*
 * Contract for a stored list of recent uids; the implementation must have finished init before the
 * list is read or added to.
 */
package com.netease.gl.serviceuser.repo;

import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

public interface LatestUidRepo extends RequestExecutor {

    /**
     * 获取最近访问
     */
    List getLatestUids();

    /**
     * 添加最近访问
     */
    void addLatestUid(String uid);

    void init();
}
