/*
 * Completes createOrderByQrCode: on the first RechargeCreateOrderByQrCodeProto from source it
 * unregisters and posts a GLResult to liveData whose data is a RechargeCreateOrderResult only when
 * the proto's result is non-null and successful.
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
import com.netease.gl.servicewallet.proto.RechargeCreateOrderByQrCodeProto;

public class RechargeRepoImp$9 implements Observer<RechargeCreateOrderByQrCodeProto> {

    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$9(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(@Nullable RechargeCreateOrderByQrCodeProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125690, new Class[]{RechargeCreateOrderByQrCodeProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removed before posting so the source's later emissions are not translated.
        this.source.removeObserver(this);
        if (proto != null) {
            // Null and failed results share this branch; a null result is posted as GLResult(null,
            // null) rather than UNKNOWN.
            if (proto.getResult() == null || !proto.getResult().isSuccess()) {
                this.liveData.postValue(new GLResult(proto.getResult(), null));
                return;
            } else {
                // On success getBillId, getPrice and getPriceFen fill a new
                // RechargeCreateOrderResult, the same shape the other create-order observers post.
                this.liveData.postValue(new GLResult(proto.getResult(), new RechargeCreateOrderResult(proto.getBillId(), proto.getPrice(), proto.getPriceFen())));
                return;
            }
        }
        // Reached only for a null proto.
        this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
    }
}
