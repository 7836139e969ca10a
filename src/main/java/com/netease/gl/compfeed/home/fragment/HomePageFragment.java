/*
 * Shows one user's profile page, for the signed-in user or anyone else. The page has a collapsing
 * header (avatar, name, counts, medals, authentication and chat entrances) above a ViewPager of
 * content tabs. createFragment stores the launch arguments, then onAuth or onUnAuth calls
 * loadData, which resolves the uid (by nick if needed) and runs loadInfo to start the album,
 * goods, map and user-detail queries. Each query answer sets an init flag and calls initViewPager
 * once pageDataInited holds, so the tab adapter is created by the first call that passes the
 * dark-room and blocked checks; later detail refreshes only add column or comic tabs. Follow state
 * lives in followState and isBeingFollowed and is redrawn by updateFollowState, while the
 * more-menu, share sheet and EventBus handlers act on the same fields. Most methods begin with a
 * changeQuickRedirect/PatchProxy guard that, when it reports support, takes the call instead of
 * the body below it.
 */
package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.medal.GameMedalCardsAdapter;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.databinding.FragmentHomePageBinding;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBinding;
import com.netease.gl.compfeed.home.adapter.HomePageAdapter;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.proto.model.HomeFeedOrderEntity;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.HomePageTopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;
import com.netease.gl.serviceuser.db.entity.ImInfoEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.xcrash.Util;
import io.reactivex.disposables.CompositeDisposable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.log.UserPageLogHelper;
import com.netease.gl.compfeed.home.popup.PopupHomepageKolSellerEntranceGuide;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.proto.model.CbgKolHomepageInfo;
import tracking.ViewClickTracker;
import java.util.HashMap;
import java.util.Map;
import android.util.Pair;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.log.FeedLikeLogHelper;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.servicenet.Callback;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.userrecommend.UserRecommendLog;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.db.entity.AchievementEntity;
import io.reactivex.schedulers.Schedulers;
import de.MainThreadPoster;
import android.content.Intent;
import com.google.gson.Gson;
import com.netease.gl.compfeed.circle.activity.GameCircleSearchActivity;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.home.activity.HeadImageActivity;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import io.reactivex.disposables.Disposable;
import java.util.Collections;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import com.netease.gl.compfeed.circle.medal.UserMediaFragment;
import com.netease.gl.compfeed.home.adapter.holder.HomepageAuthenticHolder;
import com.netease.gl.compfeed.widget.recyclerview.MaxLineFlexboxLayoutManager;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.medal.MedalHelper;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import kotlin.Triple;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import com.google.gson.reflect.TypeToken;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.gl.service.base.assets.SvgaParseUtils;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.compfeed.feed.event.SheildFeedEvent;
import com.netease.gl.compfeed.home.activity.EditAliasActivity;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.viewmodel.BlacklistAndMuteViewModel;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.netease.gl.compfeed.circle.log.MedalLogHelper;
import com.netease.gl.compfeed.circle.medal.SquareMedalCardClickMoreEvent;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.detail.draft25.FeedDraftActivity25;
import com.netease.gl.compfeed.feed.event.HomePageFeedFollowEvent;
import com.netease.gl.compfeed.feed.imagerviewer.page.RemoteImagePreviewActivity;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.home.activity.TabbedFollowInfoActivity;
import com.netease.gl.compfeed.home.activity.UserDetailActivity;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.viewmodel.MyselfViewModel;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.netease.gl.compfeed.home.helper.ShowRecommendUserDialogHelper;
import com.netease.gl.compfeed.userrecommend.ClickUserRecommendFollowEvent;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.service.base.event.update.BaseUpdateEvent;
import com.netease.gl.service.base.event.update.UpdateAlbumEvent;
import com.netease.gl.service.base.event.update.UpdateHomePageBgEvent;
import com.netease.gl.service.base.event.update.UpdateUserHeadEvent;
import com.netease.gl.service.base.event.update.UpdateUserSnsEvent;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.servicefeed.user.event.ToastGetUserDetailFailedEvent;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;

/**
 * 用户个人主页页面。
 * 包括我的主页也是使用同一个页面
 */
@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {


    private static final String TAG = "HomePageFragment";


    /**
     * Request code for EditAliasActivity. The more-menu passes the literal 1050 when launching it,
     * and onActivityResult compares against the same literal, reloading user info on RESULT_OK.
     */
    public static final int REQ_EDIT_ALIAS = 1050;


    private static final int MEDALS_PAGE_SIZE = 5;


    /**
     * Values for enterAction, fixed at construction. After building the tabs, initViewPager maps
     * them to tab types: VIDEO to type 2, PHOTO to type 1, COLUMN to type 3 (only when a column
     * tab exists), PRODUCT to 4, EGG_PARTY to 5 and COMIC to 6. FEED_TAB makes needCollapse true,
     * so the header starts collapsed. NONE leaves the first tab selected.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface EnterAction {
        int JUMP_NONE = 0;
        int JUMP_FEED_TAB = 1;
        int JUMP_VIDEO_TAB = 2;
        int JUMP_PHOTO_TAB = 3;
        int JUMP_COLUMN_TAB = 4;
        int JUMP_PRODUCT_TAB = 5;
        int JUMP_EGG_PARTY_TAB = 6;
        int JUMP_COMIC_TAB = 7;
    }


    /**
     * Root binding, inflated in onCreateView. Many methods dereference it without a null check, so
     * they may only run after the view exists.
     */
    private FragmentHomePageBinding mBinding;

    /**
     * Header include of mBinding, taken in onCreateView right after mBinding so every header
     * widget is reachable through it.
     */
    private IncludeHomePageHeadBinding mHeadBinding;


    /**
     * Id of the profile owner. It may be empty at start; in that case loadData looks the user up
     * by nick and writes the found id back here before loadInfo runs.
     */
    protected String uid;

    /**
     * Filled from the third createFragment argument and handed to HomePageAdapter. When it is
     * non-empty and enterAction is 2, tryScrollToLastVisitVideo is allowed to act.
     */
    protected String feedId;

    /**
     * Starting nickname, used for the lookup when uid is empty and shown by showNoUserInfo.
     * updateUserInfo overwrites it with the loaded user's nick, which later feeds the follow-list
     * navigation.
     */
    protected String nick;

    /**
     * When non-empty, the report action opens the team report flow instead of the chat or user
     * flow.
     */
    protected String teamId = null;

    /**
     * Only read by the report action when isFromChat is set: the chatroom session type sends
     * sessionId to the chatroom report flow, and any other type uses the chat-or-user flow.
     */
    protected int sessionType;

    protected String sessionId;

    /**
     * IM target (type and id) of an authenticated user. It keeps the last non-null value from a
     * user detail, and updateAuthenticationChatEntrance reads it on every resume.
     */
    protected ImInfoEntity imInfo;

    /**
     * User entity taken from userFullInfo. It is null until a detail arrives or when the detail is
     * null; getUserInfo returns it.
     */
    protected UserInfoEntity uinfo;

    /**
     * Last loaded user detail. A non-null value is one of the four conditions that pageDataInited
     * requires.
     */
    protected UserInfo userFullInfo;

    /**
     * Tab pager adapter, created once by initViewPager. It stays null until then, so the
     * tab-related helpers check it first.
     */
    private HomePageAdapter adapter;

    /**
     * Count block of the user detail: following, followers, feeds, columns, comics and IP
     * location. It is null when the detail carries none, and every reader treats null as zero or
     * absent.
     */
    protected RecordEntity record;

    protected TopicEntity topicEntity;

    /**
     * Fallback image path for the cover preview opened from iv_cover when no home page background
     * is set.
     */
    protected String mDefaultBgUrl = Util.d("");


    /**
     * Set from the sixth createFragment argument. The report action reads it to choose between
     * session-based and user-based report flows.
     */
    protected boolean isFromChat = false;

    /**
     * Whether the viewer follows this user. queryFollowStateAndUpdate forces it to true on one's
     * own page, follow and unfollow results set it, and a successful blacklist clears it.
     */
    protected boolean followState = false;

    protected boolean followStateInited = false;

    /**
     * Keeps initUserInfo from registering the own-profile observers again when loadData runs more
     * than once.
     */
    private boolean hasRegisterMyInfoUpdate;

    /**
     * Whether this user follows the viewer. Together with followState it selects the mutual-follow
     * label, and in minor mode both must be true before chat opens.
     */
    private boolean isBeingFollowed;

    /**
     * When true, onAuth and onUnAuth skip loadData, so the host has to call loadData itself.
     */
    private boolean lazyLoad = false;


    /**
     * How the page was entered, using EnterAction values. It drives the initial tab jump, the
     * header collapse and the last-visit scroll.
     */
    protected @EnterAction int enterAction = EnterAction.JUMP_NONE;

    /**
     * Live-room entry from the proto user detail. When non-null, the avatar click launches the
     * live room and the privilege avatar frame is not shown.
     */
    protected CCLiveEntity mCCLiveEntity;


    /**
     * Latest sns info, set from the user detail or from UpdateUserSnsEvent. The cover preview
     * reads its background image.
     */
    private UserSnsInfoFullEntity mUserSnsInfo;


    /**
     * Starts true so the first checkInsertFeedOrderInfos inserts the order headers. updateUserInfo
     * sets it again whenever the shown feed count changes.
     */
    private boolean isFeedCountChanged = true;


    /**
     * True when the last album-count query delivered null. checkNeedUpdateViewPager retries the
     * query only in that case.
     */
    private boolean isQueryAlbumFail = false;


    /**
     * Created on the first non-empty honor page by initHonorView; later pages only notify it.
     */
    private GameMedalCardsAdapter mGameMedalCardsAdapter;


    /**
     * First tab of the tab layout, cached by updateTab together with its icon view.
     */
    private CustomTabLayout.Tab tabFeed;


    /**
     * Each of these three flags turns true once its count query has answered. With a non-null
     * userFullInfo they open pageDataInited. Album and avatar update events reset albumInit.
     */
    private boolean albumInit = false;

    private boolean goodsInit = false;

    private boolean eggPartyMapInit = false;


    /**
     * Holds Rx subscriptions; onDestroy disposes it. The notify-switch query and every addDispose
     * call in this class add to it.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    /**
     * Whether live notifications for this user are on. loadInfo loads it, the notify dialog
     * results flip it, and unfollow or blacklisting clear it. It picks the icon and title of the
     * notify action in the more-menu.
     */
    private boolean isFollowCCLive = false;


    /**
     * Album tab needs at least 4 photos, video tab at least one video, mall tab at least one good;
     * the count queries set these before initViewPager reads them.
     */
    private boolean mHasPhoto, mHasVideo, mHasGood;//是否有原创图、视频 true 有 false 无

    /**
     * Starts true, so the map tab is still offered when the map query answers with null.
     */
    private boolean mHasEggPartyMap = true;


    /**
     * Set while a medal page request is running, so scroll callbacks do not start a second one.
     */
    private boolean mIsLoading;

    /**
     * Next honor page to request. It starts at 1, advances after each non-empty page, and loadData
     * resets it.
     */
    private int mCurrentMedalPage = 1;

    /**
     * Honor cards shown so far, in arrival order. The list object is shared with
     * GameMedalCardsAdapter, so appending and then notifying updates the list on screen.
     */
    private final List<GameMedalCardEntity> mGameMedalCardEntityList = new ArrayList<>();

    /**
     * Cleared when a page returns fewer than 5 items or none, which stops further page requests
     * until loadData resets it.
     */
    private boolean mMedalsHasMore = true;

    /**
     * Square ids already shown, used to drop duplicate medals that arrive on later pages.
     */
    private final List<String> mMedalSquareList = new ArrayList<>();

    /**
     * Pager position last reported by onPageSelected; the helpers use it to pick the current child
     * fragment and its type.
     */
    private int mCurrentIndex = 0;

    /**
     * Count of deleted feeds reported by the view model for one's own page. It is subtracted once
     * from the shown count when the server count has not changed, then reset.
     */
    private int mDelCount;

    private ImageView feedTabIcon;

    /**
     * 0 at first, 1 after the white title icons are applied, 2 after the dark ones. updateMoreIcon
     * swaps drawables only when the flag changes.
     */
    private int lastImgIconFlag;


    /**
     * Position from the last tab click. onTabSelected compares it with the selected tab to tell a
     * click from a swipe when logging the map tab.
     */
    private int mLastClickTabPosition = -1;

    /**
     * Feed count from the latest record. updateTab reads it for the feed tab icon, and
     * updateUserInfo compares it with the previous value to detect changes.
     */
    private long feedCount;

    /**
     * Count shown in the first order header: the server count, or the server count minus local
     * deletions.
     */
    private long showFeedCount;

    /**
     * Exclusive topic plus ranking info from the proto detail. checkInsertFeedOrderInfos inserts
     * it into the adapter on every call.
     */
    private HomePageTopicEntity homePageTopicEntity;


    /**
     * Makes the live entry log go out once per load; a pull refresh clears it.
     */
    private boolean mHasLogCClive = false;

    /**
     * Location sent with the user detail request for other users' pages; one's own page always
     * sends null.
     */
    private LocationPoint mLocationPoint;

    /**
     * Cleared by disableMoreAndSearch for users whose identity data is wework. Once false,
     * updateIvMore no longer changes the more button.
     */
    private boolean enableToolbarMenu = true;

    /**
     * Cleared by disableFollowAndMsg. Once false, onAppBarOffsetChanged no longer makes the bottom
     * follow/message bar visible.
     */
    private boolean enableBottomAction = true;


    /**
     * Shared HomePageViewModel obtained in onCreate. It supplies every query and action request in
     * this fragment.
     */
    public HomePageViewModel viewModel;


    /**
     * Set by the host through setOnBackClickListener. onBack forwards to it, and back does nothing
     * without it.
     */
    private View.OnClickListener onBackClickListener;


    // Binds pull-to-refresh to the current tab's data; a dark-roomed user gets no refreshable data.
    private void attachRefresh() {
        // Both the binding and a view lifecycle are required; before the view exists nothing is
        // attached.
        if (mBinding != null && null != getLifecycleOwnerOrNull()) {
            // The refreshable comes from the page at the pager's current item, so this has to run
            // again on every page change, which onPageSelected does. A dark-roomed user gets null,
            // so a pull reloads nothing on the tab side.
            GLRefreshableLD refreshable = (null == getUserInfo() || !getUserInfo().isDarkRoomedState()) ? adapter.getCurrent(mBinding.includeContentLayout.dataPager.getCurrentItem()) : null;
            mBinding.refreshLayout.attachRefresh(getLifecycleOwnerOrNull(), refreshable);
            mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

                @Override
                public void onRefresh() {
                    // Clearing the flag lets initViewPager log the live entry again after this
                    // refresh.
                    mHasLogCClive = false;
                    // Reloads the user detail without collapsing the header, then retries the
                    // album query if it failed earlier.
                    updateUserInfo(false);
                    checkNeedUpdateViewPager();
                }

                @Override
                public void onPullDistance(int distance) {
                    // One's own page has no more button to toggle while pulling.
                    if (getDefaultViewModel().isMyself(uid)) return;

                    // The "more" button is hidden while pulling and for blocked users
                    if (getUserInfo() != null && getUserInfo().isBlockedState())
                        updateIvMore(View.GONE);
                    else
                        updateIvMore(distance == 0 ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void onPullEnable(boolean enable) {

                }
            });
        }
    }



    /**
     * Inserts three header entries, ids 116, 117 and 118, into the adapter when the feed count
     * changed or needRefresh is set. The first header's text is showFeedCount run through the
     * profile number formatter; the other two come from string resources. The flag is cleared
     * before inserting, so repeated calls with an unchanged count skip the headers. Without an
     * adapter nothing is inserted and the flag stays set for the next call.
     */
    private void checkInsertFeedOrderInfos(boolean needRefresh) {
        if (adapter != null) {
            if (isFeedCountChanged || needRefresh) {
                isFeedCountChanged = false;
                final List<HomeFeedOrderEntity.HomeFeedOrderInfo> orderInfos = new ArrayList<>();
                orderInfos.add(new HomeFeedOrderEntity.HomeFeedOrderInfo(116
                        , String.format(Util.d(""), ProfileNumberFormatUtil.formatUserProfileNumber(showFeedCount))));
                orderInfos.add(new HomeFeedOrderEntity.HomeFeedOrderInfo(117
                        , ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_original_trend)));
                orderInfos.add(new HomeFeedOrderEntity.HomeFeedOrderInfo(118
                        , ContextProvider.getGlobalContext().getString(R.string.main_home_feed_header_filter_holder_reviewing_feed)));
                adapter.insertHomeFeedOrderInfos(orderInfos);
            }
        }

        // Topic insertion runs on every call with an adapter, regardless of the count flag.
        if (null != adapter && null != homePageTopicEntity) {
            adapter.insertTopic(homePageTopicEntity.getTopicEntity(), homePageTopicEntity.getRankingInfo());
        }

    }


    /**
     * The medal container shows when either the worn-medal row or the count text is visible. When
     * the worn medal is visible, the count text is hidden so only one of them shows. Example: worn
     * row GONE and count VISIBLE gives a visible container with the count; both GONE hides the
     * container.
     */
    private void checkMedalVisible() {
        if (mHeadBinding.llWearMedal.getVisibility() == View.GONE
                && mHeadBinding.tvMedal.getVisibility() == View.GONE) {
            mHeadBinding.flMedal.setVisibility(View.GONE);
        } else {
            mHeadBinding.flMedal.setVisibility(View.VISIBLE);
            if (mHeadBinding.llWearMedal.getVisibility() == View.VISIBLE) {
                mHeadBinding.tvMedal.setVisibility(View.GONE);
            }
        }
    }


    private void checkU5MapCreatorCard() {
        if (GameCircleHelper.isU5MapCreator(uinfo)) {
            addDispose(viewModel.getU5CreatorCard(uid)
                    .subscribe(pair -> {
                        if (pair.first != null) {
                            mHeadBinding.u5MapCreatorCard.setVisibility(View.VISIBLE);
                            mHeadBinding.u5MapCreatorCard.setData(uid, pair.first, pair.second);
                        } else {
                            mHeadBinding.u5MapCreatorCard.setVisibility(View.GONE);
                        }
                    }, throwable -> mHeadBinding.u5MapCreatorCard.setVisibility(View.GONE)));
        } else {
            mHeadBinding.u5MapCreatorCard.setVisibility(View.GONE);
        }
    }

    /**
     * Shared PatchProxy hook. While it is null, every guard in this class falls through to the
     * body below it. When it is set and PatchProxy reports support for a method, the call is
     * dispatched there and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Builds an instance and stores the arguments positionally through updateInitData. atUids goes
     * to feedId, containerType to enterAction, fromNewMsg to isFromChat, accountType to
     * sessionType and accountId to sessionId. lazyLoad is set directly.
     */
    public static HomePageFragment createFragment(String uid,
                                                  String nickName,
                                                  String atUids,
                                                  int containerType,
                                                  String teamId,
                                                  boolean fromNewMsg,
                                                  int accountType,
                                                  String accountId,
                                                  boolean lazyLoad) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{uid, nickName, atUids, new Integer(containerType), teamId,
                new Byte(fromNewMsg ? (byte) 1 : (byte) 0), new Integer(accountType), accountId, new Byte(lazyLoad ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 58807, new Class[]{String.class, String.class, String.class, int.class, String.class, boolean.class, int.class, String.class, boolean.class}, HomePageFragment.class)) {
            return (HomePageFragment) PatchProxy.accessDispatch(new Object[]{uid, nickName, atUids, new Integer(containerType), teamId,
                    new Byte(fromNewMsg ? (byte) 1 : (byte) 0), new Integer(accountType), accountId, new Byte(lazyLoad ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 58807, new Class[]{String.class, String.class, String.class, int.class, String.class, boolean.class, int.class, String.class, boolean.class}, HomePageFragment.class);
        }
        HomePageFragment homePageFragment = new HomePageFragment();
        homePageFragment.lazyLoad = lazyLoad;
        homePageFragment.updateInitData(uid, nickName, atUids, containerType, teamId, fromNewMsg, accountType, accountId);
        return homePageFragment;
    }


    /**
     * Hides the follow and message buttons and the bottom bar. Clearing enableBottomAction stops
     * onAppBarOffsetChanged from showing the bar again on scroll.
     */
    private void disableFollowAndMsg() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58883, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58883, new Class[0], Void.TYPE);
            return;
        }
        enableBottomAction = false;
        mHeadBinding.tvMsg.setVisibility(View.GONE);
        mHeadBinding.tvFollowState.setVisibility(View.GONE);
        mBinding.bottmMsgFollowRl.setVisibility(View.GONE);
    }


    /**
     * Hides the more and search icons. Clearing enableToolbarMenu makes later updateIvMore calls
     * do nothing, so block-state or pull updates cannot bring the more button back.
     */
    private void disableMoreAndSearch() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58884, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58884, new Class[0], Void.TYPE);
            return;
        }
        enableToolbarMenu = false;
        mBinding.ivMore.setVisibility(View.GONE);
        mBinding.ivSearchTitle.setVisibility(View.GONE);
    }


    @Nullable
    private LifecycleOwner getLifecycleOwnerOrNull() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58817, new Class[0], LifecycleOwner.class)) {
            return (LifecycleOwner) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58817, new Class[0], LifecycleOwner.class);
        }
        LifecycleOwner lifecycleOwner = null;
        try {
            lifecycleOwner = getViewLifecycleOwner();
        } catch (Exception exception) {
            // No view yet; fall back to null.
        }
        return lifecycleOwner;
    }


    private UserInfoEntity getUserInfo() {
        return uinfo;
    }


    /**
     * Opens a chat unless minor mode is on and the follow is not mutual. After opening, it queries
     * the recent contact to send a report. Example: minor mode with followState true and
     * isBeingFollowed false shows only a toast; outside minor mode chat always opens.
     */
    private void gotoChat() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58850, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58850, new Class[0], Void.TYPE);
            return;
        }
        if (!MinorHelper.isMinorMode() || (followState && isBeingFollowed)) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), uid);

            onChat();
            // The lookup result only triggers the click report: the code, contact and exception
            // are not read. The report's follow-status field depends on followState at the time
            // the callback runs.
            Sdks.serviceIMSdk.msgService().queryRecentContact(uid, SessionTypeEnum.P2P.getValue(), new RequestCallbackWrapper<RecentContact>() {
                @Override
                public void onResult(int code, RecentContact contact, Throwable exception) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(code), contact, exception}, this, changeQuickRedirect, false, 58955, new Class[]{Integer.TYPE, RecentContact.class, Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(code), contact, exception}, this, changeQuickRedirect, false, 58955, new Class[]{Integer.TYPE, RecentContact.class, Throwable.class}, Void.TYPE);
                        return;
                    }
                    try {
                        Map<String, String> reportData = new HashMap<>();
                        reportData.put(Util.d(""), Util.d(""));
                        JsonObject extraAttributes = new JsonObject();
                        extraAttributes.addProperty(Util.d(""), uid);
                        reportData.put(Util.d(""), extraAttributes.toString());
                        reportData.put(Util.d(""), uid);
                        JsonObject content = new JsonObject();
                        String followStatus = followState ? Util.d("") : Util.d("");
                        content.addProperty(Util.d(""), followStatus);
                        content.addProperty(Util.d(""), 1);
                        reportData.put(Util.d(""), content.toString());
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), reportData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtil.showToast(getContext(), Util.d(""));
        }
    }


    /**
     * Builds the honor card list once cards exist. The adapter is told whether exactly one card is
     * present. With more than one card, a scroll listener asks for the next page when the last
     * card is visible; loadMySquareHonors ignores the request while one is running or when none
     * remain. An empty list leaves the honor layout untouched.
     */
    private void initHonorView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58825, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58825, new Class[0], Void.TYPE);
            return;
        }
        if (CollectionUtil.isNoEmpty(mGameMedalCardEntityList)) {
            mHeadBinding.honorLayout.setVisibility(View.VISIBLE);
            mGameMedalCardsAdapter = new GameMedalCardsAdapter(getContext(), mGameMedalCardEntityList, mGameMedalCardEntityList.size() == 1, uid, getChildFragmentManager());
            mHeadBinding.honorMedalList.setAdapter(mGameMedalCardsAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            mHeadBinding.honorMedalList.setLayoutManager(linearLayoutManager);
            // The check keeps repeated setups from stacking spacing decorations on the same
            // RecyclerView.
            if (mHeadBinding.honorMedalList.getItemDecorationCount() == 0) {
                int spacing = DisplayUtil.dip2px(getContext(), 0.0F);
                mHeadBinding.honorMedalList.addItemDecoration(new ListSpacesItemDecoration(spacing, true, false));
            }
            if (mGameMedalCardEntityList.size() > 1) {
                mHeadBinding.honorMedalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 58945, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 58945, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        // Last medal card has come into view.
                        if (linearLayoutManager.findLastVisibleItemPosition() >= mGameMedalCardEntityList.size() - 1) {
                            // Page size 5, matching the end-of-list test in
                            // onMySquareHonorsLoaded.
                            HomePageFragment.this.loadMySquareHonors(uid, 5);
                        }
                    }
                });
            }
        }
    }


    /**
     * Observes the seller-window data for the view lifetime. For a KOL user it fills the entrance
     * text with feed and recommend counts (null counts read as 0) and logs an exposure. It shows a
     * red dot from a stored setting. On click it clears the dot, stores the setting and opens a
     * web page built from uid and the app key. Without an activity or a view lifecycle nothing is
     * registered.
     */
    private void initKolWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58824, new Class[0], Void.TYPE);
            return;
        }
        Activity context = getActivity();
        if (context == null) {
            return;
        }

        LifecycleOwner lifecycleOwner = getLifecycleOwnerOrNull();
        if (lifecycleOwner == null) {
            return;
        }

        viewModel.getKolSellerSelectLd().observe(lifecycleOwner, new Observer<CbgKolHomepageInfo>() {
            @Override
            public void onChanged(CbgKolHomepageInfo info) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 59003, new Class[]{CbgKolHomepageInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 59003, new Class[]{CbgKolHomepageInfo.class}, Void.TYPE);
                    return;
                }
                if (info == null) {
                    return;
                }

                // Boolean.TRUE.equals treats a null flag as not a KOL, so the entrance stays as it
                // was.
                if (!Boolean.TRUE.equals(info.isKol())) {
                    return;
                }

                // Read before the view updates; its value decides the red dot below, and the
                // observer keeps it in sync while the view lives.
                LiveData<String> liveData = getDefaultViewModel().getHomeRepo().querySetting(Util.d(""));
                long totalFeedCnt = info.getFeedCount() == null ? 0 : info.getFeedCount();
                long totalRecommendCnt = info.getRecommendCount() == null ? 0 : info.getRecommendCount();
                String content = getString(R.string.kol_seller_content, totalFeedCnt, totalRecommendCnt);
                mHeadBinding.kolPersonalEntrance.setContent(content);
                mHeadBinding.kolPersonalEntrance.setVisibility(View.VISIBLE);

                Sdks.serviceIMSdk.socialContactLogHelper().exposeCbgKolWindow(PageUtils.findPageId(context));

                LifecycleOwner lifecycleOwner = getLifecycleOwnerOrNull();
                if (lifecycleOwner != null) {
                    liveData.observe(lifecycleOwner, s -> {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 59006, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 59006, new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        mHeadBinding.kolPersonalEntrance.showRedDot(!TextUtils.equals(s, Util.d("")));
                    });
                }

                mHeadBinding.kolPersonalEntrance.setOnClickListener(view -> {
                    ViewClickTracker.trackClick(view);
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, info, view}, this, changeQuickRedirect, false, 59005, new Class[]{Activity.class, CbgKolHomepageInfo.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context, info, view}, this, changeQuickRedirect, false, 59005, new Class[]{Activity.class, CbgKolHomepageInfo.class, View.class}, Void.TYPE);
                        return;
                    }
                    mHeadBinding.kolPersonalEntrance.showRedDot(false);
                    getDefaultViewModel().getHomeRepo().updateSetting(Util.d(""), Util.d(""));
                    Sdks.serviceIMSdk.socialContactLogHelper().clkCbgKolWindow(PageUtils.findPageId(context));
                    // A null app key becomes an empty token, so String.format still receives two
                    // arguments.
                    String token = info.getAppKey() == null ? "" : info.getAppKey();
                    // Test builds and release builds use different URL formats; both take uid
                    // first and the token second.
                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                        WebComponentLaunchUtil.launch(context, String.format(Util.d(""), uid, token));
                    } else {
                        WebComponentLaunchUtil.launch(context, String.format(Util.d(""), uid, token));
                    }
                });

                // The blocking read decides at once whether the guide popup is due, so the layout
                // listener is only added when it is.
                String s = getDefaultViewModel().getHomeRepo().querySettingBlock(Util.d(""));
                if (!TextUtils.equals(s, Util.d(""))) {
                    mHeadBinding.kolPersonalEntrance.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 59007, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 59007, new Class[0], Void.TYPE);
                                return;
                            }
                            // Removing the listener first makes the popup show at most once for
                            // this registration, even though layout passes repeat. The setting is
                            // written before showing it.
                            mHeadBinding.kolPersonalEntrance.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            getDefaultViewModel().getHomeRepo().updateSetting(Util.d(""), Util.d(""));
                            new PopupHomepageKolSellerEntranceGuide(context, mHeadBinding.kolPersonalEntrance).show(mBinding.getRoot());
                        }
                    });
                }
            }
        });
    }


    /**
     * Forwards refresh signals from the shared view model to onRefreshSignal for the view
     * lifetime. It is skipped when no view lifecycle is available.
     */
    private void initObservers() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58837, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58837, new Class[0], Void.TYPE);
            return;
        }
        LifecycleOwner lifecycleOwner = getLifecycleOwnerOrNull();
        if (lifecycleOwner == null) {
            return;
        }

        viewModel.getRefreshOb().observe(lifecycleOwner, v -> onRefreshSignal(v));
    }


    /**
     * Binds the tabs to the pager and records clicked positions. It logs selection of the map tab,
     * type 5, together with whether the selection came from a click. It hides the tab row when
     * there is at most one tab. It reads adapter.getCount at the end, so it relies on
     * initViewPager having created the adapter first.
     */
    private void initTabLayout() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 58819, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 58819, new Class[0], Void.TYPE);
            return;
        }
        if (getContext() == null) {
            return;
        }

        mBinding.tabLayout.setupWithViewPager(mBinding.includeContentLayout.dataPager);

        mBinding.tabLayout.setOnTabClickedListener(new CustomTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(CustomTabLayout.Tab tab) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, 58995, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, 58995, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE);
                    return;
                }

                // A null tab resets the marker to -1, which never matches a real position.
                mLastClickTabPosition = tab == null ? -1 : tab.getPosition();
            }
        });

        mBinding.tabLayout.setOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, 58996, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, 58996, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE);
                    return;
                }

                if (adapter == null || tab == null) {
                    return;
                }

                // Type 5 is the tab built with the egg party map title in initViewPager.
                if (adapter.getTypeByPosition(tab.getPosition()) == 5) {
                    UserPageLogHelper.clk_userpage_map_tab(PageUtils.findPageId(getActivity()), mLastClickTabPosition == tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {

            }
        });
        // A single feed tab needs no tab row.
        if (adapter.getCount() <= 1) {
            mBinding.rlTabLayout.setVisibility(View.GONE);
        } else {
            mBinding.rlTabLayout.setVisibility(View.VISIBLE);
        }
    }


    private Object markFollowCCLive() {
        isFollowCCLive = true;
        return null;
    }


    private static void dismissNotifyDialog(CommonDialog commonDialog, View view) {
        ViewClickTracker.trackClick(view);
        commonDialog.dismiss();
    }


    /**
     * Result of turning notifications on. Success sets isFollowCCLive, so the more-menu offers the
     * close option next time; failure only shows a toast.
     */
    private void onNotifyOpenResult(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            ToastUtil.showToast(activity, getString(R.string.has_opened_notification));
            isFollowCCLive = true;
        } else {
            ToastUtil.showToast(activity, getString(R.string.open_notify_defeate));
        }
    }


    /**
     * Switches notifications off in the background and closes the dialog at once, without waiting
     * for the result. onNotifyEnableResult then handles the answer.
     */
    private void onNotifyDisableClick(Activity activity, CommonDialog commonDialog, View view) {
        ViewClickTracker.trackClick(view);
        viewModel.setNotifySwitchWithUid(uid, false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onNotifyEnableResult(activity, aBoolean));

        commonDialog.dismiss();
    }


    /**
     * Result of turning notifications off. Success clears isFollowCCLive; failure keeps it and
     * shows a toast.
     */
    private void onNotifyEnableResult(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            isFollowCCLive = false;
        } else {
            ToastUtil.showToast(activity, getString(R.string.close_notify_defeate));
        }
    }


    private static void dismissMoreDialog(CommonDialog commonDialog, View view) {
        ViewClickTracker.trackClick(view);
        commonDialog.dismiss();
    }


    /**
     * Builds the tab pager the first time all page data is ready; once the adapter exists, further
     * calls only send the one-time live entry log. Tabs are added in a fixed order: feed, then
     * album, video, column, comic, mall and map as their flags or record counts allow. Example: 5
     * photos, no videos, 2 columns, no comics, no goods, map present gives feed, album, column,
     * map. Dark-roomed or blocked other users get a tip instead and no adapter, so a later call
     * can still build one.
     */
    private void initViewPager(boolean horizontalSupportType, boolean verticalSupportType, boolean column, boolean map) {

        if (null == getLifecycleOwnerOrNull()) {
            return;
        }
        if (null != adapter) {

            // The log goes out once per load and only inside HomePageActivity.
            if (getActivity() instanceof HomePageActivity && !mHasLogCClive) {
                GLFragment fragment = adapter.getCurrentFragment(mCurrentIndex);
                if (fragment != null) {
                    Sdks.serviceCCSdk.ccLogHelper().logCCLiveEntryUserHomePage(Util.d(""), PageUtils.findPageId(fragment), uid, mCCLiveEntity, null);
                }
                mHasLogCClive = true;
            }

            return;
        }

        // Publishes through FeedLikeLogHelper whether this is one's own page before any tab is
        // created.
        FeedLikeLogHelper.homePageIsSelf = isSelf();

        // Dark-roomed or blocked users get a tip instead of the tab pages
        if (null != getUserInfo() && getUserInfo().isDarkRoomedState() && !isSelf()) {
            mBinding.includeContentLayout.rlDarkRoom.setVisibility(View.VISIBLE);
            mBinding.rlTabLayout.setVisibility(View.GONE);
            // Passing null as the refreshable means a pull reloads no tab data on these tip
            // screens.
            mBinding.refreshLayout.disableRefresh();
            mBinding.refreshLayout.attachRefresh(getLifecycleOwnerOrNull(), null);
            return;
        } else if (null != getUserInfo() && getUserInfo().isBlockedState() && !isSelf()) {
            mBinding.includeContentLayout.flTipBlocked.setVisibility(View.VISIBLE);
            mBinding.rlTabLayout.setVisibility(View.GONE);
            mBinding.refreshLayout.disableRefresh();
            mBinding.refreshLayout.attachRefresh(getLifecycleOwnerOrNull(), null);
            return;
        }
        // Tab type ids: 0 dynamic, 1 album, 2 video, 3 column, 4 mall, 5 map, 6 comic
        List<HomePageAdapter.Type> list = new ArrayList<>();
        HomePageAdapter.Type type = new HomePageAdapter.Type(0, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_dynamic));
        list.add(type);
        if (horizontalSupportType) {
            HomePageAdapter.Type type3 = new HomePageAdapter.Type(1, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_album));
            list.add(type3);
        }
        if (verticalSupportType) {
            HomePageAdapter.Type type2 = new HomePageAdapter.Type(2, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_video));
            list.add(type2);
        }
        boolean hasColumn = false;
        if (null != record && record.getColumnCount() > 0) {
            HomePageAdapter.Type type4 = new HomePageAdapter.Type(3, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_column));
            list.add(type4);
            hasColumn = true;
        }
        if (null != record && record.getComicColumnCount() > 0) {
            HomePageAdapter.Type type5 = new HomePageAdapter.Type(6, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_comic));
            list.add(type5);
        }
        if (column) {
            HomePageAdapter.Type type3 = new HomePageAdapter.Type(4, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_mall));
            list.add(type3);
        }
        if (map) {
            HomePageAdapter.Type type6 = new HomePageAdapter.Type(5, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_eggpartymap));
            list.add(type6);
        }
        if (null == adapter) {
            // Dark-room state goes to the adapter so its pages can react to it.
            adapter = new HomePageAdapter(getChildFragmentManager(), uid, feedId, nick, isSelf(), null != getUserInfo() ? getUserInfo().isDarkRoomedState() : false, list);
            mBinding.includeContentLayout.dataPager.setAdapter(adapter);
            // Two pages on each side stay alive, so switching back to a nearby tab does not
            // rebuild it.
            mBinding.includeContentLayout.dataPager.setOffscreenPageLimit(2);
            mBinding.includeContentLayout.dataPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Rebinds pull-to-refresh to the newly selected page, stores the index,
                    // publishes the page type to the shared view model and rechecks the last-visit
                    // button.
                    attachRefresh();
                    mCurrentIndex = position;
                    viewModel.getCurrentType().postValue(HomePageFragment.this.adapter.getCurrentType(position));
                    tryCheckLastVisitVideoVisible();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            adapter.updateData(uid, nick, isSelf(), null != getUserInfo() ? getUserInfo().isDarkRoomedState() : false, list);
            adapter.notifyDataSetChanged();
        }
        initTabLayout();
        // Posted to the pager's message queue so attachRefresh runs after the new adapter's pages
        // have been set up.
        mBinding.includeContentLayout.dataPager.post(() -> attachRefresh());
        // needRefresh true forces the order headers into the new adapter even when the feed count
        // did not change.
        checkInsertFeedOrderInfos(true);

        //自动跳转
        if (verticalSupportType && enterAction == 2) {
            // enterAction values follow EnterAction. Video and album jumps need their tab to
            // exist, and the column jump needs hasColumn. Mall, map and comic jumps rely on
            // jumpToTab ignoring a type that is absent.
            jumpToTab(2);
        } else if (horizontalSupportType && enterAction == 3) {
            jumpToTab(1);
        } else if (hasColumn && enterAction == 4) {
            jumpToTab(3);
        } else if (enterAction == 5) {
            jumpToTab(4);
        } else if (enterAction == 6) {
            jumpToTab(5);
        } else if (enterAction == 7) {
            jumpToTab(6);
        }

        if (getActivity() instanceof HomePageActivity && null != adapter && !mHasLogCClive) {
            GLFragment fragment = adapter.getCurrentFragment(mCurrentIndex);
            if (fragment != null) {
                Sdks.serviceCCSdk.ccLogHelper().logCCLiveEntryUserHomePage(Util.d(""), PageUtils.findPageId(fragment), uid, mCCLiveEntity, null);
            }
            mHasLogCClive = true;
        }
    }


    /**
     * Prepares the inflated view once: toolbar margin, refresh spinner offset, app bar listener,
     * status-bar margin for the title bar, tab indicator, dark status bar and the KOL window
     * observer. Without an activity it returns early and none of these are set.
     */
    private void initViews() {
        if (getActivity() == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        setupToolbarPosition();
        // Example: a 72 px status bar plus a 150 px refresh header gives a final offset of 222 px,
        // so the spinner settles below the status bar.
        float spinnerOffset = ScreenUtil.statusbarheight + mBinding.refreshLayout.getHeaderHeight();
        if (spinnerOffset != mBinding.refreshLayout.getSpinnerFinalOffset()) {
            mBinding.refreshLayout.setSpinnerFinalOffset(spinnerOffset);
        }
        mBinding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        ViewGroup.LayoutParams layoutParams = mBinding.rlTitleBar.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DisplayUtil.getStatusBarHeight(activity);
        }
        mHeadBinding.ivEdit.setVisibility(View.GONE);
        mBinding.ivSearchTitle.setVisibility(View.VISIBLE);
        // 0 is View.VISIBLE: the more button starts shown, and the search icon drops its
        // right-edge rule.
        updateIvMore(0);
        // Indicator of 20 dp by 3 dp, converted to pixels for this activity.
        GradientIndicatorHelper helper = new GradientIndicatorHelper.Builder()
                .setIndicatorSize(DisplayUtil.dip2px(activity, 20.0F), DisplayUtil.dip2px(activity, 3.0F))
                .build(activity);
        mBinding.tabLayout.setIndicatorDrawer(helper);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        // Needs the view lifecycle; it returns quietly when none is available.
        initKolWindow();
        mBinding.llLastVisit.setOnClickListener(view -> onLastVisitClick(view));
    }


    /**
     * Follow, message, follow and fan counts, the bottom follow button and the draft box are
     * wrapped in CheckAuthStateClickListener, whose checkState calls checkAuthState. The remaining
     * views call onClick directly.
     */
    private void initViewsListener() {
        mHeadBinding.tvFollowState.setOnClickListener(new CheckAuthStateClickListener(this));
        mHeadBinding.tvMsg.setOnClickListener(new CheckAuthStateClickListener(this));
        mBinding.ivBack.setOnClickListener(this);
        mHeadBinding.ivEdit.setOnClickListener(this);
        mBinding.ivSearchTitle.setOnClickListener(this);
        mBinding.ivMore.setOnClickListener(this);
        mHeadBinding.rlFollowCountWrapper.setOnClickListener(new CheckAuthStateClickListener(this));
        mHeadBinding.rlFansCountWrapper.setOnClickListener(new CheckAuthStateClickListener(this));
        mBinding.btnFollowBottom.setOnClickListener(new CheckAuthStateClickListener(this));
        mHeadBinding.rlDraftBox.setOnClickListener(new CheckAuthStateClickListener(this));
        mHeadBinding.flAvatar.setOnClickListener(this);
        mHeadBinding.flMedal.setOnClickListener(this);
        mHeadBinding.ivCover.setOnClickListener(this);
        mBinding.sendMsgRl.setOnClickListener(this);
    }


    /**
     * True when the loaded user's identity data is the pet identity; null identity data gives
     * false.
     */
    private boolean isAiPet() {
        RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(getUserInfo());
        return identityData != null && identityData.getData() == RecentContactIdentityAuthHelper.IdentityAuth.pet;
    }


    /**
     * onChat tests this before isAiPet, so a chatbot identity takes priority.
     */
    private boolean isChatBot() {
        RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(getUserInfo());
        return identityData != null && identityData.getData() == RecentContactIdentityAuthHelper.IdentityAuth.chatbot;
    }


    /**
     * Index 0 is the feed tab, which is already selected. A missing type gives a negative index,
     * the same test updateColumnOrComicTabs uses for absence. Both cases leave the pager as it is.
     */
    private void jumpToTab(int type) {
        int index = adapter.getTypeIndex(type);
        if (index > 0) {
            mBinding.includeContentLayout.dataPager.setCurrentItem(index);
        }
    }


    private void refreshTabTypes(Pair<Integer, Integer> result) {
        if (!isQueryAlbumFail || null == result) {
            isQueryAlbumFail = null == result;
            return;
        }
        boolean horizontalTempSupportType = result.first >= 4;
        boolean verticalTempSupportType = result.second > 0;
        List<HomePageAdapter.Type> list = new ArrayList<>();
        HomePageAdapter.Type type = new HomePageAdapter.Type(0, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_dynamic));
        list.add(type);
        if (horizontalTempSupportType) {
            HomePageAdapter.Type type3 = new HomePageAdapter.Type(1, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_album));
            list.add(type3);
        }
        if (verticalTempSupportType) {
            HomePageAdapter.Type type2 = new HomePageAdapter.Type(2, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_video));
            list.add(type2);
        }
        if (null != record && record.getColumnCount() > 0) {
            HomePageAdapter.Type type4 = new HomePageAdapter.Type(3, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_column));
            list.add(type4);
        }
        if (null != record && record.getComicColumnCount() > 0) {
            HomePageAdapter.Type type5 = new HomePageAdapter.Type(6, ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_comic));
            list.add(type5);
        }

        tabFeed = null;

        adapter.setSupportTypeList(list);
        adapter.notifyDataSetChanged();
        if (null != getUserInfo()) {
            adapter.setDarkRoomedState(getUserInfo().isDarkRoomedState());
        }
        isQueryAlbumFail = null == result;
    }


    private void onU5CreatorCardLoaded(Pair pair) throws Exception {
        mHeadBinding.u5MapCreatorCard.setData(uid, (U5CreatorCardEntity) pair.first, (Chatroom) pair.second);
    }


    private void onU5CreatorCardLoadFailed(Throwable e) throws Exception {
        mHeadBinding.u5MapCreatorCard.setVisibility(View.GONE);
    }


    /**
     * Second step of follow: records whether the user follows the viewer, so the redrawn button
     * can show the mutual label, then sends the follow request.
     */
    private void onFollowStateChecked(Callback callback, Boolean isBeingFollowed) {
        setIsBeingFollowed(isBeingFollowed);
        sendFollowReq(callback);
    }




    /**
     * Follows the user from the notify dialog. The success toast runs only when the follow
     * succeeds.
     */
    private void onFollowAndOpenNotifyClick(CommonDialog dialog, View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 58905,
                new Class[]{CommonDialog.class, View.class}, void.class).isSupported) {
            return;
        }
        follow(() -> onFollowSuccessResult());
        dialog.dismiss();
    }


    /**
     * Three cases. With notifications on, a confirm dialog offers to turn them off. With the user
     * followed but notifications off, they are turned on directly. With the user not followed, a
     * dialog offers to follow first.
     */
    private void showNotifyDialog(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 58904,
                new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        if (isFollowCCLive) {
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setContent(getString(R.string.donot_receive_live_notify1) + getString(R.string.donot_receive_live_notify2));
            dialog.setLeftAction(getString(R.string.think_again), v -> dismissNotifyDialog(dialog, v));
            dialog.setRightAction(getString(R.string.close_notify), v -> onNotifyDisableClick(activity, dialog, v));
            dialog.show();
        } else if (followState) {
            // The switch request runs on the IO scheduler and its result arrives through
            // MainThreadPoster.
            viewModel.setNotifySwitchWithUid(uid, true).subscribeOn(Schedulers.io()).observeOn(MainThreadPoster.get()).subscribe(b -> onNotifyOpenResult(activity, b));
        } else {
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setTitle(getString(R.string.open_notify));
            dialog.setContent(getString(R.string.check_follow_and_open_notify));
            dialog.setLeftAction(getString(R.string.not_open), v -> dismissNotifyDialog(dialog, v));
            dialog.setRightAction(getString(R.string.follow_and_open), R.color.red_tip, v -> onFollowAndOpenNotifyClick(dialog, v));
            dialog.show();
        }
    }


    private void updateBlackListItem(ActionItem actionitem, Boolean isAddBlackList) {
        if (PatchProxy.proxy(new Object[]{actionitem, isAddBlackList}, this, changeQuickRedirect, false, 58903,
                new Class[]{ActionItem.class, Boolean.class}, void.class).isSupported) {
            return;
        }
        if (isAddBlackList == null) {
            return;
        }
        actionitem.setTitle(getString(isAddBlackList ? R.string.homepage_black_list_remove : R.string.homepage_black_list_add));
        actionitem.setTag(getString(isAddBlackList ? R.string.homepage_black_list_remove : R.string.homepage_black_list_add));
    }


    /**
     * Ignores signals once the view is gone or the activity is finishing. Otherwise it starts the
     * refresh animation and retries a failed album count.
     */
    private void onRefreshSignal(Void v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58914,
                new Class[]{Void.class}, void.class).isSupported) {
            return;
        }
        if (mBinding == null || isActivityFinishing()) {
            return;
        }
        mBinding.refreshLayout.refresh();
        checkNeedUpdateViewPager();
    }


    /**
     * Own-profile updates reload the detail through loadMyInfo; other users' pages never register
     * this observer.
     */
    private void onUserInfoChanged(Object v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58916,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        loadMyInfo();
    }


    /**
     * A null count becomes 0, so updateUserInfo subtracts nothing.
     */
    private void onDelCountChanged(Integer count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 58915,
                new Class[]{Integer.class}, void.class).isSupported) {
            return;
        }
        mDelCount = count != null ? count : 0;
    }


    /**
     * Drives header-scroll effects: refresh enablement, bottom-bar fade and title icons. The fade
     * ratio is the scrolled distance over the total scroll range.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 58912,
                new Class[]{AppBarLayout.class, int.class}, void.class).isSupported) {
            return;
        }
        // Pull-to-refresh is allowed only while the header is fully expanded; during a refresh the
        // enabled state is left unchanged.
        if (!mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.setEnabled(verticalOffset == 0);
        }
        int max = Math.abs(verticalOffset);
        float alpha = 0f;
        if (max > 0) {
            // Example: offset -150 with a 300 px scroll range gives alpha 0.5; a fully collapsed
            // header gives 1.
            alpha = Math.abs(max * 1.0f / appBarLayout.getTotalScrollRange());
            if (!isSelf()) {
                mBinding.bottmMsgFollowRl.setAlpha(alpha);
            }
            // The first time the bar becomes visible, it is shown and an exposure is logged in
            // HomePageActivity. It also gets a listener that only tracks clicks; having a listener
            // makes the bar consume taps on its background.
            if (enableBottomAction && mBinding.bottmMsgFollowRl.getVisibility() == View.GONE && !isSelf()) {
                if (alpha != 0) {
                    mBinding.bottmMsgFollowRl.setVisibility(View.VISIBLE);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof HomePageActivity) {
                        HomePageActivity homePageActivity = (HomePageActivity) activity;
                        UserRecommendLog.logEventWithPageKeyAndParam(Util.d(""),PageUtils.getPageKey(homePageActivity), PageUtils.getPageParam(homePageActivity));
                    }
                    mBinding.bottmMsgFollowRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                        }
                    });
                }
            }
            // Alpha below 1 keeps the white icons; 1 switches to the dark ones with the title.
            updateMoreIcon(alpha);
        } else {
            // At offset 0 the title and bottom bar are hidden and the white icons return.
            mBinding.customTitle.setVisibility(View.GONE);
            mBinding.bottmMsgFollowRl.setAlpha(0f);
            mBinding.bottmMsgFollowRl.setVisibility(View.GONE);
            updateMoreIcon(0f);
        }
        tryCheckLastVisitVideoVisible();
    }


    private void onLastVisitClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58911,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        tryScrollToLastVisitVideo();
    }



    private void onEggPartyMapLoaded(Boolean mapExense) {
        if (PatchProxy.proxy(new Object[]{mapExense}, this, changeQuickRedirect, false, 58917,
                new Class[]{Boolean.class}, void.class).isSupported) {
            return;
        }
        mHasEggPartyMap = mapExense == Boolean.TRUE;
        eggPartyMapInit = true;
        if (pageDataInited()) {
            initViewPager(mHasPhoto, mHasVideo, mHasGood, mHasEggPartyMap);
        }
        updateTab(userFullInfo);
    }


    /**
     * Stores the notification switch so the more-menu shows the matching open or close action.
     */
    private void onCCLiveFlagLoaded(Boolean enable) throws Exception {
        if (PatchProxy.proxy(new Object[]{enable}, this, changeQuickRedirect, false, 58922,
                new Class[]{Boolean.class}, void.class).isSupported) {
            return;
        }
        isFollowCCLive = enable;
    }


    /**
     * Shows the achievement count only while no worn medal is visible; the worn medal takes
     * precedence, and checkMedalVisible keeps it that way. A null entity hides the count.
     */
    private void onMedalInfoLoaded(AchievementEntity entity) throws Exception {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 58921,
                new Class[]{AchievementEntity.class}, void.class).isSupported) {
            return;
        }
        if (entity != null && mHeadBinding.llWearMedal.getVisibility() != View.VISIBLE) {
            int achieveCount = entity.achieveCount;
            mHeadBinding.tvMedal.setVisibility(View.VISIBLE);
            // The count followed by a fixed suffix.
            String tag = achieveCount + Util.d("");
            mHeadBinding.tvMedal.setText(tag);
            checkMedalVisible();
        } else {
            mHeadBinding.tvMedal.setVisibility(View.GONE);
            checkMedalVisible();
        }
    }


    /**
     * A failed request hides the count and recomputes the container visibility.
     */
    private void onMedalInfoError(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 58920,
                new Class[]{Throwable.class}, void.class).isSupported) {
            return;
        }
        mHeadBinding.tvMedal.setVisibility(View.GONE);
        checkMedalVisible();
    }


    /**
     * Appends one page of honors. Fewer than 5 items marks the end. Example: page 1 returns 5, so
     * the page becomes 2 and more remain; page 2 returns 3, so those are added and paging stops.
     * An empty page also stops paging without advancing the page number.
     */
    private void onMySquareHonorsLoaded(List<GameMedalCardEntity> data) throws Exception {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 58919,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        mIsLoading = false;
        if (CollectionUtil.isNoEmpty(data)) {
            if (data.size() < 5) {
                mMedalsHasMore = false;
            }
            for (GameMedalCardEntity newMedal : data) {
                // skip medals whose square is already in the list
                if (mMedalSquareList != null && mGameMedalCardEntityList != null
                        && (!CollectionUtil.isNoEmpty(mMedalSquareList) || !mMedalSquareList.contains(newMedal.squareId))) {
                    mGameMedalCardEntityList.add(newMedal);
                    mMedalSquareList.add(newMedal.squareId);
                }
            }
            // The first non-empty page creates the list; later pages reuse the adapter, which
            // shares mGameMedalCardEntityList.
            if (mGameMedalCardsAdapter == null) {
                initHonorView();
            } else {
                mGameMedalCardsAdapter.notifyDataSetChanged();
            }
            mCurrentMedalPage++;
        } else {
            mMedalsHasMore = false;
        }
    }


    /**
     * Clears the running flag so a later scroll can retry the same page, since mCurrentMedalPage
     * did not advance.
     */
    private void onMySquareHonorsError(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 58918,
                new Class[]{Throwable.class}, void.class).isSupported) {
            return;
        }
        throwable.printStackTrace();
        mIsLoading = false;
    }


    /**
     * Success toast that follow runs through its callback; returns null as the callback's value.
     */
    private Object onFollowSuccessResult() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58899,
                new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        ToastUtil.showToast(getContext(), R.string.follow_success);
        return null;
    }


    private void onSearchLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58900,
                new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity()));
    }


    private void onBeingFollowedLoaded(Boolean beingFollowed) {
        if (PatchProxy.proxy(new Object[]{beingFollowed}, this, changeQuickRedirect, false, 58898,
                new Class[]{Boolean.class}, void.class).isSupported) {
            return;
        }
        if (beingFollowed != null && isBeingFollowed != beingFollowed) {
            setIsBeingFollowed(beingFollowed);
        }
    }


    /**
     * Handles the follow answer. Success sets followState and runs the callback. Failure clears it
     * and shows the server message or a fallback text, unless the activity is finishing. Both
     * buttons are redrawn either way.
     */
    private void onFollowResult(Callback callback, GLProtoResult glProtoResult) {
        if (PatchProxy.proxy(new Object[]{callback, glProtoResult}, this, changeQuickRedirect, false, 58901,
                new Class[]{Callback.class, GLProtoResult.class}, void.class).isSupported) {
            return;
        }
        if (glProtoResult != null && glProtoResult.isSuccess()) {
            followState = true;
            if (callback != null) {
                callback.get();
            }
        } else {
            followState = false;
            // The server message is preferred; the fallback is used when the result is null or
            // carries an empty message.
            String message = glProtoResult != null && !TextUtils.isEmpty(glProtoResult.getMessage()) ? glProtoResult.getMessage() : getString(R.string.follow_fail);
            if (!isActivityFinishing()) {
                ToastUtil.showLongToast(getActivity(), message);
            }
        }
        updateFollowState(true);
        if (followState) {
            // A recommend-users dialog follows only a successful follow.
            showRecommendUserDialog();
        }
    }


    private void onChatRoomLoaded(GLResult rst) throws Exception {
        if (PatchProxy.proxy(new Object[]{rst}, this, changeQuickRedirect, false, 58896,
                new Class[]{GLResult.class}, void.class).isSupported) {
            return;
        }
        if (rst.isSuccess() && !TextUtils.isEmpty(((Chatroom) rst.getSpecific()).getServerId())) {
            mHeadBinding.authenticationChatEntrance.updateChatRoomInfo((Chatroom) rst.getSpecific());
        } else {
            mHeadBinding.authenticationChatEntrance.setVisibility(View.GONE);
        }
    }


    private void onChatGroupLoaded(Pair<?, Team> newPair) throws Exception {
        if (PatchProxy.proxy(new Object[]{newPair}, this, changeQuickRedirect, false, 58895,
                new Class[]{Pair.class}, void.class).isSupported) {
            return;
        }
        Team team = newPair.second;
        if (team != null) {
            mHeadBinding.authenticationChatEntrance.updateChatGroupInfo(team);
        } else {
            mHeadBinding.authenticationChatEntrance.setVisibility(View.GONE);
        }
    }


    private static boolean isIdentityMatch(UserInfoEntity userInfo, AppConfigEntity config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo, config}, null, changeQuickRedirect, true, 58897,
                new Class[]{UserInfoEntity.class, AppConfigEntity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(config.value, userInfo.getIdentityType());
    }


    private void updateDraftBoxCount(Pair<Integer, Integer> countPair) {
        if (PatchProxy.proxy(new Object[]{countPair}, this, changeQuickRedirect, false, 58892,
                new Class[]{Pair.class}, void.class).isSupported) {
            return;
        }
        if (countPair == null) {
            return;
        }
        int totalCount = countPair.first != null ? countPair.first : 0;
        int unreadCount = countPair.second != null ? countPair.second : 0;
        mHeadBinding.vRedDot.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        String totalShow = totalCount > 99 ? Util.d("") : String.valueOf(totalCount);
        mHeadBinding.tvDraftNum.setText(getString(R.string.draft_box_desc, totalShow));

    }


    /**
     * 加载相册、视频数量
     */
    private void loadAlbumCount(String uid) {
        // Reads photo and video counts once, because the observer removes itself on the first
        // value. mHasPhoto is set at 4 or more photos and mHasVideo at 1 or more videos; then
        // albumInit is set and the pager is built if everything is ready. Example: (3, 2) gives no
        // album tab but a video tab. A null pair keeps the old flags and marks the query as
        // failed.
        if (!PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 58830, new Class[]{String.class}, Void.TYPE).isSupported && viewModel != null) {

            // 查询相册数
            LiveData<Pair<Integer, Integer>> liveData = viewModel.getUserAlbumCount(uid);
            liveData.observe(this, new Observer<Pair<Integer, Integer>>() {
                @Override
                public void onChanged(@Nullable Pair<Integer, Integer> pair) {
                    if (!PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 58946, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);

                        isQueryAlbumFail = pair == null;
                        if (pair != null) {
                            mHasPhoto = pair.first >= 4;
                            mHasVideo = pair.second > 0;
                        }
                        albumInit = true;
                        if (HomePageFragment.this.pageDataInited()) {
                            initViewPager(mHasPhoto, mHasVideo, mHasGood, mHasEggPartyMap);
                        }
                        updateTab(userFullInfo);

                    }
                }
            });
        }
    }


    private void loadEggPartyMap(String uid) {
        if (!PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 58831, new Class[]{String.class}, Void.TYPE).isSupported && viewModel != null) {

            // The observer stays registered, unlike the album and goods queries, so later values
            // update mHasEggPartyMap again. Because initViewPager builds only once, only the first
            // ready call shapes the tabs. A null value keeps the previous flag.
            viewModel.userHasU5Map(uid).observe(this, integer -> {
                if (integer != null)  {
                    mHasEggPartyMap = integer;
                }
                eggPartyMapInit = true;
                if (pageDataInited()) {
                    initViewPager(mHasPhoto, mHasVideo, mHasGood, mHasEggPartyMap);
                }
                updateTab(userFullInfo);
            });
        }

    }


    /**
     * 加载商品数量
     */
    private void loadGoodsCount(String uid) {
        // mHasGood is true when the count is above 0. A null count keeps the previous value but
        // still sets goodsInit, so the pager is not held back.
        if (!PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 58832, new Class[]{String.class}, Void.TYPE).isSupported && viewModel != null) {
            LiveData<Integer> liveData = viewModel.getUserGoodsCount(uid);
            liveData.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    if (!PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 58948, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);

                        if (integer != null) {
                            mHasGood = integer > 0;
                        }

                        goodsInit = true;
                        if (HomePageFragment.this.pageDataInited()) {
                            initViewPager(mHasPhoto, mHasVideo, mHasGood, mHasEggPartyMap);
                        }
                        updateTab(userFullInfo);
                    }
                }
            });
        }
    }


    /**
     * Starts every query for the resolved uid: tab counts, user detail through initUserInfo,
     * cached follow-back state, a sync watcher, shield state for other users, follow state,
     * honors, medal info and the notify switch.
     */
    private void loadInfo(String uid) {
        if (!PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 58822, new Class[]{String.class}, Void.TYPE).isSupported) {
            loadAlbumCount(uid);
            loadGoodsCount(uid);
            loadEggPartyMap(uid);
            initUserInfo();
            // A cache miss (null) counts as not followed back until reqIsBeingFollowed answers.
            setIsBeingFollowed(Sdks.serviceUserSdk.isFollowMeCache().getIsFollow(uid) != null && Sdks.serviceUserSdk.isFollowMeCache().getIsFollow(uid));
            getDefaultViewModel().getSyncRepo().getSyncing(SyncTag.INFO).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    // When info sync reports false (finished), one's own page reloads its detail
                    // and every page rereads follow state.
                    if (!PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 58999, new Class[]{Boolean.class}, Void.TYPE).isSupported && aBoolean != null && !aBoolean) {
                        if (isSelf()) {
                            loadMyInfo();
                        }
                        queryFollowStateAndUpdate();
                    }
                }
            });
            // Shield state only applies to other users; on one's own page the badge stays as laid
            // out.
            if (!TextUtils.equals(uid, viewModel.getUid())) {
                viewModel.isShieldUser(uid).observe(this, new Observer<SheildEntity>() {
                    @Override
                    public void onChanged(@Nullable SheildEntity sheildEntity) {
                        if (!PatchProxy.proxy(new Object[]{sheildEntity}, this, changeQuickRedirect, false, 59001, new Class[]{SheildEntity.class}, Void.TYPE).isSupported) {
                            mHeadBinding.sheild.setVisibility(sheildEntity == null ? View.GONE : View.VISIBLE);
                        }
                    }
                });
            }
            updateHeaderAndFollowButton();
            loadMySquareHonors(uid, 5);
            loadMedalInfo();

            // Subscribed on IO, observed through the main poster, and kept in mCompositeDisposable
            // so onDestroy ends it.
            Disposable disposable = viewModel.getNotifySwitchWithUid(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadPoster.a())
                    .subscribe(aBoolean -> onCCLiveFlagLoaded(aBoolean));
            mCompositeDisposable.add(disposable);
        }
    }


    /**
     * Reads config entry 138. A matching value asks the view model for the seller window; any
     * other value hides the entrance. Without the entry or an activity nothing changes.
     */
    private void loadKolSellerWindow() {

        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58823, new Class[]{}, Void.TYPE).isSupported && getActivity() != null) {
            AppConfigEntity appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(getActivity(), 138);
            if (appConfigEntity != null) {
                if (TextUtils.equals(appConfigEntity.getValue(), Util.d(""))) {
                    viewModel.getCbgKolDisplayWindowRx(uid);
                } else {
                    mHeadBinding.kolPersonalEntrance.setVisibility(View.GONE);
                }
            }
        }
    }


    private void loadMedalInfo() {
        // Only one's own page without a worn medal asks for the achievement count.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58826, new Class[]{}, Void.TYPE).isSupported && isSelf() && !(getUserInfo() != null && getUserInfo().getMedal() != null)) {
            viewModel.getMedalInfo()
                    .subscribe(achievementEntity -> onMedalInfoLoaded(achievementEntity),
                            throwable -> onMedalInfoError(throwable));
        }

    }


    private void loadMyInfo() {
        // One-shot read of one's own detail, fed to updateUserInfo(UserInfo). Other users' pages
        // do nothing here.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58833, new Class[]{}, Void.TYPE).isSupported && isSelf()) {
            LiveData<UserInfo> liveData = getDefaultViewModel().getMyUserDetailInfo();
            liveData.observe(this, new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 58950, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);

                        HomePageFragment.this.updateUserInfo(userInfo);
                    }
                }
            });
        }
    }


    private void loadMySquareHonors(String uid, int size) {
        // A new page is requested only while more remain and none is running. The flag is set
        // before subscribing, so a scroll callback in between is ignored.
        if (!PatchProxy.proxy(new Object[]{uid, new Integer(size)}, this, changeQuickRedirect, false, 58829, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported && mMedalsHasMore && !mIsLoading) {
            mIsLoading = true;
            viewModel.getMySquareHonors(uid, mCurrentMedalPage, size)
                    .subscribe(glProtoListResult -> onMySquareHonorsLoaded(glProtoListResult),
                            throwable -> onMySquareHonorsError(throwable));
        }
    }


    /**
     * JSON of uid, nick, identity type and home page URL for the share log, built with
     * putWithoutEmpty. It returns null when no user is loaded or when building fails.
     */
    private String log_feed_content_detail_json() {
        Object result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58890, new Class[0], String.class);
        if (!proxyResult.isSupported) {
            if (!(getUserInfo() == null)) {
                try {
                    IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
                    mapBuilder.putWithoutEmpty(Util.d(""), getUserInfo().getUid());
                    mapBuilder.putWithoutEmpty(Util.d(""), getUserInfo().getNick());
                    mapBuilder.putWithoutEmpty(Util.d(""), getUserInfo().getIdentityType());
                    mapBuilder.putWithoutEmpty(Util.d(""), Sdks.serviceShareSdk.shareUtil().getHomePageUrl(getUserInfo().getUid()));
                    return new Gson().toJson(mapBuilder.build());
                } catch (Exception unused) {
                }
            }
            result = null;
        } else {
            result = proxyResult.result;
        }
        return (String) result;
    }


    private void navHeadImagePage() {
        // Logs the avatar click, then hands the avatar path and its on-screen rect to the image
        // viewer before starting HeadImageActivity with request 1011. onActivityResult reloads
        // user info when that returns RESULT_OK.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58853, new Class[]{}, Void.TYPE).isSupported && getActivity() != null) {
            UserPageLogHelper.logClkUserPageIcon(uid, getUserInfo() != null ? getUserInfo().getNick() : "", getUserInfo() != null ? getUserInfo().getFrame() : "", isSelf());
            Intent intent = new Intent(getActivity(), HeadImageActivity.class);

            ImageViewerParamSetter.getInstance()
                    .setYixinImage(YixinImage.Builder.newBuilder().setPath(getUserInfo() != null ? getUserInfo().getIcon() : null).build())
                    .setRects(Collections.singletonList(Sdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(mHeadBinding.icon)));

            intent.putExtra(Util.d(""), uid);
            intent.putExtra(Util.d(""), Util.d(""));
            startActivityForResult(intent, 1011);
        }
    }


    private void navQrCodePage() {
        // Needs a loaded user and a live activity; the QR code page is opened for the loaded
        // user's uid.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58859, new Class[]{}, Void.TYPE).isSupported && getUserInfo() != null && !isActivityFinishing()) {
            FeedRouter.router.logClkUserQrCodeHomePage();
            FeedRouter.router.startQrCodePageActivityForPerson(getActivity(), getUserInfo().getUid());
        }
    }


    /**
     * A JUMP_FEED_TAB entry starts with the header collapsed.
     */
    private boolean needCollapse() {
        return enterAction == 1;
    }


    /**
     * Followed users get an unfollow confirmation; others are followed with a success toast.
     */
    @SuppressLint("CheckResult")
    private void onFollowClick() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58864, new Class[]{}, Void.TYPE).isSupported && getActivity() != null) {
            getActivity();
            if (followState) {
                showCancelDialog();
            } else {
                follow(() -> onFollowSuccessResult());
            }
        }
    }


    private void onSearchClick() {
        // The search page starts directly when checkAuthState returns true; the same start is also
        // given to it as its callback.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58863, new Class[]{}, Void.TYPE).isSupported && getActivity() != null && checkAuthState(false, () -> GameCircleSearchActivity.start(getActivity(), 2, uid))) {
            GameCircleSearchActivity.start(getActivity(), 2, uid);
        }
    }


    /**
     * True once all three count queries have answered and the user detail is loaded; whichever
     * arrives last triggers initViewPager.
     */
    private boolean pageDataInited() {
        return albumInit && goodsInit && userFullInfo != null && eggPartyMapInit;
    }


    private void reqIsBeingFollowed() {
        // Observes whether the user follows the viewer and feeds each answer to
        // setIsBeingFollowed, which redraws the follow buttons.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58869, new Class[]{}, Void.TYPE).isSupported) {
            viewModel.isFollow(uid)
                    .observe(this, this::setIsBeingFollowed);
        }
    }


    private void reqUserSnsInfoFromCache(boolean collapse) {

        if (!PatchProxy.proxy(new Object[]{new Byte(collapse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58880, new Class[]{boolean.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(uid)) {
            LiveData<UserSnsInfoFullEntity> liveData = viewModel.queryUserSnsInfo(uid);
            liveData.observe(this, new Observer<UserSnsInfoFullEntity>() {
                @Override
                public void onChanged(@Nullable UserSnsInfoFullEntity userSnsInfoFullEntity) {
                    if (!PatchProxy.proxy(new Object[]{userSnsInfoFullEntity}, this, changeQuickRedirect, false, 58993, new Class[]{UserSnsInfoFullEntity.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);

                        HomePageFragment.this.updateUserSnsInfo(userSnsInfoFullEntity, collapse);
                        if (collapse) {
                            mBinding.appBar.setExpanded(false, false);
                        }
                    }
                }
            });
        }
    }


    private void sendFollowReq(Callback callback) {
        // Final step of follow. The click is logged as soon as the request is issued, before the
        // result arrives.
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 58862, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            viewModel.follow(uid)
                    .observe(this, result -> onFollowResult(callback, result));
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this), Util.d(""), uid, Util.d(""), Util.d(""), Util.d(""), Util.d(""));
        }
    }


    /** The blacklist item offers removal while the user is blacklisted, else adding. */
    private void onBlacklistChecked(ActionItem blacklistItem, Boolean inBlacklist) {
        // Skips when the item is missing or the fragment is detached, since getString needs an
        // attached context.
        if (blacklistItem == null || !isAdded()) {
            return;
        }
        blacklistItem.setTitle(getString(Boolean.TRUE.equals(inBlacklist)
                ? R.string.homepage_black_list_remove : R.string.homepage_black_list_add));
    }

    /**
     * On success clears followState and redraws both buttons. A failure only shows a toast through
     * the app context and leaves followState unchanged.
     */
    private void sendUnfollowReq() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewModel.unfollow(uid).observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 58985, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    followState = false;
                    updateFollowState(true);
                } else {
                    ToastUtil
                            .showLongToast(AppProfile.getContext(),
                                    getString(R.string.cancel_follow_fail));
                }
            }
        });
    }


    /**
     * A null value counts as false, and the follow buttons are redrawn on every call.
     */
    private void setIsBeingFollowed(Boolean isBeingFollowed) {
        if (PatchProxy.proxy(new Object[]{isBeingFollowed}, this, changeQuickRedirect, false, 58866, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.isBeingFollowed = isBeingFollowed == Boolean.TRUE;
        updateFollowState(false);
    }


    /**
     * Top margin is the larger of the status bar height and 25 dp. Example: a 72 px bar on a 3x
     * screen against 75 px gives 75 px. Params are only written when the margin differs, and any
     * exception is swallowed.
     */
    private void setupToolbarPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            ViewGroup.LayoutParams layoutParams = mBinding.appToolbar.getLayoutParams();
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            int topMargin = Math.max(StatusBarView.getStatusBarHeight(getContext()), DisplayUtil.dip2px(getContext(), 25));
            if (params.topMargin != topMargin) {
                params.topMargin = topMargin;
                mBinding.appToolbar.setLayoutParams(params);
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * Replaces the pager with a one-page placeholder that shows a user-not-found message, and
     * resets the header to empty values. It runs when the nick lookup fails, when uid and nick are
     * both empty, or when the detail request returns null. The adapter field is not touched.
     */
    private void showNoUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mHeadBinding.textViewName.setText(nick);
        mBinding.customTitle.setText(nick);
        mBinding.includeContentLayout.dataPager.setAdapter(new PagerAdapter() {
            // Stays -1 until the first instantiateItem measures it.
            private int emptyViewPaddingBottom = -1;

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 58961, new Class[]{Integer.TYPE}, CharSequence.class);
                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }

                return ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_dynamic);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 58962, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                if (emptyViewPaddingBottom < 0) {
                    // 计算行高，加上该padding让文字位于屏幕中间
                    Rect pagerRect = new Rect();
                    mBinding.includeContentLayout.dataPager.getLocalVisibleRect(pagerRect);
                    // Example: a 1400 px container with 800 px visible gives 600 px of bottom
                    // padding, so the centred text sits in the middle of the visible part.
                    emptyViewPaddingBottom = container.getHeight() - pagerRect.height();
                }

                TextView tv = new TextView(getContext());
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(0, 0, 0, emptyViewPaddingBottom);
                tv.setTextColor(SkinUtils.getColor(getContext(), R.color.home_tab_text_color));
                tv.setGravity(Gravity.CENTER);
                tv.setText(getString(R.string.user_not_exist));
                container.addView(tv);
                return tv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 58963, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    container.removeView((View) object);
                }
            }
        });

        // 禁用下拉刷新
        mBinding.refreshLayout.disableRefresh();
        mBinding.refreshLayout.attachRefresh(getLifecycleOwnerOrNull(), null);

        // 隐藏Tab
        mBinding.rlTabLayout.setVisibility(View.GONE);
        // 隐藏更多
        updateIvMore(View.GONE);
        // 设置描述，隐藏认证
        mHeadBinding.textViewSignature.setText(R.string.signature_not_set);
        mHeadBinding.rvIdentityAuthenticInfo.setVisibility(View.GONE);
        // 修改头像区域高度
        updateHeaderLayoutHeight(false);
        // 重置关注，粉丝
        mHeadBinding.followCount.setText(Util.d(""));
        mHeadBinding.fansCount.setText(Util.d(""));
        // 隐藏私信和关注
        mHeadBinding.llGuestOption.setVisibility(View.GONE);
        mHeadBinding.ivEdit.setVisibility(View.GONE);
        mHeadBinding.rlIpLocation.setVisibility(View.GONE);
    }


    /**
     * 检查最近访问视频按钮是否展示
     */
    private void tryCheckLastVisitVideoVisible() {
        // On the video tab (type 2) the UserMediaFragment decides whether the button shows; on any
        // other tab it is hidden.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58844, new Class[0], Void.TYPE).isSupported && adapter != null) {
            if (adapter.getCurrentType(mCurrentIndex) == 2) {
                GLFragment fragment = adapter.getCurrentFragment(mCurrentIndex);
                if (fragment instanceof UserMediaFragment) {
                    ((UserMediaFragment) fragment).checkLastVisitVideoVisible();
                }
            } else {
                updateLastVisitButton(false, 0);
            }
        }
    }


    /**
     * 滚动至最后访问的视频
     */
    private void tryScrollToLastVisitVideo() {
        // Only acts when the page was entered from a feed for the video tab. The click is logged
        // even if the current page is not a UserMediaFragment.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58842, new Class[0], Void.TYPE).isSupported && adapter != null) {
            if (!TextUtils.isEmpty(feedId) && enterAction == 2) {
                GLFragment fragment = adapter.getCurrentFragment(mCurrentIndex);
                if (fragment instanceof UserMediaFragment) {
                    ((UserMediaFragment) fragment).tryScrollToLastVisitVideo();
                }
                UserPageLogHelper.clk_recent_button(PageUtils.findPageId(getActivity()));
            }
        }
    }


    private void updateAuthenticationChatEntrance() {
        // Fills the chat entrance from imInfo. One type looks up a chatroom and the other a team,
        // each from its local cache first and otherwise through a network request disposed with
        // the page. A missing type or id, a failed request or an empty team leaves the entrance as
        // it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (imInfo != null) {
            final String type = imInfo.getType();
            final String id = imInfo.getId();

            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
                return;
            }

            if (TextUtils.equals(type, Util.d(""))) {
                Chatroom chatRoom = Sdks.serviceIMSdk.getChatRoomManager().getChatRoomById(id);
                if (chatRoom != null) {
                    mHeadBinding.authenticationChatEntrance.updateChatRoomInfo(chatRoom);
                } else {
                    ChatroomRepo chatroomRepo = RepoHelper.getChatroomRepo();
                    if (chatroomRepo != null) {
                        addDispose(chatroomRepo.getChatroomDetail(id).compose(Rx2Schedulers.observableIoToMain()).subscribe((result) -> {
                            if (result.isSuccess()) {
                                mHeadBinding.authenticationChatEntrance.updateChatRoomInfo(result.getSpecific());
                            }
                        }));
                    }
                }
            } else if (TextUtils.equals(type, Util.d(""))) {
                Team team = Sdks.serviceIMSdk.nimUIKit().getTeamById(id);
                if (team != null) {
                    mHeadBinding.authenticationChatEntrance.updateChatGroupInfo(team);
                } else {
                    addDispose(Sdks.serviceIMSdk.teamService().searchTeamRx(id).compose(Rx2Schedulers.observableIoToMain()).subscribe((team1 -> {
                        if (team1.second != null) {
                            mHeadBinding.authenticationChatEntrance.updateChatGroupInfo(team1.second);
                        }
                    })));
                }
            }
        }
    }


    private void updateAuthenticationInfo(UserInfoEntity userInfo) {
        // Splits the authentic info into entries and shows each non-empty one in a flexbox list
        // limited to 2 lines. Each entry is paired with the identity type and the matching config
        // description, or an empty text when none matches. A null user or empty info leaves the
        // list untouched.
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 58871, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdentityAuthenticInfo())) {
            // Config entry 150 supplies descriptions keyed by identity type.
            AppConfigEntity authenticDescription = Sdks.serviceConfigSdk.configManager().getConfigEntity(getContext(), 150);
            List<AppConfigEntity> descriptions = authenticDescription != null ? authenticDescription.getItemList() : null;

            String info = userInfo.getIdentityAuthenticInfo();
            String[] infos = info.split(Util.d(""));

            if (infos.length == 0) {
                return;
            }

            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), userInfo.getIdentityAuthenticInfo());

            MaxLineFlexboxLayoutManager manager = new MaxLineFlexboxLayoutManager(getContext(), 2);
            AdvancedAdapter advancedAdapter = new AdvancedAdapter();
            advancedAdapter.setDelegate(new AdvancedDelegate() {
                @Override
                public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 58990, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    if (proxyResult.isSupported) {
                        return (BaseViewHolder) proxyResult.result;
                    }
                    return new HomepageAuthenticHolder(parent);
                }
            });
            mHeadBinding.rvIdentityAuthenticInfo.setLayoutManager(manager);
            mHeadBinding.rvIdentityAuthenticInfo.setAdapter(advancedAdapter);

            AppConfigEntity description = ListUtils.find(descriptions, descriptionItem -> TextUtils.equals(descriptionItem.type, userInfo.getIdentityType()));
            String authenticDesp = description == null ? "" : description.content;

            for (String authenticInfo : infos) {
                if (!TextUtils.isEmpty(authenticInfo)) {
                    Triple infoDesp = new Triple<>(authenticInfo, userInfo.getIdentityType(), authenticDesp);
                    // Each entry is inserted at index 0, so the list shows them in reverse: parts
                    // A, B, C appear as C, B, A.
                    advancedAdapter.add(0, infoDesp);
                }
            }
        }
    }


    /**
     * 按需添加专栏、漫画Tab
     */
    private void updateColumnOrComicTabs() {
        // Adds column or comic tabs after the pager exists when the latest record reports them and
        // the adapter lacks them (getTypeIndex below 0). It then rebinds the tab layout and gives
        // every tab an equal width. Nothing happens before initViewPager or without a record.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null && record != null) {
            boolean needUpdateColumn = record.getColumnCount() > 0 && adapter.getTypeIndex(3) < 0;
            boolean needUpdateComic = record.getComicColumnCount() > 0 && adapter.getTypeIndex(6) < 0;
            if (needUpdateColumn || needUpdateComic) {
                List<HomePageAdapter.Type> types = adapter.getSupportTypeList();
                Context context = ContextProvider.getGlobalContext();
                if (needUpdateColumn) {
                    types.add(new HomePageAdapter.Type(3, context.getString(R.string.main_home_page_activity_column)));
                }
                if (needUpdateComic) {
                    types.add(new HomePageAdapter.Type(6, context.getString(R.string.main_home_page_activity_comic)));
                }
                adapter.setSupportTypeList(types);
                adapter.notifyDataSetChanged();
                // 重新setup，让Tab宽度均分屏幕
                if (getContext() != null) {
                    int count = adapter.getCount();
                    // Example: a 1080 px window with 4 tabs gives 270 px per tab.
                    int tabWidth = DisplayUtil.getWindowWidth(getContext()) / count;
                    mBinding.tabLayout.setupWithViewPager(mBinding.includeContentLayout.dataPager);
                    for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
                        View tabView = mBinding.tabLayout.getTabAt(i).getRootView();
                        ViewGroup.LayoutParams lp = tabView.getLayoutParams();
                        if (lp != null) {
                            lp.width = tabWidth;
                            tabView.setLayoutParams(lp);
                        }
                    }
                }
            }
        }
    }


    private void updateDraftBoxLayout() {
        // One's own page shows the draft box and a live draft count; other pages hide both. It is
        // called from onResume, so each resume adds another observer bound to the view lifecycle.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isSelf()) {
            mHeadBinding.rlDraftBox.setVisibility(View.VISIBLE);
            mHeadBinding.viewHeaderDivider.setVisibility(View.VISIBLE);
            getDefaultViewModel().getFeedRepo().queryDraftsCount(getDefaultViewModel().getUid())
                    .observe(getViewLifecycleOwner(), countAndLatestCover ->
                            mHeadBinding.tvDraftNum.setText(getString(R.string.draft_box_format, countAndLatestCover.first)));
        } else {
            mHeadBinding.rlDraftBox.setVisibility(View.GONE);
            mHeadBinding.viewHeaderDivider.setVisibility(View.GONE);
        }
    }


    /**
     * 更新关注状态
     */
    private void updateFollowState(boolean sendNotify) {
        // Maps the two follow flags to the header button state and the bottom button text. State 4
        // pairs with the mutual-follow text, 3 with the followed text, and 1 with the follow text.
        // The bottom button is dimmed to half opacity once followed.
        if (PatchProxy.proxy(new Object[]{new Byte(sendNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58860, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int state;
        if (followState) {
            state = isBeingFollowed ? 4 : 3;
        } else {
            state = 1;
        }
        mHeadBinding.tvFollowState.setState(state);
        if (getContext() != null) {
            if (followState) {
                mBinding.btnFollowBottom.setAlpha(0.5f);
                mBinding.btnFollowBottom.setText(getContext().getString(
                        state == 4 ? R.string.followed_each_other_str : R.string.feed_followed_str));
            } else {
                mBinding.btnFollowBottom.setAlpha(1.0f);
                mBinding.btnFollowBottom.setText(getContext().getString(R.string.follow_text));
            }
        }
    }


    /**
     * Sets the more button's visibility and moves the search icon to match. It does nothing after
     * disableMoreAndSearch.
     */
    private void updateIvMore(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 58847, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!enableToolbarMenu) {
            return;
        }
        mBinding.ivMore.setVisibility(visibility);
        // ivSearchTitle, 跟随ivMore动态变化位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.ivSearchTitle.getLayoutParams();
        // With the more button gone, the search icon is pinned to the right edge; otherwise the
        // right-edge rule is removed.
        if (visibility == View.GONE) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        mBinding.ivSearchTitle.setLayoutParams(layoutParams);
    }


    private void updateMedal() {
        // A loaded user with a medal shows the worn-medal row. A loaded user without one leaves
        // the row as it was. No user hides it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getUserInfo() != null) {
            if (!TextUtils.isEmpty(getUserInfo().getMedal())) {
                GLImageLoader.build(this).displayImage(MedalHelper.getIcon(getUserInfo())).into(mHeadBinding.tagMedal);
                mHeadBinding.llWearMedal.setVisibility(View.VISIBLE);
                checkMedalVisible();
            }
        } else {
            //隐藏勋章
            mHeadBinding.llWearMedal.setVisibility(View.GONE);
            checkMedalVisible();
        }
    }


    private void updateMoreIcon(float opacity) {
        // Below full collapse the title hides and the icons turn white with a dark status bar; at
        // full collapse they turn black with the title and a light status bar. lastImgIconFlag
        // makes each switch happen once per crossing, not on every offset callback. Icons that are
        // not visible are not changed.
        if (PatchProxy.proxy(new Object[]{new Float(opacity)},this, changeQuickRedirect, false, 58846, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        final FragmentActivity activity = getActivity();
        if (opacity < 1 && lastImgIconFlag != 1) {
            if (mBinding.customTitle.getVisibility() == View.VISIBLE) {
                mBinding.customTitle.setVisibility(View.GONE);
            }
            lastImgIconFlag = 1;
            if (mBinding.ivMore.getVisibility() == View.VISIBLE) {
                mBinding.ivMore.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_more_white));
            }
            if (mBinding.ivSearchTitle.getVisibility() == View.VISIBLE) {
                mBinding.ivSearchTitle.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_search_white));
            }
            mBinding.ivBack.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back_white));
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        } else if (opacity >= 1 && lastImgIconFlag != 2) {
            lastImgIconFlag = 2;
            if (mBinding.ivMore.getVisibility() == View.VISIBLE) {
                mBinding.ivMore.setImageDrawable(SkinUtils.getDrawable(activity, R.drawable.ic_more_black));
            }
            if (mBinding.ivSearchTitle.getVisibility() == View.VISIBLE) {
                mBinding.ivSearchTitle.setImageDrawable(SkinUtils.getDrawable(activity, R.drawable.ic_search_black));
            }
            if (mBinding.customTitle.getVisibility() == View.GONE) {
                mBinding.customTitle.setVisibility(View.VISIBLE);
            }
            mBinding.ivBack.setImageDrawable(SkinUtils.getDrawable(activity, R.drawable.ic_back));
            DarkModeExtKt.setStatusBarLightMode(activity);
        }
    }


    private void updateUserInfo(boolean updateSnsInfo) {
        // Refreshes follow-back state, the seller window and the full detail, sending the location
        // for other users. updateSnsInfo is true for a feed entry (needCollapse) and collapses the
        // app bar once the detail arrives.
        if (PatchProxy.proxy(new Object[]{new Byte(updateSnsInfo ? (byte)1 : (byte)0)},this, changeQuickRedirect, false, 58877, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        reqIsBeingFollowed();
        loadKolSellerWindow();
        LiveData<UserInfo> liveData = viewModel.getUserDetailWidthLocation(uid, isSelf() ? null : mLocationPoint);
        liveData.observe(this, new Observer<UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                if (PatchProxy.proxy(new Object[]{userInfo},this, changeQuickRedirect, false, 58991, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // One-shot: later emissions of this LiveData are ignored.
                liveData.removeObserver(this);
                updateUserInfo(userInfo);
                updateMedal();
                if (userInfo != null) {
                    final UserSnsInfoFullEntity userSnsInfo = userInfo.getUserSnsInfo();
                    updateUserSnsInfo(userSnsInfo, updateSnsInfo);
                    if (updateSnsInfo) {
                        mBinding.appBar.setExpanded(false, false);
                    }
                }
                RecentContactIdentityAuthHelper.updateAccount(userInfo);
                // A null detail ends in the not-found placeholder, after the header has been
                // cleared by updateUserInfo(null).
                if (userInfo == null) {
                    showNoUserInfo();
                }
            }
        });

    }


    public void checkNeedUpdateViewPager() {
        // Retries the album count only after a failed query, and never for another user in the
        // dark room, whose page has no tabs.
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 58838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isQueryAlbumFail || (getUserInfo()!=null && getUserInfo().isDarkRoomedState()&&!isSelf())) {
            return;
        }
        loadAlbumCount(uid);
    }


    private void updateUserSnsInfo(UserSnsInfoFullEntity userSnsInfo, boolean updateInfo) {
        // Stores the sns info for the cover preview and loads the background image, or the default
        // drawable when none is set.
        if (PatchProxy.proxy(new Object[]{userSnsInfo, new Byte(updateInfo ? (byte)1 : (byte)0)},this, changeQuickRedirect, false, 58879, new Class[]{UserSnsInfoFullEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //个人主页背景图
        mUserSnsInfo = userSnsInfo;
        if (userSnsInfo != null && !TextUtils.isEmpty(userSnsInfo.getHomePageBgImg())) {
            GLImageLoader.build(this).displayImage(userSnsInfo.getHomePageBgImg()).into(mHeadBinding.ivCover);
        } else {
            mHeadBinding.ivCover.setImageResource(R.drawable.ic_homepage_default_bg);
        }

    }


    private void updateUserInfo(UserInfo userInfo) {
        // Applies a user detail to the header, tabs and counts. It runs on every detail load, pull
        // refresh and follow-state read.
        if (PatchProxy.proxy(new Object[]{userInfo},this, changeQuickRedirect, false, 58870, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a context nothing is stored, so the previous detail stays in place.
        if (getContext() == null) {
            return;
        }
        // Stored first so pageDataInited at the end sees the new detail.
        this.userFullInfo = userInfo;
        this.uinfo = userInfo != null ? userInfo.getUinfo() : null;
        if(getUserInfo()!=null&&adapter!=null) {
            // Another user moved into the dark room after the pager was built: the tab list is
            // emptied and the tip shown.
            if (!isSelf() && getUserInfo().isDarkRoomedState()) {
                mBinding.includeContentLayout.rlDarkRoom.setVisibility(View.VISIBLE);
                mBinding.rlTabLayout.setVisibility(View.GONE);
                adapter.setSupportTypeList(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }
            adapter.setDarkRoomedState(getUserInfo().isDarkRoomedState());
        }
        // The live entry and exclusive topic are only read from the proto-backed detail; other
        // detail types keep the previous values.
        if (userFullInfo instanceof UserInfoPojoProto) {
            mCCLiveEntity = userFullInfo.getCCLiveEntity();
            topicEntity = ((UserInfoPojoProto) userFullInfo).getExclusiveTopic(new TypeToken<TopicEntity>() {
            });
            homePageTopicEntity = new HomePageTopicEntity(topicEntity,((UserInfoPojoProto) userFullInfo).getRankInfo());
            // The living animation plays only when the live SDK is enabled; otherwise the
            // animation and the live tag are hidden.
            if (mCCLiveEntity != null && Sdks.serviceCCSdk.isEnable()) {
                SVGAParser parser = new SVGAParser(mHeadBinding.getRoot().getContext());
                parser.decodeFromURL(SvgaParseUtils.INSTANCE.getSvgaURL(Util.d("")), new SVGAParser.ParseCompletion() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        if (PatchProxy.proxy(new Object[]{videoItem},this, changeQuickRedirect, false, 58987, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mHeadBinding.svgaLiving.setVisibility(View.VISIBLE);
                        mHeadBinding.svgaLiving.setVideoItem(videoItem);
                        mHeadBinding.svgaLiving.startAnimation();

                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                        if (PatchProxy.proxy(new Object[]{e},this, changeQuickRedirect, false, 58988, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mHeadBinding.svgaLiving.stopAnimation(true);
                        mHeadBinding.svgaLiving.setVisibility(View.GONE);
                    }
                });
                mHeadBinding.liveTag.setVisibility(View.VISIBLE);

            } else {
                mHeadBinding.svgaLiving.stopAnimation(true);
                mHeadBinding.svgaLiving.setVisibility(View.GONE);
                mHeadBinding.liveTag.setVisibility(View.GONE);

            }

        }

        // record drives the column and comic tabs, the counts, the feed headers and the IP
        // location below.
        record = userInfo != null ? userInfo.getRecord() : null;
        updateColumnOrComicTabs();//更新是否有漫画/专栏
        GLImageLoader.build(this)
                .displayAvatar(getUserInfo() != null ? getUserInfo().getIcon() : null)
                .setPlaceHolder(R.drawable.avatar_default_head)
                .into(mHeadBinding.icon);
        String privilegeHeadUrl = Sdks.serviceUserSdk.privilegeHelper().getIcon(getUserInfo());
        if (!TextUtils.isEmpty(privilegeHeadUrl) && mCCLiveEntity == null) {//直播间的时候不展示
            Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(mHeadBinding.ivPrivilegeHead,privilegeHeadUrl);
        }else{
            mHeadBinding.ivPrivilegeHead.setImageDrawable(null);
        }

        // A follow alias is combined with the display name when both exist; otherwise the display
        // name alone is used. Example: alias "A" and name "B" give the formatted pair; no alias
        // gives "B".
        String nickname = Sdks.serviceUserSdk.followedDataCache().getAlias(userInfo != null ? userInfo.getUid() : "");
        if(TextUtils.isEmpty(nickname)){
            nickname = Sdks.serviceFeedSdk.feedUtil().getUserName(getUserInfo());
        }else if(!TextUtils.isEmpty(Sdks.serviceFeedSdk.feedUtil().getUserName(getUserInfo()))){
            nickname = String.format(Util.d(""), nickname, Sdks.serviceFeedSdk.feedUtil().getUserName(getUserInfo()));
        }
        // nick keeps the raw nickname for the follow-list navigation and later lookups.
        nick = getUserInfo() != null ? getUserInfo().getNick() : "";
        mHeadBinding.textViewName.setText(nickname);
        mBinding.customTitle.setText(nickname);
        String intro = getUserInfo() != null ? getUserInfo().getIntro() : "";
        if (TextUtils.isEmpty(intro)) {
            intro = getString(R.string.signature_not_set);
        }
        mHeadBinding.textViewSignature.setText(intro);
        if (getUserInfo() != null && getUserInfo().isDarkRoomedState()) {
            mHeadBinding.tvUserBlocked.setVisibility(View.VISIBLE);
        } else {
            mHeadBinding.tvUserBlocked.setVisibility(View.GONE);
        }

        //认证
        RecentContactIdentityAuthHelper.IdentityData authData = RecentContactIdentityAuthHelper.getIdentityData(getUserInfo());
        // True when the user has no authenticated identity; then the authentic list and the icon
        // after the name are hidden.
        boolean hasOtherUserDesc;
        if (authData != null && authData.isIdentityAuthed()) {
            hasOtherUserDesc = false;
        } else {
            hasOtherUserDesc = true;
        }
        if (hasOtherUserDesc) {
            mHeadBinding.rvIdentityAuthenticInfo.setVisibility(View.GONE);
            updateHeaderLayoutHeight(false);
            mHeadBinding.ivAfterName.setVisibility(View.GONE);
        } else {
            //认证
            IdentityUiHelper.updateIdentityUi(authData, mHeadBinding.ivAfterName, mHeadBinding.textViewName,null, R.color.white);
            mHeadBinding.rvIdentityAuthenticInfo.setVisibility(View.VISIBLE);
            updateHeaderLayoutHeight(true);
            updateAuthenticationInfo(getUserInfo());//更新认证入口
            if (null != userInfo) {//获取im信息并更新认证业务会话开关
                if (userInfo.getImInfo() != null) {
                    imInfo = userInfo.getImInfo();
                }
                updateAuthenticationChatEntrance();
            }
            // wework identities get neither follow/message nor more/search controls for the rest
            // of this page's life.
            if(authData.getData()== RecentContactIdentityAuthHelper.IdentityAuth.wework) {
                disableFollowAndMsg();
                disableMoreAndSearch();
            }
        }

        //勋章
        updateMedal();
        // A missing record shows zero following and zero fans.
        long followCount = record != null ? record.getFollowingCount() : 0;
        long fansCount = record != null ? record.getFollowerCount() : 0;
        String f = ProfileNumberFormatUtil.formatFollowingNumber(followCount);
        if (!TextUtils.isEmpty(f)) {
            // The formatted count has one resource string replaced before display; the fans count
            // below gets the same treatment.
            f = f.replaceAll(getString(R.string.ten_thousand1), Util.d(""));
        }
        mHeadBinding.followCount.setText(f);
        String fans = ProfileNumberFormatUtil.formatUserProfileNumber(fansCount);
        if (!TextUtils.isEmpty(fans)) {
            fans = fans.replaceAll(getString(R.string.ten_thousand1), Util.d(""));
        }
        mHeadBinding.fansCount.setText(fans);

        // Example: previous 10, new 10, with two deletions reported, shows 8; a new 12 shows 12
        // and drops the deletions. In both cases isFeedCountChanged makes
        // checkInsertFeedOrderInfos rebuild the headers.
        long lastFeedCount = feedCount;
        feedCount = record!=null?record.getFeedCount():0;
        if(feedCount != lastFeedCount) {
            isFeedCountChanged = true;
            showFeedCount = feedCount;
            mDelCount = 0;
        }else if(mDelCount>0){
            isFeedCountChanged = true;
            showFeedCount = feedCount - mDelCount;
            mDelCount = 0;
        }
        // Blocked users get the tip and no more button.
        if (getUserInfo() != null) {
            if (getUserInfo().isBlockedState()) {
                mBinding.includeContentLayout.flTipBlocked.setVisibility(View.VISIBLE);
                updateIvMore(View.GONE);
            } else {
                mBinding.includeContentLayout.flTipBlocked.setVisibility(View.GONE);
                updateIvMore(View.VISIBLE);
            }
        }
        // tabFeed is only set once tabs exist, so the icon update waits until updateTab has cached
        // it.
        if (tabFeed != null) {
            updateTab(userFullInfo);
        }
        checkInsertFeedOrderInfos(false);

        if (isSelf()) {
            mHeadBinding.llGuestOption.setVisibility(View.GONE);
            mHeadBinding.ivEdit.setVisibility(View.VISIBLE);
        } else {
            mHeadBinding.llGuestOption.setVisibility(View.VISIBLE);
            mHeadBinding.ivEdit.setVisibility(View.GONE);
        }
        // The detail can be the last of the four conditions to arrive.
        if (pageDataInited()) {
            initViewPager(mHasPhoto, mHasVideo, mHasGood, mHasEggPartyMap);
        }

        // ip属地
        if (record!=null&&!TextUtils.isEmpty(record.getLastPostIpLocation())) {
            // Showing an IP location uses the taller header size. Without one, authenticated users
            // keep the taller size and others get the shorter one. Either way this overrides the
            // height set earlier by updateHeaderLayoutHeight.
            mHeadBinding.rlIpLocation.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeadBinding.layoutLoopviewpager.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.home_page_head_height_with_ip_location);
            mHeadBinding.layoutLoopviewpager.setLayoutParams(layoutParams);
            // A fixed prefix followed by the location text.
            mHeadBinding.tvIpLocation.setText(Util.d("") + record.getLastPostIpLocation());
        } else {
            mHeadBinding.rlIpLocation.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeadBinding.layoutLoopviewpager.getLayoutParams();
            boolean isAuthenticateShow =authData != null && authData.isIdentityAuthed();
            if(!isAuthenticateShow){
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.home_page_head_height_no_ip_location);
            }else{
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.home_page_head_height_with_ip_location);
            }
            mHeadBinding.layoutLoopviewpager.setLayoutParams(layoutParams);
        }
    }


    public void disableClipOnParents( View v,ViewGroup vg) {
        // Walks from v up through its parents, turning off child and padding clipping on every
        // ViewGroup. It stops after vg has been processed or when the chain reaches null. Example:
        // v inside A inside vg changes v (if it is a group), A and vg.
        if (PatchProxy.proxy(new Object[]{v,vg}, this, changeQuickRedirect, false, 58891, new Class[]{View.class,ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
            ((ViewGroup) v).setClipToPadding(false);
        }
        if (v == null||v==vg){
            return;
        }else {
            disableClipOnParents((View) v.getParent(),vg);
        }
    }


    public void follow(Callback callback) {
        // Two-step follow: rereads whether the user follows the viewer, then onFollowStateChecked
        // sends the request and passes the callback on to run after success.
        if (PatchProxy.proxy(new Object[]{callback},this, changeQuickRedirect, false, 58861, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        viewModel.isFollow(uid).observe(this, isFollowed -> onFollowStateChecked(callback, isFollowed));
    }




    @Nullable
    public ViewGroup getActionMoreDialog() {
        if (isActivityFinishing()) return null;
        Activity activity = getActivity();
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        int first = (int) getResources().getDimension(R.dimen.first_share_item_paddingLeft);
        int second = (int) getResources().getDimension(R.dimen.share_item_paddingRight);
        //设置备注
        if(!getDefaultViewModel().isMyself(uid) && followState){
            // Launches the alias editor with request 1050, so onActivityResult reloads the name on
            // success.
            ActionItem item = new ActionItem(activity);
            item.setImage(R.drawable.ic_alias);
            item.setTitle(getString(R.string.set_alias));
            item.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                            Util.d(""),uid);
                    EditAliasActivity.launch(HomePageFragment.this,uid,1050);
                }
            });
            item.setPadding(first,0,0,0);
            container.addView(item);
        }
        // 开关直播通知
        if (!getDefaultViewModel().isMyself(uid) && userFullInfo != null && userFullInfo.getCcUid()!=null) {
            // Icon and title follow isFollowCCLive as it stood when the menu was built.
            ActionItem item = new ActionItem(activity);
            item.setImage(isFollowCCLive ? R.drawable.ic_close_live_notify : R.drawable.ic_open_live_notify);
            item.setTitle(getString(isFollowCCLive  ? R.string.close_live_notify : R.string.open_live_notify));
            item.setOnActionClickListener(() -> showNotifyDialog(activity));
            item.setPadding(first,0,0,0);
            container.addView(item);
        }
        //举报
        if (!getDefaultViewModel().isMyself(uid)) {
            ActionItem item = new ActionItem(activity);
            item.setImage(R.drawable.icon_report);
            item.setTitle(getString(R.string.report));
            item.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    // Reporting needs a logged-in account; the callback opens login.
                    if (!checkAuthState(false,()-> Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity())))) {
                        return;
                    }
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                            Util.d(""), Util.d(""),uid);
                    // The report flow is chosen by origin: team id first, then a chatroom session,
                    // then the chat-or-user flow.
                    if(!TextUtils.isEmpty(teamId)){
                        FeedRouter.router.startReportActivityTeam(activity,uid,teamId,Util.d(""));
                    }else if(isFromChat){
                        if (sessionType == SessionTypeEnum.Chatroom.getValue()) {
                            FeedRouter.router.startReportActivityForChatRoom(activity, uid, Util.d(""), sessionId);
                        } else {
                            FeedRouter.router.startReportActivityChatOrUser(activity,uid,Util.d(""));
                        }
                    }else{
                        FeedRouter.router.startReportActivityChatOrUser(activity,uid,Util.d(""));
                    }
                }
            });
            item.setPadding(second,0,0,0);
            container.addView(item);
        }
        //屏蔽
        if(!getDefaultViewModel().isMyself(uid) && getDefaultViewModel().getAuthRepo().isLogined()){
            boolean isShielded = false;
            // Shield state is read from the header badge, which the shield query and the actions
            // below keep current.
            if(mHeadBinding.sheild.getVisibility() == View.VISIBLE){
                isShielded = true;
            }
            final boolean isSheild = isShielded;
            ActionItem item = new ActionItem(activity);
            item.setImage(R.drawable.icon_share_shield);
            item.setTitle(getString(isSheild?R.string.unShield : R.string.shield));
            item.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                            uid);
                    if(isSheild){
                        LifecycleOwner owner = getLifecycleOwnerOrNull();
                        if(owner!=null){
                            viewModel.deleteSheildUser(uid).observe(owner,this::onUnshieldResult);
                        }
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""),
                        Util.d(""),uid);
                    }else{
                        CommonDialog mDialog = new CommonDialog(activity);
                        String titleShield = getString(R.string.sheild_user_feed_list);
                        String contentShield = getString(R.string.sheild_user_feed_list_detail_info);
                        mDialog.setTitle(titleShield);
                        mDialog.setContent(contentShield);
                        mDialog.setLeftAction(getString(R.string.cancel), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                mDialog.dismiss();
                            }
                        });
                        mDialog.setRightAction(getString(R.string.sheild_user_feed_sheild), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                LifecycleOwner owner = getLifecycleOwnerOrNull();
                                if(owner!=null){
                                    viewModel.insertSheildUser(uid).observe(owner,this::onShieldResult);
                                }
                                mDialog.dismiss();
                                Sdks.serviceLogSdk.eventTracker()
                                        .trackEventWithAttributes(Util.d(""),
                                                Util.d(""), Util.d(""), Util.d(""),
                                                uid);
                            }

                            // Posts SheildFeedEvent so other feed lists can react; a failed or
                            // null answer only shows a toast.
                            private void onShieldResult(Boolean aBoolean){
                                if(aBoolean != null && aBoolean){
                                    //1）把该用户的所有动态从当前列表中删除 2）设置屏蔽 vis
                                    viewModel.deleteTimelineFeed(uid);
                                    mHeadBinding.sheild.setVisibility(View.VISIBLE);
                                    ToastUtil.showToast(activity,R.string.feed_action_shield_success);
                                    EventbusUtil.post(new SheildFeedEvent());
                                }else{
                                    ToastUtil.showToast(activity,R.string.feed_action_shield_fail);
                                }
                            }
                        });
                        mDialog.show();
                    }
                }

                // Success hides the badge; a failed or null answer only shows a toast.
                private void onUnshieldResult(Boolean aBoolean){
                    if(aBoolean!=null && aBoolean){
                        mHeadBinding.sheild.setVisibility(View.GONE);
                        ToastUtil.showToast(activity,R.string.feed_action_unshield_success);
                    }else{
                        ToastUtil.showToast(activity,R.string.feed_action_unshield_fail);
                    }
                }
            });
            container.addView(item);
        }

        //拉黑
        if(!getDefaultViewModel().isMyself(uid) && getDefaultViewModel().getAuthRepo().isLogined()){
            ActionItem blacklistItem = new ActionItem(activity);
            blacklistItem.setImage(R.drawable.ic_black_list);
            blacklistItem.setTitle(getString(R.string.homepage_black_list_add));
            blacklistItem.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    // The branch depends on the item's tag text: the remove text removes at once,
                    // and anything else asks for confirmation first.
                    if (TextUtils.equals(blacklistItem.getTagText(),getString(R.string.homepage_black_list_remove))) {
                        LifecycleOwner owner = getLifecycleOwnerOrNull();
                        if(owner!=null){
                            LiveData<Pair<Boolean, Integer>> liveData = getViewModel(BlacklistAndMuteViewModel.class).removeFromBlackList(uid);
                            liveData.observe(owner, new Observer<Pair<Boolean, Integer>>() {
                                @Override
                                public void onChanged(@Nullable Pair<Boolean, Integer> pair) {
                                    liveData.removeObserver(this);
                                    if (pair != null) {
                                        if (Boolean.TRUE.equals(pair.first)) {
                                            ToastUtil.showToast(activity, R.string.homepage_black_list_remove_success);
                                        } else if (pair.first != null && !pair.first) {
                                            ToastUtil.showToast(activity, R.string.homepage_black_list_remove_fail);
                                        }
                                    }
                                }
                            });
                        }
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                                Util.d(""), Util.d(""),uid);
                    } else {
                        CommonDialog dialog = new CommonDialog(activity);
                        dialog.setTitle(getString(R.string.homepage_black_list_title));
                        dialog.setContent(getString(R.string.homepage_black_list_content));
                        dialog.setLeftAction(getString(R.string.cancel), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                dialog.dismiss();
                            }
                        });
                        dialog.setRightAction(getString(R.string.homepage_black_list_add), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                    // With no network the dialog closes with a toast and no
                                    // request is sent.
                                    if (!NetworkUtil.isNetAvailable(activity)) {
                                        ToastUtil.showToast(activity, R.string.network_unavailable);
                                        dialog.dismiss();
                                    }else{
                                        LifecycleOwner owner = getLifecycleOwnerOrNull();
                                        if(owner!=null){
                                            LiveData<Pair<Boolean, Integer>> data = getViewModel(BlacklistAndMuteViewModel.class).addToBlackList(uid);
                                            data.observe(owner, new Observer<Pair<Boolean, Integer>>() {
                                                @Override public void onChanged(@Nullable Pair<Boolean, Integer> pair) {
                                                    data.removeObserver(this);
                                                    if (pair != null) {
                                                        if (pair.first != null && pair.first) {
                                                            // Blacklisting also drops the follow and live-notify
                                                            // state held by this page.
                                                            followState = false;
                                                            isFollowCCLive = false;
                                                            onBlacklistChecked(blacklistItem, true);
                                                            ToastUtil.showToast(activity, R.string.homepage_black_list_add_success);
                                                        } else if (pair.first != null && !pair.first) {
                                                            ToastUtil.showToast(activity, R.string.main_home_page_activity_failure_to_join_blacklist);
                                                        }
                                                    }
                                                    dialog.dismiss();
                                                }
                                            });
                                            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                                                    Util.d(""), Util.d(""),uid);
                                        }
                                    }
                            }
                        });
                        dialog.show();
                    }
                }
            });
            container.addView(blacklistItem);
            // The initial title comes from the local database and may change to the remove text
            // once it is read.
            getViewModel(BlacklistAndMuteViewModel.class).isUserInBlackListFromDb(uid).observe(this, b -> onBlacklistChecked(blacklistItem, b));
        }


        //复制链接
        ActionItem item = new ActionItem(activity);
        item.setImage(R.drawable.ic_copy_url);
        item.setTitle(getString(R.string.copy_link));
        item.setOnActionClickListener(new ActionItem.OnActionClickListener() {
            @Override
            public void onClick() {
                // Needs a loaded user; onMore only builds this menu after checking for one.
                String homePageUrl = Sdks.serviceShareSdk.shareUtil().getHomePageUrl(getUserInfo().getUid());
                Sdks.serviceShareSdk.share().copyClipboard(activity,homePageUrl);
                ToastUtil.showToast(activity,R.string.copy_to_clipboard);
            }
        });
        item.setPadding(second,0,0,0);
        container.addView(item);

        //我的二维码
        if(isSelf()){
            ActionItem codeItem = new ActionItem(activity);
            codeItem.setImage(R.drawable.ic_my_qrcode);
            codeItem.setTitle(getString(R.string.my_qr_code));
            codeItem.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                @Override
                public void onClick() {
                    // Opens the QR code page, then logs the click.
                    navQrCodePage(); Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                            Util.d(""));
                }
            });
            container.addView(codeItem);
        }

        return container;
    }


    public String getUid() {
        return uid;
    }


    /**
     * 更新页面信息
     */
    public void initUserInfo() {
        // One's own page registers the detail-update and deleted-count observers once, then loads
        // the detail, collapsing the header for a feed entry.
        if (isSelf() && !hasRegisterMyInfoUpdate) {
            hasRegisterMyInfoUpdate = true;

            getDefaultViewModel().getMyUserInfoUpdated().observe(this, this::onUserInfoChanged);
            viewModel.getDelFeedCount().observe(this, this::onDelCountChanged);
        }

        updateUserInfo(needCollapse());
    }


    /**
     * An empty uid is never self, and neither is a missing default view model.
     */
    public boolean isSelf() {
        return !TextUtils.isEmpty(uid) && getDefaultViewModel() != null
                && uid.equals(getDefaultViewModel().getUid());
    }


    /**
     * Collapses the header without animation.
     */
    public void hideAppBar() {
        mBinding.appBar.setExpanded(false, false);
    }


    /**
     * Runs loadData unless lazyLoad is set; onUnAuth does the same.
     */
    @Override
    public void onAuth() {
        super.onAuth();

        if(!lazyLoad){
            loadData();
        }
    }



    /**
     * Clears per-user state and medal paging, then resolves the user: by nick when uid is empty,
     * directly by uid, or with the placeholder when both are empty.
     */
    public void loadData() {
        userFullInfo = null;
        uinfo = null;

        mCCLiveEntity = null;
        topicEntity = null;

        mMedalsHasMore = true;
        mCurrentMedalPage = 1;
        mGameMedalCardEntityList.clear();


        // The nick lookup writes the found uid back into uid before loadInfo, so later requests
        // use it.
        if (TextUtils.isEmpty(uid) && !TextUtils.isEmpty(nick)) {
            LiveData<UserInfo> liveData = viewModel.getUserInfoByNick(nick);
            liveData.observe(this, new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo info) {
                    liveData.removeObserver(this);
                    if (info != null) {
                        uid = info.getUid();
                        loadInfo(uid);
                    } else {
                        showNoUserInfo();
                    }
                }
            });
        } else if (!TextUtils.isEmpty(uid)) {
            loadInfo(uid);
        } else {
            showNoUserInfo();
        }
    }


    /**
     * 1011 comes from navHeadImagePage and 1050 from the alias editor; both reload the detail
     * without collapsing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1011
                && resultCode == Activity.RESULT_OK) {
            updateUserInfo(false);
        } else if (requestCode == 1050
                && resultCode == Activity.RESULT_OK) {
            updateUserInfo(false);
        }
    }


    /**
     * Back does nothing unless the host set a listener.
     */
    public void onBack() {
        if (onBackClickListener != null) {
            onBackClickListener.onClick(mBinding.ivBack);
        }
    }


    /**
     * Picks a bot, pet or normal P2P session from the identity data, using the NIM account id. It
     * needs a loaded user and an activity.
     */
    public void onChat() {
        if (getUserInfo() == null
                || getActivity() == null) {
            return;
        }
        if (isChatBot()) {
            Sdks.serviceIMSdk.ui().startBot2PSession(getActivity(), getUserInfo().getNimAccid(), null);
        } else if (isAiPet()){
            Sdks.serviceIMSdk.ui().startAiPetSession(getActivity(), getUserInfo().getNimAccid(), null, null);
        } else{
            Sdks.serviceIMSdk.ui().startP2PSession(getActivity(), getUserInfo().getNimAccid(), null, null);
        }

    }


    /**
     * Central click dispatch for views wired in initViewsListener, by view id. Each click is
     * tracked before anything else.
     */
    @Override
    public void onClick(View v) {

        ViewClickTracker.trackClick(v);

        FragmentActivity activity = getActivity();

        // Clicks during finish are dropped after tracking.
        if (activity == null || isActivityFinishing() ) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_follow_top) {
            if(followState==false) {
                mBinding.btnFollowBottom.setEnabled(false);
            }
            onFollowClick();
        } else if (id == R.id.tv_follow_state || id == R.id.btn_follow_bottom) {
            if (v.getId() == R.id.btn_follow_bottom && activity instanceof HomePageActivity) {
                FeedLogger.log_follow((HomePageActivity) activity, uid, Util.d(""), -9999, Util.d(""));
            }
            onFollowClick();
        } else if (id == R.id.iv_search_title) {
            onSearchClick();
        } else if (id == R.id.tv_msg || id == R.id.send_msg_rl) {
            // Messaging needs login. The bottom message button also logs a recommend event in
            // HomePageActivity.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()));
                return;
            } else if (v.getId() == R.id.send_msg_rl) {
                FragmentActivity a = getActivity();
                if (a instanceof HomePageActivity) {
                    HomePageActivity h = (HomePageActivity) a;
                    UserRecommendLog.logEventWithPageKeyAndParam(Util.d(""),
                            PageUtils.getPageKey(h),
                            PageUtils.getPageParam(h));
                }
            }
            gotoChat();
        } else if (id == R.id.iv_edit) {
            Sdks.serviceIMSdk.socialContactLogHelper().logClkEditUserPage(PageUtils.findPageId(HomePageFragment.this));
            UserDetailActivity.start(HomePageFragment.this.getContext());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        } else if (id == R.id.iv_more) {
            onMore();
        } else if (id == R.id.iv_back) {
            onBack();
        } else if (id == R.id.rl_follow_count_wrapper) {
            Sdks.serviceIMSdk.socialContactLogHelper().logClickUserPageFollow(uid, nick);
            TabbedFollowInfoActivity.start(activity, uid, nick, true, Util.d(""));

        } else if (id == R.id.rl_fans_count_wrapper) {
            Sdks.serviceIMSdk.socialContactLogHelper().logClickUserPageFollow(uid, nick);
            TabbedFollowInfoActivity.start(activity, uid, nick, true, Util.d(""));
        } else if (id == R.id.fl_medal) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
                    ,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""));
            String url = MyselfViewModel.getAchievementUrl();
            if (!TextUtils.isEmpty(url)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, url);
            }
        } else if (id == R.id.layout_topic_info) {
            if (topicEntity != null) {
                TopicDetailActivity.start(activity, topicEntity.topicName);
            }
        } else if(id == R.id.fl_avatar){

            // While live, the avatar opens the live room once checkBigScenes lets it continue;
            // otherwise it opens the avatar viewer.
            if (mCCLiveEntity != null) {
                Sdks.serviceRuntime.bigScenesManager().checkBigScenes(getContext(), Util.d(""),
                        new BigScenesManagerSdk.CheckScenesResult() {
                    @Override
                    public void hasDisposeOtherScenesAndContinue(boolean bindKeep) {
                        // Rechecked inside the callback, since loadData can clear mCCLiveEntity
                        // before it runs.
                        if (mCCLiveEntity != null) {
                            Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
                                    getContext(), mCCLiveEntity, "",
                                    CCLiveMotiveConstant.INSTANCE.getPROFILE_ENTRY(), null);
                        }
                    }

                    @Override
                    public void hasCancel() {

                    }
                });
                if (getActivity() instanceof HomePageActivity) {
                    if (adapter != null) {
                        GLFragment currentFragment = adapter.getCurrentFragment(mCurrentIndex);
                        if (currentFragment != null) {
                            Sdks.serviceCCSdk.ccLogHelper().
                                    logCCLiveEntryUserHomePage(Util.d(""), PageUtils.findPageId(currentFragment),
                                            uid, mCCLiveEntity, CCLiveMotiveConstant.INSTANCE.getPROFILE_ENTRY());
                        }
                    }
                }
            }else{
                navHeadImagePage();
            }


        } else if (id == R.id.iv_cover) {
            // The cover preview shows the sns background, or mDefaultBgUrl when none is set.
            YixinImage image =  YixinImage.Builder
                    .newBuilder().setPath(
                            mUserSnsInfo != null && !TextUtils.isEmpty(mUserSnsInfo.getHomePageBgImg())?
                                    mUserSnsInfo.getHomePageBgImg():mDefaultBgUrl
                    )
                    .build();
            ImageViewerParamSetter setter = ImageViewerParamSetter.getInstance();
            setter.setYixinImage(image);
            setter.setHideTitleCount(true);
            RemoteImagePreviewActivity.start(activity,
                    setter, null, null);
        } else if (id == R.id.rl_draft_box) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
            FeedDraftActivity25.start(getActivity());
        }
    }


    /**
     * The view model comes from getSharedViewModel. EventBus registration here is undone in
     * onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getSharedViewModel(HomePageViewModel.class);
        EventbusUtil.register(this);
    }


    /**
     * initViews and initViewsListener need both bindings, so they run after the head binding is
     * taken.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_page, container, false);
        mHeadBinding = mBinding.includeHeadLayout;
        initViews();
        initViewsListener();
        initObservers();
        return mBinding.getRoot();
    }


    /**
     * Disposes subscriptions and unregisters from EventBus; failures are logged, not thrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
            EventbusUtil.unregister(this);
        } catch (Exception e) {
            LogUtil.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

    /**
     * Logs medal "more" clicks only inside HomePageActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SquareMedalCardClickMoreEvent event) {
        FragmentActivity a = getActivity();
        if (a instanceof HomePageActivity) {
            HomePageActivity h = (HomePageActivity) a;
            MedalLogHelper.logClkPersonalBadgeMore(
                    PageUtils.getPageKey(h),
                    PageUtils.getPageParam(h),
                    event.squareName);
        }
    }


    /**
     * A follow made from a feed on this page also brings up the recommend-users dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageFeedFollowEvent event) {
       showRecommendUserDialog();
    }


    /**
     * Logs follows made from the recommend list, only inside HomePageActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickUserRecommendFollowEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 58885, new Class[]{ClickUserRecommendFollowEvent.class}, Void.TYPE).isSupported) {
            FragmentActivity activity = getActivity();
            if (activity instanceof HomePageActivity) {
                FeedLogger.log_follow((HomePageActivity) activity, event.uid, Util.d(""), -9999, Util.d(""));
            }
        }
    }


    /**
     * Sns updates only store the entity. Album and avatar updates reset albumInit and ask the feed
     * list to refresh. Background updates reload the detail. Events arriving after detach are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseUpdateEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 58888, new Class[]{BaseUpdateEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (event instanceof UpdateUserSnsEvent) {
            mUserSnsInfo = ((UpdateUserSnsEvent) event).getUserSnsInfoFullEntity();
        } else if (event instanceof UpdateAlbumEvent) {
            albumInit = false;
            viewModel.getFeedRefresh().postValue("");
        } else if (event instanceof UpdateUserHeadEvent) {
            albumInit = false;
            viewModel.getFeedRefresh().postValue("");
        } else if (event instanceof UpdateHomePageBgEvent) {
            updateUserInfo(false);
        }
    }


    /**
     * Shows a failure toast only for this page's uid, and only with a message and a context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToastGetUserDetailFailedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 58889, new Class[]{ToastGetUserDetailFailedEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(event.getUid(), uid)) {
            if (event.getErrorMessage() != null && getContext() != null) {
                GlToastUtil.showFailToast(getContext(), event.getErrorMessage(), getString(R.string.network_fail));
            }
        }
    }


    /**
     * Builds and opens the share sheet. The title comes from the nick. The text is the authentic
     * info for identity users, otherwise the intro, otherwise the page URL. The image is the
     * avatar or the app logo. The extra actions come from getActionMoreDialog. Without a loaded
     * user it shows a toast instead.
     */
    public void onMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof FragmentActivity) {
            FragmentActivity context = getActivity();
            if (getUserInfo() == null) {
                ToastUtil.showToast(context, Util.d(""));
                return;
            }
            FeedLogger.logHomePageClkMore(getUserInfo().getUid());
            String useNick = ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_v_m_share) + getUserInfo().getNick() + ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_v_m_personal_home_page);
            String text = getUserInfo().isIdentityUser() ? getUserInfo().getIdentityAuthenticInfo() : (getUserInfo().getIntro() == null || TextUtils.isEmpty(getUserInfo().getIntro())) ? Sdks.serviceShareSdk.shareUtil().getHomePageUrl(getUserInfo().getUid()) : getUserInfo().getIntro();
            String imageUrl = TextUtils.isEmpty(getUserInfo().getIcon()) ? Sdks.serviceShareSdk.shareUtil().getAppLogoUrl() : getUserInfo().getIcon();
            String shareUrl = Sdks.serviceShareSdk.shareUtil().getHomePageUrl(getUserInfo().getUid());
            Sdks.serviceUserSdk.userInfoProviderHelper().getUserInfo(getUserInfo().getUid());
            ViewGroup bottomLayout = getActionMoreDialog();
            ShareOption shareOption = new ShareOption.Builder().setTitle(useNick).setText(text).setImageUrl(imageUrl).setUrl(shareUrl).setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl()).setBottomLayout(bottomLayout).setForwardType(1).setShareToContactListener(new ShareToContactListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void postShareToContact(ShareItem shareItem, ShareOption shareOption) {
                    if (PatchProxy.proxy(new Object[]{shareItem, shareOption}, this, changeQuickRedirect, false, 58957, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    /*
                     * 发布到联系人
                     */
                    UserInfoEntity userInfoEntity = getUserInfo();
                    HomePageAttachment attachment = userInfoEntity == null ? null : Sdks.serviceIMSdk.customAttachmentHelper().getHomePageAttachment(userInfoEntity.getNick(), userInfoEntity.getUid(), userInfoEntity.getIcon(), userInfoEntity.getIntro(), userInfoEntity.getIdentityAuthenticInfo());
                    IMMessage imMessage = null;
                    // Share targets 3 to 5 get a game message and 0 to 2 a regular custom message.
                    // Type 0 stops when the contact is silent, and any other type sends nothing.
                    if (shareItem.type == 3 || shareItem.type == 4 || shareItem.type == 5) {
                        imMessage = CustomMessageBuilder.createGameCustomMessage(attachment, shareItem.contactId, shareItem.sessionType);
                    } else if (shareItem.type == 2 || shareItem.type == 1 || shareItem.type == 0) {
                        if (shareItem.type == 0 && Sdks.serviceIMSdk.silentHelper().isSilentAction(context, shareItem.contactId)) {
                            return;
                        }
                        imMessage = CustomMessageBuilder.createCustomMessage(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), attachment);
                    }
                    if (imMessage == null) {
                        return;
                    }
                    Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(context, shareItem.contactId, shareItem.sessionType, imMessage, attachment, Sdks.serviceIMSdk.forwardDialogHelper().newCommonSendToGodlikeCallback(context, shareOption, shareItem.type == 2));
                }

                @Override
                public void postShareToChatroom() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58959, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    /*
                     * 发布到群
                     */
                    UserInfoEntity userInfoEntity = getUserInfo();
                    HomePageAttachment attachment = userInfoEntity == null ? null : Sdks.serviceIMSdk.customAttachmentHelper().getHomePageAttachment(userInfoEntity.getNick(), userInfoEntity.getUid(), userInfoEntity.getIcon(), userInfoEntity.getIntro(), userInfoEntity.getIdentityAuthenticInfo());
                    // Chatroom sharing goes through the chatroom picker with code 41, carrying the
                    // same attachment.
                    FeedRouter.router.startChatroomSelectActivity(context, attachment, 41);
                }

                @Override
                public void postShareMore() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58958, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    /*
                     * 发给好友
                     */
                    UserInfoEntity userInfoEntity = getUserInfo();
                    HomePageAttachment attachment = userInfoEntity == null ? null : Sdks.serviceIMSdk.customAttachmentHelper().getHomePageAttachment(userInfoEntity.getNick(), userInfoEntity.getUid(), userInfoEntity.getIcon(), userInfoEntity.getIntro(), userInfoEntity.getIdentityAuthenticInfo());
                    // Friend sharing goes through the chat picker with code 33.
                    FeedRouter.router.startChatSelectActivity(context, attachment, 33);
                }
            }).setContentTypeForLog(Util.d("")).setContentDetailForLog(log_feed_content_detail_json()).setLocationForLog(Util.d("")).build();
            Sdks.serviceShareSdk.shareUtil().share(context, shareOption);
        }
    }


    /**
     * Refreshes the draft box and the chat entrance each time the page returns to the foreground.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        updateDraftBoxLayout();
        updateAuthenticationChatEntrance();
    }


    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();
        if (!lazyLoad) {
            loadData();
        }
    }


    /*
     * 长文本截断并追加后缀
     */
    public String processLongText(String content, int length) {
        // Returns content unchanged when it is empty or shorter than length; otherwise cuts it to
        // length characters and appends a suffix. Example: length 5 turns "abcdefg" into "abcde"
        // plus the suffix, and "abcde" itself also gets the suffix.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Integer(length)}, this, changeQuickRedirect, false, 58881, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(content) || content.length() < length) {
            return content;
        }
        return content.substring(0, length) + Util.d("");
    }


    /**
     * 获取用户是否已关注，并更新头部信息
     */
    public void queryFollowStateAndUpdate() {
        // One-shot read of follow state, with null read as false and the value forced true on
        // one's own page, followed by a header redraw through updateUserInfo(false), which issues
        // a new detail request. The name is set at once from whatever user is loaded.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58836, new Class[0], Void.TYPE).isSupported) {
            LiveData<Boolean> liveData = viewModel.isFollowed(uid);
            liveData.observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Boolean followed) {
                    if (!PatchProxy.proxy(new Object[]{followed}, this, changeQuickRedirect, false, 58952, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);
                        followState = followed == null ? false : followed;
                        //如果是我自己，也显示为已关注
                        if (isSelf()) {
                            followState = true;
                        }
                        followStateInited = followed == null ? false : true;
                        updateUserInfo(false);
                    }
                }
            });
            mHeadBinding.textViewName.setText(Sdks.serviceFeedSdk.feedUtil().getUserName(getUserInfo()));
            mBinding.customTitle.setText(Sdks.serviceFeedSdk.feedUtil().getUserName(getUserInfo()));
        }
    }


    public void setOnBackClickListener(View.OnClickListener listener) {
        this.onBackClickListener = listener;
    }


    /**
     * Action 1 confirms and unfollows; action 0 only closes. Nothing is shown while the activity
     * is finishing.
     */
    public void showCancelDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isActivityFinishing()) {
            return;
        }
        FragmentActivity activity = getActivity();
        final ActionSheetDialog dialog = new ActionSheetDialog(activity);
        dialog.addAction(1, getString(R.string.sure_unfollow));
        dialog.addAction(0, getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v, int position, ActionSheetDialog.ActionItem item) {
                if (!PatchProxy.proxy(new Object[]{v, new Integer(position), item}, this, changeQuickRedirect, false, 58980, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                    switch (item.action) {
                        case 0:
                            dialog.dismiss();
                            break;
                        case 1:
                            dialog.dismiss();
                            unfollow();
                    }
                }
            }

            @Override
            public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();
    }


    /**
     * 显示关注以后页面下弹的推荐用户
     */
    public void showRecommendUserDialog() {
        // Hands this page's uid to the helper, which shows the dialog in the child fragment
        // manager.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58845, new Class[0], Void.TYPE).isSupported) {
            ShowRecommendUserDialogHelper.showRecommendUserDialog(this.getContext(), uid, this.getChildFragmentManager());
        }
    }


    public void unfollow() {
        // Refreshes the follow-back state and clears the live-notify flag before sending the
        // request; a null answer still sends it.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58867, new Class[0], Void.TYPE).isSupported) {
            viewModel.isFollow(uid).observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Boolean followed) {
                    if (!PatchProxy.proxy(new Object[]{followed}, this, changeQuickRedirect, false, 58983, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        if (followed != null) {
                            setIsBeingFollowed(followed);
                            isFollowCCLive = false;
                        }
                        sendUnfollowReq();
                    }
                }
            });
        }
    }


    public void updateHeaderAndFollowButton() {
        // Entry point that rereads follow state and, through it, redraws the header.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58835, new Class[0], Void.TYPE).isSupported) {
            queryFollowStateAndUpdate();
        }
    }


    public void updateHeaderLayoutHeight(boolean isLiveRoom) {
        // Callers pass whether an authenticated identity is shown: 310 dp with it, 280 dp without.
        // updateUserInfo later overrides this with dimension resources.
        if (!PatchProxy.proxy(new Object[]{new Byte(isLiveRoom ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 58876, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            if (isLiveRoom) {
                ViewGroup.LayoutParams layoutParams = mHeadBinding.layoutLoopviewpager.getLayoutParams();
                layoutParams.height = ScreenUtil.dip2px(310.0F);
                mHeadBinding.layoutLoopviewpager.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = mHeadBinding.layoutLoopviewpager.getLayoutParams();
                layoutParams.height = ScreenUtil.dip2px(280.0F);
                mHeadBinding.layoutLoopviewpager.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Stores the launch arguments. It touches no views, so it can run before onCreateView.
     */
    public void updateInitData(String uid, String nick, String feedId, int enterAction, String teamId, boolean isFromChat, int sessionType, String sessionId) {
        this.uid = uid;
        this.nick = nick;
        this.feedId = feedId;
        this.enterAction = enterAction;
        this.teamId = teamId;
        this.isFromChat = isFromChat;
        this.sessionType = sessionType;
        this.sessionId = sessionId;
    }


    /**
     * States for updateLastVisitButton: loading shows the progress bar, and down or up rotate the
     * arrow by 0 or 180 degrees.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface LastVisitState {
        int STATE_DOWN = 0;
        int STATE_UP = 1;
        int STATE_LOADING = 2;
    }


    public void updateLastVisitButton(boolean visible, @LastVisitState int state) {
        // The exposure is logged only when the button turns visible, not on every state change.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), new Integer(state)}, this, changeQuickRedirect, false, 58841, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            if (mBinding.llLastVisit.getVisibility() != View.VISIBLE) {
                mBinding.llLastVisit.setVisibility(View.VISIBLE);
                UserPageLogHelper.exposure_recent_button(PageUtils.findPageId(getActivity()));
            }
            if (state == LastVisitState.STATE_LOADING) {
                mBinding.progressBar.setVisibility(View.VISIBLE);
                mBinding.ivShowLastVisit.setVisibility(View.GONE);
            } else {
                mBinding.ivShowLastVisit.setRotation(state == LastVisitState.STATE_DOWN ? 0 : 180);
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.ivShowLastVisit.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.llLastVisit.setVisibility(View.GONE);
        }
    }


    public void updateTab(UserInfo userInfo) {
        // Caches the first tab and its icon view once tabs exist, then shows the icon only while
        // there are feeds and the first tab is current.
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 58873, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tabFeed == null && mBinding.tabLayout.getTabCount() > 0) {
            this.tabFeed = mBinding.tabLayout.getTabAt(0);
            if (tabFeed != null && tabFeed.getCustomView() != null) {
                this.feedTabIcon = tabFeed.getCustomView().findViewById(R.id.iv_icon);
            }
        }
        // feedCount 不为0且当前是feed tab时显示tab icon
        if (feedTabIcon != null) {
            if (feedCount != 0 && mBinding.tabLayout.getCurrentTabIndex() == 0) {
                feedTabIcon.setVisibility(View.VISIBLE);
            } else {
                feedTabIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Wraps a click listener. checkState answers with checkAuthState, passing a callback that
     * opens login for the fragment's activity.
     */
    public class CheckAuthStateClickListener extends ClickInterceptor{
        public static ChangeQuickRedirect changeQuickRedirect;

        public CheckAuthStateClickListener(View.OnClickListener onClickListener) {
            super(onClickListener);
        }

        @Override
        public boolean checkState(int id) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 59008, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return checkAuthState(false, () -> {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59009, new Class[0], Void.TYPE).isSupported) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity()));
                }
            });
        }
    }
}
