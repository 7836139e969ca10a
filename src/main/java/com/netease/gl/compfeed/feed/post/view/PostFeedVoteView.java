/*
 * Shows a vote card as a title and a list of option rows, with close and edit buttons that report
 * to a VoteClickListener. Construction inflates the layout and creates an empty adapter.
 * setFeedVoteData then fills in the title, attaches the adapter and hands it the option list.
 * OptionAdapter builds one OptionViewHolder per row from the option layout, and
 * OptionItemDecoration puts a fixed gap above each row. The view keeps no vote state beyond the
 * last card passed in, and clicks do nothing until a listener is set.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemPostFeedVoteViewBinding;
import com.netease.gl.compfeed.databinding.VhItemPostFeedVoteOptionBinding;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;

import tracking.ViewClickTracker;

import java.util.List;

public class PostFeedVoteView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Binding for the inflated card layout; it is set in initViews and used by every later call.
     */
    private ItemPostFeedVoteViewBinding mBinding;
    private OptionAdapter mAdapter;
    /**
     * The last non-null card passed to setFeedVoteData; null until then.
     */
    private FeedVoteInfo.FeedVoteCard mFeedVoteCard;
    private VoteClickListener mVoteClickListener;

    public PostFeedVoteView(Context context) {
        super(context);
        init();
    }

    public PostFeedVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostFeedVoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PostFeedVoteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views are inflated first. The adapter created next is not attached to the list until
        // setFeedVoteData runs.
        initViews();
        initData();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mAdapter = new OptionAdapter();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated without attaching it and then added by hand, so its root becomes
        // a child of this view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_post_feed_vote_view, this, false);
        addView(mBinding.getRoot());
        mBinding.rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        // The decoration is added only here, and setFeedVoteData only swaps data, so repeated
        // calls do not stack extra gaps.
        mBinding.rvOptions.addItemDecoration(new OptionItemDecoration());
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // takes over the handler.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 53711, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a listener the close tap is ignored.
                if (mVoteClickListener != null) {
                    mVoteClickListener.onDeleteVote();
                }
            }
        });
        mBinding.tvEdit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 53712, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mVoteClickListener != null) {
                    mVoteClickListener.onEditVote();
                }
            }
        });
    }

    public void setFeedVoteData(FeedVoteInfo.FeedVoteCard voteCard) {
        if (PatchProxy.proxy(new Object[]{voteCard}, this, changeQuickRedirect, false, 53710, new Class[]{FeedVoteInfo.FeedVoteCard.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null card is ignored, and the previous title and options stay on screen.
        if (voteCard == null) {
            return;
        }
        mFeedVoteCard = voteCard;
        mBinding.tvTitle.setText(mFeedVoteCard.title);
        // The adapter is attached here rather than at construction, so the option list stays empty
        // until the first card arrives.
        mBinding.rvOptions.setAdapter(mAdapter);
        mAdapter.setOptions(mFeedVoteCard.voteOptions);
    }

    public void setVoteClickListener(VoteClickListener listener) {
        mVoteClickListener = listener;
    }

    public interface VoteClickListener {
        void onEditVote();

        void onDeleteVote();
    }

    /**
     * Turns the current option list into rows. It holds the very list reference given to
     * setOptions rather than a copy of its own.
     */
    public class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<FeedVoteInfo.FeedVoteOption> options;

        OptionAdapter() {}

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 53713, new Class[]{ViewGroup.class, Integer.TYPE}, OptionViewHolder.class);
            if (result.isSupported) {
                return ((OptionViewHolder) result.result);
            }
            VhItemPostFeedVoteOptionBinding optionBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout
                    .vh_item_post_feed_vote_option, parent, false);
            return new OptionViewHolder(optionBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 53714, new Class[]{OptionViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Relies on the RecyclerView passing a position below getItemCount, which is the list
            // size whenever options is set.
            holder.setOption(options.get(position));
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53715, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result);
            }
            // A null list yields zero rows, so the RecyclerView draws nothing instead of failing.
            return (options == null) ? 0 : options.size();
        }

        public void setOptions(List<FeedVoteInfo.FeedVoteOption> options) {
            if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 53716, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            this.options = options;
            // Rebinds every row, because the new list may differ from the old one at any position.
            notifyDataSetChanged();
        }
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        VhItemPostFeedVoteOptionBinding viewHolderBinding;

        public OptionViewHolder(VhItemPostFeedVoteOptionBinding optionBinding) {
            super(optionBinding.getRoot());
            viewHolderBinding = optionBinding;
        }

        public void setOption(FeedVoteInfo.FeedVoteOption feedVoteOption) {
            if (PatchProxy.proxy(new Object[]{feedVoteOption}, this, changeQuickRedirect, false, 53720, new Class[]{FeedVoteInfo.FeedVoteOption.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null option would throw here, since description is read without a check.
            viewHolderBinding.tvOption.setText(feedVoteOption.description);
        }
    }

    /**
     * Gives every row, the first one included, an 8dp top offset and no side or bottom offset.
     */
    public static class OptionItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Converted to pixels once, when the class is first loaded.
         */
        private static final int OPTION_MARGIN = ScreenUtil.dip2px(8.0F);

        OptionItemDecoration() {}

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 53719, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                return;
            }
            super.getItemOffsets(outRect, view, parent, state);
            // Replaces whatever the superclass placed in outRect with the fixed top margin.
            outRect.set(0, OPTION_MARGIN, 0, 0);
        }
    }
}
