/*
 * Receives role-list results from an RxJava stream and republishes them on a MutableLiveData
 * through postValue, which may be called off the main thread. Each onNext posts its value, onError
 * disposes and posts null, and onComplete only disposes. The typed onNext does the work; the
 * untyped one casts its argument and delegates.
 */
package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class LoginSilenceRoleCache$4 extends DisposableObserver {

    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginSilenceRoleCache cache;
    final MutableLiveData exposed;

    LoginSilenceRoleCache$4(LoginSilenceRoleCache loginSilenceRoleCache, MutableLiveData mutableLiveData) {
        this.cache = loginSilenceRoleCache;
        this.exposed = mutableLiveData;
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dispose();
    }

    @Override
    public void onError(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 123631, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        dispose();
        // Null is the only failure signal observers of exposed get; the Throwable itself is not
        // passed on, so the cause of the error is lost at this point.
        this.exposed.postValue(null);
    }

    public void onNext(GLResult<List<LoginSilenceRoleEntity>> listGLResult) {
        if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 123630, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
            return;
        }
        this.exposed.postValue(listGLResult);
    }

    @Override
    public void onNext(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 123633, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-GLResult item throws ClassCastException here.
        onNext((GLResult) obj);
    }
}
