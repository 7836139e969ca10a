/*
 * Observer that holds a LoginSilenceRoleCache, a source LiveData, the string val$appKey and a
 * MutableLiveData to publish to. The untyped onChanged lets a patch answer first, then casts the
 * value to GLResult and hands it to the typed onChanged, whose body is native and not written in
 * Java.
 */
package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;

import java.util.List;

public class LoginSilenceRoleCache$2 implements Observer {

    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginSilenceRoleCache cache;
    final LiveData observer;
    final String val$appKey;
    final MutableLiveData exposed;

    LoginSilenceRoleCache$2(LoginSilenceRoleCache loginSilenceRoleCache, LiveData liveData, String appKey, MutableLiveData mutableLiveData) {
        this.cache = loginSilenceRoleCache;
        this.observer = liveData;
        this.val$appKey = appKey;
        this.exposed = mutableLiveData;
    }

    public native void onChanged(GLResult<List<LoginSilenceRoleEntity>> result);

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 123627, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-GLResult value throws ClassCastException here; null is passed on as is.
        onChanged((GLResult) obj);
    }
}
