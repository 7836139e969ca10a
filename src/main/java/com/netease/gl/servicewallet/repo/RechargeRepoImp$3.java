/*
 * Bridges queryHistory's request LiveData to its result: the first QueryHistoryProto from source
 * is posted to liveData as a GLResult of the proto's result and history result, then the observer
 * detaches.
 */
package com.netease.gl.servicewallet.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.QueryHistoryProto;

public class RechargeRepoImp$3 implements Observer<QueryHistoryProto> {

    final RechargeRepoImp repo;
    /**
     * Source from protoExecutor.execute; held so onChanged can unregister.
     */
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$3(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(QueryHistoryProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125678, new Class[]{QueryHistoryProto.class}, Void.TYPE).isSupported) {
            // A hook reporting isSupported bypasses the body, so nothing is posted and the
            // observer stays registered.
            return;
        }
        this.source.removeObserver(this);
        if (proto != null) {
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getQueryHistoryProtoResult()));
        } else {
            // A null proto posts UNKNOWN with null data.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
