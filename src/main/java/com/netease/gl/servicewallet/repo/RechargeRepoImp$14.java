/*
 * Shared by both verifyBindPhone overloads: on source's first VerifyBindPhoneProto it unregisters
 * and posts to liveData a GLResult of the proto's result and its verify-bind-phone result.
 */
package com.netease.gl.servicewallet.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.VerifyBindPhoneProto;

public class RechargeRepoImp$14 implements Observer<VerifyBindPhoneProto> {

    final RechargeRepoImp repo;
    final LiveData source;
    /**
     * Fresh MutableLiveData created per call by the repository and returned to the caller before
     * any value arrives.
     */
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$14(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(VerifyBindPhoneProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125666, new Class[]{VerifyBindPhoneProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unregistering first limits each request to one translated emission.
        this.source.removeObserver(this);
        if (proto != null) {
            this.liveData.postValue(new GLResult(proto.getResult(), proto.getVerifyBindPhoneResult()));
        } else {
            // A null proto is reported as UNKNOWN with null data rather than skipped.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
