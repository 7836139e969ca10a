/*
 * Observer that holds only a LoginSilenceRoleCache and a source LiveData, with no output LiveData
 * of its own. The untyped onChanged casts each value to GLResult and passes it to the typed
 * onChanged, which is declared native.
 */
package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;

import java.util.List;

public class LoginSilenceRoleCache$3 implements Observer {

    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginSilenceRoleCache cache;
    final LiveData observer;

    LoginSilenceRoleCache$3(LoginSilenceRoleCache loginSilenceRoleCache, LiveData liveData) {
        this.cache = loginSilenceRoleCache;
        this.observer = liveData;
    }

    public native void onChanged(GLResult<List<LoginSilenceRoleEntity>> result);

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 123629, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Non-GLResult values throw ClassCastException at this cast.
        onChanged((GLResult) obj);
    }
}
