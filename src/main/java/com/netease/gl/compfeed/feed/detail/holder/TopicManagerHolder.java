/*
 * Shows one topic manager as a row with an avatar and a name. findViews caches the two views and
 * the typed onBindViewHolder fills them from a UserInfoEntity. The alias is preferred over the
 * nickname when it is non-empty. The generic override casts its data and hands it to the typed
 * overload.
 */
package com.netease.gl.compfeed.feed.detail.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.List;

public class TopicManagerHolder extends BaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView avatarIv;
    private TextView nameTv;

    public TopicManagerHolder(ViewGroup parent) {
        this(parent, R.layout.item_topic_manager);
    }

    public TopicManagerHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        avatarIv = itemView.findViewById(R.id.iv_avatar);
        nameTv = itemView.findViewById(R.id.tv_user_name);
    }

    @Override
    public boolean isLastItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39065, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Counts as last one position before the adapter's final index: with 5 items, only
            // position 3 returns true.
            return getAdapterPosition() == mAdapter.getItemCount() - 2;
        }
    }

    public void onBindViewHolder(UserInfoEntity entity, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{entity, payloads}, this, changeQuickRedirect, false, 39064, new Class[]{UserInfoEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null entity the loader gets a null icon and the name is set to an empty nick.
        String icon = null;
        String nick = "";
        String alias = "";
        if (entity != null) {
            icon = entity.getIcon();
            nick = entity.getNick();
            alias = entity.getAlias();
        }

        GLImageLoader.build(avatarIv)
                .displayTinyAvatar(icon)
                .into(avatarIv);

        if (!TextUtils.isEmpty(alias)) {
            // The alias is set with a SPANNABLE buffer type; the nickname branch uses the plain
            // setText.
            nameTv.setText(alias, TextView.BufferType.SPANNABLE);
        } else {
            nameTv.setText(nick);
        }
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 39066, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Data of any other type fails the cast, while null passes through and shows an empty row.
        onBindViewHolder((UserInfoEntity) data, payloads);
    }
}
