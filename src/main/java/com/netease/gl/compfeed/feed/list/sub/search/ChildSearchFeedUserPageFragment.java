/*
 * Hosts the tabbed search-result page: a ViewPager of per-category search fragments under a custom
 * tab layout, with a filter icon built into the first tab. The fragment registers with EventBus in
 * onCreate. onViewCreated fetches the shared SearchViewModel and then runs init, which builds the
 * tab list, the adapter, the page listener and the first tab's view, picks the starting tab and
 * notifies the InitListener. Keywords are forwarded to the shown tab's fragment, and a
 * keyword/scene pair can be held as pending until it is consumed. After each tab switch or search,
 * the page-log SearchResultPageParam is rewritten from the current tab fragment's counts and
 * filters. EventBus events switch tabs, refresh the filter icon and recolour the tabs.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.aiassistant.AiAssistantBusinessGate;
import com.netease.gl.compfeed.aiassistant.AiAssistantManager;
import com.netease.gl.compfeed.aiassistant.log.AiLogReporter;
import com.netease.gl.compfeed.aiassistant.manager.AiChatManager;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.databinding.FragmentChildSearchFeedUserPageBinding;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper;
import com.netease.gl.compfeed.feed.log.FeedLogUtils;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.compfeed.search.adapter.ChildSearchFeedUserPageAdapter;
import com.netease.gl.compfeed.search.fragment.ChildSearchComicFragment;
import com.netease.gl.compfeed.search.helper.AiSearchCircleSkin;
import com.netease.gl.compfeed.search.helper.AiSearchCircleSkinMock;
import com.netease.gl.compfeed.search.helper.AiSearchCircleSkinProvider;
import com.netease.gl.compfeed.search.helper.AiSearchIntentStrategy;
import com.netease.gl.compfeed.search.helper.AiSessionAction;
import com.netease.gl.compfeed.search.helper.SearchAbTestManager;
import com.netease.gl.compfeed.search.helper.SearchAiBubbleDayLimit;
import com.netease.gl.compfeed.search.log.SearchPageParam;
import com.netease.gl.compfeed.search.log.SearchResultPageParam;
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.log.page.core.PageLogUtils;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.servicefeed.aiassist.entity.ChatHomeConfig;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;

import aiguide.AiGuideData;
import aiguide.AiGuideResponse;
import ai.assistant.model.MessageSyncEvent;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import exposure.ExposureParams;
import exposure.LogTracker;
import io.reactivex.disposables.Disposable;
import com.netease.gl.glbase.log.page.param.Param;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import searchevent.FilterIconRefreshEvent;
import searchevent.TabSelectEvent;
import searchevent.ThemeChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildSearchFeedUserPageFragment extends GLFragment implements GetSearchKeywordable {
    /**
     * Last keyword passed to setSearchKeywordAndScene. It is written even before the adapter
     * exists, and getSearchKeyword turns null or empty into "".
     */
    private String mSearchKeyword;
    /**
     * Created in init, so it is null until onViewCreated has run. Most methods check it before
     * use.
     */
    private ChildSearchFeedUserPageAdapter mAdapter;
    private FragmentChildSearchFeedUserPageBinding mBinding;
    /**
     * Called once, at the end of init, after the pager, the tabs and the starting tab are all set
     * up.
     */
    private SearchFeedAndUserFragment.InitListener mInitListener;
    private String mSquareId;
    private String mSquareName;
    /**
     * Only changed in updateLogParams, and only to a name the adapter knows, so an unknown name
     * leaves the previous valid tab name in place.
     */
    private String mCurrentTabName;
    /**
     * Filter icon inside the first tab's custom view. It stays null when entranceType is
     * "MESSAGE", because that branch builds no custom view, so every use checks for null.
     */
    private ImageView mSelectFilter;
    /**
     * Must be set before onViewCreated. buildTabNames, the adapter constructor, the "MESSAGE"
     * layout branch and buildPageInfo all read it.
     */
    private String entranceType;
    private String mEntrancePageKey;
    private String mVisitLocation;
    /**
     * Written only by onPageSelected, and 0 until then. setSearchKeywordAndScene uses it to pick
     * the target fragment, and the first tab's click handler uses it to choose between filtering
     * and switching.
     */
    private int mCurrentTabPosition;
    /**
     * Kept as "-9999" unless setIntoType is called, and copied into both buildPageInfo and
     * updateLogParams.
     */
    private String mIntoType = "-9999";
    /**
     * Set together with mPendingSearchScene and cleared together with it. consumePendingScene
     * releases the scene only for a matching keyword.
     */
    private String mPendingSearchKeyword;
    private String mPendingSearchScene;
    /**
     * Shared view model assigned in onViewCreated before init. The adapter, buildPageInfo and
     * updateLogParams read it, so they need it to be set first.
     */
    private SearchViewModel searchViewModel;

    /**
     * Starts as the colour read in onCreateView and is replaced by the unselected colour on each
     * theme change.
     */
    private int mTabNormalTextColor;

    public ChildSearchFeedUserPageFragment() {
    }













    /**
     * Falls back to a fresh PageInfo with SearchResultPageParam("71") when no page info is
     * available, so the click is still reported with that default param.
     */
    private void reportPageClick() {
        PageViewInfo pageInfo = getSinglePageInfo();
        if (pageInfo == null) {
            pageInfo = new PageInfo(new SearchResultPageParam("71"));
        }
        Param param = pageInfo.param;
        FeedLogUtils.reportPageClick(param.key, param.toJsonString());
    }


    /**
     * Reports the pager's current tab title with "2". Any exception is printed and not thrown, so
     * setSearchKeywordAndScene goes on to update the log params.
     */
    private void reportTabTitleExposure() {
        try {
            if (mBinding == null || mBinding.dataPager == null || mAdapter == null) return;
            int curPage = mBinding.dataPager.getCurrentItem();
            PageViewInfo pageInfo = getSinglePageInfo();
            if (pageInfo == null) {
                pageInfo = new PageInfo(new SearchResultPageParam("71"));
            }
            CharSequence title = mAdapter.getPageTitle(curPage);
            Param param = pageInfo.param;
            FeedLogUtils.reportTabClick(title, "2", PageLogUtil.getPageKey(this), param.key, param.toJsonString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like reportTabTitleExposure, but takes the tab index explicitly. init uses it because the
     * pager may not have reported its starting item through the listener.
     */
    private void reportTabExposure(int tabIndex) {
        try {
            if (mAdapter == null) return;
            PageViewInfo pageInfo = getSinglePageInfo();
            if (pageInfo == null) pageInfo = new PageInfo(new SearchResultPageParam("71"));
            CharSequence title = mAdapter.getPageTitle(tabIndex);
            Param param = pageInfo.param;
            FeedLogUtils.reportTabClick(title, "2", PageLogUtil.getPageKey(this), param.key, param.toJsonString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Only the first page's fragment can show the filter, and only when it is a
     * ChildSearchCompositeFragmentV3. The icon is passed along to it. mAdapter is not checked
     * here, because this is reached only from the first tab's click handler, which init creates
     * after the adapter.
     */
    private void openFilterDialog() {
        if (mAdapter.getSearchFragment(0) instanceof ChildSearchCompositeFragmentV3) {
            ((ChildSearchCompositeFragmentV3) mAdapter.getSearchFragment(0)).showSearchFilter(mSelectFilter);
        }
    }



    /**
     * The order matters. Tab names come before the adapter, which receives them.
     * setupWithViewPager comes before getTabAt(0), since tabs exist only after setup. The listener
     * is attached before the starting tab is chosen, and the InitListener fires last.
     */
    private void init() {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<String> tabNames = new ArrayList<>();
        buildTabNames(tabNames);
        mAdapter = new ChildSearchFeedUserPageAdapter(fragmentManager, this, getActivitySearchKeyword(),
                mSquareId, mSquareName, entranceType, this, tabNames, searchViewModel);
        //设置预加载数量
        mBinding.dataPager.setOffscreenPageLimit(7);
        mBinding.dataPager.setAdapter(mAdapter);
        mBinding.dataPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the other work so later calls, such as a search arriving from
                // setSearchKeywordAndScene, target the newly selected tab.
                mCurrentTabPosition = position;
                reportTabSwitched();
                if (mAdapter != null) {
                    // May be null when the adapter has not created that page's fragment, in which
                    // case onSelected is skipped.
                    SearchFragment searchTabFragment = mAdapter.getSearchFragment(position);
                    if (searchTabFragment != null) searchTabFragment.onSelected();

                    PageViewInfo pageInfo = getSinglePageInfo();
                    if (pageInfo == null) {
                        pageInfo = new PageInfo(new SearchResultPageParam("71"));
                    }
                    CharSequence title = mAdapter.getPageTitle(position);
                    Param param = pageInfo.param;
                    // Switching by page selection reports "1", while reportTabTitleExposure and
                    // reportTabExposure report "2" for the same title and page param.
                    FeedLogUtils.reportTabClick(title, "1", PageLogUtil.getPageKey(ChildSearchFeedUserPageFragment.this), param.key,
                            param.toJsonString());
                    // The cast assumes the adapter returns String titles, and updateTabLog
                    // resolves the tab fragment by that name.
                    updateTabLog((String) mAdapter.getPageTitle(position));
                    if (mSelectFilter != null) {
                        // Only the first tab shows the filter as selected. The composite fragment
                        // refreshes its filter UI first, so the icon state matches its current
                        // filters.
                        if (position == 0) {
                            if (searchTabFragment instanceof ChildSearchCompositeFragmentV3) {
                                ((ChildSearchCompositeFragmentV3) searchTabFragment).updateSearchFilterUI();
                            }
                            mSelectFilter.setSelected(true);
                        } else {
                            // Other tabs clear both activated and selected, so the icon shows
                            // neither state while the first tab is not shown.
                            mSelectFilter.setActivated(false);
                            mSelectFilter.setSelected(false);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getTabLayout().setupWithViewPager(mBinding.dataPager);
        // The "MESSAGE" entrance only shifts the tab row 10dp to the left. It builds no custom
        // first tab, so mSelectFilter stays null and the filter features are off.
        if (TextUtils.equals(entranceType, "MESSAGE")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getTabLayout().getLayoutParams();
            layoutParams.leftMargin = DisplayUtil.dp2px(10f);
            getTabLayout().setLayoutParams(layoutParams);
        } else {
            // Inflated without a parent; setCustomView on tab 0 then attaches the view to the tab.
            View view = LayoutInflater.from(requireContext()).inflate(R.layout.view_search_compose_item, null, false);
            TextView mTitle = view.findViewById(R.id.tv_title);
            // Tab 0 gets a custom view holding the title and the filter icon.
            getTabLayout().getTabAt(0).setCustomView(view, mTitle);
            mSelectFilter = view.findViewById(R.id.iv_filter_state);
            mSelectFilter.setSelected(true);
            ViewGroup llSearch = view.findViewById(R.id.ll_compose_search);
            // Hides the second child of ll_compose_search when it exists. Layouts with one child
            // or without that group are left as they are.
            if (llSearch != null && llSearch.getChildCount() > 1) {
                View childAt = llSearch.getChildAt(1);
                childAt.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackViewOnClick(v);
                    // The first tap on the first tab from another tab only switches to it. A tap
                    // while it is already shown opens the filter dialog.
                    if (mCurrentTabPosition == 0) {
                        openFilterDialog();
                    } else {
                        mBinding.dataPager.setCurrentItem(0);
                    }
                }
            });
        }

        // Fixes the toolbar placeholder at 54dp and the pager's top margin at 14dp, whatever the
        // layout file declares, and hides the tab indicator.
        ViewGroup.LayoutParams layoutParams = mBinding.vToolbarPlaceholder.getLayoutParams();
        layoutParams.height = DisplayUtil.dp2px(54f);
        mBinding.vToolbarPlaceholder.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mBinding.dataPager.getLayoutParams();
        layoutParams2.topMargin = DisplayUtil.dp2px(14f);
        mBinding.dataPager.setLayoutParams(layoutParams2);
        getTabLayout().setIndicatorVisible(false);


        // indexOf gives -1 when the wanted tab is not in the list, for example "群聊" in minor mode.
        // ViewPager clamps a negative item to 0, so the first tab is shown.
        if (hasInitialTabFromActivity()) {
            String initialTabName = resolveInitialTabName();
            int position = tabNames.indexOf(initialTabName);
            mBinding.dataPager.setCurrentItem(position);
            reportTabExposure(position);
            updateTabLog(initialTabName);
        } else {
            // Without a requested tab the pager stays on position 0, so the log is filled for the
            // first tab name.
            updateTabLog("综合");
        }

        if (mInitListener != null) {
            mInitListener.onInited(this);
        }
    }

    /**
     * Writes isLog only when page info exists and its param is a SearchPageParam. Otherwise
     * nothing changes. onAuth passes "1" and onUnAuth passes "0".
     */
    private void updateLogIsLog(String isLog) {
        PageViewInfo pageInfo = getSinglePageInfo();
        if (pageInfo != null) {
            Param param = pageInfo.param;
            if (param instanceof SearchPageParam) {
                ((SearchPageParam) param).isLog = isLog;
            }
        }
    }





    /**
     * The list order fixes the pager positions. For example, with the AI search entrance, no minor
     * mode and a fifth square there are 8 tabs and "用户" sits at 2. Without the AI entrance it sits
     * at 1.
     */
    private void buildTabNames(List<String> tabNames) {
        tabNames.add("综合");
        if (SearchAbTestManager.INSTANCE.isAiSearchEntrance(entranceType)) {
            tabNames.add("游戏");
        }
        tabNames.add("用户");
        tabNames.add("漫剧");
        tabNames.add("攻略");
        tabNames.add("话题");
        if (!MinorHelper.isMinorMode()) {
            tabNames.add("群聊");
        }
        if (GameCircleHelper.isFifthSquare(mSquareId)) {
            tabNames.add("地图");
        }
    }

    /**
     * Maps the activity's getSearchPageFirst value: 1, 3 and 4 pick a named tab. Any other value,
     * or any host that is not a SearchFeedAndUserActivity, falls back to the first tab name.
     */
    private String resolveInitialTabName() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchFeedAndUserActivity) {
            int tabType = ((SearchFeedAndUserActivity) activity).getSearchPageFirst();
            switch (tabType) {
                case 1:
                    return "用户";
                case 3:
                    return "群聊";
                case 4:
                    return "话题";
                default:
                    return "综合";
            }
        }
        return "综合";
    }

    /**
     * The host activity's square tag becomes the adapter's starting keyword. Any other host, or no
     * activity, gives "".
     */
    private String getActivitySearchKeyword() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof SearchFeedAndUserActivity) {
            return ((SearchFeedAndUserActivity) activity).getSearchSquareTag();
        } else {
            return "";
        }
    }

    private CustomTabLayout getTabLayout() {
        return mBinding.tabLayout2;
    }




    /**
     * True only when the host is a SearchFeedAndUserActivity that reports a starting page. init
     * then uses resolveInitialTabName.
     */
    private boolean hasInitialTabFromActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchFeedAndUserActivity) {
            return ((SearchFeedAndUserActivity) activity).isSetPageFirst();
        }
        return false;
    }

    /**
     * When scene is non-null it is kept as pending with the keyword. If the shown tab is the
     * composite one, the pending pair is always cleared: consumed when scene was null, dropped
     * otherwise. Other tabs keep it. Example: ("abc", "x") sent while a non-composite tab is shown
     * leaves ("abc", "x") pending for a later consumePendingScene("abc"). Before init only the
     * fields are stored.
     */
    public void setSearchKeywordAndScene(String searchKeyword, String scene) {
        mSearchKeyword = searchKeyword;
        if (scene != null) {
            mPendingSearchScene = scene;
            mPendingSearchKeyword = searchKeyword;
        }
        if (mAdapter != null) {
            SearchFragment searchTabFragment = mAdapter.getSearchFragment(mCurrentTabPosition);
            if (searchTabFragment != null) {
                if (searchTabFragment instanceof ChildSearchCompositeFragmentV3) {
                    if (scene == null) scene = consumePendingScene(searchKeyword);
                    else { mPendingSearchKeyword = mPendingSearchScene = null; }
                    searchTabFragment.search(searchKeyword);
                } else {
                    if (scene != null) {
                        mPendingSearchScene = scene;
                        mPendingSearchKeyword = searchKeyword;
                    }
                    searchTabFragment.search(searchKeyword);
                }
            }
            // Runs even when the current page's fragment is not created yet, so the tab report and
            // log params still follow every search.
            reportTabTitleExposure();
            updateTabLog((String) mAdapter.getPageTitle(mBinding.dataPager.getCurrentItem()));
        }
    }





    /**
     * Another version set a search type here (3 for 实时, 2 for 用户); those lines stand in
     * ChildSearchFeedUserPageFragmentOtherVersion.java.
     */
    public void reportTabSwitched() {
        ViewPager dataPager = mBinding.dataPager;
        if (dataPager == null) return;
        int index = dataPager.getCurrentItem();
        String title = (String) mAdapter.getPageTitle(index);
    }


    /**
     * Stored for buildPageInfo, which passes it into the SearchResultPageParam.
     */
    public void setEntrancePageKey(String entrancePageKey) {
        mEntrancePageKey = entrancePageKey;
    }

    public void setEntranceType(String entranceType) {
        this.entranceType = entranceType;
    }

    public void setInitListener(SearchFeedAndUserFragment.InitListener initListener) {
        mInitListener = initListener;
    }

    public void setIntoType(String intoType) {
        mIntoType = intoType;
    }

    /**
     * Overwrites any earlier pair. It is read by consumePendingScene, or cleared when a search
     * reaches the composite tab.
     */
    public void setPendingSearch(String keyword, String scene) {
        mPendingSearchScene = scene;
        mPendingSearchKeyword = keyword;
    }

    /**
     * pageSource comes from entranceType: "DISCOVERY" gives "1", "SQUARE" gives "2", "MESSAGE" or
     * "FOLLOW" gives "3", and anything else, including null, gives "". searchViewModel is
     * dereferenced, so this needs onViewCreated to have run.
     */
    @Override
    public PageInfo buildPageInfo() {
        String tabId = "-9999";
        String sectionId = "-9999";
        final String pageSource;
        if (TextUtils.equals(entranceType, "DISCOVERY")) pageSource = "1";
        else if (TextUtils.equals(entranceType, "SQUARE")) pageSource = "2";
        else if (TextUtils.equals(entranceType, "MESSAGE")
                || TextUtils.equals(entranceType, "FOLLOW")) {
            pageSource = "3";
        } else pageSource = "";
        SearchResultPageParam pageParam = SearchResultPageParam.newInstance("71",
                searchViewModel.getLog_rang(), mCurrentTabName, tabId, sectionId,
                mSearchKeyword, mIntoType,
                mEntrancePageKey, mVisitLocation,
                pageSource, FeedDualColumnHelper.INSTANCE.getRecommendStyle(mSquareId),
                searchViewModel.getLog_period(),
                searchViewModel.getLog_rank_type(),
                searchViewModel.getLog_moment_type(), null);
        pageParam.gameTabType = "1";
        pageParam.setSource(FeedLogUtils.getSourceInfo(getContext()));
        // isAuth is the inherited auth flag. onAuth and onUnAuth later keep this value current
        // through updateLogIsLog.
        pageParam.isLog = isAuth ? "1" : "0";
        return new PageInfo(pageParam);
    }

    public void setSquareId(String mSquareId) {
        this.mSquareId = mSquareId;
    }

    public void setSquareName(String mSquareName) {
        this.mSquareName = mSquareName;
    }

    public void setVisitLocation(String mVisitLocation) {
        this.mVisitLocation = mVisitLocation;
    }


    @Override
    public String getSearchKeyword() {
        return TextUtils.isEmpty(mSearchKeyword) ? "" : mSearchKeyword;
    }

    /**
     * Delegates with a null second argument, so every caller goes through the same tab-to-param
     * mapping.
     */
    public void updateTabLog(String tabName) {
        updateLogParams(tabName, null);
    }

    /**
     * "default" is swapped for the pager's current title. The param is first reset to "-9999"
     * placeholders and view-model filter values, then the matching tab fragment overwrites the
     * fields it knows. A null page info, a different param type or a failing getter throws, and
     * the exception is printed with the rest left unchanged.
     */
    public void updateLogParams(String tabName, String aiSearchId) {
        try {
            if (TextUtils.equals(tabName, "default")) {
                tabName = (String) mAdapter.getPageTitle(mBinding.dataPager.getCurrentItem());
            }
            // A name the adapter does not know, where getTabPosition returns -1, keeps the
            // previous mCurrentTabName, which is still written into the param below.
            if (mAdapter != null && mAdapter.getTabPosition(tabName) != -1) {
                mCurrentTabName = tabName;
            }
            // The fields are set directly on the param returned by getSinglePageInfo.
            SearchResultPageParam pageParam = (SearchResultPageParam) getSinglePageInfo().param;
            pageParam.tabName = mCurrentTabName;
            pageParam.content = mSearchKeyword;
            pageParam.intoType = mIntoType;
            // These defaults remain for a tab whose fragment is not created or has no branch
            // below. Such a tab logs "-9999" counts and isEmpty "0".
            pageParam.number = "-9999";
            pageParam.resultNumber = "-9999";
            pageParam.isEmpty = "0";
            pageParam.isLog = isAuth ? "1" : "0";
            pageParam.info = "-9999";
            pageParam.recommendStreamStyle = FeedDualColumnHelper.INSTANCE.getRecommendStyle(mSquareId);
            pageParam.period = searchViewModel.getLog_period();
            pageParam.momentType = searchViewModel.getLog_moment_type();
            pageParam.rankType = searchViewModel.getLog_rank_type();
            pageParam.range = searchViewModel.getLog_rang();
            pageParam.aiSearchId = null;
            pageParam.gameTabType = "1";
            if (mAdapter != null) {
                // Looked up by tab name rather than position, so a "default" call and a named call
                // both land on the fragment whose title matches.
                SearchFragment fragment = mAdapter.getSearchFragment(tabName);
                if (fragment instanceof ChildSearchCompositeFragmentV3) {
                    ChildSearchCompositeFragmentV3 searchCompositeFragment = (ChildSearchCompositeFragmentV3) fragment;
                    pageParam.number = String.valueOf(searchCompositeFragment.getFeedCardNumber());
                    pageParam.resultNumber = String.valueOf(searchCompositeFragment.getProtoTotalElements());
                    // isEmpty and isSearchResult are opposites here: 0 cards gives isEmpty "1" and
                    // isSearchResult "0", and 3 cards gives "0" and "1".
                    pageParam.isEmpty = searchCompositeFragment.getFeedCardNumber() == 0 ? "1" : "0";
                    pageParam.info = searchCompositeFragment.getApiReportData();
                    pageParam.isSensitive = searchCompositeFragment.getMSensitiveWord() ? "1" : "0";
                    pageParam.rankType = searchCompositeFragment.getRankType();
                    pageParam.range = searchCompositeFragment.getRangeType();
                    pageParam.period = searchCompositeFragment.getFilterTimeType();
                    pageParam.momentType = searchCompositeFragment.getFilterMomentType();
                    pageParam.isSearchResult = searchCompositeFragment.getFeedCardNumber() > 0 ? "1" : "0";
                    // The composite tab always reports "0" for both AI display flags.
                    pageParam.isAIShow = "0";
                    pageParam.isAISearchCardShow = "0";
                } else if (fragment instanceof ChildSearchVideoFragment) {
                    ChildSearchVideoFragment videoFragment = (ChildSearchVideoFragment) fragment;
                    pageParam.number = String.valueOf(videoFragment.getFeedCardNumber());
                    pageParam.resultNumber = String.valueOf(videoFragment.getProtoTotalElements());
                    pageParam.isEmpty = videoFragment.getFeedCardNumber() == 0 ? "1" : "0";
                    pageParam.info = videoFragment.getApiReportData();
                    pageParam.isSensitive = videoFragment.isSensitiveWord() ? "1" : "0";
                    pageParam.rankType = videoFragment.getRankType();
                    pageParam.range = videoFragment.getRangeType();
                    pageParam.period = videoFragment.getFilterTimeType();
                } else if (fragment instanceof ChildSearchTopicFragment) {
                    ChildSearchTopicFragment topicFragment = (ChildSearchTopicFragment) fragment;
                    // The topic tab supplies only counts and the sensitive flag. Its rankType,
                    // range, period and momentType keep the view-model values set above.
                    pageParam.number = String.valueOf(topicFragment.getCardNumber());
                    pageParam.resultNumber = String.valueOf(topicFragment.protoTotalElements);
                    pageParam.isEmpty = topicFragment.getCardNumber() == 0 ? "1" : "0";
                    pageParam.isSensitive = topicFragment.isSensitiveWord() ? "1" : "0";
                } else if (fragment instanceof ChildSearchFeedFragment) {
                    ChildSearchFeedFragment feedFragment = (ChildSearchFeedFragment) fragment;
                    pageParam.number = String.valueOf(feedFragment.getContentItemCount());
                    pageParam.resultNumber = String.valueOf(feedFragment.dataSourceViewModel.getProtoTotalElements());
                    pageParam.isEmpty = feedFragment.getContentItemCount() == 0 ? "1" : "0";
                    pageParam.info = feedFragment.getApiReportData();
                    pageParam.isSensitive = feedFragment.isSensitiveWord() ? "1" : "0";
                    pageParam.rankType = feedFragment.getRankType();
                    pageParam.range = feedFragment.getRangeType();
                    pageParam.period = feedFragment.getPeriod();
                    pageParam.momentType = feedFragment.getMomentType();
                } else if (fragment instanceof ChildSearchUserFragment) {
                    ChildSearchUserFragment userFragment = (ChildSearchUserFragment) fragment;
                    // The user tab's shown card count feeds both isEmpty and number, while
                    // resultNumber comes from the total reported by the response.
                    int total = userFragment.getCardNumber();
                    pageParam.isEmpty = total == 0 ? "1" : "0";
                    pageParam.number = String.valueOf(total);
                    pageParam.resultNumber = String.valueOf(userFragment.getProtoTotalElements());
                    pageParam.isSensitive = userFragment.isSensitiveWord() ? "1" : "0";
                } else if (fragment instanceof ChildSearchGroupChatFragment) {
                    ChildSearchGroupChatFragment chatFragment = (ChildSearchGroupChatFragment) fragment;
                    int total = chatFragment.getUserItemCount();
                    pageParam.isEmpty = total == 0 ? "1" : "0";
                    pageParam.isSensitive = chatFragment.isSensitiveWord() ? "1" : "0";
                    pageParam.number = String.valueOf(total);
                    // The group chat tab reads its total from the public protoTotalElements field
                    // rather than a getter.
                    pageParam.resultNumber = String.valueOf(chatFragment.protoTotalElements);
                } else if (fragment instanceof ChildSearchStrategyFragment) {
                    ChildSearchStrategyFragment strategyFragment = (ChildSearchStrategyFragment) fragment;
                    // The single-column and dual-column strategy fragments fill the same fields.
                    // Only the name of the sensitive-word getter differs.
                    int total = strategyFragment.getFeedCardNumber();
                    pageParam.isSensitive = strategyFragment.isSensitiveWord() ? "1" : "0";
                    pageParam.rankType = strategyFragment.getRankType();
                    pageParam.range = strategyFragment.getRangeType();
                    pageParam.period = strategyFragment.getFilterTimeType();
                    pageParam.number = String.valueOf(total);
                    pageParam.isEmpty = total == 0 ? "1" : "0";
                    pageParam.resultNumber = String.valueOf(strategyFragment.getProtoTotalElements());
                } else if (fragment instanceof ChildSearchStrategyDualFragment) {
                    ChildSearchStrategyDualFragment strategyFragment = (ChildSearchStrategyDualFragment) fragment;
                    int total = strategyFragment.getFeedCardNumber();
                    pageParam.isSensitive = strategyFragment.getMSensitiveWord() ? "1" : "0";
                    pageParam.rankType = strategyFragment.getRankType();
                    pageParam.range = strategyFragment.getRangeType();
                    pageParam.period = strategyFragment.getFilterTimeType();
                    pageParam.number = String.valueOf(total);
                    pageParam.isEmpty = total == 0 ? "1" : "0";
                    pageParam.resultNumber = String.valueOf(strategyFragment.getProtoTotalElements());
                } else if (fragment instanceof ChildSearchEggMapFragment) {
                    ChildSearchEggMapFragment eggMapFragment = (ChildSearchEggMapFragment) fragment;
                    pageParam.number = String.valueOf(eggMapFragment.getCardNumber());
                    pageParam.resultNumber = String.valueOf(eggMapFragment.protoTotalElements);
                    pageParam.isEmpty = eggMapFragment.getCardNumber() == 0 ? "1" : "0";
                    pageParam.isSensitive = eggMapFragment.isSensitiveWord() ? "1" : "0";
                    // The map tab always logs range "1" instead of a filter value.
                    pageParam.range = "1";
                } else if (fragment instanceof ChildSearchComicFragment) {
                    // The comic tab sets rankType but keeps the view-model range, period and
                    // momentType.
                    ChildSearchComicFragment comicFragment = (ChildSearchComicFragment) fragment;
                    pageParam.number = String.valueOf(comicFragment.getItemCount());
                    pageParam.resultNumber = String.valueOf(comicFragment.getProtoTotalElements());
                    pageParam.isEmpty = comicFragment.getItemCount() == 0 ? "1" : "0";
                    pageParam.rankType = comicFragment.getRankType();
                    pageParam.isSensitive = comicFragment.getMSensitiveWord() ? "1" : "0";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAuth() {
        super.onAuth();
        // Keeps the existing page param's isLog in step with auth changes, since buildPageInfo
        // reads isAuth only when it builds the param.
        updateLogIsLog("1");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists. Each handler checks mBinding, mAdapter or mSelectFilter before use.
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_search_feed_user_page, container, false);
        // Starting value of the unselected tab colour, before any ThemeChangedEvent replaces it.
        mTabNormalTextColor = getResources().getColor(R.color.gl_color_text_283248_alpha_50);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The adapter is released after super.onDestroyView.
        super.onDestroyView();
        if (mAdapter != null) {
            // Clears the adapter's stored fragments once the view is gone. The adapter itself is
            // replaced when a new view runs init.
            mAdapter.clearMap();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the page again re-applies the search type of the current tab.
        if (!hidden) {
            // Runs only when the page becomes visible again, not when it is hidden.
            reportTabSwitched();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        updateLogIsLog("0");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before init, because the adapter is built with this view model.
        searchViewModel = getSharedViewModel(SearchViewModel.class);
        init();
        // Binds exposure logging for the whole page root with data_source "2".
        ExposureParams exposureParams = new ExposureParams("搜索结果页");
        Map<String, String> extra = new HashMap<>();
        extra.put("data_source", "2");
        exposureParams.setExtra(extra);
        LogTracker.bindExposure(mBinding.getRoot(), exposureParams);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
    }

    public void setSearchKeyword(String searchKeyword) {
        setSearchKeywordAndScene(searchKeyword, null);
    }

    /**
     * Returns the pending scene only when the keyword matches, and clears the pair in every case.
     * Example: pending ("abc", "x"); "abc" returns "x" and "abd" returns null, and both calls
     * leave nothing pending.
     */
    public String consumePendingScene(String currentKeyword) {
        String scene = null;
        if (TextUtils.equals(currentKeyword, mPendingSearchKeyword)) scene = mPendingSearchScene;
        mPendingSearchKeyword = mPendingSearchScene = null;
        return scene;
    }

    public void reportPageShow() {
        FeedLogUtils.reportPageShow(PageLogUtil.getPageKey(this));
    }


    /** The filter of the shown tab, handed to the hint page when the search goes back to it. */
    public SearchFeedV3Proto.FilterParams getFilterParams() {
        if (mAdapter != null) {
            Object fragment = mAdapter.getSearchFragment(mBinding.dataPager.getCurrentItem());
            if (fragment instanceof ChildSearchCompositeFragmentV3) {
                return ((ChildSearchCompositeFragmentV3) fragment).dataSourceViewModel.getFilterParams();
            } else if (fragment instanceof ChildSearchFeedFragment) {
                return ((ChildSearchFeedFragment) fragment).dataSourceViewModel.getFilterParams();
            } else if (fragment instanceof ChildSearchStrategyDualFragment) {
                return ((ChildSearchStrategyDualFragment) fragment).dataSourceViewModel.getFilterParams();
            } else if (fragment instanceof ChildSearchVideoFragment) {
                return ((ChildSearchVideoFragment) fragment).dataSourceViewModel.getFilterParams();
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSelectEvent tabSelectEvent) {
        if (tabSelectEvent != null) {
            try {
                if (mAdapter != null && mBinding != null) {
                    String selectTab = tabSelectEvent.selectTab;
                    // Switches only when the adapter reports the tab as contained and its position
                    // is below the page count. Unknown names leave the current page unchanged.
                    if (mAdapter.getTabPosition(selectTab) < mAdapter.getCount()) {
                        if (mAdapter.containsTab(selectTab)) {
                            int position = mAdapter.getTabPosition(selectTab);
                            mBinding.dataPager.setCurrentItem(position);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterIconRefreshEvent refreshEvent) {
        if (mSelectFilter != null && mAdapter != null) {
            // The filter icon belongs to the first tab, so its state is always refreshed from page
            // 0, whichever tab is shown.
            SearchFragment fragment = mAdapter.getSearchFragment(0);
            if (fragment instanceof ChildSearchCompositeFragmentV3) {
                ((ChildSearchCompositeFragmentV3) fragment).updateImageFilter(mSelectFilter);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThemeChangedEvent themeChangedEvent) {
        if (themeChangedEvent != null && mBinding != null) {
            Context context = getActivity();
            if (context == null) {
                return;
            }
            int unSelectedColor;
            int selectedColor;
            // In dark mode selected and unselected tabs are both white, so only the tab layout's
            // own styling tells them apart. Light mode uses color_283248 and its 50% variant.
            if (themeChangedEvent.isDark) {
                unSelectedColor = context.getResources().getColor(R.color.white);
                selectedColor = context.getResources().getColor(R.color.white);
                if (mSelectFilter != null) {
                    mSelectFilter.setImageResource(R.drawable.sh_compose_search_more_dark);
                }
            } else {
                selectedColor = context.getResources().getColor(R.color.color_283248);
                unSelectedColor = context.getResources().getColor(R.color.color_283248_50p);
                if (mSelectFilter != null) {
                    mSelectFilter.setImageResource(R.drawable.sh_compose_search_more);
                }
            }
            // The stored normal colour follows the layout's new unselected colour, so both hold
            // the same value after a theme change.
            getTabLayout().setTabColors(unSelectedColor, selectedColor);
            mTabNormalTextColor = unSelectedColor;
        }
    }
}
