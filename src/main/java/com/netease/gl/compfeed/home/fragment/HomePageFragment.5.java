package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.activity.GameCircleSearchActivity;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentHomePageBinding;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBinding;
import com.netease.gl.compfeed.home.activity.HeadImageActivity;
import com.netease.gl.compfeed.home.log.UserPageLogHelper;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicenet.Callback;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.xcrash.Util;

import de.MainThreadPoster;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Collections;

@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected String uid;

    @EnterAction
    protected int enterAction = 0;

    private FragmentHomePageBinding mBinding;
    private IncludeHomePageHeadBinding mHeadBinding;

    protected UserInfo userFullInfo;
    protected boolean followState = false;

    private boolean isQueryAlbumFail = false;

    private boolean mIsLoading;
    private int mCurrentMedalPage = 1;
    private boolean mMedalsHasMore = true;

    private boolean albumInit = false;
    private boolean goodsInit = false;
    private boolean eggPartyMapInit = false;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public HomePageViewModel viewModel;


    private boolean mHasPhoto;
    private boolean mHasVideo;
    private boolean mHasGood;
    private boolean mHasEggPartyMap = true;

    /**
     * 加载相册、视频数量
     */
    private void loadAlbumCount(String uid) {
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
                            applyPageData(mHasPhoto, mHasVideo, mHasGood, mHasEggPartyMap);
                        }
                        updateTab(userFullInfo);

                    }
                }
            });
        }
    }

    private void loadEggPartyMap(String uid) {
        if (!PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 58831, new Class[]{String.class}, Void.TYPE).isSupported && viewModel != null) {

            viewModel.userHasU5Map(uid).observe(this, integer -> {
                if (integer != null)  {
                    mHasEggPartyMap = integer;
                }
                eggPartyMapInit = true;
                if (pageDataInited()) {
                    applyPageData(mHasPhoto, mHasVideo, mHasGood, mHasEggPartyMap);
                }
                updateTab(userFullInfo);
            });
        }

    }

    /**
     * 加载商品数量
     */
    private void loadGoodsCount(String uid) {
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
                            applyPageData(mHasPhoto, mHasVideo, mHasGood, mHasEggPartyMap);
                        }
                        updateTab(userFullInfo);
                    }
                }
            });
        }
    }

    private void loadInfo(String uid) {
        if (!PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 58822, new Class[]{String.class}, Void.TYPE).isSupported) {
            loadAlbumCount(uid);
            loadGoodsCount(uid);
            loadEggPartyMap(uid);
            initUserInfo();
            setIsBeingFollowed(Sdks.serviceUserSdk.isFollowMeCache().getIsFollow(uid) != null && Sdks.serviceUserSdk.isFollowMeCache().getIsFollow(uid));
            getDefaultViewModel().getSyncRepo().getSyncing(SyncTag.INFO).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (!PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 58999, new Class[]{Boolean.class}, Void.TYPE).isSupported && aBoolean != null && !aBoolean) {
                        if (isSelf()) {
                            loadMyInfo();
                        }
                        queryFollowStateAndUpdate();
                    }
                }
            });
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

            Disposable disposable = viewModel.getNotifySwitchWithUid(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadPoster.a())
                    .subscribe(aBoolean -> onNotifySwitchLoaded(aBoolean));
            mCompositeDisposable.c(disposable);
        }
    }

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
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58826, new Class[]{}, Void.TYPE).isSupported && isSelf() && !(getUserInfo() != null && getUserInfo().getMedal() != null)) {
            viewModel.getMedalInfo()
                    .subscribe(achievementEntity -> onMedalInfoLoaded(achievementEntity),
                            throwable -> onMedalInfoError(throwable));
        }

    }

    private void loadMyInfo() {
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
        if (!PatchProxy.proxy(new Object[]{uid, new Integer(size)}, this, changeQuickRedirect, false, 58829, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported && mMedalsHasMore && !mIsLoading) {
            mIsLoading = true;
            viewModel.getMySquareHonors(uid, mCurrentMedalPage, size)
                    .subscribe(glProtoListResult -> onSquareHonorsLoaded(glProtoListResult),
                            throwable -> onSquareHonorsError(throwable));
        }
    }

    private String log_feed_content_detail_json() {
        Object obj;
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
            obj = null;
        } else {
            obj = proxyResult.result;
        }
        return (String) obj;
    }

    private void navHeadImagePage() {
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
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58859, new Class[]{}, Void.TYPE).isSupported && getUserInfo() != null && !isActivityFinishing()) {
            FeedRouter.router.logClkUserQrCodeHomePage();
            FeedRouter.router.startQrCodePageActivityForPerson(getActivity(), getUserInfo().getUid());
        }
    }

    private boolean needCollapse() {
        return enterAction == 1;
    }

    @SuppressLint("CheckResult")
    private void onFollowClick() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58864, new Class[]{}, Void.TYPE).isSupported && getActivity() != null) {
            getActivity();
            if (followState) {
                showCancelDialog();
            } else {
                follow(() -> onFollowConfirmed());
            }
        }
    }

    private void onSearchClick() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58863, new Class[]{}, Void.TYPE).isSupported && getActivity() != null && checkAuthState(false, () -> GameCircleSearchActivity.start(getActivity(), 2, uid))) {
            GameCircleSearchActivity.start(getActivity(), 2, uid);
        }
    }

    private boolean pageDataInited() {
        return albumInit && goodsInit && userFullInfo != null && eggPartyMapInit;
    }

    private void reqIsBeingFollowed() {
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
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 58862, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            viewModel.follow(uid)
                    .observe(this, result -> onFollowResult(callback, result));
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this), Util.d(""), uid, Util.d(""), Util.d(""), Util.d(""), Util.d(""));
        }
    }
}
