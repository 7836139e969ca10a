/*
 * Reuses the at-list tab title binding but collapses the row to zero height, so the title text is
 * set while the row takes no space in the list.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.ViewGroup;

import java.util.List;

public class AtEmptyTabTitleHolder extends AtTabTitleHolder {
    public AtEmptyTabTitleHolder(ViewGroup parent) {
        super(parent);
    }

    public AtEmptyTabTitleHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    @Override
    public void onBindViewHolder(String item, List<Object> payloads) {
        super.onBindViewHolder(item, payloads);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Height is forced to 0 after the title is bound. The holder therefore stays in the
        // adapter but shows nothing.
        params.height = 0;
        itemView.setLayoutParams(params);
    }
}
