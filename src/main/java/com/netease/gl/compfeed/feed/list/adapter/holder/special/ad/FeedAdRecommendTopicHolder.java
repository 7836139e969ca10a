package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdTopicData;

import java.util.List;

/**
 * The recommended-topic card of a feed stream (view type 19613, {@link AdCard} CARD_TOPIC_LIST): one row per
 * recommended topic; a row opens that topic's page.
 */
public class FeedAdRecommendTopicHolder extends AdBaseViewHolder<AdTopicData> {

    private final LinearLayout topicContainer;

    public FeedAdRecommendTopicHolder(ViewGroup parent, GLFragment glFragment) {
        super(parent, R.layout.holder_ad_recommend_topic, glFragment);
        topicContainer = itemView.findViewById(R.id.ll_topic_container);
    }

    @Override
    public void onBindViewHolder(AdCard<AdTopicData> bindData, List<Object> payloads) {
        topicContainer.removeAllViews();
        if (bindData == null || bindData.obj == null) {
            return;
        }
        for (AdTopicData.TopicCard topic : bindData.obj) {
            if (topic == null || topic.id == null) {
                continue;
            }
            TextView row = new TextView(context);
            int padding = ScreenUtil.dip2px(8.0F);
            row.setPadding(0, padding, 0, padding);
            row.setText("#" + topic.id);
            row.setOnClickListener(v -> {
                TopicDetailActivity.start(context, topic.id);
                CardLogger.clk_feed_stream_ad_card(logFeedLogInfo(), PageUtils.findPageId(glFragment));
            });
            topicContainer.addView(row);
        }
    }
}
