/*
 * Turns the first GetEcardPublicKeyProto emitted by a source LiveData into a GLResult carrying the
 * proto's result and public key, posts it to liveData and unregisters itself, so one request
 * yields one posted value.
 */
package com.netease.gl.servicewallet.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.GetEcardPublicKeyProto;

public class RechargeRepoImp$1 implements Observer<GetEcardPublicKeyProto> {

    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$1(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(@Nullable GetEcardPublicKeyProto proto) {
        // If the changeQuickRedirect hook reports isSupported, it has handled the call and nothing
        // below runs, not even the unregistering.
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125656, new Class[]{GetEcardPublicKeyProto.class}, Void.TYPE).isSupported) {
            return;
        }
        this.source.removeObserver(this);
        if (proto != null) {
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getPublicKey()));
        } else {
            // A null proto still produces a value: UNKNOWN with no data.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
