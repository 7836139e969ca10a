/*
 * Completes getGenerateOrderUrl: the first GenerateOrderProto from source becomes a GLResult of
 * the proto's result and its order URL string, posted to liveData, and the observer stops
 * observing.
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
import com.netease.gl.servicewallet.proto.GenerateOrderProto;

public class RechargeRepoImp$5 implements Observer<GenerateOrderProto> {

    final RechargeRepoImp repo;
    final LiveData source;
    /**
     * Returned to the caller by getGenerateOrderUrl before any value is posted.
     */
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$5(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(@Nullable GenerateOrderProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125682, new Class[]{GenerateOrderProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing the observer before posting stops further source emissions from posting again.
        this.source.removeObserver(this);
        if (proto != null) {
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getOrderUrl()));
        } else {
            // A null proto posts UNKNOWN with a null URL.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
