/*
 * Shows the wiki for a given id by wrapping the id in an AppConfigEntity value and hosting a
 * GameCircleWikiFragment built from that config. initView gives the load view its empty text and
 * image before initData reads the id. That order lets an empty or missing id switch the load view
 * straight to state 4 without creating any fragment. The id arrives as an Intent extra written by
 * start.
 */
package com.netease.gl.ui.activity;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.R;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment;
import com.netease.gl.databinding.ActivityCreatorActivityBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

public class CreatorActivity extends GLActivity {

    public static final String EXTRA_WIKI_ID = "wikiId", TAG = "CreatorActivity";

    String wikiId;

    GameCircleWikiFragment mFragment;

    ActivityCreatorActivityBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_creator_activity);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            wikiId = intent.getStringExtra(Util.d(""));
        }

        loadData();
    }

    private void initView() {
        mBinding.toolbar.setNavigationOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                onBackPressed();
            }
        });

        mBinding.loadView.setEmptyText(getString(R.string.creator_activity_empty_tip));
        mBinding.loadView.setEmptyImage(R.drawable.pic_byebye);
    }

    private void loadData() {
        if (TextUtils.isEmpty(wikiId)) {
            // Returning here leaves the container without a fragment, so only the load view's
            // state 4 is shown.
            mBinding.loadView.onStateChanged(4);
            return;
        }

        // The fragment is built once and reused if loadData runs again; only the replaceFragment
        // call repeats.
        if (mFragment == null) {
            AppConfigEntity config = new AppConfigEntity();
            // The wiki id travels as the config's value field; for example, id "123" becomes
            // config.value "123" for buildForOther.
            config.value = wikiId;

            mFragment = GameCircleWikiFragment.buildForOther(config);
        }

        replaceFragment(R.id.container, mFragment);
    }

    /**
     * The id put here is read back in initData under the key produced by the same Util.d call.
     */
    public static void start(Context context, String wikiId) {
        Intent intent = new Intent(context, CreatorActivity.class);
        intent.putExtra(Util.d(""), wikiId);
        context.startActivity(intent);
    }
}
