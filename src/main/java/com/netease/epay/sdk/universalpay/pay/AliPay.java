/*
 * Alipay option that sorts at position 2 and reports the home data as its amount. Paying requests
 * a channel order from unionxOrderUrl under "huiFuApPay". The callback parses channelBizData,
 * keeps any risk token, toasts errors, and on success opens AlipayWebActivity with the qrCode as
 * post URL, the order-state query URL and the token. Nothing happens when unionxOrderUrl is empty.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base_pay.model.AliPayInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.universalpay.biz.GetChannelPayInfoBiz;
import com.netease.epay.sdk.universalpay.biz.OtherPayInfoBiz;
import com.netease.epay.sdk.universalpay.model.ChannelOrderInfo;
import com.netease.epay.sdk.universalpay.ui.AlipayWebActivity;

import java.io.IOException;

import org.json.JSONObject;

public class AliPay extends OtherPay {

    public String unionxOrderUrl;
    public String unionxQueryOrderStateUrl;

    public AliPay(HomeData payMethodModel, AliPayInfo payChooser, String originalJson) {
        super(payMethodModel, payChooser, originalJson);
        // Both URLs are copied once from the chooser at construction.
        unionxOrderUrl = payChooser.unionxOrderUrl;
        unionxQueryOrderStateUrl = payChooser.unionxQueryOrderStateUrl;
    }

    @Override
    protected OtherPayInfoBiz getPayInfoBiz() {
        // No OtherPayInfoBiz is supplied, because this class requests its pay info itself in
        // toPay.
        return null;
    }

    @Override
    public void getAmount(FragmentActivity activity, GetAmountCallback callback) {
        if (payMethodModel != null && callback != null) {
            callback.onResult(payMethodModel);
        }
    }

    @Override
    public int index() {
        return 2;
    }

    @Override
    public void toPay(final Activity activity) {
        if (!TextUtils.isEmpty(unionxOrderUrl)) {
            new GetChannelPayInfoBiz().execute((FragmentActivity) activity, unionxOrderUrl, "huiFuApPay", new GetChannelPayInfoBiz.Callback<ChannelOrderInfo>() {
                // Per-request token that stays null unless onRisk runs before onSuccess, in which
                // case it is passed on to the web page.
                private String uxToken;
                @Override
                public ChannelOrderInfo onBodyJson(JSONObject bodyJson) throws IOException {
                    ChannelOrderInfo channelOrderInfo = new ChannelOrderInfo();
                    // Only channelBizData is read from the body, and a parse failure surfaces as
                    // the IOException this method declares.
                    channelOrderInfo.channelBizData = SdkGson.getGson().getAdapter(ChannelOrderInfo.ChannelBizData.class).fromJson(bodyJson.optString("channelBizData"));
                    return channelOrderInfo;
                }

                @Override
                public void onRisk(String uxToken) {
                    this.uxToken = uxToken;
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(activity, msg);
                }

                @Override
                public void onSuccess(ChannelOrderInfo model) {
                    // A successful reply without a qrCode starts nothing and shows no message.
                    if (model != null && model.channelBizData != null && !TextUtils.isEmpty(model.channelBizData.qrCode)) {
                        Intent intent = new Intent(activity, AlipayWebActivity.class);
                        intent.putExtra("WebActivity_h5PostUrl", model.channelBizData.qrCode);
                        intent.putExtra("WebActivity_unionxQueryOrderStateUrl", unionxQueryOrderStateUrl);
                        intent.putExtra("WebActivity_uxToken", uxToken);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

}
