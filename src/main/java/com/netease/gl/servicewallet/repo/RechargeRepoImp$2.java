/*
 * LiveData counterpart to the balance mapping in RechargeRepoImp: the first QueryBalanceProto from
 * source becomes a GLResult of the proto's result and getQueryBalanceProtoResult, posted to
 * liveData, after which the observer unregisters.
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
import com.netease.gl.servicewallet.proto.QueryBalanceProto;

public class RechargeRepoImp$2 implements Observer<QueryBalanceProto> {

    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$2(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(@Nullable QueryBalanceProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125676, new Class[]{QueryBalanceProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unregistering before posting keeps one request from posting more than once.
        this.source.removeObserver(this);
        if (proto != null) {
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getQueryBalanceProtoResult()));
        } else {
            // A null proto gives UNKNOWN with null data; the Observable path in
            // queryBalanceObservable has no such branch.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
