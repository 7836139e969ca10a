/*
 * Shows the share dialog for a game and sends the game's link wherever the user picks.
 * showGameShareDialog is the public entry point: it builds one LinkAttachment and one set of share
 * texts from the game info. It then adds a bottom row from generateDialogBottomLayout and passes a
 * listener whose callbacks forward that same attachment to chats, chatrooms or a picked contact.
 * The row's two actions call copyGameLink and repostToFeed, which each rebuild the game details
 * URL from the square id. Each method first defers to PatchProxy and skips its body when the call
 * is reported as supported.
 */
package com.netease.gl.compfeed.discovery.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.xcrash.Util;

public class GameShareUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copies the game details URL for squareId to the clipboard and confirms with a toast; it is
     * reached from the copy action in the bottom row.
     */
    private static void copyGameLink(final String squareId, final Context context) {
        if (!PatchProxy.proxy(new Object[]{squareId, context}, null, changeQuickRedirect, true, 32561, new Class[]{String.class, Context.class}, Void.TYPE).isSupported) {
            String gameDetailsUrl = Sdks.serviceShareSdk.shareUtil().getGameDetailsUrl(squareId);
            Sdks.serviceShareSdk.share().copyClipboard(context, gameDetailsUrl);
            ToastUtil.showToast(context, R.string.copy_to_clipboard);
        }
    }

    /**
     * A logged-out user is sent to login and nothing is posted; this method does not resume
     * afterwards, so the repost action must be tapped again.
     */
    private static void repostToFeed(final Context context, final String squareId) {
        if (!PatchProxy.proxy(new Object[]{context, squareId}, null, changeQuickRedirect, true, 32560, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                return;
            }
            // The draft carries the fixed post text and the game details URL, and
            // setAppConfigEntityId(squareId) also ties the post to the game.
            FeedDraftEntity buildDraftEntity = FeedDraftEntity.buildDraftEntity(1, null, ContextProvider.getGlobalContext().getString(R.string.game_details_post_content), null, null, Sdks.serviceShareSdk.shareUtil().getGameDetailsUrl(squareId));
            PostFeedActivity.start(new PostParams(context).setFeedDraftEntity(buildDraftEntity).setAppConfigEntityId(squareId));
        }
    }

    /**
     * Builds a full-width horizontal row with a copy-link item and a repost-to-feed item; only the
     * first item gets the left padding from first_share_item_paddingLeft.
     */
    private static ViewGroup generateDialogBottomLayout(final Context context, final String squareId) {
        Class[] paramTypes = {Context.class, String.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, squareId}, null, changeQuickRedirect, true, 32559, paramTypes, ViewGroup.class);
        if (proxy.isSupported) {
            return (ViewGroup) proxy.result;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int dimension = (int) context.getResources().getDimension(R.dimen.first_share_item_paddingLeft);
        ActionItem actionItem = new ActionItem(context);
        actionItem.setImage(R.drawable.ic_copy_url);
        actionItem.setTitle(ContextProvider.getGlobalContext().getString(R.string.copy_link));
        // The click lambdas capture context and squareId, so the row holds a reference to the
        // activity for as long as the row exists.
        actionItem.setOnActionClickListener(() -> copyGameLink(squareId, context));
        actionItem.setPadding(dimension, 0, 0, 0);
        linearLayout.addView(actionItem);
        ActionItem actionItem2 = new ActionItem(context);
        actionItem2.setImage(R.drawable.icon_share_to_feed);
        actionItem2.setTitle(ContextProvider.getGlobalContext().getString(R.string.repost_to_feed));
        actionItem2.setOnActionClickListener(() -> repostToFeed(context, squareId));
        Sdks.serviceFeedSdk.feedUtil();
        actionItem2.setTag(Util.d(""));
        linearLayout.addView(actionItem2);
        return linearLayout;
    }

    public static void showGameShareDialog(final FragmentActivity fragmentActivity, GameInfoEntity gameInfoEntity) {
        // Does nothing unless the activity is neither finishing nor destroyed and the game has a
        // non-empty square id, since the URL and both row actions are built from that id.
        if (!PatchProxy.proxy(new Object[]{fragmentActivity, gameInfoEntity}, null, changeQuickRedirect, true, 32558, new Class[]{FragmentActivity.class, GameInfoEntity.class}, Void.TYPE).isSupported && fragmentActivity != null && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed() && gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.getSquareId())) {
            String gameDetailsUrl = Sdks.serviceShareSdk.shareUtil().getGameDetailsUrl(gameInfoEntity.getSquareId());
            String icon = gameInfoEntity.getIcon();
            // An empty game icon falls back to the app logo URL for both the share option and the
            // attachment.
            if (TextUtils.isEmpty(icon)) {
                icon = Sdks.serviceShareSdk.shareUtil().getAppLogoUrl();
            }
            String titleFormat = ContextProvider.getGlobalContext().getString(R.string.game_details_share_title);
            Object[] formatArgs = {gameInfoEntity.getName()};
            // The title fills the game name into the game_details_share_title format string; the
            // same title, content, icon and URL go into both the ShareOption and the attachment.
            String title = String.format(titleFormat, formatArgs);
            String content = ContextProvider.getGlobalContext().getString(R.string.game_details_share_content);
            // One attachment is captured by all three listener callbacks, so each chat path sends
            // the same link card.
            final LinkAttachment linkAttachment = new LinkAttachment();
            linkAttachment.setUrl(gameDetailsUrl);
            linkAttachment.setTitle(title);
            linkAttachment.setIcon(icon);
            linkAttachment.setDesc(content);
            ViewGroup bottomLayout = generateDialogBottomLayout(fragmentActivity, gameInfoEntity.getSquareId());
            ShareOption option = new ShareOption.Builder().setTitle(title).setText(content).setImageUrl(icon).setUrl(gameDetailsUrl).setBottomLayout(bottomLayout).setForwardType(2).setContentTypeForLog(Util.d("")).setLocationForLog(Util.d("")).setShareToContactListener(new ShareToContactListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void postShareMore() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32563, new Class[0], Void.TYPE).isSupported) {
                        FeedRouter.router.startChatSelectActivity(fragmentActivity, linkAttachment, 33);
                    }
                }

                public void postShareToChatroom() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32564, new Class[0], Void.TYPE).isSupported) {
                        FeedRouter.router.startChatroomSelectActivity(fragmentActivity, linkAttachment, 41);
                    }
                }

                public void postShareToContact(ShareItem shareItem, ShareOption shareOption) {
                    if (!PatchProxy.proxy(new Object[]{shareItem, shareOption}, this, changeQuickRedirect, false, 32562, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported) {
                        IMMessage message = null;
                        // Item types 3, 4 and 5 get a game message built from the attachment, and
                        // types 0, 1 and 2 get a custom message for the item's session type. Any
                        // other type leaves message null, so nothing is sent. For type 0, a true
                        // isSilentAction for the contact ends the share before any message is
                        // built.
                        int type = shareItem.type;
                        if (type != 3 && type != 4 && type != 5) {
                            if (type == 2 || type == 1 || type == 0) {
                                if (type != 0 || !Sdks.serviceIMSdk.silentHelper().isSilentAction(fragmentActivity, shareItem.contactId)) {
                                    message = CustomMessageBuilder.createCustomMessage(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), linkAttachment);
                                } else {
                                    return;
                                }
                            }
                        } else {
                            message = CustomMessageBuilder.createGameCustomMessage(linkAttachment, shareItem.contactId, shareItem.sessionType);
                        }
                        if (message != null) {
                            // The callback's last argument is true only for type 2 items.
                            Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(fragmentActivity, shareItem.contactId, shareItem.sessionType, message, linkAttachment, Sdks.serviceIMSdk.forwardDialogHelper().newCommonSendToGodlikeCallback(fragmentActivity, shareOption, shareItem.type == 2));
                        }
                    }
                }
            }).build();
            // The share SDK opens the dialog; the listener and the bottom-row actions run only
            // when the user later picks an option.
            Sdks.serviceShareSdk.shareUtil().share(fragmentActivity, option);
        }
    }
}
