/*
 * A row holder that only inflates a layout and binds nothing, so any item can fill a spacer row;
 * the one-argument constructor picks the item_divide layout.
 */
package com.netease.gl.service.base.ui.adapter;

import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.modulebase.R;

import java.util.List;

public class DivideViewHolder extends BaseViewHolder<Object> {
    public DivideViewHolder(ViewGroup parent) {
        this(parent, R.layout.item_divide);
    }

    public DivideViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void onBindViewHolder(Object data, List<Object> payloads) {
    }
}
