/*
 * Opens the right detail screen for a notification comment. Before the work starts it shows a
 * loading dialog, and in the background it fetches a reply's post and that reply's main comment.
 * Afterwards, on the UI thread, it dismisses the dialog and either shows a toast or starts a
 * detail screen. Results pass from doInBackground to onPostExecute through the fields feedEntity,
 * mainComment and isReply. The Boolean result only says whether the lookups ran without an
 * exception. A comment that is not a reply skips every lookup and opens the plain post detail with
 * that comment highlighted.
 */
package com.netease.gl.compfeed.feed.post.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.viewmodel.NotificationPageViewModel;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailCommentActivity;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.proto.FeedCommentDetailProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取评论详情
 * 然后打开正确的详情页
 */
public class GetCommentThenStartFeedDetailTask extends AsyncTask<Void,Void,Boolean> {
    /**
     * Hook read by PatchProxy at the top of each method; when a call is reported as supported, the
     * method returns the patch result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private Comment comment;
    private FeedEntity feedEntity;
    private Comment mainComment;
    /**
     * Written in doInBackground and read in onPostExecute to choose between the reply flow and the
     * plain post detail.
     */
    private boolean isReply = false;

    private NotificationPageViewModel notificationPageViewModel;

    /**
     * The arguments are only stored here; the work starts when the task is executed. The context
     * is later used for the dialog, the toasts and starting activities, so it must be able to show
     * all of these.
     */
    public GetCommentThenStartFeedDetailTask(@NonNull Context context, @NonNull Comment comment, @NonNull NotificationPageViewModel notificationPageViewModel) {
        this.context = context;
        this.comment = comment;
        this.notificationPageViewModel = notificationPageViewModel;
    }

    @Override
    public void onPreExecute() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 53012, new Class[]{}, void.class).isSupported) {
            return;
        }
        super.onPreExecute();
        if (context != null) {
            DialogMaker.showLoadingDialog(context);
        }
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 53013, new Class[]{Void[].class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isSuccess = false;
        try {
            //获取帖子详情
            if(comment == null || notificationPageViewModel == null){
                return false;
            }
            // Only a reply to another comment needs lookups. Any other comment returns true at
            // once and leaves feedEntity and mainComment null, which the non-reply branch of
            // onPostExecute never reads.
            if(comment.isCommentComment()){
                isReply = true;
            } else {
                isReply = false;
                return true;
            }

            List<String> feedIds = new ArrayList<>();
            feedIds.add(comment.feedId);
            // Blocking query, which this method may run because it is off the main thread. If the
            // query fails or returns no rows, feedEntity stays null but the task still reports
            // success, so onPostExecute shows the empty-post toast.
            GLResult<List<FeedEntity>> feed = notificationPageViewModel.getGlobalRepos().getUserRepos().getFeedRepo().queryFeedSync(feedIds);
            if(feed != null && feed.getResult() != null && feed.getResult().isSuccess()){
                if(feed.getSpecific() != null && feed.getSpecific().size() > 0){
                    feedEntity = feed.getSpecific().get(0);
                }
            }

            //获取主评论详情
            List<String> feedIds1 = new ArrayList<>();
            List<String> commentIds = new ArrayList<>();
            // The main comment id defaults to replyId. If parent is non-empty and splits into
            // exactly three pieces, the third piece replaces it: pieces A, B, C make C the id
            // looked up. Any other piece count keeps replyId.
            String replyId = comment.replyId;
            if(!TextUtils.isEmpty(comment.parent)){
                String[] split = comment.parent.split(Util.d(""));
                if(split != null && split.length == 3){
                    replyId = split[2];
                }
            }
            feedIds1.add(comment.feedId);
            commentIds.add(replyId);
            // Keeps only the first returned comment, and only when the response succeeded with a
            // non-empty list; otherwise mainComment stays null.
            FeedCommentDetailProto glResult2 = notificationPageViewModel.getGlobalRepos().getUserRepos().getFeedRepo().queryCommentList(feedIds1, commentIds);
            if(glResult2 != null && glResult2.getResult() != null && glResult2.getResult().isSuccess() && glResult2.getCommentList() != null && glResult2.getCommentList().size() > 0){
                mainComment = glResult2.getFirstComment();
            }
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 53014, new Class[]{Boolean.class}, void.class).isSupported) {
            return;
        }
        super.onPostExecute(success);
        try {
            // Dismissing first closes the loading dialog on every path, including the early return
            // just below.
            DialogMaker.dismissProgressDialog();
            if(comment == null) {
                ToastUtil.showToast(context,Util.d(""));
                return;
            }
            if(success) {
                // Checks run in order: missing post, deleted post, missing main comment, deleted
                // main comment. Only when all of them pass does the comment screen open, with the
                // reply highlighted inside its main comment's thread.
                if(isReply){
                    if(feedEntity == null){
                        ToastUtil.showLongToast(context,context.getString(R.string.main_notification_page_activity_dynamic_is_empty));
                    } else if(feedEntity.isInvalidFeed()){
                        ToastUtil.showLongToast(context,context.getString(R.string.main_notification_page_activity_sorry__this_dynamic_has_been_deleted_by_author));
                    } else {
                        if (mainComment == null) {
                            ToastUtil.showLongToast(context,context.getString(R.string.main_notification_page_activity_the_main_comment_is_empty));
                        } else if (mainComment.isInvalidComment() || mainComment.isDeleted()) {
                            ToastUtil.showLongToast(context,context.getString(R.string.main_notification_page_activity_the_main_comment_has_been_deleted));
                            // The post itself still exists, so after the toast the plain detail
                            // opens for the main comment's post and author, with no comment to
                            // highlight.
                            startFeedDetailActivity(new Pair<>(mainComment.feedId, mainComment.uid),null);
                        } else {
                            comment.isHightLight = true;
                            FeedDetailCommentActivity.startWithoutSquare(context, feedEntity, mainComment, comment);
                        }
                    }
                } else {
                    //非二级评论，打开普通的详情页即可
                    startFeedDetailActivity(new Pair<>(comment.feedId, comment.uid),comment);
                }
            } else {
                ToastUtil.showToast(context,Util.d(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an explicit intent for FeedDetailActivity that carries the feed id and uid from the
     * pair plus two fixed integer extras. The comment is attached, flagged as highlighted, only
     * when one is given. Exceptions are printed and swallowed, so a failed start leaves the user
     * on the current screen.
     */
    public void startFeedDetailActivity(@NonNull Pair<String, String> feedIdAndUid, Comment comment) {
        if (PatchProxy.proxy(new Object[]{feedIdAndUid, comment}, this, changeQuickRedirect, false, 53015, new Class[]{Pair.class, Comment.class}, void.class).isSupported) {
            return;
        }
        try {
            if (feedIdAndUid == null || context == null) return;
            Intent intent = new Intent(context, FeedDetailActivity.class);
            intent.putExtra(Util.d(""), feedIdAndUid.first);
            intent.putExtra(Util.d(""), feedIdAndUid.second);
            intent.putExtra(Util.d(""), 0);
            intent.putExtra(Util.d(""), 2);
            if(comment != null){
                comment.isHightLight = true;
                intent.putExtra(Util.d(""), comment);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
