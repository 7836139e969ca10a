/*
 * Completes getSpecPointGameList: on the first GetSpecPointGameListProto from source it
 * unregisters and posts a GLResult whose data is the proto's item list to liveData.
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
import com.netease.gl.servicewallet.proto.GetSpecPointGameListProto;

public class RechargeRepoImp$4 implements Observer<GetSpecPointGameListProto> {

    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$4(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(@Nullable GetSpecPointGameListProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125680, new Class[]{GetSpecPointGameListProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Detaching first ensures only this emission is posted.
        this.source.removeObserver(this);
        if (proto != null) {
            // The item list from getItemList is passed through without copying or filtering in
            // this method.
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getItemList()));
        } else {
            // A null proto posts UNKNOWN with null data so the caller still gets a value.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
