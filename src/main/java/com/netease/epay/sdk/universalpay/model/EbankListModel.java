/*
 * Supplies the display text for the single mobile e-bank entry that leads to the bank list. It
 * uses a fixed default icon. The description and the title come from string resources, with
 * hard-coded Chinese fallbacks when a resource lookup returns empty.
 */
package com.netease.epay.sdk.universalpay.model;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.universalpay.R;

public class EbankListModel extends HomeData.EbankInfo.EbankListItem {

    @Override
    public int getIconDefaultRes() {
        return R.drawable.epaysdk_universalpay_ebank;
    }

    @Override
    public String getDesp() {
        // A non-empty description already held by the parent takes precedence over the resource
        // tip.
        if (!TextUtils.isEmpty(super.getDesp())) {
            return super.getDesp();
        }
        String res;
        if (TextUtils.isEmpty(res = LogicUtil.getStringByRes(R.string.epaysdk_pay_ebank_tip))) {
            res = "建议开通过网银的用户使用";
        }
        return res;
    }

    @Override
    public String getTitle() {
        String res;
        if (TextUtils.isEmpty(res = LogicUtil.getStringByRes(R.string.epaysdk_pay_ebank_title))) {
            res = "手机网银支付";
        }
        return res;
    }

}
