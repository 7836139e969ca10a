/*
 * Builds an admin management screen: a tab strip over a pager of fragments, where the admin role
 * read from the view model decides whether one or two pages appear and whether the tab strip or a
 * plain title is shown. onCreate must fetch the admin before initTabs and initFragments, and both
 * must run before the pager adapter is built, because the adapter is handed the two lists at that
 * point. Tab titles and fragments are kept in parallel lists.
 */
package com.netease.gl.compfeed.feed.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ActivityAdminManagerBinding;
import com.netease.gl.compfeed.feed.admin.AdminViewModel;
import com.netease.gl.compfeed.feed.admin.fragment.AdminChargeFeedFragment;
import com.netease.gl.compfeed.feed.admin.fragment.AdminChargeUserFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.adapter.DefaultFragmentPagerAdapter;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.serviceadmin.admin.model.AppAdmin;

import java.util.ArrayList;
import java.util.List;

public class AdminActivity extends GLActivity {

    private ActivityAdminManagerBinding mBinding;
    private Context mContext;
    private DefaultFragmentPagerAdapter mFragmentPagerAdapter;
    private AdminViewModel mAdminViewModel;
    private AppAdmin mAppAdmin;

    /**
     * mTabs and mFragmentList pair by index, so tab i titles fragment i; both must grow under the
     * same condition or titles and pages drift apart.
     */
    private List<String> mTabs = new ArrayList<>();
    private List<GLFragment> mFragmentList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_admin_manager);
        // initTabs reads resources through mContext, so it has to be assigned before initTabs
        // runs.
        mContext = this;

        mAdminViewModel = getViewModel(AdminViewModel.class);
        // initTabs and initFragments both branch on this admin, so it must be read before them.
        mAppAdmin = mAdminViewModel.getAppAdmin();
        initTabs();
        initFragments();
        mFragmentPagerAdapter = new DefaultFragmentPagerAdapter(getSupportFragmentManager(), mTabs, mFragmentList);
        mBinding.viewpager.setAdapter(mFragmentPagerAdapter);
        // Indicator is 15dp wide and 3dp tall, converted to pixels for this screen's density.
        GradientIndicatorHelper indicatorHelper = new GradientIndicatorHelper.Builder()
                .setIndicatorSize(DisplayUtil.dip2px(this, 15.0F), DisplayUtil.dip2px(this, 3.0F))
                .build(this);
        mBinding.tabLayout.setIndicatorDrawer(indicatorHelper);
        // Called after setAdapter, so the tab layout can take its titles and count from the
        // adapter.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);

        mBinding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Starts the screen with no extras; the fragments are likewise built from empty intents.
     */
    public static void lauch(Context context) {
        context.startActivity(new Intent(context, AdminActivity.class));
    }

    private void initTabs() {
        mTabs.add(mContext.getResources().getString(R.string.punish_charge_feed));
        // Only official admins get the second title, matching the second fragment added in
        // initFragments.
        if (mAppAdmin.isOfficialAdmin()) {
            mTabs.add(mContext.getResources().getString(R.string.punish_charge_user));
        }
    }

    private void initFragments() {
        mFragmentList.add(AdminChargeFeedFragment.getInstance(new Intent()));
        if (mAppAdmin.isOfficialAdmin()) {
            // Official admins manage both feeds and users, so the tabs are shown
            mFragmentList.add(AdminChargeUserFragment.getInstance(new Intent()));
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            mBinding.adminFeedTitleTv.setVisibility(View.GONE);
        } else if (mAppAdmin.isSquareAdmin()) {
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.adminFeedTitleTv.setVisibility(View.VISIBLE);
        }
    }
}
