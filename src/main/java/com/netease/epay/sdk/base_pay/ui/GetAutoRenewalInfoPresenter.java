/*
 * Loads auto-renewal details for the pay result screen and passes them to
 * PayResultFragment.showOpenAutoRenewalInfo. showAutoRenewalInfo reuses the last accepted response
 * when it still has renewal info. Otherwise it queries query_auto_renewal_info.htm with the stored
 * autoRenewalId.
 */
package com.netease.epay.sdk.base_pay.ui;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.model.OpenAutoRenewalBaseInfo;
import com.netease.epay.sdk.base.network.AbsNetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

public class GetAutoRenewalInfoPresenter {
    private PayResultFragment frag;
    private String autoRenewalId;
    private OpenAutoRenewalBaseInfo openBaseInfo;

    public GetAutoRenewalInfoPresenter(PayResultFragment frag, String autoRenewalId) {
        this.frag = frag;
        this.autoRenewalId = autoRenewalId;
    }

    public void queryAutoRenewalInfo() {
        JSONObject request = new JsonBuilder().build();
        LogicUtil.jsonPut(request, "autoRenewalId", autoRenewalId);
        // The request runs against the fragment's activity. The failure handler is empty, so on
        // failure nothing is shown and any cached response stays.
        HttpClient.startRequest("query_auto_renewal_info.htm", request, false, frag.getActivity(), new AbsNetCallback<OpenAutoRenewalBaseInfo>() {
            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {

            }

            @Override
            public void success(FragmentActivity activity, OpenAutoRenewalBaseInfo bean) {
                // Only a response carrying autoRenewalInfo is cached and shown. An empty reply
                // leaves any earlier cached response in place.
                if (bean != null && bean.autoRenewalInfo != null) {
                    openBaseInfo = bean;
                    frag.showOpenAutoRenewalInfo(openBaseInfo);
                }
            }
        });
    }

    public void showAutoRenewalInfo() {
        if (openBaseInfo != null && openBaseInfo.hasAutoRenewalInfo()) {
            frag.showOpenAutoRenewalInfo(openBaseInfo);
        } else {
            queryAutoRenewalInfo();
        }
    }
}
