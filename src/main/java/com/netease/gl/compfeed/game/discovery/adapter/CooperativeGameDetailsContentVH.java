/*
 * Binds the top content block of a cooperative game details page: a header with name, icon,
 * abstract, a gradient mask and either a book/download action or a follow button, then an
 * introduction, a horizontal media preview, a gift banner and a circle entrance. The adapter calls
 * findViews to cache views, then onBindViewHolder, which fills sections only when the wrapped game
 * info and its game are non-null, and each section method shows or hides its own views from the
 * game data. Media preview feeds are fetched by id through FeedDetailViewModel and cached in
 * mCache, keyed by the game object. Follow and unfollow requests go through
 * CooperativeGameDetailsVM, and the returned state string is written both to the bound entity and
 * to the shared data-source view model. Background color, feed-exist mask and the header click
 * listener are set from outside, before or after binding.
 */
package com.netease.gl.compfeed.game.discovery.adapter;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.databinding.ItemCooperativeGameDetailsContentLayoutBinding;
import com.netease.gl.compfeed.game.discovery.activity.CooperativeGameDetailsActivity;
import com.netease.gl.compfeed.game.discovery.view.GameDetailsTitleView;
import com.netease.gl.compfeed.game.discovery.viewmodel.CooperativeGameDetailsFeedVM;
import com.netease.gl.compfeed.game.discovery.viewmodel.CooperativeGameDetailsVM;
import com.netease.gl.compfeed.game.sdk.entity.GameContentEntity;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.gamecenter.GameActionViewCommon;
import com.netease.gl.service.base.gamecenter.GameActionViewStyle;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.widget.expandableTextView.Callback;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.base.widget.CenterLayoutManager;
import com.netease.gl.service.base.widget.ExpandableTextExView;
import com.netease.gl.service.base.widget.feed.FollowCooperativeGameView;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.CooperativeGameInfoFeedWrapData;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method first offers the call to PatchProxy.proxy with its own numeric key; when the
 * returned result reports isSupported, the redirected implementation has already run, so the local
 * body is skipped and, for methods that return a value, the proxy result is returned instead.
 */
public class CooperativeGameDetailsContentVH extends BaseViewHolder<CooperativeGameInfoFeedWrapData> {

    /**
     * Hook consulted by each PatchProxy.proxy call; being static, it is shared by all instances of
     * this holder.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout mContentLayout;
    private GameDetailsTitleView mMediaGameDetailsTitleView;
    private GameDetailsTitleView mDescGameDetailsTitleView;
    private ExpandableTextExView mDescContentTv;
    private View mBottomMaskView;
    /**
     * Color applied to the content layout on every bind, kept so that a color set before the views
     * exist is not lost; if never set it stays 0, which as an ARGB int is fully transparent.
     */
    private int mBackgroundColor;
    /**
     * Listener for the header game block; it is only read in onBindViewHolder, so setting it after
     * a bind takes effect on the next bind.
     */
    private View.OnClickListener mPlayHolderOnClickLister;
    /**
     * Whether more feeds follow this block; drives the bottom mask visibility both at bind time
     * and in setFeedExist.
     */
    private boolean isFeedExist;
    private RecyclerView mMediaRv;
    private CooperativeGameDetailsFeedVM mDataSourceViewModel;
    private CooperativeGameInfoEntity mCooperativeGameInfoEntity;
    private ItemCooperativeGameDetailsContentLayoutBinding mBinding;
    private FeedDetailViewModel mFeedDetailViewModel;
    private GLFragment mFragment;
    /**
     * Last feed list fetched for a game, keyed by the identity of the GameInfoEntity instance
     * (compared with ==), so a rebind with the same object can draw media before the new query
     * returns.
     */
    private Pair<GameInfoEntity, List<FeedEntity>> mCache;
    /**
     * Looked up by id in findViews and updated by setFollowViewState after a follow or unfollow
     * reply; the header setup itself works through mBinding.gameDetailsActionFollow.
     */
    private FollowCooperativeGameView gameDetailsActionFollow;
    private CooperativeGameDetailsVM mCooperativeGameDetailsVM;
    /**
     * Unfollow confirmation sheet, built lazily by initDialog on the first tap in the followed
     * state and reused afterwards.
     */
    private ActionSheetDialog mActionSheetDialog;
    /**
     * Action id of the unfollow entry in the sheet; the other entry uses 0, and choosing it only
     * dismisses the sheet.
     */
    private static final int ACTION_UNFOLLOW = 100;

    private GameDetailsTitleView mGameDetailsCircleTitle;
    private ConstraintLayout mGameDetailsCircleLayout;
    private TextView mGameDetailsCircleText;
    private ImageView mGameDetailsCircleImg;
    private TextView mGameDetailsCircleEntrance;
    private GameDetailsTitleView mGameDetailsGiftTitle;
    private ConstraintLayout mGameDetailsGiftLayout;
    private ImageView mGameDetailsGiftImg;

    /**
     * Only stores collaborators: the feed view model for media queries, the data-source view model
     * that mirrors follow state, the view model for follow requests, and the fragment used as
     * activity source and for disposing subscriptions.
     */
    public CooperativeGameDetailsContentVH(ViewGroup parent, FeedDetailViewModel feedDetailViewModel,
                                           CooperativeGameDetailsFeedVM dataSourceViewModel, CooperativeGameDetailsVM cooperativeGameDetailsFeedVM,
                                           GLFragment fragment) {
        super(parent, R.layout.item_cooperative_game_details_content_layout);
        mDataSourceViewModel = dataSourceViewModel;
        mFeedDetailViewModel = feedDetailViewModel;
        // Despite the parameter name, this is the CooperativeGameDetailsVM that issues follow and
        // unfollow calls.
        mCooperativeGameDetailsVM = cooperativeGameDetailsFeedVM;
        mFragment = fragment;
    }

    @Override
    public void findViews() {
        // Caches the child views and sets up the media list once per holder, so onBindViewHolder
        // can assume all view fields are non-null.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55151, new Class[0], Void.TYPE).isSupported) {
            mBinding = DataBindingUtil.bind(itemView);
            mContentLayout = itemView.findViewById(R.id.layout_content);
            mMediaGameDetailsTitleView = itemView.findViewById(R.id.game_details_media_title);
            mMediaRv = itemView.findViewById(R.id.game_details_media_rv);
            mDescGameDetailsTitleView = itemView.findViewById(R.id.game_details_desc_title);
            mDescContentTv = itemView.findViewById(R.id.game_details_desc_content);
            mBottomMaskView = itemView.findViewById(R.id.view_bottom_mask);
            // Horizontal media list using CenterLayoutManager, with a decoration spacing items by
            // 15dp converted to pixels.
            CenterLayoutManager layoutManager = new CenterLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            mMediaRv.setLayoutManager(layoutManager);
            mMediaRv.addItemDecoration(new ListSpacesItemDecoration(ScreenUtil.dip2px(15f), true));
            mGameDetailsGiftTitle = itemView.findViewById(R.id.game_details_gift_title);
            mGameDetailsGiftLayout = itemView.findViewById(R.id.game_details_gift_layout);
            mGameDetailsGiftImg = itemView.findViewById(R.id.game_details_gift_img);
            mGameDetailsCircleTitle = itemView.findViewById(R.id.game_details_circle_title);
            mGameDetailsCircleLayout = itemView.findViewById(R.id.game_details_circle_layout);
            mGameDetailsCircleText = itemView.findViewById(R.id.game_details_circle_text);
            mGameDetailsCircleImg = itemView.findViewById(R.id.game_details_circle_img);
            mGameDetailsCircleEntrance = itemView.findViewById(R.id.game_details_circle_entrance);
            gameDetailsActionFollow = itemView.findViewById(R.id.game_details_action_follow);
            mDescContentTv.setAfterMeasure(true);
        }
    }

    @Override
    public void onBindViewHolder(CooperativeGameInfoFeedWrapData data, List<Object> payloads) {
        if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 55152, new Class[]{CooperativeGameInfoFeedWrapData.class, List.class}, Void.TYPE).isSupported) {
            // With no game info or no game there is nothing to show; the method returns before
            // touching any view, so the holder keeps whatever a previous bind left on screen.
            if (data == null || data.mCooperativeGameInfo == null || data.mCooperativeGameInfo.game == null) {
                return;
            }
            // Stored first because updateHeader, the gradient shader and the follow callbacks all
            // read the game from this field rather than from the argument.
            mCooperativeGameInfoEntity = data.mCooperativeGameInfo;
            // Re-applies the stored color on each bind in case setBackgroundColor ran before
            // findViews.
            mContentLayout.setBackgroundColor(mBackgroundColor);

            updateHeader();

            // The introduction section is shown only for non-empty text; otherwise both its title
            // and its text view are hidden so no empty header remains.
            if (TextUtils.isEmpty(data.mCooperativeGameInfo.game.getIntroduce())) {
                mDescGameDetailsTitleView.setVisibility(View.GONE);
                mDescContentTv.setVisibility(View.GONE);
            } else {
                mDescGameDetailsTitleView.setVisibility(View.VISIBLE);
                mDescContentTv.setVisibility(View.VISIBLE);
                mDescContentTv.setText(data.mCooperativeGameInfo.game.getIntroduce(), false, new Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAction(int action) {
                    }
                });
                mDescContentTv.setOnTouchListener(LinkMovement.getInstance());
            }

            // Media, gifts and circle are filled from the same game object; each method decides
            // its own visibility.
            updateGameMediaPreview(data.mCooperativeGameInfo.game);
            updateGifts(data.mCooperativeGameInfo.game);
            updateCircle(data.mCooperativeGameInfo.game);
            mBinding.layoutHeadGame.setOnClickListener(mPlayHolderOnClickLister);
            // Mirrors setFeedExist, which may have run before this view was bound.
            mBottomMaskView.setVisibility(isFeedExist ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Safe to call before findViews: the value is stored and applied on the next bind; once the
     * layout exists it is applied at once.
     */
    public void setBackgroundColor(int backgroundColor) {
        if (!PatchProxy.proxy(new Object[]{backgroundColor}, this, changeQuickRedirect, false, 55160, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mBackgroundColor = backgroundColor;
            if (mContentLayout != null) {
                mContentLayout.setBackgroundColor(mBackgroundColor);
            }
        }
    }

    /**
     * Same pattern as setBackgroundColor; the boolean is boxed as a Byte of 1 or 0 in the argument
     * array handed to the redirect hook.
     */
    public void setFeedExist(boolean feedExist) {
        if (!PatchProxy.proxy(new Object[]{new Byte(feedExist ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55161, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            isFeedExist = feedExist;
            if (mBottomMaskView != null) {
                mBottomMaskView.setVisibility(isFeedExist ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setPlayHolderOnClickLister(View.OnClickListener onClickLister) {
        mPlayHolderOnClickLister = onClickLister;
    }

    /**
     * Collects the feed ids listed on the game for the preview query. Returns null when the game
     * or its feed list is null or empty, and skips entries with empty ids. An id containing the
     * Util.d separator is cut to the part before its first occurrence (an id of the form A,
     * separator, B yields A); other ids are added whole. Duplicate ids are kept.
     */
    private List<String> getFeedIdList(GameInfoEntity gameInfoEntity) {
        List<String> idList = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 55159, new Class[]{GameInfoEntity.class}, List.class);
        if (!proxyResult.isSupported) {
            if (gameInfoEntity == null || CollectionUtil.isEmpty(gameInfoEntity.getFeedList())) {
                return null;
            }

            List<GameInfoEntity.FeedList> feedList = gameInfoEntity.getFeedList();
            idList = new ArrayList<>();
            for (GameInfoEntity.FeedList feedData : feedList) {
                if (!TextUtils.isEmpty(feedData.getFeedId())) {
                    if (!feedData.getFeedId().contains(Util.d(""))) {
                        idList.add(feedData.getFeedId());
                    } else {
                        idList.add(feedData.getFeedId().split(Util.d(""))[0]);
                    }

                }
            }
        } else {
            idList = (List<String>) proxyResult.result;
        }
        return idList;
    }

    /**
     * If this exact GameInfoEntity object was fetched before, the cached feeds are drawn right
     * away; the query below still runs and redraws on success. When the id list is empty nothing
     * is queried and the media views keep their current visibility.
     */
    private void updateGameMediaPreview(GameInfoEntity gameInfoEntity) {
        if (!PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 55155, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported && gameInfoEntity != null) {
            if (mCache != null && gameInfoEntity == mCache.first) {
                realUpdateGameMediaPreview(gameInfoEntity, mCache.second);
            }

            List<String> idList = getFeedIdList(gameInfoEntity);
            if (!CollectionUtil.isEmpty(idList)) {
                // The LiveData is observed with the context cast to GLActivity as lifecycle owner,
                // so the holder must sit in a GLActivity; each bind registers a new observer.
                mFeedDetailViewModel.queryFeedList(idList).observe((GLActivity) context, new Observer<GLResult<List<FeedEntity>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable GLResult<List<FeedEntity>> listGLResult) {
                        // Only a non-null, successful result updates the cache and the list; any
                        // other result leaves the previous media on screen.
                        if (!PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 55177, new Class[]{GLResult.class}, Void.TYPE).isSupported && listGLResult != null && listGLResult.getResult().isSuccess()) {
                            List<FeedEntity> feeds = listGLResult.getSpecific();
                            mCache = new Pair<>(gameInfoEntity, feeds);
                            realUpdateGameMediaPreview(gameInfoEntity, feeds);
                        }
                    }
                });
            }
        }
    }

    /**
     * The circle entrance is shown only when detail page info exists, isEntrance is true and the
     * square description, feed id and icon are all non-empty; any miss hides title, card and
     * entrance button together.
     */
    private void updateCircle(final GameInfoEntity gameInfoEntity) {
        if (!PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 55157, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported && gameInfoEntity != null) {
            if (gameInfoEntity.getGameDetailPageInfo() != null &&
                    gameInfoEntity.getGameDetailPageInfo().isEntrance() &&
                    !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getSquareDesc()) &&
                    !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getSquareFeedId()) &&
                    !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getSquareIcon())) {
                mGameDetailsCircleTitle.setVisibility(View.VISIBLE);
                mGameDetailsCircleLayout.setVisibility(View.VISIBLE);
                mGameDetailsCircleEntrance.setVisibility(View.VISIBLE);
                // Card and entrance button share the welfare ground color from
                // getGroundBackgroundColor, with 8dp corners on the card and 20dp on the button.
                int backgroundColor = getGroundBackgroundColor(gameInfoEntity);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DisplayUtil.dip2px(context, 8));
                drawable.setColor(backgroundColor);
                mGameDetailsCircleLayout.setBackground(drawable);

                GradientDrawable entranceDrawable = new GradientDrawable();
                entranceDrawable.setCornerRadius(DisplayUtil.dip2px(context, 20));
                entranceDrawable.setColor(backgroundColor);
                mGameDetailsCircleEntrance.setBackground(entranceDrawable);

                mGameDetailsCircleText.setText(gameInfoEntity.getGameDetailPageInfo().getSquareDesc());

                GLImageLoader.build(context).displayRoundImage(gameInfoEntity.getGameDetailPageInfo().getSquareIcon(), 3, false).into(mGameDetailsCircleImg);

                if (!TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getSquareFeedId())) {
                    // Tapping the card opens the detail page of the square feed id.
                    mGameDetailsCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                            // The click is tracked before the redirect check, so tracking happens
                            // even when the hook takes over the handler.
                            if (!PatchProxy.proxy(new Object[]{gameInfoEntity, v}, CooperativeGameDetailsContentVH.this, changeQuickRedirect, false, 55167, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                                FeedDetailActivityVM.start(context, gameInfoEntity.getGameDetailPageInfo().getSquareFeedId(), "");
                            }
                        }
                    });
                    mGameDetailsCircleEntrance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                            if (!PatchProxy.proxy(new Object[]{gameInfoEntity, v}, CooperativeGameDetailsContentVH.this, changeQuickRedirect, false, 55166, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                                // Prefers the actual square id from detail page info and falls
                                // back to the game's own square id when that is empty.
                                String squareId = gameInfoEntity.getGameDetailPageInfo().getActualSquareId();
                                if (TextUtils.isEmpty(squareId)) {
                                    squareId = gameInfoEntity.getSquareId();
                                }
                                GameCircleHelper.openGameCircle(context, squareId);
                            }
                        }
                    });
                }
            } else {
                mGameDetailsCircleTitle.setVisibility(View.GONE);
                mGameDetailsCircleLayout.setVisibility(View.GONE);
                mGameDetailsCircleEntrance.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The gift section is shown only when detail page info has a non-empty reward type; otherwise
     * its title and banner are hidden. The banner is drawn from the welfare banner URL on a card
     * colored like the circle card.
     */
    private void updateGifts(final GameInfoEntity gameInfoEntity) {
        if (!PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 55156, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported && gameInfoEntity != null) {
            if (gameInfoEntity.getGameDetailPageInfo() != null &&
                    !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getRewardType())) {
                mGameDetailsGiftTitle.setVisibility(View.VISIBLE);
                mGameDetailsGiftLayout.setVisibility(View.VISIBLE);
                int backgroundColor = getGroundBackgroundColor(gameInfoEntity);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DisplayUtil.dip2px(context, 8));
                drawable.setColor(backgroundColor);
                mGameDetailsGiftLayout.setBackground(drawable);

                GLImageLoader.build(context).displayRoundImage(gameInfoEntity.getGameDetailPageInfo().getWelfareBanner(), 3, false).into(mGameDetailsGiftImg);

                // Tapping the section title opens the welfare game list page through the H5 web
                // launcher.
                mGameDetailsGiftTitle.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (!PatchProxy.proxy(new Object[]{gameInfoEntity, v}, CooperativeGameDetailsContentVH.this, changeQuickRedirect, false, 55169, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, gameInfoEntity.getGameDetailPageInfo().getWelfareGameListUrl());
                        }
                    }
                });

                mGameDetailsGiftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (!PatchProxy.proxy(new Object[]{gameInfoEntity, v}, CooperativeGameDetailsContentVH.this, changeQuickRedirect, false, 55168, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                            // Rapid repeat taps are dropped so the welfare page is not launched
                            // twice.
                            if (Utils.isFastClick()) {
                                return;
                            }
                            // An empty welfare URL makes the banner tap do nothing.
                            if (!TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getWelfareUrl())) {
                                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, gameInfoEntity.getGameDetailPageInfo().getWelfareUrl());
                            }
                        }
                    }
                });
            } else {
                mGameDetailsGiftTitle.setVisibility(View.GONE);
                mGameDetailsGiftLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns feeds into at most 10 preview entries. A media feed gives one entry of type 1 from its
     * first media, using cover and url. Any other feed gives one type 0 entry per media, skipping
     * GIFs and long images (checked only when both sides are non-zero); those media also go into
     * mediaList, so it holds only type 0 media. With three image feeds of four images each, the
     * first two feeds give 8 entries and the third adds 2 before the cap stops it.
     */
    private void realUpdateGameMediaPreview(GameInfoEntity gameInfoEntity, List<FeedEntity> feeds) {
        if (!PatchProxy.proxy(new Object[]{gameInfoEntity, feeds}, this, changeQuickRedirect, false, 55158, new Class[]{GameInfoEntity.class, List.class}, Void.TYPE).isSupported) {
            List<Media> mediaList = new ArrayList<>();
            ArrayList<GameContentEntity> gameContentEntityList = new ArrayList();
            // Null feeds leave both lists empty, and the section is then left untouched below.
            if (feeds != null) {
                for (FeedEntity feed : feeds) {
                    if (!TextUtils.isEmpty(feed.getContent())) {
                        FeedContent feedContent = FeedContent.build(feed.getContent());
                        // The cap is checked before each feed and before each media, so the total
                        // never passes 10.
                        if (gameContentEntityList.size() < 10) {
                            if (feedContent.body != null && CollectionUtil.isNoEmpty(feedContent.body.medias)) {
                                if (feed.isMediaFeed()) {
                                    Media media = feedContent.body.medias.get(0);
                                    gameContentEntityList.add(GameContentEntity.buildGameContentEntity(feed.getId(), feed.getUid(), 1, media.cover, media.url, feed, "", media));
                                } else {
                                    for (Media media : feedContent.body.medias) {
                                        if (gameContentEntityList.size() < 10) {
                                            if (media.isGif()) {
                                                continue;
                                            }
                                            if (media.height != 0 && media.width != 0 && FeedContentUtil.isLongImage(context, media.height, media.width)) {
                                                continue;
                                            }
                                            mediaList.add(media);
                                            gameContentEntityList.add(GameContentEntity.buildGameContentEntity(feed.getId(), feed.getUid(), 0, media.url, "", feed, "", media));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Views are only made visible here, never hidden, and a new adapter is created on each
            // non-empty update; the adapter gets the square id for its items.
            if (CollectionUtil.isNoEmpty(gameContentEntityList)) {
                mMediaRv.setVisibility(View.VISIBLE);
                mMediaGameDetailsTitleView.setVisibility(View.VISIBLE);
                GameDetailsContentAdapter gameDetailsContentAdapter = new GameDetailsContentAdapter((GLActivity) context, gameContentEntityList, gameInfoEntity.getSquareId());
                gameDetailsContentAdapter.setImgList(mediaList);
                mMediaRv.setAdapter(gameDetailsContentAdapter);
                // The media exposure log is sent only when the host is
                // CooperativeGameDetailsActivity, using its fragment's page key and params.
                if (context instanceof CooperativeGameDetailsActivity) {
                    Sdks.serviceGameCenterSdk.platformLogHelper().expo_external_game_detail_video(PageUtils.getPageKey(((CooperativeGameDetailsActivity) context).getFragment()), PageUtils.getPageParam(((CooperativeGameDetailsActivity) context).getFragment()));
                }
            }
        }
    }

    /**
     * Fills the header from mCooperativeGameInfoEntity, which onBindViewHolder sets beforehand,
     * then picks the action area: the book/download action when the game can be booked or has a
     * valid download url, otherwise the follow button.
     */
    private void updateHeader() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55153, new Class[0], Void.TYPE).isSupported) {
            mBinding.tvGameName.setText(mCooperativeGameInfoEntity.game.getName());

            Drawable placeHolderSmall = SkinUtils.getDrawable(context, R.drawable.placeholder_pic_round_1_1);
            GLImageLoader.build(context)
                    .displaySmallRoundImage(mCooperativeGameInfoEntity.game.getIcon(), 6)
                    .setPlaceHolder(placeHolderSmall)
                    .into(mBinding.ivGameIcon);

            if (!TextUtils.isEmpty(mCooperativeGameInfoEntity.game.getAbstracts())) {
                mBinding.tvGameDesc.setText(mCooperativeGameInfoEntity.game.getAbstracts());
                mBinding.tvGameDesc.setVisibility(View.VISIBLE);
            }

            //背景渐变色
            ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Shader resize(int width, int height) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 55176, new Class[]{Integer.TYPE, Integer.TYPE}, Shader.class);
                    if (proxyResult.isSupported) {
                        return (Shader) proxyResult.result;
                    }
                    return new LinearGradient(0, 0, 0, height,
                            getMaskGradientColor(mCooperativeGameInfoEntity.game),
                            new float[]{0, 0.69f, 1f},
                            Shader.TileMode.CLAMP);
                }
            };
            // A PaintDrawable with a RectShape calls the shader factory whenever its bounds
            // change, which keeps the gradient sized to the mask view.
            PaintDrawable paintDrawable = new PaintDrawable();
            paintDrawable.setShape(new RectShape());
            paintDrawable.setShaderFactory(shaderFactory);
            mBinding.ivMask.setBackground(paintDrawable);

            if (mCooperativeGameInfoEntity.game.isBookAble() || mCooperativeGameInfoEntity.game.isDownloadAbleWithValidDownloadUrl()) {
                // The action view spans window width minus 30dp at 44dp tall, uses from code 11,
                // and gets the page id for its logs.
                GameActionViewCommon bookAbleItem = new GameActionViewCommon(context);
                bookAbleItem.setDescEnable(false);
                bookAbleItem.setLogParams(PageUtils.findPageId(context), null, null, null);
                bookAbleItem.setFrom(11);
                GameActionViewStyle style = new GameActionViewStyle.Builder()
                        .width(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 30))
                        .height(DisplayUtil.dip2px(context, 44))
                        .bookTextSize(14)
                        .downloadTextSize(14)
                        .downloadTextColor(Color.WHITE)
                        .downloadBgRes(R.drawable.bg_game_action_cooperative)
                        .progressPauseIcon(R.drawable.ic_download_start)
                        .progressStartIcon(R.drawable.ic_download_pause)
                        .progressTextSize(16)
                        .progressRes(R.drawable.bg_game_progress_bar_big)
                        .unBookTextColor(Color.WHITE)
                        .bookedTextColor(Color.parseColor(Util.d("")))
                        .bookBgRes(R.drawable.bg_game_booking_btn_cooper).build();
                bookAbleItem.setCustomStyle(style);
                mBinding.itemGameActionView.init(mFragment, mCooperativeGameInfoEntity.game, bookAbleItem);

                // The follow button is hidden because the action view takes its place.
                mBinding.gameDetailsActionFollow.setVisibility(View.GONE);
            } else {
                mBinding.gameDetailsActionFollow.setVisibility(View.VISIBLE);
                mBinding.gameDetailsActionFollow.init((GLActivity) mFragment.getActivity(), mCooperativeGameInfoEntity.game.getSquareId());
                // State 3 is the followed state (tapping it opens the unfollow sheet) and is used
                // when the entity state equals the Util.d value; anything else maps to 1, the same
                // mapping as setFollowViewState.
                mBinding.gameDetailsActionFollow.setState(
                        TextUtils.equals(mCooperativeGameInfoEntity.state, Util.d("")) ? 3 : 1
                );
                mBinding.gameDetailsActionFollow.setTextSize(14);

                // Inside this lambda, this is the holder itself, so the redirect check uses the
                // holder instance.
                mBinding.gameDetailsActionFollow.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 55170, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The click is logged before the login check, so taps while logged out are
                    // counted too; the fifth argument depends on whether the button is currently
                    // in state 1.
                    Sdks.serviceGameCenterSdk.platformLogHelper().clk_external_game_subscribe(
                            PageUtils.getPageKey(mFragment),
                            PageUtils.getPageParam(mFragment),
                            Util.d(""),
                            Util.d(""),
                            (1 == mBinding.gameDetailsActionFollow.getState()) ? Util.d("") : Util.d(""),
                            mCooperativeGameInfoEntity.game.getName());

                    // Logged-out users are sent to login and the follow state is not changed.
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                        return;
                    }
                    // The unfollow sheet is created on first use with the current square id and
                    // then shown.
                    if (3 == mBinding.gameDetailsActionFollow.getState()) {
                        if (mActionSheetDialog == null) {
                            initDialog(mCooperativeGameInfoEntity.game.getSquareId());
                        }
                        mActionSheetDialog.show();
                    } else {
                        // Any other state: the button is set to 2 while the follow request runs on
                        // IO and returns on the main thread; the subscription is handed to the
                        // fragment through addDispose.
                        mBinding.gameDetailsActionFollow.setState(2);
                        mFragment.addDispose(mCooperativeGameDetailsVM.followCooperativeGame(mCooperativeGameInfoEntity.game.getSquareId())
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(state -> {
                                    if (!PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 55172, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        // The returned state is written to the bound entity and to
                                        // the data-source view model's entity, so later binds show
                                        // the new state; the toast text is chosen by the same
                                        // state value.
                                        mCooperativeGameInfoEntity.state = state;
                                        if (mDataSourceViewModel.getCooperativeGameInfoEntity() != null) {
                                            mDataSourceViewModel.getCooperativeGameInfoEntity().state = state;
                                        }
                                        setFollowViewState(state);
                                        if (TextUtils.equals(state, Util.d(""))) {
                                            ToastUtil.showToast(context, Util.d(""));
                                        } else {
                                            ToastUtil.showToast(context, Util.d(""));
                                        }
                                    }
                                }, e -> {
                                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 55171, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                        ToastUtil.showToast(context, Util.d(""));
                                    }
                                }));
                    }
                });
            }

        }
    }

    /**
     * Builds the three colors for the header gradient. The detail page background color string is
     * split by the Util.d separator and its second part used; an 8-character part keeps only its
     * last six (a part like 80AABBCC becomes AABBCC), and alphaColor is prefixed before parsing.
     * Any exception, including a string with no second part or an unparsable color, falls back to
     * transparent followed twice by the default color.
     */
    private int[] getMaskGradientColor(GameInfoEntity gameInfoEntity) {
        int[] colorInt;
        String alphaColor = Util.d("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 55154, new Class[]{GameInfoEntity.class}, int[].class);
        if (!proxyResult.isSupported) {
            try {
                if (gameInfoEntity != null && gameInfoEntity.getGameDetailPageInfo() != null
                        && !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getBackgroundColor())) {
                    String s = gameInfoEntity.getGameDetailPageInfo().getBackgroundColor().split(Util.d(""))[1];
                    if (s.length() == 8) {
                        s = s.substring(2, 8);
                    }
                    return new int[]{ContextCompat.getColor(context, R.color.transparent), StringColorExtKt.parseToColor(alphaColor + s), StringColorExtKt.parseToColor(alphaColor + s)};
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String defaultColor = Util.d("");
            colorInt = new int[]{ContextCompat.getColor(context, R.color.transparent), Color.parseColor(defaultColor), Color.parseColor(defaultColor)};
        } else {
            colorInt = (int[]) proxyResult.result;
        }
        return colorInt;
    }

    /**
     * Builds the sheet once, with the ACTION_UNFOLLOW entry and an entry with action 0; the null
     * guard makes repeat calls do nothing, so the squareId from the first call is the one its
     * unfollow requests use.
     */
    private void initDialog(String squareId) {
        if (!PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 55163, new Class[]{String.class}, Void.TYPE).isSupported && mActionSheetDialog == null) {
            mActionSheetDialog = new ActionSheetDialog(context);
            mActionSheetDialog.addAction(ACTION_UNFOLLOW, Util.d(""));
            mActionSheetDialog.addAction(0, Util.d(""));
            mActionSheetDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view, int position, ActionSheetDialog.ActionItem action) {
                    if (PatchProxy.proxy(new Object[]{view, new Integer(position), action}, this, changeQuickRedirect, false, 55179, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The sheet is dismissed for either entry; only ACTION_UNFOLLOW sends a
                    // request.
                    mActionSheetDialog.dismiss();
                    if (action.action == ACTION_UNFOLLOW) {
                        // Same update path as following: the returned state goes to both entities
                        // and to the button through setFollowViewState, with a toast chosen by
                        // that state, while an error only shows a toast.
                        mFragment.addDispose(mCooperativeGameDetailsVM.unFollowCooperativeGame(squareId)
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(state -> {
                                    if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 55183, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    mCooperativeGameInfoEntity.state = state;
                                    if (mDataSourceViewModel.getCooperativeGameInfoEntity() != null) {
                                        mDataSourceViewModel.getCooperativeGameInfoEntity().state = state;
                                    }
                                    setFollowViewState(state);
                                    if (TextUtils.equals(state, Util.d(""))) {
                                        ToastUtil.showToast(context, Util.d(""));
                                    } else {
                                        ToastUtil.showToast(context, Util.d(""));
                                    }
                                }, e -> {
                                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 55182, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    ToastUtil.showToast(context, Util.d(""));
                                }));
                    }
                }

                @Override
                public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem action) {
                    return false;
                }
            });
        }
    }

    /**
     * Maps the server state to button state 3 when it equals the Util.d value and to 1 otherwise,
     * matching the mapping in updateHeader; it acts on the view found in findViews.
     */
    private void setFollowViewState(String state) {
        if (!PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 55162, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (TextUtils.equals(state, Util.d(""))) {
                gameDetailsActionFollow.setState(3);
            } else {
                gameDetailsActionFollow.setState(1);
            }
        }
    }

    /**
     * Parses the welfare ground color from detail page info. An empty value, or any exception
     * while reading or parsing it (Color.parseColor throws on unknown color strings), falls back
     * to the default color from Util.d.
     */
    private int getGroundBackgroundColor(GameInfoEntity gameInfoEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 55164, new Class[]{GameInfoEntity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            if (gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getWelfareGroundColor())) {
                return Color.parseColor(gameInfoEntity.getGameDetailPageInfo().getWelfareGroundColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.parseColor(Util.d(""));
    }
}
