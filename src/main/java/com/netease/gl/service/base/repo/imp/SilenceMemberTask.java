/*
 * Sends a request to silence one member of a team and sets up handling of the reply. It wraps the
 * uid in a one-element list, sends a SilenceProto through the repo's protoExecutor, and registers
 * a SilenceResultObserver on the LiveData that comes back. That observer, and
 * ClearMuteTimeCallable after it, read this task's fields to report to the callback and to clear
 * the local mute time.
 */
package com.netease.gl.service.base.repo.imp;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.serviceim.net.SilenceProto;

import java.util.ArrayList;
import java.util.List;

public class SilenceMemberTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatExtRepo repo;
    final String uid;
    final String teamId;
    final RequestCallback callback;

    SilenceMemberTask(ChatExtRepo repo, String uid, String teamId, RequestCallback requestCallback) {
        this.repo = repo;
        this.uid = uid;
        this.teamId = teamId;
        this.callback = requestCallback;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89679, new Class[0], void.class).isSupported) {
            return;
        }
        // SilenceProto takes a list of ids, so the single uid is wrapped in a fresh list.
        List<String> ids = new ArrayList<>();

        ids.add(uid);
        LiveData<SilenceProto> liveData = repo.protoExecutor.execute(new SilenceProto(teamId, ids));
        // LiveData.observeForever must be called on the main thread, so run has to execute there.
        // The observer removes itself after the first value it receives.
        liveData.observeForever(new SilenceResultObserver(this, liveData));
    }
}
