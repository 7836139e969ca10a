/*
 * Builds the hot-topic block of the composite search results. It is a view holder that adds a
 * two-column topic grid to the shared group layout and wires that block's "more" row. create
 * inflates the group binding and passes it with the fragment to the constructor, which builds the
 * grid and adapter in initViews. setTopicData fills the title, keyword and at most six topics, and
 * shows the more row only when the total exceeds six. A click on more posts a
 * ChangeSearchIndexEvent and logs the click. logExposure logs every topic the adapter currently
 * holds under the fragment's page id. Most methods first offer the call to Robust's PatchProxy and
 * return at once when a patch handles it.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemSearchCompositeGroupBinding;
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.compfeed.search.adapter.HotTopicInSearchAdapter;
import com.netease.gl.compfeed.search.event.ChangeSearchIndexEvent;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.xcrash.Util;

import java.util.List;

import tracking.ViewClickTracker;

/**
 * 搜索结果的话题项
 */
public class SearchCompositeTopicItem extends SearchCompositeItem implements CommonCardLog {
    /**
     * Robust hook read by the PatchProxy.proxy calls of this class and its exposure lambda; a
     * patch loaded at runtime can set it to take over those methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Grid adapter built once in initViews and reused across binds; setTopicData returns early and
     * logExposure logs nothing while it is null.
     */
    private HotTopicInSearchAdapter mAdapter;
    /**
     * Fragment given to create, used only to look up the page id for click and exposure logs.
     */
    private Fragment mLifecycleOwner;
    /**
     * Click handler for the more row, attached to tvMoreTips in initViews.
     */
    private View.OnClickListener mTopicClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            // A patched click is still reported to ViewClickTracker before returning, so both
            // branches track the click exactly once.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 57967, new Class[]{View.class}, Void.TYPE).isSupported) {
                ViewClickTracker.trackViewOnClick(v);
                return;
            }
            // Announces the more click on the event bus, then records it twice: with the log SDK's
            // event tracker and with SearchLogger under this fragment's page id.
            EventbusUtil.post(new ChangeSearchIndexEvent(Util.d("")));
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""));
            SearchLogger.clk_search_rec_topic_more(PageUtils.findPageId(mLifecycleOwner));
            ViewClickTracker.trackViewOnClick(v);
        }
    };

    private SearchCompositeTopicItem(ItemSearchCompositeGroupBinding b, Fragment f) {
        super(b);
        initViews();
        mLifecycleOwner = f;
    }

    /**
     * The constructor is private, so this is the only way in; the group binding comes from
     * SearchCompositeItem so all composite items share one layout.
     */
    public static SearchCompositeTopicItem create(Context context, ViewGroup parent, Fragment lifecycleOwner) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, lifecycleOwner}, null, changeQuickRedirect, true, 57958, new Class[]{Context.class, ViewGroup.class, Fragment.class}, SearchCompositeTopicItem.class);
        if (result.isSupported) {
            return (SearchCompositeTopicItem) result.result;
        }
        return new SearchCompositeTopicItem(SearchCompositeItem.getItemSearchCompositeGroupBinding(context, parent), lifecycleOwner);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter starts with no data and is filled later by setTopicData; the grid lays
        // topics out two per row.
        mAdapter = new HotTopicInSearchAdapter(null, mLifecycleOwner);
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mAdapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are converted from dp with ScreenUtil: 19dp above and 9dp below the grid inside
        // llContainer.
        layoutParams.topMargin = ScreenUtil.dip2px(19f);
        layoutParams.bottomMargin = ScreenUtil.dip2px(9f);
        mBinding.llContainer.addView(recyclerView, layoutParams);
        mBinding.tvMoreTips.setOnClickListener(mTopicClickListener);
        // The more row stays hidden until setTopicData finds more than six topics.
        setMoreViewGroupVisibility(false);
    }

    /**
     * Changes the top margin only when the view already has MarginLayoutParams; a null view or
     * other params are ignored. It writes the field without calling requestLayout.
     */
    private void setViewTopMargin(View view, int topMargin) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(topMargin)}, this, changeQuickRedirect, false, 57960, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = topMargin;
        }
    }

    private void setTopicData(TopicProtoResult topicProtoResult, String keyword) {
        if (PatchProxy.proxy(new Object[]{topicProtoResult, keyword}, this, changeQuickRedirect, false, 57961, new Class[]{TopicProtoResult.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an adapter, a result or its data list, the block keeps whatever it showed
        // before.
        if (mAdapter == null || topicProtoResult == null || topicProtoResult.data == null) {
            return;
        }
        mBinding.tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_search_composite_topic_item_hot_topic));
        // The list handed to the adapter is capped at 6 entries by getLimitData.
        List<TopicEntity> limitData = getLimitData(topicProtoResult.data, 6);
        // The keyword is in place before the new list is handed over.
        mAdapter.setSearchKeywoard(keyword);
        mAdapter.setData(limitData);
        // This compares totalSize, not the list length. With totalSize 10 the more row shows even
        // though at most six topics are displayed; with totalSize 6 it stays hidden.
        boolean needShowMore = topicProtoResult.totalSize > 6;
        if (needShowMore) {
            mBinding.tvMoreTips.setText("");
            setMoreViewGroupVisibility(true);
        } else {
            setMoreViewGroupVisibility(false);
        }
    }

    @Override
    public void onBindViewHolder(IFeed feed, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{feed, payloads}, this, changeQuickRedirect, false, 57962, new Class[]{IFeed.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindViewHolder(feed, payloads);
    }

    @Override
    public void logExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAdapter != null) {
            // The page id is looked up once, then one exposure per topic in the adapter's dataList
            // is logged with the topic name.
            final String pageId = PageUtils.findPageId(mLifecycleOwner);
            ListUtils.foreach(mAdapter.dataList, topicEntity -> {
                if (PatchProxy.proxy(new Object[]{pageId, topicEntity}, null, changeQuickRedirect, true, 57966, new Class[]{String.class, TopicEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                SearchLogger.exposure_search_rec_topic(pageId, topicEntity.topicName);
            });
        }
    }

    @Override
    public void logConsume(long consumeTime) {
    }

    @Override
    public boolean isVailLogUnit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57964, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return FeedContentUtil.isVailLogUnit(itemView);
        }
    }
}
