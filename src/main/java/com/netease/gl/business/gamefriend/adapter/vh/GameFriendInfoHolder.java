/*
 * Binds one ChatRoleEntity to a friend row. The avatar and the server-and-nick text arrive
 * asynchronously from LiveData supplied by ImSdks, while the nick and the online marker are set
 * directly. The row's background and mask views depend on whether it is the first row, the last,
 * both, or one in the middle. findViews caches the child views before any bind. Each bind first
 * detaches the observers left from the previous bind, so a recycled row does not take a late value
 * meant for another entity.
 */
package com.netease.gl.business.gamefriend.adapter.vh;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.ImSdks;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.List;

public class GameFriendInfoHolder extends BaseViewHolder<ChatRoleEntity> {
    private HeadImageView avatarIv;
    private TextView nickTv;
    private View lineV, rootV, maskTopV, maskBottomV;
    private TextView gameServerAndNickTv, stateIv;
    private UInfoRepo uInfoRepo;
    private LiveData<String> avatarLiveData, serverNickLiveData;
    private Observer<String> avatarObserver, serverNickObserver;
    boolean isChatSelectMode = false;

    public GameFriendInfoHolder(ViewGroup parent, UInfoRepo uInfoRepo){
        this(parent, uInfoRepo, false);
    }


    /**
     * Inflates the item_game_friend_info layout through the resId constructor before storing the
     * repo and the mode flag.
     */
    public GameFriendInfoHolder(ViewGroup parent, UInfoRepo uInfoRepo, boolean isChatSelectMode) {
        this(parent, R.layout.item_game_friend_info);
        this.uInfoRepo = uInfoRepo;
        this.isChatSelectMode = isChatSelectMode;
    }

    public GameFriendInfoHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void findViews() {
        avatarIv = (HeadImageView) itemView.findViewById(R.id.iv_avatar);
        nickTv = (TextView) itemView.findViewById(R.id.tv_nick);
        gameServerAndNickTv = (TextView) itemView.findViewById(R.id.tv_game_server_and_nick);
        stateIv = (TextView) itemView.findViewById(R.id.iv_state);
        lineV = itemView.findViewById(R.id.v_line);
        rootV = itemView.findViewById(R.id.layout_root);
        maskTopV = itemView.findViewById(R.id.v_mask_top);
        maskBottomV = itemView.findViewById(R.id.v_mask_bottom);
    }

    @Override
    public void onBindViewHolder(ChatRoleEntity model, List<Object> payloads) {
        // This cleanup runs before the null-model check, so even a row bound to null stops
        // listening for the previous entity's results.
        if (avatarLiveData != null) {
            avatarLiveData.removeObserver(avatarObserver);
            avatarLiveData = null;
        }
        if (serverNickLiveData != null) {
            serverNickLiveData.removeObserver(serverNickObserver);
            serverNickLiveData = null;
        }
        // A null model leaves the views showing whatever the previous bind set.
        if (model == null) {
            return;
        }

        {
            LiveData<String> avatarLd = ImSdks.serviceUserSdk.gameUtil().getAvatar(model.getAppKey(), model.getAvatar());
            // The observer removes itself on the first value it gets, so only one avatar URL is
            // applied per bind; a still-pending observer is removed when the row is rebound.
            avatarLiveData = avatarLd;
            avatarLd.observeForever(avatarObserver = new Observer<String>() {
                @Override
                public void onChanged(String url) {
                    avatarLd.removeObserver(this);
                    avatarIv.loadAvatarByUrl(url);
                }
            });
        }
        nickTv.setText(TextUtils.isEmpty(model.getNick()) ? "" : model.getNick());

        {
            // Same one-shot pattern as the avatar: the first value sets the server-and-nick text,
            // and then the observer detaches.
            LiveData<String> liveData = ImSdks.serviceUserSdk.gameUtil().getGameServerNick(model);
            serverNickLiveData = liveData;
            liveData.observeForever(serverNickObserver = new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    liveData.removeObserver(this);
                    gameServerAndNickTv.setText(s);
                }
            });
        }

        // Only a flag of exactly 1 shows the online marker; 0 or any other value hides it.
        if (model.getFlagGameActive() == 1) {// 在线
            stateIv.setVisibility(View.VISIBLE);
        } else {
            stateIv.setVisibility(View.GONE);// 不在线
        }

        Drawable bg;
        // Background by position: a single-row list gets se_common_item and both masks, the first
        // row gets the top drawable and top mask, the last row gets the bottom drawable and bottom
        // mask, and middle rows get the center drawable with no masks.
        if (isFirstItem() && isLastItem()) {
            maskTopV.setVisibility(View.VISIBLE);
            maskBottomV.setVisibility(View.VISIBLE);
            bg = SkinUtils.getDrawable(context, R.drawable.se_common_item);
        } else if (isFirstItem()) {
            maskTopV.setVisibility(View.VISIBLE);
            maskBottomV.setVisibility(View.GONE);
            bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_top);
        } else if (isLastItem()) {
            maskTopV.setVisibility(View.GONE);
            maskBottomV.setVisibility(View.VISIBLE);
            bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_bottom);
        } else {
            maskTopV.setVisibility(View.GONE);
            maskBottomV.setVisibility(View.GONE);
            bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_center);
        }
        rootV.setBackground(bg);

        // The divider is hidden under the last row only, so a list of three rows shows two
        // dividers.
        lineV.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
    }
}
