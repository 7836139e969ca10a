/*
 * Converts the first RechargePayOrderByEpayV2Proto from source into a GLResult whose data is the
 * proto's epay order result, posts it to liveData and stops observing, giving each epay payment
 * call a single answer.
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
import com.netease.gl.servicewallet.proto.RechargePayOrderByEpayV2Proto;

public class RechargeRepoImp$11 implements Observer<RechargePayOrderByEpayV2Proto> {

    final RechargeRepoImp repo;
    final LiveData source;
    /**
     * Caller-facing holder returned by payOrderByEpayV2; postValue hands each value to the main
     * thread instead of setting it inline.
     */
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$11(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(@Nullable RechargePayOrderByEpayV2Proto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125660, new Class[]{RechargePayOrderByEpayV2Proto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unregisters first so only this emission is used.
        this.source.removeObserver(this);
        if (proto != null) {
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getEpayOrderResult()));
        } else {
            // No proto: post UNKNOWN with null data.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
