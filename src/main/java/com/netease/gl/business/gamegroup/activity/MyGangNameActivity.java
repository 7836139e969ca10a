/*
 * Shows a gang name handed over by the caller and lets the user copy it. start stores the name in
 * the launch Intent under a key from Util.d, and onCreate binds the layout. parseIntent then reads
 * the name back under that same key into mName, and initView displays it and wires the tap-to-copy
 * handler.
 */
package com.netease.gl.business.gamegroup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityMyGangNameBinding;
import com.netease.xcrash.Util;

public class MyGangNameActivity extends UI {

    private static final String NAME = "NAME";

    private ActivityMyGangNameBinding mBinding;

    private String mName;

    /**
     * A null context returns without launching. The extra key must match the one in parseIntent,
     * or mName ends up null.
     */
    public static void start(Context context, String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, MyGangNameActivity.class);
        intent.putExtra(Util.d(""), name);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_gang_name);
        parseIntent();
        // parseIntent must run before initView, because initView reads mName.
        initView();
    }

    private void parseIntent() {
        mName = getIntent().getStringExtra(Util.d(""));
    }

    private void initView() {
        mBinding.tvName.setText(mName);
        // Tapping the name copies it to the clipboard
        mBinding.tvName.setOnClickListener(v -> {
            // A null or empty name makes the tap do nothing, so there is no copy and no toast.
            if (!TextUtils.isEmpty(mName)) {
                ImSdks.serviceShareSdk.share().copyClipboard(MyGangNameActivity.this, mName);
                ToastUtil.showToast(this, R.string.team_name_has_been_successfully_copied_to_clipboard);
            }
        });
    }
}
