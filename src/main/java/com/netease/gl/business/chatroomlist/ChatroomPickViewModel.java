/*
 * Backs a chatroom-picking screen. The view observes pageState, which switchToSearch, switchToList
 * and closePage post to, and calls the loaders for categories, per-category chatrooms, a
 * recommended mix, game-server chatrooms, search results and joining. The loaders are RxJava
 * chains over the user and global repositories. getCategory and getChatroomByCategory read a
 * stored JSON copy on an io thread, deliver it on the main thread, then fetch from the server and
 * store the server list again. The recommended mix zips recently played games with weighted square
 * entries from loadSquareList. The two error toasts share showErrorTime, so together they show at
 * most one toast per 10 seconds.
 */
package com.netease.gl.business.chatroomlist;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.comparator.RoleComparator;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SerializableList;
import com.netease.gl.serviceim.business.chatroom.model.Category;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.DataWrapper;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import io.reactivex.schedulers.Schedulers;

public class ChatroomPickViewModel extends GLViewModel {
    private static final String TAG = "";
    public static final String STATE_SEARCH = "";
    public static final String STATE_LIST = "";
    public static final String STATE_CLOSE = "";
    public static final String CHATROOM_CATEGORY_RECOMMEND = "";
    public static final String CHATROOM_CATEGORY_GAME_SERVER = "";
    public static final String CIRCLE_CATEGORY_HOT = "";

    /**
     * Written with postValue, so the three state methods may be called from any thread; if several
     * values are posted before the main thread runs, observers see only the latest.
     */
    private final MutableLiveData<String> pageState = new MutableLiveData<>();

    /**
     * Filled by getCategory, which puts a Category built in code first and the loaded categories
     * after it. Both fill paths do nothing while the list has entries, so a repeated call does not
     * add duplicates.
     */
    private final List<Category> mCategoryList = new ArrayList<>();
    /**
     * Within this class it is only read, by chatroomList and lastData, and both hand out this same
     * list rather than a copy.
     */
    private final List<DataWrapper> mChatroomList = new ArrayList<>();

    /**
     * Millisecond timestamp of the last error toast. Starting at 0 lets the first error show at
     * once, because the difference from the current time is far above the 10000 ms window.
     */
    private long showErrorTime = 0;

    /**
     * Stored for the caller only; searchChatroom takes its keyword as a parameter and does not
     * read this field.
     */
    private String keyWord;

    private List<Chatroom> mGameServerChatRoomList = new ArrayList<>();

    private String tabName;

    public ChatroomPickViewModel(Application application) {
        super(application);
    }

    /**
     * Exposed as LiveData, so callers can observe it but only this class's methods post values.
     */
    public LiveData<String> pageState() {
        return pageState;
    }

    public void switchToSearch() {
        pageState.postValue(Util.d(""));
    }

    public void switchToList() {
        pageState.postValue(Util.d(""));
    }

    public void closePage() {
        pageState.postValue(Util.d(""));
    }


    public List<Category> categoryList() {
        return mCategoryList;
    }

    public List<DataWrapper> chatroomList() {
        return mChatroomList;
    }

    /**
     * Returns the tail element, or null when the list has no entries; with three entries it
     * returns the one at index 2.
     */
    @Nullable
    public DataWrapper lastData() {
        if (this.mChatroomList == null || this.mChatroomList.isEmpty()) {
            return null;
        }
        return this.mChatroomList.get(this.mChatroomList.size() - 1);
    }

    // Cached categories are delivered first, then refreshed from the server and cached again.
    public Disposable getCategory(RequestCallbackWrapper<List<Category>> callback) {
        // An empty stored string or JSON that parses to null gives an empty list rather than an
        // error, so the chain still goes on to the server request.
        return Rx2Creator.createObservable(() -> {
            List<Category> list;
            list = new ArrayList<>();
            String json = getGlobalRepos().getHomeRepo().querySettingBlock(Util.d(""));
            if (!TextUtils.isEmpty(json)) {
                list = JsonUtil.fromJson(json, Category.Companion.getLIST_TYPE_TOKEN());
                if (list == null) {
                    list = new ArrayList<>();
                }
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(list -> {
            // Only a non-empty cached list fills mCategoryList, and only if nothing filled it
            // before. The extra Category, with key and name from Util.d, goes in at index 0, ahead
            // of the cached categories.
            if (list == null || list.isEmpty() || !mCategoryList.isEmpty()) {
                return;
            }
            Category recommend = new Category();
            recommend.setKey(Util.d(""));
            recommend.setName(Util.d(""));
            mCategoryList.add(recommend);
            mCategoryList.addAll(list);
            if (callback != null) {
                callback.onSuccess(mCategoryList);
            }
        }).observeOn(Schedulers.io()).flatMap(list -> getUserRepos().getChatroomRepo().getChatroomCategory()).map(result -> {
            // A failed result or a null payload becomes an empty list, which the subscriber turns
            // into an error toast.
            if (result != null && result.isSuccess() && result.getSpecific() != null) {
                return result.getSpecific();
            }
            return new ArrayList<Category>();
        }).doOnNext(list -> {
            // Only a non-empty server list replaces the stored JSON, so a failed fetch keeps the
            // previous cache for the next load.
            if (list == null || list.isEmpty()) {
                return;
            }
            String s = JsonUtil.toJsonString(list, Category.Companion.getLIST_TYPE_TOKEN());
            if (!TextUtils.isEmpty(s)) {
                getGlobalRepos().getHomeRepo().updateSetting(Util.d(""), s);
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> {
            // An empty server result shows the throttled toast even when cached categories were
            // already delivered to the callback.
            if (list == null || list.isEmpty()) {
                showErrorToast();
                return;
            }
            // When the cached pass already filled mCategoryList, the fresh server list is not
            // merged here. It only changes what a later load reads from storage.
            if (!mCategoryList.isEmpty()) {
                return;
            }
            Category recommend = new Category();
            recommend.setKey(Util.d(""));
            recommend.setName(Util.d(""));
            mCategoryList.add(recommend);
            mCategoryList.addAll(list);
            if (callback != null) {
                callback.onSuccess(mCategoryList);
            }
        }, e -> showErrorToast());
    }

    /**
     * Splits the entries by their type field into three groups, matched against Util.d strings,
     * and dropping all other types. Each non-empty group is saved under its own numeric key (41,
     * 38, 131). Only key 131 is written with null when its group is empty; the other two keys keep
     * whatever they held before.
     */
    private void saveSquareCache(List<AppConfigEntity> configEntities) {
        if (configEntities == null) {
            return;
        }
        List<AppConfigEntity> bdConfig = new ArrayList<>();
        List<AppConfigEntity> cycleGameConfig = new ArrayList<>();
        List<AppConfigEntity> youGameConfig = new ArrayList<>();
        ListUtils.foreach(configEntities, config -> {
            String type = config.type;
            if (type.equals(Util.d(""))) {
                bdConfig.add(config);
            } else if (type.equals(Util.d(""))) {
                cycleGameConfig.add(config);
            } else if (type.equals(Util.d(""))) {
                youGameConfig.add(config);
            }
        });
        if (CollectionUtil.isNoEmpty(bdConfig)) {
            SerializableList<AppConfigEntity> cacheList = new SerializableList<>();
            cacheList.addAll(bdConfig);
            Sdks.serviceConfigSdk.configManager().saveConfigEntityList(ContextProvider.getGlobalContext(), cacheList, 41, Util.d(""));
        }
        if (CollectionUtil.isNoEmpty(cycleGameConfig)) {
            SerializableList<AppConfigEntity> cacheList = new SerializableList<>();
            cacheList.addAll(cycleGameConfig);
            Sdks.serviceConfigSdk.configManager().saveConfigEntityList(ContextProvider.getGlobalContext(), cacheList, 38, Util.d(""));
        }
        if (CollectionUtil.isNoEmpty(youGameConfig)) {
            SerializableList<AppConfigEntity> cacheList = new SerializableList<>();
            cacheList.addAll(youGameConfig);
            Sdks.serviceConfigSdk.configManager().saveConfigEntityList(ContextProvider.getGlobalContext(), cacheList, 131, Util.d(""));
        } else {
            Sdks.serviceConfigSdk.configManager().saveConfigEntityList(ContextProvider.getGlobalContext(), null, 131, Util.d(""));
        }
    }


    public Observable<List<AppConfigEntity>> loadSquareList() {
        // Finds the entry with a matching name in the config list stored under 132. When isBdUser
        // accepts the values of that entry's items, the check emits isGameSensitiveUser for the
        // entry's value; otherwise it emits TRUE. Any error also becomes TRUE, so a failed check
        // ends with the third group dropped.
        final Observable<Boolean> isBdBooleanObservable = Rx2Creator.createObservable(() -> {
            Context globalContext = ContextProvider.getGlobalContext();
            return ListUtils.find(Sdks.serviceConfigSdk.configManager().getConfigEntityList(globalContext, 132),
                    configEntity -> TextUtils.equals(Util.d(""), configEntity.name));
        }).flatMap(configEntity -> {
            List<String> valueList = ListUtils.map(configEntity.getItemList(), item -> item.value);
            if (getUserRepos().getUInfoRepo().isBdUser(valueList).booleanValue()) {
                return getUserRepos().getUInfoRepo().isGameSensitiveUser(configEntity.value);
            }
            return Observable.just(Boolean.TRUE);
        }).onErrorReturn(throwable -> Boolean.TRUE);
        // Logged-out users skip the check and get TRUE. The square list comes from the local
        // cache, and only an empty cache triggers the network request for three Util.d categories.
        // The network result is saved on a separate io task, so writing it does not hold back the
        // emission.
        return Observable.zip(!RepoHelper.isLogined() ? Observable.just(Boolean.TRUE) : isBdBooleanObservable,
                loadSquareListCache()
                        .flatMap(configEntityList -> {
                            if (configEntityList != null && !configEntityList.isEmpty()) {
                                return Observable.just(configEntityList);
                            }
                            return getUserRepos().getDiscoveryRepo().getGameCircleListV2Rx(
                                    new String[]{Util.d(""), Util.d(""), Util.d("")})
                                    .doOnNext(cycleGameConfig -> {
                                        Schedulers.io().scheduleDirect(() -> {
                                            saveSquareCache(cycleGameConfig);
                                        });
                                    });
                        }), (isBd, squareList) -> {
                    // Rebuilds the list in fixed group order: first group, second group, then the
                    // third only when allowed. Cached [second A, first B, third C] gives [B, A, C]
                    // when isBd is false, and [B, A] when it is true.
                    List<AppConfigEntity> bdConfig = new ArrayList<>();
                    List<AppConfigEntity> cycleGameConfig = new ArrayList<>();
                    List<AppConfigEntity> youGameConfig = new ArrayList<>();
                    ListUtils.foreach(squareList, config -> {
                        String type = config.type;
                        if (type.equals(Util.d(""))) {
                            bdConfig.add(config);
                        } else if (type.equals(Util.d(""))) {
                            cycleGameConfig.add(config);
                        } else if (type.equals(Util.d(""))) {
                            youGameConfig.add(config);
                        }
                    });
                    List<AppConfigEntity> resultConfigList = new ArrayList<>();
                    resultConfigList.addAll(bdConfig);
                    resultConfigList.addAll(cycleGameConfig);
                    // The third group is only kept when the user check emitted false
                    if (!isBd) {
                        resultConfigList.addAll(youGameConfig);
                    }
                    return resultConfigList;
                }).subscribeOn(Schedulers.io());
    }

    public Observable<List<AppConfigEntity>> loadSquareListCache() {
        // Concatenates gameList, interestList and cooperativeList in that order, skipping any part
        // that is null or empty. An empty result is what makes loadSquareList go to the network.
        return getUserRepos().getDiscoveryRepo().loadCycleGameDataFromCache().map(r -> {
            List<AppConfigEntity> configEntityList = new ArrayList<>();
            if (r.gameList != null && !r.gameList.isEmpty()) {
                configEntityList.addAll(r.gameList);
            }
            if (r.interestList != null && !r.interestList.isEmpty()) {
                configEntityList.addAll(r.interestList);
            }
            if (r.cooperativeList != null && !r.cooperativeList.isEmpty()) {
                configEntityList.addAll(r.cooperativeList);
            }
            return configEntityList;
        });
    }

    /**
     * With no callback nothing is looked up. The square cache is checked synchronously on the
     * calling thread first. Otherwise the cached lists are searched on io and the answer comes
     * back on main, with onFailed(404) when no entry has a matching id.
     */
    public void getSquareCacheById(String id, RequestCallbackWrapper<AppConfigEntity> callback) {
        if (callback == null) {
            return;
        }
        AppConfigEntity appConfig = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(id);
        if (appConfig != null) {
            callback.onSuccess(appConfig);
        } else {
            loadSquareListCache().compose(Rx2Schedulers.observableIoToMain()).subscribe(configEntityList -> {
                AppConfigEntity appConfigEntity = ListUtils.find(configEntityList, configEntity -> TextUtils.equals(configEntity.id, id));
                if (appConfigEntity != null) {
                    callback.onSuccess(appConfigEntity);
                } else {
                    callback.onFailed(404);
                }
            }, e -> callback.onException(e));
        }
    }


    public Observable<List<Chatroom>> getPlayGameChatroom() {
        // Logged-out users get an empty list without any repository call.
        if (!RepoHelper.isLogined()) {
            return Observable.just(new ArrayList<>());
        }
        return Rx2Creator.createObservable(() -> {
            return getGlobalRepos().getAuthRepo().getRecentAccountSync();
        }).flatMap(authEntity -> {
            return getUserRepos().getUInfoRepo().getRecentGameListRx(authEntity);
        }).map(configEntities -> {
            // Keeps at most the first five recent games; seven games become those at indexes 0 to
            // 4, copied into a new list.
            if (configEntities != null && configEntities.size() > 5) {
                configEntities = configEntities.subList(0, 5);
            }
            List configEntityList = new ArrayList<>();
            if (configEntities != null) {
                configEntityList.addAll(configEntities);
            }
            return configEntityList;
        }).flatMap(configEntityList -> {
            // With no recent games, the chatroom request is skipped and an empty list is emitted.
            if (configEntityList == null || configEntityList.isEmpty()) {
                return Observable.just(new ArrayList<Chatroom>());
            }
            return getUserRepos().getChatroomRepo().getChatroomByAppKey(configEntityList);
        }).onErrorReturn(throwable -> new ArrayList<>());

    }

    public Observable<List<Chatroom>> getCircleChatroom() {
        return loadSquareList().map(configEntityList -> {
            ListUtils.filter(configEntityList, configEntity -> {
                if (CollectionUtil.isEmpty(configEntity.getCategories())) {
                    return true;
                }
                return !configEntity.getCategories().contains(Util.d(""));
            });
            // Sorts by descending weight, so weights 3, 9, 5 become 9, 5, 3; a pair with a null
            // entry compares as equal. The list from loadSquareList is sorted in place.
            Collections.sort(configEntityList, (o1, o2) -> {
                if (o1 != null && o2 != null) {
                    if (o1.weight > o2.weight) {
                        return -1;
                    } else if (o1.weight < o2.weight) {
                        return 1;
                    }
                    return 0;
                }
                return 0;
            });
            // Only the ids of the eight heaviest squares are kept; with fewer than eight, all of
            // them are used.
            List<AppConfigEntity> resultList = configEntityList.size() > 8 ? configEntityList.subList(0, 8) : configEntityList;
            List<String> squareIdList = new ArrayList<>();
            for (AppConfigEntity appConfigEntity : resultList) {
                squareIdList.add(appConfigEntity.id);
            }
            return squareIdList;
        }).flatMap(squareIdList -> {
            if (squareIdList != null && !squareIdList.isEmpty()) {
                return getUserRepos().getChatroomRepo().getChatroomBySquare(squareIdList)
                        .map(chatroomList -> {
                            List<Chatroom> resultList = new ArrayList<>();
                            // The result follows the square id order, not the server's order. Ids
                            // with no chatroom whose squareId matches are skipped, and if several
                            // chatrooms match one id, only the first found is used.
                            for (String id : squareIdList) {
                                Chatroom chatroom = ListUtils.find(chatroomList, c -> TextUtils.equals(id, c.getSquareId()));
                                if (chatroom != null) {
                                    resultList.add(chatroom);
                                }

                            }
                            return resultList;
                        });
            }
            return Observable.just(new ArrayList<Chatroom>());
        });
    }

    public void getRecommendChatroom(RequestCallbackWrapper<List<Chatroom>> callback) {
        // Zip pairs one emission from each source. getPlayGameChatroom turns its errors into an
        // empty list, but an error from getCircleChatroom reaches onException.
        Observable.zip(getPlayGameChatroom(), getCircleChatroom(), (playGameList, circleList) -> {
            List<Chatroom> result = new ArrayList<>();
            // Up to five played-game rooms come first, then up to eight circle rooms, each added
            // only if no room in result has the same serverId. The total is cut to eight: 5 game
            // rooms plus 8 circle rooms with 2 shared serverIds give 11 unique rooms, returned as
            // all 5 game rooms and the first 3 new circle rooms.
            if (playGameList != null && !playGameList.isEmpty()) {
                List<Chatroom> temp;
                if (playGameList.size() > 5) {
                    temp = playGameList.subList(0, 5);
                } else {
                    temp = playGameList;
                }
                for (Chatroom chatroom : temp) {
                    Chatroom findChatRoom = ListUtils.find(result, item -> TextUtils.equals(item.getServerId(), chatroom.getServerId()));
                    if (findChatRoom == null) {
                        result.add(chatroom);
                    }
                }
            }
            if (circleList != null && !circleList.isEmpty()) {
                List<Chatroom> temp;
                if (circleList.size() > 8) {
                    temp = circleList.subList(0, 8);
                } else {
                    temp = circleList;
                }
                for (Chatroom chatroom : temp) {
                    Chatroom findChatRoom = ListUtils.find(result, item -> TextUtils.equals(item.getServerId(), chatroom.getServerId()));
                    if (findChatRoom == null) {
                        result.add(chatroom);
                    }
                }
            }
            if (result.size() > 8) {
                return result.subList(0, 8);
            }
            return result;
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(result -> {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }, e -> {
                    if (callback != null) {
                        callback.onException(e);
                    }
                });
    }

    public void getChatroomByCategory(Category category, RequestCallbackWrapper<List<Chatroom>> callback) {
        // A null category is ignored with no callback. A category whose key equals the Util.d
        // value goes to the recommended mix instead of the cache-then-server path.
        if (category == null) {
            return;
        }
        if (Util.d("").equals(category.getKey())) {
            getRecommendChatroom(callback);
            return;
        }
        // chatroomList is local to each call, so the later guard only checks this call's cached
        // delivery. The stored JSON lives under a Util.d prefix joined with the category key, one
        // block per category.
        final List<Chatroom> chatroomList = new ArrayList<>();
        Rx2Creator.createObservable(() -> {
            List<Chatroom> list;
            list = new ArrayList<>();
            String json = getGlobalRepos().getHomeRepo().querySettingBlock(Util.d("") + category.getKey());
            if (!TextUtils.isEmpty(json)) {
                list = JsonUtil.fromJson(json, Chatroom.CREATOR.getLIST_TYPE_TOKEN());
                if (list == null) {
                    list = new ArrayList<>();
                }
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(list -> {
            // A non-empty cached list reaches the callback before the server answers.
            if (list == null || list.isEmpty()) {
                return;
            }
            chatroomList.addAll(list);
            if (callback != null) {
                callback.onSuccess(chatroomList);
            }
        }).observeOn(Schedulers.io()).flatMap(list -> getUserRepos().getChatroomRepo().getChatroomByCategory(category.getKey()))
                .map(result -> {
                    if (result != null && result.isSuccess() && result.getSpecific() != null) {
                        return result.getSpecific();
                    }
                    return new ArrayList<Chatroom>();
                }).doOnNext(list -> {
            // Only a non-empty server list replaces the stored block, so a failed fetch leaves the
            // old copy in place.
            if (list == null || list.isEmpty()) {
                return;
            }
            String s = JsonUtil.toJsonString(list, Chatroom.CREATOR.getLIST_TYPE_TOKEN());
            if (!TextUtils.isEmpty(s)) {
                getGlobalRepos().getHomeRepo().updateSetting(Util.d("") + category.getKey(), s);
            }

        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> {
            if (list == null || list.isEmpty()) {
                showErrorToast();
                return;
            }
            // When the cache was already delivered, the server list is not sent again. Because it
            // was stored above, the next call for this category delivers it from the cache.
            if (!chatroomList.isEmpty()) {
                return;
            }
            chatroomList.addAll(list);
            if (callback != null) {
                callback.onSuccess(chatroomList);
            }
        }, e -> showErrorToast());
    }

    public void getGameServerCategory(RequestCallbackWrapper<Pair<Category, List<Chatroom>>> callback) {
        if (!RepoHelper.isLogined()) {
            return;
        }

        // Nothing is loaded unless the config entry under 145 exists and its value equals the
        // Util.d string.
        AppConfigEntity app = Sdks.serviceConfigSdk.configManager().getConfigEntity(GLAppProfile.getContext(), 145);
        if (app != null) {
            String dynamicFeature = app.value;
            if (dynamicFeature != null && dynamicFeature.equals(Util.d(""))) {
                addDispose(Rx2Creator.createObservable(() -> {
                    return getUserRepos().getUInfoRepo().getBindRolesSync(getUid());
                }).map(configEntities -> {
                    // Roles are sorted with RoleComparator, then grouped by game in a
                    // LinkedHashMap, so groups appear in the order each game first shows up. Roles
                    // with an empty game are dropped. Flattening sorted [A1, B1, A2] gives [A1,
                    // A2, B1].
                    Collections.sort(configEntities, new RoleComparator());
                    Map<String, List<RoleEntity>> map = new LinkedHashMap<>();
                    for (RoleEntity entity : configEntities) {
                        if (entity == null || TextUtils.isEmpty(entity.getGame())) {
                            continue;
                        }
                        List<RoleEntity> tmp = map.get(entity.getGame());
                        if (tmp != null) {
                            tmp.add(entity);
                        } else {
                            tmp = new ArrayList<>();
                            tmp.add(entity);
                            map.put(entity.getGame(), tmp);
                        }
                    }

                    List<RoleEntity> returnList = new ArrayList<>();
                    for (Map.Entry<String, List<RoleEntity>> entry : map.entrySet()) {
                        returnList.addAll(entry.getValue());
                    }

                    // The LinkedHashSet keeps the first-seen order and removes repeated (appKey,
                    // server) pairs, since Kotlin Pair compares by its components. Two roles on
                    // the same server therefore give one pair.
                    Set<Pair<String, String>> set = new LinkedHashSet<>();

                    for (RoleEntity role : returnList) {
                        Pair<String, String> key = new Pair<>(role.getAppKey(), role.getServer());
                        set.add(key);
                    }

                    return new ArrayList<>(set);
                }).flatMap(list -> {
                    // With no pairs, the chatroom request is skipped and an empty list is emitted.
                    if (list.isEmpty()) {
                        return Observable.just(new ArrayList<Chatroom>());
                    }
                    return getUserRepos().getChatroomRepo().getGameServerChatRoomByAppKeys(list);
                }).compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(result -> {
                            // The callback runs only for a non-empty result, wrapped with a
                            // Category whose key and name come from Util.d. Empty results and
                            // errors, which the empty handler drops, produce no callback at all.
                            if (!result.isEmpty()) {
                                Category pair = new Category();
                                pair.setKey(Util.d(""));
                                pair.setName(Util.d(""));
                                callback.onSuccess(new Pair<Category, List<Chatroom>>(pair, result));
                            }

                        }, e -> {
                        }));
            }
        }
    }

    public Observable<List<Chatroom>> searchChatroom(String keyword, int pageIndex, int pageSize) {
        // An empty keyword returns an empty list without a request.
        if (TextUtils.isEmpty(keyword)) {
            return Observable.just(new ArrayList<>());
        }
        return getUserRepos().getChatroomRepo().searchChatroom(keyword, pageIndex, pageSize)
                .flatMap(proto -> {
                    // When there are no rooms, the server's failure message is shown as a toast if
                    // it has one, and an empty list is returned.
                    if (proto == null || proto.getChatrooms() == null || proto.getChatrooms().isEmpty()) {
                        if (proto != null && !proto.getResult().isSuccess() && !TextUtils.isEmpty(proto.getResult().getMessage())) {
                            ToastUtil.showToast(ContextProvider.getGlobalContext(), proto.getResult().getMessage());
                        }
                        return Observable.just(new ArrayList<Chatroom>());
                    }
                    // The search hits are re-fetched by serverId. More than ten ids are split into
                    // the first ten and the rest, fetched in parallel by zip and concatenated in
                    // that order; 14 ids make requests of 10 and 4, and the second request carries
                    // every id past the tenth.
                    List<String> chatroomIdList = new ArrayList<>();
                    for (Chatroom chatroom : proto.getChatrooms()) {
                        chatroomIdList.add(chatroom.getServerId());
                    }
                    if (chatroomIdList.size() <= 10) {
                        return getUserRepos().getChatroomRepo().getChatroomByServerId(chatroomIdList);
                    } else {
                        List<String> listOne = chatroomIdList.subList(0, 10);
                        List<String> listTwo = chatroomIdList.subList(10, chatroomIdList.size());
                        return Observable.zip(getUserRepos().getChatroomRepo().getChatroomByServerId(listOne),
                                getUserRepos().getChatroomRepo().getChatroomByServerId(listTwo), (listChatroomOne, listChatroomTwo) -> {
                                    List<Chatroom> resultList = new ArrayList<>();
                                    resultList.addAll(listChatroomOne);
                                    resultList.addAll(listChatroomTwo);
                                    return resultList;
                                });
                    }
                }).onErrorReturn(e -> new ArrayList<>());
    }

    /**
     * The callback gets true only for a non-null successful result; any other result gets
     * onFailed(404). A network-failure flag also shows the throttled toast, whether or not there
     * is a callback. Thrown errors go to onException, and callbacks run on the main thread.
     */
    public void joinChatroom(String serverId, RequestCallbackWrapper<Boolean> callback) {
        getUserRepos().getChatroomRepo().joinChatroom(serverId).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(result -> {
                    if (callback != null) {
                        if (result != null && result.isSuccess()) {
                            callback.onSuccess(true);
                        } else {
                            callback.onFailed(404);
                        }
                    }
                    if (result != null && result.isNerWorkFail()) {
                        showNetworkErrorToast();
                    }
                }, e -> {
                    if (callback != null) {
                        callback.onException(e);
                    }
                });
    }

    private void showErrorToast() {
        // A 10000 ms throttle: errors at 0 s and 4 s show one toast, and another at 11 s shows
        // again. With the network available the Util.d text is shown; without it, network_not_good
        // is shown.
        if (System.currentTimeMillis() - showErrorTime > 10000) {
            showErrorTime = System.currentTimeMillis();
            if (NetworkUtil.isNetAvailable(ContextProvider.getGlobalContext())) {
                ToastUtil.showToast(getApplication(), Util.d(""));
            } else {
                ToastUtil.showToast(getApplication(), getApplication().getString(R.string.network_not_good));
            }
        }
    }

    private void showNetworkErrorToast() {
        // Uses the same window as showErrorToast, so a toast from either method holds back the
        // other.
        if (System.currentTimeMillis() - showErrorTime > 10000) {
            showErrorTime = System.currentTimeMillis();
            ToastUtil.showToast(getApplication(), getApplication().getString(R.string.network_not_good));
        }
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

}
