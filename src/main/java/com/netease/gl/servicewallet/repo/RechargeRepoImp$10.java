/*
 * Observer for an Alipay payment request: on the source's first emission it detaches from source,
 * then posts to liveData a GLResult pairing the proto's result with its order info string.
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
import com.netease.gl.servicewallet.proto.RechargePayOrderByAlipayProto;

public class RechargeRepoImp$10 implements Observer<RechargePayOrderByAlipayProto> {

    final RechargeRepoImp repo;
    /**
     * Source LiveData from protoExecutor.execute, held only so onChanged can unregister.
     */
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$10(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(@Nullable RechargePayOrderByAlipayProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125658, new Class[]{RechargePayOrderByAlipayProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing before posting means any later emission from source is never translated or
        // posted again.
        this.source.removeObserver(this);
        if (proto != null) {
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getOrderInfo()));
        } else {
            // Null proto maps to GLProtoResult.UNKNOWN with null data, keeping one posted value
            // per request.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
