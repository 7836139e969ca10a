/*
 * Builds the mall home screen from data-bound views and fills it from view-model config streams: a
 * header with title, close and category buttons, a search bar, an auto-turning banner pager, a
 * horizontal row of entry icons and a tabbed product pager. initView wires the click and page
 * listeners and creates the banner holder and place adapter. initObserver, run from
 * onActivityCreated, registers observers whose callbacks show or hide each section from the config
 * they receive. The banner list and recommend-tab list are copied into fields so that exposure
 * logging and the page-log tab name index the same entries the pagers show. Page-log parameters
 * are built in buildPageInfo and later updated in place when the square config arrives or a
 * product tab is selected.
 */
package com.netease.gl.compfeed.mall.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.FragmentMallBinding;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.mall.log.MallLogger;
import com.netease.gl.compfeed.mall.log.page.MallMainParam;
import com.netease.gl.compfeed.mall.ui.adapter.MallPlaceAdapter;
import com.netease.gl.compfeed.mall.ui.adapter.RecommendTabAdapter;
import com.netease.gl.compfeed.mall.ui.adapter.holder.BannerViewHolder;
import com.netease.gl.compfeed.mall.ui.search.MallSearchActivity;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the inherited mViewModel, getSinglePageInfo and finishActivity. Each method with a
 * body first asks PatchProxy whether a replacement is registered; if so, it delegates to that
 * replacement and skips its own body.
 */
public class MallFragment extends MallFragmentVM {
    /**
     * Passed to each PatchProxy check in this class; each anonymous class below declares its own
     * for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copy of the banner entries last shown, so exposeBannerLog can map a pager position to its
     * entry.
     */
    List<AppConfigEntity> mBannerConfig = new ArrayList<>();
    MallPlaceAdapter mPlaceAdapter;

    /**
     * Copy of the tab entries the product pager shows; buildPageInfo and updatePageTabNameLog read
     * it by pager index, so it must stay in the order given to the adapter.
     */
    List<AppConfigEntity> mRecommendTabConfig = new ArrayList<>();
    RecommendTabAdapter mRecommendTabAdapter;

    /**
     * Kept so the previous listener can be removed before a new one is added when tab config
     * arrives again; without it each rebuild would stack another listener that fires on every page
     * change.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Set in onCreateView. Most methods dereference it unguarded and rely on inflation having
     * happened first; only onPause and onResume check it for null.
     */
    FragmentMallBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When PatchProxy reports a replacement, its returned view is used and the inflation below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 63688, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 63688, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToParent is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 63690, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 63690, new Class[0], Void.TYPE);
            return;
        }
        super.initView();

        // The title comes from the argument set in newInstance. With no arguments an empty title
        // is shown; a missing key yields null, which the text view also shows as empty.
        Bundle arguments = getArguments();
        String title = arguments != null ? arguments.getString(MallTabFragment.EXTRA_FRAGMENT_TITLE) : "";
        mBinding.layoutHeader.tvTitle.setText(title);
        mBinding.layoutHeader.ivClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click is recorded before the PatchProxy check, so it is tracked even when a
                // replacement handles the click.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 63707, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 63707, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                finishActivity();
            }
        });
        mBinding.layoutHeader.ivMore.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 63709, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 63709, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The category click is logged before the store id is checked, so it is logged
                // even when nothing opens.
                MallLogger.clkMallCategory(PageUtils.findPageId(MallFragment.this));
                // Only the current value is read. If the store id has not arrived yet, or is
                // empty, the tap does nothing.
                String storeId = mViewModel.observeStoreId().getValue();
                if (!TextUtils.isEmpty(storeId)) {
                    MallProductCategoryActivity.start(getContext(), storeId);
                }
            }
        });


        mBinding.layoutSearch.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 63710, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 63710, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                MallLogger.clkSearch(PageUtils.findPageId(MallFragment.this));
                String storeId = mViewModel.observeStoreId().getValue();
                // Unlike the category button, only null is rejected here, so an empty store id
                // still opens search.
                if (storeId != null) {
                    MallSearchActivity.start(getContext(), storeId, null, null, false);
                }
            }
        });
        // Selecting a banner page moves the indicator to that position and logs that banner's
        // exposure.
        mBinding.layoutBanner.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 63711, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 63711, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                mBinding.layoutBanner.indicatorView.setPosition(position);
                exposeBannerLog(position);
            }
        });
        mBinding.layoutBanner.viewPager.setViewHolder(new BannerViewHolder(this));
        // initPlaceView calls update on this adapter, so place config must not be delivered before
        // this line has run.
        mPlaceAdapter = new MallPlaceAdapter(this);
        mBinding.rvPlace.setAdapter(mPlaceAdapter);
        // Entry icons scroll sideways in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvPlace.setLayoutManager(manager);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 63689, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 63689, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Observers are registered here with the view's lifecycle owner, so their callbacks only
        // run while the binding's view is alive.
        initObserver();
    }

    private void initObserver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 63691, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 63691, new Class[0], Void.TYPE);
            return;
        }
        // A null config leaves the banner as it is; a non-null one whose item list is null or
        // empty hides the banner in initBannerView.
        mViewModel.observeMallBannerConfig().observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onChanged(AppConfigEntity appConfigEntity) {
                if (PatchProxy.isSupport(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 63712, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 63712, new Class[]{AppConfigEntity.class}, Void.TYPE);
                    return;
                }
                if (appConfigEntity != null) {
                    initBannerView(appConfigEntity.getItemList());
                }
            }
        });

        // A null config leaves the row unchanged; a null or empty item list hides the row in
        // initPlaceView.
        mViewModel.observeMallPlaceConfig().observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(AppConfigEntity appConfigEntity) {
                if (PatchProxy.isSupport(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 63714, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 63714, new Class[]{AppConfigEntity.class}, Void.TYPE);
                    return;
                }
                if (appConfigEntity != null) {
                    initPlaceView(appConfigEntity.getItemList());
                }
            }
        });

        mViewModel.observeMallProductTabConfig().observe(getViewLifecycleOwner(), new Observer<List<AppConfigEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(List<AppConfigEntity> appConfigEntities) {
                if (PatchProxy.isSupport(new Object[]{appConfigEntities}, this, changeQuickRedirect, false, 63716, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{appConfigEntities}, this, changeQuickRedirect, false, 63716, new Class[]{List.class}, Void.TYPE);
                    return;
                }
                // Acts only when exactly two configs arrive. Entries are matched by type, so order
                // does not matter: [type 79, type 83] and [type 83, type 79] give the same pair.
                // If a type is missing, its variable stays null and initRecommendTabView does
                // nothing.
                if (appConfigEntities != null && appConfigEntities.size() == 2) {
                    AppConfigEntity recommendConfig = null;
                    AppConfigEntity recommendPageConfig = null;
                    for (AppConfigEntity appConfigEntity : appConfigEntities) {
                        // config type 83: tab list, config type 79: recommend page
                        int type = Sdks.serviceConfigSdk.configManager().configType(appConfigEntity);
                        if (type == 83) {
                            recommendConfig = appConfigEntity;
                        } else if (type == 79) {
                            recommendPageConfig = appConfigEntity;
                        }
                    }
                    initRecommendTabView(recommendConfig, recommendPageConfig);
                }
            }
        });

        mViewModel.observeSquareIdConfig().observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(AppConfigEntity appConfigEntity) {
                if (PatchProxy.isSupport(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 63718, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 63718, new Class[]{AppConfigEntity.class}, Void.TYPE);
                    return;
                }
                if (appConfigEntity != null) {
                    // Resolves the square id through the square cache; if no square is cached for
                    // it, the page parameters are left unchanged.
                    AppConfigEntity squareConfig = Sdks.serviceFeedSdk.squareCache().getSquare(appConfigEntity.value);
                    if (squareConfig != null) {
                        // Writes into the existing page parameters in place, so later logs from
                        // this page carry the square id and name.
                        PageViewInfo pageViewInfo = getSinglePageInfo();
                        Param param = pageViewInfo.param;
                        if (param instanceof MallMainParam) {
                            MallMainParam mallParam = (MallMainParam) param;
                            mallParam.setCommunityId(appConfigEntity.value);
                            mallParam.setCommunityName(squareConfig.name);
                        }
                    }

                }
            }
        });

        mViewModel.observeConfigCompleted().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean isCompleted) {
                if (PatchProxy.isSupport(new Object[]{isCompleted}, this, changeQuickRedirect, false, 63720, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{isCompleted}, this, changeQuickRedirect, false, 63720, new Class[]{Boolean.class}, Void.TYPE);
                    return;
                }
                // Only a true value acts; null and false are ignored.
                if (isCompleted != null && isCompleted) {
                    //Banner、入口图标都隐藏时，隐藏遮罩图
                    mBinding.getRoot().postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 63722, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 63722, new Class[0], Void.TYPE);
                                return;
                            }
                            // Example: banner GONE and places VISIBLE keeps the mask shown; only
                            // both GONE hides it.
                            if (mBinding.layoutBanner.getRoot().getVisibility() == View.GONE && mBinding.rvPlace.getVisibility() == View.GONE) {
                                mBinding.vMask.setVisibility(View.GONE);
                            } else {
                                mBinding.vMask.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 200);
                }
            }
        });
    }


    private void initBannerView(List<AppConfigEntity> bannerConfigEntity) {
        if (PatchProxy.isSupport(new Object[]{bannerConfigEntity}, this, changeQuickRedirect, false, 63692, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bannerConfigEntity}, this, changeQuickRedirect, false, 63692, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty list hides the whole banner block.
        if (bannerConfigEntity != null && !bannerConfigEntity.isEmpty()) {

            // The field copy keeps exposeBannerLog indexed to the same entries passed to the
            // pager.
            mBannerConfig.clear();
            mBannerConfig.addAll(bannerConfigEntity);
            mBinding.layoutBanner.getRoot().setVisibility(View.VISIBLE);
            mBinding.layoutBanner.viewPager.setData(bannerConfigEntity);
            // Example: four banners show an indicator with count 4, while a single banner hides
            // the indicator, since there is nothing to page between.
            if (bannerConfigEntity.size() > 1) {
                mBinding.layoutBanner.indicatorView.setCount(bannerConfigEntity.size());
                mBinding.layoutBanner.indicatorView.setVisibility(View.VISIBLE);
            } else {
                mBinding.layoutBanner.indicatorView.setVisibility(View.GONE);
            }
        } else {
            mBinding.layoutBanner.getRoot().setVisibility(View.GONE);
        }


    }

    private void initPlaceView(List<AppConfigEntity> placeConfigEntity) {
        if (PatchProxy.isSupport(new Object[]{placeConfigEntity}, this, changeQuickRedirect, false, 63693, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{placeConfigEntity}, this, changeQuickRedirect, false, 63693, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Shows the row and hands the list to the adapter, or hides the row for null or empty
        // input.
        if (placeConfigEntity != null && !placeConfigEntity.isEmpty()) {
            mBinding.rvPlace.setVisibility(View.VISIBLE);
            mPlaceAdapter.update(placeConfigEntity);
        } else {
            mBinding.rvPlace.setVisibility(View.GONE);
        }
    }

    private void initRecommendTabView(AppConfigEntity listConfig, AppConfigEntity recommendPageConfig) {
        if (PatchProxy.isSupport(new Object[]{listConfig, recommendPageConfig}, this, changeQuickRedirect, false, 63694, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{listConfig, recommendPageConfig}, this, changeQuickRedirect, false, 63694, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Void.TYPE);
            return;
        }
        // Builds the tabs only when the tab list has items and the page config has a non-empty
        // value; otherwise the current tabs, listener and copied list stay as they were.
        if (listConfig != null && listConfig.getItemList() != null && !listConfig.getItemList().isEmpty() && recommendPageConfig != null && !TextUtils.isEmpty(recommendPageConfig.value)) {
            mRecommendTabConfig.clear();
            mRecommendTabConfig.addAll(listConfig.getItemList());

            // A new adapter is made on each call with the child fragment manager, so the tab pages
            // belong to this fragment; the page config value is passed to the adapter along with
            // the tab list.
            mRecommendTabAdapter = new RecommendTabAdapter(getChildFragmentManager(), mRecommendTabConfig, recommendPageConfig.value);
            // Keeps two pages on each side of the current one alive instead of the default one.
            mBinding.layoutMallProduct.viewpager.setOffscreenPageLimit(2);
            mBinding.layoutMallProduct.viewpager.setAdapter(mRecommendTabAdapter);
            if (mOnPageChangeListener != null) {
                mBinding.layoutMallProduct.viewpager.removeOnPageChangeListener(mOnPageChangeListener);
            }
            mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 63708, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 63708, new Class[]{Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Each tab switch rewrites the tab name in the page parameters.
                    updatePageTabNameLog(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            mBinding.layoutMallProduct.viewpager.addOnPageChangeListener(mOnPageChangeListener);

            // The indicator is 20 by 3 dp, converted to pixels, in the primary theme color at both
            // ends of its gradient.
            GradientIndicatorHelper indicatorHelper = new GradientIndicatorHelper.Builder()
                    .setIndicatorSize(DisplayUtil.dip2px(AppProfile.getContext(), 20), DisplayUtil.dip2px(AppProfile.getContext(), 3))
                    .setColor(R.color.themeColorPrimary, R.color.themeColorPrimary)
                    .build(AppProfile.getContext());
            mBinding.layoutMallProduct.tabLayout.setIndicatorDrawer(indicatorHelper);
            // boldTabText runs after this line so that it sees the tabs set up from the pager.
            mBinding.layoutMallProduct.tabLayout.setupWithViewPager(mBinding.layoutMallProduct.viewpager);

            boldTabText();

            //打底pageTabName
            updatePageTabNameLog(0);

        }
    }

    private void boldTabText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 63695, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 63695, new Class[0], Void.TYPE);
            return;
        }
        CustomTabLayout tabLayout = mBinding.layoutMallProduct.tabLayout;
        // Sets fake bold on each tab's text paint, then requests a redraw so the change shows.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            CustomTabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.getTextView().getPaint().setFakeBoldText(true);
        }
        tabLayout.postInvalidate();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 63696, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 63696, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        if (mBinding != null) {
            // Banner auto-turning stops while paused and restarts in onResume; the null check
            // covers calls made when no binding exists.
            mBinding.layoutBanner.viewPager.setAutoTurning(false);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 63697, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 63697, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        if (mBinding != null) {
            mBinding.layoutBanner.viewPager.setAutoTurning(true);
        }
    }

    public static MallFragment newInstance(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, null, changeQuickRedirect, true, 63687, new Class[]{String.class}, MallFragment.class)) {
            return (MallFragment) PatchProxy.accessDispatch(new Object[]{title}, null, changeQuickRedirect, true, 63687, new Class[]{String.class}, MallFragment.class);
        }
        // The title travels in the arguments, so it survives fragment recreation, and it is read
        // back in initView.
        MallFragment fragment = new MallFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MallTabFragment.EXTRA_FRAGMENT_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 63698, new Class[0], PageViewInfo.class)) {
            return (PageViewInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 63698, new Class[0], PageViewInfo.class);
        }
        // Reads the current values rather than waiting for them. With no square config, the id and
        // name stay empty; a square missing from the cache leaves only the name empty.
        AppConfigEntity config = mViewModel.observeSquareIdConfig().getValue();
        String squareId = "";
        String squareName = "";
        if (config != null) {
            squareId = config.value;
            AppConfigEntity entity = Sdks.serviceFeedSdk.squareCache().getSquare(config.value);
            if (entity != null) {
                squareName = entity.name;
            }
        }
        String tabName = "";
        // Example: with three tabs and the pager on item 1, tabName is the second entry's content.
        // An exception while reading, such as an index beyond the list, is printed and tabName
        // stays empty.
        if (!mRecommendTabConfig.isEmpty()) {
            try {
                int index = mBinding.layoutMallProduct.viewpager.getCurrentItem();
                tabName = mRecommendTabConfig.get(index).content;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new PageViewInfo(new MallMainParam(Util.d("xcg=\n"), squareId, squareName, tabName));
    }

    private void exposeBannerLog(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 63699, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 63699, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Example: with three banners, positions 0 to 2 are logged, and position 3 or above
        // returns without logging; an empty list logs nothing.
        if (mBannerConfig.isEmpty() || i >= mBannerConfig.size()) {
            return;
        }
        AppConfigEntity config = mBannerConfig.get(i);
        // Logs the banner's type and value against this page's id.
        MallLogger.exposureMallHomePageBanner(PageUtils.findPageId(this), config.type, config.value);
    }

    private void updatePageTabNameLog(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 63700, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 63700, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Updates the existing page parameters in place instead of rebuilding them; out-of-range
        // indices and parameters of another type are ignored.
        if (!mRecommendTabConfig.isEmpty() && i < mRecommendTabConfig.size()) {
            Param param = getSinglePageInfo().param;
            if (param instanceof MallMainParam) {
                MallMainParam mallParam = (MallMainParam) param;
                mallParam.setTabName(mRecommendTabConfig.get(i).content);
            }
        }
    }


}
