/*
 * Builds a load-more footer row from item_comm_load_more and caches its tip text, its loading
 * spinner and the spinner's container in findViews. setLoadingVisiable shows or hides the spinner
 * and its container together. Binding sets no data, so the row's look depends only on those cached
 * views.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.nuptboyzhb.PullUpLoadingView;

import java.util.List;

/**
 * 无加载更多点击事件
 */
public class LoadMoreJustShowLoadingHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect; //[*RobustTransform*]

    private TextView tip;
    private PullUpLoadingView loading;
    private View loadingLayout;

    /**
     * Sets both views together, so the container and the spinner never disagree; GONE also frees
     * their layout space.
     */
    private void setLoadingVisiable(final boolean visiable) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the proxy's Object argument array.
        if (!PatchProxy.proxy(new Object[]{new Byte(visiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133672, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            loadingLayout.setVisibility(visiable ? View.VISIBLE : View.GONE);
            loading.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    public LoadMoreJustShowLoadingHolder(ViewGroup parent) {
        super(parent, R.layout.item_comm_load_more);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tip = itemView.findViewById(R.id.custom_txt);
        loading = itemView.findViewById(R.id.cust);
        loadingLayout = itemView.findViewById(R.id.loading_layout);
    }

    /**
     * Intentionally empty: the bound data and payloads are ignored.
     */
    @Override
    public void onBindViewHolder(Object data, List payloads) {
    }
}
