/*
 * Hosts a pager of circle tabs for one square. The square id comes from the fragment arguments,
 * and a view model scoped to the parent fragment supplies the config, the tab list and bubble
 * hints through LiveData. The first tab list builds the adapter, pager and tab strip exactly once,
 * guarded by mHasInit. Tab selection is kept as an isSelected flag on each AppConfigEntity: bus
 * events set it through selectTabById, then selectFirstSelectedTab moves the pager to the flagged
 * tab. Before a pending publish runs, the user must follow the square, or accept a dialog that
 * follows it and then publishes through FollowResultCallback.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.fragment.CircleTabFragment;
import com.netease.gl.compfeed.circle.helper.CircleHelper;
import com.netease.gl.compfeed.circle.helper.CircleDialogHandler;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.log.CircleLogger;
import com.netease.gl.compfeed.circle.view.CircleBubbleView;
import com.netease.gl.compfeed.circle.view.SwitchCircleTabDialog;
import com.netease.gl.compfeed.feed.FeedFragment;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.PageUrlProvider;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleHomePageFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameForumFeedListFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleDataReportHelper;
import com.netease.gl.compfeed.feed.log.loggers.RefreshLogger;
import com.netease.gl.compfeed.home.helper.TabIdProvider;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.tab.CircleSubTabCheckEvent;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.service.base.util.LaunchingPermissionUtil;
import com.netease.gl.service.base.util.UISpecialHelper;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SquareRecord;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo;
import com.netease.gl.servicefeed.feed.model.FeedObservable;

import circleevent.PendingPublishEvent;
import circleevent.TabSwitchEvent;
import circleevent.FeedModeEvent;
import circleevent.ConfigLoadedEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import event.FeedVisibilityEvent;
import feedevent.FragmentVisibilityEvent;
import event.RefreshEvent;
import feedevent.TabJumpEvent;

import launch.LaunchResultHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCircleFragment extends GLFragment implements TabIdProvider, PageLogProvider, PageUrlProvider {
    public static final String TAG = "GameCircleFragment";
    private static final String EXTRA_SQUARE_ID = "extra_square_id";
    private static final String EXTRA_LOCATION = "extra_location";
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * fragment. It carries the page selection, the delayed selection restore and the switch-icon
     * check. onDestroy removes every pending callback.
     */
    private final Handler mHandler = new Handler();

    /**
     * Stays null until the first tab list arrives, which is why getPageUrl and getCurrentFragment
     * check it.
     */
    protected CircleTabAdapter mCircleTabAdapter;

    private CustomTabLayout mTabLayout;
    private BaseViewPager mViewPager;
    private View mRootView;
    private View mSwitchTab;
    private CircleDialogHandler mDialogHandler;
    private ListItemLoadWidget mLoadWidget;
    private NestedScrollFrameLayout mLoadWidgetLayout;

    private CircleBubbleView mBubbleView;
    private RefreshHeadView mRefreshHeadView;
    /**
     * Pixel height of 70dp, set in initView. startRefresh scrolls the layout to its negative to
     * reveal the refresh head.
     */
    private int mRefreshHeight;
    /**
     * Blocks repeated startRefresh calls. It is cleared only when stopRefresh's animation ends.
     */
    private boolean isRefreshing;

    /**
     * Set at the end of handleTabData. Later tab lists are then ignored, and selection events only
     * move the pager once this is true.
     */
    private boolean mHasInit;
    /**
     * Only ever set to false here. Its negation is passed as a flag to every trackClickEvent call.
     */
    private boolean mIsExpanded;
    // 当前选中的频道id
    private String selectedTabId;

    /**
     * Stored in onAttach and left package-visible so FollowResultCallback can show its toast with
     * it.
     */
    Context mContext;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private GameDetailViewModel mViewModel;
    private String mSquareId;
    /**
     * Last non-null config from the view model, null until a load succeeds. onConfigResult shows
     * the error state only while this is still null. onAllowClick and the pending-publish dialog
     * read its id and followerNickname.
     */
    private AppConfigEntity mConfig;
    /**
     * handleTabData replaces this with the filtered list, and the same list goes to the adapter.
     * Its indexes therefore match pager positions.
     */
    private List<AppConfigEntity> mAllTabList = new ArrayList<>();
    /**
     * Scroll container that startRefresh and stopRefresh animate, and that is handed to
     * CircleTabFragment with the refresh head.
     */
    private ViewGroup mScrollLayout;

    /**
     * Both values go into the arguments, but initExtra reads back only the square id.
     */
    public static GameCircleFragment newInstance(String squareId, String location) {
        GameCircleFragment fragment = new GameCircleFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_SQUARE_ID, squareId);
        args.putString(EXTRA_LOCATION, location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTabId() {
        return "square";
    }

    /**
     * selectTabByType only posts the page change to the handler. The TabJumpEvent is therefore
     * posted before the pager actually moves.
     */
    public void jumpToPublish() {
        selectTabByType(88);

        EventBusHelper.post(new TabJumpEvent(1));
    }

    /**
     * Finds the first tab whose config type equals type and posts the pager move to the handler,
     * so it runs after the current work. Nothing happens before the views or tabs exist, or when
     * no tab matches.
     */
    public void selectTabByType(int type) {
        if (mViewPager == null || mAllTabList == null || mAllTabList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mAllTabList.size(); i++) {
            if (type == Sdks.serviceConfigSdk.configManager().configType(mAllTabList.get(i))) {
                int position = i;
                mHandler.post(() -> selectPage(position));
                break;
            }
        }
    }

    private void selectPage(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public String getPageUrl() {
        // The current tab page's own url. Returns null before the views exist, when the pager
        // index is outside the tab range, or when the page gives none.
        if (mTabLayout == null || mViewPager == null) {
            return null;
        }

        int currentItem = mViewPager.getCurrentItem();
        if (currentItem < 0 || currentItem >= mAllTabList.size()) {
            return null;
        }

        Fragment fragment = mCircleTabAdapter != null ? mCircleTabAdapter.getFragment(currentItem) : null;
        return fragment instanceof PageUrlProvider ? ((PageUrlProvider) fragment).getPageUrl() : null;
    }

    /**
     * 显示tab按钮时，判断是否消失。
     */
    private void updateSwitchTabVisibility() {
        // Compares the left edge of the last tab with the strip width. For example, a width of
        // 1080 and a last left of 1200 mean the last tab starts off-screen, so the icon is shown.
        // INVISIBLE rather than GONE keeps the icon's space.
        int layoutWidth = mTabLayout.getWidth();
        int lastLeft = mTabLayout.getLastLeft();

        // 右侧的icon
        mSwitchTab.setVisibility(lastLeft > layoutWidth ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Logs the tip as shown, using this page's id, the tab's name and the text.
     */
    private void showBubble(View view, String content, AppConfigEntity entity) {
        mBubbleView.setVisibility(View.VISIBLE);
        mBubbleView.show(view, content);
        CircleLogger.logTabTipShow(PageLogUtil.getPageId(this), entity.name, content);
    }

    /**
     * The action argument is ignored: every retry shows load state 2 and reloads. The result comes
     * back through onConfigResult.
     */
    private void onLoadActionClicked(int action) {
        mLoadWidgetLayout.setVisibility(View.VISIBLE);
        mLoadWidget.onStateChanged(2);
        mViewModel.loadData();
    }

    /**
     * Called by the switch dialog. indexOf matches by equals, so an entity missing from the list
     * gives -1 and the pager stays put.
     */
    private void selectTab(AppConfigEntity entity) {
        int index = mAllTabList.indexOf(entity);
        if (index >= 0 && index < mAllTabList.size()) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * Looks for a FeedFragment of that exact class up the parent chain and passes the flag to
     * setPostBtnExpand. Without such an ancestor, nothing happens.
     */
    private void setFeedSlideEnabled(boolean canSlide) {
        Fragment feedFragment = findAncestorFragment(this, FeedFragment.class);
        if (feedFragment != null) {
            ((FeedFragment) feedFragment).setPostBtnExpand(canSlide);
        }
    }

    /**
     * GONE also frees the row's space. Nothing happens before the root view is inflated or if it
     * lacks the row.
     */
    private void setTabLayoutVisible(boolean isVisible) {
        if (null == mRootView) {
            return;
        }
        View tabLayout = mRootView.findViewById(R.id.tab_ly);
        if (null == tabLayout) {
            return;
        }

        if (isVisible) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A true second value means the result is skipped. A null config counts as a failure: it shows
     * a toast and shows error state 8 only when no earlier config exists, so a loaded page stays
     * visible. On success the config is stored, ConfigLoadedEvent is posted, the launch flag is
     * set and the load widget is hidden.
     */
    private void onConfigResult(Pair<AppConfigEntity, Boolean> result) {
        // The null check comes before unboxing the Boolean, so a null second value does not throw.
        if (result.second != null && result.second) {
            return;
        }
        AppConfigEntity data = result.first;
        if (data == null) {
            GlToastUtil.showActionFailToast(mContext);
            if (mConfig == null) {
                mLoadWidgetLayout.setVisibility(View.VISIBLE);
                mLoadWidget.onStateChanged(8);
            }
            return;
        }

        mConfig = data;
        EventBusHelper.post(new ConfigLoadedEvent(null));
        LaunchResultHolder.sHasResult = true;
        mLoadWidgetLayout.setVisibility(View.GONE);
        mLoadWidget.onStateChanged(1);
    }

    private void onTabDataChanged(CircleTabParams listData) {
        if (listData == null) {
            return;
        }
        handleTabData(listData);
        // Runs after handleTabData, so on the first list mHasInit is already true and the stored
        // tab id gets restored.
        scheduleSelectedTabRestore();
    }

    /**
     * Uses the ext's tabTipContent, or a built-in default text, then scrolls the strip to the tab
     * and anchors the bubble to the tab view's first child after 500 ms. cleanCircleBubble then
     * reports the bubble to the view model. Any exception, such as a null entity or a tab view
     * that is not a ViewGroup, is logged and the bubble is skipped.
     */
    private void showTabTipBubble(AppConfigEntity entity) {
        try {
            AppConfigEntity.Ext config = entity.getExt();
            String content = config == null || config.tabTipContent == null ? "你感兴趣的在这里！"
                    : config.tabTipContent;


            int position = mAllTabList.indexOf(entity);
            View view = ((ViewGroup) mTabLayout.getTabView(position)).getChildAt(0);
            mTabLayout.scrollToTab(position, 0.0F);
            view.postDelayed(() -> showBubble(view, content, entity), 500);

            mViewModel.cleanCircleBubble(entity);
        } catch (Exception e) {
            Log.e(TAG, "showTestBubble: " + e.getMessage());
        }
    }

    /**
     * The dialog lists every tab, and a pick goes through selectTab.
     */
    private void showTabSelectDialog() {
        SwitchCircleTabDialog dialog = new SwitchCircleTabDialog(mContext, mAllTabList);
        dialog.setTabSelectedListener(this::selectTab);
        dialog.show();
    }

    /**
     * Static, so the click lambda captures only the dialog.
     */
    private static void onCancelClick(CommonDialog dialog, View view) {
        ViewClickTracker.trackViewOnClick(view);
        dialog.dismiss();
    }

    /**
     * Logs the allow click, closes the dialog, then follows the square by mConfig.id.
     * FollowResultCallback runs the pending publish on success or shows a toast on failure.
     */
    private void onAllowClick(CommonDialog dialog, PendingPublishEvent event, View view) {
        ViewClickTracker.trackViewOnClick(view);
        CircleLogger.logFollowAllow(PageLogUtil.getPageId(this), "pub_feed", mConfig);
        dialog.dismiss();
        GameCircleHelper.followSquare(mContext, true, true, mConfig.id, "pub_feed",
                new FollowResultCallback(this, event));
    }

    /**
     * Overload used as the switch icon's click listener. It records the click before opening the
     * dialog.
     */
    private void showTabSelectDialog(View view) {
        ViewClickTracker.trackViewOnClick(view);
        showTabSelectDialog();
    }

    /**
     * The stored tab id is applied, and on success the pager moves to the flagged tab.
     */
    private void handleInitialSelection() {
        // If no tab id was ever received, selectTabById returns false and the pager is left where
        // it is.
        boolean isSuccess = selectTabById(selectedTabId);
        if (isSuccess) {
            selectFirstSelectedTab();
        }
    }

    /**
     * Moves the pager to the first flagged entity. Pages changed through onPageSelected leave
     * exactly one flag set.
     */
    private void selectFirstSelectedTab() {
        for (int i = 0; i < mAllTabList.size(); ++i) {
            if (mAllTabList.get(i).isSelected) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Restores the selection 300 ms after tab data arrives, and only once the tabs are built.
     */
    private void scheduleSelectedTabRestore() {
        if (mHasInit) {
            mHandler.postDelayed(this::handleInitialSelection, 300);
        }
    }

    /**
     * Gives the ancestor CircleTabFragment the scroll layout and refresh head so it can drive the
     * pull-to-refresh. Called from initView after both views are found.
     */
    private void bindRefreshViews() {
        CircleTabFragment circleFragment = (CircleTabFragment) findAncestorFragment(this, CircleTabFragment.class);
        if (circleFragment != null) {
            circleFragment.attachView(mScrollLayout, mRefreshHeadView);
        }
    }

    /**
     * Called when the fragment becomes visible. It delegates to the dialog handler's checkDialog
     * if one was created.
     */
    private void dismissDialogs() {
        if (mDialogHandler != null) {
            mDialogHandler.checkDialog();
        }
    }

    /**
     * When the selected position is the tab of config type 117, its red dot is hidden. The
     * preference is then stored, so addEggPartyRedDot skips the dot from then on.
     */
    private void updateEggPartyRedDot(int position) {
        if (CollectionUtils.isNotEmpty(mAllTabList)) {
            for (int i = 0; i < mAllTabList.size(); i++) {
                if (Sdks.serviceConfigSdk.configManager().configType(mAllTabList.get(i)) == 117 &&
                        position == i) {
                    mTabLayout.hideRedDot(i);
                    GlSharePreferencesUtil.putBoolean(getContext(), "click_circle_egg_party_tab_red_dot", true);
                }
            }
        }
    }

    /**
     * Handles action 1 unless the post came from the square topic feed list. Home feed mode 3
     * limits the target to types 63 and 124, otherwise 61, 60, 63 and 124 are searched. A negative
     * index means no such tab. getCurrentItem reflects setCurrentItem at once, so the page then
     * fetched is the one just selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedObservable action) {
        if (mViewPager == null) {
            return;
        }

        if (action.action == 1) {
            if (action.getPostFrom() == PostEnterType.SQUARE_TOPIC_FEED_LIST.ordinal()) {
                return;
            }

            int idx;
            if (mConfig != null && mConfig.getExt() != null && mConfig.getExt().homeFeedMode == 3) {
                idx = mCircleTabAdapter.findIndexByType(63, 124);
            } else {
                idx = mCircleTabAdapter.findIndexByType(61, 60, 63, 124);
            }
            if (idx >= 0) {
                mViewPager.setCurrentItem(idx);

                Fragment fragment = getCurrentFragment();
                if (fragment instanceof GameCircleHomePageFragment) {
                    GameCircleHomePageFragment cfrag = (GameCircleHomePageFragment) fragment;
                    cfrag.handleFeedAction(1, action.feed);
                }

                if (fragment instanceof GameForumFeedListFragment) {
                    GameForumFeedListFragment cfrag = (GameForumFeedListFragment) fragment;
                    cfrag.changeOrderType(1, action.feed);
                }
            }
        }
    }

    /**
     * Only user taps on the refresh button with type 6 are logged. For the home page, the id of
     * its inner current page is used instead of its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event != null && event.type == 6 && event.byUser && event.gameCircleRefreshButton) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof GameCircleHomePageFragment) {
                RefreshLogger.logRefresh(PageLogUtil.getPageId(((GameCircleHomePageFragment) fragment).getCurrentPage()));
            } else {
                RefreshLogger.logRefresh(PageLogUtil.getPageId(fragment));
            }
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered when onActivityCreated
     * registers. It is removed once it matches this square so it is not applied again. If the tabs
     * are not loaded yet, selectedTabId is kept and applied later by handleInitialSelection.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CircleSubTabCheckEvent event) {
        if (TextUtils.equals(mSquareId, event.getSquareId())) {
            EventBusHelper.removeSticky(CircleSubTabCheckEvent.class);

            selectedTabId = event.getTabId();
            boolean isSuccess = selectTabById(selectedTabId);
            if (mHasInit) {
                if (isSuccess) {
                    selectFirstSelectedTab();
                }
            }
        }
    }

    /**
     * Unlike the sticky handler, this moves the pager even when the id is not found, keeping
     * whichever tab is still flagged. It then sends the home page handleFeedAction(0, null). Any
     * exception is printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSwitchEvent event) {
        try {
            if (TextUtils.equals(mSquareId, event.getSquareId())) {
                selectedTabId = event.getTabId();
                selectTabById(event.getTabId());
                if (mHasInit) {
                    selectFirstSelectedTab();
                    Fragment fragment = getCurrentFragment();
                    if (fragment instanceof GameCircleHomePageFragment) {
                        ((GameCircleHomePageFragment) fragment).handleFeedAction(0, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "main" maps to the first tab, and other ids are matched against each entity's id. Flags are
     * reset only when the target is not already flagged. For example, with tabs [A, B, C], A
     * flagged and id "B": A is cleared, B is flagged, and true is returned. An empty id or an
     * empty list returns false.
     */
    private boolean selectTabById(String id) {
        AppConfigEntity entity;

        if (TextUtils.isEmpty(id) || !CollectionUtils.isNotEmpty(mAllTabList)) {
            return false;
        }

        if (TextUtils.equals(id, "main")) {
            entity = mAllTabList.get(0);
        } else {
            entity = ListUtil.find(mAllTabList, new ListUtils.Queryable<AppConfigEntity>() {
                @Override
                public boolean hit(AppConfigEntity e) {
                    return TextUtils.equals(e.id, id);
                }
            });
        }

        // 1 频道存在
        if (entity != null) {
            // 2 如果没被选中，设置为被选中
            if (!entity.isSelected) {
                Iterator<AppConfigEntity> iterator = mAllTabList.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isSelected = false;
                }

                entity.isSelected = true;
            }

            return true;
        }

        return false;
    }

    /**
     * Walks up the parent chain recursively and matches the exact class, so subclasses are not
     * found. It returns null at the top of the chain.
     */
    private Fragment findAncestorFragment(Fragment childFragment,
                                          Class<? extends Fragment> ancestorFragmentClass) {
        Fragment parentFragment = childFragment.getParentFragment();
        if (parentFragment == null) {
            return null;
        }

        if (parentFragment.getClass() == ancestorFragmentClass) {
            return parentFragment;
        }
        return findAncestorFragment(parentFragment, ancestorFragmentClass);
    }

    /**
     * Returns the list of the current page for the two known page types, otherwise null. The
     * scroll listener uses it to ignore other lists.
     */
    private RecyclerView getFeedRecyclerView() {
        Fragment fragment = getCurrentFragment();
        RecyclerView view = null;
        if (fragment instanceof FeedListBaseFragment) {
            view = ((FeedListBaseFragment) fragment).feedList;
        } else if (fragment instanceof GameCircleHomePageFragment) {
            view = ((GameCircleHomePageFragment) fragment).getRecyclerView();
        }
        return view;
    }

    /**
     * Only the first call builds anything. filterTabs may change the list before it becomes
     * mAllTabList.
     */
    private void handleTabData(CircleTabParams listData) {
        if (mHasInit) {
            return;
        }
        List<AppConfigEntity> allConfigs = listData.getTabList();
        allConfigs = filterTabs(listData, allConfigs);
        mAllTabList.clear();
        mAllTabList = allConfigs;

        mIsExpanded = false;

        // setupTabs binds the tab strip to the pager, so the adapter has to be set first.
        setupViewPager(listData);
        setupTabs();

        mViewModel.checkCircleBubble(mAllTabList);
        if (mConfig != null && !mAllTabList.isEmpty() && mAllTabList.get(0) != null) {
            // The first tab is reported once as the default selection, but only when a config has
            // already loaded.
            GameCircleDataReportHelper.trackClickEvent(mAllTabList.get(0), mConfig, !mIsExpanded, GameCircleDataReportHelper.OPRATE_DEFAULT, 0);
        }
        // Set last, so the guard at the top only blocks calls after a full build.
        mHasInit = true;
    }

    /**
     * The adapter gets the same list object as mAllTabList, and swiping is allowed only with more
     * than one tab. On each page change, the listener reports the tab, moves the single isSelected
     * flag, notifies CircleTabFragment, posts the feed mode and visibility events, re-enables
     * sliding and clears the type-117 red dot.
     */
    private void setupViewPager(CircleTabParams data) {
        AppConfigEntity circle = data.getConfig();

        mCircleTabAdapter = new CircleTabAdapter(this, circle, mAllTabList, data, mViewModel, mOnScrollListener);
        mViewPager.setAdapter(mCircleTabAdapter);
        mViewPager.setSlideAble(mAllTabList.size() > 1);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!mAllTabList.isEmpty() && mAllTabList.get(position) != null) {
                    GameCircleDataReportHelper.trackClickEvent(mAllTabList.get(position), circle,
                            !mIsExpanded, GameCircleDataReportHelper.OPRATE_USER, 0);
                }
                // Clearing every flag before setting the new one leaves exactly one tab flagged.
                ListUtil.forEach(mAllTabList, GameCircleFragment.this::clearSelection);
                mAllTabList.get(position).isSelected = true;
                notifyCircleTabFragment();
                Fragment curFragment = getCurrentFragment();

                if (!(curFragment instanceof GameCircleHomePageFragment)) {
                    EventBusHelper.post(new FeedModeEvent(false));
                } else {
                    EventBusHelper.post(new FeedModeEvent(true));
                }

                // Pages that do not implement FeedListCallback are reported as not in the
                // foreground.
                boolean isForeground = false;
                if (curFragment instanceof FeedListCallback) {
                    isForeground = ((FeedListCallback) curFragment).isForeground();
                }
                FeedVisibilityEvent event = new FeedVisibilityEvent(isForeground, "square");
                EventBusHelper.post(event);

                setFeedSlideEnabled(true);

                updateEggPartyRedDot(position);
            }
        });
    }

    private void clearSelection(AppConfigEntity entity) {
        entity.isSelected = false;
    }

    /**
     * Shared with every page through the adapter and bindHomePage. Events from any list but the
     * current page's are ignored. Sliding is enabled only while the list is neither dragging nor
     * settling, and the idle state also sets the scroll-idle flag in CircleHelper.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (recyclerView != getFeedRecyclerView()) {
                return;
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                CircleHelper.INSTANCE.setScrollIdle(true);
            }

            setFeedSlideEnabled(newState != RecyclerView.SCROLL_STATE_DRAGGING && newState != RecyclerView.SCROLL_STATE_SETTLING);
        }
    };

    /**
     * Subclass hook whose result becomes mAllTabList. The default keeps every tab.
     */
    protected List<AppConfigEntity> filterTabs(CircleTabParams circleTabData, List<AppConfigEntity> allConfigs) {
        return allConfigs;
    }

    /**
     * The tab row and indicator appear only with more than one tab, and a single tab hides the
     * row. The indicator is 16 by 3 dp and uses a different color for the square UISpecialHelper
     * flags. The switch-icon check is posted so it runs after the current message.
     */
    private void setupTabs() {
        if (mAllTabList != null && mAllTabList.size() > 1) {
            setTabLayoutVisible(true);

            @ColorRes int id = R.color.tab_gradient_indicator_mid;
            if (UISpecialHelper.isEggParty(mSquareId)) {
                id = R.color.tab_gradient_indicator_egg_party;
            }
            GradientIndicatorHelper drawer = new GradientIndicatorHelper.Builder()
                    .setIndicatorSize(DisplayUtil.dp2px(mContext, 16), DisplayUtil.dp2px(mContext, 3))
                    .setColor(id, id)
                    .build(mContext);
            mTabLayout.setIndicatorDrawer(drawer);

            mTabLayout.setupWithViewPager(mViewPager);
            mHandler.post(this::updateSwitchTabVisibility);
            addEggPartyRedDot();
        } else {
            setTabLayoutVisible(false);
        }
    }

    /**
     * Builds one 6dp dot view with margins and attaches it to each type-117 tab whose red-dot
     * preference is still false. The preference is set in updateEggPartyRedDot once that tab is
     * selected.
     */
    private void addEggPartyRedDot() {
        TextView textView = new TextView(getActivity());
        int size = DisplayUtil.dp2px(mContext, (float) 6);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(size, size);
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = DisplayUtil.dp2px(mContext, (float) 8);
        layoutParams.rightMargin = DisplayUtil.dp2px(mContext, (float) 2);
        layoutParams.bottomMargin = 0;
        textView.setLayoutParams(layoutParams);
        textView.setTextSize((float) 6);
        textView.setVisibility(View.GONE);
        textView.setBackgroundResource(R.drawable.sh_round_rect_red_10);
        if (CollectionUtils.isNotEmpty(mAllTabList)) {
            for (int i = 0; i < mAllTabList.size(); i++) {
                if (Sdks.serviceConfigSdk.configManager().configType(mAllTabList.get(i)) == 117 &&
                        !GlSharePreferencesUtil.getBoolean(getContext(), "click_circle_egg_party_tab_red_dot", false)) {
                    mTabLayout.addRedDot(i, textView);

                    mTabLayout.showRedDot(i);
                }
            }
        }
    }

    /**
     * Lets the ancestor CircleTabFragment check its rank page after each page change, if that
     * ancestor exists.
     */
    private void notifyCircleTabFragment() {
        CircleTabFragment circleFragment = (CircleTabFragment) findAncestorFragment(this, CircleTabFragment.class);
        if (circleFragment != null) {
            circleFragment.checkGroupRankFragment(this);
        }
    }

    /**
     * mSquareId stays null when there are no arguments.
     */
    private void initExtra() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSquareId = bundle.getString(EXTRA_SQUARE_ID);
        }
    }

    /**
     * Without a parent fragment there is no view model, so no dialog handler and no observers are
     * set up. The observers are bound to this fragment's lifecycle.
     */
    private void initViewModel() {
        mViewModel = createViewModel();
        if (mViewModel == null) return;
        initDialogHandler();
        mViewModel.getConfigBlockLd().observe(this, this::onConfigResult);
        mViewModel.getCircleTabParamsLd().observe(this, this::onTabDataChanged);
        mViewModel.getBubbleLd().observe(this, this::showTabTipBubble);
    }

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent get the same
     * instance. It returns null when there is no parent.
     */
    protected GameDetailViewModel createViewModel() {
        Fragment parentFragment = getParentFragment();
        GameDetailViewModel model = null;
        if (parentFragment != null) {
            model = new ViewModelProvider(parentFragment)
                    .get(GameDetailViewModel.class);
        }
        return model;
    }

    /**
     * Registered here and unregistered in onDestroy.
     */
    protected void initDialogHandler() {
        mDialogHandler = new CircleDialogHandler(mSquareId, this, mViewModel);
        mDialogHandler.register();
    }

    /**
     * Hiding posts FragmentVisibilityEvent(2). Showing runs the dialog handler's check.
     */
    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        if (!isVisible) {
            EventBusHelper.post(new FragmentVisibilityEvent(2));
        } else {
            dismissDialogs();
        }
        super.fragmentVisibleChange(isVisible);
    }

    /**
     * Always reloads the config. It returns true only when the current page implements
     * FeedListCallback and was asked to refresh.
     */
    public boolean handleBack() {
        mViewModel.loadData();
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof FeedListCallback) {
            ((FeedListCallback) fragment).refresh();
            return true;
        }
        return false;
    }

    /**
     * Requests launch permissions, looks up the views and hands the refresh views to
     * CircleTabFragment. It then maps load-widget states 8, 16 and 4 to their images and texts,
     * with retry actions only for 8 and 16.
     */
    @Override
    public void initView() {
        LaunchingPermissionUtil.getInstance().reqPermission(getActivity(),
                mCompositeDisposable, getDefaultViewModel());

        mRefreshHeight = DisplayUtil.dp2px(mContext, 70.0F);

        mViewPager = (BaseViewPager) mRootView.findViewById(R.id.view_pager_feed);
        mTabLayout = (CustomTabLayout) mRootView.findViewById(R.id.tab_layout);
        mSwitchTab = mRootView.findViewById(R.id.iv_switch_tab);
        mBubbleView = (CircleBubbleView) mRootView.findViewById(R.id.circle_bubble);
        mRefreshHeadView = (RefreshHeadView) mRootView.findViewById(R.id.refresh_head);
        mScrollLayout = (ViewGroup) mRootView.findViewById(R.id.scroll_layout);

        bindRefreshViews();

        mSwitchTab.setOnClickListener(this::showTabSelectDialog);
        mLoadWidget = mRootView.findViewById(R.id.load_widget);
        mLoadWidgetLayout = mRootView.findViewById(R.id.load_widget_layout);

        mLoadWidget.putImageRes(8, R.drawable.pic_defeat);
        mLoadWidget.putImageRes(16, R.drawable.pic_net_error);
        mLoadWidget.putImageRes(4, R.drawable.pic_byebye);

        mLoadWidget.putActionText(8, R.string.retry);
        mLoadWidget.putActionText(16, R.string.retry);
        mLoadWidget.putStateText(16, R.string.not_net_tip);
        mLoadWidget.putStateText(8, R.string.load_system_busy_retry);
        mLoadWidget.putStateText(4, R.string.no_data);

        mLoadWidget.setOnActionClickedListener(this::onLoadActionClicked);
    }

    /**
     * The context is stored before onActivityCreated and the view setup read mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * initExtra must run before registration, because the sticky CircleSubTabCheckEvent is
     * delivered during register and compares mSquareId. initViewModel comes last, and its dialog
     * handler also reads mSquareId.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initExtra();
        EventBusHelper.register(this);
        initViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated root is kept and reused when the view is recreated, so the view references
     * found in initView stay valid.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_game_cirlce, container,
                    false);
        }
        return mRootView;
    }

    /**
     * Undoes what onActivityCreated and handleTabData set up: bus and dialog registrations, cached
     * tab fragments, subscriptions and pending handler callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);

        if (mDialogHandler != null) {
            mDialogHandler.unregister();
        }

        if (mCircleTabAdapter != null) {
            mCircleTabAdapter.clearFragmentCache();
        }

        mCompositeDisposable.dispose();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * If the follow state is "FOLLOW", the publish runs at once. Otherwise a dialog asks the user
     * to follow first. Counts below 10000 print whole, counts up to 100000 print with one decimal
     * in units of 10000, and larger counts use integer division. For example, 9999 gives "9999位",
     * 12345 gives "1.2万" and 123456 gives "12万". Without a record, or when fans are hidden, the
     * dialog has no title and the title string becomes the content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PendingPublishEvent event) {
        SquareFollowInfo info = mViewModel.getSquareFollowInfo();
        if (info != null && TextUtils.equals("FOLLOW", info.getState())) {
            event.runnable.run();
        } else {
            CommonDialog dialog = new CommonDialog(mContext);
            SquareRecord record = mViewModel.getSquareRecord();
            if (record != null && !GameCircleHelper.shouldHideFans(mContext, mSquareId)) {
                dialog.setTitle(mContext.getString(R.string.follow_before_post_title));

                long followCount = record.getFollowCount();
                String followCountText;

                if (followCount < 10000) {
                    followCountText = followCount + "位";
                } else if (followCount <= 100000) {
                    followCountText = String.format(Locale.CHINA, "%.1f万",
                            ((float) followCount / 10000));
                } else {
                    followCountText = String.format(Locale.CHINA, "%s万",
                            (followCount / 10000));
                }

                if (!TextUtils.isEmpty(mConfig.followerNickname)) {
                    followCountText += mConfig.followerNickname;
                } else {
                    followCountText += getString(R.string.fans);
                }

                dialog.setContent(String.format(mContext.getString(R.string.follow_before_post_tip),
                        followCountText));
            } else {
                dialog.hideTitle();
                dialog.setContent(mContext.getString(R.string.follow_before_post_title));
            }
            dialog.setLeftAction(mContext.getString(R.string.follow_before_post_give_up),
                    v -> onCancelClick(dialog, v));
            dialog.setRightAction(mContext.getString(R.string.follow_before_post_allow),
                    R.color.red_tip, v -> onAllowClick(dialog, event, v));
            dialog.show();

            CircleLogger.logFollowDialogShow(PageLogUtil.getPageId(this), "pub_feed", mConfig);
        }
    }

    /**
     * Reveals the refresh head by animating scrollY to the negative refresh height, with the head
     * in status 3.
     */
    public void startRefresh() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        mRefreshHeadView.setStatus(3);

        ObjectAnimator oa = ObjectAnimator.ofInt(mScrollLayout, "scrollY", -mRefreshHeight);
        oa.start();
    }

    /**
     * The flag is cleared only when the return animation ends, so startRefresh calls during it are
     * ignored.
     */
    public void stopRefresh() {
        ObjectAnimator oa = ObjectAnimator.ofInt(mScrollLayout, "scrollY", 0);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRefreshHeadView.setStatus(0);
                isRefreshing = false;
            }
        });
        oa.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks tab bubbles on each resume. Before the tabs load, this passes the empty initial
        // list.
        mViewModel.checkCircleBubble(mAllTabList);
    }

    public AppConfigEntity getConfig() {
        return mConfig;
    }

    /**
     * Needs initView to have run. It returns null until the adapter exists.
     */
    public Fragment getCurrentFragment() {
        int position = mViewPager.getCurrentItem();

        Fragment fragment = null;
        if (mCircleTabAdapter != null) {
            fragment = mCircleTabAdapter.getFragment(position);
        }

        return fragment;
    }

    /** Passes a refresh to the current page; false when it takes none (CircleTabFragment then ends its animation). */
    public boolean dispatchRefresh() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof IChildFragmentRefreshable) {
            ((IChildFragmentRefreshable) fragment).onStartRefresh();
            return true;
        }
        return false;
    }

    /**
     * Hands the home page the config, which may still be null, the ad list's current value, family
     * info, the view model and the shared scroll listener.
     */
    public void bindHomePage(GameCircleHomePageFragment fragment) {
        fragment.setParentData(mConfig, mViewModel.getAdListLd().getValue(), mViewModel.getFamilyInfo());
        fragment.setViewModel(mViewModel);
        fragment.setOnScrollListener(mOnScrollListener);
    }

    @Override
    public String getLogPageId() {
        // The page id is taken from the parent fragment rather than from this one.
        return PageLogUtil.getPageId(getParentFragment());
    }
}
