/*
 * Completes offlineRole: on the first KickRolesProto from source it unregisters and posts a
 * GLResult holding only the proto's result status to liveData.
 */
package com.netease.gl.servicewallet.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.KickRolesProto;

public class RechargeRepoImp$18 implements Observer<KickRolesProto> {

    /**
     * Owning repository, not read in onChanged.
     */
    final RechargeRepoImp repo;
    final LiveData source;
    final MutableLiveData liveData;
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargeRepoImp$18(RechargeRepoImp rechargeRepoImp, LiveData source, MutableLiveData liveData) {
        this.repo = rechargeRepoImp;
        this.source = source;
        this.liveData = liveData;
    }

    public void onChanged(KickRolesProto proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 125674, new Class[]{KickRolesProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Detaching first means later emissions from source are ignored.
        this.source.removeObserver(this);
        if (proto != null) {
            // No payload is posted even on success; callers check the result status alone.
            this.liveData.postValue(new GLResult(proto.getResult(), null));
        } else {
            // A null proto posts UNKNOWN with null data.
            this.liveData.postValue(new GLResult(GLProtoResult.UNKNOWN, null));
        }
    }
}
