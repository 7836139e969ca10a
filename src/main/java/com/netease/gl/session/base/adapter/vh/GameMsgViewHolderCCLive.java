/*
 * Renders a game message that forwards a live-stream share by parsing the row's GameAttachment
 * content into a share whose comic attachment supplies the poster's uid and a feed.
 * inflateContentView looks up the views once, and bindContentView fills in the avatar, nickname,
 * cover, title and identity badges. onItemClick opens the feed using the attachment kept from the
 * last bind. When the poster's user info is not known yet, its uid is fetched asynchronously and
 * the adapter is refreshed on success.
 */
package com.netease.gl.session.base.adapter.vh;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.feed.utils.IMFeedEntityUtils;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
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
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.game.module.GameMsgContentShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏消息转发--视频号消息体
 */
public class GameMsgViewHolderCCLive extends MsgViewHolderCCLive {
    private TextView userNick;
    private HeadImageView userAvatar;
    private TextView contentTv;
    private MsgThumbImageView msgThumbImageView;
    private ImageView ivIconV;
    private TextView tvType;
    private TextView tvLabel;
    private ImageView ivAfterNameInner;
    /**
     * Set by each bindContentView call and read by onItemClick; it stays null until the first
     * bind, and clicks do nothing in that case.
     */
    private ComicAttachment attachment;

    @Keep
    public GameMsgViewHolderCCLive(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_item_right_2_selector;
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public void inflateContentView() {
        userAvatar = (HeadImageView) findViewById(R.id.user_avatar);
        userNick = (TextView) findViewById(R.id.user_nick);
        contentTv = (TextView) findViewById(R.id.tv_message_content);
        msgThumbImageView = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        ivIconV=findViewById(R.id.iv_icon_v);

        tvType = findViewById(R.id.tv_type);
        tvLabel = findViewById(R.id.tv_label);
        // The type and label texts are fixed strings, so they are set once at inflation rather
        // than on every bind.
        tvType.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_msg_view_holder_c_c_live_the_great_goddess));
        tvLabel.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_msg_view_holder_c_c_live_great_god));
        ivAfterNameInner=findViewById(R.id.iv_after_name_inner);
    }

    /**
     * Asks the user info provider for the given accounts and, on success, refreshes the whole
     * adapter so rows bind again and can look the user up. An empty list makes no request, and a
     * failed fetch is ignored, leaving the blank placeholders in place.
     */
    private void tryFetchUserInfo(ArrayList<String> accounts) {
        if (accounts.isEmpty()) {
            return;
        }
        NimUIKit.getUserInfoProvider().getUserInfoAsync(accounts, new SimpleCallback<List>() {
            @Override
            public void onResult(boolean success, List result, int code) {
                if (success) {
                    ((BaseMultiItemFetchLoadAdapter) getAdapter()).notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_cc_live;
    }

    @Override
    public void bindContentView() {
        GameAttachment gameAttachment = (GameAttachment) message.getAttachment();
        GameMsgContentShare contentShare = GameMsgContentShare.parse(gameAttachment.getContent());
        // Holds at most the poster's uid, added only when that user's info is not yet available;
        // the capacity of 2 is just the initial size.
        ArrayList<String> fetchAccounts = new ArrayList<>(2);
        attachment = contentShare.getComicAttachment();
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(attachment.getUid());
        if (userInfo != null) {
            userAvatar.loadBuddyAvatar(userInfo.getAccount());
            userNick.setText(userInfo.getName());
        } else {
            // For an unknown poster, the avatar and name are cleared now so values from an earlier
            // bind of this row are not left showing, and the uid is queued for fetching.
            fetchAccounts.add(attachment.getUid());
            userAvatar.loadBuddyAvatar("");
            userNick.setText("");
        }
        FeedContent comicContent = IMFeedEntityUtils.getAttachmentFeedContent(attachment);
        // Each step tolerates null, so a missing feed content, body or media list, or an empty
        // media list, gives a null cover and the thumbnail falls back to the round background
        // drawable.
        FeedContentBody body = comicContent != null ? comicContent.body : null;
        List<Media> medius = body != null ? comicContent.body.medias : null;
        Media media = (medius == null || medius.isEmpty()) ? null : medius.get(0);
        msgThumbImageView.loadAsUrl(media != null ? media.cover : null, R.drawable.nim_message_item_round_bg);
        // The title has its HTML filtered out; without a body the text is cleared explicitly so
        // text from an earlier bind does not remain.
        if (body != null) {
            contentTv.setText(StringUtil.filterHtml(body.title));
        } else {
            contentTv.setText(null);
        }

        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(),
                attachment.getUid()), ivAfterNameInner, userNick,ivIconV);

        // Runs last, after the row has been filled in with whatever is known or with placeholders.
        tryFetchUserInfo(fetchAccounts);
    }

    @Override
    public void onItemClick() {
        if (attachment != null) {
            FeedEntity comicEntity = IMFeedEntityUtils.getAttachmentFeedEntity(attachment);
            // A feed marked invalid only shows a toast. Otherwise the session listener receives
            // the attachment id, the poster uid and the feed id.
            if (comicEntity.isInvalidFeed()) {
                ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_msg_view_holder_c_c_live_sorry__this_dynamic_has_been_deleted_by_author));
            } else {
                NimUIKitImpl.getSessionListener().onFeedVComic(context, attachment.getId(), attachment.getUid(), comicEntity.getId());
            }
        }
    }
}
