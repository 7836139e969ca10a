/*
 * Base network callback for the config request. It gives every INetCallback method a no-op or
 * pass-through default, so the anonymous callback in ConfigQuery.sync overrides only
 * parseFailureBySelf and success. Unhandled failures are only logged.
 */
package com.netease.epay.sdk.base.qconfig;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.network.INetCallback;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.LogUtil;

import org.json.JSONObject;

public abstract class ConfigQueryNetCallback<T> implements INetCallback<T> {

    @Override
    public T onBodyJson(String bodyJson) {
        return null;
    }

    @Override
    public void onUIChanged(FragmentActivity activity, NewBaseResponse response) {

    }

    @Override
    public void onRiskBlock(FragmentActivity activity, NewBaseResponse response) {

    }

    @Override
    public void onLaterDeal(FragmentActivity activity, NewBaseResponse response) {

    }

    /**
     * The failure description is logged, if there is one, and nothing is shown to the user.
     */
    @Override
    public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
        if (response != null && response.retdesc != null) {
            LogUtil.e(response.retdesc);
        }
    }

    @Override
    public void onResponseArrived() {

    }

    @Override
    public boolean onSuggestionError(FragmentActivity activity, String retCode, NewBaseResponse response, boolean isHttpsReq) {
        return false;
    }

    @Override
    public Class targetResponseClass() {
        return null;
    }

    /**
     * Returning false leaves handling of the failed response to the caller of this callback.
     * ConfigQuery overrides this to notify its own callback first and then returns this default.
     */
    @Override
    public boolean parseFailureBySelf(NewBaseResponse failResponse) {
        return false;
    }

    /**
     * The risk parameters pass through unchanged.
     */
    @Override
    public JSONObject updateRiskParam(FragmentActivity activity, JSONObject riskParamJSON) {
        return riskParamJSON;
    }
}
