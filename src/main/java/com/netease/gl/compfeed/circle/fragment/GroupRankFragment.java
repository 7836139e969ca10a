/*
 * Shows a paged ranking of chat groups for one game, for either the week containing the moment the
 * views were built or the week before, with an action sheet to switch between them. Every full
 * load runs initData, which resets paging and calls loadData for page 0, then fetches the current
 * role's gang for the adapter. Each response lands in listObserver, which either replaces or
 * appends the adapter's rows and updates the empty view and the end-of-list flag. Load-more
 * requests come from AutoLoadMore through glRefreshableLD, which calls loadData(false) for the
 * next page. The chosen week's start date is posted as a RecentGroupRankUpdateEvent on each
 * refresh and whenever the fragment becomes visible.
 */
package com.netease.gl.compfeed.circle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.adapter.GroupRankAdapter;
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent;
import com.netease.gl.compfeed.circle.event.DismissBackViewEvent;
import com.netease.gl.compfeed.circle.helper.GroupRankLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentGroupRankBinding;
import com.netease.gl.compfeed.feed.event.RecentGroupRankUpdateEvent;
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.discovery.RankChatGroupEntity;
import com.netease.gl.servicefeed.feed.proto.discovery.ChatGroupWeekListProto;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Child tab fragment that its parent can refresh through onStartRefresh; most methods open with
 * the same Robust patch guard, keyed by a per-method number, which hands the call to an installed
 * patch and skips the body.
 */
public class GroupRankFragment extends GLFragment implements IChildFragmentRefreshable {
    /**
     * Set only when a Robust patch is loaded; while it is null, every guard falls through to the
     * normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int ACTION_CANCEL = 0;
    private static final int ACTION_WEEK_1 = 1001;
    private static final int ACTION_WEEK_2 = 1002;
    /**
     * Milliseconds per day, 24 × 60 × 60 × 1000 = 86,400,000; the trailing l keeps the constant
     * long, so multiples such as 7 days (604,800,000) stay long in the week arithmetic.
     */
    private static final long oneDay = 24 * 60 * 60 * 1000l;

    private FragmentGroupRankBinding mBinding;
    /**
     * Index of the last page merged into the adapter: reset to 0 after a refresh and incremented
     * after each appended page, so the next load-more asks for mCurrentPage + 1.
     */
    protected int mCurrentPage;
    private AppConfigEntity mTabConfig;
    public AppConfigEntity mConfig;
    private GroupRankAdapter mAdapter;
    protected boolean mInited = false;
    protected AutoLoadMore mAutoLoadMore;
    /**
     * Records whether the request in flight is a full refresh (page 0) or a load-more;
     * listObserver reads it to choose between setDatas and addDatas.
     */
    protected boolean isCurrentRefresh = false;
    /**
     * Handed to AutoLoadMore by loadMore and replaced on each load-more call; setupLoadMoreFlag
     * posts to whichever instance the field holds when the result is handled.
     */
    protected MutableLiveData<Boolean> mNotifyAutoLoadMore;
    /**
     * Fixed once in initViews; all week labels and query dates are derived from this instant
     * rather than from the clock at request time.
     */
    private long mCurrentTime;
    /**
     * True for the week containing mCurrentTime and false for the week before; it decides the
     * 7-day shift applied to the query date.
     */
    private boolean isCurrentWeek;
    /**
     * True only when initData was started by picking a week from the action sheet; listObserver
     * uses it to choose between blanking an outdated list and switching the label to last week.
     */
    private boolean isInitiativeLoad = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17108, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17108, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflated with attachToParent false because the fragment framework attaches the returned
        // root itself; mBinding must exist before init runs.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_rank, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 17094, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 17094, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // init needs the binding created in onCreateView, so it has to run here rather than
        // earlier in the lifecycle.
        init();
    }

    /**
     * Stores both configs as parcelables in the arguments bundle so they survive fragment
     * re-creation; initExtra reads them back under the same keys.
     */
    public static GroupRankFragment newInstance(final AppConfigEntity data, final AppConfigEntity childData) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, childData}, null, changeQuickRedirect, true, 17093, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, GroupRankFragment.class)) {
            return (GroupRankFragment) PatchProxy.accessDispatch(new Object[]{data, childData}, null, changeQuickRedirect, true, 17093, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, GroupRankFragment.class);
        }
        GroupRankFragment gameChildFragment = new GroupRankFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Util.d(""), data);
        bundle.putParcelable(Util.d(""), childData);
        gameChildFragment.setArguments(bundle);
        return gameChildFragment;
    }

    private void initExtra() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17099, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17099, new Class[0], Void.TYPE);
            return;
        }
        // Without arguments both configs stay null; loadData then sends an empty game id.
        Bundle data = getArguments();
        if (data != null) {
            mConfig = data.getParcelable(Util.d(""));
            mTabConfig = getArguments().getParcelable(Util.d(""));
        }
    }

    public void init() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17096, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17096, new Class[0], Void.TYPE);
            return;
        }
        // initExtra must come first because initViews passes mConfig to the adapter; mInited is
        // set only after both finish.
        initExtra();
        initViews();
        mInited = true;
    }

    public void refresh() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17098, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17098, new Class[0], Void.TYPE);
            return;
        }
        // Any exception from initData is printed and swallowed, so a parent-triggered refresh
        // never crashes the host.
        try {
            initData(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a full reload: resets the end flag, scrolls to the top, requests page 0, refreshes
     * the gang info and hides the list until listObserver reports a result.
     */
    public void initData(boolean initiativeLoad) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(initiativeLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17097, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(initiativeLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17097, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        isInitiativeLoad = initiativeLoad;
        // Creates the loader only if initViews has not already done so; with the normal init order
        // the existing instance is reused.
        if (mAutoLoadMore == null) {
            mAutoLoadMore = new AutoLoadMore(getRecyclerview()) {
                @Override
                public int getCheckCount() {
                    return 0;
                }
            };
            mAutoLoadMore.attachLoadMore(this, getRefreshable());
            mAutoLoadMore.setCheckLastLoadMoreTime(false);
        }
        // Clears any end-of-list state left by the previous week so scrolling can trigger
        // load-more again.
        mAutoLoadMore.setTouchEnd(false);
        recyclerviewScrollToFirstItem();
        loadData(true);
        loadGangEntity();
        // Hidden after the request is issued; listObserver makes it visible again when a refresh
        // result arrives.
        mBinding.recyclerview.setVisibility(View.GONE);
    }

    public void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17100, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17100, new Class[0], Void.TYPE);
            return;
        }

        try {
            // Page tracking failures are printed and ignored so they cannot stop the view setup.
            PageManager.start(getSinglePageInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Captures the reference instant and selects the current week before anything derives
        // dates from them.
        mCurrentTime = System.currentTimeMillis();
        isCurrentWeek = true;
        mAdapter = new GroupRankAdapter(getContext(), getDefaultViewModel(), this);
        mAdapter.setConfig(mConfig);
        mNotifyAutoLoadMore = new MutableLiveData<>();
        // Pull-to-refresh is turned off; refreshes arrive only through initData callers such as
        // the retry action, the week picker or the parent.
        getRefreshLayout().disablePull();
        getRefreshLayout().setRefreshEnabled(false);
        getRecyclerview().setLayoutManager(new LinearLayoutManager(getActivity()));
        getRecyclerview().setAdapter(mAdapter);
        getEmptyView().setClickable(false);
        getEmptyView().setFocusable(false);
        // Empty-view state 8 shows the no-group image and text, state 16 the network-error text
        // with a retry action.
        getEmptyView().putImageRes(8, R.drawable.pic_byebye);
        getEmptyView().putStateText(8, R.string.rank_no_group_now);
        getEmptyView().putImageRes(16, R.drawable.pic_net_error);
        getEmptyView().putActionText(16, R.string.retry);
        getEmptyView().putStateText(16, R.string.not_net_tip);
        // The retry action moves the empty view to state 2 and reloads the selected week from page
        // 0.
        getEmptyView().setOnActionClickedListener(state -> {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 17116, new Class[]{int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 17116, new Class[]{int.class}, Void.TYPE);
                return;
            }
            getEmptyView().onStateChanged(2);
            initData(false);
        });

        // Because init calls initViews before any initData, this is the instance initData finds
        // already set.
        mAutoLoadMore = new AutoLoadMore(getRecyclerview()) {
            @Override
            public int getCheckCount() {
                return 0;
            }

        };
        mAutoLoadMore.attachLoadMore(this, getRefreshable());
        mAutoLoadMore.setCheckLastLoadMoreTime(false);
        // Opens the rules web page through the H5 SDK and logs the click with this page's id.
        mBinding.tvRule.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17115, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17115, new Class[]{View.class}, Void.TYPE);
                return;
            }
            Sdks.serviceH5Sdk.webLaunchUtil().launch(getContext(), Util.d(""));
            GroupRankLogHelper.log_clk_group_rankings_rules_entrance(PageUtils.findPageId(GroupRankFragment.this));
        });
        // The label starts on the current week because isCurrentWeek was just set to true.
        mBinding.tvTime.setText(getCurrentWeek());
        mBinding.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17123, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17123, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                GroupRankLogHelper.log_clk_group_rankings_time_period(PageUtils.findPageId(GroupRankFragment.this));
                // A new sheet is built on every tap, listing last week, this week and cancel under
                // the action ids declared above.
                ActionSheetDialog dialog = new ActionSheetDialog(getContext());
                dialog.addAction(ACTION_WEEK_1, getLastWeek());
                dialog.addAction(ACTION_WEEK_2, getCurrentWeek());
                dialog.addAction(ACTION_CANCEL, getString(R.string.cancel));
                dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                    @Override
                    public void onClick(View view, int position, ActionSheetDialog.ActionItem security) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, position, security}, this, changeQuickRedirect, false, 17124, new Class[]{View.class, int.class, ActionSheetDialog.ActionItem.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, position, security}, this, changeQuickRedirect, false, 17124, new Class[]{View.class, int.class, ActionSheetDialog.ActionItem.class}, Void.TYPE);
                            return;
                        }
                        // Choosing a week updates the label and isCurrentWeek before
                        // initData(true), because loadData reads isCurrentWeek to compute the
                        // query date.
                        switch (security.action) {
                            case ACTION_CANCEL:
                                dialog.dismiss();
                                break;
                            case ACTION_WEEK_1:
                                dialog.dismiss();
                                mBinding.tvTime.setText(getLastWeek());
                                isCurrentWeek = false;
                                initData(true);
                                break;
                            case ACTION_WEEK_2:
                                dialog.dismiss();
                                mBinding.tvTime.setText(getCurrentWeek());
                                isCurrentWeek = true;
                                initData(true);
                                break;
                        }
                    }

                    @Override
                    public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem security) {
                        return false;
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void loadDataWithAuth(boolean pull) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(pull ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17095, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(pull ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17095, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        getEmptyView().onStateChanged(2);
        initData(false);
    }

    /**
     * Only acts after a load-more; it posts true to the current notifier and marks the end of the
     * list when the page came back null or empty.
     */
    public void setupLoadMoreFlag(List<?> datas) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, 17107, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, false, 17107, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (!isCurrentRefresh) {
            mNotifyAutoLoadMore.postValue(!isCurrentRefresh);

            if (datas != null && (datas.size() > 0)) {
                mAutoLoadMore.setTouchEnd(false);
            } else {
                mAutoLoadMore.setTouchEnd(true);
            }
        }
    }

    /**
     * Handles every page response for both refreshes and load-mores; a null result or payload is
     * ignored entirely, without stopping the refresh indicator.
     */
    Observer<GLResult<ChatGroupWeekListProto>> listObserver = new Observer<GLResult<ChatGroupWeekListProto>>() {
        @Override
        public void onChanged(@Nullable GLResult<ChatGroupWeekListProto> data) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17119, new Class[]{GLResult.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17119, new Class[]{GLResult.class}, Void.TYPE);
                return;
            }
            if (data == null || data.getSpecific() == null) {
                return;
            }
            // Notifies the parent that this child finished refreshing before the payload is
            // applied, for both successful and failed results.
            onStopRefresh();
            if (data.isSuccess()) {
                List<RankChatGroupEntity> rankChatGroupEntity = data.getSpecific().getRankGroupEntityList();
                // The check runs only when getWeekOfDate returns 0 for mCurrentTime, the current
                // week is selected, an update stamp is present and the page is not empty.
                if (TimeUtil.getWeekOfDate(mCurrentTime) == 0 && isCurrentWeek && (!TextUtils.isEmpty(data.getSpecific().getUpdateHour()) && rankChatGroupEntity.size() > 0)) {
                    try {
                        // getWeekOfDate is 0 here, so lastTime equals mCurrentTime; the first 8
                        // characters of the update stamp and the formatted date are then compared
                        // as integers.
                        long lastTime = mCurrentTime - TimeUtil.getWeekOfDate(mCurrentTime) * oneDay;
                        // A stamp shorter than 8 characters or a non-numeric value throws, is
                        // caught below, and leaves the list as received.
                        if (Integer.parseInt(data.getSpecific().getUpdateHour().substring(0, 8)) < Integer.parseInt(TimeUtil.getDateString(lastTime))) {
                            // After a manual week pick the outdated list is replaced by an empty
                            // one so the empty state shows; otherwise the label switches to last
                            // week, the earlier week start is posted and a toast is shown, while
                            // the received rows are still displayed.
                            if (isInitiativeLoad) {
                                rankChatGroupEntity = new ArrayList<RankChatGroupEntity>();

                            } else {
                                isCurrentWeek = false;
                                EventbusUtil.post(new RecentGroupRankUpdateEvent(TimeUtil.getDateString(lastTime - 7 * oneDay), GroupRankFragment.this));
                                mBinding.tvTime.setText(getLastWeek());
                                ToastUtil.showToast(getContext(), getString(R.string.rank_is_producing));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs before the adapter update so the end flag reflects this page when
                // setIsNoMore reads it below.
                setupLoadMoreFlag(rankChatGroupEntity);
                if (isCurrentRefresh) {
                    mAdapter.setDatas(rankChatGroupEntity);
                    // The list stays visible in both branches; only the empty view's state
                    // differs, 1 with rows and 8 without.
                    if (rankChatGroupEntity != null && rankChatGroupEntity.size() > 0) {
                        getRecyclerview().setVisibility(View.VISIBLE);
                        getEmptyView().onStateChanged(1);
                    } else {
                        // 结果为空时使用 ListItemLoadWidget
                        getRecyclerview().setVisibility(View.VISIBLE);
                        getEmptyView().onStateChanged(8);
                    }
                    // Page 0 was just loaded. Example: after this reset, the first load-more
                    // requests page 1, and on success mCurrentPage becomes 1, so the next request
                    // asks for page 2.
                    mCurrentPage = 0;
                } else {
                    mAdapter.addDatas(rankChatGroupEntity);
                    mCurrentPage++;
                }
            } else {
                // A failed request passes null, so after a load-more the list is marked as ended;
                // after a failed refresh nothing changes here.
                setupLoadMoreFlag(null);
            }
            // Mirrors the loader's end flag into the adapter.
            if (mAutoLoadMore != null) {
                mAdapter.setIsNoMore(mAutoLoadMore.isTouchEnd());
            }
        }
    };

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17109, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17109, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    /**
     * Builds one page request for the selected week and attaches listObserver to its LiveData;
     * results are handled asynchronously there.
     */
    public void loadData(final boolean isRefresh) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17106, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17106, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // mAdapter is created in initViews, so calls made before the views exist do nothing.
        if (mAdapter == null) {
            return;
        }
        isCurrentRefresh = isRefresh;
        long currentTime = mCurrentTime;
        // Week start = mCurrentTime minus getWeekOfDate days. Example: a value of 3 subtracts 3 ×
        // 86,400,000 = 259,200,000 ms; the previous week subtracts a further 604,800,000 ms.
        long lastTime = currentTime - TimeUtil.getWeekOfDate(currentTime) * oneDay;
        if (!isCurrentWeek) {
            lastTime -= 7 * oneDay;
        }
        int page;
        // A refresh always asks for page 0, hides the placeholder, scrolls to the top and
        // announces the week start date to listeners.
        if (isCurrentRefresh) {
            page = 0;
            mBinding.vPlaceholder.setVisibility(View.GONE);
            getRecyclerview().scrollToPosition(0);
            EventbusUtil.post(new RecentGroupRankUpdateEvent(TimeUtil.getDateString(lastTime), this));
        } else {
            page = mCurrentPage + 1;
        }
        // With no game config the request is sent with an empty game id.
        String gameId = "";
        if (mConfig != null) {
            gameId = mConfig.id;
        }
        // Requests 20 rows per page; each call observes a new LiveData tied to this fragment's
        // lifecycle.
        getDefaultViewModel().getDiscoveryRepo().getRankGroupList(page, 20, gameId, TimeUtil.getDateString(lastTime)).observe(this, listObserver);
    }

    /**
     * Gives the adapter the current role's gang: from the cache when present, otherwise after a
     * remote fetch; with no current role nothing happens.
     */
    public void loadGangEntity() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17105, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17105, new Class[0], Void.TYPE);
            return;
        }
        RoleEntity curRole = Sdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        if (curRole != null) {
            // The cache key is appKey, server and roleId concatenated with no separator.
            GangEntity gangEntity = GangDataCache.getInstance().getGangForRelationMap(curRole.getAppKey() + curRole.getServer() + curRole.getRoleId());
            if (gangEntity == null) {
                // A failed or empty fetch leaves the adapter's gang unchanged.
                GangDataCache.getInstance().fetchByRoleRemote(curRole.getAppKey(), curRole.getServer(), curRole.getRoleId(), new SimpleCallback<GangEntity>() {
                    @Override
                    public void onResult(boolean success, GangEntity data, int extra) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), data, new Integer(extra)}, this, changeQuickRedirect, false, 17127, new Class[]{Boolean.TYPE, GangEntity.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), data, new Integer(extra)}, this, changeQuickRedirect, false, 17127, new Class[]{Boolean.TYPE, GangEntity.class, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        if (data != null) {
                            mAdapter.setmGangEntity(data);
                        }

                    }
                });
            } else {
                mAdapter.setmGangEntity(gangEntity);
            }

        }

    }

    /**
     * Any exception from scrolling is printed and ignored so initData continues.
     */
    private void recyclerviewScrollToFirstItem() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17104, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17104, new Class[0], Void.TYPE);
            return;
        }
        try {
            mBinding.recyclerview.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getCurrentWeek() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17101, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17101, new Class[0], String.class);
        }
        return getWeekString(mCurrentTime);
    }

    /**
     * Same formatter applied seven days earlier, giving the week before the current one.
     */
    private String getLastWeek() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17102, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17102, new Class[0], String.class);
        }
        return getWeekString(mCurrentTime - 7 * oneDay);
    }

    private String getWeekString(final long currentWeek) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(currentWeek)}, this, changeQuickRedirect, false, 17103, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(currentWeek)}, this, changeQuickRedirect, false, 17103, new Class[]{Long.TYPE}, String.class);
        }
        // Moves back getWeekOfDate days to the week's first day; the last day is six days after
        // it.
        long currentTime = currentWeek - TimeUtil.getWeekOfDate(currentWeek) * oneDay;

        long af7DayFromCurrentWeek = currentTime + 6 * oneDay;
        // Example: a start day D yields week-of-year of D + 6 days, then month-day of D and of D +
        // 6, joined by fixed strings.
        return TimeUtil.getWeekOfYear(af7DayFromCurrentWeek) + Util.d("") + TimeUtil.getMonthAndDayString(currentTime) + Util.d("") + TimeUtil.getMonthAndDayString(af7DayFromCurrentWeek) + Util.d("");
    }

    public GLRefreshableLD getRefreshable() {
        return glRefreshableLD;
    }

    /**
     * Bridge that AutoLoadMore calls for paging; refresh returns a new LiveData with no value,
     * since full reloads go through initData.
     */
    private GLRefreshableLD glRefreshableLD = new GLRefreshableLD() {
        @Override
        public LiveData refresh() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17121, new Class[0], LiveData.class)) {
                return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17121, new Class[0], LiveData.class);
            }

            return new MutableLiveData<>();
        }

        @Override
        public LiveData loadMore() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17122, new Class[0], LiveData.class)) {
                return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17122, new Class[0], LiveData.class);
            }

            // Issues the next-page request before replacing the notifier, which is then returned
            // to AutoLoadMore to observe.
            loadData(false);
            mNotifyAutoLoadMore = new MutableLiveData<>();
            return mNotifyAutoLoadMore;
        }
    };

    @Override
    public PageViewInfo buildPageInfo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17111, new Class[0], PageViewInfo.class)) {
            return (PageViewInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17111, new Class[0], PageViewInfo.class);
        }
        final String gameId = mConfig.id;
        final String gameName = mConfig.name;
        final String tabName = mTabConfig == null ? Util.d("") : mTabConfig.name;
        return new PageViewInfo(new TabFragmentParam(Util.d(""), gameId, gameName, tabName, Util.d("")));
    }

    @Override
    public void fragmentVisibleChange(boolean visible) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17112, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17112, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.fragmentVisibleChange(visible);
        if (!visible) {
            EventbusUtil.post(new DismissBackViewEvent(1));
        }
        if (visible) {
            long currentTime = mCurrentTime;
            // The chain 60 × 1000 × 60 × 24 equals the 86,400,000 ms in oneDay, so this matches
            // the date loadData computes.
            long lastTime = currentTime - TimeUtil.getWeekOfDate(currentTime) * 60 * 1000 * 60 * 24;
            if (!isCurrentWeek) {
                lastTime -= 7 * oneDay;
            }
            EventbusUtil.post(new RecentGroupRankUpdateEvent(TimeUtil.getDateString(lastTime), this));
        }
    }

    public ListItemLoadWidget getEmptyView() {
        return mBinding.emptyView;
    }

    public RecyclerView getRecyclerview() {
        return mBinding.recyclerview;
    }

    public GLRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public void onStartRefresh() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17113, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17113, new Class[0], Void.TYPE);
            return;
        }

        refresh();
    }

    @Override
    public void onStopRefresh() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17114, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17114, new Class[0], Void.TYPE);
            return;
        }
        EventbusUtil.post(new ChildFragmentRefreshedEvent());
    }

    /**
     * Shows the placeholder view; the binding check lets callers use it before the view exists,
     * and the next refresh in loadData hides it again.
     */
    public void setShowRecentGroup() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17110, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17110, new Class[0], Void.TYPE);
            return;
        }
        if (mBinding != null) {
            mBinding.vPlaceholder.setVisibility(View.VISIBLE);
        }
    }
}
