/*
 * Runs the app's search requests and turns each response into something a caller can observe. Most
 * methods build a request proto and hand it to the inherited protoExecutor. The answer comes back
 * either as a LiveData that a forever-observer copies into a fresh MutableLiveData, or as an
 * RxJava Observable chain. Many results get a second lookup before they are posted: feed ids go to
 * RepoHelper's feed repository, uids to the user service SDK, group ids to the IM team service,
 * and map ids to U5MapDetailProto. Methods share no per-call state, so each call builds its own
 * chain. Nearly every method and callback first offers the call to Robust's PatchProxy and returns
 * the patch's result when it reports isSupported.
 */
package com.netease.gl.servicesearch.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.gl.servicefeed.feed.proto.GetShareDataByCcidProto;
import com.netease.gl.servicefeed.feed.proto.UserFeedFavSearchProto;
import com.netease.gl.servicefeed.feed.proto.comic.ComicSearchCollectionFeed;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicesearch.bean.ComicSearchResultWrapper;
import com.netease.gl.servicesearch.bean.SearchAdWrapper;
import com.netease.gl.servicesearch.bean.SearchAiTop1CardWrapper;
import com.netease.gl.servicesearch.bean.SearchAssociateWrapper;
import com.netease.gl.servicesearch.bean.SearchCardWrapper;
import com.netease.gl.servicesearch.bean.SearchCardsWrapper;
import com.netease.gl.servicesearch.bean.SearchCompositeOperationsEntity;
import com.netease.gl.servicesearch.bean.SearchCompositeOperationsType;
import com.netease.gl.servicesearch.bean.SearchFeedProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchGameRecWrapper;
import com.netease.gl.servicesearch.bean.SearchGroupChatLimit;
import com.netease.gl.servicesearch.bean.SearchGroupChatWrapper;
import com.netease.gl.servicesearch.bean.SearchJingLingProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchOperationsProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchTopicProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchU5MapProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchUserCardProtoWrapper;
import com.netease.gl.servicesearch.component.Sdks;
import com.netease.gl.servicesearch.db.entity.SearchAiFullAnswerEntity;
import com.netease.gl.servicesearch.db.entity.SearchAiPreCheckEntity;
import com.netease.gl.servicesearch.proto.ComicSearchProto;
import com.netease.gl.servicesearch.proto.ComicSearchSuggestionProto;
import com.netease.gl.servicesearch.proto.ReviewSearchProto;
import com.netease.gl.servicesearch.proto.SearchAdProto;
import com.netease.gl.servicesearch.proto.SearchAiFullAnswerProto;
import com.netease.gl.servicesearch.proto.SearchAiPreCheckProto;
import com.netease.gl.servicesearch.proto.SearchAiTop1CardProto;
import com.netease.gl.servicesearch.proto.SearchAssociatePageProto;
import com.netease.gl.servicesearch.proto.SearchCardProto;
import com.netease.gl.servicesearch.proto.SearchComicProto;
import com.netease.gl.servicesearch.proto.SearchDirectProto;
import com.netease.gl.servicesearch.proto.SearchFeedProto;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;
import com.netease.gl.servicesearch.proto.SearchGameRecProto;
import com.netease.gl.servicesearch.proto.SearchGroupChatProto;
import com.netease.gl.servicesearch.proto.SearchHotFeedProto;
import com.netease.gl.servicesearch.proto.SearchHotUserProto;
import com.netease.gl.servicesearch.proto.SearchHotkeywordProto;
import com.netease.gl.servicesearch.proto.SearchJingLingProto;
import com.netease.gl.servicesearch.proto.SearchOperationsProto;
import com.netease.gl.servicesearch.proto.SearchPreWordsProto;
import com.netease.gl.servicesearch.proto.SearchRecommendProto;
import com.netease.gl.servicesearch.proto.SearchSurveySatisfactionProto;
import com.netease.gl.servicesearch.proto.SearchU5MapProto;
import com.netease.gl.servicesearch.proto.SearchU5MapTagListProto;
import com.netease.gl.servicesearch.proto.SearchUserCardProto;
import com.netease.gl.servicesearch.proto.SearchUserProto;
import com.netease.gl.servicesearch.proto.TopicSearchProto;
import com.netease.gl.servicesearch.proto.model.SearchByTagEntity;
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity;
import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity;
import com.netease.gl.servicesearch.proto.model.SearchSatisfactionEntity;
import com.netease.gl.servicesearch.sdk.model.ComicSearchSuggestionWord;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;


import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Gets protoExecutor and repos from UserRepoImp and declares no instance fields of its own, so
 * repeated calls never share results. Several methods return a LiveData that may never get a
 * value, for example when a response is null. Observers should not assume every call produces a
 * value.
 */
public class SearchRepoImpl extends UserRepoImp implements SearchRepo {

    /**
     * Robust redirect hook for this class. While it is unset, PatchProxy.proxy reports the call as
     * unsupported and the method body below runs. When a patch is loaded, it can take over any
     * method that checks this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only forwards both collaborators to the superclass. The protoExecutor and repos fields used
     * throughout this class come from there.
     */
    public SearchRepoImpl(UserRepoImp userRepoImp, UserRepos repos) {
        super(userRepoImp, repos);
    }

    /**
     * Fills in a live-type card after the card request has succeeded. It fetches share data for
     * the ccid and copies the live entity onto the card result. If the response has a cc uid, it
     * also loads user info and attaches it. Exactly one value reaches exposed per share-data
     * response: after the user lookup succeeds or fails, or at once when there is no cc uid or the
     * request failed. searchCardWrapper relies on this method to do the posting.
     */
    private void getCardLiveEntity(final MutableLiveData<SearchCardWrapper> exposed, String ccid,
                                   final SearchCardWrapper wrapper) {
        // Void-method form of the patch check. A patch that claims the call runs in place of the
        // body, and nothing is posted here.
        if (PatchProxy.proxy(new Object[]{exposed, ccid, wrapper}, this, changeQuickRedirect, false, 119702, new Class[]{MutableLiveData.class, String.class, SearchCardWrapper.class}, Void.TYPE).isSupported) {
            return;
        }

        // The executor returns a LiveData that emits the finished proto. observeForever is used
        // because there is no LifecycleOwner here, so the observer has to detach itself.
        LiveData<GetShareDataByCcidProto> liveData = protoExecutor.execute(new GetShareDataByCcidProto(ccid));
        liveData.observeForever(new Observer<GetShareDataByCcidProto>() {

            // Each anonymous class has its own redirect field, so a patch can replace a callback
            // on its own without touching the enclosing method.
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint("CheckResult")
            @Override
            public void onChanged(@Nullable GetShareDataByCcidProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119775, new Class[]{GetShareDataByCcidProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Removing the observer before anything else makes this a one-shot callback. A
                // later re-emission of the same LiveData cannot post the card a second time.
                liveData.removeObserver(this);
                // The live entity is attached only when the channel id and the room id are both
                // non-empty. For example, a response with a channel id but an empty room id leaves
                // the card without live data. The user lookup below may still run, because it
                // checks a different field.
                if (proto != null && proto.getResult().isSuccess()
                        && proto.getCcLiveEntity() != null
                        && !TextUtils.isEmpty(proto.getCcLiveEntity().getChannelId())
                        && !TextUtils.isEmpty(proto.getCcLiveEntity().getRoomId())) {
                    // The wrapper is checked again because the card result may be absent. In that
                    // case the live entity is dropped, but the wrapper is still posted below.
                    if (wrapper != null && wrapper.getCardResult() != null) {
                        wrapper.getCardResult().setCcLiveEntity(proto.getCcLiveEntity());
                    }
                }
                // This condition is separate from the one above. It only needs a non-empty cc uid,
                // so user info can be fetched even when the live entity was not attached to the
                // card.
                if (proto != null && proto.getResult().isSuccess()
                        && proto.getCcLiveEntity() != null
                        && !TextUtils.isEmpty(proto.getCcLiveEntity().getCcUid())) {

                    // The lookup is queried with getUid even though the check above tested
                    // getCcUid. The returned subscription is not kept, which is why CheckResult is
                    // suppressed on onChanged. No scheduler is applied, so the callbacks below use
                    // postValue, which works from any thread.
                    Sdks.getServiceUserSdk()
                            .queryUserInfo(proto.getCcLiveEntity().getUid())
                            .subscribe(
                                    (single) -> {
                                        // Lambda patch hooks are static: the receiver is null, the
                                        // static flag is true, and the captured variables wrapper
                                        // and exposed are passed in as arguments instead of being
                                        // reached through this.
                                        if (PatchProxy.proxy(new Object[]{wrapper, exposed, single}, null, changeQuickRedirect, true, 119778, new Class[]{SearchCardWrapper.class, MutableLiveData.class, Single.class}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        // The Single's data is stored on the card result exactly
                                        // as the user SDK returns it, without checks.
                                        UserInfo result = single.getData();
                                        if (wrapper != null && wrapper.getCardResult() != null) {
                                            wrapper.getCardResult().setCcLiveUserInfo(result);
                                        }
                                        // The card goes out only after the user info is attached,
                                        // so an observer sees the live entity and its user
                                        // together in one value.
                                        exposed.postValue(wrapper);
                                    }
                                    , (error) -> {
                                        if (PatchProxy.proxy(new Object[]{exposed, wrapper, error}, null, changeQuickRedirect, true, 119777, new Class[]{MutableLiveData.class, SearchCardWrapper.class, Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        // A failed user lookup still posts the card, only without
                                        // user info. The caller's LiveData therefore gets a value
                                        // in this path too.
                                        exposed.postValue(wrapper);
                                    }
                            );
                } else {
                    // Taken when there is no cc uid, the response is null, or the request failed.
                    // The card is posted as it stands, possibly with a live entity attached above
                    // but with no user info.
                    exposed.postValue(wrapper);
                }
            }
        });
    }

    /**
     * Turns a uid list into user infos as LiveData. If CollectionUtil reports the list empty, null
     * is posted and no request is made. A failed query posts an empty list instead. Observers can
     * therefore tell "nothing to look up" (null) apart from "lookup failed" (empty list).
     */
    @SuppressLint("CheckResult")
    private LiveData<List<? extends UserInfo>> getUserInfosWithEmpty(List<String> uids) {
        // Value-returning form of the patch check. A patch that claims the call supplies the
        // LiveData, which is cast back to the declared type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 119712, new Class[]{List.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<List<? extends UserInfo>> data = new MutableLiveData<>();
        if (CollectionUtil.isEmpty(uids)) {
            // Null is posted here, not an empty list. mergeAssociateWrapperLiveData passes this
            // value straight into setUserInfoList, so the wrapper can end up holding null.
            data.postValue(null);
        } else {
            // The query goes through Rx2Schedulers.observableIoToMain before subscribe. The
            // disposable is discarded, so the lookup cannot be cancelled from here.
            Sdks.getServiceUserSdk().queryUserInfoList(uids)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(
                            (list) -> {
                                if (PatchProxy.proxy(new Object[]{data, list}, null, changeQuickRedirect, true, 119723, new Class[]{MutableLiveData.class, List.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                data.postValue(list);
                            }
                            , (error) -> {
                                if (PatchProxy.proxy(new Object[]{data, error}, null, changeQuickRedirect, true, 119722, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                // An error becomes an empty list so a switchMap built on this
                                // LiveData still receives a value and can continue.
                                data.postValue(new ArrayList<>());
                            }
                    );
        }

        return data;
    }

    /**
     * Runs the associate-page request and passes its proto on once. A null emission is skipped and
     * the returned LiveData stays empty, so the switchMap in searchAssociateWrapperLiveData never
     * fires for it. setValue is allowed because LiveData always dispatches onChanged on the main
     * thread.
     */
    private MutableLiveData<SearchAssociatePageProto> searchAssociatePage(String query, String searchType,
                                                                          String clientIp, String profileUid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, searchType, clientIp, profileUid}, this, changeQuickRedirect, false, 119710, new Class[]{String.class, String.class, String.class, String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData result = new MutableLiveData<>();
        LiveData<SearchAssociatePageProto> liveData = protoExecutor.execute(new SearchAssociatePageProto(query, searchType, clientIp, profileUid));
        liveData.observeForever(new Observer<SearchAssociatePageProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchAssociatePageProto searchProto) {
                if (PatchProxy.proxy(new Object[]{searchProto}, this, changeQuickRedirect, false, 119796, new Class[]{SearchAssociatePageProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (searchProto != null) {
                    result.setValue(searchProto);
                }
                // The observer is detached after handling even when the proto was null. A null
                // first emission therefore ends the request without any value reaching result.
                liveData.removeObserver(this);
            }
        });
        return result;
    }

    /**
     * Enriches an associate wrapper in two stages. First a switchMap over the user-info lookup for
     * the wrapper's uid list. Then, only if the wrapper has groups, an IM team lookup for the
     * first group's cgid. The same wrapper instance is mutated and posted, so user infos set in
     * stage one are still present in the final value. A null wrapper returns a LiveData that never
     * emits.
     */
    private LiveData<SearchAssociateWrapper> mergeAssociateWrapperLiveData(final SearchAssociateWrapper wrapper) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 119711, new Class[]{SearchAssociateWrapper.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        if (wrapper == null) {
            // A bare MutableLiveData never emits, so a null wrapper gives the caller nothing to
            // observe rather than a null value.
            return new MutableLiveData<>();
        }
        List<String> uids = wrapper.getUidList();
        // getUserInfosWithEmpty starts its query immediately, as an argument. apply runs only
        // after the returned LiveData has an active observer and the user list has been posted.
        return Transformations.switchMap(
                getUserInfosWithEmpty(uids),
                new Function<List<? extends UserInfo>, LiveData<SearchAssociateWrapper>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public LiveData<SearchAssociateWrapper> apply(List<? extends UserInfo> userInfos) {
                        PatchProxyResult applyProxyResult = PatchProxy.proxy(new Object[]{userInfos}, this, changeQuickRedirect, false, 119800, new Class[]{List.class}, LiveData.class);
                        if (applyProxyResult.isSupported) {
                            return (LiveData) applyProxyResult.result;
                        }

                        // userInfos is null when the uid list was empty, and an empty list when
                        // the lookup failed. Either is stored as is.
                        wrapper.setUserInfoList(userInfos);
                        MutableLiveData<SearchAssociateWrapper> result = new MutableLiveData<>();
                        // With no groups, the wrapper is posted at once with only its user infos
                        // filled in. No team lookup happens.
                        if (wrapper.getGroupList() == null || wrapper.getGroupList().size() <= 0) {
                            result.postValue(wrapper);
                        } else {
                            // Only the first group result is turned into a Team. Any further
                            // groups stay as raw search results without a TeamWrapper.
                            SearchGroupChatProto.SearchGroupChatResult chatResult = wrapper.getGroupList().get(0);
                            if (chatResult != null) {
                                // cgid is converted to text for the team service. For example, a
                                // cgid of 10234 becomes "10234".
                                LiveData<Team> liveData = searchTeamById(String.valueOf(chatResult.cgid));
                                if (liveData != null) {
                                    liveData.observeForever(
                                            new Observer<Team>() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void onChanged(Team team) {
                                                    if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 119802, new Class[]{Team.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }

                                                    // One-shot again: the observer detaches before
                                                    // mutating the wrapper, so a repeated Team emission
                                                    // cannot post twice.
                                                    liveData.removeObserver(this);
                                                    // The TeamWrapper pairs the resolved Team with the
                                                    // search result that produced it, so the UI keeps
                                                    // both the IM data and the search hit.
                                                    wrapper.setTeamWrapper(new SearchGroupChatWrapper.TeamWrapper(team, chatResult));
                                                    result.postValue(wrapper);
                                                }
                                            }
                                    );
                                } else {
                                    result.postValue(wrapper);
                                }
                            } else {
                                // A null first group entry skips the team lookup, and the wrapper
                                // is posted with user infos only.
                                result.postValue(wrapper);
                            }
                        }
                        return result;
                    }
                }
        );
    }

    /**
     * Wraps the IM team service's callback-based searchTeam in a LiveData. A found Team is
     * delivered with postValue, since the IM SDK decides which thread its callbacks run on.
     */
    private MutableLiveData<Team> searchTeamById(String teamId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, 119713, new Class[]{String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<Team> result = new MutableLiveData<>();
        // This is the base module's Sdks, written with its full name. It is a different class from
        // the Sdks imported from this package, and it is the one that exposes the IM service.
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().searchTeam(
                teamId, new RequestCallback<Team>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Team team) {
                        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 119804, new Class[]{Team.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        result.postValue(team);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                }
        );
        return result;
    }

    /**
     * Sets the same keyword list instance on every feed. Nothing happens when either list is empty
     * according to CollectionUtil. The list is shared, not copied, so a later change to it shows
     * up on every feed that received it.
     */
    private void setFeedKeyWords(List<FeedEntity> feedEntities, List<String> keyWordList) {
        if (PatchProxy.proxy(new Object[]{feedEntities, keyWordList}, this, changeQuickRedirect, false, 119680, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (CollectionUtil.isNoEmpty(keyWordList) && CollectionUtil.isNoEmpty(feedEntities)) {
            for (FeedEntity item : feedEntities) {
                item.keyWordList = keyWordList;
            }
        }
    }

    /**
     * Requests comic suggestions, passing the fixed count argument 20 to the proto, and posts only
     * the suggestion list. A null or failed response posts Collections.emptyList(), which cannot
     * be modified. Observers must copy it before adding items.
     */
    @Override
    public LiveData<List<ComicSearchSuggestionWord>> getComicSearchSuggestion(String keyword) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 119719, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData exposed = new MutableLiveData();
        LiveData<ComicSearchSuggestionProto> liveData = protoExecutor.execute(new ComicSearchSuggestionProto(keyword, 20));
        liveData.observeForever(
                new Observer<ComicSearchSuggestionProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable ComicSearchSuggestionProto proto) {

                        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119815, new Class[]{ComicSearchSuggestionProto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Detaching first means only the first response is delivered, even if the
                        // executor's LiveData emits again.
                        liveData.removeObserver(this);
                        if (proto != null && proto.getResult().isSuccess()) {
                            exposed.postValue(proto.getSuggestions());
                        } else {
                            exposed.postValue(Collections.emptyList());
                        }
                    }
                }
        );
        return exposed;
    }

    /**
     * Same request as getComicSearchSuggestion, but on success it posts the whole proto, and on
     * failure or null it posts null. Observers must check for null before reading suggestions.
     */
    @Override
    public LiveData<ComicSearchSuggestionProto> getComicSearchSuggestionAll(String keyword) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 119720, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData exposed = new MutableLiveData();
        LiveData<ComicSearchSuggestionProto> liveData = protoExecutor.execute(new ComicSearchSuggestionProto(keyword, 20));
        liveData.observeForever(
                new Observer<ComicSearchSuggestionProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable ComicSearchSuggestionProto proto) {

                        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119817, new Class[]{ComicSearchSuggestionProto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        liveData.removeObserver(this);
                        if (proto != null && proto.getResult().isSuccess()) {
                            exposed.postValue(proto);
                        } else {
                            exposed.postValue(null);
                        }
                    }
                }
        );
        return exposed;
    }

    /**
     * Requests tag-based recommendations for a possibly null key and posts the proto's resultList
     * unchanged. A null proto posts nothing, so the returned LiveData stays empty in that case.
     */
    @Override
    public LiveData<List<SearchByTagEntity>> getSearchByTag(@Nullable String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 119690, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<List<SearchByTagEntity>> resultData = new MutableLiveData<>();

        SearchRecommendProto searchRecommendProto = new SearchRecommendProto(key);
        LiveData<SearchRecommendProto> liveData = protoExecutor.execute(searchRecommendProto);
        liveData.observeForever(new Observer<SearchRecommendProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(SearchRecommendProto wrapperProto) {
                if (PatchProxy.proxy(new Object[]{wrapperProto}, this, changeQuickRedirect, false, 119745, new Class[]{SearchRecommendProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
                if (wrapperProto != null) {
                    resultData.postValue(wrapperProto.resultList);
                }
            }
        });
        return resultData;
    }

    /**
     * Loads the search pre-words with a request that takes no parameters and posts the entity list
     * from the proto. As in getSearchByTag, a null proto leaves the LiveData without a value.
     */
    @Override
    public LiveData<List<SearchPreWordsEntity>> getSearchPreWords() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119691, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<List<SearchPreWordsEntity>> resultData = new MutableLiveData<>();

        SearchPreWordsProto preWordsProto = new SearchPreWordsProto();
        LiveData<SearchPreWordsProto> liveData = protoExecutor.execute(preWordsProto);
        liveData.observeForever(new Observer<SearchPreWordsProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(SearchPreWordsProto wrapperProto) {
                if (PatchProxy.proxy(new Object[]{wrapperProto}, this, changeQuickRedirect, false, 119747, new Class[]{SearchPreWordsProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
                if (wrapperProto != null) {
                    resultData.postValue(wrapperProto.getSearchPreWordsEntities());
                }
            }
        });
        return resultData;
    }

    /**
     * Returns the U5 map tag list as an Observable rather than LiveData. The mapper replaces a
     * null list with a new empty one. RxJava 2 does not allow map to return null, so returning
     * null would fail the stream instead of emitting.
     */
    @Override
    public Observable<List<String>> getSearchU5MapType() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119686, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        return protoExecutor.rxExecute(new SearchU5MapTagListProto())
                .map(
                        (stringProto) -> {
                            PatchProxyResult mapProxyResult = PatchProxy.proxy(new Object[]{stringProto}, null, changeQuickRedirect, true, 119725, new Class[]{SearchU5MapTagListProto.class}, List.class);
                            if (mapProxyResult.isSupported) {
                                return (List) mapProxyResult.result;
                            }

                            return stringProto.getMapTypes() != null ? stringProto.getMapTypes() : new ArrayList<>();
                        }
                );
    }

    /**
     * The only blocking call here. executeSynchronous returns the finished proto directly on the
     * caller's thread instead of through LiveData or Rx.
     */
    @Override
    public ReviewSearchProto reviewSearch(String keyword) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 119715, new Class[]{String.class}, ReviewSearchProto.class);
        if (proxyResult.isSupported) {
            return (ReviewSearchProto) proxyResult.result;
        }

        return protoExecutor.executeSynchronous(new ReviewSearchProto(keyword));
    }

    /**
     * Sends a satisfaction survey entry and emits only the GLProtoResult status. The rest of the
     * response proto is dropped by the map.
     */
    @Override
    public Observable<GLProtoResult> rxSearchSatisfaction(SearchSatisfactionEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 119692, new Class[]{SearchSatisfactionEntity.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        return protoExecutor.rxExecute(new SearchSurveySatisfactionProto(entity))
                .map(GLBaseProto::getResult);
    }

    /**
     * Fetches the ad list for a position and count. A null proto or a failed result degrades to a
     * new empty list, so observers can iterate a failed result without a null check.
     */
    @Override
    public LiveData<List<AdData>> searchAdInfo(String adPosition, int commercialAdNumber) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adPosition, commercialAdNumber}, this, changeQuickRedirect, false, 119700, new Class[]{String.class, Integer.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<List<AdData>> exposed = new MutableLiveData<>();
        SearchAdProto proto = new SearchAdProto(adPosition, commercialAdNumber);
        LiveData<SearchAdProto> liveData = protoExecutor.execute(proto);

        liveData.observeForever(new Observer<SearchAdProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchAdProto searchAdProto) {
                if (PatchProxy.proxy(new Object[]{searchAdProto}, this, changeQuickRedirect, false, 119771, new Class[]{SearchAdProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
                if (searchAdProto != null && searchAdProto.getResult().isSuccess()) {
                    exposed.postValue(searchAdProto.getList());
                } else {
                    exposed.postValue(new ArrayList<>());
                }
            }
        });

        return exposed;
    }

    /**
     * Same request as searchAdInfo, but the status is wrapped together with the list. A failure
     * becomes GLProtoResult.UNKNOWN with a null list rather than an empty one, and the real
     * failure status is not passed on.
     */
    @Override
    public LiveData<SearchAdWrapper> searchAdWrapper(final String adPosition, final int commercialAdNumber) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adPosition, commercialAdNumber}, this, changeQuickRedirect, false, 119699, new Class[]{String.class, Integer.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<SearchAdWrapper> exposed = new MutableLiveData<>();
        SearchAdProto proto = new SearchAdProto(adPosition, commercialAdNumber);
        LiveData<SearchAdProto> liveData = protoExecutor.execute(proto);

        liveData.observeForever(new Observer<SearchAdProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchAdProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119769, new Class[]{SearchAdProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
                SearchAdWrapper adWrapper;
                if (proto != null && proto.getResult().isSuccess()) {
                    adWrapper = new SearchAdWrapper(proto.getResult(), proto.getList());
                } else {
                    adWrapper = new SearchAdWrapper(GLProtoResult.UNKNOWN, null);
                }
                exposed.postValue(adWrapper);
            }
        });

        return exposed;
    }

    /**
     * getResult_2 is a separate accessor from getResult, which holds the status. The map emits the
     * answer entity, so the status never reaches subscribers.
     */
    @Override
    public Observable<SearchAiFullAnswerEntity> searchAiFullAnswer(String traceId, String question) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{traceId, question}, this, changeQuickRedirect, false, 119688, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        return protoExecutor.rxExecute(new SearchAiFullAnswerProto(traceId, question))
                .map(SearchAiFullAnswerProto::getResult_2);
    }

    /**
     * The proto takes traceId before sessionId, the reverse of this method's parameter order. Keep
     * the swap if either signature changes, or the two ids will be sent in each other's place.
     */
    @Override
    public Observable<SearchAiPreCheckEntity> searchAiPreCheck(String sessionId, String traceId, String lastAnswer, String question, String keyword) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId, traceId, lastAnswer, question, keyword}, this, changeQuickRedirect, false, 119687, new Class[]{String.class, String.class, String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        return protoExecutor.rxExecute(new SearchAiPreCheckProto(traceId, sessionId, lastAnswer, question, keyword))
                .map(SearchAiPreCheckProto::getResult_2);
    }

    /**
     * Loads the AI top-1 card for a keyword, ccIds, a QA id and the session and trace ids. Success
     * wraps the status with the card result. A null or failed proto becomes UNKNOWN with a null
     * card, so a failure's own status is lost.
     */
    @Override
    public LiveData<SearchAiTop1CardWrapper> searchAiTop1CardWrapper(final String keyword, final String ccIds, final String qaId, final String sessionId, final String traceId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, ccIds, qaId, sessionId, traceId}, this, changeQuickRedirect, false, 119703, new Class[]{String.class, String.class, String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<SearchAiTop1CardWrapper> exposed = new MutableLiveData<>();
        SearchAiTop1CardProto proto = new SearchAiTop1CardProto(keyword, ccIds, qaId, sessionId, traceId);
        LiveData<SearchAiTop1CardProto> liveData = protoExecutor.execute(proto);
        liveData.observeForever(new Observer<SearchAiTop1CardProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchAiTop1CardProto searchAiTop1CardProto) {
                if (PatchProxy.proxy(new Object[]{searchAiTop1CardProto}, this, changeQuickRedirect, false, 119779, new Class[]{SearchAiTop1CardProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
                SearchAiTop1CardWrapper aiTop1CardWrapper;
                if (searchAiTop1CardProto != null && searchAiTop1CardProto.getResult().isSuccess()) {
                    aiTop1CardWrapper = new SearchAiTop1CardWrapper(searchAiTop1CardProto.getResult(), searchAiTop1CardProto.getSearchAiTop1CardResult());
                } else {
                    aiTop1CardWrapper = new SearchAiTop1CardWrapper(GLProtoResult.UNKNOWN, null);
                }
                exposed.postValue(aiTop1CardWrapper);
            }
        });

        return exposed;
    }

    /**
     * Chains searchAssociatePage into mergeAssociateWrapperLiveData with switchMap. The final
     * value therefore arrives only after the page request, the user-info lookup and, if there are
     * groups, the team lookup have all finished. A failed page result or a missing wrapper maps to
     * an empty LiveData, and observers simply receive nothing.
     */
    @Override
    public LiveData<SearchAssociateWrapper> searchAssociateWrapperLiveData(String query, String searchType,
                                                                           String clientIp, String profileUid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, searchType, clientIp, profileUid}, this, changeQuickRedirect, false, 119709, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        return Transformations.switchMap(
                searchAssociatePage(query, searchType, clientIp, profileUid),
                (searchAssociatePageProto) -> {
                    // This lambda refers to the repository instance, so its patch hook is an
                    // instance call with this as the receiver and the non-static flag.
                    PatchProxyResult pageProxyResult = PatchProxy.proxy(new Object[]{searchAssociatePageProto}, this, changeQuickRedirect, false, 119724, new Class[]{SearchAssociatePageProto.class}, LiveData.class);
                    if (pageProxyResult.isSupported) {
                        return (LiveData) pageProxyResult.result;
                    }

                    // A fresh empty LiveData per page value is the "no result" answer. switchMap
                    // then shows no value downstream instead of a null.
                    LiveData<SearchAssociateWrapper> result = new MutableLiveData<>();
                    if (searchAssociatePageProto == null
                            || searchAssociatePageProto.getResult() == null
                            || !searchAssociatePageProto.getResult().isSuccess()) {
                        return result;
                    }
                    SearchAssociateWrapper wrapper = searchAssociatePageProto.getWrapper();
                    if (wrapper != null) {
                        result = mergeAssociateWrapperLiveData(wrapper);
                    }
                    return result;
                }
        );
    }

    /**
     * Loads one search card and completes it by card type. Live cards go to getCardLiveEntity,
     * which posts later and on its own. Game cards get game info, title and icon from local
     * caches. Other types post as received. Every branch posts exactly one value per response.
     */
    @Override
    public LiveData<SearchCardWrapper> searchCardWrapper(final String query, String scrollId, String sessionId, boolean isFirstPage, String adPosition, String clientIp) {
        // Booleans reach the patch proxy as a Byte of 1 or 0. For example, isFirstPage true
        // becomes (byte) 1, next to Boolean.TYPE in the type array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, scrollId, sessionId, Byte.valueOf((byte) (isFirstPage ? 1 : 0)), adPosition, clientIp}, this, changeQuickRedirect, false, 119701, new Class[]{String.class, String.class, String.class, Boolean.TYPE, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        final MutableLiveData<SearchCardWrapper> exposed = new MutableLiveData<>();
        final SearchCardProto proto = new SearchCardProto(query, scrollId, sessionId, isFirstPage, adPosition, clientIp);
        final LiveData<SearchCardProto> liveData = protoExecutor.execute(proto);

        liveData.observeForever(new Observer<SearchCardProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchCardProto searchCardProto) {
                if (PatchProxy.proxy(new Object[]{searchCardProto}, this, changeQuickRedirect, false, 119773, new Class[]{SearchCardProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
                SearchCardWrapper cardWrapper;
                if (searchCardProto != null && searchCardProto.getResult().isSuccess()) {
                    cardWrapper = new SearchCardWrapper(searchCardProto.getResult(), searchCardProto.getSearchCardResult());
                    if (searchCardProto.getSearchCardResult() != null) {
                        if (searchCardProto.getSearchCardResult().isCardTypeLive()) {
                            // Nothing is posted in this branch. getCardLiveEntity posts
                            // cardWrapper itself once its share-data and user lookups finish.
                            getCardLiveEntity(exposed, searchCardProto.getSearchCardResult().getCcId(), cardWrapper);
                        } else {
                            if (searchCardProto.getSearchCardResult().isCardTypeGame()) {
                                // Game info is read from the game center cache by square id and
                                // set on the card without a null check, before the square config
                                // below is consulted.
                                GameInfoEntity squareEntity = Sdks.getServiceGameCenterSdk().gameCenterCache().getBySquareId(
                                        searchCardProto.getSearchCardResult().getSquareId()
                                );
                                searchCardProto.getSearchCardResult().setGameInfoEntity(squareEntity);
                                AppConfigEntity appInfoConfig = Sdks.getServiceFeedSdk().squareCache().getSquareFromCache(
                                        searchCardProto.getSearchCardResult().getSquareId()
                                );
                                // If the square config is not in the cache, the whole card is
                                // dropped. The wrapper is replaced by UNKNOWN with no result, even
                                // though the request itself succeeded.
                                if (appInfoConfig == null) {
                                    cardWrapper = new SearchCardWrapper(GLProtoResult.UNKNOWN, null);
                                } else {
                                    // Title and icon come from the cached square config and
                                    // overwrite whatever the card response carried.
                                    searchCardProto.getSearchCardResult().setTitle(appInfoConfig.name);
                                    searchCardProto.getSearchCardResult().setIcon(appInfoConfig.icon);
                                }
                            }
                            exposed.postValue(cardWrapper);
                        }
                    } else {
                        exposed.postValue(cardWrapper);
                    }
                } else {
                    // A null or failed proto always gives UNKNOWN with a null card. The server's
                    // failure status is not passed on.
                    cardWrapper = new SearchCardWrapper(GLProtoResult.UNKNOWN, null);
                    exposed.postValue(cardWrapper);
                }
            }
        });

        return exposed;
    }

    /**
     * Builds a ComicSearchProto with its builder. Keyword, offset and tab go to the constructor,
     * and size, order and source go to setters. The Observable emits only the collection feed
     * taken from the response.
     */
    @Override
    public Observable<ComicSearchCollectionFeed> searchComedy(String keyword, int offset, int limit, ComicSearchProto.TabType tab, ComicSearchProto.OrderBy orderBy, ComicSearchProto.Source source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, offset, limit, tab, orderBy, source}, this, changeQuickRedirect, false, 119721, new Class[]{String.class, Integer.TYPE, Integer.TYPE, ComicSearchProto.TabType.class, ComicSearchProto.OrderBy.class, ComicSearchProto.Source.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        ComicSearchProto proto = new ComicSearchProto.Builder(keyword, offset, tab).setSize(limit).setOrderBy(orderBy).setSource(source).build();
        return protoExecutor.rxExecute(proto).map(ComicSearchProto::getComicSearchCollectionFeed);
    }

    /**
     * Delegates to the three-argument overload with Util.d("") as the tab id, so both overloads
     * share the same request and merging logic.
     */
    @Override
    public LiveData<ComicSearchResultWrapper> searchComic(String query, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset}, this, changeQuickRedirect, false, 119717, new Class[]{String.class, Integer.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        return searchComic(query, offset, Util.d(""));
    }

    /**
     * Fetches one page of comic results, with the page size fixed at 20. Collections come straight
     * from the response, while feed ids are resolved through the feed repository and appended
     * after them. hasMore, offset, tokens and total elements pass through unchanged. If the feed
     * lookup fails, the page is posted with collections only. A failed search posts
     * ComicSearchResultWrapper's empty value.
     */
    @Override
    public LiveData<ComicSearchResultWrapper> searchComic(String query, int offset, String tabId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, tabId}, this, changeQuickRedirect, false, 119718, new Class[]{String.class, Integer.TYPE, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        final MutableLiveData<ComicSearchResultWrapper> exposed = new MutableLiveData<>();
        final SearchComicProto proto = new SearchComicProto(query, offset, 20, tabId);
        final LiveData<SearchComicProto> liveData = protoExecutor.execute(proto);

        liveData.observeForever(new Observer<SearchComicProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchComicProto searchComicProto) {
                if (PatchProxy.proxy(new Object[]{searchComicProto}, this, changeQuickRedirect, false, 119811, new Class[]{SearchComicProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
                if (searchComicProto != null && searchComicProto.getResult().isSuccess()) {
                    // collectionIds is a raw List, so a copy of it can take feed entities of
                    // another element type.
                    final List collectionIds = searchComicProto.getCollections();
                    final List<String> sourceFeedIds = searchComicProto.getFeedIds();
                    // The paging values are read into final locals so the Rx lambdas can still use
                    // them after this callback has returned.
                    final boolean hasNext = searchComicProto.hasMore();
                    final List<String> tokens = searchComicProto.getTokens();
                    final long totalElements = searchComicProto.getTotalElements();
                    // With no feed ids, the page is posted directly with its collections and no
                    // feed lookup runs.
                    if (sourceFeedIds != null && !sourceFeedIds.isEmpty()) {
                        RepoHelper.getFeedRepo(). getFeedsByIdsRx(sourceFeedIds)
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(
                                        (feeds) -> {
                                            if (PatchProxy.proxy(new Object[]{collectionIds, exposed, Byte.valueOf((byte) (hasNext ? 1 : 0)), offset, tokens, totalElements, feeds}, null, changeQuickRedirect, true, 119814, new Class[]{List.class, MutableLiveData.class, Boolean.TYPE, Integer.TYPE, List.class, Long.TYPE, List.class}, Void.TYPE).isSupported) {
                                                return;
                                            }

                                            // feeds are appended after the collections
                                            List newCollectionIds = new ArrayList<>(collectionIds);
                                            // The list is copied first so the proto's own list
                                            // stays unchanged. For example, 3 collections and 2
                                            // feeds give a 5-item list with the feeds at indexes 3
                                            // and 4.
                                            newCollectionIds.addAll(feeds);
                                            exposed.postValue(new ComicSearchResultWrapper(newCollectionIds, hasNext, offset, tokens, totalElements));
                                        },
                                        (error) -> {
                                            if (PatchProxy.proxy(new Object[]{exposed, collectionIds, Byte.valueOf((byte) (hasNext ? 1 : 0)), offset, tokens, totalElements, error}, null, changeQuickRedirect, true, 119813, new Class[]{MutableLiveData.class, List.class, Boolean.TYPE, Integer.TYPE, List.class, Long.TYPE, Throwable.class}, Void.TYPE).isSupported) {
                                                return;
                                            }

                                            // On error, the page is still delivered with the
                                            // original collections and the same paging values, so
                                            // paging can continue without the feeds.
                                            exposed.postValue(new ComicSearchResultWrapper(collectionIds, hasNext, offset, tokens, totalElements));
                                        }
                                );
                    } else {
                        exposed.postValue(new ComicSearchResultWrapper(collectionIds, hasNext, offset, tokens, totalElements));
                    }
                } else {
                    // A null or failed search posts the wrapper's empty value, not null.
                    exposed.postValue(ComicSearchResultWrapper.Companion.empty());
                }
            }
        });

        return exposed;
    }

    /**
     * Fetches direct-hit entries and posts a filtered list. Entries whose type equals Util.d("")
     * are kept only if they have a square id and the home repository loads a game for it; those
     * entries get gameInfo set. All other entries are kept as they are. An error or a failed
     * result posts an empty list.
     */
    @Override
    public LiveData<List<SearchDirectEntity>> searchDirectList(String keyWords, String adPosition, String clientIp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyWords, adPosition, clientIp}, this, changeQuickRedirect, false, 119714, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<List<SearchDirectEntity>> exposed = new MutableLiveData<>();
        SearchDirectProto proto = new SearchDirectProto(keyWords, adPosition, clientIp);
        // subscribeOn moves the subscription to the IO scheduler. There is no observeOn, so both
        // outcomes reach exposed through postValue.
        protoExecutor.rxExecute(proto)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(new DisposableObserver<SearchDirectProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 119807, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        exposed.postValue(new ArrayList<>());
                    }

                    // The request emits its proto through onNext, and completion has nothing left
                    // to post.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull SearchDirectProto searchDirectProto) {
                        if (PatchProxy.proxy(new Object[]{searchDirectProto}, this, changeQuickRedirect, false, 119806, new Class[]{SearchDirectProto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The list starts empty, so a failed result or a null list from the proto
                        // still posts an empty list rather than null.
                        List<SearchDirectEntity> directEntities = new ArrayList<>();
                        if (searchDirectProto.getResult().isSuccess()) {
                            if (searchDirectProto.getList() != null) {
                                for (SearchDirectEntity entity : searchDirectProto.getList()) {
                                    if (Util.d("").equals(entity.type)) {
                                        // An entry of this type is dropped when its squareId is
                                        // empty, when RepoHelper has no home repository, or when
                                        // loadGameByIdSync finds no game.
                                        if (!TextUtils.isEmpty(entity.squareId) && RepoHelper.getHomeRepo() != null) {
                                            entity.gameInfo = RepoHelper.getHomeRepo().loadGameByIdSync(entity.squareId);
                                            if (entity.gameInfo != null) {
                                                directEntities.add(entity);
                                            }
                                        }
                                    } else {
                                        directEntities.add(entity);
                                    }
                                }
                            }
                        }
                        exposed.postValue(directEntities);
                    }
                });

        return exposed;
    }

    /**
     * Searches the user's favorited feeds and resolves the returned ids to feed entities, putting
     * the response's keywords on each feed. A failed result or an empty id list short-circuits to
     * a GLResult that carries the proto's status and an empty list, and no feed lookup is made.
     */
    @Override
    public Observable<GLResult<List<FeedEntity>>> searchFavoriteStream(String trackId, int searchType, String keyword, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{trackId, searchType, keyword, offset}, this, changeQuickRedirect, false, 119679, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        return protoExecutor.rxExecute(new UserFeedFavSearchProto(trackId, searchType, keyword, offset))
                .flatMap(
                        (userFeedFavSearchProto) -> {
                            // This lambda calls the instance method setFeedKeyWords further down,
                            // so its patch hook passes this as the receiver.
                            PatchProxyResult searchProxyResult = PatchProxy.proxy(new Object[]{userFeedFavSearchProto}, this, changeQuickRedirect, false, 119728, new Class[]{UserFeedFavSearchProto.class}, ObservableSource.class);
                            if (searchProxyResult.isSupported) {
                                return (ObservableSource) searchProxyResult.result;
                            }

                            if (userFeedFavSearchProto.getResult().isSuccess() && !userFeedFavSearchProto.mFeedIds.isEmpty()) {
                                // Keywords are captured before the inner flatMap, so each feed
                                // batch gets the keywords of the response that produced it.
                                final List<String> keywords = userFeedFavSearchProto.mKeywords;
                                return RepoHelper.getFeedRepo().getFeedsWithGlResultByIdsRx(userFeedFavSearchProto.mFeedIds)
                                        .flatMap(
                                                (feeds) -> {
                                                    PatchProxyResult feedsProxyResult = PatchProxy.proxy(new Object[]{keywords, feeds}, this, changeQuickRedirect, false, 119729, new Class[]{List.class, GLResult.class}, ObservableSource.class);
                                                    if (feedsProxyResult.isSupported) {
                                                        return (ObservableSource) feedsProxyResult.result;
                                                    }

                                                    // Keywords are applied only when the list is
                                                    // non-empty and the GLResult has a feed list. In
                                                    // every case the feed repository's GLResult is
                                                    // emitted, with its own status.
                                                    if (!keywords.isEmpty() && feeds.getSpecific() != null) {
                                                        setFeedKeyWords(feeds.getSpecific(), keywords);
                                                    }
                                                    return Observable.just(feeds);
                                                }
                                        );
                            }

                            // Reached on failure or with zero ids. The GLResult keeps the original
                            // status next to an empty list.
                            return Observable.just(new GLResult<>(userFeedFavSearchProto.getResult(), new ArrayList<FeedEntity>(0)));
                        }
                );
    }

    /**
     * Defaults the V3 tab to FEED_REAL_TIME. Everything else is handled by the five-argument
     * overload.
     */
    @Override
    public LiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> searchFeed(String query, int tabIndex, SearchFeedV3Proto.FilterParams filterParams, @Nullable MutableLiveData<SearchFeedV3Proto> pageLd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, tabIndex, filterParams, pageLd}, this, changeQuickRedirect, false, 119672, new Class[]{String.class, Integer.TYPE, SearchFeedV3Proto.FilterParams.class, MutableLiveData.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        return searchFeed(query, tabIndex, SearchFeedV3Proto.SearchTab.FEED_REAL_TIME, filterParams, pageLd);
    }

    /**
     * Runs a V3 feed search for the given tab and filters, and posts a pair of (feed result,
     * keyword list). Each non-null proto first goes to pageLd so callers can read paging fields.
     * When there are feed ids, the feed repository fills exposed itself through getFeedsByIds,
     * including the keywords. Otherwise an empty list with a null keyword list is posted.
     */
    @Override
    public LiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> searchFeed(String query, int tabIndex, SearchFeedV3Proto.SearchTab stabType, SearchFeedV3Proto.FilterParams filterParams, @Nullable MutableLiveData<SearchFeedV3Proto> pageLd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, tabIndex, stabType, filterParams, pageLd}, this, changeQuickRedirect, false, 119675, new Class[]{String.class, Integer.TYPE, SearchFeedV3Proto.SearchTab.class, SearchFeedV3Proto.FilterParams.class, MutableLiveData.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> exposed = new MutableLiveData<>();
        SearchFeedV3Proto.Builder builder = new SearchFeedV3Proto.Builder(query, tabIndex, stabType);
        builder.setFilterParams(filterParams);
        LiveData<SearchFeedV3Proto> liveData = protoExecutor.execute(builder.build());
        liveData.observeForever(
                (proto) -> {
                    // This lambda does not use this, so its patch hook is static and receives the
                    // captured pageLd and exposed as arguments.
                    if (PatchProxy.proxy(new Object[]{pageLd, exposed, proto}, null, changeQuickRedirect, true, 119730, new Class[]{MutableLiveData.class, MutableLiveData.class, SearchFeedV3Proto.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // A null emission posts nothing to either LiveData.
                    if (proto == null) {
                        return;
                    }

                    // pageLd gets the proto before any feed lookup starts, so paging data can
                    // reach its observers before the feeds do.
                    if (pageLd != null) {
                        pageLd.postValue(proto);
                    }

                    if (proto.getResult() != null && proto.getResult().isSuccess()) {
                        if (proto.getFeedIds() == null || proto.getFeedIds().size() == 0) {
                            List<FeedEntity> list = new ArrayList<>();
                            exposed.postValue(new Pair<>(new GLResult<>(proto.getResult(), list), null));
                        } else {
                            // getFeedsByIds writes the pair into exposed itself. This method does
                            // not post in this branch.
                            RepoHelper.getFeedRepo().getFeedsByIds(proto.getFeedIds(), proto.getKeyWordResultList(), exposed);
                        }
                    } else {
                        // A failed or missing result keeps whatever getResult returned, which may
                        // be null, and pairs it with an empty list and no keywords.
                        List<FeedEntity> list = new ArrayList<>();
                        exposed.postValue(new Pair<>(new GLResult<>(proto.getResult(), list), null));
                    }
                }
        );

        return exposed;
    }

    /**
     * Older feed search by offset, session id and source. It posts a GLResult of feeds and reports
     * the response's page number through pageLd. The branching matches the V3 overload, but there
     * are no keywords and the feed repository fills exposed without a keyword list.
     */
    @Override
    public MutableLiveData<GLResult<List<FeedEntity>>> searchFeed(String query, int offset, String sessionId, int source, @Nullable MutableLiveData<Integer> pageLd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, sessionId, source, pageLd}, this, changeQuickRedirect, false, 119671, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE, MutableLiveData.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<GLResult<List<FeedEntity>>> exposed = new MutableLiveData<>();
        SearchFeedProto proto = new SearchFeedProto(query, offset, sessionId, source);
        LiveData<SearchFeedProto> liveData = protoExecutor.execute(proto);

        liveData.observeForever(new Observer<SearchFeedProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchFeedProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119739, new Class[]{SearchFeedProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (proto == null) {
                    return;
                }
                if (pageLd != null) {
                    pageLd.postValue(proto.getPageNumber());
                }
                if (proto.getResult() != null && proto.getResult().isSuccess()) {
                    if (proto.getFeedIds() == null || proto.getFeedIds().size() == 0) {
                        List<FeedEntity> list = new ArrayList<>();
                        exposed.postValue(new GLResult<>(proto.getResult(), list));
                    } else {
                        RepoHelper.getFeedRepo().getFeedsByIds(proto.getFeedIds(), exposed);
                    }
                } else {
                    List<FeedEntity> list = new ArrayList<>();
                    exposed.postValue(new GLResult<>(proto.getResult(), list));
                }
            }
        });

        return exposed;
    }

    /**
     * Runs one FEED_MULTIPLE search, then enriches a single SearchFeedProtoWrapper in three
     * flatMap stages, one after another: main feeds, the video card's feeds, then the strategy
     * card's feeds. Each stage mutates and re-emits the same wrapper. A stage passes the wrapper
     * through untouched when it has nothing to load or filterParams turns it off. An error in any
     * lookup ends the whole stream with that error.
     */
    @MainThread
    @Override
    public Observable<SearchFeedProtoWrapper> searchFeedWrapper(String query, int tabIndex, SearchFeedV3Proto.FilterParams filterParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, tabIndex, filterParams}, this, changeQuickRedirect, false, 119670, new Class[]{String.class, Integer.TYPE, SearchFeedV3Proto.FilterParams.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        SearchFeedV3Proto.Builder builder = new SearchFeedV3Proto.Builder(query, tabIndex, SearchFeedV3Proto.SearchTab.FEED_MULTIPLE);
        builder.setFilterParams(filterParams);

        // Wrapping the raw proto once gives every later stage the same mutable holder to fill in.
        return protoExecutor.rxExecute(builder.build())
                .map(SearchFeedProtoWrapper::new)
                .flatMap((wrapper) -> {
                    PatchProxyResult cardProxyResult = PatchProxy.proxy(new Object[]{wrapper}, null, changeQuickRedirect, true, 119735, new Class[]{SearchFeedProtoWrapper.class}, ObservableSource.class);
                    if (cardProxyResult.isSupported) {
                        return (ObservableSource<SearchFeedProtoWrapper>) cardProxyResult.result;
                    }

                    List<String> feedIds = wrapper.getSearchFeedProto().getFeedIds();
                    // With no feed ids, the lookup is skipped and the current-scope feed id list
                    // is not copied onto the wrapper either.
                    if (feedIds == null || feedIds.isEmpty()) {
                        return Observable.just(wrapper);
                    }
                    wrapper.setCurrentScopeFeedIdList(wrapper.getSearchFeedProto().getCurrentScopeFeedIdList());
                    // Main feeds are loaded with getQuarticFeedsByIdsRx, while both card stages
                    // below use getFeedsByIdsRx.
                    return RepoHelper.getFeedRepo().getQuarticFeedsByIdsRx(feedIds)
                            .map((feeds) -> {
                                PatchProxyResult feedsProxyResult = PatchProxy.proxy(new Object[]{wrapper, feeds}, null, changeQuickRedirect, true, 119736, new Class[]{SearchFeedProtoWrapper.class, List.class}, SearchFeedProtoWrapper.class);
                                if (feedsProxyResult.isSupported) {
                                    return (SearchFeedProtoWrapper) feedsProxyResult.result;
                                }

                                wrapper.setFeeds(feeds);
                                return wrapper;
                            });
                })
                // video card
                .flatMap((wrapper) -> {
                    PatchProxyResult cardProxyResult = PatchProxy.proxy(new Object[]{filterParams, wrapper}, null, changeQuickRedirect, true, 119733, new Class[]{SearchFeedV3Proto.FilterParams.class, SearchFeedProtoWrapper.class}, ObservableSource.class);
                    if (cardProxyResult.isSupported) {
                        return (ObservableSource<SearchFeedProtoWrapper>) cardProxyResult.result;
                    }

                    // filterParams must not be null, because its skip flags are read directly here
                    // and again in the next stage.
                    if (filterParams.skipVideoCard) {
                        return Observable.just(wrapper);
                    }

                    final SearchCardsWrapper.SearchCardEntity cardEntity = wrapper.getSearchFeedProto().getVideoCardEntity();
                    if (cardEntity == null) {
                        return Observable.just(wrapper);
                    }
                    List<String> feedIds = cardEntity.getFeedIds();
                    if (feedIds == null || feedIds.isEmpty()) {
                        return Observable.just(wrapper);
                    }

                    return RepoHelper.getFeedRepo().getFeedsByIdsRx(feedIds)
                            .map((feeds) -> {
                                PatchProxyResult feedsProxyResult = PatchProxy.proxy(new Object[]{cardEntity, wrapper, feeds}, null, changeQuickRedirect, true, 119734, new Class[]{SearchCardsWrapper.SearchCardEntity.class, SearchFeedProtoWrapper.class, List.class}, SearchFeedProtoWrapper.class);
                                if (feedsProxyResult.isSupported) {
                                    return (SearchFeedProtoWrapper) feedsProxyResult.result;
                                }

                                // setCardVideoFeeds is reached only when the card has feed ids.
                                // The card entity is filled before it is installed on the wrapper.
                                cardEntity.setFeeds(feeds);
                                wrapper.setCardVideoFeeds(cardEntity);
                                return wrapper;
                            });
                })
                // long text card
                .flatMap((wrapper) -> {
                    PatchProxyResult cardProxyResult = PatchProxy.proxy(new Object[]{filterParams, wrapper}, null, changeQuickRedirect, true, 119731, new Class[]{SearchFeedV3Proto.FilterParams.class, SearchFeedProtoWrapper.class}, ObservableSource.class);
                    if (cardProxyResult.isSupported) {
                        return (ObservableSource<SearchFeedProtoWrapper>) cardProxyResult.result;
                    }

                    // Turning off this stage leaves the strategy card entity unloaded, and
                    // setLongTextCardEntity is never called for it.
                    if (filterParams.skipStrategyCard) {
                        return Observable.just(wrapper);
                    }

                    final SearchCardsWrapper.SearchCardEntity cardEntity = wrapper.getSearchFeedProto().getStrategyCardEntity();
                    if (cardEntity == null) {
                        return Observable.just(wrapper);
                    }
                    List<String> feedIds = cardEntity.getFeedIds();
                    if (feedIds == null || feedIds.isEmpty()) {
                        return Observable.just(wrapper);
                    }

                    return RepoHelper.getFeedRepo().getFeedsByIdsRx(feedIds)
                            .map((feeds) -> {
                                PatchProxyResult feedsProxyResult = PatchProxy.proxy(new Object[]{cardEntity, wrapper, feeds}, null, changeQuickRedirect, true, 119732, new Class[]{SearchCardsWrapper.SearchCardEntity.class, SearchFeedProtoWrapper.class, List.class}, SearchFeedProtoWrapper.class);
                                if (feedsProxyResult.isSupported) {
                                    return (SearchFeedProtoWrapper) feedsProxyResult.result;
                                }

                                // The strategy card entity gets its feeds first and is then set as
                                // the long-text card. As with the video card, this happens only
                                // when it has feed ids.
                                cardEntity.setFeeds(feeds);
                                wrapper.setLongTextCardEntity(cardEntity);
                                return wrapper;
                            });
                });
    }

    /**
     * Game-circle feed search. It uses SearchFeedProto's constructor with -1 in the third slot,
     * which differs from searchFeed's (query, offset, sessionId, source) call. The page number
     * goes to pageLd, and the feeds come from the feed repository or an empty list.
     */
    @Override
    public LiveData<GLResult<List<FeedEntity>>> searchGameCircleFeed(String query, int offset, String sessionId, @Nullable MutableLiveData<Integer> pageLd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, sessionId, pageLd}, this, changeQuickRedirect, false, 119676, new Class[]{String.class, Integer.TYPE, String.class, MutableLiveData.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<GLResult<List<FeedEntity>>> exposed = new MutableLiveData<>();
        SearchFeedProto searchGameCircleFeedProto = new SearchFeedProto(query, offset, -1, sessionId);
        LiveData<SearchFeedProto> liveData = protoExecutor.execute(searchGameCircleFeedProto);
        liveData.observeForever(new Observer<SearchFeedProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchFeedProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119798, new Class[]{SearchFeedProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (proto == null) {
                    return;
                }
                if (pageLd != null) {
                    pageLd.postValue(proto.getPageNumber());
                }
                // A null repos is treated like a failed response. The status is kept, but the list
                // is empty even when the request succeeded.
                if (repos != null && proto.getResult().isSuccess()) {
                    if (proto.getFeedIds() == null || proto.getFeedIds().size() == 0) {
                        List<FeedEntity> list = new ArrayList<>();
                        exposed.postValue(new GLResult<>(proto.getResult(), list));
                    } else {
                        RepoHelper.getFeedRepo().getFeedsByIds(proto.getFeedIds(), exposed);
                    }
                } else {
                    List<FeedEntity> list = new ArrayList<>();
                    exposed.postValue(new GLResult<>(proto.getResult(), list));
                }
                // Detached only after handling the value, so the first non-null proto is the only
                // one processed. A null emission returns earlier and leaves the observer attached.
                liveData.removeObserver(this);
            }
        });

        return exposed;
    }

    /**
     * Hot-feed variant of searchGameCircleFeed using SearchHotFeedProto. The branching is
     * identical: pageLd gets the page number, and a null repos or a failed result gives an empty
     * list with the proto's status.
     */
    @Override
    public LiveData<GLResult<List<FeedEntity>>> searchGameCircleHotFeed(String query, int offset, String sessionId, @Nullable MutableLiveData<Integer> pageLd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, sessionId, pageLd}, this, changeQuickRedirect, false, 119677, new Class[]{String.class, Integer.TYPE, String.class, MutableLiveData.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<GLResult<List<FeedEntity>>> exposed = new MutableLiveData<>();
        SearchHotFeedProto proto = new SearchHotFeedProto(query, offset, sessionId);
        LiveData<SearchHotFeedProto> liveData = protoExecutor.execute(proto);
        liveData.observeForever(new Observer<SearchHotFeedProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchHotFeedProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119819, new Class[]{SearchHotFeedProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (proto == null) {
                    return;
                }
                if (pageLd != null) {
                    pageLd.postValue(proto.getPageNumber());
                }
                if (repos != null && proto.getResult().isSuccess()) {
                    if (proto.getFeedIds() == null || proto.getFeedIds().size() == 0) {
                        List<FeedEntity> list = new ArrayList<>();
                        exposed.postValue(new GLResult<>(proto.getResult(), list));
                    } else {
                        RepoHelper.getFeedRepo().getFeedsByIds(proto.getFeedIds(), exposed);
                    }
                } else {
                    List<FeedEntity> list = new ArrayList<>();
                    exposed.postValue(new GLResult<>(proto.getResult(), list));
                }
                liveData.removeObserver(this);
            }
        });

        return exposed;
    }

    /**
     * Loads game recommendations for a square id. Null game items count as failure, so the wrapper
     * gets UNKNOWN and null items even when the request succeeded.
     */
    @Override
    public LiveData<SearchGameRecWrapper> searchGameRec(String squareId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 119716, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData exposed = new MutableLiveData();
        SearchGameRecProto proto = new SearchGameRecProto(squareId);
        LiveData<SearchGameRecProto> liveData = protoExecutor.execute(proto);
        liveData.observeForever(
                new Observer<SearchGameRecProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable SearchGameRecProto proto) {
                        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119809, new Class[]{SearchGameRecProto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        liveData.removeObserver(this);
                        SearchGameRecWrapper rec;
                        if (proto != null && proto.getResult().isSuccess() && proto.getGameRecItems() != null) {
                            rec = new SearchGameRecWrapper(proto.getResult(), proto.getGameRecItems());
                        } else {
                            rec = new SearchGameRecWrapper(GLProtoResult.UNKNOWN, null);
                        }
                        exposed.postValue(rec);
                    }
                }
        );
        return exposed;
    }

    /**
     * Searches group chats, then resolves each result that has a non-zero cgid to an IM Team, one
     * at a time. Each lookup blocks on a CountDownLatch until its callback answers. Found teams
     * are added to the wrapper, and failed lookups are skipped. With a chatLimit, the loop stops
     * once the wrapper holds at least getTeamLimit teams. The raw proto goes to
     * searchGroupChatProto before the wrapper is posted to exposed.
     */
    @Override
    public LiveData<SearchGroupChatWrapper> searchGroupChat(final String query, int offset, int limit,
                                                            @Nullable MutableLiveData<SearchGroupChatProto> searchGroupChatProto,
                                                            @Nullable SearchGroupChatLimit chatLimit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, limit, searchGroupChatProto, chatLimit}, this, changeQuickRedirect, false, 119707, new Class[]{String.class, Integer.TYPE, Integer.TYPE, MutableLiveData.class, SearchGroupChatLimit.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData exposed = new MutableLiveData();
        SearchGroupChatProto proto = new SearchGroupChatProto(query, offset, limit);
        LiveData<SearchGroupChatProto> liveData = protoExecutor.execute(proto);
        liveData.observeForever(
                new Observer<SearchGroupChatProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable SearchGroupChatProto proto) {
                        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119787, new Class[]{SearchGroupChatProto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        liveData.removeObserver(this);
                        if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                            // The blocking loop runs inside this Observable's callable, and
                            // scheduling comes from observableIoToMain. The subscription is
                            // fire-and-forget, and its result is carried only by the postValue
                            // calls inside.
                            Rx2Creator.createObservable(
                                    () -> {
                                        // This hook uses the anonymous observer as its receiver
                                        // and passes the captured proto, chatLimit and both
                                        // LiveData objects.
                                        PatchProxyResult callProxyResult = PatchProxy.proxy(new Object[]{proto, chatLimit, searchGroupChatProto, exposed}, this, changeQuickRedirect, false, 119789, new Class[]{SearchGroupChatProto.class, SearchGroupChatLimit.class, MutableLiveData.class, MutableLiveData.class}, Boolean.class);
                                        if (callProxyResult.isSupported) {
                                            return (Boolean) callProxyResult.result;
                                        }

                                        try {
                                            final SearchGroupChatWrapper wrapper = new SearchGroupChatWrapper(proto);
                                            List<SearchGroupChatProto.SearchGroupChatResult> result = proto.getSearchGroupResult();
                                            List<SearchGroupChatProto.SearchGroupChatResult> groupIdList = new ArrayList<>();
                                            if (result != null && result.size() > 0) {
                                                for (SearchGroupChatProto.SearchGroupChatResult r : result) {
                                                    // A cgid of 0 marks an entry that is never looked
                                                    // up. It is left out of groupIdList and does not
                                                    // count toward chatLimit.
                                                    if (r.cgid != 0) {
                                                        groupIdList.add(r);
                                                    }
                                                }
                                            }

                                            if (groupIdList.size() > 0) {

                                                // teams are looked up one at a time, waiting for each answer
                                                for (int i = 0; i < groupIdList.size(); i++) {
                                                    // A new latch per team makes each lookup wait for
                                                    // its own callback. All three callbacks count down,
                                                    // so the wait ends on success, failure or exception
                                                    // alike.
                                                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                                                    final SearchGroupChatProto.SearchGroupChatResult item = groupIdList.get(i);
                                                    // Converting the id to text this way gives the same
                                                    // string as String.valueOf. For example, 5512
                                                    // becomes "5512".
                                                    String chatCgid = "" + item.cgid;
                                                    com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().searchTeam(
                                                            chatCgid, new RequestCallback<Team>() {
                                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                                @Override
                                                                public void onSuccess(Team team) {
                                                                    if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 119790, new Class[]{Team.class}, Void.TYPE).isSupported) {
                                                                        return;
                                                                    }

                                                                    // addTeam runs on the IM callback thread while the
                                                                    // loop thread waits. The countDown and await pair
                                                                    // makes the added team visible to the loop
                                                                    // afterwards.
                                                                    wrapper.addTeam(new SearchGroupChatWrapper.TeamWrapper(team, item));
                                                                    countDownLatch.countDown();
                                                                }

                                                                @Override
                                                                public void onFailed(int code) {
                                                                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, 119791, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                                                        return;
                                                                    }

                                                                    countDownLatch.countDown();
                                                                }

                                                                @Override
                                                                public void onException(Throwable exception) {
                                                                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 119792, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                                                        return;
                                                                    }

                                                                    countDownLatch.countDown();
                                                                }
                                                            }
                                                    );
                                                    // Blocks this background task until one of the three
                                                    // callbacks above counts down.
                                                    countDownLatch.await();
                                                    // The limit is checked after each lookup. For
                                                    // example, with getTeamLimit 3 and 10 groups,
                                                    // lookups stop once the third team is added; failed
                                                    // lookups do not count toward the limit. A null
                                                    // chatLimit, as passed by the three-argument
                                                    // overload, means every group is tried.
                                                    if (chatLimit != null && wrapper.getTeamCount() >= chatLimit.getTeamLimit()) {
                                                        break;
                                                    }
                                                }

                                            }
                                            if (searchGroupChatProto != null) {
                                                // The raw proto is posted before the wrapper, on
                                                // this success path as in the failure branch.
                                                searchGroupChatProto.postValue(proto);
                                            }
                                            exposed.postValue(wrapper);

                                        } catch (Exception e) {
                                            // Any exception, including an interrupted await, is
                                            // printed and swallowed. Neither LiveData is posted in
                                            // that case.
                                            e.printStackTrace();
                                        }

                                        // The Boolean only marks completion. The empty subscribe
                                        // ignores it and any error.
                                        return true;
                                    }
                            ).compose(Rx2Schedulers.observableIoToMain())
                                    .subscribe();
                        } else {
                            // A failed or null response still posts both: the proto, possibly
                            // null, and a wrapper built from it without teams.
                            if (searchGroupChatProto != null) {
                                searchGroupChatProto.postValue(proto);
                            }
                            exposed.postValue(new SearchGroupChatWrapper(proto));
                        }
                    }
                }
        );
        return exposed;
    }

    /**
     * Passes -1 as the limit and no chatLimit, so the team loop runs over every group with a
     * non-zero cgid.
     */
    @Override
    public LiveData<SearchGroupChatWrapper> searchGroupChat(String query, int offset, @Nullable MutableLiveData<SearchGroupChatProto> searchGroupChatProto) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, searchGroupChatProto}, this, changeQuickRedirect, false, 119706, new Class[]{String.class, Integer.TYPE, MutableLiveData.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        return searchGroupChat(query, offset, -1, searchGroupChatProto, null);
    }

    /**
     * Posts the hot-user proto with setValue, which is valid because onChanged is dispatched on
     * the main thread. A null emission leaves the LiveData empty.
     */
    @Override
    public MutableLiveData<SearchHotUserProto> searchHotUser(String query, int size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, size}, this, changeQuickRedirect, false, 119696, new Class[]{String.class, Integer.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<SearchHotUserProto> exposed = new MutableLiveData<>();
        SearchHotUserProto proto = new SearchHotUserProto(query, size);
        LiveData<SearchHotUserProto> liveData = protoExecutor.execute(proto);

        liveData.observeForever(new Observer<SearchHotUserProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchHotUserProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119757, new Class[]{SearchHotUserProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (proto != null) {
                    exposed.setValue(proto);
                }
                liveData.removeObserver(this);
            }
        });
        return exposed;
    }

    /**
     * Uses switchMap to go from the hot-user proto to a user-info lookup. A failed response
     * becomes an empty uid list, so the user SDK is queried with an empty list rather than
     * skipped.
     */
    @Override
    public LiveData<List<? extends UserInfo>> searchHotUserWithInfo(String query, int size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, size}, this, changeQuickRedirect, false, 119697, new Class[]{String.class, Integer.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        return Transformations.switchMap(
                searchHotUser(query, size),
                new Function<SearchHotUserProto, LiveData<List<? extends UserInfo>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @SuppressLint("CheckResult")
                    @Override
                    public LiveData<List<? extends UserInfo>> apply(SearchHotUserProto proto) {
                        PatchProxyResult applyProxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119759, new Class[]{SearchHotUserProto.class}, LiveData.class);
                        if (applyProxyResult.isSupported) {
                            return (LiveData) applyProxyResult.result;
                        }

                        // Only a successful result supplies uids. A null getUids is also replaced
                        // by a new list on the next line.
                        List<String> uidList = (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) ? proto.getUids() : null;
                        if (uidList == null) {
                            uidList = new ArrayList<>();
                        }
                        // removeAll with a singleton null drops every null entry in place. For
                        // example, ["a", null, "b"] becomes ["a", "b"] before the query.
                        uidList.removeAll(Collections.singleton(null));
                        MutableLiveData<List<? extends UserInfo>> data = new MutableLiveData<>();
                        Sdks.getServiceUserSdk().queryUserInfoList(uidList)
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(
                                        (list) -> {
                                            if (PatchProxy.proxy(new Object[]{data, list}, null, changeQuickRedirect, true, 119762, new Class[]{MutableLiveData.class, List.class}, Void.TYPE).isSupported) {
                                                return;
                                            }

                                            data.postValue(list);
                                        }
                                        , (error) -> {
                                            if (PatchProxy.proxy(new Object[]{data, error}, null, changeQuickRedirect, true, 119761, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                                                return;
                                            }

                                            // A failed user query posts an empty list, so the
                                            // switchMap output still gets a value.
                                            data.postValue(new ArrayList<>());
                                        }
                                );
                        return data;
                    }
                }
        );
    }

    /**
     * Fetches hot keywords for a square id and size and posts the proto as is. A null proto posts
     * nothing.
     */
    @Override
    public LiveData<SearchHotkeywordProto> searchHotkeyword(String squareId, int size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{squareId, size}, this, changeQuickRedirect, false, 119689, new Class[]{String.class, Integer.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData exposed = new MutableLiveData();
        SearchHotkeywordProto proto = new SearchHotkeywordProto(squareId, size);
        LiveData<SearchHotkeywordProto> liveData = protoExecutor.execute(proto);
        liveData.observeForever(
                new Observer<SearchHotkeywordProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable SearchHotkeywordProto proto) {
                        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119743, new Class[]{SearchHotkeywordProto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        liveData.removeObserver(this);
                        if (proto != null) {
                            exposed.postValue(proto);
                        }
                    }
                }
        );
        return exposed;
    }

    /**
     * The proto is always included in the wrapper, even when it is null or failed, with a null
     * JingLing result. Observers read the status from the proto.
     */
    @Override
    public MutableLiveData<SearchJingLingProtoWrapper> searchJingLingCard(String query, String clientId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, clientId}, this, changeQuickRedirect, false, 119704, new Class[]{String.class, String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<SearchJingLingProtoWrapper> exposed = new MutableLiveData<>();
        SearchJingLingProto proto = new SearchJingLingProto(query, clientId);
        LiveData<SearchJingLingProto> liveData = protoExecutor.execute(proto);
        liveData.observeForever(
                new Observer<SearchJingLingProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable SearchJingLingProto proto) {
                        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119781, new Class[]{SearchJingLingProto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        liveData.removeObserver(this);
                        if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                            exposed.postValue(new SearchJingLingProtoWrapper(proto, proto.getJingLingResult()));
                        } else {
                            exposed.postValue(new SearchJingLingProtoWrapper(proto, null));
                        }
                    }
                }
        );
        return exposed;
    }

    /**
     * Delegates to the five-argument searchFeed with FEED_STRATEGY. offset fills the builder's
     * second argument, the slot that overload calls tabIndex.
     */
    @Override
    public LiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> searchLongTextFeed(String query, int offset, SearchFeedV3Proto.FilterParams filterParams, @Nullable MutableLiveData<SearchFeedV3Proto> pageLd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, filterParams, pageLd}, this, changeQuickRedirect, false, 119673, new Class[]{String.class, Integer.TYPE, SearchFeedV3Proto.FilterParams.class, MutableLiveData.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        return searchFeed(query, offset, SearchFeedV3Proto.SearchTab.FEED_STRATEGY, filterParams, pageLd);
    }

    /**
     * Fetches operation slots and parses only the first into a SearchCompositeOperationsEntity. A
     * non-COMMON entity needs its feed, which is queried and copied in; it is then posted only if
     * it has a head URL. A COMMON entity, or a null parse, is posted directly with the operations
     * status. An empty or failed list posts a null entity with the status, or UNKNOWN when the
     * proto is null.
     */
    @Override
    public LiveData<SearchOperationsProtoWrapper> searchOperationWithFeedInfo(String query, String sessionId, String clientIp, boolean isFirstPage, String adPosition, String test) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, sessionId, clientIp, Byte.valueOf((byte) (isFirstPage ? 1 : 0)), adPosition, test}, this, changeQuickRedirect, false, 119705, new Class[]{String.class, String.class, String.class, Boolean.TYPE, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData exposed = new MutableLiveData<SearchOperationsProtoWrapper>();
        // The third constructor argument is fixed at true for this request.
        SearchOperationsProto proto = new SearchOperationsProto(query, sessionId, true, clientIp, isFirstPage, adPosition, test);
        LiveData<SearchOperationsProto> liveData = protoExecutor.execute(proto);
        liveData.observeForever(
                new Observer<SearchOperationsProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(SearchOperationsProto operations) {
                        if (PatchProxy.proxy(new Object[]{operations}, this, changeQuickRedirect, false, 119783, new Class[]{SearchOperationsProto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        liveData.removeObserver(this);
                        if (operations != null && operations.getResult().isSuccess()
                                && operations.getSearchOperationResultList() != null
                                && operations.getSearchOperationResultList().size() > 0) {
                            SearchCompositeOperationsEntity realEntity = SearchCompositeOperationsEntity.Companion.parse(operations.getSearchOperationResultList().get(0));
                            if (realEntity != null && realEntity.getSearchCompositeOperationsType() != SearchCompositeOperationsType.COMMON) {
                                // Empty strings fill queryFeedAsyncV2's two extra parameters.
                                final LiveData<GLResult<FeedEntity>> feedLiveData = RepoHelper.getFeedRepo().queryFeedAsyncV2(realEntity.getFeedId(), "", "");
                                feedLiveData.observeForever(
                                        new Observer<GLResult<FeedEntity>>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onChanged(GLResult<FeedEntity> feedEntity) {
                                                if (PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 119785, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }

                                                feedLiveData.removeObserver(this);
                                                // The feed data is copied only on a successful,
                                                // non-empty result. Otherwise the entity keeps only
                                                // what parse produced.
                                                if (feedEntity != null && feedEntity.isSuccess() && feedEntity.getSpecific() != null) {
                                                    realEntity.setDataFromFeed(feedEntity.getSpecific());
                                                }
                                                // In this branch the status comes from the feed
                                                // query, not the operations request. The entity is
                                                // replaced by null when it has no head URL.
                                                exposed.postValue(
                                                        new SearchOperationsProtoWrapper(
                                                                feedEntity.getResult(),
                                                                (realEntity.getHeadUrl() != null ? realEntity : null))
                                                );
                                            }
                                        }
                                );
                            } else {
                                exposed.postValue(new SearchOperationsProtoWrapper(operations.getResult(), realEntity));
                            }
                        } else {
                            exposed.postValue(
                                    new SearchOperationsProtoWrapper(
                                            (operations != null ? operations.getResult() : GLProtoResult.UNKNOWN),
                                            null)
                            );
                        }
                    }
                }
        );
        return exposed;
    }

    /**
     * Same flow as the V3 searchFeed, but fixed to FEED_MULTIPLE and with no repos check. It
     * detaches after the first value, and a null proto posts nothing.
     */
    @Override
    public MutableLiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> searchPromoteFeed(String query, int offset, SearchFeedV3Proto.FilterParams filterParams, @Nullable MutableLiveData<SearchFeedV3Proto> pageLd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, filterParams, pageLd}, this, changeQuickRedirect, false, 119678, new Class[]{String.class, Integer.TYPE, SearchFeedV3Proto.FilterParams.class, MutableLiveData.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> exposed = new MutableLiveData<>();
        SearchFeedV3Proto.Builder builder = new SearchFeedV3Proto.Builder(query, offset, SearchFeedV3Proto.SearchTab.FEED_MULTIPLE);
        builder.setFilterParams(filterParams);
        LiveData<SearchFeedV3Proto> liveData = protoExecutor.execute(builder.build());
        liveData.observeForever(
                new Observer<SearchFeedV3Proto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable SearchFeedV3Proto searchFeedV3Proto) {
                        if (PatchProxy.proxy(new Object[]{searchFeedV3Proto}, this, changeQuickRedirect, false, 119821, new Class[]{SearchFeedV3Proto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        liveData.removeObserver(this);
                        if (searchFeedV3Proto != null) {
                            if (pageLd != null) {
                                pageLd.postValue(searchFeedV3Proto);
                            }
                            if (searchFeedV3Proto.getResult().isSuccess()) {
                                if (searchFeedV3Proto.getFeedIds() == null || searchFeedV3Proto.getFeedIds().size() == 0) {
                                    List<FeedEntity> list = new ArrayList<>();
                                    exposed.postValue(new Pair<>(new GLResult<>(searchFeedV3Proto.getResult(), list), null));
                                } else {
                                    RepoHelper.getFeedRepo().getFeedsByIds(searchFeedV3Proto.getFeedIds(), searchFeedV3Proto.getKeyWordResultList(), exposed);
                                }
                            } else {
                                List<FeedEntity> list = new ArrayList<>();
                                exposed.postValue(new Pair<>(new GLResult<>(searchFeedV3Proto.getResult(), list), null));
                            }
                        }
                    }
                }
        );
        return exposed;
    }

    /**
     * With a non-empty query, searches topics and copies the request status code and message into
     * the TopicProtoResult before posting it. With an empty query, no search runs and the method
     * returns the feed repository's recommended-topic LiveData for tabId. In that case the caller
     * gets a different LiveData from the one created here.
     */
    @Override
    public MutableLiveData<TopicProtoResult<TopicEntity>> searchTopic(String query, @Nullable String tabId, int offset, int stamp, String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, tabId, offset, stamp, sessionId}, this, changeQuickRedirect, false, 119681, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<TopicProtoResult<TopicEntity>> exposed = new MutableLiveData<>();
        if (!TextUtils.isEmpty(query)) {
            final MutableLiveData<TopicProtoResult<TopicEntity>> result = exposed;
            // The Callback subclass only passes onPostExecute on to super. Apart from its patch
            // hook, it changes nothing about the executor's callback.
            LiveData<TopicSearchProto> liveData = protoExecutor.execute(
                    new TopicSearchProto(query, offset, stamp, sessionId),
                    new GLProtoExecutor.Callback<TopicSearchProto>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onPostExecute(TopicSearchProto topicSearchProto) {
                            if (PatchProxy.proxy(new Object[]{topicSearchProto}, this, changeQuickRedirect, false, 119825, new Class[]{TopicSearchProto.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            super.onPostExecute(topicSearchProto);
                        }
                    }
            );
            liveData.observeForever(
                    new Observer<TopicSearchProto>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(@Nullable TopicSearchProto proto) {
                            if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119823, new Class[]{TopicSearchProto.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            if (proto != null && proto.getProtoResult() != null) {
                                // TopicProtoResult has its own code and message fields. They are
                                // overwritten from the GLProtoResult so observers see the request
                                // status without holding the proto.
                                proto.getProtoResult().code = proto.getResult().getCode();
                                proto.getProtoResult().message = proto.getResult().getMessage();
                            }
                            result.postValue(proto.getProtoResult());
                        }
                    }
            );
        } else {
            // exposed is replaced, so the MutableLiveData created above is dropped when the query
            // is empty.
            exposed = RepoHelper.getFeedRepo().getRecommendTopic(null, tabId);
        }

        return exposed;
    }

    /**
     * Topic search by offset and limit. The raw proto goes to the optional proto LiveData, then
     * the status-stamped TopicProtoResult goes to exposed. The observer stays attached after the
     * first value.
     */
    @Override
    public MutableLiveData<TopicProtoResult<TopicEntity>> searchTopicOnly(String query, int offset, int limit, String sessionId, @Nullable MutableLiveData<TopicSearchProto> proto) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, limit, sessionId, proto}, this, changeQuickRedirect, false, 119683, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class, MutableLiveData.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<TopicProtoResult<TopicEntity>> exposed = new MutableLiveData<>();
        LiveData<TopicSearchProto> liveData = protoExecutor.execute(
                new TopicSearchProto(query, offset, limit, sessionId),
                new GLProtoExecutor.Callback<TopicSearchProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPostExecute(TopicSearchProto topicSearchProto) {
                        if (PatchProxy.proxy(new Object[]{topicSearchProto}, this, changeQuickRedirect, false, 119829, new Class[]{TopicSearchProto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        super.onPostExecute(topicSearchProto);
                    }
                }
        );
        liveData.observeForever(
                new Observer<TopicSearchProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable TopicSearchProto topicSearchProto) {
                        if (PatchProxy.proxy(new Object[]{topicSearchProto}, this, changeQuickRedirect, false, 119827, new Class[]{TopicSearchProto.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (topicSearchProto != null && topicSearchProto.getProtoResult() != null) {
                            topicSearchProto.getProtoResult().code = topicSearchProto.getResult().getCode();
                            topicSearchProto.getProtoResult().message = topicSearchProto.getResult().getMessage();
                        }
                        if (proto != null) {
                            proto.postValue(topicSearchProto);
                        }
                        exposed.postValue(topicSearchProto.getProtoResult());
                    }
                }
        );
        return exposed;
    }

    /**
     * size fills the offset argument of the four-argument overload, and the limit is fixed at 30.
     */
    @Override
    public MutableLiveData<TopicProtoResult<TopicEntity>> searchTopicOnly(String query, int size, String sessionId, @Nullable MutableLiveData<TopicSearchProto> proto) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, size, sessionId, proto}, this, changeQuickRedirect, false, 119682, new Class[]{String.class, Integer.TYPE, String.class, MutableLiveData.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        return searchTopicOnly(query, size, 30, sessionId, proto);
    }

    /**
     * Combines searchTopicOnly's two outputs. It observes the topic result and, on the first
     * value, reads the proto from protoLiveData with getValue. This works because searchTopicOnly
     * posts the proto before the result. Posted values are delivered through the main-thread queue
     * in posting order, so protoLiveData already holds the proto when onChanged runs. The session
     * id is the empty string.
     */
    @MainThread
    @Override
    public MutableLiveData<SearchTopicProtoWrapper> searchTopicProtoWrapper(String query, int offset, int limit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, limit}, this, changeQuickRedirect, false, 119684, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        final MutableLiveData<SearchTopicProtoWrapper> liveData = new MutableLiveData<>();

        final MutableLiveData<TopicSearchProto> protoLiveData = new MutableLiveData<>();
        MutableLiveData<TopicProtoResult<TopicEntity>> topicProtoResultMutableLiveData = searchTopicOnly(query, offset, limit, "", protoLiveData);
        topicProtoResultMutableLiveData.observeForever(new Observer<TopicProtoResult<TopicEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable TopicProtoResult<TopicEntity> topicProtoResultList) {
                if (PatchProxy.proxy(new Object[]{topicProtoResultList}, this, changeQuickRedirect, false, 119741, new Class[]{TopicProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                topicProtoResultMutableLiveData.removeObserver(this);
                List<TopicEntity> topicEntityList = new ArrayList<>();
                // Only an ok result with non-null data fills the list. Otherwise an empty list and
                // a total of 0 are posted.
                int totalTopicSize = 0;
                if (topicProtoResultList != null && topicProtoResultList.data != null) {
                    if (topicProtoResultList.isOk()) {
                        topicEntityList = topicProtoResultList.data;
                        totalTopicSize = topicProtoResultList.totalSize;
                    }
                }
                liveData.postValue(new SearchTopicProtoWrapper(protoLiveData.getValue(), topicEntityList, totalTopicSize));
            }
        });
        return liveData;
    }

    /**
     * Two-step map search: the search proto returns map ids, then U5MapDetailProto loads their
     * details. A failed search becomes an error through CommonProtoException, carrying its code
     * and message. No maps gives an empty list. A failed detail request gives the search proto
     * paired with an empty list rather than an error.
     */
    @Override
    public Observable<Pair<SearchU5MapProto, List<U5MapEntity>>> searchU5Map(String mapQuery, final String cloudTag,
                                                                      String actionParam, int limit,
                                                                      int offset, SearchU5MapProto.FilterParams params,
                                                                      final boolean needFeedPreview) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mapQuery, cloudTag, actionParam, Integer.valueOf(limit), Integer.valueOf(offset), params, Byte.valueOf((byte) (needFeedPreview ? 1 : 0))}, this, changeQuickRedirect, false, 119685, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, SearchU5MapProto.FilterParams.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        return protoExecutor.rxExecute(new SearchU5MapProto(mapQuery, cloudTag, actionParam, limit, offset, params))
                .flatMap(proto -> {
                    PatchProxyResult mapProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (needFeedPreview ? 1 : 0)), proto}, this, changeQuickRedirect, false, 119726, new Class[]{Boolean.TYPE, SearchU5MapProto.class}, ObservableSource.class);
                    if (mapProxyResult.isSupported) {
                        return (ObservableSource) mapProxyResult.result;
                    }

                    if (proto == null || proto.getResult() == null || !proto.getResult().isSuccess()) {
                        // Throwing inside flatMap turns into onError for subscribers, with the
                        // result's code and message.
                        throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
                    }

                    if (proto.getMaps() == null || proto.getMaps().size() <= 0) {
                        return Observable.just(new Pair<>(proto, new ArrayList<>()));
                    }

                    // needFeedPreview is passed to the detail request.
                    return protoExecutor.rxExecute(new U5MapDetailProto(proto.getMaps(), needFeedPreview))
                            .map(
                                    (detailProto) -> {
                                        PatchProxyResult detailProxyResult = PatchProxy.proxy(new Object[]{proto, detailProto}, null, changeQuickRedirect, true, 119727, new Class[]{SearchU5MapProto.class, U5MapDetailProto.class}, Pair.class);
                                        if (detailProxyResult.isSupported) {
                                            return (Pair) detailProxyResult.result;
                                        }

                                        if (detailProto != null && detailProto.getResult() != null && detailProto.getResult().isSuccess()) {
                                            return new Pair<SearchU5MapProto, List<U5MapEntity>>(proto, detailProto.getMaps());
                                        }

                                        return new Pair<SearchU5MapProto, List<U5MapEntity>>(proto, new ArrayList<U5MapEntity>());
                                    }
                            );
                });
    }

    /**
     * Loads map details for the given ids directly. getMaps is emitted as is, and RxJava 2 turns a
     * null returned from a map function into an error on the stream.
     */
    @Override
    public Observable<List<U5MapEntity>> searchU5Map(List<String> mapIds, boolean needFeedPreview) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mapIds, Byte.valueOf((byte) (needFeedPreview ? 1 : 0))}, this, changeQuickRedirect, false, 119708, new Class[]{List.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        return protoExecutor.rxExecute(new U5MapDetailProto(mapIds, needFeedPreview))
                .map(
                        new io.reactivex.functions.Function<U5MapDetailProto, List<U5MapEntity>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public List<U5MapEntity> apply(U5MapDetailProto proto) throws Exception {
                                PatchProxyResult applyProxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119794, new Class[]{U5MapDetailProto.class}, List.class);
                                if (applyProxyResult.isSupported) {
                                    return (List) applyProxyResult.result;
                                }

                                return proto.getMaps();
                            }
                        }
                );
    }

    /**
     * LiveData counterpart of the two-step searchU5Map. The wrapper pairs the search proto with
     * the detail proto. The detail proto is null when the search failed or returned no maps, and
     * is otherwise posted whatever its own status, so observers check it themselves.
     */
    @Override
    public MutableLiveData<SearchU5MapProtoWrapper> searchU5MapWithWrapper(String mapQuery, final String cloudTag, String actionParam, int limit, int offset, SearchU5MapProto.FilterParams params, final boolean needFeedPreview) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mapQuery, cloudTag, actionParam, Integer.valueOf(limit), Integer.valueOf(offset), params, Byte.valueOf((byte) (needFeedPreview ? 1 : 0))}, this, changeQuickRedirect, false, 119693, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, SearchU5MapProto.FilterParams.class, Boolean.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<SearchU5MapProtoWrapper> exposed = new MutableLiveData<>();
        LiveData<SearchU5MapProto> proto = protoExecutor.execute(new SearchU5MapProto(mapQuery, cloudTag, actionParam, limit, offset, params));
        proto.observeForever(new Observer<SearchU5MapProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchU5MapProto searchU5MapProto) {
                if (PatchProxy.proxy(new Object[]{searchU5MapProto}, this, changeQuickRedirect, false, 119749, new Class[]{SearchU5MapProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                proto.removeObserver(this);
                if (searchU5MapProto == null || searchU5MapProto.getResult() == null
                        || !searchU5MapProto.getResult().isSuccess()) {
                    exposed.postValue(new SearchU5MapProtoWrapper(searchU5MapProto, null));
                    return;
                }

                if (searchU5MapProto.getMaps() != null && searchU5MapProto.getMaps().size() > 0) {
                    // The detail request goes out only when the search returned at least one map
                    // id.
                    LiveData<U5MapDetailProto> u5MapDataLivedata = protoExecutor.execute(new U5MapDetailProto(searchU5MapProto.getMaps(), needFeedPreview));
                    u5MapDataLivedata.observeForever(new Observer<U5MapDetailProto>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(@Nullable U5MapDetailProto u5MapDetailProto) {
                            if (PatchProxy.proxy(new Object[]{u5MapDetailProto}, this, changeQuickRedirect, false, 119751, new Class[]{U5MapDetailProto.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            u5MapDataLivedata.removeObserver(this);
                            exposed.postValue(new SearchU5MapProtoWrapper(searchU5MapProto, u5MapDetailProto));
                        }
                    });
                } else {
                    exposed.postValue(new SearchU5MapProtoWrapper(searchU5MapProto, null));
                }
            }
        });

        return exposed;
    }

    /**
     * Paged user search. The proto is wrapped with its own status and set with setValue, which
     * works because onChanged runs on the main thread. A null emission posts nothing.
     */
    @Override
    public MutableLiveData<GLResult<SearchUserProto>> searchUser(String query, int curPage, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, curPage, pageSize}, this, changeQuickRedirect, false, 119695, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<GLResult<SearchUserProto>> exposed = new MutableLiveData<>();
        LiveData<SearchUserProto> liveData = protoExecutor.execute(new SearchUserProto(query, curPage, pageSize));
        liveData.observeForever(new Observer<SearchUserProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchUserProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119755, new Class[]{SearchUserProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (proto != null) {
                    exposed.setValue(new GLResult<>(proto.getResult(), proto));
                }
                liveData.removeObserver(this);
            }
        });

        return exposed;
    }

    /**
     * User search by page size. The raw proto goes to the optional LiveData, then the uid list
     * with the status goes to exposed.
     */
    @Override
    public MutableLiveData<GLResult<List<String>>> searchUser(String query, int pageSize, @Nullable MutableLiveData<SearchUserProto> proto) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, Integer.valueOf(pageSize), proto}, this, changeQuickRedirect, false, 119694, new Class[]{String.class, Integer.TYPE, MutableLiveData.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<GLResult<List<String>>> exposed = new MutableLiveData<>();
        LiveData<SearchUserProto> liveData = protoExecutor.execute(new SearchUserProto(query, pageSize));
        liveData.observeForever(new Observer<SearchUserProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchUserProto searchUserProto) {
                if (PatchProxy.proxy(new Object[]{searchUserProto}, this, changeQuickRedirect, false, 119753, new Class[]{SearchUserProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
                if (proto != null) {
                    proto.postValue(searchUserProto);
                }
                exposed.postValue(new GLResult<>(searchUserProto.getResult(), searchUserProto.getUids()));
            }
        });

        return exposed;
    }

    /**
     * User-card search plus user-info lookup. With at least one uid, users are queried and nulls
     * removed before wrapping. A failed lookup wraps an empty list. A failed search or no uids
     * wraps null. Observers can therefore tell "no lookup" (null) apart from "lookup failed or
     * returned nothing" (empty list).
     */
    @Override
    public MutableLiveData<SearchUserCardProtoWrapper> searchUserCardWithInfo(String query, String scrollId, String sessionId, int offset, int limit, boolean isFirstPage, String adPosition, String clientIp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, scrollId, sessionId, Integer.valueOf(offset), Integer.valueOf(limit), Byte.valueOf((byte) (isFirstPage ? 1 : 0)), adPosition, clientIp}, this, changeQuickRedirect, false, 119698, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, String.class, String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        MutableLiveData<SearchUserCardProtoWrapper> exposed = new MutableLiveData<>();
        SearchUserCardProto proto = new SearchUserCardProto(query, scrollId, sessionId, offset, limit, isFirstPage, adPosition, clientIp);
        LiveData<SearchUserCardProto> liveData = protoExecutor.execute(proto);

        liveData.observeForever(new Observer<SearchUserCardProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SuppressLint("CheckResult")
            public void onChanged(@Nullable SearchUserCardProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119763, new Class[]{SearchUserCardProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
                if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()
                        && proto.getUids() != null && proto.getUids().size() > 0) {
                    Sdks.getServiceUserSdk().queryUserInfoList(proto.getUids())
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(
                                    (list) -> {
                                        if (PatchProxy.proxy(new Object[]{exposed, proto, list}, null, changeQuickRedirect, true, 119766, new Class[]{MutableLiveData.class, SearchUserCardProto.class, List.class}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        List<UserInfo> userInfoList = new ArrayList<>();
                                        if (list != null && list.size() > 0) {
                                            // Null entries are removed in place before the list is
                                            // copied. For example, a two-user answer with one null
                                            // gives a one-element userInfoList.
                                            list.removeAll(Collections.singleton(null));
                                            userInfoList.addAll(list);
                                        }
                                        exposed.postValue(new SearchUserCardProtoWrapper(proto, userInfoList));
                                    }
                                    , (error) -> {
                                        if (PatchProxy.proxy(new Object[]{exposed, proto, error}, null, changeQuickRedirect, true, 119765, new Class[]{MutableLiveData.class, SearchUserCardProto.class, Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        exposed.postValue(new SearchUserCardProtoWrapper(proto, new ArrayList<>()));
                                    }
                            );
                } else {
                    // The proto, which may be null here, still goes out with a null user list, so
                    // observers can read the failure status from it.
                    exposed.postValue(new SearchUserCardProtoWrapper(proto, null));
                }
            }
        });

        return exposed;
    }

    /**
     * V3 search fixed to FEED_VIDEO. As in searchGameCircleFeed, a null repos turns success into
     * an empty list. The observer detaches after the first non-null value, which goes to pageLd
     * before the feeds.
     */
    @Override
    public LiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> searchVideoFeed(String query, int offset, SearchFeedV3Proto.FilterParams filterParams, @Nullable MutableLiveData<SearchFeedV3Proto> pageLd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query, offset, filterParams, pageLd}, this, changeQuickRedirect, false, 119674, new Class[]{String.class, Integer.TYPE, SearchFeedV3Proto.FilterParams.class, MutableLiveData.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        MutableLiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> exposed = new MutableLiveData<>();
        SearchFeedV3Proto.Builder builder = new SearchFeedV3Proto.Builder(query, offset, SearchFeedV3Proto.SearchTab.FEED_VIDEO);
        builder.setFilterParams(filterParams);
        LiveData<SearchFeedV3Proto> liveData = protoExecutor.execute(builder.build());
        liveData.observeForever(new Observer<SearchFeedV3Proto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchFeedV3Proto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 119767, new Class[]{SearchFeedV3Proto.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (proto == null) {
                    return;
                }

                if (pageLd != null) {
                    pageLd.postValue(proto);
                }

                if (repos != null && proto.getResult().isSuccess()) {
                    if (proto.getFeedIds() == null || proto.getFeedIds().size() == 0) {
                        List<FeedEntity> list = new ArrayList<>();
                        exposed.postValue(new Pair<>(new GLResult<>(proto.getResult(), list), null));
                    } else {
                        // The feed repository posts the feed and keyword pair into exposed itself.
                        // This method does not post on this path.
                        RepoHelper.getFeedRepo().getFeedsByIds(proto.getFeedIds(), proto.getKeyWordResultList(), exposed);
                    }
                } else {
                    List<FeedEntity> list = new ArrayList<>();
                    exposed.postValue(new Pair<>(new GLResult<>(proto.getResult(), list), null));
                }
                liveData.removeObserver(this);
            }
        });

        return exposed;
    }
}
