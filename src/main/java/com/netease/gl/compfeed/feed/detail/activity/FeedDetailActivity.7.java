package com.netease.gl.compfeed.feed.detail.activity;

import android.annotation.SuppressLint;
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
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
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
import com.netease.gl.glbase.toast.ToastUtil;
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
import com.netease.gl.servicefeed.feed.model.FeedExtInfo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

public class FeedDetailActivity
extends FeedDetailActivityVM<ActivityFeedDetailBinding>
        implements View.OnClickListener,
        FeedDetailShareBar.ShareHelper,
        ConfirmDialogHelper.IOperateResult,
        ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ActivityFeedDetailRealLayoutBinding realBinding = null;
    private IncludeFeedDetailContentBinding contentBinding;
    private UserInfoEntity userInfoEntity;

    private void loadUserInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37150, new Class[0], Void.TYPE).isSupported) {
            if (realBinding == null) {
                return;
            }
            final LiveData<UserInfoEntity> userInfoLiveData = viewModel.queryUserInfoAsync(feed.getUid());
            userInfoLiveData.observe(this, new Observer<UserInfoEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
                @Override
                public void onChanged(final UserInfoEntity entity) {
                    if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37262, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
                        if (entity != null && entity.isDarkRoomedState() && !isSelf()) {
                            ToastUtil.showToast(FeedDetailActivity.this, R.string.main_feed_content_util_content_unavaliable);
                            finish();
                        }
                        final CCLiveEntity ccLiveEntity = Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(feed.getUid());
                        if (entity != null) {
                            binding.titleNickname.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(entity));

                            GLImageLoader.build(FeedDetailActivity.this)
                                    .displayAvatar(entity.getIcon())
                                    .into(binding.titleAvatar);

                            final String priviegeUrl = Sdks.serviceUserSdk.privilegeHelper().getIcon(entity);
                            if (priviegeUrl != null && ccLiveEntity == null) {
                                Sdks.serviceMediaSdk.glImageLoaderForBusiness()
                                        .displayPrivilegeHeadNoNos(binding.titleAvatarPrivilege, priviegeUrl);
                            } else {
                                binding.titleAvatarPrivilege.setVisibility(View.GONE);
                            }
                        } else {
                            binding.titleNickname.setText("");

                            binding.titleAvatar.setImageResource(R.drawable.avatar_default_head);

                            binding.titleAvatarPrivilege.setVisibility(View.GONE);
                        }
                        final RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(entity);
                        IdentityUiHelper.updateIdentityUi(identityData, binding.ivTitleAfterName, binding.titleNickname, binding.titleVip);

                        userInfoEntity = entity;

                        String timeLocationStr = TimeUtil.getTimeShowString(feed.getCreateTime(), TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST);
                        if (feed != null && !TextUtils.isEmpty(feed.getIpLocation())) {
                            timeLocationStr += Util.d("") + feed.getIpLocation();
                        }
                        final String timeSourceTitle = timeLocationStr;
                        if (feed != null && !TextUtils.isEmpty(feed.getSource())) {
                            boolean hooked = FeedContentUtil.hookSourceByTag(contentBinding.titleSource, feed, timeLocationStr);
                            if (!hooked) {
                                final LiveData<AppInfoEntity> liveData = feedViewModel.getAppInfoByKey(feed.getSource());
                                liveData.observe(FeedDetailActivity.this, new Observer<AppInfoEntity>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onChanged(AppInfoEntity entity) {
                                        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37267, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                                            liveData.removeObserver(this);
                                            if (entity != null) {
                                                contentBinding.titleSource.setText(String.format(getString(R.string.source), timeSourceTitle, entity.getAppName()));
                                            } else {
                                                final String platform = getShareSource(feed.getSource());
                                                if (!TextUtils.isEmpty(platform)) {
                                                    contentBinding.titleSource.setText(String.format(getString(R.string.source), timeSourceTitle, platform));
                                                } else {
                                                    contentBinding.titleSource.setText(timeSourceTitle);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            String groupId;
                            String groupName;
                            if (feed.hasGroupSimpleInfo()) {
                                groupId = feed.getGroupSimpleId();
                                groupName = feed.getGroupSimpleName();
                            } else {
                                final FeedExtInfo feedExtInfo = feed.feedExternalInfo;
                                if (feedExtInfo != null
                                        && !TextUtils.isEmpty(feedExtInfo.groupName)
                                        && !TextUtils.isEmpty(feed.feedExternalInfo.externalId)) {
                                    groupId = feedExtInfo.externalId;
                                    groupName = feedExtInfo.groupName;
                                } else {
                                    groupId = "";
                                    groupName = "";
                                }
                            }
                            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
                                final String finalGroupId = groupId;
                                final String finalGroupName = groupName;
                                // Group name is appended as a clickable link to the group detail page
                                final CharSequence spannable = new SpanUtils().append(timeSourceTitle)
                                        .append(Util.d(""))
                                        .append(groupName)
                                        .setClickSpan(new ClickableSpan() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                ViewClickTracker.track(widget);
                                                if (!PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 37269, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                    GroupDetailActivity.start(FeedDetailActivity.this, finalGroupId);
                                                    GroupLogHelper.clkTeamPlace(PageUtils.findPageId(FeedDetailActivity.this), Util.d(""), "", finalGroupId, finalGroupName, Util.d(""));
                                                }
                                            }

                                            @Override
                                            public void updateDrawState(@NonNull TextPaint ds) {
                                                if (!PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 37270, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                                                    ds.setColor(0xFF4C97F0);
                                                    ds.setUnderlineText(false);
                                                }
                                            }
                                        })
                                        .create();
                                contentBinding.titleSource.setOnTouchListener(LinkMovement.getInstance());
                                contentBinding.titleSource.setText(spannable);

                                GroupLogHelper.exposureTeamPlace(PageUtils.findPageId(FeedDetailActivity.this), Util.d(""), "", groupId, groupName, Util.d(""));
                            } else {
                                contentBinding.titleSource.setText(timeSourceTitle);
                            }
                        }
                        contentBinding.titleSource.setVisibility(TextUtils.isEmpty(contentBinding.titleSource.getText().toString()) ? View.GONE : View.VISIBLE);
                        FeedStatementUtils.showFeedStatement(FeedDetailActivity.this, feed, contentBinding.tvFeedStatement);
                        final boolean sourceAndStatementVisible = contentBinding.titleSource.getVisibility() == View.VISIBLE
                                && contentBinding.tvFeedStatement.getVisibility() == View.VISIBLE;
                        contentBinding.vDivider.setVisibility(sourceAndStatementVisible ? View.VISIBLE : View.GONE);
                        boolean creatorShowing = false;
                        String squareId = FeedDetailActivity.this.squareId;
                        if (squareId != null || feed != null) {
                            if (squareId == null) {
                                squareId = feed.getSquareId();
                            }
                            creatorShowing = CreatorCardUtils.setCreatorCardLabel(
                                    FeedDetailActivity.this, binding.tvCreator, entity, squareId
                            );
                        }
                        final RoleEntity entry = feed.getRoleEntity();
                        if (entry != null) {
                            binding.roleInfo.setVisibility(View.VISIBLE);
                            final boolean showIdentifyCard = GameIdentifyLabelUtils.setGameIdentifyLabelAndCard(FeedDetailActivity.this,
                                    entry, feedUid, binding.textViewGameIdentifyLabel);
                            if (showIdentifyCard) {
                                binding.roleAvatar.setVisibility(View.GONE);
                                binding.textViewRole.setVisibility(View.GONE);
                            } else {
                                binding.roleAvatar.setVisibility(View.VISIBLE);
                                binding.textViewRole.setVisibility(View.VISIBLE);

                                final Disposable disposable = Sdks.serviceConfigSdk.appInfoManager()
                                        .getAppInfoByKeyRx(entry.getAppKey())
                                        .compose(Rx2Schedulers.observableIoToMain())
                                        .subscribe(appInfoEntity -> {
                                            onAvatarLoaded(appInfoEntity);
                                        }, (Throwable throwable) -> {
                                            onAvatarLoadFailed(throwable);
                                        });
                                addDispose(disposable);

                                final String nick = getRoleNick(entry);
                                String roleText = !TextUtils.isEmpty(nick) && !TextUtils.isEmpty(entry.getServerName()) ?
                                        nick + Util.d("") + entry.getServerName() : nick;
                                binding.textViewRole.setText(roleText);

                                binding.roleInfo.setOnClickListener((View v) -> {
                                    onRoleInfoClicked(entry, v);
                                });
                            }
                            FeedLogger.exposureFeedGameTag(PageUtils.findPageId(FeedDetailActivity.this), entry);
                        } else if (creatorShowing) {
                            binding.roleInfo.setVisibility(View.VISIBLE);
                        } else {
                            binding.roleInfo.setVisibility(View.GONE);
                        }

                        bindSquare(FeedDetailActivity.this, FeedDetailActivity.this.squareId);

                        refreshHeader(FeedDetailActivity.this);
                        if (ccLiveEntity != null) {
                            final SVGAParser parser = new SVGAParser(binding.getRoot().getContext());

                            parser.decodeFromURL(SvgaParseUtils.INSTANCE.getSvgaURL(Util.d("")), new SVGAParser.ParseCompletion() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                                    if (!PatchProxy.proxy(new Object[]{svgaVideoEntity}, this, changeQuickRedirect, false, 37271, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                                        binding.svgaLiving.setVisibility(View.VISIBLE);
                                        binding.svgaLiving.setVideoItem(svgaVideoEntity);
                                        binding.svgaLiving.startAnimation();
                                    }
                                }

                                @Override
                                public void onError(@NonNull Exception e) {
                                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37272, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                                        binding.svgaLiving.stopAnimation();
                                        binding.svgaLiving.setVisibility(View.GONE);
                                    }
                                }
                            });

                            if (binding.titleVip.getVisibility() != View.VISIBLE) {
                                binding.liveTag.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.svgaLiving.stopAnimation(true);
                            binding.svgaLiving.setVisibility(View.GONE);
                            binding.liveTag.setVisibility(View.GONE);
                        }
                    }
                }

                private void onAvatarLoaded(final AppInfoEntity appInfoEntity) throws Exception {

                    if (!PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 37266, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                        final String iconUrl = appInfoEntity == null ? null : appInfoEntity.getIcon();
                        GLImageLoader.build(FeedDetailActivity.this)
                                .displayAvatar(iconUrl)
                                .into(binding.roleAvatar);
                    }
                }

                private void onAvatarLoadFailed(Throwable error) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 37265, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        error.printStackTrace();
                        GLImageLoader.build(FeedDetailActivity.this)
                                .displayAvatar(null)
                                .into(binding.roleAvatar);
                    }
                }

                private void onRoleInfoClicked(RoleEntity entry, View v) {
                    ViewClickTracker.track(v);
                    if (!PatchProxy.proxy(new Object[]{entry, v}, this, changeQuickRedirect, false, 37264, new Class[]{RoleEntity.class, View.class}, Void.TYPE).isSupported) {
                        FeedLogger.clkFeedGameTag(PageUtils.findPageId(FeedDetailActivity.this), entry);
                    }
                }
            });
        }
    }
}
