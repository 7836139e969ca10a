/*
 * Renders a topic's pinned posts as a vertical list of text rows in a feed header and logs how
 * long each row was on screen. onBindViewHolder passes the bound list to addStickyItem, which
 * rebuilds one inflated row per entry. Tapping a row opens that post's detail screen and logs the
 * tap with its position. When the host fragment is a TopicFeedListFragment that can manage the
 * topic, a long press also offers an unstick action. logConsume walks the rendered rows, and each
 * row that passes the visibility check sends an exposure event whose payload getModuleInfo builds
 * from the topic and the entry at the same index.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.databinding.HolderFeedStickyLayoutBinding;
import com.netease.gl.compfeed.databinding.ItemStickyLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment;
import com.netease.gl.compfeed.feed.log.TopicLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedStickyData;
import com.netease.gl.servicefeed.feed.db.entity.FeedStickyEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.xcrash.Util;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedHeaderStickysHolder extends BaseViewHolder<FeedStickyData> implements CardLogFeed {
    private HolderFeedStickyLayoutBinding binding;
    /**
     * Used in tap logging and exposure payloads; it stays null with the one-argument constructor,
     * and getModuleInfo then returns an empty JSON object.
     */
    private TopicEntity topicEntity;
    /**
     * Decides whether rows get the long-press unstick action; null means no row ever gets one.
     */
    private GLFragment glFragment;

    public FeedHeaderStickysHolder(ViewGroup parent) {
        super(parent, R.layout.holder_feed_sticky_layout);
    }

    public FeedHeaderStickysHolder(ViewGroup parent, TopicEntity topicEntity, GLFragment glFragment) {
        super(parent, R.layout.holder_feed_sticky_layout);
        this.topicEntity = topicEntity;
        this.glFragment = glFragment;
    }

    @Override
    public void findViews() {
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(FeedStickyData data, List<Object> payloads) {
        // A null wrapper or null list hides the whole header instead of drawing rows.
        if (data == null || data.getData() == null) {
            binding.getRoot().setVisibility(View.GONE);
            return;
        }
        addStickyItem(binding.stickyList, data.getData());
    }

    private void addStickyItem(LinearLayout stickyList, List<FeedStickyEntity> dataList) {
        // An empty or null list returns before clearing, so rows from an earlier bind stay in
        // place.
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        // Clearing first keeps a rebind of a recycled holder from appending a second copy of every
        // row.
        stickyList.removeAllViews();

        for (int i = 0; i < dataList.size(); i++) {
            FeedStickyEntity feedStickyEntity = dataList.get(i);
            ItemStickyLayoutBinding stickyBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_sticky_layout, null, false);
            stickyBinding.feedInfo.setText(feedStickyEntity.desc);
            // The loop index is copied into a local so the click lambda can capture it.
            int pos = i;
            stickyBinding.getRoot().setOnClickListener(view -> {
                FeedDetailActivityVM.start(context, feedStickyEntity.value, "");
                TopicLogger.logTopicTopping(topicEntity, feedStickyEntity, dataList.size(), pos);

            });
            // The long-press action is attached only when the host is a topic feed list whose
            // canManageTopic returns true.
            if (this.glFragment instanceof TopicFeedListFragment && ((TopicFeedListFragment) glFragment).canManageTopic()) {
                stickyBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        CommonDialog dialog = new CommonDialog(context);
                        dialog.setSimpleAction(context.getString(R.string.un_stick), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // The permission is checked again when the dialog action runs, so
                                // unsticking goes through only if management is still allowed at
                                // that moment.
                                if (glFragment instanceof TopicFeedListFragment && ((TopicFeedListFragment) glFragment).canManageTopic())
                                    ((TopicFeedListFragment) glFragment).setFeedTop(FeedEntity.ONLY_CREATE_ID(feedStickyEntity.getValue()), false);
                            }
                        });
                        dialog.show();
                        return false;
                    }
                });
            } else {
                stickyBinding.getRoot().setOnLongClickListener(null);
            }
            LinearLayout.LayoutParams coverLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Spacing in dp: the first row gets 20 above and other rows 10, and the last row gets
            // 20 below. With three rows the tops are 20, 10, 10 and the bottoms are 0, 0, 20. A
            // single row gets 20 on both sides.
            coverLayoutParams.setMargins(0, (i == 0) ? DisplayUtil.dip2px(context, 20) : DisplayUtil.dip2px(context, 10),
                    0, (i == dataList.size() - 1) ? DisplayUtil.dip2px(context, 20) : 0);
            stickyList.addView(stickyBinding.getRoot(), coverLayoutParams);
        }

    }


    @Nullable
    @Override
    public FeedLogInfo logFeedLogInfo() {
        // No per-feed log info is given; exposure is reported per row in logConsume.
        return null;
    }

    @Override
    public void logExposure() {

    }

    /**
     * The time window ends now and starts delyTime earlier. For example, with delyTime 3000 at
     * 10000 ms, each counted row logs from 7000 to 10000.
     */
    @Override
    public void logConsume(long delyTime) {
        long curTime = System.currentTimeMillis();
        int childCount = binding.stickyList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (FeedContentUtil.isVailLogUnit(binding.stickyList.getChildAt(i))) {
                // Child index i matches data index i because addStickyItem adds rows in list
                // order.
                consume(i, childCount, curTime - delyTime, curTime);
            }
        }
    }

    @Override
    public boolean isVailLogUnit() {
        return true;
    }

    private void consume(int position, int totalCount, long startTime, long endTime) {
        GameCircleLogHelper.logCircleExpose(Util.d(""), "", getModuleInfo(position, totalCount), startTime, endTime);
    }

    /**
     * Builds the JSON payload for one row; the count is the total number of rows, and position + 1
     * makes the order 1-based. An out-of-range position or a null topicEntity yields "{}".
     */
    private String getModuleInfo(int position, int count) {
        JSONObject jsonObject = new JSONObject();
        if (!mBindData.getData().isEmpty() && position >= 0 && position < mBindData.getData().size()) {
            FeedStickyEntity feedStickyEntity = mBindData.getData().get(position);
            try {
                if (null != feedStickyEntity && null != topicEntity) {
                    jsonObject.put(Util.d(""), topicEntity.id);
                    jsonObject.put(Util.d(""), topicEntity.topicName);
                    jsonObject.put(Util.d(""), count);
                    jsonObject.put(Util.d(""), position + 1);
                    jsonObject.put(Util.d(""), feedStickyEntity.desc);
                    jsonObject.put(Util.d(""), feedStickyEntity.value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }


}
