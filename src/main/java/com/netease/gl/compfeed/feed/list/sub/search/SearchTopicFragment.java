package com.netease.gl.compfeed.feed.list.sub.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.databinding.FragmentSearchTopicLayoutBinding;
import com.netease.gl.compfeed.databinding.ItemSearchTopicBinding;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.search.activity.SearchTopicActivity;
import com.netease.gl.compfeed.search.viewmodel.SearchTopicVM;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic search page of SearchTopicActivity: a search box and the topics found (recommended
 * ones while the box is empty), paged on scroll. Opened to search, a topic opens its detail page;
 * opened from the post editor (action 2), the topic is returned to it as
 * SearchTopicActivity.ENTITY_ITEM with SearchTopicActivity.RESULT_CODE.
 */
public class SearchTopicFragment extends GLFragment {

    /** The key SearchTopicActivity declares for its action extra. */
    private static final String EXTRA_ACTION = "extra_action";
    private static final int ACTION_SEARCH = 1;
    private static final int ACTION_POST_FEED = 2;

    private FragmentSearchTopicLayoutBinding binding;
    private SearchTopicVM viewModel;
    private final TopicAdapter adapter = new TopicAdapter();
    private int action = ACTION_SEARCH;
    private String currentSearch = "";

    public static SearchTopicFragment instance(@Nullable Bundle bundle) {
        SearchTopicFragment fragment = new SearchTopicFragment();
        fragment.setArguments(bundle != null ? new Bundle(bundle) : new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchTopicLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            action = args.getInt(EXTRA_ACTION, ACTION_SEARCH);
        }
        viewModel = getViewModel(SearchTopicVM.class);
        viewModel.initParam(action);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.searchResult.setLayoutManager(layoutManager);
        binding.searchResult.setAdapter(adapter);
        binding.searchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    viewModel.searchMore(currentSearch);
                }
            }
        });

        binding.searchViewGroup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                currentSearch = s == null ? "" : s.toString().trim();
                viewModel.search(currentSearch);
            }
        });
        binding.searchViewGroup.setOnClearClickListener(v -> binding.searchViewGroup.getSearchEditText().setText(""));
        binding.searchViewGroup.setOnCancelClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });

        viewModel.getSearchResultSource().observe(getViewLifecycleOwner(), result -> {
            List<TopicEntity> topics = result != null && result.data != null ? result.data : new ArrayList<>();
            adapter.setTopics(topics);
            binding.searchResultEmpty.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.getSearFailSource().observe(getViewLifecycleOwner(), byMore -> {
            if (byMore != null && !byMore && adapter.getItemCount() == 0) {
                binding.searchResultEmpty.setVisibility(View.VISIBLE);
            }
        });
        viewModel.search(currentSearch);
    }

    private void onTopicClicked(TopicEntity topic, int position) {
        Activity activity = getActivity();
        if (activity == null || topic == null) {
            return;
        }
        if (action == ACTION_POST_FEED) {
            Intent data = new Intent();
            data.putExtra(SearchTopicActivity.ENTITY_ITEM, topic);
            activity.setResult(SearchTopicActivity.RESULT_CODE, data);
            activity.finish();
        } else {
            TopicDetailActivity.start(activity, topic.topicName, String.valueOf(position + 1));
        }
    }

    private class TopicAdapter extends RecyclerView.Adapter<TopicViewHolder> {
        private final List<TopicEntity> topics = new ArrayList<>();

        void setTopics(List<TopicEntity> list) {
            topics.clear();
            topics.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopicViewHolder(ItemSearchTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
            holder.bind(topics.get(position), position);
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }
    }

    private class TopicViewHolder extends RecyclerView.ViewHolder {
        private final ItemSearchTopicBinding itemBinding;

        TopicViewHolder(ItemSearchTopicBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        void bind(final TopicEntity topic, final int position) {
            itemBinding.topicName.setText("#" + topic.topicName);
            itemBinding.topicInfo.setVisibility(View.GONE);
            itemBinding.vTopMargin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            itemBinding.getRoot().setOnClickListener(v -> onTopicClicked(topic, position));
        }
    }
}
