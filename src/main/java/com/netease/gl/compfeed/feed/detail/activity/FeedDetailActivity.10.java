package com.netease.gl.compfeed.feed.detail.activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.AsyncWidgetVisibleManager;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.bean.FeedDetailAction;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.util.ReplaceTagForShareUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;
import java.util.List;

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener,
        FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {
    protected ActivityFeedDetailRealLayoutBinding realBinding = null;
    private final AsyncWidgetVisibleManager asyncWidgetVisibleManager = new AsyncWidgetVisibleManager();

    private void updateTab(final FeedEntity feed) {
        if (realBinding == null || adapter == null || feed == null) {
            return;
        }
        String commentCount = ProfileNumberFormatUtil.formatPostInfoNumber(feed.getCommentCount());
        realBinding.tvCommentCount.setText(String.format(Util.d(""), commentCount));
        adapter.updateTabView(realBinding.tabLayout, feed);
        setCommentState(!feed.isCommentDisabled());
    }

    private void updateLikeCount() {
        if (realBinding == null) {
            return;
        }
        updateTab(feed);
        ((ActivityFeedDetailBinding) binding).vBottomAction.updateLikeBtnView(feed, feed.isLike(RepoHelper.getUid()));
    }

    private void updateReportCount(int delta) {
        if (feed == null) {
            return;
        }
        FeedEntity.Record record = feed.getRecord();
        record.setRepostCount(feed.getRecord().getRepostCount() + delta);
        record.setShareCount(feed.getRecord().getShareCount() + delta);
        updateTab(feed);
        ((ActivityFeedDetailBinding) binding).vBottomAction.updateRepostBtnView(feed);
    }

    private void updateFav() {
        ((ActivityFeedDetailBinding) binding).vBottomAction.updateFavBtnView(feed);
    }

    private void updateScoreBoardLink() {
        if (feedDetailSquareBoardViewModel != null) {
            feedDetailSquareBoardViewModel.getRankingItemInfoForBottomView().observe(this,
                    new Observer<SquareRankingItemInfo>() {
                        @Override
                        public void onChanged(SquareRankingItemInfo itemInfo) {
                            if (itemInfo != null) {
                                ((ActivityFeedDetailBinding) binding).vBottomAction.updateScoreBoardRankView(itemInfo, feed.getSquareId());
                            }
                        }
                    });
        }
    }

    private void updateUserHonorWidget(String squareId) {
        if (realBinding == null || feed == null) {
            return;
        }
        String uid = getFeedUid();
        boolean canShowUserTalent = !GameCircleHelper.isCircleSignAndLevelHidden(this, squareId)
                && isJumpFromGameCircle()
                && !TextUtils.isEmpty(squareId);
        if (canShowUserTalent) {
            Pair<Integer, String> levelInfo = feedViewModel.getSquareLvAndTitle(uid, squareId);
            List medals =
                    RepoHelper.getFeedRepo() == null ? null : RepoHelper.getFeedRepo().getMedalsByUid(uid, squareId);
            ((ActivityFeedDetailBinding) binding).userHonorWidget.setUid(uid).setData(levelInfo.first, levelInfo.second, medals, false);
            View.OnClickListener onClickListener =
                    (v) -> _lambda$updateUserHonorWidget$14(uid, squareId, v);
            GameCircleHelper.setupUserHonorClickListener(
                    ((ActivityFeedDetailBinding) binding).userHonorWidget,
                    onClickListener, squareId, uid
            );
            ((ActivityFeedDetailBinding) binding).userHonorWidget.setVisibility(View.VISIBLE);
        } else {
            ((ActivityFeedDetailBinding) binding).userHonorWidget.setVisibility(View.GONE);
        }
    }

    public void doShare() {
        ShareOption shareOption = createShareOption(Util.d(""), null);
        if (shareOption != null) {
            Sdks.serviceShareSdk.shareUtil().share(this, shareOption);
        }
    }

    @Override
    public ShareOption createShareOption(String position, YixinMedia media) {
        ShareOption shareOption = null;
        if (feed == null) {
            return shareOption;
        }

        UserInfoEntity userInfoEntity = viewModel.queryUserInfo(feed.getUid());

        if (userInfoEntity != null) {
            String title = null;
            if (feed.getFeedContent().body != null) {
                if (feed.isLongTextFeed()) {
                    title = feed.getFeedContent().body.title;
                } else {
                    title = feed.getFeedContent().body.getText();
                    title = ReplaceTagForShareUtil.replaceCustomTag(title);
                    title = ReplaceTagForShareUtil.removeTags(title);
                    if (title != null) {
                        title = title.trim();
                    }
                }
            }

            String text;
            if (feed.isLongTextFeed()) {
                text = String.format(getString(R.string.Netease_great_god_long),
                        Sdks.serviceFeedSdk.feedUtil().getUserName(userInfoEntity));
            } else {
                text = String.format(getString(R.string.Netease_god_dynamic),
                        Sdks.serviceFeedSdk.feedUtil().getUserName(userInfoEntity));
            }

            String logoUrl = null;
            if (mediaContent != null) {
                if (mediaContent.isVideo()) {
                    logoUrl = mediaContent.getAppendCover();
                } else if (mediaContent.isImage() || mediaContent.isGif()) {
                    logoUrl = mediaContent.url;
                }
            } else if (feed.getFeedContent() != null && feed.getFeedContent().body != null) {
                List<Media> medias = feed.getFeedContent().body.medias;
                if (medias != null && medias.size() > 0) {
                    logoUrl = medias.get(0).url;
                }
            }
            if (TextUtils.isEmpty(logoUrl)) {
                if (TextUtils.isEmpty(userInfoEntity.getIcon())) {
                    logoUrl = Sdks.serviceShareSdk.shareUtil().getAppLogoUrl();
                } else {
                    logoUrl = userInfoEntity.getIcon();
                }
            }

            if (TextUtils.isEmpty(title)) {
                if (mediaContent != null) {
                    if (mediaContent.isVideo()) {
                        title = ContextProvider.getGlobalContext().
                                getString(R.string.main_feed_detail_activity_share_video);
                    } else if (feed.isLongTextFeed()) {
                        title = ContextProvider.getGlobalContext().
                                getString(R.string.main_feed_detail_activity_sharing_long_articles);
                    } else {
                        title = ContextProvider.getGlobalContext().
                                getString(R.string.main_feed_detail_activity_sharing_pictures);
                    }
                } else {
                    title = ContextProvider.getGlobalContext().
                            getString(R.string.main_feed_detail_activity_sharing_dynamics);
                }
            }

            String url = Sdks.serviceShareSdk.shareUtil().
                    getFeedDetailUrl(userInfoEntity.getUid(), feedId);

            Sdks.serviceUserSdk.userInfoProviderHelper().getUserInfo(feed.getUid());
            ViewGroup topAdditionView = getGroupManageDialog();
            ViewGroup bottomAdditionView = getActionMoreDialog(media);

            shareOption = new ShareOption.Builder().
                    setTitle(title).setText(text).setImageUrl(logoUrl).setUrl(url).
                    setUserInfo(userInfoEntity).setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl()).
                    setTopLayout(topAdditionView).setBottomLayout(bottomAdditionView).
                    setForwardType(20).
                    setShareToContactListener(new InnerShareToContactListener(FeedDetailActivity.this)).
                    setShareToThirdCallback(new InnerShareOptionCallback(FeedDetailActivity.this, feedId)).
                    setContentTypeForLog(Util.d("")).
                    setContentDetailForLog(log_feed_content_detail_json()).
                    setLocationForLog(position).
                    build();
        }
        return shareOption;
    }

    @Override
    public ShareListener createShareListener(ShareOption shareOption) {
        return Sdks.serviceShareSdk.shareUtil().
                createShareListener(PageUtils.findPageId(FeedDetailActivity.this), shareOption);
    }

    private void updateMoreActionState() {
        if (realBinding == null) {
            return;
        }
        ((ActivityFeedDetailBinding) binding).titleFollow.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
        if (isFollowed) {
            updateTitleFollowBtnState(3);
            ((ActivityFeedDetailBinding) binding).titleCollect.setImageResource(feed != null && feed.isFav() ?
                    R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
        } else {
            updateTitleFollowBtnState(1);
            ((ActivityFeedDetailBinding) binding).titleFollow.setState(1);
        }
        adjustNickMaxWidth();
    }

    private void updatePageInfo() {
        PageViewInfo pageViewInfo = getSinglePageInfo();
        Param param = pageViewInfo != null ? pageViewInfo.param : null;
        if (param instanceof DetailParam) {
            DetailParam detailParam = (DetailParam) param;
            detailParam.setType(feed != null ? String.valueOf(feed.getType()) : Util.d(""));
            detailParam.fromPos = entrance;
            detailParam.resultNo = resultNo;
            detailParam.info = info;
            if(feed !=null && feed.isCbgEquipType()){
                StringBuilder builderEquip =new StringBuilder("");
                if(feed.getFeedExt()!=null && feed.getFeedExt().cbgEquipInfo!=null
                        && feed.getFeedExt().cbgEquipInfo.equips!=null){
                    for (int i = 0; i < feed.getFeedExt().cbgEquipInfo.equips.size(); i++) {
                        CbgEquipInfo equip = feed.getFeedExt().cbgEquipInfo.equips.get(i);
                        String product = equip.product == null ? "" : equip.product;
                        String gameOrderSn = equip.gameOrderSn == null ? "" : equip.gameOrderSn;
                        int recommendPrice = equip.recommendPrice;
                        String equipDetailUrl = equip.equipDetailUrl == null ? "" : equip.equipDetailUrl;
                        String separator = Util.d("");
                        builderEquip.append(product).append(separator).append(gameOrderSn).append(separator).append(String.valueOf(recommendPrice)).append(separator).append(equipDetailUrl);
                        if (i != feed.getFeedExt().cbgEquipInfo.equips.size() - 1) {
                            builderEquip.append(Util.d(""));
                        }
                    }
                }
                detailParam.equip = builderEquip.toString();
            }
            pageViewInfo.param = detailParam;
        }
    }

    private void updatePageInfo(boolean autoPlay) {
        PageViewInfo pageViewInfo = getSinglePageInfo();
        Param param = pageViewInfo != null ? pageViewInfo.param : null;
        if (param instanceof DetailParam) {
            DetailParam detailParam = (DetailParam) param;
            detailParam.isAutoPlay = autoPlay ? Util.d("") : Util.d("");
        }
    }

    private void updatePageInfoTask(String taskCommunityId) {
        PageViewInfo pageViewInfo = getSinglePageInfo();
        Param param = pageViewInfo != null ? pageViewInfo.param : null;
        if (param instanceof DetailParam) {
            DetailParam detailParam = (DetailParam) param;
            // 公共场景任务不查园区缓存
            if (TextUtils.equals(taskCommunityId, IncentiveTaskSwitchHelper.INSTANCE.getPublicSceneSquareId())) {
                detailParam.taskCommunityId = taskCommunityId;
                detailParam.taskCommunityName = Util.d("");
            } else {
                AppConfigEntity appConfigEntity = Sdks.serviceFeedSdk.squareCache().getSquare(taskCommunityId);
                if (appConfigEntity == null) {
                    return;
                }
                detailParam.taskCommunityId = taskCommunityId;
                detailParam.taskCommunityName = appConfigEntity.name;
            }
            pageViewInfo.param = detailParam;
        }
    }

    private void updateCommentTabName(CharSequence tabName) {
        if (tabName == null) {
            return;
        }
        PageViewInfo pageViewInfo = getSinglePageInfo();
        Param param = pageViewInfo != null ? pageViewInfo.param : null;
        if (param instanceof DetailParam) {
            DetailParam detailParam = (DetailParam) param;
            detailParam.commentTabName = tabName.toString();
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        DetailParam param = new DetailParam(Util.d(""), feedId,
                feed != null ? String.valueOf(feed.getType()) : Util.d(""),
                entrance, reqId);
        param.fromPos = entrance;
        param.resultNo = resultNo;
        param.info = info;
        param.isAutoPlay = playMusic ? Util.d("") : Util.d("");
        return new PageViewInfo(param);
    }

    @Override
    public void doFeedDetailAction(FeedDetailAction action, int position) {
        switch (action.type) {
            case 1:
                showCommentDialog(false, position);
                break;
            case 2:
                showCommentDialog(true, position);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        trySyncImagePosition();
    }

    @NonNull
    @Override
    public FeedCommentDialogV2 getCommentDialog() {
        if (mFeedCommentDialog == null) {
            mFeedCommentDialog = new FeedCommentDialogV2(this, getSquareId());
            mFeedCommentDialog.enableSaveLastInput(true);
        }
        return mFeedCommentDialog;
    }

    public AsyncWidgetVisibleManager getAsyncWidgetVisibleManager() {
        return asyncWidgetVisibleManager;
    }

}
