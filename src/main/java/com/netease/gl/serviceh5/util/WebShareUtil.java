package com.netease.gl.serviceh5.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import tracking.ViewClickTracker;
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment;
import com.netease.gl.coreim.chat.common.attach.GameTeamInviteAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.ClickSharePostEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.FloatWindowPermissionUtil;
import com.netease.gl.servicefeed.feed.bean.FeedDraftBuilder;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.helper.task.UrlPreview;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.proto.SearchAnchor;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.js.ShareJsCallback;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSendCard;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePanelConfig;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.gl.serviceh5.share.ShareParams;
import com.netease.gl.serviceh5.ui.NormalWebActivity;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceim.api.MessageSender.SendCallback;
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment;
import com.netease.gl.serviceim.helper.ImMessageHelper;
import com.netease.gl.servicelog.interfaces.ServiceLogger.LogEventBuilder;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceshare.share.ShareActionListener;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ui.ShareMenuItem;
import com.netease.gl.serviceshare.share.ui.ShareTopTip;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import overlay.ShareResultEvent;

import router.FeedRouter;

import ui.UiHelper;

import webview.ReloadPageEvent;

public class WebShareUtil {

    /**
     * 是否允许收起为浮窗
     */
    private static boolean isFloatCollectionAllowed(WebView webView) {
        // False for null and for any WebView that is not a GlWebViewBase.
        return webView instanceof GlWebViewBase && ((GlWebViewBase) webView).getFloatCollectionAllowed();
    }

    private static final String TAG = "WebShareUtil";

    private static final String FLOAT_ENTRY_H5_MENU = "h5_menu";

    /**
     * 构建游戏成就分享的附件
     */
    private static GameSpecialEventProfileAttachment buildRoleAchievementAttachment(
            RequestSendCard.Card.GameRoleAchievementData data) {
        // Each call builds a new attachment from the card fields, so every send or preview gets
        // its own instance.
        GameSpecialEventProfileAttachment attachment = new GameSpecialEventProfileAttachment();
        attachment.setTitle(data.title);
        attachment.setDesc(data.desc);
        attachment.setIcon(data.icon);
        attachment.setLink(data.link);
        attachment.setRoleAvatar(data.roleAvatar);
        attachment.setRoleName(data.roleName);
        attachment.setRoleMetaEncrypt(data.roleMetaEncrypt);
        return attachment;
    }

    /**
     * 创建 IM 发送消息通用回调
     */
    private static SendCallback createImSendCallback(FragmentActivity activity,
                                                     ShareItem shareItem,
                                                     ShareParams shareParams,
                                                     String shareUrl) {
        return new SendCallback() {
            @Override
            public void onCancel() {
                if (shareParams.getShareMenuResult() != null) {
                    shareParams.getShareMenuResult().socialNetwork = 7;
                    shareParams.getShareMenuResult().state = false;
                    shareParams.notifyShareMenuResult();
                    // Unlike the other callbacks, a cancellation is logged only when a menu result
                    // exists.
                    logShareResult(activity, shareUrl, shareItem.type == 2, "3");
                }
            }

            @Override
            public boolean onMessageCreated(IMMessage message) {
                if (shareParams.getShareMenuResult() != null) {
                    shareParams.getShareMenuResult().socialNetwork = 7;
                    shareParams.getShareMenuResult().state = true;
                    shareParams.notifyShareMenuResult();
                }
                // Success is reported to the page as soon as the message object exists, before the
                // send result is known. onSuccess and onFail only log and reset.
                logShareResult(activity, shareUrl, shareItem.type == 2, "0");
                return false;
            }

            @Override
            public void onFail() {
                logShareResult(activity, shareUrl, shareItem.type == 2, "2");
                // Both send outcomes end the share, so the page gets onShareEnd whether or not
                // delivery worked.
                resetShareState(shareParams);
            }

            @Override
            public void onSuccess() {
                logShareResult(activity, shareUrl, shareItem.type == 2, "1");
                resetShareState(shareParams);
            }
        };
    }

    public static void share(
            GLActivity activity,
            WebView webView,
            ShareParams shareParams,
            String title) {
        // Any missing argument makes the call a no-op.
        if (activity == null || webView == null || shareParams == null) return;
        ResultOnShareMenu result = shareParams.getShareMenuResult();
        if (result != null) {
            // With a menu result present, the panel opens at once with the stored URL and skips
            // the preview lookup.
            final String url = shareParams.getUrl("");
            doShare(activity, webView, shareParams, url, title);
        } else {
            // The page's current URL is resolved for image, title and description. Its normalized
            // form becomes both the stored share URL and the url passed on.
            final String shareUrl = webView.getUrl();
            LiveData<UrlPreview> liveData = HomeRepo.resolveUrlToImgAndTitle(shareUrl, activity, false);
            liveData.observeForever(new Observer<UrlPreview>() {
                @Override
                public void onChanged(UrlPreview preview) {
                    // observeForever is not bound to a lifecycle, so the observer removes itself
                    // on the first value. Left registered, every later emission would open another
                    // share panel.
                    liveData.removeObserver(this);
                    // A null preview still opens the panel, with an empty image, title and
                    // description.
                    shareParams.setImageUrl(preview == null ? "" :preview.imgUrl);
                    shareParams.setImageLocalPath(preview == null ? "" :preview.imgLocalPath);
                    shareParams.setTitle(preview == null ? "" :preview.title);
                    shareParams.setDesc(preview == null ? "" :preview.desc);
                    shareParams.setUrl(ShareUrlHelper.normalize(shareUrl));
                    doShare(activity, webView, shareParams,
                            ShareUrlHelper.normalize(shareUrl), title);
                }
            });
        }
    }

    private static void doShare(
            GLActivity activity,
            WebView webView,
            ShareParams shareParams,
            String url,
            String title) {

        if (activity == null) {
            return;
        }

        RequestSharePanelConfig config = shareParams.getPanelConfig();
        RequestSendCard.ShareExtra shareExtra = shareParams.getShareExtra();

        Activity currentActivity = BaseActivityManager.getInstance().getCurrentActivity();
        // The custom actions are bound to the foreground activity when there is one. The panel
        // itself is always shown on the passed activity.
        Activity realActivity = currentActivity == null ? activity : currentActivity;
        //1.分享动作
        List actions = buildShareActions(realActivity, webView, url, shareParams, title);
        //2.分享渠道
        Set<String> tags = buildSharePlatformTags(activity, config);
        //3.分享类型
        int contentType;
        // Only a role-achievement card changes the content type; role cards and plain links share
        // the other value.
        if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
            contentType = 35;
        } else {
            contentType = 2;
        }
        // The user row shows when there is no panel config or the config allows in-site sharing,
        // unless the share extra hides it. A null tag set (no config) keeps the social platforms
        // visible; an empty set hides them.
        ShareOption shareOption = new ShareOption.Builder()
                //是否展示站内用户栏
                .showUserList((config == null || config.isInSiteAll() || config.hasUser())
                        && (shareExtra == null || !shareExtra.hideTopUserList))
                //可用的分享渠道
                .platformTags(tags)
                //是否展示分享渠道
                .showSocialPlatforms(tags == null || !tags.isEmpty())
                //分享链接的标题
                .title(shareParams.getTitle(TextUtils.isEmpty(title) ? ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_web_links) : title))
                //分享链接的描述
                .desc(shareParams.getDesc(url))
                //分享链接的缩略图
                .thumbUrl(shareParams.getImageUrl(Sdks.serviceShareSdk.getShareManager().getDefaultImageUrl()))
                //h5本身分享的url
                .url(shareParams.getUrl(url))
                //分享自定义的动作item
                .customActions(actions)
                //默认图
                .defaultImage(Sdks.serviceShareSdk.getShareManager().getDefaultImageUrl())
                //分享内容类型
                .contentType(contentType)
                //log记录的content_type：u5地图为17，其余为3
                .logContentType(isU5MapUrl(url) ? "17": "3")
                //log记录的content_detail
                .logContentDetail(url)
                //log记录的location
                .logLocation("4")
                //分享面板顶部提示
                .topTip(createTopTipItem(shareExtra))
                .uidList(shareExtra != null ? shareExtra.uidList : null)
                .onDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // A dismissal with no share action in progress ends the share and notifies
                        // the page. When an action has set the sharing flag, its own callbacks do
                        // the reset. The flag is cleared either way, so the next panel starts from
                        // false.
                        if (!shareParams.isSharing()) {
                            resetShareState(shareParams);
                        }
                        shareParams.setSharing(false);
                    }
                })
                .actionListener(new ShareActionListener() {

                    // These fields belong to the listener built for one panel, so the cached
                    // attachment and the send queue last only as long as that panel's option.
                    private MsgAttachment cachedPreviewAttach;
                    private boolean u5MapLoading = false;
                    private final List<Runnable> pendingU5MapSends = new ArrayList<>();

                    /**
                     * 使用缓存的地图附件发送
                     *
                     * @param act       上层 GLActivity
                     * @param item      分享目标
                     * @param params    分享参数
                     * @param shareUrl  分享链接
                     * @param message   附言
                     * @param opt       分享选项
                     */
                    private void sendWithCachedPreview(GLActivity act, ShareItem item, ShareParams params,
                                                       String shareUrl, String message, ShareOption opt) {
                        // Reads cachedPreviewAttach at call time, not at the moment the runnable
                        // was queued.
                        sendShareMessageWithOption(act, item, params, shareUrl, cachedPreviewAttach, message, opt);
                    }

                    @Override
                    public void onShareToGroups() {
                        // Setting the sharing flag first keeps the dismiss listener from ending
                        // the share while this action is still running.
                        shareParams.setSharing(true);
                        EventBusHelper.post(new ShareResultEvent(shareParams.getJsCallback(), 7));
                        // Groups, contacts and plain sends query the map again on every click;
                        // only onSendWithMessage caches the result.
                        if (isU5MapUrl(url)) {
                            loadU5MapAttachment(activity, url, new vg.e<U5GameMapAttachment>() {
                                @Override
                                public void onSuccess(U5GameMapAttachment result) {
                                    FeedRouter.router.shareToGroups(activity, result, 41);
                                }

                                @Override
                                public void onFailed(int errorRespo) {
                                    resetShareState(shareParams);
                                }

                                @Override
                                public void onException(Throwable e) {
                                    resetShareState(shareParams);
                                }
                            });
                        } else if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
                            GameSpecialEventProfileAttachment attachment = buildRoleAchievementAttachment((RequestSendCard.Card.GameRoleAchievementData) shareParams.getCardData());
                            FeedRouter.router.shareToGroups(activity, attachment, 41);
                        } else if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleData) {
                            GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                            attachment.setTitle(shareParams.getTitle(title));
                            attachment.setDesc(shareParams.getDesc(null));
                            attachment.setIcon(shareParams.getImageUrl(null));
                            attachment.setUrl(shareParams.getUrl(url));
                            attachment.setRoleEntity((RequestSendCard.Card.GameRoleData) shareParams.getCardData());
                            FeedRouter.router.shareToGroups(activity, attachment, 41);
                        } else {
                            final LinkAttachment attachment = buildLinkAttachment(shareParams, url, title);
                            FeedRouter.router.shareToGroups(activity, attachment, 41);
                        }
                    }

                    @Override
                    public void onShareToContacts() {
                        shareParams.setSharing(true);
                        EventBusHelper.post(new ShareResultEvent(shareParams.getJsCallback(), 7));
                        if (isU5MapUrl(url)) {
                            loadU5MapAttachment(activity, url, new vg.e<U5GameMapAttachment>() {
                                @Override
                                public void onSuccess(U5GameMapAttachment result) {
                                    FeedRouter.router.shareToContacts(activity, result, 33);
                                }

                                @Override
                                public void onFailed(int errorRespo) {
                                    resetShareState(shareParams);
                                }

                                @Override
                                public void onException(Throwable e) {
                                    resetShareState(shareParams);
                                }
                            });
                        } else if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
                            GameSpecialEventProfileAttachment attachment = buildRoleAchievementAttachment((RequestSendCard.Card.GameRoleAchievementData) shareParams.getCardData());
                            FeedRouter.router.shareToContacts(activity, attachment, 33);
                        } else if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleData) {
                            GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                            attachment.setTitle(shareParams.getTitle(title));
                            attachment.setDesc(shareParams.getDesc(null));
                            attachment.setIcon(shareParams.getImageUrl(null));
                            attachment.setUrl(shareParams.getUrl(url));
                            attachment.setRoleEntity((RequestSendCard.Card.GameRoleData) shareParams.getCardData());
                            FeedRouter.router.shareToContacts(activity, attachment, 33);
                        } else {
                            final LinkAttachment attachment = buildLinkAttachment(shareParams, url, title);
                            FeedRouter.router.shareToContacts(activity, attachment, 33);
                        }
                    }

                    @Override
                    public void onSend(ShareItem item, ShareOption shareOption) {
                        shareParams.setSharing(true);
                        if (isU5MapUrl(url)) {
                            loadU5MapAttachment(activity, url, new vg.e<U5GameMapAttachment>() {
                                @Override
                                public void onSuccess(U5GameMapAttachment result) {
                                    if (result == null) {
                                        ToastUtil.showError(activity, "获取分享信息失败");
                                    } else {
                                        sendShareMessage(activity, item, shareParams, url, result);
                                    }
                                }

                                @Override
                                public void onFailed(int errorRespo) {
                                    resetShareState(shareParams);
                                }

                                @Override
                                public void onException(Throwable e) {
                                    resetShareState(shareParams);
                                }
                            });
                        } else if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
                            GameSpecialEventProfileAttachment attachment = buildRoleAchievementAttachment((RequestSendCard.Card.GameRoleAchievementData) shareParams.getCardData());
                            sendShareMessage(activity, item, shareParams, url, attachment);
                        } else if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleData) {
                            GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                            attachment.setTitle(shareParams.getTitle(title));
                            attachment.setDesc(shareParams.getDesc(null));
                            attachment.setIcon(shareParams.getImageUrl(null));
                            attachment.setUrl(shareParams.getUrl(url));
                            attachment.setRoleEntity((RequestSendCard.Card.GameRoleData) shareParams.getCardData());
                            sendShareMessage(activity, item, shareParams, url, attachment);
                        } else {
                            final LinkAttachment attachment = buildLinkAttachment(shareParams, url, title);
                            sendShareMessage(activity, item, shareParams, url, attachment);
                        }
                    }

                    @Override
                     public void onSendWithMessage(ShareItem item, ShareOption shareOption, String message) {
                         shareParams.setSharing(true);
                         if (isU5MapUrl(url)) {
                             // u5-map 分享需要异步拉取地图数据构建附件；用户点击发送时可能尚未加载完成
                             // 使用缓存避免重复请求
                             if (cachedPreviewAttach != null) {
                                 sendShareMessageWithOption(activity, item, shareParams, url, cachedPreviewAttach, message, shareOption);
                             } else {
                                 // 闭包捕获所有发送参数，供加载完成后统一回调使用
                                 final ShareItem sendItem = item;
                                 // Final copies let the lambda keep this click's arguments until
                                 // the load finishes.
                                 final ShareParams sendParams = shareParams;
                                 final String sendUrl = url;
                                 final String sendMessage = message;
                                 final ShareOption sendOption = shareOption;

                                 final Runnable runnable = () ->
                                         sendWithCachedPreview(activity, sendItem, sendParams, sendUrl, sendMessage, sendOption);

                                 // 缓冲多次快速点击产生的多个待发送请求，保证加载完成后依次执行，不丢弃
                                 if (u5MapLoading) {
                                     pendingU5MapSends.add(runnable);
                                     return;
                                 }
                                 // 首次点击触发加载，后续点击仅排队等待
                                 u5MapLoading = true;
                                 // The first click's own send goes into the queue too, so it runs
                                 // through the same path as later ones.
                                 pendingU5MapSends.add(runnable);

                                 loadU5MapAttachment(activity, url, new vg.e<U5GameMapAttachment>() {
                                     @Override
                                     public void onSuccess(U5GameMapAttachment result) {
                                         // loadU5MapAttachment reports an empty result, a query
                                         // error and a URL parse failure all as onSuccess(null),
                                         // so a failed load ends here. Every queued send is
                                         // dropped and the next click starts a fresh load.
                                         if (result == null) {
                                             ToastUtil.showError(activity, "获取分享信息失败");
                                             pendingU5MapSends.clear();
                                             u5MapLoading = false;
                                             return;
                                         }
                                         // 缓存结果，避免重复请求
                                         cachedPreviewAttach = result;
                                         // 加载完成后，依次执行所有缓冲的发送请求
                                         for (Runnable r : pendingU5MapSends) {
                                             r.run();
                                         }
                                         pendingU5MapSends.clear();
                                         u5MapLoading = false;
                                     }

                                     @Override
                                     public void onFailed(int errorRespo) {
                                         pendingU5MapSends.clear();
                                         u5MapLoading = false;
                                         resetShareState(shareParams);
                                     }

                                     @Override
                                     public void onException(Throwable e) {
                                         pendingU5MapSends.clear();
                                         u5MapLoading = false;
                                         resetShareState(shareParams);
                                     }
                                 });
                             }
                         } else if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
                            GameSpecialEventProfileAttachment attachment = buildRoleAchievementAttachment((RequestSendCard.Card.GameRoleAchievementData) shareParams.getCardData());
                            sendShareMessageWithOption(activity, item, shareParams, url, attachment, message, shareOption);
                        } else if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleData) {
                            GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                            attachment.setTitle(shareParams.getTitle(title));
                            attachment.setDesc(shareParams.getDesc(null));
                            attachment.setIcon(shareParams.getImageUrl(null));
                            attachment.setUrl(shareParams.getUrl(url));
                            attachment.setRoleEntity((RequestSendCard.Card.GameRoleData) shareParams.getCardData());
                            sendShareMessageWithOption(activity, item, shareParams, url, attachment, message, shareOption);
                        } else {
                            final LinkAttachment attachment = buildLinkAttachment(shareParams, url, title);
                            sendShareMessageWithOption(activity, item, shareParams, url, attachment, message, shareOption);
                        }
                    }

                    @Override
                    public MsgAttachment getPreviewAttachment() {
                        if (isU5MapUrl(url)) {
                            U5GameMapAttachment u5GameMapAttachment = new U5GameMapAttachment();
                            u5GameMapAttachment.setMapUrl(url);
                            // 同步到缓存，使随后的发送可直接复用
                            cachedPreviewAttach = u5GameMapAttachment;
                            return u5GameMapAttachment;
                        } else if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
                            return buildRoleAchievementAttachment((RequestSendCard.Card.GameRoleAchievementData) shareParams.getCardData());
                        } else if (shareParams.getCardData() != null && shareParams.getCardData() instanceof RequestSendCard.Card.GameRoleData) {
                            GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                            attachment.setTitle(shareParams.getTitle(title));
                            attachment.setDesc(shareParams.getDesc(null));
                            attachment.setIcon(shareParams.getImageUrl(null));
                            attachment.setUrl(shareParams.getUrl(url));
                            attachment.setRoleEntity((RequestSendCard.Card.GameRoleData) shareParams.getCardData());
                            return attachment;
                        } else {
                            final LinkAttachment attachment = buildLinkAttachment(shareParams, url, title);
                            return attachment;
                        }
                    }
                })
                .build();
        // 触发分享动作
        Sdks.serviceShareSdk.getShareManager().showSharePanel(activity, shareOption, new ShareListener() {
            @Override
            public void onShareToContacts() {
                // The panel callbacks forward to the action listener built above. Without one they
                // do nothing, and getPreviewAttachment returns null.
                if (shareOption.getActionListener() != null) {
                    shareOption.getActionListener().onShareToContacts();
                }
            }

            @Override
            public void onShareStart(String shareTarget, String shareUrl, String shareMsg) {
                LogEventBuilder logEventBuilder = new LogEventBuilder();
                logEventBuilder.put("content_type", shareOption.getLogContentType());
                logEventBuilder.put("content_detail", shareOption.getLogContentDetail());
                // A target missing from the name map logs a null platform.
                logEventBuilder.put("share_platform", (String) Sdks.serviceShareSdk.getShareManager().getPlatformNames().get(shareTarget));
                logEventBuilder.put("share_status", "0");
                logEventBuilder.put("location", shareOption.getLogLocation());
                logEventBuilder.put("page_id", PageLogUtil.getPageId(activity));
                Sdks.serviceLogSdk.getTracker().trackEvent("content_share", logEventBuilder.build());
            }

            @Override
            public void onShareToGroups() {
                if (shareOption.getActionListener() != null) {
                    shareOption.getActionListener().onShareToGroups();
                }
            }

            @Override
            public void onSendWithMessage(ShareItem shareItem, ShareOption option, String msg) {
                if (shareOption.getActionListener() != null) {
                    shareOption.getActionListener().onSendWithMessage(shareItem, option, msg);
                }
            }

            @Override
            public void showToast(Context context, String msg) {
                ToastUtil.show(context, msg);
            }

            @Override
            public void onSend(ShareItem shareItem, ShareOption option) {
                if (shareOption.getActionListener() != null) {
                    shareOption.getActionListener().onSend(shareItem, option);
                }
            }

            @Override
            public MsgAttachment getPreviewAttachment() {
                if (shareOption.getActionListener() != null) {
                    return shareOption.getActionListener().getPreviewAttachment();
                }
                return null;
            }

            @Override
            public void onShareResult(Context context, int state, String shareTarget, String shareUrl, String shareMsg) {
                LogEventBuilder logEventBuilder = new LogEventBuilder();
                logEventBuilder.put("content_type", shareOption.getLogContentType());
                logEventBuilder.put("content_detail", shareOption.getLogContentDetail());
                logEventBuilder.put("share_platform",
                        (String) Sdks.serviceShareSdk.getShareManager().getPlatformNames().get(shareTarget));
                // state is autoboxed as the key for the status-name lookup, so an unknown state
                // logs a null status.
                logEventBuilder.put("share_status", (String) Sdks.serviceShareSdk.getShareManager().getShareStatusNames().get(state));
                logEventBuilder.put("location", shareOption.getLogLocation());
                logEventBuilder.put("page_id", PageLogUtil.getPageId(activity));
                Sdks.serviceLogSdk.getTracker().trackEvent("content_share", logEventBuilder.build());

                if (shareParams.getShareMenuResult() != null) {
                    shareParams.getShareMenuResult().setPlatform(shareTarget);
                    // Only state 1 counts as success for the page.
                    shareParams.getShareMenuResult().state = state == 1;
                    shareParams.notifyShareMenuResult();
                }
            }
        });
    }

    private static ShareTopTip createTopTipItem(RequestSendCard.ShareExtra shareExtra) {
        // A missing or empty tip gives no top tip.
        return (shareExtra != null && !TextUtils.isEmpty(shareExtra.topTip)) ? new ShareTopTip(shareExtra.topTip) : null;
    }

    /**
     * This already tracks one content_share event. logShareResult reuses the returned builder,
     * adds share_status and tracks it a second time, so each IM result records two events.
     */
    private static com.netease.gl.servicelog.interfaces.ServiceLogger.LogEventBuilder buildShareLogEvent(
        Context context, String url, boolean isOuter) {
        LogEventBuilder logEventBuilder = new LogEventBuilder();
        logEventBuilder.put("content_type", isU5MapUrl(url) ? "17" : "3");
        logEventBuilder.put("content_detail", url);
        logEventBuilder.put("share_platform", isOuter ? "10" : "8");
        logEventBuilder.put("location", "4");
        logEventBuilder.put("page_id", PageLogUtil.getPageIdFromContext(context));
        Sdks.serviceLogSdk.getTracker().trackEvent("content_share", logEventBuilder.build());
        return logEventBuilder;
    }

    /**
     * Returns null when context or config is missing, which the panel treats as no platform
     * restriction. Out-site-all enables all five external platforms, while the chatroom tag
     * depends only on the in-site flags. Example: a config with only WeChat and user set gives the
     * WeChat and chatroom tags.
     */
    public static Set<String> buildSharePlatformTags(Context context, RequestSharePanelConfig config) {
        if (context == null || config == null) {
            return null;
        }
        Set<String> tags = new HashSet<>();
        boolean isOutSiteAll = config.isOutSiteAll();
        if (isOutSiteAll || config.hasWeChat()) {
            tags.add(context.getResources().getString(R.string.share_tag_wechat));
        }
        if (isOutSiteAll || config.hasMoments()) {
            tags.add(context.getResources().getString(R.string.share_tag_wechat_moments));
        }
        if (isOutSiteAll || config.hasQQ()) {
            tags.add(context.getResources().getString(R.string.share_tag_qq));
        }
        if (isOutSiteAll || config.hasQZone()) {
            tags.add(context.getResources().getString(R.string.share_tag_qzone));
        }
        if (isOutSiteAll || config.hasWeibo()) {
            tags.add(context.getResources().getString(R.string.share_tag_sina_weibo));
        }
        if (config.isInSiteAll() ||config.hasUser()) {
            tags.add(context.getResources().getString(R.string.share_tag_chatroom));
        }
        return tags;
    }

    private static boolean isMarketUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            String host = Uri.parse(str).getHost();
            if (!TextUtils.isEmpty(host)) {
                return host.endsWith("market.example") || host.endsWith("market-games.example");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isU5MapUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        return url.contains("creation/u5-map");
    }

    /**
     * 通知 H5 点击了桌面快捷方式
     */
    private static void triggerDesktopShortcut(WebView webView) {
        callShortcutHandler(webView);
    }

    private static void shareAsRepost(ShareParams shareParams, Activity activity, String url, String title) {
        // The share is ended before the login check, so the page sees it end even when the user is
        // sent to log in.
        resetShareState(shareParams);
        try {
            if (!RepoHelper.isLogined()) {
                // Without login, this only opens the login flow; the editor is not opened and the
                // user must pick repost again.
                Sdks.serviceAccountSdk.getAccountService().login(UiHelper.wrapActivity(activity));
                return;
            }
            EventBusHelper.post(new ShareResultEvent(shareParams.getJsCallback(), 8));
            FeedRouter.router.trackRepost("0");

            final FeedDraftEntity shareContentFeed = FeedDraftEntity.buildDraftEntity(
                1, null, shareParams.getDesc(""),
                null, null, shareParams.getUrl(url), shareParams.getImageUrl(null),
                shareParams.getImageLocalPath(""), shareParams.getTitle(title), null, null, null
            );

            // External info is attached when either the id or the name is set. It is skipped when
            // the draft has no feed content.
            if (!TextUtils.isEmpty(shareParams.getExternalId()) || !TextUtils.isEmpty(shareParams.getExternalName())) {
                FeedEntity draftEntity = shareContentFeed.draftEntity;
                if (draftEntity != null && draftEntity.getFeedContent() != null) {
                    shareContentFeed.draftEntity.getFeedContent().setFeedExternalInfo(new FeedExternalInfo(shareParams.getExternalId(),
                        shareParams.getExternalName(), "ACT"));
                }
            }

            FeedDraftBuilder feedDraftBuilder = new FeedDraftBuilder(activity)
                .setSource(shareParams.getDraftSource())
                .setDraft(shareContentFeed);
            FeedRouter.router.openFeedEditor(feedDraftBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 悬浮窗权限确认弹窗：取消
    private static void onFloatPermissionCancel(
            com.netease.gl.glbase.dialog.CommonDialog dialog, View view) {
        ViewClickTracker.trackViewOnClick(view);
        dialog.dismiss();
    }

    // 悬浮窗权限确认弹窗：去开启
    private static void onFloatPermissionConfirm(
            com.netease.gl.glbase.dialog.CommonDialog dialog, Activity activity, View view) {
        ViewClickTracker.trackViewOnClick(view);
        dialog.dismiss();
        FloatWindowPermissionUtil.INSTANCE.requestPermission(activity, null);
    }

    /**
     * 收起为浮窗
     */
    private static void shareAsFloatWindow(WebView webView, Activity activity, ShareParams shareParams, String url, String title) {
        if (!isFloatCollectionAllowed(webView)) {
            return;
        }
        // 检查悬浮窗权限：无权限时弹窗引导开启，不执行收起操作
        if (!FloatWindowPermissionUtil.INSTANCE.checkPermission()) {
            // Without overlay permission, only the guidance dialog is shown, and only while the
            // activity is alive. The panel stays open and nothing collapses.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                com.netease.gl.glbase.dialog.CommonDialog dialog =
                        new com.netease.gl.glbase.dialog.CommonDialog(activity);
                dialog.setTitle("权限设置");
                dialog.setContent("请开启悬浮窗权限");
                dialog.setLeftAction("取消",v -> onFloatPermissionCancel(dialog,v));
                dialog.setRightAction("去开启",v -> onFloatPermissionConfirm(dialog,activity,v));
                dialog.show();
            }
            return;
        }

        // The float entry does not dismiss the panel on click, so the share is ended and the panel
        // closed here before collapsing.
        resetShareState(shareParams);
        Sdks.serviceShareSdk.getShareHelper().dismissPanel();
        try {
            // 1. 获取 H5 当前实际 URL，取不到时使用传入的 URL
            String currentH5Url = webView.getUrl();
            // The passed URL is the fallback when the WebView reports none.
            if (TextUtils.isEmpty(currentH5Url)) {
                currentH5Url = url;
            }

            // 2. 优先使用页面的原始 URL
            String originalUrl = activity instanceof NormalWebActivity
                    ? ((NormalWebActivity) activity).mUrl : null;
            // The URL a NormalWebActivity was opened with takes priority over the page's current
            // URL.
            String shareUrl = !TextUtils.isEmpty(originalUrl) ? originalUrl : currentH5Url;

            // 3. 入口源：从菜单进入
            String entrySource = FLOAT_ENTRY_H5_MENU;
            Sdks.compFeedSdk.getFloatWindowService()
                    .collapseToFloat(webView, shareUrl, title,
                            shareParams.getImageUrl(null), entrySource, shareParams.getFloatTag(), null, shareParams.getFloatExtras());
        } catch (Exception e) {
            // Failures are only logged. By this point the panel is already closed and the share
            // already ended.
            Logger.error(TAG, "floatWindow: 收起为浮窗失败", e);
        }
    }

    /**
     * 刷新页面
     */
    private static void reloadPage(WebView webView, ShareParams shareParams) {
        webView.reload();
        EventBusHelper.post(new ReloadPageEvent());
        resetShareState(shareParams);
    }

    private static void showMyQrCode(Activity activity, ShareParams shareParams) {
        FeedRouter.router.openMyQrCode(activity, RepoHelper.getUid());
        resetShareState(shareParams);
    }

    /**
     * 分享到帖子
     */
    private static void sharePost(ShareParams shareParams) {
        resetShareState(shareParams);
        EventBusHelper.post(new ClickSharePostEvent());
    }

    /**
     * 复制链接到剪贴板
     */
    private static void copyLinkToClipboard(ShareParams shareParams, String url, Activity activity) {
        resetShareState(shareParams);
        // An empty URL copies nothing, though the share has already been ended.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Sdks.serviceShareSdk.getShareHelper().copyToClipboard(activity, url);
        ToastUtil.showRes(activity, R.string.copy_to_clipboard);
    }

    /**
     * 复制口令到剪贴板
     */
    private static void copyShareText(ShareParams shareParams) {
        resetShareState(shareParams);
        FeedRouter.router.markShareCode(shareParams.getShareCode());
        Sdks.serviceShareSdk.getShareHelper().copyToClipboard(ContextProvider.getGlobalContext(), shareParams.getShareCode());
        // A fixed message is shown when no copy tip is set.
        ToastUtil.show(ContextProvider.getGlobalContext(),
                TextUtils.isEmpty(shareParams.getCopyTip()) ? "复制成功" : shareParams.getCopyTip());
    }

    private static void handleShareCodeResult(SearchAnchor protoResult) {
        // 取消加载弹窗
        DialogMaker.dismissProgressDialog();
        if (protoResult != null) {
            if (protoResult.getResult() != null
                    && protoResult.getResult().isSuccess()
                    && !TextUtils.isEmpty(protoResult.getShareCode())) {
                FeedRouter.router.markShareCode(protoResult.getShareCode());
                Sdks.serviceShareSdk.getShareHelper()
                        .copyToClipboard(ContextProvider.getGlobalContext(), protoResult.getShareCode());
                ToastUtil.show(ContextProvider.getGlobalContext(), "口令复制成功，快去发给好友吧");
            } else {
                NetResult r = protoResult.getResult();
                // Code 0 is shown when the response carries no result.
                int code = r != null ? r.getCode() : 0;
                try {
                    ToastUtil.show(ContextProvider.getGlobalContext(),
                            String.format("口令生成失败(%1$s)", String.valueOf(code)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtil.show(ContextProvider.getGlobalContext(), "Proto null");
        }
    }

    private static void handleShareCodeError(Throwable throwable) {
        // 取消加载弹窗
        DialogMaker.dismissProgressDialog();
        // getMessage can be null for some throwables.
        ToastUtil.show(ContextProvider.getGlobalContext(), throwable.getMessage());
    }

    private static void generateShareCode(ShareParams shareParams, Activity activity, String url) {
        resetShareState(shareParams);
        // Unlike repost, a missing login here only shows a toast and opens no login flow.
        if (!RepoHelper.isLogined()) {
            ToastUtil.show(ContextProvider.getGlobalContext(), "未登录没办法生成口令哦，请登录");
            return;
        }
        // Both the result handler and the error handler dismiss this dialog.
        DialogMaker.showLoadingDialog(activity);

        RepoHelper.getDiscoveryRepo()
                .createShareCode("CBG_SHARE_LINK", url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(res -> handleShareCodeResult((SearchAnchor) res), e -> handleShareCodeError((Throwable) e));
    }

    /**
     * 使用浏览器打开
     */
    private static void openInBrowser(ShareParams shareParams, String url, Activity activity) {
        resetShareState(shareParams);
        try {
            // An empty URL opens nothing. A missing handler for the intent raises
            // ActivityNotFoundException, which is caught below.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置分享触发状态
     */
    private static void resetShareState(ShareParams shareParams) {
        shareParams.setSharing(false);
        // Only a ShareJsCallback hears onShareEnd; other callbacks see just the cleared flag.
        if (shareParams.getJsCallback() != null && shareParams.getJsCallback() instanceof ShareJsCallback) {
            ((ShareJsCallback) shareParams.getJsCallback()).onShareEnd();
        }
    }

    private static void callShortcutHandler(WebView webView) {
        // Any other WebView type gets no notification.
        if (webView instanceof X5JsWebView) {
            ((X5JsWebView) webView).callHandler("notifySharePanelDesktopShortCutClick","{}",null);
        }
    }

    /**
     * 构建分享链接消息体
     */
    private static LinkAttachment buildLinkAttachment(ShareParams shareParams, String url, String title) {
        LinkAttachment linkAttachment = new LinkAttachment();
        //跳转链接
        linkAttachment.setUrl(shareParams.getUrl(url));
        //标题
        linkAttachment.setTitle(shareParams.getTitle(title));
        // Icon and description are passed null rather than the page URL; the panel's own
        // description passes the URL instead.
        linkAttachment.setIcon(shareParams.getImageUrl(null));
        linkAttachment.setDesc(shareParams.getDesc(null));
        return linkAttachment;
    }

    /**
     * 加载 u5-map 地图附件数据
     * 从 URL 路径中提取 map ID，查询获取完整的地图信息
     *
     * @param activity 当前 Activity，用于显示 loading 弹窗
     * @param url      u5-map URL
     * @param callback 异步回调
     */
    private static void loadU5MapAttachment(Activity activity, String url, vg.e<U5GameMapAttachment> callback) {
        // A null callback returns before the loading dialog appears.
        if (callback == null) {
            return;
        }
        // The user can cancel this dialog. Cancelling only shows a toast; it does not stop the
        // query or its callback.
        DialogMaker.showLoadingDialog(activity, "", true, false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtil.show(activity, "取消分享");
            }
        });
        try {
            Uri uri = Uri.parse(url);
            List<String> pathSegments = uri.getPathSegments();
            // 第三段路径为地图 id
            if (pathSegments.size() == 3) {
                String mapId = pathSegments.get(2);
                if (RepoHelper.getSearchRepo() != null) {
                    RepoHelper.getSearchRepo()
                            .queryU5Maps(Collections.singletonList(mapId), false)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer() {
                                public void onMapsLoaded(List list) {
                                    // 关闭 loading
                                    DialogMaker.dismissProgressDialog();
                                    // Only the first entity is used, since exactly one id was
                                    // queried.
                                    if (list != null && list.size() > 0) {
                                        U5MapEntity entity = (U5MapEntity) list.get(0);
                                        U5GameMapAttachment attach = new U5GameMapAttachment();
                                        attach.setIcon(entity.getMapImageUrl());
                                        attach.setTitle(entity.getMapName());
                                        attach.setMapId(entity.getMapId());
                                        attach.setMapUrl(url);
                                        attach.setLikeCount(entity.getMapLikeCount());
                                        attach.setPlayerCount(entity.getMapPlayCount());
                                        attach.setKw(entity.getKw());
                                        attach.setMapOwnerUid(entity.getUid());
                                        attach.setMapRoleId(entity.getRoleId());
                                        attach.setMapRoleName(entity.getRoleName());
                                        callback.onSuccess(attach);
                                    } else {
                                        callback.onSuccess(null);
                                    }
                                }

                                @Override
                                public void accept(Object o) {
                                    onMapsLoaded((List) o);
                                }
                            }, new io.reactivex.functions.Consumer() {
                                // Query errors also arrive as onSuccess(null); this loader never
                                // calls onFailed or onException.
                                public void onLoadError(Throwable error) {
                                    // 关闭 loading
                                    DialogMaker.dismissProgressDialog();
                                    callback.onSuccess(null);
                                }

                                @Override
                                public void accept(Object o) {
                                    onLoadError((Throwable) o);
                                }
                            });
                }
                return;
            }
        } catch (Exception e) {
            // A URL that fails to parse likewise ends as onSuccess(null).
            callback.onSuccess(null);
        }
    }

    private static void logShareResult(Context context, String url, boolean isOuter, String status) {
        // Puts page_id again with the same value that buildShareLogEvent already set.
        LogEventBuilder logEventBuilder = buildShareLogEvent(context, url, isOuter);
        logEventBuilder.put("share_status", status);
        logEventBuilder.put("page_id", PageLogUtil.getPageIdFromContext(context));
        Sdks.serviceLogSdk.getTracker().trackEvent("content_share", logEventBuilder.build());
    }

    /**
     * 发送外链分享消息到IM
     */
    private static void sendShareMessage(FragmentActivity activity, ShareItem shareItem,
                                         ShareParams shareParams, String shareUrl, MsgAttachment msgAttachment) {
        SendCallback sendCallback = createImSendCallback(activity, shareItem, shareParams, shareUrl);
        IMMessage message = null;
        // Types 3, 4 and 5 build a channel message, and 0, 1 and 2 a session message. Any other
        // type builds none, so nothing is sent and the callback never runs.
        if (shareItem.type == 3 || shareItem.type == 4 || shareItem.type == 5) {
            message = ImMessageHelper.createChannelMessage(msgAttachment, shareItem.contactId, shareItem.sessionType);
        } else if (shareItem.type == 2 || shareItem.type == 1 || shareItem.type == 0) {
            // For type 0 the contact checker may stop the share; the send callback then never
            // runs.
            if (shareItem.type == 0 && Sdks.serviceImSdk.getContactChecker().interceptShare(activity, shareItem.contactId)) {
                return;
            }
            message = ImMessageHelper.createSessionMessage(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), msgAttachment);
        }
        if (message != null) {
            Sdks.serviceImSdk.getMessageSender().sendMessage(activity, shareItem.contactId, shareItem.sessionType, message, msgAttachment, sendCallback);
        }
    }

    /**
     * 发送外链分享消息到IM（带附言）
     */
    private static void sendShareMessageWithOption(FragmentActivity activity, ShareItem shareItem,
                                                   ShareParams shareParams, String shareUrl,
                                                   MsgAttachment msgAttachment, String message, ShareOption shareOption) {
        SendCallback sendCallback = createImSendCallback(activity, shareItem, shareParams, shareUrl);
        IMMessage imMessage = null;
        if (shareItem.type == 3 || shareItem.type == 4 || shareItem.type == 5) {
            imMessage = ImMessageHelper.createChannelMessage(msgAttachment, shareItem.contactId, shareItem.sessionType);
        } else if (shareItem.type == 2 || shareItem.type == 1 || shareItem.type == 0) {
            // Same rule as sendShareMessage: the checker may stop a type 0 share before any
            // message exists.
            if (shareItem.type == 0 && Sdks.serviceImSdk.getContactChecker().interceptShare(activity, shareItem.contactId)) {
                return;
            }
            imMessage = ImMessageHelper.createSessionMessage(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), msgAttachment);
        }
        if (imMessage != null) {
            Sdks.serviceImSdk.getMessageSender().sendMessageWithText(activity, shareItem.contactId, shareItem.sessionType, imMessage, msgAttachment, message, sendCallback);
        }
    }

    private static List buildShareActions(Activity activity, WebView webView, String url,
                                          ShareParams shareParams, String title) {
        List actions = new ArrayList<>();

        RequestSharePanelConfig config = shareParams.getPanelConfig();
        RequestSendCard.ShareExtra shareExtra = shareParams.getShareExtra();
        // Any share extra switches to the reduced menu, which has no repost, share code, browser,
        // float window or refresh entry.
        boolean useFilter = shareExtra != null;

        // 桌面快捷方式
        if (shareParams.isDesktopShortcutEnabled()) {
            // The click only notifies the page; the page handles the shortcut itself.
            actions.add(Sdks.serviceShareSdk.getMenuFactory().desktopShortcut()
                    .onClick(() -> triggerDesktopShortcut(webView))
                    .build());
        }
        // 转发
        if ((config == null || config.isInSiteAll() || config.hasFeed()) && !useFilter) {
            ShareMenuItem.Builder repostBuilder = Sdks.serviceShareSdk.getMenuFactory().repost();
            // The feed SDK is preloaded only when the repost entry is offered, ahead of the click
            // that opens the feed editor.
            Sdks.serviceFeedSdk.preload();
            actions.add(repostBuilder
                    .viewTag("share_repost_view")
                    .onClick(() -> shareAsRepost(shareParams, activity, url, title))
                    .build());
        }
        // 分享到帖子
        if (shareParams.isSharePostEnabled()) {
            actions.add(Sdks.serviceShareSdk.getMenuFactory().sharePost()
                    .onClick(() -> sharePost(shareParams))
                    .build());
        }
        // 复制链接
        actions.add(Sdks.serviceShareSdk.getMenuFactory().copyLink()
                .onClick(() -> copyLinkToClipboard(shareParams, url, activity))
                .build());
        if (!useFilter) {
            // 复制口令
            if (!TextUtils.isEmpty(shareParams.getShareCode())) {
                // A share code that is already present is copied as is. For a market URL without
                // one, the same entry asks the server to generate a code.
                actions.add(Sdks.serviceShareSdk.getMenuFactory().shareCode()
                    .onClick(() -> copyShareText(shareParams))
                    .build());
            } else if (isMarketUrl(url)) {
                actions.add(Sdks.serviceShareSdk.getMenuFactory().shareCode()
                    .onClick(() -> generateShareCode(shareParams, activity, url))
                    .build());
            }
            // 使用浏览器打开
            actions.add(Sdks.serviceShareSdk.getMenuFactory().openInBrowser()
                    .onClick(() -> openInBrowser(shareParams, url, activity))
                    .build());
            // 收起为浮窗（需要 float_collection 标记）
            if (isFloatCollectionAllowed(webView)) {
                boolean floatHubOpened = Sdks.compFeedSdk.getFloatWindowService().isFloatEnabled();
                if (floatHubOpened) {
                    // Index 0 puts the float entry first, whatever order the other entries were
                    // added in. The entry keeps the panel open on click so the permission dialog
                    // can appear over it; shareAsFloatWindow closes the panel itself once
                    // permission is granted.
                    actions.add(0, Sdks.serviceShareSdk.getMenuFactory().floatWindow()
                            .dismissOnClick(false)
                            .onClick(() -> shareAsFloatWindow(webView, activity, shareParams, url, title))
                            .build());
                }
            }
            // 刷新页面
            actions.add(Sdks.serviceShareSdk.getMenuFactory().refresh()
                    .onClick(() -> reloadPage(webView, shareParams))
                    .build());
        }
        // 我的二维码
        if (shareExtra != null && shareExtra.showMyQRCode) {
            // The QR code entry depends only on the share extra flag, so it also appears in the
            // reduced menu.
            actions.add(Sdks.serviceShareSdk.getMenuFactory().myQrCode()
                    .onClick(() -> showMyQrCode(activity, shareParams))
                    .build());
        }

        return actions;
    }

}
