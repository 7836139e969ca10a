/*
 * Binds a second-level row of the game-friend contact list: a chat role's avatar, its nickname and
 * its game server text, with row clicks passed to the adapter's callback. convert runs findView
 * first, which stores the row's three views in fields, and then refreshData, which reads those
 * fields, so the two must keep that order. The avatar URL and server text arrive as LiveData from
 * ImSdks. Each value is applied by an observer that removes itself once it has received a value,
 * while the nickname is set at once.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.adapter.ContactGameFriendAdapter;
import com.netease.gl.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

import tracking.ViewClickTracker;

public class GameFriendSecondHolder extends RecyclerViewHolder<ContactGameFriendAdapter.GameFriendSecondEntity> {

    /**
     * Checked by PatchProxy.proxy at the top of each method; when that call reports isSupported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view fields are reassigned on every convert, so they always point at the views of the
     * row being bound now.
     */
    private HeadImageView iconIv;
    private TextView nameTv;
    private TextView descTv;

    public GameFriendSecondHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, ContactGameFriendAdapter.GameFriendSecondEntity item, int pos, boolean isDesc) {
        if (PatchProxy.proxy(new Object[]{helper, item, new Integer(pos), new Byte(isDesc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4749, new Class[]{BaseViewHolder.class, ContactGameFriendAdapter.GameFriendSecondEntity.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // findView must come first because refreshData reads iconIv, nameTv and descTv without
        // looking them up again.
        findView(helper);
        refreshData(helper, item, pos);
    }

    private void findView(BaseViewHolder helper) {
        if (PatchProxy.proxy(new Object[]{helper}, this, changeQuickRedirect, false, 4750, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        iconIv = (HeadImageView) helper.getView(R.id.iv_role_icon);
        nameTv = (TextView) helper.getView(R.id.tv_role_name);
        descTv = (TextView) helper.getView(R.id.tv_role_desc);
    }

    private void refreshData(BaseViewHolder helper, ContactGameFriendAdapter.GameFriendSecondEntity data, int pos) {
        // With no entity or no chat role, nothing is bound and no click listener is set, so the
        // views keep whatever they showed before.
        if (PatchProxy.proxy(new Object[]{helper, data, new Integer(pos)}, this, changeQuickRedirect, false, 4751, new Class[]{BaseViewHolder.class, ContactGameFriendAdapter.GameFriendSecondEntity.class, Integer.TYPE}, Void.TYPE).isSupported
                || data == null || data.getChatRoleEntity() == null) {
            return;
        }
        ChatRoleEntity role = data.getChatRoleEntity();
        // Local copies keep the async callbacks below on the views found for this bind, even if a
        // later convert reassigns the fields.
        final HeadImageView icon = iconIv;
        final TextView desc = descTv;
        LiveData<String> iconLd = ImSdks.serviceUserSdk.gameUtil().getAvatar(role.getAppKey(), role.getAvatar());
        // one-shot observer: detaches itself after the first value
        iconLd.observeForever(new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String avatar) {
                if (PatchProxy.proxy(new Object[]{avatar}, this, changeQuickRedirect, false, 4753, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // observeForever is not tied to any lifecycle, so the observer and the views it
                // captures stay registered until removed here; if the LiveData never emits, it is
                // never removed.
                iconLd.removeObserver(this);
                icon.loadAvatarByUrl(avatar);
            }
        });

        // A null or empty nickname is shown as an empty string rather than passed through.
        nameTv.setText(TextUtils.isEmpty(role.getNick()) ? "" : role.getNick());
        LiveData<String> serverLd = ImSdks.serviceUserSdk.gameUtil().getGameServerNick(role);
        // Same self-removing pattern as the avatar: the server text is written to desc when the
        // first value arrives, after this method has already returned.
        serverLd.observeForever(new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String server) {
                if (PatchProxy.proxy(new Object[]{server}, this, changeQuickRedirect, false, 4755, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                serverLd.removeObserver(this);
                desc.setText(server);
            }
        });

        // The listener is replaced on each bind and captures this bind's role, so a click always
        // reports the role last bound to the row.
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Tracking runs before the patch check, so the click is recorded even when the
                // patched path returns early.
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4757, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click does nothing unless the adapter is a ContactGameFriendAdapter with a
                // non-null callback.
                if (getAdapter() instanceof ContactGameFriendAdapter) {
                    ContactGameFriendAdapter.Callback callback =
                            ((ContactGameFriendAdapter) getAdapter()).getCallback();
                    if (callback != null) {
                        callback.onClickGameFriend(role);
                    }
                }
            }
        });
    }
}
