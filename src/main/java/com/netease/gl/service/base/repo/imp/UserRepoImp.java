/*
 * Holds one user's repository dependencies: context, executors, proto executor, uid and database,
 * exposed through the UserRepo getters. The first constructor builds a root instance whose repos
 * is null. The second copies every dependency from an existing instance and adds a UserRepos,
 * which is how subclasses such as DiscussRepoImp share a single set of them.
 */
package com.netease.gl.service.base.repo.imp;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.db.UserDatabase;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.gl.servicenet.proto.GLProtoExecutor;

public class UserRepoImp implements UserRepo {
    public static final String ANONYM = "anonym";
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context context;
    public final GLExecutors executors;
    public final GLProtoExecutor protoExecutor;

    public final String uid;

    public final UserDatabase database;

    public final UserRepos repos;


    public UserRepoImp(Context context, GLExecutors executors,
                       GLProtoExecutor protoExecutor, String uid,
                       UserDatabase database) {
        this.context = context;
        this.executors = executors;
        this.protoExecutor = protoExecutor;
        this.uid = uid;
        this.database = database;
        // A root instance has no UserRepos, so any code that reads repos on it gets null.
        repos = null;
    }

    /**
     * References are copied, not duplicated, so both instances share the same database, executors
     * and proto executor; repoImp must be non-null.
     */
    public UserRepoImp(UserRepoImp repoImp, UserRepos repos) {
        this.context = repoImp.context;
        this.executors = repoImp.executors;
        this.protoExecutor = repoImp.protoExecutor;
        this.uid = repoImp.uid;
        this.database = repoImp.database;
        this.repos = repos;
    }

    @Override
    public UserDatabase getDatabase() {
        return database;
    }

    @Override
    public GLExecutors getExecutors() {
        return executors;
    }

    @Override
    public GLProtoExecutor getProtoExecutor() {
        return protoExecutor;
    }

    /**
     * Declared final so that no subclass can report a uid different from the one copied in at
     * construction.
     */
    @Override
    public final String getUid() {
        return uid;
    }
}
