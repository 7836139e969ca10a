/*
 * Fetches the core factor for the configured certificate provider and caches it before passing it
 * on. A reply with a coreFactor is stored in YZTVerify.coreFactorResp, and its identityNoIndex in
 * RSAConstants.IDENTITY_NO_INDEX. Utils builds its preference key from that index, and
 * ManageRSAController.deal clears both fields. The caller's callback decides failure parsing and
 * receives every success, including one without a coreFactor.
 */
package com.netease.epay.sdk.rsa;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.rsa.cert.CertificateInstallHelper;
import com.netease.epay.sdk.rsa.model.GetCoreFactorResp;

import org.json.JSONObject;

public class GetCoreFactorRequest {

    private FragmentActivity activity;

    public GetCoreFactorRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public void start(NetCallback<GetCoreFactorResp> callback, boolean disableCache) {

        boolean isH5cWebView = CertificateInstallHelper.isH5cWebView(activity);
        JSONObject params = new JsonBuilder().build();
        LogicUtil.jsonPut(params, "certificateProvider", BaseData.certificateProvider);
        // The final argument passes disableCache only outside an H5c web view; inside one it is
        // always false, whatever the caller asked.
        HttpClient.startRequest("get_core_factor.htm", params, false, activity, new NetCallback<GetCoreFactorResp>() {
            @Override
            public boolean parseFailureBySelf(NewBaseResponse newBaseResponse) {
                // Failure parsing is left to the caller's callback when one is given; otherwise
                // the default handling applies.
                if (callback != null) {
                    return callback.parseFailureBySelf(newBaseResponse);
                }
                return super.parseFailureBySelf(newBaseResponse);
            }

            @Override
            public void success(FragmentActivity activity, GetCoreFactorResp coreFactorResp) {
                // A reply without a coreFactor leaves any earlier cached values in place.
                if (coreFactorResp != null && coreFactorResp.coreFactor != null) {
                    YZTVerify.coreFactorResp = coreFactorResp;
                    RSAConstants.IDENTITY_NO_INDEX = coreFactorResp.coreFactor.identityNoIndex;
                }
                if (callback != null) {
                    callback.success(activity, coreFactorResp);
                }
            }
        }, disableCache && !isH5cWebView);
    }
}
