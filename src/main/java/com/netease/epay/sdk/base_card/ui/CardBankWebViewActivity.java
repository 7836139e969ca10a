/*
 * Starts the bank web card-binding screen with its settings passed as Intent extras, and supplies
 * CardBankWebFragment as the first fragment unless there is nothing to load.
 */
package com.netease.epay.sdk.base_card.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.netease.epay.sdk.base.ui.WebViewActivity;

/**
 * 承载银行网页绑卡页面 CardBankWebFragment 的页面
 */
public class CardBankWebViewActivity extends WebViewActivity {
    public static void launch(Context context, String url, String postFormData, boolean isNeedTitle, String titleName, boolean isNeedSecondTitle, String helpAddress, boolean isDemotionH5Face) {
        WebViewActivity.initStatckTrace();
        Intent intent = new Intent(context, CardBankWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("postFormData", postFormData);
        intent.putExtra("isNeedTitle", isNeedTitle);
        intent.putExtra("isNeedSecondTitle", isNeedSecondTitle);
        intent.putExtra("titleName", titleName);
        intent.putExtra("helpAddress", helpAddress);
        intent.putExtra("isDemotionH5Face", isDemotionH5Face);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFirstFragment() {
        // url和formData都为空时按无效链接处理
        Fragment firstFragment = null;
        // Only the case where both are empty is rejected, so a url without a form body, or a body
        // without a url, still loads; after handleInvalidUrl the method returns null as the first
        // fragment.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(postFormData)) {
            handleInvalidUrl();
        } else {
            // Null is passed for both the cookie key and the cookie; the other values come from
            // fields of the WebViewActivity base.
            firstFragment = CardBankWebFragment.newInstance(isNeedTitle, titleName, isNeedSecondTitle, isNeedBack, helpAddress, url, postFormData, null, null);
        }
        return firstFragment;
    }

}
