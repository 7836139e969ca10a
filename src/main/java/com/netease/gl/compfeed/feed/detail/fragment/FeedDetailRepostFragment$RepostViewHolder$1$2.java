/*
 * One-shot observer of a role LiveData for a repost row. On the first value it detaches itself,
 * then writes the role's nick and server into the holder's role text view through a format string,
 * or clears the view when the value is null.
 */
package com.netease.gl.compfeed.feed.detail.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

public class FeedDetailRepostFragment$RepostViewHolder$1$2 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FeedDetailRepostFragment$RepostViewHolder$1 outer;
    final LiveData roleEntityLd;

    FeedDetailRepostFragment$RepostViewHolder$1$2(FeedDetailRepostFragment$RepostViewHolder$1 outer, LiveData roleEntityLd) {
        this.outer = outer;
        this.roleEntityLd = roleEntityLd;
    }


    public void onChanged(RoleEntity roleEntity) {
        if (PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 38656, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing itself first means later emissions never rewrite the label, so the text
        // reflects only the first delivered value.
        this.roleEntityLd.removeObserver(this);
        if (roleEntity != null) {
            this.outer.holder.role.setText(String.format(Util.decode(""), roleEntity.getNick(), roleEntity.getServer()));
        } else {
            this.outer.holder.role.setText("");
        }

    }

    /**
     * Generic Observer entry point; it casts and forwards to the typed overload, so a value that
     * is not a RoleEntity throws ClassCastException.
     */
    @Override
    public void onChanged(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 38657, new Class[]{Object.class}, Void.TYPE).isSupported) {
            onChanged((RoleEntity) value);
        }
    }

}
