/*
 * Runs feed and comment posting inside a bound Android service. Requests arrive as EventBus events
 * on the main thread and pass an auth gate, which the binder's PostBinderAuth callback sets
 * together with the view model. Each accepted request becomes an AsyncTask on
 * PostFeedTaskExecutor's pool and is tracked in a map so it can be cancelled later. A feed event
 * that arrives before auth is parked and replayed by checkWaitingAuthTask, and draft commands
 * restart, cancel, reopen or view drafts using RxJava lookups on an IO thread. A Handler loop
 * ticks once a minute to poll the server for posts still transcoding or under review; onCreate
 * starts it and onDestroy stops it.
 */
package com.netease.gl.compfeed.feed.post;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.log.loggers.PostCommentStepLogger;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedTaskLogger;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.post.service.binder.PostBinder;
import com.netease.gl.compfeed.feed.post.task.FeedCommentPostTask;
import com.netease.gl.compfeed.feed.post.task.FeedPostTask;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.post.event.FeedPostEvent;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.nim.DraftCommandEvent;
import com.netease.gl.service.base.nim.PostingMsgObject;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostEnterTypeHelper;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.xcrash.Util;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态发布任务Service
 */
public class FeedPostService extends Service {

    private static final String TAG = FeedPostService.class.getSimpleName();
    /**
     * Static and volatile, so it is shared by every instance of this class. It is true while a
     * checkout poll is in flight and is reset only in that poll's error or completion callback, so
     * a tick that finds it true just reschedules.
     */
    private static volatile boolean isLooping = false;
    /**
     * 60 * 1000 = 60000 ms, the delay passed to sendEmptyMessageDelayed between two poll ticks.
     */
    private static final int LOOP_CHECKOUT_DURATION = 60 * 1000;
    /**
     * Used only as the Message.what code that marks a poll tick, both when posting it and when
     * removing it.
     */
    private static final int LOOP_CHECKOUT_MEDIAIDS = Integer.MAX_VALUE;

    private PostBinder mBinder;
    private PostFeedViewModel mPostFeedViewModel;
    /**
     * 是否已经auth
     */
    private boolean auth;
    /**
     * Holds the latest FeedPostEvent received while not authorized; a newer one overwrites it, and
     * checkWaitingAuthTask nulls it whether or not it is replayed.
     */
    private FeedPostEvent postTaskWaitingAuth = null;
    /**
     * Started comment tasks keyed by Comment equality, so clearCommentTask can stop them; putting
     * a task for an equal key replaces the map entry without stopping the earlier task.
     */
    private Map<Comment, FeedCommentPostTask> commentTasks;
    /**
     * Started feed tasks keyed by draft equality; clearFeedTask looks tasks up here to cancel
     * them.
     */
    private Map<FeedDraftEntity, FeedPostTask> feedTasks;

    private Handler handler = null;
    private Disposable looperTransCode;
    /**
     * Subscriptions from the two draft lookup methods, kept so onDestroy can dispose any still
     * running; finished ones stay in the list and are skipped there because they are already
     * disposed.
     */
    private List<Disposable> forSystemRequest = new ArrayList<>();

    @Override
    public void onCreate() {
        // The maps and handler must exist before postLoopMessage and before EventBus registration,
        // since register can immediately deliver a sticky FeedPostEvent that reaches
        // startFeedTask.
        super.onCreate();
        // PostBinderAuth holds this service through a WeakReference, so the binder's callback does
        // not keep a destroyed service reachable.
        mBinder = new PostBinder(new PostBinderAuth(this));
        feedTasks = new HashMap<>();
        commentTasks = new HashMap<>();
        handler = new LoopHandler();
        postLoopMessage();
        EventbusUtil.register(this);
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d(""));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d(""));
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d("") + intent.getAction());
        }
        // Start intents are only logged; the return value is the base Service default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Removing the pending tick and disposing the current poll ends the check loop, and
        // disposing draft lookups stops their callbacks from opening activities after destruction.
        super.onDestroy();
        EventbusUtil.unregister(this);
        handler.removeMessages(LOOP_CHECKOUT_MEDIAIDS);
        if(looperTransCode != null && !looperTransCode.isDisposed()) {
            looperTransCode.dispose();
        }
        for(Disposable disposable : forSystemRequest) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d(""));
        return super.onUnbind(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostEvent data) {
        PostCommentStepLogger.logStep(Util.d(""), data.data);
        // A null comment is only logged; a non-null one still reaches startCommentTask, which
        // drops it without auth rather than parking it like a feed event.
        if (null != data.data) {
            startCommentTask(data.pageId, data.data, data.feedEntity, data.squareId,
                              data.usageType, data.extData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedPostEvent data){
        if(data.feedDraftEntity != null) {
            PostFeedTaskLogger.post_feed_service_event(Util.d("") + getFeedLogInfo
                    (data.feedDraftEntity));
            if (auth) {
                startFeedTask(data.feedDraftEntity, data.squareId);
            } else {
                PostFeedTaskLogger.post_feed_service_event(Util.d("") +
                        getFeedLogInfo(data.feedDraftEntity));
                postTaskWaitingAuth = data;
            }
        }
        try {
            // The sticky copy is removed after handling so a later registration does not receive
            // the same post again; any failure of the removal is ignored.
            EventbusUtil.removeSticky(FeedPostEvent.class);
        } catch (Exception e) {
            // ignore
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DraftCommandEvent data) {
        FeedDraftEntity entity = data.feedDraftEntity;
        int type = data.type;
        PostingMsgObject postingMsgObject = data.postingMsgObject;
        // Type 1 cancels any task for the draft and starts a new one with its configured circle
        // id, 2 only cancels, 4 reopens a draft for editing, 3 opens the feed detail page for a
        // posted feed as the current uid.
        switch (type) {
            case 1:
                clearFeedTask(entity);
                startFeedTask(entity, entity == null ? null : entity.getConfigCircleId());
                LogUtil.d(TAG, Util.d("") + entity.hashCode());
                break;
            case 2:
                clearFeedTask(entity);
                LogUtil.d(TAG, Util.d("") + entity.hashCode());
                break;
            case 4:
                // Resolution order for type 4: a draft with a mediaId is reloaded and remade from
                // storage; a draft without one opens the editor directly; with no draft, the
                // posting message's mediaId is tried, then its row id, where -1 means none.
                if(entity != null) {
                    if(!TextUtils.isEmpty(entity.mediaId)) {
                        sendDraftByMediaId(entity.mediaId, entity.getDraftBody().getText());
                    }
                    else {
                        PostParams params = new PostParams(this, entity);
                        // fromTag is used as an enum index only while it is less than the number
                        // of values; for example with three values a fromTag of 5 leaves the
                        // params' own enter type.
                        if(PostEnterType.values().length > entity.fromTag) {
                            params.setPostEnterType(PostEnterTypeHelper.getEnumByIndex(entity.fromTag));
                        }
                        PostFeedActivity.start(params);
                    }
                }
                else if(postingMsgObject != null && !TextUtils.isEmpty(postingMsgObject
                        .mediaId)){
                    sendDraftByMediaId(postingMsgObject.mediaId, postingMsgObject.feedText);
                }
                else if(postingMsgObject != null && postingMsgObject.getRowId() != -1){
                    sendDraftByRowId(postingMsgObject);
                }
                break;
            case 3:
                if(postingMsgObject != null && !TextUtils.isEmpty(postingMsgObject.feedId)) {
                    FeedDetailActivityVM.start(this, postingMsgObject.feedId, RepoHelper.getUid());
                }
                break;
        }
    }

    /**
     * Loads the stored draft for mediaId and rebuilds it with PostUtils.retryDraftButRemake on an
     * IO thread, then opens the editor on the main thread. If that yields null, the editor opens
     * with a new draft built from feedText alone, and on an error a republish-failed toast is
     * shown. The lookup reads mPostFeedViewModel, which only onAuth assigns.
     */
    private void sendDraftByMediaId(final String mediaId, final String feedText){
        if(TextUtils.isEmpty(mediaId)){
            return;
        }

        forSystemRequest.add(Rx2Creator.createObservable(new Callable<FeedDraftEntity>() {
            @Override
            public FeedDraftEntity call() throws Exception {
                FeedDraftEntity feedDraftEntity = mPostFeedViewModel.getDraftEntity(mediaId);
                return PostUtils.retryDraftButRemake(mPostFeedViewModel, feedDraftEntity, null);
            }
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new Consumer<FeedDraftEntity>() {
            @Override
            public void accept(FeedDraftEntity feedDraftEntity) throws Exception {
                if (feedDraftEntity != null) {
                    PostFeedActivity.start(new PostParams(FeedPostService.this, feedDraftEntity));
                } else {
                    PostFeedActivity.start(new PostParams().setContext(FeedPostService.this)
                                                   .setFeedDraftEntity(FeedDraftEntity
                                                                               .buildDraftEntity
                                                                                       (1, null,
                                                                                        feedText,
                                                                                        null, null, null)));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToast(FeedPostService.this, ContextProvider
                        .getGlobalContext().getString(R.string
                                                      .main_feed_post_service_republish_failed__));
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        }));
    }

    /**
     * Same flow as sendDraftByMediaId, except the draft is looked up by the message's row id and
     * the fallback draft uses the message's feedText.
     */
    private void sendDraftByRowId(final PostingMsgObject postingMsgObject){
        if(postingMsgObject == null){
            return;
        }

        forSystemRequest.add(Rx2Creator.createObservable(new Callable<FeedDraftEntity>() {
            @Override
            public FeedDraftEntity call() throws Exception {
                FeedDraftEntity feedDraftEntity = mPostFeedViewModel.getDraftEntity(postingMsgObject.getRowId());
                return PostUtils.retryDraftButRemake(mPostFeedViewModel, feedDraftEntity, null);
            }
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new Consumer<FeedDraftEntity>() {
            @Override
            public void accept(FeedDraftEntity feedDraftEntity) throws Exception {
                if (feedDraftEntity != null) {
                    PostFeedActivity.start(new PostParams(FeedPostService.this, feedDraftEntity));
                } else {
                    PostFeedActivity.start(new PostParams().setContext(FeedPostService.this)
                                                   .setFeedDraftEntity(FeedDraftEntity
                                                                               .buildDraftEntity
                                                                                       (1, null,
                                                                                        postingMsgObject.feedText,
                                                                                        null, null, null)));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToast(FeedPostService.this, ContextProvider
                        .getGlobalContext().getString(R.string
                                                              .main_feed_post_service_republish_failed__));
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        }));
    }

    /**
     * Without auth the draft is only logged; unlike onEvent this path does not park it for later.
     * With auth the task is stored in feedTasks before it executes, so clearFeedTask can cancel it
     * while it runs.
     */
    public void startFeedTask(FeedDraftEntity feedDraftEntity, String squareId) {
        if (feedDraftEntity == null) {
            PostFeedTaskLogger.post_feed_service_event(Util.d(""));
        } else {
            if (!auth) {
                PostFeedTaskLogger.post_feed_service_event(Util.d("") + getFeedLogInfo(feedDraftEntity));
            } else {
                FeedPostTask task = new FeedPostTask(feedDraftEntity, mPostFeedViewModel,
                        squareId);
                feedTasks.put(feedDraftEntity, task);
                try {
                    // Logs when the shared pool reports 8 active threads, which can only be read
                    // when the executor is a ThreadPoolExecutor; any failure of this check is
                    // ignored so it never stops the start.
                    if (PostFeedTaskExecutor.THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor
                            && ((ThreadPoolExecutor) PostFeedTaskExecutor.THREAD_POOL_EXECUTOR).getActiveCount() == 8) {
                        PostFeedTaskLogger.post_feed_service_event(Util.d(""));
                    }
                } catch (Exception e) {
                    // ignore
                }
                try {
                    // AsyncTask.executeOnExecutor throws if the task was already started, and the
                    // pool may reject it; either exception is caught and logged, and the task then
                    // stays in feedTasks.
                    task.executeOnExecutor(PostFeedTaskExecutor.THREAD_POOL_EXECUTOR);
                    PostFeedTaskLogger.post_feed_service_event(Util.d("") + String.valueOf(feedDraftEntity.getCreateTimeForLog()));
                } catch (Exception e) {
                    e.printStackTrace();
                    PostFeedTaskLogger.post_feed_service_event(Util.d("") + String.valueOf(feedDraftEntity.getCreateTimeForLog()) + Util.d("") + Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Same pattern as startFeedTask for comments: nothing runs without auth, and with auth the
     * task is stored in commentTasks and then run on the same pool, with start failures logged.
     */
    public void startCommentTask(long pageId, Comment comment, FeedEntity feedEntity, String squareId,
                                 String usageType, Map<String, Object> extData) {
        if (!auth) {
            PostCommentStepLogger.logStep(Util.d(""), comment, Util.d(""));
        } else {
            try {
                FeedCommentPostTask task = new FeedCommentPostTask(pageId, comment, feedEntity,
                                                                   squareId, usageType, extData, mPostFeedViewModel);
                commentTasks.put(comment, task);
                task.executeOnExecutor(PostFeedTaskExecutor.THREAD_POOL_EXECUTOR);
                PostCommentStepLogger.logStep(Util.d(""), comment);
            } catch (Exception e) {
                e.printStackTrace();
                PostCommentStepLogger.logStep(Util.d(""), comment, Log.getStackTraceString(e));
            }
        }
    }

    public void clearFeedTask(FeedDraftEntity feedDraftEntity) {
        // Does nothing without auth or with a null draft; otherwise a tracked task not yet in a
        // finish state is cancelled, and the map entry is removed in both cases.
        if (auth && feedDraftEntity != null) {
            FeedPostTask task = feedTasks.get(feedDraftEntity);
            if (task != null) {
                if (!task.isFinishState()) {
                    task.cancelTask();
                }
            }
            LogUtil.d(TAG, Util.d("") + feedDraftEntity.hashCode());
            feedTasks.remove(feedDraftEntity);
        }
    }

    public void clearFeedAllTask() {
        for (FeedDraftEntity feedDraftEntity : feedTasks.keySet()) {
            clearFeedTask(feedDraftEntity);
        }
    }

    public void clearCommentTask(Comment comment) {
        PostCommentStepLogger.logStep(Util.d(""), comment);
        // Mirrors clearFeedTask: only with auth and a non-null comment, stopping an unfinished
        // task before removing its entry.
        if (auth && comment != null) {
            FeedCommentPostTask task = commentTasks.get(comment);
            if (task != null) {
                if (!task.isFinish()) {
                    task.stopTask();
                }
            }
            LogUtil.d(TAG, Util.d("") + comment.hashCode());
            commentTasks.remove(comment);
        }
    }

    public void clearCommentAllTask() {
        for (Comment comment : commentTasks.keySet()) {
            clearCommentTask(comment);
        }
    }

    /**
     * Replays the parked event through onEvent only when authorized and the draft's uid matches
     * RepoHelper.getUid(); TextUtils.equals treats two nulls as equal. Nulling the field
     * afterwards loses nothing, because onEvent with auth true starts the task instead of parking
     * it again.
     */
    public void checkWaitingAuthTask() {
        if (postTaskWaitingAuth != null) {
            FeedDraftEntity feedDraftEntity = postTaskWaitingAuth.feedDraftEntity;
            String feedDraftEntityUid = feedDraftEntity == null ? null : feedDraftEntity.getUid();
            if (auth && TextUtils.equals(feedDraftEntityUid, RepoHelper.getUid())) {
                onEvent(postTaskWaitingAuth);
            }
            postTaskWaitingAuth = null;
        }
    }

    /**
     * Builds a log fragment from the draft's creation time and the view model; a null draft yields
     * an empty string, and any exception is swallowed so logging cannot break a post.
     */
    private String getFeedLogInfo(FeedDraftEntity feedDraftEntity) {
        String result = "";
        if (feedDraftEntity != null) {
            try {
                result += Util.d("") + feedDraftEntity.getCreateTimeForLog() + Util.d("") + mPostFeedViewModel;
            } catch (Exception e) {
                // ignore
            }
        }
        return result;
    }

    /**
     * Each tick either reschedules at once (no auth, no view model, or a poll already running) or
     * starts a single poll. The next tick is scheduled only in that poll's error or completion
     * callback, so one poll finishes before another starts.
     */
    private void loopCheckoutMedias() {
        // 用户未登录
        if (!auth || mPostFeedViewModel == null) {
            postLoopMessage();
        } else {
            if(isLooping){
                postLoopMessage();
                return;
            }
            isLooping = true;
            looperTransCode = Rx2Creator
                    .createObservable(new Callable<Set<String>>() {
                        @Override
                        public Set<String> call() throws Exception {
                            // Runs on an IO thread: collects the distinct non-empty traceIds of
                            // drafts awaiting a server check, or returns null when there are no
                            // drafts.
                            List<FeedDraftEntity> feeds = mPostFeedViewModel.queryDraftForCheckPost();
                            Set<String> traceIds = null;
                            if (feeds != null && !feeds.isEmpty()) {
                                traceIds = new HashSet<>();
                                for (FeedDraftEntity feedDraftEntity : feeds) {
                                    if (feedDraftEntity != null && !TextUtils.isEmpty(feedDraftEntity.traceId)) {
                                        traceIds.add(feedDraftEntity.traceId);
                                    }
                                }

                            }
                            return traceIds;
                        }
                    }).flatMap(strings -> {
                            // A null or empty set is turned into an error, so no network call is
                            // made and the error callback still resets isLooping and schedules the
                            // next tick.
                            if(strings == null || strings.isEmpty()){
                                throw new IllegalArgumentException();
                            }
                            List<String> list = new ArrayList<String>(strings);
                            return mPostFeedViewModel.checkoutPostingFeeds(list);
                    }).map(checkPostFeedProto -> {
                            // Only a successful result is handled: transcoding posts pass their
                            // state and mediaId to handleCheckoutPostTrans, and reviewing posts
                            // pass their traceId with true or false depending on which of two opt
                            // values matches; other opt values are skipped.
                            if (checkPostFeedProto.getResult() != null && checkPostFeedProto.getResult().isSuccess()) {
                                List<FeedEntity> feeds = checkPostFeedProto.getFeedTransCodePosts();
                                for (FeedEntity feedEntity : feeds) {
                                    PostUtils.handleCheckoutPostTrans(feedEntity.state, feedEntity.mediaId);
                                }
                                feeds = checkPostFeedProto.getFeedReviewingPosts();
                                for (FeedEntity feedEntity : feeds) {
                                    if (feedEntity.opt != null && feedEntity.opt.equals(Util.d(""))) {
                                        PostUtils.handleCheckPostReview(feedEntity.traceId, true);
                                    } else if (feedEntity.opt != null && feedEntity.opt.equals(Util.d(""))) {
                                        PostUtils.handleCheckPostReview(feedEntity.traceId, false);
                                    }
                                }
                            }
                            // The value is ignored; returning true just lets the chain complete
                            // and reach the completion callback.
                            return true;
                    }).compose(Rx2Schedulers.<Boolean>observableIoToMain()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            isLooping = false;
                            postLoopMessage();
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            isLooping = false;
                            postLoopMessage();
                        }
                    });
        }
    }

    private void postLoopMessage(){
        // Removing before sending keeps at most one tick queued, so calls from onCreate, skipped
        // ticks and poll callbacks never stack up.
        handler.removeMessages(LOOP_CHECKOUT_MEDIAIDS);
        handler.sendEmptyMessageDelayed(LOOP_CHECKOUT_MEDIAIDS,LOOP_CHECKOUT_DURATION);
    }

    /**
     * Built in onCreate with no Looper argument, so it binds to the main thread's looper and runs
     * loopCheckoutMedias there.
     */
    public class LoopHandler extends Handler {
        private LoopHandler() {}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == LOOP_CHECKOUT_MEDIAIDS){
                loopCheckoutMedias();
            }
        }
    }

    /**
     * The binder reports auth here: auth and the view model are set together, then a false value
     * calls clearFeedAllTask and clearCommentAllTask, while a true value replays any parked feed
     * event. Nothing happens once the service has been collected.
     */
    public static class PostBinderAuth implements PostBinder.Auth {
        WeakReference<FeedPostService> feedPostServiceWeakReference;

        PostBinderAuth(FeedPostService feedPostService) {
            feedPostServiceWeakReference = new WeakReference<>(feedPostService);
        }

        @Override
        public void onAuth(boolean auth, PostFeedViewModel postFeedViewModel) {
            FeedPostService feedPostService = feedPostServiceWeakReference.get();
            if (feedPostService != null) {
                feedPostService.auth = auth;
                feedPostService.mPostFeedViewModel = postFeedViewModel;
                PostFeedTaskLogger.post_feed_service_event(Util.d("") + auth);
                if (!auth) {
                    feedPostService.clearFeedAllTask();
                    feedPostService.clearCommentAllTask();
                } else {
                    feedPostService.checkWaitingAuthTask();
                }
            }
        }
    }

}
