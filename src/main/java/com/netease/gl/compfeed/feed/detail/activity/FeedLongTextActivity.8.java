package com.netease.gl.compfeed.feed.detail.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.callback.SupportMenu;
import com.netease.callback.SupportShareMenu;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBinding;
import com.netease.gl.compfeed.feed.bean.FeedDetailAction;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView;
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.nim.TimelineAttachmentHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.serviceh5.webview.JsInvokeRoleInterface;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;
import java.util.List;
import java.util.Set;

public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public IncentiveTaskViewModel getIncentiveTaskViewModel() {
    return incentiveTaskViewModel;
  }

  @Override
  public IncentiveTaskPublisher getIncentiveTaskPublisher() {
    return incentiveTaskPublisher;
  }

  @Override
  public IncentiveTaskEntryView.TaskEntryScene getTaskEntryScene() {
    return IncentiveTaskEntryView.TaskEntryScene.LONG_TEXT_PAGE;
  }

  @Override
  public boolean isPublicScene() {
    return isPublicScene;
  }

  private IRegisterHandlerHelper mRegisterHandlerHelper;

  private final OnShareParams mOnShareParams = new OnShareParams();

  @Override
  public OnShareParams getShareParams() {
    return mOnShareParams;
  }

  @Override
  public JsInvokeRoleInterface getListenerRoleInvokeByJs() {
    return null;
  }

  @Override
  public SupportMenu getSupportMenu() {
    return supportMenu;
  }

  @Override
  public SupportShareMenu getSupportShareMenu() {
    return supportShareMenu;
  }

  /**
   * @param taskCommunityId 当前任务加成对应的圈子编号
   */
  private void updatePageInfoTask(String taskCommunityId) {
    if (PatchProxy.proxy(new Object[]{taskCommunityId}, this, changeQuickRedirect, false, 37541, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    PageViewInfo pageViewInfo = getSinglePageInfo();
    Param param = pageViewInfo != null ? pageViewInfo.param : null;
    DetailParam param1 = null;
    if (param instanceof DetailParam) {
      param1 = (DetailParam) param;
    }
    if (param1 == null) {
      return;
    }
    if (TextUtils.equals(taskCommunityId, IncentiveTaskSwitchHelper.INSTANCE.getPublicSceneSquareId())) {
      // 公域
      param1.taskCommunityId = taskCommunityId;
      param1.taskCommunityName = Util.d("");
    } else {
      // 私域
      AppConfigEntity communityEntity = Sdks.serviceFeedSdk.squareCache().getSquare(taskCommunityId);
      if (communityEntity == null) {
        return;
      }
      param1.taskCommunityId = taskCommunityId;
      param1.taskCommunityName = communityEntity.name;
    }
    pageViewInfo.param = param1;
  }

  private void updateReportCount(int functionValue) {
    if (!PatchProxy.proxy(new Object[]{new Integer(functionValue)}, this, changeQuickRedirect, false, 37584, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      if (feed == null) {
        return;
      }
      FeedEntity.Record record = feed.getRecord();
      record.setRepostCount(feed.getRecord().getRepostCount() + functionValue);
      record.setShareCount(feed.getRecord().getShareCount() + functionValue);
      binding.vBottomAction.updateRepostBtnView(feed);
      updateTab(feed);
    }
  }

  private void updateTab(FeedEntity feedEntity) {
    if (!PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 37587, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
      if (adapter == null) {
        return;
      }
      if (feedEntity == null) {
        return;
      }
      String commentCount = ProfileNumberFormatUtil.formatPostInfoNumber(feedEntity.getCommentCount());
      binding.tvCommentCount.setText(String.format(Util.d(""), commentCount));
      adapter.updateTabView(binding.tabLayout, feedEntity);
      binding.vBottomAction.updateCommentBtnState(!feedEntity.isCommentDisabled(), MinorHelper.isMinorMode());
    }
  }

  private void updateUserHonorWidget(String squareId) {
    if (!PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 37575, new Class[]{String.class}, Void.TYPE).isSupported) {
      if (binding == null || feed == null) {
        return;
      }
      String feedUid = getFeedUid();
      boolean showHonor = !GameCircleHelper.isCircleSignAndLevelHidden(this, squareId) && isJumpFromGameCircle && !TextUtils.isEmpty(squareId);
      if (showHonor) {
        Pair<Integer, String> lvAndTitle = feedViewModel.getSquareLvAndTitle(feedUid, squareId);
        List medals = RepoHelper.getFeedRepo() == null ? null : RepoHelper.getFeedRepo().getMedalsByUid(feedUid, squareId);
        binding.userHonorWidget.setUid(feedUid).setData(lvAndTitle.first, lvAndTitle.second, medals, false);
        View.OnClickListener onClickListener = v -> onUserHonorWidgetClick(feedUid, squareId, v);
        GameCircleHelper.setupUserHonorClickListener(binding.userHonorWidget, onClickListener, squareId, feedUid);
        binding.userHonorWidget.setVisibility(View.VISIBLE);
      } else {
        binding.userHonorWidget.setVisibility(View.GONE);
      }
    }
  }

  @NonNull
  @Override
  public int getLayoutRes() {
    return R.layout.activity_feed_long_text_layout;
  }

  @Override
  public PageViewInfo buildPageInfo() {
    PageViewInfo pageViewInfo;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37539, new Class[0], PageViewInfo.class);
    if (!proxy.isSupported) {
      String feedId = this.feedId;
      String feedType = feed != null ? String.valueOf(feed.getType()) : Util.d("");
      String entranceEx = Util.d("");
      DetailParam detailParam = new DetailParam(entranceEx, feedId, feedType);
      detailParam.setEntrance(entrance);
      detailParam.setReqId(reqId);
      if (TextUtils.equals(entrance, Util.d(""))) {
        detailParam.fromPos = entrance;
      }
      detailParam.resultNo = resultNo;
      detailParam.info = info;
      pageViewInfo = new PageViewInfo(detailParam);
    } else {
      pageViewInfo = (PageViewInfo) proxy.result;
    }
    return pageViewInfo;
  }

  @Override
  public ShareListener createShareListener(ShareOption shareOption) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shareOption}, this, changeQuickRedirect, false, 37552, new Class[]{ShareOption.class}, ShareListener.class);
    if (proxy.isSupported) {
      return (ShareListener) proxy.result;
    }
    return new InnerShareListener(this, shareOption);
  }

  @Override
  public ShareOption createShareOption(String location, YixinMedia icon) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{location, icon}, this, changeQuickRedirect, false, 37551, new Class[]{String.class, YixinMedia.class}, ShareOption.class);
    if (proxy.isSupported) {
      return (ShareOption) proxy.result;
    }
    if (feed != null) {
      UserInfoEntity userInfoEntity = viewModel.queryUserInfo(feed.getUid());
      if (userInfoEntity != null) {
        String title = null;
        if (feed.getFeedContent().body != null) {
          if (feed.isLongTextFeed()) {
            title = feed.getFeedContent().body.title;
          } else {
            title = feed.getFeedContent().body.getText();
          }
        }
        String desc = String.format(
            getString(feed.isLongTextFeed() ? R.string.Netease_great_god_long : R.string.Netease_god_dynamic),
            Sdks.serviceFeedSdk.feedUtil().getUserName(userInfoEntity));
        String icon2 = null;

        if (mediaContent != null) {
          if (mediaContent.isVideo()) {
            icon2 = mediaContent.getAppendCover();
          } else if (mediaContent.isImage() || mediaContent.isGif()) {
            icon2 = mediaContent.url;
          }
        } else if (feed.getFeedContent() != null && feed.getFeedContent().body != null && feed.getFeedContent().body.medias != null) {
          List<Media> medias = feed.getFeedContent().body.medias;
          if (medias.size() > 0) {
            icon2 = medias.get(0).url;
          }
        }
        if (TextUtils.isEmpty(icon2)) {
          if (TextUtils.isEmpty(userInfoEntity.getIcon())) {
            icon2 = Sdks.serviceShareSdk.shareUtil().getAppLogoUrl();
          } else {
            icon2 = userInfoEntity.getIcon();
          }
        }

        if (TextUtils.isEmpty(title) && mediaContent != null) {
          if (mediaContent.isVideo()) {
            title = ContextProvider.getGlobalContext().getString(R.string.main_feed_long_text_activity_share_video);
          } else {
            if (feed.isLongTextFeed()) {
              title = ContextProvider.getGlobalContext().getString(R.string.main_feed_long_text_activity_sharing_long_articles);
            } else {
              title = ContextProvider.getGlobalContext().getString(R.string.main_feed_long_text_activity_sharing_pictures);
            }
          }
        }
        String url = Sdks.serviceShareSdk.shareUtil().getFeedLongTextUrl(userInfoEntity.getUid(), feedId);
        ViewGroup extraView = getActionMoreDialog();
        Set<String> thirdAppList = Sdks.serviceH5Sdk.getThirdAppList(this, mOnShareParams.getPanelConfig());

        return new ShareOption.Builder()
            .setThirdAppList(thirdAppList)
            .setTitle(mOnShareParams.getTitle(title))
            .setText(mOnShareParams.getDesc(desc))
            .setImageUrl(mOnShareParams.getImgUrl(icon2))
            .setUrl(mOnShareParams.getImgUrl(url))
            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
            .setBottomLayout(extraView)
            .setForwardType(21)
            .setShareToContactListener(new ShareToContactListener() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void postShareToContact(ShareItem shareItem, ShareOption shareOption) {
                if (PatchProxy.proxy(new Object[]{shareItem, shareOption}, this, changeQuickRedirect, false, 37687, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported) {
                  return;
                }
                ArticleAttachment attachment = TimelineAttachmentHelper.toArticleAttachment(feed);
                IMMessage message = null;
                if (shareItem.type == 3
                    || shareItem.type == 4
                    || shareItem.type == 5) {
                  message = CustomMessageBuilder.createGameCustomMessage(attachment, shareItem.contactId, shareItem.sessionType);
                } else if (shareItem.type == 2
                    || shareItem.type == 1
                    || shareItem.type == 0) {
                  // 免打扰
                  if (shareItem.type == 0) {
                    if (Sdks.serviceIMSdk.silentHelper().isSilentAction(FeedLongTextActivity.this, shareItem.contactId)) {
                      return;
                    }
                  }
                  message = CustomMessageBuilder.createCustomMessage(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), attachment);
                }
                if (message != null) {
                  Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(FeedLongTextActivity.this, shareItem.contactId,
                      shareItem.sessionType, message, attachment, Sdks.serviceIMSdk.forwardDialogHelper().newCommonSendToGodlikeCallback(FeedLongTextActivity.this, shareOption, shareItem.type == 2));
                }
              }

              @Override
              public void postShareMore() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37688, new Class[]{}, Void.TYPE).isSupported) {
                  return;
                }
                ArticleAttachment attachment = TimelineAttachmentHelper.toArticleAttachment(feed);
                FeedRouter.router.startChatSelectActivity(FeedLongTextActivity.this, attachment, 33);
              }

              @Override
              public void postShareToChatroom() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37689, new Class[]{}, Void.TYPE).isSupported) {
                  return;
                }
                ArticleAttachment attachment = TimelineAttachmentHelper.toArticleAttachment(feed);
                FeedRouter.router.startChatroomSelectActivity(FeedLongTextActivity.this, attachment, 41);
              }
            })
            .setContentTypeForLog(Util.d(""))
            .setContentDetailForLog(log_feed_content_detail_json())
            .setLocationForLog(location)
            .build();
      }
    }
    return null;
  }

  @Override
  @SuppressWarnings("SwitchIntDef")
  public void doFeedDetailAction(FeedDetailAction action, int itemPosition) {
    if (!PatchProxy.proxy(new Object[]{action, new Integer(itemPosition)}, this, changeQuickRedirect, false, 37581, new Class[]{FeedDetailAction.class, Integer.TYPE}, Void.TYPE).isSupported) {
      switch (action.type) {
        case 1:
          showCommentDialog(false);
          break;
        case 2:
          showCommentDialog(true);
          break;
      }
    }
  }

  public void doShare() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37553, new Class[0], Void.TYPE).isSupported) {
      ShareOption shareOption = createShareOption(Util.d(""), null);
      if (shareOption == null) {
        return;
      }
      Sdks.serviceShareSdk.shareUtil().share(this, shareOption);
    }
  }

  @NonNull
  @Override
  public FeedCommentDialogV2 getCommentDialog() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37544, new Class[0], FeedCommentDialogV2.class);
    if (proxy.isSupported) {
      return (FeedCommentDialogV2) proxy.result;
    }
    if (mFeedCommentDialog == null) {
      mFeedCommentDialog = new FeedCommentDialogV2(this, squareId);

    }
    return mFeedCommentDialog;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 37561, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    boolean asyncHandled = mRegisterHandlerHelper != null && mRegisterHandlerHelper.handleAsyncResult(this, null, requestCode, resultCode, data);
    if (!asyncHandled) {
      if (mFeedCommentDialog != null && mFeedCommentDialog.isShowing()) {
        mFeedCommentDialog.hookPickerImage(requestCode, resultCode, data);
      } else {
        // 选图回调
        if (requestCode == 20 || requestCode == 21) {
          if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getSelectPictureHelper() != null) {
            mRegisterHandlerHelper.getSelectPictureHelper().onSelectPictureCallback(resultCode, data);
          }
        }
      }
    }
  }

  @Override
  public void onAuth() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37606, new Class[0], Void.TYPE).isSupported) {
      super.onAuth();
      Sdks.serviceUserSdk.userInfoProviderHelper().getUserInfo(getFeedUid());
      reload();
      getFeedCpsConfig();
    }
  }

  @Override
  public int getStatusBarColor() {
    return android.R.color.transparent;
  }

  @Override
  public LifecycleOwner getLifecycleOwner() {
    return this;
  }

  @Override
  public void hideBottomTabIncentiveTask() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37543, new Class[0], Void.TYPE).isSupported) {
      if (binding != null) {
        binding.vBottomAction.hideIncentiveTaskEntrance();
      }
    }
  }

}
