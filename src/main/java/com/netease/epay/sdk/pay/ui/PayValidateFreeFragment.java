/*
 * Shows a confirm page for a payment that needs no further check. Tapping it makes the hosting
 * PayingActivity send the pay request with challengeType "none" and bizType "order".
 */
package com.netease.epay.sdk.pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.epay.sdk.base.ui.IPayDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.pay.R;

import org.json.JSONObject;

public class PayValidateFreeFragment extends PayFragment implements IPayDialogFragment {

    public static PayValidateFreeFragment getInstance() {
        return new PayValidateFreeFragment();
    }

    @Override
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.epaysdk_frag_ebank, null);
        // method must be set before initView, which PayFragment uses to build the page.
        method = 6;
        initView(v);
        TextView btnPay = this.btnPay;
        if (btnPay != null) {
            btnPay.setText("已完成验证，直接支付");
        }
        return new MockDialogFragmentLayout(getActivity(), v);
    }

    @Override
    void pay() {
        // The cast requires the host to be a PayingActivity. The same parameters are sent by
        // PayingActivity.showCurrentPayFragment when it skips this page.
        super.pay();

        JSONObject param = new JSONObject();
        LogicUtil.jsonPut(param, "challengeType", "none");
        LogicUtil.jsonPut(param, "bizType", "order");
        ((PayingActivity) getActivity()).sendPayRequest(param);
    }
}
