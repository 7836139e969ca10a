/*
 * Shows a footer tip string in a disabled row. A null or empty tip sets empty text, so a reused
 * row keeps no text from its earlier item.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.im.R;

import java.util.List;

public class FootTipHolder extends BaseViewHolder<String> {

    TextView tipTv;

    public FootTipHolder(ViewGroup parent) {
        this(parent, R.layout.item_footer_tip);
    }

    public FootTipHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void findViews() {
        tipTv = itemView.findViewById(R.id.tv_tip);
        // The row is disabled once, when its views are found, and not again on each bind.
        itemView.setEnabled(false);
    }

    @Override
    public void onBindViewHolder(String tip, List<Object> payLoads) {
        if (!TextUtils.isEmpty(tip)){
            tipTv.setText(tip);
        }else {
            tipTv.setText("");
        }
    }
}
