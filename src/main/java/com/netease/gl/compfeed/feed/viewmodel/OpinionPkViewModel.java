/*
 * Loads and holds the data of a two-sided debate page: the debate detail, an optional downloadable
 * UI template, danmu texts built from two hot-feed requests, hand-picked feeds, and the follow
 * status. Public fetch methods start repository requests, and the results land in private
 * MutableLiveData fields that UI code subscribes to through the observer* methods, bound to a
 * LifecycleOwner. Template loading runs getDebateDetail, then readUITemplate, then
 * pollingCheckTemplateDownloaded, and the polling subscriptions are kept in a map so onCleared can
 * dispose of them. Most methods and callbacks first ask PatchProxy whether a patch is installed in
 * changeQuickRedirect; if so, the call goes to the patch and the method's own body is skipped.
 */
package com.netease.gl.compfeed.feed.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.debate.model.DebateDetailEntity;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;
import com.netease.gl.servicefeed.feed.debate.proto.DebateDetailProto;
import com.netease.gl.servicefeed.feed.debate.proto.DebateFollowProto;
import com.netease.gl.servicefeed.feed.debate.proto.DebateUnFollowProto;
import com.netease.gl.servicefeed.feed.debate.repo.DebateRepo;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The view model shared by the debate page. Results are delivered with postValue, so repository
 * callbacks on background threads can publish them, and observers see them later on the main
 * thread.
 */
public class OpinionPkViewModel extends GLViewModel {
    /**
     * A compile-time switch. When false, getDebateDetail never reads a template and always posts
     * null to the template LiveData.
     */
    public static final boolean ENABLE_TEMPLATE = true;
    public static final boolean WAIT_TEMPLATE = true;

    /**
     * Log tag constant for this class.
     */
    private static final String TAG = "";
    /**
     * Patch redirect slot. While it is null, PatchProxy.isSupport lets every guarded method run
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The entity from the most recent successful detail response. It stays null until
     * getDebateDetail delivers one, so getDebateDetailEntity can return null before that.
     */
    private DebateDetailEntity mDebateDetailEntity;
    /**
     * Receives the loaded template, or null when there is no template URL, when polling fails or
     * when polling times out. The page can therefore stop waiting in every one of those cases.
     */
    private MutableLiveData<DebateUITemplate> mTemplateEntityLD = new MutableLiveData<>();
    /**
     * Danmu texts grouped into two lists under string keys, or null after a request error.
     */
    private MutableLiveData<Map<String, List<CharSequence>>> mDanmuDataLD = new MutableLiveData<>();
    private MutableLiveData<List<FeedEntity>> mHandPickDataLD = new MutableLiveData<>();
    /**
     * Shared by followDebate and unFollowDebate. It holds the follow state that is true after the
     * latest attempt, whether or not that attempt succeeded.
     */
    private MutableLiveData<Boolean> mFollowStatusLD = new MutableLiveData<>();
    /**
     * Only ever set to true, and only when the detail request returns result code 808.
     */
    private MutableLiveData<Boolean> mIsDeleted = new MutableLiveData<>();

    public OpinionPkViewModel(Application application) {
        super(application);
    }

    /**
     * Returns a fresh LiveData on each call, so callers must observe the returned object rather
     * than a field. The success path also stores the entity and starts template loading as a side
     * effect.
     */
    public LiveData<DebateDetailEntity> getDebateDetail(String debateId) {
        MutableLiveData<DebateDetailEntity> resultLD;
        if (PatchProxy.isSupport(new Object[]{debateId}, this, changeQuickRedirect, false, 54549, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{debateId}, this, changeQuickRedirect, false, 54549, new Class[]{String.class}, LiveData.class);
        } else {
            resultLD = new MutableLiveData<>();
            // With no debate repository, the caller immediately gets a null detail and the
            // template LiveData receives nothing.
            final DebateRepo debateRepo = RepoHelper.getDebateRepo();
            if (debateRepo == null) {
                resultLD.postValue(null);
            } else {
                LiveData<DebateDetailProto> detailLD = debateRepo.getDebateDetail(debateId);
                // The repository result is observed without a lifecycle owner, so this callback
                // runs for every value the repository posts, not only the first one.
                detailLD.observeForever(new Observer<DebateDetailProto>() {
                    @Override
                    public void onChanged(@Nullable DebateDetailProto debateDetailProto) {
                        if (PatchProxy.isSupport(new Object[]{debateDetailProto}, this, changeQuickRedirect, false, 54571, new Class[]{DebateDetailProto.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{debateDetailProto}, this, changeQuickRedirect, false, 54571, new Class[]{DebateDetailProto.class}, Void.TYPE);
                            return;
                        }
                        // A null proto or a failed result takes the error branch. Code 808 goes
                        // only to mIsDeleted and leaves resultLD without a value, so a page
                        // waiting on the detail must also observe observerDebateDeleted.
                        if (debateDetailProto == null || !debateDetailProto.getResult().isSuccess()) {
                            if (debateDetailProto != null && debateDetailProto.getResult().getCode() == 808) {
                                mIsDeleted.postValue(true);
                            } else {
                                resultLD.postValue(null);
                            }
                        } else {
                            // Stored before template loading starts, so getDebateDetailEntity
                            // already returns it while the template is still being fetched.
                            mDebateDetailEntity = debateDetailProto.mDebateDetailEntity;
                            // A template is requested only when the entity, its debate and a
                            // non-empty template URL are all present. In every other case null is
                            // posted so template observers are not left waiting.
                            if (ENABLE_TEMPLATE && mDebateDetailEntity != null
                                    && mDebateDetailEntity.debate != null
                                    && !TextUtils.isEmpty(mDebateDetailEntity.debate.debateTemplateUrl)) {
                                readUITemplate(mDebateDetailEntity.debate.debateTemplateUrl);
                            } else {
                                mTemplateEntityLD.postValue(null);
                            }
                            // Posted after the template request has started. The detail and the
                            // template therefore arrive on separate LiveData objects, in no fixed
                            // order.
                            resultLD.postValue(mDebateDetailEntity);
                        }
                    }
                });
            }
        }
        return resultLD;
    }

    /**
     * Polling subscriptions keyed by the MD5 of the template URL, so a subscription can remove
     * itself when it finishes and onCleared can dispose of any still running.
     */
    private Map<String, Disposable> mTemplateCheckDisposables = new HashMap<>(1);

    /**
     * Posts the template if the repository reports it as already downloaded. Otherwise it asks the
     * repository to cache the URL and starts polling until the file appears.
     */
    private void readUITemplate(final String templateUrl) {
        if (PatchProxy.isSupport(new Object[]{templateUrl}, this, changeQuickRedirect, false, 54551, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{templateUrl}, this, changeQuickRedirect, false, 54551, new Class[]{String.class}, Void.TYPE);
            return;
        }
        DebateRepo debateRepo = RepoHelper.getDebateRepo();
        if (debateRepo != null) {
            // Each value the repository emits for this URL runs the branch below. A value that is
            // not downloaded can therefore start another cache request and another poll.
            debateRepo.readTemplate(templateUrl).observeForever(new Observer<DebateUITemplate>() {
                @Override
                public void onChanged(@Nullable DebateUITemplate debateUITemplate) {
                    if (PatchProxy.isSupport(new Object[]{debateUITemplate}, this, changeQuickRedirect, false, 54573, new Class[]{DebateUITemplate.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{debateUITemplate}, this, changeQuickRedirect, false, 54573, new Class[]{DebateUITemplate.class}, Void.TYPE);
                        return;
                    }
                    // A null template and one with isDownloaded false are handled the same way:
                    // both trigger a download and a poll, not an immediate null.
                    if (debateUITemplate != null && debateUITemplate.isDownloaded) {
                        mTemplateEntityLD.postValue(debateUITemplate);
                    } else {
                        DebateRepo debateRepo = RepoHelper.getDebateRepo();
                        if (debateRepo != null) {
                            // The download starts before polling. The poll keys on the URL's MD5,
                            // which is the same key checkTemplateDownloaded and
                            // readTemplateFileSync take.
                            debateRepo.cacheTemplates(templateUrl);
                            pollingCheckTemplateDownloaded(MD5.getStringMD5(templateUrl));
                        }
                    }
                }
            });
        }
    }

    /**
     * Polls for the cached template file under the given MD5 key. It posts the parsed template
     * once the file exists, or null on error or when every tick is used up.
     */
    private void pollingCheckTemplateDownloaded(final String templateUrlMd5) {
        if (PatchProxy.isSupport(new Object[]{templateUrlMd5}, this, changeQuickRedirect, false, 54552, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{templateUrlMd5}, this, changeQuickRedirect, false, 54552, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The range emits 30 ticks, numbered 0 to 29. The first tick comes at once and the rest
        // follow every 500 ms, so the last check falls about 14.5 s after the start. Ticks run on
        // the computation scheduler and the checks run on the io scheduler, because they touch
        // files.
        Disposable disposable = Observable.intervalRange(0, 30, 0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   if (PatchProxy.isSupport(new Object[]{aLong}, this, changeQuickRedirect, false, 54575, new Class[]{Long.class}, Void.TYPE)) {
                                       PatchProxy.accessDispatch(new Object[]{aLong}, this, changeQuickRedirect, false, 54575, new Class[]{Long.class}, Void.TYPE);
                                       return;
                                   }
                                   // On a hit, the subscription is taken out of the map and
                                   // disposed first, so no further ticks run. The completion
                                   // action then never fires, and its null cannot overwrite the
                                   // template posted next.
                                   if (getUserRepos().getDebateRepo().checkTemplateDownloaded(templateUrlMd5)) {
                                       Disposable d = mTemplateCheckDisposables.remove(templateUrlMd5);
                                       if (d != null && !d.isDisposed()) {
                                           d.dispose();
                                       }
                                       // Reads the template file synchronously on the io thread
                                       // and posts whatever readTemplateFileSync returns.
                                       mTemplateEntityLD.postValue(getUserRepos().getDebateRepo().readTemplateFileSync(templateUrlMd5));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 54577, new Class[]{Throwable.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 54577, new Class[]{Throwable.class}, Void.TYPE);
                                    return;
                                }
                                // Any exception from a check or a read ends the stream. Null is
                                // posted so the page stops waiting, and the entry is dropped from
                                // the map.
                                mTemplateEntityLD.postValue(null);
                                Disposable d = mTemplateCheckDisposables.remove(templateUrlMd5);
                                if (d != null && !d.isDisposed()) {
                                    d.dispose();
                                }
                            }
                        },
                        new Action() {
                            // Reached only when all 30 ticks have passed without a hit, because a
                            // hit disposes the stream before it can complete.
                            @Override
                            public void run() throws Exception {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 54579, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 54579, new Class[0], Void.TYPE);
                                    return;
                                }
                                // A timeout posts null, just as an error does. The subscription
                                // has already terminated, so it only needs to be removed from the
                                // map, not disposed.
                                mTemplateEntityLD.postValue(null);
                                mTemplateCheckDisposables.remove(templateUrlMd5);
                            }
                        });
        // The map entry is added after subscribe returns, under the same MD5 key that the
        // callbacks remove.
        mTemplateCheckDisposables.put(templateUrlMd5, disposable);
    }

    /**
     * Converts raw feed text into styled display text. It wraps the text, uses the default mask,
     * shows link tags without their title and makes media tags non-clickable. Only the first
     * element of the pair returned by getGlContent is used.
     */
    public SpannableString getDanmuText(String contentText, FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{contentText, feedEntity}, this, changeQuickRedirect, false, 54557, new Class[]{String.class, FeedEntity.class}, SpannableString.class)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{contentText, feedEntity}, this, changeQuickRedirect, false, 54557, new Class[]{String.class, FeedEntity.class}, SpannableString.class);
        } else {
            // The SpannableString is the source that FeedClientContent styles. Spans are applied
            // to a copy of contentText, not to the caller's String.
            final SpannableString mask = new SpannableString(contentText);
            FeedClientContent content = new FeedClientContent.Builder()
                    .context(ContextProvider.getGlobalContext())
                    .source(mask)
                    .mask(FeedContentUtil.createDefaultMask())
                    .feedEntity(feedEntity)
                    .isLinkTagShowTitle(false)
                    .isMediaTagClickable(false)
                    .build();
            return FeedContentUtil.getGlContent(content).first;
        }
    }

    // Combines both hot-feed requests into one map of danmu texts.
    @SuppressLint("CheckResult")
    public void fetchDanmuData(final String debateId) {
        // Nothing is posted when the feed repository is missing, so danmu observers then receive
        // no value at all.
        if (PatchProxy.isSupport(new Object[]{debateId}, this, changeQuickRedirect, false, 54556, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{debateId}, this, changeQuickRedirect, false, 54556, new Class[]{String.class}, Void.TYPE);
            return;
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo != null) {
            // Both requests ask for page 1 with 20 entries each, so each list holds at most 20
            // danmu texts.
            Observable<GLResult<List<FeedEntity>>> proAlleges = feedRepo.getDebateFeedsByHotRx(debateId, Util.d(""), 1, 20);
            Observable<GLResult<List<FeedEntity>>> conAlleges = feedRepo.getDebateFeedsByHotRx(debateId, Util.d(""), 1, 20);
            // zip waits for one emission from each request and pairs them. If either request
            // errors, the whole zip errors and the error consumer below posts null.
            Observable.zip(proAlleges, conAlleges, new BiFunction<GLResult<List<FeedEntity>>, GLResult<List<FeedEntity>>, Map<String, List<CharSequence>>>() {
                @Override
                public Map<String, List<CharSequence>> apply(GLResult<List<FeedEntity>> proResult, GLResult<List<FeedEntity>> conResult) throws Exception {
                    if (PatchProxy.isSupport(new Object[]{proResult, conResult}, this, changeQuickRedirect, false, 54580, new Class[]{GLResult.class, GLResult.class}, Map.class)) {
                        return (Map) PatchProxy.accessDispatch(new Object[]{proResult, conResult}, this, changeQuickRedirect, false, 54580, new Class[]{GLResult.class, GLResult.class}, Map.class);
                    }
                    // Both lists are put in the map before they are filled. A side whose request
                    // failed still appears in the map, with an empty list.
                    Map<String, List<CharSequence>> recordMap = new HashMap<>();
                    List<CharSequence> proFeeds = new ArrayList<>();
                    List<CharSequence> conFeeds = new ArrayList<>();
                    recordMap.put(Util.d(""), proFeeds);
                    recordMap.put(Util.d(""), conFeeds);

                    // Only a successful result with a non-null list adds entries. A failed result
                    // on one side leaves only that side empty and does not fail the map.
                    if (proResult.getResult().isSuccess() && proResult.getSpecific() != null) {
                        List<FeedEntity> feedEntities = proResult.getSpecific();
                        for (FeedEntity feedEntity : feedEntities) {
                            // Null feeds and feeds with empty body text are skipped. For example,
                            // 20 returned feeds of which 3 have no text yield 17 danmu entries.
                            if (feedEntity != null && !TextUtils.isEmpty(feedEntity.getBodyText())) {
                                String bodyText = feedEntity.getBodyText();
                                proFeeds.add(getDanmuText(bodyText, feedEntity));
                            }
                        }
                    }

                    if (conResult.getResult().isSuccess() && conResult.getSpecific() != null) {
                        List<FeedEntity> feedEntities = conResult.getSpecific();
                        for (FeedEntity feedEntity : feedEntities) {
                            if (feedEntity != null && !TextUtils.isEmpty(feedEntity.getBodyText())) {
                                String bodyText = feedEntity.getBodyText();
                                conFeeds.add(getDanmuText(bodyText, feedEntity));
                            }
                        }
                    }
                    return recordMap;
                }

            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer<Map<String, List<CharSequence>>>() {
                // The finished map is posted from the io thread. postValue hands it to observers
                // on the main thread.
                @Override
                public void accept(Map<String, List<CharSequence>> recordMap) throws Exception {
                    if (PatchProxy.isSupport(new Object[]{recordMap}, this, changeQuickRedirect, false, 54566, new Class[]{Map.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recordMap}, this, changeQuickRedirect, false, 54566, new Class[]{Map.class}, Void.TYPE);
                        return;
                    }
                    mDanmuDataLD.postValue(recordMap);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 54565, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 54565, new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    // On an error, observers receive null instead of an empty map, so they must
                    // handle null.
                    mDanmuDataLD.postValue(null);
                    Log.e(Util.d(""), Util.d(""), throwable);
                }
            });
        }
    }

    /**
     * Requests up to 20 hand-picked feeds for the debate and posts them to mHandPickDataLD. A
     * missing repository posts nothing.
     */
    @SuppressLint("CheckResult")
    public void fetchHandPickData(final String debateId) {
        if (PatchProxy.isSupport(new Object[]{debateId}, this, changeQuickRedirect, false, 54558, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{debateId}, this, changeQuickRedirect, false, 54558, new Class[]{String.class}, Void.TYPE);
            return;
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo != null) {
            Observable<GLResult<List<FeedEntity>>> handPick = feedRepo.getDebateFeedsByHandPickRx(debateId, 20);
            handPick.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer<GLResult<List<FeedEntity>>>() {
                        @Override
                        public void accept(GLResult<List<FeedEntity>> listGLResult) throws Exception {
                            if (PatchProxy.isSupport(new Object[]{listGLResult}, this, changeQuickRedirect, false, 54564, new Class[]{GLResult.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{listGLResult}, this, changeQuickRedirect, false, 54564, new Class[]{GLResult.class}, Void.TYPE);
                                return;
                            }
                            // A null result and a failed result both post null. A successful
                            // result posts getSpecific() as it is, which may itself be null or
                            // empty.
                            if (listGLResult == null || !listGLResult.getResult().isSuccess()) {
                                mHandPickDataLD.postValue(null);
                            } else {
                                mHandPickDataLD.postValue(listGLResult.getSpecific());
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 54563, new Class[]{Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 54563, new Class[]{Throwable.class}, Void.TYPE);
                                return;
                            }
                            // Stream errors also post null, so observers see the same value for a
                            // failed request and for a thrown error.
                            mHandPickDataLD.postValue(null);
                            Log.e(Util.d(""), Util.d(""), throwable);
                        }
                    });
        }
    }

    /**
     * Passes the query straight to the feed repository. It returns null, not an empty LiveData,
     * when the repository is missing, so callers must check before observing.
     */
    public LiveData<UserInfoEntity> queryUserInfo(String userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, 54559, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, 54559, new Class[]{String.class}, LiveData.class);
        } else {
            FeedRepo feedRepo = RepoHelper.getFeedRepo();
            return feedRepo == null ? null : feedRepo.queryUserInfoAsync(userId);
        }
    }

    /**
     * Fire-and-forget. There is no result to observe, and the call does nothing when the home
     * repository is missing.
     */
    public void addOnlookers(String debateId) {
        if (PatchProxy.isSupport(new Object[]{debateId}, this, changeQuickRedirect, false, 54548, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{debateId}, this, changeQuickRedirect, false, 54548, new Class[]{String.class}, Void.TYPE);
            return;
        }
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null) {
            homeRepo.addOnlookers(debateId);
        }
    }

    /**
     * Returns the repository's vote LiveData directly. Unlike the other methods, this one does not
     * check whether the repository is null.
     */
    public LiveData<Boolean> debateVote(String debateId, String voteId) {
        if (PatchProxy.isSupport(new Object[]{debateId, voteId}, this, changeQuickRedirect, false, 54550, new Class[]{String.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{debateId, voteId}, this, changeQuickRedirect, false, 54550, new Class[]{String.class, String.class}, LiveData.class);
        } else {
            return getUserRepos().getDebateRepo().debateVote(debateId, voteId);
        }
    }

    /**
     * Follows the debate and reports the outcome through mFollowStatusLD rather than a returned
     * LiveData.
     */
    public void followDebate(String debate) {
        if (PatchProxy.isSupport(new Object[]{debate}, this, changeQuickRedirect, false, 54554, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{debate}, this, changeQuickRedirect, false, 54554, new Class[]{String.class}, Void.TYPE);
            return;
        }
        DebateRepo debateRepo = RepoHelper.getDebateRepo();
        if (debateRepo != null) {
            debateRepo.followDebate(debate).observeForever(new Observer<DebateFollowProto>() {
                @Override
                public void onChanged(@Nullable DebateFollowProto debateFollowProto) {
                    if (PatchProxy.isSupport(new Object[]{debateFollowProto}, this, changeQuickRedirect, false, 54568, new Class[]{DebateFollowProto.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{debateFollowProto}, this, changeQuickRedirect, false, 54568, new Class[]{DebateFollowProto.class}, Void.TYPE);
                        return;
                    }
                    // A failed follow posts false, meaning the debate is still not followed, so a
                    // toggle in the UI can fall back to the unfollowed state.
                    if (debateFollowProto != null && debateFollowProto.getResult().isSuccess()) {
                        mFollowStatusLD.postValue(true);
                    } else {
                        mFollowStatusLD.postValue(false);
                    }
                }
            });
        }
    }

    /**
     * The mirror of followDebate. Here success posts false and failure posts true, because a
     * failed unfollow leaves the debate followed.
     */
    public void unFollowDebate(String debate) {
        if (PatchProxy.isSupport(new Object[]{debate}, this, changeQuickRedirect, false, 54555, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{debate}, this, changeQuickRedirect, false, 54555, new Class[]{String.class}, Void.TYPE);
            return;
        }
        DebateRepo debateRepo = RepoHelper.getDebateRepo();
        if (debateRepo != null) {
            debateRepo.unFollowDebate(debate).observeForever(new Observer<DebateUnFollowProto>() {
                @Override
                public void onChanged(@Nullable DebateUnFollowProto debateUnFollowProto) {
                    if (PatchProxy.isSupport(new Object[]{debateUnFollowProto}, this, changeQuickRedirect, false, 54567, new Class[]{DebateUnFollowProto.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{debateUnFollowProto}, this, changeQuickRedirect, false, 54567, new Class[]{DebateUnFollowProto.class}, Void.TYPE);
                        return;
                    }
                    if (debateUnFollowProto != null && debateUnFollowProto.getResult().isSuccess()) {
                        mFollowStatusLD.postValue(false);
                    } else {
                        mFollowStatusLD.postValue(true);
                    }
                }
            });
        }
    }

    /**
     * Returns a fresh LiveData holding the cached config entity for the activity id.
     */
    public LiveData<AppConfigEntity> prePostFeed(String activityId) {
        if (PatchProxy.isSupport(new Object[]{activityId}, this, changeQuickRedirect, false, 54560, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{activityId}, this, changeQuickRedirect, false, 54560, new Class[]{String.class}, LiveData.class);
        }
        MutableLiveData<AppConfigEntity> data = new MutableLiveData<>();
        DiscoveryRepo discoveryRepo = RepoHelper.getDiscoveryRepo();
        // An empty id or a missing repository posts null straight away, without touching the
        // cache.
        if (discoveryRepo == null || TextUtils.isEmpty(activityId)) {
            data.postValue(null);
        } else {
            // No scheduler is set here, so the callbacks run on whatever thread
            // loadGameCycleFromCache emits on. postValue is used so that any thread works.
            discoveryRepo.loadGameCycleFromCache(activityId)
                    .subscribe(new Consumer<AppConfigEntity>() {
                        @Override
                        public void accept(AppConfigEntity entity) throws Exception {
                            if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 54562, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 54562, new Class[]{AppConfigEntity.class}, Void.TYPE);
                                return;
                            }
                            data.postValue(entity);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 54561, new Class[]{Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 54561, new Class[]{Throwable.class}, Void.TYPE);
                                return;
                            }
                            // A cache error posts null, so a caller sees the same value for a
                            // missing config and for a failed read.
                            data.postValue(null);
                        }
                    });
        }
        return data;
    }

    /**
     * Returns the stored entity directly, with no patch check. The value is null until a detail
     * request succeeds.
     */
    public DebateDetailEntity getDebateDetailEntity() {
        return mDebateDetailEntity;
    }

    /**
     * The observer* methods attach the observer to the given lifecycle. Delivery stops when the
     * owner is destroyed, so these callers need no manual removal.
     */
    public void observerTemplate(LifecycleOwner lifecycleOwner, Observer<DebateUITemplate> observer) {
        if (PatchProxy.isSupport(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 54543, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 54543, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
            return;
        }
        mTemplateEntityLD.observe(lifecycleOwner, observer);
    }

    /**
     * Observers receive the two-list danmu map, or null after a fetch error.
     */
    public void observerDanmuData(LifecycleOwner lifecycleOwner, Observer<Map<String, List<CharSequence>>> observer) {
        if (PatchProxy.isSupport(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 54544, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 54544, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
            return;
        }
        mDanmuDataLD.observe(lifecycleOwner, observer);
    }

    /**
     * Observers receive the hand-picked list, or null on failure.
     */
    public void observerHandPickData(LifecycleOwner lifecycleOwner, Observer<List<FeedEntity>> observer) {
        if (PatchProxy.isSupport(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 54545, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 54545, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
            return;
        }
        mHandPickDataLD.observe(lifecycleOwner, observer);
    }

    /**
     * Follow and unfollow both report here, and each post carries the state that holds after the
     * attempt.
     */
    public void observerFollowStatus(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        if (PatchProxy.isSupport(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 54546, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 54546, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
            return;
        }
        mFollowStatusLD.observe(lifecycleOwner, observer);
    }

    /**
     * Only ever receives true, and only when the detail request returns code 808.
     */
    public void observerDebateDeleted(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        if (PatchProxy.isSupport(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 54547, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 54547, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
            return;
        }
        mIsDeleted.observe(lifecycleOwner, observer);
    }

    /**
     * Releases the polling subscriptions when the view model is destroyed, so no tick posts to a
     * cleared view model.
     */
    @Override
    public void onCleared() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 54553, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 54553, new Class[0], Void.TYPE);
            return;
        }
        super.onCleared();
        // Any entry still in the map is a poll that has neither found its file nor finished.
        // Entries already disposed are skipped.
        Collection<Disposable> values = mTemplateCheckDisposables.values();
        for (Disposable disposable : values) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // The map is emptied after disposing, so a second clear has nothing left to dispose.
        mTemplateCheckDisposables.clear();
    }
}
