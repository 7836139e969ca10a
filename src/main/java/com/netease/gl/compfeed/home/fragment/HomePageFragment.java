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

@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {

    private static final String TAG = "HomePageFragment";

    public static final int REQ_EDIT_ALIAS = 1050;

    private static final int MEDALS_PAGE_SIZE = 5;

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

    private FragmentHomePageBinding mBinding;
    private IncludeHomePageHeadBinding mHeadBinding;

    protected String uid;
    protected String feedId;
    protected String nick;
    protected String teamId = null;
    protected int sessionType;
    protected String sessionId;
    protected ImInfoEntity imInfo;
    protected UserInfoEntity uinfo;
    protected UserInfo userFullInfo;
    private HomePageAdapter adapter;
    protected RecordEntity record;
    protected TopicEntity topicEntity;
    protected String mDefaultBgUrl = Util.d("");

    protected boolean isFromChat = false;
    protected boolean followState = false;
    protected boolean followStateInited = false;
    private boolean hasRegisterMyInfoUpdate;
    private boolean isBeingFollowed;
    private boolean lazyLoad = false;

    protected @EnterAction int enterAction = EnterAction.JUMP_NONE;
    protected CCLiveEntity mCCLiveEntity;

    private UserSnsInfoFullEntity mUserSnsInfo;

    private boolean isFeedCountChanged = true;

    private boolean isQueryAlbumFail = false;

    private GameMedalCardsAdapter mGameMedalCardsAdapter;

    private CustomTabLayout.Tab tabFeed;

    private boolean albumInit = false;
    private boolean goodsInit = false;
    private boolean eggPartyMapInit = false;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private boolean isFollowCCLive = false;

    private boolean mHasPhoto, mHasVideo, mHasGood;
    private boolean mHasEggPartyMap = true;

    private boolean mIsLoading;
    private int mCurrentMedalPage = 1;
    private final List<GameMedalCardEntity> mGameMedalCardEntityList = new ArrayList<>();
    private boolean mMedalsHasMore = true;
    private final List<String> mMedalSquareList = new ArrayList<>();
    private int mCurrentIndex = 0;
    private int mDelCount;
    private ImageView feedTabIcon;
    private int lastImgIconFlag;

    private int mLastClickTabPosition = -1;
    private long feedCount;
    private long showFeedCount;
    private HomePageTopicEntity homePageTopicEntity;

    private boolean mHasLogCClive = false;
    private LocationPoint mLocationPoint;
    private boolean enableToolbarMenu = true;
    private boolean enableBottomAction = true;

    public HomePageViewModel viewModel;

    private View.OnClickListener onBackClickListener;

    // Binds pull-to-refresh to the current tab's data; a dark-roomed user gets no refreshable data.
    private void attachRefresh() {
        if (mBinding != null && null != getLifecycleOwnerOrNull()) {
            GLRefreshableLD refreshable = (null == getUserInfo() || !getUserInfo().isDarkRoomedState()) ? adapter.getCurrent(mBinding.includeContentLayout.dataPager.getCurrentItem()) : null;
            mBinding.refreshLayout.attachRefresh(getLifecycleOwnerOrNull(), refreshable);
            mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

                @Override
                public void onRefresh() {
                    mHasLogCClive = false;
                    updateUserInfo(false);
                    checkNeedUpdateViewPager();
                }

                @Override
                public void onPullDistance(int distance) {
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

        if (null != adapter && null != homePageTopicEntity) {
            adapter.insertTopic(homePageTopicEntity.getTopicEntity(), homePageTopicEntity.getRankingInfo());
        }

    }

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
                        if (pair.first) {
                            mHeadBinding.u5MapCreatorCard.setVisibility(View.VISIBLE);
                            mHeadBinding.u5MapCreatorCard.setData(pair.second);
                        } else {
                            mHeadBinding.u5MapCreatorCard.setVisibility(View.GONE);
                        }
                    }, throwable -> mHeadBinding.u5MapCreatorCard.setVisibility(View.GONE)));
        } else {
            mHeadBinding.u5MapCreatorCard.setVisibility(View.GONE);
        }
    }

}
