/*
 * Shows a tips screen whose text comes from an optional intent extra. onCreate binds the layout,
 * parseData stores the extra, and initViews then applies it, so parseData must run first. The
 * toolbar's navigation button records the click and closes the page.
 */
package com.netease.gl.ui.activity;

import com.netease.gl.R;
import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.databinding.ActivityIdentifySdkTipsBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class IdentifySdkTipsActivity extends GLActivity {

    private static final String KEY_CONTENT = "";

    public static void start(Context context, String content) {
        Intent intent = new Intent(context, IdentifySdkTipsActivity.class);
        // Null or empty content is not put into the intent, so the layout's own tips text stays.
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra(Util.d(""), content);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_identify_sdk_tips);
        // initViews reads mContent, so the extra must be parsed before it.
        parseData();
        initViews();
    }

    private void initViews() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                finish();
            }
        });
        // The text is replaced only when content was delivered.
        if (!TextUtils.isEmpty(mContent)) {
            mBinding.tvTips.setText(mContent);
        }
    }

    private void parseData() {
        Intent intent = getIntent();
        // A null intent or a missing extra leaves mContent null.
        if (intent == null) {
            return;
        }
        String key = Util.d("");
        if (intent.hasExtra(key)) {
            mContent = intent.getStringExtra(key);
        }
    }


    private ActivityIdentifySdkTipsBinding mBinding;
    @Nullable
    private String mContent;

}
