/*
 * Click handler for one row of the shield list. On a tap, if the Robust patch proxy did not take
 * over and the row's user has a non-empty uid, it asks the holder's blacklist view model to delete
 * that user's shield entry. It watches the result with a follow-up observer and logs a tracking
 * event that carries the uid.
 */
package com.netease.gl.compsetting.adapter;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class BlacklistShieldAdapter$ShieldHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BlacklistShieldAdapter.ShieldHolder holder;
    final UserInfo info;

    BlacklistShieldAdapter$ShieldHolder$1(BlacklistShieldAdapter.ShieldHolder shieldHolder, UserInfo userInfo) {
        this.holder = shieldHolder;
        this.info = userInfo;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ViewClickTracker.onViewClicked(view);
        // Both the delete request and the event are skipped when the uid is empty.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70733, new Class[]{View.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(this.info.getUid())) {
            // Only this listener goes to the observer. observeForever ties it to no lifecycle, so
            // it keeps receiving updates until it is removed.
            this.holder.blacklistViewModel.deleteSheildUser(this.info.getUid()).observeForever(new BlacklistShieldAdapter$ShieldHolder$1$1(this));
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), this.info.getUid());
        }
    }
}
