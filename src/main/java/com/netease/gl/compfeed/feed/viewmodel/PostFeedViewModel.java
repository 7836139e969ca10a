/*
 * Exposes the feed-posting screen's data operations to the UI, mostly by handing calls to the
 * user-scoped feed repository and returning its LiveData, Observable, Single or plain result
 * unchanged. The one piece of state it owns is a LiveData pairing a square config with its parsed
 * import QR-code config. loadSquareConfig fills it from the IO scheduler, and
 * getImportQrCodeConfig reads it back synchronously, so a read before the value is posted yields
 * null. Posting and reposting first run a link-title task over the content, then switch to the
 * repository call once that task emits. Draft updates and user lookups run on the database
 * executor.
 */
package com.netease.gl.compfeed.feed.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import io.reactivex.Single;
import io.reactivex.Observable;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.JsonArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedClassify;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.helper.task.GetLinkTitleAndImgTaskResult;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.ExtraPostData;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData;
import com.netease.gl.servicefeed.feed.proto.AddVoteProto;
import com.netease.gl.servicefeed.feed.proto.CbgEquipUrlProto;
import com.netease.gl.servicefeed.feed.proto.CheckPostFeedProto;
import com.netease.gl.servicefeed.feed.proto.FeedCheckoutMediasProto;
import com.netease.gl.servicefeed.feed.repo.CreationCenterRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.CreationTaskInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

@NeteaseJ2CProtect
public class PostFeedViewModel extends GLViewModel {

    /**
     * Holds the square config last passed to loadSquareConfig together with the QR-code config
     * resolved for it. It is written only through postValue from a background task, so observers
     * receive it later on the main thread.
     */
    private final MutableLiveData<Pair<AppConfigEntity, ImportQrCodeConfig>> mSquareConfigLd = new MutableLiveData<>();

    public PostFeedViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the proto directly rather than as a stream, unlike the two check methods below.
     */
    public AddVoteProto addVote(@NonNull FeedVoteInfo.FeedVoteCard card) {
        return getUserRepos().getFeedRepo().addVote(card);
    }

    public Observable<CheckPostFeedProto> checkoutPostingFeeds(List<String> mediaIds) {
        return getUserRepos().getFeedRepo().checkoutPostingFeeds(mediaIds);
    }

    public Observable<FeedCheckoutMediasProto> checkoutPostingMedias(List<String> mediaIds) {
        return getUserRepos().getFeedRepo().checkoutPostingMedias(mediaIds);
    }

    public LiveData<Integer> deleteFeedDraft(long draftId) {
        return getUserRepos().getFeedRepo().deleteFeedDraft(draftId);
    }

    public LiveData<CbgEquipUrlProto> getCbgInfo(String eid) {
        return getUserRepos().getUserFeedInfoRepo().getCbgInfo(eid);
    }

    /**
     * The Boolean in the emitted pair is true only when exactly one task is attached to the post.
     * A null draft emits (false, empty list). When refreshLocalData is false and the draft already
     * caches a task, that task is returned as attached and no request is made. Otherwise the
     * remote list is fetched and matched against the cached task. refreshLocalData is unboxed once
     * the draft has both the attribute and extra data, so it must not be null in that case.
     */
    public Observable<Pair<Boolean, List<CreationTaskInfo>>> getCreationTaskInfoList(String feedType, FeedDraftEntity draft, Boolean refreshLocalData) {
        if (draft == null) {
            return Observable.just(new Pair<>(false, new ArrayList<>()));
        }
        CreationTaskInfo localCreationTaskInfo = null;
        FeedAttributeInfo attributeInfo = draft.getAttributeInfoByType(Util.d(""));
        // A cached task is only considered when the draft carries this attribute and has extra
        // data.
        if (attributeInfo != null && draft.extraData != null) {
            localCreationTaskInfo = draft.extraData.getLocalCreationTaskInfo();
            // When refreshing, the cached task is still kept so the remote result can be matched
            // against it below.
            if (!refreshLocalData) {
                if (localCreationTaskInfo != null) {
                    localCreationTaskInfo.setHasAttachToPost(true);
                    return Observable.just(new Pair<>(true, new ArrayList<>(Collections.singletonList(localCreationTaskInfo))));
                }
            }
        }
        String attachTopic = null;
        if (draft.draftEntity != null) {
            // The draft's attached topic decides how the fetched task list is ordered.
            attachTopic = draft.draftEntity.getFeedContent().attachTopic;
        }
        // An effectively final copy is needed so the lambda below can capture it.
        CreationTaskInfo finalLocalCreationTaskInfo = localCreationTaskInfo;
        return getCreationTaskInfoListInternal(feedType, attachTopic)
                .map(creationTaskInfoList -> {
                    if (finalLocalCreationTaskInfo != null) {
                        if (creationTaskInfoList != null) {
                            // Tasks are matched by non-empty id only, so entries with a null or
                            // empty id never match.
                            CreationTaskInfo findCreationTaskInfo = CollectionUtils.find(creationTaskInfoList, creationTaskInfo -> {
                                if (creationTaskInfo != null && !TextUtils.isEmpty(creationTaskInfo.getId())) {
                                    return TextUtils.equals(creationTaskInfo.getId(), finalLocalCreationTaskInfo.getId());
                                }
                                return false;
                            });
                            // A match whose expiry time is earlier than now is ignored, and the
                            // full remote list is returned with false. For example, an expiry 1000
                            // ms ahead passes, while one 1 ms in the past falls through to the
                            // final return.
                            if (findCreationTaskInfo != null && findCreationTaskInfo.getExpiredTime() >= System.currentTimeMillis()) {
                                findCreationTaskInfo.setHasAttachToPost(true);
                                FeedDraftExtData feedDraftExtData = draft.extraData;
                                // Extra data is created if absent, so the matched task can be
                                // cached on the draft for the next call that does not refresh.
                                if (feedDraftExtData == null) {
                                    feedDraftExtData = new FeedDraftExtData();
                                    draft.extraData = feedDraftExtData;
                                }
                                feedDraftExtData.setLocalCreationTaskInfo(findCreationTaskInfo);
                                return new Pair<>(true, new ArrayList<>(Collections.singletonList(findCreationTaskInfo)));
                            }
                        }
                    }
                    // This covers no cached task, no match, or an expired match: the remote list
                    // is handed back without the attached flag.
                    return new Pair<>(false, creationTaskInfoList);
                });
    }

    /**
     * Fetches creation tasks filtered by attachUid and orders them by topic match. Without a
     * creation-center repository, or with an empty attachUid, it emits an empty list and makes no
     * request.
     */
    private Observable<List<CreationTaskInfo>> getCreationTaskInfoListInternal(String attachUid, String attachTopic) {
        CreationCenterRepo creationCenterRepo = getUserRepos().getCreationCenterRepo();
        if (creationCenterRepo == null || TextUtils.isEmpty(attachUid)) {
            return Observable.just(new ArrayList<>());
        }
        return creationCenterRepo.rxGetCreationTaskList(null, null, null, attachUid, null, Util.d(""))
                .map(GLResult::getSpecific)
                .map(list -> {
                    // An empty or missing result becomes a fresh empty list instead of being
                    // passed on.
                    if (list == null || list.isEmpty()) {
                        return new ArrayList<>();
                    }
                    // 话题中包含当前话题的任务排在前面
                    Collections.sort(list, (first, last) -> {
                        // With no attached topic, the comparator returns 0 for every pair.
                        // Collections.sort is stable, so the server order is kept.
                        int result = 0;
                        if (TextUtils.isEmpty(attachTopic)) {
                            return result;
                        }
                        String tagWrapper = Util.d("");
                        // The topic is wrapped on both sides with the same marker before the
                        // substring search, so only the marked form is looked for in each task's
                        // topics string.
                        String wrappedTopic = tagWrapper + attachTopic + tagWrapper;
                        boolean firstInclude = first != null && first.getTopics() != null && first.getTopics().contains(wrappedTopic);
                        boolean lastInclude = last != null && last.getTopics() != null && last.getTopics().contains(wrappedTopic);
                        // Only a difference in inclusion reorders tasks: included before excluded
                        // gives -1, and the reverse gives 1. Two included or two excluded tasks
                        // compare equal and keep their relative order.
                        if (firstInclude && !lastInclude) {
                            result = -1;
                        } else if (!firstInclude && lastInclude) {
                            result = 1;
                        }
                        return result;
                    });
                    return list;
                });
    }

    /**
     * Looks up the draft by row id and returns the entity directly, so it runs on the caller's
     * thread.
     */
    public FeedDraftEntity getDraftEntity(long draftId) {
        return getUserRepos().getFeedRepo().queryFeedDraftByRowId(draftId);
    }

    public FeedDraftEntity getDraftEntity(String mediaId) {
        return getUserRepos().getFeedRepo().queryFeedDraftByMediaId(mediaId);
    }

    public Single<GLResult<List<FeedClassify>>> getFeedClassifyList() {
        return getUserRepos().getFeedRepo().getFeedClassifyList();
    }

    /**
     * Returns the QR-code half of the last posted pair. It is null when nothing has been posted
     * yet or no matching config was found. A call made right after loadSquareConfig may still see
     * the previous pair, because the new one is posted asynchronously.
     */
    public ImportQrCodeConfig getImportQrCodeConfig() {
        ImportQrCodeConfig importQrCodeConfig = null;
        Pair<AppConfigEntity, ImportQrCodeConfig> configPair = mSquareConfigLd.getValue();
        if (configPair != null) {
            importQrCodeConfig = configPair.second;
        }
        return importQrCodeConfig;
    }

    /**
     * The task is given the LiveData and posts the processed content into it. The returned
     * LiveData stays empty until then.
     */
    public LiveData<FeedContent> getLinkTitleToFeedContent(FeedContent currentFeedContent, Context context) {
        MutableLiveData<FeedContent> resultLiveData = new MutableLiveData<>();
        Sdks.serviceFeedSdk.feedTasks().createAndExecuteGetLinkTitleToFeedContentTask(currentFeedContent, context, resultLiveData);
        return resultLiveData;
    }

    public LiveData<Pair<AppConfigEntity, ImportQrCodeConfig>> getSquareConfigLd() {
        return mSquareConfigLd;
    }

    public LiveData<UserInfo> getUserInfo() {
        return getUserRepos().getUInfoRepo().getMyUserInfo();
    }

    public LiveData<Long> insertFeedDraft(FeedDraftEntity entity) {
        return getUserRepos().getFeedRepo().insertFeedDraft(entity);
    }

    /**
     * Finds the item whose value equals the square id among the items of a fixed app config entry,
     * then parses that item's ext string as JSON. It returns null for an empty id, a missing
     * config entry, or no matching item.
     */
    @WorkerThread
    private ImportQrCodeConfig loadImportQrCodeConfig(String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return null;
        }
        Context context = ContextProvider.getGlobalContext();
        AppConfigEntity squareConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 216);
        if (squareConfig == null) {
            return null;
        }
        List<AppConfigEntity> list = squareConfig.getItemList();
        AppConfigEntity targetEntity = ListUtils.find(list, entity -> TextUtils.equals(entity.value, squareId));
        if (targetEntity == null) {
            return null;
        }
        return JsonUtil.fromJson(targetEntity.getExtString(), ImportQrCodeConfig.class);
    }

    /**
     * Resolves the QR-code config on the IO scheduler and posts the pair. A null squareConfig
     * gives a null id, so the pair posted is (null, null).
     */
    public void loadSquareConfig(AppConfigEntity squareConfig) {
        Rx2Creator.createObservableTask(() -> {
            ImportQrCodeConfig qrCodeConfig = loadImportQrCodeConfig(squareConfig != null ? squareConfig.id : null);
            Pair<AppConfigEntity, ImportQrCodeConfig> target = new Pair<>(squareConfig, qrCodeConfig);
            // postValue is required because this runs off the main thread. If several loads finish
            // close together, observers may only see the latest posted pair.
            mSquareConfigLd.postValue(target);
            return true;
        }, Schedulers.io());
    }

    /**
     * A comment with a non-empty objectId is posted to the game-creation repository as an object
     * comment. Any other comment goes to the feed repository against feedEntity. postedComment
     * must not be null, since its objectId is read first.
     */
    public LiveData<GLResult<Comment>> postComment(FeedEntity feedEntity, Comment postedComment, long mainCommentId) {
        if (!TextUtils.isEmpty(postedComment.objectId)) {
            return getUserRepos().getGameCreationRepo().postObjectComment(postedComment, mainCommentId, getApplication());
        } else {
            return getUserRepos().getFeedRepo().postComment(feedEntity, postedComment, mainCommentId, this.getApplication());
        }
    }

    /**
     * Nothing is posted until the returned LiveData is observed and the link-title task emits.
     * switchMap then starts a new post for each emitted content and drops the previous repository
     * LiveData, so the result reflects only the latest content.
     */
    public LiveData<GLResult<FeedEntity>> postFeed(FeedContent currentFeedContent, @Nullable ExtraPostData extraPostData, boolean insertMockFeed) {
        LiveData<FeedContent> feedContentLiveData = getLinkTitleToFeedContent(currentFeedContent, getApplication());
        LiveData<GLResult<FeedEntity>> feedEntityLiveData = Transformations.switchMap(feedContentLiveData, new Function<FeedContent, LiveData<GLResult<FeedEntity>>>() {
            @Override
            public LiveData<GLResult<FeedEntity>> apply(FeedContent input) {
                return getUserRepos().getFeedRepo().post(input, extraPostData, insertMockFeed);
            }
        });
        return feedEntityLiveData;
    }

    public List<FeedDraftEntity> queryDraftByCategory(@FeedDraftEntity.DraftCategory int category) {
        return getUserRepos().getFeedRepo().queryDraftByCategory(category);
    }

    /**
     * 筛选出2天内分类为20的草稿，用于发布检查
     *
     * @return 筛选结果
     */
    public List<FeedDraftEntity> queryDraftForCheckPost() {
        final long time = System.currentTimeMillis();
        // The cut-off is now minus 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms. For example, now =
        // 1,000,000,000,000 gives a limit of 999,827,200,000.
        return getUserRepos().getFeedRepo().queryDraftByCategoryLimitTime(20, time - 2 * 24 * 60 * 60 * 1000L);
    }

    public LiveData<Pair<Integer, Integer>> queryDraftsCount(String uid) {
        return getUserRepos().getFeedRepo().queryDraftsCount(getUid());
    }

    public LiveData<List<FeedDraftEntity>> queryFeedDrafts(String uid) {
        return getUserRepos().getFeedRepo().queryFeedDrafts(uid);
    }

    public LiveData<List<FeedEntity>> queryRemoteDrafts() {
        return getUserRepos().getFeedRepo().getRemoteDraftFeed();
    }

    public LiveData<List<FeedDraftEntity>> queryUnreadAndSendFailDrafts(String uid) {
        return getUserRepos().getFeedRepo().queryUnreadAndSendFailDrafts(uid);
    }

    /**
     * Returns an empty LiveData at once. The lookup runs on the database executor, and the value
     * posted later is never null.
     */
    public LiveData<UserInfoEntity> queryUserInfo(String uid) {
        MutableLiveData<UserInfoEntity> exposed = new MutableLiveData<>();
        getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // If an installed patch reports this call as supported, the original body is
                // skipped and nothing is posted.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54626, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                exposed.postValue(queryUserInfoBlock(uid));
            }
        });
        return exposed;
    }

    @WorkerThread
    public UserInfoEntity queryUserInfoBlock(String uid) {
        UserInfoEntity userInfo = getUserRepos().getFeedRepo().queryUserInfo(uid);
        if (userInfo == null) userInfo = new UserInfoEntity();
        userInfo = userInfo.mockIfEmpty();
        return userInfo;
    }

    public void reportFeedMaterData(String feedId, JsonArray jsonArray) {
        getUserRepos().getFeedRepo().reportFeedMaterData(feedId, jsonArray);
    }

    /**
     * Follows the same link-title-then-switchMap flow as postFeed, but reposts the latest content
     * against originFeedEntity.
     */
    public LiveData<GLResult<FeedEntity>> repostFeed(FeedContent currentFeedContent, FeedEntity originFeedEntity, @Nullable ExtraPostData extraPostData) {
        LiveData<FeedContent> feedContentLiveData = getLinkTitleToFeedContent(currentFeedContent, getApplication());
        LiveData<GLResult<FeedEntity>> feedEntityLiveData = Transformations.switchMap(feedContentLiveData, new Function<FeedContent, LiveData<GLResult<FeedEntity>>>() {
            @Override
            public LiveData<GLResult<FeedEntity>> apply(FeedContent input) {
                return getUserRepos().getFeedRepo().repost(input, originFeedEntity, extraPostData);
            }
        });
        return feedEntityLiveData;
    }

    public LiveData<GetLinkTitleAndImgTaskResult> resolveUrlToImgLocalAndTitle(String url, Context context) {
        return HomeRepo.resolveUrlToImgLocalAndTitle(url, context);
    }

    /**
     * Returns the new row id directly instead of through LiveData like insertFeedDraft, so the
     * caller chooses the thread.
     */
    public long syncInsertFeedDraft(FeedDraftEntity entity) {
        return getUserRepos().getFeedRepo().syncInsertFeedDraft(entity);
    }

    /**
     * The update is queued on the database executor, and no completion or error is reported back.
     * A read issued right after this call may therefore still see the old category.
     */
    public void updateDraftCategory(long draftId, int category, String sendFailReason, int postFrom) {
        getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // As in queryUserInfo, a patch that reports the call as supported replaces the
                // repository update.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54627, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getUserRepos().getFeedRepo().updateDraftCategory(draftId, category, sendFailReason, postFrom);
            }
        });
    }

    /**
     * Uses the same executor pattern as updateDraftCategory, and also stores the trace id in the
     * same repository call.
     */
    public void updateDraftCategoryAndTraceId(long draftId, int category, String traceId, String sendFailReason, int postFrom) {
        getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54628, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getUserRepos().getFeedRepo().updateDraftCategoryAndTraceId(draftId, category, traceId, sendFailReason, postFrom);
            }
        });
    }

    /**
     * Queued on the same database executor as the category updates, with no result reported to the
     * caller.
     */
    public void updateDraftMediaId(long draftId, String mediaId) {
        getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54629, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getUserRepos().getFeedRepo().updateDraftMediaId(draftId, mediaId);
            }
        });
    }

    /**
     * Goes through the global repositories rather than the user-scoped ones used everywhere else
     * here.
     */
    public void updateSetting(String key, String value) {
        getGlobalRepos().getHomeRepo().updateSetting(key, value);
    }

}
