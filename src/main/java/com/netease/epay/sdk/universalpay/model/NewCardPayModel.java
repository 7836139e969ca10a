/*
 * Pay entry for adding a new bank card. Its usability follows isEnable(), and its description is
 * the inherited msg only while unusable. The title comes from a string resource with a Chinese
 * fallback when empty, and no label is shown.
 */
package com.netease.epay.sdk.universalpay.model;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.model.NewBindCardInfo;
import com.netease.epay.sdk.universalpay.R;

public class NewCardPayModel extends NewBindCardInfo {

    @Override
    public String getDesp() {
        return isUsable() ? null : msg;
    }

    @Override
    public String getTitle() {
        String res;
        if (TextUtils.isEmpty(res = LogicUtil.getStringByRes(R.string.epaysdk_pay_new_card))) {
            res = "添加银行卡支付";
        }
        return res;
    }

    @Override
    public boolean isUsable() {
        return isEnable();
    }

    @Override
    public String getLabel() {
        return null;
    }
}
