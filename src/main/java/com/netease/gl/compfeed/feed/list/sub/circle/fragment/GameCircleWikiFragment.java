/*
 * Shows a configurable game-circle feed in a RecyclerView whose StaggeredGridLayoutManager
 * switches between one and two columns. A static factory packs the source page and config into
 * fragment arguments. onCreate reads them in initExtras and hands them to dataSourceViewModel, and
 * onViewCreated then subscribes to its LiveData to set the title, error state, team data and
 * column count. getSpecialDelegate picks which delegate creates view holders, and
 * addItemDecoration computes per-view-type spacing and background strips. A scroll listener drives
 * an animated back-to-top button, and the lifecycle callbacks pause, resume or destroy live-stream
 * holders attached at that moment.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.activity.GameWikiActivity;
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent;
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent;
import com.netease.gl.compfeed.circle2025.DualStyleV2Utils;
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentFeedWikiFeedListLayoutBinding;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH;
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegate;
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegateV2;
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameWikiDelegate;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.LiveStreamCarouselBannerHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.LiveStreamMultiTabHolder;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH;
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiVH;
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.ISupportPullFeedList;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper;
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.list.view.StaggeredMediaList;
import com.netease.gl.compfeed.feed.list.view.StaggeredScrollMediaList;
import com.netease.gl.compfeed.feed.log.CommunityInnerParam;
import com.netease.gl.compfeed.group.GroupDetailFragment;
import com.netease.gl.compfeed.log.WritingCenterParam;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.list.LoadMoreViewHolder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.group.GroupTab;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields such as feedList, feedAdapter, dataSourceViewModel, mBinding and mFeedListScrollDistance
 * are inherited, not declared here. This class supplies the page-specific configuration, spacing,
 * pull-to-refresh switching and button handling on top of them.
 */
public class GameCircleWikiFragment extends FeedListBaseFragment<FragmentFeedWikiFeedListLayoutBinding, GameCircleWikiViewModel>
        implements IChildFragmentRefreshable, IFeedCommission, ISupportPullFeedList, IStaggeredPlugin {
    /**
     * Static hook that methods here check first. When it is non-null, PatchProxy.proxy is called
     * with the method's arguments and an id. If the returned result is supported, the method
     * returns that result and skips its own body; when the hook is null, every body runs normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String EXTRA_PAGE_FROM = "extra_page_from";
    private static final String EXTRA_SQUARE_ID = "extra_square_id";
    private static final String EXTRA_SQUARE_NAME = "extra_square_name";
    private static final String EXTRA_WIKI_CONFIG = "extra_wiki_config";
    private static final String EXTRA_GROUP_TAB = "extra_group_tab";
    private static final String EXTRA_WRITING_ID = "extra_writing_id";
    private static final String EXTRA_WRITING_NAME = "extra_writing_name";
    private static final String EXTRA_DISABLE_INNER_REFRESH = "extra_disable_inner_refresh";
    private static final String EXTRA_IS_REDBOOK_V2 = "extra_is_redbook_v2";

    /**
     * Source-page codes stored in mPageFrom. They choose the scroll target of the expand button,
     * the page info built for logging, which refresh events are posted and whether the back-to-top
     * button is used at all.
     */
    public static final int PAGE_FROM_OTHER = 0;
    public static final int PAGE_FROM_CIRCLE = 1;
    public static final int PAGE_FROM_WRITING_GUIDE = 2;
    public static final int PAGE_FROM_GROUP = 3;
    public static final int PAGE_FROM_CBG_ZONE = 4;
    public static final int PAGE_FROM_CIRCLE_VIDEO = 5;

    /**
     * Marker annotation applied to mPageFrom. It declares no members or allowed values, so it
     * documents the field without restricting what int it holds.
     */
    public @interface From {}

    /**
     * Appends this instance's hashCode, so log lines from several fragments alive at once can be
     * told apart.
     */
    private String tag = Util.d("") + hashCode();
    /**
     * Stays at its int default 0 (PAGE_FROM_OTHER) unless initExtras finds arguments, where a
     * missing entry also falls back to PAGE_FROM_OTHER.
     */
    private @From int mPageFrom;
    private String mSquareId;
    private String mSquareName;
    private AppConfigEntity mWikiConfig;
    private GroupTab mGroupTab;
    private String mWritingId;
    private String mWritingName;
    /**
     * Refreshed from ViewConfiguration on every handleToTopBtn call that gets past the hasToTopBtn
     * check. It is the threshold a single scroll step must exceed to reset the opposite-direction
     * accumulator.
     */
    private int mTouchSlop;
    /**
     * Created lazily and only in red-book-v2 mode by getSpecialDelegate, then reused by every
     * wrapper that method returns later.
     */
    private AdvancedDelegate feedDelegate;

    /**
     * Spacing in pixels converted once from dp at construction with the global context, so the
     * values do not follow later density or configuration changes of this fragment's context.
     */
    private final int itemSpace = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 15);
    private final int itemInner = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 10);
    private final int feedSpace = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 8);
    private final int itemSpaceV2 = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 8);

    /**
     * Spacing for the older dual-column feed cards: outer and top margin, the column gap split in
     * half per side, and a vertical value.
     */
    private final int dualItemSpace = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 4);
    private final int dualItemInner = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 5);
    private final int dualItemVer = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 12);

    //RB双列卡片 外边距
    private final int dualItemHor = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 9);
    /**
     * Gap between the two red-book columns. Each card takes half, so 8dp becomes roughly 4dp on
     * the inner side of each column (integer division of the pixel value).
     */
    private final int dualItemHorInner = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 8);

    /**
     * True for 500 ms after the expand button is tapped, so the programmatic jump's scroll events
     * cannot immediately re-show the button.
     */
    private boolean mSkipShowTop = false;
    /**
     * Defaults to true both here and when the argument is absent. Pull-to-refresh is then on only
     * if the outer enablePull flag is set.
     */
    private boolean mDisableInnerRefresh = true;
    /**
     * When set from arguments, red-book-v2 mode and a two-column span are forced regardless of
     * what gameDetailViewModel reports.
     */
    private boolean mExternalIsRedBookV2 = false;
    @Nullable
    private VideoParamLog videoParamLog = null;


    /**
     * Fetched in onAttach from the owning tab host. It supplies the dual-feed and red-book flags
     * read by initViewModel and isRedBookV2.
     */
    private GameDetailViewModel gameDetailViewModel;

    /**
     * Sum of positive dy while the back-to-top button is shown. It is cleared when a scroll step
     * with dy < 0 exceeds touch slop, and hides the button once it passes half the list height.
     */
    private int scrollUpDistance = 0;
    /**
     * Sum of negative dy (scrolling toward the list start). It is cleared when a scroll step with
     * dy > 0 exceeds touch slop, and its magnitude is compared with the list height before the
     * button is shown.
     */
    private int scrollDownDistance = 0;


    /**
     * Delegate created together with the fragment. It holds the square id, video action and team
     * data, and creates holders for its own view types.
     */
    private final GameWikiDelegate mGameWikiDelegate = new GameWikiDelegate(this);
    /**
     * Pull switch requested by the host through supportPull. initView combines it with
     * !mDisableInnerRefresh when the view is rebuilt.
     */
    private boolean enablePull = false;

    /**
     * Added to feedList in initView only if it is already non-null at that moment; a listener
     * assigned afterwards is not attached.
     */
    private RecyclerView.OnScrollListener subListScrollListener;

    /**
     * Arguments carry the group source code, the config and the group tab. initExtras must read
     * each with the same key used here, and buildPageInfo later takes the tab's alias and
     * customId.
     */
    public static GameCircleWikiFragment buildForGroup(AppConfigEntity configEntity, GroupTab groupTab) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{configEntity, groupTab}, null, changeQuickRedirect, true, 43157, new Class[]{AppConfigEntity.class, GroupTab.class}, GameCircleWikiFragment.class);
            if (patchProxyResult.isSupported) {
                return (GameCircleWikiFragment) patchProxyResult.result;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), PAGE_FROM_GROUP);
        bundle.putParcelable(Util.d(""), configEntity);
        bundle.putParcelable(Util.d(""), groupTab);

        GameCircleWikiFragment frg = new GameCircleWikiFragment();
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Writing id and name are carried in the arguments so that buildPageInfo can build a
     * WritingCenterParam for the writing-guide source.
     */
    public static GameCircleWikiFragment buildForWriting(AppConfigEntity config, String writingId, String writingName) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{config, writingId, writingName}, null, changeQuickRedirect, true, 43158, new Class[]{AppConfigEntity.class, String.class, String.class}, GameCircleWikiFragment.class);
            if (patchProxyResult.isSupported) {
                return (GameCircleWikiFragment) patchProxyResult.result;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), PAGE_FROM_WRITING_GUIDE);
        bundle.putParcelable(Util.d(""), config);
        bundle.putString(Util.d(""), writingId);
        bundle.putString(Util.d(""), writingName);

        GameCircleWikiFragment frg = new GameCircleWikiFragment();
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Besides the config, the arguments carry an explicit false boolean and the VideoParamLog as a
     * Serializable. initExtras keeps the log only after an instanceof check.
     */
    public static GameCircleWikiFragment buildForCbgZone(AppConfigEntity configEntity, VideoParamLog videoParamLog) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{configEntity, videoParamLog}, null, changeQuickRedirect, true, 43154, new Class[]{AppConfigEntity.class, VideoParamLog.class}, GameCircleWikiFragment.class);
            if (patchProxyResult.isSupported) {
                return (GameCircleWikiFragment) patchProxyResult.result;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), PAGE_FROM_CBG_ZONE);
        bundle.putParcelable(Util.d(""), configEntity);
        bundle.putBoolean(Util.d(""), false);
        bundle.putSerializable(Util.d(""), videoParamLog);

        GameCircleWikiFragment frg = new GameCircleWikiFragment();
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Shorthand for the two-argument overload with false.
     */
    public static GameCircleWikiFragment buildForOther(AppConfigEntity config) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 43155, new Class[]{AppConfigEntity.class}, GameCircleWikiFragment.class);
            if (patchProxyResult.isSupported) {
                return (GameCircleWikiFragment) patchProxyResult.result;
            }
        }
        return buildForOther(config, false);
    }

    /**
     * The flag is stored as its own boolean entry for initExtras to read. Without it, initExtras
     * uses its defaults for both booleans.
     */
    public static GameCircleWikiFragment buildForOther(AppConfigEntity config, boolean disableAutoRefresh) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{config, new Byte(disableAutoRefresh ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 43156, new Class[]{AppConfigEntity.class, Boolean.TYPE}, GameCircleWikiFragment.class);
            if (patchProxyResult.isSupported) {
                return (GameCircleWikiFragment) patchProxyResult.result;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), PAGE_FROM_OTHER);
        bundle.putParcelable(Util.d(""), config);
        bundle.putBoolean(Util.d(""), disableAutoRefresh);

        GameCircleWikiFragment frg = new GameCircleWikiFragment();
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Square id and name are stored for the view model's page params, the delegates' square id and
     * the circle branch of buildPageInfo.
     */
    public static GameCircleWikiFragment buildForCircle(String squareId, String squareName, AppConfigEntity config) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{squareId, squareName, config}, null, changeQuickRedirect, true, 43153, new Class[]{String.class, String.class, AppConfigEntity.class}, GameCircleWikiFragment.class);
            if (patchProxyResult.isSupported) {
                return (GameCircleWikiFragment) patchProxyResult.result;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), PAGE_FROM_CIRCLE);
        bundle.putString(Util.d(""), squareId);
        bundle.putString(Util.d(""), squareName);
        bundle.putParcelable(Util.d(""), config);

        GameCircleWikiFragment frg = new GameCircleWikiFragment();
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Carries no square name. This source shares the circle rules for refresh events and the
     * hidden back-to-top button, but buildPageInfo treats it like the default branch.
     */
    public static GameCircleWikiFragment buildForCircleVideo(String squareId, AppConfigEntity config) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{squareId, config}, null, changeQuickRedirect, true, 43159, new Class[]{String.class, AppConfigEntity.class}, GameCircleWikiFragment.class);
            if (patchProxyResult.isSupported) {
                return (GameCircleWikiFragment) patchProxyResult.result;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), PAGE_FROM_CIRCLE_VIDEO);
        bundle.putString(Util.d(""), squareId);
        bundle.putParcelable(Util.d(""), config);

        GameCircleWikiFragment frg = new GameCircleWikiFragment();
        frg.setArguments(bundle);
        return frg;
    }

    //region override

    @Override
    public void onAttach(Context context) {
        // Runs before onCreate, so mExternalIsRedBookV2 is still false here and the red-book flag
        // passed to the delegate comes only from gameDetailViewModel. initExtras repeats the call
        // once the argument is known.
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43164, new Class[]{Context.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.onAttach(context);
        gameDetailViewModel = GameDetailViewModel.getByICircleTabOwner(this);
        mGameWikiDelegate.isRedBookV2(isRedBookV2());
        // Logs the shared view model's identity so fragments bound to the same instance can be
        // matched in logs.
        LogUtil.i(tag, Util.d("") + gameDetailViewModel.hashCode());
    }

    /**
     * Arguments are parsed right after super.onCreate, before any view exists. The team observer
     * registered here is removed by the matching false call in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43165, new Class[]{Bundle.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.onCreate(savedInstanceState);
        initExtras();

        Sdks.serviceIMSdk.nimUIKit().registerTeamDataChangedObserver(mTeamDataChangedObserver, true);

    }

    /**
     * Only holders currently attached as children of the list are resumed; recycled or cached
     * holders are not visited.
     */
    @Override
    public void onResume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43166, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.onResume();
        resumeAllLiveResources();
    }

    /**
     * Mirrors onResume: live resources of attached live-stream holders are paused whenever the
     * fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43167, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.onPause();
        pauseAllLiveResources();
    }

    /**
     * Live holders are destroyed while the binding may still reference the list;
     * destroyAllLiveResources returns early if it does not. The team observer is then unregistered
     * with the same instance passed in onCreate.
     */
    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43168, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.onDestroy();
        destroyAllLiveResources();
        Sdks.serviceIMSdk.nimUIKit().registerTeamDataChangedObserver(mTeamDataChangedObserver, false);
    }

    /**
     * Observers are set up here rather than in onCreate because their callbacks write to mBinding
     * and feedList, which exist only once the view is created.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 43169, new Class[]{View.class, Bundle.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    /**
     * For request code 1, scrolling is re-enabled when the list is the scroll-lockable
     * StaggeredScrollMediaList; other codes only reach the base implementation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 43195, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (feedList instanceof StaggeredScrollMediaList) {
                ((StaggeredScrollMediaList) feedList).setCanScroll(true);
            }
        }
    }

    @Override
    public @LayoutRes
    int getFragmentLayout() {
        return R.layout.fragment_feed_wiki_feed_list_layout;
    }

    /**
     * Class handed to the base, matching the second generic parameter, so dataSourceViewModel has
     * the GameCircleWikiViewModel type used throughout.
     */
    @Override
    public @NonNull
    Class<GameCircleWikiViewModel> modelClass() {
        return GameCircleWikiViewModel.class;
    }

    @Override
    public boolean enableLongClick() {
        return true;
    }

    /**
     * Runs the base setup first, then configures pull-to-refresh, the load widget, the list's
     * pool, the scroll listeners and the expand-button click, in that order.
     */
    @Override
    public void initView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43173, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.initView();
        // Example: with the defaults (enablePull false, mDisableInnerRefresh true) the expression
        // is false and pull stays off; supportPull(true) or a false argument turns it on.
        setEnablePull(enablePull || !mDisableInnerRefresh);

        // Bound to the view lifecycle owner, so the refresh attachment follows this view instance
        // rather than the fragment.
        mBinding.refreshLayout.attachRefresh(getViewLifecycleOwner(), getRefreshable());
        GameCircleTabHelper.setupLoadWidget(this, mBinding.loadWidget);
        feedList.resetPool();

        if (subListScrollListener != null) {
            feedList.addOnScrollListener(subListScrollListener);
        }

        // Two duties: clearing the expand button when the list settles at the very top, and
        // feeding each scroll delta to handleToTopBtn.
        feedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 43212, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Only this fragment's own list is handled; getCurrentRecyclerView returns
                // mBinding.feedList.
                if (recyclerView == getCurrentRecyclerView()) {
                    // Hides the button instantly, without hideToTopBtn's animation, and clears its
                    // selected state so handleToTopBtn treats it as hidden again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.computeVerticalScrollOffset() == 0) {
                        mBinding.ivExpand.setVisibility(View.GONE);
                        mBinding.ivExpand.setSelected(false);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 43213, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
                // The view model's feed position becomes the threshold that the first visible item
                // must reach before the button may appear.
                int feedPosition = dataSourceViewModel.getFeedPosition();
                handleToTopBtn(recyclerView, dy, feedPosition);
            }
        });

        // The click is tracked before the patch check, so it is recorded even when a patch
        // replaces the handler body.
        mBinding.ivExpand.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43204, new Class[]{View.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            // Must run before the jump, because the scroll it triggers would otherwise pass
            // through handleToTopBtn and could re-show the button.
            skipShowTopDelay();
            // The circle source scrolls to the absolute top; every other source scrolls to the
            // first feed position instead.
            if (mPageFrom == PAGE_FROM_CIRCLE) {
                mBinding.feedList.scrollToTop();
            } else {
                int feedPosition = dataSourceViewModel.getFeedPosition();
                mBinding.feedList.scrollTo(feedPosition);
            }

            // Hidden immediately rather than animated, because the list is already moving to its
            // target.
            mBinding.ivExpand.setVisibility(View.GONE);
            mBinding.ivExpand.setSelected(false);
        });
    }

    /**
     * Copies every argument into fields, with defaults when entries are missing (source OTHER,
     * inner refresh disabled, red-book off, strings and parcelables null). With no arguments at
     * all, every field keeps its initializer.
     */
    private void initExtras() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43171, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPageFrom = bundle.getInt(Util.d(""), PAGE_FROM_OTHER);
            mSquareId = bundle.getString(Util.d(""));
            mSquareName = bundle.getString(Util.d(""));
            mWikiConfig = bundle.getParcelable(Util.d(""));
            mGroupTab = bundle.getParcelable(Util.d(""));
            mWritingId = bundle.getString(Util.d(""));
            mWritingName = bundle.getString(Util.d(""));
            mDisableInnerRefresh = bundle.getBoolean(Util.d(""), true);
            mExternalIsRedBookV2 = bundle.getBoolean(Util.d(""), false);

            // Read as a Serializable and kept only if it is a VideoParamLog, so a missing or
            // different-typed value leaves the field null.
            Serializable serializable = bundle.getSerializable(Util.d(""));
            if (serializable instanceof VideoParamLog) {
                this.videoParamLog = (VideoParamLog) serializable;
            }
        }

        // Without a config, the view model never receives the square id or the source code.
        if (mWikiConfig != null)
            dataSourceViewModel.setPageParams(mSquareId, mWikiConfig, mPageFrom);

        // Repeats the call from onAttach, which ran before this argument was read and could only
        // see the view model's flag.
        if (mExternalIsRedBookV2) {
            mGameWikiDelegate.isRedBookV2(isRedBookV2());
        }
    }

    //(设置页面标识)
    private void initNodeParam() {
        // Tags feedList with a LocationNode whose params include the current query string. It is
        // called from the wiki config observer, so the tag is rebuilt with the query string
        // current at each emission.
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43170, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        LocationNode node = new LocationNode(Util.d(""));
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), Util.d(""));
        map.put(Util.d(""), getQueryString());
        node.setParams(map);
        PageLocationUtils.putInfo(feedList, node);
    }

    /**
     * Observers use the fragment itself as lifecycle owner, as the lint suppression acknowledges,
     * and full adapter refreshes are used deliberately.
     */
    @SuppressLint({"FragmentLiveDataObserve", "NotifyDataSetChanged"})
    private void initViewModel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43179, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Dual-feed and red-book flags are pushed before any observer is attached, so the view
        // model knows the layout mode before it emits data.
        boolean onlyShowDualFeed = gameDetailViewModel.isWikiOnlyShowDualFeed();
        boolean communityShowDualFeed = gameDetailViewModel.isCommunityFeedShowDual();
        dataSourceViewModel.setIsWikiOnlyShowDualFeed(onlyShowDualFeed, communityShowDualFeed, isRedBookV2());

        // Each emitted map replaces the delegate's team map, and then every visible row is rebound
        // to pick up the change.
        dataSourceViewModel.getTeamMapLd().observe(this, map -> {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 43203, new Class[]{Map.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            mGameWikiDelegate.setTeamMap(map);
            feedAdapter.notifyDataSetChanged();
        });

        dataSourceViewModel.getErrorPageLd().observe(this, showErrorPage -> {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{showErrorPage}, this, changeQuickRedirect, false, 43202, new Class[]{Boolean.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            // An error state depends on connectivity: state 8 when the network is available, 16
            // when it is not. No error means state 1.
            if (showErrorPage) {
                boolean netAvailable = NetworkUtil.isNetAvailable(ContextProvider.getGlobalContext());
                mBinding.loadWidget.onStateChanged(netAvailable ? 8 : 16);
            } else {
                mBinding.loadWidget.onStateChanged(1);
            }
        });

        dataSourceViewModel.getFeedConfigLd().observe(this, feed -> {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 43201, new Class[]{AppConfigEntity.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            // The title changes only for a non-null config; a null config still falls through to
            // the span decision below.
            if (feed != null) {
                mBinding.tvFeedTitle.setText(feed.name);
            }

            // Two columns need a non-null config and either the view model's dual flag or the
            // external red-book flag. For example, a null config always gives one column, even
            // when the red-book flag is set.
            if (feed != null && (dataSourceViewModel.isDual() || mExternalIsRedBookV2)) {
                setSpan(2);
            } else {
                setSpan(1);
            }
        });

        dataSourceViewModel.getWikiConfigLd().observe(this, wiki -> {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{wiki}, this, changeQuickRedirect, false, 43200, new Class[]{AppConfigEntity.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            // The title is forwarded only when hosted directly by GameWikiActivity; in other hosts
            // only the location node is rebuilt.
            Context context = getContext();
            if (context instanceof GameWikiActivity) {
                ((GameWikiActivity) (context)).setTitle(wiki.name);
            }
            initNodeParam();
        });
    }

    /**
     * Only a StaggeredGridLayoutManager is changed; with any other manager the call does nothing.
     * getSpan reads the value back for the decoration.
     */
    private void setSpan(int span) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(span)}, this, changeQuickRedirect, false, 43180, new Class[]{Integer.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        RecyclerView.LayoutManager layoutManager = feedList.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).setSpanCount(span);
        }
    }

    /**
     * Refreshes the wiki delegate's square id and video action on every call. In red-book-v2 mode
     * it returns a new wrapper that sends view types the wiki delegate reports as supported to it
     * and every other type to the shared feedDelegate, created once. Otherwise the wiki delegate
     * is returned directly.
     */
    @Override
    public AdvancedDelegate getSpecialDelegate() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43161, new Class[0], AdvancedDelegate.class);
            if (patchProxyResult.isSupported) {
                return (AdvancedDelegate) patchProxyResult.result;
            }
        }
        mGameWikiDelegate.setSquareId(mSquareId);
        mGameWikiDelegate.setVideoAction(feedList);
        if (isRedBookV2()) {
            if (feedDelegate == null) {
                feedDelegate = DualStyleV2Utils.INSTANCE.setupDelegate(this, mSquareId, feedList, null);
            }
            return new AdvancedDelegate() {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 43211, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                        if (patchProxyResult.isSupported) {
                            return (BaseViewHolder) patchProxyResult.result;
                        }
                    }
                    return mGameWikiDelegate.isRedBookV2SupportType(viewType)
                            ? mGameWikiDelegate.onCreateViewHolder(parent, viewType)
                            : feedDelegate.onCreateViewHolder(parent, viewType);
                }
            };
        } else {
            return mGameWikiDelegate;
        }
    }

    @Override
    public boolean autoToFullScreen() {
        return false;
    }

    /**
     * Picks the page-view parameters by source. Writing-guide uses the writing id and name, and
     * circle uses square and config names only when a config exists. Group asks a
     * GroupDetailFragment parent to complete its param. Every other case builds a community param,
     * with empty strings when there is no config.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43196, new Class[0], PageViewInfo.class);
            if (patchProxyResult.isSupported) {
                return (PageViewInfo) patchProxyResult.result;
            }
        }
        if (mPageFrom == PAGE_FROM_WRITING_GUIDE) {
            WritingCenterParam params = new WritingCenterParam(Util.d(""), mWritingId, mWritingName);
            return new PageViewInfo(params);
        } else if (mPageFrom == PAGE_FROM_CIRCLE && mWikiConfig != null) {
            TabFragmentParam param = new TabFragmentParam(Util.d(""), mSquareId, mSquareName, mWikiConfig.name, Util.d(""));
            return new PageViewInfo(param);
        } else if (mPageFrom == PAGE_FROM_GROUP) {
            // Tab alias and custom id are filled in only when a group tab was passed; the parent,
            // if it is a GroupDetailFragment, then adds its own fields.
            GroupDetailFragment.GroupPageParam param = new GroupDetailFragment.GroupPageParam(Util.d(""));
            if (mGroupTab != null) {
                param.setTabName(mGroupTab.alias);
                param.setGeneralId(mGroupTab.customId);
            }
            Fragment fragment = getParentFragment();
            if (fragment instanceof GroupDetailFragment) {
                ((GroupDetailFragment) fragment).initChildPageParam(param);
            }
            return new PageViewInfo(param);
        } else {
            if (mWikiConfig != null) {
                CommunityInnerParam innerParam = new CommunityInnerParam(Util.d(""), mWikiConfig.parentId,
                        mWikiConfig.parentName, mWikiConfig.name, "");
                return new PageViewInfo(innerParam);
            } else {
                CommunityInnerParam innerParam = new CommunityInnerParam(Util.d(""), "", "", "", "");
                return new PageViewInfo(innerParam);
            }
        }
    }

    //endregion override

    private RecyclerView getCurrentRecyclerView() {
        return mBinding.feedList;
    }

    /**
     * Wiki state is reset before the base handles the login change, so anything the base triggers
     * starts from a cleared wiki state.
     */
    @Override
    public void onAuth() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43162, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        dataSourceViewModel.resetWikiState();
        super.onAuth();
    }

    /**
     * Same ordering as onAuth: reset first, then base handling for the logout.
     */
    @Override
    public void onUnAuth() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43163, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        dataSourceViewModel.resetWikiState();
        super.onUnAuth();
    }

    /**
     * Registered in onCreate and removed in onDestroy. Callbacks can arrive while no adapter
     * exists, hence the null checks before rebinding.
     */
    private final TeamDataChangedObserver mTeamDataChangedObserver = new TeamDataChangedObserver() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{teams}, this, changeQuickRedirect, false, 43209, new Class[]{List.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            mGameWikiDelegate.updateTeamData(teams);
            if (feedAdapter != null) {
                feedAdapter.notifyDataSetChanged();
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onRemoveTeam(Team team) {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 43210, new Class[]{Team.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            // A removed team is fed through the same update path as a one-element list. A null
            // team skips the update but the rows are still rebound.
            if (team != null) mGameWikiDelegate.updateTeamData(Collections.singletonList(team));
            if (feedAdapter != null) {
                feedAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * After the base consumes the result, a head insertion (refresh) also reports the end of the
     * refresh through onStopRefresh; appended load-more pages do not.
     */
    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean addToHead) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result, new Byte(addToHead ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43189, new Class[]{GLResult.class, Boolean.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.onHandleResult(result, addToHead);
        if (addToHead) {
            onStopRefresh();
        }
    }

    @Override
    public void pushVideoParam() {

    }

    /**
     * Builds one fill paint for the background strips and adds a single decoration that sets
     * offsets per item and paints behind feed cards. The colour is applied only while the fragment
     * has a context, although the global context resolves it.
     */
    @Override
    public void addItemDecoration(MediaList feedList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{feedList}, this, changeQuickRedirect, false, 43188, new Class[]{MediaList.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        final Paint mPaint = new Paint();
        if (getContext() != null) {
            mPaint.setColor(ContextCompat.getColor(ContextProvider.getGlobalContext(), R.color.color_FFF5F6F9));
        }
        mPaint.setStyle(Paint.Style.FILL);
        feedList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 43215, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                // Any exception while computing offsets is printed and the rect keeps whatever
                // values were set before it, so one bad position does not crash layout.
                try {
                    int span = getSpan();
                    int position = parent.getChildAdapterPosition(view);
                    int itemViewType = feedAdapter.getItemViewType(position);
                    // The set of view types listed here counts as only-text for the first-row top
                    // margin rules below.
                    boolean isOnlyText = itemViewType == 19650 || itemViewType == 19651 || itemViewType == 19649 ||
                            itemViewType == 19653 || itemViewType == 19655 || itemViewType == 19656 || itemViewType == 19658 || itemViewType == 19644;
                    if (isRedBookV2()) {
                        // Looks at the next item; the last item gets -1, which is not an end
                        // divider, so it still receives the bottom gap when its own type
                        // qualifies.
                        int newPostType = position + 1 < feedAdapter.dataList.size() ? feedAdapter.getItemViewType(position + 1) : -1;
                        boolean isEndDivider = newPostType == 19648 || newPostType == 19659;
                        if (!isEndDivider) {
                            boolean nextTextPost = itemViewType == 19650 || itemViewType == 19651;
                            if (nextTextPost) {
                                outRect.bottom = itemSpaceV2;
                            }
                        }
                        // Example: in one column, a qualifying first item gets 3 × itemSpaceV2
                        // (three times 8dp) on top, and the return skips every later rule.
                        if (span == 1 && position == 0 && isOnlyText) {
                            outRect.top = itemSpaceV2 * 3;
                            return;
                        }
                    }

                    if (span == 1) {
                        if (position == -1) {
                            return;
                        }
                        // In one column only feed holders get a top gap. With no stick position
                        // (-1), the feed item at the feed position gets 4 × feedSpace. Otherwise
                        // every item except the one right after the stick position gets feedSpace;
                        // for instance stickPosition 3 leaves item 4 flush.
                        int stickPosition = dataSourceViewModel.getStickPosition();
                        boolean isFeedItem = Sdks.serviceFeedSdk.feedUtil().isFeedViewHolder(itemViewType);
                        if (isFeedItem) {
                            if (position != 0 && position == dataSourceViewModel.getFeedPosition() && stickPosition == -1) {
                                outRect.top = feedSpace * 4;
                            } else if (position != stickPosition + 1) {
                                outRect.top = feedSpace;
                            }
                        }
                    } else {
                        // Safe to cast only because this branch runs with more than one span,
                        // which setSpan applies only to a StaggeredGridLayoutManager.
                        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        // Full-span rows get no side margins; only a qualifying first row gets a
                        // top gap, triple itemSpaceV2 in red-book mode or itemSpace otherwise.
                        if (layoutParams.isFullSpan()) {
                            if (position == 0 && isOnlyText) {
                                if (isRedBookV2()) {
                                    outRect.top = itemSpaceV2 * 3;
                                } else {
                                    outRect.top = itemSpace;
                                }
                            }
                            return;
                        }

                        //RB双列 规则外边距
                        if (isRedBookV2() && DualFeedDelegateV2.Companion.isDualFeedV2Type(itemViewType)) {
                            // A card sits flush (top 0) when either of the two preceding items has
                            // type 19659, so both cards of the row under it line up; other
                            // red-book cards get dualItemVer on top.
                            int beforeType = position - 1 >= 0 ? feedAdapter.getItemViewType(position - 1) : -1;
                            int beforeTwiceType = position - 2 >= 0 ? feedAdapter.getItemViewType(position - 2) : -1;
                            boolean topStickDualSame = beforeType == 19659 || beforeTwiceType == 19659;
                            if (!topStickDualSame) {
                                outRect.top = dualItemVer;
                            } else {
                                outRect.top = 0;
                            }

                            // An even span index is the left column: the outer edge gets
                            // dualItemHor and the inner edge half of dualItemHorInner. Odd indexes
                            // mirror this, so the centre gap equals dualItemHorInner.
                            if (layoutParams.getSpanIndex() % 2 == 0) {
                                outRect.left = dualItemHor;
                                outRect.right = dualItemHorInner / 2;
                            } else {
                                outRect.left = dualItemHorInner / 2;
                                outRect.right = dualItemHor;
                            }
                        } else if (DualFeedDelegate.isDualFeedType(itemViewType)) {
                            outRect.top = dualItemSpace;

                            if (layoutParams.getSpanIndex() % 2 == 0) {
                                outRect.left = dualItemSpace;
                                outRect.right = dualItemInner / 2;
                            } else {
                                outRect.left = dualItemInner / 2;
                                outRect.right = dualItemSpace;
                            }

                        } else {
                            // Any other two-column item uses itemSpace on top and on the outer
                            // edges and half of itemInner toward the centre.
                            outRect.top = itemSpace;

                            if (layoutParams.getSpanIndex() % 2 == 0) {
                                outRect.left = itemSpace;
                                outRect.right = itemInner / 2;
                            } else {
                                outRect.left = itemInner / 2;
                                outRect.right = itemSpace;
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Paints the strips that the offsets leave open, skipping detached children (-1) and
            // position 0. Failures are printed rather than thrown.
            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 43216, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                try {
                    int childCount = parent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = parent.getChildAt(i);
                        int position = parent.getChildAdapterPosition(child);
                        if (position == -1) {
                            continue;
                        }
                        if (position == 0) {
                            continue;
                        }


                        int span = getSpan();
                        int itemViewType = feedAdapter.getItemViewType(position);
                        boolean isFeedItem = Sdks.serviceFeedSdk.feedUtil().isFeedViewHolder(itemViewType);
                        // For one-column feed items, the strip is feedSpace high directly above
                        // the child's top, from the list's left padding to its full width.
                        if (span == 1 && isFeedItem) {
                            float top = child.getTop() - feedSpace;
                            float left = parent.getPaddingLeft();
                            float bottom = child.getTop();
                            float right = parent.getWidth();
                            canvas.drawRect(left, top, right, bottom, mPaint);
                        } else if (DualFeedDelegate.isDualFeedType(itemViewType)) {
                            float top = child.getTop() - dualItemSpace;
                            float left = parent.getPaddingLeft();
                            float bottom = child.getBottom();
                            float right = parent.getWidth();
                            canvas.drawRect(left, top, right, bottom, mPaint);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The staggered layout is supported for list types 2, 3 and 5 from the view model.
     */
    @Override
    public boolean supportStaggered() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43194, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        return 3 == dataSourceViewModel.getListType() || 5 == dataSourceViewModel.getListType() || 2 == dataSourceViewModel.getListType();
    }

    @Nullable
    @Override
    public DualColumnWelfareLogic getWelfareLogic() {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * The load widget is switched to state 2 after the base call has started the load.
     */
    @Override
    public void loadDataWithAuth(boolean refresh) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43172, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }

        super.loadDataWithAuth(refresh);

        mBinding.loadWidget.onStateChanged(2);
    }

    /**
     * Only circle and circle-video hosts are told, through an event bus post, that the
     * scrolled-refreshable state changed.
     */
    @Override
    public void onScrolledRefreshableChange(boolean change) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(change ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43175, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (mPageFrom == PAGE_FROM_CIRCLE || mPageFrom == PAGE_FROM_CIRCLE_VIDEO) {
            EventbusUtil.post(new TabIconRefreshEvent(change, Util.d("")));
        }
    }

    /**
     * Other sources always report false; the circle sources defer to the scroll check.
     */
    @Override
    public boolean isRefreshableStatus() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43177, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        if (mPageFrom == PAGE_FROM_CIRCLE || mPageFrom == PAGE_FROM_CIRCLE_VIDEO) {
            return isRefreshableAfterScrolled();
        }
        return false;
    }

    /**
     * True only once the list has been laid out (non-zero height) and has been scrolled by a
     * positive distance.
     */
    @Override
    public boolean isRefreshableAfterScrolled() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43176, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        if (feedList != null && feedList.getHeight() > 0) {
            return mFeedListScrollDistance > 0;
        }
        return false;
    }

    @Override
    public void onStartRefresh() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43190, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        scrollToTopAndRefresh();
    }

    /**
     * Group hosts get the event built with 1; all other sources get the default event.
     */
    @Override
    public void onStopRefresh() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43191, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (mPageFrom == PAGE_FROM_GROUP) {
            EventbusUtil.post(new ChildFragmentRefreshedEvent(1));
        } else {
            EventbusUtil.post(new ChildFragmentRefreshedEvent());
        }
    }

    /**
     * Recycled views keep their layout params, so full-span is written on every bind, true or
     * false. Wiki, config-block and load-more holders span both columns and feed cards stay in
     * one.
     */
    @Override
    public void hackAdapterBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 43178, new Class[]{BaseViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams newParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            newParams.setFullSpan(holder instanceof AbsWikiBindingVH || holder instanceof AbsWikiVH || holder instanceof AbsConfigBlockVH || holder instanceof LoadMoreViewHolder);
        }
    }

    /**
     * Example: support false with inner refresh disabled gives false. The result is stored so
     * initView reapplies it when the view is rebuilt.
     */
    @Override
    public void supportPull(boolean support) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(support ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43192, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        enablePull = support ? true : !mDisableInnerRefresh;
        setEnablePull(enablePull);
    }

    /**
     * A call made before the binding exists does nothing; initView applies the stored flag later.
     */
    private void setEnablePull(boolean enablePull) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(enablePull ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43193, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (mBinding == null) {
            return;
        }
        if (enablePull) {
            mBinding.refreshLayout.enablePull();
            mBinding.refreshLayout.setRefreshEnabled(true);
        } else {
            mBinding.refreshLayout.disablePull();
            mBinding.refreshLayout.setRefreshEnabled(false);
        }
    }

    @Override
    public void hookVideoStreamStarter(@NonNull GlVideoStreamActivityV2.Builder starter) {
    }

    @Override
    public String acquireSquareId() {
        return mSquareId;
    }

    /**
     * True only for PAGE_FROM_CIRCLE, not for the circle-video source.
     */
    @Override
    public boolean fromGameCircle() {
        return mPageFrom == PAGE_FROM_CIRCLE;
    }

    /**
     * The hasMore argument is ignored; the answer depends only on whether the view model's query
     * string is non-empty.
     */
    @Override
    public boolean isNeedToast(boolean hasMore) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43183, new Class[]{Boolean.TYPE}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        return !TextUtils.isEmpty(getQueryString());
    }

    /**
     * A title is needed only for list types 3 and 5, a subset of the staggered types.
     */
    @Override
    public boolean isNeedTitle() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43182, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        return 3 == dataSourceViewModel.getListType() || 5 == dataSourceViewModel.getListType();
    }

    @Override
    public String getQueryString() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43187, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        return dataSourceViewModel.getQueryString();
    }

    /**
     * The back-to-top button is used only by the other, writing-guide and cbg-zone sources.
     */
    private boolean hasToTopBtn() {
        return mPageFrom != PAGE_FROM_CIRCLE && mPageFrom != PAGE_FROM_GROUP && mPageFrom != PAGE_FROM_CIRCLE_VIDEO;
    }

    /**
     * Shows the button after a sustained scroll toward the start deep in the list, and hides it
     * after a scroll back. Example: with a 1000px list, showing needs an offset above 2000px, more
     * than 1000px of accumulated negative dy, and a first visible item in the first column at or
     * past the feed position. Hiding needs more than 500px of positive dy.
     */
    private void handleToTopBtn(@NonNull RecyclerView recyclerView, int dy, int firstPosition) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{recyclerView, new Integer(dy), new Integer(firstPosition)}, this, changeQuickRedirect, false, 43174, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }

        if (!hasToTopBtn()) return;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (mSkipShowTop) {
            return;
        }
        int listH = recyclerView.getHeight();
        if (dy < 0) {
            if (Math.abs(dy) > mTouchSlop) {
                scrollUpDistance = 0;
            }
            // Already shown, so further negative scrolling neither accumulates nor re-triggers.
            if (mBinding.ivExpand.isSelected()) {
                return;
            }
            scrollDownDistance += dy;
            if (recyclerView.computeVerticalScrollOffset() > 2 * listH && Math.abs(scrollDownDistance) > listH) {
                RecyclerView.LayoutManager layoutManager = feedList.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] firstVisiPos = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                    // A negative feed position blocks showing entirely.
                    if (firstVisiPos.length > 0 && firstVisiPos[0] >= firstPosition && firstPosition >= 0) {
                        showToTopBtn();
                    }
                }
            }
        } else if (dy > 0) {
            if (Math.abs(dy) > mTouchSlop) {
                scrollDownDistance = 0;
            }
            // Positive deltas count toward hiding only while the button is shown.
            if (!mBinding.ivExpand.isSelected()) {
                return;
            }
            scrollUpDistance += dy;
            if (scrollUpDistance > listH / 2) {
                hideToTopBtn();
            }
        }
    }

    /**
     * The flag is cleared by a runnable posted on the button itself 500 ms later, ending the
     * window in which scrolling cannot show it.
     */
    private void skipShowTopDelay() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43184, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        mSkipShowTop = true;
        mBinding.ivExpand.postDelayed(() -> {
            mSkipShowTop = false;
        }, 500);
    }

    /**
     * The selected state doubles as the shown flag. The button grows from alpha 0, scale 0 and
     * 30dp up to its rest state, and setListener(null) clears the listener left by hideToTopBtn,
     * which would otherwise set it GONE when this animation ends.
     */
    private void showToTopBtn() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43185, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (mBinding.ivExpand.isSelected()) {
            return;
        }
        mBinding.ivExpand.setTranslationY(-DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 30));
        mBinding.ivExpand.setSelected(true);
        mBinding.ivExpand.setVisibility(View.VISIBLE);
        mBinding.ivExpand.setAlpha(0f);
        mBinding.ivExpand.setScaleX(0f);
        mBinding.ivExpand.setScaleY(0f);
        mBinding.ivExpand.animate()
                .alpha(1f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setListener(null)
                .start();
    }

    /**
     * Reverses the show animation and sets the button GONE only when it ends. Clearing the
     * selected state first lets a quick show call take over.
     */
    private void hideToTopBtn() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43186, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (!mBinding.ivExpand.isSelected()) {
            return;
        }
        mBinding.ivExpand.setSelected(false);
        mBinding.ivExpand.setVisibility(View.VISIBLE);
        mBinding.ivExpand.setAlpha(1f);
        mBinding.ivExpand.setScaleX(1f);
        mBinding.ivExpand.setScaleY(1f);
        mBinding.ivExpand.animate()
                .alpha(0f)
                .translationY(-DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 30))
                .scaleX(0f)
                .scaleY(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43214, new Class[]{Animator.class}, Void.TYPE);
                            if (patchProxyResult.isSupported) {
                                return;
                            }
                        }
                        mBinding.ivExpand.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    //region fragment_resume

    private int getSpan() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43181, new Class[0], Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (int) patchProxyResult.result;
            }
        }
        // Reports 1 for any layout manager other than StaggeredGridLayoutManager, matching what
        // setSpan leaves untouched.
        RecyclerView.LayoutManager layoutManager = feedList.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /**
     * The external argument wins; otherwise the view model's flag is used, and a view model that
     * has not been fetched yet counts as false.
     */
    private boolean isRedBookV2() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43160, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        return mExternalIsRedBookV2 || gameDetailViewModel != null && gameDetailViewModel.isCommunityRedbookV2();
    }

    /**
     * Visits only the list's attached children; live-stream holders that are recycled or cached
     * are not destroyed here. The visited child count is logged afterwards.
     */
    private void destroyAllLiveResources() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43199, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (mBinding == null || mBinding.feedList == null) return;
        StaggeredMediaList list = mBinding.feedList;

        int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = list.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = list.getChildViewHolder(child);

            if (viewHolder instanceof LiveStreamCarouselBannerHolder) {
                ((LiveStreamCarouselBannerHolder) viewHolder).destroy();
            } else if (viewHolder instanceof LiveStreamMultiTabHolder) {
                ((LiveStreamMultiTabHolder) viewHolder).destroy();
            }
        }

        String text = Util.d("") + childCount + Util.d("");
        LogUtil.d(tag, text);
    }

    /**
     * Same traversal as destroyAllLiveResources, but it pauses the live resources so they can be
     * resumed later.
     */
    private void pauseAllLiveResources() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43197, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (mBinding == null || mBinding.feedList == null) return;
        StaggeredMediaList list = mBinding.feedList;

        int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = list.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = list.getChildViewHolder(child);
            if (viewHolder instanceof LiveStreamCarouselBannerHolder) {
                ((LiveStreamCarouselBannerHolder) viewHolder).pauseLiveResources();
            } else if (viewHolder instanceof LiveStreamMultiTabHolder) {
                ((LiveStreamMultiTabHolder) viewHolder).pauseLiveResources();
            }
        }

        String text = Util.d("") + childCount + Util.d("");
        LogUtil.d(tag, text);

    }

    /**
     * Counterpart of pauseAllLiveResources, run from onResume over the children attached at that
     * moment.
     */
    private void resumeAllLiveResources() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43198, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (mBinding == null || mBinding.feedList == null) return;
        StaggeredMediaList list = mBinding.feedList;

        int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = list.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = list.getChildViewHolder(child);
            if (viewHolder instanceof LiveStreamCarouselBannerHolder) {
                ((LiveStreamCarouselBannerHolder) viewHolder).resumeLiveResources();
            } else if (viewHolder instanceof LiveStreamMultiTabHolder) {
                ((LiveStreamMultiTabHolder) viewHolder).resumeLiveResources();
            }
        }

        String text = Util.d("") + childCount + Util.d("");
        LogUtil.d(tag, text);

    }

    //endregion fragment_resume

    public VideoParamLog getVideoParamLog() {
        // Null unless the arguments carried a VideoParamLog, as buildForCbgZone supplies.
        return videoParamLog;
    }



}
