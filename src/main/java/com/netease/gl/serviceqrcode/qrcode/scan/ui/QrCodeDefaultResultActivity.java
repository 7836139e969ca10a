/*
 * Result screen for a scanned QR code that holds a URL. It shows a possibly shortened copy of the
 * URL and offers two actions: opening it in the in-app web component or copying it to the
 * clipboard. The full URL arrives as an Intent extra written by start and read in onCreate, and
 * the click handlers rely on the url field set there.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ClipboardUtils;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeDefaultResultBinding;
import com.netease.xcrash.Util;

/**
 * 二维码结果页面
 */
public class QrCodeDefaultResultActivity extends QrCodeBaseActivity {

    public static final String EXTRA_URL = "extra_url";
    private static final int URL_DISPLAY_LENGTH = 100;

    private ActivityQrcodeDefaultResultBinding mBinding;
    private String url;

    /**
     * A null context is silently ignored. The URL goes into the extra under the same Util.d key
     * that onCreate reads.
     */
    public static void start(Context context, String url) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QrCodeDefaultResultActivity.class);
        intent.putExtra(Util.d(""), url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_default_result);

        ToolbarHelper.layoutTitleCenter(this, mBinding.toolbar,
                AppProfile.getContext().getString(R.string.qrcode_url_activity_two_dimensional_code_scanning_results));

        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBinding.btnBrowse.setOnClickListener(v -> {
            clickToBrowse();
        });
        mBinding.btnCopy.setOnClickListener(v -> {
            clickToCopy();
        });

        if (null != getIntent()) {
            url = getIntent().getStringExtra(Util.d(""));
            // A missing or empty URL closes the screen at once, before any text is shown.
            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }
            // The display copy is shortened only when it exceeds URL_DISPLAY_LENGTH. For example,
            // a 150-character URL shows its first 97 characters plus the suffix from Util.d. The
            // url field keeps the full value for browsing and copying.
            String urlTextView = url;
            if (url.length() > URL_DISPLAY_LENGTH) {
                urlTextView = url.substring(0, URL_DISPLAY_LENGTH - 3) + Util.d("");
            }
            mBinding.tvUrl.setText(urlTextView);
        }
    }

    public void clickToBrowse() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (null == uri) {
            return;
        }
        String scheme = uri.getScheme();
        // Only URLs whose scheme matches one of the two values from Util.d are opened. Any other
        // scheme, or no scheme, leaves the tap with no effect.
        if (scheme != null && (scheme.equals(Util.d("")) || scheme.equals(Util.d("")))) {
            WebComponentLaunchUtil.launch(this, url, "", true, false, true, true);
        }
    }

    public void clickToCopy() {
        // The success toast appears only when safeSetPrimaryClip reports the clipboard write
        // succeeded.
        if (ClipboardUtils.safeSetPrimaryClip(this, null, url)) {
            ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.qrcode_url_activity_replication_success));
        }
    }
}
