/*
 * Runs one attempt to publish a feed draft as an AsyncTask. onPreExecute marks the task started
 * and records the draft in a shared tracker. doInBackground saves the draft, then runs the
 * pre-handler's optional vote, link-picture, vertical-comic, D90 and compress/upload steps in
 * order. onPostExecute then fetches user info and submits either a post or a repost through the
 * view model. Each step returns an int status: 10 lets the chain continue, and any other value
 * stops it and becomes the task result. Results are written back to the draft row and broadcast on
 * the event bus, while volatile started, cancel and finish flags are shared with the timer
 * callback and with callers of cancelTask.
 */
package com.netease.gl.compfeed.feed.post.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.event.UpdateDraftCountEvent;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedTaskLogger;
import com.netease.gl.compfeed.feed.post.AddVerticalComicFailMessageGetter;
import com.netease.gl.compfeed.feed.post.PostFeedTaskExecutor;
import com.netease.gl.compfeed.feed.post.PostUtils;
import com.netease.gl.compfeed.feed.post.PostedTopicRecorder;
import com.netease.gl.compfeed.feed.post.util.PostLinkHelper;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.util.FeedDraftFileUtils;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.compfeed.log.PostShareLogHolder;
import com.netease.gl.compfeed.log.PostVideoFeedLogHelper;
import com.netease.gl.compfeed.post.anno.FeedPostStatus;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent;
import com.netease.gl.compfeed.post.event.PostFeedFinishedEvent;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.LinkTitleCache;
import com.netease.gl.service.base.util.AutoSyncThirdFeedEntityUtils;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.servicefeed.feed.bean.PostEnterTypeHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.ExtraPostData;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.proto.post.PostFeedProto;
import com.netease.gl.servicefeed.feed.repo.UserFeedInfoRepo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The Integer result is the final status from doInBackground, where 10 means every preparation
 * step passed; onPostExecute receives it and switches on it.
 */
public class FeedPostTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Passed unchanged to the user-info query before posting, and to the CommentPostEvent sent
     * after a repost of a comment.
     */
    private final String squareId;

    @NonNull
    private final FeedDraftEntity mFeedDraftEntity;

    @NonNull
    private final FeedPostPreHandler mPreHandler;

    @NonNull
    private final PostFeedViewModel mPostFeedViewModel;

    /**
     * The three flags are volatile so that a write on one thread is seen by another. isStarted is
     * read by the delay timer, while isCancel and isFinish are read through isCancelState and
     * isFinishState.
     */
    private volatile boolean isStarted = false;
    private volatile boolean isCancel = false;
    private volatile boolean isFinish = false;

    /**
     * Static map shared by every task, keyed by the draft's toString(). onPreExecute adds the
     * entry, and both onPostExecute and cancelTask remove it. Two drafts with equal toString()
     * values would share a single entry.
     */
    public static final ConcurrentHashMap<String, FeedDraftEntity> sDraftTracker = new ConcurrentHashMap<>();

    /**
     * A null view model is replaced with a new one built on the application, so mPostFeedViewModel
     * is never null. The pre-handler receives this same instance, so both sides write drafts
     * through one view model.
     */
    public FeedPostTask(@NonNull FeedDraftEntity feedDraftEntity, @Nullable PostFeedViewModel postFeedViewModel, String squareId) {
        this.mFeedDraftEntity = feedDraftEntity;
        if (postFeedViewModel == null) {
            postFeedViewModel = new PostFeedViewModel(BaseApplication.getApplication());
        }
        this.mPostFeedViewModel = postFeedViewModel;
        this.squareId = squareId;

        mPreHandler = new FeedPostPreHandler(this, feedDraftEntity, postFeedViewModel);

        // 6秒后任务仍未开始执行，则上报日志
        try {
            // The subscription is not stored, so it cannot be cancelled and always fires once.
            // Errors go to an empty consumer, and the outer try ignores any failure while
            // subscribing.
            Observable.timer(6L, TimeUnit.SECONDS).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    try {
                        // isStarted becomes true only in onPreExecute, so this log fires only when
                        // the executor has not yet begun the task after the delay.
                        if (!isStarted) {
                            long time = mFeedDraftEntity.getCreateTimeForLog();
                            int index = -1;
                            int corePoolSize = -1;
                            // When the executor is not a ThreadPoolExecutor, both values stay -1
                            // in the log line.
                            if (PostFeedTaskExecutor.THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor) {
                                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) PostFeedTaskExecutor.THREAD_POOL_EXECUTOR;
                                index = threadPoolExecutor.getActiveCount();
                                // This reads the maximum pool size, not the core size, and logs it
                                // together with the active thread count.
                                corePoolSize = threadPoolExecutor.getMaximumPoolSize();
                            }
                            PostFeedTaskLogger.post_feed_fail(String.format(Util.d(""), index, corePoolSize, time));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, Rx2Creator.emptyThrowable());
        } catch (Exception e) {
        }
    }

    /**
     * AsyncTask runs this on the main thread before doInBackground. The CC-transcode flag is reset
     * here because postFeed later reads it to decide whether the result is status 31.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        isCancel = false;
        isStarted = true;
        mPreHandler.setCCTranscode(false);
        PostFeedTaskLogger.print(Util.d("") + mFeedDraftEntity.hashCode());
        postFeedEvent(1, mFeedDraftEntity);
        // Entry removed again in onPostExecute or cancelTask.
        sDraftTracker.put(mFeedDraftEntity.toString(), mFeedDraftEntity);
        PostFeedTaskLogger.post_feed_service_event(Util.d("") + mFeedDraftEntity.createTimeForLog);
    }

    /**
     * Runs on a worker thread. Steps are ordered, and the first non-10 status returns at once, so
     * later steps never run.
     */
    @Override
    public Integer doInBackground(Void... voids) {
        try {
            PostFeedTaskLogger.post_feed_service_event(Util.d("") + mFeedDraftEntity.createTimeForLog);
            PostFeedTaskLogger.print(Util.d("") + mFeedDraftEntity.hashCode());
            // The draft is stored first, with category 3 and an interruption reason, so that it
            // has a row id before any step runs. Every later updateDraftCategory call keys on that
            // row id.
            insertDraftIntoDB(mFeedDraftEntity, 3, ContextProvider.getGlobalContext().getString(R.string.main_feed_post_task_publish_abnormal_abruption__please_retry));
            postFeedEvent(10, mFeedDraftEntity);
            if (mFeedDraftEntity.needAddVote()) {
                int voteRet = mPreHandler.addVote();
                // A vote failure stores the step's message as the reason with status 17 and
                // broadcasts the step's own code.
                if (voteRet != 10) {
                    updateDraftReason(mFeedDraftEntity, PostUtils.getPostMessage(voteRet), 17);
                    postFeedEvent(voteRet, mFeedDraftEntity);
                    PostFeedTaskLogger.post_feed_fail(Util.d("") + voteRet);
                    return voteRet;
                }
            }

            // The link-picture upload result is not checked; the chain continues whatever happens.
            if (mFeedDraftEntity.needUploadLinkPic()) {
                mPreHandler.uploadLinkPic();
            }

            if (mFeedDraftEntity.needUploadVerticalComicData()) {
                int result = mPreHandler.handleVerticalComicData();
                // The step's generic message is shown unless the pre-handler's fail-message getter
                // returns non-empty text. For example, a getter returning "X" means both the
                // stored reason and the event carry "X".
                if (result != 10) {
                    String toastMsg = PostUtils.getPostMessage(result);
                    AddVerticalComicFailMessageGetter messageImpl = mPreHandler.getAddVerticalComicFailMessageGetter();
                    String failMessage = messageImpl == null ? null : messageImpl.getFailMessage();
                    if (!TextUtils.isEmpty(failMessage)) {
                        toastMsg = failMessage;
                    }
                    updateDraftReason(mFeedDraftEntity, toastMsg, 16);
                    postFeedEventWithMessage(result, mFeedDraftEntity, toastMsg);
                    PostFeedTaskLogger.post_feed_fail(Util.d("") + result);
                    return result;
                }
            }
            // D90 drafts skip compress and upload entirely. They run their own upload only when
            // the transform has not already been done, for instance on a retry.
            if (mFeedDraftEntity.isD90CombatVodType()) {
                if (!mFeedDraftEntity.hasTransformD90VodAction()) {
                    int d90RetCode = mPreHandler.uploadD90VodAction();
                    if (d90RetCode != 10) {
                        PostFeedTaskLogger.post_feed_fail(Util.d("") + d90RetCode);
                        return d90RetCode;
                    }
                }
            } else if (mFeedDraftEntity.needUpload() && !mFeedDraftEntity.isOnlineVideo()) {
                // Compression must succeed before upload runs, because upload depends on the
                // compressed files.
                int compressRet = mPreHandler.compressAction();

                if (compressRet != 10) {
                    PostFeedTaskLogger.post_feed_fail(Util.d("") + compressRet);
                    return compressRet;
                }
                int uploadRet = mPreHandler.uploadAction();
                if (uploadRet != 10) {
                    PostFeedTaskLogger.post_feed_fail(Util.d("") + uploadRet);
                    return uploadRet;
                }
            }

            return 10;
        } catch (Exception e) {
            PostFeedTaskLogger.post_feed_service_event(Util.d("") + mFeedDraftEntity.createTimeForLog + Util.d("") + Log.getStackTraceString(e));
            e.printStackTrace();
        }

        // Any exception leads here. -1 hits the default branch in onPostExecute, so nothing is
        // posted and isFinish stays false.
        return -1;
    }

    /**
     * Runs on the main thread. The tracker entry is removed before the cancel check, so it is
     * cleared on every path that gets past the log call.
     */
    @Override
    public void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        try {
            PostFeedTaskLogger.post_feed_service_event(Util.d("") + mFeedDraftEntity.createTimeForLog + Util.d("") + integer);
            sDraftTracker.remove(mFeedDraftEntity.toString());
            // A cancelled task only refreshes the draft count. cancelTask has already stored the
            // reason and broadcast status 2.
            if (isCancel) {
                isFinish = true;
                EventbusUtil.post(new UpdateDraftCountEvent());
                return;
            }
            // Guards against unboxing a null result in the switch.
            if (integer == null) return;
            switch (integer) {
                // Only 10 goes on to the network post. isFinish is set later, inside the post or
                // repost observer.
                case 10:
                    PostFeedTaskLogger.print(Util.d("") + mFeedDraftEntity.hashCode());
                    postFeedAfterUpdateUserInfo();
                    break;
                // Failure codes 11 through 17 end the task here. Their reasons were already stored
                // by the step that failed, or by the pre-handler.
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    // 结束任务并刷新草稿数
                    isFinish = true;
                    EventbusUtil.post(new UpdateDraftCountEvent());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PostFeedTaskLogger.post_feed_service_event(Util.d("") + mFeedDraftEntity.createTimeForLog + Util.d("") + Log.getStackTraceString(e));
        }
    }

    /**
     * A null repository returns without posting, leaving the draft in category 3 and isFinish
     * false.
     */
    @SuppressLint("CheckResult")
    private void postFeedAfterUpdateUserInfo() {
        // 先拉取用户信息再发帖，出错时同样继续发帖
        UserFeedInfoRepo repo = RepoHelper.getUserFeedInfoRepo();
        if (repo == null) {
            return;
        }
        // Asks for only the current user's info along with the square data for squareId.
        repo.getUserInfosAndSquareData(Collections.singletonList(RepoHelper.getUid()), 0, squareId)
                .map(userInfos -> {
                    // The boolean is computed but not used; both the success and the timeout paths
                    // post anyway.
                    if (userInfos != null && !CollectionUtil.isEmpty(userInfos)) {
                        return true;
                    }
                    return false;
                }).observeOn(AndroidSchedulers.mainThread())
                // 2秒超时：返回 false
                .timeout(2L, TimeUnit.SECONDS, Observable.just(false))
                .subscribe(b -> {
                    // Posting happens whatever value arrives, including the timeout fallback of
                    // false.
                    postInternal();
                }, e -> {
                    // The error path explicitly moves posting onto the main thread before calling
                    // postInternal.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        postInternal();
                    });
                });
    }

    /**
     * Chooses a repost or a plain post from the draft. Each path observes its own LiveData and
     * sets isFinish itself.
     */
    private void postInternal() {
        if (mFeedDraftEntity.isRepost()) {
            repostFeed();
        } else {
            postFeed();
        }
    }

    /**
     * Builds the extra post data, submits the draft content, and handles the first result on the
     * main thread.
     */
    private void postFeed() {
        ExtraPostData extraPostData = new ExtraPostData();

        FeedVoteInfo.FeedVoteCard feedVoteCard = mPreHandler.getFeedVoteCard();
        if (feedVoteCard != null) {
            extraPostData.feedVoteCard = feedVoteCard;
        }

        try {
            // If the index lookup throws, postEnterType keeps its default value and posting
            // continues.
            extraPostData.postEnterType = PostEnterTypeHelper.getEnumByIndex(mFeedDraftEntity.fromTag);
        } catch (Exception e) {

        }

        // Group-type drafts are submitted without a squareId, so this must run before postFeed
        // reads the draft content.
        removeSquareIdForGroup(mFeedDraftEntity);

        LiveData<GLResult<FeedEntity>> liveData = mPostFeedViewModel.postFeed(mFeedDraftEntity.getDraftContent(), extraPostData, true);

        // observeForever has no lifecycle owner, so the observer removes itself on the first
        // callback and handles only one result.
        liveData.observeForever(new Observer<GLResult<FeedEntity>>() {
            @Override
            public void onChanged(@Nullable GLResult<FeedEntity> result) {
                liveData.removeObserver(this);

                if (result != null && result.getResult() != null && result.getResult().isSuccess()) {
                    // 发帖成功
                    RoleEntity role = mFeedDraftEntity.getRoleEntity();
                    // With no role, an empty id is saved with the setting.
                    String uuid = role == null ? "" : mFeedDraftEntity.getRoleEntity().getRoleId();
                    mPostFeedViewModel.updateSetting(Util.d(""), uuid);
                    // 视频发帖日志上报
                    PostVideoFeedLogHelper.logPostVideoFeed(result);
                    PostShareLogHolder.getInstance().log(result, mFeedDraftEntity);
                    PostFeedTaskLogger.print(ContextProvider.getGlobalContext().getString(R.string.main_feed_post_task_success_post_task1) + mFeedDraftEntity.hashCode());
                    String id = "";
                    FeedContent feedContent = null;
                    if (result.getSpecific() != null) {
                        id = result.getSpecific().getId();
                        feedContent = result.getSpecific().getFeedContent();
                    }
                    // traceId is copied onto the draft before updateDraftCategoryAndTraceId below,
                    // which writes the draft's traceId into the row.
                    if (result.getSpecific() != null && result.getSpecific().traceId != null) {
                        mFeedDraftEntity.traceId = result.getSpecific().traceId;
                    }
                    // Three outcomes for a successful post. A CC-transcoded video gets status 31
                    // and category 20, and the draft is kept. Reviewing content gets status 24 and
                    // category 3, and the draft is kept. Any other success stores the feed id,
                    // sends 21, and deletes the draft.
                    if (mFeedDraftEntity.isVideo() && mPreHandler.isCCTranscode()) {
                        // CC转码
                        postFeedEvent(31, mFeedDraftEntity);
                        updateDraftCategoryAndTraceId(mFeedDraftEntity, 20, PostUtils.getPostMessage(31), 31);
                    } else if (feedContent != null && feedContent.isReviewing()) {
                        postFeedEvent(24, mFeedDraftEntity);
                        updateDraftCategoryAndTraceId(mFeedDraftEntity, 3, PostUtils.getPostMessage(24), 24);
                    } else {
                        mFeedDraftEntity.getDraftEntityNoNull().setId(id);
                        postFeedEvent(21, mFeedDraftEntity);
                        asyncDeleteDraft(mFeedDraftEntity);
                    }
                    // Copies the submitted tag list onto the draft's inner entity, which is
                    // created if it is absent.
                    mFeedDraftEntity.getDraftEntityNoNull().tagList = mFeedDraftEntity.getDraftContent().tagList;
                    LinkTitleCache.getInstance().clear();
                    Sdks.serviceUserSdk.gameRoleAchievementHelper().addAchievement(Util.d(""));

                    PostLinkHelper.checkClearClipBoard(BaseApplication.getApplication(), mFeedDraftEntity);

                    if (!TextUtils.isEmpty(mFeedDraftEntity.getConfigCircleId())) {
                        Sdks.serviceGameCenterSdk.gamePostRecordHelper().savePostedGame(mFeedDraftEntity.getConfigCircleId());
                    }

                    if (result.getSpecific() != null && result.getSpecific().getFeedContent() != null) {
                        PostedTopicRecorder.getInstance().getTopicAndSave(result.getSpecific().getFeedContent());
                    }

                    // Material data is reported only when there is at least one item and the
                    // server returned a non-empty feed id.
                    if (mFeedDraftEntity.materDataArray != null && mFeedDraftEntity.materDataArray.size() > 0 && !TextUtils.isEmpty(id)) {
                        mPostFeedViewModel.reportFeedMaterData(id, mFeedDraftEntity.materDataArray);
                    }

                    String imageTemplateId = null;
                    String from = Util.d("");

                    // The template id and source are reported only when the draft has a feed
                    // content body. Otherwise the id is null and the source keeps its fixed
                    // default.
                    if(mFeedDraftEntity.draftEntity != null
                            && mFeedDraftEntity.draftEntity.getFeedContent() != null
                            && mFeedDraftEntity.draftEntity.getFeedContent().body != null) {
                        imageTemplateId = mFeedDraftEntity.imageTemplateId;
                        from = mFeedDraftEntity.templateFromType;
                    }
                    boolean isPlaza = mFeedDraftEntity.groupInfo != null;

                    Sdks.serviceShortVideoSdk.dataReportHelper().logClickEditFinishData(id, mFeedDraftEntity.type, imageTemplateId, from, GameCircleLogHelper.sSquareLvUpShareClicked, isPlaza, mFeedDraftEntity.traceId, mFeedDraftEntity.actionId);
                    Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostSuccess(mFeedDraftEntity.getCreateTimeForLog());
                } else {
                    // 发帖失败
                    PostFeedTaskLogger.print(ContextProvider.getGlobalContext().getString(R.string.main_feed_post_task_fail_post_task3) + mFeedDraftEntity.hashCode());
                    // The stored reason is the generic 22 message combined with the server code by
                    // getPostMessageAndCode, and the category is 1.
                    updateDraftCategory(mFeedDraftEntity, 1, getPostMessageAndCode(PostUtils.getPostMessage(22), result), 22);
                    // 违规内容的失败原因
                    setFailReasonForIllegalContent(result);
                    // 恢复媒体列表
                    mPreHandler.revertMediaList();
                    // 风控：使用服务器返回的文案
                    if (result != null && result.getResult() != null
                            && result.getResult().getCode() == GLRiskControlManager.INSTANCE.getSERVER_RISK_CONTROL_CODE()) {
                        // Checks run in order and the first match wins. A risk-control code or 910
                        // sends status 23 with the server message. 804 with a non-empty message
                        // forces a toast of it under 22. CODE_TOO_SIMPLE forces fixed texts under
                        // 22. Anything else, including a null result, sends a plain 22.
                        postFeedEventWithMessage(23, mFeedDraftEntity, result.getResult().getMessage());
                    } else if (result != null && result.getResult() != null && result.getResult().getCode() == 910) {
                        postFeedEventWithMessage(23, mFeedDraftEntity, result.getResult().getMessage());
                    } else if (result != null && result.getResult() != null && result.getResult().getCode() == 804 && !TextUtils.isEmpty(result.getResult().getMessage())) {
                        postFeedEventWithForceToastMessage(22, mFeedDraftEntity, result.getResult().getMessage());
                    } else if (result != null && result.getResult() != null && result.getResult().getCode() == PostFeedProto.CODE_TOO_SIMPLE) {
                        postFeedEventWithForceToastMessage(22, mFeedDraftEntity, Util.d(""), Util.d(""));
                    } else {
                        postFeedEvent(22, mFeedDraftEntity);
                    }
                    PostFeedTaskLogger.logPostFeedProtoFailProto(result);
                    Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostFail(mFeedDraftEntity.getCreateTimeForLog());

                }
                // Set on both branches, before the finish events are posted.
                isFinish = true;

                // Sync records are updated on success and failure alike, whenever the server
                // returned a traceId.
                if (result != null && result.getSpecific() != null && result.getSpecific().traceId != null) {
                    AutoSyncThirdFeedEntityUtils.INSTANCE.update(result.getSpecific().traceId, result.getSpecific(), mFeedDraftEntity);
                    AutoSyncThirdFeedEntityUtils.INSTANCE.updateRecordList(result.getSpecific().traceId, result.getSpecific());
                }

                // 更新草稿计数
                EventbusUtil.post(new UpdateDraftCountEvent());

                // The finished event carries the raw result, which may be null, along with the
                // draft.
                EventbusUtil.post(new PostFeedFinishedEvent(result, mFeedDraftEntity, true));

                GameCircleLogHelper.onEndPostFeed();
            }
        });
    }

    /**
     * Builds the failure reason. The base message, or "" when it is empty, is replaced by a
     * specific text for CODE_TOO_OFTEN or CODE_TOO_SIMPLE. It is then formatted with the numeric
     * code, compared as a string. With a null result the base message comes back unformatted; if
     * formatting throws, strError keeps its text without the code.
     */
    private String getPostMessageAndCode(String messageFail, GLResult<FeedEntity> result) {
        String strError;
        try {
            strError = TextUtils.isEmpty(messageFail) ? "" : messageFail;
        } catch (Exception e) {
            return messageFail;
        }
        try {
            if (result != null && result.getResult() != null) {
                String code = String.valueOf(result.getResult().getCode());
                if (String.valueOf(PostFeedProto.CODE_TOO_OFTEN).equals(code)) {
                    strError = AppProfile.getContext().getString(R.string.main_post_utils_publishing_failure_frequently);
                } else if (String.valueOf(PostFeedProto.CODE_TOO_SIMPLE).equals(code)) {
                    strError = AppProfile.getContext().getString(R.string.main_post_utils_publishing_failure_too_simple);
                }
                strError = String.format(Util.d(""), strError, code);
            }
        } catch (Exception e) {
        }
        return strError;
    }

    /**
     * Only drafts whose external info reports a group type lose their squareId; null parts along
     * the chain leave the draft unchanged.
     */
    private void removeSquareIdForGroup(FeedDraftEntity draftEntity) {
        if (draftEntity == null) return;
        if (draftEntity.getDraftContent() != null && draftEntity.getDraftContent().getFeedExternalInfo() != null && draftEntity.getDraftContent().getFeedExternalInfo().isGroupType()) {
            draftEntity.getDraftContent().squareId = null;
        }
    }

    /**
     * Submits a repost of the draft's repost entity, and handles the first result on the main
     * thread.
     */
    private void repostFeed() {
        ExtraPostData extraPostData = new ExtraPostData();
        try {
            extraPostData.postEnterType = PostEnterTypeHelper.getEnumByIndex(mFeedDraftEntity.fromTag);
        } catch (Exception e) {

        }
        LiveData<GLResult<FeedEntity>> liveData = mPostFeedViewModel.repostFeed(mFeedDraftEntity.getDraftContent(), mFeedDraftEntity.getRepostEntity(), extraPostData);

        liveData.observeForever(new Observer<GLResult<FeedEntity>>() {
            @Override
            public void onChanged(@Nullable GLResult<FeedEntity> result) {
                liveData.removeObserver(this);

                if (result.getResult().isSuccess()) {
                    // When a comment is reposted to the feed, the draft's text, with picture and
                    // audio tags replaced by plain text, is also sent as a comment on the original
                    // feed.
                    if (mFeedDraftEntity.isRepostCommentToFeed() && mFeedDraftEntity.getRepostEntity() != null) {
                        Comment postComment = Comment.buildFeedCommentDraft(mFeedDraftEntity.getRepostEntity().getUid(), mFeedDraftEntity.getRepostEntity().getId());
                        postComment.content = mFeedDraftEntity.getPostContent(ContextProvider.getGlobalContext().getString(R.string.main_feed_post_task_forwarding_dynamics));
                        postComment.content = FeedContentUtil.replacePicAndAudioTagWithPureText(postComment.content);
                        EventbusUtil.post(new CommentPostEvent(postComment, mFeedDraftEntity.getRepostEntity(), -1L, squareId));
                    }

                    PostFeedTaskLogger.print(ContextProvider.getGlobalContext().getString(R.string.main_feed_post_task_success_post_task) + mFeedDraftEntity.hashCode());
                    // extraPost drafts show no toast. count holds a string resource id, and it
                    // switches to the reviewing tip when the returned feed is under review.
                    if (!mFeedDraftEntity.extraPost) {
                        int count = R.string.main_feed_post_task_forwarding_success;
                        if (result.getSpecific() != null && result.getSpecific().isReviewing()) {
                            count = R.string.post_reviewing_tip;
                        }
                        ToastUtil.showLongToast(BaseApplication.getApplication(), ContextProvider.getGlobalContext().getString(count));
                    }
                    // The draft is deleted after every successful repost, including one under
                    // review.
                    asyncDeleteDraft(mFeedDraftEntity);
                    LinkTitleCache.getInstance().clear();
                    Sdks.serviceUserSdk.gameRoleAchievementHelper().addAchievement(Util.d(""));

                    if (result.getSpecific() != null && result.getSpecific().getFeedContent() != null) {
                        PostedTopicRecorder.getInstance().getTopicAndSave(result.getSpecific().getFeedContent());
                    }

                    String creatorId = "";
                    if (result.getSpecific() != null) {
                        creatorId = result.getSpecific().getId();
                    }

                    boolean isPlaza = mFeedDraftEntity != null && mFeedDraftEntity.groupInfo != null;
                    Sdks.serviceShortVideoSdk.dataReportHelper().logClickEditFinishData(creatorId, mFeedDraftEntity.type, null, Util.d(""), false, isPlaza, null, null);
                } else {
                    PostFeedTaskLogger.print(ContextProvider.getGlobalContext().getString(R.string.main_feed_post_task_fail_post_task) + mFeedDraftEntity.hashCode());
                    String msg = "";
                    String failedMsg = ContextProvider.getGlobalContext().getString(R.string.main_feed_post_task_forwarding_failed);
                    // The toast text is chosen by code. 901 uses a fixed deleted-feed text. 838
                    // and the risk-control code use the server message. 910 uses it only when it
                    // is non-null, otherwise leaving "". Every other code uses the generic failure
                    // text.
                    if (result.getResult() != null && result.getResult().getCode() == 901) {
                        msg = ContextProvider.getGlobalContext().getString(R.string.main_feed_post_task_forwarding_dynamics_have_been_deleted);
                    } else if (result.getResult() != null && result.getResult().getCode() == 838) {
                        msg = result.getResult().getMessage();
                    } else if (result.getResult() != null && result.getResult().getCode() == GLRiskControlManager.INSTANCE.getSERVER_RISK_CONTROL_CODE()) {
                        msg = result.getResult().getMessage();
                    } else if (result.getResult() != null && result.getResult().getCode() == 910) {
                        String tempMsg = result.getResult().getMessage();
                        if (tempMsg != null) {
                            msg = tempMsg;
                        }
                    } else {
                        msg = failedMsg;
                    }

                    if (!mFeedDraftEntity.extraPost) {
                        ToastUtil.showLongToast(BaseApplication.getApplication(), msg);
                    }

                    // 违规内容的失败原因
                    setFailReasonForIllegalContent(result);
                }

                // Unlike postFeed, no status or finished event is sent here; needPostEvent is
                // false for reposts anyway.
                isFinish = true;
                EventbusUtil.post(new UpdateDraftCountEvent());
            }
        });
    }

    /**
     * Deletes the draft row by its row id. Media files are cleared and the count is refreshed only
     * when at least one row was removed. The observer detaches after the first value.
     */
    public void asyncDeleteDraft(FeedDraftEntity feedDraftEntity) {
        LiveData<Integer> result = mPostFeedViewModel.deleteFeedDraft(feedDraftEntity.getRowId());

        result.observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null && integer > 0) {
                    FeedDraftFileUtils.clearDraftMedias(feedDraftEntity);
                    PostFeedTaskLogger.print(Util.d("") + mFeedDraftEntity.hashCode());
                    EventbusUtil.post(new UpdateDraftCountEvent());
                } else {
                    PostFeedTaskLogger.print(Util.d("") + mFeedDraftEntity.hashCode());
                }
                result.removeObserver(this);
            }
        });

    }

    /**
     * The CC upload is cancelled first, so any upload in progress stops. cancel(false) does not
     * interrupt a running doInBackground.
     */
    public void cancelTask() {
        try {
            Sdks.serviceCCSdk.ccVideoUploadManager(AppProfile.getContext()).cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancel(false);
        isCancel = true;
        mPreHandler.revertMediaList();
        // Stores status 2's message with category 1, then refreshes the count, broadcasts status 2
        // and drops the tracker entry.
        updateDraftReason(mFeedDraftEntity, 2);
        EventbusUtil.post(new UpdateDraftCountEvent());
        postFeedEvent(2, mFeedDraftEntity);
        sDraftTracker.remove(mFeedDraftEntity.toString());
    }

    public boolean isCancelState() {
        return isCancel;
    }

    /**
     * True only after a post or repost callback, a cancelled onPostExecute, or codes 11 through
     * 17.
     */
    public boolean isFinishState() {
        return isFinish;
    }

    /**
     * Every status broadcast checks this, so reposts and extraPost drafts never emit
     * FeedPostStatusEvent.
     */
    public boolean needPostEvent() {
        return !mFeedDraftEntity.isRepost() && !mFeedDraftEntity.extraPost;
    }

    /**
     * The event's message is the standard text for the status.
     */
    public void postFeedEvent(@FeedPostStatus int status, FeedDraftEntity draft) {
        if (needPostEvent()) {
            FeedPostStatusEvent event = new FeedPostStatusEvent.Builder(status)
                    .data(draft)
                    .message(PostUtils.getPostMessage(status))
                    .build();

            EventbusUtil.post(event);
        }
    }

    /**
     * Sends the caller's text in place of the standard status message.
     */
    public void postFeedEventWithMessage(@FeedPostStatus int status, FeedDraftEntity draft, String message) {
        if (needPostEvent()) {
            FeedPostStatusEvent event = new FeedPostStatusEvent.Builder(status)
                    .data(draft)
                    .message(message)
                    .build();

            EventbusUtil.post(event);
        }
    }

    /**
     * Keeps the standard status message and adds a forced toast text.
     */
    public void postFeedEventWithForceToastMessage(@FeedPostStatus int status, FeedDraftEntity draft, String message) {
        if (needPostEvent()) {
            FeedPostStatusEvent event = new FeedPostStatusEvent.Builder(status)
                    .data(draft)
                    .message(PostUtils.getPostMessage(status))
                    .forceToastMessage(message)
                    .build();

            EventbusUtil.post(event);
        }
    }

    /**
     * The arguments cross over: message becomes the forced toast, and toastMessage becomes the
     * event's message.
     */
    public void postFeedEventWithForceToastMessage(@FeedPostStatus int status, FeedDraftEntity draft, String message, String toastMessage) {
        if (needPostEvent()) {
            FeedPostStatusEvent event = new FeedPostStatusEvent.Builder(status)
                    .data(draft)
                    .message(toastMessage)
                    .forceToastMessage(message)
                    .build();

            EventbusUtil.post(event);
        }
    }


    /**
     * Failures are always stored as category 1, with the status's standard message as the reason.
     */
    public void updateDraftReason(FeedDraftEntity draftEntity, @FeedPostStatus int status) {
        updateDraftCategory(draftEntity, 1, PostUtils.getPostMessage(status), status);
    }

    public void updateDraftReason(FeedDraftEntity draftEntity, String reason, @FeedPostStatus int status) {
        updateDraftCategory(draftEntity, 1, reason, status);
    }

    /**
     * A null draft is ignored; otherwise the row is updated by the draft's row id.
     */
    public void updateDraftCategory(FeedDraftEntity draftEntity, @FeedDraftEntity.DraftCategory int category, String reason, int status) {
        if (draftEntity == null) return;
        mPostFeedViewModel.updateDraftCategory(draftEntity.getRowId(), category, reason, status);
        PostFeedTaskLogger.print(Util.d("") + reason);
    }

    /**
     * Writes the draft's current traceId as well, so traceId must be set on the draft before this
     * is called.
     */
    public void updateDraftCategoryAndTraceId(FeedDraftEntity draftEntity, @FeedDraftEntity.DraftCategory int category, String reason, int status) {
        if (draftEntity == null) return;
        mPostFeedViewModel.updateDraftCategoryAndTraceId(draftEntity.getRowId(), category, draftEntity.traceId, reason, status);
        PostFeedTaskLogger.print(Util.d("") + reason);
    }

    /**
     * Sets the category, reason and update time, rebuilds the stored content and clears
     * hasShowTip. Only drafts where needSaveDraft is true are inserted, synchronously, so callers
     * stay off the main thread, as doInBackground does. When the insert returns -1, the row id is
     * left unchanged.
     */
    public void insertDraftIntoDB(FeedDraftEntity feedDraftEntity, @FeedDraftEntity.DraftCategory int category, String reason) {
        if (feedDraftEntity == null) {
            return;
        }

        feedDraftEntity.setCategory(category, reason);
        feedDraftEntity.setUpdateTime(System.currentTimeMillis());
        feedDraftEntity.buildContentBeforeStore();
        feedDraftEntity.hasShowTip = false;
        if (feedDraftEntity.needSaveDraft()) {
            long rowId = mPostFeedViewModel.syncInsertFeedDraft(feedDraftEntity);
            if (rowId != -1) {
                feedDraftEntity.setRowId(rowId);
                PostFeedTaskLogger.print(Util.d("") + feedDraftEntity.hashCode());
            } else {
                PostFeedTaskLogger.print(Util.d("") + feedDraftEntity.hashCode());
            }
        }
    }

    /**
     * Applies only to failed results. Code 910 or 942 replaces the stored reason with a fixed
     * resource text under status 23; other codes leave the draft unchanged. postFeed calls this
     * after its own status-22 update, so this overwrites that reason.
     */
    public void setFailReasonForIllegalContent(GLResult<FeedEntity> result) {
        if (result == null || mFeedDraftEntity == null) {
            return;
        }

        GLProtoResult protoResult = result.getResult();

        if (protoResult != null && !protoResult.isSuccess()) {
            if (protoResult.getCode() == 910) {
                updateDraftReason(mFeedDraftEntity, BaseApplication.getApplication().getApplicationContext().getResources().getString(R.string.feed_draft_illegal_content_reason), 23);
            } else if (protoResult.getCode() == 942) {
                updateDraftReason(mFeedDraftEntity, BaseApplication.getApplication().getApplicationContext().getResources().getString(R.string.feed_draft_illegal_location_reason), 23);
            }

        }

    }
}
