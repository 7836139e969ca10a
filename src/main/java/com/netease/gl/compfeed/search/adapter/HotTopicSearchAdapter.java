/*
 * Shows a ranked list of hot topics in search. onCreateViewHolderII inflates one row per item, and
 * each SearchHotTopicViewHolder fills its row from the TopicEntity at its position in the
 * inherited mData list. The rank number and its colour come from the position, and heat scores
 * above 9999 are shortened. Tapping a row opens that topic's detail screen and logs the click.
 * Each overridable method first asks PatchProxy whether a patch handles the call, and if so
 * returns the patch's result instead of running its own body.
 */
package com.netease.gl.compfeed.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.list.BaseViewHolder;
import com.netease.gl.glbase.ui.list.CommonBaseAdapter;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.xcrash.Util;

import java.text.DecimalFormat;

import tracking.ViewClickTracker;

public class HotTopicSearchAdapter extends CommonBaseAdapter<TopicEntity> {

    public HotTopicSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderII(ViewGroup parent, int viewType) {

        // When PatchProxy reports the call as supported, the patched view holder is returned and
        // no layout is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 57461, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // Inflated with attachToRoot false so that RecyclerView can attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_topic_view, parent, false);
        return new SearchHotTopicViewHolder(view);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object[][] getViewHolderMapData() {
        return null;
    }

    /**
     * An inner class, so bindData can read the adapter's mData directly; the row views are looked
     * up once in the constructor and reused on every bind.
     */
    public class SearchHotTopicViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        TextView tvCount;
        TextView tvTopic;
        ImageView ivRankUp;
        TextView tvHotScore;
        LinearLayout content;

        public SearchHotTopicViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvTopic = itemView.findViewById(R.id.tv_topic);
            ivRankUp = itemView.findViewById(R.id.iv_rank_up);
            tvHotScore = itemView.findViewById(R.id.tv_hot_score);
        }

        @Override
        public void bindData(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 57462, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }

            super.bindData(position);
            // A null entity or a missing topicRecommendData hides the whole content row instead of
            // drawing partial data.
            TopicEntity entity = mData.get(position);
            if (entity == null || entity.topicRecommendData == null) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                // The rank is one-based: position 0 shows "1" and position 4 shows "5".
                tvCount.setText(String.valueOf(position + 1));
                // The first row gets red_tip, rows two and three get color_FF940B, and every later
                // row gets color_black_ff666666.
                if (position == 0) {
                    tvCount.setTextColor(SkinUtils.getColor(content.getContext(), R.color.red_tip));
                } else if (position == 1 || position == 2) {
                    tvCount.setTextColor(SkinUtils.getColor(content.getContext(), R.color.color_FF940B));
                } else {
                    tvCount.setTextColor(SkinUtils.getColor(content.getContext(), R.color.color_black_ff666666));
                }
                tvTopic.setText(entity.topicName);
                // The rank-up icon is shown only when improve is positive; zero or a negative
                // value hides it.
                ivRankUp.setVisibility(entity.topicRecommendData.improve > 0 ? View.VISIBLE : View.GONE);
                int hot = entity.topicRecommendData.hot;
                // Scores above 9999 are shown in units of ten thousand: hot 12345 becomes 1.2345f,
                // which the DecimalFormat pattern and the format string then render. A score of
                // 9999 or less is shown as the plain integer.
                if (hot > 9999) {
                    DecimalFormat format = new DecimalFormat(Util.d("0sw=\n"));
                    Object[] objArr = {format.format(hot / 10000f)};
                    tvHotScore.setText(String.format(Util.d("2Y+L\n"), objArr));
                } else {
                    tvHotScore.setText(String.valueOf(hot));
                }
                // Each bind sets a new listener, which replaces the one from the row's previous
                // binding, so a click always uses the entity now on screen.
                content.setOnClickListener(view -> {
                    // When a patch handles the click, only the click tracking runs.
                    if (PatchProxy.proxy(new Object[]{entity, view}, this, changeQuickRedirect, false, 57463, new Class[]{TopicEntity.class, View.class}, Void.TYPE).isSupported) {
                        ViewClickTracker.track(view);
                        return;
                    }

                    // Opens the detail screen by topic name, then logs the click with the page id
                    // found from the row's context and the same topic name.
                    TopicDetailActivity.start(content.getContext(), entity.topicName);
                    SearchLogHelper.clkSearchHotWord(PageUtils.findPageId(content.getContext()), Util.d("zw==\n"), entity.topicName);
                    ViewClickTracker.track(view);
                });
            }
        }
    }

}
