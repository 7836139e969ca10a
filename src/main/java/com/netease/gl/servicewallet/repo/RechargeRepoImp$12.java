/*
 * One-shot bridge for a RechargePayOrderByUnionProto request: the first emission of source becomes
 * a GLResult of the proto's result and order info, posted to liveData, after which the observer is
 * detached.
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
import com.netease.gl.servicewallet.proto.RechargePayOrderByUnionProto;

public class RechargeRepoImp$12 implements Observer<RechargePayOrderByUnionProto> {

    /**
     * Owning repository instance; onChanged never reads it.
     */
    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$12(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(@Nullable RechargePayOrderByUnionProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125662, new Class[]{RechargePayOrderByUnionProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Detaching first keeps later source emissions from posting again and drops source's
        // reference to this observer.
        this.source.removeObserver(this);
        if (proto != null) {
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getOrderInfo()));
        } else {
            // A null proto becomes UNKNOWN with null data.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
