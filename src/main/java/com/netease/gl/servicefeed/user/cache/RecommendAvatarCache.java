/*
 * Builds a list of recommended template avatars for the signed-in user, caches it, and picks one
 * default avatar from it. queryRemote collects an ordered list of square ids from bound game
 * roles, configured common circles and joined chat rooms. It fetches icons for those squares,
 * groups them by square id into cache, and publishes a shuffled, capped list through queryResult.
 * The two observe…RecommendResult methods wait on queryResult (the new-user one first waits on
 * LoginSilenceRoleCache) and try a chain of sources in order until one gives an icon. The square
 * id lists that processSquareIds fills are shared state read by those later lookups, so they
 * always reflect the latest query. A separate pair of methods stores an icon under a per-user
 * setting and later reports it once, while the user's icon still matches it.
 */
package com.netease.gl.servicefeed.user.cache;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.comparator.RoleComparator;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbBasic;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.cache.IRecommendAvatarCache;
import com.netease.gl.serviceuser.cache.LoginSilenceRoleCache;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import executor.AppExecutors;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 模板推荐头像缓存类
 */
public class RecommendAvatarCache implements IRecommendAvatarCache {

    private static final String KEY_GL_COMMON_RECOMMEND = "glCommonRecommend";
    private static final int MAX = 100;
    public static final String TAG = "RecommendAvatar";
    /**
     * Passed to each PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, the method returns that result, or simply returns, and skips its own body. Each
     * anonymous class declares its own field of the same name for the same purpose.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that the double-checked null test in getInstance never sees a reference to a
     * half-built instance.
     */
    private static volatile RecommendAvatarCache instance;

    /**
     * Built on the application context. It supplies the current uid, the user-info repository
     * (bound roles, template icons, user info) and the home repository (per-user settings).
     */
    private final DefaultViewModel mViewModel;
    /**
     * Holds the subscriptions created by queryRemote. releaseDispose disposes and clears them
     * before each new query starts, so an earlier pipeline can no longer deliver into queryResult.
     */
    private List<Disposable> disposableList;

    /**
     * True from the start of queryRemote until its success or error consumer runs. isShowLoading
     * reports this flag, and queryRemote uses it together with queryingUid to skip duplicate
     * requests.
     */
    private final AtomicBoolean isQuerying;
    /**
     * Set only when a successful result passes the doOnNext step of queryRemote. Together with
     * lastUid and lastQueryTime it drives the eight-hour throttle in isNeedQuery.
     */
    private final AtomicBoolean isEverQueryCompleted;
    private long lastQueryTime;
    private String lastUid;
    /**
     * One LiveData shared by every caller. It keeps its last value, so an observer that is added
     * after a query has finished receives that value straight away.
     */
    private final MutableLiveData<GLResult<List<TemplateUserIconEntity>>> queryResult;
    /**
     * Uid of the query in flight. It is reset to an empty string when that query ends, on success
     * or error.
     */
    private String queryingUid;
    /**
     * Maps square id to its template icons, plus one extra entry for the default icons.
     * processAvatarData replaces the contents as a whole on each successful query, so squares from
     * older queries do not stay.
     */
    private final Map<String, List<TemplateUserIconEntity>> cache;
    /**
     * Maps the app key of each bound role to its game's square id. Because it is a HashMap, the
     * lookups that iterate its values see no defined order, even though the roles were sorted
     * before it was filled.
     */
    private final Map<String, String> gameSquareIds;
    /**
     * Configured common circles, in configured order, that are not already among the game squares.
     */
    private final List<String> commonSquareIds;
    /**
     * Squares of joined chat rooms that are not already among the game squares or the common
     * circles.
     */
    private final List<String> joinedChatSquareIds;

    private RecommendAvatarCache() {
        mViewModel = new DefaultViewModel((Application) AppContextHolder.getContext());
        isQuerying = new AtomicBoolean(false);
        isEverQueryCompleted = new AtomicBoolean(false);
        disposableList = new ArrayList<>();
        queryResult = new MutableLiveData<>();
        cache = new ConcurrentHashMap<>();
        gameSquareIds = new HashMap<>();
        commonSquareIds = new ArrayList<>();
        joinedChatSquareIds = new ArrayList<>();
    }

    /**
     * Hands the subscription to disposableList through ListUtils.addOrRemove. releaseDispose later
     * disposes whatever the list holds.
     */
    private void addDispose(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 94334, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        ListUtils.addOrRemove(disposableList, disposable, true);
    }

    /**
     * Ends one step of a fallback chain. A non-null entity is posted to exposed and true is
     * returned so the caller stops trying further sources. On null nothing is posted and false is
     * returned, so the caller moves on to the next source.
     */
    private boolean checkPost(TemplateUserIconEntity defaultAvatarEntity, MutableLiveData<TemplateUserIconEntity> exposed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{defaultAvatarEntity, exposed}, this, changeQuickRedirect, false, 94329, new Class[]{TemplateUserIconEntity.class, MutableLiveData.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (defaultAvatarEntity != null) {
            exposed.postValue(defaultAvatarEntity);
            String prefix = Util.decode("");
            LogUtil.d(Util.decode(""), prefix + defaultAvatarEntity.icon);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks a default avatar from the login roles. The first choice is the icon of the most
     * recently updated role that has one. Failing that, it takes a random cached icon from the
     * square of the first role whose game maps to a square with cached icons. A null or empty list
     * gives null.
     */
    private TemplateUserIconEntity getDefaultAvatarFromLoginRole(List<LoginSilenceRoleEntity> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 94332, new Class[]{List.class}, TemplateUserIconEntity.class);
        if (proxyResult.isSupported) {
            return (TemplateUserIconEntity) proxyResult.result;
        } else if (list != null && !list.isEmpty()) {
            // Sorts the caller's list in place, newest update time first. For example, update
            // times of 100 and 200 give a difference of -100, so compare returns 1 and the role at
            // 100 sorts after the role at 200. Equal times return 0, and the sort keeps their
            // existing order.
            Collections.sort(list, new Comparator<LoginSilenceRoleEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public int compare(LoginSilenceRoleEntity loginSilenceRoleEntity, LoginSilenceRoleEntity loginSilenceRoleEntity2) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{loginSilenceRoleEntity, loginSilenceRoleEntity2}, this, changeQuickRedirect, false, 94347, new Class[]{LoginSilenceRoleEntity.class, LoginSilenceRoleEntity.class}, Integer.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Integer) proxyResult.result).intValue();
                    }
                    long updateTime = loginSilenceRoleEntity.toRoleEntity().getUpdateTime() - loginSilenceRoleEntity2.toRoleEntity().getUpdateTime();
                    if (updateTime == 0) {
                        return 0;
                    }
                    return updateTime < 0 ? 1 : -1;
                }
            });
            // First pass: the first role in newest-first order with a non-empty icon wins. Its
            // icon is wrapped in a new entity that carries only the icon.
            Iterator<LoginSilenceRoleEntity> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                LoginSilenceRoleEntity next = it.next();
                if (next != null && !TextUtils.isEmpty(next.icon)) {
                    return new TemplateUserIconEntity(next.icon);
                }
            }
            // Second pass, reached only when no role has an icon. It maps each role's app key to a
            // game and then to a square id, and uses cache for that square. A role whose game is
            // unknown, or has no square id, or has no cached icons, is skipped.
            for (LoginSilenceRoleEntity loginSilenceRoleEntity : list) {
                if (loginSilenceRoleEntity != null) {
                    GameInfoEntity byAppkey = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(loginSilenceRoleEntity.appKey);
                    if (!(byAppkey == null || TextUtils.isEmpty(byAppkey.getSquareId()))) {
                        TemplateUserIconEntity randomAvatar = getRandomAvatar(this.cache.get(byAppkey.getSquareId()));
                        if (randomAvatar != null) {
                            return randomAvatar;
                        }
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Walks the square ids in list order and returns a random icon from the first square whose
     * cached list is non-empty. It returns null when none has icons. Because the list is
     * dereferenced directly, the caller must pass a non-null list.
     */
    private TemplateUserIconEntity getDefaultAvatarFromRecommend(List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 94331, new Class[]{List.class}, TemplateUserIconEntity.class);
        if (!proxyResult.isSupported) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                TemplateUserIconEntity randomAvatar = getRandomAvatar(this.cache.get(it.next()));
                if (randomAvatar != null) {
                    return randomAvatar;
                }
            }
            return null;
        }
        return (TemplateUserIconEntity) proxyResult.result;
    }

    /**
     * Same as the list version, but it walks the map's values. With a HashMap such as
     * gameSquareIds, which square is tried first is not defined.
     */
    private TemplateUserIconEntity getDefaultAvatarFromRecommend(Map<String, String> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 94330, new Class[]{Map.class}, TemplateUserIconEntity.class);
        if (!proxyResult.isSupported) {
            Iterator<String> it = map.values().iterator();
            while (it.hasNext()) {
                TemplateUserIconEntity randomAvatar = getRandomAvatar(this.cache.get(it.next()));
                if (randomAvatar != null) {
                    return randomAvatar;
                }
            }
            return null;
        }
        return (TemplateUserIconEntity) proxyResult.result;
    }

    /**
     * The method is synchronized, and it also does a double-checked lock on the class, so only one
     * instance is ever created. The constructor is private, so this is the only way to get one.
     */
    public static synchronized RecommendAvatarCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94315, new Class[0], RecommendAvatarCache.class);
        if (proxyResult.isSupported) {
            return (RecommendAvatarCache) proxyResult.result;
        }
        if (instance == null) {
            synchronized (RecommendAvatarCache.class) {
                if (instance == null) {
                    instance = new RecommendAvatarCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null or empty list. It returns the only element of a one-element list
     * without using Random. Otherwise it picks a uniformly random index: for a list of 4 elements,
     * nextInt(4) gives 0 to 3.
     */
    private TemplateUserIconEntity getRandomAvatar(List<TemplateUserIconEntity> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 94333, new Class[]{List.class}, TemplateUserIconEntity.class);
        if (proxyResult.isSupported) {
            return (TemplateUserIconEntity) proxyResult.result;
        }
        if (list != null && !list.isEmpty()) {
            if (list.size() == 1) {
                return list.get(0);
            }
            return list.get(new Random().nextInt(list.size()));
        }
        return null;
    }

    /**
     * Returns a shuffled copy built by repeated random picks. A null or empty input is returned as
     * it is, so null stays null. The input list itself is not changed.
     */
    private List<TemplateUserIconEntity> getRandomList(List<TemplateUserIconEntity> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 94328, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (list == null || list.isEmpty()) {
            return list;
        } else {
            ArrayList arrayList = new ArrayList(list);
            ArrayList arrayList2 = new ArrayList();
            // The loop ends because getRandomAvatar never returns null for a non-empty list, and
            // each pass removes the picked entry. For example, from [a,b,c] it may pick b, then c
            // from [a,c], then a, giving [b,c,a]. remove works by equals, so it drops the first
            // element equal to the pick.
            while (!arrayList.isEmpty()) {
                TemplateUserIconEntity randomAvatar = getRandomAvatar(arrayList);
                if (randomAvatar != null) {
                    arrayList2.add(randomAvatar);
                    arrayList.remove(randomAvatar);
                }
            }
            return arrayList2;
        }
    }

    /**
     * Takes list, the per-square template icons, and list2, the default icons. It removes entries
     * whose icon repeats, rebuilds cache grouped by square id, and returns the ordered, capped
     * recommendation list. Both input lists are changed by this method.
     */
    private List<TemplateUserIconEntity> processAvatarData(List<TemplateUserIconEntity> list, List<TemplateUserIconEntity> list2) {
        List<TemplateUserIconEntity> list3;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, list2}, this, changeQuickRedirect, false, 94325, new Class[]{List.class, List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // arrayList is the output. The sort calls below fill it in order of priority.
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        // Works on a combined copy, with template icons before default icons, so the first entry
        // for a given icon string is kept. Later entries with the same icon are dropped from the
        // copy and from both source lists. For example, a default icon that equals a template icon
        // disappears from list2.
        ArrayList arrayList2 = new ArrayList(list);
        arrayList2.addAll(list2);
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            TemplateUserIconEntity templateUserIconEntity = (TemplateUserIconEntity) it.next();
            if (hashMap.containsKey(templateUserIconEntity.icon)) {
                // Removing from the source lists while iterating only the copy avoids changing the
                // list being iterated. Any exception here is logged, and the loop goes on.
                try {
                    it.remove();
                    list.remove(templateUserIconEntity);
                    list2.remove(templateUserIconEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d(Util.decode(""), Util.decode(""));
                }
            } else {
                hashMap.put(templateUserIconEntity.icon, templateUserIconEntity);
            }
        }
        // Groups the remaining template icons by square id. An icon with an empty squareId goes
        // into no group, so it reaches neither cache nor the output.
        HashMap<String, List<TemplateUserIconEntity>> fresh = new HashMap<>();
        LogUtil.d(Util.decode(""), Util.decode(""));
        for (TemplateUserIconEntity templateUserIconEntity2 : list) {
            if (!TextUtils.isEmpty(templateUserIconEntity2.squareId)) {
                GameInfoEntity bySquareId = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(templateUserIconEntity2.squareId);
                // Fills in appKey from the game center when the square belongs to a known game.
                // Otherwise the entity's appKey is left unchanged.
                if (bySquareId != null && !TextUtils.isEmpty(bySquareId.getAppKey())) {
                    templateUserIconEntity2.appKey = bySquareId.getAppKey();
                }
                List<TemplateUserIconEntity> list4 = fresh.get(templateUserIconEntity2.squareId);
                if (list4 != null) {
                    list4.add(templateUserIconEntity2);
                } else {
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.add(templateUserIconEntity2);
                    fresh.put(templateUserIconEntity2.squareId, arrayList3);
                }
            }
        }
        // Stores the default icons under their own key, next to the square ids. The last-resort
        // lookups in the observe methods build that key the same way.
        fresh.put(Util.decode(""), list2);
        // putAll followed by retainAll leaves cache with exactly the keys of fresh. Squares from
        // the previous query that have no icons now are removed, not left stale.
        this.cache.putAll(fresh);
        this.cache.keySet().retainAll(fresh.keySet());
        LogUtil.d(Util.decode(""), Util.decode(""));
        // Output order: game squares (in HashMap order), then common circles in configured order,
        // then joined-chat squares. Each square's icons are shuffled within their own block.
        sort(arrayList, this.gameSquareIds);
        sort(arrayList, this.commonSquareIds);
        sort(arrayList, this.joinedChatSquareIds);
        if (!list2.isEmpty()) {
            // Shuffled default icons come last, so they are the first to be cut by the cap below.
            arrayList.addAll(getRandomList(list2));
        }
        // Caps the result at 100 entries. For example, 130 entries keep only the first 100, which
        // drops the last 30 in priority order. subList returns a view backed by arrayList, not a
        // new list.
        if (arrayList.size() > 100) {
            list3 = arrayList.subList(0, 100);
        } else {
            list3 = arrayList;
        }
        return list3;
    }

    /**
     * Rebuilds gameSquareIds, commonSquareIds and joinedChatSquareIds. It returns their union in
     * priority order, with each square id appearing once; this is the list sent to
     * getTemplateIcon. It calls the repository synchronously, so it runs inside the query
     * pipeline's callable.
     */
    private List<String> processSquareIds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94324, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Bound roles are sorted in place by RoleComparator. That order decides the order of the
        // returned list, but gameSquareIds is a HashMap and does not keep it.
        List<RoleEntity> bindRolesSync = this.mViewModel.getUInfoRepo().getBindRolesSync(this.mViewModel.getUid());
        Collections.sort(bindRolesSync, new RoleComparator());
        ArrayList arrayList = new ArrayList();
        // The shared lists are cleared before they are refilled, so squares from a previous user
        // or query do not carry over.
        this.gameSquareIds.clear();
        for (RoleEntity roleEntity : bindRolesSync) {
            if (!(roleEntity == null || TextUtils.isEmpty(roleEntity.getAppKey()) || TextUtils.isEmpty(roleEntity.getAppKey()))) {
                GameInfoEntity byAppkey = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(roleEntity.getAppKey());
                if (byAppkey != null) {
                    String squareId = byAppkey.getSquareId();
                    // Only the first role that maps to a given square is recorded. A later role of
                    // the same game adds nothing to either the list or the map.
                    if (!(TextUtils.isEmpty(squareId) || arrayList.contains(squareId))) {
                        arrayList.add(squareId);
                        this.gameSquareIds.put(roleEntity.getAppKey(), squareId);
                    }
                }
            }
        }
        // arrayList2 starts as the game squares. Each later stage skips ids already in it, which
        // keeps the three shared lists disjoint.
        ArrayList arrayList2 = new ArrayList(arrayList);
        List<String> orderedCircleList = CommonCircleConfigHelper.getOrderedCircleList();
        this.commonSquareIds.clear();
        for (String squareId : orderedCircleList) {
            if (!arrayList2.contains(squareId)) {
                arrayList2.add(squareId);
                this.commonSquareIds.add(squareId);
            }
        }
        // Chat rooms that are null, or have no square id, or whose square is already listed, are
        // skipped.
        List<Chatroom> joinedChatRoomAsList = Sdks.serviceIMSdk.getChatRoomManager().getJoinedChatRoomAsList();
        this.joinedChatSquareIds.clear();
        for (Chatroom chatroom : joinedChatRoomAsList) {
            if (!(chatroom == null || TextUtils.isEmpty(chatroom.getSquareId()) || arrayList2.contains(chatroom.getSquareId()))) {
                arrayList2.add(chatroom.getSquareId());
                this.joinedChatSquareIds.add(chatroom.getSquareId());
            }
        }
        return arrayList2;
    }

    /**
     * Disposes each subscription that is not already disposed, then empties the list. queryRemote
     * calls this before starting a new pipeline.
     */
    private void releaseDispose() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94335, new Class[0], Void.TYPE).isSupported && this.disposableList != null) {
            for (int i = 0; i < this.disposableList.size(); i++) {
                Disposable disposable = this.disposableList.get(i);
                if (!(disposable == null || disposable.isDisposed())) {
                    disposable.dispose();
                }
            }
            this.disposableList.clear();
        }
    }

    /**
     * Despite its name, this appends rather than sorts. For each square id in order, it adds a
     * shuffled copy of that square's cached icons to list. Squares that are missing or empty are
     * skipped, and a null or empty id list does nothing.
     */
    private void sort(List<TemplateUserIconEntity> list, List<String> list2) {
        if (!PatchProxy.proxy(new Object[]{list, list2}, this, changeQuickRedirect, false, 94326, new Class[]{List.class, List.class}, Void.TYPE).isSupported && list2 != null && !list2.isEmpty()) {
            for (String squareId : list2) {
                List<TemplateUserIconEntity> list3 = this.cache.get(squareId);
                if (list3 != null && !list3.isEmpty()) {
                    list.addAll(getRandomList(list3));
                }
            }
        }
    }

    /**
     * Map version of the append. It walks the values of gameSquareIds, so the order between game
     * squares is not defined.
     */
    private void sort(List<TemplateUserIconEntity> list, Map<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{list, map}, this, changeQuickRedirect, false, 94327, new Class[]{List.class, Map.class}, Void.TYPE).isSupported && map != null && !map.isEmpty()) {
            for (String squareId : map.values()) {
                List<TemplateUserIconEntity> list2 = this.cache.get(squareId);
                if (list2 != null && !list2.isEmpty()) {
                    list.addAll(getRandomList(list2));
                }
            }
        }
    }

    /**
     * Decides whether queryRemote should run for uid. A different or first uid, or no completed
     * query yet, always qualifies. The same uid qualifies again only after eight hours. For
     * example, a success three hours ago gives 10,800,000 ms, which is less than 28,800,000, so
     * the answer is false.
     */
    public boolean isNeedQuery(String uid) {
        boolean needQuery;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 94318, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (!TextUtils.isEmpty(this.lastUid) && TextUtils.equals(this.lastUid, uid) && this.isEverQueryCompleted.get()) {
            // query again at most every 8 hours for the same user
            needQuery = System.currentTimeMillis() - this.lastQueryTime >= 28800000;
        } else {
            needQuery = true;
        }
        LogUtil.d(Util.decode(""), Util.decode("") + needQuery + Util.decode("") + this.lastUid + Util.decode("") + uid);
        // Whatever needQuery says, the answer is false while the account's creation time falls on
        // the same day as now. So a query never runs on the day the account was created.
        return !TimeUtil.isSameDay(System.currentTimeMillis(), Sdks.serviceAccountSdk.accountExtraInfoHelper().getCreateTime(RepoHelper.getUid())) && needQuery;
    }

    // (@Override dropped: not in this program's IRecommendAvatarCache)
    public MutableLiveData<String> isShouldShowAvatarUpdateDialog() {
        // Each call returns a new LiveData that receives exactly one value. That value is the icon
        // stored by recordShouldShowAvatarUpdateDialog, or an empty string when there is nothing
        // to show or the lookup fails.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94322, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        Rx2Creator.createObservable(new Callable<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.util.concurrent.Callable
            public String call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94345, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return queryAvatarUrl();
            }

            public String queryAvatarUrl() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94344, new Class[0], String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                // Looks up the current user's stored info by the single uid. No record means there
                // is nothing to compare, so the result is an empty string.
                HashSet hashSet = new HashSet();
                hashSet.add(RecommendAvatarCache.this.mViewModel.getUid());
                List<UserInfoPojoDbFull> queryUserInfoByUidsBlock = RecommendAvatarCache.this.mViewModel.getUInfoRepo().queryUserInfoByUidsBlock(hashSet);
                if (queryUserInfoByUidsBlock == null || queryUserInfoByUidsBlock.isEmpty()) {
                    return "";
                }
                UserInfoPojoDbBasic userInfoPojoDbBasic = queryUserInfoByUidsBlock.get(0);
                // The setting key is formatted with the uid in the same way as in
                // recordShouldShowAvatarUpdateDialog, which links the two methods.
                String format = String.format(Util.decode(""), RecommendAvatarCache.this.mViewModel.getUid());
                String querySettingBlock = RecommendAvatarCache.this.mViewModel.getHomeRepo().querySettingBlock(format);
                // The stored icon is reported only when it is non-empty and equals the user's
                // current icon. The setting is then reset to an empty string, so a later call
                // returns an empty string. When the icons do not match, the stored value is left
                // as it is.
                if (!TextUtils.isEmpty(querySettingBlock) && userInfoPojoDbBasic.getUinfo() != null && TextUtils.equals(userInfoPojoDbBasic.getUinfo().getIcon(), querySettingBlock)) {
                    RecommendAvatarCache.this.mViewModel.getHomeRepo().updateSetting(format, "");
                    return querySettingBlock;
                }
                return "";
            }
        }).compose(Rx2Schedulers.observableNewThreadToMain()).subscribeWith(new DisposableObserver<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onComplete() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94369, new Class[0], Void.TYPE).isSupported) {
                    dispose();
                }
            }

            public void onError(Throwable th) {
                if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 94368, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    th.printStackTrace();
                    // An error posts an empty string, the same value as the "nothing to show"
                    // case, so observers cannot tell the two apart.
                    mutableLiveData.postValue("");
                    dispose();
                }
            }

            @Override
            public void onNext(String str) {
                if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 94367, new Class[]{String.class}, Void.TYPE).isSupported) {
                    mutableLiveData.postValue(str);
                }
            }
        });
        return mutableLiveData;
    }

    /**
     * Returns the in-flight flag that queryRemote sets, so it reads true from the start of a query
     * until its result or error has been handled.
     */
    @Override // com.netease.gl.serviceuser.cache.IRecommendAvatarCache
    public boolean isShowLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94317, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.isQuerying.get();
    }

    @Override // com.netease.gl.serviceuser.cache.IRecommendAvatarCache
    public MutableLiveData<TemplateUserIconEntity> observeNewUserRecommendResult() {
        // Picks a default avatar for a new user. It waits for the login-role result, then for the
        // recommendation result, and posts exactly one value to a new LiveData: an icon, or null
        // when no source gives one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94321, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        LogUtil.d(Util.decode(""), Util.decode(""));
        final MutableLiveData<TemplateUserIconEntity> mutableLiveData = new MutableLiveData<>();
        // observeForever delivers the current value at once if the LiveData already holds one.
        // Otherwise the observer waits for the next one.
        final MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeOriginalQueryResult = LoginSilenceRoleCache.getInstance().observeOriginalQueryResult();
        observeOriginalQueryResult.observeForever(new Observer<GLResult<List<LoginSilenceRoleEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onLoginRoleResult(final GLResult<List<LoginSilenceRoleEntity>> loginRoleResult) {
                if (!PatchProxy.proxy(new Object[]{loginRoleResult}, this, changeQuickRedirect, false, 94363, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    // The observer removes itself on the first value, so each call handles one
                    // login result only. It then waits on queryResult in the same one-shot way.
                    observeOriginalQueryResult.removeObserver(this);
                    final MutableLiveData observeQueryResult = RecommendAvatarCache.this.observeQueryResult();
                    observeQueryResult.observeForever(new Observer<GLResult<List<TemplateUserIconEntity>>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onRecommendResult(GLResult<List<TemplateUserIconEntity>> recommendResult) {
                            if (!PatchProxy.proxy(new Object[]{recommendResult}, this, changeQuickRedirect, false, 94365, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                observeQueryResult.removeObserver(this);
                                TemplateUserIconEntity defaultAvatarFromLoginRole = null;
                                // Priority: an icon from the login roles first, then a random icon
                                // from the common circles, then the default icons. A failed
                                // login-role result skips straight to the recommendation sources.
                                if (loginRoleResult != null && loginRoleResult.isSuccess()) {
                                    defaultAvatarFromLoginRole = RecommendAvatarCache.this.getDefaultAvatarFromLoginRole((List) loginRoleResult.getSpecific());
                                    if (checkPost(defaultAvatarFromLoginRole, mutableLiveData)) {
                                        return;
                                    }
                                }
                                if (recommendResult != null && recommendResult.isSuccess()) {
                                    TemplateUserIconEntity defaultAvatarFromRecommend = RecommendAvatarCache.this.getDefaultAvatarFromRecommend(RecommendAvatarCache.this.commonSquareIds);
                                    if (checkPost(defaultAvatarFromRecommend, mutableLiveData)) {
                                        return;
                                    }
                                    List<String> arrayList = new ArrayList<>();
                                    // Last resort: the default-icon entry that processAvatarData
                                    // stored under a key built the same way.
                                    arrayList.add(Util.decode(""));
                                    defaultAvatarFromLoginRole = RecommendAvatarCache.this.getDefaultAvatarFromRecommend(arrayList);
                                    if (checkPost(defaultAvatarFromLoginRole, mutableLiveData)) {
                                        return;
                                    }
                                }
                                // In every path that reaches this line the variable is null, so
                                // observers receive null meaning "no default avatar".
                                mutableLiveData.postValue(defaultAvatarFromLoginRole);
                            }
                        }

                        @Override // androidx.lifecycle.Observer
                        public void onChanged(GLResult<List<TemplateUserIconEntity>> recommendResult) {
                            if (!PatchProxy.proxy(new Object[]{recommendResult}, this, changeQuickRedirect, false, 94366, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                onRecommendResult(recommendResult);
                            }
                        }
                    });
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(GLResult<List<LoginSilenceRoleEntity>> loginRoleResult) {
                if (!PatchProxy.proxy(new Object[]{loginRoleResult}, this, changeQuickRedirect, false, 94364, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onLoginRoleResult(loginRoleResult);
                }
            }
        });
        return mutableLiveData;
    }

    @Override // com.netease.gl.serviceuser.cache.IRecommendAvatarCache
    public MutableLiveData<TemplateUserIconEntity> observeOldUserRecommendResult() {
        // Picks a default avatar for an existing user who has no icon. It waits once for the
        // user's info and then once for the recommendation result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94320, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        LogUtil.d(Util.decode(""), Util.decode(""));
        final MutableLiveData<TemplateUserIconEntity> mutableLiveData = new MutableLiveData<>();
        final LiveData<UserInfo> myUserInfo = this.mViewModel.getUInfoRepo().getMyUserInfo();
        myUserInfo.observeForever(new Observer<UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMyUserInfo(UserInfo userInfo) {
                if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 94359, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                    myUserInfo.removeObserver(this);
                    // It proceeds only when the user info is present and has no icon. Otherwise
                    // the returned LiveData never receives a value.
                    if (userInfo != null && (userInfo.getUinfo() == null || TextUtils.isEmpty(userInfo.getUinfo().getIcon()))) {
                        final MutableLiveData observeQueryResult = RecommendAvatarCache.this.observeQueryResult();
                        observeQueryResult.observeForever(new Observer<GLResult<List<TemplateUserIconEntity>>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onRecommendResult(GLResult<List<TemplateUserIconEntity>> gLResult) {
                                if (!PatchProxy.proxy(new Object[]{gLResult}, this, changeQuickRedirect, false, 94361, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                    observeQueryResult.removeObserver(this);
                                    if (gLResult != null && gLResult.isSuccess()) {
                                        // Priority: game squares, then common circles, then
                                        // joined-chat squares, then the default icons. Each step
                                        // posts and returns as soon as checkPost succeeds.
                                        TemplateUserIconEntity defaultAvatarFromRecommend = RecommendAvatarCache.this.getDefaultAvatarFromRecommend(RecommendAvatarCache.this.gameSquareIds);
                                        if (!checkPost(defaultAvatarFromRecommend, mutableLiveData)) {
                                            TemplateUserIconEntity defaultAvatarFromRecommend2 = RecommendAvatarCache.this.getDefaultAvatarFromRecommend(RecommendAvatarCache.this.commonSquareIds);
                                            if (!checkPost(defaultAvatarFromRecommend2, mutableLiveData)) {
                                                TemplateUserIconEntity defaultAvatarFromRecommend3 = RecommendAvatarCache.this.getDefaultAvatarFromRecommend(RecommendAvatarCache.this.joinedChatSquareIds);
                                                if (!checkPost(defaultAvatarFromRecommend3, mutableLiveData)) {
                                                    List<String> arrayList = new ArrayList<>();
                                                    arrayList.add(Util.decode(""));
                                                    TemplateUserIconEntity defaultAvatarFromRecommend4 = RecommendAvatarCache.this.getDefaultAvatarFromRecommend(arrayList);
                                                    if (checkPost(defaultAvatarFromRecommend4, mutableLiveData)) {
                                                        return;
                                                    }
                                                } else {
                                                    return;
                                                }
                                            } else {
                                                return;
                                            }
                                        } else {
                                            return;
                                        }
                                    }
                                    // Reached when the result is null or failed, or when all four
                                    // lookups return null. In each of those cases null is posted,
                                    // so an observer always gets exactly one value.
                                    mutableLiveData.postValue(null);
                                }
                            }

                            @Override // androidx.lifecycle.Observer
                            public void onChanged(GLResult<List<TemplateUserIconEntity>> gLResult) {
                                if (!PatchProxy.proxy(new Object[]{gLResult}, this, changeQuickRedirect, false, 94362, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    onRecommendResult(gLResult);
                                }
                            }
                        });
                    }
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(UserInfo userInfo) {
                if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 94360, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onMyUserInfo(userInfo);
                }
            }
        });
        return mutableLiveData;
    }

    @Override // com.netease.gl.serviceuser.cache.IRecommendAvatarCache
    public MutableLiveData<GLResult<List<TemplateUserIconEntity>>> observeQueryResult() {
        // Returns the shared instance without a PatchProxy check. Every observer sees the same
        // sequence of results.
        return this.queryResult;
    }

    @Override // com.netease.gl.serviceuser.cache.IRecommendAvatarCache
    public void query() {
        // Entry point. It reads the current uid and starts a remote query only when isNeedQuery
        // allows it, so repeated calls within the throttle window do nothing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94316, new Class[0], Void.TYPE).isSupported) {
            String uid = this.mViewModel.getUid();
            LogUtil.d(Util.decode(""), Util.decode("") + uid);
            if (isNeedQuery(uid)) {
                queryRemote(uid);
            }
        }
    }

    public void queryRemote(final String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 94319, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Skips only when a query for the same uid is already in flight. A different uid
            // starts a new query, and the releaseDispose call below cancels the old one.
            if (!this.isQuerying.get() || !TextUtils.equals(str, this.queryingUid)) {
                this.isQuerying.set(true);
                this.queryingUid = str;
                // Disposing the earlier pipeline before subscribing ensures that a result for a
                // previous uid cannot overwrite queryResult after this query starts.
                releaseDispose();
                LogUtil.d(Util.decode(""), Util.decode(""));
                addDispose(Rx2Creator.createObservable(new Callable<List<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.util.concurrent.Callable
                    public List<String> call() throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94358, new Class[0], Object.class);
                        if (proxyResult.isSupported) {
                            return (List) proxyResult.result;
                        }
                        return queryRecommendSquareIds();
                    }

                    public List<String> queryRecommendSquareIds() throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94357, new Class[0], List.class);
                        if (proxyResult.isSupported) {
                            return (List) proxyResult.result;
                        }
                        // Rebuilds the shared square id lists before the fetch, so the later
                        // lookups and processAvatarData read the lists that match this request.
                        return RecommendAvatarCache.this.processSquareIds();
                    }
                }).flatMap(new Function<List<String>, ObservableSource<? extends GLResult<TemplateUserIconResult>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public ObservableSource<? extends GLResult<TemplateUserIconResult>> apply(List<String> list) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 94355, new Class[]{List.class}, ObservableSource.class);
                        if (proxyResult.isSupported) {
                            return (ObservableSource) proxyResult.result;
                        }
                        // Sends the combined, ordered square id list to the template-icon request.
                        return RecommendAvatarCache.this.mViewModel.getUInfoRepo().getTemplateIcon(list);
                    }
                }).flatMap(new Function<GLResult<TemplateUserIconResult>, ObservableSource<? extends GLResult<List<TemplateUserIconEntity>>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public ObservableSource<? extends GLResult<List<TemplateUserIconEntity>>> apply(GLResult<TemplateUserIconResult> gLResult) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gLResult}, this, changeQuickRedirect, false, 94353, new Class[]{GLResult.class}, ObservableSource.class);
                        if (proxyResult.isSupported) {
                            return (ObservableSource) proxyResult.result;
                        } else if (gLResult == null) {
                            return Observable.just(new GLResult(GLProtoResult.UNKNOWN, null));
                        } else {
                            if (!gLResult.isSuccess() || gLResult.getSpecific() == null) {
                                return Observable.just(new GLResult(gLResult.getResult(), null));
                            }
                            TemplateUserIconResult specific = gLResult.getSpecific();
                            // Only a successful result with a payload reaches processAvatarData,
                            // which replaces cache and builds the published list.
                            return Observable.just(new GLResult(gLResult.getResult(), RecommendAvatarCache.this.processAvatarData(specific.getTemplateUserIcons(), specific.getDefaultTemplateUserIcons())));
                        }
                    }
                }).doOnNext(new Consumer<GLResult<List<TemplateUserIconEntity>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void accept(GLResult<List<TemplateUserIconEntity>> gLResult) throws Exception {
                        // Throttle state is updated only on success. After a failure, isNeedQuery
                        // still allows an immediate retry for the same uid.
                        if (!PatchProxy.proxy(new Object[]{gLResult}, this, changeQuickRedirect, false, 94351, new Class[]{GLResult.class}, Void.TYPE).isSupported && gLResult.isSuccess()) {
                            RecommendAvatarCache.this.lastQueryTime = System.currentTimeMillis();
                            RecommendAvatarCache.this.lastUid = str;
                            LogUtil.d(Util.decode(""), Util.decode("") + RecommendAvatarCache.this.lastUid);
                            RecommendAvatarCache.this.isEverQueryCompleted.set(true);
                        }
                    }
                }).compose(Rx2Schedulers.observableNewThreadToMain()).subscribe(new Consumer<GLResult<List<TemplateUserIconEntity>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void accept(GLResult<List<TemplateUserIconEntity>> gLResult) throws Exception {
                        if (!PatchProxy.proxy(new Object[]{gLResult}, this, changeQuickRedirect, false, 94342, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                            // setValue is LiveData's main-thread setter, so this consumer relies
                            // on the Rx2Schedulers transformer delivering on the main thread. The
                            // result is published before isQuerying is cleared.
                            RecommendAvatarCache.this.queryResult.setValue(gLResult);
                            RecommendAvatarCache.this.queryingUid = "";
                            RecommendAvatarCache.this.isQuerying.set(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void accept(Throwable th) throws Exception {
                        // On error the in-flight state is cleared and null is posted. The observe
                        // methods treat null as a failure through their null checks.
                        // isEverQueryCompleted is left as it was.
                        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 94349, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            RecommendAvatarCache.this.queryingUid = "";
                            RecommendAvatarCache.this.isQuerying.set(false);
                            RecommendAvatarCache.this.queryResult.postValue(null);
                            th.printStackTrace();
                        }
                    }
                }));
            }
        }
    }

    // (@Override dropped: not in this program's IRecommendAvatarCache)
    public void recordShouldShowAvatarUpdateDialog(final String str) {
        // Stores str under the per-user key that isShouldShowAvatarUpdateDialog later reads and
        // clears. The write runs on the AppExecutors executor, not in the caller, and this method
        // returns before the write is done.
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 94323, new Class[]{String.class}, Void.TYPE).isSupported) {
            AppExecutors.getInstance().getExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94346, new Class[0], Void.TYPE).isSupported) {
                        RecommendAvatarCache.this.mViewModel.getHomeRepo().updateSetting(String.format(Util.decode(""), RecommendAvatarCache.this.mViewModel.getUid()), str);
                    }
                }
            });
        }
    }

}
