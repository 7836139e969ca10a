/*
 * Renders a chat message that shares a comic feed post and opens that post when tapped.
 * inflateContentView must run before bindContentView, since binding writes into the views it looks
 * up and stores in fields. Binding reads the sender from the cached user info and falls back to a
 * blank avatar and nick when nothing is cached. It then asks for the missing user asynchronously
 * and refreshes the whole adapter once the user arrives. Feed content, the first media cover and
 * the identity badges all come from the attachment that getComicAttachment returns; a tap logs an
 * event and then either shows a deleted-post toast or hands off to the session listener.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.feed.utils.IMFeedEntityUtils;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.im.R;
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
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderComic extends MsgViewHolderBase {
    /**
     * Robust hot-patch hook. Each method below first asks PatchProxy whether a redirect is
     * installed for its own numeric id; if one is, the call is forwarded and the method's own body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private HeadImageView userAvatar;
    private TextView userNick;
    private ImageView ivIconV;
    private TextView tvType;
    private TextView tvLabel;
    private MsgThumbImageView msgThumbImageView;
    private TextView contentTv;

    private ImageView ivAfterNameInner;

    @Keep
    public MsgViewHolderComic(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126453, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126453, new Class[0], Void.TYPE);
            return;
        }
        userAvatar = (HeadImageView) findViewById(R.id.user_avatar);
        userNick = (TextView) findViewById(R.id.user_nick);
        contentTv = (TextView) findViewById(R.id.tv_message_content);
        msgThumbImageView = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        ivIconV = (ImageView) findViewById(R.id.iv_icon_v);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        ivAfterNameInner = (ImageView) findViewById(R.id.iv_after_name_inner);
        // The type and label texts are fixed strings, so they are set once at inflate time instead
        // of on every bind.
        tvType.setText(ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_comic_the_great_spirit_of));
        tvLabel.setText(ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_comic_great_god));
    }

    /**
     * 如果有未加载用户信息，尝试获取一下
     */
    private void tryFetchUserInfo(ArrayList<String> mUnFetchUserInfo) {
        if (PatchProxy.isSupport(new Object[]{mUnFetchUserInfo}, this, changeQuickRedirect, false, 126455, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mUnFetchUserInfo}, this, changeQuickRedirect, false, 126455, new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        // An empty list means the sender was already cached, so no lookup is started.
        if(mUnFetchUserInfo.isEmpty()){
            return;
        }
        NimUIKit.getUserInfoProvider().getUserInfoAsync(mUnFetchUserInfo, new SimpleCallback<List<UserInfo>>() {
            @Override
            public void onResult(boolean success, List<UserInfo> result, int code) {
                if (success) {
                    // Refreshes every item, not just this one, so each row whose user was missing
                    // rebinds and reads the now-cached info; a failed lookup leaves the blank
                    // avatar and nick in place.
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void bindContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126454, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126454, new Class[0], Void.TYPE);
            return;
        }
        // Collects uids that are missing from the user cache during this bind; only the sender's
        // uid can be added here.
        ArrayList<String> mUnFetchUserInfo = new ArrayList<>(2);
        // Casts without a type check, so this holder must only be bound to messages whose
        // attachment is a ComicAttachment.
        ComicAttachment comicAttachment = (ComicAttachment) getComicAttachment();
        UserInfo appUserInfo = NimUIKit.getUserInfoProvider().getUserInfo(comicAttachment.getUid());
        if (appUserInfo != null) {
            userAvatar.loadBuddyAvatar(appUserInfo.getAccount());
            userNick.setText(appUserInfo.getName());
        } else {

            mUnFetchUserInfo.add(comicAttachment.getUid());
            // Blank values clear the avatar and nick, so nothing from an earlier bind stays
            // visible while the lookup is pending.
            userAvatar.loadBuddyAvatar("");
            userNick.setText("");
        }
        // Each step tolerates null. A missing content, body or media list, or an empty list, ends
        // in a null cover, which is passed to loadAsUrl along with the round background drawable.
        FeedContent feedContent = IMFeedEntityUtils.getAttachmentFeedContent(comicAttachment);
        FeedContentBody feedContentBody = feedContent == null ? null : feedContent.body;
        List<Media> medias = feedContentBody == null ? null : feedContent.body.medias;
        Media media = medias == null || medias.isEmpty() ? null : medias.get(0);
        msgThumbImageView.loadAsUrl(media == null ? null : media.cover, R.drawable.nim_message_item_round_bg);
        // Markup is stripped from the title before display; a missing body sets null text.
        contentTv.setText(feedContentBody == null ? null : StringUtil.filterHtml(feedContentBody.title));
        // Identity is looked up for the same uid and applied after the nick text is set, because
        // both helpers also receive userNick; the skin variant adds the title colour.
        RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), comicAttachment.getUid());
        if (supportSkin()) {
            IdentityUiHelper.updateIdentityUiWithSkin(identityData, ivAfterNameInner, userNick, ivIconV, R.color.nim_timeline_msg_title, false);
        }else {
            IdentityUiHelper.updateIdentityUi(identityData, ivAfterNameInner, userNick, ivIconV);
        }
        // Called last, so the async refresh is requested only after this bind has filled every
        // view.
        tryFetchUserInfo(mUnFetchUserInfo);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_comic;
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_item_right_2_selector;
    }

    /**
     * Returns the feed's vertical comic id when the feed and its ext both exist and the id is
     * non-empty; otherwise it returns the Util.d value.
     */
    public String getVComicId(FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{feedEntity}, this, changeQuickRedirect, false, 126452, new Class[]{FeedEntity.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{feedEntity}, this, changeQuickRedirect, false, 126452, new Class[]{FeedEntity.class}, String.class);
        }
        if (feedEntity != null && feedEntity.getFeedExt() != null &&
                !TextUtils.isEmpty(feedEntity.getFeedExt().getVerticalComicId())) {
            return feedEntity.getFeedExt().getVerticalComicId();
        }
        return Util.d("");
    }

    @Override
    public void onItemClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 126451, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 126451, new Class[0], Void.TYPE);
            return;
        }
        MsgAttachment msgAttachment = getComicAttachment();
        // Any other attachment type falls through, with no tracking and no navigation.
        if (msgAttachment instanceof ComicAttachment) {
            FeedEntity feedEntity = IMFeedEntityUtils.getAttachmentFeedEntity((TimelineAttachment) msgAttachment);

            // The feed id and comic id tags are added only when the feed entity is found; the page
            // id tag is always added.
            IEventTracker.MapBuilder tagsMapBuilder = new IEventTracker.MapBuilder();
            if (feedEntity != null) {
                tagsMapBuilder.put(Util.d(""), feedEntity.getId());
                tagsMapBuilder.put(Util.d(""), ((ComicAttachment) msgAttachment).getVerticalComicId());
            }
            tagsMapBuilder.put(Util.d(""), PageUtils.findPageId(context));
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), tagsMapBuilder.build());
            // The event is already logged by this point, so taps on deleted or invalid posts are
            // tracked as well, and then they stop at the toast.
            if (feedEntity == null || feedEntity.isInvalidFeed()) {
                ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_comic_sorry__this_dynamic_has_been_deleted_by_author));
                return;
            }
            // Passes the attachment id, the sender uid and the resolved feed id to the session
            // listener, which performs the navigation.
            NimUIKitImpl.getSessionListener().onFeedVComic(this.context,
                    ((ComicAttachment)msgAttachment).getId(), ((ComicAttachment) msgAttachment).getUid(),
                    feedEntity.getId());
        }
    }

    public MsgAttachment getComicAttachment() {
        MsgAttachment msgAttachment;
        // With no patch redirect installed, this is simply the current message's attachment,
        // returned as is.
        if (!PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 126450, new Class[]{}, MsgAttachment.class)) {
            msgAttachment = this.message.getAttachment();
        } else {
            msgAttachment = (MsgAttachment) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 126450, new Class[]{}, MsgAttachment.class);
        }
        return msgAttachment;
    }
}
