/*
 * A raw-typed holder whose findViews and onBindViewHolder do nothing, so it shows its view exactly
 * as inflated or passed in and binds no data.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import java.util.List;

public class BaseViewHolderWrapper extends BaseViewHolder {
    public BaseViewHolderWrapper(View itemView) {
        super(itemView);
    }

    public BaseViewHolderWrapper(ViewGroup parent, int layoutID) {
        super(parent, layoutID);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void onBindViewHolder(Object item, List payloads) {

    }
}
