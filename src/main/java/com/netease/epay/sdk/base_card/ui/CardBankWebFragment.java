/*
 * Shows a bank's card-binding web page in a WebView and, when the user tries to close it, first
 * shows a two-button retention dialog instead of closing at once. From onClosePage, the page
 * closes only when the user picks the dialog's left button, which runs the inherited close; the
 * right button only records a tracking event. Each interaction reports an event through trackData,
 * which adds order and user context to the event map.
 */
package com.netease.epay.sdk.base_card.ui;

import android.os.Bundle;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.ui.WebViewFragment;
import com.netease.epay.sdk.base.util.LogicUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行网页绑卡页面，关闭时弹出挽留弹窗
 */
public class CardBankWebFragment extends WebViewFragment {
    /**
     * Packs each argument into the arguments Bundle under its WebView_ key; setArguments keeps
     * these values when the fragment is re-created, which constructor fields would not.
     */
    public static CardBankWebFragment newInstance(boolean isNeedTitle, String titleName, boolean isNeedSecondTitle, boolean isNeedBack, String helpAddress, String postUrl, String postFormData, String cookieKey, String cookie) {
        CardBankWebFragment fragment = new CardBankWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WebView_postUrl", postUrl);
        bundle.putString("WebView_postFormData", postFormData);
        bundle.putBoolean("WebView_isNeedTitle", isNeedTitle);
        bundle.putString("WebView_TitleName", titleName);
        bundle.putBoolean("WebView_isNeedBack", isNeedBack);
        bundle.putString("WebView_helpAddress", helpAddress);
        bundle.putBoolean("WebView_isNeedSecondTitle", isNeedSecondTitle);
        bundle.putString("WebView_cookie", cookie);
        bundle.putString("WebView_cookie_key", cookieKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onClosePage() {
        // The close tap is tracked before the dialog appears, so it is counted even if the user
        // then stays on the page.
        trackData("bankPage", "close", "click");
        // The dialog is shown under the tag RetainDialogFragment in the current activity; the
        // actual close is left to the callbacks below.
        LogicUtil.showFragmentKeepAll(TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
            @Override
            public String getMsg() {
                return "\u8bf7\u8010\u5fc3\u7b49\u5f85\uff0c\u90e8\u5206\u94f6\u884c\u4f1a\u6709\u5ef6\u8fdf\uff0c\u4e5f\u53ef\u9009\u62e9\u8f93\u5165\u5361\u53f7\u6dfb\u52a0\u3002";
            }

            @Override
            public String getLeft() {
                return "\u91cd\u65b0\u9009\u62e9";
            }

            @Override
            public String getRight() {
                return "\u7ee7\u7eed\u9a8c\u8bc1";
            }

            @Override
            public void leftClick() {
                // This is the path that really closes the page: it calls the base onClosePage
                // directly, skipping this override so the dialog is not shown again.
                trackData("bankPagePop", "reSelect", "click");
                CardBankWebFragment.super.onClosePage();
            }

            @Override
            public void rightClick() {
                // Only tracked; nothing here closes the web page, so the user stays on it.
                trackData("bankPagePop", "continueCodeInput", "click");
            }

            @Override
            public String getTitle() {
                return "\u662f\u5426\u9047\u5230\u95ee\u9898\uff1f";
            }
        }), "RetainDialogFragment", getActivity());
    }

    public void trackData(String page, String action, String type) {
        trackData(page, action, type, null);
    }

    /**
     * A map passed in by the caller is changed in place, and bizNo, isRealName and epayBizType
     * overwrite any entries with those keys. A null map becomes a fresh HashMap, so the
     * three-argument overload always sends just these three fields.
     */
    public void trackData(String page, String action, String type, Map<String, String> pm) {
        if (pm == null) {
            pm = new HashMap<>();
        }
        pm.put("bizNo", BaseData.getBus().orderId);
        pm.put("isRealName", BaseData.isRealName() + "");
        pm.put("epayBizType", CoreData.biz.getBindCardEpayBizType());
        // Each event from this page goes to the cardBind category with the noCardInputAddCard
        // scene; page, action and type tell the events apart, for example bankPagePop, reSelect
        // and click.
        EpayDaTrackUtil.trackEvent("cardBind", "noCardInputAddCard", page, action, type, pm);
    }
}
