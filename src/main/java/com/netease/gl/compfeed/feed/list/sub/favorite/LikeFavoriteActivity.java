/*
 * Shows a two-page pager of the user's liked items and favorites. The page, the favorites sub tab
 * and the launch source come from the starting intent. onCreate inflates the binding, then init
 * reads the extras, builds the pager, tabs and tracking, and selects the requested page. Opening
 * the favorites page also posts showCollectGuide, which may show a one-time guide dialog; the
 * dialog is held in a field so onDestroy can dismiss it.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.collect.RenreTorExperiment;
import com.netease.gl.compfeed.collect.CollectGuideStore;
import com.netease.gl.compfeed.databinding.ActivityLikeFavoriteBinding;
import com.netease.gl.compfeed.feed.list.sub.like.MineLikeFragment;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GradientIndicatorHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import exposure.ExposureParams;
import exposure.LogTracker;

public class LikeFavoriteActivity extends GLActivity {
    public static final int TAB_LIKE = 0;
    public static final int TAB_COLLECTION = 1;

    /**
     * These values are page positions in MineFavoriteFragment's pager: 6 opens the map list, and 5
     * and 4 open the two column list variants.
     */
    public static final int SUB_TAB_MAP = 6;
    public static final int SUB_TAB_COLUMN = 5;
    public static final int SUB_TAB_COMIC = 4;

    private static final String TAB = "tab";
    private static final String EXTRA_SOURCE = "collect_source";
    public static final String SOURCE_COLLECT_FEEDBACK = "collect_feedback";
    public static final String SUB_TAB = "sub_tab";

    private ActivityLikeFavoriteBinding mBinding;

    private int mTab;
    /**
     * -1 means no sub tab was requested, and MineFavoriteFragment then gets no arguments.
     */
    private int subTab = -1;
    /**
     * Only SOURCE_COLLECT_FEEDBACK enables the collect guide; null or any other value does not.
     */
    private String mSource;
    private CollectGuideDialog mCollectPageGuideDialog;

    public static void launchWithTab(Context context, int tab) {
        Intent intent = new Intent(context, LikeFavoriteActivity.class);
        intent.putExtra(TAB, tab);
        context.startActivity(intent);
    }

    private void init() {
        // The extras must be read first because the adapter and the page selection below use mTab
        // and subTab.
        parseIntent();

        mBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackViewOnClick(v);
            finish();
        });

        mBinding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                // Any position other than TAB_COLLECTION, in practice 0, builds the liked list for
                // the signed-in user's uid.
                if (i != TAB_COLLECTION) {
                    return MineLikeFragment.newInstanceWithTime(RepoHelper.getUid(), true);
                }
                final MineFavoriteFragment mineFavoriteFragment = new MineFavoriteFragment();
                // The sub tab reaches the fragment through its arguments, where it picks the
                // initial sub page if the value is in range.
                if (subTab != -1) {
                    Bundle args = new Bundle();
                    args.putInt(SUB_TAB, subTab);
                    mineFavoriteFragment.setArguments(args);
                }
                return mineFavoriteFragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position != TAB_COLLECTION) {
                    return getString(R.string.liked);
                } else {
                    return getString(R.string.favorite);
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        GradientIndicatorHelper indicatorDrawer = new GradientIndicatorHelper.Builder()
                .setIndicatorSize(DisplayUtil.dp2px(this, 20.0F), DisplayUtil.dp2px(this, 3.0F))
                .build(this);
        mBinding.tabLayout.setIndicatorDrawer(indicatorDrawer);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A tab value other than 0 or 1 leaves the pager on its default first page and shows no
        // guide.
        if (mTab == TAB_LIKE) {
            mBinding.viewpager.setCurrentItem(TAB_LIKE);
        } else if (mTab == TAB_COLLECTION) {
            mBinding.viewpager.setCurrentItem(TAB_COLLECTION);
            // Posting defers the guide until after init and onCreate return, so showCollectGuide
            // rechecks the activity state because the activity may be finishing by then.
            mBinding.viewpager.post(this::showCollectGuide);
        }

        ExposureParams exposureParams = new ExposureParams("赞和收藏页");
        Map<String, String> map = new HashMap<>();
        map.put("data_source", "2");
        exposureParams.addParams(map);
        LogTracker.bind(mBinding.getRoot(),exposureParams);

    }

    /**
     * Opens the favorites page tagged with the source that allows the collect guide to show.
     */
    public static void launchCollectFeedback(Context context) {
        Intent intent = new Intent(context, LikeFavoriteActivity.class);
        intent.putExtra(TAB, TAB_COLLECTION);
        intent.putExtra(EXTRA_SOURCE, SOURCE_COLLECT_FEEDBACK);
        context.startActivity(intent);
    }

    /**
     * Opens the favorites page with the map sub tab selected.
     */
    public static void launchMapTab(Context context) {
        Intent intent = new Intent(context, LikeFavoriteActivity.class);
        intent.putExtra(TAB, TAB_COLLECTION);
        intent.putExtra(SUB_TAB, SUB_TAB_MAP);
        context.startActivity(intent);
    }

    private void parseIntent() {
        // Without an intent the fields keep their initial values: the liked page, no sub tab and a
        // null source.
        if (getIntent() != null) {
            mTab = getIntent().getIntExtra(TAB, TAB_LIKE);
            subTab = getIntent().getIntExtra(SUB_TAB, -1);
            mSource = getIntent().getStringExtra(EXTRA_SOURCE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding is assigned here before init, which reads it throughout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_like_favorite);
        GLActivity.setSystemBarColor(this, getStatusBarColor());
        init();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and released before the activity goes away.
        if (mCollectPageGuideDialog != null) {
            mCollectPageGuideDialog.dismiss();
            mCollectPageGuideDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.viewpager.getCurrentItem();
    }

    @Override
    public int getStatusBarColor() {
        // Returns a color resource id, which onCreate passes to setSystemBarColor.
        return android.R.color.transparent;
    }

    /**
     * 解析当前页面ID：取 {@link MineFavoriteFragment} 的页面ID，
     * 取不到时返回本页面ID。
     */
    private String resolveCurrentPageId() {
        // These are the fragments in this activity's manager; the first MineFavoriteFragment with
        // a non-empty page id wins, and a null or empty id falls through to the next fragment.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof MineFavoriteFragment)) {
                continue;
            }
            String pageId = PageLogUtil.getCurrentPageId(fragment);
            if (pageId != null && !pageId.isEmpty()) {
                return pageId;
            }
        }
        return PageLogUtil.getPageId(this);
    }

    /**
     * 收藏引导弹窗的回调，交由 CollectGuideStore 记录当前用户。
     */
    private kotlin.Unit onCollectClick(String uid) {
        // Returns kotlin.Unit so the lambda below fits a callback whose result is Unit.
        CollectGuideStore.markGuideShown(this, uid);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * 显示收藏 Tab 的引导弹窗（仅 collect_feedback 来源触发）。
     */
    private void showCollectGuide() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!SOURCE_COLLECT_FEEDBACK.equals(mSource)) {
            return;
        }
        if (!RenreTorExperiment.isGuideEnabled()) {
            return;
        }

        // The click callback captures the uid read here, so the guide is marked as shown for the
        // user who was signed in when it opened.
        String uid = RepoHelper.getUid();
        if (CollectGuideStore.isGuideShown(this, uid)) {
            return;
        }

        // resolveCurrentPageId is passed as a reference, so the page id is worked out when the
        // dialog asks for it rather than now.
        mCollectPageGuideDialog = new CollectGuideDialog(
                this,
                RenreTorExperiment.getConfig().getGuideImg(),
                this::resolveCurrentPageId,
                () -> onCollectClick(uid)
        );
        mCollectPageGuideDialog.requestShow();
    }
}
