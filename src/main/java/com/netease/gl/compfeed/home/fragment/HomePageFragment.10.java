package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentHomePageBinding;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBinding;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.helper.ShowRecommendUserDialogHelper;
import com.netease.gl.compfeed.userrecommend.ClickUserRecommendFollowEvent;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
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
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.servicefeed.user.event.ToastGetUserDetailFailedEvent;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.xcrash.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String uid;
    protected String nick;
    protected String feedId;
    protected int sessionType;
    protected String sessionId;

    @EnterAction
    protected int enterAction = 0;
    private boolean lazyLoad = false;
    protected String teamId = null;
    protected boolean isFromChat = false;
    protected boolean followState = false;
    protected boolean followStateInited = false;
    private View.OnClickListener onBackClickListener;
    public HomePageViewModel viewModel;
    private FragmentHomePageBinding mBinding;
    private IncludeHomePageHeadBinding mHeadBinding;
    private boolean albumInit = false;
    private UserSnsInfoFullEntity mUserSnsInfo;
    private boolean isFollowCCLive = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickUserRecommendFollowEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 58885, new Class[]{ClickUserRecommendFollowEvent.class}, Void.TYPE).isSupported) {
            FragmentActivity activity = getActivity();
            if (activity instanceof HomePageActivity) {
                FeedLogger.log_follow((HomePageActivity) activity, event.uid, Util.d(""), -9999, Util.d(""));
            }
        }
    }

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
                    FeedRouter.router.startChatSelectActivity(context, attachment, 33);
                }
            }).setContentTypeForLog(Util.d("")).setContentDetailForLog(log_feed_content_detail_json()).setLocationForLog(Util.d("")).build();
            Sdks.serviceShareSdk.shareUtil().share(context, shareOption);
        }
    }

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
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58845, new Class[0], Void.TYPE).isSupported) {
            ShowRecommendUserDialogHelper.showRecommendUserDialog(this.getContext(), uid, this.getChildFragmentManager());
        }
    }

    public void unfollow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58867, new Class[0], Void.TYPE).isSupported) {
            viewModel.isFollow(uid).observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Boolean followed) {
                    if (!PatchProxy.proxy(new Object[]{followed}, this, changeQuickRedirect, false, 58983, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        if (followed != null) {
                            HomePageFragment.access$3000(HomePageFragment.this, followed);
                            isFollowCCLive = false;
                        }
                        HomePageFragment.access$3100(HomePageFragment.this);
                    }
                }
            });
        }
    }

    public void updateHeaderAndFollowButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58835, new Class[0], Void.TYPE).isSupported) {
            queryFollowStateAndUpdate();
        }
    }

    public void updateHeaderLayoutHeight(boolean isLiveRoom) {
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
}
