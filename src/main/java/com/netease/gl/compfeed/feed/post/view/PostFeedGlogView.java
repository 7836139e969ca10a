/*
 * Shows a horizontal row of topic chips for a FeedGlog plus a publish button, and tracks which
 * single topic is selected. setFeedGlog stores the model, resets the selection and rebinds the
 * list, and the adapter reads topics from that stored model on every bind. A chip click changes
 * mSelectedIndex, copies the choice into the model through setSelectedTopic or clearSelectedTopic,
 * and rebinds every chip so the old highlight is cleared. The publish button opens the configured
 * link through the H5 SDK when a link is set.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemPostFeedGlogViewBinding;
import com.netease.gl.compfeed.databinding.VhItemPostFeedGlogTopicBinding;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.servicefeed.feed.model.FeedGlog;
import com.netease.xcrash.Util;

public class PostFeedGlogView extends LinearLayout {

    /**
     * Marks that no topic is selected; -1 can never equal an adapter position, so no chip is
     * highlighted for it.
     */
    private static final int UN_SELECTED_INDEX = -1;

    private FeedGlog mFeedGlog;

    /**
     * Position of the highlighted topic in the model's topic list, or UN_SELECTED_INDEX; each
     * holder compares its adapter position against it while binding.
     */
    private int mSelectedIndex = UN_SELECTED_INDEX;

    private TopicAdapter mAdapter;

    private ItemPostFeedGlogViewBinding mBinding;

    public PostFeedGlogView(Context context) {
        super(context);
        init();
    }

    public PostFeedGlogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostFeedGlogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PostFeedGlogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * All four constructors call this. The layout is inflated without attaching and then added
     * explicitly, so the binding root becomes a child of this LinearLayout. The adapter is created
     * here but only attached to the RecyclerView in setFeedGlog, so the list stays empty until a
     * model arrives.
     */
    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_post_feed_glog_view, this, false);
        addView(mBinding.getRoot());
        mBinding.rvGlogTopics.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvGlogTopics.addItemDecoration(new TopicItemDecoration());
        mAdapter = new TopicAdapter();
        mBinding.tvPublishTitle.setOnClickListener(mPublishTitleClickListener);
    }

    /**
     * Rebinds the view to a new model. The selection is reset first, and index 0 is chosen only if
     * the model asks for auto-select and has at least one topic. The index is assigned after
     * notifyDataSetChanged, and RecyclerView rebinds on its next layout pass, when the new value
     * is read. The button title is replaced only when the config has a non-empty one; otherwise
     * the previous text stays.
     */
    public void setFeedGlog(FeedGlog feedGlog) {
        mFeedGlog = feedGlog;
        mSelectedIndex = UN_SELECTED_INDEX;
        mBinding.rvGlogTopics.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        if (mFeedGlog != null) {
            if (mFeedGlog.isAutoSelectFirstTopic() && mFeedGlog.getTopics() != null && mFeedGlog.getTopics().size() > 0) {
                mSelectedIndex = 0;
            }

            if (mFeedGlog.getGlogConfigEntity() != null && !TextUtils.isEmpty(mFeedGlog.getGlogConfigEntity().getPublishGlogButtonTitle())) {
                mBinding.tvPublishTitle.setText(mFeedGlog.getGlogConfigEntity().getPublishGlogButtonTitle());
            }
        }

    }

    /**
     * Makes every chip rebind so each one recomputes its highlight from mSelectedIndex; any
     * exception is printed and swallowed.
     */
    public void updateIndex() {
        try {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class TopicAdapter extends RecyclerView.Adapter<TopicViewHolder> {

        @NonNull
        @Override
        public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VhItemPostFeedGlogTopicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.vh_item_post_feed_glog_topic, parent, false);
            TopicViewHolder holder = new TopicViewHolder(binding);
            return holder;
        }

        /**
         * Reads the topic at this position from the current model; any exception, such as a null
         * topic list, is printed and the holder keeps its previous content.
         */
        @Override
        public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
            try {
                holder.setTopic(mFeedGlog.getTopics().get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Returns zero when there is no model or no topic list, so no chips are bound in those
         * cases.
         */
        @Override
        public int getItemCount() {
            if (mFeedGlog != null && mFeedGlog.getTopics() != null) {
                return mFeedGlog.getTopics().size();
            }
            return 0;
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        VhItemPostFeedGlogTopicBinding viewHolderBinding;

        public TopicViewHolder(VhItemPostFeedGlogTopicBinding binding) {
            super(binding.getRoot());
            viewHolderBinding = binding;
            viewHolderBinding.tvTopic.setOnClickListener(mOnClickListener);
        }

        /**
         * A null or empty topic becomes an empty string, and the string returned by Util.d is put
         * in front of it. The highlight comes from comparing this holder's adapter position with
         * mSelectedIndex, so position 2 with mSelectedIndex 2 is drawn as selected.
         */
        public void setTopic(String topic) {
            String topicString = TextUtils.isEmpty(topic) ? "" : topic;
            topicString = Util.d("3w==\n") + topicString;
            viewHolderBinding.tvTopic.setText(topicString);
            int currentIndex = getAdapterPosition();
            updateSelectState(currentIndex == mSelectedIndex);
        }

        public void updateSelectState(boolean isSelected) {
            if (isSelected) {
                viewHolderBinding.tvTopic.setBackgroundResource(R.drawable.sh_link_color_round);
                viewHolderBinding.tvTopic.setTextColor(ContextCompat.getColor(getContext(), R.color.post_glog_selected_color));
            } else {
                viewHolderBinding.tvTopic.setBackgroundResource(R.drawable.sh_gray_round);
                viewHolderBinding.tvTopic.setTextColor(ContextCompat.getColor(getContext(), R.color.post_glog_unselected_color));
            }
        }

        // Clicking the selected topic deselects it, clicking another one selects it
        private OnClickListener mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With topic 1 selected, tapping 1 clears the selection, while tapping 3 moves it
                // to 3 and the model records index 3.
                int position = getAdapterPosition();
                if (position == mSelectedIndex) {
                    mSelectedIndex = UN_SELECTED_INDEX;
                    if (mFeedGlog != null) {
                        mFeedGlog.clearSelectedTopic();
                    }
                } else {
                    mSelectedIndex = position;
                    if (mFeedGlog != null) {
                        mFeedGlog.setSelectedTopic(mSelectedIndex);
                    }
                }
                updateIndex();
            }
        };
    }

    public static class TopicItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * An 11 dp gap, converted to pixels once when the class is initialised.
         */
        private static final int OPTION_MARGIN = ScreenUtil.dip2px(11);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the right edge gets a gap, including after the last chip; the offsets set by
            // the super call are overwritten.
            outRect.set(0, 0, OPTION_MARGIN, 0);
        }
    }

    private OnClickListener mPublishTitleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing when there is no model, no config or an empty link; the third launch
            // argument is an empty string.
            if (mFeedGlog != null && mFeedGlog.getGlogConfigEntity() != null && !TextUtils.isEmpty(mFeedGlog.getGlogConfigEntity().getPublishGlogButtonLink())) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(
                        getContext(),
                        mFeedGlog.getGlogConfigEntity().getPublishGlogButtonLink(),
                        ""
                );
            }
        }
    };
}
