/*
 * Shows a search prompt row: the bound String is displayed as it is, or, when it is null or empty,
 * the search_friend_or_groupchat string resource is shown instead.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.im.R;

import java.util.List;

public class SearchViewHolder extends BaseViewHolder {
    TextView searchTv;

    public SearchViewHolder(ViewGroup parent) {
        this(parent, R.layout.item_search);
    }

    public SearchViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        searchTv = itemView.findViewById(R.id.search_tv);
    }

    @Override
    public void onBindViewHolder(Object item, List payload) {
        // The item must be a String; any other type makes this cast throw ClassCastException.
        onBindViewHolder((String) item, payload);
    }

    public void onBindViewHolder(String str, List<Object> payload) {
        if (!TextUtils.isEmpty(str)) {
            searchTv.setText(str);
        } else {
            searchTv.setText(context.getString(R.string.search_friend_or_groupchat));
        }
    }
}
