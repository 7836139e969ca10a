/*
 * Handles the reply to payOrderByWX: when source first emits a RechargePayOrderByWxProto, the
 * observer unregisters and posts a GLResult holding the proto's result and order info to liveData.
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
import com.netease.gl.servicewallet.proto.RechargePayOrderByWxProto;

public class RechargeRepoImp$13 implements Observer<RechargePayOrderByWxProto> {

    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$13(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(@Nullable RechargePayOrderByWxProto proto) {
        // A changeQuickRedirect hook that reports isSupported replaces the whole body, so the
        // observer stays registered in that case.
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125664, new Class[]{RechargePayOrderByWxProto.class}, Void.TYPE).isSupported) {
            return;
        }
        this.source.removeObserver(this);
        if (proto != null) {
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getOrderInfo()));
        } else {
            // Without a proto the posted GLResult is UNKNOWN with null data, so observers of
            // liveData still get an answer.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
