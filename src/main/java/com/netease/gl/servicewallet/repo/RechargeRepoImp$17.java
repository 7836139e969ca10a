/*
 * Completes lockGame: the first GameLockActionProto from source is reduced to its result status,
 * posted to liveData as a GLResult with null data, and the observer unregisters.
 */
package com.netease.gl.servicewallet.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.GameLockActionProto;

public class RechargeRepoImp$17 implements Observer<GameLockActionProto> {

    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$17(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(GameLockActionProto proto) {
        // A hook reporting isSupported skips the whole body, including unregistering.
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125672, new Class[]{GameLockActionProto.class}, Void.TYPE).isSupported) {
            return;
        }
        this.source.removeObserver(this);
        if (proto != null) {
            // The lock action carries no payload here, so success and failure differ only in the
            // posted result status.
            this.liveData.postValue(new GLResult(proto.getResult(), null));
        } else {
            // A null proto maps to UNKNOWN.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
