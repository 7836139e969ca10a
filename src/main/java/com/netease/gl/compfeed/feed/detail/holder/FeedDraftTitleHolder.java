/*
 * Holder for a single header row in the draft list: bindData shows the title entity's reason field
 * in the binding's title view, and the holder keeps no other state.
 */
package com.netease.gl.compfeed.feed.detail.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.databinding.HolderFeedDraftTitleLayoutBinding;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftTitleEntity;

/**
 * 用来显示单独一个标题位置
 */
public class FeedDraftTitleHolder extends RecyclerView.ViewHolder {

    private HolderFeedDraftTitleLayoutBinding mBinding;

    public FeedDraftTitleHolder(HolderFeedDraftTitleLayoutBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void bindData(FeedDraftTitleEntity titleEntity) {
        //显示标题
        mBinding.title.setText(titleEntity.reason);
    }

}
