/*
 * Prepares recharge and withdraw flows for H5C. convert nests cbgBalanceInfo, converted to JSON,
 * under callingParam. getH5cUrl adds a flag that hides the withdraw success page, and the scene
 * key follows the current business type.
 */
package com.netease.epay.sdk.h5c.mapper;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.ControllerUrlMapping;

import org.json.JSONObject;

public class DepositWithdrawControllerUrlMapper extends ControllerUrlMapping {

    public DepositWithdrawControllerUrlMapper(String urlMapKey) {
        super(urlMapKey);
    }

    @NonNull
    @Override
    public JSONObject convert(JSONObject params) {
        JSONObject data = new JSONObject();
        Object cbgObject = params.opt("cbgBalanceInfo");
        // Without cbgBalanceInfo, callingParam is an empty object.
        if (cbgObject != null)
            LogicUtil.jsonPut(data, "cbgBalanceInfo", LogicUtil.obj2JSONObject(cbgObject));

        LogicUtil.jsonPut(params, "callingParam", data);//router-mapping：camelCase，h5C:smallCase
        return params;
    }

    @Nullable
    @Override
    public String getH5cUrl(@NonNull JSONObject params) {
        if (context == null)
            return null;
        String url = super.getH5cUrl(params);
        if (!TextUtils.isEmpty(url)) {
            try {
                // optBoolean defaults to false, so an absent showWithDrawSuccessPage also adds
                // hiddenWithdrawSuccessPage=y; only true leaves the URL unchanged.
                if (!params.optBoolean("showWithDrawSuccessPage"))
                    url = Uri.parse(url).buildUpon().appendQueryParameter("hiddenWithdrawSuccessPage", "y").build().toString();
            } catch (Exception e) {
                // On a failure the error is reported and the URL is returned without the added
                // parameter.
                ExceptionUtil.handleException(e, "EP5C23");
            }
        }
        return url;
    }

    @Override
    public String getUrlMappingKey() {
        // Business type 2 maps to wallet.recharge and 3 to wallet.withdraw; any other type uses
        // the key from the base class.
        if (CoreData.biz.type() == 2)
            return "wallet.recharge";
        else if (CoreData.biz.type() == 3)
            return "wallet.withdraw";
        else
            return super.getUrlMappingKey();
    }

}
