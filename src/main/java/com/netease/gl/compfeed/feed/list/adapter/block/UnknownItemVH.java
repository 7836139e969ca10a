/*
 * Binds config entries of an unrecognized type by hiding the item view, so they take up no space
 * in the list.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

public class UnknownItemVH extends AbsConfigBlockVH<AppConfigEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public UnknownItemVH(ViewGroup parent) {
        // Passes no fragment, and findViews has nothing to look up.
        super(parent, R.layout.item_discovery_unknown_item, null);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void onBindViewHolder(AppConfigEntity data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40074, new Class[]{AppConfigEntity.class, List.class}, Void.TYPE).isSupported) return;
        // GONE rather than INVISIBLE, so the row takes no layout space.
        itemView.setVisibility(View.GONE);
    }
}
