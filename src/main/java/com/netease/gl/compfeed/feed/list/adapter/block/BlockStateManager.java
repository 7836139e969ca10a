/*
 * Decides whether feed blocks in a square are shown folded, keyed by square id and app config id.
 * Every method shares two in-memory maps: per-square exposure counts that live only for the
 * process, and a per-square set of folded states mirrored from the circle block state DAO.
 * tryPackUpIfMatch counts exposures. When a config reaches 3, it posts a fold event and inserts
 * the state on the io scheduler. tryExpansionIfMatch posts an unfold event, drops the cached state
 * and count, and deletes the stored row. loadLocalCircleBlockState must fill a square's cache
 * before updateLocalCircleBlockState can prune it.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.circle.CircleBlockState;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.gl.servicefeed.feed.model.BlockObservable;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlockStateManager {
    private static final String TAG = "BlockStateManager";
    /**
     * When a redirect is set here and PatchProxy reports a call as supported, each method that
     * begins with a PatchProxy call returns the proxied result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps squareId to (config id to exposure count). It is held only in memory, so counts restart
     * at zero for each process.
     */
    private static volatile Map<String, Map<String, Integer>> exposeInfoOnAppLife = new HashMap<>();
    /**
     * Maps squareId to the states stored as folded. Lookups in isNeedPackUp read only this map,
     * never the DAO.
     */
    private static volatile Map<String, Set<CircleBlockState>> blockStateCache = new HashMap<>();

    /**
     * Reads the stored states for the square synchronously and replaces that square's cache entry
     * with a new set, which drops any earlier in-memory entries. A null query result leaves an
     * empty set. It returns true on every path, even when the repo is missing or squareId is
     * empty; in those cases the cache is not touched.
     */
    @WorkerThread
    public static boolean loadLocalCircleBlockState(String squareId) {//同步加载
        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId}, null, changeQuickRedirect, true, 39853, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String TAG2 = Util.d("");
        log(TAG2, Util.d(""));
        HomeRepo repo = RepoHelper.getHomeRepo();
        if (repo != null && !TextUtils.isEmpty(squareId)) {
            List<CircleBlockState> list = repo.getCircleBlockStateDao().query(squareId);
            if (list != null) {
                for (CircleBlockState state : list) {
                    log(TAG2, squareId, state.appConfigEntityId, "");
                }
                // A HashSet copy lets later calls add and remove entries in place, independent of
                // the list the DAO returned.
                blockStateCache.put(squareId, new HashSet<CircleBlockState>(list));
            } else {
                blockStateCache.put(squareId, new HashSet<CircleBlockState>());
            }
            return true;
        }
        return true;
    }

    /**
     * Hands the synchronous load to Rx2Creator.createObservable. No schedulers are applied here,
     * so the caller must choose the thread it runs on.
     */
    public static Observable<Boolean> loadLocalCircleBlockStateObservable(String squareId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId}, null, changeQuickRedirect, true, 39852, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<Boolean>) result.result;
        }
        return Rx2Creator.createObservable(() ->
                BlockStateManager.loadLocalCircleBlockStateResult(squareId));
    }

    /**
     * Boxes the synchronous load's result for the observable built above.
     */
    private static Boolean loadLocalCircleBlockStateResult(String squareId) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId}, null, changeQuickRedirect, true, 39862, new Class[]{String.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return loadLocalCircleBlockState(squareId);
    }

    /**
     * Prunes stored states whose config id no longer appears in the new config list. A null list
     * or empty squareId leaves everything unchanged.
     */
    @WorkerThread
    public static void updateLocalCircleBlockState(String squareId, @Nullable List<AppConfigEntity> newAppConfig) {
        if (PatchProxy.proxy(new Object[]{squareId, newAppConfig}, null, changeQuickRedirect, true, 39854, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        String TAG2 = Util.d("");
        log(TAG2, Util.d(""));
        if (newAppConfig == null || TextUtils.isEmpty(squareId)) {
            return;
        }

        Set<CircleBlockState> localSet = blockStateCache.get(squareId);
        // Nothing is pruned for a square whose cache was never loaded or is empty, so
        // loadLocalCircleBlockState has to run first.
        if (localSet == null || localSet.isEmpty()) {
            return;
        }

        // An empty config list means no block of the square remains, so every stored state is
        // deleted. The cache is cleared only when a repo exists, which keeps the cache matching
        // the DAO.
        if (newAppConfig.isEmpty()) {
            HomeRepo mRepo = RepoHelper.getHomeRepo();
            if (mRepo != null) {
                log(TAG2, Util.d(""));
                for (CircleBlockState state : localSet) {
                    log(TAG2, squareId, state.appConfigEntityId, "");
                }
                // A copy is passed because localSet is cleared right after the delete.
                mRepo.getCircleBlockStateDao().delete(new ArrayList<>(localSet));
                localSet.clear();
            }
            return;
        }

        // Worked example: cache states for a, b and c with new configs a and c leave only b in
        // tmp, so only b is deleted.
        Map<String, CircleBlockState> tmp = new HashMap<>();
        for (CircleBlockState state : localSet) {
            tmp.put(state.appConfigEntityId, state);
        }
        for (AppConfigEntity config : newAppConfig) {
            if (tmp.get(config.id) != null) {
                tmp.remove(config.id);
            }
        }
        List<CircleBlockState> deles = new ArrayList<>();
        deles.addAll(tmp.values());
        if (!deles.isEmpty()) {
            HomeRepo mRepo = RepoHelper.getHomeRepo();
            if (mRepo != null) {
                mRepo.getCircleBlockStateDao().delete(deles);
                log(TAG2, Util.d(""));
                for (CircleBlockState state : deles) {
                    log(TAG2, squareId, state.appConfigEntityId, "");
                }
                // Cache entries are removed only after the DAO delete, and only when a repo was
                // available.
                localSet.removeAll(deles);
            }
        }
    }

    /**
     * Stores new folded states, clears their exposure counts and merges them into the cache.
     * Nothing happens for a null or empty list or a missing repo.
     */
    @WorkerThread
    public static void insertLocalCircleBlockState(String squareId, List<CircleBlockState> blockStates) {
        if (PatchProxy.proxy(new Object[]{squareId, blockStates}, null, changeQuickRedirect, true, 39855, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        String message = Util.d("");
        log(Util.d(""), message);
        if (blockStates == null || blockStates.isEmpty()) {
            return;
        }
        HomeRepo mRepo = RepoHelper.getHomeRepo();
        if (mRepo == null) {
            return;
        }
        String TAG2 = Util.d("");
        log(TAG2, message);
        for (CircleBlockState state : blockStates) {
            log(TAG2, squareId, state.appConfigEntityId, "");
        }
        mRepo.getCircleBlockStateDao().insert(blockStates);
        // Once a config is stored as folded, its count is dropped because the cache now answers
        // isNeedPackUp for it.
        if (exposeInfoOnAppLife.get(squareId) != null) {
            Map<String, Integer> map = exposeInfoOnAppLife.get(squareId);
            log(TAG2, Util.d(""));
            for (CircleBlockState state : blockStates) {
                map.remove(state.appConfigEntityId);
                log(TAG2, squareId, state.appConfigEntityId, "");
            }
        }
        //本地缓存同步更新
        log(TAG2, Util.d(""));
        for (CircleBlockState state : blockStates) {
            log(TAG2, squareId, state.appConfigEntityId, "");
        }
        // Creating the set when it is absent lets insert work before any load. A later
        // loadLocalCircleBlockState replaces this set with the DAO contents.
        Set<CircleBlockState> mCache = blockStateCache.get(squareId);
        if (mCache == null) {
            mCache = new HashSet<>(blockStates);
            blockStateCache.put(squareId, mCache);
        } else {
            mCache.addAll(blockStates);
        }
    }

    /**
     * Deletes one stored state and its cached twin. Nothing happens when the repo or blockState is
     * null.
     */
    @WorkerThread
    public static void deleteLocalCircleBlockState(CircleBlockState blockState) {
        if (PatchProxy.proxy(new Object[]{blockState}, null, changeQuickRedirect, true, 39856, new Class[]{CircleBlockState.class}, Void.TYPE).isSupported) {
            return;
        }
        String TAG2 = Util.d("");
        log(TAG2, Util.d(""));
        HomeRepo repo = RepoHelper.getHomeRepo();
        if (repo != null && blockState != null) {
            log(TAG2, blockState.squareId, blockState.appConfigEntityId, "");
            repo.getCircleBlockStateDao().delete(blockState);
            Set<CircleBlockState> mCache = blockStateCache.get(blockState.squareId);
            if (mCache != null) {
                for (CircleBlockState state : mCache) {
                    // Matching on config id instead of object equality lets a state object built
                    // elsewhere remove the cached one.
                    if (TextUtils.equals(state.appConfigEntityId, blockState.appConfigEntityId)) {
                        mCache.remove(state);
                        // Returning right after the remove stops iterating a set that was just
                        // modified, which HashSet's fail-fast iterator would reject.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns false for an empty config id. Otherwise it returns true if the config is cached as
     * folded, or if its exposure count in this square is at least 3. The cache is checked first,
     * so stored folds win even when no count exists.
     */
    public static boolean isNeedPackUp(String squareId, String appConfigId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId, appConfigId}, null, changeQuickRedirect, true, 39857, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(appConfigId)) {
            log(Util.d(""), squareId, appConfigId, Util.d(""));
            return false;
        }
        Set<CircleBlockState> mCache = blockStateCache.get(squareId);
        if (mCache != null && !mCache.isEmpty()) {
            for (CircleBlockState state : mCache) {
                if (TextUtils.equals(state.appConfigEntityId, appConfigId)) {
                    log(Util.d(""), squareId, appConfigId, Util.d(""));
                    return true;
                }
            }
        }
        Map<String, Integer> exposeInfoOnLife = exposeInfoOnAppLife.get(squareId);
        if (exposeInfoOnLife != null) {
            for (String configId : exposeInfoOnLife.keySet()) {
                Integer value = exposeInfoOnLife.get(configId);
                if (TextUtils.equals(configId, appConfigId)) {
                    // Worked example: counts of 2 give false and 3 give true, so a config folds
                    // from its third exposure on.
                    if (value != null && value >= 3) {
                        log(Util.d(""), squareId, appConfigId, Util.d(""));
                        return true;
                    }
                }
            }
        }
        log(Util.d(""), squareId, appConfigId, Util.d(""));
        return false;
    }

    /**
     * 统计同一广场内各配置的展现次数，展现达到3次的块会被折叠并记录到本地
     */
    public static void tryPackUpIfMatch(Fragment fragment, @NonNull PackUpBlock block, String appConfigId) {
        if (PatchProxy.proxy(new Object[]{fragment, block, appConfigId}, null, changeQuickRedirect, true, 39858, new Class[]{Fragment.class, PackUpBlock.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String TAG2 = Util.d("");
        log(TAG2, Util.d(""));

        List<CircleBlockState> packUpBlocks = new ArrayList<>();
        // Counting runs only for a non-empty config id, a block that allows folding and a fragment
        // accepted by FeedListBaseUtils.supportPackUpBlock, and only that check guards the cast
        // below. A config that already needs folding is skipped, so its count stops at 3.
        if (!TextUtils.isEmpty(appConfigId) && FeedListBaseUtils.supportPackUpBlock(fragment) && block.packUpEnable()) {
            SupportPackUpBlock supportPackUpBlock = (SupportPackUpBlock) fragment;
            String squareId = supportPackUpBlock.getSquareId();
            if (!isNeedPackUp(squareId, appConfigId)) {
                // An empty squareId skips counting, so nothing is folded for it.
                if (!TextUtils.isEmpty(squareId)) {
                    Map<String, Integer> exposeInfoOnLife = exposeInfoOnAppLife.get(squareId);
                    if (exposeInfoOnLife == null) {
                        exposeInfoOnLife = new HashMap<>();
                        exposeInfoOnLife.put(appConfigId, 1);
                        exposeInfoOnAppLife.put(squareId, exposeInfoOnLife);
                        log(TAG2, squareId, appConfigId, Util.d(""));
                    } else {
                        Integer value = exposeInfoOnLife.get(appConfigId);
                        if (value == null) {
                            exposeInfoOnLife.put(appConfigId, 1);
                            log(TAG2, squareId, appConfigId, Util.d(""));
                        } else {
                            // Worked example: on the third exposure the stored 2 becomes 3, and
                            // the loop below then picks it up.
                            exposeInfoOnLife.put(appConfigId, value + 1);
                            log(TAG2, squareId, appConfigId, Util.d("") + (value + 1));
                        }
                    }
                    // The whole square's map is scanned. Each entry at 3 or more adds a state
                    // built from this call's ids and posts fold event code 1 with this block's
                    // packUpData.
                    for (String mConfigId : exposeInfoOnLife.keySet()) {
                        Integer value = exposeInfoOnLife.get(mConfigId);
                        if (value != null && value >= 3) {
                            //展现达到3次，需要折叠
                            log(TAG2, squareId, mConfigId, Util.d(""));
                            CircleBlockState state = new CircleBlockState();
                            state.appConfigEntityId = appConfigId;
                            state.squareId = squareId;
                            packUpBlocks.add(state);
                            if (block.packUpData() != null) {
                                log(TAG2, squareId, mConfigId, Util.d(""));
                                EventbusUtil.post(new BlockObservable(1, block.packUpData()));
                            }
                        }
                    }
                }

                // The DAO insert and cache merge run on the io scheduler, with results observed on
                // main. Until then the count of 3 already makes isNeedPackUp return true.
                if (!packUpBlocks.isEmpty()) {
                    Rx2Creator.createObservable(() ->
                            BlockStateManager.packUpLocalCircleBlockState(squareId, packUpBlocks))
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(BlockStateManager::onPackUpDone, BlockStateManager::onPackUpError);
                }
            }
        }
    }

    /**
     * Supplying an error consumer keeps a failed insert from reaching RxJava's global error
     * handler. The failure is otherwise ignored.
     */
    private static void onPackUpError(Throwable throwable) throws Exception {

    }

    private static void onPackUpDone(Boolean mVoid) throws Exception {

    }

    /**
     * Runs on the io scheduler for tryPackUpIfMatch. It returns TRUE so the observable has a value
     * to emit.
     */
    private static Boolean packUpLocalCircleBlockState(String squareId, List<CircleBlockState> mList) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId, mList}, null, changeQuickRedirect, true, 39861, new Class[]{String.class, List.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        insertLocalCircleBlockState(squareId, mList);
        return Boolean.TRUE;
    }

    private static void onExpansionError(Throwable throwable) throws Exception {

    }

    private static void onExpansionDone(Boolean mVoid) throws Exception {

    }

    /**
     * Runs on the io scheduler for tryExpansionIfMatch, deleting the stored row the cache entry
     * was just removed for.
     */
    private static Boolean expireLocalCircleBlockState(CircleBlockState state) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, null, changeQuickRedirect, true, 39860, new Class[]{CircleBlockState.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        deleteLocalCircleBlockState(state);
        return Boolean.TRUE;
    }

    /**
     * 展开与data对应的折叠块，并清除其本地折叠记录和展现计数
     */
    public static void tryExpansionIfMatch(Fragment fragment, AppConfigWrapData data) {
        if (PatchProxy.proxy(new Object[]{fragment, data}, null, changeQuickRedirect, true, 39859, new Class[]{Fragment.class, AppConfigWrapData.class}, Void.TYPE).isSupported) {
            return;
        }
        String TAG2 = Util.d("");
        log(TAG2, Util.d(""));

        if (data == null) {
            return;
        }

        // Callers must pass a fragment implementing SupportPackUpBlock, because the cast is
        // unchecked and would otherwise throw ClassCastException.
        SupportPackUpBlock supportPackUpBlock = (SupportPackUpBlock) fragment;
        String squareId = supportPackUpBlock.getSquareId();
        if (TextUtils.isEmpty(squareId)) {
            return;
        }

        if (data.mConfig == null || TextUtils.isEmpty(data.mConfig.id)) {
            return;
        }
        String appId = data.mConfig.id;

        // Unfold event code 2 is posted before any state check, so it goes out even when nothing
        // was folded for this config.
        EventbusUtil.post(new BlockObservable(2, data));

        //同步状态，本地展示状态是Expansion，更新数据库中记录
        Set<CircleBlockState> mCache = blockStateCache.get(squareId);
        if (mCache != null && !mCache.isEmpty()) {
            for (CircleBlockState state : mCache) {
                if (TextUtils.equals(state.appConfigEntityId, appId)) {
                    log(TAG2, squareId, state.squareId, Util.d(""));
                    // The cache entry is removed at once on the calling thread, while the row is
                    // deleted later on io. The break stops iteration right after the set changes.
                    mCache.remove(state);

                    Rx2Creator.createObservable(() ->
                            BlockStateManager.expireLocalCircleBlockState(state))
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(BlockStateManager::onExpansionDone, BlockStateManager::onExpansionError);
                    break;
                }
            }
        }
        // Dropping the count means later exposures start again from 1 and fold again at 3.
        Map<String, Integer> exposeInfoOnLife = exposeInfoOnAppLife.get(squareId);
        if (exposeInfoOnLife != null) {
            for (String mConfigId : exposeInfoOnLife.keySet()) {
                if (TextUtils.equals(mConfigId, appId)) {
                    log(TAG2, squareId, mConfigId, Util.d(""));
                    exposeInfoOnLife.remove(mConfigId);
                    return;
                }
            }
        }
    }

    /**
     * Prefixes the tag with a fixed string before passing it to LogUtil.d.
     */
    public static void log(String tag, String content) {
        if (PatchProxy.proxy(new Object[]{tag, content}, null, changeQuickRedirect, true, 39849, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d("") + tag, content);
    }

    /**
     * Joins squareId, configId and content into one message. Null ids appear as the text null
     * through string concatenation.
     */
    public static void log(String tag, String squareId, String configId, String content) {
        if (PatchProxy.proxy(new Object[]{tag, squareId, configId, content}, null, changeQuickRedirect, true, 39851, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d("") + tag, Util.d("") + squareId + Util.d("") + configId + Util.d("") + content);
    }

    public static void log(String tag, String squareId, String configId) {
        if (PatchProxy.proxy(new Object[]{tag, squareId, configId}, null, changeQuickRedirect, true, 39850, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d("") + tag, Util.d("") + squareId + Util.d("") + configId + Util.d(""));
    }

    /**
     * Implemented by a feed block. packUpEnable gates counting in tryPackUpIfMatch, and a non-null
     * packUpData becomes the payload of the fold event.
     */
    public interface PackUpBlock {
        AppConfigWrapData packUpData();

        boolean packUpEnable();
    }

    /**
     * 支持折叠块的页面需实现此接口
     */
    public interface SupportPackUpBlock {
        boolean open();

        /**
         * The returned id keys both shared maps. An empty id disables counting and expansion for
         * the page.
         */
        String getSquareId();
    }
}
