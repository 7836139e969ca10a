/*
 * List row that shows a tab title string. Its root layout is switched into a light or normal mode
 * chosen when the holder is created.
 */
package com.netease.gl.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.ui.widget.customview.ItemLightLinearLayout;

import java.util.List;

public class TabTitleHolder extends BaseViewHolder {
    TextView titleTv;
    View lineV;

    boolean itemLight;
    public TabTitleHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public TabTitleHolder(ViewGroup parent, boolean itemLight) {
        this(parent, R.layout.item_tab_title);
        this.itemLight = itemLight;
    }

    @Override
    public void findViews() {
        ((ItemLightLinearLayout) itemView).setLight(itemLight);
        titleTv = itemView.findViewById(R.id.tv_title);
        lineV = itemView.findViewById(R.id.v_line);
    }

    @Override
    public void onBindViewHolder(Object o, List list) {
        onBindViewHolder((String) o, list);
    }

    public void onBindViewHolder(String title, List<Object> payloads) {
        // TextUtils.isEmpty treats null as empty, so a null title clears text from a previous bind
        // instead of passing null to setText.
        if (TextUtils.isEmpty(title)) {
            titleTv.setText("");
        } else {
            titleTv.setText(title);
        }
    }
}
