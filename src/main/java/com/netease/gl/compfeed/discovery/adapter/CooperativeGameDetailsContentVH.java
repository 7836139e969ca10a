/*
 * Binds the content section of a cooperative game's detail page. It shows a header with icon, name
 * and abstract, plus either a follow button or a book/download action; below that come an
 * expandable introduction, a horizontal media strip built from the game's feeds, a welfare gift
 * card and a circle entrance. onBindViewHolder stores the game info, then calls updateHeader,
 * updateGameMediaPreview, updateGifts and updateCircle in that order; the media strip loads feeds
 * asynchronously and caches the last result. Follow state is written both to this holder's entity
 * and to the data source view model's entity. Most methods first ask PatchProxy whether a patch
 * takes over, and return early when it does.
 */
package com.netease.gl.compfeed.discovery.adapter;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.ExpandableTextExView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.game.databinding.ItemCooperativeGameDetailsContentLayoutBinding;
import com.netease.gl.compfeed.discovery.activity.CooperativeGameDetailsActivity;
import com.netease.gl.compfeed.discovery.view.GameDetailsTitleView;
import com.netease.gl.compfeed.discovery.viewmodel.CooperativeGameDetailsFeedVM;
import com.netease.gl.compfeed.discovery.viewmodel.CooperativeGameDetailsVM;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.game.entity.GameContentEntity;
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

import java.util.ArrayList;
import java.util.List;

import tracking.ViewClickTracker;

/**
 * View holder for the single content item of the cooperative game details list. findViews must
 * have run before any bind or update call, since those calls use the views it looks up.
 */
public class CooperativeGameDetailsContentVH extends BaseViewHolder {
    /**
     * Static hook consulted by every PatchProxy.proxy call in this class; the numeric id passed
     * with each call selects which method is being redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String DEFAULT_BACKGROUND_COLOR = "";
    private static final String DEFAULT_GROUND_BACKGROUND_COLOR = "";
    /**
     * Action id of the unfollow entry in the action sheet; only this id triggers a request in the
     * sheet's click handler.
     */
    private static final int ACTION_UNFOLLOW = 100;
    private ItemCooperativeGameDetailsContentLayoutBinding mBinding;
    private LinearLayout mContentLayout;
    private GameDetailsTitleView mMediaGameDetailsTitleView;
    private ConstraintLayout mGameDetailsGiftLayout;
    private ImageView mGameDetailsGiftImg;
    private GameDetailsTitleView mGameDetailsGiftTitle;
    private GameDetailsTitleView mGameDetailsCircleTitle;
    private TextView mGameDetailsCircleText;
    private ImageView mGameDetailsCircleImg;
    private ConstraintLayout mGameDetailsCircleLayout;
    private TextView mGameDetailsCircleEntrance;
    private GameDetailsTitleView mDescGameDetailsTitleView;
    private ExpandableTextExView mDescContentTv;
    private View mBottomMaskView;
    private RecyclerView mMediaRv;
    /**
     * Created lazily by initDialog on the first click in follow state 3, then reused for the
     * holder's lifetime.
     */
    private ActionSheetDialog mActionSheetDialog;
    private FollowCooperativeGameView gameDetailsActionFollow;
    /**
     * Set only by onBindViewHolder when both the wrapper and its game are non-null; updateHeader
     * and the follow callbacks read it, so they assume a bind has happened.
     */
    private CooperativeGameInfoEntity mCooperativeGameInfoEntity;
    private CooperativeGameDetailsFeedVM mDataSourceViewModel;
    private FeedDetailViewModel mFeedDetailViewModel;
    private CooperativeGameDetailsVM mCooperativeGameDetailsVM;
    /**
     * Starts at 0 until setBackgroundColor is called; each bind reapplies it to the content
     * layout.
     */
    private int mBackgroundColor;
    /**
     * Defaults to false, which hides the bottom mask until setFeedExist(true) is called.
     */
    private boolean isFeedExist;
    /**
     * Last feed query result, paired with the game it was loaded for; updateGameMediaPreview
     * matches the game by reference, not by equals.
     */
    private Pair<GameInfoEntity, List<FeedEntity>> mCache;
    private GLFragment mFragment;
    /**
     * Applied to the header on every bind; a null value clears any previous header click listener.
     */
    private View.OnClickListener mPlayHolderOnClickLister;

    /**
     * Only stores the collaborators; views are looked up later in findViews, and the layout
     * resource goes to the base class.
     */
    public CooperativeGameDetailsContentVH(ViewGroup parent, FeedDetailViewModel feedDetailViewModel, CooperativeGameDetailsFeedVM dataSourceViewModel, CooperativeGameDetailsVM cooperativeGameDetailsVM, GLFragment fragment) {
        super(parent, R.layout.item_cooperative_game_details_content_layout);
        this.mDataSourceViewModel = dataSourceViewModel;
        this.mFeedDetailViewModel = feedDetailViewModel;
        this.mCooperativeGameDetailsVM = cooperativeGameDetailsVM;
        this.mFragment = fragment;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding=DataBindingUtil.bind(itemView);
        mContentLayout = itemView.findViewById(R.id.layout_content);
        mMediaGameDetailsTitleView = itemView.findViewById(R.id.game_details_media_title);
        mMediaRv = itemView.findViewById(R.id.game_details_media_rv);
        mDescGameDetailsTitleView = itemView.findViewById(R.id.game_details_desc_title);
        mDescContentTv = itemView.findViewById(R.id.game_details_desc_content);

        mBottomMaskView = itemView.findViewById(R.id.view_bottom_mask);
        // Horizontal, non-reversed layout for the media strip; the decoration adds 15dp spacing
        // between items.
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mMediaRv.setLayoutManager(centerLayoutManager);
        mMediaRv.addItemDecoration(new ListSpacesItemDecoration(ScreenUtil.dip2px(15), true));

        mGameDetailsGiftTitle = itemView.findViewById(R.id.game_details_gift_title);
        mGameDetailsGiftLayout = itemView.findViewById(R.id.game_details_gift_layout);
        mGameDetailsGiftImg = itemView.findViewById(R.id.game_details_gift_img);

        mGameDetailsCircleTitle = itemView.findViewById(R.id.game_details_circle_title);
        mGameDetailsCircleLayout = itemView.findViewById(R.id.game_details_circle_layout);
        mGameDetailsCircleText = itemView.findViewById(R.id.game_details_circle_text);
        mGameDetailsCircleImg = itemView.findViewById(R.id.game_details_circle_img);
        mGameDetailsCircleEntrance = itemView.findViewById(R.id.game_details_circle_entrance);
        gameDetailsActionFollow = itemView.findViewById(R.id.game_details_action_follow);

        // Turns on the expandable text view's after-measure mode before any text is set by a bind.
        mDescContentTv.setAfterMeasure(true);
    }

    /**
     * Does nothing when data, its game info or the game is null, so the view keeps whatever it
     * showed before.
     */
    public void onBindViewHolder(CooperativeGameInfoFeedWrapData data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 27024, new Class[]{CooperativeGameInfoFeedWrapData.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            CooperativeGameInfoEntity cooperativeGameInfoEntity = data.mCooperativeGameInfo;
            if (cooperativeGameInfoEntity != null && cooperativeGameInfoEntity.game != null) {
                // Must be stored before updateHeader, which reads the game from this field rather
                // than from data.
                mCooperativeGameInfoEntity = cooperativeGameInfoEntity;
                // Reapplies the color given to setBackgroundColor, so a color set before binding
                // still reaches the layout.
                mContentLayout.setBackgroundColor(mBackgroundColor);
                updateHeader();
                // An empty or null introduction hides both the title and the text; otherwise both
                // are shown.
                if (TextUtils.isEmpty(data.mCooperativeGameInfo.game.getIntroduce())) {
                    mDescGameDetailsTitleView.setVisibility(View.GONE);
                    mDescContentTv.setVisibility(View.GONE);
                } else {
                    mDescGameDetailsTitleView.setVisibility(View.VISIBLE);
                    mDescContentTv.setVisibility(View.VISIBLE);
                    // The callback ignores every action, so expanding and collapsing are left to
                    // the view itself.
                    mDescContentTv.setText(data.mCooperativeGameInfo.game.getIntroduce(), false, new Callback() {
                        @Override
                        public void onAction(int action) {
                        }
                    });
                    // Lets links inside the introduction respond to touches.
                    mDescContentTv.setOnTouchListener(LinkMovement.getInstance());
                }
                // The three section updates are independent; each hides or shows its own views
                // from the same game object.
                updateGameMediaPreview(data.mCooperativeGameInfo.game);
                updateGifts(data.mCooperativeGameInfo.game);
                updateCircle(data.mCooperativeGameInfo.game);
                mBinding.layoutHeadGame.setOnClickListener(mPlayHolderOnClickLister);
                // Mask is visible only when a feed is flagged as existing through setFeedExist.
                mBottomMaskView.setVisibility((!isFeedExist ? View.GONE : View.VISIBLE));
            }
        }
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 27037, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        onBindViewHolder((CooperativeGameInfoFeedWrapData) data, payloads);
    }

    /**
     * Builds the three gradient stops for the header mask: transparent, then the game's color
     * twice. If anything fails, it uses a default color for the last two stops.
     */
    private int[] getMaskGradientColor(GameInfoEntity gameInfoEntity) {
        String s1 = Util.decode("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 27026, new Class[]{GameInfoEntity.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        } else {
            try {
                // Needs the detail page info and a non-empty background color string, otherwise it
                // falls through to the default.
                if (gameInfoEntity != null && gameInfoEntity.getGameDetailPageInfo() != null && !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getBackgroundColor())) {
                    // Only the second part after splitting is used; a string with fewer than two
                    // parts throws an index error, which the catch below turns into the default
                    // colors.
                    String[] colors = gameInfoEntity.getGameDetailPageInfo().getBackgroundColor().split(Util.decode(""));
                    String color = colors[1];
                    // an 8-digit value carries alpha in front; keep only the RGB part
                    if (color.length() == 8) {
                        // For example, "80FF0000" becomes "FF0000", and a 6-digit value is used
                        // unchanged.
                        color = color.substring(2, 8);
                    }
                    // The same color fills both later stops, so with stops at 0, 0.69 and 1 the
                    // mask is solid from 69% of its height down.
                    return new int[]{ContextCompat.getColor(context, R.color.transparent), StringColorExtKt.parseToColor(s1 + color), StringColorExtKt.parseToColor(s1 + color)};
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fallback path, reached when data is missing or parsing threw.
            int transparentColor = ContextCompat.getColor(context, R.color.transparent);
            String defaultColor = Util.decode("");
            int gradientFirstColor = Color.parseColor(defaultColor);
            int gradientSecondColor = Color.parseColor(defaultColor);
            return new int[]{transparentColor, gradientFirstColor, gradientSecondColor};
        }
    }

    /**
     * Returns the welfare ground color used behind the gift and circle cards, or a default color
     * when the value is empty or cannot be parsed.
     */
    private int getGroundBackgroundColor(GameInfoEntity gameInfoEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 27036, new Class[]{GameInfoEntity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            try {
                // getGameDetailPageInfo is not null-checked here; a null result throws inside the
                // try and ends in the default color.
                if (gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getWelfareGroundColor())) {
                    return Color.parseColor(gameInfoEntity.getGameDetailPageInfo().getWelfareGroundColor());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Color.parseColor(Util.decode(""));
        }
    }

    /**
     * Fills the header from mCooperativeGameInfoEntity and picks between the follow button and the
     * book/download action view.
     */
    private void updateHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.tvGameName.setText(mCooperativeGameInfoEntity.game.getName());

        // The placeholder shows until the round icon, drawn with a corner radius of 6, has loaded.
        Drawable placeHolder = SkinUtils.getDrawable(context, R.drawable.placeholder_pic_round_1_1);
        GLImageLoader.build(context)
                .displaySmallRoundImage(mCooperativeGameInfoEntity.game.getIcon(), 6)
                .setPlaceHolder(placeHolder)
                .into(mBinding.ivGameIcon);

        // When the abstract is empty, the description view's text and visibility are left
        // unchanged.
        if (!TextUtils.isEmpty(mCooperativeGameInfoEntity.game.getAbstracts())) {
            mBinding.tvGameDesc.setText(mCooperativeGameInfoEntity.game.getAbstracts());
            mBinding.tvGameDesc.setVisibility(View.VISIBLE);
        }

        // The shader is built only when the drawable learns its size, so the gradient always spans
        // the mask's full height.
        ShapeDrawable.ShaderFactory factory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 27048, new Class[]{Integer.TYPE, Integer.TYPE}, Shader.class);
                if (proxyResult.isSupported) {
                    return (Shader) proxyResult.result;
                } else {
                    // Vertical gradient from the top edge to the bottom edge. For example, with a
                    // height of 200 px the color becomes fully opaque at 138 px (0.69 × 200).
                    return new LinearGradient(0, 0, 0, height, getMaskGradientColor(mCooperativeGameInfoEntity.game), new float[]{0, 0.69f, 1}, Shader.TileMode.CLAMP);
                }
            }
        };
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        paintDrawable.setShaderFactory(factory);
        mBinding.ivMask.setBackground(paintDrawable);

        // The follow button is used only when the game can be neither booked nor downloaded
        // through a valid URL; any other game gets the shared action view.
        if (!mCooperativeGameInfoEntity.game.isBookAble() && !mCooperativeGameInfoEntity.game.isDownloadAbleWithValidDownloadUrl()) {
            mBinding.gameDetailsActionFollow.setVisibility(View.VISIBLE);
            // Casts the fragment's activity to GLActivity, so the fragment must be attached to
            // one.
            mBinding.gameDetailsActionFollow.init((GLActivity) mFragment.getActivity(), mCooperativeGameInfoEntity.game.getSquareId());
            // Maps the entity's state to view state 3 when it matches the decoded value and to 1
            // otherwise, the same mapping setFollowViewState uses.
            mBinding.gameDetailsActionFollow.setState(TextUtils.equals(mCooperativeGameInfoEntity.state, Util.decode("")) ? 3 : 1);
            mBinding.gameDetailsActionFollow.setTextSize(14);
            mBinding.gameDetailsActionFollow.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27042, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                // The log event is sent before the login check, so clicks from users who are not
                // logged in are logged as well.
                Sdks.serviceGameCenterSdk.platformLogHelper().clk_external_game_subscribe(PageUtils.getPageKey(mFragment),
                        PageUtils.getPageParam(mFragment),
                        Util.decode(""),
                        Util.decode(""),
                        (1 == mBinding.gameDetailsActionFollow.getState() ? Util.decode("") : Util.decode("")),
                        mCooperativeGameInfoEntity.game.getName());
                // Users who are not logged in are sent to login, and nothing changes state.
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                    ViewClickTracker.trackClick(v);
                    return;
                }

                // State 3 opens the unfollow sheet instead of sending a request; the sheet is
                // built on first use.
                if (3 == mBinding.gameDetailsActionFollow.getState()) {
                    if (mActionSheetDialog == null) {
                        initDialog(mCooperativeGameInfoEntity.game.getSquareId());
                    }
                    mActionSheetDialog.show();
                } else {
                    // State 2 is shown while the follow request runs; the success handler replaces
                    // it with 3 or 1.
                    mBinding.gameDetailsActionFollow.setState(2);
                    // The subscription is handed to the fragment's addDispose, and results arrive
                    // on the main thread.
                    mFragment.addDispose(mCooperativeGameDetailsVM.followCooperativeGame(mCooperativeGameInfoEntity.game.getSquareId())
                            .compose(Rx2Schedulers.<String>observableIoToMain())
                            .subscribe(s -> {
                                        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 27044, new Class[]{String.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Writes the returned state into both entities so the page
                                        // view model and this holder agree on the next bind.
                                        mCooperativeGameInfoEntity.state = s;
                                        if (mDataSourceViewModel.getCooperativeGameInfoEntity() != null) {
                                            mDataSourceViewModel.getCooperativeGameInfoEntity().state = s;
                                        }
                                        setFollowViewState(s);
                                        if (TextUtils.equals(s, Util.decode(""))) {
                                            ToastUtil.showToast(context, Util.decode(""));
                                        } else {
                                            ToastUtil.showToast(context, Util.decode(""));
                                        }
                                    }
                                    , e -> {
                                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 27043, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // On failure only a toast is shown; the view state is not
                                        // touched here.
                                        ToastUtil.showToast(context, Util.decode(""));
                                    }
                            )
                    );
                }
                ViewClickTracker.trackClick(v);
            });
        } else {
            // Shared book/download button, with its description hidden and source code 11 passed
            // to setFrom.
            GameActionViewCommon actionView = new GameActionViewCommon(context);
            actionView.setDescEnable(false);
            actionView.setLogParams(PageUtils.findPageId(context), null);
            actionView.setFrom(11);
            actionView.setCustomStyle(new GameActionViewStyle.Builder()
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
                    .bookedTextColor(Color.parseColor(Util.decode("")))
                    .bookBgRes(R.drawable.bg_game_booking_btn_cooper)
                    .build());
            // The follow button is hidden in this branch, so only one of the two controls is
            // visible after a bind.
            mBinding.itemGameActionView.init(mFragment, mCooperativeGameInfoEntity.game, actionView);
            mBinding.gameDetailsActionFollow.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the unfollow action sheet once; squareId is captured at that point and reused for
     * every later use of the same sheet.
     */
    private void initDialog(String squareId) {
        if (PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 27035, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mActionSheetDialog == null) {
            mActionSheetDialog = new ActionSheetDialog(context);
            // The sheet has two entries: ACTION_UNFOLLOW and an entry with id 0 that only closes
            // the sheet.
            mActionSheetDialog.addAction(ACTION_UNFOLLOW, Util.decode(""));
            mActionSheetDialog.addAction(0, Util.decode(""));
            mActionSheetDialog.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position, Object data) {
                    // Untyped callback that casts the item to ActionItem and forwards it to the
                    // typed onClick below.
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 27053, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        onClick(view, position, (ActionSheetDialog.ActionItem) data);
                    }
                }

                @Override
                public boolean onLongClick(View view, int position, Object data) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 27052, new Class[]{View.class, Integer.TYPE, Object.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    } else {
                        // Forwards to the typed overload, which always returns false, so long
                        // clicks are not consumed.
                        return onLongClick(view, position, (ActionSheetDialog.ActionItem) data);
                    }
                }

                public void onClick(View view, int position, ActionSheetDialog.ActionItem data) {
                    if (PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 27051, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The sheet closes for every entry before the action id is checked.
                    mActionSheetDialog.dismiss();
                    if (data.action == ACTION_UNFOLLOW) {
                        mFragment.addDispose(mCooperativeGameDetailsVM.unFollowCooperativeGame(squareId)
                                .compose(Rx2Schedulers.<String>observableIoToMain())
                                .subscribe(s -> {
                                            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 27055, new Class[]{String.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // Same state sync as the follow path: both entities
                                            // get the returned state, then the button is redrawn
                                            // from it.
                                            mCooperativeGameInfoEntity.state = s;
                                            if (mDataSourceViewModel.getCooperativeGameInfoEntity() != null) {
                                                mDataSourceViewModel.getCooperativeGameInfoEntity().state = s;
                                            }
                                            setFollowViewState(s);
                                            if (TextUtils.equals(s, Util.decode(""))) {
                                                ToastUtil.showToast(context, Util.decode(""));
                                            } else {
                                                ToastUtil.showToast(context, Util.decode(""));
                                            }
                                        }
                                        , e -> {
                                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 27054, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // Failure only shows a toast; the stored state stays
                                            // unchanged.
                                            ToastUtil.showToast(context, Util.decode(""));
                                        }
                                )
                        );
                    }
                }

                public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem data) {
                    return false;
                }
            });
        }
    }

    /**
     * Shows the cached feeds at once when the cache belongs to this exact game object. It then
     * always queries again, and each successful result replaces the cache and redraws the strip.
     */
    private void updateGameMediaPreview(GameInfoEntity gameInfoEntity) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 27027, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameInfoEntity == null) {
            return;
        }
        // Reference comparison: an equal but newly created game entity does not hit the cache.
        if (mCache != null && gameInfoEntity == mCache.first) {
            realUpdateGameMediaPreview(gameInfoEntity, mCache.second);
        }

        List<String> feedIdList = getFeedIdList(gameInfoEntity);
        // No usable feed ids means no query, so the strip shows only the cached feeds or nothing
        // new.
        if (CollectionUtil.isEmpty(feedIdList)) {
            return;
        }
        // The observer is tied to the activity's lifecycle, which requires the context to be a
        // GLActivity.
        mFeedDetailViewModel.queryFeedList(feedIdList).observe((GLActivity) context, new Observer<GLResult<List<FeedEntity>>>() {
            @Override
            public void onChanged(@Nullable GLResult<List<FeedEntity>> result) {
                // Results that are null or not successful are ignored, and the cache keeps its
                // previous value.
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27049, new Class[]{GLResult.class}, Void.TYPE).isSupported || result == null || !result.getResult().isSuccess()) {
                    return;
                }
                List<FeedEntity> feedList = result.getSpecific();
                mCache = new Pair<>(gameInfoEntity, feedList);
                realUpdateGameMediaPreview(gameInfoEntity, feedList);
            }
        });
    }

    /**
     * Collects one id per feed entry and skips empty ids. Returns null when there is no game or
     * the game has no feed list.
     */
    private List<String> getFeedIdList(GameInfoEntity gameInfoEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 27031, new Class[]{GameInfoEntity.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (gameInfoEntity != null && !CollectionUtil.isEmpty(gameInfoEntity.getFeedList())) {
            List<String> feedIdList = new ArrayList();

            for (GameInfoEntity.FeedList item : gameInfoEntity.getFeedList()) {
                if (!TextUtils.isEmpty(item.getFeedId())) {
                    String feedId = item.getFeedId();
                    String feedIdSplit = Util.decode("");

                    // An id containing the decoded separator is cut to the text before it; for
                    // example, "abc" + separator + "x" yields "abc".
                    if (!feedId.contains(feedIdSplit)) {
                        feedIdList.add(item.getFeedId());
                    } else {
                        feedIdList.add(item.getFeedId().split(feedIdSplit)[0]);
                    }
                }
            }

            return feedIdList;
        } else {
            return null;
        }
    }

    /**
     * Turns loaded feeds into at most 10 strip entries and builds a separate list of plain images
     * for the adapter.
     */
    private void realUpdateGameMediaPreview(final GameInfoEntity gameInfoEntity, List<FeedEntity> feedList) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntity, feedList}, this, changeQuickRedirect, false, 27030, new Class[]{GameInfoEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        List<Media> imgList = new ArrayList();
        final ArrayList<GameContentEntity> gameDetailsKeyMediaEntityList = new ArrayList();
        if (feedList != null) {

            for (FeedEntity f : feedList) {
                if (!TextUtils.isEmpty(f.getContent())) {
                    FeedContent content = FeedContent.build(f.getContent());
                    // The limit is checked before each feed and again before each image, so the
                    // total never passes 10. For example, with 9 entries already added, a feed
                    // with 3 images adds only 1.
                    if (gameDetailsKeyMediaEntityList.size() < 10) {
                        if (content.body != null && CollectionUtil.isNoEmpty(content.body.medias)) {
                            // A media feed adds one entry of type 1, using its first media's cover
                            // and URL; images from it are not added to imgList.
                            if (f.isMediaFeed()) {
                                Media media0 = content.body.medias.get(0);
                                gameDetailsKeyMediaEntityList.add(GameContentEntity.buildGameContentEntity(f.getId(), f.getUid(), 1, media0.cover, media0.url, f, "", media0));
                            } else {
                                for (Media media : content.body.medias) {

                                    // GIFs are skipped, and images with a known size that count as
                                    // long images are skipped too; an image with width or height 0
                                    // is kept.
                                    if (gameDetailsKeyMediaEntityList.size() < 10 && !media.isGif()) {
                                        if (!(media.height != 0 && media.width != 0 && FeedContentUtil.isLongImage(context, media.height, media.width))) {
                                            imgList.add(media);
                                            gameDetailsKeyMediaEntityList.add(GameContentEntity.buildGameContentEntity(f.getId(), f.getUid(), 0, media.url, "", f, "", media));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // When nothing qualifies, the strip and its title keep the visibility they already had.
        if (CollectionUtil.isNoEmpty(gameDetailsKeyMediaEntityList)) {
            mMediaRv.setVisibility(View.VISIBLE);
            mMediaGameDetailsTitleView.setVisibility(View.VISIBLE);
            // A new adapter is created on every call, so a second result fully replaces the first.
            GameDetailsContentAdapter gameDetailsContentAdapter = new GameDetailsContentAdapter((GLActivity) context, gameDetailsKeyMediaEntityList, gameInfoEntity.getSquareId());
            gameDetailsContentAdapter.setImgList(imgList);
            mMediaRv.setAdapter(gameDetailsContentAdapter);
            // The exposure event is logged only when the host is CooperativeGameDetailsActivity,
            // using its fragment's page key and parameters.
            if (context instanceof CooperativeGameDetailsActivity) {
                Sdks.serviceGameCenterSdk.platformLogHelper().expo_external_game_detail_video(PageUtils.getPageKey(((CooperativeGameDetailsActivity) context).getFragment()), PageUtils.getPageParam(((CooperativeGameDetailsActivity) context).getFragment()));
            }
        }
    }

    /**
     * Shows the welfare card only when a reward type is present; otherwise it hides both the title
     * and the card.
     */
    private void updateGifts(final GameInfoEntity gameInfoEntity) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 27028, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameInfoEntity == null) {
            return;
        }
        if (gameInfoEntity.getGameDetailPageInfo() != null && !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getRewardType())) {
            mGameDetailsGiftTitle.setVisibility(View.VISIBLE);
            mGameDetailsGiftLayout.setVisibility(View.VISIBLE);
            // The card gets an 8dp-rounded background in the welfare ground color, or the default
            // color when none can be parsed.
            int color = getGroundBackgroundColor(gameInfoEntity);
            GradientDrawable drawable = new GradientDrawable();//创建drawable
            drawable.setCornerRadius(DisplayUtil.dip2px(context, 8));
            drawable.setColor(color);
            mGameDetailsGiftLayout.setBackground(drawable);
            GLImageLoader.build(context)
                    .displayRoundImage(gameInfoEntity.getGameDetailPageInfo().getWelfareBanner(), 3, false)
                    .into(mGameDetailsGiftImg);

            // The title opens the welfare game list URL without checking whether it is empty.
            mGameDetailsGiftTitle.setClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{gameInfoEntity, v}, this, changeQuickRedirect, false, 27041, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, (gameInfoEntity.getGameDetailPageInfo().getWelfareGameListUrl()));
                ViewClickTracker.trackClick(v);
            });

            mGameDetailsGiftLayout.setOnClickListener((v) -> {
                if (PatchProxy.proxy(new Object[]{gameInfoEntity, v}, this, changeQuickRedirect, false, 27040, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                // Rapid repeated taps are dropped, so the page opens only once.
                if (Utils.isFastClick()) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                // The card's own URL is opened only when it is non-empty.
                if (!TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getWelfareUrl())) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, (gameInfoEntity.getGameDetailPageInfo().getWelfareUrl()));
                }
                ViewClickTracker.trackClick(v);
            });
        } else {
            mGameDetailsGiftTitle.setVisibility(View.GONE);
            mGameDetailsGiftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the circle entrance only when the entrance flag is on and the description, feed id and
     * icon are all non-empty.
     */
    private void updateCircle(final GameInfoEntity gameInfoEntity) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 27029, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameInfoEntity == null) {
            return;
        }
        if (gameInfoEntity.getGameDetailPageInfo() != null && gameInfoEntity.getGameDetailPageInfo().isEntrance() && !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getSquareDesc()) && !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getSquareFeedId()) && !TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getSquareIcon())) {
            mGameDetailsCircleTitle.setVisibility(View.VISIBLE);
            mGameDetailsCircleLayout.setVisibility(View.VISIBLE);
            mGameDetailsCircleEntrance.setVisibility(View.VISIBLE);
            // The card uses an 8dp radius and the entrance button a 20dp radius, both in the same
            // welfare ground color.
            int color = getGroundBackgroundColor(gameInfoEntity);
            GradientDrawable drawable = new GradientDrawable();//创建drawable
            drawable.setCornerRadius(DisplayUtil.dip2px(context, 8));
            drawable.setColor(color);
            mGameDetailsCircleLayout.setBackground(drawable);

            GradientDrawable drawable2 = new GradientDrawable();//创建drawable
            drawable2.setCornerRadius(DisplayUtil.dip2px(context, 20));
            drawable2.setColor(color);
            mGameDetailsCircleEntrance.setBackground(drawable2);

            mGameDetailsCircleText.setText(gameInfoEntity.getGameDetailPageInfo().getSquareDesc());
            GLImageLoader.build(context)
                    .displayRoundImage(gameInfoEntity.getGameDetailPageInfo().getSquareIcon(), 3, false)
                    .into(mGameDetailsCircleImg);
            if (!TextUtils.isEmpty(gameInfoEntity.getGameDetailPageInfo().getSquareFeedId())) {
                mGameDetailsCircleLayout.setOnClickListener((v) -> {
                    if (PatchProxy.proxy(new Object[]{gameInfoEntity, v}, this, changeQuickRedirect, false, 27039, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                        ViewClickTracker.trackClick(v);
                        return;
                    }
                    // Opens the feed detail for the square's feed id, passing an empty string as
                    // the third argument.
                    FeedDetailActivityVM.start(context, gameInfoEntity.getGameDetailPageInfo().getSquareFeedId(), "");
                    ViewClickTracker.trackClick(v);
                });

                mGameDetailsCircleEntrance.setOnClickListener(v -> {
                    if (PatchProxy.proxy(new Object[]{gameInfoEntity, v}, this, changeQuickRedirect, false, 27038, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                        ViewClickTracker.trackClick(v);
                        return;
                    }
                    // Prefers the page info's actual square id and falls back to the game's own
                    // square id when it is empty.
                    String squareId = gameInfoEntity.getGameDetailPageInfo().getActualSquareId();
                    if (TextUtils.isEmpty(squareId)) {
                        squareId = gameInfoEntity.getSquareId();
                    }
                    GameCircleHelper.openGameCircle(context, squareId);
                    ViewClickTracker.trackClick(v);
                });
            }
        } else {
            mGameDetailsCircleTitle.setVisibility(View.GONE);
            mGameDetailsCircleLayout.setVisibility(View.GONE);
            mGameDetailsCircleEntrance.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a returned state string to view state 3 when it matches the decoded value and to 1
     * otherwise; it sets this on the follow view found by id in findViews.
     */
    private void setFollowViewState(String state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 27034, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(state, Util.decode(""))) {
            gameDetailsActionFollow.setState(3);
        } else {
            gameDetailsActionFollow.setState(1);
        }
    }

    /**
     * Stores the color for later binds and applies it right away when the views already exist.
     */
    public void setBackgroundColor(int mBackgroundColor) {
        if (PatchProxy.proxy(new Object[]{mBackgroundColor}, this, changeQuickRedirect, false, 27032, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mBackgroundColor = mBackgroundColor;
        if (mContentLayout != null) {
            mContentLayout.setBackgroundColor(mBackgroundColor);
        }
    }

    /**
     * Stores the flag for later binds and updates the mask right away when the view already
     * exists.
     */
    public void setFeedExist(boolean mFeedExist) {
        if (PatchProxy.proxy(new Object[]{new Byte(mFeedExist ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27033, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isFeedExist = mFeedExist;
        if (mBottomMaskView != null) {
            mBottomMaskView.setVisibility(!isFeedExist ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only stores the listener; it takes effect on the header at the next bind.
     */
    public void setPlayHolderOnClickLister(View.OnClickListener mPlayHolderOnClickLister) {
        this.mPlayHolderOnClickLister = mPlayHolderOnClickLister;
    }
}
