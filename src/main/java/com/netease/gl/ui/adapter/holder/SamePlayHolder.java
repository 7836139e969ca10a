/*
 * Binds one recommended chat role into a list row showing avatar, nick, game-server role nick and
 * recommendation text, with a button that opens a one-to-one game chat. Avatar and role nick come
 * back asynchronously as LiveData from the user SDK. Each bind therefore records its entity in
 * boundRole, and both callbacks check it before touching views. The row's position picks the
 * masks, the background drawable and the divider.
 */
package com.netease.gl.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.ui.helper.JumpHelper;
import com.netease.xcrash.Util;

import java.util.List;

public class SamePlayHolder extends BaseViewHolder {
    private ImageView avatarIv;
    private TextView nickTv;
    private TextView roleNickTv;
    private TextView reasonTv;
    private TextView toChatBtn;
    private View lineV;
    private View rootV;
    private View maskTopV;
    private View maskBottomV;
    /**
     * Entity from the most recent bind. Async callbacks compare against it by reference, so a late
     * result for an earlier entity is dropped once the recycled holder shows another row.
     */
    private ChatRoleEntity boundRole;

    public SamePlayHolder(ViewGroup parent) {
        this(parent, R.layout.item_same_play);
    }

    public SamePlayHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        avatarIv = itemView.findViewById(R.id.iv_avatar);
        nickTv = itemView.findViewById(R.id.tv_nick);
        roleNickTv = itemView.findViewById(R.id.tv_role_nick);
        reasonTv = itemView.findViewById(R.id.tv_reason);
        toChatBtn = itemView.findViewById(R.id.btn_to_chat);
        lineV = itemView.findViewById(R.id.v_line);
        rootV = itemView.findViewById(R.id.layout_root);
        maskTopV = itemView.findViewById(R.id.v_mask_top);
        maskBottomV = itemView.findViewById(R.id.v_mask_bottom);
    }

    @Override
    public void onBindViewHolder(Object o, List list) {
        // Generic entry point from the base adapter; an item that is not a ChatRoleEntity throws
        // ClassCastException here.
        onBindViewHolder((ChatRoleEntity) o, list);
    }

    public void onBindViewHolder(ChatRoleEntity chatRole, List payloads) {
        boundRole = chatRole;
        LiveData<String> avatarLd = Sdks.getServiceUserSdk()
                .gameUtil().getAvatar(chatRole.getAppKey(), chatRole.getAvatar());
        // Observing forever and removing the observer in its first callback makes this a one-shot
        // read with no lifecycle owner; a value the LiveData already holds is delivered at once.
        avatarLd.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String avatar) {
                avatarLd.removeObserver(this);
                // If the holder is rebound from role A to role B before A's avatar resolves, A's
                // result is ignored, so it cannot overwrite B's picture.
                if (boundRole != chatRole) {
                    return;
                }
                GLImageLoader.build(avatarIv).displayAvatar(avatar).into(avatarIv);
            }
        });
        // Null and empty nicks both become empty text, clearing what a previous row showed.
        nickTv.setText(TextUtils.isEmpty(chatRole.getNick()) ? "" : chatRole.getNick());
        LiveData<String> gameServerNick = Sdks.getServiceUserSdk().gameUtil().getGameServerNick(chatRole);
        gameServerNick.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String nick) {
                gameServerNick.removeObserver(this);
                if (boundRole != chatRole) {
                    return;
                }
                roleNickTv.setText(nick);
            }
        });
        String reason = "";
        if (!TextUtils.isEmpty(chatRole.getRecommendTxt())) {
            reason = chatRole.getRecommendTxt();
        }
        reasonTv.setText(reason);
        // The listener captures this bind's entity and replaces the previous listener on every
        // bind.
        toChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpGameP2PSession(chatRole);
            }
        });
        Drawable bg;
        // When both checks are true, as in a one-row list, both masks show with the fully rounded
        // background. First-only uses the top drawable, last-only the bottom one, and any other
        // row the center one.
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
        // The divider is hidden only under the last row.
        lineV.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
    }

    private void jumpGameP2PSession(ChatRoleEntity chatRole) {
        RoleEntity myCurrentRole = Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRole();
        // Does nothing when there is no entity or the user has no current role, since the session
        // needs both sides.
        if (chatRole == null || myCurrentRole == null) {
            return;
        }
        ChatRoleEntity myChatRole = GlGameChatHelper.fromRoleEntity(myCurrentRole);
        Sdks.getServiceAccount().ui().gameRoleLogHelper().setVisitLocation(Util.d("zg==\n"));
        // The session is keyed by a contact id built from the other role and the user's own role
        // converted to a ChatRoleEntity.
        JumpHelper.startGameP2PSession(context, GlGameChatHelper.getContactId(chatRole, myChatRole));
    }
}
