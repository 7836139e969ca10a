/*
 * Feeds queryGameLockStatus: on the first GameLockQueryProto from source it stops observing and
 * posts a GLResult pairing the proto's result with its query result to liveData.
 */
package com.netease.gl.servicewallet.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.GameLockQueryProto;

public class RechargeRepoImp$16 implements Observer<GameLockQueryProto> {

    /**
     * Owning repository; not read by onChanged.
     */
    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$16(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(GameLockQueryProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125670, new Class[]{GameLockQueryProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing the observer before posting means one emission is used per request, and source
        // no longer references this observer.
        this.source.removeObserver(this);
        if (proto != null) {
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getQueryResult()));
        } else {
            // A null proto posts UNKNOWN with null data.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
