/*
 * Watches a Boolean LiveData that says whether the user has agreed to the user agreement for a
 * WelcomeInitActivity. On true it stops observing and continues the activity's start-up. On false
 * or null it shows the agreement dialog and keeps observing, so every update that is not true
 * shows the dialog again.
 */
package com.netease.gl.ui.activity.welcome;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.ui.util.agreement.AgreeUserAgreementUtil;
import com.netease.xcrash.Util;

public class AgreementObserver implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This activity receives both the follow-up start-up call and the dialog.
     */
    final WelcomeInitActivity activity;
    /**
     * This is the LiveData that the observer removes itself from once the user agrees.
     */
    final LiveData agreement;

    AgreementObserver(WelcomeInitActivity activity, LiveData agreement) {
        this.activity = activity;
        this.agreement = agreement;
    }

    @Override
    public void onChanged(Boolean isAgreeUserAgreement) {
        if (PatchProxy.proxy(new Object[]{isAgreeUserAgreement}, this, changeQuickRedirect, false, 133223, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + isAgreeUserAgreement);
        // A null value counts as not agreed, and the null check prevents unboxing from throwing.
        if (isAgreeUserAgreement != null && isAgreeUserAgreement) {//agree
            // The observer is removed before start-up continues, so a later true value cannot run
            // runAfterAgreeUserAgreement a second time.
            agreement.removeObserver(this);
            WelcomeInitActivity.runAfterAgreeUserAgreement(activity);
        } else {
            AgreeUserAgreementUtil.getInstance().showUserAgreementDialog(activity);
        }
    }
}
