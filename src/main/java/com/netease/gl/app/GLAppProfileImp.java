/*
 * Abstract application profile that builds and owns the network client, the executors and the data
 * repositories, and exposes them through getters. onCreate hands startup to
 * GLAppProfileCreateProxy and then registers the grey-mode proxy. initRepos must run before the
 * other members give useful results: initAuth calls straight into the repositories, and getUseDB
 * returns null until they exist.
 */
package com.netease.gl.app;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.repo.GLDataRepos;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLAppProfileAction;
import com.netease.gl.service.base.base.GLAppProfileCreateProxy;
import com.netease.gl.service.base.base.GLUserDBCache;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.executor.GLExecutors;

public abstract class GLAppProfileImp extends AppProfile implements GLAppProfileAction, GLAppProfile {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GLClient client;
    private GLExecutors executors;
    private GLDataRepos repos;

    public GLAppProfileImp(String name) {
        super(name);
    }

    public void onCreate(Application application) {
        if (!PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 218, new Class[]{Application.class}, Void.TYPE).isSupported) {
            GLAppProfileCreateProxy.onCreate(application, this);
            // Runs after GLAppProfileCreateProxy.onCreate and registers the grey-mode SDK's proxy
            // under GreyModelProxy.PROXY_KEY.
            registerProxy(GreyModelProxy.PROXY_KEY, Sdks.getServiceGreymodeSdk().getProxy());
        }
    }

    @Override
    public void initRepos(Application application) {
        if (!PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 219, new Class[]{Application.class}, Void.TYPE).isSupported) {
            // The repositories take the executors and the client, so both are built first, and
            // init is called only after construction.
            this.executors = DefaultExecutors.getInstance();
            this.client = new GLClient();
            this.repos = new GLDataRepos(application, this.executors, this.client);
            this.repos.init();
        }
    }

    public void initAuth() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], Void.TYPE).isSupported) {
            // There is no null check, so calling this before initRepos throws a
            // NullPointerException.
            this.repos.initAuth();
        }
    }

    /**
     * Null until initRepos has run; the same holds for getExecutors and getGlobalRepos.
     */
    public final GLClient getClient() {
        return this.client;
    }

    public final GLExecutors getExecutors() {
        return this.executors;
    }

    public final GlobalRepos getGlobalRepos() {
        return this.repos;
    }

    public GLUserDBCache getUseDB(String userKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userKey}, this, changeQuickRedirect, false, 221, new Class[]{String.class}, GLUserDBCache.class);
        if (result.isSupported) {
            return (GLUserDBCache) result.result;
        }
        // Returns null instead of failing when initRepos has not yet run.
        if (this.repos != null) {
            return this.repos.getUserDBCache(userKey);
        }
        return null;
    }
}
