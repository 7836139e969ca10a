/*
 * Row for a hot-search topic. create inflates the data-binding layout and wraps it in a holder.
 * bindData logs an exposure, shows the topic name with the search keyword highlighted, and
 * installs a click handler. The click handler opens the topic detail screen by name and logs the
 * click to two separate loggers. Every step reads the name through getNonNullName, so the name
 * used for display, navigation and logging is the same.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemSearchHotTopicBinding;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.log.DualSearchLogger;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class SearchTopicItem extends RecyclerView.ViewHolder {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private ItemSearchHotTopicBinding mBinding;
    private GLFragment mFragment;

    /**
     * Private, so every instance comes from create and always has its binding, context and
     * fragment set.
     */
    private SearchTopicItem(ItemSearchHotTopicBinding binding, GLFragment fragment) {
        super(binding.getRoot());
        mBinding = binding;
        mContext = binding.getRoot().getContext();
        mFragment = fragment;
    }

    /**
     * Static factory. The patch check passes null as the receiver and true as the static flag.
     */
    public static SearchTopicItem create(Context context, ViewGroup parent, GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, fragment}, null,
                changeQuickRedirect, true, 67742,
                new Class[]{Context.class, ViewGroup.class, GLFragment.class}, SearchTopicItem.class);
        if (proxyResult.isSupported) {
            return (SearchTopicItem) proxyResult.result;
        }
        ItemSearchHotTopicBinding binding = (ItemSearchHotTopicBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_search_hot_topic, parent, false);
        return new SearchTopicItem(binding, fragment);
    }

    public void bindData(String keyWord, TopicEntity entity) {
        if (PatchProxy.proxy(new Object[]{keyWord, entity}, this, changeQuickRedirect, false, 67743,
                new Class[]{String.class, TopicEntity.class}, void.class).isSupported) {
            return;
        }
        // A null entity returns before any logging happens. A recycled row keeps its previous text
        // and click listener.
        if (entity == null) {
            return;
        }
        // The exposure is logged on every bind and before the text is set. It is keyed by the
        // topic name rather than an id.
        SearchLogHelper.expSearchImagWord(PageUtils.findPageId(mFragment), Util.d("zg==\n"), entity.getNonNullName());

        mBinding.searchTopicTv.setText(entity.getNonNullName());

        //高亮显示
        if (!TextUtils.isEmpty(keyWord)) {
            // The highlight is skipped when the keyword is empty, and the plain name set above
            // stays.
            SearchMatchHelper.setHighlightDefault(mBinding.searchTopicTv, entity.getNonNullName(), keyWord);
        }

        // The listener is replaced on every bind so it captures the entity currently shown.
        // Otherwise a recycled row would open a stale topic.
        itemView.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{entity, v}, this, changeQuickRedirect, false, 67744,
                    new Class[]{TopicEntity.class, View.class}, void.class).isSupported) {
                return;
            }
            // The detail screen is opened using the topic name as its key.
            TopicDetailActivity.start(mContext, entity.getNonNullName());
            SearchLogHelper.clkSearchImagWord(PageUtils.findPageId(mFragment), Util.d("zg==\n"), entity.getNonNullName());
            // This second logger gets the topic name followed by two empty strings.
            DualSearchLogger.INSTANCE.clk_search_imagword_result(PageUtils.findPageId(mFragment), entity.getNonNullName(), "", "");
        });
    }
}
