/*
 * Opens a verification web page when the user taps the button shown for the NEED_CERTIFICATE
 * balance state. The page opens in WebViewActivity with its back button hidden. It is started for
 * a result with request code 1001, so the outcome returns to the activity of the tapped view.
 */
package com.netease.epay.sdk.pay.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import tracking.ViewClickTracker;

public class MultOrFakeUserVerifyListener implements View.OnClickListener {

    private String url;
    private FragmentActivity payActivity;

    public MultOrFakeUserVerifyListener(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // The view's context is cast straight to FragmentActivity, so the view must belong to one;
        // the field is overwritten on every tap.
        payActivity = (FragmentActivity) v.getContext();
        // With an empty URL no page opens, and a Sentry report with code EP1913_P is sent instead.
        if (payActivity != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(payActivity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("epaysdk_hide_back_button_flag", true);
            payActivity.startActivityForResult(intent, 1001);
        } else {
            ExceptionUtil.uploadSentry("EP1913_P", "一证多名或假名用户点击“去验证”监听，参数为空");
        }
    }
}
