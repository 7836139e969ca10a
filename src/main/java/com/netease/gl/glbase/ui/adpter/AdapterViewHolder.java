package com.netease.gl.glbase.ui.adpter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/** The row holder of the list adapters that take a {@link ViewHolderDelegate}: a {@link BaseViewHolder}. */
public class AdapterViewHolder<T> extends BaseViewHolder<T> {

    public AdapterViewHolder(View itemView) {
        super(itemView);
    }

    public AdapterViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }
}
