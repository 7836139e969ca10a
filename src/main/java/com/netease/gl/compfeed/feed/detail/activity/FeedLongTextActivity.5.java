package com.netease.gl.compfeed.feed.detail.activity;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailLongTextContentBinding;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.gamecard.GameIdentifyLabelUtils;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.util.CreatorCardUtils;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.util.FeedStatementUtils;
import com.netease.gl.compfeed.group.GroupDetailActivity;
import com.netease.gl.compfeed.group.log.GroupLogHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.assets.SvgaParseUtils;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding>
        implements View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {

    public static ChangeQuickRedirect changeQuickRedirect;
    private IncludeFeedDetailLongTextContentBinding mContentBinding;

    // Loads the author's user info and fills the title bar, source line, game role and creator label.
    private void loadUserInfo(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewModel.queryUserInfoAsync(this.feed.getUid()).observe(this, new Observer<UserInfoEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(UserInfoEntity userInfoEntity) {
                String icon;
                if (PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 37653, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                CCLiveEntity cCLiveEntity = Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(FeedLongTextActivity.this.feed.getUid());
                if (userInfoEntity != null){
                    ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).titleNickname.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity));
                    GLImageLoader.build(FeedLongTextActivity.this).displayAvatar(userInfoEntity.getIcon()).into(((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).titleAvatar);
                    icon = Sdks.serviceUserSdk.privilegeHelper().getIcon(userInfoEntity);
                    if (icon == null || cCLiveEntity != null) {
                        ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).titleAvatarPrivilege.setVisibility(View.GONE);
                    } else {
                        Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).titleAvatarPrivilege, icon);
                    }
                } else{
                    ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).titleNickname.setText("");
                    ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).titleAvatar.setImageResource(R.drawable.avatar_default_head);
                    ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).titleAvatarPrivilege.setVisibility(View.GONE);
                }

                RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity);
                IdentityUiHelper.updateIdentityUi(identityData, ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).ivTitleAfterName, ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).titleNickname, ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).titleVip);

                String timeShowString = TimeUtil.getTimeShowString(FeedLongTextActivity.this.feed.getCreateTime(), TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST);
                FeedEntity feedx = FeedLongTextActivity.this.feed;
                String source = timeShowString + (feedx != null && !TextUtils.isEmpty(feedx.getIpLocation())
                        ? Util.d("") + FeedLongTextActivity.this.feed.getIpLocation() : "");
                FeedEntity feedx2 = FeedLongTextActivity.this.feed;
                if (feedx2 != null && !TextUtils.isEmpty(feedx2.getSource())) {
                    if (!FeedContentUtil.hookSourceByTag(FeedLongTextActivity.this.mContentBinding.titleSource, FeedLongTextActivity.this.feed, source)) {
                        final LiveData<AppInfoEntity> appInfoLiveData = FeedLongTextActivity.this.feedViewModel.getAppInfoByKey(FeedLongTextActivity.this.feed.getSource());
                        appInfoLiveData.observe(FeedLongTextActivity.this, new Observer<AppInfoEntity>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onChanged(AppInfoEntity appInfoEntity) {
                                if (PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 37658, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                appInfoLiveData.removeObserver(this);
                                if (appInfoEntity != null) {
                                    FeedLongTextActivity.this.mContentBinding.titleSource.setText(String.format(FeedLongTextActivity.this.getString(R.string.source), source, appInfoEntity.getAppName()));
                                    return;
                                }
                                String shareSource = FeedLongTextActivity.this.getShareSource(FeedLongTextActivity.this.feed.getSource());
                                if (!TextUtils.isEmpty(shareSource)) {
                                    FeedLongTextActivity.this.mContentBinding.titleSource.setText(String.format(FeedLongTextActivity.this.getString(R.string.source), source, shareSource));
                                } else {
                                    FeedLongTextActivity.this.mContentBinding.titleSource.setText(source);
                                }
                            }
                        });
                    }
                } else {
                    String groupId = "";
                    String groupName = "";
                    if (FeedLongTextActivity.this.feed.hasGroupSimpleInfo()) {
                        groupId = FeedLongTextActivity.this.feed.getGroupSimpleId();
                        groupName = FeedLongTextActivity.this.feed.getGroupSimpleName();
                    } else if (FeedLongTextActivity.this.feed.feedExternalInfo != null && !TextUtils.isEmpty(FeedLongTextActivity.this.feed.feedExternalInfo.groupName) && !TextUtils.isEmpty(FeedLongTextActivity.this.feed.feedExternalInfo.externalId)) {
                        groupId = FeedLongTextActivity.this.feed.feedExternalInfo.externalId;
                        groupName = FeedLongTextActivity.this.feed.feedExternalInfo.groupName;
                    }
                    if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
                        final String finalGroupId = groupId;
                        final String finalGroupName = groupName;
                        SpanUtils sb = new SpanUtils();
                        sb.append(source).append(Util.d("")).append(groupName).setClickSpan(new ClickableSpan() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(@NonNull View view) {
                                ViewClickTracker.trackClick(view);
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37660, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                GroupDetailActivity.start(FeedLongTextActivity.this, finalGroupId);
                                GroupLogHelper.clkTeamPlace(PageUtils.findPageId(FeedLongTextActivity.this), Util.d(""), "", finalGroupId, finalGroupName, Util.d(""));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint textPaint) {
                                if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 37661, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                textPaint.setColor(-11757584);
                                textPaint.setUnderlineText(false);
                            }
                        });
                        FeedLongTextActivity.this.mContentBinding.titleSource.setOnTouchListener(LinkMovement.getInstance());
                        FeedLongTextActivity.this.mContentBinding.titleSource.setText(sb.create());
                        GroupLogHelper.exposureTeamPlace(PageUtils.findPageId(FeedLongTextActivity.this), Util.d(""), "", finalGroupId, finalGroupName, Util.d(""));
                    } else {
                        FeedLongTextActivity.this.mContentBinding.titleSource.setText(source);
                    }
                }
                FeedLongTextActivity.this.mContentBinding.titleSource.setVisibility(TextUtils.isEmpty(FeedLongTextActivity.this.mContentBinding.titleSource.getText().toString()) ? View.GONE : View.VISIBLE);
                FeedStatementUtils.showFeedStatement(FeedLongTextActivity.this, FeedLongTextActivity.this.feed, FeedLongTextActivity.this.mContentBinding.tvFeedStatement);
                FeedLongTextActivity.this.mContentBinding.vDivider.setVisibility((FeedLongTextActivity.this.mContentBinding.titleSource.getVisibility() == View.VISIBLE && FeedLongTextActivity.this.mContentBinding.tvFeedStatement.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
                final RoleEntity roleEntity = FeedLongTextActivity.this.feed.getRoleEntity();
                if (roleEntity != null) {
                    ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).roleInfo.setVisibility(View.VISIBLE);
                    if (GameIdentifyLabelUtils.setGameIdentifyLabelAndCard(FeedLongTextActivity.this, roleEntity, FeedLongTextActivity.this.feedUid, ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).textViewGameIdentifyLabel)) {
                        ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).roleAvatar.setVisibility(View.GONE);
                        ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).textViewRole.setVisibility(View.GONE);
                    } else {
                        ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).roleAvatar.setVisibility(View.VISIBLE);
                        ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).textViewRole.setVisibility(View.VISIBLE);
                        Disposable disposable = Sdks.serviceConfigSdk.appInfoManager()
                                .getAppInfoByKeyRx(roleEntity.getAppKey())
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(
                                        appInfoEntity -> {
                                            if (PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 37657, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            String appIcon = appInfoEntity == null ? null : appInfoEntity.getIcon();
                                            GLImageLoader.build(FeedLongTextActivity.this).displayAvatar(appIcon).into(((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).roleAvatar);
                                        },
                                        throwable -> {
                                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 37656, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            throwable.printStackTrace();
                                            GLImageLoader.build(FeedLongTextActivity.this).displayAvatar(null).into(((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).roleAvatar);
                                        }
                                );
                        FeedLongTextActivity.this.addDispose(disposable);
                        String roleNick = FeedLongTextActivity.this.getRoleNick(roleEntity);
                        if (!TextUtils.isEmpty(roleNick) && !TextUtils.isEmpty(roleEntity.getServerName())) {
                            roleNick = roleNick + Util.d("") + roleEntity.getServerName();
                        }
                        ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).textViewRole.setText(roleNick);
                        ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).roleInfo.setOnClickListener(view -> {
                            ViewClickTracker.trackClick(view);
                            if (PatchProxy.proxy(new Object[]{roleEntity, view}, this, changeQuickRedirect, false, 37655, new Class[]{RoleEntity.class, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FeedLogger.clkFeedGameTag(PageUtils.findPageId(FeedLongTextActivity.this), roleEntity);
                        });
                    }
                    FeedLogger.exposureFeedGameTag(PageUtils.findPageId(FeedLongTextActivity.this), roleEntity);
                } else {
                    ((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).roleInfo.setVisibility(View.GONE);
                }

                String squareId = FeedLongTextActivity.this.squareId;
                if(squareId != null || FeedLongTextActivity.this.feed != null){
                    CreatorCardUtils.setCreatorCardLabel(FeedLongTextActivity.this,((ActivityFeedLongTextLayoutBinding)FeedLongTextActivity.this.binding).tvCreator,userInfoEntity,squareId != null ? squareId : FeedLongTextActivity.this.feed.getSquareId());
                }
                FeedLongTextActivity.access$2300(FeedLongTextActivity.this, FeedLongTextActivity.this.squareId);
                if (cCLiveEntity != null) {
                    new SVGAParser(FeedLongTextActivity.this.binding.getRoot().getContext()).decodeFromURL(SvgaParseUtils.INSTANCE.getSvgaURL(Util.d("")), new SVGAParser.ParseCompletion() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onError(@NonNull Exception exc) {
                            if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 37663, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).svgaLiving.stopAnimation();
                            ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).svgaLiving.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity sVGAVideoEntity) {
                            if (PatchProxy.proxy(new Object[]{sVGAVideoEntity}, this, changeQuickRedirect, false, 37662, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).svgaLiving.setVisibility(View.VISIBLE);
                            ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).svgaLiving.setVideoItem(sVGAVideoEntity);
                            ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).svgaLiving.startAnimation();
                        }
                    });
                    if (((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).titleVip.getVisibility() != View.VISIBLE) {
                        ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).liveTag.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).svgaLiving.stopAnimation(true);
                    ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).svgaLiving.setVisibility(View.GONE);
                    ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).liveTag.setVisibility(View.GONE);
                }
            }
        });
    }
}
