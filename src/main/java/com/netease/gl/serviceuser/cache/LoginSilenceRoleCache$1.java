/*
 * Observer that holds a LoginSilenceRoleCache, a source LiveData and a MutableLiveData to publish
 * to. LiveData calls the untyped onChanged, which casts the value to GLResult and passes it to the
 * typed onChanged, whose body is native and not written in Java.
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

public class LoginSilenceRoleCache$1 implements Observer {

    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginSilenceRoleCache cache;
    final LiveData observer;
    final MutableLiveData exposed;

    LoginSilenceRoleCache$1(LoginSilenceRoleCache loginSilenceRoleCache, LiveData liveData, MutableLiveData mutableLiveData) {
        this.cache = loginSilenceRoleCache;
        this.observer = liveData;
        this.exposed = mutableLiveData;
    }

    public native void onChanged(GLResult<List<LoginSilenceRoleEntity>> result);

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 123625, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A value that is not a GLResult throws ClassCastException here, while null passes the
        // cast unchanged.
        onChanged((GLResult) obj);
    }
}
