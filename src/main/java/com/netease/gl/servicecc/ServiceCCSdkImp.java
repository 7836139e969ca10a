/*
 * Implements the ServiceCCSdk accessors by returning shared objects, either singleton INSTANCE
 * fields or getInstance results from the helper, log and upload classes. getCCRepo, newCCRepo,
 * ccLogHelper and ccVideoUploadManager first call PatchProxy and return its result when the call
 * is reported as supported. businessTransfer, ccRouter and ccGameSquareHelper skip that step.
 */
package com.netease.gl.servicecc;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicecc.helper.CCGameSquareHelper;
import com.netease.gl.servicecc.helper.ICCGameSquareHelper;
import com.netease.gl.servicecc.log.CCLiveLogHelperSdkImp;
import com.netease.gl.servicecc.repo.CCRepoHelper;
import com.netease.gl.servicecc.upload.CCVideoUploadManager;
import com.netease.gl.servicecc.upload.CCVideoUploadManagerSdk;

public class ServiceCCSdkImp implements ServiceCCSdk {
    @Override
    public CCRepo getCCRepo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102025, new Class[0], CCRepo.class);
        // The proxy result is cast to CCRepo without a check, so it must hold that type when the
        // call is supported.
        if (proxyResult.isSupported) {
            return (CCRepo) proxyResult.result;
        }
        return CCRepoHelper.getCCRepo();
    }

    @Override
    public ICCBusinessTransfer businessTransfer() {
        return CCBusinessTransfer.INSTANCE;
    }

    @Override
    public CCRepo newCCRepo(Object subRepo, Object serviceRepos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subRepo, serviceRepos}, this, changeQuickRedirect, false, 102024, new Class[]{Object.class, Object.class}, CCRepo.class);
        if (proxyResult.isSupported) {
            return (CCRepo) proxyResult.result;
        }
        // Both arguments are typed Object, so each is checked before being cast for CCRepoHelper.
        // For example, a UserRepoImp passed with any second argument that is not a UserRepos gives
        // null.
        if (subRepo instanceof UserRepoImp && serviceRepos instanceof UserRepos) {
            return CCRepoHelper.newCCRepo((UserRepoImp) subRepo, (UserRepos) serviceRepos);
        } else {
            // Callers must handle null, which also covers a null subRepo, because instanceof is
            // false for null.
            return null;
        }
    }

    @Override
    public ICCRouter ccRouter() {
        return CCRouter.INSTANCE;
    }

    @Override
    public CCLiveLogHelperSdk ccLogHelper() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102027, new Class[0], CCLiveLogHelperSdk.class);
        if (proxyResult.isSupported) {
            return (CCLiveLogHelperSdk) proxyResult.result;
        }
        return CCLiveLogHelperSdkImp.getInstance();
    }

    @Override
    public CCVideoUploadManagerSdk ccVideoUploadManager(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 102026, new Class[]{Context.class}, CCVideoUploadManagerSdk.class);
        if (proxyResult.isSupported) {
            return (CCVideoUploadManagerSdk) proxyResult.result;
        }
        // Passes the given context on to CCVideoUploadManager.getInstance on every call.
        return CCVideoUploadManager.getInstance(context);
    }

    @Override
    public ICCGameSquareHelper ccGameSquareHelper() {
        return CCGameSquareHelper.INSTANCE;
    }

    /**
     * Shared by all instances; PatchProxy reads it in each proxied accessor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
