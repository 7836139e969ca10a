/*
 * Presents a swipeable stack of glog cards for one square and keeps a bottom bar of comment, emoji
 * and like actions in step with whichever card is on top. Data arrives through the view model's
 * glog LiveData once onAuth or onUnAuth calls initWithSquareId; the observer hands it to
 * initCards, which builds the adapter, swipe callback and CardLayoutManager on the first pass and
 * afterwards only replaces the list. Swipes go through onToSwipe and onSwiped, which move the
 * current feed via handleActionView, log viewing time, and may send or defer a like. Comment
 * results and feed changes come back over EventBus into the two onEvent methods, which match them
 * against this activity's hashCode, the stored emoji drafts and the feed cache. Each method of the
 * activity first asks PatchProxy whether changeQuickRedirect handles the call and returns that
 * result early if so.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GetCurrentSelectedSquareInfoPostHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityGlogDetailBinding;
import com.netease.gl.compfeed.feed.detail.viewmodel.GlogDetailViewModel;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.CardItemTouchHelperCallback;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.CardLayoutManager;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.GlogAction;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.ItemGlogAdapter;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.ItemGlogEmptyHolder;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.ItemGlogHolder;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.ItemGlogView;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.OnSwipeListener;
import com.netease.gl.compfeed.feed.log.loggers.GlogLogger;
import com.netease.gl.compfeed.feed.util.FeedCommentUtil;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.AnimationUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.CommunityParam;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedGlog;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mCurrentFeedEntity is the single piece of state the action bar, the click logs and the like
 * requests all read, and only handleActionView changes it.
 */
public class GlogDetailActivity extends GLActivity {

    private static final String EXTRA_SQUARE_ID = "square_id";
    private static final String EXTRA_SQUARE_NAME = "square_name";
    private static final String VIEW_TAG_LIKE = "glog_like";
    private static final String TAG = "GlogDetailActivity";
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityGlogDetailBinding mBinding;
    private GlogDetailViewModel mViewModel;
    private FeedViewModel mFeedViewModel;
    // feedId --> FeedEntity
    private HashMap<String, FeedEntity> mFeedCache = new HashMap<>(10);
    /**
     * The square id feeds initWithSquareId, the page info and every CommentPostEvent; the name is
     * used only for the page info.
     */
    private String mSquareId;
    private String mSquareName;
    /**
     * Holds the latest like request; requestLike disposes a still-running one before starting
     * another, so only the newest result updates the like button.
     */
    private Disposable mLikeDisposable;
    /**
     * Last draft posted by each emoji button; onEvent compares status events to these by identity
     * to disable the matching button.
     */
    private Comment currentEmojiOne;
    private Comment currentEmojiTwo;

    /**
     * Feed of the card currently on top; while null the action bar is hidden, the comment and
     * emoji clicks do nothing and requestLike declines.
     */
    private FeedEntity mCurrentFeedEntity;
    /**
     * Set by handleActionView when a feed becomes current; onToSwipe subtracts it from the clock
     * to log how long that feed was viewed, and skips logging while it is still 0.
     */
    private long mCurrFeedStartTimeForLog;
    /**
     * Like deferred from a swipe made while checkAuthState(false) returned false; the next glog
     * data delivery posts it after 500 ms if isAuth is true by then, and clears it either way.
     */
    private Runnable mPendingAction = null;

    /**
     * Built lazily by getFeedEventHandler and reused for every FeedObservable event.
     */
    private FeedObservable.FeedEntityUpdater mFeedEventHandler;

    public static void start(Context context, String squareId, String squareName) {
        if (PatchProxy.proxy(new Object[]{context, squareId, squareName}, null, changeQuickRedirect, true, 37878, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The context goes through ActivityUtils.tryConvertToActivity before the intent is built;
        // the square id and name travel as the two string extras that initData reads back.
        context = ActivityUtils.tryConvertToActivity(context);
        Intent intent = new Intent(context, GlogDetailActivity.class);
        intent.putExtra(Util.d(""), squareId);
        intent.putExtra(Util.d(""), squareName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37879, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the binding and both view models must exist before initObserver
        // subscribes, and the square id is read before the view is built; card data only arrives
        // after onAuth or onUnAuth calls initWithSquareId.
        super.onCreate(savedInstanceState);
        int color = getResources().getColor(R.color.transparent);
        StatusbarHelper.setStatusBarColor(this, color, color);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_glog_detail);
        mViewModel = getViewModel(GlogDetailViewModel.class);
        mFeedViewModel = getViewModel(FeedViewModel.class);
        initObserver();
        initData();
        initView();

        // Registered after the binding and listeners are in place, so the two onEvent handlers
        // never see a missing binding; onDestroy unregisters it.
        EventbusUtil.register(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Clearing the deferred like keeps it from being posted once the screen is gone.
        mPendingAction = null;
        EventbusUtil.unregister(this);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PageViewInfo info;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37901, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        // An empty square id or name is replaced by the same default string, so the page info is
        // still built when the intent carried no extras.
        boolean idEmpty = TextUtils.isEmpty(mSquareId);
        String defaultValue = Util.d("");
        String squareId = idEmpty ? defaultValue : mSquareId;
        String squareName = TextUtils.isEmpty(mSquareName) ? defaultValue : mSquareName;
        CommunityParam param = new CommunityParam(Util.d(""), squareId, squareName);
        info = new PageViewInfo(param);
        return info;
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37885, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Either extra may be absent and leave the field null; buildPageInfo and
        // clk_hand_picked_page cope with that through their defaults.
        mSquareId = getIntent().getStringExtra(Util.d(""));
        mSquareName = getIntent().getStringExtra(Util.d(""));

    }

    private void initView() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37882, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mBinding.ivBack.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37907, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            onBackPressed();
        });
        // The mask listener only records the click; giving the mask a click listener makes it
        // consume taps, so they do not reach the cards beneath while the guide is showing.
        mBinding.vGuideMask.setOnClickListener(v -> ViewClickTracker.trackClick(v));

        initFinishLayout();

        initBottomActions();

        showGuideMask();
    }

    private void initBottomActions() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37883, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mBinding.includeActions.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37915, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Ignored until a card has been shown; otherwise the tap is logged and the detail
                // screen opens for the top card's feed.
                if (mCurrentFeedEntity == null) {
                    return;
                }

                clk_hand_picked_page(Util.d(""), Util.d(""));
                FeedDetailActivityVM.start(GlogDetailActivity.this, mCurrentFeedEntity, 5);
            }
        });

        mBinding.includeActions.emojiOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37921, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                String target = Util.d("");

                // Each of the following gates can end the click: the login helper may intercept
                // it, checkAuthState may fail, no card may be current, or glogAction may find no
                // top card holder to animate. Only after all of them pass is the click logged and
                // the comment sent.
                if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(GlogDetailActivity.this, target)) {
                    return;
                }

                if (!checkAuthState(false)) {
                    return;
                }

                if (mCurrentFeedEntity == null) {
                    return;
                }

                if (!glogAction(GlogAction.EMOJI_ONE)) {
                    return;
                }

                String type = Util.d("");
                clk_hand_picked_page(target, type);

                // The comment text is the type string repeated three times; makeComment(true)
                // stores the draft as currentEmojiOne so its status event later disables this
                // button.
                String content = new StringBuffer().append(type).append(type).append(type).toString();
                makeComment(content, true);
            }
        });

        mBinding.includeActions.emojiTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37922, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                String target = Util.d("");

                if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(GlogDetailActivity.this, target)) {
                    return;
                }

                if (!checkAuthState(false)) {
                    return;
                }

                if (mCurrentFeedEntity == null) {
                    return;
                }

                if (!glogAction(GlogAction.EMOJI_TWO)) {
                    return;
                }

                String type = Util.d("");
                clk_hand_picked_page(target, type);

                String content = new StringBuffer().append(type).append(type).append(type).toString();
                // Same flow as the first emoji button, except makeComment(false) stores the draft
                // in currentEmojiTwo, so only this button is disabled by its status event.
                makeComment(content, false);
            }
        });

        mBinding.includeActions.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37923, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(GlogDetailActivity.this, Util.d(""))) {
                    return;
                }

                if (!checkAuthState(false)) {
                    return;
                }

                // A null current feed is handled inside requestLike, which then returns false, so
                // the click is logged only when a like request was actually started.
                if (!glogAction(GlogAction.LIKE)) {
                    return;
                }

                if (requestLike(true, mCurrentFeedEntity)) {
                    clk_hand_picked_page(Util.d(""), Util.d(""));
                }
            }
        });
    }

    private void initFinishLayout() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37898, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mBinding.tvReview.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37903, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            //回顾上一轮.
            if (mViewModel.observeGlogData().getValue() == null) {
                // Nothing to replay before the first delivery has arrived.
                return;
            }
            // Replays the last data with isTargetFirst false, so the whole list is shown from its
            // first card instead of being trimmed to the target feed, and the finish screen is
            // swapped back for the cards.
            initCards(mViewModel.observeGlogData().getValue(), false);
            mBinding.groupFinish.setVisibility(View.GONE);
            mBinding.groupCards.setVisibility(View.VISIBLE);
        });

        mBinding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37935, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Builds an empty draft carrying a glog marker and opens the posting flow with it,
                // entering as OTHERS with link editing allowed.
                FeedDraftEntity draftEntity = FeedDraftEntity.buildDraftEntity(1, null, "", null, null, "");
                draftEntity.setFeedGlog(new FeedGlog(true));
                GetCurrentSelectedSquareInfoPostHelper.startPostWithCircelInfo(new PostParams(GlogDetailActivity.this)
                        .setFeedDraftEntity(draftEntity)
                        .setPostEnterType(PostEnterType.OTHERS)
                        .setAllowEditLink(true));
            }
        });

    }

    private void initObserver() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37888, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mViewModel.observeGlogData().observe(this, pair -> {
            if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 37904, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                return;
            }

            // Every delivery, including reloads triggered by onAuth or onUnAuth, rebuilds the
            // stack with the target feed first.
            initCards(pair, true);
            if (mPendingAction != null) {
                if (isAuth) {
                    // The deferred like runs only if auth is now present, 500 ms after the
                    // rebuild; without auth it is dropped, so one failed attempt never lingers.
                    mBinding.getRoot().postDelayed(mPendingAction, 500L);
                }
                mPendingAction = null;
            }
        });
    }

    /**
     * Rebuilds the card stack from the pair, where first holds the glog data and second an
     * optional feed id to start from. A null pair or null data shows a server-busy toast when the
     * network is up and a network-failure toast otherwise, then closes the screen. isTargetFirst
     * false skips both the trimming and the cache fill.
     */
    private void initCards(Pair<AdGlogData, String> pair, boolean isTargetFirst) {

        if (PatchProxy.proxy(new Object[]{pair, isTargetFirst ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37891, new Class[]{Pair.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        AdGlogData data = pair == null ? null : pair.first;
        String feedId = pair == null ? null : pair.second;

        // The cache is emptied on every rebuild and refilled only by the target-first scan below
        // and by handleActionView, so the replay path starts with just the top card cached.
        mFeedCache.clear();

        if (data == null) {
            if (NetworkUtil.isNetAvailable(this)) {
                ToastUtil.showToast(this, R.string.server_busy);
            } else {
                ToastUtil.showToast(this, R.string.network_fail);
            }
            onBackPressed();
            return;
        }

        // The list stays invisible while it is prepared, and remains invisible if the parsed
        // content turns out empty.
        mBinding.rvCards.setVisibility(View.INVISIBLE);

        List<AdGlogData.GlogContent> contentList = data.parseGlogContent();

        if (CollectionUtil.isEmpty(contentList)) {
            return;
        }

        if (isTargetFirst && !TextUtils.isEmpty(feedId)) {
            int targetPosition = -1;
            for (int i = 0; i < contentList.size(); i++) {
                AdGlogData.GlogContent content = contentList.get(i);
                // Every feed in the list is cached by id during the scan, not just the target; if
                // ids repeat, the later item wins both the cache slot and targetPosition.
                if (content != null && content.feedEntity != null) {
                    mFeedCache.put(content.feedEntity.getId(), content.feedEntity);
                    if (TextUtils.equals(content.feedEntity.getId(), feedId)) {
                        targetPosition = i;
                    }
                }
            }

            // With five items and the target at index 2, the list becomes subList(2, 5), three
            // cards starting at the target. A target at index 0, at the last index 4, or not found
            // (-1) leaves the list whole. subList returns a view backed by the parsed list.
            if (targetPosition > 0 && targetPosition < contentList.size() - 1) {
                contentList = contentList.subList(targetPosition, contentList.size());
            }
        }

        mBinding.rvCards.setVisibility(View.VISIBLE);

        // The adapter, swipe callback and layout manager are created only on the first call; later
        // calls keep them and only hand the new list to setData.
        if (!(mBinding.rvCards.getAdapter() instanceof ItemGlogAdapter)) {
            ItemGlogAdapter itemGlogAdapter = new ItemGlogAdapter(this, contentList) {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, viewType}, this, changeQuickRedirect, false, 37927, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
                    if (proxyResult.isSupported) {
                        return (RecyclerView.ViewHolder) proxyResult.result;
                    }

                    RecyclerView.ViewHolder holder = super.onCreateViewHolder(viewGroup, viewType);

                    if (holder instanceof ItemGlogEmptyHolder) {
                        // Empty placeholder holders are created invisible.
                        holder.itemView.setVisibility(View.INVISIBLE);
                    } else {
                        // Glog cards get an extra-click listener that only logs, and one hidden
                        // overlay from createCardLikeView, tagged so later code can find it; the
                        // lookup by tag keeps a second overlay from being added to the same item.
                        if (holder.itemView != null && holder.itemView.findViewById(R.id.glog_view) instanceof ItemGlogView) {

                            ((ItemGlogView) holder.itemView.findViewById(R.id.glog_view)).setExtraClickListener(v -> {
                                ViewClickTracker.trackClick(v);
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37928, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                String target = Util.d("");
                                clk_hand_picked_page(target, Util.d(""));
                            });

                            String likeTag = Util.d("");
                            if (holder.itemView.findViewWithTag(likeTag) == null) {
                                View likeView = createCardLikeView();
                                likeView.setTag(likeTag);
                                ((ViewGroup) holder.itemView).addView(likeView);

                                likeView.setVisibility(View.GONE);
                            }
                        }
                    }
                    return holder;
                }
            };

            mBinding.rvCards.setAdapter(itemGlogAdapter);

            // Captured for the anonymous listener; it stays bound to this first list even after
            // later setData calls.
            List<AdGlogData.GlogContent> finalContentList = contentList;
            ItemTouchHelper touchHelper = new ItemTouchHelper(new CardItemTouchHelperCallback<>(itemGlogAdapter,
                    contentList, new OnSwipeListener<AdGlogData.GlogContent>() {
                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, AdGlogData.GlogContent content, int position) {

                    if (PatchProxy.proxy(new Object[]{viewHolder, content, position}, this, changeQuickRedirect, false, 37930, new Class[]{RecyclerView.ViewHolder.class, AdGlogData.GlogContent.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The holder is reset because onSwiping faded the card and may have revealed
                    // the overlay, and the view can be shown again.
                    viewHolder.itemView.setAlpha(1F);

                    View like = viewHolder.itemView.findViewWithTag(Util.d(""));
                    if (like != null && like.getVisibility() != View.GONE) {
                        like.setVisibility(View.GONE);
                    }

                    String type = Util.d("");

                    // Position 4 sends a like only while the like button is enabled, that is,
                    // while the current feed is not yet liked. When checkAuthState(false) fails
                    // the like is kept in mPendingAction for a later auth-triggered reload.
                    // Position 1 only logs the swipe, and other positions do nothing here.
                    if (position == 4) {

                        if (mBinding.includeActions.like.isEnabled()) {
                            if (checkAuthState(false)) {
                                requestLike(false, mCurrentFeedEntity);
                                mPendingAction = null;
                            } else {
                                // Captured now because mCurrentFeedEntity may point at another
                                // card by the time the deferred like runs.
                                FeedEntity finalFeed = mCurrentFeedEntity;
                                mPendingAction = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37933, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }

                                        requestLike(false, finalFeed);
                                    }
                                };
                            }
                        }

                        clk_hand_picked_page(Util.d(""), type);

                    } else if (position == 1) {
                        clk_hand_picked_page(Util.d(""), type);
                    }
                }

                @Override
                public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {

                    if (PatchProxy.proxy(new Object[]{viewHolder, ratio, direction}, this, changeQuickRedirect, false, 37929, new Class[]{RecyclerView.ViewHolder.class, float.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Fades the card as it is dragged: a ratio of ±0.5 gives alpha 0.9 and ±1
                    // gives 0.8.
                    viewHolder.itemView.setAlpha(1F - 0.2F * Math.abs(ratio));
                    // The overlay reacts only while the like button is enabled, so an
                    // already-liked feed shows none. Above a ratio of 0.05 a second tagged view is
                    // detached from its parent and the overlay fades in at min(1, 1.5 × ratio):
                    // 0.4 gives 0.6, and from about 0.67 it stays at 1. Ratios up to 0.05,
                    // negative ones included, hide it.
                    if (mBinding.includeActions.like.isEnabled()) {
                        View like = viewHolder.itemView.findViewWithTag(Util.d(""));
                        if (like != null) {
                            if (ratio > 0.05f) {

                                View likeBig = viewHolder.itemView.findViewWithTag(Util.d(""));
                                if (likeBig != null && likeBig.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) likeBig.getParent()).removeView(likeBig);
                                }

                                if (like.getVisibility() != View.VISIBLE) {
                                    like.setVisibility(View.VISIBLE);
                                }

                                like.setAlpha(Math.min(1f, ratio * 1.5f));

                            } else {
                                if (like.getVisibility() != View.GONE) {
                                    like.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onToSwipe(int position) {

                    if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 37931, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The card index is size − position: with three cards, position 3 picks index
                    // 0 and position 1 the last one. The time on the outgoing feed is logged
                    // first, then handleActionView makes the picked card current and restarts the
                    // timer, and its id, or an empty string when it has no feed, is sent to
                    // updateReadRecord.
                    if (position > 0) {
                        AdGlogData.GlogContent prevContent = finalContentList.get(finalContentList.size() - position);

                        if (mCurrentFeedEntity != null && mCurrFeedStartTimeForLog != 0) {
                            GlogLogger.consume_hand_picked_page(PageUtils.findPageId(GlogDetailActivity.this), mCurrentFeedEntity.getId(), System.currentTimeMillis() - mCurrFeedStartTimeForLog);
                        }

                        handleActionView(prevContent.feedEntity);

                        mViewModel.updateReadRecord(prevContent.feedEntity == null ? "" : prevContent.feedEntity.getId());
                    }

                    if (position == 1) {
                        //结束
                        showFinishLayout();
                        // Position 1 also swaps the cards for the finish layout, from which
                        // tvReview can replay the list.
                        mBinding.groupCards.setVisibility(View.GONE);
                    }
                }
            }));
            // The layout manager is given the same touch helper that is attached to the
            // RecyclerView just after.
            CardLayoutManager layoutManager = new CardLayoutManager(mBinding.rvCards, touchHelper);
            mBinding.rvCards.setLayoutManager(layoutManager);
            touchHelper.attachToRecyclerView(mBinding.rvCards);

        } else {
            ((ItemGlogAdapter) mBinding.rvCards.getAdapter()).setData(contentList);
        }

        // contentList cannot be empty here, so the first card's feed becomes current; that feed
        // may be null, which hides the action bar.
        handleActionView(contentList.get(0).feedEntity);

    }

    /**
     * 根据当前 feed 更新底部互动 view
     */
    private void handleActionView(FeedEntity feedEntity) {

        if (PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 37897, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stored before the null check so a null feed also clears the current feed, which disables
        // the emoji and comment flows and makes requestLike decline.
        mCurrentFeedEntity = feedEntity;

        if (mCurrentFeedEntity == null) {
            mBinding.includeActions.actions.setVisibility(View.GONE);
            return;
        }

        // Caching the feed lets later FeedObservable events for its id reach the like updater with
        // this entity.
        if (!mFeedCache.containsKey(mCurrentFeedEntity.getId())) {
            mFeedCache.put(mCurrentFeedEntity.getId(), mCurrentFeedEntity);
        }

        // The dwell timer is reset and an exposure logged on every call, including refreshes from
        // getFeedEventHandler for the same feed.
        mCurrFeedStartTimeForLog = System.currentTimeMillis();
        GlogLogger.exposure_hand_picked_page(PageUtils.findPageId(this), mCurrentFeedEntity.getId());

        mBinding.includeActions.actions.setVisibility(View.VISIBLE);

        // Emoji buttons are re-enabled for each call, undoing the disable applied after a comment
        // status event.
        mBinding.includeActions.emojiOne.setEnabled(true);
        mBinding.includeActions.emojiTwo.setEnabled(true);

        // An already-liked feed gets a disabled like button at 0.6 alpha, the same state
        // requestLike sets after a successful like.
        if (mCurrentFeedEntity.isLike(RepoHelper.getUid())) {
            mBinding.includeActions.like.setEnabled(false);
            mBinding.includeActions.like.setAlpha(0.6f);
        } else {
            mBinding.includeActions.like.setEnabled(true);
            mBinding.includeActions.like.setAlpha(1f);
        }

        int likeCount = mCurrentFeedEntity.getRecord().getLikeCount();
        // A count of 0 shows the R.string.like label instead of a number; any other count goes
        // through ProfileNumberFormatUtil.
        String likeText = likeCount == 0 ? getResources().getString(R.string.like) : ProfileNumberFormatUtil.formatPostInfoNumber(likeCount);

        mBinding.includeActions.tvLikeCount.setText(likeText);
    }

    /**
     * Plays the action animation on the top card and reports whether it could. It returns false
     * when the adapter is missing or empty, the layout manager is not a CardLayoutManager, there
     * is no top view, or its holder is not an ItemGlogHolder; the click handlers then drop the
     * click.
     */
    private boolean glogAction(GlogAction glogAction) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{glogAction}, this, changeQuickRedirect, false, 37892, new Class[]{GlogAction.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        RecyclerView.Adapter adapter = mBinding.rvCards.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0 && mBinding.rvCards.getLayoutManager() instanceof CardLayoutManager) {
            CardLayoutManager layoutManager = (CardLayoutManager) mBinding.rvCards.getLayoutManager();
            View topView = layoutManager.getTopView();
            if (topView != null) {
                RecyclerView.ViewHolder viewHolder = mBinding.rvCards.getChildViewHolder(topView);
                if (viewHolder instanceof ItemGlogHolder) {
                    ((ItemGlogHolder) viewHolder).startAnim(glogAction);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a non-repost comment draft of type 0 for the current feed, remembers it for the
     * matching emoji button, and posts it on EventBus with this activity's hashCode as its origin
     * and the square id. Returns null and posts nothing when no feed is current.
     */
    private Comment makeComment(String content, boolean isEmojiOne) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, isEmojiOne ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37893, new Class[]{String.class, boolean.class}, Comment.class);
        if (proxyResult.isSupported) {
            return (Comment) proxyResult.result;
        }

        if (mCurrentFeedEntity == null) {
            return null;
        }

        Comment comment = Comment.buildFeedCommentDraft(mCurrentFeedEntity.getUid(), mCurrentFeedEntity.getId());
        comment.content = content;
        comment.isRepostToFeed = false;
        comment.type = 0;

        if (isEmojiOne) {
            currentEmojiOne = comment;
        } else {
            currentEmojiTwo = comment;
        }

        EventbusUtil.post(new CommentPostEvent(comment, mCurrentFeedEntity, hashCode(), mSquareId));

        return comment;
    }

    /**
     * Returns true once a like request for feed has started; false when isAuth is false, feed is
     * null or the login helper intercepts. On success only isLike true disables the like button;
     * on failure the server's message is shown if present, otherwise a server-busy toast, which
     * the error path also shows.
     */
    private boolean requestLike(boolean isLike, FeedEntity feed) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{isLike ? (byte) 1 : (byte) 0, feed}, this, changeQuickRedirect, false, 37884, new Class[]{boolean.class, FeedEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (!isAuth || feed == null) {
            return false;
        }

        String target = Util.d("");

        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, target)) {
            return false;
        }

        // Cancels a request still in flight so an older result cannot arrive after the newer one.
        if (mLikeDisposable != null && !mLikeDisposable.isDisposed()) {
            mLikeDisposable.dispose();
        }

        // Composed with Rx2Schedulers.flowableIoToMain() so the handlers below can update views;
        // the disposable is kept for the next call to cancel.
        mLikeDisposable = mFeedViewModel.likeByRx(true, feed).compose(Rx2Schedulers.flowableIoToMain()).subscribe(result -> {
            if (PatchProxy.proxy(new Object[]{isLike ? (byte) 1 : (byte) 0, result}, this, changeQuickRedirect, false, 37906, new Class[]{boolean.class, GLResult.class}, Void.TYPE).isSupported) {
                return;
            }

            if (result != null && result.getResult() != null && result.getResult().isSuccess()) {
                if (isLike) {
                    mBinding.includeActions.like.setEnabled(false);
                    mBinding.includeActions.like.setAlpha(0.6f);
                }
            } else {
                if (result.getResult() != null && !TextUtils.isEmpty(result.getResult().getMessage())) {
                    ToastUtil.showToast(this, result.getResult().getMessage());
                } else {
                    GlToastUtil.showFailToast(GlogDetailActivity.this, getString(R.string.server_busy));
                }
            }
        }, throwable -> {
            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 37905, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                return;
            }

            GlToastUtil.showFailToast(GlogDetailActivity.this, getString(R.string.server_busy));
        });

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37896, new Class[]{CommentPostStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only status events whose fromId equals this activity's hashCode, as set by makeComment,
        // are handled; comments posted from other screens are ignored.
        if (event.fromId != hashCode()) {
            return;
        }
        // Status 4 and 5 show the publish-failed toast, 6 the deleted-feed toast, 3 the success
        // toast and 8 the review-failure toast; any other status shows event.message only when it
        // is not empty.
        switch (event.status) {
            case 4:
            case 5:
                GlToastUtil.showFailToast(this, getString(R.string.comment_publish_fail),
                        getString(R.string.comment_publish_fail_by_no_net));
                break;
            case 6:
                ToastUtil.showLongToast(this, getString(R.string.sorry_feed_already_delete));
                break;
            case 3:
                ToastUtil.showToast(this, getString(R.string.comment_publish_success));
                break;
            case 8:
                ToastUtil.showLongToast(this, getString(R.string.env_review_fail));
                break;
            default:
                if (!TextUtils.isEmpty(event.message)) {
                    ToastUtil.showLongToast(this, event.message);
                }
        }

        // Identity comparison: a button is disabled only when the event carries the very Comment
        // object makeComment posted, whatever the status was.
        if (event.data == currentEmojiOne) {
            mBinding.includeActions.emojiOne.setEnabled(false);
        }

        if (event.data == currentEmojiTwo) {
            mBinding.includeActions.emojiTwo.setEnabled(false);
        }

    }

    private FeedObservable.FeedEntityUpdater getFeedEventHandler() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37894, new Class[0], FeedObservable.FeedEntityUpdater.class);
        if (proxyResult.isSupported) {
            return (FeedObservable.FeedEntityUpdater) proxyResult.result;
        }

        // Built once; its updateLikeCount override lets the base class apply the change first,
        // then refreshes the action bar only when the updated feed has the current feed's id.
        if (mFeedEventHandler == null) {
            mFeedEventHandler = new FeedObservable.FeedEntityUpdater() {
                @Override
                public void updateLikeCount(FeedEntity feed, boolean isLike) {

                    if (PatchProxy.proxy(new Object[]{feed, isLike ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37934, new Class[]{FeedEntity.class, boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    super.updateLikeCount(feed, isLike);

                    if (feed != null && mCurrentFeedEntity != null && TextUtils.equals(feed.getId(), mCurrentFeedEntity.getId())) {
                        handleActionView(mCurrentFeedEntity);
                    }
                }
            };
        }

        return mFeedEventHandler;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedObservable feedObservable) {
        if (PatchProxy.proxy(new Object[]{feedObservable}, this, changeQuickRedirect, false, 37895, new Class[]{FeedObservable.class}, Void.TYPE).isSupported) {
            return;
        }

        // Events without a feed or id are dropped; otherwise the cached entity with that id, null
        // when it was never cached, is handed to the shared handler.
        if (feedObservable.feed == null || TextUtils.isEmpty(feedObservable.feed.getId())) {
            return;
        }

        FeedEntity feed = mFeedCache.get(feedObservable.feed.getId());

        FeedObservable.FeedEntityUpdater handler = getFeedEventHandler();
        handler.update(feed, null, null, feedObservable);
    }

    private View createCardLikeView() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37890, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Builds the overlay for a glog card: a 52.5 dp square at the top-start corner with 9.75
        // dp margins on every side, drawn with the big like drawable and hidden until onSwiping
        // shows it.
        View like = new View(this);
        int size = ScreenUtil.dip2px(52.5f);
        RelativeLayout.LayoutParams likeLayoutParams = new RelativeLayout.LayoutParams(size, size);
        likeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        likeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int margin = ScreenUtil.dip2px(9.75f);
        likeLayoutParams.setMargins(margin, margin, margin, margin);
        like.setLayoutParams(likeLayoutParams);
        like.setBackgroundResource(R.drawable.ic_feed_ad_glog_like_big);
        like.setVisibility(View.GONE);

        return like;
    }

    private void showLikeAnim() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37889, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Shakes vActionAnim for 1000 ms through FeedCommentUtil.shake, showing it when the
        // animation starts and hiding it on end or cancel.
        ObjectAnimator objectAnimator = FeedCommentUtil.shake(mBinding.vActionAnim, 2.0f, 1f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37924, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                mBinding.vActionAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37925, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                mBinding.vActionAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37926, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                mBinding.vActionAnim.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.setDuration(1000);
        objectAnimator.start();
    }

    @Override
    public void onAuth() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37886, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onAuth();

        // Both auth callbacks reload the square's data, so a login or logout rebuilds the cards
        // through the observer, which is also where a deferred like from mPendingAction is sent.
        mViewModel.initWithSquareId(mSquareId);

    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37887, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onUnAuth();
        mViewModel.initWithSquareId(mSquareId);
    }


    private void showGuideMask() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37900, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String guideKey = Util.d("");
        // The guide shows only once: the flag is written before the animation starts, so leaving
        // the screen early still counts as shown.
        final boolean hasShow = GlSharePreferencesUtil.getBoolean(this, guideKey, false);
        if (hasShow) {
            mBinding.groupGuide.setVisibility(View.GONE);
        } else {
            GlSharePreferencesUtil.putBoolean(this, guideKey, true);

            // Sweeps the hint from 0 to two thirds of the screen width over 1200 ms, played twice
            // because of one RESTART repeat, after a 500 ms delay, so it runs from 500 ms to 2900
            // ms.
            ValueAnimator animatorIn = ValueAnimator.ofFloat(0, ScreenUtil.screenWidth * 2 / 3);
            animatorIn.setDuration(1200);
            animatorIn.setRepeatCount(1);
            animatorIn.setRepeatMode(ValueAnimator.RESTART);
            animatorIn.setInterpolator(AnimationUtils.ACCELERATE_INTERPOLATOR);
            animatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37917, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    float translation = (float) animation.getAnimatedValue();
                    mBinding.ivGuide.setTranslationX(translation);
                    mBinding.tvGuide.setTranslationX(translation);
                }
            });
            animatorIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37918, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The group becomes visible only when the delayed sweep starts, not when the
                    // screen opens.
                    mBinding.groupGuide.setVisibility(View.VISIBLE);
                }
            });
            animatorIn.setStartDelay(500);
            animatorIn.start();

            // The fade-out is started together with the sweep but delayed 2500 ms, so it runs from
            // 2500 ms to 3000 ms, overlapping the last 400 ms of the second sweep, and fades the
            // hint, text and mask together.
            final ValueAnimator animatorOut = ValueAnimator.ofFloat(1.0f, 0);
            animatorOut.setDuration(500);
            animatorOut.setInterpolator(AnimationUtils.ACCELERATE_INTERPOLATOR);
            animatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37919, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    float alpha = (float) animation.getAnimatedValue();
                    mBinding.ivGuide.setAlpha(alpha);
                    mBinding.tvGuide.setAlpha(alpha);
                    mBinding.vGuideMask.setAlpha(alpha);
                }
            });
            animatorOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37920, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Hiding the group at the end also removes the mask that was consuming taps.
                    mBinding.groupGuide.setVisibility(View.GONE);
                }
            });
            animatorOut.setStartDelay(2500);
            animatorOut.start();
        }
    }

    private void showFinishLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37899, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Animates a named property of groupFinish from 0 to 1 over 200 ms and makes the group
        // visible as the animation starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.groupFinish, Util.d(""), 0, 1f);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37916, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                mBinding.groupFinish.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }


    private void clk_hand_picked_page(String target, String type) {

        if (PatchProxy.proxy(new Object[]{target, type}, this, changeQuickRedirect, false, 37902, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Falls back to a default id when no card is current, so the click is still logged.
        String feedId = mCurrentFeedEntity == null ? Util.d("") : mCurrentFeedEntity.getId();
        GlogLogger.clk_hand_picked_page(PageUtils.findPageId(this), feedId, target, type);
    }

}
