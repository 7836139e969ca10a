/*
 * Binds a plain text title into a tab header row. findViews caches the title TextView, and each
 * bind writes the given string into it, so a recycled row never keeps an old title.
 */
package com.netease.gl.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import java.util.List;

public class AtTabTitleHolder extends BaseViewHolder<String> {
    public AtTabTitleHolder(ViewGroup parent){
        // Defaults to item_at_tab_title. Subclasses can pass another layout that still contains
        // tv_title.
        this(parent, R.layout.item_at_tab_title);
    }

    public AtTabTitleHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    private TextView titleTv;
    private View lineV;

    @Override
    public void findViews() {
        titleTv = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void onBindViewHolder(String item, List<Object> payloads) {
        // Null or empty input writes "", which clears any text left from a previous bind.
        if (TextUtils.isEmpty(item)) {
            titleTv.setText("");
        } else {
            titleTv.setText(item);
        }
    }
}
