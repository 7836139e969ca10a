package com.netease.gl.compfeed.feed.detail.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.listener.CommentLogScrollListener;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

/**
 * The comment tab of a feed's detail page (FeedDetailAdapter page 0): the feed's comments, sorted by
 * recommendation or by time (clickSortBtn switches), paged on scroll.
 */
public class FeedDetailCommentFragment extends FeedDetailFragmentVM {

    private final List<Comment> comments = new ArrayList<>();
    private CommentAdapter adapter;
    private CommentLogScrollListener logScrollListener;
    private boolean isFromVideo = false;
    private boolean showCommentGuide = true;
    private boolean addRecommend = false;
    private boolean isNeedLoadMore = true;
    @Nullable
    private List<Comment> cacheComments;

    public static FeedDetailCommentFragment newInstance(FeedEntity feedEntity, @Nullable Comment highLightComment, boolean isFromGameCircle, String squareId) {
        return newInstance(feedEntity, highLightComment, isFromGameCircle, squareId, false);
    }

    public static FeedDetailCommentFragment newInstance(FeedEntity feedEntity, @Nullable Comment highLightComment, boolean isFromGameCircle, String squareId, boolean isFromVideo) {
        FeedDetailCommentFragment fragment = new FeedDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Util.d(""), feedEntity);
        if (highLightComment != null) {
            bundle.putSerializable(Util.d(""), highLightComment);
        }
        bundle.putBoolean(Util.d(""), isFromGameCircle);
        bundle.putString(Util.d(""), squareId);
        fragment.setArguments(bundle);
        fragment.isFromVideo = isFromVideo;
        fragment.fromVideo = isFromVideo;
        return fragment;
    }

    public void setShowCommentGuide(boolean showCommentGuide) {
        this.showCommentGuide = showCommentGuide;
    }

    public void setAddRecommend(boolean addRecommend) {
        this.addRecommend = addRecommend;
    }

    public boolean isAddRecommend() {
        return addRecommend;
    }

    public void setCacheComments(@Nullable List<Comment> cacheComments) {
        this.cacheComments = cacheComments;
    }

    /** The comments shown now, handed to the next comment page of the same feed. */
    public List<Comment> getCacheComments() {
        return new ArrayList<>(comments);
    }

    /** Switches between the recommended order and the time order, and loads the list again. */
    public void clickSortBtn() {
        addRecommend = !addRecommend;
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_detail_common, container, false);
    }

    @Override
    public String emptyDesc() {
        return getString(R.string.feed_detail_comment_empty);
    }

    @Override
    public int emptyImageResId() {
        return R.drawable.pic_nothing;
    }

    @Override
    public int errorImageResId() {
        return R.drawable.pic_net_error;
    }

    @Override
    public boolean hookNeedLoadMore(int n) {
        return isNeedLoadMore;
    }

    @Override
    public void initImpl() {
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
        logScrollListener = new CommentLogScrollListener(recyclerView);
        if (cacheComments != null && !cacheComments.isEmpty()) {
            comments.addAll(cacheComments);
            cacheComments = null;
            adapter.notifyDataSetChanged();
            showEmpty(false);
        } else {
            refresh();
        }
    }

    @Override
    public void refresh() {
        fetch(true);
    }

    @Override
    public void fetchOld() {
        fetch(false);
    }

    private void fetch(final boolean isRefresh) {
        Observable<GLResult<List<Comment>>> source = addRecommend
                ? viewModel.fetchHandpickOrNormalComment(feedId, feedUid, null)
                : viewModel.fetchFeedTimeComment(feedUid, feedId, count, null, isRefresh);
        addToDisposeList(source.compose(Rx2Schedulers.<GLResult<List<Comment>>>observableIoToMain()).subscribe(result -> {
            stopRefresh();
            if (result == null || !result.isSuccess()) {
                if (comments.isEmpty()) {
                    showError();
                }
                return;
            }
            List<Comment> page = result.getSpecific();
            if (isRefresh || addRecommend) {
                comments.clear();
            }
            if (page != null) {
                comments.addAll(page);
            }
            isNeedLoadMore = !addRecommend && page != null && !page.isEmpty();
            adapter.notifyDataSetChanged();
            showEmpty(comments.isEmpty());
            if (isRefresh && logScrollListener != null) {
                recyclerView.post(() -> logScrollListener.initVisibleCardAndExposure());
            }
        }, throwable -> {
            stopRefresh();
            if (comments.isEmpty()) {
                showError();
            }
        }));
    }

    private class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

        @NonNull
        @Override
        public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_detail_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
            holder.bind(comments.get(position), position);
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }

    /** One comment row; CommentLogScrollListener logs its exposure while it is on screen. */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;
        private final TextView tvTime;
        private Comment comment;
        private int position;

        CommentViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_comment_content);
            tvTime = itemView.findViewById(R.id.tv_comment_time);
        }

        void bind(Comment comment, int position) {
            this.comment = comment;
            this.position = position;
            tvContent.setText(comment.content);
            tvTime.setText(comment.createTime > 0 ? DateUtils.getRelativeTimeSpanString(comment.createTime) : "");
        }

        public void logExposure() {
            if (comment != null && comment.isHotComment) {
                FeedLogger.logExposeHotComment(Util.d(""), position, feedId, comment.id);
            }
        }

        /** Comments have no stay-time event; only their exposure is logged. */
        public void logConsume(long consumeDuration) {
        }
    }
}
