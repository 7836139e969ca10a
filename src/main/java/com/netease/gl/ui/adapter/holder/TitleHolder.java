/*
 * List row that shows a single title string, inflated from item_title by default.
 */
package com.netease.gl.ui.adapter.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import java.util.List;

public class TitleHolder extends BaseViewHolder {
    TextView titleTv;

    public TitleHolder(ViewGroup parent) {
        this(parent, R.layout.item_title);
    }

    public TitleHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        titleTv = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void onBindViewHolder(Object o, List list) {
        // Items handed in by the adapter must be Strings or null; anything else throws
        // ClassCastException.
        onBindViewHolder((String) o, list);
    }

    public void onBindViewHolder(String title, List<Object> payloads) {
        // Null and empty titles both set empty text, clearing what a recycled row showed.
        if (TextUtils.isEmpty(title)) {
            titleTv.setText("");
        } else {
            titleTv.setText(title);
        }
    }
}
