/*
 * Binds one chat role as a friend row with an avatar, nickname, game-and-server text, active
 * marker, position-dependent background, divider, and a relationship tag or icon. The avatar and
 * game-server text come from LiveData that is observed once and then released, so those views fill
 * in whenever a value arrives. An A/B switch picks how the relationship is shown. The v2 branch
 * shows a text tag and hides the icon. The other branch shows an icon only when the relation
 * belongs to the same app as the current role. Both branches look the relation up under a cache
 * key built from the current role.
 */
package com.netease.gl.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.gamerelation.FriendRelationManager;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.DmFriendTagEntity;
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.List;

public class GameFriendNewHolder extends BaseViewHolder<ChatRoleEntity> {
    /**
     * Receives the position-dependent background in setBackground; it is protected so subclasses
     * can reach it.
     */
    protected View rootV;
    private TextView stateIv;
    private TextView gameServerAndNickTv;
    private TextView nickTv;
    private HeadImageView avatarIv;
    private View lineV;
    //背景相关
    private View maskTopV;
    /**
     * Together with maskTopV, only the first row shows the top mask and only the last row shows
     * the bottom mask, each paired with the matching drawable in setBackground.
     */
    private View maskBottomV;
    private ImageView ivGameRelation;
    private TextView tvGameRelation;

    public GameFriendNewHolder(ViewGroup parent) {
        this(parent, R.layout.item_game_friend_info);
    }

    public GameFriendNewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        avatarIv = itemView.findViewById(R.id.iv_avatar);
        nickTv = itemView.findViewById(R.id.tv_nick);
        gameServerAndNickTv = itemView.findViewById(R.id.tv_game_server_and_nick);
        stateIv = itemView.findViewById(R.id.iv_state);
        lineV = itemView.findViewById(R.id.v_line);
        rootV = itemView.findViewById(R.id.layout_root);
        maskTopV = itemView.findViewById(R.id.v_mask_top);
        maskBottomV = itemView.findViewById(R.id.v_mask_bottom);
        ivGameRelation = itemView.findViewById(R.id.iv_game_relation);
        tvGameRelation = itemView.findViewById(R.id.tv_game_relation);
    }

    /**
     * The divider is hidden only on the last row; a subclass can override this to change the rule.
     */
    public boolean isNeedLineGone() {
        return isLastItem();
    }

    @Override
    public void onBindViewHolder(final ChatRoleEntity data, List<Object> payloads) {
        if (data != null) {
            // The observer removes itself on its first change, so only the first value delivered
            // reaches the avatar. If the LiveData already holds a value, observeForever delivers
            // it right away.
            LiveData<String> avatar = Sdks.getServiceUserSdk().gameUtil().getAvatar(data.getAppKey(), data.getAvatar());
            avatar.observeForever(new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    avatar.removeObserver(this);
                    avatarIv.loadAvatarByUrl(s);
                }
            });
            nickTv.setText(TextUtils.isEmpty(data.getNick()) ? "" : data.getNick());
            LiveData<String> liveData = Sdks.getServiceUserSdk().gameUtil().getGameAndServerName(data);
            liveData.observeForever(new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    liveData.removeObserver(this);
                    gameServerAndNickTv.setText(s);
                }
            });
            // Only the value 1 shows the active marker; any other value hides it.
            if (data.getFlagGameActive() == 1) {
                stateIv.setVisibility(View.VISIBLE);
            } else {
                stateIv.setVisibility(View.GONE);
            }
            // Both the background and the divider depend on this holder's place in the list, so
            // they are recomputed on every bind.
            setBackground();
            lineV.setVisibility(isNeedLineGone() ? View.GONE : View.VISIBLE);
            RoleEntity currentRole = com.netease.gl.serviceim.sdk.Sdks.serviceIMSdk.getCurrentRole();
            // Without a current role the key is an empty string, and both relation lookups below
            // use it as is.
            String cacheKey =
                    currentRole != null ? FriendRelationManager.INSTANCE.getCacheKey(currentRole.getAppKey(), currentRole.getRoleId(),
                            currentRole.getServer()) : "";
            if (Sdks.getServiceConfigSdk().abtestHelper().isIMV2()) {
                //v2好友标签
                DmFriendTagEntity friendRelation = FriendRelationManager.INSTANCE.getDmFriendRelation(cacheKey, data.getRole());
                // A null or empty tag hides the tag text; this branch always hides the icon.
                String tags = friendRelation != null ? friendRelation.getTag() : null;
                if (tags != null && !tags.isEmpty()) {
                    tvGameRelation.setText(tags);
                    tvGameRelation.setVisibility(View.VISIBLE);
                } else {
                    tvGameRelation.setVisibility(View.GONE);
                }
                ivGameRelation.setVisibility(View.GONE);
            } else {
                //游戏内好友关系
                GameFriendInfoEntity gameFriendRelation = FriendRelationManager.INSTANCE.getGameFriendRelation(cacheKey, data.getRole());
                // The icon shows only when a relation exists and its app key equals the current
                // role's app key, with both keys non-null. A relation from a different app hides
                // the icon.
                if (gameFriendRelation != null && currentRole != null && currentRole.getAppKey() != null && gameFriendRelation.getAppKey() != null && currentRole.getAppKey().equals(gameFriendRelation.getAppKey())) {
                    ivGameRelation.setVisibility(View.VISIBLE);
                    // The icon URL is picked from the friend's own app key and the relation's
                    // friend type.
                    final String url = FriendRelationManager.INSTANCE.getFriendRelationIcon(data.getAppKey(),
                            gameFriendRelation.getFriendType(), false);
                    GLImageLoader.build(itemView).displayImage(url).into(ivGameRelation);
                } else {
                    ivGameRelation.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Chooses one of four drawables by position. A single-row list gets the whole-item drawable
     * with both masks, the first row gets the top variant with the top mask, the last row gets the
     * bottom variant with the bottom mask, and middle rows get the center variant with no masks.
     */
    public void setBackground() {
        Drawable drawable;
        if (isFirstItem() && isLastItem()) {
            maskTopV.setVisibility(View.VISIBLE);
            maskBottomV.setVisibility(View.VISIBLE);
            drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item);
        } else if (isFirstItem()) {
            maskTopV.setVisibility(View.VISIBLE);
            maskBottomV.setVisibility(View.GONE);
            drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item_top);
        } else if (isLastItem()) {
            maskTopV.setVisibility(View.GONE);
            maskBottomV.setVisibility(View.VISIBLE);
            drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item_bottom);
        } else {
            maskTopV.setVisibility(View.GONE);
            maskBottomV.setVisibility(View.GONE);
            drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item_center);
        }
        rootV.setBackground(drawable);
    }
}
