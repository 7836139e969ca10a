/*
 * Shows one header title in a list and styles it by position. Null or empty text gives an empty
 * title. When the holder reports itself as the first item, the top spacer view is shown and the
 * top-rounded background is used. Otherwise the spacer is hidden and the normal background is
 * used.
 */
package com.netease.gl.compfeed.home.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import java.util.List;

public class CommonHeaderTextHolder extends BaseViewHolder {

    protected TextView headTv;
    private View vTopMargin;

    public CommonHeaderTextHolder(ViewGroup parent) {
        this(parent, R.layout.item_common_header_text);
    }

    public CommonHeaderTextHolder(ViewGroup parentView, int layoutId) {
        super(parentView, layoutId);
    }

    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public void findViews() {
        headTv = itemView.findViewById(R.id.header_tv);
        vTopMargin = itemView.findViewById(R.id.v_top_margin);
    }

    /**
     * Generic adapter entry point: it casts to String, so binding any non-String, non-null data
     * throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(Object data, List payloads) {
        onBindViewHolder((String) data, payloads);
    }

    public void onBindViewHolder(String data, List<Object> payloads) {
        // Null and empty text both clear the title, so a reused holder never keeps the previous
        // row's header.
        if (TextUtils.isEmpty(data)) {
            headTv.setText("");
        } else {
            headTv.setText(data);
        }
        // Visibility and background are both set on every bind, because the same holder can be
        // bound at a different position later.
        vTopMargin.setVisibility(isFirstItem() ? View.VISIBLE : View.GONE);
        headTv.setBackgroundResource(isFirstItem() ?
                R.drawable.se_round_list_top_item :
                R.drawable.se_round_list_normal_item);
    }

}
