/*
 * Base screen for the three message lists, whose subclasses return 0, 1 or 2 from getType and
 * which start opens by that number. onCreate binds the layout, registers for EventBus posts and
 * calls initView. initView wires the list, pull-to-refresh, load-more and the viewModel observers,
 * then loads the first page. A tapped item goes through jumpFeedDetailActivity, which finds its
 * feed and comment in the local repo and opens either the feed detail or the comment-thread page.
 * The isRefresh flag and the exposure range fields are shared between the listeners, the
 * observers, onResume and onPause. Every method first asks PatchProxy whether a redirect handles
 * the call, and runs its own body only when it does not.
 */
package com.netease.gl.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.log.NotificationLogHelper;
import com.netease.gl.compfeed.circle.viewmodel.NotificationPageViewModel;
import com.netease.gl.compfeed.feed.comment.CommentUtils;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailCommentActivity;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.compfeed.log.PushGuideDialogUtils;
import com.netease.gl.compfeed.log.listener.FeedLogScrollListener;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.databinding.ActivityNotificationPageBinding;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.ui.activity.vm.NotificationPageActivityVM;
import com.netease.gl.ui.adapter.NotificationPageAdapter;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息页面 View 层
 */
public abstract class NotificationPageActivity extends NotificationPageActivityVM {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; when the proxy result
     * reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps type 0, 1 and 2 to the for-me, comment and like subclasses. Any other value leaves
     * intent null, so nothing is started. FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity
     * context, because Android requires that flag when starting an activity from outside an
     * activity.
     */
    public static void start(Context context, @NotificationPageViewModel.Type int type) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(type)}, null, changeQuickRedirect, true, 132740, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Intent intent = null;
            switch (type) {
                case 0:
                    intent = new Intent(context, NotificationForMePageActivity.class);
                    break;
                case 1:
                    intent = new Intent(context, NotificationCommentPageActivity.class);
                    break;
                case 2:
                    intent = new Intent(context, NotificationLikePageActivity.class);
                    break;
            }
            if (intent != null) {
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens the comment list, which is type 1 in start.
     */
    public static void startComment(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 132738, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            NotificationPageActivity.start(activity, 1);
        }
    }

    /**
     * Opens the for-me list, which is type 0 in start.
     */
    public static void startForMe(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 132737, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            NotificationPageActivity.start(activity, 0);
        }
    }

    /**
     * Opens the like list, which is type 2 in start.
     */
    public static void startLike(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 132739, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            NotificationPageActivity.start(activity, 2);
        }
    }

    /**
     * Marks an exposure bound as not yet recorded. It equals RecyclerView.NO_POSITION (-1), so an
     * empty list leaves both bounds unset.
     */
    public static final int UN_SET = -1;

    LinearLayoutManager mLayoutManager;
    /**
     * Copied from getType in onCreate before initView runs. It selects the title, the empty text,
     * the log names and the type passed to every load.
     */
    int type;
    private ActivityNotificationPageBinding mBinding;
    private FeedLogScrollListener mFeedLogScrollListener;
    /**
     * True for the first page, a pull-to-refresh or a return from feed detail, and false during
     * load-more. The observers read it to decide whether to mark items read, record exposure or
     * nudge the list.
     */
    boolean isRefresh = true;

    /**
     * Set in onResume and read in onPause to get the time spent on the page.
     */
    private long pageInTime;
    /**
     * Together with msgExpLastPosition, the widest range of adapter positions seen since the last
     * onResume; onPause turns it into an exposure count.
     */
    private int msgExpFirstPosition = UN_SET;
    private int msgExpLastPosition = UN_SET;

    /**
     * Builds the comment-failure text. If msg matches one of the fixed keys, the matching
     * localized "deleted" sentence is appended to title. Otherwise a non-empty msg is returned
     * unchanged, and an empty or null msg returns title alone. For example, msg null matches no
     * key because TextUtils.equals is false against a non-null key, so the result is just title.
     */
    private String toErrorToast(String title, String msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, msg}, this, changeQuickRedirect, false, 132745, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder(title);
        if (TextUtils.equals(Util.d(""), msg) || TextUtils.equals(Util.d(""), msg)) {
            sb.append(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_the_comment_has_been_deleted));
        } else if (TextUtils.equals(Util.d(""), msg)) {
            sb.append(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_the_dynamic_has_been_deleted));
        } else if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        msg = sb.toString();
        return msg;
    }

    /**
     * Created lazily by getFeedCommentDialog and then reused for the life of this activity.
     */
    private FeedCommentDialogV2 feedCommentDialog;
    NotificationPageAdapter mAdapter;

    /**
     * Creates the dialog on first use, so onEvent and onActivityResult act on the same instance.
     * Calling it from onActivityResult will therefore create the dialog if none exists yet.
     */
    @NonNull
    public FeedCommentDialogV2 getFeedCommentDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132743, new Class[0], FeedCommentDialogV2.class);
        if (result.isSupported) {
            return (FeedCommentDialogV2) result.result;
        }
        if (null == feedCommentDialog) {
            feedCommentDialog = new FeedCommentDialogV2(NotificationPageActivity.this);
        }
        return feedCommentDialog;
    }

    /**
     * Subclasses return 0 (for me), 1 (comments) or 2 (likes), the same numbering that start uses.
     */
    abstract int getType();

    /**
     * The binding must exist and type must be set before initView, because initView reads both.
     * The EventBus registration here is undone in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 132741, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_page);
            EventbusUtil.register(this);
            type = getType();

            initView();
            // Offers the push-permission guide dialog once the page is built.
            PushGuideDialogUtils.INSTANCE.tryShowDialog(this, Util.d(""), Util.d(""));
        }
    }

    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132748, new Class[0], Void.TYPE).isSupported) {
            // The toolbar back arrow behaves the same as the system back key.
            mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 132761, new Class[]{View.class}, Void.TYPE).isSupported) {
                        onBackPressed();
                    }
                }
            });
            // An unknown type leaves the title empty.
            String title = "";
            if (0 == type) {
                title = ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity___my);
            } else if (1 == type) {
                title = getString(R.string.comment_me);
            } else if (2 == type) {
                title = getString(R.string.like_me);
            }
            ToolbarHelper.layoutTitleCenter(com.netease.gl.ui.activity.NotificationPageActivity.this, mBinding.toolbar, title);

            // A click opens detail only when the item object is a GLNotificationEntity; any other
            // object is ignored.
            mAdapter = new NotificationPageAdapter(new DefaultItemClickLister() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view, int position, Object dataList) {
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(position), dataList}, this, changeQuickRedirect, false, 132762, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported && dataList instanceof GLNotificationEntity) {
                        GLNotificationEntity entity = (GLNotificationEntity) dataList;
                        jumpFeedDetailActivity(entity);
                    }
                }
            }, getDefaultViewModel().getFeedRepo(), getDefaultViewModel().getFollowRepo(), this);
            mBinding.recyclerView.setAdapter(mAdapter);

            // Kept in a field because setMsgExpPosition reads the visible positions from it.
            mLayoutManager = new LinearLayoutManager(this);
            mBinding.recyclerView.setLayoutManager(mLayoutManager);
            mFeedLogScrollListener = new FeedLogScrollListener(mBinding.recyclerView);
            // Every scroll-state change widens the exposure range. When scrolling stops the
            // visible cards are logged as exposed, and when a drag starts the pending card logs
            // are consumed.
            mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 132763, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onScrollStateChanged(recyclerView, newState);
                        setMsgExpPosition();
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            mFeedLogScrollListener.exposureCardLog();
                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            mFeedLogScrollListener.consumeCardLog();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 132764, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
            });
            // Attaches the pull-to-refresh layout to this activity before its listeners are set.
            mBinding.refreshLayout.attachRefresh(com.netease.gl.ui.activity.NotificationPageActivity.this, null);
            mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Pull-to-refresh: re-enables pulling, which the hasMore observer may have
                // disabled, and reloads page one. The spinner is hidden right away rather than
                // when the load finishes.
                @Override
                public void onRefresh() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132765, new Class[0], Void.TYPE).isSupported) {
                        isRefresh = true;
                        mBinding.refreshLayout.enablePull();
                        viewModel.loadNotification(true, type);
                        mBinding.refreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onPullDistance(int distance) {
                }

                @Override
                public void onPullEnable(boolean enable) {
                }
            });

            mBinding.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Load-more sets isRefresh to false before loading, so the completed observer
                // neither marks items read nor records exposure for appended pages.
                @Override
                public void onLoadMore() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132766, new Class[0], Void.TYPE).isSupported) {
                        isRefresh = false;
                        viewModel.loadNotification(false, type);
                    }
                }

                @Override
                public void onPushDistance(int distance) {
                }

                @Override
                public void onPushEnable(boolean enable) {
                }
            });
            // Puts the empty layout into state 2 until the first load finishes, when showEmptyView
            // switches it to 4 or 1.
            mBinding.layoutEmpty.onStateChanged(2);
            // Always stops the load-more indicator. A false value with a non-empty list shows "no
            // more" and disables pulling. A true value after a load-more scrolls 50dp, 200ms
            // later, to bring the new rows into view. A null value does nothing else.
            viewModel.observeIsHasMore().observe(com.netease.gl.ui.activity.NotificationPageActivity.this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Boolean b) {
                    if (!PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 132767, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        mBinding.refreshLayout.setLoadMore(false);
                        if (b != null) {
                            if (!b) {
                                final List<GLNotificationEntity> entities = mAdapter.dataList;
                                if (entities != null && !entities.isEmpty()) {
                                    ToastUtil.showToast(NotificationPageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_no_more));
                                    mBinding.refreshLayout.disablePull();
                                }
                            } else if (!isRefresh) {
                                mBinding.recyclerView.postDelayed(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132769, new Class[0], Void.TYPE).isSupported) {
                                            mBinding.recyclerView.smoothScrollBy(0, ScreenUtil.dip2px(50));
                                        }
                                    }
                                }, 200);
                            }
                        }
                    }
                }
            });
            // Acts only on true. On a refresh, the exposure range is widened from the current
            // layout before the adapter is updated. A null list changes nothing, an empty list
            // shows the empty view, and otherwise the list is shown and the adapter updated.
            viewModel.observeIsCompleted().observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Boolean isCompleted) {
                    if (!PatchProxy.proxy(new Object[]{isCompleted}, this, changeQuickRedirect, false, 132770, new Class[]{Boolean.class}, Void.TYPE).isSupported && isCompleted != null && isCompleted) {
                        if (isRefresh) {
                            setMsgExpPosition();
                        }
                        List<GLNotificationEntity> arrayList = viewModel.observeNotification().getValue();
                        if (arrayList != null) {
                            if (arrayList.isEmpty()) {
                                showEmptyView(true, type);
                            } else {
                                showEmptyView(false, type);
                                mAdapter.update(arrayList);
                                // 加载第一页数据，设为已读
                                if (isRefresh) {
                                    //置为已读
                                    viewModel.setNotificationAllRead(type);
                                }
                            }
                        }
                    }
                }
            });

            // First load of the page; isRefresh is still true from its initializer, so this counts
            // as page one.
            mBinding.refreshLayout.enablePull();
            viewModel.loadNotification(isRefresh, type);
        }
    }

    /**
     * 跳转到评论楼帖子详情页
     * 1. 判断是否需要拼帖，如需拼，先获取帖子内容
     * 2. 判断跳转哪个页面，如果是普通的主贴则跳feedDetailActivity，对于楼帖则跳转评论楼详情
     */
    @SuppressLint("CheckResult")
    public void jumpFeedDetailActivity(GLNotificationEntity notificationEntity) {
        // Everything after the PatchProxy check depends on the feed id and uid pair; a
        // notification without one opens nothing.
        if (PatchProxy.proxy(new Object[]{notificationEntity}, this, changeQuickRedirect, false, 132749, new Class[]{GLNotificationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Pair<String, String> pair = notificationEntity.getFeedIdAndUid();
        if (pair != null) {
            int type = notificationEntity.getType();
            // Looks the feed up in the local repo; it may be null, in which case a comment thread
            // is fetched remotely further down.
            FeedEntity feedEntity = viewModel.getGlobalRepos().getUserRepos().getFeedRepo().queryFeed(pair);
            // -1 means no comment type; startFeedDetailActivity leaves the extra out in that case.
            // Notification types not handled below keep -1 and open plain feed detail.
            int commentType = -1;
            String userUid = null;
            String eventTrace = Util.d("");
            Comment comment = null, commentComment = null;
            Like likeData = null;
            // Reply and review notifications (types 5, 2, 21, 20) look up their comment locally.
            // An invalid comment is dropped after a toast. A reply to another comment is kept as
            // commentComment, which later sends the user to the thread page instead of feed
            // detail.
            if (5 == type || 2 == type || 21 == type || 20 == type) {
                //回复消息||点评消息
                commentType = 2;
                Pair<String, String> feedIdAndComment = viewModel.getFeedIdAndCommentId(notificationEntity);
                if (feedIdAndComment != null) {
                    comment = viewModel.getGlobalRepos().getUserRepos().getFeedRepo().queryComment(feedIdAndComment);
                    if (comment != null) {
                        if (comment.isInvalidComment()) {
                            try {
                                // 现在不支持展示失效的comment，所以提示给用户一下
                                ToastUtil.showToast(getApplicationContext(), ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_sorry__this_comment_has_been_deleted_by_author_));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            comment = null;
                        } else {
                            if (comment.isCommentComment()) {
                                commentComment = comment;
                            } else {
                                commentType = 2;
                            }
                        }
                    } else {
                        comment = null;
                    }
                    // Type 5 gets its own trace key, so its click log differs from the other reply
                    // types.
                    if (5 == type) {
                        eventTrace = Util.d("");
                    }
                    // The click is logged only when both the feed and the comment were found.
                    if (null != comment && null != feedEntity) {
                        NotificationLogHelper.logClkMsg6(feedEntity, comment, eventTrace, this);
                    }
                }
            } else if (6 == type) {
                //点赞消息
                commentType = 3;
                String replyId = null;
                try {
                    JsonObject jsonObject = new JsonParser().parse(notificationEntity.getBody()).getAsJsonObject();
                    replyId = jsonObject.get(Util.d("")).getAsString();
                    if (jsonObject.has(Util.d(""))) {
                        userUid = jsonObject.get(Util.d("")).getAsString();
                    }
                    commentType = Util.d("").equals(replyId) ? 3 : 2;
                } catch (Exception e) {
                    commentType = 3;
                    e.printStackTrace();
                }
                eventTrace = Util.d("");
                // For a feed like, the liker's uid, when present, becomes a highlighted Like
                // passed to feed detail. The click log here is given a null comment.
                if (3 == commentType) {
                    if (!TextUtils.isEmpty(userUid)) {
                        likeData = new Like();
                        likeData.isHightLight = true;
                        likeData.uid = userUid;
                    }
                    NotificationLogHelper.logClkMsg6(feedEntity, comment, eventTrace, this);
                } else if (2 == commentType) {
                    if (commentType == 2) {
                        Pair<String, String> feedIdAndComment = viewModel.getFeedIdAndCommentId(notificationEntity);
                        if (feedIdAndComment != null) {
                            comment = viewModel.getGlobalRepos().getUserRepos().getFeedRepo().queryComment(feedIdAndComment);
                            if (null != comment) {
                                if (comment.isInvalidComment()) {
                                    comment = null;
                                    ToastUtil.showToast(getApplicationContext(), ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_sorry__this_comment_has_been_deleted_by_author_));
                                } else {
                                    if (comment.isCommentComment()) {
                                        commentComment = comment;
                                    }
                                }
                            }
                            NotificationLogHelper.logClkMsg6(feedEntity, comment, eventTrace, this);
                        }
                    }

                }
            }
            //处理逻辑
            if (commentComment != null) {
                if (feedEntity != null) {
                    jumpToCommentDetailActivity(feedEntity, commentComment, pair, commentType);
                } else {
                    FeedRepo feedRepo = RepoHelper.getFeedRepo();
                    if (feedRepo == null) {
                        ToastUtil.showLongToast(NotificationPageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_dynamic_is_empty));
                    } else {
                        final Comment replyComment = commentComment;
                        final int jumpType = commentType;
                        feedRepo.queryFeedAsyncV2Rx(pair.first, null)
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(
                                        (feedGLResult) -> {
                                            if (!PatchProxy.proxy(new Object[]{replyComment, pair, new Integer(jumpType), feedGLResult}, this, changeQuickRedirect, false, 132757, new Class[]{Comment.class, Pair.class, Integer.TYPE, GLResult.class}, Void.TYPE).isSupported) {
                                                FeedEntity feed = feedGLResult.getSpecific();
                                                if (feed != null) {
                                                    jumpToCommentDetailActivity(feed, replyComment, pair, jumpType);
                                                } else {
                                                    ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""));
                                                }
                                            }
                                        },
                                        e -> {
                                            if (!PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 132756, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                                ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""));
                                            }
                                        }
                                );
                    }
                }
            } else {
                // Invalid comments were already set to null above, so this check mainly stops
                // opening a comment that is deleted.
                if (comment != null && (comment.isInvalidComment() || comment.isDeleted())) {
                    ToastUtil.showLongToast(this, ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_the_main_comment_has_been_deleted));
                } else {
                    startFeedDetailActivity(pair, commentType, comment, likeData);
                }
            }
        }
    }

    /**
     * 在主贴详情页的评论详情页(楼帖)中定位到高亮的回复
     *
     * @param feedEntity               feed内容
     * @param hightLightReplyComment   高亮的回复
     * @param pair                     feedId 与 uid
     * @param commentType              跳转类型
     */
    public void jumpToCommentDetailActivity(FeedEntity feedEntity, Comment
            hightLightReplyComment, Pair<String, String> pair, int commentType) {
        // Stops with a toast when the feed itself is invalid, so no query or loading dialog is
        // started.
        if (PatchProxy.proxy(new Object[]{feedEntity, hightLightReplyComment, pair, new Integer(commentType)}, this, changeQuickRedirect, false, 132750, new Class[]{FeedEntity.class, Comment.class, Pair.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (feedEntity.isInvalidFeed()) {
            ToastUtil.showLongToast(NotificationPageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_sorry__this_dynamic_has_been_deleted_by_author));
        } else {
            List<String> feedIds = new ArrayList<>();
            List<String> replyIds = new ArrayList<>();

            // Defaults to the reply's own id. When parent splits into exactly three parts, the
            // third is used instead, as the top-level comment of the thread. For example, a parent
            // of x, y and z joined by the separator gives z; any other part count keeps replyId.
            String commentId = hightLightReplyComment.replyId;
            try {
                if (!TextUtils.isEmpty(hightLightReplyComment.parent)) {
                    final String[] datas = hightLightReplyComment.parent.split(Util.d(""));
                    if (datas != null) {
                        if (datas.length == 3) {
                            commentId = datas[2];
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both lists hold one element, so the query returns one top-level comment for this
            // feed.
            feedIds.add(pair.first);
            replyIds.add(commentId);

            // The loading dialog is dismissed when the query result arrives, or in onDestroy if
            // the activity closes first.
            try {
                DialogMaker.showLoadingDialog(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The observer is tied to this activity's lifecycle. On a failed result only the
            // dialog is dismissed. If the top comment is gone, the user is told and plain feed
            // detail opens without a highlight. Otherwise the reply is marked highlighted and the
            // thread page opens.
            viewModel.getGlobalRepos().getUserRepos().getFeedRepo().queryCommentListAsync(feedIds, replyIds)
                    .observe(this, new Observer<GLResult<Comment>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(@Nullable GLResult<Comment> glResult) {
                            if (!PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 132772, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                try {
                                    DialogMaker.dismissProgressDialog();
                                    if (glResult != null && glResult.getResult() != null && glResult.getResult().isSuccess()) {
                                        final Comment comment = glResult.getSpecific();
                                        if (comment != null) {
                                            if (comment.isInvalidComment() || comment.isDeleted()) {
                                                ToastUtil.showLongToast(NotificationPageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_the_main_comment_has_been_deleted));
                                                startFeedDetailActivity(pair, commentType, null, null);
                                            } else {
                                                hightLightReplyComment.isHightLight = true;
                                                FeedDetailCommentActivity.startWithoutSquare(NotificationPageActivity.this, feedEntity, comment, hightLightReplyComment);
                                            }
                                        } else {
                                            ToastUtil.showLongToast(NotificationPageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_the_main_comment_is_empty));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Sends feed id, uid, a fixed 0 and the optional comment type, comment and like to feed
     * detail. The comment is marked highlighted before it is put in the intent. Request code 25
     * makes onActivityResult reload page one when the user returns.
     */
    public void startFeedDetailActivity(@NonNull Pair<String, String> pair, int commentType, Comment comment, Like likeData) {
        if (PatchProxy.proxy(new Object[]{pair, new Integer(commentType), comment, likeData}, this, changeQuickRedirect, false, 132751, new Class[]{Pair.class, Integer.TYPE, Comment.class, Like.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pair != null) {
            Intent intent = new Intent(this, FeedDetailActivity.class);
            intent.putExtra(Util.d(""), pair.first);
            intent.putExtra(Util.d(""), pair.second);
            intent.putExtra(Util.d(""), 0);
            if (-1 != commentType) {
                intent.putExtra(Util.d(""), commentType);
            }
            if (comment != null) {
                comment.isHightLight = true;
                intent.putExtra(Util.d(""), comment);
            }
            if (likeData != null) {
                intent.putExtra(Util.d(""), likeData);
            }
            startActivityForResult(intent, 25);
        }
    }

    /**
     * Tells the top-enter log helper which list is showing, mapping type 0, 1, 2 to 1, 2, 3. It
     * also starts the dwell timer and clears the exposure range, so each visible period is
     * reported on its own.
     */
    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132746, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            if (0 == type) {
                Sdks.getServiceFeedSdk().topEnterLogHelper().setCurrentActivityType(1);
            } else if (1 == type) {
                Sdks.getServiceFeedSdk().topEnterLogHelper().setCurrentActivityType(2);
            } else if (2 == type) {
                Sdks.getServiceFeedSdk().topEnterLogHelper().setCurrentActivityType(3);
            }
            pageInTime = TimeUtil.currentTimeMillis();
            this.msgExpFirstPosition = UN_SET;
            this.msgExpLastPosition = UN_SET;
            if (null != mFeedLogScrollListener) {
                mFeedLogScrollListener.logWhenPagerCheckoutVisible(true);
            }
        }
    }

    /**
     * Dwell time is milliseconds divided by 1000, formatted with a fixed pattern and rounded down.
     * No event is sent when the text equals one fixed value. super.onPause runs last, after
     * logging.
     */
    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132747, new Class[0], Void.TYPE).isSupported) {
            DecimalFormat df = new DecimalFormat(Util.d(""));
            df.setRoundingMode(RoundingMode.FLOOR);
            String pageDuration = df.format((TimeUtil.currentTimeMillis() - this.pageInTime) / 1000.00);
            if (!Util.d("").equals(pageDuration)) {
                String exposureSize = "";
                // The count is inclusive. For example, first 2 and last 9 gives 9 - 2 + 1 = 8
                // items; if either bound is unset, a fixed fallback string is logged.
                if (this.msgExpFirstPosition != UN_SET && this.msgExpLastPosition != UN_SET) {
                    exposureSize = String.valueOf(this.msgExpLastPosition - this.msgExpFirstPosition + 1);
                } else {
                    exposureSize = Util.d("");
                }
                // An unknown type leaves the event name empty.
                String NotificationPage = "";
                if (0 == type) {
                    NotificationPage = Util.d("");
                } else if (1 == type) {
                    NotificationPage = Util.d("");
                } else if (2 == type) {
                    NotificationPage = Util.d("");
                }
                Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(NotificationPage,
                        Util.d(""),
                        pageDuration, Util.d(""), exposureSize);
            }
            if (null != mFeedLogScrollListener) {
                mFeedLogScrollListener.logWhenPagerCheckoutVisible(false);
            }
            super.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus to pair with onCreate, and closes a loading dialog left open
        // by a thread query still in flight.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132742, new Class[0], Void.TYPE).isSupported) {
            EventbusUtil.unregister(this);
            try {
                DialogMaker.dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onDestroy();
        }
    }

    /**
     * 右框评论post状态监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        // Only events whose fromId equals this activity's hashCode are handled, which ties each
        // post to this instance. Status 3 is success, 4 to 6 are failures shown through
        // toErrorToast, and 8 is a failed content review. Every other status is ignored.
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 132744, new Class[]{CommentPostStatusEvent.class}, Void.TYPE).isSupported) {
            if (event.fromId == this.hashCode()) {
                switch (event.status) {
                    case 3:
                        getFeedCommentDialog().dismiss();
                        ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_comment_success));
                        final Comment comment = event.data;
                        if (comment == null) {
                            CommentUtils.checkAndRepostCommentToFeed(null, comment, null);
                        } else {
                            // On success the comment's feed is looked up so CommentUtils can check
                            // whether to repost the comment to the feed.
                            viewModel.queryFeed(comment.feedId, comment.feedUid).observe(this, new Observer<FeedEntity>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onChanged(FeedEntity feedEntity) {
                                    if (!PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 132759, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
                                        CommentUtils.checkAndRepostCommentToFeed(feedEntity, comment, null);
                                    }
                                }
                            });
                        }
                        break;
                    case 4:
                    case 5:
                    case 6:
                        getFeedCommentDialog().dismiss();
                        GlToastUtil.showFailToast(this, toErrorToast(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_comment_failed), event.message), ContextProvider.getGlobalContext().getString(R.string.main_notification_page_activity_unconnected_network));
                        break;
                    case 8:
                        // feed 内容审核失败
                        getFeedCommentDialog().dismiss();
                        ToastUtil.showLongToast(this, getResources().getString(R.string.env_review_fail));
                        break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 25 comes from startFeedDetailActivity, and the list reloads page one in
        // case items changed there. Every result is also passed to the comment dialog while it is
        // showing, for its image picker.
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 132752, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            if (requestCode == 25) {
                // 从feed详情页返回
                isRefresh = true;
                mBinding.refreshLayout.enablePull();
                viewModel.loadNotification(true, type);
            }
            if (getFeedCommentDialog().isShowing()) {
                getFeedCommentDialog().hookPickerImage(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 显示空白页
     */
    public void showEmptyView(boolean show, @NotificationPageViewModel.Type int type) {
        // Shows the type's empty text and image in state 4 and hides the list, or shows the list
        // with the layout in state 1. An unknown type keeps whatever text was set before.
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), new Integer(type)}, this, changeQuickRedirect, false, 132753, new Class[]{boolean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (show) {
                if (type == 0) {
                    mBinding.layoutEmpty.setEmptyText(R.string.empty_tip_at_me);
                } else if (type == 1) {
                    mBinding.layoutEmpty.setEmptyText(R.string.empty_tip_comments);
                } else if (type == 2) {
                    mBinding.layoutEmpty.setEmptyText(R.string.empty_tip_likes);
                }
                mBinding.layoutEmpty.setEmptyImage(R.drawable.pic_emmm);
                mBinding.layoutEmpty.onStateChanged(4);
                mBinding.recyclerView.setVisibility(View.GONE);
            } else {
                mBinding.layoutEmpty.onStateChanged(1);
                mBinding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only widens the range. For example, 0..5 followed by a view of 3..9 becomes 0..9. An empty
     * list reports -1, which equals UN_SET, so the next real position replaces it. The range is
     * reset only in onResume.
     */
    private void setMsgExpPosition() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132754, new Class[0], Void.TYPE).isSupported) {
            int exposureFirstTemp = mLayoutManager.findFirstVisibleItemPosition();
            int exposureLastTemp = mLayoutManager.findLastVisibleItemPosition();
            if (this.msgExpLastPosition == UN_SET || exposureLastTemp > this.msgExpLastPosition) {
                this.msgExpLastPosition = exposureLastTemp;
            }

            if (this.msgExpFirstPosition == UN_SET || exposureFirstTemp < this.msgExpFirstPosition) {
                this.msgExpFirstPosition = exposureFirstTemp;
            }
        }
    }

    /**
     * Names the page-view record after the list type; any type other than 0, 1 or 2 returns null.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132755, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        if (type == 0) {
            return new PageViewInfo(new NullParams(Util.d("")));
        } else if (type == 1) {
            return new PageViewInfo(new NullParams(Util.d("")));
        } else if (type == 2) {
            return new PageViewInfo(new NullParams(Util.d("")));
        }
        return null;
    }
}
