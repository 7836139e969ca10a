/*
 * Wraps the creation-center network requests. Each public method builds one proto request, hands
 * it to the inherited protoExecutor, and turns the reply into the shape its caller expects. Three
 * delivery styles are used. The LiveData methods attach a one-shot observer to the executor's
 * LiveData and repost the converted value. The Block methods use executeSynchronous and return the
 * answer directly. The rx methods map the Observable from rxExecute. Every public method, and
 * every callback that declares its own redirect field, first passes its arguments to PatchProxy
 * and returns the patch's result when the patch takes the call.
 */
package com.netease.gl.servicefeed.feed.repo;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicefeed.feed.db.entity.ContributionEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.post.PostContributionSet;
import com.netease.gl.servicefeed.feed.proto.ContributionDraftPostProto;
import com.netease.gl.servicefeed.feed.proto.ContributionDraftUpdateProto;
import com.netease.gl.servicefeed.feed.proto.CreationCenterVisibilityProto;
import com.netease.gl.servicefeed.feed.proto.CreatorCanPostProto;
import com.netease.gl.servicefeed.feed.proto.creation.GetCreationTaskDetailProto;
import com.netease.gl.servicefeed.feed.proto.creation.GetReSyncCreationTaskListProto;
import com.netease.gl.servicefeed.feed.proto.creation.GetRecentSevenDaysDataProto;
import com.netease.gl.servicefeed.feed.proto.post.PostThirdFeedProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.CreationTaskDetailEntity;
import com.netease.gl.serviceuser.bean.CreationTaskInfo;
import com.netease.gl.serviceuser.bean.CreatorDataEntity;
import com.netease.gl.serviceuser.proto.GetCreationTaskListProto;
import com.netease.gl.serviceuser.proto.GetWritingCenterConfigurationProto;
import com.netease.gl.serviceuser.proto.GetWritingCenterDataProto;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Repository for creation-center requests. The LiveData methods emit one value per call, the Block
 * methods wait for the reply, and the rest return the Observable built from protoExecutor.rxExecute.
 * Every method first offers the call to a hotfix patch.
 */
public class CreationCenterRepoImp extends UserRepoImp implements CreationCenterRepo {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hands both arguments unchanged to UserRepoImp; nothing else is set up here.
     */
    public CreationCenterRepoImp(UserRepoImp userRepoImp, UserRepos userRepos) {
        super(userRepoImp, userRepos);
    }

    @Override
    public LiveData<Boolean> checkCreationVisibility() {
        // PatchProxy gets the argument array, the receiver, the redirect field and the expected
        // return type. When isSupported is true, the patched implementation has already run, so
        // its result is cast and returned and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106285, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<Boolean>) proxyResult.result;
        }
        // A fresh MutableLiveData per call gives each caller its own holder, so two concurrent
        // checks never overwrite each other's answer.
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        LiveData<CreationCenterVisibilityProto> protoResult =
                protoExecutor.<CreationCenterVisibilityProto>execute(new CreationCenterVisibilityProto());
        // observeForever needs no lifecycle owner, so nothing unregisters the observer
        // automatically. The callback removes itself on the first value, which also guarantees
        // only one reply is forwarded into liveData.
        protoResult.observeForever(new Observer<CreationCenterVisibilityProto>() {
            // The anonymous observer declares its own redirect field, so patches for the callback
            // are looked up separately from the outer class's patches.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable CreationCenterVisibilityProto proto) {
                // The whole callback body runs only when no patch handles onChanged; a patched
                // callback is responsible for removing the observer itself.
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 106307, new Class[]{CreationCenterVisibilityProto.class}, void.class).isSupported) {
                    protoResult.removeObserver(this);
                    // The answer defaults to false. Both a null proto and a failed result give
                    // false, and only a successful reply reports proto.getCanVisit(), for example
                    // success with canVisit true gives true.
                    boolean result = false;
                    if (proto != null && proto.getResult().isSuccess()) {
                        result = proto.getCanVisit();
                    }
                    // postValue is used rather than setValue, so the callback may arrive on any
                    // thread; observers of liveData receive the value later on the main thread.
                    liveData.postValue(result);
                }
            }
        });
        return liveData;
    }

    @Override
    public boolean checkCreationVisibilityBlock() {
        // Same visibility check as checkCreationVisibility, but the reply is consumed inline
        // instead of through LiveData.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106288, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        // The proto is read immediately after this call, so the method returns only once the
        // executor has produced a reply or null. The same false default as the LiveData variant
        // applies.
        CreationCenterVisibilityProto proto = protoExecutor.<CreationCenterVisibilityProto>executeSynchronous(new CreationCenterVisibilityProto());
        if (proto != null && proto.getResult().isSuccess()) {
            result = proto.getCanVisit();
        }
        return result;
    }

    @Override
    public LiveData<GLResult<GetWritingCenterDataProto>> getCreationCenterData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106282, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult<GetWritingCenterDataProto>>) proxyResult.result;
        } else {
            // Unlike checkCreationVisibility, this method does not reduce the reply to a flag. It
            // forwards the whole proto together with its status so the caller can inspect both.
            MutableLiveData<GLResult<GetWritingCenterDataProto>> liveData = new MutableLiveData<>();
            LiveData<GetWritingCenterDataProto> protoResult =
                    protoExecutor.<GetWritingCenterDataProto>execute(new GetWritingCenterDataProto());
            protoResult.observeForever(new Observer<GetWritingCenterDataProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable GetWritingCenterDataProto proto) {
                    // Patch hook for the callback. When a patch takes it, neither the removal nor
                    // the post below happens here.
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 106301, new Class[]{GetWritingCenterDataProto.class}, void.class).isSupported) {
                        // Removing the observer before posting keeps this a one-shot request, as
                        // in checkCreationVisibility.
                        protoResult.removeObserver(this);
                        // GLResult pairs proto.getResult() as the status with the proto itself as
                        // the payload.
                        liveData.postValue(new GLResult<GetWritingCenterDataProto>(proto.getResult(), proto));
                    }
                }
            });
            return liveData;
        }
    }

    @Override
    public Observable<CreatorDataEntity> getRecentSevenDaysData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106287, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<CreatorDataEntity>) proxyResult.result;
        }
        // map turns each emitted proto into its CreatorDataEntity. The status in proto.getResult()
        // is not inspected here, and errors raised by rxExecute pass through map to the subscriber
        // unchanged.
        return protoExecutor.<GetRecentSevenDaysDataProto>rxExecute(new GetRecentSevenDaysDataProto()).map(new Function<GetRecentSevenDaysDataProto, CreatorDataEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CreatorDataEntity apply(GetRecentSevenDaysDataProto proto) throws Exception {
                // Patch hook inside the mapping function, using the function's own redirect field
                // declared just above.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 106309, new Class[]{GetRecentSevenDaysDataProto.class}, CreatorDataEntity.class);
                if (proxyResult.isSupported) {
                    return (CreatorDataEntity) proxyResult.result;
                }
                return proto.getCreatorDataEntity();
            }
        });
    }

    @Override
    public LiveData<GLResult<GetWritingCenterConfigurationProto>> getCreationCenterConfig(String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 106283, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult<GetWritingCenterConfigurationProto>>) proxyResult.result;
        } else {
            // Same one-shot LiveData pattern as getCreationCenterData. The only difference is that
            // type is passed into the request constructor.
            MutableLiveData<GLResult<GetWritingCenterConfigurationProto>> liveData = new MutableLiveData<>();
            LiveData<GetWritingCenterConfigurationProto> protoResult =
                    protoExecutor.<GetWritingCenterConfigurationProto>execute(new GetWritingCenterConfigurationProto(type));
            protoResult.observeForever(new Observer<GetWritingCenterConfigurationProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable GetWritingCenterConfigurationProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 106303, new Class[]{GetWritingCenterConfigurationProto.class}, void.class).isSupported) {
                        protoResult.removeObserver(this);
                        // The proto is delivered as the payload next to its own status, so callers
                        // check the GLResult status before reading configuration fields.
                        liveData.postValue(new GLResult<GetWritingCenterConfigurationProto>(proto.getResult(), proto));
                    }
                }
            });
            return liveData;
        }
    }

    @Override
    public boolean canCreatorPostBlock(String type, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, id}, this, changeQuickRedirect, false, 106289, new Class[]{String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The answer stays false unless a successful reply says otherwise; a null reply or a
        // failed status both leave it false.
        boolean can = false;
        // An empty or null type skips the request entirely; for example, type "" returns false
        // without contacting the network. id is not checked and is passed through as given.
        if (!TextUtils.isEmpty(type)) {
            CreatorCanPostProto creatorCanPostProto = protoExecutor.executeSynchronous(new CreatorCanPostProto(type, id));
            if (creatorCanPostProto != null && creatorCanPostProto.getResult().isSuccess()) {
                can = creatorCanPostProto.getCanPost();
            }
        }
        return can;
    }

    @Override
    public Observable<GLResult<PostContributionSet>> rxPostThirdFeed(String id, List<String> paths, FeedEntity feedEntity, @Nullable String creatorType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, paths, feedEntity, creatorType}, this, changeQuickRedirect, false, 106286, new Class[]{String.class, List.class, FeedEntity.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<PostContributionSet>>) proxyResult.result;
        }
        // Any of these conditions short-circuits the upload: an empty id, null or empty paths, a
        // null feedEntity, or an empty feedEntity.traceId. For example, paths being an empty list
        // produces no request.
        if (TextUtils.isEmpty(id)
                || paths == null
                || paths.isEmpty()
                || feedEntity == null
                || TextUtils.isEmpty(feedEntity.traceId)) {
            // The short-circuit still returns an Observable, emitting one GLResult with status
            // UNKNOWN, so subscribers handle invalid input through the same result path as a
            // server failure.
            return Observable.just(new GLResult<>(GLProtoResult.UNKNOWN));
        }
        return protoExecutor.<PostThirdFeedProto>rxExecute(new PostThirdFeedProto(id, paths, feedEntity, creatorType))
                .map(new Function<PostThirdFeedProto, GLResult<PostContributionSet>>() {
                    @Override
                    public GLResult<PostContributionSet> apply(PostThirdFeedProto proto) throws Exception {
                        // This anonymous function declares no redirect field of its own. The outer
                        // class's static changeQuickRedirect is used in the static form, with a
                        // null receiver and isStatic set to true.
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 106300, new Class[]{PostThirdFeedProto.class}, GLResult.class);
                        if (proxyResult.isSupported) {
                            return (GLResult<PostContributionSet>) proxyResult.result;
                        }
                        // Pairs the reply status with the contribution set from the proto, which
                        // becomes the payload.
                        return new GLResult<>(proto.getResult(), proto.getContributionSet());
                    }
                });
    }

    @Override
    public Observable<GLResult<List<CreationTaskInfo>>> rxGetCreationTaskList(String id, String resourceType, Integer count, String tag, String keyword, String sort) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, resourceType, count, tag, keyword, sort}, this, changeQuickRedirect, false, 106290, new Class[]{String.class, String.class, Integer.class, String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<List<CreationTaskInfo>>>) proxyResult.result;
        } else {
            // count is a boxed Integer and may be null; it is forwarded to the proto as is.
            // Filtering and sorting are done by the request, not locally.
            return protoExecutor.<GetCreationTaskListProto>rxExecute(new GetCreationTaskListProto(id, resourceType, count, tag, keyword, tag, sort))
                    .map(new Function<GetCreationTaskListProto, GLResult<List<CreationTaskInfo>>>() {
                        @Override
                        public GLResult<List<CreationTaskInfo>> apply(GetCreationTaskListProto proto) throws Exception {
                            // Static-form patch hook, as in rxPostThirdFeed, keyed on the outer
                            // class's redirect field.
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 106299, new Class[]{GetCreationTaskListProto.class}, GLResult.class);
                            if (proxyResult.isSupported) {
                                return (GLResult<List<CreationTaskInfo>>) proxyResult.result;
                            }
                            // The task list becomes the payload next to the reply status.
                            return new GLResult<>(proto.getResult(), proto.getCreationTaskList());
                        }
                    });
        }
    }

    @Override
    public Observable<GLResult<CreationTaskDetailEntity>> rxGetCreationTaskDetail(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 106291, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<CreationTaskDetailEntity>>) proxyResult.result;
        } else {
            // A single task id selects the detail to fetch; the reply is mapped into a
            // status-plus-entity pair below.
            return protoExecutor.<GetCreationTaskDetailProto>rxExecute(new GetCreationTaskDetailProto(id))
                    .map(new Function<GetCreationTaskDetailProto, GLResult<CreationTaskDetailEntity>>() {
                        @Override
                        public GLResult<CreationTaskDetailEntity> apply(GetCreationTaskDetailProto proto) throws Exception {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 106298, new Class[]{GetCreationTaskDetailProto.class}, GLResult.class);
                            if (proxyResult.isSupported) {
                                return (GLResult<CreationTaskDetailEntity>) proxyResult.result;
                            }
                            // Pairs the status with the detail entity taken from the proto.
                            return new GLResult<>(proto.getResult(), proto.getCreationTaskDetailEntity());
                        }
                    });
        }
    }

    @Override
    public Observable<GLResult<List<ContributionEntity>>> rxGetReSyncCreationTaskList(List<String> id, String resourceType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, resourceType}, this, changeQuickRedirect, false, 106292, new Class[]{List.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<List<ContributionEntity>>>) proxyResult.result;
        } else {
            // Unlike the other task calls, id here is a list, so several tasks are resynced in one
            // request.
            return protoExecutor.<GetReSyncCreationTaskListProto>rxExecute(new GetReSyncCreationTaskListProto(id, resourceType))
                    .map(new Function<GetReSyncCreationTaskListProto, GLResult<List<ContributionEntity>>>() {
                        @Override
                        public GLResult<List<ContributionEntity>> apply(GetReSyncCreationTaskListProto proto) throws Exception {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 106297, new Class[]{GetReSyncCreationTaskListProto.class}, GLResult.class);
                            if (proxyResult.isSupported) {
                                return (GLResult<List<ContributionEntity>>) proxyResult.result;
                            }
                            // The payload comes from getContributionDraftList, so the reply is a
                            // list of draft contributions rather than task infos.
                            return new GLResult<>(proto.getResult(), proto.getContributionDraftList());
                        }
                    });
        }
    }

    @Override
    public Observable<GLResult<Boolean>> rxContributionDraftPost(String id, FeedEntity feedEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, feedEntity}, this, changeQuickRedirect, false, 106293, new Class[]{String.class, FeedEntity.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<Boolean>>) proxyResult.result;
        } else {
            // Sends the draft post for id; the reply carries no payload this method uses beyond
            // its status.
            return protoExecutor.<ContributionDraftPostProto>rxExecute(new ContributionDraftPostProto(id, feedEntity))
                    .map(new Function<ContributionDraftPostProto, GLResult<Boolean>>() {
                        @Override
                        public GLResult<Boolean> apply(ContributionDraftPostProto proto) throws Exception {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 106296, new Class[]{ContributionDraftPostProto.class}, GLResult.class);
                            if (proxyResult.isSupported) {
                                return (GLResult<Boolean>) proxyResult.result;
                            }
                            // The Boolean payload is derived from the status itself. A successful
                            // reply yields true and any failure yields false, so payload and
                            // status always agree.
                            return new GLResult<>(proto.getResult(), proto.getResult().isSuccess());
                        }
                    });
        }
    }

    @Override
    public Observable<GLResult<Boolean>> rxUpdateContributionDraft(String id, String action) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, action}, this, changeQuickRedirect, false, 106294, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<Boolean>>) proxyResult.result;
        } else {
            // action is forwarded verbatim to the update request, and its meaning is decided by
            // the request, not here.
            return protoExecutor.<ContributionDraftUpdateProto>rxExecute(new ContributionDraftUpdateProto(id, action))
                    .map(new Function<ContributionDraftUpdateProto, GLResult<Boolean>>() {
                        @Override
                        public GLResult<Boolean> apply(ContributionDraftUpdateProto proto) throws Exception {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 106295, new Class[]{ContributionDraftUpdateProto.class}, GLResult.class);
                            if (proxyResult.isSupported) {
                                return (GLResult<Boolean>) proxyResult.result;
                            }
                            // As in rxContributionDraftPost, the payload only mirrors whether the
                            // status reports success.
                            return new GLResult<>(proto.getResult(), proto.getResult().isSuccess());
                        }
                    });
        }
    }

    @Override
    public Observable<GLResult<GetWritingCenterConfigurationProto>> rxCreationCenterConfig(String type) {
        // This is the Observable counterpart of getCreationCenterConfig and sends the same request for
        // the same type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 106284, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<GetWritingCenterConfigurationProto>>) proxyResult.result;
        } else {
            // The request is the same GetWritingCenterConfigurationProto that
            // getCreationCenterConfig executes, but it is delivered as an Observable.
            return protoExecutor.<GetWritingCenterConfigurationProto>rxExecute(new GetWritingCenterConfigurationProto(type)).map(new Function<GetWritingCenterConfigurationProto, GLResult<GetWritingCenterConfigurationProto>>() {
                // Own redirect field for the mapping function, so its patch lookup is independent
                // of the outer method's.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public GLResult<GetWritingCenterConfigurationProto> apply(GetWritingCenterConfigurationProto proto) throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 106305, new Class[]{GetWritingCenterConfigurationProto.class}, GLResult.class);
                    if (proxyResult.isSupported) {
                        return (GLResult<GetWritingCenterConfigurationProto>) proxyResult.result;
                    } else {
                        // A null proto maps to null rather than to a GLResult. Otherwise the proto
                        // becomes its own payload next to its status, as in the LiveData variant.
                        return proto == null ? null : new GLResult<>(proto.getResult(), proto);
                    }
                }
            }).subscribeOn(executors.networkIOScheduler());
        }
    }
}
