/*
 * Binds like TitleHolder, then forces the row height to 0, so the title takes no space while the
 * item stays in the list.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.ViewGroup;

import java.util.List;

public class EmptyTitleHolder extends TitleHolder {
    public EmptyTitleHolder(ViewGroup parent) {
        super(parent);
    }

    public EmptyTitleHolder(ViewGroup parent, int layoutID) {
        super(parent, layoutID);
    }

    @Override
    public void onBindViewHolder(String item, List<Object> payloads) {
        super.onBindViewHolder(item, payloads);
        // Editing the params object does not trigger a new layout by itself; setting it again
        // does.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = 0;
        itemView.setLayoutParams(params);
    }
}
