/*
 * Shows a two-page ViewPager linked to a tab layout with a gradient indicator, and closes from the
 * toolbar's navigation button. Page 0 holds BlacklistFragment and page 1 holds
 * BlacklistShieldFragment. getItem keeps a reference to the page-1 fragment. The page-change
 * listener uses that reference to call firstRefresh each time page 1 is selected.
 */
package com.netease.gl.compsetting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compsetting.fragment.BlacklistFragment;
import com.netease.gl.compsetting.fragment.BlacklistShieldFragment;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.ActivityBlacklistBinding;

import tracking.ViewClickTracker;

public class BlacklistActivity extends GLActivity implements View.OnClickListener {

    private ActivityBlacklistBinding mBlacklistBinding;
    /**
     * Set only inside getItem for position 1, so it stays null until the adapter builds that page.
     */
    private BlacklistShieldFragment mShieldFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, BlacklistActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBlacklistBinding = DataBindingUtil.setContentView(this, R.layout.activity_blacklist);
        initView();
    }

    private void initView() {
        // The toolbar's navigation click is logged before the screen closes.
        mBlacklistBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            finish();
        });
        mBlacklistBinding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Fixed at two pages, matching the positions handled in getItem and getPageTitle.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                // FragmentPagerAdapter calls getItem only when no fragment for that position is
                // already in the FragmentManager. If the fragment is reused, for example after the
                // activity is recreated, mShieldFragment is not assigned.
                switch (position) {
                    case 0:
                        fragment = BlacklistFragment.newInstance();
                        break;
                    case 1:
                        mShieldFragment = BlacklistShieldFragment.newInstance();
                        fragment = mShieldFragment;
                        break;
                    default:
                        // Positions outside 0 and 1 get a blank fragment, although getCount never
                        // exposes them.
                        fragment = new Fragment();
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the global context's string resources. Any other position gets
                // an empty title.
                String tag = "";
                switch (position) {
                    case 0:
                        tag = ContextProvider.getGlobalContext().getString(R.string.main_blacklist_activity_already_black);
                        break;
                    case 1:
                        tag = ContextProvider.getGlobalContext().getString(R.string.main_blacklist_activity_screened);
                        break;
                }
                return tag;
            }
        });
        mBlacklistBinding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The null check skips the refresh when getItem never built page 1. Swiping 0 to 1
                // calls firstRefresh, and swiping back to 1 later calls it again.
                if (position == 1 && mShieldFragment != null) {
                    mShieldFragment.firstRefresh();
                }
            }
        });
        // The tabs take their count and titles from the adapter, so the adapter must be set first.
        mBlacklistBinding.tabLayout.setupWithViewPager(mBlacklistBinding.viewpager);

        // The indicator is 20dp wide and 3dp tall, converted to pixels for this screen's density.
        GradientIndicatorHelper gradientIndicatorHelper = new GradientIndicatorHelper.Builder()
                .setIndicatorSize(DisplayUtil.dip2px(this, 20.0F), DisplayUtil.dip2px(this, 3.0F))
                .build(this);
        mBlacklistBinding.tabLayout.setIndicatorDrawer(gradientIndicatorHelper);
    }

    @Override
    public void onClick(View v) {
        // Every click is logged through the tracker before the view id is checked.
        ViewClickTracker.trackClick(v);
        switch (v.getId()) {

        }
    }
}
