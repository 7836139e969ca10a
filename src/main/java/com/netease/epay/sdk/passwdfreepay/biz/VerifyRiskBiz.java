package com.netease.epay.sdk.passwdfreepay.biz;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.network.NewBaseResponse;

/**
 * Stand-in for the cashier's risk check after opening password-free pay in plug-in mode, part of
 * the billing service that is not rebuilt here: the check always fails, so the opening counts as
 * failed.
 */
public class VerifyRiskBiz {

    public interface Callback {
        void onSuccess();

        void onError(NewBaseResponse response);
    }

    public void execute(FragmentActivity activity, Callback callback) {
        if (callback != null) {
            callback.onError(new NewBaseResponse<>("FC0008", "操作失败，暂不支持：risk"));
        }
    }
}
