/*
 * Face-recognition payment screen; it inflates the e-bank layout and sets the inherited method
 * field to 8. Unlike the other pay fragments, pay() skips the inherited pay steps and hands off to
 * the hosting PayingActivity's face-pay flow. initView also refreshes the fingerprint pay view.
 * refreshPayBtn sets the button text and the protocol note by whether the pay controller's
 * open-password-free button is selected.
 */
package com.netease.epay.sdk.pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.epay.sdk.base.ui.IPayDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base_pay.model.PayTableShowConfig;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.R;

public class PayFaceFragment extends PayFragment implements IPayDialogFragment {

    public static PayFaceFragment getInstance(){
        return new PayFaceFragment();
    }

    @Override
    public void initView(View root, PayTableShowConfig showConfig) {
        super.initView(root, showConfig);
        // Runs after the inherited setup so the fingerprint view is set up against the finished
        // root view.
        refreshFingerprintPayView(root);
    }

    @Override
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epaysdk_frag_ebank, null);
        method = 8;
        initView(view);
        return new MockDialogFragmentLayout(getActivity(),view);
    }

    @Override
    void pay() {
        // super.pay() is not called; when the host is not a PayingActivity, pressing pay does
        // nothing.
        if (getActivity() instanceof PayingActivity) {
            ((PayingActivity) getActivity()).gotoFacePay();
        }
    }

    @Override
    protected void refreshPayBtn(View root) {
        PayController payController = (PayController) ControllerRouter.getController("pay");
        // With the password-free option selected, the button asks the user to agree to the
        // protocol and the protocol text is shown.
        if (payController != null && payController.selectedOpenPasswordFreeButton) {
            TextView btnPay = this.btnPay;
            if (btnPay != null) {
                btnPay.setText("同意协议并刷脸支付");
            }
            root.findViewById(R.id.tv_protocol).setVisibility(View.VISIBLE);
        } else {
            TextView btnPay = this.btnPay;
            if (btnPay != null) {
                btnPay.setText("刷脸支付");
            }
            root.findViewById(R.id.tv_protocol).setVisibility(View.GONE);
        }
    }
}
