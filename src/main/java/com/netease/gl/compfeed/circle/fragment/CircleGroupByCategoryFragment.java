/*
 * Shows circles in a four-column grid split into groups: a recommended group, an interest group,
 * one group per category and a footer. A tab strip, driven by a pager of empty pages, follows the
 * scroll position, and a tab click scrolls the grid. Data first comes from the shared view model's
 * cache; a usable cache is shown at once and then refreshed from the network, otherwise the grid
 * is hidden behind the loading widget until the network result arrives. Setup is deferred until
 * the fragment is resumed and runs once, after which packDatas rebuilds the groups, the tab titles
 * and the page info used for logging.
 */
package com.netease.gl.compfeed.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.adapter.CycleGameListAdapterV2;
import com.netease.gl.compfeed.circle.entity.GameCycleMainPageEntity;
import com.netease.gl.compfeed.circle.helper.SelectSquareParam;
import com.netease.gl.compfeed.circle.interfaces.IGameFragmentSwitchCallback;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentCycleGameListBinding;
import com.netease.gl.compfeed.feed.viewmodel.CircleListViewModel;
import com.netease.gl.compfeed.post.anno.SquareListEnterType;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.ui.adapter.listener.ItemVisibleWatcher;
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：社区选择页面
 */

public class CircleGroupByCategoryFragment extends GLFragment {

    private static final String EXTRA_SHOW_ADDITIONAL_FLAG = "extra_show_selected";
    private static final String ENTER_KEY = "KEY";
    private static final String EXTRA_SELECTED_CIRCLE = "extra_selected_circle";
    private static final String EXTRA_OPERATOR = "extra_operator";
    private static final String TAG = "CycleGameListFragment";
    /**
     * Resolved once from the global context when the class is loaded, so both category labels keep
     * the text of the locale active at that moment.
     */
    private static final String HISTORY_CATEGORY = ContextProvider.getGlobalContext().getString(R.string.main_cycle_game_list_fragment_lately);
    private static final String INTEREST_CATEGORY = ContextProvider.getGlobalContext().getString(R.string.main_cycle_game_list_fragment_interest);
    private CycleGameViewModel mViewModel;
    private FragmentCycleGameListBinding mBinding;
    private CycleGameListAdapterV2 mCycPageAdapter;
    /**
     * Last circle the user clicked, set in itemClickNavigate before the switch callback runs;
     * public so the host can read it.
     */
    public AppConfigEntity mSelectGame;
    private CircleListViewModel mCircleListViewModel;
    /**
     * Set after init has run every setup step, so later calls from onResume or setUserVisibleHint
     * do not add more observers, listeners or adapters.
     */
    private boolean mInitialized;
    private int mEnterType = SquareListEnterType.DEFAULT.id;
    //是否展示选中标致
    private boolean mShowAddAdditionalFlag;
    //已选中的圈子
    private ArrayList<String> mSelectedCircle;
    private ItemVisibleWatcher mVisibleWatcher;
    /**
     * The same list instance is handed to the adapter in initWidgets; packDatas clears and refills
     * it in place in the order recommended, interest, categories, footer.
     */
    private final List<GameCycleMainPageEntity> mCategoryWithGamesList = new ArrayList<>();
    /**
     * Category entries whose names group the games in sortDatas; filled from the cache first and
     * replaced by the network's classification entry when one is found.
     */
    private List<AppConfigEntity> mGameTypeList;
    private List<AppConfigEntity> mGamesList;
    private List<AppConfigEntity> mInterestList;

    private IndicatorViewPageAdapter mIndicatorViewPageAdapter;
    /**
     * One title per group with a non-empty category name, in group order; the pager's page count
     * is this list's size.
     */
    private final List<String> mIndicatorTitle = new ArrayList<>();
    /**
     * While true, onScrolled does not move the pager; it is set only around the programmatic
     * scroll in the tab click handler.
     */
    private boolean mIgnoreCheckScroll;

    /**
     * Notified when a circle is picked; set by setSwitchListener or, if still null, taken from the
     * host context in onAttach.
     */
    private IGameFragmentSwitchCallback mGameFragmentSwitchCallback;

    public CircleGroupByCategoryFragment() {
        // Required empty public constructor
    }

    /**
     * 新实例
     *
     * @return 社区圈列表
     */
    public static CircleGroupByCategoryFragment newInstance() {
        // Delegates with the DEFAULT enter type, no selection flag and no preselected circles.
        return newInstance(SquareListEnterType.DEFAULT);
    }

    public static CircleGroupByCategoryFragment newInstance(SquareListEnterType enterType) {
        return newInstance(enterType, false);
    }

    public static CircleGroupByCategoryFragment newInstance(SquareListEnterType enterType, boolean showFlag) {
        return newInstance(enterType, showFlag, null);
    }

    /**
     * The selected list is stored only when non-empty, so a null or empty list reads back as null
     * in onCreateView and initWidgets then skips preselection.
     */
    public static CircleGroupByCategoryFragment newInstance(SquareListEnterType enterType, boolean showFlag, ArrayList<String> stringArrayList) {
        CircleGroupByCategoryFragment fragment = new CircleGroupByCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(Util.d(""), enterType.id);
        args.putBoolean(Util.d(""), showFlag);
        if (CollectionUtil.isNoEmpty(stringArrayList)) {
            args.putStringArrayList(Util.d(""), stringArrayList);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The enter type keeps its DEFAULT id when its key is absent; the flag and selection are
        // read whenever the view is created, before onResume reaches init.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_cycle_game_list, container, false);
        if (getArguments() != null) {
            String enterKey = Util.d("");
            if (getArguments().containsKey(enterKey)) {
                mEnterType = getArguments().getInt(enterKey);
            }
            mShowAddAdditionalFlag = getArguments().getBoolean(Util.d(""));
            mSelectedCircle = getArguments().getStringArrayList(Util.d(""));
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    /**
     * Order matters: the adapter built in initWidgets must exist before setListener registers its
     * click listener, and initViewModel must run before initData observes the cache; it does
     * nothing until the fragment is resumed.
     */
    private void init() {
        if (isResumed() && !mInitialized) {
            initWidgets();
            initViewModel();
            setListener();
            initData();
            mInitialized = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The hint can arrive before the fragment is resumed; init then does nothing, mInitialized
     * stays false and the watcher is not told anything. Exceptions are printed and swallowed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            init();
            if (mInitialized && mVisibleWatcher != null) {
                if (isVisibleToUser) {
                    mVisibleWatcher.onItemVisible();
                } else {
                    mVisibleWatcher.onItemGone();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化ViewModel
     */
    private void initViewModel() {
        // Both view models come from getSharedViewModel; initData and loadDataFromNet read their
        // cache and network data through these fields.
        mViewModel = getSharedViewModel(CycleGameViewModel.class);
        mCircleListViewModel = getSharedViewModel(CircleListViewModel.class);
    }

    private void initWidgets() {
        // The adapter receives the very list packDatas later clears and refills, then gets the
        // selection flag and, when shown, a copy of the preselected ids as a set.
        mCycPageAdapter = new CycleGameListAdapterV2(mCategoryWithGamesList, mBinding.rvCycleContent);
        mCycPageAdapter.setShowFlag(mShowAddAdditionalFlag);
        if (mShowAddAdditionalFlag && mSelectedCircle != null) {
            mCycPageAdapter.setSelectedSquareList(new HashSet<>(mSelectedCircle));
        }
        // Each row has four spans; how many spans an item takes is asked of the adapter per
        // position.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mCycPageAdapter.getSpanSize(position);
            }
        });
        mBinding.rvCycleContent.setLayoutManager(gridLayoutManager);
        mBinding.rvCycleContent.setAdapter(mCycPageAdapter);
        mCycPageAdapter.setShowFirstTitle(false);
        mBinding.rvCycleContent.setFocusableInTouchMode(false);
        mBinding.rvCycleContent.requestFocus();
        mBinding.rvCycleContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // Keeps the tab in step with scrolling: the first visible item is mapped to a
                    // category index by the adapter, and the pager moves only if the index is
                    // within 0 and the page count minus one. For example, if that item maps to 2
                    // and there are 5 tabs, page 2 is selected and onPageSelected records its
                    // title.
                    if (!mIgnoreCheckScroll) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof GridLayoutManager) {
                            GridLayoutManager manager = (GridLayoutManager) layoutManager;
                            int curItemPosition = manager.findFirstVisibleItemPosition();
                            int index = mCycPageAdapter.getCategoryIndex(curItemPosition);
                            if (mIndicatorViewPageAdapter != null && index >= 0 && index < mIndicatorViewPageAdapter.getCount()) {
                                mBinding.viewpager.setCurrentItem(index);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // States 8 and 16 get a failure image and retry text; resetUiByNetwork picks 16 when there
        // is no network and 8 otherwise, and the retry action reruns initData.
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadingWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadingWidget.putActionText(8, R.string.retry);
        mBinding.loadingWidget.putActionText(16, R.string.retry);
        mBinding.loadingWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadingWidget.putStateText(8, R.string.load_system_busy_retry);
        mBinding.loadingWidget.setOnActionClickedListener(requestCode -> {
            initData();
        });
        // Starts in state 2, the same state set while the grid is hidden waiting for network data.
        mBinding.loadingWidget.onStateChanged(2);

        // Created with no titles, so its count is 0 until createIndicatorTitle fills
        // mIndicatorTitle.
        mIndicatorViewPageAdapter = new IndicatorViewPageAdapter(getChildFragmentManager());
        mBinding.tabLayout.setOnTabClickedListener(tab -> {
            if (tab != null) {
                try {
                    int position = tab.getPosition();
                    // The tab position is mapped by the adapter to an item position, which is
                    // scrolled to the top with offset 0; the tab text is then logged with the page
                    // id.
                    int index = mCycPageAdapter.getItemPosition(position);
                    if (mCycPageAdapter != null && index >= 0 && index < mCycPageAdapter.getItemCount()) {
                        if (mBinding.rvCycleContent.getLayoutManager() instanceof GridLayoutManager) {
                            GridLayoutManager manager = (GridLayoutManager) mBinding.rvCycleContent.getLayoutManager();
                            mIgnoreCheckScroll = true;
                            manager.scrollToPositionWithOffset(index, 0);
                            mIgnoreCheckScroll = false;
                        }
                    }
                    String pageId = PageUtils.findPageId(CircleGroupByCategoryFragment.this);
                    GameCircleLogHelper.clkGameSelectorTab(pageId, tab.getText() == null ? null : tab.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Fires for both tab clicks and scroll syncing, so the logged tab name follows whichever
        // group is current.
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                onSelectedTag(pos);
            }
        });

    }

    /**
     * Setting the adapter again and re-running setupWithViewPager rebuilds the tabs from the
     * current titles; onSelectedTag(0) then records the first title as the tab name.
     */
    private void notifyIndicatorDataChange() {
        try {
            if (mIndicatorViewPageAdapter != null) {
                mBinding.viewpager.setAdapter(mIndicatorViewPageAdapter);
                mBinding.tabLayout.resetForsetupWithViewPager();
                mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
                onSelectedTag(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化数据
     */
    public void initData() {
        // Each cache emission decides the path: the cache is used only if the category entry has
        // items, the game list is non-empty and the interest list is non-empty. It is then shown
        // and refreshed with needReloadPage false, so a failed refresh keeps the cached grid;
        // otherwise, or if packing throws, the grid is hidden and the network load may show a
        // failure state.
        mViewModel.getCycleGameCache().observe(this, cycleGameCacheData -> {
            AppConfigEntity gameCategory = cycleGameCacheData.gameCategory;
            List<AppConfigEntity> gameList = cycleGameCacheData.gameList;
            List<AppConfigEntity> interestList = cycleGameCacheData.interestList;
            if (gameCategory != null && CollectionUtil.isNoEmpty(gameCategory.getItemList())
                    && CollectionUtil.isNoEmpty(gameList)
                    && (!isNeedLoadDataForInterestList(interestList))) {
                try {
                    mBinding.rvCycleContent.setVisibility(View.VISIBLE);
                    mBinding.loadingWidget.onStateChanged(1);
                    mGamesList = gameList;
                    mGameTypeList = gameCategory.getItemList();
                    if (isNeedShowInterestData()) {
                        mInterestList = interestList;
                    }
                    packDatas();
                    loadDataFromNet(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBinding.rvCycleContent.setVisibility(View.GONE);
                    mBinding.loadingWidget.onStateChanged(2);
                    loadDataFromNet(true);
                }
            } else {
                mBinding.rvCycleContent.setVisibility(View.GONE);
                mBinding.loadingWidget.onStateChanged(2);
                loadDataFromNet(true);
            }
        });
    }

    /**
     * Returns true, so interest data is both required for a usable cache and shown as a group.
     */
    private boolean isNeedShowInterestData() {
        return true;
    }

    private boolean isFromPost() {
        return mEnterType == SquareListEnterType.FROM_POST.id;
    }

    private boolean isFromWritingGuide() {
        return mEnterType == SquareListEnterType.WRITING_CENTER.id;
    }

    /**
     * With isNeedShowInterestData returning true this is true exactly for a null or empty list;
     * for example, a cache with ten games but no interests is treated as unusable and forces a
     * reload.
     */
    private boolean isNeedLoadDataForInterestList(List<AppConfigEntity> interestList) {
        if (isNeedShowInterestData()) {
            boolean isEmpty = interestList == null || interestList.size() <= 0;
            return isEmpty;
        } else {
            return false;
        }
    }

    /**
     * 打包最近和收藏及其他分类列表到页面的数据列表中
     */
    private void packDatas() {
        // Cleared in place because the adapter holds this instance; the order of the add steps
        // below fixes both the group order and the tab order.
        if (CollectionUtil.isNoEmpty(mCategoryWithGamesList)) {
            mCategoryWithGamesList.clear();
        }
        // 0. 圈子列表包括"热门"和分类两个部分，需要分组显示，其中（热门＝最近游戏＋推荐游戏）


        // 1. 最近 + 推荐列表
        addHotList();

        // 2. 收藏列表
        addInterestListIfNeed();

        // 3. 所有分类列表
        sortDatas();
        // 4. 加入底部footer
        addFooter();

        // Titles must be rebuilt after the groups and before the adapter data and pager rebinding
        // that read them.
        createIndicatorTitle();

        mCycPageAdapter.setData(mCategoryWithGamesList);

        notifyIndicatorDataChange();

        // Records the first group's name as the current tab for page logging.
        initLogData();
    }

    private void createIndicatorTitle() {
        if (mIndicatorTitle != null) {
            mIndicatorTitle.clear();
            // Groups with an empty category, such as the footer, get no title, so tab index
            // matches group index only up to the first unnamed group.
            if (mCategoryWithGamesList != null && mCategoryWithGamesList.size() > 0) {
                for (int i = 0; i < mCategoryWithGamesList.size(); i++) {
                    String tab = mCategoryWithGamesList.get(i).getGameCategory();
                    if (!TextUtils.isEmpty(tab)) {
                        mIndicatorTitle.add(tab);
                    }
                }
            }

            if (mIndicatorViewPageAdapter != null) {
                mIndicatorViewPageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * filterData is applied to mInterestList itself, so the list is checked again afterwards and
     * the group is added only when entries remain.
     */
    private void addInterestListIfNeed() {
        if (isNeedShowInterestData() && CollectionUtil.isNoEmpty(mInterestList)) {
            List<AppConfigEntity> gameForEachInterest = new ArrayList<>();
            filterData(mInterestList);
            if (CollectionUtil.isNoEmpty(mInterestList)) {
                gameForEachInterest.addAll(mInterestList);
            }

            if (CollectionUtil.isNoEmpty(gameForEachInterest)) {
                GameCycleMainPageEntity interest = new GameCycleMainPageEntity();
                interest.setGameCategory(INTEREST_CATEGORY);
                interest.setType(1);
                interest.setGameList(gameForEachInterest);
                mCategoryWithGamesList.add(interest);
            }
        }
    }

    /**
     * Builds the recommended group from a copy of mGamesList run through ListUtils.filter with a
     * predicate true for recently played ids, games without categories and games not tagged with
     * the popular label. Recently played circles, looked up in the square cache, are put in front,
     * and the list is cut to 12; for example, 5 recent plus 10 others gives 15, of which all 5
     * recent and the first 7 others are kept.
     */
    private void addHotList() {
        List<String> recentPlayGame = mCircleListViewModel.getRecentPlayGame();
        // Copying keeps mGamesList itself out of this filter, since sortDatas groups from it next.
        List<AppConfigEntity> poports = new ArrayList<>(mGamesList);
        ListUtils.filter(poports, it -> {
            return recentPlayGame.contains(it.id)
                    || CollectionUtil.isEmpty(it.getCategories())
                    || !it.getCategories().contains(
                    ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_popular));
        });
        List<AppConfigEntity> recentPlays = ListUtils.map(recentPlayGame, name ->
                Sdks.serviceFeedSdk.squareCache().getSquare(name)
        );
        if (recentPlays != null) {
            poports.addAll(0, recentPlays);
        }
        if (poports.size() > 12) {
            // subList returns a view over the first 12 entries of the copy.
            poports = poports.subList(0, 12);
        }
        if (CollectionUtil.isNoEmpty(poports)) {
            GameCycleMainPageEntity popular = new GameCycleMainPageEntity();
            popular.setGameCategory(ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_recommend));
            popular.setType(1);
            popular.setGameList(poports);
            mCategoryWithGamesList.add(popular);
        }
    }

    /**
     * 按分类将圈子分组，每组按权重从高到低排序
     */
    private void sortDatas() {
        // Without either list no category groups are added, though the footer and titles still
        // follow.
        if (mGameTypeList == null || mGamesList == null) {
            return;
        }
        // In call-select mode this filters mGamesList itself, so every category group below is
        // built from the filtered list.
        filterData(mGamesList);
        // Each category except the popular one becomes a group of games whose categories contain
        // its name; a game in two categories appears in both groups, and categories with no games
        // are skipped.
        for (int i = 0; i < mGameTypeList.size(); i++) {
            String typeName = mGameTypeList.get(i).name;
            if (ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_popular).equals(typeName)) {
                continue;
            }
            List<AppConfigEntity> gamesOfType = new ArrayList<>();
            for (int j = 0; j < mGamesList.size(); j++) {
                List<String> categories = mGamesList.get(j).getCategories();
                if (categories != null && categories.contains(typeName)) {
                    gamesOfType.add(mGamesList.get(j));
                }
            }
            if (CollectionUtil.isNoEmpty(gamesOfType)) {
                GameCycleMainPageEntity category = new GameCycleMainPageEntity();
                category.setGameCategory(typeName);
                category.setType(1);
                category.setGameList(gamesOfType);
                // The list is sorted after being set on the group, which still shows the sorted
                // order because it is the same instance; higher weight comes first, e.g. weights
                // 3, 9, 5 become 9, 5, 3, and a pair with a null entry compares as equal.
                Collections.sort(gamesOfType, (left, right) ->
                        left != null && right != null ? right.weight - left.weight : 0);
                mCategoryWithGamesList.add(category);
            }
        }
    }

    /**
     * Only the call-select enter type changes the list, through ListUtils.filter with a predicate
     * on isMatch; every other enter type leaves it as it is.
     */
    private void filterData(List<AppConfigEntity> interestList) {
        if (mEnterType == SquareListEnterType.CALL_SELECT.id) {
            ListUtils.filter(interestList, it -> {
                return !it.isMatch();
            });
        }
    }

    /**
     * The footer has type 5 and no category name, so createIndicatorTitle gives it no tab.
     */
    private void addFooter() {
        GameCycleMainPageEntity footer = new GameCycleMainPageEntity();
        footer.setType(5);
        mCategoryWithGamesList.add(footer);
    }

    private void initLogData() {
        try {
            if (CollectionUtil.isNoEmpty(mCategoryWithGamesList)) {
                updatePageViewInfo(mCategoryWithGamesList.get(0).getGameCategory());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the record helper by enter type: post records, writing-guide records, or otherwise
     * game-open records.
     */
    private List<AppConfigEntity> getHistory() {
        if (isFromPost()) {
            return Sdks.serviceGameCenterSdk.gamePostRecordHelper().getOpenedGame(getContext());
        }
        return isFromWritingGuide()
                ? Sdks.serviceGameCenterSdk.writingGuideRecordHelper().getOpenedGame(getContext())
                : Sdks.serviceGameCenterSdk.gameOpenRecordHelper().getOpenedGame(getContext());
    }

    /**
     * 从网络获取数据
     */
    private void loadDataFromNet(boolean needReloadPage) {

        // 刷新二级分类
        MutableLiveData<AppConfigEntity> liveData = mViewModel.getCycle2Config();
        // The observer removes itself on its first value, so each call handles one config
        // emission; LiveData delivers an existing value as soon as the owner is active.
        liveData.observe(this, new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(@Nullable AppConfigEntity appConfigEntity) {
                liveData.removeObserver(this);

                AppConfigEntity typeEntity = null;
                if (appConfigEntity != null) {
                    // The whole item list is saved to the cache before the classification entry is
                    // looked up by its localized name.
                    saveCycle2Config(appConfigEntity.getItemList());
                    typeEntity = ListUtils.find(appConfigEntity.getItemList(), it ->
                            TextUtils.equals(
                                    it.name,
                                    ContextProvider.getGlobalContext().getString(R.string.main_cycle_game_list_fragment_game_circle_classification))
                    );
                }

                // A classification entry with items replaces mGameTypeList and starts the square
                // list load; otherwise a failure state is shown only when needReloadPage is true,
                // leaving a cached grid untouched.
                if (typeEntity != null && CollectionUtil.isNoEmpty(typeEntity.getItemList())) {
                    mGameTypeList = typeEntity.getItemList();
                    loadSquareListFormNet();
                } else {
                    if (needReloadPage) {
                        resetUiByNetwork();
                    }
                }

                // A running refresh indicator is stopped 300 ms later.
                if (mBinding.refreshLayout != null && mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.postDelayed(() -> {
                        mBinding.refreshLayout.setRefreshing(false);
                    }, 300L);
                }
            }
        });
    }

    private void loadSquareListFormNet() {
        mCircleListViewModel.loadSquareList()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribeWith(new DisposableObserver<List<AppConfigEntity>>() {
                    @Override
                    public void onNext(List<AppConfigEntity> appConfigEntities) {
                        // Entries are sorted by their type string: two type values go to the game
                        // list, one to the interest list, and entries matching none are dropped.
                        List<AppConfigEntity> gamesList = new ArrayList<>();
                        List<AppConfigEntity> interestList = new ArrayList<>();
                        ListUtils.foreach(appConfigEntities, it -> {
                            String type = it.type;
                            if (type.equals(Util.d(""))) {
                                gamesList.add(it);
                            } else if (type.equals(Util.d(""))) {
                                interestList.add(it);
                            } else if (type.equals(Util.d(""))) {
                                gamesList.add(it);
                            }
                        });
                        // Both lists replace the cached ones, and packDatas groups them with the
                        // mGameTypeList set from the network config.
                        mGamesList = gamesList;
                        mInterestList = interestList;
                        mBinding.rvCycleContent.setVisibility(View.VISIBLE);
                        mBinding.loadingWidget.onStateChanged(1);
                        packDatas();
                        // Disposing after the first list means any later emission from this stream
                        // is ignored.
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A load error shows a failure state chosen by network availability,
                        // whichever path started the load.
                        resetUiByNetwork();
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    private void setListener() {
        // Every item click goes through itemClickNavigate with the clicked entry and its source.
        mCycPageAdapter.setOnItemClickListener((position, appConfigEntity, source) -> {
            itemClickNavigate(appConfigEntity, source);
        });
        // The watcher tracks child attach and detach on the grid; setUserVisibleHint forwards page
        // visibility to it once it exists.
        mVisibleWatcher = new ItemVisibleWatcher(mBinding.rvCycleContent);
        mBinding.rvCycleContent.addOnChildAttachStateChangeListener(mVisibleWatcher);
        // Pulling is disabled; when the layout still reports a refresh, the listener reloads with
        // needReloadPage true.
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.attachRefresh(this, null);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataFromNet(true);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    /**
     * Stores the selection, tells the switch callback if one is set, and logs the click with the
     * circle's id, name and source.
     */
    private void itemClickNavigate(AppConfigEntity entity, String source) {
        mSelectGame = entity;

        if (mGameFragmentSwitchCallback != null) {
            mGameFragmentSwitchCallback.onGameDetailFragmentOpen(entity);
        }
        String pageId = PageUtils.findPageId(this);
        GameCircleLogHelper.clk_community_game_list(pageId, entity.id, entity.name, source);
        GameCircleLogHelper.clkGameSelectorPage(pageId, Util.d(""));
    }


    public void resetUiByNetwork() {
        if (NetworkUtil.isNetAvailable(getContext())) {
            // State 8 when the network is available and 16 when it is not, matching the images and
            // texts set in initWidgets.
            mBinding.loadingWidget.onStateChanged(8);
        } else {
            mBinding.loadingWidget.onStateChanged(16);
        }
    }

    /**
     * 保存game到本地缓存
     */
    public void saveCycle2Config(List<AppConfigEntity> entitys) {
        // Stores the entries under type 39; nothing is saved if the view model has not been
        // created yet.
        if (mViewModel != null) {
            mViewModel.saveToCache(entitys, 39,
                    Util.d(""));
        }
    }

    public void setSwitchListener(IGameFragmentSwitchCallback callback) {
        mGameFragmentSwitchCallback = callback;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Page type is 2 when circle editing is available and 1 otherwise.
        int pageType = CommonCircleConfigHelper.hasCircleEdit() ? 2 : 1;
        return new PageViewInfo(new SelectSquareParam(Util.d(""), pageType, Util.d("")));
    }

    public void updatePageInfo() {
        PageViewInfo pageInfo = getSinglePageInfo();
        // Rewrites the page type on the existing page info under the same edit condition; a param
        // of another class is left unchanged.
        if (pageInfo.param instanceof SelectSquareParam) {
            ((SelectSquareParam) pageInfo.param).page_type = CommonCircleConfigHelper.hasCircleEdit() ? Util.d("") : Util.d("");
        }
    }


    private void onSelectedTag(int position) {
        if (mIndicatorViewPageAdapter != null) {
            // getPageTitle returns an empty string for a position past the titles, so an
            // out-of-range position records an empty name.
            String title = String.valueOf(mIndicatorViewPageAdapter.getPageTitle(position));
            updatePageViewInfo(title);
        }
    }

    private void updatePageViewInfo(String title) {
        PageViewInfo pageInfo = getSinglePageInfo();
        // The tab name is kept on the page info's SelectSquareParam, which buildPageInfo creates.
        if (pageInfo.param instanceof SelectSquareParam) {
            SelectSquareParam squareParam = (SelectSquareParam) pageInfo.param;
            squareParam.page_tab_name = title;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A callback set through setSwitchListener before attach wins over the host, and a later
        // setSwitchListener call replaces either one.
        if (context instanceof IGameFragmentSwitchCallback) {
            if (mGameFragmentSwitchCallback == null) {
                mGameFragmentSwitchCallback = (IGameFragmentSwitchCallback) context;
            }
        }
    }

    /**
     * A non-static inner class so its count and titles come straight from the outer
     * mIndicatorTitle; every page is an EmptyFragment, since the pager only drives the tab strip.
     */
    public class IndicatorViewPageAdapter extends FragmentPagerAdapter {

        public IndicatorViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mIndicatorTitle != null ? mIndicatorTitle.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (mIndicatorTitle != null) {
                if (position >= mIndicatorTitle.size()) {
                    return "";
                }
                String title = mIndicatorTitle.get(position);
                return title != null ? title : "";
            }
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return EmptyFragment.newInstance();
        }
    }

    /**
     * Replaces the adapter's selected set; the call has no effect before initWidgets has created
     * the adapter.
     */
    public void updateSelectedSquare(Set<String> squareList) {
        if (mCycPageAdapter != null) {
            mCycPageAdapter.setSelectedSquareList(squareList);
        }
    }

}
