package com.netease.gl.compfeed.feed.detail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailCommentBinding;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The reply page of one comment of a feed: the main comment on top, its replies below, the reply
 * the page was opened for highlighted and scrolled to. Opened from a reply notification
 * (GetCommentThenStartFeedDetailTask, NotificationPageActivity). The main comment is fetched again
 * on open, so the replies shown are the current ones.
 */
public class FeedDetailCommentActivity extends GLActivity {

    private static final String EXTRA_FEED = "feed_entity";
    private static final String EXTRA_MAIN_COMMENT = "main_comment";
    private static final String EXTRA_HIGHLIGHT_COMMENT = "highlight_comment";

    private ActivityFeedDetailCommentBinding binding;
    private final List<Comment> rows = new ArrayList<>();
    private final CommentAdapter adapter = new CommentAdapter();
    @Nullable
    private FeedEntity feedEntity;
    @Nullable
    private Comment mainComment;
    @Nullable
    private Comment highlightComment;

    public static void startWithoutSquare(Context context, FeedEntity feedEntity, Comment mainComment, Comment highlightComment) {
        if (context == null || mainComment == null) {
            return;
        }
        Intent intent = new Intent(context, FeedDetailCommentActivity.class);
        intent.putExtra(EXTRA_FEED, (android.os.Parcelable) feedEntity);
        intent.putExtra(EXTRA_MAIN_COMMENT, mainComment);
        if (highlightComment != null) {
            intent.putExtra(EXTRA_HIGHLIGHT_COMMENT, highlightComment);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedDetailCommentBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        feedEntity = intent.getParcelableExtra(EXTRA_FEED);
        mainComment = (Comment) intent.getSerializableExtra(EXTRA_MAIN_COMMENT);
        highlightComment = (Comment) intent.getSerializableExtra(EXTRA_HIGHLIGHT_COMMENT);
        if (mainComment == null) {
            finish();
            return;
        }
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivClose.setOnClickListener(v -> finish());
        binding.holderEdit.setVisibility(View.GONE);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        showComment(mainComment);
        fetchMainComment();
    }

    /** Loads the main comment again; its replies replace the ones it came with. */
    private void fetchMainComment() {
        Comment main = mainComment;
        if (main == null || TextUtils.isEmpty(main.id)) {
            return;
        }
        String feedId = feedEntity != null ? feedEntity.getId() : main.feedId;
        RepoHelper.getUserRepos().getFeedRepo().queryCommentAsync(feedId, main.id).observe(this, result -> {
            if (result != null && result.isSuccess() && result.getSpecific() != null) {
                mainComment = result.getSpecific();
                showComment(mainComment);
            }
        });
    }

    private void showComment(@NonNull Comment main) {
        rows.clear();
        rows.add(main);
        Set<String> ids = new HashSet<>();
        List<Comment> replies = new ArrayList<>(main.getExposedReplies());
        if (main.showedReplies != null) {
            replies.addAll(main.showedReplies);
        }
        for (Comment reply : replies) {
            if (reply != null && (reply.id == null || ids.add(reply.id))) {
                rows.add(reply);
            }
        }
        int highlightIndex = -1;
        if (highlightComment != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (TextUtils.equals(rows.get(i).id, highlightComment.id)) {
                    highlightIndex = i;
                    break;
                }
            }
            if (highlightIndex < 0) {
                rows.add(highlightComment);
                highlightIndex = rows.size() - 1;
            }
            rows.get(highlightIndex).isHightLight = true;
        }
        adapter.notifyDataSetChanged();
        binding.emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        if (highlightIndex > 0) {
            binding.list.scrollToPosition(highlightIndex);
        }
    }

    private class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

        @NonNull
        @Override
        public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_detail_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
            holder.bind(rows.get(position), position == 0);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /** One row: the main comment, or a reply indented under it; a click opens the writer's home page. */
    private class CommentViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;
        private final TextView tvTime;

        CommentViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_comment_content);
            tvTime = itemView.findViewById(R.id.tv_comment_time);
        }

        void bind(final Comment comment, boolean isMain) {
            tvContent.setText(comment.content);
            tvTime.setText(comment.createTime > 0 ? DateUtils.getRelativeTimeSpanString(comment.createTime) : "");
            int indent = isMain ? 0 : DisplayUtil.dp2px(itemView.getContext(), 24);
            itemView.setPadding(indent, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
            itemView.setBackgroundColor(comment.isHightLight ? 0x1AFFC107 : Color.TRANSPARENT);
            itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(comment.uid)) {
                    HomePageActivity.start(v.getContext(), comment.uid);
                }
            });
        }
    }
}
