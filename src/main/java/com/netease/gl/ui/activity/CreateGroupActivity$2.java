/*
 * Handles clicks on the skip button. It sends an analytics event built from the current team's
 * name and ID and the signed-in user's uid and nickname, then calls doneAll on the view model. The
 * activity watches that through getAllDone, and the result is the finish step.
 */
package com.netease.gl.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class CreateGroupActivity$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateGroupActivity activity;

    CreateGroupActivity$2(CreateGroupActivity args) {
        this.activity = args;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 132465, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 132465, new Class[]{View.class}, Void.TYPE);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put(Util.decode(""), activity.mViewModel
                    .getTeamName());
            map.put(Util.decode(""), RepoHelper.getUid());
            map.put(Util.decode(""), RepoHelper.getNick());
            // getTeam() is not null-checked, so this button must only be clickable after setTeam.
            // The interest step that makes it visible is reached from the create-result observer
            // right after setTeam.
            map.put(Util.decode(""), activity.mViewModel.getTeam()
                    .getId());
            Sdks.getServiceLogSdk().eventTracker()
                    .trackEvent(Util.decode(""), map);
            activity.mViewModel.doneAll();
        }
    }
}
