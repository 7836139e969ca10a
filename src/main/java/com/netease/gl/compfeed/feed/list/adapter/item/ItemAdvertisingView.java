/*
 * Renders an advertising card inside a feed item as a RelativeLayout with an image, a title and
 * subtitle column, a right-aligned action button, a follow button, a full-size product view and a
 * game action view that is added only when needed. Children are built lazily the first time the
 * view is made VISIBLE or INVISIBLE, so setData makes the card visible before it touches them.
 * setData calls dispose, hides the card for entities it rejects, lays out the shared pieces, then
 * dispatches on the link type to one setDataX method that wires clicks and logging. Booking state
 * is shared by setDataSquareBook, the book callback and dispose through isRevarationStatus and
 * actionId.
 */
package com.netease.gl.compfeed.feed.list.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.discovery.helper.GameBookingCacheHelper;
import com.netease.gl.compfeed.discovery.helper.GameBookingHelper;
import com.netease.gl.compfeed.feed.detail.activity.ColumnDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity;
import com.netease.gl.compfeed.feed.detail.activity.OpinionPKActivity;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.detail.helper.OpinionPkLogHelper;
import com.netease.gl.compfeed.feed.imagerviewer.ImageViewerLogger;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.mall.ui.view.FeedAdvertisingProductView;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.gamecenter.GameActionViewForFeed;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.helper.MarketChannelHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedExt;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the booking listener so GameBookingCacheHelper can tell this card, through book, that
 * an act id was booked elsewhere.
 */
public class ItemAdvertisingView extends RelativeLayout implements GameBookingCacheHelper.BookLister{

    /**
     * Set at the end of initView; isViewInitialized also treats an existing contentLayout as
     * built.
     */
    protected boolean initialized = false;

    /**
     * Width and height are changed per link type in setData, so the values from createPicViewLp
     * are only initial.
     */
    protected ImageView picView;
    protected LinearLayout contentLayout;

    protected TextView titleView;

    protected TextView contentView;

    protected TextView actionView;

    /**
     * Nothing here sets it VISIBLE; it is visible after initView until a per-type setter hides it.
     */
    protected FollowBtnV2 followBtn;

    /**
     * Fills the whole card and is shown only for the commodity link type; it is null until
     * initView runs.
     */
    protected FeedAdvertisingProductView productView;

    /**
     * Added to the card on the first game-center binding and then reused, being hidden again at
     * the start of every later setData.
     */
    protected ItemGameActionView gameActionView;

    /**
     * Created once and reused, so the feed id and type passed to setFeedId come from the first
     * game-center binding this view receives.
     */
    protected GameActionViewForFeed gameActionImpl;

    /**
     * Link accepted by the most recent setData that passed every filter.
     */
    protected FeedContentBodyLink data;

    protected GLActivity glActivity;

    /**
     * Null when the card was bound through the GLActivity overload; page-id lookups and
     * lifecycleOwner fall back to the context then.
     */
    protected GLFragment glFragment;

    /**
     * Act id of the reservation this card is waiting on; book compares incoming ids with it, and
     * dispose or a successful booking clears it.
     */
    protected String actionId;

    protected String feedId = "";

    protected int feedType = 0;

    /**
     * True only while the card shows the unbooked button and is registered with
     * GameBookingCacheHelper; book ignores broadcasts when it is false.
     */
    protected boolean isRevarationStatus = false;

    /**
     * Replaced by a new helper on every booking click that gets a non-empty result.
     */
    protected GameBookingHelper gameBookingHelper;

    /**
     * Time in milliseconds of the last booking click; the starting -1 lets the very first click
     * pass the 1000 ms check.
     */
    protected long lastClickRevatation = -1;

    /**
     * Forwarded to gameActionImpl.setFrom when that object is first created.
     */
    protected boolean isFeedCard = false;


    /**
     * None of the constructors build children; initView runs later from setVisibility.
     */
    public ItemAdvertisingView(Context context) {
        super(context);
    }

    public ItemAdvertisingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAdvertisingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the child views once. The image must be added first with a generated id, because
     * createContentLayoutLp anchors the text column END_OF that id.
     */
    private void initView(final Context context) {
        if (isViewInitialized()) {
            return;
        }

        //pic view
        picView = new ImageView(context);
        // Without an id the END_OF rule in createContentLayoutLp would have no anchor.
        picView.setId(View.generateViewId());
        addView(picView, createPicViewLp(context));

        titleView = createTitleView(context);
        contentView = createContentView(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(titleView, createTitleLp(context));
        contentLayout.addView(contentView, createContentLp(context));
        addView(contentLayout, createContentLayoutLp(context));

        //action view
        actionView = new TextView(context);
        actionView.setGravity(Gravity.CENTER);
        actionView.setSingleLine();
        actionView.setEllipsize(TextUtils.TruncateAt.END);
        actionView.setIncludeFontPadding(false);
        actionView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.follow_btn_color_ffffff));
        // setActionActivated reads actionView, so it can only run after the TextView exists.
        setActionActivated(false);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionView.setBackground(SkinUtils.getDrawable(context, R.drawable.se_follow_btn_ec4747_d53b3b_7dec4747));
        addView(actionView, createActionViewLp(context));

        followBtn = new FollowBtnV2(context);
        followBtn.asyncStyle(FollowBtnV2.sFeedAdvertisingStyle);
        addView(followBtn, createFollowBtnLp(context));

        productView = new FeedAdvertisingProductView(context);
        productView.setVisibility(View.GONE);
        // Added last, so it draws above the other children when it is shown.
        addView(productView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setBackground(SkinUtils.getDrawable(context, R.drawable.sh_item_ad));
        // Marks the build as done so later VISIBLE or INVISIBLE calls skip the whole method.
        initialized = true;
    }

    private boolean isViewInitialized() {
        return this.initialized || contentLayout != null;
    }

    /**
     * A null link is never an ad; otherwise the decision rests entirely on the ad utility's check
     * of linkType.
     */
    public boolean isAdvertisingLink(FeedContentBodyLink link) {
        return link != null && Sdks.serviceFeedSdk.adUtils().isFeedInnerAdLinkResult(link.linkType);
    }

    /**
     * The buttons are hidden and the whole card becomes the target: a tap logs a community click,
     * opens the game circle using linkUrl as the square id and logs an ad-card click with code 3.
     */
    private void setDataSquare(final FeedContentBodyLink link) {
        followBtn.setVisibility(GONE);
        actionView.setVisibility(GONE);
        setOnClickListener(v -> {
            ViewClickTracker.track(v);
            final String squareId = link.linkUrl;
            GameCircleLogHelper.clkCommunity(Util.d(""), squareId, null);
            GameCircleHelper.openGameCircle(getContext(), link.linkUrl, Util.d(""));
            FeedLogger.clk_ad_card(glFragment != null ? PageUtils.findPageId(glFragment) : PageUtils.findPageId(getContext()), 3, link.linkUrl, link.linkTitle, feedId);
        });
    }

    /**
     * linkUrl holds a square id and an act id joined by a separator. The cached booking state for
     * the act id decides whether the button shows the booked label or starts a booking, and the
     * card itself opens the game circle.
     */
    private void setDataSquareBook(final FeedContentBodyLink link) {
        followBtn.setVisibility(GONE);
        actionView.setVisibility(VISIBLE);
        String squareId = "";
        String actId = "";
        // If linkUrl is empty or splits into fewer than two parts, both ids stay empty and binding
        // still goes on. A split into three parts s, a and x uses s and a and ignores x.
        if (!TextUtils.isEmpty(link.linkUrl)) {
            final String[] arr = link.linkUrl.split(Util.d(""));
            if (arr != null && arr.length >= 2) {
                squareId = arr[0];
                actId = arr[1];
                // A part that splits out empty hides the whole card.
                if (TextUtils.isEmpty(actId) || TextUtils.isEmpty(squareId)) {
                    setVisibility(GONE);
                    return;
                }
            }
        }

        final String finalActId = actId;
        final String finalSquareId = squareId;
        // Kept so book can match a booking broadcast to this card.
        actionId = actId;
        // Removes the listener left by an earlier binding before a new one is chosen.
        actionView.setOnClickListener(null);
        if (GameBookingCacheHelper.isBooked(getContext(), actId)) {
            //已预约
            actionView.setText(getContext().getString(R.string.had_reversation));
            actionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                }
            });
            setActionActivated(true);
        } else {
            // Registers for booking broadcasts. setData calls dispose first, so a recycled card
            // holds at most one registration.
            GameBookingCacheHelper.addBookLister(this);
            isRevarationStatus = true;
            actionView.setText(getContext().getString(R.string.reversation)); //未预约
            actionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    // Users who are not logged in are sent to login, and no booking request is
                    // made on that tap.
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()));
                    } else {
                        //防抖动
                        long now = System.currentTimeMillis();
                        // Debounce: a click within 1000 ms of the last one is dropped and still
                        // moves the timestamp. With clicks at 0, 600 and 1400 ms, the tap at 600
                        // is dropped (600 < 1000), and the tap at 1400 is dropped too, because it
                        // is only 800 ms after 600.
                        if (now - lastClickRevatation < 1000) {
                            lastClickRevatation = System.currentTimeMillis();
                            return;
                        }
                        lastClickRevatation = System.currentTimeMillis();

                        // When the context does not resolve to a GLActivity the view model is null
                        // and the click does nothing more.
                        GameCircleViewModel viewModel = gameCircleViewModel();
                        LifecycleOwner lifecycleOwner = lifecycleOwner();
                        if (viewModel != null) {
                            List<String> squareIds = new ArrayList<>();
                            squareIds.add(finalSquareId);

                            // Each accepted click adds a new observer on the booking list request
                            // for this single square id.
                            viewModel.getGameBookingList(squareIds)
                                    .observe(lifecycleOwner, new Observer<GLResult<List<GameBookingResultEntity>>>() {
                                        @Override
                                        public void onChanged(GLResult<List<GameBookingResultEntity>> listGLResult) {
                                            // A null result, a missing inner result or an
                                            // unsuccessful one shows the server-busy toast and
                                            // stops.
                                            if (!(listGLResult != null && listGLResult.getResult() != null
                                                    && listGLResult.getResult().isSuccess())) {
                                                ToastUtil.showToast(getContext(), R.string.server_busy);
                                                return;
                                            }
                                            if (listGLResult.getSpecific() != null) {
                                                List<GameBookingResultEntity> specs = listGLResult.getSpecific();
                                                // Only the first entity is used, and an empty list
                                                // ends the click silently.
                                                if (!specs.isEmpty()) {
                                                    gameBookingHelper = new GameBookingHelper(getContext(), finalActId, specs.get(0), viewModel, finalSquareId);
                                                    // Only a result for this card's act id switches it
                                                    // to booked. Clearing actionId and
                                                    // isRevarationStatus makes book ignore later
                                                    // broadcasts, though the listener stays registered
                                                    // until the next dispose.
                                                    gameBookingHelper.setmBookSuccessCallBack(entity -> {
                                                        if (entity != null && TextUtils.equals(finalActId, entity.getActId())) {
                                                            actionView.setText(getContext().getString(R.string.had_reversation));
                                                            setActionActivated(true);
                                                            isRevarationStatus = false;
                                                            actionId = null;
                                                            actionView.setOnClickListener(null);
                                                        }
                                                    });
                                                    // When the canceled flag is set the card is switched
                                                    // to the booked state the same way as on success;
                                                    // other errors leave it unchanged.
                                                    gameBookingHelper.setErrorCallback((canceled, errorReason) -> {
                                                        if (canceled) {
                                                            actionView.setText(getContext().getString(R.string.had_reversation));
                                                            setActionActivated(true);
                                                            isRevarationStatus = false;
                                                            actionId = null;
                                                            actionView.setOnClickListener(null);
                                                        }
                                                    });
                                                    // The booking flow is started first and the click is
                                                    // logged afterwards with the square id and the feed
                                                    // id and type.
                                                    gameBookingHelper.clickBookingGame(getContext());

                                                    Sdks.serviceGameCenterSdk.gameActionLogHelper()
                                                            .logClickBookWithFeed(PageUtils.findPageId(glFragment), finalSquareId, Util.d(""), link.linkTitle, feedId, feedType);
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
        }

        // The card opens the circle with the square id parsed from linkUrl, while the click log
        // receives the raw linkUrl.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                GameCircleLogHelper.clkCommunity(Util.d(""), finalSquareId, null);
                GameCircleHelper.openGameCircle(getContext(), finalSquareId, Util.d(""));
                FeedLogger.clk_ad_card(glFragment != null ? PageUtils.findPageId(glFragment) : PageUtils.findPageId(getContext()), 3, link.linkUrl, link.linkTitle, feedId);
            }
        });
    }

    /**
     * The button and the card both start OpinionPKActivity with linkUrl and log the entrance. When
     * the context is not an Activity, a tap only reaches the tracker.
     */
    private void setDataDebate(final FeedContentBodyLink link) {
        followBtn.setVisibility(GONE);
        actionView.setVisibility(VISIBLE);
        actionView.setOnClickListener(null);
        actionView.setText(ContextProvider.getGlobalContext().getString(R.string.main_item_advertising_view_launch_speech_bomb));
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (getContext() instanceof Activity) {
                    OpinionPKActivity.start(getContext(), link.linkUrl);
                    OpinionPkLogHelper.entrance(link.linkUrl, link.linkTitle);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (getContext() instanceof Activity) {
                    OpinionPKActivity.start(getContext(), link.linkUrl);
                    OpinionPkLogHelper.entrance(link.linkUrl, link.linkTitle);
                }
            }
        });
    }

    /**
     * If the product is present it is loaded into the full-size product view, which covers the
     * buttons. With no product the card is hidden.
     */
    private void setDataCommodity(final FeedEntity entity) {
        if (entity.getFeedExt().product != null) {
            productView.setVisibility(VISIBLE);
            productView.loadData(entity.getFeedExt().product, glFragment);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Only the button is clickable here, since setData already cleared the card listener. Column
     * feeds log a topic exposure at bind time and a topic click on each tap.
     */
    private void setDataTopic(final FeedContentBodyLink link, final String feedId, final String feedExtType) {
        followBtn.setVisibility(GONE);
        actionView.setVisibility(VISIBLE);
        actionView.setText(getContext().getString(R.string.look));

        // Worked out once at bind time and reused by the click handler, so later changes to the
        // host do not change the logged page id.
        String pageId = glFragment != null ? PageUtils.findPageId(glFragment) : PageUtils.findPageId(getContext());
        if (TextUtils.equals(feedExtType, FeedExt.TYPE_COLUMN)) {
            CardLogger.exposure_topic_recommend(feedId, link.linkUrl, pageId);
        }

        final String finalPageId = pageId;
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                TopicDetailActivity.start(getContext(), link.linkUrl);
                if (TextUtils.equals(feedExtType, FeedExt.TYPE_COLUMN)) {
                    CardLogger.clk_topic_recommend(feedId, link.linkUrl, finalPageId);
                }
            }
        });
    }

    /**
     * The button and the card both open the column detail with linkUrl. Nothing happens when
     * linkUrl is empty or the context is not an Activity.
     */
    private void setDataColumn(final FeedContentBodyLink link) {
        followBtn.setVisibility(GONE);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(ContextProvider.getGlobalContext().getString(R.string.look));
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (getContext() instanceof Activity && !TextUtils.isEmpty(link.linkUrl)) {
                    ColumnDetailActivity.start(getContext(), link.linkUrl, Util.d(""));
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (getContext() instanceof Activity && !TextUtils.isEmpty(link.linkUrl)) {
                    ColumnDetailActivity.start(getContext(), link.linkUrl, Util.d(""));
                }
            }
        });
    }

    /**
     * The button label comes from link.button, falling back to the look string. Only the button
     * opens linkUrl in the web launcher and logs an ad-card click with code 1.
     */
    private void setDataLink(final FeedContentBodyLink link) {
        followBtn.setVisibility(GONE);
        actionView.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(link.button)) {
            actionView.setText(link.button);
        } else {
            actionView.setText(getContext().getString(R.string.look));
        }

        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                Sdks.serviceH5Sdk.webLaunchUtil().launch(getContext(), link.linkUrl, link.linkTitle);
                FeedLogger.clk_ad_card(glFragment != null ? PageUtils.findPageId(glFragment) : PageUtils.findPageId(getContext()), 1, link.linkUrl, link.linkTitle, feedId);
            }
        });
    }

    /**
     * Only the button is wired: it routes linkUrl as a start-game link and logs an ad-card click
     * with code 2.
     */
    private void setDataGame(final FeedContentBodyLink link) {
        followBtn.setVisibility(GONE);
        actionView.setVisibility(VISIBLE);
        actionView.setText(getContext().getString(R.string.start_app));
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                FeedRouter.router.glRouterHandleStartGameLink(getContext(), link.linkUrl);
                FeedLogger.clk_ad_card(glFragment != null ? PageUtils.findPageId(glFragment) : PageUtils.findPageId(getContext()), 2, link.linkUrl, link.linkTitle, feedId);
            }
        });
    }

    /**
     * Replaces the stock buttons with an ItemGameActionView pinned to the right and centred
     * vertically, created on first use. The card opens game details and the exposure is logged at
     * bind time.
     */
    private void setDataGameCenter(final FeedContentBodyLink link) {
        followBtn.setVisibility(GONE);
        actionView.setVisibility(GONE);
        if (gameActionView == null) {
            gameActionView = new ItemGameActionView(getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(gameActionView, lp);
        }
        gameActionView.setVisibility(VISIBLE);
        if (gameActionImpl == null) {
            gameActionImpl = new GameActionViewForFeed(getContext()).setFeedId(feedId, feedType);
            gameActionImpl.setFrom(2, isFeedCard);
            gameActionImpl.setDescEnable(false);
        }
        final String url = link.linkUrl;
        if (!TextUtils.isEmpty(url)) {
            // The fragment is preferred for init. Without one, the context must itself be a
            // GLActivity, or the action view is shown without being initialised.
            if (glFragment != null) {
                gameActionView.init(glFragment, url, gameActionImpl);
            } else {
                if (getContext() instanceof GLActivity) {
                    gameActionView.init((GLActivity) getContext(), url, gameActionImpl);
                }
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    FeedRouter.router.startGameDetailsActivity(getContext(), url);

                    FeedLogger.clk_ad_card(glFragment != null ? PageUtils.findPageId(glFragment) : PageUtils.findPageId(getContext()), 7, link.linkUrl, link.linkTitle, feedId);
                }
            });
            ImageViewerLogger.EXP_AD_CARD(ActivityUtils.getPageId(getContext()), link.linkUrl, link.linkTitle, feedId);
        } else {
            // An empty url hides the card, and neither a card listener nor an exposure log is set
            // up.
            setVisibility(GONE);
        }
    }

    /**
     * Two kinds of client action are handled: an exact linkUrl match opens the key screen after a
     * login check, and a prefix match opens a game circle. Any other linkUrl gets no listeners
     * from this method.
     */
    private void setDataClientAction(final FeedContentBodyLink link) {
        if (link.linkUrl.equals(Util.d(""))) {
            followBtn.setVisibility(GONE);
            actionView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(link.button)) {
                actionView.setText(link.button);
            } else {
                actionView.setText(getContext().getString(R.string.look));
            }
            actionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()));
                    } else {
                        Sdks.compMkeySdk.startMkeyActivity(getContext());
                    }
                }
            });
            return;
        }
        // The prefix test only sets up the button; the square id is parsed later, when it is
        // clicked.
        if (!TextUtils.isEmpty(link.linkUrl) && link.linkUrl.startsWith(Util.d(""))) {//游戏圈
            followBtn.setVisibility(GONE);
            actionView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(link.button)) {
                actionView.setText(link.button);
            } else {
                actionView.setText(getContext().getString(R.string.look));
            }
            actionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    // Only a split into exactly two parts with a non-empty second part opens the
                    // circle, using that second part; any other shape makes the tap do nothing.
                    final String[] arr = link.linkUrl.split(Util.d(""));
                    if (arr != null && arr.length == 2) {
                        if (!TextUtils.isEmpty(arr[1])) {
                            final String squareId = arr[1];
                            GameCircleHelper.openGameCircle(getContext(), squareId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Unregisters the booking listener and clears the waiting state so book no longer acts.
     * setData and book both call it, and a host can call it when the card is released.
     */
    public void dispose() {
        GameBookingCacheHelper.removeBookListener(this);
        isRevarationStatus = false;
        actionId = null;
    }

    /**
     * Builds children on the first VISIBLE or INVISIBLE call. GONE skips the build, so a card that
     * is only ever hidden never creates its views.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE) {
            initView(getContext());
        }
    }

    /**
     * Binds with an activity and no fragment.
     */
    public void setData(FeedEntity entity, GLActivity glActivity) {
        setData(entity, glActivity, (GLFragment) null);
    }

    /**
     * Binds with a fragment and no activity.
     */
    public void setData(FeedEntity entity, GLFragment glFragment) {
        setData(entity, null, glFragment);
    }

    /**
     * Main binding path. Every early return hides the card; success makes it visible, sizes and
     * fills the shared views, then hands off to one type-specific setter.
     */
    public void setData(final FeedEntity entity, GLActivity activity, GLFragment fragment) {
        // Drops any booking registration from the previous binding, so a broadcast for an old act
        // id cannot change this card after it is reused.
        dispose();

        // Assigned before any filtering, so the per-type setters and their log calls see the
        // current host.
        this.glFragment = fragment;
        this.glActivity = activity;

        if (entity == null || TextUtils.isEmpty(entity.getId())) {
            setVisibility(GONE);
            return;
        }
        feedId = entity.getId();
        feedType = entity.getType();

        if (entity.getFeedExt() == null || entity.getFeedExt().contentBodyLink == null) {
            setVisibility(GONE);
            return;
        }

        final String feedExtType = entity.feedExtType;
        final FeedContentBodyLink link = entity.getFeedExt().contentBodyLink;
        // A link that is not an advertising link, or a host where the feed-list utility disallows
        // ads, hides the card.
        if (!isAdvertisingLink(link) || !FeedListBaseUtils.supportAdvertise(fragment)) {
            setVisibility(GONE);
            return;
        }
        // In the long-text activity only two link types are kept; all others are hidden.
        if (activity instanceof FeedLongTextActivity && !TextUtils.equals(link.linkType, Util.d("")) && !TextUtils.equals(link.linkType, Util.d(""))) {
            setVisibility(GONE);
            return;
        }
        // A matching game-distribution flag combined with the market-channel rule for hiding the
        // game center hides the card.
        if (TextUtils.equals(link.gameDistribution, Util.d("")) && MarketChannelHelper.hideGameCenter(Util.d(""))) {
            setVisibility(GONE);
            return;
        }

        this.data = link;
        // Must come before the layout-parameter writes below, because on a first binding this call
        // is what creates picView and actionView.
        setVisibility(VISIBLE);

        // Square image: 80 dp for one link type and 60 dp for the rest.
        final Pair<Integer, Integer> picWH = getPicWH(link.linkType);
        picView.getLayoutParams().width = picWH.first;
        picView.getLayoutParams().height = picWH.second;

        // The button is 73 by 27 dp for one link type and 67 by 27 dp otherwise.
        final Pair<Integer, Integer> actionWH = getActionViewWH(link.linkType);
        actionView.getLayoutParams().width = actionWH.first;
        actionView.getLayoutParams().height = actionWH.second;

        if (TextUtils.equals(link.linkType, Util.d(""))) {
            titleView.setMaxLines(2);
        } else {
            titleView.setSingleLine();
        }

        // A reused view keeps state from its last binding, so the optional parts are reset here
        // and shown again below only when the link has content for them.
        productView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        contentView.setVisibility(GONE);
        setActionActivated(false);

        if (gameActionView != null) {
            gameActionView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(link.linkTitle)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(link.linkTitle);
        }
        if (!TextUtils.isEmpty(link.linkSubTitle)) {
            contentView.setVisibility(VISIBLE);
            // Subtitles are cut to 50 characters before display. A 70-character subtitle shows its
            // first 50, and single-line ellipsizing may shorten it further.
            int contentLimitLength = 50;
            if (link.linkSubTitle.length() > contentLimitLength) {
                contentView.setText(link.linkSubTitle.substring(0, contentLimitLength));
            } else {
                contentView.setText(link.linkSubTitle);
            }
        }

        // One link type gets no padding. Without an image the picture is hidden and top, right and
        // bottom get 10 dp. With an image only the right side is padded and the image is loaded
        // with rounded corners of radius 4.
        final int padding = DisplayUtil.dip2px(getContext(), 10);
        if (TextUtils.equals(link.linkType, Util.d(""))) {
            this.setPadding(0, 0, 0, 0);
        } else if (TextUtils.isEmpty(link.imgUrl)) {
            picView.setVisibility(GONE);

            setPadding(0, padding, padding, padding);
        } else {
            picView.setVisibility(VISIBLE);
            setPadding(0, 0, padding, 0);
            GLImageLoader.build(picView)
                    .displayRoundImage(link.imgUrl, 4, false)
                    .into(picView);
        }

        // Clears the previous card-level click listener; only the setters that need a card click
        // install a new one.
        setOnClickListener(null);

        // dispatch by link type; a null link type throws as a string switch would
        if (link.linkType.equals(Util.d(""))) {
            setDataGameCenter(link);
        } else if (link.linkType.equals(Util.d(""))) {
            setDataGame(link);
        } else if (link.linkType.equals(Util.d(""))) {
            setDataLink(link);
        } else if (link.linkType.equals(Util.d(""))) {
            setDataSquare(link);
        } else if (link.linkType.equals(Util.d(""))) {
            setDataSquareBook(link);
        } else if (link.linkType.equals(Util.d(""))) {
            setDataColumn(link);
        } else if (link.linkType.equals(Util.d(""))) {
            setDataTopic(link, feedId, feedExtType);
        } else if (link.linkType.equals(Util.d(""))) {
            setDataDebate(link);
        } else if (link.linkType.equals(Util.d(""))) {
            setDataCommodity(entity);
        } else if (link.linkType.equals(Util.d(""))) {
            setDataClientAction(link);
        }

    }

    /**
     * Must be called before the first game-center binding, because the flag is only read when
     * gameActionImpl is created. It returns this for chaining.
     */
    public ItemAdvertisingView setIsFeedCard(boolean isFeedCard) {
        this.isFeedCard = isFeedCard;
        return this;
    }

    /**
     * 60 by 60 dp and vertically centred; setData overrides the size per link type.
     */
    public RelativeLayout.LayoutParams createPicViewLp(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 60), DisplayUtil.dip2px(getContext(), 60));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        return layoutParams;
    }

    /**
     * Same size and rules as createFollowBtnLp, so the action button and the follow button share
     * one right-aligned slot.
     */
    public RelativeLayout.LayoutParams createActionViewLp(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 67), DisplayUtil.dip2px(context, 27));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        return layoutParams;
    }

    public RelativeLayout.LayoutParams createFollowBtnLp(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 67), DisplayUtil.dip2px(context, 27));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        return layoutParams;
    }

    /**
     * The 77 dp end margin equals the 67 dp button width plus 10 dp, so the text column stops
     * short of the right-aligned button.
     */
    public RelativeLayout.LayoutParams createContentLayoutLp(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.END_OF, picView.getId());
        layoutParams.setMarginStart(DisplayUtil.dip2px(context, 10));
        layoutParams.setMarginEnd(DisplayUtil.dip2px(context, 77));
        return layoutParams;
    }

    /**
     * Primary-colour, single-line, ellipsized 14 sp text; setData may switch it to two lines.
     */
    public TextView createTitleView(final Context context) {
        TextView titleView = new TextView(context);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextColor(SkinUtils.getColor(context, R.color.textColorPrimary));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return titleView;
    }

    public LinearLayout.LayoutParams createTitleLp(Context context) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return lp;
    }

    /**
     * Styled like the title except for the secondary text colour.
     */
    public TextView createContentView(final Context context) {
        TextView titleView = new TextView(context);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextColor(SkinUtils.getColor(context, R.color.textColorSecondary));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return titleView;
    }

    /**
     * Adds a 6 dp gap under the title.
     */
    public LinearLayout.LayoutParams createContentLp(Context context) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = DisplayUtil.dip2px(context, 6);
        return lp;
    }

    /**
     * Returns the same value for width and height.
     */
    public Pair<Integer, Integer> getPicWH(String linkType) {
        int picWH = TextUtils.equals(linkType, Util.d("")) ? DisplayUtil.dip2px(getContext(), 80) : DisplayUtil.dip2px(getContext(), 60);
        return new Pair<>(picWH, picWH);
    }

    /**
     * Only the width depends on the link type; the height is always 27 dp.
     */
    public Pair<Integer, Integer> getActionViewWH(String linkType) {
        int actionWidth;
        int actionHeight;
        if (TextUtils.equals(linkType, Util.d(""))) {
            actionWidth = DisplayUtil.dip2px(getContext(), 73);
            actionHeight = DisplayUtil.dip2px(getContext(), 27);
        } else {
            actionWidth = DisplayUtil.dip2px(getContext(), 67);
            actionHeight = DisplayUtil.dip2px(getContext(), 27);
        }
        return new Pair<>(actionWidth, actionHeight);
    }

    /**
     * Toggles the button's activated state, which its state-list text colour and skin background
     * can react to. The booked paths set it to true.
     */
    public void setActionActivated(boolean activated) {
        actionView.setActivated(activated);
    }

    /**
     * Before initView runs productView is null, so a call made that early is silently dropped.
     */
    public void setProductViewRoundDp(float dp) {
        if (productView != null) {
            productView.setRoundDp(dp);
        }
    }

    /**
     * Same null guard as setProductViewRoundDp.
     */
    public void setProductViewBackground(@DrawableRes final int drawableResId) {
        if (productView != null) {
            productView.setBackgroundResource(drawableResId);
        }
    }

    /**
     * Acts only while this card is waiting and the id equals its actionId. For example, with two
     * cards waiting on different act ids, a broadcast for one updates that card alone, then
     * dispose unregisters it.
     */
    @Override
    public void book(String id) {
        if (isRevarationStatus && TextUtils.equals(id, actionId)) {
            actionView.setText(getContext().getString(R.string.had_reversation));
            setActionActivated(true);
            actionView.setOnClickListener(null);

            dispose();
        }
    }

    /**
     * Walks the context to its Activity and asks it for the shared GameCircleViewModel; anything
     * other than a GLActivity yields null.
     */
    @Nullable
    GameCircleViewModel gameCircleViewModel() {
        Activity activity = ActivityUtils.scanForActivity(getContext());
        GameCircleViewModel viewModel = null;
        if (activity instanceof GLActivity) {
            viewModel = ((GLActivity) activity).getViewModel(GameCircleViewModel.class);
        }
        return viewModel;
    }

    /**
     * Prefers the bound fragment, then an enclosing GLActivity, and returns null when neither is
     * found.
     */
    LifecycleOwner lifecycleOwner() {
        LifecycleOwner lifecycleOwner = glFragment;
        if (lifecycleOwner == null) {
            Activity activity = ActivityUtils.scanForActivity(getContext());
            if (activity instanceof GLActivity) {
                lifecycleOwner = (GLActivity) activity;
            }
        }
        return lifecycleOwner;
    }
}
