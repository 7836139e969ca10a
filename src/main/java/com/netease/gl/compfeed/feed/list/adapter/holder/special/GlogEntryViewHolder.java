/*
 * Renders one feed card for a glog entry: a clickable card that opens the entry's detail screen,
 * an optional rules link taken from app config, and a three-column grid of up to six topics.
 * findViews sets up the views and the grid layout once per holder. onBindViewHolder fills them for
 * each entry and builds a fresh TopicAdapter, whose TopicViewHolder items show each topic and open
 * its topic page. Clicks and exposures go to GlogLogger with a page id looked up from the fragment
 * given to the constructor, which the inner holders reach through the enclosing instance.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.GlogDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.log.loggers.GlogLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.GlogEntryEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class GlogEntryViewHolder extends BaseViewHolder<GlogEntryEntity> implements CardLogFeed {

    private View mGlogCard;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mTvDesc;
    private RecyclerView mRecyclerView;
    /**
     * Used only to look up the page id for logging; the inner TopicViewHolder reads it through the
     * outer instance.
     */
    private GLFragment mFragment;

    public GlogEntryViewHolder(ViewGroup mParent, GLFragment fragment) {
        super(mParent, R.layout.item_glog_entry_view_holder);
        mFragment = fragment;
    }

    @Override
    public void findViews() {
        mGlogCard = itemView.findViewById(R.id.rl_glog);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mRecyclerView = itemView.findViewById(R.id.recycler_view);

        // The decoration and layout manager are added here rather than on bind, because
        // addItemDecoration appends, so adding it on every bind would stack spacing.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dip2px(10.0F), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onBindViewHolder(GlogEntryEntity entry, List<Object> payloads) {
        // Returns early on a null entry or missing config, and when the entry is the same object
        // as mOldBindData, so rebinding identical data keeps the current views and adapter.
        if (entry == null || entry.getConfig() == null || entry == mOldBindData) {
            return;
        }

        AppConfigEntity.Ext ext = entry.getConfig().getExt();
        // The rules link appears only when ext, its GlogConfig, the link and the button title are
        // all present and non-empty; if any is missing, the view is set to GONE.
        boolean hasDesc = ext != null && ext.GlogConfig != null
                && !TextUtils.isEmpty(ext.GlogConfig.getHandpickLink())
                && !TextUtils.isEmpty(ext.GlogConfig.getHandpickButtonTitle());

        if (hasDesc) {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(ext.GlogConfig.getHandpickButtonTitle());
            mTvDesc.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                // The lambda captures ext, so the link opened is the one from the config bound
                // when this listener was set.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, ext.GlogConfig.getHandpickLink(), "");
                GlogLogger.clk_bbs_rules(PageUtils.findPageId(mFragment));
            });
        } else {
            mTvDesc.setVisibility(View.GONE);
        }

        mGlogCard.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            // Each bind replaces the card listener, so a click always opens the entry bound most
            // recently, using its id and name.
            GlogDetailActivity.start(context, entry.getId(), entry.getName());
        });

        // Show at most six topics
        List<TopicEntity> topicList = entry.getTopicList();
        // Nine topics become a subList view of the first six, four topics pass through unchanged,
        // and a null list is handed to the adapter as it is.
        if (topicList != null && topicList.size() > 6) {
            topicList = topicList.subList(0,6);
        }

        // A new adapter is created on each real bind and replaces the previous one on the shared
        // RecyclerView.
        TopicAdapter adapter = new TopicAdapter(topicList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void logConsume(long time) {

    }

    @Override
    public void logExposure() {
        // Does nothing when no data is bound or the topic list is empty. Otherwise it walks
        // mBindData's own topic list and logs one exposure per topic name.
        if (mBindData == null || !CollectionUtil.isNoEmpty(mBindData.getTopicList())) {
            return;
        }

        // The page id is resolved once and reused for every topic in the loop.
        String pageId = PageUtils.findPageId(mFragment);
        ListUtils.foreach(mBindData.getTopicList(), entry -> {
            GlogLogger.exposure_bbs_topic(pageId, entry.topicName);
        });
    }

    @Nullable
    @Override
    public FeedLogInfo logFeedLogInfo() {
        return null;
    }

    @Override
    public boolean isVailLogUnit() {
        // The check is delegated to FeedContentUtil using this card's root view.
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    public class TopicAdapter extends BaseAdapter<TopicEntity> {

        private TopicAdapter(List<TopicEntity> list) {
            super(list);
            setDelegate(new BaseDelegate<TopicEntity>() {
                @Override
                public int getItemViewType(TopicEntity data, int position) {
                    // Every topic uses view type 0, so all items share the single layout created
                    // below.
                    return 0;
                }

                @Override
                public BaseViewHolder<TopicEntity> onCreateViewHolder(ViewGroup mParent, int viewType) {
                    return new TopicViewHolder(mParent);
                }
            });
        }
    }

    public class TopicViewHolder extends BaseViewHolder<TopicEntity> {

        private ImageView mIvTopicIcon;
        private TextView mTvTopicName;

        private TopicViewHolder(ViewGroup mParent) {
            super(mParent, R.layout.item_glog_entry_topic);
        }

        @Override
        public void findViews() {
            mIvTopicIcon = itemView.findViewById(R.id.iv_topic_icon);
            mTvTopicName = itemView.findViewById(R.id.tv_topic_name);
        }

        @Override
        public void onBindViewHolder(TopicEntity topic, List<Object> payloads) {
            // On a null topic the method returns, so a recycled item keeps whatever it showed
            // before.
            if (topic == null) {
                return;
            }

            mTvTopicName.setText(String.format(Util.d(""), topic.topicName));
            // Loads the icon with rounded corners of radius 6 and shows the placeholder drawable
            // until it arrives.
            GLImageLoader.build(mIvTopicIcon).displayRoundImage(topic.icon, 6, false)
                    .setPlaceHolder(R.drawable.shape_glog_tiop_def_bg).into(mIvTopicIcon);
            // The listener is reset on each bind, so it opens the detail page and logs the click
            // for the topic currently bound.
            itemView.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                TopicDetailActivity.start(context, topic.topicName);
                GlogLogger.clk_bbs_topic(PageUtils.findPageId(mFragment), topic.topicName);
            });
        }
    }

}
