package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentHomePageBinding;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBinding;
import com.netease.gl.compfeed.home.adapter.HomePageAdapter;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.assets.SvgaParseUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.HomePageTopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicenet.Callback;
import com.netease.gl.serviceuser.db.entity.ImInfoEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.xcrash.Util;
import java.util.ArrayList;

@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FragmentHomePageBinding mBinding;
    protected String uid;
    protected String nick;
    protected UserInfo userFullInfo;
    protected UserInfoEntity uinfo;
    protected RecordEntity record;
    protected CCLiveEntity mCCLiveEntity;
    protected TopicEntity topicEntity;
    protected ImInfoEntity imInfo;
    private HomePageTopicEntity homePageTopicEntity;
    public HomePageViewModel viewModel;
    private long feedCount;
    private long showFeedCount;
    private int mDelCount;//删除操作后，对应删除数量，用于更新显示数字
    private LocationPoint mLocationPoint;
    private boolean isFeedCountChanged = true;
    private CustomTabLayout.Tab tabFeed;
    private IncludeHomePageHeadBinding mHeadBinding;

    private int lastImgIconFlag;

    private HomePageAdapter adapter;
    private boolean isQueryAlbumFail = false;
    private boolean mHasPhoto;//是否有原创图 true 有 false 无
    private boolean mHasVideo;//是否有视频 true 有 false 无
    private boolean mHasGood;//是否有经典 true 有 false 无
    private boolean mHasEggPartyMap = true;//是否有派对轨迹 true 有 false 无
    private UserSnsInfoFullEntity mUserSnsInfo;

    private void updateMoreIcon(float opacity) {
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
                if (userInfo == null) {
                    onUserInfoLoadFailed(updateSnsInfo);
                }
            }
        });

    }

    public void checkNeedUpdateViewPager() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 58838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isQueryAlbumFail || (getUserInfo()!=null && getUserInfo().isDarkRoomedState()&&!isSelf())) {
            return;
        }
        viewModel.getUserAlbumCount(uid).observe(getViewLifecycleOwner(), this::onAlbumCountLoaded);
    }

    private void updateUserSnsInfo(UserSnsInfoFullEntity userSnsInfo, boolean updateInfo) {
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
        if (PatchProxy.proxy(new Object[]{userInfo},this, changeQuickRedirect, false, 58870, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        this.userFullInfo = userInfo;
        this.uinfo = userInfo != null ? userInfo.getUinfo() : null;
        if(getUserInfo()!=null&&adapter!=null) {
            if (!isSelf() && getUserInfo().isDarkRoomedState()) {
                mBinding.includeContentLayout.rlDarkRoom.setVisibility(View.VISIBLE);
                mBinding.rlTabLayout.setVisibility(View.GONE);
                adapter.setSupportTypeList(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }
            adapter.setDarkRoomedState(getUserInfo().isDarkRoomedState());
        }
        if (userFullInfo instanceof UserInfoPojoProto) {
            mCCLiveEntity = userFullInfo.getCCLiveEntity();
            topicEntity = ((UserInfoPojoProto) userFullInfo).getExclusiveTopic(new TypeToken<TopicEntity>() {
            });
            homePageTopicEntity = new HomePageTopicEntity(topicEntity,((UserInfoPojoProto) userFullInfo).getRankInfo());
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

        String nickname = Sdks.serviceUserSdk.followedDataCache().getAlias(userInfo != null ? userInfo.getUid() : "");
        if(TextUtils.isEmpty(nickname)){
            nickname = Sdks.serviceFeedSdk.feedUtil().getUserName(getUserInfo());
        }else if(!TextUtils.isEmpty(Sdks.serviceFeedSdk.feedUtil().getUserName(getUserInfo()))){
            nickname = String.format(Util.d(""), nickname, Sdks.serviceFeedSdk.feedUtil().getUserName(getUserInfo()));
        }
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
            if(authData.getData()== RecentContactIdentityAuthHelper.IdentityAuth.wework) {
                disableFollowAndMsg();
                disableMoreAndSearch();
            }
        }

        //勋章
        updateMedal();
        long followCount = record != null ? record.getFollowingCount() : 0;
        long fansCount = record != null ? record.getFollowerCount() : 0;
        String f = ProfileNumberFormatUtil.formatFollowingNumber(followCount);
        if (!TextUtils.isEmpty(f)) {
            f = f.replaceAll(getString(R.string.ten_thousand1), Util.d(""));
        }
        mHeadBinding.followCount.setText(f);
        String fans = ProfileNumberFormatUtil.formatUserProfileNumber(fansCount);
        if (!TextUtils.isEmpty(fans)) {
            fans = fans.replaceAll(getString(R.string.ten_thousand1), Util.d(""));
        }
        mHeadBinding.fansCount.setText(fans);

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
        if (getUserInfo() != null) {
            if (getUserInfo().isBlockedState()) {
                mBinding.includeContentLayout.flTipBlocked.setVisibility(View.VISIBLE);
                updateIvMore(View.GONE);
            } else {
                mBinding.includeContentLayout.flTipBlocked.setVisibility(View.GONE);
                updateIvMore(View.VISIBLE);
            }
        }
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
        if (pageDataInited()) {
            initViewPager(mHasPhoto, mHasVideo, mHasGood, mHasEggPartyMap);
        }

        // ip属地
        if (record!=null&&!TextUtils.isEmpty(record.getLastPostIpLocation())) {
            mHeadBinding.rlIpLocation.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeadBinding.layoutLoopviewpager.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.home_page_head_height_with_ip_location);
            mHeadBinding.layoutLoopviewpager.setLayoutParams(layoutParams);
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
        if (PatchProxy.proxy(new Object[]{callback},this, changeQuickRedirect, false, 58861, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        viewModel.isFollow(uid).observe(this, isFollowed -> onFollowStateLoaded(callback, isFollowed));
    }
}
