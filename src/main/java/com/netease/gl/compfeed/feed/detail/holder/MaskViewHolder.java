/*
 * Row holder that inflates item_mask_view, or a layout the caller passes, and looks up the v_mask
 * view when its views are found; its bind step sets nothing on the view.
 */
package com.netease.gl.compfeed.feed.detail.holder;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import java.util.List;

public class MaskViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MaskViewHolder(ViewGroup parent) {
        // The one-argument form defaults to the mask layout.
        this(parent, R.layout.item_mask_view);
    }

    public MaskViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    private View maskV;

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lookup depends on the layout containing v_mask; a custom layout without it leaves
        // maskV null.
        maskV = itemView.findViewById(R.id.v_mask);
    }

    @Override
    public void onBindViewHolder(Object o, List payloads) {

    }
}
