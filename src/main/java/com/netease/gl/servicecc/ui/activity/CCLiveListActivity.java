/*
 * Full-screen host for the CC live list. launch passes a URL as an intent extra, and onCreate
 * reads it back, builds a CCLiveListFragment from it and adds that fragment into the webview
 * container. It then sets up the transparent status bar, a back button that finishes the activity,
 * and the title.
 */
package com.netease.gl.servicecc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.cc.R;
import com.netease.cc.databinding.ActivityCcLiveListBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicecc.ui.fragment.CCLiveListFragment;
import com.netease.xcrash.Util;

public class CCLiveListActivity extends GLActivity {

    protected static final String KEY_URL = "url";

    private String mUrl;
    private GLFragment mContentFragment = null;
    private ActivityCcLiveListBinding mBinding;

    public static void launch(Context context, String url){
        Intent intent = new Intent(context,CCLiveListActivity.class);
        intent.putExtra(Util.d(""),url);
        context.startActivity(intent);
    }

    /**
     * Skips null fragments and ones already added, so repeated calls never add the same fragment
     * twice; any exception from the add is printed and swallowed.
     */
    private void addToShowFragment(GLFragment frg) {
        if (frg == null) {
            return ;
        }
        try {
            if (!frg.isAdded()) {
                addFragment(R.id.webviewContainer, frg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before initViews, which reads its status bar, back button and
        // title views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_cc_live_list);
        mUrl = getIntent().getStringExtra(Util.d(""));
        mContentFragment = CCLiveListFragment.instance(mUrl);
        addToShowFragment(mContentFragment);
        this.initViews();
    }

    private void initViews(){
        mBinding.statusBar.setStatusbarColor(ContextCompat.getColor(this,R.color.transparent));

        mBinding.ivBack.setOnClickListener(view->{
            finish();
        });

        mBinding.tvTitle.setText(R.string.title_cc_live_list);
    }

}
