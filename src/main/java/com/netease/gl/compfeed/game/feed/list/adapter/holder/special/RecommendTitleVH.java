/*
 * Shows a recommendation block's heading in a list: the base holder inflates the title layout,
 * findViews caches its title TextView, and each bind copies the data's title into it.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.holder.special;

import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.gl.compfeed.game.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.model.RecommendTitleData;

import java.util.List;

public class RecommendTitleVH extends BaseViewHolder<RecommendTitleData> {

    private TextView mTvTitle;

    public RecommendTitleVH(ViewGroup parent) {
        super(parent, R.layout.item_block_recommend_title_layout);
    }

    @Override
    public void findViews() {
        mTvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void onBindViewHolder(RecommendTitleData data, List<Object> payloads) {
        // Payloads are ignored, so a partial rebind still sets the whole title again.
        mTvTitle.setText(data.title);
    }
}
