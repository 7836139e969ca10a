/*
 * Handles the first result of a silence request. It detaches itself from the LiveData, reports
 * success or an error code to the task's callback when one exists, and on success schedules
 * ClearMuteTimeCallable on the database IO scheduler to zero the member's local mute time. The
 * local update is scheduled on success whether or not a callback was given.
 */
package com.netease.gl.service.base.repo.imp;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.serviceim.net.SilenceProto;

public class SilenceResultObserver implements Observer<SilenceProto> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SilenceMemberTask outer;
    final LiveData<SilenceProto> liveData;

    SilenceResultObserver(SilenceMemberTask outer, LiveData<SilenceProto> liveData) {
        this.outer = outer;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(@Nullable SilenceProto silenceProto) {
        if (PatchProxy.proxy(new Object[]{silenceProto}, this, changeQuickRedirect, false, 89680, new Class[]{SilenceProto.class}, void.class).isSupported) {
            return;
        }
        // Removing itself first makes the observer one-shot, so later values on the same LiveData
        // are ignored and the observer is not kept alive by observeForever.
        liveData.removeObserver(this);
        if (outer.callback != null) {
            if (silenceProto != null && silenceProto.getResult() != null && silenceProto.getResult().isSuccess()) {
                // onSuccess is called before the database update is scheduled, so the local mute
                // time may still be nonzero while the callback runs.
                outer.callback.onSuccess(null);

                Rx2Creator.createObservableTask(new ClearMuteTimeCallable(this),
                        outer.repo.executors.databaseIOScheduler());
            } else {
                // The error code is -1 when the proto or its result is null, and otherwise the
                // result's own code. For example, a null silenceProto leads to onFailed(-1).
                outer.callback.onFailed(silenceProto == null ? -1 : silenceProto.getResult() == null ? -1 : silenceProto.getResult().getCode());
            }
        } else if (silenceProto != null && silenceProto.getResult() != null && silenceProto.getResult().isSuccess()) {
            Rx2Creator.createObservableTask(new ClearMuteTimeCallable(this),
                    outer.repo.executors.databaseIOScheduler());
        }
    }
}
