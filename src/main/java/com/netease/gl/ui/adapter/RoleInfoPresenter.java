/*
 * Fills a three-line role card and its avatar from a RoleEntity. findViews() must run before
 * bind(), since bind() writes into the view fields that findViews() sets.
 */
package com.netease.gl.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

public final class RoleInfoPresenter {

    private final Context context;

    public ImageView avatar;
    public TextView tvLine1;
    public TextView tvLine2;
    public TextView tvLine3;

    public RoleInfoPresenter(Context context) {
        this.context = context;
    }

    public final void findViews(View root) {
        avatar = root.findViewById(R.id.avatar);
        tvLine1 = root.findViewById(R.id.l1);
        tvLine2 = root.findViewById(R.id.l2);
        tvLine3 = root.findViewById(R.id.l3);
    }

    public final void bind(RoleEntity data) {
        String icon = data.getIcon();
        String nickname = data.getNick();
        String gameName = data.getGame();
        String serverName = data.getServer();
        String level = data.getLevelString();

        // Second line: nickname, separator, game and optional server
        StringBuilder sb = new StringBuilder();
        sb.append(nickname);

        // The separator follows only a non-empty nickname. With nickname "A", game "G" and server
        // "S", the line is "A", the separator, "G", then the formatted server text; an empty
        // nickname gives just "G" plus the server text.
        if (sb.length() > 0) {
            sb.append(context.getString(R.string.info_separator_doc));
        }
        sb.append(gameName);
        // A null or empty server name adds nothing.
        if (!TextUtils.isEmpty(serverName)) {
            sb.append(context.getString(R.string.info_role_server, serverName));
        }
        tvLine1.setText(nickname);
        tvLine2.setText(sb.toString());
        tvLine3.setText(context.getString(R.string.info_role_level, level));
        GLImageLoader.build(avatar).displayAvatar(icon).into(avatar);
    }
}
