/*
 * Shows a shared article or feed card in a chat message list and handles taps on it.
 * inflateContentView caches the card's views. Each bindContentView then reads the attachment
 * through getArticleAttachment and fills in the author avatar, nickname and identity badges, the
 * first media image and the filtered title. In team chat it also wires up the comment and action
 * bar. Authors missing from the local user provider are fetched asynchronously, and the whole
 * adapter is refreshed on success. exposure_pre logs a group-chat feed card exposure, and
 * onItemClick either opens the article or warns that it was deleted.
 */
package com.netease.gl.ui.adapter.holder.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.utils.ReplyMessageHelper;
import com.netease.gl.business.feed.utils.IMFeedEntityUtils;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.servicelog.constant.ILogCircle;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.base.utils.MessageCommentLogHelper;
import com.netease.gl.session.team.activity.TeamMessageActivity;
import com.netease.gl.session.team.fragment.AbsTeamFragment;
import com.netease.gl.ui.activity.MessageCommentActivity;
import com.netease.gl.ui.widget.MsgFeedActionView;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderArticle extends MsgViewHolderBase implements ILogCircle {
    /**
     * Patch hook consulted by each PatchProxy.proxy call below; whenever the returned result is
     * supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looked up once in inflateContentView and reused by every bind, so bindContentView depends on
     * inflateContentView having run first.
     */
    private HeadImageView userAvatar;
    private TextView userNick;
    private ImageView ivIconV;
    private ImageView ivAfterNameInner;
    private RelativeLayout rlAction;
    private TextView contentTv;
    private MsgThumbImageView msgThumbImageView;

    private MsgFeedActionView feedActionView;
    @Keep
    public MsgViewHolderArticle(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133937, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // isVersion2 chooses between two card layouts, and inflateContentView looks up the same
        // ids in either one, so both layouts must define all of them.
        return isVersion2() ? R.layout.nim_message_item_article_v2 : R.layout.nim_message_item_article;
    }

    @Override
    public boolean isVailLogUnit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133944, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Passes the row's root view to FeedContentUtil, which makes the log-unit decision for
        // this card.
        return FeedContentUtil.isVailLogUnit(this.view);
    }

    @Override
    public String getModuleInfo() {
        return null;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133939, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        userAvatar = (HeadImageView) findViewById(R.id.user_avatar);
        userNick = (TextView) findViewById(R.id.user_nick);
        contentTv = (TextView) findViewById(R.id.tv_message_content);
        msgThumbImageView = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        ivIconV = (ImageView) findViewById(R.id.iv_icon_v);
        ivAfterNameInner = (ImageView) findViewById(R.id.iv_after_name_inner);
        rlAction = (RelativeLayout) findViewById(R.id.rl_action);
        feedActionView = (MsgFeedActionView) findViewById(R.id.feedActionView);
    }

    /**
     * 异步获取本地缺失的用户信息，获取成功后刷新列表
     */
    private void tryFetchUserInfo(ArrayList<String> accounts) {
        if (PatchProxy.proxy(new Object[]{accounts}, this, changeQuickRedirect, false, 133942, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty list means the author was found locally, so no request is made.
        if (!accounts.isEmpty()) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(accounts, new SimpleCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean success, Object result, int code) {
                    if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 133949, new Class[]{Boolean.TYPE, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The untyped callback casts the result to List and forwards it to the typed
                    // overload below; a non-List result would throw here.
                    onResult(success, (List) result, code);
                }

                public void onResult(boolean success, List result, int code) {
                    if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 133948, new Class[]{Boolean.TYPE, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    // On failure nothing is refreshed, so the row keeps its blank avatar and
                    // nickname. On success the whole adapter is refreshed so this row is bound
                    // again and can pick up the fetched user.
                    if (success) {
                        ((BaseMultiItemFetchLoadAdapter) MsgViewHolderArticle.this.getAdapter()).notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void bindContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Receives the author uid only when the local lookup misses; it is handed to
        // tryFetchUserInfo at the end of binding.
        ArrayList<String> uidList = new ArrayList<>(2);
        final TimelineAttachment articleAttachment = getArticleAttachment();
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(articleAttachment.getUid());
        if (userInfo != null) {
            userAvatar.loadBuddyAvatar(userInfo.getAccount());
            userNick.setText(userInfo.getName());
        } else {
            uidList.add(articleAttachment.getUid());
            // A blank avatar and name are set explicitly so a reused row does not keep showing the
            // previous author.
            userAvatar.loadBuddyAvatar("");
            userNick.setText("");
        }

        // Each step guards against null: missing feed content, body or media list leaves media
        // null, and the thumbnail then loads a null url. For example, a body whose medias list is
        // empty still sets the title but shows no image.
        FeedContent feedContent = IMFeedEntityUtils.getAttachmentFeedContent(articleAttachment);
        FeedContentBody body = feedContent != null ? feedContent.body : null;

        List<Media> medias = null;
        if (body != null) {
            medias = feedContent.body.medias;
        }
        Media media = null;
        if (medias != null && !medias.isEmpty()) {
            media = medias.get(0);
        }

        if (isVersion2()) {
            // The version-2 layout uses the 8 round background resource, and the older one uses
            // the 4 variant.
            msgThumbImageView.loadAsUrl((media != null) ? media.url : null, R.drawable.nim_message_item_round_bg_8);
        } else {
            msgThumbImageView.loadAsUrl((media != null) ? media.url : null, R.drawable.nim_message_item_round_bg_4);
        }
        if (body != null) {
            // The title passes through StringUtil.filterHtml before display; with no body the text
            // is cleared rather than left over from a previous bind.
            contentTv.setText(StringUtil.filterHtml(body.title));
        } else {
            contentTv.setText(null);
        }
        // Badges come from the user-info repo for the author uid, whether or not the UserInfo
        // lookup above succeeded. supportSkin selects the skin-aware variant, and both variants
        // use nim_timeline_msg_title.
        RecentContactIdentityAuthHelper.IdentityData baseInfo = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), articleAttachment.getUid());
        if (supportSkin()) {
            IdentityUiHelper.updateIdentityUiWithSkin(baseInfo, ivAfterNameInner, userNick, ivIconV, R.color.nim_timeline_msg_title, false);
        } else {
            IdentityUiHelper.updateIdentityUi(baseInfo, ivAfterNameInner, userNick, ivIconV, R.color.nim_timeline_msg_title);
        }

        // The fetch is asynchronous; the blank author state set above stays until its success
        // callback refreshes the list.
        tryFetchUserInfo(uidList);
        // The action bar is shown only when the host is a TeamMessageActivity; otherwise it is
        // hidden, which also resets a reused row.
        if (context instanceof TeamMessageActivity) {
            rlAction.setVisibility(View.VISIBLE);
            feedActionView.updateData((TeamMessageActivity) context, message, true);
            // Takes three listeners: the first opens MessageCommentActivity for this message's
            // session and reply id, and the second and third forward event codes 3 and 2 to the
            // adapter's event listener.
            feedActionView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // The click is tracked before the patch check, so it is recorded even when a
                    // patch takes over the handler.
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 133947, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MessageCommentActivity.start(context, message.getSessionId(), ReplyMessageHelper.getMessageId(message));
                }
            }, v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 133946, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // No event is sent when the adapter has no listener registered.
                if (getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderEvent(contentContainer, view, message, 3);
                }
            }, v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 133945, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderEvent(contentContainer, view, message, 2);
                }
            });
        } else {
            rlAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void exposure_pre() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133943, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // instanceof also rejects a null attachment. The exposure is logged only when a feed
        // entity resolves, the host is a TeamMessageActivity, and that activity has a fragment to
        // supply the page id.
        final ArticleAttachment attachment = getArticleAttachment();
        if (attachment instanceof TimelineAttachment) {
            FeedEntity feedEntity = IMFeedEntityUtils.getAttachmentFeedEntity(attachment);
            if (context instanceof TeamMessageActivity && feedEntity != null) {
                AbsTeamFragment fragment = ((TeamMessageActivity) context).getFragment();
                if (fragment != null) {
                    String pageId = PageUtils.findPageId(fragment);
                    MessageCommentLogHelper.INSTANCE.expGroupchatFeedCard(pageId, feedEntity.getId(), Util.d(""));
                }
            }
        }
    }

    @Override
    public void onItemClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133938, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The value comes from getArticleAttachment, whose type is an ArticleAttachment, so this
        // check fails only for null.
        final TimelineAttachment attachment = getArticleAttachment();
        if (attachment instanceof ArticleAttachment) {
            FeedEntity feedEntity = IMFeedEntityUtils.getAttachmentFeedEntity(attachment);
            // An invalid feed shows a deleted-by-author toast instead of opening. Otherwise
            // onLongText receives the attachment id, its author uid and the feed entity id.
            if (feedEntity.isInvalidFeed()) {
                ToastUtil.showToast(context,
                        ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_article_sorry__dynamic_has_been_deleted_by_author));
            } else {
                NimUIKitImpl.getSessionListener().onLongText(context, ((ArticleAttachment) attachment).getId(), ((ArticleAttachment) attachment).getUid(), feedEntity.getId());
            }

        }
    }

    @Override
    public void log_consume(long startTimestamp, long endTimestamp) {

    }

    /**
     * This base form casts the message's own attachment, and subclasses override it to unwrap
     * other attachment types. Binding, exposure and click handling all read the attachment through
     * this method.
     */
    public ArticleAttachment getArticleAttachment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133941, new Class[0], ArticleAttachment.class);
        return result.isSupported
                ?(ArticleAttachment) result.result
                :(ArticleAttachment) message.getAttachment();
    }
}
