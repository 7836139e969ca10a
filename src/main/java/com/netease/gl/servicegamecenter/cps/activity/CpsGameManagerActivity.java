/*
 * Hosts a two-tab pager of downloaded and booked games with a back button and a settings shortcut.
 * onCreate binds the layout, reads the starting tab, builds the views and pager, then handles the
 * intent extras. onNewIntent repeats only the extra handling, so the shown tab does not change.
 * The extras are posted as a sticky CpsIntentChangedEvent, and a pending action extra is run once
 * through GameDownloadActionHelper and then removed. The booked tab is only reachable after login.
 */
package com.netease.gl.servicegamecenter.cps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.cps.adapter.CpsManagerVpAdapter;
import com.netease.gl.servicegamecenter.cps.event.CpsIntentChangedEvent;
import com.netease.gl.servicegamecenter.databinding.ActivityGameDownloadManageBinding;
import com.netease.gl.servicegamecenter.helper.GameDownloadActionHelper;
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * cps 游戏下载管理页面
 */
public class CpsGameManagerActivity extends GLActivity {

    /**
     * Set first in onCreate, before initView and initData, which both use it.
     */
    private ActivityGameDownloadManageBinding mBinding;
    private List<String> mTitleList;
    private CpsManagerVpAdapter mCpsManagerVpAdapter;
    /**
     * Read only once from the launch intent and used only by initData, so later intents do not
     * switch tabs.
     */
    private String mTab;

    /**
     * Overwritten on every handleExtra call; handlePendingAction reads its own extra into a local
     * that hides this field.
     */
    private String appKey;

    /**
     * Stays 0 when the intent carries no such extra.
     */
    private int fromPushVersion = 0;

    /**
     * The result comes back to the fragment's onActivityResult under the given requestCode.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CpsGameManagerActivity.class),
                requestCode);
    }
    /**
     * The parameter named fragment is the calling Activity, which receives the result.
     */
    public static void startForResult(Activity fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment, CpsGameManagerActivity.class),
                requestCode);
    }

    /**
     * Opens on the downloaded tab by default.
     */
    public static void start(Context context) {
        start(context, CpsManagerVpAdapter.CPS_HAS_DOWNLOAD);
    }

    public static void start(Context context, String tab) {
        Intent intent = new Intent(context, CpsGameManagerActivity.class);
        intent.putExtra(Util.d(""), tab);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_download_manage);
        // Must be read before initData, which picks the starting page from it.
        mTab = getIntent().getStringExtra(Util.d(""));
        initView();
        initData();
        // Runs after the pager is built; because the event is sticky, subscribers that register
        // later still get the latest one.
        handleExtra(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleExtra(intent);
    }

    private void handleExtra(Intent intent) {
        appKey = intent.getStringExtra(Util.d(""));
        boolean autoCleanGameNotifyConfig = intent.getBooleanExtra(Util.d(""), false);
        fromPushVersion = intent.getIntExtra(Util.d(""), 0);
        String intentFrom = intent.getStringExtra(Util.d(""));

        EventbusUtil.postSticky(new CpsIntentChangedEvent(intentFrom, appKey, fromPushVersion, autoCleanGameNotifyConfig));

        handlePendingAction(intent);
    }
    /**
     * Does nothing and keeps the extras when the action extra is absent; an action that matches
     * neither branch is still removed.
     */
    private void handlePendingAction(Intent intent){
        String action = Util.d("");
        String currentAction = intent.getStringExtra(action);
        String appKey = Util.d("");
        String currentAppKey = intent.getStringExtra(appKey);
        if(null != currentAction){
            if(Util.d("").equals(currentAction)){
                GameDownloadActionHelper.INSTANCE.executeNextActionByAppKey(currentAppKey,this);
            }else if(Util.d("").equals(currentAction)){
                GameDownloadActionHelper.INSTANCE.executeActionForNotifyByAppKey(currentAppKey,this);
            }
            //消耗事件，防止重复
            intent.removeExtra(action);
            // Only these two extras are removed, so handling the same intent again still posts the
            // event but does not repeat the action.
            intent.removeExtra(appKey);
        }
    }

    private void initView() {
        mBinding.backIv.setOnClickListener(v -> finish());
        mBinding.tvGameSetting.setOnClickListener(v -> {
            Sdks.getCompSettingSdk().startGameDownloadUpdateSettingActivity(this);
            GameDispatchLogHelper.clkGameCenterManagementSettings();
        });
    }

    private void initData() {
        mTitleList = new ArrayList<>();
        mTitleList.add(CpsManagerVpAdapter.CPS_HAS_DOWNLOAD);
        mTitleList.add(CpsManagerVpAdapter.CPS_HAS_BOOK);

        // The list order fixes the page indexes: downloaded is 0 and booked is 1, which the tab
        // choice and the login check below rely on.
        mCpsManagerVpAdapter = new CpsManagerVpAdapter(getSupportFragmentManager(), mTitleList);
        mBinding.gameManagerViewpager.setAdapter(mCpsManagerVpAdapter);

        GradientIndicatorHelper indicatorHelper = new GradientIndicatorHelper.Builder()
            .build(this);
        mBinding.gameManagerTab.setIndicatorDrawer(indicatorHelper);
        mBinding.gameManagerTab.resetForsetupWithViewPager();
        mBinding.gameManagerTab.setupWithViewPager(mBinding.gameManagerViewpager);

        if (!TextUtils.isEmpty(mTab)) {
            // Any non-empty tab other than CPS_HAS_DOWNLOAD opens page 1; for example, an unknown
            // tab string still lands on the booked page.
            mBinding.gameManagerViewpager.setCurrentItem(TextUtils.equals(CpsManagerVpAdapter.CPS_HAS_DOWNLOAD, mTab) ? 0 : 1);
        }
        mBinding.gameManagerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no-op
            }

            @Override
            public void onPageSelected(int position) {
                // When a logged-out user selects page 1, the pager is always sent back to page 0,
                // so the booked list can only be seen after logging in.
                if (position == 1 && !RepoHelper.isLogined()) {
                    // Only the login screen is skipped on a fast repeat; the page is still reset.
                    if (!Utils.isFastClick()) {
                        Sdks.getServiceAccountSdk().ui().startLogin(LoginIntentBuilder.with(CpsGameManagerActivity.this));
                    }
                    mBinding.gameManagerViewpager.setCurrentItem(0);
                }

                // Tracked on every page selection, whether or not the login check fired.
                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // no-op
            }
        });
    }
}
