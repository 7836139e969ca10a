/*
 * Click handler for one row of the blacklist list. A tap asks the row holder's view model to take
 * the row's user off the blacklist by uid and watches the returned LiveData with a follow-up
 * observer. It also logs a tracking event that carries the uid. Nothing beyond click tracking
 * happens when the uid is empty or when the Robust patch proxy reports that it handled the call.
 */
package com.netease.gl.compsetting.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class BlacklistAdapter$BlacklistHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder whose view model does the removal; it is captured at construction along with the
     * row's user.
     */
    final BlacklistAdapter.BlacklistHolder holder;
    final UserInfo info;

    BlacklistAdapter$BlacklistHolder$1(BlacklistAdapter.BlacklistHolder holder, UserInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ViewClickTracker.onViewClicked(view);
        // The empty-uid check guards both the removal request and the tracking event, so neither
        // runs for a user without an id.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70721, new Class[]{View.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(this.info.getUid())) {
            LiveData liveData = this.holder.viewModel.removeFromBlackList(this.info.getUid());
            // The observer gets this listener and the LiveData itself. observeForever has no
            // lifecycle owner, so the observer stays registered until it is explicitly removed.
            liveData.observeForever(new BlacklistAdapter$BlacklistHolder$1$1(this, liveData));
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), this.info.getUid());
        }
    }
}
