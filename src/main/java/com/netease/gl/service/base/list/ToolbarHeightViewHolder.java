/*
 * Inflates the item_comm_toolbar_height layout as a list row; it has no views to find and binding
 * does nothing.
 */
package com.netease.gl.service.base.list;

import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.modulebase.R;

import java.util.List;

/**
 * Toolbar高度的ViewHolder
 *
 */
public class ToolbarHeightViewHolder extends BaseViewHolder<String> {
    public ToolbarHeightViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_comm_toolbar_height);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void onBindViewHolder(String data, List<Object> payloads) {

    }
}
