/*
 * Shows a web page inside this activity. onCreate inflates a layout with a toolbar and a
 * container, and makes the toolbar's navigation button close the activity. It then reads the
 * target URL from the launching intent and places a GlWebViewFragment for that URL in the
 * container. initData must run before initFragment because initFragment reads the url field that
 * initData sets.
 */
package com.netease.gl.serviceh5.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceh5.R;
import com.netease.xcrash.Util;

public class ThirdPartyWebViewActivity extends GLActivity {

    private String url;

    private void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(Util.d(""));
    }

    private void initFragment() {
        GlWebViewFragment fragment = GlWebViewFragment.instance(url);
        // replace swaps out any fragment already in the container, so a re-run of onCreate puts in
        // a fresh fragment. commitAllowingStateLoss lets the commit go through even after the
        // activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_webview);
        initView();
        initData();
        initFragment();
        AndroidBug5497Workaround.assistActivity(this);
    }
}
