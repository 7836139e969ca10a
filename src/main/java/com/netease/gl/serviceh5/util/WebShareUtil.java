/*
 * Builds and shows the share panel for a web page and carries out whichever share path the user
 * picks. The public entry either uses the share result the page already supplied or first fetches
 * a preview of the current URL. It then assembles a ShareOption from bottom action items, allowed
 * platform tags and a contact listener, and hands it to the share SDK. Chatroom, chat-select and
 * contact shares pick an IM attachment in a fixed order: a u5-map URL loads map data
 * asynchronously, role achievement or role card data builds a game attachment, and anything else
 * becomes a link attachment. OnShareParams is the shared state: its sharing flag is raised when a
 * path starts and cleared by resetShareState or on dismiss, and outcomes are written into its
 * share result and reported back to the page.
 */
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
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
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
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.helper.task.GetLinkTitleAndImgTaskResult;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.proto.GetShareUrlProto;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.component.ServiceH5Router;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSendCard;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePanelConfig;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.ui.NormalWebActivity;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceim.api.IForwardDialogHelper.SendCallback;
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicelog.interfaces.ServiceLogger.LogEventBuilder;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import overlay.ShareResultEvent;

/**
 * Stateless holder of static helpers; the only mutable state is the cache and queue held by the
 * contact listener that each private doShare call creates for its panel.
 */
public class WebShareUtil {

    /**
     * 是否允许收起为浮窗
     */
    private static boolean isFloatCollectionAllowed(WebView webView) {
        // The instanceof test also covers a null webView, so a missing view simply disallows
        // collapsing to a float window.
        return webView instanceof GlWebViewBase && ((GlWebViewBase) webView).getFloatCollectionAllowed();
    }

    /**
     * Log tag used when collapsing to a float window fails.
     */
    private static final String TAG = "WebShareUtil";

    /**
     * Entry-source value that shareAsFloatWindow assigns when the float window is opened from this
     * menu.
     */
    private static final String FLOAT_ENTRY_H5_MENU = "h5_menu";

    /**
     * 构建游戏成就分享的附件
     */
    private static GameSpecialEventProfileAttachment buildRoleAchievementAttachment(
            RequestSendCard.Card.GameRoleAchievementData data) {
        // Copies the card fields one to one; every caller first passes an instanceof check, so
        // data is never null here.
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
                                                     OnShareParams shareParams,
                                                     String shareUrl) {
        // Each IM result is paired with one content_share log; isOuter is true only for item type
        // 2, and the status codes are "3" for cancel, "0" after send, "2" for fail and "1" for
        // success.
        return new SendCallback() {
            @Override
            public void onCancelSend() {
                // Cancel writes a failed result back to the page and logs only when the page
                // supplied a share result object.
                if (shareParams.getShare() != null) {
                    // IM shares always report social network 7, so the page sees the same network
                    // value whether the send succeeded or was cancelled.
                    shareParams.getShare().socialNetwork = 7;
                    shareParams.getShare().state = false;
                    shareParams.notifyShareMenuResult();
                    logShareResult(activity, shareUrl, shareItem.type == 2, "3");
                }
            }

            @Override
            public boolean onAfterSend(IMMessage message) {
                // After a send the page is told of success when it has a result object, but the
                // log line below is written either way.
                if (shareParams.getShare() != null) {
                    shareParams.getShare().socialNetwork = 7;
                    shareParams.getShare().state = true;
                    shareParams.notifyShareMenuResult();
                }
                logShareResult(activity, shareUrl, shareItem.type == 2, "0");
                return false;
            }

            @Override
            public void onFail() {
                logShareResult(activity, shareUrl, shareItem.type == 2, "2");
                // Fail and success both clear the sharing flag, so the next panel dismiss or
                // action starts from a clean state.
                resetShareState(shareParams);
            }

            @Override
            public void onSuccess() {
                logShareResult(activity, shareUrl, shareItem.type == 2, "1");
                resetShareState(shareParams);
            }
        };
    }

    /**
     * Public entry: quietly does nothing when any of the activity, web view or params is null, so
     * callers need no checks of their own.
     */
    public static void share(
            GLActivity activity,
            WebView webView,
            OnShareParams shareParams,
            String title) {
        if (activity == null || webView == null || shareParams == null) return;
        ResultOnShareMenu result = shareParams.getShare();
        // A share result object means the page has already described what to share, so its link is
        // used with an empty fallback and no preview request is made.
        if (result != null) {
            final String url = shareParams.getLink("");
            doShare(activity, webView, shareParams, url, title);
        } else {
            // Without page-supplied data, the URL currently loaded in the web view becomes the
            // shared link, and its title, description and image come from a preview lookup.
            final String shareUrl = webView.getUrl();
            LiveData<GetLinkTitleAndImgTaskResult> liveData = HomeRepo.resolveUrlToImgAndTitle(shareUrl, activity, false);
            liveData.observeForever(new Observer<GetLinkTitleAndImgTaskResult>() {
                @Override
                public void onChanged(GetLinkTitleAndImgTaskResult preview) {
                    // Removing the observer on the first emission makes this a one-shot listener;
                    // observeForever has no lifecycle, so without the removal any later emission
                    // would open the panel again and keep the observer attached.
                    liveData.removeObserver(this);
                    // A null preview fills image, local path, title and description with empty
                    // strings, so the getters' fallbacks still decide the final values shown in
                    // the panel.
                    shareParams.setImgUrl(preview == null ? "" :preview.imgUrl);
                    shareParams.setImgLocalPath(preview == null ? "" :preview.imgLocalPath);
                    shareParams.setTitle(preview == null ? "" :preview.title);
                    shareParams.setDesc(preview == null ? "" :preview.desc);
                    shareParams.setLink(shareUrl);
                    doShare(activity, webView, shareParams, shareUrl, title);
                }
            });
        }
    }

    /** The web pages' entry: the same as share. */
    public static void doShare(GLActivity activity, WebView webView, OnShareParams shareParams, String title) {
        // Overload with four arguments that pages call; it routes through share so the preview
        // step runs when needed, while the five-argument private doShare below assumes that work
        // is already done.
        share(activity, webView, shareParams, title);
    }

    /**
     * Builds the complete ShareOption and opens the share SDK panel; url is the resolved link used
     * for every fallback, logging and URL-type check in the panel.
     */
    private static void doShare(
            GLActivity activity,
            WebView webView,
            OnShareParams shareParams,
            String url,
            String title) {

        if (activity == null) {
            return;
        }

        RequestSharePanelConfig config = shareParams.getPanelConfig();
        RequestSendCard.MenuData shareExtra = shareParams.getMenuData();

        // Action items are inflated on the foreground activity when one is known, but the panel
        // itself, the routers and the IM sends below still use the GLActivity that was passed in.
        Activity currentActivity = BaseActivityManager.getInstance().getCurrentActivity();
        Activity realActivity = currentActivity == null ? activity : currentActivity;
        //1.分享动作
        ViewGroup actions = buildShareActions(realActivity, webView, url, shareParams, title);
        //2.分享渠道
        Set<String> tags = buildSharePlatformTags(activity, config);
        //3.分享类型
        int contentType;
        // Role achievement data selects forward type 35; every other case, including role card
        // data and u5 maps, uses 2.
        if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
            contentType = 35;
        } else {
            contentType = 2;
        }
        // The contact row is shown when there is no panel config or the config allows in-site or
        // user sharing, unless the menu data hides the top user list; for example a null config
        // with hideTopUserList set to true hides the row.
        ShareOption.Builder optionBuilder = new ShareOption.Builder()
                //是否展示站内用户栏
                .setShareToContact((config == null || config.isInSiteAll() || config.hasUser())
                        && (shareExtra == null || !shareExtra.hideTopUserList))
                //分享链接的标题
                .setTitle(shareParams.getTitle(TextUtils.isEmpty(title) ? ContextProvider.getGlobalContext().getString(R.string.main_normal_web_activity_web_links) : title))
                //分享链接的描述
                .setText(shareParams.getDesc(url))
                //分享链接的缩略图
                .setImageUrl(shareParams.getImgUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl()))
                //h5本身分享的url
                .setUrl(shareParams.getLink(url))
                //分享自定义的动作item
                .setBottomLayout(actions)
                //默认图
                .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                //分享内容类型
                .setForwardType(contentType)
                .setActId(shareParams.getActId())
                .setSquareId(shareParams.getSquareId())
                //log记录的content_type：u5地图为17，其余为3
                .setContentTypeForLog(isU5MapUrl(url) ? "17": "3")
                //log记录的content_detail
                .setContentDetailForLog(url)
                //log记录的location
                .setLocationForLog("4")
                //分享面板顶部提示
                .setTopLayout(createTopTipItem(activity, shareExtra))
                .setShareUidList(shareExtra != null ? shareExtra.uidList : null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // The flag is false after any dismiss: when no share path started it is reset,
                    // and when one did, it is cleared here as well.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!shareParams.isSharing()) {
                            resetShareState(shareParams);
                        }
                        shareParams.setSharing(false);
                    }
                })
                .setShareToContactListener(new ShareToContactListener() {

                    // Full u5-map attachment loaded for onSendWithMessage; it lives only as long
                    // as this panel's listener, so a new panel always loads its own.
                    private MsgAttachment cachedPreviewAttach;
                    // True while a map load started by onSendWithMessage is in flight; later taps
                    // queue instead of starting another load.
                    private boolean u5MapLoading = false;
                    // Sends waiting for the in-flight map load, kept in tap order and run once the
                    // load finishes.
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
                    private void sendWithCachedPreview(GLActivity act, ShareItem item, OnShareParams params,
                                                       String shareUrl, String message, ShareOption opt) {
                        // Reads the cache field at run time rather than at queue time, so
                        // runnables queued before the load finished see the attachment stored just
                        // before they run.
                        sendShareMessageWithOption(act, item, params, shareUrl, cachedPreviewAttach, message, opt);
                    }

                    @Override
                    public void postShareToChatroom() {
                        // Marks a share in progress and reports network 7 to the page through the
                        // callback event before any attachment exists.
                        shareParams.setSharing(true);
                        EventBusHelper.post(new ShareResultEvent(shareParams.getCallBackFunction(), 7));
                        // URL type is checked first, so a u5-map link is shared as a map card even
                        // when the page also attached role data.
                        if (isU5MapUrl(url)) {
                            loadU5MapAttachment(activity, url, new RequestCallback<U5GameMapAttachment>() {
                                @Override
                                public void onSuccess(U5GameMapAttachment result) {
                                    // The loader reports empty results and errors as a null
                                    // success, so this branch is where map failures are normally
                                    // handled; the panel flag is reset so the panel can be used
                                    // again.
                                    if (result == null) {
                                        ToastUtil.show(activity, "获取分享信息失败");
                                        resetShareState(shareParams);
                                    } else {
                                        // The chatroom selector gets the fully loaded map
                                        // attachment and request value 41.
                                        ServiceH5Router.INSTANCE.getRouter().startChatroomSelectActivity(activity, result, 41);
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
                        } else if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
                            // The cast is safe because the instanceof check above has already
                            // passed.
                            GameSpecialEventProfileAttachment attachment = buildRoleAchievementAttachment((RequestSendCard.Card.GameRoleAchievementData) shareParams.getExtraData());
                            ServiceH5Router.INSTANCE.getRouter().startChatroomSelectActivity(activity, attachment, 41);
                        } else if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleData) {
                            // Role card data becomes a team-invite card whose title, description,
                            // icon and link come from the params, with the page title and url as
                            // fallbacks.
                            GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                            attachment.setTitle(shareParams.getTitle(title));
                            attachment.setDesc(shareParams.getDesc(null));
                            attachment.setIcon(shareParams.getImgUrl(null));
                            attachment.setUrl(shareParams.getLink(url));
                            attachment.setRoleEntity((RequestSendCard.Card.GameRoleData) shareParams.getExtraData());
                            ServiceH5Router.INSTANCE.getRouter().startChatroomSelectActivity(activity, attachment, 41);
                        } else {
                            // Any other content is shared as a plain link card.
                            final LinkAttachment attachment = buildLinkAttachment(shareParams, url, title);
                            ServiceH5Router.INSTANCE.getRouter().startChatroomSelectActivity(activity, attachment, 41);
                        }
                    }

                    @Override
                    public void postShareMore() {
                        // Same attachment choice as postShareToChatroom, but the result goes to
                        // the chat selector with request value 33 instead of the chatroom
                        // selector.
                        shareParams.setSharing(true);
                        EventBusHelper.post(new ShareResultEvent(shareParams.getCallBackFunction(), 7));
                        if (isU5MapUrl(url)) {
                            loadU5MapAttachment(activity, url, new RequestCallback<U5GameMapAttachment>() {
                                @Override
                                public void onSuccess(U5GameMapAttachment result) {
                                    if (result == null) {
                                        ToastUtil.show(activity, "获取分享信息失败");
                                        resetShareState(shareParams);
                                    } else {
                                        ServiceH5Router.INSTANCE.getRouter().startChatSelectActivity(activity, result, 33);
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
                        } else if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
                            GameSpecialEventProfileAttachment attachment = buildRoleAchievementAttachment((RequestSendCard.Card.GameRoleAchievementData) shareParams.getExtraData());
                            ServiceH5Router.INSTANCE.getRouter().startChatSelectActivity(activity, attachment, 33);
                        } else if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleData) {
                            GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                            attachment.setTitle(shareParams.getTitle(title));
                            attachment.setDesc(shareParams.getDesc(null));
                            attachment.setIcon(shareParams.getImgUrl(null));
                            attachment.setUrl(shareParams.getLink(url));
                            attachment.setRoleEntity((RequestSendCard.Card.GameRoleData) shareParams.getExtraData());
                            ServiceH5Router.INSTANCE.getRouter().startChatSelectActivity(activity, attachment, 33);
                        } else {
                            final LinkAttachment attachment = buildLinkAttachment(shareParams, url, title);
                            ServiceH5Router.INSTANCE.getRouter().startChatSelectActivity(activity, attachment, 33);
                        }
                    }

                    @Override
                    public void postShareToContact(ShareItem item, ShareOption shareOption) {
                        // Sends straight to the chosen contact without opening a selector; no
                        // ShareResultEvent is posted on this path.
                        shareParams.setSharing(true);
                        if (isU5MapUrl(url)) {
                            loadU5MapAttachment(activity, url, new RequestCallback<U5GameMapAttachment>() {
                                @Override
                                public void onSuccess(U5GameMapAttachment result) {
                                    // Unlike the chatroom and more paths, a null map only shows a
                                    // toast here.
                                    if (result == null) {
                                        ToastUtil.show(activity, "获取分享信息失败");
                                    } else {
                                        // The loaded map attachment is sent with the same IM
                                        // callback used by every other attachment type.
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
                        } else if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
                            GameSpecialEventProfileAttachment attachment = buildRoleAchievementAttachment((RequestSendCard.Card.GameRoleAchievementData) shareParams.getExtraData());
                            sendShareMessage(activity, item, shareParams, url, attachment);
                        } else if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleData) {
                            GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                            attachment.setTitle(shareParams.getTitle(title));
                            attachment.setDesc(shareParams.getDesc(null));
                            attachment.setIcon(shareParams.getImgUrl(null));
                            attachment.setUrl(shareParams.getLink(url));
                            attachment.setRoleEntity((RequestSendCard.Card.GameRoleData) shareParams.getExtraData());
                            sendShareMessage(activity, item, shareParams, url, attachment);
                        } else {
                            final LinkAttachment attachment = buildLinkAttachment(shareParams, url, title);
                            sendShareMessage(activity, item, shareParams, url, attachment);
                        }
                    }

                     // Contact send that carries the user's typed message; a u5-map URL reuses the
                     // cached attachment when present, otherwise loads it once and queues every
                     // tap.
                     public void onSendWithMessage(ShareItem item, ShareOption shareOption, String message) {
                         shareParams.setSharing(true);
                         if (isU5MapUrl(url)) {
                             // u5-map 分享需要异步拉取地图数据构建附件；用户点击发送时可能尚未加载完成
                             // 使用缓存避免重复请求
                             if (cachedPreviewAttach != null) {
                                 // Cache hit: sends immediately with no loading dialog and no new
                                 // request.
                                 sendShareMessageWithOption(activity, item, shareParams, url, cachedPreviewAttach, message, shareOption);
                             } else {
                                 // 闭包捕获所有发送参数，供加载完成后统一回调使用
                                 final ShareItem sendItem = item;
                                 final OnShareParams sendParams = shareParams;
                                 final String sendUrl = url;
                                 final String sendMessage = message;
                                 final ShareOption sendOption = shareOption;

                                 // For example three quick taps before the load ends: the first
                                 // queues A, sets loading and starts the request, taps two and
                                 // three queue B and C and return; on success A, B and C run in
                                 // order, the queue empties, and a fourth tap takes the cache
                                 // path.
                                 final Runnable runnable = () ->
                                         sendWithCachedPreview(activity, sendItem, sendParams, sendUrl, sendMessage, sendOption);

                                 // 缓冲多次快速点击产生的多个待发送请求，保证加载完成后依次执行，不丢弃
                                 if (u5MapLoading) {
                                     pendingU5MapSends.add(runnable);
                                     return;
                                 }
                                 // 首次点击触发加载，后续点击仅排队等待
                                 u5MapLoading = true;
                                 pendingU5MapSends.add(runnable);

                                 loadU5MapAttachment(activity, url, new RequestCallback<U5GameMapAttachment>() {
                                     @Override
                                     public void onSuccess(U5GameMapAttachment result) {
                                         // A null map drops every queued send and clears loading
                                         // while the cache stays null, so the next tap starts a
                                         // fresh load.
                                         if (result == null) {
                                             ToastUtil.show(activity, "获取分享信息失败");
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
                                         // Cleared only after every runnable has run; the sends
                                         // themselves never touch this list, so iterating it is
                                         // not disturbed.
                                         pendingU5MapSends.clear();
                                         u5MapLoading = false;
                                     }

                                     @Override
                                     public void onFailed(int errorRespo) {
                                         // Failure paths also drop queued sends and clear loading
                                         // so the next tap can retry.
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
                         } else if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
                            GameSpecialEventProfileAttachment attachment = buildRoleAchievementAttachment((RequestSendCard.Card.GameRoleAchievementData) shareParams.getExtraData());
                            sendShareMessageWithOption(activity, item, shareParams, url, attachment, message, shareOption);
                        } else if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleData) {
                            GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                            attachment.setTitle(shareParams.getTitle(title));
                            attachment.setDesc(shareParams.getDesc(null));
                            attachment.setIcon(shareParams.getImgUrl(null));
                            attachment.setUrl(shareParams.getLink(url));
                            attachment.setRoleEntity((RequestSendCard.Card.GameRoleData) shareParams.getExtraData());
                            sendShareMessageWithOption(activity, item, shareParams, url, attachment, message, shareOption);
                        } else {
                            final LinkAttachment attachment = buildLinkAttachment(shareParams, url, title);
                            sendShareMessageWithOption(activity, item, shareParams, url, attachment, message, shareOption);
                        }
                    }

                    // Supplies the card preview shown in the panel; for u5 maps only the URL is
                    // set so the panel opens without waiting, and the full data is fetched when
                    // sending.
                    public MsgAttachment getPreviewAttachment() {
                        if (isU5MapUrl(url)) {
                            U5GameMapAttachment u5GameMapAttachment = new U5GameMapAttachment();
                            u5GameMapAttachment.setMapUrl(url);
                            // 仅用于预览，发送时再拉取完整地图数据
                            return u5GameMapAttachment;
                        } else if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleAchievementData) {
                            // Other types build the same attachments the send paths use, so the
                            // preview matches what is later sent.
                            return buildRoleAchievementAttachment((RequestSendCard.Card.GameRoleAchievementData) shareParams.getExtraData());
                        } else if (shareParams.getExtraData() != null && shareParams.getExtraData() instanceof RequestSendCard.Card.GameRoleData) {
                            GameTeamInviteAttachment attachment = new GameTeamInviteAttachment();
                            attachment.setTitle(shareParams.getTitle(title));
                            attachment.setDesc(shareParams.getDesc(null));
                            attachment.setIcon(shareParams.getImgUrl(null));
                            attachment.setUrl(shareParams.getLink(url));
                            attachment.setRoleEntity((RequestSendCard.Card.GameRoleData) shareParams.getExtraData());
                            return attachment;
                        } else {
                            final LinkAttachment attachment = buildLinkAttachment(shareParams, url, title);
                            return attachment;
                        }
                    }
                });
        // Tags are null when there is no panel config, which leaves the builder's own platform
        // settings unchanged.
        if (tags != null) {
            // A config limits the outside platforms to its tags; an empty set hides them.
            optionBuilder.setThirdAppList(tags).setShareToThird(!tags.isEmpty());
        }
        // The option is built once and captured by the listener below, which reads its log fields
        // and contact listener.
        ShareOption shareOption = optionBuilder.build();
        // 触发分享动作
        Sdks.serviceShareSdk.shareUtil().share(activity, shareOption, new ShareListener() {
            // The SDK's panel callbacks forward to the contact listener stored in the option, so
            // all in-site share logic lives in that one listener.
            @Override
            public void postShareMore() {
                // The panel callbacks forward to the contact listener built above.
                if (shareOption.getShareToContactListener() != null) {
                    shareOption.getShareToContactListener().postShareMore();
                }
            }

            @Override
            public void preShare(String shareTarget, String shareUrl, String shareMsg) {
                // Logs the attempt before an outside share starts, always with share_status "0".
                LogEventBuilder logEventBuilder = new LogEventBuilder();
                logEventBuilder.put("content_type", shareOption.getContentTypeForLog());
                logEventBuilder.put("content_detail", shareOption.getContentDetailForLog());
                // The platform name as the share SDK gives it.
                logEventBuilder.put("share_platform", shareTarget);
                logEventBuilder.put("share_status", "0");
                logEventBuilder.put("location", shareOption.getLocationForLog());
                logEventBuilder.put("page_id", PageLogUtil.getPageId(activity));
                Sdks.serviceLogSdk.eventTracker().trackEvent("content_share", logEventBuilder.build());
            }

            @Override
            public void postShareToChatroom() {
                if (shareOption.getShareToContactListener() != null) {
                    shareOption.getShareToContactListener().postShareToChatroom();
                }
            }

            @Override
            public void toast(Context context, String msg) {
                ToastUtil.showToast(context, msg);
            }

            @Override
            public void postShareToContact(ShareItem shareItem, ShareOption option) {
                if (shareOption.getShareToContactListener() != null) {
                    shareOption.getShareToContactListener().postShareToContact(shareItem, option);
                }
            }

            @Override
            public void postShare(Context context, int state, String shareTarget, String shareUrl, String shareMsg) {
                // Logs the outside share result using the state number exactly as the SDK gives
                // it.
                LogEventBuilder logEventBuilder = new LogEventBuilder();
                logEventBuilder.put("content_type", shareOption.getContentTypeForLog());
                logEventBuilder.put("content_detail", shareOption.getContentDetailForLog());
                logEventBuilder.put("share_platform", shareTarget);
                logEventBuilder.put("share_status", String.valueOf(state));
                logEventBuilder.put("location", shareOption.getLocationForLog());
                logEventBuilder.put("page_id", PageLogUtil.getPageId(activity));
                Sdks.serviceLogSdk.eventTracker().trackEvent("content_share", logEventBuilder.build());

                if (shareParams.getShare() != null) {
                    shareParams.getShare().setSocialNetwork(shareTarget);
                    // Only state 1 counts as success; any other value is reported to the page as a
                    // failure.
                    shareParams.getShare().state = state == 1;
                    shareParams.notifyShareMenuResult();
                }
            }
        });
    }

    private static ViewGroup createTopTipItem(Context context, RequestSendCard.MenuData shareExtra) {
        // Returns null when there is no menu data or its tip is empty; that null is handed to
        // setTopLayout as is.
        if (shareExtra == null || TextUtils.isEmpty(shareExtra.topTip)) return null;
        LinearLayout layout = new LinearLayout(context);
        TextView tip = new TextView(context);
        tip.setText(shareExtra.topTip);
        layout.addView(tip);
        return layout;
    }

    /**
     * Builds the common content_share fields without tracking. logShareResult reuses the returned
     * builder, adds share_status and tracks it once per IM result.
     */
    private static com.netease.gl.servicelog.interfaces.ServiceLogger.LogEventBuilder buildShareLogEvent(
        Context context, String url, boolean isOuter) {
        // Outer shares log platform "10" and in-site shares "8", and the content type is "17" for
        // u5-map links and "3" for everything else, matching the panel's own logging.
        LogEventBuilder logEventBuilder = new LogEventBuilder();
        logEventBuilder.put("content_type", isU5MapUrl(url) ? "17" : "3");
        logEventBuilder.put("content_detail", url);
        logEventBuilder.put("share_platform", isOuter ? "10" : "8");
        logEventBuilder.put("location", "4");
        logEventBuilder.put("page_id", PageLogUtil.getPageIdFromContext(context));
        return logEventBuilder;
    }

    /**
     * Turns the panel config into platform tag strings; outSiteAll adds all five outside tags and
     * in-site access adds the chatroom tag. For example a config with only WeChat and user access
     * gives the WeChat and chatroom tags. A null context or config returns null rather than an
     * empty set.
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

    /**
     * Checks only the host suffix, so subdomains of either market host match; an empty or
     * host-less URL returns false.
     */
    private static boolean isMarketUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String host = Uri.parse(url).getHost();
            if (!TextUtils.isEmpty(host)) {
                return host.endsWith("market.example") || host.endsWith("market-games.example");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A plain substring test, so the marker anywhere in the URL, including the query, marks it as
     * a map link.
     */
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
        // Forwards the desktop-shortcut tap to the page; the native side only notifies and adds no
        // shortcut itself.
        callShortcutHandler(webView);
    }

    private static void shareAsRepost(OnShareParams shareParams, Activity activity, String url, String title) {
        // The flag is reset before the login check, so the panel is clean even when the user is
        // sent to log in instead.
        resetShareState(shareParams);
        try {
            if (!RepoHelper.isLogined()) {
                // Not logged in: open login and stop, so the user has to choose repost again
                // afterwards.
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity));
                return;
            }
            // Reports network 8 to the page before the post editor opens.
            EventBusHelper.post(new ShareResultEvent(shareParams.getCallBackFunction(), 8));

            // Draft fields come from the params with fallbacks: empty description, the resolved
            // url as link, no image URL fallback, empty local path and the page title.
            final FeedDraftEntity shareContentFeed = FeedDraftEntity.buildDraftEntity(
                1, null, shareParams.getDesc(""),
                null, null, shareParams.getLink(url), shareParams.getImgUrl(null),
                shareParams.getImgLocalPath(""), shareParams.getTitle(title), null, null, null
            );

            // The page's act id marks the post as coming from that activity.
            if (!TextUtils.isEmpty(shareParams.getActId())) {
                // The external info is attached only when the draft has feed content, so a draft
                // without content is opened without the act tag rather than failing.
                FeedEntity draftEntity = shareContentFeed.draftEntity;
                if (draftEntity != null && draftEntity.getFeedContent() != null) {
                    shareContentFeed.draftEntity.getFeedContent().setFeedExternalInfo(new FeedExternalInfo(shareParams.getActId(),
                        shareParams.getTitle(title), "ACT"));
                }
            }

            // Any failure while building or routing is caught and printed, so the panel action
            // never crashes the page.
            ServiceH5Router.INSTANCE.getRouter().startPostFeedActivity(new PostParams(activity, shareContentFeed));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 悬浮窗权限确认弹窗：取消
    private static void onFloatPermissionCancel(
            com.netease.gl.glbase.dialog.CommonDialog dialog, View view) {
        // Records the click before closing the dialog; no permission request is made.
        ViewClickTracker.trackViewOnClick(view);
        dialog.dismiss();
    }

    // 悬浮窗权限确认弹窗：去开启
    private static void onFloatPermissionConfirm(
            com.netease.gl.glbase.dialog.CommonDialog dialog, Activity activity, View view) {
        ViewClickTracker.trackViewOnClick(view);
        dialog.dismiss();
        // Requests the permission without a callback, so the page is not collapsed afterwards; the
        // user must choose the action again once permission is granted.
        FloatWindowPermissionUtil.INSTANCE.requestPermission(activity, null);
    }

    /**
     * 收起为浮窗
     */
    private static void shareAsFloatWindow(WebView webView, Activity activity, OnShareParams shareParams, String url, String title) {
        // Same flag that decides whether the action is shown, checked again because the page's
        // permission may have changed since the panel opened.
        if (!isFloatCollectionAllowed(webView)) {
            return;
        }
        // 检查悬浮窗权限：无权限时弹窗引导开启，不执行收起操作
        if (!FloatWindowPermissionUtil.INSTANCE.checkPermission()) {
            // The permission dialog is shown only on a live activity; the panel stays open either
            // way because this action item does not dismiss it on click.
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

        // Reached only with permission, so the panel is closed here explicitly instead of by the
        // action item's click.
        resetShareState(shareParams);
        Sdks.serviceShareSdk.share().dismissShareDialog();
        try {
            // 1. 获取 H5 当前实际 URL，取不到时使用传入的 URL
            String currentH5Url = webView.getUrl();
            if (TextUtils.isEmpty(currentH5Url)) {
                currentH5Url = url;
            }

            // 2. 优先使用页面的原始 URL
            String originalUrl = activity instanceof NormalWebActivity
                    ? ((NormalWebActivity) activity).mUrl : null;
            // URL priority: the activity's original URL when it is a NormalWebActivity with one,
            // then the page's current URL, then the url passed in.
            String shareUrl = !TextUtils.isEmpty(originalUrl) ? originalUrl : currentH5Url;

            // 3. 入口源：从菜单进入
            String entrySource = FLOAT_ENTRY_H5_MENU;
            // The float content dialog needs a FragmentActivity; other activities only get the
            // panel closed.
            if (activity instanceof FragmentActivity) {
                Sdks.compFeedSdk.startFloatContentDialog((FragmentActivity) activity, shareUrl);
            }
        } catch (Exception e) {
            Logger.error(TAG, "floatWindow: 收起为浮窗失败", e);
        }
    }

    /**
     * 刷新页面
     */
    private static void reloadPage(WebView webView, OnShareParams shareParams) {
        // Reloads the page first, then clears the flag so a later panel starts clean.
        webView.reload();
        resetShareState(shareParams);
    }

    private static void showMyQrCode(Activity activity, OnShareParams shareParams) {
        // Opens the QR page for the logged-in user's uid; the page content plays no part.
        ServiceH5Router.INSTANCE.getRouter().startQrCodePageActivityForPerson(activity, RepoHelper.getUid());
        resetShareState(shareParams);
    }

    /**
     * 分享到帖子
     */
    private static void sharePost(OnShareParams shareParams) {
        resetShareState(shareParams);
        // Only posts the event; whatever subscribes to it carries out the actual post share.
        EventBusHelper.post(new ClickSharePostEvent());
    }

    /**
     * 复制链接到剪贴板
     */
    private static void copyLinkToClipboard(OnShareParams shareParams, String url, Activity activity) {
        resetShareState(shareParams);
        // The flag is cleared even when the URL is empty and nothing is copied.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Sdks.serviceShareSdk.share().copyClipboard(activity, url);
        ToastUtil.show(activity, R.string.copy_to_clipboard);
    }

    /**
     * 复制口令到剪贴板
     */
    private static void copyShareText(OnShareParams shareParams) {
        resetShareState(shareParams);
        // The command is recorded through the router before being copied, and the toast falls back
        // to a default text when the page gave no success tip.
        ServiceH5Router.INSTANCE.getRouter().qrCodeCommandHelperSetMyActivityCode(shareParams.getCommand());
        Sdks.serviceShareSdk.share().copyClipboard(ContextProvider.getGlobalContext(), shareParams.getCommand());
        ToastUtil.show(ContextProvider.getGlobalContext(),
                TextUtils.isEmpty(shareParams.getCmdSuccessTip()) ? "复制成功" : shareParams.getCmdSuccessTip());
    }

    /**
     * Success needs a non-null result that reports success and a non-empty URL; otherwise the code
     * is shown, using 0 when the result object is missing.
     */
    private static void handleShareCodeResult(GetShareUrlProto protoResult) {
        // 取消加载弹窗
        DialogMaker.dismissProgressDialog();
        if (protoResult != null) {
            if (protoResult.getResult() != null
                    && protoResult.getResult().isSuccess()
                    && !TextUtils.isEmpty(protoResult.getResultUrl())) {
                ServiceH5Router.INSTANCE.getRouter().qrCodeCommandHelperSetMyActivityCode(protoResult.getResultUrl());
                Sdks.serviceShareSdk.share()
                        .copyClipboard(ContextProvider.getGlobalContext(), protoResult.getResultUrl());
                ToastUtil.show(ContextProvider.getGlobalContext(), "口令复制成功，快去发给好友吧");
            } else {
                GLProtoResult r = protoResult.getResult();
                // For example a proto with no result object shows the failure toast with code 0.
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
        // Error path for the command request; it closes the same loading dialog the request
        // opened.
        ToastUtil.show(ContextProvider.getGlobalContext(), throwable.getMessage());
    }

    /**
     * Requests a command URL for a market link; both the result and the error handler close the
     * loading dialog opened here.
     */
    private static void generateShareCode(OnShareParams shareParams, Activity activity, String url) {
        resetShareState(shareParams);
        // Not logged in: only a toast, and no loading dialog is left open.
        if (!RepoHelper.isLogined()) {
            ToastUtil.show(ContextProvider.getGlobalContext(), "未登录没办法生成口令哦，请登录");
            return;
        }
        DialogMaker.showLoadingDialog(activity);

        // The request runs on the IO scheduler and its handlers run on the main thread, since they
        // show toasts and touch the clipboard.
        RepoHelper.getDiscoveryRepo()
                .getShareUrl(GetShareUrlProto.COMMAND_TYPE_CBG, url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(res -> handleShareCodeResult(res), e -> handleShareCodeError(e));
    }

    /**
     * 使用浏览器打开
     */
    private static void openInBrowser(OnShareParams shareParams, String url, Activity activity) {
        // Opens the link in an external app; if no app handles it, the exception is caught and
        // printed.
        resetShareState(shareParams);
        try {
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
    private static void resetShareState(OnShareParams shareParams) {
        // Clears only the sharing flag; shareParams must be non-null, which every caller
        // guarantees.
        shareParams.setSharing(false);
    }

    private static void callShortcutHandler(WebView webView) {
        // Only the JS-bridge web view can receive the event; any other web view ignores the tap.
        if (webView instanceof X5JsWebView) {
            ((X5JsWebView) webView).callHandler("notifySharePanelDesktopShortCutClick","{}",null);
        }
    }

    /**
     * 构建分享链接消息体
     */
    private static LinkAttachment buildLinkAttachment(OnShareParams shareParams, String url, String title) {
        // The link falls back to the resolved url and the title to the page title, while icon and
        // description have no fallback and may stay null.
        LinkAttachment linkAttachment = new LinkAttachment();
        //跳转链接
        linkAttachment.setUrl(shareParams.getLink(url));
        //标题
        linkAttachment.setTitle(shareParams.getTitle(title));
        linkAttachment.setIcon(shareParams.getImgUrl(null));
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
    private static void loadU5MapAttachment(Activity activity, String url, RequestCallback<U5GameMapAttachment> callback) {
        // A null callback returns before any loading dialog is shown.
        if (callback == null) {
            return;
        }
        // Cancelling the loading dialog only shows a toast.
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
                // Without a search repo the code falls through to the null result below.
                if (RepoHelper.getSearchRepo() != null) {
                    RepoHelper.getSearchRepo()
                            .searchU5Map(mapId, null, null, 1, 0, null, false)
                            .map(pair -> pair.second)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer() {
                                public void onMapsLoaded(List list) {
                                    // 关闭 loading
                                    DialogMaker.dismissProgressDialog();
                                    // An empty or null list reports null success, the same signal
                                    // callers treat as failure.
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
                                public void onLoadError(Throwable error) {
                                    // 关闭 loading
                                    DialogMaker.dismissProgressDialog();
                                    // Load errors are also delivered as a null success after the
                                    // dialog closes.
                                    callback.onSuccess(null);
                                }

                                @Override
                                public void accept(Object o) {
                                    onLoadError((Throwable) o);
                                }
                            });
                    // Returning here keeps the loading dialog open until one of the async handlers
                    // closes it.
                    return;
                }
            }
            DialogMaker.dismissProgressDialog();
            callback.onSuccess(null);
        } catch (Exception e) {
            // A parse or path exception closes the dialog and reports a null success like every
            // other failure.
            DialogMaker.dismissProgressDialog();
            callback.onSuccess(null);
        }
    }

    private static void logShareResult(Context context, String url, boolean isOuter, String status) {
        // Adds the result status to the shared fields and tracks one content_share event per IM
        // outcome.
        LogEventBuilder logEventBuilder = buildShareLogEvent(context, url, isOuter);
        logEventBuilder.put("share_status", status);
        logEventBuilder.put("page_id", PageLogUtil.getPageIdFromContext(context));
        Sdks.serviceLogSdk.eventTracker().trackEvent("content_share", logEventBuilder.build());
    }

    /**
     * 发送外链分享消息到IM
     */
    private static void sendShareMessage(FragmentActivity activity, ShareItem shareItem,
                                         OnShareParams shareParams, String shareUrl, MsgAttachment msgAttachment) {
        // Item types 3, 4 and 5 get a game message and types 0, 1 and 2 a normal custom message;
        // any other type builds no message and nothing is sent.
        SendCallback sendCallback = createImSendCallback(activity, shareItem, shareParams, shareUrl);
        IMMessage message = null;
        if (shareItem.type == 3 || shareItem.type == 4 || shareItem.type == 5) {
            message = CustomMessageBuilder.createGameCustomMessage(msgAttachment, shareItem.contactId, shareItem.sessionType);
        } else if (shareItem.type == 2 || shareItem.type == 1 || shareItem.type == 0) {
            // For type 0 a silent action ends the send with no callback at all, so the flag stays
            // until the panel is dismissed.
            if (shareItem.type == 0 && Sdks.serviceImSdk.silentHelper().isSilentAction(activity, shareItem.contactId)) {
                return;
            }
            message = CustomMessageBuilder.createCustomMessage(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), msgAttachment);
        }
        if (message != null) {
            // The forward helper sends the message and reports through the callback, which logs
            // and updates the page result.
            Sdks.serviceImSdk.forwardDialogHelper().doForwardAttachment(activity, shareItem.contactId, shareItem.sessionType, message, msgAttachment, sendCallback);
        }
    }

    /**
     * 发送外链分享消息到IM（带附言）
     */
    private static void sendShareMessageWithOption(FragmentActivity activity, ShareItem shareItem,
                                                   OnShareParams shareParams, String shareUrl,
                                                   MsgAttachment msgAttachment, String message, ShareOption shareOption) {
        // Same routing as sendShareMessage, but for types 0, 1 and 2 the typed message is sent
        // along with the attachment.
        SendCallback sendCallback = createImSendCallback(activity, shareItem, shareParams, shareUrl);
        IMMessage imMessage = null;
        if (shareItem.type == 3 || shareItem.type == 4 || shareItem.type == 5) {
            imMessage = CustomMessageBuilder.createGameCustomMessage(msgAttachment, shareItem.contactId, shareItem.sessionType);
        } else if (shareItem.type == 2 || shareItem.type == 1 || shareItem.type == 0) {
            if (shareItem.type == 0 && Sdks.serviceImSdk.silentHelper().isSilentAction(activity, shareItem.contactId)) {
                return;
            }
            // Game message types use the attachment alone, so the typed message is only included
            // for types 0, 1 and 2.
            imMessage = CustomMessageBuilder.createCustomMessage(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), message, msgAttachment);
        }
        if (imMessage != null) {
            Sdks.serviceImSdk.forwardDialogHelper().doForwardAttachment(activity, shareItem.contactId, shareItem.sessionType, imMessage, msgAttachment, sendCallback);
        }
    }

    /**
     * Creates one panel action item; dismiss decides whether the panel closes after the click
     * runs.
     */
    private static ActionItem actionItem(Activity activity, int icon, String title, boolean dismiss, Runnable onClick) {
        ActionItem item = new ActionItem(activity);
        item.setImage(icon);
        item.setTitle(title);
        item.setDismissDialogAfterClick(dismiss);
        item.setOnActionClickListener(onClick::run);
        return item;
    }

    /**
     * Builds the bottom action row in display order; menu data present switches to a filtered set
     * that hides repost and the whole block of command, browser, float window and refresh items.
     */
    private static ViewGroup buildShareActions(Activity activity, WebView webView, String url,
                                          OnShareParams shareParams, String title) {
        LinearLayout actions = new LinearLayout(activity);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        RequestSharePanelConfig config = shareParams.getPanelConfig();
        RequestSendCard.MenuData shareExtra = shareParams.getMenuData();
        // For example with no config, no menu data, no command, a non-market URL and float
        // collapse allowed, the row reads float window, repost, copy link, open in browser,
        // refresh.
        boolean useFilter = shareExtra != null;

        // 桌面快捷方式
        if (shareParams.isDesktopShortcutEnabled()) {
            // Shown only when the page enabled it, even with a filtered menu.
            actions.addView(actionItem(activity, R.drawable.ic_copy_url, "添加到桌面", true, () -> triggerDesktopShortcut(webView)));
        }
        // 转发
        if ((config == null || config.isInSiteAll() || config.hasFeed()) && !useFilter) {
            ActionItem repost = actionItem(activity, R.drawable.icon_share_to_feed, activity.getString(R.string.repost_to_feed), true,
                    () -> shareAsRepost(shareParams, activity, url, title));
            // Tag set so this view can be found by tag in the row.
            repost.setTag("share_repost_view");
            actions.addView(repost);
        }
        // 分享到帖子
        if (shareParams.isSharePostEnabled()) {
            actions.addView(actionItem(activity, R.drawable.icon_share_to_feed, "分享到帖子", true, () -> sharePost(shareParams)));
        }
        // 复制链接
        actions.addView(actionItem(activity, R.drawable.ic_copy_url, activity.getString(R.string.copy_link), true,
                () -> copyLinkToClipboard(shareParams, url, activity)));
        if (!useFilter) {
            // 复制口令
            if (!TextUtils.isEmpty(shareParams.getCommand())) {
                actions.addView(actionItem(activity, R.drawable.ic_copy_cmd, activity.getString(R.string.copy_command), true,
                    () -> copyShareText(shareParams)));
            } else if (isMarketUrl(url)) {
                actions.addView(actionItem(activity, R.drawable.ic_copy_cmd, activity.getString(R.string.copy_command), true,
                    () -> generateShareCode(shareParams, activity, url)));
            }
            // 使用浏览器打开
            actions.addView(actionItem(activity, R.drawable.ic_open_browser, activity.getString(R.string.open_browser), true,
                    () -> openInBrowser(shareParams, url, activity)));
            // 收起为浮窗（需要 float_collection 标记）
            if (isFloatCollectionAllowed(webView)) {
                {
                    // Inserted at index 0 so it comes first in the row, and it does not dismiss
                    // the panel so the permission dialog can appear over it.
                    actions.addView(actionItem(activity, R.drawable.ic_open_browser, "收起为浮窗", false,
                            () -> shareAsFloatWindow(webView, activity, shareParams, url, title)), 0);
                }
            }
            // 刷新页面
            actions.addView(actionItem(activity, R.drawable.ic_refresh_grey, activity.getString(R.string.refresh), true,
                    () -> reloadPage(webView, shareParams)));
        }
        // 我的二维码
        if (shareExtra != null && shareExtra.showMyQRCode) {
            // The QR item depends only on the menu data flag, so it can appear even in the
            // filtered set.
            actions.addView(actionItem(activity, R.drawable.ic_my_qrcode, activity.getString(R.string.my_qr_code), true,
                    () -> showMyQrCode(activity, shareParams)));
        }

        return actions;
    }

}
