/*
 * Answers SendVerificationCode: the first SendVerificationCodeProto from source is turned into a
 * GLResult whose data is the proto's isSuccess flag, posted to liveData, and the observer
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
import com.netease.gl.servicewallet.proto.SendVerificationCodeProto;

public class RechargeRepoImp$15 implements Observer<SendVerificationCodeProto> {

    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$15(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(SendVerificationCodeProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125668, new Class[]{SendVerificationCodeProto.class}, Void.TYPE).isSupported) {
            return;
        }
        this.source.removeObserver(this);
        if (proto != null) {
            // The data is a boxed Boolean taken from isSuccess, separate from the result status;
            // for example isSuccess() returning true posts Boolean.TRUE next to whatever
            // getResult() returns.
            this.liveData.postValue(new GLResult(proto.getResult(), Boolean.valueOf(proto.isSuccess())));
        } else {
            // A null proto gives UNKNOWN and null, not Boolean.FALSE.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
