/*
 * Completes the multi-account createOrder overload: the first RechargeCreateMultiAccountOrderProto
 * from source is posted to liveData as a GLResult, with a RechargeCreateOrderResult as data when
 * the proto's result reports success, and the observer detaches.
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
import com.netease.gl.servicewallet.model.RechargeCreateOrderResult;
import com.netease.gl.servicewallet.proto.RechargeCreateMultiAccountOrderProto;

public class RechargeRepoImp$7 implements Observer<RechargeCreateMultiAccountOrderProto> {

    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$7(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(@Nullable RechargeCreateMultiAccountOrderProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125686, new Class[]{RechargeCreateMultiAccountOrderProto.class}, Void.TYPE).isSupported) {
            return;
        }
        this.source.removeObserver(this);
        if (proto != null) {
            // Success is read straight from proto.getResult().isSuccess(); a failing status takes
            // the else branch and posts the status with null data.
            if (proto.getResult().isSuccess()) {
                // getBillId, getPrice and getPriceFen are copied in that order into the result
                // object, as in the single-account observer.
                this.liveData.postValue(new GLResult(proto.getResult(), new RechargeCreateOrderResult(proto.getBillId(), proto.getPrice(), proto.getPriceFen())));
                return;
            } else {
                this.liveData.postValue(new GLResult(proto.getResult(), null));
                return;
            }
        }
        // Only a null proto reaches here and is posted as UNKNOWN.
        this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
    }
}
