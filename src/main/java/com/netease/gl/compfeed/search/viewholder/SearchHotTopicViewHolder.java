/*
 * Builds a search-page row that fetches recommended topics for a square and shows up to ten of
 * them in a nested vertical list. Everything starts in the constructor: init hides the row, builds
 * the nested list and its adapter, then subscribes to the repository's topic LiveData for the
 * fragment's view lifecycle. Each result either reveals the row, hands the kept topics to the
 * adapter and logs their names as an exposure, or hides the row again. Showing or hiding also
 * switches pull-to-refresh when the host is a SearchFeedUserHintFragment.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemRecommendHotTopicSearchBinding;
import com.netease.gl.compfeed.feed.list.sub.search.SearchFeedUserHintFragment;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.search.adapter.HotTopicSearchAdapterV4;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ui.BaseAuthFragment;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.sdk.base.constant.GLRecommendConstants;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchHotTopicViewHolder extends RecyclerView.ViewHolder {
    protected ItemRecommendHotTopicSearchBinding mBinding;
    protected GLFragment mFragment;
    protected String mSquareId;
    private HotTopicSearchAdapterV4 adapterV4;
    private RecyclerView v4RecyclerView;

    public static SearchHotTopicViewHolder create(Context context, @NonNull GLFragment fragment, @Nullable ViewGroup parent, @Nullable String squareId) {
        ItemRecommendHotTopicSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_recommend_hot_topic_search, parent, false);
        return new SearchHotTopicViewHolder(fragment, binding, squareId);
    }

    /**
     * Calls init, so the fragment's view must already exist, because getViewLifecycleOwner fails
     * before onCreateView.
     */
    public SearchHotTopicViewHolder(@NonNull GLFragment fragment, @NonNull ItemRecommendHotTopicSearchBinding binding, @Nullable String squareId) {
        super(binding.getRoot());
        mFragment = fragment;
        mBinding = binding;
        mSquareId = squareId;
        init();
    }

    public void init() {
        v4RecyclerView = (RecyclerView) mBinding.v4RecyclerviewContainer;
        mBinding.divider.setVisibility(View.GONE);
        // The cast needs tvTitle's parent to be a LinearLayout; only the top margin is cleared.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (mBinding.tvTitle).getLayoutParams();
        params.topMargin=0;
        mBinding.tvTitle.setLayoutParams(params);
        //默认先隐藏，等数据都加载出来了再显示
        setVisibilityAndEnablePull(false);
        // Must run before getRecommendTopic, because LiveData can deliver a stored result as soon
        // as it is observed, and setupDataToAdapter needs adapterV4 to exist.
        setupTopicListUI();
        getRecommendTopic();
    }

    private void getRecommendTopic() {
        // A null mFragment skips the request and leaves the row hidden; any non-null host must be
        // a BaseAuthFragment.
        BaseAuthFragment fragment = (BaseAuthFragment) mFragment;
        if (fragment != null) {
            fragment.getDefaultViewModel().getFeedRepo()
                    .getRecommendTopic(GLRecommendConstants.ACTION_DOWN, mSquareId
                    ).observe(mFragment.getViewLifecycleOwner(), topicProtoResultObserver);
        }
    }

    Observer<TopicProtoResult<TopicEntity>> topicProtoResultObserver = new Observer<TopicProtoResult<TopicEntity>>() {

        @Override
        public void onChanged(@Nullable TopicProtoResult<TopicEntity> value) {
            if (value != null && value.isOk()) {
                List<TopicEntity> data = value.data;
                if (data != null && data.size() > 0) {
                    List<TopicEntity> list = new ArrayList<>();

                    // i counts only kept entries, so it always equals list.size(). For example,
                    // with 15 entries where 3 lack topicRecommendData, the loop stops once the
                    // tenth valid entry is added.
                    int i = 0;
                    for (TopicEntity item : data) {
                        if (item != null && item.topicRecommendData != null) {
                            list.add(item);
                            i++;
                            if (i >= 10) {
                                break;
                            }
                        }
                    }

                    // Every entry may be filtered out, so an empty result hides the row the same
                    // way a failed or empty response does.
                    if (list.size() > 0) {
                        setVisibilityAndEnablePull(true);
                        setupDataToAdapter(list);
                        logTopicExposure(list);
                    } else {
                        setVisibilityAndEnablePull(false);
                    }
                } else {
                    setVisibilityAndEnablePull(false);
                }
            } else {
                setVisibilityAndEnablePull(false);
            }
        }
    };

    /**
     * Sends the topic names in display order as one JSON array string, tagged with the host page's
     * id.
     */
    public void logTopicExposure(List<TopicEntity> data) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).topicName);
        }

        SearchLogHelper.expSearchHotWord(PageUtils.findPageId(mFragment), Util.d("zg==\n"), JsonUtil.toJsonString(list));
    }

    /**
     * true shows the row and enables pull, and false hides it with GONE and disables pull, so a
     * hidden row takes no space.
     */
    public void setVisibilityAndEnablePull(boolean data) {
        mBinding.getRoot().setVisibility(data ? View.VISIBLE : View.GONE);
        if (mFragment instanceof SearchFeedUserHintFragment) {
            ((SearchFeedUserHintFragment) mFragment).setEnablePull(data);
        }
    }

    public void setupDataToAdapter(List<TopicEntity> list) {
        // A null list leaves the adapter's current data unchanged; onChanged never passes an empty
        // list.
        if (list == null) {
            return;
        }
        adapterV4.setData(list);
    }

    public void setupTopicListUI() {
        // The binding's built-in recyclerView is hidden, and only the v4 list is shown and filled.
        // LinearLayoutManager defaults to vertical.
        mBinding.recyclerView.setVisibility(View.GONE);
        v4RecyclerView.setVisibility(View.VISIBLE);
        adapterV4 = new HotTopicSearchAdapterV4(this.mBinding.getRoot().getContext());
        v4RecyclerView.setAdapter(adapterV4);
        v4RecyclerView.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext()));
    }
}
