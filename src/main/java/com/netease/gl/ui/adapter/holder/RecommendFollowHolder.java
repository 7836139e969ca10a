/*
 * Binds a recommended user to a list row that shows the user's avatar and nickname. findViews
 * caches the row's views by id, and onBindViewHolder fills the name and avatar from the item's
 * inner user info.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

public class RecommendFollowHolder extends BaseViewHolder<UserInfo> {

    private TextView nameTv;
    private ImageView avatarIv;
    private View lineV;

    /**
     * Uses the default recommend-follow layout; the two-argument form takes any layout that has
     * the tv_name, iv_avatar and v_line ids findViews looks up.
     */
    public RecommendFollowHolder(ViewGroup parent) {
        this(parent, R.layout.item_follow_recommend);
    }

    public RecommendFollowHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        nameTv = itemView.findViewById(R.id.tv_name);
        avatarIv = itemView.findViewById(R.id.iv_avatar);
        lineV = itemView.findViewById(R.id.v_line);
    }

    @Override
    public void onBindViewHolder(UserInfo entity, List<Object> payloads) {
        // A null item, or one with no inner user info, clears the name and shows the default
        // avatar, so a recycled row does not keep what it showed last.
        UserInfoEntity user = entity == null ? null : entity.getUinfo();
        if (user == null) {
            nameTv.setText(null);
            GLImageLoader.build(avatarIv).displayAvatar(null).into(avatarIv);
            return;
        }
        // The avatar is loaded from the user's icon path, with the nickname set as plain text.
        GLImageLoader.build(avatarIv).displayAvatar(user.getIcon()).into(avatarIv);
        nameTv.setText(user.getNick());
    }
}
