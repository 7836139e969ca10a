/*
 * Shows the user's past search words in a search-history row and routes taps to the nullable
 * listener. The clear-all button is wired once in the constructor. setHistory builds a fresh
 * HistoryWordsSearchAdapter on every call, attaches it to the container and feeds it the list.
 * Tapping a word passes it to the listener and logs a hot-word click, and each setHistory call
 * also logs an exposure event carrying the whole list as JSON.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.databinding.ItemSearchHistoryBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener;
import com.netease.gl.compfeed.search.adapter.HistoryWordsSearchAdapter;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

import java.util.List;

public class SearchHistoryItemViewHolder extends RecyclerView.ViewHolder {
    private ItemSearchHistoryBinding mBinding;
    private HistoryDeleteOrTipsClickListener mHistoryOrTipsListener;
    private Context mContext;
    private GLFragment mFragment;
    private HistoryWordsSearchAdapter adapter;
    private List<String> mHistoryList;

    public SearchHistoryItemViewHolder(ItemSearchHistoryBinding binding, @Nullable HistoryDeleteOrTipsClickListener listener, GLFragment fragment) {
        super(binding.getRoot());
        mBinding = binding;
        mContext = mBinding.getRoot().getContext();
        mFragment = fragment;
        mHistoryOrTipsListener = listener;
        mBinding.clearHistoryIv.setOnClickListener(v -> {
            if (mHistoryOrTipsListener != null) {
                mHistoryOrTipsListener.onDeleteAllHistory();
            }
        });
    }


    public void setHistory(List<String> list) {
        mHistoryList = list;
        // A new adapter on each call drops the old one together with its click listener, which is
        // why the listener is set again below.
        adapter = new HistoryWordsSearchAdapter(mContext);
        mBinding.searchHistoryContainer.setAdapter(adapter);

        adapter.setData(mHistoryList);
        adapter.setOnItemClickListener(
                word -> {
                    if (mHistoryOrTipsListener != null) {
                        mHistoryOrTipsListener.onSelectedTipsOrHistory(word, Util.d(""));
                    }
                    SearchLogHelper.clkSearchHotWord(
                            PageUtils.findPageId(mFragment), Util.d(""), word);
                });
        // Runs on every setHistory call, so rebinding the same list sends another exposure event.
        SearchLogHelper.expSearchHotWord(PageUtils.findPageId(mFragment), Util.d(""), JsonUtil.toJsonString(list));
    }
}
