package com.netease.gl.service.base.repo;

import com.netease.gl.service.base.db.UserDatabase;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.gl.servicenet.proto.GLProtoExecutor;

/**
 * A repository of the signed-in user: its database, its executors and its protocol executor.
 */
public interface UserRepo {

    UserDatabase getDatabase();

    GLExecutors getExecutors();

    GLProtoExecutor getProtoExecutor();

    String getUid();
}
