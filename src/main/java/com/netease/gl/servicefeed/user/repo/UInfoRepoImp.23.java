package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.annotation.SuppressLint;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.search.SearchCompositeOperationsEntity;
import com.netease.gl.servicefeed.feed.bean.search.SearchCompositeOperationsType;
import com.netease.gl.servicefeed.feed.bean.search.SearchGroupChatWrapper;
import com.netease.gl.servicefeed.feed.bean.search.SearchJingLingProtoWrapper;
import com.netease.gl.servicefeed.feed.bean.search.SearchOperationsProtoWrapper;
import com.netease.gl.servicefeed.feed.bean.search.SearchU5MapProtoWrapper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.search.SearchGroupChatProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchGroupChatProto.SearchGroupChatResult;
import com.netease.gl.servicefeed.feed.proto.search.SearchHotUserProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchJingLingProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchOperationsProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchU5MapProto;
import com.netease.gl.servicefeed.feed.proto.search.model.SearchOperationResult;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto;
import com.netease.gl.servicefeed.user.bean.SearchGroupChatLimit;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Repository for the search requests. Each method starts one proto request and returns a LiveData
 * at once. One-shot observers fill that LiveData later, at most once per call. Every method first
 * asks PatchProxy, and when a patch reports isSupported, its result is returned instead of running
 * the body.
 */
@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    /**
     * Stays null unless a Robust patch installs a redirect. Every PatchProxy.proxy call in this
     * class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LiveData<SearchGroupChatWrapper> searchGroupChat(String keyword, int pageindex, int pageSize, @Nullable MutableLiveData<SearchGroupChatProto> searchGroupChatProtoMutableLiveData, @Nullable SearchGroupChatLimit searchGroupChatLimit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageindex), new Integer(pageSize), searchGroupChatProtoMutableLiveData, searchGroupChatLimit}, this, changeQuickRedirect, false, 95353, new Class[]{String.class, Integer.TYPE, Integer.TYPE, MutableLiveData.class, SearchGroupChatLimit.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else {
            // Returned immediately. It is filled later from the observer.
            MutableLiveData<SearchGroupChatWrapper> ret = new MutableLiveData<>();
            LiveData<SearchGroupChatProto> liveData = this.protoExecutor.execute(new SearchGroupChatProto(keyword, pageindex, pageSize));
            liveData.observeForever(new Observer<SearchGroupChatProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable SearchGroupChatProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96097, new Class[]{SearchGroupChatProto.class}, Void.TYPE).isSupported) {
                        // The observer is removed before anything else. An observeForever observer
                        // has no lifecycle owner to detach it, so without this line it would stay
                        // registered and react to any later emission.
                        liveData.removeObserver(this);
                        if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                            // Resolves each group on a background thread, one team lookup at a time
                            Rx2Creator.createObservable(() -> {

                                PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{proto, searchGroupChatLimit, searchGroupChatProtoMutableLiveData, ret}, this, changeQuickRedirect, false, 96099, new Class[]{SearchGroupChatProto.class, SearchGroupChatLimit.class, MutableLiveData.class, MutableLiveData.class}, Boolean.class);
                                if (lambdaProxyResult.isSupported) {
                                    return (Boolean) lambdaProxyResult.result;
                                } else {
                                    try {
                                        // The wrapper is built from the proto first, and teams are
                                        // appended to it as lookups succeed.
                                        SearchGroupChatWrapper searchGroupchat = new SearchGroupChatWrapper(proto);
                                        List<SearchGroupChatResult> searchGroupResultList = proto.getSearchGroupResult();
                                        List<SearchGroupChatResult> list = new ArrayList();
                                        if (searchGroupResultList != null && searchGroupResultList.size() > 0) {
                                            Iterator iterator = searchGroupResultList.iterator();

                                            while (iterator.hasNext()) {
                                                SearchGroupChatResult result = (SearchGroupChatResult) iterator.next();
                                                // Results with a cgid of 0 are skipped, so no team
                                                // lookup is made for them.
                                                if (result.cgid != 0L) {
                                                    list.add(result);
                                                }
                                            }
                                        }

                                        if (list.size() > 0) {
                                            for (int i = 0; i < list.size(); ++i) {
                                                CountDownLatch countDownLatch = new CountDownLatch(1);
                                                SearchGroupChatResult searchGroupChatResult = (SearchGroupChatResult) list.get(i);
                                                // The team id is the decimal text of cgid. For
                                                // example, cgid 12345 gives "12345".
                                                String tid = "" + searchGroupChatResult.cgid;
                                                com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().searchTeam(tid, new RequestCallback<Team>() {
                                                    public static ChangeQuickRedirect changeQuickRedirect;

                                                    public void onSuccess(Team s) {
                                                        if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 96100, new Class[]{Team.class}, Void.TYPE).isSupported) {
                                                            // Each team is paired with the search result that
                                                            // produced it.
                                                            searchGroupchat.addTeam(new SearchGroupChatWrapper.TeamWrapper(s, searchGroupChatResult));
                                                            countDownLatch.countDown();
                                                        }
                                                    }

                                                    // A failed or thrown lookup only releases the latch.
                                                    // That group is left out of the wrapper, and the
                                                    // loop moves on to the next id.
                                                    public void onFailed(int i) {
                                                        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 96101, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                                            countDownLatch.countDown();
                                                        }
                                                    }

                                                    public void onException(Throwable throwable) {
                                                        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 96102, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                                            countDownLatch.countDown();
                                                        }
                                                    }
                                                });
                                                // The background thread blocks here until one of the
                                                // three callbacks releases the latch, so lookups run
                                                // one after another. Teams are added in
                                                // search-result order, and the limit check below
                                                // always sees a settled count.
                                                countDownLatch.await();
                                                // A null limit means no cap. With a limit of 3, the
                                                // loop stops right after the third team is added.
                                                // Failed lookups add nothing, so they do not count
                                                // toward the limit.
                                                if (searchGroupChatLimit != null && searchGroupchat.getTeamCount() >= searchGroupChatLimit.getTeamLimit()) {
                                                    break;
                                                }
                                            }
                                        }

                                        // The raw proto is posted only after every lookup has
                                        // finished. Both LiveData outputs therefore get their
                                        // values together, the proto first and then the wrapper.
                                        if (searchGroupChatProtoMutableLiveData != null) {
                                            searchGroupChatProtoMutableLiveData.postValue(proto);
                                        }

                                        // The wrapper is posted even when no team was resolved.
                                        // Observers get an empty wrapper rather than nothing.
                                        ret.postValue(searchGroupchat);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    return true;
                                }
                            }).q(Rx2Schedulers.observableIoToMain()).just();
                        } else {
                            // When the search failed or returned no proto, the proto (possibly
                            // null) is still forwarded. A wrapper is posted without any team
                            // lookup.
                            if (searchGroupChatProtoMutableLiveData != null) {
                                searchGroupChatProtoMutableLiveData.postValue(proto);
                            }

                            ret.postValue(new SearchGroupChatWrapper(proto));
                        }

                    }
                }
            });
            return ret;
        }
    }

    @Override
    public LiveData<SearchGroupChatWrapper> searchGroupChat(String keyword, int pageindex, @Nullable MutableLiveData<SearchGroupChatProto> proto) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageindex), proto}, this, changeQuickRedirect, false, 95352, new Class[]{String.class, Integer.TYPE, MutableLiveData.class}, LiveData.class);
        // This overload always passes a page size of -1 and no team limit, so every group with a
        // non-zero cgid is looked up.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : this.searchGroupChat(keyword, pageindex, -1, proto, (SearchGroupChatLimit) null);
    }

    @Override
    public MutableLiveData<SearchHotUserProto> searchHotUser(String keyword, int pageindex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageindex)}, this, changeQuickRedirect, false, 95447, new Class[]{String.class, Integer.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        } else {
            MutableLiveData<SearchHotUserProto> ret = new MutableLiveData<>();
            LiveData<SearchHotUserProto> liveData = this.protoExecutor.execute(new SearchHotUserProto(keyword, pageindex));
            liveData.observeForever(new Observer<SearchHotUserProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable SearchHotUserProto searchHotUserProto) {
                    if (!PatchProxy.proxy(new Object[]{searchHotUserProto}, this, changeQuickRedirect, false, 95880, new Class[]{SearchHotUserProto.class}, Void.TYPE).isSupported) {
                        if (searchHotUserProto != null) {
                            // setValue is allowed because LiveData delivers onChanged on the main
                            // thread. A null proto leaves ret without any value, and the observer
                            // is removed either way.
                            ret.setValue(searchHotUserProto);
                        }

                        liveData.removeObserver(this);
                    }
                }
            });
            return ret;
        }
    }

    @Override
    public LiveData<List<? extends UserInfo>> searchHotUserWithInfo(String keyword, int pageindex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageindex)}, this, changeQuickRedirect, false, 95448, new Class[]{String.class, Integer.TYPE}, LiveData.class);
        // switchMap starts one user-info query per emission of searchHotUser. That LiveData is set
        // at most once, so at most one query is started per call.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : Transformations.switchMap(this.searchHotUser(keyword, pageindex), new Function<SearchHotUserProto, LiveData<List<? extends UserInfo>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint({"CheckResult"})
            public LiveData<List<? extends UserInfo>> apply(SearchHotUserProto SearchHotUserProto) {
                PatchProxyResult applyProxyResult = PatchProxy.proxy(new Object[]{SearchHotUserProto}, this, changeQuickRedirect, false, 95882, new Class[]{SearchHotUserProto.class}, LiveData.class);
                if (applyProxyResult.isSupported) {
                    return (LiveData) applyProxyResult.result;
                } else {
                    List<String> uids = null;
                    if (SearchHotUserProto != null && SearchHotUserProto.getResult() != null && SearchHotUserProto.getResult().isSuccess()) {
                        uids = SearchHotUserProto.getUids();
                    }

                    // A failed search or a missing uid list becomes an empty list. Null uids are
                    // then stripped before the query.
                    if (uids == null) {
                        uids = new ArrayList<>();
                    }

                    ((List) uids).removeAll(Collections.singleton(null));
                    MutableLiveData<List<? extends UserInfo>> ret = new MutableLiveData<>();
                    Sdks.getServiceUserSdk().queryUserInfoList(uids).q(Rx2Schedulers.observableIoToMain()).map((list) -> {
                        // These lambdas do not capture the outer instance, so they are proxied as
                        // static calls with a null receiver.
                        if (!PatchProxy.proxy(new Object[]{ret, list}, (Object) null, changeQuickRedirect, true, 95885, new Class[]{MutableLiveData.class, List.class}, Void.TYPE).isSupported) {
                            ret.postValue(list);
                        }
                    }, (t) -> {
                        if (!PatchProxy.proxy(new Object[]{ret, t}, (Object) null, changeQuickRedirect, true, 95884, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                            ret.postValue(new ArrayList());
                        }
                    });
                    return ret;
                }
            }
        });
    }

    @Override
    public MutableLiveData<SearchJingLingProtoWrapper> searchJingLingCard(String keyword, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, id}, this, changeQuickRedirect, false, 95444, new Class[]{String.class, String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        } else {
            MutableLiveData<SearchJingLingProtoWrapper> ret = new MutableLiveData<>();
            LiveData<SearchJingLingProto> liveData = this.protoExecutor.execute(new SearchJingLingProto(keyword, id));
            liveData.observeForever(new Observer<SearchJingLingProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable SearchJingLingProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95872, new Class[]{SearchJingLingProto.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);
                        if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                            ret.postValue(new SearchJingLingProtoWrapper(proto, proto.getJingLingResult()));
                        } else {
                            // On failure the wrapper still carries the proto, which may be null,
                            // so callers can read its result; the search result is null.
                            ret.postValue(new SearchJingLingProtoWrapper(proto, null));
                        }
                    }
                }
            });
            return ret;
        }
    }

    @Override
    public LiveData<SearchOperationsProtoWrapper> searchOperationWithFeedInfo(String keyword, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, id}, this, changeQuickRedirect, false, 95351, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else {
            MutableLiveData<SearchOperationsProtoWrapper> ret = new MutableLiveData<>();
            LiveData<SearchOperationsProto> liveData = this.protoExecutor.execute(new SearchOperationsProto(keyword, id, true));
            liveData.observeForever(new Observer<SearchOperationsProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(SearchOperationsProto searchOperationsProto) {
                    if (!PatchProxy.proxy(new Object[]{searchOperationsProto}, this, changeQuickRedirect, false, 96093, new Class[]{SearchOperationsProto.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);
                        // Only the first operation result is parsed. An empty or null list goes to
                        // the UNKNOWN or failed path below.
                        if (searchOperationsProto != null && searchOperationsProto.getResult().isSuccess() && searchOperationsProto.getSearchOperationResultList() != null && searchOperationsProto.getSearchOperationResultList().size() > 0) {
                            SearchCompositeOperationsEntity operationsEntity = SearchCompositeOperationsEntity.Companion.parse((SearchOperationResult) searchOperationsProto.getSearchOperationResultList().get(0));
                            // COMMON entries are returned as parsed. Every other type needs feed
                            // data, fetched by the entity's feed id.
                            if (operationsEntity != null && operationsEntity.getSearchCompositeOperationsType() != SearchCompositeOperationsType.COMMON) {
                                LiveData<GLResult<FeedEntity>> feedLiveData = RepoHelper.getFeedRepo().queryFeedAsyncV2(operationsEntity.getFeedId(),"","");
                                feedLiveData.observeForever(new Observer<GLResult<FeedEntity>>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void onChanged(GLResult<FeedEntity> feedEntityGLResult) {
                                        if (!PatchProxy.proxy(new Object[]{feedEntityGLResult}, this, changeQuickRedirect, false, 96095, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                            feedLiveData.removeObserver(this);
                                            if (feedEntityGLResult != null && feedEntityGLResult.isSuccess() && feedEntityGLResult.getSpecific() != null) {
                                                // Feed data is copied into the entity only when the
                                                // feed query succeeded and returned an entity.
                                                operationsEntity.setDataFromFeed((FeedEntity) feedEntityGLResult.getSpecific());
                                            }

                                            // The status reported is the feed query's, not the
                                            // search's, and it is UNKNOWN when the feed result is
                                            // null. The entity is passed only when its head URL is
                                            // set; otherwise null is passed.
                                            ret.postValue(new SearchOperationsProtoWrapper(feedEntityGLResult != null ? feedEntityGLResult.getResult() : GLProtoResult.UNKNOWN, operationsEntity.getHeadUrl() != null ? operationsEntity : null));
                                        }
                                    }
                                });
                            } else {
                                ret.postValue(new SearchOperationsProtoWrapper(searchOperationsProto.getResult(), operationsEntity));
                            }
                        } else {
                            // A null proto is reported as UNKNOWN. A successful but empty search
                            // keeps its own result, with no entity.
                            ret.postValue(new SearchOperationsProtoWrapper(searchOperationsProto != null ? searchOperationsProto.getResult() : GLProtoResult.UNKNOWN, null));
                        }

                    }
                }
            });
            return ret;
        }
    }

    @Override
    public MutableLiveData<SearchU5MapProtoWrapper> searchU5Map(String content, String sortKey, String deviceId, int startIndex, int count, SearchU5MapProto.FilterParams params, boolean hotComment) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy arguments, while its declared
        // type stays Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, sortKey, deviceId, new Integer(startIndex), new Integer(count), params, new Byte(hotComment ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95446, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, SearchU5MapProto.FilterParams.class, Boolean.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        } else {
            MutableLiveData<SearchU5MapProtoWrapper> ret = new MutableLiveData<>();
            LiveData<SearchU5MapProto> liveData = this.protoExecutor.execute(new SearchU5MapProto(content, sortKey, deviceId, startIndex, count, params));
            liveData.observeForever(new Observer<SearchU5MapProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable SearchU5MapProto searchU5MapProto) {
                    if (!PatchProxy.proxy(new Object[]{searchU5MapProto}, this, changeQuickRedirect, false, 95876, new Class[]{SearchU5MapProto.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);
                        // The detail request is made only for a non-empty map list. Otherwise the
                        // wrapper carries a null detail.
                        if (searchU5MapProto != null && searchU5MapProto.getResult() != null && searchU5MapProto.getResult().isSuccess() && searchU5MapProto.getMaps() != null && searchU5MapProto.getMaps().size() > 0) {
                            // The outer instance is named explicitly to reach protoExecutor from
                            // inside the anonymous observer.
                            LiveData<U5MapDetailProto> u5MapDataLivedata = UInfoRepoImp.this.protoExecutor.execute(new U5MapDetailProto(searchU5MapProto.getMaps(), hotComment));
                            u5MapDataLivedata.observeForever(new Observer<U5MapDetailProto>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onChanged(@Nullable U5MapDetailProto u5MapDetailProto) {
                                    if (!PatchProxy.proxy(new Object[]{u5MapDetailProto}, this, changeQuickRedirect, false, 95878, new Class[]{U5MapDetailProto.class}, Void.TYPE).isSupported) {
                                        u5MapDataLivedata.removeObserver(this);
                                        // The detail proto is forwarded as received, even when
                                        // null or failed, alongside the search proto.
                                        ret.postValue(new SearchU5MapProtoWrapper(searchU5MapProto, u5MapDetailProto));
                                    }
                                }
                            });
                        } else {
                            ret.postValue(new SearchU5MapProtoWrapper(searchU5MapProto, null));
                        }
                    }
                }
            });
            return ret;
        }
    }
}
