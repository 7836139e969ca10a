/*
 * Binds a live-broadcast share message as a card showing the sender's avatar, nickname, cover,
 * title and identity badges, and opens the live room when the card is tapped. inflateContentView
 * must run before bindContentView, because it looks up every view field and sets the fixed type
 * label once. bindContentView and onItemClick each read the attachment from the message again
 * instead of storing it. When tapped, the card first passes a big-scenes check and only launches
 * the room if that check lets it continue.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.xcrash.Util;

public class MsgViewHolderCCLive extends MsgViewHolderBase {
    /**
     * These views are looked up once in inflateContentView from the layout in getContentResId and
     * are reused on each bind.
     */
    private ImageView ccLiveIconIv;
    private MsgThumbImageView msgThumbImageView;
    private HeadImageView userAvatar;
    private TextView userNick;
    private TextView contentTv;
    private ImageView ivIconV;
    private TextView tvType;
    private ImageView ivAfterNameInner;

    @Keep
    public MsgViewHolderCCLive(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        userAvatar = (HeadImageView) findViewById(R.id.user_avatar);
        userNick = (TextView) findViewById(R.id.user_nick);
        contentTv = (TextView) findViewById(R.id.tv_message_content);
        msgThumbImageView = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        ivIconV = (ImageView) findViewById(R.id.iv_icon_v);
        tvType = (TextView) findViewById(R.id.tv_type);
        ivAfterNameInner = (ImageView) findViewById(R.id.iv_after_name_inner);
        ccLiveIconIv = (ImageView) findViewById(R.id.cc_live_icon_iv);
        // The type label is the same for every message, so it is set once at inflate time rather
        // than on each bind.
        tvType.setText(ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_c_c_live_the_great_god_live_broadcast));
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_item_right_2_selector;
    }


    @Override
    public void bindContentView() {
        // The entry icon animation is started on every bind, whether or not the attachment has an
        // entity.
        Sdks.serviceCCSdk.ccRouter().playEntryIconAnimAfterName(ccLiveIconIv, false);
        CCLiveAttachment attachment = (CCLiveAttachment) message.getAttachment();
        CCLiveAttachment.CCLiveEntity ccLiveEntity = attachment.getCcLiveEntity();
        // Sender avatar and nickname are updated only when the attachment has an entity; with no
        // entity these views are left as they were.
        if(ccLiveEntity != null){
            // Profile data from the user info provider takes priority, and the avatar is then
            // loaded by account. Without it, the nickname and icon come from the attachment, and
            // an empty value clears the view.
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(attachment.getUid());
            if (userInfo != null) {
                userAvatar.loadBuddyAvatar(userInfo.getAccount());
                userNick.setText(userInfo.getName());
            } else {
                if (!TextUtils.isEmpty(attachment.getNickname())) {
                    userNick.setText(attachment.getNickname());
                } else {
                    userNick.setText("");
                }
                if (!TextUtils.isEmpty(attachment.getIcon())) {
                    userAvatar.loadBuddyAvatar(attachment.getIcon());
                } else {
                    userAvatar.loadBuddyAvatar("");
                }
            }
        }
        // The cover is null when there is no entity, so only the placeholder background shows.
        // isVersion2 picks which rounded drawable is used.
        if (isVersion2()) {
            msgThumbImageView.loadAsUrl(ccLiveEntity != null ? ccLiveEntity.getCover() : null, R.drawable.nim_message_item_round_bg);
        } else {
            msgThumbImageView.loadAsUrl(ccLiveEntity != null ? ccLiveEntity.getCover() : null, R.drawable.nim_message_item_round_bg_8);
        }
        if(ccLiveEntity != null){
            // The title is passed through filterHtml before display, so markup in it is not shown
            // as raw text.
            contentTv.setText(StringUtil.filterHtml(ccLiveEntity.getTitle()));
            // Identity badges are looked up by the attachment's uid and applied to the nickname
            // and the two badge image views.
            RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(
                    RepoHelper.getUInfoRepo(),
                    attachment.getUid()
            );
            // The skin-aware variant is used when skins are supported and takes one extra false
            // flag. Both variants receive the same views and title color.
            if (supportSkin()) {
                IdentityUiHelper.updateIdentityUiWithSkin(
                        identityData,
                        ivAfterNameInner,
                        userNick,
                        ivIconV,
                        R.color.nim_timeline_msg_title,
                        false
                );
            } else {
                IdentityUiHelper.updateIdentityUi(
                        identityData,
                        ivAfterNameInner,
                        userNick,
                        ivIconV,
                        R.color.nim_timeline_msg_title
                );
            }
        }else{
            // Clearing with null stops a recycled view from showing the previous message's title.
            contentTv.setText(null);
        }
    }

    @Override
    public void onItemClick() {
        MsgAttachment attachment = message.getAttachment();
        // Taps on any other attachment type are ignored.
        if(attachment instanceof CCLiveAttachment){
            ImSdks.serviceRuntime.bigScenesManager().checkBigScenes(context, Util.d(""),
                    new BigScenesManagerSdk.CheckScenesResult() {
                        @Override
                        public void hasDisposeOtherScenesAndContinue(boolean hasDispose) {
                            // The entity is read when the check continues, not when the tap
                            // happens. The hasDispose flag does not change what happens next.
                            CCLiveAttachment.CCLiveEntity ccLiveEntity = (  (CCLiveAttachment) attachment).getCcLiveEntity();
                            if(ccLiveEntity != null){
                                // This entity comes from the live service package and is distinct
                                // from the attachment's nested entity of the same name. Only the
                                // ccId, roomId, channelId and roomType fields are copied into it.
                                CCLiveEntity entity = new CCLiveEntity();
                                entity.setCcId(ccLiveEntity.ccId);
                                entity.setRoomId(ccLiveEntity.roomId);
                                entity.setChannelId(ccLiveEntity.channelId);
                                entity.setRoomType(ccLiveEntity.roomType);
                                Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(MsgViewHolderCCLive.this.context, entity, CCLiveMotiveConstant.INSTANCE.getGROUP_CARD());
                            }
                        }

                        // When the big-scenes check is cancelled, the room is not opened and
                        // nothing else happens.
                        @Override
                        public void hasCancel() {

                        }
                    });
        }
    }

    @Override
    public int getContentResId() {
        // This layout must contain every view id looked up in inflateContentView.
        return R.layout.nim_message_item_cc_live;
    }
}
