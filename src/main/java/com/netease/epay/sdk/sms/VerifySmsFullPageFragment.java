/*
 * Full-screen form of the SMS verification screen, with its own layout and title bar. It only
 * auto-sends a code when the "verifySms" controller is in wallet-balance-pay mode. It also makes
 * dismissAllowingStateLoss do nothing.
 */
package com.netease.epay.sdk.sms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.netease.epay.sdk.base.ui.IFullScreenFragment;
import com.netease.epay.sdk.base.view.TitleBar;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.psw.R;

public class VerifySmsFullPageFragment extends VerifySmsFragment implements IFullScreenFragment {

    @Override
    protected boolean autoSendSms() {
        // Returns false when no controller is registered.
        VerifySmsController vfController = (VerifySmsController) ControllerRouter.getController("verifySms");
        return vfController != null && vfController.isCbgWalletBalancePay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    protected int layoutRes() {
        return R.layout.epaysdk_frag_verify_sms_full_page;
    }

    @Override
    protected TitleBar onInitTitleView(View view) {
        TitleBar titleBar = super.onInitTitleView(view);
        if (titleBar != null) {
            // A non-empty presenter title replaces the "input label" title set by the base method.
            if (!TextUtils.isEmpty(presenter.title())) {
                titleBar.setTitle(presenter.title());
            }
            titleBar.setBackListener(closeClick);
        }
        return titleBar;
    }

    @Override
    protected int titleBarId() {
        return R.id.atb;
    }

    /**
     * Empty on purpose, so the close handler and the presenter's success callback leave this page
     * in place rather than dismissing it.
     */
    @Override
    public void dismissAllowingStateLoss() {

    }

}
